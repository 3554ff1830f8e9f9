/*
 * Drives the registered pointer component through a Host, as the base app would, and checks that
 * each attribute and its matching named function change the same pointer setting: colour, opacity,
 * visibility, position, speed and limits. It also covers how setEventListener depends on the base
 * version, the map that getPointerScreenPosition resolves, the swipe autoScroll sends, and what
 * still reaches the activity once the proxy has no top activity.
 */
package dradelor.sdk.support.pointer;

import static dradelor.sdk.support.pointer.PointerControlViewTest.assertPointerAt;
import static dradelor.sdk.support.pointer.PointerControlViewTest.assertTouch;
import static dradelor.sdk.support.pointer.PointerControlViewTest.drawnPointer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import dradelor.sdk.support.args.EsArray;
import dradelor.sdk.support.args.EsMap;
import dradelor.sdk.support.core.EsProxy;

@RunWith(RobolectricTestRunner.class)
public class PointerControlComponentTest {

    /**
     * The filter the pointer paint is expected to carry for a colour; assertions compare it by
     * equals.
     */
    private static PorterDuffColorFilter tint(int color) {
        return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    @Test
    public void looksFollowAttributesAndFunctions() throws Exception {
        Host host = new Host(Host.OLD_BASE);
        host.attribute("color", "red");
        assertEquals(tint(Color.RED), drawnPointer(host.view).getColorFilter());
        // A colour string that cannot be parsed is expected to leave the previous tint in place.
        host.call("setPointerColor", "not a colour");
        assertEquals(tint(Color.RED), drawnPointer(host.view).getColorFilter());
        host.call("setPointerColor", "#00ff00");
        assertEquals(tint(Color.GREEN), drawnPointer(host.view).getColorFilter());

        // Alpha 127 for opacity 0.5 matches 0.5 * 255 = 127.5 cut to an int.
        host.attribute("opacity", 0.5f);
        assertEquals(127, drawnPointer(host.view).getAlpha());
        // Opacity above 1 is expected to clamp to full alpha 255.
        host.call("setPointerOpacity", 2.0);
        assertEquals(255, drawnPointer(host.view).getAlpha());

        host.attribute("visible", false);
        assertEquals(View.INVISIBLE, host.view.getVisibility());
        host.call("setPointerVisible", true);
        assertEquals(View.VISIBLE, host.view.getVisibility());
    }

    @Test
    public void movementSettingsFollowAttributesAndFunctions() throws Exception {
        Host host = new Host(Host.OLD_BASE);
        int width = host.view.getWidth();
        int height = host.view.getHeight();

        // Position is given as fractions of the view's size: 0.25 of the width, 0.75 of the
        // height.
        host.attribute("position", new EsArray().push(0.25).push(0.75));
        assertPointerAt(host, (int) (0.25f * width), (int) (0.75f * height));
        // Out-of-range fractions are expected to clamp to the edges: 1.4 to the full width, -0.2
        // to 0.
        host.call("setPointerPosition", 1.4, -0.2);
        assertPointerAt(host, width, 0);

        // With speed 2, a drag from x 100 to 95 moves the pointer by -5 * 2 = -10, so from the
        // right edge to width - 10.
        host.attribute("speed", 2f);
        host.send(0, 100, 100);
        host.send(2, 95, 100);
        assertPointerAt(host, width - 10, 0);
        // At speed 0.5 the next move from 95 to 75 is -20 * 0.5 = -10, giving width - 20; the
        // delta runs from the previous event, not from the down.
        host.call("setPointerMoveSpeed", 0.5);
        host.send(2, 75, 100);
        assertPointerAt(host, width - 20, 0);

        // With limit fractions 0.1 and 0.2 first, long moves left and up are expected to stop at
        // 0.1 of the width and 0.2 of the height.
        host.attribute("limit", new EsArray().push(0.1).push(0.2).push(0.0).push(0.0));
        // The second argument is the distance in pixels; 5000 is far enough to reach any limit.
        host.call("handlerDirectionAction", KeyEvent.KEYCODE_DPAD_LEFT, 5000);
        host.call("handlerDirectionAction", KeyEvent.KEYCODE_DPAD_UP, 5000);
        assertPointerAt(host, (int) (0.1f * width), (int) (0.2f * height));
        // The test expects a third value of 0.5 to stop x at width - 0.5 * width, and y to end at
        // 0 even after moving down with a fourth value of 2.0.
        host.call("setPointerLimit", -1.0, 0.0, 0.5, 2.0);
        host.call("handlerDirectionAction", KeyEvent.KEYCODE_DPAD_RIGHT, 5000);
        host.call("handlerDirectionAction", KeyEvent.KEYCODE_DPAD_DOWN, 5000);
        assertPointerAt(host, (int) (width - 0.5f * width), 0);
    }

    @Test
    public void setEventListenerRegistersAgainOnOlderBaseOnly() throws Exception {
        Host host = new Host(Host.OLD_BASE);
        EsProxy.get().setPointerControlEvent(null);
        // On the older base, setEventListener is expected to set the proxy's single listener again
        // after it was cleared; on the newer base it leaves it null.
        host.call("setEventListener");
        assertNotNull(EsProxy.get().getPointerControlEvent());

        EsProxy.get().setPointerControlEvent(null);
        EsProxy.get().setDradeLorVersionCode(Host.NEW_BASE);
        host.call("setEventListener");
        assertNull(EsProxy.get().getPointerControlEvent());
    }

    @Test
    public void screenPositionResolvesPointerXAndY() throws Exception {
        Host host = new Host(Host.OLD_BASE);
        // The resolved EsMap is expected to carry the view's pointer position under the keys x and
        // y.
        EsMap position = (EsMap) host.call("getPointerScreenPosition");
        assertEquals(host.view.getPointerScreenX(), position.getInt("x"));
        assertEquals(host.view.getPointerScreenY(), position.getInt("y"));
    }

    @Test
    public void autoScrollSwipesTopActivityByHeightOverRate() throws Exception {
        Host host = new Host(Host.OLD_BASE);
        float width = host.activity.getResources().getDisplayMetrics().widthPixels;
        float height = host.activity.getResources().getDisplayMetrics().heightPixels;
        List<MotionEvent> touches = host.activity.touches;

        // Direction 20 with rate "4" gives 82 events, a down, 80 between and an up, starting
        // mid-width at 70% of the height and ending a quarter of the height higher.
        host.call("autoScroll", 20, "4");
        assertEquals(82, touches.size());
        assertTouch(touches.get(0), MotionEvent.ACTION_DOWN, width / 2, height * 0.7f);
        assertTouch(touches.get(81), MotionEvent.ACTION_UP, width / 2, height * 0.7f - height / 4);

        // Direction 21 swipes down; both a zero rate and an unparsable one are expected to end a
        // third of the height lower.
        for (String rate : new String[]{"0", "fast"}) {
            touches.clear();
            host.call("autoScroll", 21, rate);
            assertTouch(touches.get(81), MotionEvent.ACTION_UP, width / 2, height * 0.7f + height / 3);
        }
    }

    @Test
    public void withoutTopActivityNothingIsDispatched() throws Exception {
        Host host = new Host(Host.OLD_BASE);
        // The view's own activity stays set while the proxy's top activity is cleared.
        EsProxy.get().setTopActivity(null);
        host.call("autoScroll", 20, "3");
        for (int i = 0; i < 2; i++) {
            host.send(0, 50, 50);
            host.send(1, 50, 50);
        }
        // The test expects 2 touches but no key event; KeyEventUtil drops key presses when there
        // is no top activity.
        assertEquals(2, host.activity.touches.size());
        assertTrue(host.activity.keys.isEmpty());

        // A view that was created but never attached is expected to send no touch for a centre
        // press or a pointer event.
        PointerControlView orphan = host.component.createView(host.activity, null);
        orphan.handlerDirectionAction(KeyEvent.KEYCODE_DPAD_CENTER, 10);
        orphan.parsePointerControlEvent(Host.event(0, 10, 10, "move"));
        assertEquals(2, host.activity.touches.size());
    }
}
