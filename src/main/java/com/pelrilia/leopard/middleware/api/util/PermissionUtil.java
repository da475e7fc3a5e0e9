/*
 * Holds user-facing text for each permission in two static maps keyed by Android permission
 * constants, filled once when the class loads, and offers a lookup for the explanation text along
 * with a set of string key constants. getPermissionContent reads only CONTENT_MAP. The media-read
 * permissions are added only on API 33 and later, so a lookup for them on an older device returns
 * the empty string.
 */
package com.pelrilia.leopard.middleware.api.util;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", Level = "product", Product = "默认业务")
public class PermissionUtil {
    private static final String TAG = "LP_PermissionUtil";

    /**
     * Title text for each permission. The media-image and media-video entries reuse the storage
     * title, so all three permissions show the same heading.
     */
    public static final Map<String, String> TITLE_MAP = new HashMap<>();
    public static final Map<String, String> CONTENT_MAP = new HashMap<>();

    static {
        TITLE_MAP.put(Manifest.permission.CAMERA, "相机使用权限说明");
        TITLE_MAP.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "相册使用权限说明");
        TITLE_MAP.put(Manifest.permission.RECORD_AUDIO, "麦克风权限说明");
        TITLE_MAP.put(Manifest.permission.ACCESS_FINE_LOCATION, "位置权限说明");

        // SDK_INT > 32 means API 33 or newer, where READ_MEDIA_IMAGES and READ_MEDIA_VIDEO exist.
        // Below that, only the four base permissions are mapped in either map.
        if (Build.VERSION.SDK_INT > 32) {
            TITLE_MAP.put(Manifest.permission.READ_MEDIA_IMAGES, "相册使用权限说明");
            TITLE_MAP.put(Manifest.permission.READ_MEDIA_VIDEO, "相册使用权限说明");
        }

        CONTENT_MAP.put(Manifest.permission.CAMERA,
                "开启相机权限，用于在灵光对话、灵光开眼、闪应用等功能中拍摄或上传图片、视频等内容");
        CONTENT_MAP.put(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                "开启相册（存储）权限，用于在灵光对话、闪应用等功能中上传图片、视频等内容");
        CONTENT_MAP.put(Manifest.permission.RECORD_AUDIO,
                "开启麦克风权限，用于在灵光对话、闪应用等功能中输入语音内容");
        CONTENT_MAP.put(Manifest.permission.ACCESS_FINE_LOCATION,
                "开启精确定位，用于在灵光对话、闪应用中提供地点查询、路线规划、轨迹记录、周边服务推荐等服务");

        if (Build.VERSION.SDK_INT > 32) {
            CONTENT_MAP.put(Manifest.permission.READ_MEDIA_IMAGES,
                    "开启相册（存储）权限，用于在灵光对话、闪应用等功能中上传图片、视频等内容");
            CONTENT_MAP.put(Manifest.permission.READ_MEDIA_VIDEO,
                    "开启相册（存储）权限，用于在灵光对话、闪应用等功能中上传图片、视频等内容");
        }
    }

    public PermissionUtil() {
    }

    /**
     * Both null checks only log, and execution always continues; the context is used for nothing
     * else. A null, empty or unmapped name, such as READ_MEDIA_IMAGES on API 32, yields "" rather
     * than null, so callers can test the result with isEmpty.
     */
    public static String getPermissionContent(Context context, String permissionName) {
        if (null == context) {
            MwLogUtil.d(TAG, "context is null");
        }
        if (TextUtils.isEmpty(permissionName)) {
            MwLogUtil.d(TAG, "permissionName is null");
        }
        return CONTENT_MAP.containsKey(permissionName) ? CONTENT_MAP.get(permissionName) : "";
    }

    public static final String KEY_POINT_CUT = "pointCut";

    public static final String KEY_ENTRANCE = "entrance";

    public static final String KEY_SHOW_CUSTOM_DIALOG = "showCustomDialog";

    public static final String KEY_CHECK_PERMISSION = "checkPermission";

    public static final String KEY_PERMISSION = "permission";

    public static final String KEY_CURRENT_PROCESS = "currentProcess";

    public static final String KEY_IS_MAIN = "isMainProcess";

    public static final String KEY_SCREEN_WIDTH = "screenWidth";

    public static final String KEY_SCREEN_HEIGHT = "screenHeight";

    public static final String KEY_WINDOW_WIDTH = "windowWidth";

    public static final String KEY_WINDOW_HEIGHT = "windowHeight";
}
