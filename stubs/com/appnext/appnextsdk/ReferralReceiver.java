// Stand-in for Appnext's install referral receiver: logs the referrer it is handed.
package com.appnext.appnextsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ReferralReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("Appnext", "referrer " + intent.getStringExtra("referrer"));
    }
}
