/*
 * Callback that receives the Android Canvas to draw on.
 */
package ndt.rcode.engine.event;

import android.graphics.Canvas;

public interface DrawListener {
    void onDraw(Canvas cvs);
}
