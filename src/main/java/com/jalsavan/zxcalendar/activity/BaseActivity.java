/*
 * Base for the app's activities. onCreate keeps a LayoutInflater for subclasses, and
 * setContentView(int) then runs the initViews and initListeners hooks that subclasses override.
 */
package com.jalsavan.zxcalendar.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;

public class BaseActivity extends FragmentActivity {
	protected LayoutInflater inflater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflater = LayoutInflater.from(this);
	}

	/**
	 * Views are looked up and wired once the content view is set.
	 */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Views are found first, so the listeners set in initListeners have views to attach to.
		initViews();
		initListeners();
	}

	protected void initViews() {
	}

	protected void initListeners() {
	}
}
