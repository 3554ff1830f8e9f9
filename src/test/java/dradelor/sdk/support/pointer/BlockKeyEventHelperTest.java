/*
 * Checks that blocking makes the proxy report every key event as taken, down and up alike, and
 * that unblocking makes it report keys as not taken again.
 */
package dradelor.sdk.support.pointer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dradelor.sdk.support.core.EsProxy;

@RunWith(RobolectricTestRunner.class)
public class BlockKeyEventHelperTest {

    @Test
    public void blockTakesOverEveryKeyAndUnblockReleases() {
        BlockKeyEventHelper.block();
        // Different key codes and actions show that the take-over is not tied to one key.
        assertTrue(EsProxy.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP)));
        assertTrue(EsProxy.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        BlockKeyEventHelper.unblock();
        assertFalse(EsProxy.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP)));
    }
}
