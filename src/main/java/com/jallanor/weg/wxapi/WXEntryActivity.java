/*
 * Receives WeChat OpenSDK callbacks in a short-lived activity and passes the outcome to static
 * members of AppActivity. onCreate hands the intent to AppActivity.wxApi with itself as handler,
 * and the SDK then calls onReq or onResp, both of which finish the activity. onResp uses the
 * shared AppActivity.ReqState to choose the listener and result code, then clears it.
 */
package com.jallanor.weg.wxapi;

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
            // Routes the intent to onReq or onResp. Any exception, including a null wxApi, is
            // printed and the screen finished.
            if (!AppActivity.wxApi.handleIntent(getIntent(), this)) {
                // False means no callback will run to close the screen.
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    /**
     * Wechat sent request will go here
     */

    public void onReq(BaseReq baseReq) {
        Log.d("AD_TAG", "onPayFinish, errCode = ");
        finish();
    }

    @Override
    /**
     * Handle the response from wechat
     */
    public void onResp(BaseResp resp) {
        Log.d("AD_TAG", "微信回调"+resp.errCode);
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // Other ReqState values call no listener. The cast is unchecked, so with 0 the
                // response must be a SendAuth.Resp.
                if (AppActivity.ReqState == 0) {
                    //Authorized certification, Wechat login.
                    SendAuth.Resp sendResp = (SendAuth.Resp) resp;
                    final String code = sendResp.code;

                    AppActivity.listener_weiXin(code);
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Log.e("AD_TAG", "发送取消");
                Log.e("AD_TAG", "请求被拒绝");
                // ReqState 0 reports 4; any other value, e.g. -1, reports 2.
                AppActivity.listener_weiXinResult(AppActivity.ReqState == 0 ? 4 : 2);
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Log.e("AD_TAG", "请求被拒绝");
                // 5 for ReqState 0, else 3.
                AppActivity.listener_weiXinResult(AppActivity.ReqState == 0 ? 5 : 3);
                break;
            default:
                Log.e("AD_TAG", "发送返回");
                break;
        }
        // Cleared after every code, so a stray later success is ignored and a stray cancel reports
        // 2.
        AppActivity.ReqState = -1;
        finish();
    }

}
