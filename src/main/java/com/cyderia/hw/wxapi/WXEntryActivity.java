/*
 * Receives WeChat OpenSDK callbacks and forwards their results to the static AppActivity. onCreate
 * hands the launching intent to AppActivity.wxApi, which calls back onReq or onResp here, and both
 * end in finish(). onResp picks what to report from AppActivity.ReqState, then resets it.
 */
package com.cyderia.hw.wxapi;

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
            // Needs AppActivity.wxApi set up first. Any exception is printed, onResp then never
            // runs, and the activity is finished.
            if (!AppActivity.wxApi.handleIntent(this.getIntent(), this)) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }

    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are only logged, and nothing reaches AppActivity.
        Log.d("AD_TAG", "onPayFinish, errCode = ");
        finish();

    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d("AD_TAG", "微信回调" + resp.errCode);
        switch (resp.errCode)
        {
            case BaseResp.ErrCode.ERR_OK:
            {
                // Only ReqState 0 reports success. The cast assumes a SendAuth.Resp, and its code
                // goes to listener_weiXin.
                if (AppActivity.ReqState == 0) {
                    //登录回调
                    SendAuth.Resp sendResp = (SendAuth.Resp) resp;
                    String code = sendResp.code;
                    AppActivity.listener_weiXin(code);
                }
            }
            break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
            {
                //发送取消
                Log.e("AD_TAG", "发送取消");
                // ReqState 0 gives 4, and any other value, including -1, gives 2. Denial below
                // gives 5 or 3 the same way.
                int ret = AppActivity.ReqState == 0 ? 4 : 2;
                Log.e("AD_TAG", "请求被拒绝");
                AppActivity.listener_weiXinResult(ret);
                break;
            }

            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            {
                //发送被拒绝

                int ret = AppActivity.ReqState == 0 ? 5 : 3;
                Log.e("AD_TAG", "请求被拒绝");
                AppActivity.listener_weiXinResult(ret);
                break;
            }
            // Other error codes are only logged, and no listener is called.
            default:
            {
                //发送返回
                Log.e("AD_TAG", "发送返回");
                break;
            }
        }
        // ReqState is reset after every response, so a callback without a fresh ReqState takes the
        // non-zero branches.
        AppActivity.ReqState = -1;
        finish();
    }
}
