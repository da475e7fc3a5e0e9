/*
 * Forwards process foreground and background changes to the rendered card as notifications.
 * UniversalGuidePresenter.onActivityCreate registers an instance with FgBgMonitor, and
 * onActivityDestroy unregisters it. In between, each move posts onBackground or onForeground to
 * the presenter's single view; nothing is sent while the view returns no single view.
 */
package com.ali.user.mobile.universalguide.presenter;

import com.ali.user.mobile.base.util.ADUniversalGuideLog;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.fgbg.FgBgMonitor;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-ADDisplayFoundation", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-ADDisplayFoundation")
public class PageFgBgListener implements FgBgMonitor.FgBgListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Presenter whose view receives the notifications; it is fixed at construction.
     */
    public final UniversalGuidePresenter presenter;

    public PageFgBgListener(UniversalGuidePresenter universalGuidePresenter) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{universalGuidePresenter});
            if (code != null) {
                this.presenter = (UniversalGuidePresenter) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.presenter = universalGuidePresenter;
    }

    @Override
    public void onMoveToBackground(FgBgMonitor.ProcessInfo processInfo) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(processInfo, this, redirect, "1", FgBgMonitor.ProcessInfo.class, void.class).isSupported) {
            return;
        }
        ADUniversalGuideLog.i("UniversalGuidePresenter", "onMoveToBackground");
        // The null check skips the notification when the view has no single view, for example
        // before initData has set one up.
        if (this.presenter.view.getSingleView() != null) {
            this.presenter.view.getSingleView().postnotification("onBackground", null);
        }
    }

    @Override
    public void onMoveToForeground(FgBgMonitor.ProcessInfo processInfo) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(processInfo, this, redirect, "2", FgBgMonitor.ProcessInfo.class, void.class).isSupported) {
            return;
        }
        ADUniversalGuideLog.i("UniversalGuidePresenter", "onMoveToForeground");
        if (this.presenter.view.getSingleView() != null) {
            this.presenter.view.getSingleView().postnotification("onForeground", null);
        }
    }
}
