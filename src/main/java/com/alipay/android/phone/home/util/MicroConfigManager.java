/*
 * Reads per-flag switches from framework MetaData records for three fixed meta ids, to decide
 * whether the app-center icon animates or shows a red point, whether the count entry shows a red
 * point, and whether hint words are shown. Each static query returns true whenever the downgrade
 * switch is on or the record is missing, so these entries default to visible. The constructor
 * registers a MicroConfigListener that receives this manager, unless downgraded. The instance
 * helpers each compare one flag, or the ext value, of a new and an old MetaData, so a change
 * handler can tell which setting differs.
 */
package com.alipay.android.phone.home.util;

import android.content.Context;

import com.alipay.android.phone.home.model.MicroConfigParam;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.meta.MetaData;
import com.alipay.mobile.framework.meta.MetaDataManager;

import home.blueDot.MicroConfigListener;

import java.util.HashMap;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class MicroConfigManager {
	/**
	 * Keyed callback registry, created empty in the constructor so it is non-null afterwards; as a
	 * HashMap it replaces an earlier listener on a duplicate key and has no synchronization of its
	 * own.
	 */
	public HashMap<String, IConfigChangeListener> configListeners;

    @MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
	public interface IConfigChangeListener {
		void onConfigChanged(MicroConfigParam param);
	}

    public MicroConfigManager(Context context) {
        // The map is created before `this` is handed to MicroConfigListener, so it already exists
        // if that listener reads it.
        configListeners = new HashMap<>();
        // With the downgrade switch on, no change listener is registered, so this instance never
        // observes metadata changes.
        if (!HomeConfig.isMicroManageDowngrade()) {
            try {
                MetaDataManager.getInstance().registerMetaDataChangeListener(new MicroConfigListener(this));
            } catch (Throwable t) {
                HomeLoggerUtils.error("MicroConfigManager", t);
                t.printStackTrace();
            }
        }
    }

	/**
	 * 小应用页应用中心的大图标是否开启的动画
	 */
	public static boolean isAppCenterAnim() {
		// Example: downgrade on skips the lookup and returns true; downgrade off with a record
		// whose iconAnim flag is disabled returns false.
		if (!HomeConfig.isMicroManageDowngrade()) {
			MicroApplicationContext mContext = LauncherApplicationAgent.getInstance().getMicroApplicationContext();
	        // The same record is read by isAppCenterShowRedPoint; the two methods differ only in
	        // the flag they test.
	        MetaData mData = mContext.getMetaData("20000001.0001.0003");
			if (mData != null) {
				final boolean enable = mData.getFlagEnable(MetaData.Flag.iconAnim);
	          HomeLoggerUtils.debug("MicroConfigManager", "isAppCenterAnim = " + enable);
	          return enable;
			} else {
				HomeLoggerUtils.error("MicroConfigManager", "isAppCenterAnim, data == null ");
			}
		}
    // 降级或 mData 为 null 时默认按照开启处理
		return true;
	}

    /**
     * 小应用页应用中心的大图标是否显示红点
     */
	public static boolean isAppCenterShowRedPoint() {
        if (!HomeConfig.isMicroManageDowngrade()) {
			MicroApplicationContext mContext = LauncherApplicationAgent.getInstance().getMicroApplicationContext();
			MetaData mData = mContext.getMetaData("20000001.0001.0003");
			if (mData != null) {
				final boolean enable = mData.getFlagEnable(MetaData.Flag.redPoint);
                HomeLoggerUtils.debug("MicroConfigManager", "istAppCenterShowRedPoint = " + enable);
				return enable;
			} else {
				HomeLoggerUtils.error("MicroConfigManager", "istAppCenterShowRedPoint, data == null ");
			}
		}
		// 降级或 mData 为 null 时默认按照开启处理
		return true;
	}

    /**
     * 小应用页金刚位的计数是否显示红点
     * 不给配就代表要显示
     */
    public static boolean isKingKongShowRedPoint() {
		if (!HomeConfig.isMicroManageDowngrade()) {
			MicroApplicationContext mContext = LauncherApplicationAgent.getInstance().getMicroApplicationContext();
			// This id differs from the one the app-center queries use, so its red-point flag is
			// configured separately.
			MetaData mData = mContext.getMetaData("20000001.0001.0002");
			if (mData != null) {
				final boolean enable = mData.getFlagEnable(MetaData.Flag.redPoint);
                HomeLoggerUtils.debug("MicroConfigManager", "isKingKongShowRedPoint = " + enable);
				return enable;
			} else {
				HomeLoggerUtils.error("MicroConfigManager", "isKingKongShowRedPoint, data == null ");
			}
		}
		// 降级或 mData 为 null 时默认按照开启处理
		return true;
    }

    /**
     * 小应用页推荐位是否显示
     */
    public static boolean isShowHintWord() {
		if (!HomeConfig.isMicroManageDowngrade()) {
			MicroApplicationContext mContext = LauncherApplicationAgent.getInstance().getMicroApplicationContext();
			MetaData mData = mContext.getMetaData("20000001.0001.0001");
			if (mData != null) {
				MetaData.Flag recommendWords = MetaData.Flag.recommendWords;
              HomeLoggerUtils.debug("MicroConfigManager", "isShowHintWord =  " + mData.getFlagEnable(recommendWords));
				final boolean enable = mData.getFlagEnable(recommendWords);
				return enable;
			} else {
				HomeLoggerUtils.error("MicroConfigManager", "isShowHintWord, data == null ");
			}
		}
		// 降级或 mData 为 null 时默认按照开启处理
		return true;
    }

	/**
	 * Both arguments must be non-null. Example: new ext present and old ext null gives false, and
	 * both null gives true.
	 */
	public final boolean isExtEqual(MetaData newData, MetaData oldData) {
		if (newData.getExt() != null && oldData.getExt() != null) {
          return newData.getExt().equals(oldData.getExt());
		} else {
			return newData.getExt() == null && oldData.getExt() == null;
		}
	}

    // 配置表状态是否更新标识。
	public final boolean isRecommendWordsEqual(MetaData newData, MetaData oldData) {
		// True when the flag is enabled in both records or disabled in both, so only a flip
		// between them counts as a change.
		return newData.getFlagEnable(MetaData.Flag.recommendWords) ==
				oldData.getFlagEnable(MetaData.Flag.recommendWords);
	}

    public final boolean isIconAnimEqual(MetaData newData, MetaData oldData) {
        return newData.getFlagEnable(MetaData.Flag.iconAnim) == oldData
              .getFlagEnable(MetaData.Flag.iconAnim);
	}

    public final boolean isRedPointEqual(MetaData newData, MetaData oldData) {
        return newData.getFlagEnable(MetaData.Flag.redPoint) == oldData
              .getFlagEnable(MetaData.Flag.redPoint);
	}

	/**
	 * Same single-flag pattern as the other comparisons, applied to the studentExclusive flag.
	 */
	public final boolean isStudentExclusiveEqual(MetaData newData, MetaData oldData) {
		return newData.getFlagEnable(MetaData.Flag.studentExclusive) ==
				oldData.getFlagEnable(MetaData.Flag.studentExclusive);
	}

    public final boolean isUsualEnableEqual(MetaData newData, MetaData oldData) {
        return newData.getFlagEnable(MetaData.Flag.usualEnable) == oldData
              .getFlagEnable(MetaData.Flag.usualEnable);
	}

}
