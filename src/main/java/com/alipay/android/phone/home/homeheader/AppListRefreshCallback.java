/*
 * Receives the result of the app-list reload that RefreshAppListTask2 starts, and finishes the
 * update on the HomeHeadV2View that the task holds. When the result is the string fromAppCenter
 * and the overseas usual layout is not in effect, it calls notifyUsualView(false) on the view's
 * access$1400 object, if that object exists. In every case it then calls _access$4700 on the view.
 * If $redirectTarget is set and the proxy reports the call as supported, that replaces the
 * method's own body.
 */
package com.alipay.android.phone.home.homeheader;

import android.text.TextUtils;

import com.alipay.android.phone.home.util.Callback;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", Product=":android-phone-wallet-openplatformhome", ExportJarName="unknown", Level="product")
public class AppListRefreshCallback implements Callback {
    public static ChangeQuickRedirect $redirectTarget;
    public final RefreshAppListTask2 task;

    public AppListRefreshCallback(RefreshAppListTask2 refreshAppListTask2) {
        // If a redirect is installed and returns construction code, the task field comes from that
        // code and the argument is ignored.
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{refreshAppListTask2});
            if (code != null) {
                this.task = (RefreshAppListTask2) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.task = refreshAppListTask2;
    }

    @Override // com.alipay.android.phone.home.util.Callback
    public void onResult(Object obj) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (!(redirect != null && PatchProxy.proxy(obj, this, redirect, "1", Object.class, void.class).isSupported)) {
            // The cast expects a String or null. TextUtils.equals treats null as unequal to
            // fromAppCenter, so a null result skips the notify step and goes straight to
            // _access$4700.
            String str = (String) obj;
            HomeLoggerUtils.debug(HomeHeadV2View.access$600(), "refreshAppListData onCallback");
            // The notify step is skipped only when the overseas layout is showing and the
            // oversea-usual config is on. If either of those is false, it runs.
            if (TextUtils.equals(str, "fromAppCenter") && (!this.task.homeView.isShowingOverseasLayout() || !HomeConfig.homeOverseaUsualEnable())) {
                if (!(HomeHeadV2View.access$1400(this.task.homeView) == null)) {
                    HomeHeadV2View.access$1400(this.task.homeView).notifyUsualView(false);
                }
            }
            HomeHeadV2View._access$4700(this.task.homeView);
        }
    }
}
