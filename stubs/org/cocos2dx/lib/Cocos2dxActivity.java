// Stand-in for the Cocos engine's Cocos2dxActivity, which no registry serves. It keeps only what
// AppActivity calls: there is no GL view here, so runOnGLThread runs the task on the UI thread.
package org.cocos2dx.lib;

import android.app.Activity;

public abstract class Cocos2dxActivity extends Activity {

    public void runOnGLThread(final Runnable runnable) {
        runOnUiThread(runnable);
    }
}
