/*
 * On device boot, re-registers the alarm through AlarmReceiver by cancelling any existing alarm
 * and then setting a new one, ignoring errors from the cancel. It then writes false to
 * "zb_pref_appv65654" in the shared preferences file. Each step is caught separately, so a failure
 * in one does not skip the other.
 */
package ruh.com.zerotobillion;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
            //set alarm
            try{
                AlarmReceiver alm = new AlarmReceiver();
                try{
                    alm.cancelAlarm(context);
                }catch (Throwable e){}
                alm.setAlarm(context);
            }catch (Throwable e){
                e.printStackTrace();
            }
            // Runs even when the alarm setup above has thrown.
            try{
                SharedPreferences shPref = context.getApplicationContext().getSharedPreferences("zb_pref_jhg78",0);
                shPref.edit().putBoolean("zb_pref_appv65654", false).commit();
            }catch (Throwable e){}
        }
    }
}
