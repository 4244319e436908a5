/*
 * On an install-referrer broadcast, passes the intent to analytics campaign tracking and, for a
 * stored random share of installs or when a given package is present, also to the ad SDK's
 * ReferralReceiver.
 */
package ruh.com.zerotobillion;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.appnext.appnextsdk.ReferralReceiver;
import com.google.android.gms.analytics.CampaignTrackingReceiver;

import java.util.Random;

public class InstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Forward the install referrer to Google Analytics campaign tracking.


        try {

            // Errors are swallowed so the second forwarding step still runs.
            new CampaignTrackingReceiver().onReceive(context, intent);

        } catch( Throwable t) {

        }


        try {

            SharedPreferences pref = context.getSharedPreferences("zb_pref_jhg78", Context.MODE_PRIVATE);
            // The default of -1 marks the value as unset; a random value from 0 to 6 is stored
            // once and then reused.
            if ( pref.getInt("say_what79fuy76",-1) < 0 ) {
                Random r = new Random();
                pref.edit().putInt("say_what79fuy76", r.nextInt(7)).commit();
            }

            // Since the stored value lies in 0 to 6, the modulo test passes only for 0, about one
            // install in seven.
            if ((pref.getInt("say_what79fuy76",-1) >= 0 && pref.getInt("say_what79fuy76",-1)%7 == 0) || (Utils.checkIfPackageInstalled(context, "com.ruh.hracebet"))) {
                ReferralReceiver receiver = new ReferralReceiver();
                receiver.onReceive(context, intent);
            }

        } catch( Throwable t) {

        }

    }
}
