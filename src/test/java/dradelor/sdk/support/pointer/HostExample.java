package dradelor.sdk.support.pointer;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dradelor.sdk.support.core.EsProxy;

/**
 * Example: the base app's part, under Robolectric. It runs the component and the module that
 * PointerComponentApplication registered, as the host would, and prints what they give back.
 * Run it with: mvn -q test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() throws Exception {
        Host host = new Host(EsProxy.get().getDradeLorVersionCode());
        PointerControlView view = host.view;
        System.out.println("pointer starts at " + view.getPointerScreenX() + "," + view.getPointerScreenY());

        host.send(0, 100, 100);
        host.send(2, 130, 80);
        host.send(2, 150, 60);
        System.out.println("after moving: " + view.getPointerScreenX() + "," + view.getPointerScreenY());

        host.send(1, 150, 60);
        for (MotionEvent touch : host.activity.touches) {
            System.out.println("activity got " + MotionEvent.actionToString(touch.getAction()) + " at " + touch.getX() + "," + touch.getY());
        }

        System.out.println("getPointerScreenPosition resolved " + host.call("getPointerScreenPosition"));

        String name = EsProxy.get().getRegisteredModules().iterator().next();
        EsIPAddressModule module = (EsIPAddressModule) Class.forName(name).getDeclaredConstructor().newInstance();
        module.init(host.activity);
        module.getIPAddress(address -> System.out.println("IP address: '" + address + "'"));
        module.destroy();
    }
}
