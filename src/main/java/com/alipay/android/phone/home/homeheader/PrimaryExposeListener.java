/*
 * Exposure listener for the positive container of an AppDelGuideView. On each log event it marks
 * the event as multi-times and adds the guide's app id once guide data has been bound. It keeps a
 * reference to the view rather than the id, so the id is read at event time and follows later
 * setData calls.
 */
package com.alipay.android.phone.home.homeheader;

import com.alipay.android.phone.torchlog.core.treecontext.LogEvent;
import com.alipay.android.phone.torchlog.core.treecontext.OnEventListener;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome",
    ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class PrimaryExposeListener implements OnEventListener<Object> {
    public static ChangeQuickRedirect patchRedirect;
    public final AppDelGuideView guideView;

    public PrimaryExposeListener(AppDelGuideView guideView) {
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0", new Object[]{guideView});
            if (code != null) {
                // The patched constructor path takes the view from the code's first field value
                // instead of the argument.
                this.guideView = (AppDelGuideView) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.guideView = guideView;
    }

    @Override
    public void OnEvent(LogEvent<Object> logEvent) {
        if (patchRedirect != null && PatchProxy.proxy(logEvent, this, patchRedirect, "1", LogEvent.class, void.class).isSupported) {
            return;
        }
        logEvent.setMultiTimes(true);
        if (this.guideView.guideInfo != null) {
            logEvent.addExtParam("appid", this.guideView.guideInfo.getAppId());
        }
    }
}
