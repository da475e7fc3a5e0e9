/*
 * Tags log events with whether the overseas usual-apps style is active. The constructor's view
 * argument goes only to the patch proxy and no field keeps it, so OnEvent depends on global config
 * alone.
 */
package home.usual;

import com.alipay.android.phone.home.usual.GridUsualView;
import com.alipay.android.phone.home.usual.UsualHelper;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.torchlog.core.treecontext.LogEvent;
import com.alipay.android.phone.torchlog.core.treecontext.OnEventListener;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class OverseaEventListener implements OnEventListener<Object> {
    public static ChangeQuickRedirect patchRedirect;

    public OverseaEventListener(GridUsualView gridUsualView) {
        if (patchRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(patchRedirect, "0", new Object[]{gridUsualView});
            if (proxy != null) {
                proxy.afterSuper(this);
            }
        }
    }

    @Override
    public void OnEvent(LogEvent<Object> logEvent) {
        if (patchRedirect == null || !PatchProxy.proxy(logEvent, this, patchRedirect, "1", LogEvent.class, Void.TYPE).isSupported) {
            // When the oversea switch is off, the event is left untouched. When it is on,
            // is_overseas_city is added: "1" if the new style is enabled and "0" otherwise.
            if (HomeConfig.homeOverseaUsualEnable()) {
                logEvent.addExtParam("is_overseas_city", UsualHelper.isOverseaUsualNewStyleEnable() ? "1" : "0");
            }
        }
    }
}
