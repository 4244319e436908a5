/*
 * Shows the happiness actions as cards and turns each card click into a call to
 * Utils.clickHappiness. onCreate opens the shared preference file, caches the MainActivity
 * reference and the net-worth multiplier, then sets up banner and interstitial ads unless a stored
 * flag is true. The click handler, the fragment's price labels and the status area all read that
 * same preference file. The nested fragment prints each price as multiplier times base cost and
 * wires two purchase cards to MainActivity.buyIAP. Both exits set MainActivity.continueMusic
 * before finishing.
 */
package ruh.com.zerotobillion;

import static ruh.com.zerotobillion.Constants.*;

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

public class HappinessActivity extends AppCompatActivity {
    InterstitialAd mInterstitialAd;
    SharedPreferences shPref;
    /**
     * Computed only once, in onCreate, so a change in net worth while this screen stays open does
     * not change the prices charged here.
     */
    long multiplier;
    /**
     * Taken from MainActivity.getMainActivity() and handed to every Utils.clickHappiness call.
     */
    MainActivity mainact;
    HappinessActivity happinessActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MainActivity.hideSystemUI(this);

        setContentView(R.layout.activity_happiness);

        happinessActivity = this;

        shPref = getSharedPreferences("zb_pref_jhg78", MODE_PRIVATE);

        mainact = MainActivity.getMainActivity();

        multiplier = Utils.netWorthMultiplier(shPref);

