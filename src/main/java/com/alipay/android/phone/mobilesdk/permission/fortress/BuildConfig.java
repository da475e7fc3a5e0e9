package com.alipay.android.phone.mobilesdk.permission.fortress;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Build configuration constants of the permission bundle.
 */
@MpaasClassInfo(BundleName = "android-phone-mobilesdk-permission", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-permission")
public final class BuildConfig {

    public static final String BUILD_TYPE = "release";

    public static final String LIBRARY_PACKAGE_NAME = "com.alipay.android.phone.mobilesdk.permission.fortress";

    public static final String BUNDLE_NAME = "android-phone-mobilesdk-permission";

    public static final String BUNDLE_VERSION = "1.0.2.260206141018";

    /**
     * Per-product permission settings: app ids with their icons, blocking flag per permission, product name and subject id.
     */
    public static final String PRODUCT_CONFIG = "{\"UR200900000000000013\":{\"appIds\":{\"20002240\":{\"iconUrl\":\"https://cdn.example/icons/1/original\"},\"20000053\":{\"iconUrl\":\"\"},\"66666678\":{\"iconUrl\":\"\"},\"68687628\":{\"iconUrl\":\"\"},\"68687860\":{\"iconUrl\":\"\"},\"10000007\":{\"iconUrl\":\"\"}},\"permissions\":{\"CONTACTS\":{\"blocking\":false},\"CALENDAR_ADDONLY\":{\"blocking\":false},\"CLIPBOARD\":{\"blocking\":false},\"FILE_READ_WRITE\":{\"blocking\":false},\"READ_ALBUM\":{\"blocking\":false},\"WRITE_ALBUM\":{\"blocking\":false},\"CAMERA\":{\"blocking\":true},\"MICROPHONE\":{\"blocking\":false},\"CARRIER\":{\"blocking\":false},\"FUZZY_LBS\":{\"blocking\":false},\"HEALTH\":{\"blocking\":false},\"LBS\":{\"blocking\":false},\"BLUETOOTH\":{\"blocking\":false}},\"productName\":\"扫一扫\",\"subjectId\":\"Z97\"},\"PG0010000000000021\":{\"appIds\":{\"20002047\":{\"iconUrl\":\"https://cdn.example/icons/2/original\"},\"200011235\":{\"iconUrl\":\"https://cdn.example/icons/2/original\"},\"68687735\":{\"iconUrl\":\"https://cdn.example/icons/2/original\"},\"60000098\":{\"iconUrl\":\"https://cdn.example/icons/2/original\"},\"20000796\":{\"iconUrl\":\"https://cdn.example/icons/2/original\"}},\"permissions\":{\"CONTACTS\":{\"blocking\":false},\"CALENDAR_ADDONLY\":{\"blocking\":false},\"CLIPBOARD\":{\"blocking\":false},\"FILE_READ_WRITE\":{\"blocking\":false},\"READ_ALBUM\":{\"blocking\":false},\"WRITE_ALBUM\":{\"blocking\":false},\"CAMERA\":{\"blocking\":false},\"MICROPHONE\":{\"blocking\":false},\"CARRIER\":{\"blocking\":false},\"FUZZY_LBS\":{\"blocking\":false},\"HEALTH\":{\"blocking\":false},\"LBS\":{\"blocking\":true},\"BLUETOOTH\":{\"blocking\":false}},\"productName\":\"出行\",\"subjectId\":\"Z97\"},\"UR200900000000000014\":{\"appIds\":{\"UR200900000000000014\":{\"iconUrl\":\"\"}},\"permissions\":{\"CONTACTS\":{\"blocking\":false},\"CALENDAR_ADDONLY\":{\"blocking\":false},\"CLIPBOARD\":{\"blocking\":false},\"FILE_READ_WRITE\":{\"blocking\":false},\"READ_ALBUM\":{\"blocking\":false},\"WRITE_ALBUM\":{\"blocking\":false},\"CAMERA\":{\"blocking\":false},\"MICROPHONE\":{\"blocking\":false},\"CARRIER\":{\"blocking\":false},\"FUZZY_LBS\":{\"blocking\":false},\"HEALTH\":{\"blocking\":false},\"LBS\":{\"blocking\":false},\"BLUETOOTH\":{\"blocking\":false}},\"productName\":\"吱口令\",\"subjectId\":\"Z97\"},\"UR211000000000001000\":{\"appIds\":{\"20000166\":{\"iconUrl\":\"\"}},\"permissions\":{\"CONTACTS\":{\"blocking\":true},\"CALENDAR_ADDONLY\":{\"blocking\":false},\"CLIPBOARD\":{\"blocking\":false},\"FILE_READ_WRITE\":{\"blocking\":false},\"READ_ALBUM\":{\"blocking\":false},\"WRITE_ALBUM\":{\"blocking\":false},\"CAMERA\":{\"blocking\":false},\"MICROPHONE\":{\"blocking\":false},\"CARRIER\":{\"blocking\":false},\"FUZZY_LBS\":{\"blocking\":false},\"HEALTH\":{\"blocking\":false},\"LBS\":{\"blocking\":false},\"BLUETOOTH\":{\"blocking\":false}},\"productName\":\"示例朋友\",\"subjectId\":\"Z97\"},\"ZF000000000000001498\":{\"appIds\":{\"20002120\":{\"iconUrl\":\"https://cdn.example/icons/3/original\"}},\"permissions\":{\"LBS\":{\"blocking\":true}},\"productName\":\"兴趣社区\",\"subjectId\":\"Z91\"},\"ZF000000000000000299\":{\"appIds\":{\"20002091\":{\"iconUrl\":\"https://cdn.example/icons/4/original\"}},\"permissions\":{\"CAMERA\":{\"blocking\":true},\"MICROPHONE\":{\"blocking\":true}},\"productName\":\"示例直播-主播端\",\"subjectId\":\"Z91\"},\"CF000000000000000063\":{\"appIds\":{\"20002105\":{\"iconUrl\":\"https://cdn.example/icons/5/original\"}},\"permissions\":{\"MICROPHONE\":{\"blocking\":true}},\"productName\":\"理财师沟通工具\",\"subjectId\":\"Z78\"},\"ZF000000000000002232\":{\"appIds\":{\"20002209\":{\"iconUrl\":\"https://cdn.example/icons/6/original\"}},\"permissions\":{\"LBS\":{\"blocking\":true}},\"productName\":\"GlobeShare\",\"subjectId\":\"Z97\"},\"UR200900000000000016\":{\"appIds\":{\"20000030\":{\"iconUrl\":\"\"}},\"permissions\":{\"CONTACTS\":{\"blocking\":false},\"CALENDAR_ADDONLY\":{\"blocking\":false},\"CLIPBOARD\":{\"blocking\":false},\"FILE_READ_WRITE\":{\"blocking\":false},\"READ_ALBUM\":{\"blocking\":false},\"WRITE_ALBUM\":{\"blocking\":false},\"CAMERA\":{\"blocking\":false},\"MICROPHONE\":{\"blocking\":false},\"CARRIER\":{\"blocking\":false},\"FUZZY_LBS\":{\"blocking\":false},\"HEALTH\":{\"blocking\":false},\"LBS\":{\"blocking\":false},\"BLUETOOTH\":{\"blocking\":false}},\"productName\":\"示例卡包\",\"subjectId\":\"Z97\"},\"UR202000000000000017\":{\"appIds\":{\"20001003\":{\"iconUrl\":\"\"}},\"permissions\":{\"CONTACTS\":{\"blocking\":false},\"CALENDAR_ADDONLY\":{\"blocking\":false},\"CLIPBOARD\":{\"blocking\":false},\"FILE_READ_WRITE\":{\"blocking\":false},\"READ_ALBUM\":{\"blocking\":false},\"WRITE_ALBUM\":{\"blocking\":false},\"CAMERA\":{\"blocking\":false},\"MICROPHONE\":{\"blocking\":true},\"CARRIER\":{\"blocking\":false},\"FUZZY_LBS\":{\"blocking\":false},\"HEALTH\":{\"blocking\":false},\"LBS\":{\"blocking\":false},\"BLUETOOTH\":{\"blocking\":false}},\"productName\":\"搜索\",\"subjectId\":\"Z97\"}}";

    /**
     * Instant-run patch hook; when set, construction is handed to the patch.
     */
    public static ChangeQuickRedirect instantRunRedirect;

    /**
     * Whether it is built for debugging.
     */
    public static final boolean DEBUG = false;

    public BuildConfig() {
        ChangeQuickRedirect changeQuickRedirect = instantRunRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0");
            if (proxy != null) {
                proxy.afterSuper(this);
            }
        }
    }
}
