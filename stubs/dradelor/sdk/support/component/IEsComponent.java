package dradelor.sdk.support.component;

import android.content.Context;
import android.view.View;

import dradelor.sdk.support.EsPromise;
import dradelor.sdk.support.args.EsArray;
import dradelor.sdk.support.args.EsMap;

/**
 * Stand-in for the host SDK's component type (the base app is not rebuilt): the host creates a
 * registered component by its class name, asks it for its view and forwards function calls.
 */
public interface IEsComponent<V extends View> {

    V createView(Context context, EsMap props);

    void dispatchFunction(V view, String function, EsArray dataArray, EsPromise promise);

    void destroy(V view);
}
