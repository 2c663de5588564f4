/*
 * Hands WeChat SDK results back to AppActivity. onCreate gives the launch intent to the shared
 * AppActivity.wxApi with this activity as the handler, and the SDK then calls onReq or onResp.
 * onResp uses errCode and the static AppActivity.ReqState to choose a callback on AppActivity,
 * resets ReqState to -1 and finishes the activity.
 */
package com.cyrezo.afd.wxapi;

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
            // handleIntent dispatches the incoming intent to onReq or onResp on this handler. Any
            // exception, including an unset wxApi, is printed and the activity finished.
            if (!AppActivity.wxApi.handleIntent(getIntent(), this)) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }

	}

    /**
     * This handler only closes the activity on a request; the log line is its only other effect.
     */
    @Override
    public void onReq(BaseReq baseReq) {
        Log.d("AD_TAG", "onPayFinish, errCode = ");
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.d("AD_TAG", "微信回调" + baseResp.errCode);
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED://用户拒绝授权
                Log.e("AD_TAG", "请求被拒绝");

                // A denial sends 5 when ReqState is 0, else 3.
                AppActivity.listener_weiXinResult(AppActivity.ReqState == 0 ? 5 : 3);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL://用户取消
                Log.e("AD_TAG", "发送取消");

                Log.e("AD_TAG", "请求被拒绝");

                // A cancel sends 4 when ReqState is 0, else 2, so each case has its own code for
                // state 0 and for other states.
                AppActivity.listener_weiXinResult(AppActivity.ReqState == 0 ? 4 : 2);
                break;
            case BaseResp.ErrCode.ERR_OK://判断是否是微信认证的处理

                if (AppActivity.ReqState == 0) {
                    // Assumes that state 0 means a SendAuth request, so a successful response
                    // carries an auth code; in other states a success sends nothing.
                    SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                    String code = resp.code;
                    AppActivity.listener_weiXin(code);

                }



                break;
            default:

                Log.e("AD_TAG", "发送返回");
                break;
        }

        // Resetting every time keeps a stale ReqState from applying to the next response.
        AppActivity.ReqState = -1;

        finish();
    }






}
