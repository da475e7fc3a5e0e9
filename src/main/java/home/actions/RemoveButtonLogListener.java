/*
 * An OnEventListener that marks each torchlog event it receives as multi-time. It also attaches
 * the extra parameters built from an AppGridRemoveAppView.
 */
package home.actions;

import com.alipay.android.phone.home.homeheader.AppGridRemoveAppView;
import com.alipay.android.phone.torchlog.core.treecontext.LogEvent;
import com.alipay.android.phone.torchlog.core.treecontext.OnEventListener;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

/**
 * Adds the remove view's log parameters to each log event.
 */
public final class RemoveButtonLogListener implements OnEventListener{

    public static ChangeQuickRedirect changeQuickRedirect;
    public AppGridRemoveAppView removeAppView;

    public RemoveButtonLogListener(AppGridRemoveAppView removeAppView) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{removeAppView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Assigned only when the redirect returns no ConstructorCode; read on every event.
        this.removeAppView = removeAppView;
    }

    @Override
    public final void OnEvent(LogEvent event) {
        if (changeQuickRedirect != null && PatchProxy.proxy(event, this,
            changeQuickRedirect, "1", LogEvent.class, void.class).isSupported) {
            return;
        }
        // Applied to each event the redirect does not take, before the extra params are added.
        event.setMultiTimes(true);
        // buildLogParams is static and takes the view as its argument, so the params reflect the
        // view at event time.
        event.addExtParam(AppGridRemoveAppView.buildLogParams(removeAppView));
    }
}
