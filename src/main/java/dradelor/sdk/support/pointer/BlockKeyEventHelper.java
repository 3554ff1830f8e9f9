/*
 * Swaps a key event listener on EsProxy through reflection. init looks up
 * setTakeOverKeyEventListener and its listener parameter type, block installs a proxy listener
 * whose dispatchKeyEvent returns true, and unblock clears the listener with null. Both public
 * methods call init first, so either one can be called first.
 */
package dradelor.sdk.support.pointer;

import android.util.Log;

import dradelor.sdk.support.core.EsProxy;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class BlockKeyEventHelper {

    /**
     * Set by init; once it is non-null, later calls skip the method scan.
     */
    private static Method mSetTakeOverMethod;
    private static Class<?> mRealParamsClass;

    private static void init() {
        if (mSetTakeOverMethod != null) {
            return;
        }

        for (Method method : EsProxy.class.getMethods()) {
            if (method.getName().equals("setTakeOverKeyEventListener")) {
                Class<?>[] paramsClass = method.getParameterTypes();

                mSetTakeOverMethod = method;
                mRealParamsClass = paramsClass[0];
                Log.i("i", "block init " + mSetTakeOverMethod);
                Log.i("i", "block init " + mRealParamsClass);
                break;
            }
        }
    }

    public static void block() {
        init();

        Object o = Proxy.newProxyInstance(mRealParamsClass.getClassLoader(), new Class[]{mRealParamsClass}, (proxy, method, args) -> {
            Log.i("i", "block1................ " + method);
            if (method.getName().equals("dispatchKeyEvent")) {
                return true;
            } else if (method.getName().equals("toString")) {
                return "Proxy@" + 123;
            }

            return null;
        });

        try {
            Log.i("i", "block0................ " + o);
            mSetTakeOverMethod.invoke(EsProxy.get(), o);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void unblock() {
        init();

        try {
            Log.i("i", "unblock................");
            // The cast keeps null as a single argument; an uncast null would reach the varargs
            // invoke as a null argument array.
            mSetTakeOverMethod.invoke(EsProxy.get(), (Object) null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
