package dradelor.sdk.support.pointer;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

import dradelor.sdk.support.EsPromise;
import dradelor.sdk.support.module.IEsModule;

/**
 * Module registered with the host: other plugins or apps call it for the device's IP address.
 */
public class EsIPAddressModule implements IEsModule {

    @Override
    public void init(Context context) {

    }

    /**
     * Resolves the first IPv4 address of an interface that is up and not loopback, or "" when the
     * device has none.
     */
    public void getIPAddress(EsPromise promise) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address instanceof Inet4Address) {
                        promise.resolve(address.getHostAddress());
                        return;
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        promise.resolve("");
    }

    @Override
    public void destroy() {

    }
}
