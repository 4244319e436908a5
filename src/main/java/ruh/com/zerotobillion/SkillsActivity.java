/*
 * Runs the skills shop screen, where each card stands for a skill whose bought flag is stored
 * under its own key in one SharedPreferences file. onCreate sets the layout, loads banner and
 * interstitial ads unless a stored flag turns them off, and sends a screen view to analytics. Card
 * taps reach handleButtonClick, which passes the skill's cost, two further arguments and its
 * preference key to Utils.clickBuySkill, then redraws bought cards through updateBoughtStatus and
 * may show an interstitial. updateBoughtStatus is static so the nested fragment reuses it on the
 * same preferences file when its view is created.
 */
package ruh.com.zerotobillion;

import static ruh.com.zerotobillion.Constants.*;

import android.app.Activity;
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

/**
 * Skills
 */
public class SkillsActivity extends AppCompatActivity {

	/**
	 * Opened once in onCreate and shared with every purchase call and every status refresh.
	 */
	SharedPreferences shPref;
	/**
	 * Fetched from MainActivity.getMainActivity and handed unchanged to each Utils.clickBuySkill
	 * call.
	 */
	MainActivity mainact;
	SkillsActivity act;
	/**
	 * Stays null when ads are turned off at creation, so every use must check for null first.
	 */
	InterstitialAd mInterstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		MainActivity.hideSystemUI(this);
		setContentView(R.layout.activity_skills);
		act = this;

		// Opened with mode 0, Android's private mode; the fragment opens the same file name, so
		// the activity and fragment read one shared store of flags.
		shPref = getSharedPreferences("zb_pref_jhg78", 0);
		mainact = MainActivity.getMainActivity();

