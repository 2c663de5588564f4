package org.cocos2dx.javascript;

import android.os.Bundle;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * The game's main activity. It sets up the WeChat API that every wxapi.WXEntryActivity uses, starts a
 * WeChat login for the game script and hands the login code, or the result of a cancelled or denied
 * request, back to it.
 */
public class AppActivity extends Cocos2dxActivity {

    // Each packaging sets the WeChat app id registered for its application id.
    public static final String APP_ID = "wx0000000000000000";

    public static IWXAPI wxApi;
    // 0 while a login is pending, -1 when none is.
    public static int ReqState = -1;

    private static AppActivity app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so the static listeners can reach runOnGLThread; calling them before onCreate has
        // run throws NullPointerException.
        app = this;
        // Every WXEntryActivity reads this static field, so it is only usable once this activity
        // has been created.
        wxApi = WXAPIFactory.createWXAPI(this, APP_ID, true);
        wxApi.registerApp(APP_ID);
    }

    // Called by the game script to log in with WeChat; the reply reaches a wxapi.WXEntryActivity.
    public static void loginWeiXin() {
        // Set before sending, so the reply that WXEntryActivity receives is taken as the answer to
        // this login.
        ReqState = 0;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        wxApi.sendReq(req);
    }

    // Hands WeChat's login code to the game script.
    public static void listener_weiXin(final String code) {
        // The script engine is reached on the GL thread, so the call is posted there, not run on
        // the caller's thread.
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("listener_weiXin(\"" + code + "\");");
            }
        });
    }

    // Tells the game script that a WeChat request ended with no code: 4 when a login was cancelled,
    // 5 when it was denied, 2 and 3 when another request was.
    public static void listener_weiXinResult(final int ret) {
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // ret is an int, so the script reads, for example, listener_weiXinResult(4);.
                Cocos2dxJavascriptJavaBridge.evalString("listener_weiXinResult(" + ret + ");");
            }
        });
    }
}
