/*
 * Drives the real app under Robolectric as a smoke run. It builds the launcher activity and prints
 * the status panel and the music state. Then, for each button on the home screen, it starts the
 * requested screen by hand, leaves it, resumes home and prints whether the music is playing. It
 * alternates the home button and the back key, and both must leave the screen finishing.
 */
package ruh.com.zerotobillion;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The app's start, with Robolectric as its host (see README): launches the manifest's launcher
 * activity, prints the home screen, opens each screen from its button and comes back, by the home
 * button and the back key in turn. Not part of the tests: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // the host plays the silent placeholder as a one-second sound
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The launcher is read from the manifest rather than named, so the run follows whatever
        // activity the app declares; the later casts assume it is MainActivity.
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<? extends Activity> home = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        Activity main = home.get();
        System.out.println("Home screen (" + main.getClass().getSimpleName() + ")");
        System.out.println("  Cash:      " + ((TextView) main.findViewById(R.id.status_cash)).getText());
        System.out.println("  Health:    " + ((ProgressBar) main.findViewById(R.id.status_health)).getProgress() + "/100");
        System.out.println("  Happiness: " + ((ProgressBar) main.findViewById(R.id.status_happiness)).getProgress() + "/100");
        System.out.println("  Music playing: " + ((MainActivity) main).player.isPlaying());
        // Walks the siblings of the jobs button and skips any child that is not a Button, so a new
        // button in that layout is picked up.
        ViewGroup buttons = (ViewGroup) main.findViewById(R.id.button_jobs).getParent();
        boolean byHomeButton = true;
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (!(buttons.getChildAt(i) instanceof Button)) continue;
            Button button = (Button) buttons.getChildAt(i);
            System.out.println("  [" + button.getText() + "]");
            button.performClick();
            // Robolectric only records the started intent, so the screen is built from it here,
            // after home is paused as the system would pause it.
            Intent intent = shadowOf(main).getNextStartedActivity();
            home.pause();
            Activity screen = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // The screens hold the status panel inside their fragment view.
            View fragment = screen.findViewById(R.id.fragment);
            System.out.println("    -> " + screen.getClass().getSimpleName() + " came up, showing "
                    + ((TextView) fragment.findViewById(R.id.status_cash)).getText());
            if (byHomeButton) {
                screen.findViewById(R.id.button_home).performClick();
            } else {
                // The back key goes straight to onKeyDown, so the screen's own handling decides
                // whether it finishes.
                screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            }
            assertTrue(screen.isFinishing());
            // Resuming home clears continueMusic and starts the player again, just as returning
            // from a screen does.
            home.resume();
            System.out.println("    <- back home by the " + (byHomeButton ? "home button" : "back key")
                    + ", music playing: " + ((MainActivity) main).player.isPlaying());
            byHomeButton = !byHomeButton;
        }
    }
}
