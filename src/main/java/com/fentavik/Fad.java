/*
 * Implements the qhta2.LifeCycle hooks and three ad calls as empty methods, so any caller can
 * invoke them and nothing happens.
 */
package com.fentavik;

import android.content.Intent;

import com.fentavik.xianyugame.qht2.yyh.qhta2;

public class Fad implements qhta2.LifeCycle{
	
	@Override
	public void Create() {}
	@Override
	public void Start() {}
	@Override
	public void Resume() {}
	@Override
	public void Pause() {}
	@Override
	public void Restart() {}
	@Override
	public void Stop() {}
	@Override
	public void Destory() {}
	@Override
	public void ActivityResult(int requestCode, int resultCode, Intent data) {}
	
	/**
	 * None of these ad methods touch state or the activity, so they can be called in any order.
	 */
	public void and_showAd() {}

    public void and_hideAd() {}
    
    public void and_ShowInterstitialAd(){}
	
}
