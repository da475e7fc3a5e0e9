/*
 * Log detail listener that onLogAutoSpm attaches to the left container's SPM record. OnEvent adds
 * the bar's full city picker ext info map as extra parameters on the event. That map holds
 * hasAtmos, the city codes, hasWeather, isCity and any weather entry. An Exception while building
 * or adding the map is logged under the bar's tag and not rethrown.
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
public class TeenagerTitleBar$3 implements OnEventListener<Object> {
    public static ChangeQuickRedirect instantRunRedirect;
    public final TeenagerTitleBar this$0;

    public TeenagerTitleBar$3(TeenagerTitleBar this$0) {
        if (instantRunRedirect != null) {
            // A patch-supplied ConstructorCode supplies the outer bar from field value 0 in place
            // of the argument.
            ConstructorCode code = PatchProxy.proxy(instantRunRedirect, "0", new Object[]{this$0});
            if (code != null) {
                this.this$0 = (TeenagerTitleBar) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = this$0;
    }

    @Override
    public void OnEvent(LogEvent<Object> firstEvent) {
        if (instantRunRedirect != null) {
            boolean z = PatchProxy.proxy(firstEvent, this, instantRunRedirect, "1", LogEvent.class, void.class).isSupported;
            if (z) {
                return;
            }
        }
        try {
            // With a null outer bar, nothing is added and the event goes on unchanged.
            if (this.this$0 != null) {
                firstEvent.addExtParam(TeenagerTitleBar.access$000(this.this$0));
            }
        } catch (Exception exception) {
            // Exceptions are swallowed after logging, so a failure here leaves the event without
            // these params rather than breaking the log pipeline.
            HomeLoggerUtils.error("TeenagerTitleBar", exception);
        }
    }
}
