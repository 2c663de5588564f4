package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the game and plays one WeChat login: mvn -B -q test -Dtest=WeChatLoginExample
 * [-Dcode=...] [-DerrCode=...] [-Dpackage=...]. What reaches the engine bridge is logged to stdout.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginExample {

    @Test
    public void run() {
        // Sends Log output to stdout, so the script that evalString logs is printed.
        ShadowLog.stream = System.out;
        startGameAndLogin();
        // The defaults are errCode 0 (ERR_OK), a sample code and com.bb.gg. A non-numeric errCode
        // throws NumberFormatException.
        replyToLogin(Integer.parseInt(System.getProperty("errCode", "0")),
                System.getProperty("code", "081sampleCode"), System.getProperty("package", "com.bb.gg"));
    }

    /** Launches the game and starts a WeChat login as the game script does. */
    static void startGameAndLogin() {
        // setup runs onCreate, which creates wxApi; loginWeiXin needs it.
        Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity.loginWeiXin();
    }

    /** Sends WeChat's reply to a login (a SendAuth.Resp) to the package's WXEntryActivity. */
    static Activity replyToLogin(int errCode, String code, String packageName) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        return sendFromWeChat(resp::toBundle, packageName);
    }

    /**
     * Sends a message (a BaseResp's or BaseReq's toBundle) as WeChat does and launches the package's
     * WXEntryActivity with that intent.
     */
    static Activity sendFromWeChat(Consumer<Bundle> message, String packageName) {
        Bundle bundle = new Bundle();
        message.accept(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = packageName;
        args.bundle = bundle;
        args.launchMode = 0;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // Robolectric records the start instead of running it, so the intent is fetched here and
        // the activity is built below.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<Activity> entry = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
            // setup runs onCreate, where the entry handles the intent. The activity is returned so
            // callers can check isFinishing.
            return Robolectric.buildActivity(entry, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("no WXEntryActivity in " + packageName, e);
        }
    }
}
