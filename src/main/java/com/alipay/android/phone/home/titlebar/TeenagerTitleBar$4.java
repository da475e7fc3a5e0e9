/*
 * Event listener that onLogAutoSpm passes to SpmLogUtil.autoLog for the right item. OnEvent adds
 * only the selected city code map from SpmCityUtil, not the bar's full ext info. It reads no state
 * from the outer bar it keeps.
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
public class TeenagerTitleBar$4 implements OnEventListener {
    public static ChangeQuickRedirect instantRunRedirect;
    public final TeenagerTitleBar this$0;

    public TeenagerTitleBar$4(TeenagerTitleBar this$0) {
        if (instantRunRedirect != null) {
            // When a patch supplies a ConstructorCode, the outer bar comes from its field value 0
            // instead of the argument.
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
    public void OnEvent(LogEvent event) {
        if (instantRunRedirect != null) {
            boolean z = PatchProxy.proxy(event, this, instantRunRedirect, "1", LogEvent.class, void.class).isSupported;
            if (z) {
                return;
            }
        }
        // Unlike the left container's listener, there is no try/catch here: an exception from
        // getSelectCityCode or addExtParam goes to the caller.
        event.addExtParam(SpmCityUtil.getSelectCityCode());
    }
}
