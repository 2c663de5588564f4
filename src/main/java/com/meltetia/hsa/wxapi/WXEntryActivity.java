/*
 * Receives WeChat SDK callbacks. onCreate passes the launching intent to the shared
 * AppActivity.wxApi, with this activity as the handler. onResp then turns the result into calls on
 * AppActivity's static listeners, choosing by AppActivity.ReqState. Every callback path ends in
 * finish().
 */
package com.meltetia.hsa.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.cocos2dx.javascript.AppActivity;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try{
			// Relies on AppActivity.wxApi being set up already. Any exception here is
			// printed, so no callback follows, and the activity is finished.
			if(!AppActivity.wxApi.handleIntent(getIntent(), this)){
				finish();
			}
		}catch(Exception e){
			e.printStackTrace();
			finish();
		}
	}
	
	
	@Override
	public void onReq(BaseReq baseReq) {
		// Incoming requests are only logged, and then the activity closes without forwarding
		// anything.
		Log.d("AD_TAG", "onPayFinish, errCode = ");
		finish();
	}
	
	@Override
	public void onResp(BaseResp resp) {
		Log.d("AD_TAG", "微信回调"+resp.errCode);
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			// Only ReqState 0 forwards a success, and then the response must be a SendAuth.Resp or
			// the cast throws; any other state drops the success silently.
			if(AppActivity.ReqState == 0)
			{
				SendAuth.Resp sendAuthResp = (SendAuth.Resp)resp;
				String code = sendAuthResp.code;
				AppActivity.listener_weiXin(code);
			}
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			Log.e("AD_TAG", "发送取消");
			Log.e("AD_TAG", "请求被拒绝");
			// Cancel sends 4 for ReqState 0 and 2 for any other value, including -1; denial below
			// likewise sends 5 or 3.
			AppActivity.listener_weiXinResult(AppActivity.ReqState == 0 ? 4 : 2);
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			Log.e("AD_TAG", "请求被拒绝");
			AppActivity.listener_weiXinResult(AppActivity.ReqState == 0 ? 5 : 3);
			break;
		default:
			Log.e("AD_TAG", "发送返回");
			break;
		}
		// This runs after every error code, so ReqState reads -1 until AppActivity sets it again.
		AppActivity.ReqState = -1;	
		finish();
	}
		
}
