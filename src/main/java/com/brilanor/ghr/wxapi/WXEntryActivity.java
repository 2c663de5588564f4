/*
 * Handles the WeChat SDK's reply to a request the game started and reports it through
 * AppActivity's static callbacks. onCreate passes the launching intent to the shared
 * AppActivity.wxApi, which dispatches to onReq or onResp, and both of these close the activity.
 * The static AppActivity.ReqState chooses how a result is reported, and onResp resets it to -1.
 */
package com.brilanor.ghr.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.cocos2dx.javascript.AppActivity;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // If handling the intent throws, onResp is not reached, so ReqState is not reset; the
            // catch finishes the activity.
            if (!AppActivity.wxApi.handleIntent(getIntent(), this)) {
                // When the intent is not handled, no callback runs to close the activity, so it is
                // closed here.
                WXEntryActivity.this.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            WXEntryActivity.this.finish();
        }
    }


    @Override
    public void onReq(BaseReq baseReq) {
        Log.d("AD_TAG", "onPayFinish, errCode = ");
        WXEntryActivity.this.finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.d("AD_TAG", "微信回调" + baseResp.errCode);
        switch (baseResp.errCode) {
            // Success is forwarded only when ReqState is 0; in any other state nothing is
            // reported.
            case ErrCode.ERR_OK:
                // 授权
                if (AppActivity.ReqState == 0) {
                    // 使用微信授权
                    String code = ((SendAuth.Resp) baseResp).code;
                    AppActivity.listener_weiXin(code);
                }
                break;
            case ErrCode.ERR_USER_CANCEL:
                // 发送取消
                Log.e("AD_TAG", "发送取消");
                Log.e("AD_TAG", "请求被拒绝");
                // Cancel reports 4 when ReqState is 0 and 2 otherwise, so ReqState 1 gives 2; the
                // denial case below uses 5 and 3 the same way.
                AppActivity.listener_weiXinResult(AppActivity.ReqState == 0 ? 4 : 2);
                break;
            case ErrCode.ERR_AUTH_DENIED:
                // 发送被拒绝
                Log.e("AD_TAG", "请求被拒绝");
                AppActivity.listener_weiXinResult(AppActivity.ReqState == 0 ? 5 : 3);
                break;
            // These outcomes are only logged, so no listener hears of them.
            case ErrCode.ERR_UNSUPPORT:
            case ErrCode.ERR_BAN:
            default:
                // 发送返回
                Log.e("AD_TAG", "发送返回");
                break;
        }
        // This reset runs after every branch, each of which reads ReqState first.
        AppActivity.ReqState = -1;
        WXEntryActivity.this.finish();
    }
}
