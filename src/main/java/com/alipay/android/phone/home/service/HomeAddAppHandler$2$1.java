/*
 * The data-gathering half of the add flow started by HomeAddAppHandler$2, which queues it on an IO
 * executor. It reads every input except the progress dialog through the outer instance in this$0:
 * the target id, add type, activity, callback and edit source. It also pulls the stage app list
 * and the recommend models from AppManagerUtils before calling addToHomeInner. run hands exact
 * instances to DexAOPEntry's runnable proxy when bit 2 of DexAOPCenter.sFlag is set. Otherwise
 * run, like __run_stub, calls the private body directly.
 */
package com.alipay.android.phone.home.service;

import com.alipay.android.phone.home.util.AppManagerUtils;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.dialog.AUProgressDialog;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.service.AppManageService;

/**
 * Background step that builds the AddAppModel for the target app and hands it, with the progress
 * dialog, to HomeAddAppHandler.addToHomeInner.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeAddAppHandler$2$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * This field is checked at every entry point; when it is non-null, PatchProxy may take over
     * the call.
     */
    public static ChangeQuickRedirect instantRunRedirect;
    public final HomeAddAppHandler$2 this$0;
    public final AUProgressDialog val$progressDialog;

    public HomeAddAppHandler$2$1(HomeAddAppHandler$2 outer, AUProgressDialog dialog) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            // A hot patch may supply the field values instead.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer, dialog});
            if (code != null) {
                this$0 = (HomeAddAppHandler$2) code.getFieldValue(0);
                val$progressDialog = (AUProgressDialog) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this$0 = outer;
        val$progressDialog = dialog;
    }

    private final void __run_stub_private() {
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "2", void.class).isSupported) {
            return;
        }
        AppManageService appManageService = (AppManageService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(AppManageService.class.getName());
        // Without AppManageService, addToHomeInner is not called at all.
        if (appManageService != null) {
            // The model's last flag is the negation of homeRestrictEditCountEnable, so it is true
            // exactly when that switch is off. canAddAppToHome is evaluated for the same target id
            // and passed as its own argument. The stage app list is converted to strings first.
            HomeAddAppHandler.addToHomeInner(ToolUtils.convertToStrings(AppManagerUtils.getMyAppsFromStage()), new AddAppModel(this$0.val$targetAppId, null, AppManagerUtils.getRecommendModelById(this$0.val$targetAppId), AppManagerUtils.getReplaceRecommendModelById(this$0.val$targetAppId), this$0.val$add_type, !HomeConfig.homeRestrictEditCountEnable()), HomeAddAppHandler.canAddAppToHome(this$0.val$targetAppId), val$progressDialog, this$0.val$activity, this$0.val$callback, this$0.val$editSource);
        }
    }

    @Override
    public void __run_stub() {
        if (instantRunRedirect == null || !PatchProxy.proxy(this, instantRunRedirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public void run() {
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "3", void.class).isSupported) {
            return;
        }
        // Bit 2 of DexAOPCenter.sFlag gates the proxy; when that bit is clear, or for a subclass,
        // the body runs here directly.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == HomeAddAppHandler$2$1.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(HomeAddAppHandler$2$1.class, this);
            return;
        }
        __run_stub_private();
    }
}
