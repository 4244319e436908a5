package ruh.com.zerotobillion;

import static ruh.com.zerotobillion.Constants.*;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

//Purpose of this class is to handle the activity and fragment for holding investment buttons.
public class InvestmentActivity extends AppCompatActivity {
    /**
     * act is this activity, set in onCreate. mInterstitialAd stays null when ads are removed, and
     * the click handler checks for that before showing.
     */
    InvestmentActivity act;
    SharedPreferences shPref;
    MainActivity mainact;
    InterstitialAd mInterstitialAd;

    //Set up the layout, ads and analytics when the activity is created.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Clear the top status bar
        MainActivity.hideSystemUI(this);

        // Set main layout of the activity
        setContentView(R.layout.activity_investment);

        act = this;
        //Get the shared preference defined in the application
        shPref = this.getSharedPreferences("zb_pref_jhg78", Context.MODE_PRIVATE);
        //Get main action of application
        mainact = MainActivity.getMainActivity();

        // Look up the AdView as a resource and load a request.
        AdView mAdView = (AdView) this.findViewById(R.id.adView);

        //If no advertisement is set to be removed from the application set by user
        if( !shPref.getBoolean("zb_pref_98gvj8",false)) {
            // Create an ad.
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(this.getResources().getString(R.string.interstitial_ad_unit_id));

            // Set the AdListener to give a chance to request new ads immediately after the last one is closed.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // A fresh request after each close means the next show normally has an ad
                    // ready. The isLoaded check in handleButtonClick covers the time before it
                    // arrives.
                    Utils.requestNewInterstitial(mInterstitialAd);
                }
            });

            // Create ad request for initial loading of ad.
            Utils.requestNewInterstitial(mInterstitialAd);

            // Load ad.
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("2D42F96305314BF84C813591A077956E").build();
            // The banner is requested only in this branch. With ads removed it is hidden and never
            // loaded.
            mAdView.loadAd(adRequest);
        }else {
            // Hide admob banner
            mAdView.setVisibility(View.GONE);
        }

        // Trying to get the Tracker id associated with application and updating screen
        try {

            // The cast and tracker calls sit inside the catch-all, so an analytics failure never
            // stops the screen from opening.
            MainApplication application = (MainApplication) this.getApplication();
            Tracker mTracker = application.getDefaultTracker();

            mTracker.setScreenName("InvestmentActivity");
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }catch (Throwable ignore) {
            //Do nothing
        }
    }

    //To handle the button clicks
    public void handleButtonClick(View view) {
        //Identify the button click event from view and call respective function
        switch (view.getId()){
            //Investment case: Bank investment, opens its own screen once unlocked
            case R.id.card_view_investment_bank:
                // The bank card buys nothing here. It only opens its own screen, and the unlock is
                // checked again on every click.
                if (Utils.isRequirementsMet(shPref, 38)) {
                    Intent in = new Intent(act, BankInvestmentActivity.class);
                    act.startActivity(in);
                    // Breaking inside the if means the requirement toast shows only when the check
                    // fails.
                    break;
                }
                Toast.makeText(act, R.string.requirement_investment_bank, Toast.LENGTH_SHORT).show();
                break;
            //Investment case: Ice cream van investment
            case R.id.card_view_investment_ice_cream_van:
                // Each purchase passes a price, a number, a requirement message and a preference
                // key. The key must equal the one read in updateBoughtStatus, or the card never
                // shows as owned. Prices go up to 100000000, so they are held as long.
                Utils.clickBuy(mainact,act,shPref,view.getRootView(),COST_ICE_CREAM_VAN, 39,R.string.requirement_investment_ice_cream_van,"zb_pref_pol9bkj");
                break;
            //Investment case: Burger joint
            case R.id.card_view_investment_burger_joint:
                Utils.clickBuy(mainact,act,shPref,view.getRootView(),COST_BURGER_JOINT, 40,R.string.requirement_investment_burger_joint,"zb_pref_23ddxg");
                break;
            //Investment case: Garage investment
            case R.id.card_view_investment_garage:
                Utils.clickBuy(mainact,act,shPref,view.getRootView(),COST_GARAGE, 41,R.string.requirement_investment_garage,"zb_pref_cdc646g");
                break;
            //Investment case: Car wash
            case R.id.card_view_investment_car_wash:
                Utils.clickBuy(mainact,act,shPref,view.getRootView(),COST_CAR_WASH, 42,R.string.requirement_investment_car_wash,"zb_pref_53fxgh");
                break;
            //Investment case: Hotel
            case R.id.card_view_investment_hotel:
                Utils.clickBuy(mainact,act,shPref,view.getRootView(),COST_HOTEL, 43,R.string.requirement_investment_hotel,"zb_pref_6jl86h");
                break;
            //Investment case: Restaurant chain
            case R.id.card_view_investment_restaurant_chain:
                Utils.clickBuy(mainact,act,shPref,view.getRootView(),COST_RESTAURANT_CHAIN, 44, R.string.requirement_investment_restaurant_chain,"zb_pref_53fdgd");
                break;
            //Investment case: MNC
            case R.id.card_view_investment_mnc:
                Utils.clickBuy(mainact,act,shPref,view.getRootView(),COST_MNC, 45, R.string.requirement_investment_mnc,"zb_pref_uyfnc678");
                // Every case, including the bank and failed purchases, goes on to the owned-status
                // refresh below. A card bought on this click is greyed out at once.
                break;
        }

        //call function to update the status
        updateBoughtStatus(act, shPref, view.getRootView());

        //Trying to fetch the stored count and initiate the display of advertisement if needed
        try {
            //If no advertisement is set to be removed from the application set by user
            if (!shPref.getBoolean("zb_pref_98gvj8", false) &&
                    mInterstitialAd != null) {
                //Get the stored count
                long clickCount = shPref.getLong("zb_pref_67gjgk", 0);
                //Display the interstitial once every 110 counts, when the count modulo 110 is 109
                if (clickCount % 110 == 109 && mInterstitialAd.isLoaded()) {
                    // The count is only read here, never advanced. It matches at 109, 219, 329 and
                    // so on, so the ad can show once per 110. If the ad is not loaded at a
                    // matching count, the next chance is 110 higher.
                    mInterstitialAd.show();
                }
            }
        }catch (Throwable ignore) {

        }

    }


    //Function to update status for bought investments
    public static void updateBoughtStatus(Activity act, SharedPreferences shPref, View rootView){
        //Map all the display variables
        TextView investment_ice_cream_van_rate = (TextView) rootView.findViewById(R.id.investment_ice_cream_van_rate);
        // This method is static so the click handler and the fragment share it. It only disables
        // cards whose flag is true and never re-enables one. A card whose flag is false keeps
        // whatever state its layout gave it.
        TextView investment_burger_joint_rate = (TextView) rootView.findViewById(R.id.investment_burger_joint_rate);
        TextView investment_garage_rate = (TextView) rootView.findViewById(R.id.investment_garage_rate);
        TextView investment_car_wash_rate = (TextView) rootView.findViewById(R.id.investment_car_wash_rate);
        TextView investment_hotel_rate = (TextView) rootView.findViewById(R.id.investment_hotel_rate);
        TextView investment_restaurant_chain_rate = (TextView) rootView.findViewById(R.id.investment_restaurant_chain_rate);
        // The bank card has no block here, so it always stays clickable.
        TextView investment_mnc_rate = (TextView) rootView.findViewById(R.id.investment_mnc_rate);


        //Once bought, disable the click option: Ice cream van
        if(shPref.getBoolean("zb_pref_pol9bkj", false)){
            // Disabling the card blocks a second purchase from this screen. Each block is
            // independent, so their order does not matter.
            rootView.findViewById(R.id.card_view_investment_ice_cream_van).setEnabled(false);
            ((CardView)rootView.findViewById(R.id.card_view_investment_ice_cream_van)).setCardBackgroundColor(act.getResources().getColor(R.color.card_view_disabled));
            investment_ice_cream_van_rate.setTextColor(act.getResources().getColor(R.color.colorGreen));
            //get owned value from R file
            investment_ice_cream_van_rate.setText(R.string.owned);

        }
        //Once bought, disable the click option: Burger joint
        if(shPref.getBoolean("zb_pref_23ddxg", false)){
            rootView.findViewById(R.id.card_view_investment_burger_joint).setEnabled(false);
            ((CardView)rootView.findViewById(R.id.card_view_investment_burger_joint)).setCardBackgroundColor(act.getResources().getColor(R.color.card_view_disabled));
            investment_burger_joint_rate.setTextColor(act.getResources().getColor(R.color.colorGreen));
            //get owned value from R file
            investment_burger_joint_rate.setText(R.string.owned);
        }

        //Once bought, disable the click option: Car wash
        if(shPref.getBoolean("zb_pref_53fxgh", false)){
            rootView.findViewById(R.id.card_view_investment_car_wash).setEnabled(false);
            ((CardView)rootView.findViewById(R.id.card_view_investment_car_wash)).setCardBackgroundColor(act.getResources().getColor(R.color.card_view_disabled));
            investment_car_wash_rate.setTextColor(act.getResources().getColor(R.color.colorGreen));
            //get owned value from R file
            investment_car_wash_rate.setText(R.string.owned);
        }
        //Once bought, disable the click option: Garage
        if(shPref.getBoolean("zb_pref_cdc646g", false)){
            rootView.findViewById(R.id.card_view_investment_garage).setEnabled(false);
            ((CardView)rootView.findViewById(R.id.card_view_investment_garage)).setCardBackgroundColor(act.getResources().getColor(R.color.card_view_disabled));
            investment_garage_rate.setTextColor(act.getResources().getColor(R.color.colorGreen));
            //get owned value from R file
            investment_garage_rate.setText(R.string.owned);
        }
        //Once bought, disable the click option: Hotel
        if(shPref.getBoolean("zb_pref_6jl86h", false)){
            rootView.findViewById(R.id.card_view_investment_hotel).setEnabled(false);
            ((CardView)rootView.findViewById(R.id.card_view_investment_hotel)).setCardBackgroundColor(act.getResources().getColor(R.color.card_view_disabled));
            investment_hotel_rate.setTextColor(act.getResources().getColor(R.color.colorGreen));
            //get owned value from R file
            investment_hotel_rate.setText(R.string.owned);
        }
        //Once bought, disable the click option: Restaurant chain
        if(shPref.getBoolean("zb_pref_53fdgd", false)){
            rootView.findViewById(R.id.card_view_investment_restaurant_chain).setEnabled(false);
            ((CardView)rootView.findViewById(R.id.card_view_investment_restaurant_chain)).setCardBackgroundColor(act.getResources().getColor(R.color.card_view_disabled));
            investment_restaurant_chain_rate.setTextColor(act.getResources().getColor(R.color.colorGreen));
            //get owned value from R file
            investment_restaurant_chain_rate.setText(R.string.owned);
        }

        //Once bought, disable the click option: MNC
        if(shPref.getBoolean("zb_pref_uyfnc678", false)){
            rootView.findViewById(R.id.card_view_investment_mnc).setEnabled(false);
            ((CardView)rootView.findViewById(R.id.card_view_investment_mnc)).setCardBackgroundColor(act.getResources().getColor(R.color.card_view_disabled));
            investment_mnc_rate.setTextColor(act.getResources().getColor(R.color.colorGreen));
            //get owned value from R file
            investment_mnc_rate.setText(R.string.owned);
        }

    }

    //Function to handle the back click operation: So,reset the music flag
    public void goHome(View view) {
        // Both exit paths set continueMusic before finishing. Keep goHome and onKeyDown in step.
        MainActivity.continueMusic = true;
        finish();
    }

    //Function to handle the mobile button click operation
    @Override
    public boolean onKeyDown(int keycode, KeyEvent e) {
        switch(keycode) {
            //When back button is pressed
            case KeyEvent.KEYCODE_BACK:
                //So,reset the music flag
                MainActivity.continueMusic = true;
                finish();
                // Returning true consumes the back press so super does not handle it too. Every
                // other key goes to super.
                return true;
        }
        return super.onKeyDown(keycode, e);
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class InvestmentActivityFragment extends Fragment {
        Activity act;
        SharedPreferences shPref;
        View rootView;

        /**
         * The framework recreates fragments through a public no-argument constructor, so this one
         * must stay and stay empty.
         */
        public InvestmentActivityFragment() {
            //Do nothing
        }

        //Function is called on screen rending on concerned fragment
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            //Keep reference for fragment view
            rootView = inflater.inflate(R.layout.fragment_investment, container, false);

            // Get the activity reference
            act = this.getActivity();

            //Get the shared preference defined in the application
            shPref = act.getSharedPreferences("zb_pref_jhg78", Context.MODE_PRIVATE);

            //Call generic function to update the status of progress and button click status.
            Utils.updateStatus(act,rootView,shPref);
            // Owned state is applied once at creation, after the general status update.
            updateBoughtStatus(act, shPref, rootView);
            return rootView;
        }

        @Override
        public void onResume() {
            //Call generic function to update the status of progress and button click status.
            Utils.updateStatus(act,rootView,shPref);
            // Only Utils.updateStatus runs again on resume. Owned cards are redrawn by the
            // activity's click handler.
            super.onResume();
        }
    }
}
