/*
 * Receives WeChat SDK callbacks in a short-lived activity and passes their outcome to static hooks
 * on AppActivity. onCreate hands the intent to AppActivity.wxApi, which calls onReq or onResp, and
 * each path finishes the activity. onResp reads, then resets, the shared static ReqState.
 */
package com.jaldavik.jtrh.wxapi;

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
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            // Hands the launching intent to the SDK, which calls onReq or onResp on this activity.
            // If this throws, the exception is printed and the activity finished; onResp never runs
            // and ReqState keeps its value.
            if (!AppActivity.wxApi.handleIntent(getIntent(), this)) {
                finish();
            }
        }catch (Exception e){
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.d("AD_TAG", "onPayFinish, errCode = " );
        // Incoming requests are not processed; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d("AD_TAG", "微信回调" + resp.errCode);
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if (AppActivity.ReqState == 0 ) {//判断是登陆还是支付
                    // The cast requires a SendAuth.Resp, so ReqState must be 0 only for auth
                    // requests; on success with any other ReqState nothing is reported.
                    final SendAuth.Resp authResp = (SendAuth.Resp) resp;
                    final String wxcode = authResp.code;
                    AppActivity.listener_weiXin(wxcode);
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Log.e("AD_TAG", "发送取消");
                Log.e("AD_TAG", "请求被拒绝");
                // ReqState 0 gives 4, otherwise 2; the denial case below gives 5 or 3 the same
                // way.
                AppActivity.listener_weiXinResult(AppActivity.ReqState == 0 ? 4 : 2);
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Log.e("AD_TAG", "请求被拒绝");
                AppActivity.listener_weiXinResult(AppActivity.ReqState == 0 ? 5 : 3);
                break;
            // Other codes only log and notify no listener.
            default:
                Log.e("AD_TAG", "发送返回");
                break;
        }
        // Reset after each response, so a later callback is not read as auth unless ReqState is
        // set to 0 again.
        AppActivity.ReqState = -1;
        finish();
     }
}
