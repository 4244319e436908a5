/*
 * Runs a shop screen of five transport cards, following the same steps as the tool shop: a tap
 * sends the card's cost and preference key to Utils.clickBuy, then updateBoughtStatus marks every
 * card whose key is true as owned. Both the activity and TransportActivityFragment use the
 * preferences file zb_pref_jhg78 and the static updateBoughtStatus. Ads load only while the
 * boolean under zb_pref_98gvj8 is false. An interstitial may follow a click.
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

public class TransportActivity extends AppCompatActivity {

    /**
     * Set to this in onCreate for the Utils.clickBuy and updateBoughtStatus calls in
     * handleButtonClick.
     */
    TransportActivity act;
    /**
     * Fetched once from MainActivity.getMainActivity() in onCreate and passed to each
     * Utils.clickBuy call.
     */
    MainActivity mainact;
    /**
     * Same private file as the fragment and the tool shop, so a key written by Utils.clickBuy is
     * seen by every reader.
     */
    SharedPreferences shPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MainActivity.hideSystemUI(this);

        setContentView(R.layout.activity_transport);

        act = this;

        shPref = getSharedPreferences("zb_pref_jhg78", Context.MODE_PRIVATE);

        mainact = MainActivity.getMainActivity();

        final AdView mAdView = (AdView) findViewById(R.id.adView);

        // With the flag false or absent, the interstitial and banner both load; with it true the
        // banner is hidden and mInterstitialAd is never created.
        if(!shPref.getBoolean("zb_pref_98gvj8", false)) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));

            // Reloading on close keeps a fresh interstitial in progress for the next qualifying
            // click.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    Utils.requestNewInterstitial(mInterstitialAd);
                }
            });

            Utils.requestNewInterstitial(mInterstitialAd);

            // Test ads are served only to the device listed in addTestDevice.
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("2D9D42AF5331FF8C3725041667082C71").build();
            mAdView.loadAd(adRequest);
        }
        else
            mAdView.setVisibility(View.GONE);

        // Any tracking failure, including a failed cast to MainApplication, is swallowed so
        // onCreate completes.
        try {
            MainApplication application = (MainApplication) getApplication();
            Tracker mTracker = application.getDefaultTracker();

            mTracker.setScreenName("TransportActivity");
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        } catch(Throwable t){}
    }

    /**
     * Maps each of the five card IDs to its cost constant and preference key. Four cards also pass
     * a number from 34 to 37 and a requirement string resource to Utils.clickBuy; the bicycle
     * passes 0 for both. An unknown ID skips the purchase but still reaches the refresh and the ad
     * check.
     */
    public void handleButtonClick(View v)
    {
        switch(v.getId())
        {
            case R.id.card_view_transport_bicycle:
                Utils.clickBuy(mainact, act, shPref, v.getRootView(), COST_BICYCLE, 0, 0, "zb_pref_34ihi9");
                break;
            case R.id.card_view_transport_motor_cycle:
                Utils.clickBuy(mainact, act, shPref, v.getRootView(), COST_MOTOR_CYCLE, 34, R.string.requirement_transport_motor_cycle, "zb_pref_34i8i");
                break;
            case R.id.card_view_transport_car:
                Utils.clickBuy(mainact, act, shPref, v.getRootView(), COST_CAR, 35, R.string.requirement_transport_car, "zb_pref_34o9");
                break;
            case R.id.card_view_transport_limousine:
                Utils.clickBuy(mainact, act, shPref, v.getRootView(), COST_LIMOUSINE, 36, R.string.requirement_transport_limousine, "zb_pref_349ubj");
                break;
            case R.id.card_view_transport_private_jet:
                Utils.clickBuy(mainact, act, shPref, v.getRootView(), COST_PRIVATE_JET, 37, R.string.requirement_transport_jet, "zb_pref_34bi99");
                break;
        }

        // Refreshes after every click so a card bought just now is shown as owned without
        // reopening the screen.
        updateBoughtStatus(act, shPref, v.getRootView());

        try {
            if (!shPref.getBoolean("zb_pref_98gvj8", false)) {
                // The interstitial shows only when the stored count, default 0, leaves 109 after
                // division by 110, e.g. 329 % 110 = 109, and an ad is loaded; any exception here
                // is dropped.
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
     * Shared by the activity and TransportActivityFragment. Each of the five keys that is true
     * disables its card, gives it the disabled colour and sets its rate text to the green owned
     * string. Cards whose key is false keep their layout defaults; nothing here resets a card
     * already marked.
     */
    public static void updateBoughtStatus(Activity act, SharedPreferences shPref, View v)
    {
        TextView transport_bicycle_rate = (TextView) v.findViewById(R.id.transport_bicycle_rate);
        TextView transport_motor_cycle_rate = (TextView) v.findViewById(R.id.transport_motor_cycle_rate);

        TextView transport_car_rate = (TextView) v.findViewById(R.id.transport_car_rate);
        TextView transport_limousine_rate = (TextView) v.findViewById(R.id.transport_limousine_rate);
        TextView transport_private_jet_rate = (TextView) v.findViewById(R.id.transport_private_jet_rate);

        // The keys here must match those in handleButtonClick one for one, or a bought card keeps
        // its buyable look.
        if(shPref.getBoolean("zb_pref_34ihi9", false))
        {
            // Disabling the card blocks further clicks on it, so an owned item is not passed to
            // Utils.clickBuy again.
            v.findViewById(R.id.card_view_transport_bicycle).setEnabled(false);
            ((CardView)v.findViewById(R.id.card_view_transport_bicycle)).setCardBackgroundColor(act.getResources().getColor(R.color.card_view_disabled));
            transport_bicycle_rate.setTextColor(act.getResources().getColor(R.color.colorGreen));
            transport_bicycle_rate.setText(R.string.owned);
        }

        if(shPref.getBoolean("zb_pref_34i8i", false))
        {
            v.findViewById(R.id.card_view_transport_motor_cycle).setEnabled(false);
            ((CardView)v.findViewById(R.id.card_view_transport_motor_cycle)).setCardBackgroundColor(act.getResources().getColor(R.color.card_view_disabled));
            transport_motor_cycle_rate.setTextColor(act.getResources().getColor(R.color.colorGreen));
            transport_motor_cycle_rate.setText(R.string.owned);
        }

        if(shPref.getBoolean("zb_pref_34o9", false))
        {
            v.findViewById(R.id.card_view_transport_car).setEnabled(false);
            ((CardView)v.findViewById(R.id.card_view_transport_car)).setCardBackgroundColor(act.getResources().getColor(R.color.card_view_disabled));
            transport_car_rate.setTextColor(act.getResources().getColor(R.color.colorGreen));
            transport_car_rate.setText(R.string.owned);
        }

        if(shPref.getBoolean("zb_pref_349ubj", false))
        {
            v.findViewById(R.id.card_view_transport_limousine).setEnabled(false);
            ((CardView)v.findViewById(R.id.card_view_transport_limousine)).setCardBackgroundColor(act.getResources().getColor(R.color.card_view_disabled));
            transport_limousine_rate.setTextColor(act.getResources().getColor(R.color.colorGreen));
            transport_limousine_rate.setText(R.string.owned);
        }

        if(shPref.getBoolean("zb_pref_34bi99", false))
        {
            v.findViewById(R.id.card_view_transport_private_jet).setEnabled(false);
            ((CardView)v.findViewById(R.id.card_view_transport_private_jet)).setCardBackgroundColor(act.getResources().getColor(R.color.card_view_disabled));
            transport_private_jet_rate.setTextColor(act.getResources().getColor(R.color.colorGreen));
            transport_private_jet_rate.setText(R.string.owned);
        }
    }

    /**
     * Sets MainActivity.continueMusic to true and finishes, as onKeyDown does for the back key.
     */
    public void goHome(View v)
    {
        MainActivity.continueMusic = true;
        this.finish();
    }

    /**
     * Returning true consumes back after the same flag and finish; other keys fall through to the
     * default handling.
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
     * Inflates fragment_transport and needs getActivity() to be non-null to open the shared
     * preferences. It runs Utils.updateStatus on the view first, then updateBoughtStatus.
     */
    public static class TransportActivityFragment extends Fragment {

        Activity act;
        SharedPreferences shPref;
        View rootView;

        /**
         * Empty public constructor the framework needs to recreate the fragment.
         */
        public TransportActivityFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            rootView = inflater.inflate(R.layout.fragment_transport, container, false);

            act = getActivity();
            shPref = act.getSharedPreferences("zb_pref_jhg78", Context.MODE_PRIVATE);

            Utils.updateStatus(act, rootView, shPref);

            updateBoughtStatus(act, shPref, rootView);

            return rootView;
        }
    }
    /**
     * Stays null when ads were off at onCreate, which is why handleButtonClick tests it before
     * use.
     */
    InterstitialAd mInterstitialAd;
}
