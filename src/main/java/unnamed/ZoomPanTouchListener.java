/*
 * Moves and scales the view it is attached to, keeping the last raw finger position and the last
 * finger spacing between events. DOWN starts a drag, and a second finger switches to pinching
 * until the next DOWN. MOVE then either scales by the ratio of the spacings or translates by how
 * far the finger moved on screen.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** One finger drags the touched view; two fingers pinch-scale it. */
public class ZoomPanTouchListener implements View.OnTouchListener {
    /**
     * Raw screen positions are used because the view moves under the finger; view coordinates
     * would shift with each translation.
     */
    private float lastX, lastY, lastSpacing;
    /** Cleared when a second finger comes down, so the finger left after a pinch does not jump the view. */
    private boolean dragging;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                dragging = false;
                lastSpacing = spacing(view, event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    float spacing = spacing(view, event);
                    // Example: spacing going from 100 to 200 doubles both scales; from 200 to 100
                    // halves them.
                    view.setScaleX(view.getScaleX() * spacing / lastSpacing);
                    view.setScaleY(view.getScaleY() * spacing / lastSpacing);
                    lastSpacing = spacing;
                } else if (dragging) {
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                }
                break;
        }
        // Updated after every event, so the next MOVE measures from here and a new DOWN starts
        // without a jump.
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }

    /** The fingers' distance on screen: the event gives it in the view's own, scaled, coordinates. */
    private static float spacing(View view, MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1)) * view.getScaleX();
    }
}
