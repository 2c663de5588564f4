/*
 * Forwards WeChat SDK callbacks to the game's AppActivity. The launching intent goes through the
 * shared AppActivity.wxApi, which calls onReq or onResp on this activity. onResp turns the error
 * code and AppActivity.ReqState into a result, then resets ReqState to -1. Every path ends by
 * finishing the activity.
 */
package com.ixvotia.thw.wxapi;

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
            // When handleIntent returns false or throws, the activity is finished here so it does
            // not stay open.
            if (!AppActivity.wxApi.handleIntent(getIntent(), this)) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        Log.d("AD_TAG", "onPayFinish, errCode = " );
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d("AD_TAG", "微信回调" + resp.errCode);

        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Log.e("AD_TAG", "请求被拒绝");
                // ReqState 0 gives 5 and any other value gives 3. The cancel case below uses 4 and
                // 2 the same way.
                AppActivity.listener_weiXinResult(AppActivity.ReqState == 0 ? 5 : 3);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Log.e("AD_TAG", "发送取消");
                Log.e("AD_TAG", "请求被拒绝");
                AppActivity.listener_weiXinResult(AppActivity.ReqState == 0 ? 4 : 2);
                break;
            case BaseResp.ErrCode.ERR_OK:
                // Only when ReqState is 0 is the response cast to an auth reply and its code
                // passed on. A success in any other state reports nothing.
                if (AppActivity.ReqState == 0) {
                    String code = ((SendAuth.Resp) resp).code;
                    AppActivity.listener_weiXin(code);
                }
                break;
            default:
                Log.e("AD_TAG", "发送返回");
                break;
        }
        AppActivity.ReqState = -1;

        finish();
    }
}
