/*
 * Shows a "No Internet Connection" alert, closed by its Ok button, when a received broadcast finds
 * no available and connected network through ConnectivityChecker; nothing happens while online.
 * LadooActivity registers it for connectivity change broadcasts between onStart and onStop.
 */
package com.evbelix.www.locoladoo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

public class OfflineReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {

        // A new checker is made per broadcast, so no cached result carries over between
        // broadcasts.
        ConnectivityChecker cc=new ConnectivityChecker(context);
        if(!cc.isOnline()){
            AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
            builder1.setTitle("No Internet Connection");
            builder1.setMessage("Please connect your device to an active internet connection");
            builder1.setPositiveButton(
                    "Ok",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

            AlertDialog alertErrorDialog;
            alertErrorDialog = builder1.create();
            alertErrorDialog.show();
        }

    }

}
