package com.mb.millionaire.util;

import android.content.Context;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * Short sound effects on a SoundPool, each loaded once and played by the index it was added under.
 */
public class SoundManager {

	private SoundPool mSoundPool;
	private SparseIntArray mSoundIds = new SparseIntArray();
	private Context mContext;

	public void initSounds(Context context) {
		mContext = context;
		mSoundPool = new SoundPool.Builder().setMaxStreams(4).build();
	}

	public void addSound(int index, int resId) {
		// initSounds must run first. Loading is asynchronous, so a sound played before its load
		// completes does not sound.
		mSoundIds.put(index, mSoundPool.load(mContext, resId, 1));
	}

	public void playSound(int index) {
		mSoundPool.play(mSoundIds.get(index), 1, 1, 1, 0, 1f);
	}
}
