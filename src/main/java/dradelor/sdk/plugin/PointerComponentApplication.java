/*
 * Registers this plugin's IP address module and pointer control component with EsProxy by class
 * name when the application process starts, so that other plugins or apps can use them.
 */
package dradelor.sdk.plugin;

import android.app.Application;

import dradelor.sdk.support.core.EsProxy;
import dradelor.sdk.support.pointer.EsIPAddressModule;
import dradelor.sdk.support.pointer.PointerControlComponent;

public class PointerComponentApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        //将Module注册到中台，其他插件或者应用可调用其能力
        EsProxy.get().registerModule(new String[]{EsIPAddressModule.class.getName()});

        //将Component注册到中台，其他插件或者应用可使用其功能
        EsProxy.get().registerComponent(new String[]{PointerControlComponent.class.getName()});

        android.os.Process.myPid();
    }
}
