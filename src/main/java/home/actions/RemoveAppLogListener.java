/*
 * Fills a torchlog LogEvent for the remove-app view. It calls setMultiTimes(true) on the event and
 * adds the parameters that AppGridRemoveAppView.buildLogParams builds for the held view as extra
 * params. The constructor and OnEvent can be skipped by PatchProxy while changeQuickRedirect is
 * set.
 */
package home.actions;

import com.alipay.android.phone.home.homeheader.AppGridRemoveAppView;
import com.alipay.android.phone.torchlog.core.treecontext.LogEvent;
import com.alipay.android.phone.torchlog.core.treecontext.OnEventListener;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

/**
 * RemoveApp 埋点数据填充监听
 */
public final class RemoveAppLogListener implements OnEventListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AppGridRemoveAppView removeAppView;

    public RemoveAppLogListener(AppGridRemoveAppView removeAppView) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{removeAppView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.removeAppView = removeAppView;
    }

    @Override
    public final void OnEvent(LogEvent event) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A supported redirect returns before the event is touched, so neither the flag nor the
        // params are set.
        if (redirect != null && PatchProxy.proxy(event, this, redirect, "1", LogEvent.class, void.class).isSupported) {
            return;
        }
        AppGridRemoveAppView view = this.removeAppView;
        int index = AppGridRemoveAppView.DEFAULT_INDEX;
        // event must be non-null, since it is used without a check.
        event.setMultiTimes(true);
        event.addExtParam(AppGridRemoveAppView.buildLogParams(view));
    }
}
