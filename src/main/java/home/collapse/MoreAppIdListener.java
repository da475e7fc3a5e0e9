/*
 * Log-event listener for the more-apps holder: each event is marked multi-time and tagged with the
 * app id of the holder's collapseApp under the key appid, after a debug line that also records the
 * current page.
 */
package home.collapse;

import com.alipay.android.phone.home.homegrid.viewholder.HomeMoreViewHolder;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.torchlog.core.treecontext.LogEvent;
import com.alipay.android.phone.torchlog.core.treecontext.OnEventListener;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class MoreAppIdListener implements OnEventListener<Object> {
    public static ChangeQuickRedirect $redirectTarget;
    public final HomeMoreViewHolder holder;

    public MoreAppIdListener(HomeMoreViewHolder holder) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{holder});
            if (code != null) {
                this.holder = (HomeMoreViewHolder) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.holder = holder;
    }

    @Override
    public void OnEvent(LogEvent<Object> event) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(event, this, redirect, "1", LogEvent.class, void.class).isSupported) {
            return;
        }
        event.setMultiTimes(true);
        // This line and the next both dereference collapseApp, so it must be set before any event
        // reaches the listener; the id is read at event time, so a later collapseApp swap shows up
        // in later events.
        HomeLoggerUtils.debug("HomeMoreViewHolder", "showMoreCollapseAnim currentRecentApp.getAppId()=" + this.holder.collapseApp.appId + ",currentPage = " + this.holder.currentPage);
        event.addExtParam("appid", this.holder.collapseApp.appId);
    }
}
