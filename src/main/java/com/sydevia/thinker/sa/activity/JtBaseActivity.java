/*
 * Base activity that sends each onActivityResult either to a single-sign-on SsoHandler or to a
 * ResultCallback. Calling setSsoHandler switches this instance to SdkType.SINA for good. After
 * that, resultCallback is never called again.
 */
package com.sydevia.thinker.sa.activity;

import android.content.Intent;

import cn.jpush.android.api.InstrumentedActivity;

import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sydevia.thinker.sa.thirdsdk.SdkType;
import com.sydevia.thinker.sa.ui.callback.ResultCallback;
import com.sydevia.thinker.sa.util.ErrorLogger;

public class JtBaseActivity extends InstrumentedActivity {
	/**
	 * This starts as NULL, so results go to resultCallback until setSsoHandler is called. Nothing
	 * here sets it back.
	 */
	private SdkType sdkType = SdkType.NULL;
	
	private SsoHandler ssoHandler;
	private ResultCallback resultCallback = null;

	public void setSsoHandler(SsoHandler ssoHandler) {
		this.ssoHandler = ssoHandler;
		sdkType = SdkType.SINA;
	}
	
	public void setResultCallback(ResultCallback resultCallback){
		this.resultCallback = resultCallback;
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		ErrorLogger.log(requestCode, resultCode, data);
		if(sdkType == SdkType.SINA){
			if(ssoHandler != null){
				ssoHandler.authorizeCallBack(requestCode, resultCode, data);
			}
		}else{
			if(resultCallback != null){
				resultCallback.onActivityResult(requestCode, resultCode, data);
			}
		}
	}
}
