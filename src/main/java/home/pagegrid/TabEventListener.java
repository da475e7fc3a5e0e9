/*
 * Fills a tracking log event for the tab indicator of the paged grid. Each event is marked as
 * repeatable, gets the indicator's batch click view attached and carries a one-entry map whose
 * "stageCode" value comes from the indicator. The indicator is fixed at construction and read on
 * every event.
 */
package home.pagegrid;

import com.alipay.android.phone.home.homegrid.pagegrid.TabIndicator;
import com.alipay.android.phone.torchlog.core.treecontext.LogEvent;
import com.alipay.android.phone.torchlog.core.treecontext.OnEventListener;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;

@MpaasClassInfo(ExportJarName = "unknown",  BundleName = "android-phone-wallet-openplatformhome",  Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TabEventListener implements OnEventListener<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final TabIndicator indicator;

    public TabEventListener(TabIndicator indicator) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{indicator});
            if (code != null) {
                this.indicator = (TabIndicator) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.indicator = indicator;
    }

    @Override
    public void OnEvent(LogEvent<Object> event) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(event, this, redirect, "1", LogEvent.class, void.class).isSupported) {
            return;
        }
        event.setMultiTimes(true);
        event.appendBatchClickView(TabIndicator.access$1000(indicator));
        HashMap<String, String> map = new HashMap<>();
        // A new map is built on each call, so an event never shares its ext params with earlier
        // events. A null stage code is stored as null, since HashMap allows null values.
        map.put("stageCode", TabIndicator.access$1100(indicator));
        event.setExtParam(map);
    }
}
