package dradelor.sdk.support.core;

import android.app.Activity;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the base app's EsProxy (the host program that loads this plug-in; not rebuilt).
 * It keeps what the host keeps: the registered class names, the top activity, the base version
 * and the listeners that the plug-in hands it. The host's part delivers pointer and key events
 * through it.
 */
public class EsProxy {

    public interface PointerControlEventListener {
        void onPointerControlEvent(Object data);
    }

    public interface TakeOverKeyEventListener {
        boolean dispatchKeyEvent(KeyEvent event);
    }

    private static final EsProxy INSTANCE = new EsProxy();

    private final Set<String> modules = new LinkedHashSet<>();
    private final Set<String> components = new LinkedHashSet<>();
    private final Map<String, PointerControlEventListener> pointerControlEvents = new LinkedHashMap<>();
    private PointerControlEventListener pointerControlEvent;
    private TakeOverKeyEventListener takeOverKeyEventListener;
    private Activity topActivity;
    private double dradeLorVersionCode = 2.951226;

    public static EsProxy get() {
        return INSTANCE;
    }

    public void registerModule(String[] classNames) {
        Collections.addAll(modules, classNames);
    }

    public void registerComponent(String[] classNames) {
        Collections.addAll(components, classNames);
    }

    public Set<String> getRegisteredModules() {
        return modules;
    }

    public Set<String> getRegisteredComponents() {
        return components;
    }

    public Activity getTopActivity() {
        return topActivity;
    }

    public void setTopActivity(Activity activity) {
        topActivity = activity;
    }

    public double getDradeLorVersionCode() {
        return dradeLorVersionCode;
    }

    public void setDradeLorVersionCode(double versionCode) {
        dradeLorVersionCode = versionCode;
    }

    public void addPointerControlEvent(String uuid, PointerControlEventListener listener) {
        pointerControlEvents.put(uuid, listener);
    }

    public void removePointerControlEvent(String uuid) {
        pointerControlEvents.remove(uuid);
    }

    public void setPointerControlEvent(PointerControlEventListener listener) {
        pointerControlEvent = listener;
    }

    public PointerControlEventListener getPointerControlEvent() {
        return pointerControlEvent;
    }

    public Map<String, PointerControlEventListener> getPointerControlEvents() {
        return pointerControlEvents;
    }

    public void setTakeOverKeyEventListener(TakeOverKeyEventListener listener) {
        takeOverKeyEventListener = listener;
    }

    /** Hands a remote's pointer event to the set listener and to every added one. */
    public void dispatchPointerControlEvent(Object data) {
        if (pointerControlEvent != null) {
            pointerControlEvent.onPointerControlEvent(data);
        }
        for (PointerControlEventListener listener : new ArrayList<>(pointerControlEvents.values())) {
            listener.onPointerControlEvent(data);
        }
    }

    /** Passes a key event through the take-over listener; true when it took the key. */
    public boolean dispatchKeyEvent(KeyEvent event) {
        return takeOverKeyEventListener != null && takeOverKeyEventListener.dispatchKeyEvent(event);
    }
}
