/*
 * Credits passive income to the stored cash float each time the hourly alarm fires: onReceive
 * reads the bank balance and the ownership flags and adds one total in a single commit. setAlarm
 * and cancelAlarm build equal PendingIntents, so a cancel finds the alarm an earlier set
 * registered. The home screen calls cancel and then set, so that only one alarm stays scheduled.
 */
package ruh.com.zerotobillion;

import static ruh.com.zerotobillion.Constants.*;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;

/**
 * Pays the passive income into cash once an hour: the bank's interest and the earning of each
 * investment owned.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // This is the same preferences file the screens read and write, so the income lands in the
        // cash they show.
        SharedPreferences shPref = context.getSharedPreferences("zb_pref_jhg78", Context.MODE_PRIVATE);
        // 0.1 % of the balance, the earning that the bank screen shows
        float income = shPref.getLong("zb_pref_43gfdg", 0) / COST_BANK_DEPOSIT_BASE * EARN_BANK_DEPOSIT_BASE;
        // Each owned investment adds its fixed hourly earning; a flag missing from storage counts
        // as not owned.
        if (shPref.getBoolean("zb_pref_pol9bkj", false)) income += EARN_ICE_CREAM_VAN;
        if (shPref.getBoolean("zb_pref_23ddxg", false)) income += EARN_BURGER_JOINT;
        if (shPref.getBoolean("zb_pref_cdc646g", false)) income += EARN_GARAGE;
        if (shPref.getBoolean("zb_pref_53fxgh", false)) income += EARN_CAR_WASH;
        if (shPref.getBoolean("zb_pref_6jl86h", false)) income += EARN_HOTEL;
        if (shPref.getBoolean("zb_pref_53fdgd", false)) income += EARN_RESTAURANT_CHAIN;
        if (shPref.getBoolean("zb_pref_uyfnc678", false)) income += EARN_MNC;
        // This is a read-modify-write of cash, and commit writes it synchronously before the
        // receiver returns.
        shPref.edit().putFloat("zb_pref_sd46g", shPref.getFloat("zb_pref_sd46g", 0) + income).commit();
    }

    private PendingIntent alarmIntent(Context context) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    public void setAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The alarm is inexact and runs on elapsed time without waking the device; the first
        // payment comes an hour after scheduling, then about hourly.
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_HOUR, AlarmManager.INTERVAL_HOUR,
                alarmIntent(context));
    }

    public void cancelAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(alarmIntent(context));
    }
}
