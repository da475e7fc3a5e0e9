/*
 * Keeps splash-ad state in the default shared-preferences store: per-user show counts keyed by ad
 * object id, the cached current user id and a logo-animation flag. It also deletes cached splash
 * images and videos whose names carry an expiry time that has passed, sizes a video view to cover
 * the screen, and builds a rounded button background from color strings. When the show-count
 * methods get an empty user id, they fall back to the id saved by saveCurrentUserId2DefaultSP.
 * That save must have happened earlier for the fallback to find anything.
 */
package com.alipay.android.splash;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.WindowManager;

import com.alipay.android.phone.mobilesdk.storagecenter.FileCategory;
import com.alipay.android.phone.mobilesdk.storagecenter.StorageApi;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.tablauncher.biz.BizConfig;
import com.alipay.mobile.tablauncher.util.SharedPreferencesUtils;
import com.alipay.mobile.tablauncher.util.TLCommonUtils;

import java.io.File;

@MpaasClassInfo(BundleName = "android-phone-businesscommon-tablauncher", ExportJarName = "unknown", Level = "product", Product = "Native框架")
public class SplashHelper {
    public static final String SPLASH_TYPE_DEFAULT = "default";
    public static final String SPLASH_SPACE_CODE = "STARTPAGE_NEW";
    private static final String TAG = "TL_SplashHelper";

    private static final String SPLASH_CACHE_KEY = "alipay_splash";
    private static final String SPLASH_USER_ID_CACHE_KEY = "splash_userId";
    private static final String SPLASH_LOGO_ANIM_SHOWED_KEY = "splash_logo_anim_showed";
    private static final String SPLASH_SHOWED_TIMES_CACHE_KEY = "splash_showed_times_";

    /**
     * Returns 0 without reading storage when the ad object id is empty. Otherwise it reads the key
     * made of the prefix plus the id, for example "splash_showed_times_" + "abc". The user id
     * falls back to the cached one, and the read goes ahead even if that fallback is still empty.
     */
    public static int getSplashShowedTimes(String userId, String splashADObjectId) {
        int showedTimes = 0;
        if (!TextUtils.isEmpty(splashADObjectId)) {
            userId = TextUtils.isEmpty(userId) ? getCurrentUserIdFromDefaultSP() : userId;
            showedTimes = SharedPreferencesUtils.getUserIntConfigFromDefaultSP(userId,
                    SPLASH_SHOWED_TIMES_CACHE_KEY + splashADObjectId, 0);
        }
        LogCatLog.d(TAG, "getSplashShowedTimes: userId=" + userId +
                ",splashADObjectId=" + splashADObjectId + ",returned=" + showedTimes);

        return showedTimes;
    }

    /**
     * Writes only when both the ad object id and the user id (given or cached) are non-empty. In
     * any other case nothing is stored and the call is only logged.
     */
    public static void saveSplashShowedTimes(String userId, String splashADObjectId, int showedTimes) {
        if (!TextUtils.isEmpty(splashADObjectId)) {
            userId = TextUtils.isEmpty(userId) ? getCurrentUserIdFromDefaultSP() : userId;
            if (!TextUtils.isEmpty(userId)) {
                SharedPreferencesUtils.applyUserIntConfigToDefaultSP(userId,
                        SPLASH_SHOWED_TIMES_CACHE_KEY + splashADObjectId, showedTimes);
            }
        }
        LogCatLog.d(TAG, "saveSplashShowedTimes: userId=" + userId +
                ",splashADObjectId=" + splashADObjectId + ",showedTimes=" + showedTimes);
    }

    /**
     * Passes null as the user argument, as getCurrentUserIdFromDefaultSP does when reading. The
     * two calls must keep the same scope for the fallback in the show-count methods to find this
     * value.
     */
    public static void saveCurrentUserId2DefaultSP(String currentUserId) {
        SharedPreferencesUtils.applyUserStrConfigToDefaultSP(null, SPLASH_USER_ID_CACHE_KEY, currentUserId);
    }

    /**
     * True only when the stored string is exactly "true". A missing entry yields the null default,
     * which gives false.
     */
    public static boolean hasSplashLogoAnimShowed() {
        return "true".equals(SharedPreferencesUtils.getUserStrConfigFromDefaultSP(null, SPLASH_LOGO_ANIM_SHOWED_KEY, null));
    }

    public static void saveSplashLogoAnimShowed() {
        SharedPreferencesUtils.applyUserStrConfigToDefaultSP(null, SPLASH_LOGO_ANIM_SHOWED_KEY, "true");
    }

    public static String getCurrentUserIdFromDefaultSP() {
        return SharedPreferencesUtils.getUserStrConfigFromDefaultSP(null, SPLASH_USER_ID_CACHE_KEY, null);
    }

