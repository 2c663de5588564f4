/*
 * Handles WeChat SDK callbacks. The launching intent goes to AppActivity.wxApi, which calls back
 * onReq or onResp. The response is then reported through AppActivity's static listeners, and the
 * shared AppActivity.ReqState chooses which result code is sent.
 */
package com.calbevik.nn.wxapi;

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
  try{
   // A false return means no callback will follow, so the activity closes at once instead of
   // staying open and empty.
   if(!AppActivity.wxApi.handleIntent(getIntent(), this)){
    finish();
   }
  }catch (Exception e){
   e.printStackTrace();
   finish();
  }
 }

 @Override
 public void onReq(BaseReq baseReq) {
  Log.d("AD_TAG","onPayFinish, errCode = ");
  finish();
 }

 /**
  * 根据返回的值来判断
  *
  */
 @Override
 public void onResp(BaseResp baseResp) {
  Log.d("AD_TAG", "微信回调"+ baseResp.errCode);
  switch (baseResp.errCode) {
   case BaseResp.ErrCode.ERR_USER_CANCEL:
    Log.e("AD_TAG", "发送取消");
    Log.e("AD_TAG", "请求被拒绝");
    // Worked case: with ReqState 0, a cancel reports 4; with any other ReqState it reports 2.
    AppActivity.listener_weiXinResult(AppActivity.ReqState == 0 ? 4 : 2);
    break;
   case BaseResp.ErrCode.ERR_AUTH_DENIED:
    Log.e("AD_TAG", "请求被拒绝");
    AppActivity.listener_weiXinResult(AppActivity.ReqState == 0 ? 5 : 3);
    break;
   case BaseResp.ErrCode.ERR_OK:
      if(AppActivity.ReqState == 0)//判断请求类型
      {
           SendAuth.Resp authResp = (SendAuth.Resp) baseResp;
           String code = authResp.code;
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
