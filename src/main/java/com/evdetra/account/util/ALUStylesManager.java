/*
 * Decides which visual style variants to use, based on remote switches that the single shared
 * instance reads when it is built. It reads them from the platform ConfigService, or from
 * SimpleConfigGetter when that service is not found. One JSON object of string flags can turn off
 * rounded corners, the new logo, immersive video and the new slogan one by one, and separate keys
 * gate the video-related styles, the subtitle and the slogan in other languages. Callers ask the
 * getters for corner radii in dp or px and for logo drawable ids. The immersive state is kept here
 * and pushed to registered observers only when it changes and the video style is enabled.
 */
package com.evdetra.account.util;

import android.content.Context;
import android.text.TextUtils;

import com.ali.user.mobile.log.AliUserLog;
import com.ali.user.mobile.utils.CommonUtil;
import com.ali.user.mobile.utils.ResUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.base.config.SimpleConfigGetter;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.locale.LocaleHelper;
import com.pelrilia.android.phone.lifeassistant.leopardaccount.biz.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ALU视觉升级样式Manager
 *
 */
@MpaasClassInfo(BundleName="com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName="api", Level="product", Product="登录")
public class ALUStylesManager {
    /**
     * Log tag used for every message written from this class.
     */
    private static final String TAG = "android-phone-aliuser-git-ALUStylesManager";
    /**
     * Keys looked up in the JSON map stored under ALU_STYLES_CONFIG; a value of exactly "true"
     * turns the matching style off, while any other value or a missing key leaves it on.
     */
    private static final String CONFIG_KEY_CORNER_RADIUS_DISABLED = "cornerRadiusDisabled";
    private static final String CONFIG_KEY_LOGO_DISABLED = "logoDisabled";
    private static final String CONFIG_KEY_IMMERSIVE_VIDEO_DISABLED = "immersiveVideoDisabled";
    private static final String CONFIG_KEY_ZHI_SLOGAN_DISABLE = "zhiSloganDisable";
    /**
     * 样式配置项存储KEY
     */
    private static final String CONFIG_KEY_ALU_STYLES_CONFIG = "ALU_STYLES_CONFIG";
    /**
     * 多语言新slogan回退配置项存储KEY
     */
    private static final String CONFIG_KEY_ALU_LANGUAGE_SLOGAN_ROLLBACK = "ALU_LANGUAGE_SLOGAN_ROLLBACK";
    /**
     * subtitle回退配置项存储KEY
     */
    private static final String CONFIG_KEY_ALU_STYLES_ROLLBACK_SUBTITLE_HIDE = "ALU_STYLES_ROLLBACK_SUBTITLE_HIDE";

    /**
     * 是否开启视频新样式配置项存储KEY
     */
    private static final String CONFIG_KEY_ALU_STYLES_VIDEO_IMMERSIVE_ENABLED = "ALU_STYLES_VIDEO_IMMERSIVE_ENABLED";

    /**
     * 小色块
     */
    public static final String SIZE_RADIUS_XS = "SIZE_RADIUS_XS";
    /**
     * 小圆角
     */
    public static final String SIZE_RADIUS_S = "SIZE_RADIUS_S";
    /**
     * 中圆角
     */
    public static final String SIZE_RADIUS_M = "SIZE_RADIUS_M";
    /**
     * 大圆角
     */
    public static final String SIZE_RADIUS_L = "SIZE_RADIUS_L";

    /**
     * 宇宙圆角
     */
    public static final String SIZE_RADIUS_XL = "SIZE_RADIUS_XL";

    /**
     * Marks string parameters meant to hold one of the SIZE_RADIUS_* constants; with SOURCE
     * retention it is dropped after compilation and does no runtime check.
     */
    @MpaasClassInfo(BundleName="com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName="api", Level="product", Product="登录")
    @Retention(RetentionPolicy.SOURCE)
    public @interface CornerRadiusToken {

    }

    /**
     * subtitle回退开关
     */
    private boolean isAluStylesSubtitleHideRollBack;
    /**
     * 视频样式配置项开关
     */
    private boolean isAluStylesVideoEnabled;
    /**
     * 多语言是否支持新slogan，默认支持
     */
    private boolean isNewSloganInOtherLanguage = true;
    /**
     * 配置加载失败，保持原有样式
     */
    private boolean isLoadConfigError;
    /**
     * Flag map parsed from ALU_STYLES_CONFIG; it is replaced as a whole on each successful load
     * and read by the is*Enabled checks.
     */
    private Map<String, String> stylesConfig;
    /**
     * 沉浸式样式监听器
     */
    private List<IImmersiveStyleObserver> immersiveStyleObserverList = new ArrayList<>();
    /**
     * 当前是否沉浸式样式
     */
    private boolean isImmersiveStyle = false;
    /**
     * volatile so the double-checked lock in getInstance never exposes a reference before
     * construction is visible to other threads.
     */
    private static volatile ALUStylesManager mInstance;

    /**
     * The map must exist before loadStylesConfig runs, because that method clears and fills it;
     * the four loaders touch separate fields, so their order does not change the result.
     */
    public ALUStylesManager() {
        stylesConfig = new HashMap<>();
        loadStylesConfig();
        loadStylesVideoEnabled();
        loadStylesSubtitleShow();
        loadNewSloganInOtherLanguageConfig();
    }

    /**
     * 获取ALUStylesManager的实例，首次创建时加载配置项
     */
    public static ALUStylesManager getInstance() {
        // The unsynchronized first check keeps the common path lock-free; the second check inside
        // the lock stops two threads that both saw null from building two instances.
        if (mInstance == null) {
            synchronized (ALUStylesManager.class) {
                if (mInstance == null) {
                    mInstance = new ALUStylesManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * While corners are enabled, maps a token to a fixed dp size (XS 4, S 8, M 12, L 16, XL 24).
     * E.g. SIZE_RADIUS_M with default 10 gives 12, but gives 10 if cornerRadiusDisabled is "true"
     * or loading failed. An unknown token also falls through to the default. A null token makes
     * the string switch throw NullPointerException when corners are enabled.
     */
    public int getCornerRadius2Dp(@CornerRadiusToken String sizeToken, int defaultRadius) {
        if (isCornerRadiusEnabled()) {
            switch (sizeToken) {
                case SIZE_RADIUS_XS:
                    return 4;
                case SIZE_RADIUS_S:
                    return 8;
                case SIZE_RADIUS_M:
                    return 12;
                case SIZE_RADIUS_L:
                    return 16;
                case SIZE_RADIUS_XL:
                    return 24;
            }
        }
        return defaultRadius;
    }

    /**
     * Makes the same choice as getCornerRadius2Dp and then converts it with CommonUtil.dp2Px, so
     * defaultRadius is also taken in dp.
     */
    public int getCornerRadius2Px(@CornerRadiusToken String sizeToken, int defaultRadius) {
        return CommonUtil.dp2Px(getCornerRadius2Dp(sizeToken, defaultRadius));
    }

    /**
     * Without rounded corners, or with defaultRadius 0, returns height converted from dp to px;
     * otherwise returns half of defaultRadius as given, with no conversion. E.g. (40, 20) gives 20
     * when enabled and dp2Px(20) when disabled; odd radii round down, so 41 gives 20.
     */
    public int getCornerRadius2HalfHeight(int defaultRadius, int height) {
        int halfHeight = CommonUtil.dp2Px(height);
        if (isCornerRadiusEnabled() && defaultRadius != 0) {
            halfHeight = defaultRadius / 2;
        }
        return halfHeight;
    }

    /**
     * Picks between two drawable ids using the same rule as isUseNewLogoEnabled.
     */
    public int getVerifyLogoResourceIdFromBundle() {
        if (isUseNewLogoEnabled()) {
            return R.drawable.alipay_verify_logo_new;
        } else {
            return R.drawable.alipay_verify_logo;
        }

    }

    /**
     * 通过context获取ResourceId
     */
    public int getLogoResourceIdFromPortal(Context context) {
        // Resolves the drawable by name through ResUtils with the caller's context, instead of
        // returning a constant id as the Bundle variants do.
        if (isUseNewLogoEnabled()) {
            return ResUtils.getResId(context, "drawable", "alipay_logo_new");
        } else {
            return ResUtils.getResId(context, "drawable", "alipay_logo");
        }
    }

    public int getLogoResourceIdFromBundle() {
        if (isUseNewLogoEnabled()) {
            return R.drawable.alipay_logo_new;
        } else {
            return R.drawable.alipay_logo;
        }
    }



    /**
     * 圆角是否开启
     */
    public boolean isCornerRadiusEnabled() {
        // The ternary applies to the whole || expression, so the result is true only when loading
        // succeeded and the flag is not "true". An empty map, as left after an empty config, keeps
        // corners on.
        return isLoadConfigError || TextUtils.equals("true", stylesConfig.get(CONFIG_KEY_CORNER_RADIUS_DISABLED)) ? false : true;
    }


    /**
     * logo是否开启
     */
    public boolean isUseNewLogoEnabled() {
        // Same rule as for corner radius, read from the logoDisabled flag.
        return isLoadConfigError || TextUtils.equals("true", stylesConfig.get(CONFIG_KEY_LOGO_DISABLED)) ? false : true;
    }

    /**
     * 视频沉浸式是否开启
     * 总开关不开启，直接返回false
     */
    public boolean isUseImmersiveStyleForVideoEnabled() {
        // isAluStylesVideoEnabled is the master switch; the per-style immersiveVideoDisabled flag
        // matters only when it is on.
        if (isAluStylesVideoEnabled) {
            return isLoadConfigError || TextUtils.equals("true", stylesConfig.get(CONFIG_KEY_IMMERSIVE_VIDEO_DISABLED)) ? false : true;
        }
        return false;
    }

    /**
     * 使用新slogan配置项，同样的二级开关
     */
    public boolean isUseNewSloganEnabled() {
        // Gated by the same video master switch as immersive video, then by zhiSloganDisable.
        if (isAluStylesVideoEnabled) {
            return isLoadConfigError || TextUtils.equals("true", stylesConfig.get(CONFIG_KEY_ZHI_SLOGAN_DISABLE)) ? false : true;
        }
        return false;
    }

    /**
     * 语言标识为1~4时新slogan不展示
     *
     * @return true 新slogan展示
     *          false 新slogan不展示
     */
    public boolean isShouldUseNewSloganInOtherLanguage() {
        if (isNewSloganInOtherLanguage) {
            // Any locale flag from 1 to 4 hides the new slogan and every other value shows it;
            // when the rollback switch has cleared isNewSloganInOtherLanguage, the slogan is off
            // for all locales. The flag is read once per comparison.
            return LocaleHelper.getInstance().getAlipayLocaleFlag() != 4
                    && LocaleHelper.getInstance().getAlipayLocaleFlag() != 1
                    && LocaleHelper.getInstance().getAlipayLocaleFlag() != 3
                    && LocaleHelper.getInstance().getAlipayLocaleFlag() != 2;
        }
        return false;
    }


    /**
     * 新slogan subtitle是否隐藏
     */
    public boolean isShouldHideSubtitleInNewSloganMode() {
        // The subtitle is hidden by default, including when its config is missing or failed to
        // load; only a rollback value of "true" shows it.
        return !isAluStylesSubtitleHideRollBack;
    }

    /**
     * 加载样式配置，更新圆角、logo等样式开关
     */
    public final void loadStylesConfig() {
        // The service lookup falls back to SimpleConfigGetter when ConfigService is not
        // registered. Any exception below, including invalid JSON, marks the load as failed, which
        // turns off every style in the map until a later successful load.
        try {
            ConfigService configService = (ConfigService) LauncherApplicationAgent.getInstance()
                    .getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
            String config;
            if (configService != null) {
                config = configService.getConfig(CONFIG_KEY_ALU_STYLES_CONFIG);
            } else {
                //兼容配置服务没启动的情况
                config = SimpleConfigGetter.INSTANCE.getConfig(CONFIG_KEY_ALU_STYLES_CONFIG);
            }
            // An empty value returns before stylesConfig is cleared, so flags from an earlier load
            // stay in effect and the styles are not treated as failed.
            if (config == null || TextUtils.isEmpty(config)) {
                isLoadConfigError = false;
                AliUserLog.e(TAG, "load styles config error. configKey " + CONFIG_KEY_ALU_STYLES_CONFIG
                        + " value is " + config);

                return;
            }
            AliUserLog.d(TAG, "configKey " + CONFIG_KEY_ALU_STYLES_CONFIG + " value is " + config);
            Map<String, String> splitMapList = JSON.parseObject(config, new TypeReference<Map<String, String>>() {
            });
            // Clearing first drops keys that the new JSON no longer contains.
            stylesConfig.clear();
            stylesConfig.putAll(splitMapList);
            // Resets a failure flag left by an earlier call.
            isLoadConfigError = false;
        } catch (Exception e) {
            //此处默认为出错
            isLoadConfigError = true;
            AliUserLog.e(TAG, "load styles config error.", e);
        }
    }

    /**
     * 加载开关，控制新版视频样式
     */
    public final void loadStylesVideoEnabled() {
        // Uses the same service lookup and fallback as loadStylesConfig. Missing, empty or failed
        // values all leave the video master switch off, and only "true" turns it on.
        try {
            ConfigService configService =
                    (ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                            .findServiceByInterface(ConfigService.class.getName());
            String config;
            if (configService != null) {
                config = configService.getConfig(CONFIG_KEY_ALU_STYLES_VIDEO_IMMERSIVE_ENABLED);
            } else {
                //兼容配置服务没启动的情况
                config = SimpleConfigGetter.INSTANCE.getConfig(CONFIG_KEY_ALU_STYLES_VIDEO_IMMERSIVE_ENABLED);
            }
            if (config == null || TextUtils.isEmpty(config)) {
                //配置服务出错，默认样式不生效
                isAluStylesVideoEnabled = false;
                AliUserLog.e(TAG, "load styles config error. configKey "
                        + CONFIG_KEY_ALU_STYLES_VIDEO_IMMERSIVE_ENABLED + " value is " + config);
                return;
            }
            AliUserLog.d(TAG, "configKey " + CONFIG_KEY_ALU_STYLES_VIDEO_IMMERSIVE_ENABLED + " value is " + config);
            // The match is exact, so "TRUE" or " true" count as off.
            isAluStylesVideoEnabled = TextUtils.equals("true", config);
        } catch (Exception e) {
            isAluStylesVideoEnabled = false;
            AliUserLog.e(TAG, "load styles config error.", e);
        }
    }

    /**
     * 加载多语言是否展示新slogan配置，默认支持展示
     */
    public final void loadNewSloganInOtherLanguageConfig() {
        // A missing or failed value keeps the new slogan in other languages; because the key is a
        // rollback, "true" turns the slogan off.
        try {
            ConfigService configService =
                    (ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                            .findServiceByInterface(ConfigService.class.getName());
            String config;
            if (configService != null) {
                config = configService.getConfig(CONFIG_KEY_ALU_LANGUAGE_SLOGAN_ROLLBACK);
            } else {
                //兼容配置服务没启动的情况
                config = SimpleConfigGetter.INSTANCE.getConfig(CONFIG_KEY_ALU_LANGUAGE_SLOGAN_ROLLBACK);
            }
            if (config == null || TextUtils.isEmpty(config)) {
                //配置服务出错，默认新slogan在其他语言展示
                isNewSloganInOtherLanguage = true;
                AliUserLog.e(TAG, "load styles config error. configKey "
                        + CONFIG_KEY_ALU_LANGUAGE_SLOGAN_ROLLBACK + " value is " + config);
                return;
            }
            AliUserLog.d(TAG, "configKey " + CONFIG_KEY_ALU_LANGUAGE_SLOGAN_ROLLBACK + " value is " + config);
            //Manager默认执行多语言支持新slogan，改回滚后取反
            isNewSloganInOtherLanguage = !TextUtils.equals("true", config);
        } catch (Exception e) {
            isNewSloganInOtherLanguage = true;
            AliUserLog.e(TAG, "load styles config error.", e);
        }
    }

    /**
     * 加载subtitle展示是否回滚配置，默认开启subtitle展示
     *
     */
    public final void loadStylesSubtitleShow() {
        // Rollback key: "true" shows the subtitle, and anything else, including errors, keeps it
        // hidden.
        try {
            ConfigService configService =
                    (ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                            .findServiceByInterface(ConfigService.class.getName());
            String config;
            if (configService != null) {
                config = configService.getConfig(CONFIG_KEY_ALU_STYLES_ROLLBACK_SUBTITLE_HIDE);
            } else {
                //兼容配置服务没启动的情况
                config = SimpleConfigGetter.INSTANCE.getConfig(CONFIG_KEY_ALU_STYLES_ROLLBACK_SUBTITLE_HIDE);
            }
            if (config == null || TextUtils.isEmpty(config)) {
                //配置服务异常，不回退
                isAluStylesSubtitleHideRollBack = false;
                AliUserLog.e(TAG, "load styles config error. configKey "
                        + CONFIG_KEY_ALU_STYLES_ROLLBACK_SUBTITLE_HIDE + " value is " + config);
                return;
            }
            AliUserLog.d(TAG, "configKey " + CONFIG_KEY_ALU_STYLES_ROLLBACK_SUBTITLE_HIDE + " value is " + config);
            //配置为true时回退
            isAluStylesSubtitleHideRollBack = TextUtils.equals("true", config);
        } catch (Exception e) {
            isAluStylesSubtitleHideRollBack = false;
            AliUserLog.e(TAG, "load styles config error.", e);
        }
    }

    /**
     * 通知更新沉浸式样式/标准样式
     * @param isImmersive 是否沉浸式
     */
    public void notifyImmersiveStyleObservers(boolean isImmersive) {
        // When the video style is off nothing is recorded, so the stored state stays as it was.
        if (!isUseImmersiveStyleForVideoEnabled()) {
            AliUserLog.i(TAG, "notifyImmersiveStyleObservers isUseImmersiveStyleForVideoEnabled is false, return");
            return;
        }
        //状态相同，不更新
        if (isImmersiveStyle == isImmersive) {
            // Skipping equal states means observers see only changes; e.g. calls with true, true,
            // false deliver true and then false.
            return;
        }
        // The state is set before observers run, so isImmersiveStyle already reports the new value
        // inside update. An observer that adds or removes observers from update makes the
        // ArrayList iterator throw ConcurrentModificationException.
        isImmersiveStyle = isImmersive;
        for (IImmersiveStyleObserver observer : immersiveStyleObserverList) {
            observer.update(isImmersive);
        }
    }

    /**
     * 判断当前是否是沉浸式样式
     */
    public boolean isImmersiveStyle() {
        // Reports false whenever the video style is off, whatever state was stored before.
        if (!isUseImmersiveStyleForVideoEnabled()) {
            AliUserLog.i(TAG, "isImmersiveStyle isUseImmersiveStyleForVideoEnabled is false, return false");
            return false;
        }
        return isImmersiveStyle;
    }

    /**
     * 重置沉浸式状态，e.g. 语言切换后
     *
     */
    public void clearImmersiveStyleOnLanguageChange() {
        // Resets the state without notifying anyone, so the next notify with true reaches
        // observers even if they last saw true.
        isImmersiveStyle = false;
    }

    /**
     * 添加沉浸式样式观察者
     */
    public void addImmersiveStyleObserver(IImmersiveStyleObserver observer) {
        // Observers offered while the video style is off are dropped and never notified, even if a
        // later load turns the style on.
        if (!isUseImmersiveStyleForVideoEnabled()) {
            AliUserLog.i(TAG, "addImmersiveStyleObserver isUseImmersiveStyleForVideoEnabled is false, return");
            return;
        }
        try {
            immersiveStyleObserverList.add(observer);
        } catch (Exception e) {
            AliUserLog.e(TAG, e);
        }

    }

    /**
     * 删除沉浸式样式观测者
     */
    public void removeImmersiveStyleObserver(IImmersiveStyleObserver observer) {
        // The same gate applies here, so an observer added while the style was enabled stays
        // registered if the switch turns off before removal.
        if (!isUseImmersiveStyleForVideoEnabled()) {
            AliUserLog.i(TAG, "removeImmersiveStyleObserver isUseImmersiveStyleForVideoEnabled is false, return");
            return;
        }
        try {
            immersiveStyleObserverList.remove(observer);
        } catch (Exception e) {
            AliUserLog.e(TAG, e);
        }
    }

    /**
     * Acts on the shared instance, not on this. It empties that instance's observer list and
     * clears the reference, so the next getInstance builds a new instance and reloads every config
     * key. Holders of the old reference keep its state.
     */
    public void destroy() {
        if (mInstance != null) {
            synchronized (ALUStylesManager.class) {
                if (mInstance != null) {
                    if (mInstance.immersiveStyleObserverList != null) {
                        mInstance.immersiveStyleObserverList.clear();
                    }
                    mInstance = null;
                }
            }
        }
    }

    /**
     * 沉浸式样式监听器
     *
     */
    @MpaasClassInfo(BundleName="com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName="api", Level="product", Product="登录")
    public interface IImmersiveStyleObserver {

        /**
         * 通知该observer是否切换成沉浸式样式
         * 注意：
         *     1. 当前生效样式不变，不会通知该observer
         *     2. notifyImmersiveStyleObservers 时候判断新的样式不等于旧的样式
         * @param isImmersive 是否沉浸式
         */
        void update(boolean isImmersive);
    }

}
