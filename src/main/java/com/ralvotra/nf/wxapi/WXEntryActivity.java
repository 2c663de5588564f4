/*
 * Receives WeChat OpenSDK callbacks and reports them to AppActivity through its static members.
 * onCreate hands the launching intent to AppActivity.wxApi, which calls onReq or onResp on this
 * activity. onResp chooses a listener call from the error code and AppActivity.ReqState, then
 * resets ReqState to -1 and finishes.
 */
package com.ralvotra.nf.wxapi;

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

        // handleIntent calls back onReq or onResp on this object; any exception, such as from a
        // null wxApi, is printed and the activity finished.
        try {
            if (!AppActivity.wxApi.handleIntent(this.getIntent(), this)) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * Requests sent from WeChat are only logged, and the activity closes.
     */
    @Override
    public void onReq(BaseReq req) {
        Log.d("AD_TAG", "onPayFinish, errCode = " );
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d("AD_TAG", "微信回调" + resp.errCode );
        switch(resp.errCode) {
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Log.e("AD_TAG", "发送取消" );
                Log.e("AD_TAG", "请求被拒绝" );
                // ReqState 0 gives 4 and any other state gives 2; a denial below gives 5 or 3 the
                // same way.
                AppActivity.listener_weiXinResult(AppActivity.ReqState == 0 ? 4 : 2);
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Log.e("AD_TAG", "请求被拒绝" );
                AppActivity.listener_weiXinResult(AppActivity.ReqState == 0 ? 5 : 3);
                break;
            case BaseResp.ErrCode.ERR_OK:
                switch (AppActivity.ReqState) {
                    case 0:
                        // With ReqState 0 a success is treated as a login reply, so this cast
                        // relies on resp being a SendAuth.Resp.
                        SendAuth.Resp sendResp = (SendAuth.Resp) resp;
                        String code = sendResp.code;

                        // 通知微信登陆返回code
                        AppActivity.listener_weiXin(code);

                        break;
                    default:
                        break;
                }
                break;
            default:
                Log.e("AD_TAG", "发送返回" );
                break;
        }
        // Reset after every response, whatever its code, so the next reply is not matched against
        // a stale state.
        AppActivity.ReqState = -1;
        finish();
    }


}
