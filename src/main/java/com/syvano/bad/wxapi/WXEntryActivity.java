/*
 * Forwards the outcome of a WeChat request to the game's AppActivity. onCreate passes the intent
 * to the shared AppActivity.wxApi, which invokes onReq or onResp on this activity. Each of those
 * finishes the activity. onResp reports a numeric code for cancel or denial, or the login code on
 * success, based on errCode and the static AppActivity.ReqState.
 */
package com.syvano.bad.wxapi;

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

        try
        {
            // handleIntent calls onReq or onResp on this object; if it throws, the error is
            // printed and the screen finished.
            if(!AppActivity.wxApi.handleIntent(getIntent(), this))
            {
                this.finish();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            this.finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.d("AD_TAG", "onPayFinish, errCode = ");
        this.finish();
    }

    // 微信回调会进点这里
    @Override
    public void onResp(BaseResp baseResp)
    {
        Log.d("AD_TAG", "微信回调" + baseResp.errCode);
        switch (baseResp.errCode)
        {
            case BaseResp.ErrCode.ERR_USER_CANCEL:// -2
                Log.e("AD_TAG", "发送取消");
                Log.e("AD_TAG", "请求被拒绝");
                // Trace: ReqState 0 leads to 4, and anything else leads to 2. A denial leads to 5
                // or 3.
                AppActivity.listener_weiXinResult(AppActivity.ReqState == 0 ? 4 : 2);
                break;

            case BaseResp.ErrCode.ERR_AUTH_DENIED:// -4
                Log.e("AD_TAG", "请求被拒绝");
                AppActivity.listener_weiXinResult(AppActivity.ReqState == 0 ? 5 : 3);
                break;

            case BaseResp.ErrCode.ERR_OK:// 0
                if(AppActivity.ReqState == 0)
                {
                    // Assumes a ReqState of 0 means the reply is an authorization reply. Success
                    // under any other state sends no callback at all.
                    SendAuth.Resp authResp=(SendAuth.Resp)baseResp;
                    String code = authResp.code;
                    AppActivity.listener_weiXin(code);
                }
                break;

            default:
                Log.e("AD_TAG", "发送返回");
                break;
        }

        // Clearing ReqState after every reply keeps an old request state from affecting the next
        // one.
        AppActivity.ReqState = -1;

        this.finish();
    }
}
