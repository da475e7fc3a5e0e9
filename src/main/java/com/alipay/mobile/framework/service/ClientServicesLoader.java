/*
 * Holds three fixed tables (service interface to implementing class, the startup services, and app
 * id to app class) and hands them to a MicroApplicationContext in load. Every service pair is
 * registered first, then every app, and then each startup service is looked up by interface name.
 * Only class names are passed on; nothing here loads a class itself. appIds exposes the ids of the
 * app table to other code.
 */
package com.alipay.mobile.framework.service;

import com.alipay.mobile.framework.MicroApplicationContext;

/**
 * The common service loader (manifest meta-data agent.commonservice.load): registers the services
 * of the bundles by interface name and the apps by app id, and starts the services that work from
 * the start (they register point cuts, monitors and the like in onCreate; nothing looks them up).
 */
public class ClientServicesLoader {
    /** interface or abstract service class, implementing class */
    private static final String[][] SERVICES = {
            {"com.alipay.mobile.framework.service.common.TaskScheduleService", "com.alipay.mobile.framework.service.common.impl.TaskScheduleServiceImpl"},
            {"com.alipay.mobile.framework.service.common.RpcService", "com.alipay.mobile.framework.service.common.impl.RpcServiceImpl"},
            {"com.alipay.mobile.framework.service.common.GenericMemCacheService", "com.alipay.mobile.framework.service.common.impl.GenericMemCacheServiceImpl"},
            {"com.alipay.mobile.framework.service.common.TimeService", "com.alipay.mobile.framework.service.common.impl.TimeServiceImpl"},
            {"com.alipay.android.phone.mobilesdk.permission.guide.PermissionGuideService", "com.alipay.android.phone.mobilesdk.permission.guide.impl.PermissionGuideServiceImpl"},
            {"com.alipay.mobile.base.config.ConfigService", "com.alipay.mobile.base.config.impl.ConfigServiceImpl"},
            {"com.alipay.mobile.h5container.service.H5Service", "com.alipay.mobile.h5container.service.H5ServiceImpl"},
            {"com.pelrilia.leopard.api.AppStartup", "com.pelrilia.leopard.api.AppStartupImpl"},
            {"com.evdetra.account.service.UserInfoService", "com.evdetra.account.service.UserInfoServiceImpl"},
            {"com.pelrilia.leopard.infra.biz.api.service.LeopardInfraBizInnerService", "com.pelrilia.leopard.infra.biz.api.service.impl.LeopardInfraBizInnerServiceImpl"},
            {"com.pelrilia.leopard.infra.monitor.api.service.LeopardMonitorInnerService", "com.pelrilia.leopard.infra.monitor.api.service.impl.LeopardMonitorInnerServiceImpl"},
            {"com.pelrilia.leopard.middleware.api.service.LeopardMiddlewareService", "com.pelrilia.leopard.middleware.api.service.impl.LeopardMiddlewareServiceImpl"},
            {"com.pelrilia.leopard.middleware.api.lbs.LeopardLBSService", "com.pelrilia.leopard.middleware.api.lbs.LeopardLBSServiceImpl"},
            {"com.pelrilia.multiplatform.phone.product_leopardcamera.service.MMCameraCaptureService", "com.pelrilia.multiplatform.phone.product_leopardcamera.service.impl.MMCameraCaptureServiceImpl"},
            {"com.alipay.mobile.bqcscanservice.BQCScanService", "com.alipay.mobile.bqcscanservice.BQCScanService"},
            {"com.pelrilia.aijk.android.ijkbiz.api.font.interfaces.IJKFontService", "com.pelrilia.aijk.android.ijkbiz.api.font.IJKFontServiceImpl"},
            {"com.alipay.mobile.openplatform.biz.AddToHomeService", "com.alipay.android.phone.home.service.AddToHomeServiceImpl"},
            {"com.alipay.mobile.openplatform.biz.HomeAppQueryService", "com.alipay.android.phone.home.homegrid.HomeAppQueryServiceImpl"},
            {"com.alipay.mobile.openplatform.biz.HomeAppManageService", "com.alipay.android.phone.home.service.HomeAppManageServiceImpl"},
            {"com.alipay.mobile.openplatform.biz.HomeFrameWorkService", "com.alipay.android.phone.home.service.HomeFrameworkServiceImpl"},
            {"com.alipay.mobile.openplatform.biz.kingkong.KingKongService", "com.alipay.android.phone.home.service.KingKongServiceImpl"},
            {"com.alipay.mobile.framework.service.ext.openplatform.service.OpenPlatformAppRecommendStrategyService", "com.alipay.android.phone.home.service.OpenPlatformAppRecommendStrategyServiceImpl"},
            {"com.alipay.mobile.framework.service.ext.openplatform.service.OpenPlatformRequestExtInfoHandleService", "com.alipay.android.phone.home.service.OpenPlatformRequestExtInfoHandleServiceImpl"},
            {"com.alipay.android.tablauncher.TabLauncherService", "com.alipay.android.tablauncher.TabLauncherServiceImpl"},
            {"com.alipay.mobile.wallet.manufacture.interfaces.ManufactureMinorsService", "com.alipay.mobile.wallet.manufacture.ManufactureMinorsServiceImpl"},
            {"com.alipay.mobile.rome.pushservice.PushSettingService", "com.alipay.mobile.rome.pushservice.adapter.service.PushSettingServiceImpl"},
            {"com.alipay.mobile.rome.pushservice.StatusBarNotificationService", "com.alipay.mobile.rome.pushservice.adapter.service.StatusBarNotificationServiceImpl"},
            {"com.alipay.mobile.rome.pushservice.ImportantNotificationService", "com.alipay.mobile.rome.pushservice.adapter.service.ImportantNotificationServiceImpl"},
            {"com.alipay.common.aliauth.AliAuthService", "com.alipay.common.aliauth.biz.AliAuthServiceImpl"},
            {"com.alipay.mobileaix.api.UIDetectService", "com.alipay.mobileaix.uidetect.UIDetectServiceImplInner"},
            {"com.alipay.mobile.personalbase.service.VoiceCallService", "com.alipay.android.phone.wallet.chatRTC.service.VoiceCallServiceImpl"},
            {"com.alipay.mobile.framework.service.textsize.TextSizeService", "com.alipay.mobile.framework.service.textsize.impl.TextSizeServiceImpl"},
            {"com.alipay.mobile.framework.service.common.SchemeService", "com.alipay.mobile.framework.service.common.impl.SchemeServiceImpl"},
            {"com.alipay.mobile.framework.service.ext.security.AuthService", "com.alipay.mobile.framework.service.ext.security.impl.AuthServiceImpl"},
            {"com.alipay.mobile.framework.service.ext.security.AccountService", "com.alipay.mobile.framework.service.ext.security.impl.AccountServiceImpl"},
            {"com.alipay.mobile.framework.service.ext.security.LogoutService", "com.alipay.mobile.framework.service.ext.security.impl.LogoutServiceImpl"},
            {"com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageService", "com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.impl.MultimediaImageServiceImpl"},
            {"com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaFileService", "com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.impl.MultimediaFileServiceImpl"},
            {"com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaCacheService", "com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.impl.MultimediaCacheServiceImpl"},
            {"com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageProcessor", "com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.impl.MultimediaImageProcessorImpl"},
            {"com.alipay.mobile.framework.service.LBSLocationManagerService", "com.alipay.mobilelbs.biz.impl.LBSLocationManagerServiceImpl"},
            {"com.alipay.mobile.framework.service.ext.about.UpdateServices", "com.alipay.mobile.framework.service.ext.about.impl.UpdateServicesImpl"},
            {"com.alipay.mobile.openplatform.biz.city.HomeCityPickerService", "com.alipay.mobile.openplatform.biz.city.HomeCityPickerServiceImpl"},
            {"com.alipay.mobile.framework.service.common.ImageMemCacheService", "com.alipay.mobile.framework.service.common.impl.ImageMemCacheServiceImpl"},
            {"com.alipay.mobile.framework.service.common.DownloadService", "com.alipay.mobile.framework.service.common.impl.DownloadServiceImpl"},
            {"com.alipay.android.phone.businesscommon.advertisement.AdvertisementService", "com.alipay.android.phone.businesscommon.advertisement.impl.AdvertisementServiceImpl"},
            {"com.alipay.mobile.badgesdk.api.BadgeSDKService", "com.alipay.mobile.badgesdk.impl.BadgeSDKServiceImpl"},
            {"com.alipay.android.phone.mobilesdk.clipboard.ClipboardService", "com.alipay.android.phone.mobilesdk.clipboard.impl.ClipboardServiceImpl"},
            {"com.alipay.mobile.framework.service.ext.openplatform.service.AppManageService", "com.alipay.mobile.framework.service.ext.openplatform.service.impl.AppManageServiceImpl"},
            {"com.alipay.mobile.beehive.service.PhotoService", "com.alipay.mobile.beehive.service.impl.PhotoServiceImpl"},
            {"com.alipay.android.phone.mobilesdk.abtest.ABTestService", "com.alipay.android.phone.mobilesdk.abtest.impl.ABTestServiceImpl"},
            {"com.alipay.mobile.rome.longlinkservice.LongLinkSyncService", "com.alipay.mobile.rome.syncservice.service.LongLinkSyncServiceImpl"},
    };

