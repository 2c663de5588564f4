/*
 * Receives the WeChat SDK callback intent and relays its outcome to the static AppActivity.
 * onCreate passes the intent to AppActivity.wxApi, which calls onReq or onResp here; onResp reads
 * the shared AppActivity.ReqState to tell a login reply from other requests. Every path ends in
 * finish().
 */
package com.dravalor.hsd.wxapi;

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
        try {
            // False means the SDK dispatched nothing, so no callback would close the activity; any
            // exception, such as one from a null wxApi, ends it the same way.
            if (!AppActivity.wxApi.handleIntent(getIntent(), this)) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.d("AD_TAG", "onPayFinish, errCode = ");
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d("AD_TAG", "微信回调" + resp.errCode);

        //获取错误码
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:

                if (AppActivity.ReqState == 0) { //登录回调
                    // Relies on ReqState 0 being set only for SendAuth requests; a success under
                    // any other state reports nothing.
                    SendAuth.Resp authResp = (SendAuth.Resp) resp;
                    String code = authResp.code;

                    AppActivity.listener_weiXin(code);
                }
                break;
            default: //其他异常情况

                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        Log.e("AD_TAG", "请求被拒绝");
                        // A denied login (ReqState 0) reports 5, any other denied request 3; error
                        // codes other than denied and cancel are only logged.
                        AppActivity.listener_weiXinResult(AppActivity.ReqState == 0 ? 5 : 3);
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        Log.e("AD_TAG", "发送取消");
                        Log.e("AD_TAG", "请求被拒绝");
                        // A cancelled login reports 4, any other cancelled request 2.
                        AppActivity.listener_weiXinResult(AppActivity.ReqState == 0 ? 4 : 2);
                        break;
                    default:
                        Log.e("AD_TAG", "发送返回");
                        break;
                }
                break;
        }
        //复位请求状态
        AppActivity.ReqState = -1;
        finish();
    }
}
