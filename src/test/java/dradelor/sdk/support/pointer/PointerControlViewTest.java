/*
 * Tests the pointer view through a Host: where it starts, how remote events move it, when they
 * turn into taps, back presses, touch drags or wheel scrolls on the activity, when it hides, and
 * how it registers and drops its listener. The static helpers are shared with
 * PointerControlComponentTest: drawnPointer captures the pointer's bitmap draw, assertPointerAt
 * checks the position and assertTouch compares one recorded MotionEvent.
 */
package dradelor.sdk.support.pointer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import dradelor.sdk.support.core.EsProxy;

@RunWith(RobolectricTestRunner.class)
public class PointerControlViewTest {

    /**
     * Intent that turns drag events into touches on the activity instead of wheel scrolls.
     */
    static final String TOUCH_CONTROL = "es_pointer_touch_control";

    /** The paint the view draws its pointer with, at the pointer's position; null when it draws none. */
    static Paint drawnPointer(PointerControlView view) {
        Paint[] drawn = new Paint[1];
        // Only drawBitmap is overridden, so only bitmap draws are caught; the last call's paint is
        // kept and null stays when there is none.
        view.draw(new Canvas() {
            @Override
            public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
                assertEquals(view.getPointerScreenX(), left, 0);
                assertEquals(view.getPointerScreenY(), top, 0);
                drawn[0] = paint;
            }
        });
        return drawn[0];
    }

    static void assertPointerAt(Host host, int x, int y) {
        assertEquals(x, host.view.getPointerScreenX());
        assertEquals(y, host.view.getPointerScreenY());
    }

    static void assertTouch(MotionEvent event, int action, float x, float y) {
        // Actions are compared as strings so a failure shows their names; positions allow 0.01 of
        // rounding.
        assertEquals(MotionEvent.actionToString(action), MotionEvent.actionToString(event.getAction()));
        assertEquals(x, event.getX(), 0.01);
        assertEquals(y, event.getY(), 0.01);
    }

    @Test
    public void viewSitsAtCentreDrawsPointerAndListensOnBothBases() throws Exception {
        // On the newer base the view is expected to register one entry in the keyed listener map
        // and leave the single listener unset.
        Host host = new Host(Host.NEW_BASE);
        int centreX = host.view.getWidth() / 2;
        int centreY = host.view.getHeight() / 2;
        assertTrue(centreX > 0);
        assertPointerAt(host, centreX, centreY);
        assertNotNull(drawnPointer(host.view));
        assertEquals(1, EsProxy.get().getPointerControlEvents().size());
        assertNull(EsProxy.get().getPointerControlEvent());

        // Host's constructor clears the map and the single listener first, so after an older-base
        // view the map stays empty and only the single listener is set.
        new Host(Host.OLD_BASE);
        assertTrue(EsProxy.get().getPointerControlEvents().isEmpty());
        assertNotNull(EsProxy.get().getPointerControlEvent());
    }

    @Test
    public void moveShiftsByDeltaTimesSpeedWithinLimit() throws Exception {
        Host host = new Host(Host.OLD_BASE);
        int x = host.view.getPointerScreenX();
        int y = host.view.getPointerScreenY();
        // Action 0 is down and 2 is move; after a down at 100,100, a move to 110,95 shifts the
        // pointer by +10,-5 at the starting speed.
        host.send(0, 100, 100);
        host.send(2, 110, 95);
        assertPointerAt(host, x + 10, y - 5);
        // A huge delta clamps x to the view's width and y to 0.
        host.send(2, 5000, -5000);
        assertPointerAt(host, host.view.getWidth(), 0);
    }

    @Test
    public void eventsWithoutIntentOrDownDoNotMovePointer() throws Exception {
        Host host = new Host(Host.OLD_BASE);
        int x = host.view.getPointerScreenX();
        int y = host.view.getPointerScreenY();
        // A down without an intent is expected not to move the pointer on the next move, which
        // only sets the reference point; the move after it shifts x by 10.
        host.send(new JSONObject().put("action", 0).put("x", 100).put("y", 100));
        host.send(2, 130, 130);
        assertPointerAt(host, x, y);
        host.send(2, 140, 130);
        assertPointerAt(host, x + 10, y);
    }

    @Test
    public void quickDownUpTapsAtPointer() throws Exception {
        Host host = new Host(Host.OLD_BASE);
        // Action 1 is up; a down and up right away count as a tap, sent as a down and an up touch
        // at the pointer, not at the remote's 50,50.
        host.send(0, 50, 50);
        host.send(1, 50, 50);
        List<MotionEvent> touches = host.activity.touches;
        assertEquals(2, touches.size());
        assertTouch(touches.get(0), MotionEvent.ACTION_DOWN, host.view.getPointerScreenX(), host.view.getPointerScreenY());
        assertTouch(touches.get(1), MotionEvent.ACTION_UP, host.view.getPointerScreenX(), host.view.getPointerScreenY());
    }

    @Test
    public void secondQuickTapSendsBack() throws Exception {
        Host host = new Host(Host.OLD_BASE);
        // The second quick tap is expected to send a back key press, down then up, instead of two
        // more touches.
        for (int i = 0; i < 2; i++) {
            host.send(0, 50, 50);
            host.send(1, 50, 50);
        }
        assertEquals(2, host.activity.touches.size());
        List<KeyEvent> keys = host.activity.keys;
        assertEquals(2, keys.size());
        assertEquals(KeyEvent.KEYCODE_BACK, keys.get(0).getKeyCode());
        assertEquals(KeyEvent.ACTION_DOWN, keys.get(0).getAction());
        assertEquals(KeyEvent.ACTION_UP, keys.get(1).getAction());
    }

    @Test
    public void touchControlDragSendsTouchesAndScalesNormalisedPositions() throws Exception {
        Host host = new Host(Host.OLD_BASE);
        List<MotionEvent> touches = host.activity.touches;
        // An action 21 with this intent and no drag started before is expected to give a lone
        // ACTION_CANCEL at 0,0.
        host.send(Host.event(21, 0, 0, TOUCH_CONTROL));
        assertTouch(touches.get(0), MotionEvent.ACTION_CANCEL, 0, 0);

        int x = host.view.getPointerScreenX();
        int y = host.view.getPointerScreenY();
        // Action 20 starts the drag at 10,10; moving to 30,50 gives a delta of +20,+40 applied
        // from the pointer, and 21 lifts there.
        host.send(Host.event(20, 10, 10, TOUCH_CONTROL));
        host.send(Host.event(20, 30, 50, TOUCH_CONTROL));
        host.send(Host.event(21, 30, 50, TOUCH_CONTROL));
        assertTouch(touches.get(1), MotionEvent.ACTION_DOWN, x, y);
        assertTouch(touches.get(2), MotionEvent.ACTION_MOVE, x + 20, y + 40);
        assertTouch(touches.get(3), MotionEvent.ACTION_UP, x + 20, y + 40);

        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        int height = Resources.getSystem().getDisplayMetrics().heightPixels;
        // With normX and normY, x moves by half the display width per unit and y by three display
        // heights per unit, each cut to int before subtracting: normX 0.5 to 1.0 gives (int)(w *
        // 0.5) - (int)(w * 0.25).
        host.send(Host.event(20, 0, 0, TOUCH_CONTROL).put("normX", 0.5).put("normY", 0.1));
        host.send(Host.event(21, 0, 0, TOUCH_CONTROL).put("normX", 1.0).put("normY", 0.2));
        assertTouch(touches.get(4), MotionEvent.ACTION_DOWN, x, y);
        assertTouch(touches.get(5), MotionEvent.ACTION_UP,
                x + (int) (width * 0.5) - (int) (width * 0.25), y + (int) (height * 3 * 0.2) - (int) (height * 3 * 0.1));
    }

    @Test
    public void otherDragIntentScrollsWithMouseWheel() throws Exception {
        Host host = new Host(Host.OLD_BASE);
        int x = host.view.getPointerScreenX();
        int y = host.view.getPointerScreenY();
        // Any other drag intent, here "scroll", is expected to give no touch but one ACTION_SCROLL
        // generic motion at x, y + 100, with VSCROLL 1 for the 100 pixel drag down.
        host.send(Host.event(20, 10, 10, "scroll"));
        host.send(Host.event(20, 10, 110, "scroll"));
        host.send(Host.event(21, 10, 110, "scroll"));
        assertTrue(host.activity.touches.isEmpty());
        assertEquals(1, host.activity.genericMotions.size());
        MotionEvent scroll = host.activity.genericMotions.get(0);
        assertTouch(scroll, MotionEvent.ACTION_SCROLL, x, y + 100);
        assertEquals(1f, scroll.getAxisValue(MotionEvent.AXIS_VSCROLL), 0.001);
    }

    @Test
    public void pointerHidesFiveSecondsAfterLastInputAndEventShowsIt() throws Exception {
        Host host = new Host(Host.OLD_BASE);
        // The hide timer counts from the last input: after 4 s idle a down restarts it, so the
        // view is still visible at 4999 ms and hidden at 5000 ms.
        Host.idleFor(4000);
        host.send(0, 100, 100);
        Host.idleFor(4999);
        assertEquals(View.VISIBLE, host.view.getVisibility());
        Host.idleFor(1);
        assertEquals(View.INVISIBLE, host.view.getVisibility());
        // Any later event shows it again.
        host.send(2, 100, 100);
        assertEquals(View.VISIBLE, host.view.getVisibility());
    }

    @Test
    public void directionKeysMoveWithinLimitAndCentreTaps() throws Exception {
        Host host = new Host(Host.OLD_BASE);
        int x = host.view.getPointerScreenX();
        // The second argument is the distance in pixels: left by 10, then up far enough to clamp y
        // at 0.
        host.call("handlerDirectionAction", KeyEvent.KEYCODE_DPAD_LEFT, 10);
        host.call("handlerDirectionAction", KeyEvent.KEYCODE_DPAD_UP, 5000);
        assertPointerAt(host, x - 10, 0);
        // Centre is expected to tap at the pointer's position as a down then an up touch.
        host.call("handlerDirectionAction", KeyEvent.KEYCODE_DPAD_CENTER, 10);
        assertTouch(host.activity.touches.get(0), MotionEvent.ACTION_DOWN, x - 10, 0);
        assertTouch(host.activity.touches.get(1), MotionEvent.ACTION_UP, x - 10, 0);
    }

    @Test
    public void detachClearsListenerAndStopsDrawing() throws Exception {
        Host host = new Host(Host.OLD_BASE);
        assertNotNull(EsProxy.get().getPointerControlEvent());
        // Replacing the content view detaches the view, which is expected to clear the single
        // listener and stop the pointer draw.
        host.activity.setContentView(new View(host.activity));
        assertNull(EsProxy.get().getPointerControlEvent());
        assertNull(drawnPointer(host.view));

        Host newer = new Host(Host.NEW_BASE);
        // On the newer base, detaching is expected to remove the view's entry from the keyed map.
        newer.activity.setContentView(new View(newer.activity));
        assertTrue(EsProxy.get().getPointerControlEvents().isEmpty());
    }
}
