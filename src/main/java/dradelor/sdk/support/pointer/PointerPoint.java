/*
 * Android Point that also carries a timestamp, with a chaining setter for it.
 */
package dradelor.sdk.support.pointer;

import android.graphics.Point;

public class PointerPoint extends Point {

    private long time;

    public long getTime() {
        return time;
    }

    public PointerPoint setTime(long time) {
        this.time = time;
        return this;
    }
}
