// Stand-in for the Cocos engine's Cocos2dxJavascriptJavaBridge, which no registry serves. No script
// engine runs here: evalString logs the script it is given instead of evaluating it.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    private static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String value) {
        Log.d(TAG, value);
    }
}
