package com.igexin.sdk;

import android.content.Context;

import java.util.UUID;

/**
 * Plain stand-in for the Getui push SDK: initialize starts the client, which gets an id for this
 * process; no messages are received.
 */
public class PushManager {

	private static final PushManager instance = new PushManager();
	private String clientId;

	public static PushManager getInstance() {
		return instance;
	}

	public synchronized void initialize(Context context) {
		if (clientId == null)
			clientId = UUID.randomUUID().toString().replace("-", "");
	}

	/** The client id, or null before initialize. */
	public synchronized String getClientid(Context context) {
		return clientId;
	}
}