    /** Services created when the framework starts. */
    private static final String[] STARTUP_SERVICES = {
            "com.pelrilia.leopard.infra.biz.api.service.LeopardInfraBizInnerService",
            "com.pelrilia.leopard.infra.monitor.api.service.LeopardMonitorInnerService",
            "com.pelrilia.leopard.middleware.api.service.LeopardMiddlewareService",
            "com.alipay.mobile.wallet.manufacture.interfaces.ManufactureMinorsService",
            "com.alipay.mobile.rome.pushservice.PushSettingService",
    };

    /** app id, class of the app */
    private static final String[][] APPS = {
            {"20000001", "com.alipay.android.launcher.TabLauncherApp"},
            {"20002117", "com.pelrilia.leopard.api.BootLoader"},
            {"20002227", "com.pelrilia.multiplatform.phone.product_leopardcamera.MMCaptureApplication"},
            {"20000081", "com.alipay.android.phone.home.app.MarketApp"},
            {"20000725", "com.alipay.android.phone.home.app.MySettingApp"},
            {"20002161", "com.alipay.mobile.rome.pushservice.app.PushApp"},
            {"20002102", "com.alipay.mobile.myarchivesapp.app.MyArchivesApp"},
            {"20002255", "com.alipay.mobile.certify.app.CertifyCaprApp"},
            {"20000008", "com.ali.user.mobile.app.LoginApp"},
            {"20000067", "com.pelrilia.leopard.middleware.web.app.H5Application"},
    };

