/*
 * Reacts to home RPC status for the head area, and its config-change method carries only the patch
 * proxy hook. After the home RPC fails or succeeds, it first refreshes the overseas travel entry
 * when that feature is enabled. It then refreshes the head data on failure, or syncs the home
 * config with the two strings on success. The travel parameters are read from the processor fresh
 * on each call.
 */
package com.alipay.android.phone.home.data;

import com.alipay.android.phone.home.homeTopFour.HomeTopFourManager;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.socialcardwidget.service.listener.HomeConfigAllChangeListener;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeRpcStatusListener implements HomeConfigAllChangeListener {
    public static ChangeQuickRedirect patchRedirect;
    public final HeadDataProcessor processor;

    public HomeRpcStatusListener(HeadDataProcessor headDataProcessor) {
        if (patchRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "0", new Object[]{headDataProcessor});
            if (constructorCode != null) {
                this.processor = (HeadDataProcessor) constructorCode.getFieldValue(0);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.processor = headDataProcessor;
    }

    @Override // com.alipay.mobile.socialcardwidget.service.listener.HomeConfigAllChangeListener
    public void onConfigChange(String str, String str2) {
        // With no redirect, config changes are ignored here; HomeConfigChangeListener handles
        // them.
        if (patchRedirect != null) {
            PatchProxy.proxy(new Object[]{str, str2, String.class, String.class, Void.TYPE}, this, patchRedirect, "1");
        }
    }

    public void onHomeRpcFailed() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "2", Void.TYPE).isSupported) {
            // The travel refresh runs before the head-data refresh, using the processor's current
            // travel parameters.
            if (HomeConfig.homeOverseasTravelEnable()) {
                HomeTopFourManager.getInstance().refreshOverseasTravel(HeadDataProcessor.getTravelParam1(this.processor), HeadDataProcessor.getTravelParam2(this.processor));
            }
            // Failure still ends in a head-data refresh, so the head is refreshed whichever way
            // the RPC turns out.
            HeadDataProcessor.refreshHeadData(this.processor);
        }
    }

    public void onHomeRpcSucess(String str, String str2) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{str, str2, String.class, String.class, Void.TYPE}, this, patchRedirect, "3").isSupported) {
            if (HomeConfig.homeOverseasTravelEnable()) {
                HomeTopFourManager.getInstance().refreshOverseasTravel(HeadDataProcessor.getTravelParam1(this.processor), HeadDataProcessor.getTravelParam2(this.processor));
            }
            // The two strings from the RPC result are passed on in the same order.
            HeadDataProcessor.syncHomeConfig(this.processor, str, str2);
        }
    }
}
