package ruh.com.zerotobillion;

import static ruh.com.zerotobillion.Constants.*;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

//Purpose of this class is to handle the activity and fragment for holding job buttons.
public class JobsActivity extends AppCompatActivity {

    JobsActivity act;
    SharedPreferences shPref;
    MainActivity mainact;
    /**
     * mInterstitialAd stays null when ads are removed, and handleButtonClick checks for that
     * before showing.
     */
    InterstitialAd mInterstitialAd;

    //Set up the layout, ads and analytics when the activity is created.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Clear the top status bar
        MainActivity.hideSystemUI(this);

        //Set staring layout for this activity
        setContentView(R.layout.activity_jobs);

        act = this;

        mainact = MainActivity.getMainActivity();

        //Get the shared preference defined in the application
        shPref = this.getSharedPreferences("zb_pref_jhg78", Context.MODE_PRIVATE);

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
                    // ready. Until it arrives, isLoaded in the click handler skips the show.
                    Utils.requestNewInterstitial(mInterstitialAd);
                }
            });

            // Create ad request for initial loading of ad.
            Utils.requestNewInterstitial(mInterstitialAd);

            // Load ad.
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("2D42F96305314BF84C813591A077956E").build();
            // The banner is requested only when ads are not removed. Otherwise it is hidden and
            // never loaded.
            mAdView.loadAd(adRequest);
        }else {
            // Hide admob banner
            mAdView.setVisibility(View.GONE);
        }

        // Trying to get the Tracker id associated with application and updating screen
        try {
            // Obtain the shared Tracker instance.
            MainApplication application = (MainApplication) this.getApplication();
            // A failure anywhere in this analytics block is swallowed so the screen still opens.
            Tracker mTracker = application.getDefaultTracker();

            mTracker.setScreenName("JobsActivity");
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }catch (Throwable ignore) {
            //Do nothing
        }
    }

    //Function to handle the back click operation: So,reset the music flag
    public void goHome(View view) {
        MainActivity.continueMusic = true;
        // This flag must match the one set in onKeyDown, since both are ways out of this screen.
        finish();
    }


    //To handle the button clicks
    public void handleButtonClick(View view) {
        //Identify the button click event from view and call respective function
        switch (view.getId()) {
            //Job case: Wash plates
            case R.id.card_view_jobs_wash_plates:
                // Wash plates is the only job that passes 0 for both trailing arguments. Every
                // other job passes a number and a requirement message.
                Utils.clickJob(mainact, act, shPref, view.getRootView(), EARN_WASH_PLATES, 0, 0);
                break;
            //Job case: Wash cars
            case R.id.card_view_jobs_wash_cars:
                Utils.clickJob(mainact, act, shPref, view.getRootView(), EARN_WASH_CARS, 19,R.string.requirement_job_car_wash);
                break;
            //Job case: Wall painting
            case R.id.card_view_jobs_wall_paint:
                Utils.clickJob(mainact, act, shPref, view.getRootView(), EARN_WALL_PAINTER, 20,R.string.requirement_job_wall_paint );
                break;
            //Job case: Construction (Level 1)
            case R.id.card_view_jobs_construction_1:
                Utils.clickJob(mainact, act, shPref, view.getRootView(), EARN_CONSTRUCTION_WORKER_1, 21,R.string.requirement_job_construction_1);
                break;
            //Job case: Delivery boy
            case R.id.card_view_jobs_delivery_boy:
                // Delivery boy passes 23 while Construction 2 passes 22. The numbers do not follow
                // card order, so keep each pair with its card.
                Utils.clickJob(mainact, act, shPref, view.getRootView(), EARN_DELIVERY_BOY, 23,R.string.requirement_job_delivery_boy);
                break;
            //Job case: Construction (Level 2)
            case R.id.card_view_jobs_construction_2:
                Utils.clickJob(mainact, act, shPref, view.getRootView(), EARN_CONSTRUCTION_WORKER_2, 22,R.string.requirement_job_construction_2);
                break;
            //Job case: Driver
            case R.id.card_view_jobs_driver:
                Utils.clickJob(mainact, act, shPref, view.getRootView(), EARN_DRIVER, 24,R.string.requirement_job_driver);
                break;
            //Job case: Body guard level 1
            case R.id.card_view_jobs_body_guard_1:
                Utils.clickJob(mainact, act, shPref, view.getRootView(), EARN_BODY_GUARD_LEVEL_1, 25,R.string.requirement_job_body_guad_1);
                break;
            //Job case: Body guard level 2
            case R.id.card_view_jobs_body_guard_2:
                Utils.clickJob(mainact, act, shPref, view.getRootView(), EARN_BODY_GUARD_LEVEL_2, 26, R.string.requirement_job_body_guad_2);
                break;
            //Job case: Sales man level 1
            case R.id.card_view_jobs_sales_man_1:
                Utils.clickJob(mainact, act, shPref, view.getRootView(), EARN_SALES_MAN_LEVEL_1, 27, R.string.requirement_job_sales_man_1);
                break;
            //Job case: Sales man level 2
            case R.id.card_view_jobs_sales_man_2:
                Utils.clickJob(mainact, act, shPref, view.getRootView(), EARN_SALES_MAN_LEVEL_2, 28, R.string.requirement_job_sales_man_2);
                break;
            //Job case: Sales man level 3
            case R.id.card_view_jobs_sales_man_3:
                Utils.clickJob(mainact, act, shPref, view.getRootView(), EARN_SALES_MAN_LEVEL_3, 29, R.string.requirement_job_sales_man_3);
                break;
            // An unknown id does nothing here but still reaches the ad check below.
            default:
                break;

        }

        //Trying to fetch the stored count and initiate the display of advertisement if needed
        try {
            //If no advertisement is set to be removed from the application set by user
            if (!shPref.getBoolean("zb_pref_98gvj8", false) &&
                    mInterstitialAd != null) {
                //Get the stored count
                long clickCount = shPref.getLong("zb_pref_67gjgk", 0);
                //Display the interstitial once every 110 counts, when the count modulo 110 is 109
                if (clickCount % 110 == 109 && mInterstitialAd.isLoaded()) {
                    // The count is only read, never changed here. It matches at 109, 219, 329 and
                    // so on. A count that matches while the ad is not loaded is skipped, and the
                    // next chance is 110 higher.
                    mInterstitialAd.show();
                }
            }
        }catch (Throwable ignore) {

        }
    }

    //Function to handle the mobile button click operation
    @Override
    public boolean onKeyDown(int keycode, KeyEvent e) {
        switch (keycode) {
            //When back button is pressed
            case KeyEvent.KEYCODE_BACK:
                //So, reset the music flag
                MainActivity.continueMusic = true;
                finish();
                // Returning true consumes the back press so super does not act on it too. Other
                // keys fall through to super.
                return true;
        }
        return super.onKeyDown(keycode, e);
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class JobsActivityFragment extends Fragment {

        Activity act;
        SharedPreferences shPref;
        View rootView;

        /**
         * A public no-argument constructor is needed for the framework to recreate this fragment.
         */
        public JobsActivityFragment() {
            //Do nothing
        }

        //Function is called on screen rending on concerned fragment
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            //Keep reference for fragment view
            rootView = inflater.inflate(R.layout.fragment_jobs, container, false);

            // Get the activity reference
            act = this.getActivity();

            //Get the shared preference defined in the application
            shPref = act.getSharedPreferences("zb_pref_jhg78", Context.MODE_PRIVATE);

            //Call generic function to update the status of progress and button click status.
            Utils.updateStatus(act,rootView,shPref);

            // Unlike the investment screen, there is no owned-status pass and no onResume
            // override. The job cards are set only by Utils.updateStatus when the view is created.
            return rootView;
        }

    }
}
