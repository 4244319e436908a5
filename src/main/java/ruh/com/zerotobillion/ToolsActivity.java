/*
 * Runs a shop screen of eight tool cards. A tap passes that card's cost constant and preference
 * key to Utils.clickBuy, and updateBoughtStatus then reads the same keys to mark bought cards as
 * owned. The activity and its nested fragment open the same preferences file, zb_pref_jhg78, and
 * call the same static updateBoughtStatus, so the fragment applies ownership when its view is
 * built and handleButtonClick applies it again after each click. Banner and interstitial ads are
 * set up in onCreate only while the boolean under zb_pref_98gvj8 is false.
 */
package ruh.com.zerotobillion;

import static ruh.com.zerotobillion.Constants.*;

import android.app.Activity;
import android.content.Context;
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class ToolsActivity extends AppCompatActivity {

    /**
     * Holds this activity so handleButtonClick can pass it to Utils.clickBuy and
     * updateBoughtStatus; it is set in onCreate and is null before that.
     */
    ToolsActivity act;
    /**
     * Taken from MainActivity.getMainActivity() once, in onCreate, and handed unchanged to every
     * Utils.clickBuy call.
     */
    MainActivity mainact;
    /**
     * Opened on the private file zb_pref_jhg78, the same file ToolsActivityFragment opens, so both
     * read the same purchase keys.
     */
    SharedPreferences shPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MainActivity.hideSystemUI(this);

        setContentView(R.layout.activity_tools);

        act = this;

        shPref = getSharedPreferences("zb_pref_jhg78", Context.MODE_PRIVATE);

        mainact = MainActivity.getMainActivity();

        final AdView mAdView = (AdView) findViewById(R.id.adView);

        // A missing zb_pref_98gvj8 reads as false, so by default both the interstitial and the
        // banner are loaded; when it is true the banner is hidden and mInterstitialAd stays null,
        // which handleButtonClick checks for.
        if(!shPref.getBoolean("zb_pref_98gvj8", false)) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));

            // Starting a new request whenever an interstitial is closed means another one is
            // loading for the next qualifying click, since a shown interstitial is not shown a
            // second time.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    Utils.requestNewInterstitial(mInterstitialAd);
                }
            });

            // First load, so isLoaded can already be true by the first click that qualifies.
            Utils.requestNewInterstitial(mInterstitialAd);

            // addTestDevice makes the ads SDK serve test ads on that one device; every other
            // device gets normal ads.
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("2D9D42AF5331FF8C3725041667082C71").build();
            mAdView.loadAd(adRequest);
        }
        else
            mAdView.setVisibility(View.GONE);

        // Catching Throwable drops any tracking failure, including a ClassCastException if the
        // application object is not a MainApplication, so the screen still opens.
        try {
            MainApplication application = (MainApplication) getApplication();
            Tracker mTracker = application.getDefaultTracker();

            mTracker.setScreenName("ToolsActivity");
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        } catch(Throwable t){}
    }

    /**
     * Single onClick target for all eight cards: the view ID selects the cost constant and
     * preference key, and the two middle arguments are always 0. v.getRootView() is passed so
     * lookups span the whole window. An ID outside the eight cases buys nothing but still
     * refreshes the cards and runs the ad check.
     */
    public void handleButtonClick(View v)
    {
        switch(v.getId())
        {
            case R.id.card_view_tools_fishing_rod:
                Utils.clickBuy(mainact, act, shPref, v.getRootView(), COST_FISHING_ROD, 0, 0, "zb_pref_45bk9");
                break;
            case R.id.card_view_tools_car_washing_kit:
                Utils.clickBuy(mainact, act, shPref, v.getRootView(), COST_CAR_WASH_KIT, 0, 0, "zb_pref_45bi09");
                break;
            case R.id.card_view_tools_sport_shoe:
                Utils.clickBuy(mainact, act, shPref, v.getRootView(), COST_SPORTS_SHOES, 0, 0, "zb_pref_45b7ct");
                break;
            case R.id.card_view_tools_backpack:
                Utils.clickBuy(mainact, act, shPref, v.getRootView(), COST_BACKPACK, 0, 0, "zb_pref_45xtx");
                break;
            case R.id.card_view_tools_paint_brushes:
                Utils.clickBuy(mainact, act, shPref, v.getRootView(), COST_PAINT_BRUSHES, 0, 0, "zb_pref_45f8v");
                break;
            case R.id.card_view_tools_gym_kit:
                Utils.clickBuy(mainact, act, shPref, v.getRootView(), COST_GYM_KIT, 0, 0, "zb_pref_45rt6");
                break;
            case R.id.card_view_tools_yoga_kit:
                Utils.clickBuy(mainact, act, shPref, v.getRootView(), COST_YOGA_KIT, 0, 0, "zb_pref_4567ft6");
                break;
            case R.id.card_view_tools_safety_kit:
                Utils.clickBuy(mainact, act, shPref, v.getRootView(), COST_CONSTRUCTION_SAFETY_KIT, 0, 0, "zb_pref_45xyt8");
                break;
        }

        // Runs after every click, bought or not, so a card whose key was just set to true takes
        // the owned look at once.
        updateBoughtStatus(act, shPref, v.getRootView());

        // Any exception from the ad calls is swallowed, so a click never crashes the screen over
        // an ad.
        try {
            if (!shPref.getBoolean("zb_pref_98gvj8", false)) {
                // The count defaults to 0 and is only read here; the interstitial shows when count
                // % 110 is 109, e.g. 219 % 110 = 109, and only if an ad has finished loading.
                long clickCount = shPref.getLong("zb_pref_67gjgk", 0);
                if (mInterstitialAd != null)
                    if (clickCount % 110 == 109) {
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                    }
            }
        } catch (Throwable t) {}
    }

    /**
     * Static so the activity and ToolsActivityFragment can each apply it to their own view. For
     * each of the eight keys that is true, the card is disabled, given the disabled card colour,
     * and its rate text turns green and reads as owned. It only ever applies the owned look and
     * never restores the default, so a key later going false leaves an already marked card
     * unchanged.
     */
    public static void updateBoughtStatus(Activity act, SharedPreferences shPref, View v)
    {
        TextView tools_fishing_rod_rate = (TextView) v.findViewById(R.id.tools_fishing_rod_rate);
        TextView tools_car_washing_kit_rate = (TextView) v.findViewById(R.id.tools_car_washing_kit_rate);
        TextView tools_sport_shoe_rate = (TextView) v.findViewById(R.id.tools_sport_shoe_rate);
        TextView tools_backpack_rate = (TextView) v.findViewById(R.id.tools_backpack_rate);
        TextView tools_paint_brushes_rate = (TextView) v.findViewById(R.id.tools_paint_brushes_rate);
        TextView tools_gym_kit_rate = (TextView) v.findViewById(R.id.tools_gym_kit_rate);
        TextView tools_yoga_kit_rate = (TextView) v.findViewById(R.id.tools_yoga_kit_rate);
        TextView tools_safety_kit_rate = (TextView) v.findViewById(R.id.tools_safety_kit_rate);


        // Each block pairs one key with one card; the key must match the one given to
        // Utils.clickBuy in handleButtonClick, or the card never shows as owned.
        if(shPref.getBoolean("zb_pref_45bk9", false))
        {
            // A disabled view does not fire its click handler, so an owned card stops reaching
            // handleButtonClick.
            v.findViewById(R.id.card_view_tools_fishing_rod).setEnabled(false);
            ((CardView)v.findViewById(R.id.card_view_tools_fishing_rod)).setCardBackgroundColor(act.getResources().getColor(R.color.card_view_disabled));
            tools_fishing_rod_rate.setTextColor(act.getResources().getColor(R.color.colorGreen));
            tools_fishing_rod_rate.setText(R.string.owned);
        }

        if(shPref.getBoolean("zb_pref_45bi09", false))
        {
            v.findViewById(R.id.card_view_tools_car_washing_kit).setEnabled(false);
            ((CardView)v.findViewById(R.id.card_view_tools_car_washing_kit)).setCardBackgroundColor(act.getResources().getColor(R.color.card_view_disabled));
            tools_car_washing_kit_rate.setTextColor(act.getResources().getColor(R.color.colorGreen));
            tools_car_washing_kit_rate.setText(R.string.owned);
        }

        if(shPref.getBoolean("zb_pref_45b7ct", false))
        {
            v.findViewById(R.id.card_view_tools_sport_shoe).setEnabled(false);
            ((CardView)v.findViewById(R.id.card_view_tools_sport_shoe)).setCardBackgroundColor(act.getResources().getColor(R.color.card_view_disabled));
            tools_sport_shoe_rate.setTextColor(act.getResources().getColor(R.color.colorGreen));
            tools_sport_shoe_rate.setText(R.string.owned);
        }

        if(shPref.getBoolean("zb_pref_45xtx", false))
        {
            v.findViewById(R.id.card_view_tools_backpack).setEnabled(false);
            ((CardView)v.findViewById(R.id.card_view_tools_backpack)).setCardBackgroundColor(act.getResources().getColor(R.color.card_view_disabled));
            tools_backpack_rate.setTextColor(act.getResources().getColor(R.color.colorGreen));
            tools_backpack_rate.setText(R.string.owned);
        }

        if(shPref.getBoolean("zb_pref_45f8v", false))
        {
            v.findViewById(R.id.card_view_tools_paint_brushes).setEnabled(false);
            ((CardView)v.findViewById(R.id.card_view_tools_paint_brushes)).setCardBackgroundColor(act.getResources().getColor(R.color.card_view_disabled));
            tools_paint_brushes_rate.setTextColor(act.getResources().getColor(R.color.colorGreen));
            tools_paint_brushes_rate.setText(R.string.owned);
        }

        if(shPref.getBoolean("zb_pref_45rt6", false))
        {
            v.findViewById(R.id.card_view_tools_gym_kit).setEnabled(false);
            ((CardView)v.findViewById(R.id.card_view_tools_gym_kit)).setCardBackgroundColor(act.getResources().getColor(R.color.card_view_disabled));
            tools_gym_kit_rate.setTextColor(act.getResources().getColor(R.color.colorGreen));
            tools_gym_kit_rate.setText(R.string.owned);
        }

        if(shPref.getBoolean("zb_pref_4567ft6", false))
        {
            v.findViewById(R.id.card_view_tools_yoga_kit).setEnabled(false);
            ((CardView)v.findViewById(R.id.card_view_tools_yoga_kit)).setCardBackgroundColor(act.getResources().getColor(R.color.card_view_disabled));
            tools_yoga_kit_rate.setTextColor(act.getResources().getColor(R.color.colorGreen));
            tools_yoga_kit_rate.setText(R.string.owned);
        }

        if(shPref.getBoolean("zb_pref_45xyt8", false))
        {
            v.findViewById(R.id.card_view_tools_safety_kit).setEnabled(false);
            ((CardView)v.findViewById(R.id.card_view_tools_safety_kit)).setCardBackgroundColor(act.getResources().getColor(R.color.card_view_disabled));
            tools_safety_kit_rate.setTextColor(act.getResources().getColor(R.color.colorGreen));
            tools_safety_kit_rate.setText(R.string.owned);
        }
    }

    /**
     * Home button handler: sets MainActivity.continueMusic to true before finish(), the same steps
     * the back key takes in onKeyDown.
     */
    public void goHome(View v)
    {
        MainActivity.continueMusic = true;
        finish();
    }

    /**
     * Back is consumed by returning true after setting the flag and finishing; every other key
     * goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MainActivity.continueMusic = true;
            this.finish();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    /**
     * Inflates fragment_tools and uses getActivity() to open the shared preferences, so it must be
     * attached when onCreateView runs. Utils.updateStatus runs on the new view before
     * updateBoughtStatus marks the owned cards.
     */
    public static class ToolsActivityFragment extends Fragment {

        Activity act;
        SharedPreferences shPref;
        View rootView;

        /**
         * The framework calls this empty public constructor when it recreates the fragment.
         */
        public ToolsActivityFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            rootView = inflater.inflate(R.layout.fragment_tools, container, false);

            act = getActivity();
            shPref = act.getSharedPreferences("zb_pref_jhg78", Context.MODE_PRIVATE);

            Utils.updateStatus(act, rootView, shPref);

            updateBoughtStatus(act, shPref, rootView);

            return rootView;
        }
    }
    /**
     * Null when zb_pref_98gvj8 was true at onCreate; otherwise created there and reloaded after
     * each close.
     */
    InterstitialAd mInterstitialAd;
}
