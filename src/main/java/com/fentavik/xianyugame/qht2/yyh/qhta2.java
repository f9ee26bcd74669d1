/*
 * An activity that creates one Fiap and one Fad on each create and forwards every Android
 * lifecycle callback to both through the LifeCycle interface. It stores itself in Base.mActivity
 * before building them. The two parts are published in static fields, so code without the
 * activity, such as the tests, reaches them as qhta2.iap and qhta2.ad.
 */
package com.fentavik.xianyugame.qht2.yyh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fentavik.Base;
import com.fentavik.Fad;
import com.fentavik.Fiap;

public class qhta2 extends Activity {
	/**
	 * Each method matches the Activity callback it is named after. Destory is the one onDestroy
	 * calls, so implementers must keep that spelling.
	 */
	public interface LifeCycle {
		void Create();

		void Start();

		void Resume();

		void Pause();

		void Restart();

		void Stop();

		void Destory();

		void ActivityResult(int requestCode, int resultCode, Intent data);
	}

	/**
	 * Each onCreate assigns a new instance, replacing the one from any earlier activity.
	 */
	public static Fiap iap;
	public static Fad ad;
	/**
	 * Null until onCreate runs. The array order makes iap get every callback before ad.
	 */
	private LifeCycle[] parts;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the parts are built so that Base.android_operator has an Activity whenever
		// they call it.
		Base.mActivity = this;
		iap = new Fiap();
		ad = new Fad();
		parts = new LifeCycle[] { iap, ad };
		for (LifeCycle p : parts)
			p.Create();
	}

	@Override
	protected void onStart() {
		super.onStart();
		for (LifeCycle p : parts)
			p.Start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		for (LifeCycle p : parts)
			p.Resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		for (LifeCycle p : parts)
			p.Pause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		for (LifeCycle p : parts)
			p.Restart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		for (LifeCycle p : parts)
			p.Stop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		for (LifeCycle p : parts)
			p.Destory();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// GameTest.activityResultReachesFiap checks this forwarding through Fiap's log.
		for (LifeCycle p : parts)
			p.ActivityResult(requestCode, resultCode, data);
	}
}
