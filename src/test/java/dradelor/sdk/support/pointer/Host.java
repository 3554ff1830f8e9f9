package dradelor.sdk.support.pointer;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.lang.reflect.Method;
import java.time.Duration;

import dradelor.sdk.support.args.EsArray;
import dradelor.sdk.support.component.EsComponentAttribute;
import dradelor.sdk.support.component.IEsComponent;
import dradelor.sdk.support.core.EsProxy;

/**
 * The host's part in tests: a top activity, the registered component created by its class name,
 * its view on screen, and events and calls handed to it as the base app would.
 */
class Host {

    static final double OLD_BASE = 2.95;
    static final double NEW_BASE = 2.951226;

    final RecordingActivity activity = Robolectric.buildActivity(RecordingActivity.class).setup().get();
    final IEsComponent<PointerControlView> component;
    final PointerControlView view;

    @SuppressWarnings("unchecked")
    Host(double baseVersion) throws Exception {
        EsProxy.get().setPointerControlEvent(null);
        EsProxy.get().getPointerControlEvents().clear();
        EsProxy.get().setTopActivity(activity);
        EsProxy.get().setDradeLorVersionCode(baseVersion);
        String name = EsProxy.get().getRegisteredComponents().iterator().next();
        component = (IEsComponent<PointerControlView>) Class.forName(name).getDeclaredConstructor().newInstance();
        view = component.createView(activity, null);
        activity.setContentView(view);
        idle();
        // Loads the touch path once, so that the tests' quick taps stay within the tap timeouts.
        activity.getWindow().superDispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static JSONObject event(int action, int x, int y, String intent) throws Exception {
        return new JSONObject().put("action", action).put("x", x).put("y", y).put("intent", intent);
    }

    void send(int action, int x, int y) throws Exception {
        send(event(action, x, y, "move"));
    }

    void send(JSONObject event) {
        EsProxy.get().dispatchPointerControlEvent(event);
        idle();
    }

    Object call(String function, Object... args) {
        EsArray array = new EsArray();
        for (Object arg : args) {
            array.push(arg);
        }
        Object[] resolved = new Object[1];
        component.dispatchFunction(view, function, array, value -> resolved[0] = value);
        idle();
        return resolved[0];
    }

    /** Sets an attribute as the host does: through the component's method of that name. */
    void attribute(String name, Object value) throws Exception {
        for (Method method : component.getClass().getMethods()) {
            if (method.getName().equals(name) && method.isAnnotationPresent(EsComponentAttribute.class)) {
                method.invoke(component, view, value);
            }
        }
        idle();
    }
}
