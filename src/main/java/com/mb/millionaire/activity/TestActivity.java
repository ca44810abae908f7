/*
 * Bare activity that only shows the y_kien_khan_gia_layout layout and has no behaviour of its own.
 */
package com.mb.millionaire.activity;

import android.app.Activity;
import android.os.Bundle;

import com.mb.millionaire.R;

public class TestActivity extends Activity{


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.y_kien_khan_gia_layout);
	}

}
