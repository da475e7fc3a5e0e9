/*
 * Watches touches on the tab indicator and, when a finger lifts, tells Torch that the visibility
 * of each tab view changed; it never consumes the touch. onTouch() always passes the call to
 * DexAOPEntry, and __onTouch_stub() leads to __onTouch_stub_private(), which does the work. Each
 * entry point first offers the call to PatchProxy through a five-slot argument array.
 */
package home.pagegrid;

import android.view.MotionEvent;
import android.view.View;

import com.alipay.android.phone.home.homegrid.pagegrid.TabIndicator;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.basic.AUTextView;

import java.util.List;
import java.util.Objects;

public final class TabTouchListener implements View.OnTouchListener,
        View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TabIndicator indicator;

    private final boolean __onTouch_stub_private(View view, MotionEvent motionEvent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Slots 0 and 1 hold the view and the event, slots 2 and 3 their parameter types, and
            // slot 4 the boolean return type. Only the final contents of the slots matter, not the
            // order in which they are filled.
            Object[] args = new Object[5];
            args[0] = view;
            args[2] = View.class;
            args[1] = motionEvent;
            args[3] = MotionEvent.class;
            args[4] = boolean.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "2");
            if (result.isSupported) {
                // The redirected result is unboxed, so it must be a non-null Boolean.
                return (Boolean) result.result;
            }
        }
        TabIndicator tabIndicator = this.indicator;
        // A null indicator fails here with a NullPointerException before the action is checked,
        // even for touches that are not lifts.
        Objects.requireNonNull(tabIndicator);
        // Action 1 is MotionEvent.ACTION_UP, so only a lift triggers the visibility updates; down
        // and move events fall straight through to the return.
        if (motionEvent.getAction() == 1) {
            List<AUTextView> list = tabIndicator.tabViews;
            if (list != null) {
                for (AUTextView tabView : list) {
                    Torch.visibilityChanged(tabView);
                }
            }
        }

        // Returning false leaves the touch unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }

    public TabTouchListener(TabIndicator indicator) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{indicator});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.indicator = indicator;
    }

    @Override
    public final boolean __onTouch_stub(View view, MotionEvent motionEvent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = view;
            args[2] = View.class;
            args[1] = motionEvent;
            args[3] = MotionEvent.class;
            args[4] = boolean.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return __onTouch_stub_private(view, motionEvent);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                Object[] args = new Object[5];
                args[0] = view;
                args[2] = View.class;
                args[1] = motionEvent;
                args[3] = MotionEvent.class;
                args[4] = boolean.class;
                PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "3");
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
            }
            // The class is final, so every call that gets past the redirect check reaches
            // DexAOPEntry, and the boolean it returns becomes the touch result.
            return DexAOPEntry.android_view_View_OnTouchListener_onTouch_proxy(TabTouchListener.class, this, view, motionEvent);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchanged, checked or not.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
