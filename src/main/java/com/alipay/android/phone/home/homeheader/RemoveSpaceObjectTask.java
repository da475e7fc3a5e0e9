/*
 * A Runnable that clears a space object from a HomeHeadV2View once its target app is present on
 * the home stage. It gets HomeAppManageCPService from ComponentService, asks it for the home Stage
 * and walks the stage's apps. On the first app whose id equals the info's mini target app id, and
 * only if the info is still the same object that access$4900 returns, it sets that value to null
 * through access$4902 and calls access$5000 with false. A missing service, stage or app list ends
 * the task with no change.
 */
package com.alipay.android.phone.home.homeheader;

import android.text.TextUtils;

import com.alipay.android.phone.home.appgroup.SimpleSpaceObjectInfo;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobile.framework.service.ext.openplatform.app.Stage;
import com.alipay.mobile.openplatform.component.api.HomeAppManageCPService;

import java.util.List;

@MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", Product=":android-phone-wallet-openplatformhome", ExportJarName="unknown", Level="product")
public class RemoveSpaceObjectTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * Compared by identity with the view's current value, so an equal but distinct info object
     * never clears it.
     */
    public final SimpleSpaceObjectInfo info;
    public final HomeHeadV2View homeView;

    public RemoveSpaceObjectTask(HomeHeadV2View homeHeadV2View, SimpleSpaceObjectInfo simpleSpaceObjectInfo) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{homeHeadV2View, simpleSpaceObjectInfo});
            if (code != null) {
                this.info = (SimpleSpaceObjectInfo) code.getFieldValue(0);
                this.homeView = (HomeHeadV2View) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.homeView = homeHeadV2View;
        this.info = simpleSpaceObjectInfo;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            ChangeQuickRedirect redirect = $redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // route through the AOP proxy when the Runnable.run aspect is active
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RemoveSpaceObjectTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(RemoveSpaceObjectTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    private void __run_stub_private() {
        // Assigned inside the condition below, so the null check and the loop share one getApps
        // call.
        List<App> apps;
        ChangeQuickRedirect redirect = $redirectTarget;
        if (!(redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported)) {
            // The service may be absent; each link (service, stage, app list) is null-checked
            // before it is used.
            HomeAppManageCPService homeAppManageCPService = ComponentService.get(HomeAppManageCPService.class);
            Stage stage = null;
            if (homeAppManageCPService != null) {
                stage = homeAppManageCPService.getHomeStage();
            }
            if (stage != null && (apps = stage.getApps()) != null) {
                for (App app : apps) {
                    // TextUtils.equals counts two nulls as equal, so an app with no id matches an
                    // info with no target id.
                    if (TextUtils.equals(app.getAppId(), this.info.getMiniTargetAppId()) && this.info == HomeHeadV2View.access$4900(this.homeView)) {
                        // The value is cleared before access$5000 runs, so it is already null
                        // during that call.
                        HomeHeadV2View.access$4902(this.homeView, null);
                        HomeHeadV2View.access$5000(this.homeView, false);
                        // Stops at the first match, so access$5000 runs at most once per task.
                        return;
                    }
                }
            }
        }
    }

    // throws any throwable unchecked from run()
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the original throwable is thrown unchanged, checked or not.
        throw (T) thrown;
    }
}
