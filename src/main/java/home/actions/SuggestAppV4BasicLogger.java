/*
 * Torch log listener that marks each event as repeatable and adds the whole trackParams of one
 * SuggestAppV4View in a single call. The view is set in the constructor and read on every event.
 */
package home.actions;

import com.alipay.android.phone.home.homeheader.SuggestAppV4View;
import com.alipay.android.phone.torchlog.core.treecontext.LogEvent;
import com.alipay.android.phone.torchlog.core.treecontext.OnEventListener;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

import java.util.Objects;

public final class SuggestAppV4BasicLogger implements OnEventListener {
    // Hot-patch redirect; when set, patched code may take over these methods.
    public static ChangeQuickRedirect changeQuickRedirect;
    public SuggestAppV4View suggestView;

    public SuggestAppV4BasicLogger(SuggestAppV4View suggestView) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{suggestView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }

        this.suggestView = suggestView;
    }

    @Override
    public final void OnEvent(LogEvent event) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When the redirect handles the event, neither step below runs.
        if (redirect != null && PatchProxy.proxy(event, this, redirect, "1", LogEvent.class, void.class).isSupported) {
            return;
        }
        SuggestAppV4View suggestView = this.suggestView;
        // A null view fails here with NullPointerException before the event is changed.
        Objects.requireNonNull(suggestView);

        event.setMultiTimes(true);
        // trackParams is read at event time, so a map replaced on the view after construction is
        // still the one logged.
        event.addExtParam(suggestView.trackParams);
    }
}
