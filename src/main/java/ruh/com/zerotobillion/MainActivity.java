package ruh.com.zerotobillion;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.android.vending.billing.PlayBilling;

/**
 * The home screen: the status panel and a button for each screen. It also plays the background
 * music, sets the income alarm and makes the purchases that remove ads.
 */
public class MainActivity extends AppCompatActivity {

    static MainActivity mainActivity;
    // Set by the screens when they hand over to another screen of the app, so the music goes on.
    public static boolean continueMusic;
    // The store's price texts, empty until the store gives one.
    public static String price_six_month = "";
    public static String price_full_year = "";

    SharedPreferences shPref;
    MediaPlayer player;

    public static MainActivity getMainActivity() {
        return mainActivity;
    }

    public static void hideSystemUI(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideSystemUI(this);
        setContentView(R.layout.activity_main);
        mainActivity = this;
        shPref = getSharedPreferences("zb_pref_jhg78", MODE_PRIVATE);

        // create returns null when the sound can't be played
        player = MediaPlayer.create(this, R.raw.background_music);
        if (player != null) {
            player.setLooping(true);
        }

        // Same as on boot: the earlier alarm is cancelled first, so there is only ever one.
        try {
            AlarmReceiver alm = new AlarmReceiver();
            alm.cancelAlarm(this);
            alm.setAlarm(this);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        String price = PlayBilling.getPrice("sixdyjn");
        price_six_month = price == null ? "" : price;
        price = PlayBilling.getPrice("flyinvd");
        price_full_year = price == null ? "" : price;
    }

    @Override
    protected void onResume() {
        super.onResume();
        continueMusic = false;
        if (player != null) {
            player.start();
        }
        Utils.updateStatus(this, getWindow().getDecorView(), shPref);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!continueMusic && player != null) {
            player.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen of the app may have kept the music going: the next home screen plays its own.
        if (player != null) {
            player.release();
        }
    }

    public void openScreen(View v) {
        Intent in;
        switch (v.getId()) {
            case R.id.button_jobs:
                in = new Intent(this, JobsActivity.class);
                break;
            case R.id.button_health:
                in = new Intent(this, HealthActivity.class);
                break;
            case R.id.button_happiness:
                in = new Intent(this, HappinessActivity.class);
                break;
            case R.id.button_skills:
                in = new Intent(this, SkillsActivity.class);
                break;
            case R.id.button_tools:
                in = new Intent(this, ToolsActivity.class);
                break;
            case R.id.button_transport:
                in = new Intent(this, TransportActivity.class);
                break;
            default:
                in = new Intent(this, InvestmentActivity.class);
                break;
        }
        continueMusic = true;
        startActivity(in);
    }

    /**
     * Buys sku at the store. A paid purchase removes the ads from every screen opened after it.
     */
    public void buyIAP(Activity activity, String sku) {
        if (PlayBilling.purchase(activity, sku)) {
            shPref.edit().putBoolean("zb_pref_98gvj8", true).commit();
        } else {
            Toast.makeText(activity, R.string.purchase_not_paid, Toast.LENGTH_LONG).show();
        }
    }
}
