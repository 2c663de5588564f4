/*
 * Runs the WeChat reply cases once for each package that holds a wxapi/WXEntryActivity.java,
 * sending every message through WeChatLoginExample. What reached the game script is read back from
 * the log items that Cocos2dxJavascriptJavaBridge.evalString writes under its tag.
 * AppActivity.ReqState and wxApi are static, so each test first sets the state it needs. It then
 * checks ReqState afterwards and that the entry activity finishes itself.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** The WeChat reply cases, run for every packaging's wxapi.WXEntryActivity. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class WXEntryActivityTest {

    /**
     * Must equal the bridge's log tag, because each script handed to evalString appears as one log
     * item under it.
     */
    private static final String BRIDGE_TAG = "Cocos2dxJavascriptJavaBridge";

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> packages() throws IOException {
        // This is a relative path, so the module root must be the working directory, as it is
        // under Maven.
        Path sources = Paths.get("src/main/java");
        try (Stream<Path> files = Files.walk(sources.resolve("com"))) {
            // Path.endsWith compares whole name elements. For example,
            // src/main/java/com/bb/gg/wxapi/WXEntryActivity.java yields the parameter com.bb.gg.
            return files.filter(f -> f.endsWith(Paths.get("wxapi", "WXEntryActivity.java")))
                    .map(f -> sources.relativize(f.getParent().getParent()).toString().replace(File.separatorChar, '.'))
                    .sorted()
                    .map(name -> new Object[] {name})
                    .collect(Collectors.toList());
        }
    }

    private final String packageName;

    public WXEntryActivityTest(String packageName) {
        this.packageName = packageName;
    }

    private Activity reply(int errCode, String code) {
        return WeChatLoginExample.replyToLogin(errCode, code, packageName);
    }

    @Test
    public void loginCodeReachesGameScript() {
        WeChatLoginExample.startGameAndLogin();
        String code = "code-" + packageName;
        Activity entry = reply(BaseResp.ErrCode.ERR_OK, code);
        List<ShadowLog.LogItem> calls = ShadowLog.getLogsForTag(BRIDGE_TAG);
        // There is exactly one script call, so the code is passed on once and nothing else is sent
        // with it.
        assertEquals(1, calls.size());
        assertEquals("listener_weiXin(\"" + code + "\");", calls.get(0).msg);
        assertEquals(-1, AppActivity.ReqState);
        assertTrue(entry.isFinishing());
    }

    @Test
    public void failedReplyReportsItsResult() {
        // {errCode, ReqState when the reply arrives}; a failed send reaches the script with nothing.
        int[][] replies = {{BaseResp.ErrCode.ERR_USER_CANCEL, 0}, {BaseResp.ErrCode.ERR_AUTH_DENIED, 0},
                {BaseResp.ErrCode.ERR_USER_CANCEL, -1}, {BaseResp.ErrCode.ERR_AUTH_DENIED, -1},
                {BaseResp.ErrCode.ERR_SENT_FAILED, 0}};
        for (int[] r : replies) {
            WeChatLoginExample.startGameAndLogin();
            // Overrides the 0 that startGameAndLogin left, so that one reply arrives with a login
            // pending and another with none.
            AppActivity.ReqState = r[1];
            Activity entry = reply(r[0], "code-" + r[0]);
            assertEquals(-1, AppActivity.ReqState);
            assertTrue(entry.isFinishing());
        }
        // ShadowLog keeps the items from all five loop passes in order. Cancel and deny give 4 and
        // 5 with a login pending, and 2 and 3 with none.
        assertEquals(List.of("listener_weiXinResult(4);", "listener_weiXinResult(5);", "listener_weiXinResult(2);",
                "listener_weiXinResult(3);"), ShadowLog.getLogsForTag(BRIDGE_TAG).stream().map(l -> l.msg)
                .collect(Collectors.toList()));
    }

    @Test
    public void replyWithNoLoginPendingPassesNothingOn() {
        // The game is launched so that wxApi exists, but no login is started.
        Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity.ReqState = -1;
        Activity entry = reply(BaseResp.ErrCode.ERR_OK, "code-" + packageName);
        assertTrue(ShadowLog.getLogsForTag(BRIDGE_TAG).isEmpty());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void replyBeforeGameStartedIsCaught() {
        // With wxApi null, the reply arrives as if AppActivity had never run onCreate.
        AppActivity.wxApi = null;
        AppActivity.ReqState = 0;
        Activity entry = reply(BaseResp.ErrCode.ERR_OK, "code-" + packageName);
        assertTrue(entry.isFinishing());
        // ReqState stays at 0, and nothing reaches the script.
        assertEquals(0, AppActivity.ReqState);
        assertTrue(ShadowLog.getLogsForTag(BRIDGE_TAG).isEmpty());
    }

    @Test
    public void requestFromWeChatIsOnlyLogged() {
        WeChatLoginExample.startGameAndLogin();
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = new WXMediaMessage(new WXTextObject("text-" + packageName));
        // This is a request coming from WeChat, not a reply to the pending login.
        WeChatLoginExample.sendFromWeChat(req::toBundle, packageName);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AD_TAG");
        assertEquals(1, logs.size());
        // The request is logged once under AD_TAG with exactly this text, while the pending login
        // stays at 0.
        assertEquals("onPayFinish, errCode = ", logs.get(0).msg);
        assertTrue(ShadowLog.getLogsForTag(BRIDGE_TAG).isEmpty());
        assertEquals(0, AppActivity.ReqState);
    }
}
