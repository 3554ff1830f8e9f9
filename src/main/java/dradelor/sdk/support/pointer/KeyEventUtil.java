/*
 * Presses a key on the host's top activity by dispatching a down event and then an up event with
 * the given key code.
 */
package dradelor.sdk.support.pointer;

import android.app.Activity;
import android.view.KeyEvent;

import dradelor.sdk.support.core.EsProxy;

/**
 * Sends key presses to the host's top activity.
 */
public class KeyEventUtil {

    public static void sendKeyEvent(int keyCode) {
        Activity activity = EsProxy.get().getTopActivity();
        // With no top activity the press is dropped.
        if (activity == null) {
            return;
        }
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }
}
