package com.mb.millionaire.leaderboards;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * An Activity with a games client: made in onCreate, connected while the activity is started,
 * and reporting each connection through onSignInSucceeded.
 */
public abstract class BaseGameActivity extends Activity implements GoogleApiClient.ConnectionCallbacks {

	private GoogleApiClient mApiClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Built here, before onStart, because onStart connects it and getApiClient hands it out.
		mApiClient = new GoogleApiClient(this, this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		mApiClient.connect();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Each stop drops the connection and each start connects again, so onSignInSucceeded can
		// run on every start.
		mApiClient.disconnect();
	}

	public GoogleApiClient getApiClient() {
		return mApiClient;
	}

	public void beginUserInitiatedSignIn() {
		mApiClient.connect();
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		onSignInSucceeded();
	}

	public abstract void onSignInSucceeded();

	public abstract void onSignInFailed();
}