    public static void deleteExpireSplashResource() {
        // Works on whole storage-category directories. Any file there whose second "_"-separated
        // name segment is an earlier time gets deleted, not only splash files.
        deleteExpireFiles(getSplashImgDir());
        deleteExpireFiles(getSplashVideoDir());
    }

    /**
     * Treats the segment after the first "_" as an expiry time. With server time 600,
     * "a_500_b.png" is deleted and "a_900" is kept. Names without "_" are skipped. A null listing
     * (a missing path or not a directory) does nothing. Any throwable, including one from a null
     * directory, is logged and ends the loop.
     */
    public static void deleteExpireFiles(File splashDir) {
        try {
            File file = splashDir;
            File[] files = file.listFiles();
            if (files != null) {
                long curServerTime = TLCommonUtils.getServerTime();
                String fileName;
                for (File splashFile : files) {
                    fileName = splashFile.getName();
                    String[] fileNames = fileName.split("_");
                    if (fileNames.length > 1) {
                        String expireTimeStr = fileNames[1];
                        // The fallback is the current time itself. When the conversion returns it,
                        // the comparison below is false and the file is kept.
                        long expireTime = curServerTime;
                        expireTime = TLCommonUtils.convertString2Long(expireTimeStr, expireTime);
                        if (curServerTime > expireTime) {
                            boolean deleted = splashFile.delete();
                            LogCatLog.w(TAG, "deleteExpireSplashImg: delete success=" + deleted + ",fileName=" + fileName);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            LogCatLog.e(TAG, e);
        }
    }

    /**
     * Uses the larger of the two scale factors, so the view covers the screen and overflows on the
     * other axis. Screen 1080x2340 with video 720x1280 gives xScale 1.5 and yScale 1.828125, so
     * the view is 1317x2341. A zero video dimension makes the scale infinite, and Math.round then
     * yields Integer.MAX_VALUE.
     */
    public static Pair<Integer, Integer> getVideoViewWidthAndHeight(int videoWidth, int videoHeight) {
        //display size
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) LoggerFactory.getLogContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // Real metrics include areas such as the navigation bar that getMetrics leaves out. This
        // matters when the immersive navigation bar lets the video draw behind it.
        if (BizConfig.useImmersiveNavigationBar()) {
            wm.getDefaultDisplay().getRealMetrics(metrics);
        } else {
            wm.getDefaultDisplay().getMetrics(metrics);
        }
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        float xScale = screenWidth / (float) videoWidth;
        float yScale = screenHeight / (float) videoHeight;
        float scale = Math.max(xScale, yScale);

        //view size
        int viewWidth = Math.round(videoWidth * scale + 0.5f);
        int viewHeight = Math.round(videoHeight * scale + 0.5f);
        LogCatLog.i(TAG, "getVideoViewWidthAndHeight: screenSize=" + screenWidth + "*" + screenHeight + ",viewSize=" + viewWidth + "*" + viewHeight);

        return new Pair<Integer, Integer>(viewWidth, viewHeight);
    }

    /**
     * Returns null when both colors parse to 0. Empty, unparseable and fully transparent black
     * values all count as absent. Otherwise it gives a rectangle with 32dp corners and, if
     * present, a 1.5dp stroke.
     */
    public static Drawable createActionBtnBg(Context context, String solidColor, String strokeColor) {
        int solidColorValue = parseColor(solidColor);
        int strokeColorValue = parseColor(strokeColor);
        if (solidColorValue == 0 && strokeColorValue == 0) {
            return null;
        }

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        if (solidColorValue != 0) {
            // Reaching here means this string already parsed once in parseColor, so parsing it
            // again yields the same value.
            gradientDrawable.setColor(Color.parseColor(solidColor));
        }
        if (strokeColorValue != 0) {
            gradientDrawable.setStroke(DensityUtil.dip2px(context, 1.5f), Color.parseColor(strokeColor));
        }
        gradientDrawable.setCornerRadius(DensityUtil.dip2px(context, 32));

        return gradientDrawable;
    }

    /**
     * Returns 0 for null, empty or unparseable input and also for "#00000000", so a caller cannot
     * tell these apart. Parse errors are logged rather than thrown.
     */
    public static int parseColor(String color) {
        try {
            if (!TextUtils.isEmpty(color)) {
                return Color.parseColor(color);
            }
        } catch (Throwable e) {
            LogCatLog.e(TAG, e);
        }
        return 0;
    }

    public static File getSplashImgDir() {
        // Both directories come from StorageApi's shared data directories, chosen by file
        // category.
        return StorageApi.getInstance().getStorageManager().getDataDir(FileCategory.IMAGES);
    }

    public static File getSplashVideoDir() {
        return StorageApi.getInstance().getStorageManager().getDataDir(FileCategory.VIDEOS);
    }

}
