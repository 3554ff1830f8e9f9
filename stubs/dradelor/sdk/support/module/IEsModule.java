package dradelor.sdk.support.module;

import android.content.Context;

/**
 * Stand-in for the host SDK's module type (the base app is not rebuilt): the host creates a
 * registered module by its class name, starts it and calls its abilities.
 */
public interface IEsModule {

    void init(Context context);

    void destroy();
}
