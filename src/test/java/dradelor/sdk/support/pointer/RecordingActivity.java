/*
 * Activity that records every touch, generic motion and key event dispatched to it, so tests can
 * check what the plug-in sent it.
 */
package dradelor.sdk.support.pointer;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/** The host's top activity in tests: it keeps a copy of every event the plug-in sends it. */
public class RecordingActivity extends Activity {

    final List<MotionEvent> touches = new ArrayList<>();
    final List<MotionEvent> genericMotions = new ArrayList<>();
    final List<KeyEvent> keys = new ArrayList<>();

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // MotionEvent.obtain copies the event, so the record does not depend on the caller's
        // instance after dispatch.
        touches.add(MotionEvent.obtain(event));
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        genericMotions.add(MotionEvent.obtain(event));
        return super.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        keys.add(event);
        // Key events are recorded but not passed on, and are reported as handled.
        return true;
    }
}
