/*
 * Saves the user's home app list after an add and then refreshes home state. The save runs only if
 * AppManageService is found and the new home list contains the target app. In that case it may
 * clear the time-limited app, derives a report type and negative app ids from recommendation data,
 * and sends an ACSaveMineAppParam to HomeAppManageCPService. It then asks OpenPlatformHomeService
 * either to verify tags or to refresh home data. run() hands execution to the DexAOP proxy when
 * that is enabled; otherwise run() and __run_stub both reach the same private body.
 */
package com.alipay.android.phone.home.service;

import android.text.TextUtils;

import com.alipay.android.phone.home.data.model.BaseGridItemModel;
import com.alipay.android.phone.home.util.HomeUtilHelper;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobile.framework.service.ext.openplatform.modle.ACSaveMineAppCallBack;
import com.alipay.mobile.framework.service.ext.openplatform.modle.ACSaveMineAppParam;
import com.alipay.mobile.framework.service.ext.openplatform.service.AppManageService;
import com.alipay.mobile.framework.service.ext.openplatform.service.OpenPlatformHomeService;
import com.alipay.mobile.openplatform.component.api.HomeAppManageCPService;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页添加应用
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeAddAppHandler$9 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Shared hot-patch hook; when it is null, every method runs its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    public final ACSaveMineAppCallBack val$acSaveMineAppCallBack;
    public final AddAppModel val$addAppModel;
    public final BaseGridItemModel val$beReplacedApp;
    public final String val$editSource;
    public final String val$eventId;
    public final List val$homeApps;
    public final boolean val$isAddToHome;

    public HomeAddAppHandler$9(List list, AddAppModel addAppModel, BaseGridItemModel baseGridItemModel, ACSaveMineAppCallBack aCSaveMineAppCallBack, String str, String str2, boolean z) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{list, addAppModel, baseGridItemModel, aCSaveMineAppCallBack, str, str2, Boolean.valueOf(z)});
            if (proxy != null) {
                this.val$acSaveMineAppCallBack = (ACSaveMineAppCallBack) proxy.getFieldValue(0);
                this.val$addAppModel = (AddAppModel) proxy.getFieldValue(1);
                this.val$beReplacedApp = (BaseGridItemModel) proxy.getFieldValue(2);
                this.val$editSource = (String) proxy.getFieldValue(3);
                this.val$eventId = (String) proxy.getFieldValue(4);
                this.val$homeApps = (List) proxy.getFieldValue(5);
                this.val$isAddToHome = ((Boolean) proxy.getFieldValue(6)).booleanValue();
                proxy.afterSuper(this);
                return;
            }
        }
        this.val$homeApps = list;
        this.val$addAppModel = addAppModel;
        this.val$beReplacedApp = baseGridItemModel;
        this.val$acSaveMineAppCallBack = aCSaveMineAppCallBack;
        this.val$editSource = str;
        this.val$eventId = str2;
        this.val$isAddToHome = z;
    }

    /**
     * Holds the real work. Every captured value is fixed at construction, so running this object
     * twice repeats the same save.
     */
    private void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            AppManageService appManageService = (AppManageService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(AppManageService.class.getName());
            // Nothing is saved or refreshed unless the service exists and targetAppId is already
            // in the new home list.
            if (appManageService != null && this.val$homeApps.contains(this.val$addAppModel.targetAppId)) {
                if (TextUtils.equals(this.val$addAppModel.targetAppId, this.val$addAppModel.timeLimitAppId)) {
                    appManageService.clearTimeLimitApp();
                }
                // negativeAppIds starts empty and receives at most one id, that of the replaced
                // app.
                List arrayList = new ArrayList();
                int reportType;
                // The base report type depends only on the add type; either branch may still be
                // overridden to 0 below.
                if (this.val$addAppModel.addType == AddAppModel.ADD_TYPE.NEW_USER) {
                    reportType = HomeAddAppHandler.REPORT_NEW_USER.intValue();
                } else {
                    reportType = HomeAddAppHandler.REPORT_NORMAL.intValue();
                }
                // Example: an added app with neither recommendation field that replaces an app
                // carrying replaceRecommend puts the replaced app's id into negativeAppIds and
                // sets reportType to 0. An added app with either field set also gets 0, but no
                // negative id.
                if (this.val$addAppModel.recommendModel == null && this.val$addAppModel.replaceRecommend == null) {
                    if (this.val$beReplacedApp != null && (this.val$beReplacedApp.recommendModel != null || this.val$beReplacedApp.replaceRecommend != null)) {
                        arrayList.add(this.val$beReplacedApp.appId);
                        reportType = 0;
                    }
                } else {
                    reportType = 0;
                }
                ACSaveMineAppParam aCSaveMineAppParam = new ACSaveMineAppParam();
                // ArrayList's copy constructor gives the param its own list, so later changes to
                // the captured list do not reorder what is saved.
                aCSaveMineAppParam.homeApps = new ArrayList(this.val$homeApps);
                aCSaveMineAppParam.reportType = reportType;
                aCSaveMineAppParam.mergeMinicore = "";
                aCSaveMineAppParam.negativeAppIds = arrayList;
                aCSaveMineAppParam.callBack = this.val$acSaveMineAppCallBack;
                aCSaveMineAppParam.editSource = this.val$editSource;
                aCSaveMineAppParam.eventId = this.val$eventId;
                // For the "eventDialog" source, the captured eventId is replaced by the text held
                // in the HomeUtilHelper singleton.
                if ("eventDialog".equals(aCSaveMineAppParam.editSource)) {
                    aCSaveMineAppParam.eventId = HomeUtilHelper.InstanceHolder.instance.text;
                }
                HomeAppManageCPService homeAppManageCPService = ComponentService.get(HomeAppManageCPService.class);
                // If the component service is absent, the save is skipped but the home service
                // step below still runs.
                if (homeAppManageCPService != null) {
                    homeAppManageCPService.saveMineApps(aCSaveMineAppParam);
                }
                OpenPlatformHomeService openPlatformHomeService = (OpenPlatformHomeService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(OpenPlatformHomeService.class.getName());
                if (openPlatformHomeService == null) {
                    return;
                }
                // An add to home verifies app tags after the save; any other case refreshes home
                // data with the list and argument 1.
                if (this.val$isAddToHome) {
                    openPlatformHomeService.verifyHomeAppTagAfterSave(this.val$homeApps);
                } else {
                    openPlatformHomeService.refreshHomeData(this.val$homeApps, 1);
                }
            }
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Patch id "1" can take over this entry point. Unlike run(), it never goes through DexAOP.
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
            return;
        }
        // 开启 DexAOP 时交由其代理执行
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == HomeAddAppHandler$9.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(HomeAddAppHandler$9.class, this);
            return;
        }
        __run_stub_private();
    }
}
