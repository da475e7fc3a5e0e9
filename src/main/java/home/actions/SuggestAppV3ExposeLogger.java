/*
 * Torch log listener that fills each event from one SuggestAppV3View. It lets the event fire
 * repeatedly and attaches the view's app icon as a batch click view. When recommendation info is
 * present it also adds app id, event id, level and button text as extra parameters. The view is
 * captured in the constructor and read again on every event, so the logged values follow the
 * view's current state.
 */
package home.actions;

import com.alipay.android.phone.home.homeheader.SuggestAppV3View;
import com.alipay.android.phone.torchlog.core.treecontext.LogEvent;
import com.alipay.android.phone.torchlog.core.treecontext.OnEventListener;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

import java.util.Objects;

public final class SuggestAppV3ExposeLogger implements OnEventListener {
    // Hot-patch redirect; when set, patched code may take over these methods.
    public static ChangeQuickRedirect changeQuickRedirect;
    public SuggestAppV3View suggestView;

    public SuggestAppV3ExposeLogger(SuggestAppV3View suggestView) {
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
        // A redirect that handles the event replaces all of the population below.
        if (redirect != null && PatchProxy.proxy(event, this, redirect, "1", LogEvent.class, void.class).isSupported) {
            return;
        }
        SuggestAppV3View suggestView = this.suggestView;
        // A null view fails here with NullPointerException before the event is changed.
        Objects.requireNonNull(suggestView);

        event.setMultiTimes(true);
        // The icon is attached even when no recommendation info exists; only the parameters below
        // depend on it.
        event.appendBatchClickView(suggestView.appIcon);
        if (suggestView.recommendAppInfo != null) {
            event.addExtParam("appid", suggestView.recommendAppInfo.getRecAppId());
            // A null event id is logged as an empty string. The other three values are passed
            // exactly as the getters return them.
            event.addExtParam("eventId", suggestView.recommendAppInfo.getEventId() != null ? suggestView.recommendAppInfo.getEventId() : "");
            event.addExtParam("appLevel", suggestView.recommendAppInfo.getRecAppLevel());
            event.addExtParam("buttonMemo", suggestView.recommendAppInfo.getBtnText());
        }
    }
}