        // Initialize Ad
        AdView mAdView = (AdView) findViewById(R.id.adView);
        // Ads are built only while this boolean is false; its default is false, so on a fresh
        // preference file ads are on.
        if (!shPref.getBoolean("zb_pref_98gvj8", false)) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
            // Set the AdListener.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    Utils.requestNewInterstitial(mInterstitialAd);
                }
            });
            Utils.requestNewInterstitial(mInterstitialAd);
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("2D9D42AF5331FF8C3725041667082C71").build();
            mAdView.loadAd(adRequest);
        } else {
            // In this branch mInterstitialAd stays null, which the null check in onHappinessClick
            // relies on.
            mAdView.setVisibility(View.GONE);
        }

        // GA
        try{
            // Analytics failures are swallowed, so a tracker problem cannot stop the screen from
            // opening.
            MainApplication application = (MainApplication) getApplication();
            Tracker mTracker = application.getDefaultTracker();
            mTracker.setScreenName("HappinessActivity");
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        } catch (Throwable t) {
            // ignore
        }


    }

    public void onHappinessClick(View v) {

        // Cleared on every click, before the switch, even for an id no case matches.
        shPref.edit().putBoolean("zb_pref_23kg", false).commit();

        switch (v.getId()) {

            case R.id.card_view_happiness_meditate:
                // Each call passes the scaled cost, the happiness points, and an integer with a
                // requirement string resource; meditate and charity pass 0, 0 for that pair.
                Utils.clickHappiness(mainact, happinessActivity, shPref, v.getRootView(),  multiplier * COST_MEDITATE, INCREMENT_HAPPINESS_MEDITATE,
                        0, 0);
                break;
            case R.id.card_view_happiness_fishing:
                // For example, at multiplier 4, fishing charges 20 and gives 20 happiness.
                Utils.clickHappiness(mainact, happinessActivity, shPref, v.getRootView(), multiplier * COST_FISHING, INCREMENT_HAPPINESS_FISHING,
                        11, R.string.requirement_happiness_fishing);
                break;
            case R.id.card_view_happiness_games:
                Utils.clickHappiness(mainact, happinessActivity, shPref, v.getRootView(), multiplier * COST_GAMES, INCREMENT_HAPPINESS_GAMES,
                        10, R.string.requirement_happiness_games);
                break;
            case R.id.card_view_happiness_leisure_trip:
                Utils.clickHappiness(mainact, happinessActivity, shPref, v.getRootView(), multiplier * COST_LEISURE_TRIP, INCREMENT_HAPPINESS_LEISURE_TRIP,
                        13, R.string.requirement_happiness_leisure_trip);
                break;
            case R.id.card_view_happiness_date:
                Utils.clickHappiness(mainact, happinessActivity, shPref, v.getRootView(), multiplier * COST_DATE, INCREMENT_HAPPINESS_DATE,
                        12, R.string.requirement_happiness_date);
                break;
            case R.id.card_view_happiness_charity:
                Utils.clickHappiness(mainact, happinessActivity, shPref, v.getRootView(), multiplier * COST_CHARITY, INCREMENT_HAPPINESS_CHARITY,
                        0, 0);
                break;

        }

        // Interstitials
        try {
            if (!shPref.getBoolean("zb_pref_98gvj8", false)) {
                if (mInterstitialAd != null ) {
                    // Shows an interstitial when the stored count leaves remainder 109 modulo 110,
                    // that is at 109, 219, 329 and so on; if the ad isn't loaded yet, that chance
                    // is skipped.
                    long clickNumber = shPref.getLong("zb_pref_67gjgk", 0);
                    long remainder = clickNumber % 110;
                    if (remainder == 109 && mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                }
            }
        } catch ( Throwable t ) {
            // ignore
        }
    }

    public void goHome(View v) {
        // Sets the music flag before finishing, the same as the back-key path, so both exits leave
        // it in one state.
        MainActivity.continueMusic = true;
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean handled = true;

        // Back is consumed (the method returns true) and closes the screen; any other key falls
        // through to the superclass, whose result is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // back is pressed... handle it, you can use a switch statement if there are more buttons to handle
            MainActivity.continueMusic = true;
            finish();
        }
        else
        {
            handled =  super.onKeyDown(keyCode, event);
            // if super class doesn't handle the keycode then let it continue to be raised. Do not mark it as handled.
        }
        return handled;
    }

    public static class HappinessActivityFragment extends Fragment {

        HappinessActivity act;
        View rootView;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            rootView = inflater.inflate(R.layout.fragment_happiness, container, false);

            // The cast fails with ClassCastException if this fragment is hosted by any other
            // activity.
            act  = (HappinessActivity)getActivity();

            TextView happiness_fishing_rate = (TextView) rootView.findViewById(R.id.happiness_fishing_rate);
            TextView happiness_games_rate = (TextView) rootView.findViewById(R.id.happiness_games_rate);
            TextView happiness_leisure_trip_rate = (TextView) rootView.findViewById(R.id.happiness_leisure_trip_rate);
            TextView happiness_date_rate = (TextView) rootView.findViewById(R.id.happiness_date_rate);
            TextView happiness_charity_rate = (TextView) rootView.findViewById(R.id.happiness_charity_rate);

            // IAP Listener
            CardView card_view_six_month = (CardView) rootView.findViewById(R.id.card_view_six_month);
            CardView card_view_full_year = (CardView) rootView.findViewById(R.id.card_view_full_year);

            SharedPreferences shPref = act.getSharedPreferences("zb_pref_jhg78", MODE_PRIVATE);
            final MainActivity mainAct = MainActivity.getMainActivity();

            // Prices
            TextView tv_six_month_cost = (TextView) rootView.findViewById(R.id.six_month_iap_cost);
            tv_six_month_cost.setText(MainActivity.price_six_month + " (Real Purchase)");

            TextView tv_full_year_cost = (TextView) rootView.findViewById(R.id.full_year_iap_cost);
            tv_full_year_cost.setText(MainActivity.price_full_year + " (Real Purchase)");

            card_view_six_month.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The purchase is launched through MainActivity, so this screen is closed
                    // right after the request, with music left off.
                    MainActivity.continueMusic = false;
                    mainAct.buyIAP(mainAct, "sixdyjn");

                    act.finish();

                }
            });

            card_view_full_year.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity.continueMusic = false;
                    mainAct.buyIAP(mainAct, "flyinvd");

                    act.finish();

                }
            });

            // Prefix for every price label, so a cost of 20 shows as "-$20".
            String begin = "-$";

            // get multiplier based on networth
            long multiplier = Utils.netWorthMultiplier(shPref);

            String fishing_rate = begin + Long.toString((multiplier * COST_FISHING ));
            happiness_fishing_rate.setText(fishing_rate);
            String games_rate = begin + Long.toString((multiplier * COST_GAMES) );
            happiness_games_rate.setText(games_rate);
            String trip_rate = begin + Long.toString((multiplier * COST_LEISURE_TRIP) );
            happiness_leisure_trip_rate.setText(trip_rate);
            String date_rate = begin + Long.toString((multiplier * COST_DATE) );
            happiness_date_rate.setText(date_rate);
            String charity_rate = begin + Long.toString((multiplier * COST_CHARITY) );
            happiness_charity_rate.setText(charity_rate);

            Utils.updateStatus(act, rootView, shPref);

            return rootView;
        }
    }
}
