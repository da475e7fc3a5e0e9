/*
 * Removes one app from the home list when run. It reads the full home list from
 * HomeAppManageCPServiceImpl, keeps every other app id in order and saves that list back through
 * saveMineApps with editSource api. If the removed app carries a recommendation, its id is also
 * sent as a negative id and reportType drops to 0. Any exception during the run is logged and
 * swallowed.
 */
package com.alipay.android.phone.home.component.api;

import android.text.TextUtils;

import com.alipay.android.phone.home.util.AlipayHomeConstants;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobile.framework.service.ext.openplatform.modle.ACSaveMineAppParam;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(ExportJarName="unknown",BundleName="android-phone-wallet-openplatformhome",Level="product",Product=":android-phone-wallet-openplatformhome")
public class RemoveAppTask
implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Id to remove; every occurrence in the home list is dropped.
     */
    public final String appId;
    public final HomeAppManageCPServiceImpl service;

    public RemoveAppTask(HomeAppManageCPServiceImpl homeAppManageCPServiceImpl, String string) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{homeAppManageCPServiceImpl, string});
            if (constructorCode != null) {
                this.appId = (String) constructorCode.getFieldValue(0);
                this.service = (HomeAppManageCPServiceImpl) constructorCode.getFieldValue(1);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.service = homeAppManageCPServiceImpl;
        this.appId = string;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        try {
            HomeAppManageCPServiceImpl homeAppManageCPServiceImpl = this.service;
            // reportType starts at 1 and becomes 0 only when a matching app has a recommend model
            // for the home stage or a replace recommendation.
            int n = 1;
            // Type 1 reads the untrimmed home stage list, so apps past the display count stay in
            // the saved list.
            List<App> list = homeAppManageCPServiceImpl.getHomeApps(1);
            if (list == null) {
                HomeLoggerUtils.error("HomeAppManageCPServiceImpl", "removeApp... home app list invalid!!");
                return;
            }
            ArrayList<String> arrayList = new ArrayList<String>();
            ArrayList<String> arrayList2 = new ArrayList<String>();
            for (App app : list) {
                // Null apps and empty ids are left out of the saved list.
                if (app == null || TextUtils.isEmpty(app.getAppId())) {
                    HomeLoggerUtils.warn("HomeAppManageCPServiceImpl", "item == null");
                    continue;
                }
                boolean bl = TextUtils.equals(app.getAppId(), this.appId);
                if (!bl) {
                    arrayList2.add(app.getAppId());
                    continue;
                }
                if (app.getRecommendModel(AlipayHomeConstants.STAGE_CODE_HOME) != null || app.getACReplaceRecommend() != null) {
                    arrayList.add(this.appId);
                    n = 0;
                }
                HomeLoggerUtils.debug("HomeAppManageCPServiceImpl", "removeApp::find" + this.appId);
            }
            HomeLoggerUtils.debug("HomeAppManageCPServiceImpl", "removeApp::" + arrayList2);
            // If the id was not found, the saved list is the whole home list minus null and empty
            // entries, with no negative ids. saveMineApps then sends the empty negative list as
            // null.
            ACSaveMineAppParam param = new ACSaveMineAppParam();
            param.homeApps = arrayList2;
            param.reportType = n;
            param.negativeAppIds = arrayList;
            param.editSource = "api";
            // The boolean result of the save is not used.
            this.service.saveMineApps(param);
            return;
        }
        catch (Exception exception) {
            HomeLoggerUtils.error("HomeAppManageCPServiceImpl", exception);
            return;
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        this.__run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Bit 2 of DexAOPCenter.sFlag hands the run to DexAOPEntry, but only for this exact
            // class.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RemoveAppTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(RemoveAppTask.class, this);
                return;
            }
            this.__run_stub_private();
        }
        catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked throwable from the AOP hooks without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
