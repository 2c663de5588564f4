/*
 * Receives the WeChat SDK's callback in the activity that the SDK finds by this class name in the
 * app's wxapi package. onCreate passes the intent to AppActivity.wxApi, which calls onReq or
 * onResp. onResp turns the error code and the static AppActivity.ReqState into a call on
 * AppActivity, then resets ReqState and closes the activity.
 */
package com.garbedor.wre.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.cocos2dx.javascript.AppActivity;

//-------------- 微信登陆返回页面固定此包名的类 WXEntryActivity
public class WXEntryActivity extends Activity implements IWXAPIEventHandler{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands the launching intent to the shared API object, which calls back onReq or onResp on
        // this activity. An exception is printed, and then no callback runs, so the catch
        // finishes the activity.
        try {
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
        Log.d("AD_TAG", "onPayFinish, errCode = ");
        finish();
    }


    @Override
    public void onResp(BaseResp resp) {
        Log.d("AD_TAG", "微信回调"+resp.errCode);
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //发送取消
                Log.e("AD_TAG","发送取消");
                Log.e("AD_TAG","请求被拒绝");
                // With ReqState 0 a cancel reports 4, and any other value reports 2; a denial
                // below likewise reports 5 or 3.
                AppActivity.listener_weiXinResult(AppActivity.ReqState == 0 ? 4 : 2);
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                //发送被拒绝
                Log.e("AD_TAG","请求被拒绝");
                AppActivity.listener_weiXinResult(AppActivity.ReqState == 0 ? 5 : 3);
                break;
            case BaseResp.ErrCode.ERR_OK:
                //发送成功
                if (AppActivity.ReqState==0) {
                    // The cast holds only for an auth response, so ReqState may be 0 only while a
                    // SendAuth request is pending.
                    SendAuth.Resp authResp = (SendAuth.Resp) resp;
                    String code = authResp.code;
                    AppActivity.listener_weiXin(code);
                }
                break;
            // Other error codes are only logged, and AppActivity gets no callback for them.
            default:
                //发送返回
                Log.e("AD_TAG","发送返回");
                break;
        }
        // Reset after every response, in every branch, so the next response is not read against
        // this request's state.
        AppActivity.ReqState=-1;
        finish();
    }
}
