package ruh.com.zerotobillion;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Plays the game as the app joins it: the home screen, then each screen from its button. */
class Game {

    final ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
    final SharedPreferences prefs = home.get().getSharedPreferences("zb_pref_jhg78", 0);

    /** Taps the home screen's button and brings up the screen that it starts. */
    @SuppressWarnings("unchecked")
    <T extends Activity> T open(int button) throws ClassNotFoundException {
        home.get().findViewById(button).performClick();
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        home.pause();
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    float cash() {
        return prefs.getFloat("zb_pref_sd46g", 0);
    }

    void setCash(float cash) {
        prefs.edit().putFloat("zb_pref_sd46g", cash).commit();
    }
}
