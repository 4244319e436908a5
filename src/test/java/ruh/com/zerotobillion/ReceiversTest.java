/*
 * Sends the broadcasts the manifest routes to the app's receivers and checks their effects. Boot
 * must schedule a single hourly alarm aimed at AlarmReceiver, that alarm must pay into cash, and
 * the install referrer must reach analytics and a second log tag. All state is read back from the
 * shared preferences, the shadow AlarmManager and the log.
 */
package ruh.com.zerotobillion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

/** The receivers as the manifest registers them. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("zb_pref_jhg78", 0);
    /**
     * This is the shadow of the system AlarmManager, which lists the scheduled alarms and can fire
     * them.
     */
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    /**
     * Delivery is queued on the main looper; idling it runs the receivers before the asserts.
     */
    private void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }

    @Test
    public void bootLeavesOneHourlyAlarmAndStartingTheAppKeepsItOne() {
        // The boot receiver is expected to reset this flag to false.
        prefs.edit().putBoolean("zb_pref_appv65654", true).commit();
        broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertFalse(prefs.getBoolean("zb_pref_appv65654", true));
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_HOUR, alarm.interval);
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // MainActivity cancels before it sets, and equal PendingIntents replace each other anyway,
        // so the count stays at one.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, alarms.getScheduledAlarms().size());
    }

    @Test
    public void alarmPaysBankInterestAndOwnedInvestments() {
        broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // With no balance and nothing owned, the alarm still writes cash; the -1 default shows
        // that a value of 0 was stored.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, prefs.getFloat("zb_pref_sd46g", -1), 0);

        // A balance of 10000 with the first investment owned is expected to pay 30 in one firing.
        prefs.edit().putLong("zb_pref_43gfdg", 10000).putBoolean("zb_pref_pol9bkj", true).commit();
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30, prefs.getFloat("zb_pref_sd46g", 0), 0.001);
    }

    @Test
    public void installReferrerReachesAnalyticsAndAppnextWhenItsPackageIsThere() {
        Intent referrer = new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=test");
        broadcast(referrer);
        assertTrue(logged("Analytics", "utm_source=test"));
        // The receiver stores a draw from 0 to 6 once; a second referrer keeps the same value.
        int draw = prefs.getInt("say_what79fuy76", -1);
        assertTrue(draw >= 0 && draw <= 6);
        broadcast(referrer);
        assertEquals(draw, prefs.getInt("say_what79fuy76", -1));

        // With the draw fixed at 3, the second log tag gets the referrer only after the named
        // package is installed.
        prefs.edit().putInt("say_what79fuy76", 3).commit();
        ShadowLog.clear();
        broadcast(referrer);
        assertFalse(logged("Appnext", "utm_source=test"));
        PackageInfo hracebet = new PackageInfo();
        hracebet.packageName = "com.ruh.hracebet";
        shadowOf(app.getPackageManager()).installPackage(hracebet);
        broadcast(referrer);
        assertTrue(logged("Appnext", "utm_source=test"));
    }
}
