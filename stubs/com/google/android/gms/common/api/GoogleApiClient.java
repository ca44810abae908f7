// Stand-in for the play services' games client: no sign-in service is reached; connect signs the
// device's local player in at once and reports it to the callbacks.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

public class GoogleApiClient {

	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);
	}

	private final Context mContext;
	private final ConnectionCallbacks mCallbacks;
	private boolean mConnected;

	public GoogleApiClient(Context context, ConnectionCallbacks callbacks) {
		mContext = context;
		mCallbacks = callbacks;
	}

	public Context getContext() {
		return mContext;
	}

	/**
	 * Reports onConnected at once; the real client connects asynchronously.
	 */
	public void connect() {
		mConnected = true;
		mCallbacks.onConnected(null);
	}

	public void disconnect() {
		mConnected = false;
	}

	public boolean isConnected() {
		return mConnected;
	}
}
