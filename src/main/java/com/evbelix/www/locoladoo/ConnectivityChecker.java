/*
 * Reports whether the active network is both available and connected, as read from the system
 * connectivity service. OfflineReceiver and OnlineReceiver each make a new one per broadcast.
 */
package com.evbelix.www.locoladoo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityChecker {
    private boolean connected = false;
    private Context context;

    public ConnectivityChecker(Context context) {
        this.context = context;
    }

    public boolean isOnline() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            assert connectivityManager != null;
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            connected=networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected();
            assert networkInfo != null;
            return connected;

        } catch (Exception e) {
            System.out.println("CheckConnectivity Exception: " + e.getMessage());

        }
        // Reached only after an exception; returns the value from an earlier call on this
        // instance, which is false for a fresh one.
        return connected;
    }
}
