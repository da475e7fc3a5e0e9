package home.actions;

import com.alipay.android.phone.home.homeheader.SuggestAppV4View;
import com.alipay.android.phone.torchlog.core.treecontext.LogEvent;
import com.alipay.android.phone.torchlog.core.treecontext.OnEventListener;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

/**
 * Listener that tags each log event from the suggestion view with that view's extra parameters.
 */
public final class SuggestLogEventListenerB implements OnEventListener {
    public static ChangeQuickRedirect redirectTarget;
    public SuggestAppV4View suggestView;

    public SuggestLogEventListenerB(SuggestAppV4View view) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.suggestView = view;
    }

    @Override // com.alipay.android.phone.torchlog.core.treecontext.OnEventListener
    public final void OnEvent(LogEvent event) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(event, this, redirect, "1", LogEvent.class, void.class).isSupported) {
            return;
        }
        // suggestView must be non-null when an event arrives. A null view fails at view.trackParams.
        SuggestAppV4View view = this.suggestView;
        // Marks the event as repeatable, then attaches trackParams as read at event time, not at
        // construction.
        event.setMultiTimes(true);
        event.addExtParam(view.trackParams);
    }
}