		AdView mAdView = (AdView) findViewById(R.id.adView);
		// Ads are set up only while this flag is false or has never been written, since false is
		// the default passed to getBoolean.
		if(shPref.getBoolean("zb_pref_98gvj8", false) == false) {
			mInterstitialAd = new InterstitialAd(this);
			mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
			
			// Requesting a fresh ad each time one closes means a later show can find a loaded ad.
			mInterstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					Utils.requestNewInterstitial(mInterstitialAd);
				}
			});

			// The first load starts right away, so an ad may be ready before the first click that
			// qualifies for one.
			Utils.requestNewInterstitial(mInterstitialAd);

			// The banner request marks a single device as a test device and is then loaded into
			// the layout's AdView.
			AdRequest adRequest = new AdRequest.Builder().addTestDevice("2D9D42AF5331FF8C3725041667082C71").build();
			mAdView.loadAd(adRequest);
		}
		else {
			// With the flag set, only the banner is hidden and no interstitial is created, which
			// leaves mInterstitialAd null for the check in handleButtonClick.
			mAdView.setVisibility(View.GONE);
		}
		
		// Anything thrown here, such as a failed cast of the Application or a null tracker, is
		// swallowed, so the screen opens whether or not analytics works.
		try {
			MainApplication application = (MainApplication) getApplication();
			Tracker mTracker = application.getDefaultTracker();
			mTracker.setScreenName("SkillsActivity");
			mTracker.send(new HitBuilders.ScreenViewBuilder().build());
		}
		catch (Throwable t) {
			
		}
	}
	
	/**
	 * Each case maps one card id to its cost constant, two further arguments and the preference
	 * key that updateBoughtStatus reads for the same card. That key must match in both places, or
	 * a bought skill will not show as passed. The root view is passed so the helper can reach
	 * views anywhere on the screen, not just the tapped card.
	 */
	public void handleButtonClick(View v) {
		
		// A view id with no case buys nothing, but it still reaches the refresh and the ad check
		// below.
		switch (v.getId()) {
			case R.id.card_view_skills_basic_maths:
				Utils.clickBuySkill(mainact, act, shPref, v.getRootView(), COST_BASIC_MATH, 0, 0, "zb_pref_12jhg");
				break;
			
			case R.id.card_view_skills_high_school:
				// High school passes 31 and the basic maths requirement string, while graduate and
				// the four languages pass 30 and the high school requirement string. The other
				// skills pass 0 for both.
				Utils.clickBuySkill(mainact, act, shPref, v.getRootView(), COST_HIGH_SCHOOL, 31, R.string.requirement_skill_basic_maths, "zb_pref_12kjg");
				break;
				
			case R.id.card_view_skills_graduate:
				Utils.clickBuySkill(mainact, act, shPref, v.getRootView(), COST_GRADUATE, 30, R.string.requirement_skill_high_school, "zb_pref_12wjhgv");
				break;
				
			case R.id.card_view_skills_driving_license_2:
				Utils.clickBuySkill(mainact, act, shPref, v.getRootView(), COST_DRIVING_LICENSE_2_WHEELER, 0, 0, "zb_pref_12khi");
				break;
				
			case R.id.card_view_skills_driving_license_4:
				Utils.clickBuySkill(mainact, act, shPref, v.getRootView(), COST_DRIVING_LICENSE_4_WHEELER, 0, 0, "zb_pref_12cfgc12");
				break;
				
			case R.id.card_view_skills_language_german:
				Utils.clickBuySkill(mainact, act, shPref, v.getRootView(), COST_LANGUAGE_GERMAN, 30, R.string.requirement_skill_high_school, "zb_pref_12zf");
				break;
				
			case R.id.card_view_skills_language_spanish:
				Utils.clickBuySkill(mainact, act, shPref, v.getRootView(), COST_LANGUAGE_SPANISH, 30, R.string.requirement_skill_high_school, "zb_pref_12kh");
				break;
				
			case R.id.card_view_skills_language_chinese:
				Utils.clickBuySkill(mainact, act, shPref, v.getRootView(), COST_LANGUAGE_CHINESE, 30, R.string.requirement_skill_high_school, "zb_pref_126h");
				break;
				
			case R.id.card_view_skills_language_hindi:
				Utils.clickBuySkill(mainact, act, shPref, v.getRootView(), COST_LANGUAGE_HINDI, 30, R.string.requirement_skill_high_school, "zb_pref_12cgy7");
				break;
				
			case R.id.card_view_skills_karate:
				Utils.clickBuySkill(mainact, act, shPref, v.getRootView(), COST_KARATE, 0, 0, "zb_pref_12hcu");
				break;
				
			case R.id.card_view_skills_kungfu:
				Utils.clickBuySkill(mainact, act, shPref, v.getRootView(), COST_KUNGFU, 0, 0, "zb_pref_1275vh");
				break;
				
			case R.id.card_view_skills_wing_chun:
				Utils.clickBuySkill(mainact, act, shPref, v.getRootView(), COST_WING_CHUN, 0, 0, "zb_pref_12789j");
				break;
				
			case R.id.card_view_skills_jujutsu:
				Utils.clickBuySkill(mainact, act, shPref, v.getRootView(), COST_JUJUTSU, 0, 0, "zb_pref_12chi8");
				break;
				
			case R.id.card_view_skills_personality_development:
				Utils.clickBuySkill(mainact, act, shPref, v.getRootView(), COST_PERSONALITY_DEVELOPMENT, 0, 0, "zb_pref_1297jb");
				break;
				
			case R.id.card_view_skills_speech_training:
				Utils.clickBuySkill(mainact, act, shPref, v.getRootView(), COST_SPEECH_TRAINING, 0, 0, "zb_pref_127bjkfd6");
				break;
		}
		
		// The refresh runs after the purchase attempt, so a skill bought by this tap shows as
		// passed straight away.
		updateBoughtStatus(act, shPref, v.getRootView());
		
		try {
			if(shPref.getBoolean("zb_pref_98gvj8", false) == false && mInterstitialAd != null) {
				// The stored counter is read after the purchase call, and an ad is due only when
				// it leaves remainder 109 when divided by 110. So 109, 219 and 329 qualify, while
				// 110 gives 0 and does not.
				if(shPref.getLong("zb_pref_67gjgk", 0l) % 110 == 109) {
					// If no ad has loaded yet, this chance is skipped and nothing waits for the
					// next matching value.
					if(mInterstitialAd.isLoaded()) {
						mInterstitialAd.show();
					}
				}
			}
		}
		catch (Throwable t) {
			
		}
	}
	
	/**
	 * Static and driven only by its arguments, so both the activity and the fragment can call it
	 * with any root view that holds the skill cards. Each skill block follows one pattern: it
	 * looks up the flag under the card's key, and if the flag is true it disables the card, greys
	 * its background and shows the passed string in green on its rate label.
	 */
	public static void updateBoughtStatus(Activity act, SharedPreferences shPref, View v) {
		TextView skills_basic_maths_rate = (TextView) v.findViewById(R.id.skills_basic_maths_rate);
		TextView skills_high_school_rate = (TextView) v.findViewById(R.id.skills_high_school_rate);
		TextView skills_graduate_rate = (TextView) v.findViewById(R.id.skills_graduate_rate);
		TextView skills_driving_license_2_rate = (TextView) v.findViewById(R.id.skills_driving_license_2_rate);
		TextView skills_driving_license_4_rate = (TextView) v.findViewById(R.id.skills_driving_license_4_rate);
		TextView skills_language_german_rate = (TextView) v.findViewById(R.id.skills_language_german_rate);
		TextView skills_language_spanish_rate = (TextView) v.findViewById(R.id.skills_language_spanish_rate);
		TextView skills_language_chinese_rate = (TextView) v.findViewById(R.id.skills_language_chinese_rate);
		TextView skills_language_hindi_rate = (TextView) v.findViewById(R.id.skills_language_hindi_rate);
		TextView skills_karate_rate = (TextView) v.findViewById(R.id.skills_karate_rate);
		TextView skills_kungfu_rate = (TextView) v.findViewById(R.id.skills_kungfu_rate);
		TextView skills_jujutsu_rate = (TextView) v.findViewById(R.id.skills_jujutsu_rate);
		TextView skills_wing_chun_rate = (TextView) v.findViewById(R.id.skills_wing_chun_rate);
		TextView skills_personality_development_rate = (TextView) v.findViewById(R.id.skills_personality_development_rate);
		TextView skills_speech_training_rate = (TextView) v.findViewById(R.id.skills_speech_training_rate);
		
		// No block has an else branch, so a card is never re-enabled here. Once a card is
		// disabled, a false flag read later leaves it disabled for the life of that view.
		if(shPref.getBoolean("zb_pref_12jhg", false) == true) {
			v.findViewById(R.id.card_view_skills_basic_maths).setEnabled(false);
			((CardView) v.findViewById(R.id.card_view_skills_basic_maths)).setCardBackgroundColor(act.getResources().getColor(R.color.card_view_disabled));
			skills_basic_maths_rate.setTextColor(act.getResources().getColor(R.color.colorGreen));
			skills_basic_maths_rate.setText(R.string.passed);
		}
		if(shPref.getBoolean("zb_pref_12kjg", false) == true) {
			v.findViewById(R.id.card_view_skills_high_school).setEnabled(false);
			((CardView) v.findViewById(R.id.card_view_skills_high_school)).setCardBackgroundColor(act.getResources().getColor(R.color.card_view_disabled));
			skills_high_school_rate.setTextColor(act.getResources().getColor(R.color.colorGreen));
			skills_high_school_rate.setText(R.string.passed);
		}
		if(shPref.getBoolean("zb_pref_12wjhgv", false) == true) {
			v.findViewById(R.id.card_view_skills_graduate).setEnabled(false);
			((CardView) v.findViewById(R.id.card_view_skills_graduate)).setCardBackgroundColor(act.getResources().getColor(R.color.card_view_disabled));
			skills_graduate_rate.setTextColor(act.getResources().getColor(R.color.colorGreen));
			skills_graduate_rate.setText(R.string.passed);
		}
		if(shPref.getBoolean("zb_pref_12khi", false) == true) {
			v.findViewById(R.id.card_view_skills_driving_license_2).setEnabled(false);
			((CardView) v.findViewById(R.id.card_view_skills_driving_license_2)).setCardBackgroundColor(act.getResources().getColor(R.color.card_view_disabled));
			skills_driving_license_2_rate.setTextColor(act.getResources().getColor(R.color.colorGreen));
			skills_driving_license_2_rate.setText(R.string.passed);
		}
		if(shPref.getBoolean("zb_pref_12cfgc12", false) == true) {
			v.findViewById(R.id.card_view_skills_driving_license_4).setEnabled(false);
			((CardView) v.findViewById(R.id.card_view_skills_driving_license_4)).setCardBackgroundColor(act.getResources().getColor(R.color.card_view_disabled));
			skills_driving_license_4_rate.setTextColor(act.getResources().getColor(R.color.colorGreen));
			skills_driving_license_4_rate.setText(R.string.passed);
		}
		if(shPref.getBoolean("zb_pref_12zf", false) == true) {
			v.findViewById(R.id.card_view_skills_language_german).setEnabled(false);
			((CardView) v.findViewById(R.id.card_view_skills_language_german)).setCardBackgroundColor(act.getResources().getColor(R.color.card_view_disabled));
			skills_language_german_rate.setTextColor(act.getResources().getColor(R.color.colorGreen));
			skills_language_german_rate.setText(R.string.passed);
		}
		if(shPref.getBoolean("zb_pref_12kh", false) == true) {
			v.findViewById(R.id.card_view_skills_language_spanish).setEnabled(false);
			((CardView) v.findViewById(R.id.card_view_skills_language_spanish)).setCardBackgroundColor(act.getResources().getColor(R.color.card_view_disabled));
			skills_language_spanish_rate.setTextColor(act.getResources().getColor(R.color.colorGreen));
			skills_language_spanish_rate.setText(R.string.passed);
		}
		if(shPref.getBoolean("zb_pref_126h", false) == true) {
			v.findViewById(R.id.card_view_skills_language_chinese).setEnabled(false);
			((CardView) v.findViewById(R.id.card_view_skills_language_chinese)).setCardBackgroundColor(act.getResources().getColor(R.color.card_view_disabled));
			skills_language_chinese_rate.setTextColor(act.getResources().getColor(R.color.colorGreen));
			skills_language_chinese_rate.setText(R.string.passed);
		}
		if(shPref.getBoolean("zb_pref_12cgy7", false) == true) {
			v.findViewById(R.id.card_view_skills_language_hindi).setEnabled(false);
			((CardView) v.findViewById(R.id.card_view_skills_language_hindi)).setCardBackgroundColor(act.getResources().getColor(R.color.card_view_disabled));
			skills_language_hindi_rate.setTextColor(act.getResources().getColor(R.color.colorGreen));
			skills_language_hindi_rate.setText(R.string.passed);
		}
		if(shPref.getBoolean("zb_pref_12hcu", false) == true) {
			v.findViewById(R.id.card_view_skills_karate).setEnabled(false);
			((CardView) v.findViewById(R.id.card_view_skills_karate)).setCardBackgroundColor(act.getResources().getColor(R.color.card_view_disabled));
			skills_karate_rate.setTextColor(act.getResources().getColor(R.color.colorGreen));
			skills_karate_rate.setText(R.string.passed);
		}
		if(shPref.getBoolean("zb_pref_1275vh", false) == true) {
			v.findViewById(R.id.card_view_skills_kungfu).setEnabled(false);
			((CardView) v.findViewById(R.id.card_view_skills_kungfu)).setCardBackgroundColor(act.getResources().getColor(R.color.card_view_disabled));
			skills_kungfu_rate.setTextColor(act.getResources().getColor(R.color.colorGreen));
			skills_kungfu_rate.setText(R.string.passed);
		}
		if(shPref.getBoolean("zb_pref_12chi8", false) == true) {
			v.findViewById(R.id.card_view_skills_jujutsu).setEnabled(false);
			((CardView) v.findViewById(R.id.card_view_skills_jujutsu)).setCardBackgroundColor(act.getResources().getColor(R.color.card_view_disabled));
			skills_jujutsu_rate.setTextColor(act.getResources().getColor(R.color.colorGreen));
			skills_jujutsu_rate.setText(R.string.passed);
		}
		if(shPref.getBoolean("zb_pref_12789j", false) == true) {
			v.findViewById(R.id.card_view_skills_wing_chun).setEnabled(false);
			((CardView) v.findViewById(R.id.card_view_skills_wing_chun)).setCardBackgroundColor(act.getResources().getColor(R.color.card_view_disabled));
			skills_wing_chun_rate.setTextColor(act.getResources().getColor(R.color.colorGreen));
			skills_wing_chun_rate.setText(R.string.passed);
		}
		if(shPref.getBoolean("zb_pref_1297jb", false) == true) {
			v.findViewById(R.id.card_view_skills_personality_development).setEnabled(false);
			((CardView) v.findViewById(R.id.card_view_skills_personality_development)).setCardBackgroundColor(act.getResources().getColor(R.color.card_view_disabled));
			skills_personality_development_rate.setTextColor(act.getResources().getColor(R.color.colorGreen));
			skills_personality_development_rate.setText(R.string.passed);
		}
		if(shPref.getBoolean("zb_pref_127bjkfd6", false) == true) {
			v.findViewById(R.id.card_view_skills_speech_training).setEnabled(false);
			((CardView) v.findViewById(R.id.card_view_skills_speech_training)).setCardBackgroundColor(act.getResources().getColor(R.color.card_view_disabled));
			skills_speech_training_rate.setTextColor(act.getResources().getColor(R.color.colorGreen));
			skills_speech_training_rate.setText(R.string.passed);
		}
	}

	/**
	 * Sets the static MainActivity.continueMusic flag before finishing, which matches what the
	 * back key does in onKeyDown.
	 */
	public void goHome(View v) {
		MainActivity.continueMusic = true;
		finish();
	}
	
	@Override public boolean onKeyDown(int keyCode, KeyEvent event){
		boolean handled = false;
        // The back key is consumed here and closes the screen, so the default back handling never
        // runs for it.
        if(keyCode == KeyEvent.KEYCODE_BACK) 
        {       
            MainActivity.continueMusic = true;
            finish();
            handled = true;           
        }
		
        // Every key other than back falls through to AppCompatActivity's default handling, and its
        // result is returned.
        if(!handled)
        {
        	handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
	
    /**
     * Fills the fragment_skills layout and shows bought state from the same preferences file that
     * the activity uses for purchases.
     */
    public static class SkillsActivityFragment extends Fragment {
		SharedPreferences shPref;
		Activity act;
        View rootView;
				
        /**
         * Android needs a public no-argument constructor to recreate a fragment, so this one must
         * stay.
         */
        public SkillsActivityFragment() {

        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.fragment_skills, container, false);
			act = getActivity();
			shPref = act.getSharedPreferences("zb_pref_jhg78", 0);

			// Utils.updateStatus runs on the new view first, then every card already bought is
			// disabled and marked passed before the view is returned.
			Utils.updateStatus(act, rootView, shPref);
			updateBoughtStatus(act, shPref, rootView);
			
            return rootView;
        }
    }
	
}
