/*
 * Swaps one home app for another when run. It reads the home list, writes newAppId at every
 * position that held oldAppId, keeps all other ids in order, and saves the result through
 * saveMineApps with editSource api. As in RemoveAppTask, a replaced app with a recommendation is
 * sent as a negative id with reportType 0. When the save returns true and showToast is set, a
 * toast is shown on the top activity.
 */
package com.alipay.android.phone.home.component.api;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.android.phone.home.util.AlipayHomeConstants;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLanguageUtils;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.basic.AUToast;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobile.framework.service.ext.openplatform.modle.ACSaveMineAppParam;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(ExportJarName="unknown",BundleName="android-phone-wallet-openplatformhome",Level="product",Product=":android-phone-wallet-openplatformhome")
public class ReplaceAppTask
implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final String oldAppId;
    public final String newAppId;
    /**
     * The toast is shown only if this is true and saveMineApps returns true.
     */
    public final boolean showToast;
    public final HomeAppManageCPServiceImpl service;

    public ReplaceAppTask(HomeAppManageCPServiceImpl homeAppManageCPServiceImpl, String string, String string2, boolean bl) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Patched constructor code supplies the fields in the order oldAppId, newAppId,
            // showToast, service.
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{homeAppManageCPServiceImpl, string, string2, Boolean.valueOf(bl)});
            if (constructorCode != null) {
                this.oldAppId = (String) constructorCode.getFieldValue(0);
                this.newAppId = (String) constructorCode.getFieldValue(1);
                this.showToast = (Boolean) constructorCode.getFieldValue(2);
                this.service = (HomeAppManageCPServiceImpl) constructorCode.getFieldValue(3);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.service = homeAppManageCPServiceImpl;
        this.oldAppId = string;
        this.newAppId = string2;
        this.showToast = bl;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        int n = 1;
        // The untrimmed home stage list (type 1) is used unless the new market style is on. In
        // that case the list trimmed to the display count (type 0) replaces it, and apps past that
        // count are not in the saved list: with a count of 8, a home list of 10 is saved as 8.
        List<App> list = this.service.getHomeApps(1);
        boolean bl = HomeConfig.appMarketNewStyleEnable();
        if (bl) {
            list = this.service.getHomeApps(0);
        }
        // A null list stops the run without saving or showing a toast.
        if (list == null) {
            HomeLoggerUtils.error("HomeAppManageCPServiceImpl", "onDeleteItem... home app list invalid!!");
            return;
        }
        ArrayList<String> arrayList = new ArrayList<String>();
        ArrayList<String> arrayList2 = new ArrayList<String>();
        for (App app : list) {
            // Example: home [A, B, C] with old B and new D gives [A, D, C]. If B is absent, the
            // list is saved unchanged and D is not added.
            boolean bl3 = TextUtils.equals(app.getAppId(), this.oldAppId);
            if (bl3) {
                // reportType becomes 0 and the old id is sent as a negative id only when the
                // replaced app has a home recommend model or a replace recommendation.
                if (app.getRecommendModel(AlipayHomeConstants.STAGE_CODE_HOME) != null || app.getACReplaceRecommend() != null) {
                    arrayList.add(this.oldAppId);
                    n = 0;
                }
                HomeLoggerUtils.debug("HomeAppManageCPServiceImpl", "replaceApp::find" + this.oldAppId);
                arrayList2.add(this.newAppId);
                continue;
            }
            arrayList2.add(app.getAppId());
        }
        HomeLoggerUtils.debug("HomeAppManageCPServiceImpl", "resultApps::" + arrayList2.toString());
        ACSaveMineAppParam param = new ACSaveMineAppParam();
        param.homeApps = arrayList2;
        param.reportType = n;
        param.negativeAppIds = arrayList;
        param.editSource = "api";
        // The toast needs both a successful save and showToast; with no top activity nothing is
        // shown.
        if (this.service.saveMineApps(param) && this.showToast) {
            Activity activity = AlipayApplication.getInstance().getMicroApplicationContext().getTopActivity().get();
            if (activity != null) {
                AUToast.showToastWithSuper(activity, 0, HomeLanguageUtils.Holder.INSTANCE.getString(activity, 856162451), 0);
            }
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
            // class; otherwise the body runs directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == ReplaceAppTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ReplaceAppTask.class, this);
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
