/*
 * Shows the health actions as cards and turns each card click into a call to Utils.clickHealth
 * with a multiplier-scaled cost. onCreate caches the preference file and the net-worth multiplier,
 * sets up ads unless a stored flag is true, then fetches the MainActivity reference and sends an
 * analytics screen view. The nested fragment prints every price, including the free ones, fills
 * the status area, and shows an animated finger hint while a preference flag is true. Each click
 * clears that flag and hides the hint, so later fragment creations leave it hidden.
 */
package ruh.com.zerotobillion;

import static ruh.com.zerotobillion.Constants.*;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class HealthActivity extends AppCompatActivity  {

    InterstitialAd mInterstitialAd;
    SharedPreferences shPref;
    /**
     * Set once in onCreate; fragment labels use their own call with the same preferences.
     */
    long multiplier;
    MainActivity mainact;
    HealthActivity healthAct;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MainActivity.hideSystemUI(this);

        setContentView(R.layout.activity_health);

        healthAct = this;

        shPref = getSharedPreferences("zb_pref_jhg78", MODE_PRIVATE);

        multiplier = Utils.netWorthMultiplier(shPref);


        // Initialize Ad
        AdView mAdView = (AdView) findViewById(R.id.adView);
        // With the flag true, no interstitial is created, the banner is hidden, and the
        // interstitial check in onHealthClick does nothing.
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
            mAdView.setVisibility(View.GONE);
        }

        // Fetched after the ad setup; onHealthClick passes it to every Utils.clickHealth call.
        mainact = MainActivity.getMainActivity();

        // GA
        try{
            MainApplication application = (MainApplication) getApplication();
            Tracker mTracker = application.getDefaultTracker();
            mTracker.setScreenName("HealthActivity");
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        } catch (Throwable t) {
            // ignore
        }
    }

    public void goHome(View v) {
        MainActivity.continueMusic = true;
        finish();
    }

    public void onHealthClick(View v) {

        // Clearing this flag stops the fragment from showing the finger hint the next time its
        // view is created.
        shPref.edit().putBoolean("zb_pref_23kg", false).commit();

        switch (v.getId()) {
            case R.id.card_view_health_sleep:
                // Sleep and bath cost 0 at any multiplier; clinic at multiplier 2 charges 400 for
                // 60 health.
                Utils.clickHealth(mainact, healthAct, shPref,  v.getRootView(), multiplier * COST_SLEEP, INCREMENT_HEALTH_SLEEP, 0, 0);
                break;
            case R.id.card_view_health_bath:
                Utils.clickHealth(mainact, healthAct, shPref,  v.getRootView(), multiplier * COST_BATH, INCREMENT_HEALTH_BATH, 0, 0);
                break;
            case R.id.card_view_health_massage:
                Utils.clickHealth(mainact, healthAct, shPref,  v.getRootView(), multiplier * COST_MASSAGE, INCREMENT_HEALTH_MASSAGE, 0, 0);
                break;
            case R.id.card_view_health_gym:
                // Gym and yoga pass a requirement number and string resource; the other four cases
                // pass 0, 0.
                Utils.clickHealth(mainact, healthAct, shPref,  v.getRootView(), multiplier * COST_GYM, INCREMENT_HEALTH_GYM, 16, R.string.requirement_health_gym);
                break;
            case R.id.card_view_health_yoga:
                Utils.clickHealth(mainact, healthAct, shPref,  v.getRootView(), multiplier * COST_YOGA, INCREMENT_HEALTH_YOGA, 15, R.string.requirement_health_yoga);
                break;
            case R.id.card_view_health_clinic:
                Utils.clickHealth(mainact, healthAct, shPref,  v.getRootView(), multiplier * COST_CLINIC, INCREMENT_HEALTH_CLINIC, 0, 0);
                break;
        }

       try {

           // Stops the repeating animation before hiding, so the hint vanishes at once; the try
           // keeps a missing view from breaking the click.
           ImageView clickFinger = (ImageView) v.getRootView().findViewById(R.id.finger_tip);

           clickFinger.clearAnimation();

           clickFinger.setVisibility(View.GONE);

       } catch (Throwable t) {
           // ignore
       }
        // Interstitials
        try {
            if (!shPref.getBoolean("zb_pref_98gvj8", false)) {
                if (mInterstitialAd != null ) {
                    // Interstitial only when the stored count modulo 110 equals 109 and an ad is
                    // loaded.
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean handled = true;

        // Back is consumed and finishes with music kept on; other keys go to the superclass.
        if  ( keyCode == KeyEvent.KEYCODE_BACK )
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

    public static class  HealthActivityFragment extends Fragment {

        Activity act;
        View rootView;
        SharedPreferences shPref;


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            rootView = inflater.inflate(R.layout.fragment_health, container, false);

            act  = getActivity();

            shPref = act.getSharedPreferences("zb_pref_jhg78", MODE_PRIVATE);
            TextView health_sleep_rate = (TextView) rootView.findViewById(R.id.health_sleep_rate);
            TextView health_bath_rate = (TextView) rootView.findViewById(R.id.health_bath_rate);
            TextView health_massage_rate = (TextView) rootView.findViewById(R.id.health_massage_rate);
            TextView health_gym_rate = (TextView) rootView.findViewById(R.id.health_gym_rate);
            TextView health_yoga_rate = (TextView) rootView.findViewById(R.id.health_yoga_rate);
            TextView health_clinic_rate = (TextView) rootView.findViewById(R.id.health_clinic_rate);

            String begin = "-$";

            // get multiplier based on networth
            long multiplier = Utils.netWorthMultiplier(shPref);

            String sleep_rate = begin + Long.toString((multiplier * COST_SLEEP) );
            health_sleep_rate.setText(sleep_rate);
            String bath_rate = begin + Long.toString((multiplier * COST_BATH) );
            health_bath_rate.setText(bath_rate);
            String massage_rate = begin + Long.toString((multiplier * COST_MASSAGE) );
            health_massage_rate.setText(massage_rate);
            String gym_rate = begin + Long.toString((multiplier * COST_GYM) );
            health_gym_rate.setText(gym_rate);
            String yoga_rate = begin + Long.toString((multiplier * COST_YOGA) );
            health_yoga_rate.setText(yoga_rate);
            String clinic_rate = begin + Long.toString((multiplier * COST_CLINIC) );
            health_clinic_rate.setText(clinic_rate);

            Utils.updateStatus(act, rootView, shPref);

            // animate click finger
            ImageView clickFinger = (ImageView) rootView.findViewById(R.id.finger_tip);

            // Shows the hint only while the flag is true, looping a fade animation loaded from
            // resources.
            if (shPref.getBoolean("zb_pref_23kg", false)) {

                clickFinger.setVisibility(View.VISIBLE);
                Animation rateAnimationReverse = AnimationUtils.loadAnimation(act ,  R.anim.fade_repeat_reverse);
                clickFinger.startAnimation(rateAnimationReverse);

            } else {
                clickFinger.setVisibility(View.GONE);
            }

            return rootView;
        }
    }
}
