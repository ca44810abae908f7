package com.mb.millionaire.main;

import android.app.Application;
import android.util.Log;

public class App extends Application {

	private static App sApp;

	private static boolean DEBUG = false;

	/*
	 * @var sound on or off function
	 */
	public boolean soundEnable = true;

	@Override
	public void onCreate() {
		super.onCreate();
		// Set once the process starts, so getApp returns null before onCreate.
		sApp = this;
	}

	/**
	 * 
	 * @return App
	 */
	public static synchronized App getApp() {
		return sApp;
	}

	/**
	 * DEBUG with Log.v
	 * 
	 * @param tag
	 * @param text
	 */
	public static void log(String tag, String text) {
		// DEBUG is false and never changed here, so nothing is logged.
		if (DEBUG) 
			Log.v(tag, text);
	}

}
