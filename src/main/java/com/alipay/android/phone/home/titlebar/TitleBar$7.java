/*
 * Listens for torchlog LogEvents and adds the minor-protect mode of the currently selected city to
 * each non-null event as an extra parameter. The TitleBar reference is stored but not read by the
 * handler. The constructor and OnEvent both defer to the static patchRedirect when it is set.
 */
package com.alipay.android.phone.home.titlebar;

import com.alipay.android.phone.home.util.SpmCityUtil;
import com.alipay.android.phone.torchlog.core.treecontext.LogEvent;
import com.alipay.android.phone.torchlog.core.treecontext.OnEventListener;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TitleBar$7 implements OnEventListener {
    public static ChangeQuickRedirect patchRedirect;
    public final TitleBar this$0;

    public TitleBar$7(TitleBar titleBar) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // A hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{titleBar});
            if (code != null) {
                this.this$0 = (TitleBar) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = titleBar;
    }

    @Override
    public void OnEvent(LogEvent logEvent) {
        if (patchRedirect == null || !PatchProxy.proxy(logEvent, this, patchRedirect, "1", LogEvent.class, Void.TYPE).isSupported) {
            // Null events are skipped. The city code is fetched again on every event, not cached
            // in this listener.
            if (logEvent != null) {
                logEvent.addExtParam(SpmCityUtil.getMinorProtectMode(SpmCityUtil.getSelectCityCode()));
            }
        }
    }
}
