/*
 * Adds the value of TitleBar.access$400 for the owning TitleBar as an extra parameter to each
 * LogEvent this listener receives. The constructor and OnEvent both defer to the static
 * patchRedirect when it is set.
 */
package com.alipay.android.phone.home.titlebar;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.torchlog.core.treecontext.LogEvent;
import com.alipay.android.phone.torchlog.core.treecontext.OnEventListener;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TitleBar$9 implements OnEventListener<Object> {
    public static ChangeQuickRedirect patchRedirect;
    public final TitleBar this$0;

    public TitleBar$9(TitleBar titleBar) {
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
    public void OnEvent(LogEvent<Object> logEvent) {
        if (patchRedirect == null || !PatchProxy.proxy(logEvent, this, patchRedirect, "1", LogEvent.class, Void.TYPE).isSupported) {
            try {
                // Only this$0 is checked here; logEvent is not. A null event raises a
                // NullPointerException inside the try, and the catch below handles it.
                if (this.this$0 != null) {
                    logEvent.addExtParam(TitleBar.access$400(this.this$0));
                }
            } catch (Exception e) {
                // Any Exception from access$400 or addExtParam is logged under the TitleBarTag tag
                // and swallowed, so OnEvent returns normally and the event goes without the extra
                // parameter.
                HomeLoggerUtils.error("TitleBarTag", e);
            }
        }
    }
}
