/*
 * Creates the first registered module by reflection, as the host would, and checks its IP lookup
 * against the machine's own interfaces. The check depends on the answer: an empty one passes only
 * when no interface is up, not loopback and holding an IPv4 address, and a non-empty one must
 * parse as IPv4 and belong to such an interface.
 */
package dradelor.sdk.support.pointer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import dradelor.sdk.support.core.EsProxy;

@RunWith(RobolectricTestRunner.class)
public class EsIPAddressModuleTest {

    @Test
    public void registeredModuleResolvesAddressOfAnUpInterface() throws Exception {
        String name = EsProxy.get().getRegisteredModules().iterator().next();
        EsIPAddressModule module = (EsIPAddressModule) Class.forName(name).getDeclaredConstructor().newInstance();
        module.init(RuntimeEnvironment.getApplication());
        String[] address = new String[1];
        // getIPAddress resolves before it returns, so the one-element array holds the answer once
        // the call ends.
        module.getIPAddress(value -> address[0] = (String) value);

        if (address[0].isEmpty()) {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                boolean usable = networkInterface.isUp() && !networkInterface.isLoopback();
                assertFalse(usable && Collections.list(networkInterface.getInetAddresses()).stream()
                        .anyMatch(a -> a instanceof Inet4Address));
            }
        } else {
            InetAddress inetAddress = InetAddress.getByName(address[0]);
            assertTrue(inetAddress instanceof Inet4Address);
            // getByInetAddress finds the interface that owns the returned address.
            NetworkInterface networkInterface = NetworkInterface.getByInetAddress(inetAddress);
            assertTrue(networkInterface.isUp() && !networkInterface.isLoopback());
        }
        module.destroy();
    }
}
