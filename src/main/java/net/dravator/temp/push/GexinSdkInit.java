package net.dravator.temp.push;

import android.content.Context;

import com.igexin.sdk.PushManager;

import net.dravator.temp.application.UIApplication;

/** Starts the Getui push client and keeps its client id in the application. */
public class GexinSdkInit {

	public static void geXinSdkinit(Context context) {
		PushManager.getInstance().initialize(context.getApplicationContext());
		UIApplication.application.setClientGeTuiId(PushManager.getInstance().getClientid(context));
	}
}
