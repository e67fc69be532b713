/*
 * Checks the connectivity helpers against network states set on Robolectric's shadow
 * ConnectivityManager. ConnectivityChecker must report online only for a connected active network.
 * OfflineReceiver must show an alert only when there is no active network. OnlineReceiver must
 * start LauncherActivity only when the network is connected. setUp builds a fresh activity and
 * manager for each test, so state set in one test starts over in the next.
 */
package com.evbelix.www.locoladoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityTest {
    private Activity activity;
    private ConnectivityManager connectivityManager;

    @Before
    public void setUp() {
        // AboutActivity serves only as the host context. setup() takes it through create, start
        // and resume, so dialogs and started intents can attach to it.
        activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Test
    public void checkerFollowsNetworkState() {
        // One checker is asked three times as the state changes, so isOnline has to read the
        // manager on every call rather than keep what it saw at construction.
        ConnectivityChecker checker = new ConnectivityChecker(activity);
        assertTrue(checker.isOnline());
        // A network that is still CONNECTING must count as offline, even though an active network
        // exists.
        shadowOf(connectivityManager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTING, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTING));
        assertFalse(checker.isOnline());
        // Having no active network at all is the second offline case.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
        assertFalse(checker.isOnline());
    }

    @Test
    public void offlineReceiverAlertsOnlyWhenOffline() {
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        new OfflineReceiver().onReceive(activity, change);
        // Robolectric's default active network is connected, as the first assert of the checker
        // test shows, so no dialog is expected here.
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(connectivityManager).setActiveNetworkInfo(null);
        new OfflineReceiver().onReceive(activity, change);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("No Internet Connection",
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
    }

    @Test
    public void onlineReceiverRestartsSplashOnlyWhenOnline() {
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
        new OnlineReceiver().onReceive(activity, change);
        // While there is no network, the receiver must start nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(connectivityManager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED));
        new OnlineReceiver().onReceive(activity, change);
        assertEquals(LauncherActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
