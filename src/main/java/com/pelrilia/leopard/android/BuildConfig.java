package com.pelrilia.leopard.android;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class BuildConfig {
	public static ChangeQuickRedirect changeQuickRedirect;

	public static final boolean DEBUG = false;
	public static final String APPLICATION_ID = "com.pelrilia.leopard.android";
	public static final String BUILD_TYPE = "release";
	public static final String CHANNEL_ID = "LEOPARD";
	public static final int VERSION_CODE = 3181;
	public static final String VERSION_NAME = "1.2.20.8000";
	public static final boolean IS_ANDROIDX_ENABLE = false;

	public static final String meta_data_agent_activity = "com.alipay.mobile.quinox.splash.AlipayLauncherActivityAgent";
	public static final String meta_data_agent_activity_layout = "activity_start_leopard_logo";
	public static final String meta_data_agent_application = "com.alipay.mobile.framework.AlipayApplication";
	public static final String meta_data_agent_commonservice_load = "com.alipay.mobile.framework.service.ClientServicesLoader";
	public static final String meta_data_agent_entry_appid = "20000001";
	public static final String meta_data_com_coloros_mcssdk_appkey = "@string/oppo_push_appkey";
	public static final String meta_data_com_coloros_mcssdk_appsecret = "@string/oppo_push_appsecret";
	public static final String meta_data_com_meizu_cloud_pushsdk_appid = "@string/meizu_push_appid";
	public static final String meta_data_com_meizu_cloud_pushsdk_appkey = "@string/meizu_push_appkey";
	public static final String meta_data_com_xiaomi_mipush_sdk_appid = "@string/xiaomi_push_appid";
	public static final String meta_data_com_xiaomi_mipush_sdk_appkey = "@string/xiaomi_push_appkey";
	public static final String meta_data_enable_gnustl_load = "false";
	public static final String meta_data_enable_stlport_load = "true";
	public static final String meta_data_ipp_components = "org.rome.android.ipp.binder.IppService;com.alipay.pushsdk.BroadcastActionReceiver";
	public static final String meta_data_mobilegw_appid = "LEOPARD_ANDROID";
	public static final String meta_data_mobilegw_appId = "LEOPARD_ANDROID";
	public static final String meta_data_mobilegw_url = "";
	public static final String meta_data_process_start_worker = "com.alipay.mobile.quinox.splash.ProcessStarter";
	public static final String meta_data_sdk_version_vivo = "485";
	public static final String meta_data_com_vivo_push_api_key = "@string/vivo_push_apikey";
	public static final String meta_data_com_vivo_push_app_id = "@string/vivo_push_appid";
	public static final String meta_data_com_vivo_push_support_monitor = "1";
	public static final String meta_data_com_vivo_healthservice_client_appid = "YOUR_VIVO_HEALTHSERVICE_APP_ID";
	public static final String meta_data_appkey = "LEOPARD_ANDROID";
	public static final String meta_data_client_signature = "30820244308201ad02044b28a3c9300d06092a864886f70d01010405003068310b300906035504061302636e3110300e060355040813076265696a696e673110300e060355040713076265696a696e67310f300d060355040a1306616c69706179310f300d060355040b1306616c69706179311330110603550403130a73686971756e2e7368693020170d3039313231363039303932395a180f32303531303131303039303932395a3068310b300906035504061302636e3110300e060355040813076265696a696e673110300e060355040713076265696a696e67310f300d060355040a1306616c69706179310f300d060355040b1306616c69706179311330110603550403130a73686971756e2e73686930819f300d06092a864886f70d010101050003818d0030818902818100b6cbad6cbd5ed0d209afc69ad3b7a617efaae9b3c47eabe0be42d924936fa78c8001b1fd74b079e5ff9690061dacfa4768e981a526b9ca77156ca36251cf2f906d105481374998a7e6e6e18f75ca98b8ed2eaf86ff402c874cca0a263053f22237858206867d210020daa38c48b20cc9dfd82b44a51aeb5db459b22794e2d6490203010001300d06092a864886f70d010104050003818100b6b5e3854b2d5daaa02d127195d13a1927991176047982feaa3d1625740788296443e9000fe14dfe6701d7e86be06b9282e68d4eff32b19d48555b8a0838a6e146238f048aca986715d7eab0fb445796bbd19360a7721b8d99ba04581af957a290c47302055f813862f3c40b840e95898e72a1de03b6257a1acad4b482cd815c";
	public static final String meta_data_local_iv = "MzMsMzQsMzUsMzYsMzcsMzgsMzksNDAsNDEsMzIsMzgsMzcsMzYsMzUsMzQsMzMsI0AzNC"
			+ "wzMiwzMywzNywzMywzNCwzMiwzMywzMywzMywzNCw0MSwzNSwzNSwzMiwzMiwjQDMzLDM0LDM1"
			+ "LDM2LDM3LDM4LDM5LDQwLDQxLDMyLDM4LDM3LDMzLDM1LDM0LDMzLCNAMzQsMzIsMzMsMzcsM"
			+ "zMsMzQsMzIsMzMsMzMsMzMsMzQsNDEsMzUsMzIsMzIsMzI";
	public static final String meta_data_product_id = "LEOPARD_ANDROID";
	public static final String meta_data_product_name = "LEOPARD";
	public static final String meta_data_setting_login_interceptor_rpc_white_list = "alipay.cognicore.user.verifyInviteCode,alipay.cognicore.user.unifyLogin,alipay.cognicore.user.generateLoginSerialId,alipay.cognicore.user.sendIdentifyCode,alipay.cognicore.user.queryAlipayH5AuthInfo,alipay.cognicore.user.changeAlipayLogonInfo,alipay.cognicore.guide.tips.recommend,alipay.cognicore.user.issueGuestToken,alipay.cognicore.guide.card.recommend,alipay.cognicore.chat.image.understand,alipay.cognicore.chat.api.invoke,alipay.cognicore.chat.answer.query,alipay.cognicore.chat.citation.query,alipay.cognicore.share.info.query";
	public static final String meta_data_setting_logging_encryption_pubkey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCpffOiYcozIfgIiaOPWsmfktv7Sl"
			+ "/9Af3mIgYz7vkTXoGq4iMN+t5BLV6KjddVEI/9oLtAYV8qx7FhFrUoi3smcYfX35ETPUiHi1gLiz"
			+ "eXKVSRYhIm2kiDF5lGfDgcS7uJZvmKjbdYy/RphnH+WQvQyeEH+4rjYSkdhIRE2W52BwIDAQAB";
	public static final String meta_data_sandbox_amnet_server = "";
	public static final boolean SUPPORT_SO_AOP = false;
	public static final String meta_data_ariver_manifest = "com.pelrilia.leopard.extapi.manifest.ExtApiJsApiManifest";
	public static final String meta_data_android_min_aspect = "1.0";
	public static final String meta_data_android_max_aspect = "2.4";
	public static final String meta_data_notch_config = "portrait|landscape";
	public static final String STARTUP_CONFIG = "{\"blueprint\":{\"processPlan\":[{\"processNameFilter\":\"mars\",\"plan\"" +
			":{\"appOnCreate\":[\"fgbgSetup\",\"monitorSetup\",\"dexaopMonitorSetup\",\"stlLib" +
			"Setup\",\"quinoxAppOnCreate\"],\"frameworkInit\":[\"quinoxAsyncInit\"],\"appAttachBas" +
			"eContext\":[\"loggingSetup\",\"permissionGateSetup\",\"quinoxAppAttachBase\"]},\"star" +
			"tupParams\":{\"bundles\":[\"android-phone-mobilesdk-commonbizservice\",\"android-phone-b" +
			"usinesscommon-commonbiz\",\"android-phone-mobilecommon-multimediabiz\",\"android-phone-mo" +
			"bilesdk-permission\"]}},{\"processNameFilter\":\"unity\\\\d+\",\"plan\":{\"appOnCreate\":" +
			"[\"fgbgSetup\",\"monitorSetup\",\"dexaopMonitorSetup\",\"stlLibSetup\",\"WebViewInit\"," +
			"\"quinoxAppOnCreate\",\"drillingSetup\"],\"frameworkInit\":[\"quinoxAsyncInit\"],\"appA" +
			"ttachBaseContext\":[\"loggingSetup\",\"permissionGateSetup\",\"quinoxAppAttachBase\",\"" +
			"instantRunSetup\",\"fusionSetup\"]},\"startupParams\":{\"bundles\":[\"android-phone-wall" +
			"et-paladin\"]}}]},\"phaseRegistry\":{\"appOnCreate\":{\"thread\":\"main\"},\"frameworkInit" +
			"\":{\"thread\":\"LauncherApplication.Init\"},\"frameworkInitDone\":{\"thread\":\"Launcher" +
			"Application.Init\"},\"appAttachBaseContext\":{\"thread\":\"main\"}},\"taskRegistry\":{\"l" +
			"oggingSetup\":{\"className\":\"com.alipay.mobile.quinox.startup.LoggingSetupTask\"},\"stl" +
			"LibSetup\":{\"className\":\"com.alipay.mobile.quinox.startup.StlLibSetupTask\"},\"permissi" +
			"onGateSetup\":{\"dependOn\":\"loggingSetup\",\"className\":\"com.alipay.mobile.quinox.sta" +
			"rtup.PermissionGateSetupTask\"},\"WebViewInit\":{\"dependOn\":\"quinoxAppAttachBase\",\"cl" +
			"assName\":\"com.alipay.mobile.quinox.startup.WebViewInitTask\"},\"drillingSetup\":{\"depe" +
			"ndOn\":\"quinoxAppAttachBase\",\"className\":\"com.alipay.android.phone.mobilesdk.drillin" +
			"g.DrillingSetupTask\"},\"fusionSetup\":{\"dependOn\":\"quinoxAppAttachBase\",\"className\"" +
			":\"com.alipay.mobile.quinox.startup.FusionTask\"},\"quinoxAppAttachBase\":{\"dependOn\":\"" +
			"loggingSetup\",\"className\":\"com.alipay.mobile.quinox.startup.QuinoxAppAttachBaseTask\"}" +
			",\"monitorSetup\":{\"className\":\"com.alipay.mobile.quinox.startup.MonitorSetupTask\"},\"d" +
			"exaopMonitorSetup\":{\"className\":\"com.alipay.mobile.quinox.startup.DexAOPMonitorSetupT" +
			"ask\"},\"fgbgSetup\":{\"dependOn\":\"loggingSetup\",\"className\":\"com.alipay.mobile.quin" +
			"ox.startup.FgBgMonitorSetupTask\"},\"quinoxAppOnCreate\":{\"className\":\"com.alipay.mobil" +
			"e.quinox.startup.QuinoxAppOnCreateTask\"},\"instantRunSetup\":{\"dependOn\":\"quinoxAppAtt" +
			"achBase\",\"className\":\"com.alipay.mobile.quinox.startup.InstantRunTask\"},\"quinoxAsync" +
			"Init\":{\"className\":\"com.alipay.mobile.quinox.startup.QuinoxAsyncInitTask\"}}}";
	public static final String PRELOAD_COMPONENT = "{\"preloadComponents\":{\"android-phone-wallet-living-dynamic\":[" +
			"{\"className\":\"com.alipay.android.living.preload.LivingPreloadComponent\",\"thread\":\"work\"}]}}";
	public static final String PACKAGE_UNIQUE_ID = "1.2.20.8000_3181_arm64-v8a";
	public static final String app_version = "1.2.20.8000";
	public static final String appPackageForm = "android_apk";
	public static final String meta_data_com_alipay_myweb_init_ACTIVATION_CODES = "${activation_code}";

	public static final String meta_data_use_tee_config = "true";
	public static final String meta_data_setting_multi_app_locale_force_zh = "use";

	public static final String meta_data_com_hihonor_push_app_id = "@string/honor_push_appid";

	public static final String meta_data_com_huawei_hms_client_appid = "@string/huawei_push_appid";
	public static final String meta_data_com_huawei_messaging_default_notification_icon = "";

	public static final String meta_data_mpaas_provider_manager_impl = "com.alipay.mpaas.provider.ZXBProviderManager";
	public static final String meta_data_android_notch_support = "true";

	public static final String meta_data_com_google_ar_core = "optional";
	public static final String meta_data_com_google_ar_core_min_apk_version = "221020000";

	public static final String meta_data_com_amap_api_v2_apikey = "YOUR_AMAP_API_KEY";

	public static final String meta_data_login_refresh_feature = "true";
	public static final String meta_data_com_vivo_monitor_perf_key = "YOUR_VIVO_MONITOR_PERF_KEY";

	public static final String meta_data_antuserx_multiapp_provider = "com.pelrilia.antuserx.adapter.AntUserXAppProvider";

	public static final String meta_data_antdlog_sync = "true";

	public static final String meta_data_com_alipay_multi_app_main_page_name = "MainActivity";

	public static final String meta_data_agent_settings_provider = "com.alipay.mobile.framework.settings.AlipaySettingsProvider";

	public static final String meta_data_android_vivo_multidisplay_support = "true";
	public static final String meta_data_android_vivo_nightmode_support = "false";

	public static final String meta_data_enable_framework_monitor = "true";

	public static final String meta_data_EasyGoClient = "true";

	public BuildConfig() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			// A hot patch may replace the constructor body
			ConstructorCode code = PatchProxy.proxy(redirect, "0");
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
	}
}
