/*
 * Checks the paths for money and media through whole screens: billing results setting the ad-free
 * flag, the click counter driving the interstitial, one banner request and one screen view per
 * screen, and the music across screens. Each test builds the app with Game and reads the effects
 * from stored preferences, toasts and log lines.
 */
package ruh.com.zerotobillion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ruh.com.zerotobillion.Game.tap;
import static ruh.com.zerotobillion.Game.text;

import android.app.Activity;
import android.view.View;

import com.android.vending.billing.PlayBilling;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Purchases that remove ads, the ads themselves, analytics and the music. */
@RunWith(RobolectricTestRunner.class)
public class PurchasesAndAdsTest {

    /**
     * Counts the log entries under tag whose message contains text; this is how the ad and
     * analytics calls are observed.
     */
    private static long logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.contains(text)).count();
    }

    @Test
    public void unpaidPurchaseKeepsAdsAndPaidOneRemovesThem() throws Exception {
        // The price must be set before Game builds the home screen, since MainActivity reads the
        // prices only in onCreate.
        PlayBilling.setPrice("sixdyjn", "$1.99");
        Game game = new Game();
        HappinessActivity happiness = game.open(R.id.button_happiness);
        assertEquals("$1.99 (Real Purchase)", text(happiness, R.id.six_month_iap_cost));

        tap(happiness, R.id.card_view_six_month);
        assertEquals(happiness.getString(R.string.purchase_not_paid), ShadowToast.getTextOfLatestToast());
        assertFalse(game.prefs.getBoolean("zb_pref_98gvj8", false));
        // An unpaid purchase still leaves the screen finishing, so a fresh one is opened for the
        // paid attempt.
        assertTrue(happiness.isFinishing());

        PlayBilling.markPaid("sixdyjn");
        tap(game.open(R.id.button_happiness), R.id.card_view_six_month);
        assertTrue(game.prefs.getBoolean("zb_pref_98gvj8", false));
        // The logs are cleared so that only the jobs screen's ad calls are counted.
        ShadowLog.clear();
        JobsActivity jobs = game.open(R.id.button_jobs);
        assertEquals(View.GONE, jobs.findViewById(R.id.adView).getVisibility());
        assertNull(jobs.mInterstitialAd);
        assertEquals(0, logged("Ads", "requested"));
    }

    @Test
    public void interstitialShowsAtTheHundredAndNinthClickAndLoadsAgain() throws Exception {
        Game game = new Game();
        // With the counter at 107, the first tap makes 108 and shows nothing. The second makes 109
        // and shows the interstitial. The third makes 110 and adds no second showing.
        game.prefs.edit().putLong("zb_pref_67gjgk", 107).commit();
        ToolsActivity tools = game.open(R.id.button_tools);
        tap(tools, R.id.card_view_tools_backpack);
        assertEquals(0, logged("Ads", "shown"));
        tap(tools, R.id.card_view_tools_backpack);
        assertEquals(1, logged("Ads", "shown"));
        // After showing, the screen has already loaded the next interstitial.
        assertTrue(tools.mInterstitialAd.isLoaded());
        tap(tools, R.id.card_view_tools_backpack);
        assertEquals(1, logged("Ads", "shown"));
    }

    @Test
    public void eachScreenRequestsItsBannerAndSendsOneScreenView() throws Exception {
        Game game = new Game();
        // button_investment reaches the default case of openScreen.
        int[] buttons = {R.id.button_jobs, R.id.button_health, R.id.button_happiness, R.id.button_skills,
                R.id.button_tools, R.id.button_transport, R.id.button_investment};
        for (int button : buttons) {
            ShadowLog.clear();
            Activity screen = game.open(button);
            assertEquals(1, logged("Analytics", "screenview " + screen.getClass().getSimpleName()));
            assertEquals(1, logged("Ads", "banner requested"));
            // Home is resumed after each return, so the next click comes from a running home
            // screen.
            tap(screen, R.id.button_home);
            game.home.resume();
        }
    }

    @Test
    public void musicPlaysAcrossScreensAndPausesWhenTheAppIsLeft() throws Exception {
        // The player needs media info to be playable under Robolectric; a one-second sound is
        // enough for the isPlaying checks.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Game game = new Game();
        MainActivity home = game.home.get();
        assertTrue(home.player.isPlaying());
        assertTrue(home.player.isLooping());

        // Opening a screen sets continueMusic, so pausing home leaves the music on.
        tap(game.open(R.id.button_skills), R.id.button_home);
        assertTrue(home.player.isPlaying());
        game.home.resume();

        // The resume before this pause reset continueMusic, so a plain pause stops the music.
        game.home.pause();
        assertFalse(home.player.isPlaying());
        game.home.resume();
        assertTrue(home.player.isPlaying());

        // The home screen is made anew (a rotation) while a screen is open: the old music ends.
        game.open(R.id.button_skills);
        // onDestroy releases the player, which puts it in the END state.
        game.home.stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(home.player).getState());
    }
}
