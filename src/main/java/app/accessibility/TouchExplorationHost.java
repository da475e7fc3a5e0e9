/*
 * Defines the contract for an accessibility delegate that takes touch and scroll input and feeds
 * events into a processing loop. Implementers supply touch handling, scroll dispatch, a
 * suspendable process step, event submission, reset, the two buffers and the traversal keys. The
 * base constructor only seeds defaults for its private fields.
 */
package app.accessibility;

import android.view.MotionEvent;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

import kotlin.coroutines.Continuation;

import app.collection.Buffer;
import app.node.Event;

public abstract class TouchExplorationHost extends androidx.core.view.AccessibilityDelegateCompat {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Field initializers run before the constructor body, so both buffers exist even when the
     * patch path below returns early.
     */
    private Buffer eventsBuffer = new Buffer(0, 1, null);
    private Buffer resultsBuffer = new Buffer(0, 1, null);
    private String traversalAfterKey;
    private String traversalBeforeKey;
    private long timeoutMs;

    public TouchExplorationHost() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode patchProxy = PatchProxy.proxy(changeQuickRedirect, "1");
            // When the patch hook supplies constructor code, the early return skips the defaults
            // below, so both keys stay null and timeoutMs stays zero.
            if (patchProxy != null) {
                patchProxy.afterSuper(this);
                return;
            }
        }
        this.traversalBeforeKey = "android.view.accessibility.extra.EXTRA_DATA_TEST_TRAVERSALBEFORE_VAL";
        this.traversalAfterKey = "android.view.accessibility.extra.EXTRA_DATA_TEST_TRAVERSALAFTER_VAL";
        this.timeoutMs = 100;
    }

    public abstract Object process(Continuation continuation);

    public abstract boolean dispatchScroll(boolean goForward, int value, long movementMs);

    public abstract boolean handleTouch(MotionEvent event);

    public abstract String getTraversalBeforeKey();

    public abstract String getTraversalAfterKey();

    public abstract Buffer getEventsBuffer();

    public abstract Buffer getResultsBuffer();

    public abstract boolean isRunning();

    public abstract void submit(Event accessibilityEvent);

    public abstract void reset();
}
