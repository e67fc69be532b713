/*
 * Opens LauncherActivity whenever a received broadcast finds the device online through
 * ConnectivityChecker; offline broadcasts are ignored.
 */
package com.evbelix.www.locoladoo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class OnlineReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {

        ConnectivityChecker cc=new ConnectivityChecker(context);
        if(cc.isOnline()){
            Intent intent1 = new Intent(context,LauncherActivity.class);
            context.startActivity(intent1);
        }

    }

}
