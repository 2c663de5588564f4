/*
 * Receives WeChat SDK callbacks: onCreate passes the launching intent to the shared
 * AppActivity.wxApi, which dispatches to onReq or onResp here. onResp reads the static
 * AppActivity.ReqState to choose what to report to AppActivity, then resets it. Both handlers
 * finish the activity.
 */
package com.zentelix.etre.wxapi;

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
            // handleIntent dispatches to onReq or onResp; any exception, including a null wxApi,
            // is printed and the activity finished.
            if (!AppActivity.wxApi.handleIntent(getIntent(), this)) {
                // False means nothing was dispatched, so no handler will finish the activity.
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }

    }

    @Override
    public void onReq(BaseReq arg0) {



        Log.d("AD_TAG", "onPayFinish, errCode = ");
        // Requests are only logged, and the activity closes.
        finish();



    }

    @Override
    public void onResp(BaseResp resp) {


        Log.d("AD_TAG", "微信回调" + resp.errCode );

        switch (resp.errCode) {

            case BaseResp.ErrCode.ERR_AUTH_DENIED:


                Log.e("AD_TAG", "请求被拒绝");


                // ReqState 0 reports 5 and any other value reports 3.
                AppActivity.listener_weiXinResult(AppActivity.ReqState == 0 ? 5 : 3);
                break;
            case BaseResp.ErrCode.ERR_OK:
                // Only ReqState 0 treats the response as a SendAuth.Resp and forwards its code;
                // other successes report nothing.
                if (AppActivity.ReqState == 0) {
                    SendAuth.Resp sendResp = (SendAuth.Resp) resp;

                    String codestr = sendResp.code;

                    AppActivity.listener_weiXin(codestr);

                }


                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:


                Log.e("AD_TAG", "发送取消");
                Log.e("AD_TAG", "请求被拒绝");


                // ReqState 0 reports 4 and any other value reports 2.
                AppActivity.listener_weiXinResult(AppActivity.ReqState == 0 ? 4 : 2);
                break;
            default:

                Log.e("AD_TAG", "发送返回");


                break;
        }

        // ReqState is reset after every error code, so a later response is not read with a stale
        // state.
        AppActivity.ReqState = -1;

        finish();



    }
}
