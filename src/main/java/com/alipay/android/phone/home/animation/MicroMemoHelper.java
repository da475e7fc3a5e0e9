/*
 * Decides whether capsule-style memos on home-grid selling points may be used, validates their
 * content and colors, and removes them from the cache when the server switch closes.
 * isFunctionDisable is the common gate, checked first by check. It reads the server switch from a
 * static Boolean that is loaded lazily from local storage. updateServerSwitch writes that Boolean
 * and its stored copy; on a close it first prunes capsule entries from the selling point cache
 * through clearMicroCache.
 */
package com.alipay.android.phone.home.animation;

import android.graphics.Color;
import android.text.TextUtils;

import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.settings.SettingsManager;
import com.alipay.mobileappconfig.biz.shared.model.AppMemoInfo;

import java.util.Iterator;
import java.util.Map;

/**
 * 快捷流量位元子 微Memo 样式辅助类
 *
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class MicroMemoHelper {

    public static final String TAG = "MicroMemoHelper";

    /**
     * 微Memo样式服务端开关
     */
    public static final String SERVER_SWITCH_IS_OPEN = "MICRO_MEMO_SERVER_SWITCH_IS_OPEN";

    /**
     * 微memo样式
     */
    public static final String CAPSULE = "capsule";

    /**
     * 服务端开关对应的缓存，用户更新时可以快速访问
     */
    private static Boolean isServerSwitchOpen;

    /**
     * 校验微Memo数据合法性
     */
    public static boolean check(SellingPoint sellingPoint) {
        // The feature gate comes first, so nothing is validated while the feature is off.
        if (isFunctionDisable()) {
            return false;
        }

        // Memo text, text color and background color must all be non-empty.
        if (sellingPoint == null || sellingPoint.memo == null || TextUtils.isEmpty(sellingPoint.memo.memo) || TextUtils.isEmpty(sellingPoint.memo.memoColor) || TextUtils.isEmpty(sellingPoint.memo.memoBackgroundColor)) {
            HomeLoggerUtils.warn(TAG, "check fail: sellingPoint is empty content");
            return false;
        }

        if (!CAPSULE.equals(sellingPoint.memo.type)) {
            HomeLoggerUtils.warn(TAG, "check fail: sellingPoint type error type:" + sellingPoint.memo.type);
            return false;
        }

        // Color.parseColor throws IllegalArgumentException for a string it cannot read; for
        // example, "#FF8800" passes but "#FF88" fails. Either color failing rejects the whole
        // selling point.
        try {
            // 校验颜色
            Color.parseColor(sellingPoint.memo.memoColor);
            Color.parseColor(sellingPoint.memo.memoBackgroundColor);
        } catch (Exception e) {
            HomeLoggerUtils.warn(TAG, "check fail: invalid color memoColor:" + sellingPoint.memo.memoColor + " memoBackgroundColor:" + sellingPoint.memo.memoBackgroundColor);
            return false;
        }
        HomeLoggerUtils.info(TAG, "check all pass");
        return true;
    }

    /**
     * 清除本地缓存中微Memo样式的卖点数据
     */
    public static void clearMicroCache() {
        try {
            HomeLoggerUtils.warn(TAG, "clearMicroCache");
            final ItemAnimationManager animationManager = ItemAnimationManager.getInstance();
            Map<String, SellingPoint> sellingPointMap = null;
            if (animationManager != null) {
                // The cache is loaded only when the manager exists; otherwise the map stays null
                // and nothing is written back.
                sellingPointMap = DynamicOptimizationManager.loadSellingPointCache(animationManager, false);
            }

            if (sellingPointMap != null && !sellingPointMap.isEmpty()) {
                HomeLoggerUtils.warn(TAG, "clearMicroCache start size:" + sellingPointMap.size());
                final Iterator<Map.Entry<String, SellingPoint>> iterator = sellingPointMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    final Map.Entry<String, SellingPoint> entry = iterator.next();
                    final SellingPoint value = entry.getValue();
                    // Entries whose memo type is "capsule" are dropped; other selling points and
                    // those with no memo stay.
                    if (value != null && value.memo != null && CAPSULE.equals(value.memo.type)) {
                        iterator.remove();
                        HomeLoggerUtils.warn(TAG, "clearMicroCache remove:" + value.readBizId());
                    }
                }
                HomeLoggerUtils.warn(TAG, "clearMicroCache done size:" + sellingPointMap.size());
                // The pruned map is written back whenever it was non-empty, even if no entry was
                // removed.
                DynamicOptimizationManager.cacheSellingPoints(animationManager, sellingPointMap);
            }
        } catch (Exception e) {
            HomeLoggerUtils.error(TAG, e);
        }
    }

    /**
     * 微Memo相关功能禁用判断
     * 1. 降级开关
     * 2. 服务端开关
     * 3. 大字版模式
     *
     * @return true：功能禁用 false：功能开启
     */
    public static boolean isFunctionDisable() {
        // Checks run in the order rollback flag, server switch, big-font app mode, and the first
        // one that applies disables the feature.
        if (HomeConfig.homeGridMicroMemoRb()) {
            HomeLoggerUtils.warn(TAG, "isFunctionDisable: function has rollback");
            return true;
        }

        // Until updateServerSwitch runs in this process, the switch is read once from storage with
        // default false, so a cold start with no stored value keeps the feature off.
        if (isServerSwitchOpen == null) {
            // 兼容冷启动 开关为null的情况
            isServerSwitchOpen = HomeLogReplayHelper.getHomeBoolean(MicroMemoHelper.SERVER_SWITCH_IS_OPEN, false);
        }
        if (!isServerSwitchOpen) {
            HomeLoggerUtils.warn(TAG, "isFunctionDisable: server switch has off");
            return true;
        }


        if (SettingsManager.getInstance().getSettings().isAppMode("bigFontSize")) {
            HomeLoggerUtils.warn(TAG, "isFunctionDisable: current app mode is big font version");
            return true;
        }
        return false;
    }

    /**
     * 判断卖点数据是否为微Memo
     */
    public static boolean isMicroMemo(SellingPoint sellingPoint) {
        // Only the memo type decides here; content and colors are not checked, so this may return
        // true for a point that check rejects.
        return sellingPoint != null && sellingPoint.memo != null && MicroMemoHelper.CAPSULE.equals(sellingPoint.memo.type);
    }

    /**
     * 查询 SellingPoint 中的 Memo 是否为胶囊
     */
    public static boolean isMicroMemo(AppMemoInfo memo) {
        if (memo == null) {
            return false;
        }
        return MicroMemoHelper.CAPSULE.equals(memo.type);
    }

    /**
     * 更新服务端开关
     */
    public static void updateServerSwitch(boolean isOpen) {
        // While rolled back, the call is ignored and neither memory nor storage changes.
        if (HomeConfig.homeGridMicroMemoRb()) {
            return;
        }

        // Capsule entries are cleared only on a close, and before the new flag is recorded.
        if (!isOpen) {
            // 需要关闭
            clearMicroCache();
        }
        // Memory and storage are updated together so later gate checks and the next cold start see
        // the same value.
        isServerSwitchOpen = isOpen;
        HomeLogReplayHelper.saveHomeBoolean(SERVER_SWITCH_IS_OPEN, isOpen);
        HomeLoggerUtils.debug(TAG, "updateServerSwitch isOpen:" + isOpen);
    }
}
