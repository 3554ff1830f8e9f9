/*
 * Checks under Robolectric that the running application is a PointerComponentApplication and that
 * it registered exactly one module and one component with the proxy, each under its fully
 * qualified class name.
 */
package dradelor.sdk.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;

import dradelor.sdk.support.core.EsProxy;

@RunWith(RobolectricTestRunner.class)
public class PointerComponentApplicationTest {

    @Test
    public void startRegistersModuleAndComponentByClassName() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof PointerComponentApplication);
        // Set equality also fails on any extra entry.
        assertEquals(Set.of("dradelor.sdk.support.pointer.EsIPAddressModule"), EsProxy.get().getRegisteredModules());
        assertEquals(Set.of("dradelor.sdk.support.pointer.PointerControlComponent"), EsProxy.get().getRegisteredComponents());
    }
}
