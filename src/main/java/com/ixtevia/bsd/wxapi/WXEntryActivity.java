/*
 * Handles callbacks from the WeChat Open SDK: onCreate passes the launching intent to the shared
 * AppActivity.wxApi, which calls onReq or onResp on this activity. onResp reads the static
 * AppActivity.ReqState to choose what to report to AppActivity, then resets it to -1 and finishes
 * the activity.
 */
package com.ixtevia.bsd.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.cocos2dx.javascript.AppActivity;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        try {
            // handleIntent calls back onReq or onResp on this object; an exception is
            // printed, and the activity then finished.
            if (!AppActivity.wxApi.handleIntent(getIntent(), this)) {
                WXEntryActivity.this.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            WXEntryActivity.this.finish();
        }
    }

    /**
     * Incoming requests from WeChat are not processed; the activity only closes.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    	Log.d("AD_TAG", "onPayFinish, errCode = ");
    	WXEntryActivity.this.finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
    	Log.d("AD_TAG", "微信回调" + baseResp.errCode);
    	switch (baseResp.errCode)
		{
			case BaseResp.ErrCode.ERR_OK:
				// Only when ReqState is 0 is the response cast to SendAuth.Resp and its code
				// forwarded; an ERR_OK in any other state reports nothing.
				if (AppActivity.ReqState == 0)
				{
					SendAuth.Resp authResp = (SendAuth.Resp)baseResp;
					String code = authResp.code;

					AppActivity.listener_weiXin(code);
				}

				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				Log.e("AD_TAG", "发送取消");
				// falls through to also log the rejection and report the cancel
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				Log.e("AD_TAG", "请求被拒绝");

				// Both cases share this call, so errCode is tested again: a cancel reports 4 when
				// ReqState is 0 and 2 otherwise, a denial reports 5 or 3, so ERR_AUTH_DENIED with
				// ReqState 1 gives 3.
				AppActivity.listener_weiXinResult(baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL
						? (AppActivity.ReqState == 0 ? 4 : 2) : (AppActivity.ReqState == 0 ? 5 : 3));
				break;
			default:

				Log.e("AD_TAG", "发送返回");

		}

		AppActivity.ReqState = -1;
		WXEntryActivity.this.finish();
    }


}