    /** The ids of the apps in the table, in its order (the app center's apps). */
    public static String[] appIds() {
        // A new array is built on each call, so changing the result never alters APPS; with the
        // ten rows shown it holds ten ids, element i taken from the first column of row i.
        String[] ids = new String[APPS.length];
        for (int i = 0; i < APPS.length; i++) {
            ids[i] = APPS[i][0];
        }
        return ids;
    }

    /**
     * The order of the three loops matters: the lookups at the end can only find services whose
     * names the first loop has already registered. A null context fails on the first call, before
     * anything is registered, and an exception from any call stops the remaining rows.
     */
    public void load(MicroApplicationContext context) {
        // Each row is {name looked up, class registered for it}; the two may be equal, as in the
        // one row that maps a class name to itself, which registers that class under its own name.
        for (String[] service : SERVICES) {
            context.registerServiceClass(service[0], service[1]);
        }
        for (String[] app : APPS) {
            // Apps are registered by id with their class name, so the first row registers
            // "20000001"; appIds returns these same ids in this same order.
            context.registerApplication(app[0], app[1]);
        }
        // Each of the five names here is also a first-column entry of SERVICES, so none of them is
        // looked up without a registration from this same load.
        for (String service : STARTUP_SERVICES) {
            // The returned service is dropped; the call is made only for what the lookup does
            // inside the context, one name after another in array order, on the calling thread.
            context.findServiceByInterface(service);
        }
    }
}
