/*
 * Checks under Robolectric that launching AppActivity creates the shared WeChat API, and that
 * starting a login marks one as pending.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void launchSetsUpWeChatApi() {
        // Cleared first because wxApi is static, so an API left by an earlier test cannot make the
        // check pass.
        AppActivity.wxApi = null;
        Robolectric.buildActivity(AppActivity.class).setup();
        assertNotNull(AppActivity.wxApi);
    }

    @Test
    public void loginMarksLoginPending() {
        AppActivity.ReqState = -1;
        WeChatLoginExample.startGameAndLogin();
        assertEquals(0, AppActivity.ReqState);
    }
}
