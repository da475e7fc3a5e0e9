/*
 * Runs on the IO executor picked by HomeAddAppHandler$3 and starts the add-to-home flow for one
 * suggested app. Through this$0 it reads the target app id, suggestion info, toast flag, activity,
 * callback and event id. It builds an AddAppModel for that app and passes everything to
 * HomeAddAppHandler.addToHomeForAppSug, together with the progress dialog the outer task already
 * showed. If AppManageService cannot be found, the body calls nothing further.
 */
package com.alipay.android.phone.home.service;

import com.alipay.android.phone.home.data.model.HRecommendAppV2Info;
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

import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeAddAppHandler$3$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final HomeAddAppHandler$3 this$0;
    /**
     * Shown by the outer task before this one was queued. Here it is only forwarded, never
     * dismissed.
     */
    public final AUProgressDialog val$progressDialog;

    public HomeAddAppHandler$3$1(HomeAddAppHandler$3 outer, AUProgressDialog progressDialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer, progressDialog});
            if (code != null) {
                this.this$0 = (HomeAddAppHandler$3) code.getFieldValue(0);
                this.val$progressDialog = (AUProgressDialog) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = outer;
        this.val$progressDialog = progressDialog;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The service lookup is the only guard: a null service skips the whole add flow, with no
        // callback and no log.
        AppManageService appManageService = (AppManageService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(AppManageService.class.getName());
        if (appManageService != null) {
            // The current my-app list from AppManagerUtils, turned into plain strings by ToolUtils
            // before it reaches addToHomeForAppSug.
            List<String> convertToStrings = ToolUtils.convertToStrings(AppManagerUtils.getMyAppsFromStage());
            // Built with ADD_TYPE.NOTICE, null in the second slot, and the recommend and
            // replace-recommend models looked up for the target id. The final flag is true only
            // when HomeConfig.homeRestrictEditCountEnable() returns false.
            AddAppModel addAppModel = new AddAppModel(this.this$0.val$targetAppId, null, AppManagerUtils.getRecommendModelById(this.this$0.val$targetAppId), AppManagerUtils.getReplaceRecommendModelById(this.this$0.val$targetAppId), AddAppModel.ADD_TYPE.NOTICE, !HomeConfig.homeRestrictEditCountEnable());
            boolean sortOnDesktop = HomeAddAppHandler.canAddAppToHome(this.this$0.val$targetAppId);
            HRecommendAppV2Info sugInfo = this.this$0.val$mSugInfo;
            // Desktop sort is on when the suggestion info asks for it or when canAddAppToHome returns
            // true for the target app. A null sugInfo leaves only the latter, because && binds
            // tighter than ||.
            HomeAddAppHandler.addToHomeForAppSug(convertToStrings, addAppModel, sugInfo != null && sugInfo.isDesktopSort() || sortOnDesktop, this.val$progressDialog, this.this$0.val$isShowToast, this.this$0.val$activity, this.this$0.val$callback, this.this$0.val$eventId, this.this$0.val$mSugInfo);
        }
    }

    /**
     * Entry point of the Runnable_run__stub interface. After the patch check it runs the same body
     * as run(), without testing the DexAOP flag.
     */
    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Bit 2 of DexAOPCenter.sFlag sends the call through DexAOPEntry's run proxy, but only
            // for this exact class. A subclass instance falls through to __run_stub_private
            // directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == HomeAddAppHandler$3$1.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(HomeAddAppHandler$3$1.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
