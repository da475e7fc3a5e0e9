/*
 * Chooses a playback definition level from how often buffering has started recently. Callers
 * report each buffering start through countInBuffering, which stores an elapsed-realtime timestamp
 * in a shared list and notifies registered listeners each time the count inside the downgrade
 * window reaches the configured threshold. decideDefinition steps the current level to one below
 * the desired level when that count is reached, and moves back to the desired level once the
 * upgrade window holds no buffering; shouldUpgradeToDesiredDefn applies that upgrade test on its
 * own. Window lengths, the threshold and the enabled flag are read through loadConfig, and
 * getInstance exposes one shared instance.
 */
package com.alipay.mobile.beehive.video.base.definition;

import android.os.SystemClock;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mediaflow.utils.ConfigUtils;
import com.alipay.mobile.beehive.utils.LogUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@MpaasClassInfo(BundleName = "android-phone-wallet-beevideo", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-beevideo")
public final class BufferStartDefinitionDecider {
    /**
     * Keys read through ConfigUtils; the two period keys are in seconds and are turned into
     * milliseconds in loadConfig.
     */
    private static final String CONFIG_KEY_BUFFERING_COUNT_TO_DOWNGRADE_DEFN_THRESHOLD = "Bee_buffering_max_count";
    private static final String CONFIG_KEY_BUFFERING_DOWNGRADE_DEFN_PERIOD_SECOND = "Bee_buffering_max_time";
    private static final String CONFIG_KEY_DISABLE_DEFN_DOWNGRADE_IN_PLAYING = "Bee_disable_multi_auto_change";
    private static final String CONFIG_KEY_ENABLE_DOWNGRADE_FHD = "Bee_video_enable_downgrade_FHD";
    private static final String CONFIG_KEY_PREPARE_COST_TOO_LONG_THRESHOLD = "Bee_buffering_onePlayer_time";
    private static final String CONFIG_KEY_UPGRADE_TO_DESIRED_DEFN_MAX_PERIOD = "Bee_video_restore_max_time";
    private static final int DEFAULT_BUFFERING_COUNT_TO_DOWNGRADE_DEFN = 3;
    /**
     * A zero period disables the decider, because loadConfig sets mEnable only when the downgrade
     * period is non-zero.
     */
    private static final int DEFAULT_BUFFERING_PERIOD_SECOND = 0;
    private static final int DEFAULT_MAX_UPGRADE_TO_DESIRED_DEFN_SEC = 60;
    private static final int DEFAULT_PERIOD_COUNT_TO_UPGRADE_DEFN = 3;
    private static final float DEFAULT_PREPARE_COST_TOO_LONG_DURATION_SEC = 1.0f;
    private static final String TAG = "BufferStartDefinitionDecider";
    public static ChangeQuickRedirect patchRedirect;
    private int mBufferingCountToDowngradeDefn;
    private boolean mEnable;
    /**
     * Starts at -1; decideDefinition treats any value of 0 or less as unset and adopts the desired
     * level on its next call.
     */
    private volatile int mCurrentDefinitionLevel;
    /**
     * Window for counting buffering starts against the downgrade threshold.
     */
    private long mDowngradeDefnPeriodDurationMs;
    /**
     * Window that must hold no buffering before returning to the desired level; it also sets how
     * long timestamps are kept before removeExpiredBufferPositionPoint drops them.
     */
    private long mUpgradeToDesiredDefnDurationMs;
    /**
     * Copy-on-write, so iterating in countInBuffering is not disturbed by concurrent register or
     * unregister calls.
     */
    private List<OnBufferingCountListener> mBufferingCountListenerList;
    /**
     * elapsedRealtime timestamps of buffering starts, appended in call order, so the oldest come
     * first.
     */
    private List<Long> mBufferingPositionList;

    @MpaasClassInfo(BundleName = "android-phone-wallet-beevideo", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-beevideo")
    public interface OnBufferingCountListener {
        void onBufferingCountOverThreshold();
    }

    /**
     * Relies on the holder class, whose static field is created the first time InstanceHolder is
     * used.
     */
    public static BufferStartDefinitionDecider getInstance() {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, patchRedirect, "7", BufferStartDefinitionDecider.class);
            if (result.isSupported) {
                return (BufferStartDefinitionDecider) result.result;
            }
        }
        return InstanceHolder.INSTANCE;
    }

    public BufferStartDefinitionDecider() {
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.mCurrentDefinitionLevel = -1;
        this.mBufferingCountListenerList = new CopyOnWriteArrayList<>();
        this.mBufferingPositionList = new CopyOnWriteArrayList<>();
        // Loads the windows and the enabled flag at once, so countInBuffering works even before
        // isEnabled or decideDefinition has run.
        loadConfig();
    }

    public static long getPrepareCostTooLongThresholdMs() {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, patchRedirect, "8", long.class);
            if (result.isSupported) {
                return ((Long) result.result).longValue();
            }
        }
        // The configured value is in seconds, possibly fractional, for example 1.5 becomes 1500
        // ms; the cast drops any fraction of a millisecond.
        return (long) (ConfigUtils.getConfigFloat(CONFIG_KEY_PREPARE_COST_TOO_LONG_THRESHOLD, 1.0f) * 1000.0f);
    }

    public static boolean isDisableDowngradeDefnInPlaying() {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, patchRedirect, "9", boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        return ConfigUtils.getBooleanValue(CONFIG_KEY_DISABLE_DEFN_DOWNGRADE_IN_PLAYING, false);
    }

    public final void loadConfig() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "11", void.class).isSupported) {
            // Widened to long before multiplying, so large second values do not overflow int.
            this.mDowngradeDefnPeriodDurationMs = ConfigUtils.getIntValue(CONFIG_KEY_BUFFERING_DOWNGRADE_DEFN_PERIOD_SECOND, 0) * 1000L;
            this.mBufferingCountToDowngradeDefn = ConfigUtils.getIntValue(CONFIG_KEY_BUFFERING_COUNT_TO_DOWNGRADE_DEFN_THRESHOLD, 3);
            // The upgrade window is capped at three downgrade periods, for example a 10 s period
            // with the 60 s default gives min(60000, 30000) = 30000 ms, while a 0 s period gives
            // 0.
            this.mUpgradeToDesiredDefnDurationMs = Math.min(ConfigUtils.getIntValue(CONFIG_KEY_UPGRADE_TO_DESIRED_DEFN_MAX_PERIOD, 60) * 1000L, this.mDowngradeDefnPeriodDurationMs * 3L);
            this.mEnable = this.mDowngradeDefnPeriodDurationMs != 0;
        }
    }

    public boolean isEnabled() {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "10", boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        // Reloads config first, so the answer reflects the current setting rather than the one
        // read at construction.
        loadConfig();
        return this.mEnable;
    }

    public void countInBuffering() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "2", void.class).isSupported) {
            // Uses the flag from the last loadConfig; this method does not reload config itself.
            if (this.mEnable) {
                long nowTimeMs = SystemClock.elapsedRealtime();
                // Appended before counting so that this buffering start is included in the window
                // count.
                this.mBufferingPositionList.add(Long.valueOf(nowTimeMs));
                int buffingCountInDowngradePeriod = getBufferingCountInDowngradeDefnPeriod();
                LogUtils.d(TAG, "countInBuffering() called, buffingCountInDowngradePeriod=" + buffingCountInDowngradePeriod);
                // For example, with a threshold of 3 and a 10 s period, a third start within 10 s
                // notifies listeners, and every later start inside the same window notifies again.
                if (buffingCountInDowngradePeriod >= this.mBufferingCountToDowngradeDefn) {
                    LogUtils.i(TAG, "countInBuffering: buffingCountInDowngradePeriod(" + buffingCountInDowngradePeriod + ") > mBufferingCountToDecDefn(" + this.mBufferingCountToDowngradeDefn + "), notify to buffering count over threshold");
                    for (OnBufferingCountListener listener : this.mBufferingCountListenerList) {
                        listener.onBufferingCountOverThreshold();
                    }
                }
            }
        }
    }

    public boolean shouldUpgradeToDesiredDefn(int desiredDefinitionLevel) {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(Integer.valueOf(desiredDefinitionLevel), this, patchRedirect, "14", int.class, boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        // No upgrade is possible when disabled or when the current level already meets or exceeds
        // the desired one.
        if (!this.mEnable || this.mCurrentDefinitionLevel >= desiredDefinitionLevel) {
            return false;
        }
        int bufferingCountInUpgradePeriod = getBufferingCountInUpgradeDefnPeriod();
        if (bufferingCountInUpgradePeriod != 0) {
            return false;
        }
        LogUtils.i(TAG, "shouldUpgradeToDesiredDefn, bufferingCountInUpgradeDefnPeriod=0, " + String.format("reset to desire definition=%s", DefinitionUtilsComponent.mapDefinitionString(desiredDefinitionLevel)));
        // Commits the upgrade here, so a later decideDefinition with the same desired level sees
        // current == desired and only checks for downgrade.
        this.mCurrentDefinitionLevel = desiredDefinitionLevel;
        return true;
    }

    /**
     * Returns the level to play and, outside the early exits, updates mCurrentDefinitionLevel so
     * later calls compare against it.
     */
    public int decideDefinition(int desiredDefinitionLevel, boolean isMultiDefnErrorOccur) {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(desiredDefinitionLevel), Boolean.valueOf(isMultiDefnErrorOccur), int.class, boolean.class, int.class}, this, patchRedirect, "3");
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
        }
        // Reloaded on every decision, so a config change takes effect on the next call.
        loadConfig();
        if (!this.mEnable) {
            return desiredDefinitionLevel;
        }
        // Levels of 5 and above are returned unchanged unless the downgrade config is on.
        if (!ConfigUtils.getBooleanValue(CONFIG_KEY_ENABLE_DOWNGRADE_FHD, false) && desiredDefinitionLevel >= 5) {
            LogUtils.i(TAG, "decideDefinition, desireDefinitionLevel is fhd, config do not downgrade");
            return desiredDefinitionLevel;
        }
        // Returns one level lower without storing it, so mCurrentDefinitionLevel and the buffering
        // history stay as they were.
        if (isMultiDefnErrorOccur) {
            LogUtils.i(TAG, "decideDefinition, isMultiDefnErrorOccur=true, return defnLevel=" + DefinitionUtilsComponent.mapDefinitionString(desiredDefinitionLevel - 1));
            return desiredDefinitionLevel - 1;
        }
        // First call after construction, where the level is still -1, starts from the desired
        // level.
        if (this.mCurrentDefinitionLevel <= 0) {
            this.mCurrentDefinitionLevel = desiredDefinitionLevel;
        }
        if (this.mCurrentDefinitionLevel == desiredDefinitionLevel) {
            int buffingCountInDowngradePeriod = getBufferingCountInDowngradeDefnPeriod();
            if (buffingCountInDowngradePeriod >= this.mBufferingCountToDowngradeDefn) {
                int bufferCountConfigThreshold = this.mBufferingCountToDowngradeDefn;
                String curDefinition = DefinitionUtilsComponent.mapDefinitionString(this.mCurrentDefinitionLevel);
                // Steps down exactly one level from the desired one, for example desired 4 with 3
                // starts in the period becomes 3 and is kept on later calls until the upgrade
                // check passes.
                this.mCurrentDefinitionLevel = desiredDefinitionLevel - 1;
                LogUtils.i(TAG, String.format("decideDefinition, do downgrade definition, buffering count over threshold, \nisMultiDefnErrorOccur=%s, \nbufferingCountInDowngradeDefnPeriod=%s, \nmBufferingCountToDowngradeDefn=%s, \nmCurrentDefinitionLevel=%s, \ndowngrade definition to %s", Boolean.valueOf(isMultiDefnErrorOccur), Integer.valueOf(buffingCountInDowngradePeriod), Integer.valueOf(bufferCountConfigThreshold), curDefinition, DefinitionUtilsComponent.mapDefinitionString(this.mCurrentDefinitionLevel)));
                return this.mCurrentDefinitionLevel;
            }
        } else if (this.mCurrentDefinitionLevel < desiredDefinitionLevel) {
            // Current is below desired, so only a buffering-free upgrade window moves it back; any
            // buffering keeps the lower level.
            int bufferingCountInUpgradePeriod = getBufferingCountInUpgradeDefnPeriod();
            if (bufferingCountInUpgradePeriod == 0) {
                LogUtils.i(TAG, "decideDefinition, " + String.format("bufferingCountInUpgradeDefnPeriod=0, reset to desired definition=%s", DefinitionUtilsComponent.mapDefinitionString(desiredDefinitionLevel)));
                this.mCurrentDefinitionLevel = desiredDefinitionLevel;
                return this.mCurrentDefinitionLevel;
            }
            LogUtils.i(TAG, "decideDefinition, " + String.format("bufferingCountInUpgradeDefnPeriod=%s keep current definition=%s", Integer.valueOf(bufferingCountInUpgradePeriod), DefinitionUtilsComponent.mapDefinitionString(this.mCurrentDefinitionLevel)));
        } else {
            // A desired level below the current one leaves the current level in place, and that
            // level is returned.
            LogUtils.i(TAG, "decideDefinition, desireDefinitionLevel=" + desiredDefinitionLevel + " is less than mCurrentDefinitionLevel=" + this.mCurrentDefinitionLevel + ", do nothing!");
        }
        // Reached when no downgrade or upgrade applied, for example current == desired with too
        // few buffering starts.
        return this.mCurrentDefinitionLevel;
    }

    public int getCurrentDefinitionLevel() {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "6", int.class);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
        }
        return this.mCurrentDefinitionLevel;
    }

    public final int getBufferingCountInDowngradeDefnPeriod() {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "4", int.class);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
        }
        // Drops timestamps older than the upgrade window first, so the list does not grow without
        // bound.
        removeExpiredBufferPositionPoint();
        int bufferingCount = 0;
        long currentTimeMs = SystemClock.elapsedRealtime();
        // Counts over a snapshot, so entries added concurrently by countInBuffering are not seen
        // by this count.
        List<Long> copyList = new ArrayList<>(this.mBufferingPositionList);
        for (Long bufferingTimePosition : copyList) {
            // Inclusive bound: a timestamp exactly one period old still counts.
            if (bufferingTimePosition.longValue() >= currentTimeMs - this.mDowngradeDefnPeriodDurationMs) {
                bufferingCount++;
            }
        }
        return bufferingCount;
    }

    public final int getBufferingCountInUpgradeDefnPeriod() {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "5", int.class);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
        }
        removeExpiredBufferPositionPoint();
        int bufferingCount = 0;
        long currentTimeMs = SystemClock.elapsedRealtime();
        List<Long> copyList = new ArrayList<>(this.mBufferingPositionList);
        for (Long bufferingTimePosition : copyList) {
            // Same counting as the downgrade method, but against the upgrade window; with a window
            // of 0 only timestamps equal to the current time count.
            if (bufferingTimePosition.longValue() >= currentTimeMs - this.mUpgradeToDesiredDefnDurationMs) {
                bufferingCount++;
            }
        }
        return bufferingCount;
    }

    public void registerOnBufferCountListener(OnBufferingCountListener onBufferingCountListener) {
        if (patchRedirect == null || !PatchProxy.proxy(onBufferingCountListener, this, patchRedirect, "12", OnBufferingCountListener.class, void.class).isSupported) {
            // Null and duplicate listeners are ignored, so each listener is notified at most once
            // per buffering start.
            if (onBufferingCountListener != null && !this.mBufferingCountListenerList.contains(onBufferingCountListener)) {
                this.mBufferingCountListenerList.add(onBufferingCountListener);
            }
        }
    }

    public void unregisterOnBufferCountListener(OnBufferingCountListener onBufferingCountListener) {
        if (patchRedirect == null || !PatchProxy.proxy(onBufferingCountListener, this, patchRedirect, "15", OnBufferingCountListener.class, void.class).isSupported) {
            if (onBufferingCountListener != null && this.mBufferingCountListenerList.contains(onBufferingCountListener)) {
                this.mBufferingCountListenerList.remove(onBufferingCountListener);
            }
        }
    }

    // Positions are appended in time order, so stop at the first one still inside the window.
    public final void removeExpiredBufferPositionPoint() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "13", void.class).isSupported) {
            long currentTimeMs = SystemClock.elapsedRealtime();
            // The copy-on-write iterator walks a snapshot, so removing from the list inside the
            // loop does not disturb the iteration.
            Iterator<Long> it = this.mBufferingPositionList.iterator();
            while (it.hasNext()) {
                Long bufferingTimePosition = it.next();
                if (bufferingTimePosition.longValue() >= currentTimeMs - this.mUpgradeToDesiredDefnDurationMs) {
                    return;
                }
                // remove(Object) deletes the first equal timestamp, which is the oldest one just
                // visited since the list is in time order.
                this.mBufferingPositionList.remove(bufferingTimePosition);
            }
        }
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-beevideo", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-beevideo")
    public static class InstanceHolder {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Created once, when InstanceHolder is first used by getInstance.
         */
        private static final BufferStartDefinitionDecider INSTANCE = new BufferStartDefinitionDecider();

        public InstanceHolder() {
            if (patchRedirect != null) {
                ConstructorCode code = PatchProxy.proxy(patchRedirect, "2");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }
}
