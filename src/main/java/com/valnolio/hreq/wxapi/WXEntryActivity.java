/*
 * Receives WeChat SDK callbacks: onCreate hands the launching intent to the shared
 * AppActivity.wxApi, which calls onReq or onResp here. onResp maps errCode onto AppActivity's
 * static listeners, reading and then clearing the static AppActivity.ReqState; both callbacks end
 * with finish().
 */
package com.valnolio.hreq.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.cocos2dx.javascript.AppActivity;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// wxApi is static on AppActivity and must be set first; exceptions are logged and the screen closed.
			if (!AppActivity.wxApi.handleIntent(this.getIntent(), this)) {
				// A false return means the intent was not handled, so no callback will come to
				// close the activity.
				finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}
	}

	@Override
	public void onReq(BaseReq req) {
		Log.d("AD_TAG", "onPayFinish, errCode = ");
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d("AD_TAG", "微信回调" + resp.errCode);
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			// ReqState 0 marks a pending login request
			if (AppActivity.ReqState == 0) {
				// The cast relies on ReqState 0 meaning a SendAuth request; its authorization code
				// goes to AppActivity.
				SendAuth.Resp authResp = (SendAuth.Resp) resp;
				String code = authResp.code;
				AppActivity.listener_weiXin(code);
			}
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			Log.e("AD_TAG", "发送取消");
			Log.e("AD_TAG", "请求被拒绝");
			// ReqState 0 gives 4, any other value gives 2; the denial case below picks 5 or 3 the
			// same way.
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
		// Cleared after every outcome, unknown codes included, so a later response cannot match
		// ReqState 0.
		AppActivity.ReqState = -1;
		finish();
	}
}
