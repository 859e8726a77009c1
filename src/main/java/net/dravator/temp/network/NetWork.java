/*
 * Reports connectivity from the application's ConnectivityManager: whether there is a connected
 * active network, and whether it is Wi-Fi.
 */
package net.dravator.temp.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import net.dravator.temp.application.UIApplication;

public class NetWork {

	private static NetworkInfo activeNetwork() {
		return ((ConnectivityManager) UIApplication.application
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
	}

	public static boolean getNetworkStatus() {
		NetworkInfo info = activeNetwork();
		// No active network (null) counts as disconnected.
		return info != null && info.isConnected();
	}

	/** 1 on Wi-Fi, 2 on any other connected network, 0 when not connected. */
	public static int getNetWorkType() {
		if (!getNetworkStatus())
			return 0;
		// The active network is looked up a second time here; for example a mobile connection
		// gives 2.
		return activeNetwork().getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
	}
}
