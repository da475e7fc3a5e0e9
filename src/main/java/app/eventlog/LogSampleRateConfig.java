/*
 * Decides whether events of a given level get logged, using per-level rates read from a JSON
 * config. parse or createDefault fills the level-to-rates map, then refreshUseSampleRateCfg
 * decides once per level whether this user is sampled in. Each decision and a refresh timestamp
 * are kept in the EventCenterCfg SharedPreferences, so decisions carry over between instances.
 * shouldLogEvent needs a true user decision and then applies a second random draw with the event
 * rate. Levels are 1 high, 2 medium and 3 low, and rates are per thousand.
 */
package app.eventlog;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.quinox.utils.TraceLogger;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class LogSampleRateConfig {
    /**
     * When set, each method first offers its call to PatchProxy and, if the result is supported,
     * returns that result instead of running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Store shared by every instance: holds the refresh timestamp under UseSampleRateCfg and a 0/1
     * decision under each level name.
     */
    SharedPreferences preferences;

    /**
     * Created once in the constructor; every write in this class is committed with apply().
     */
    SharedPreferences.Editor editor;
    /**
     * Integer level (1 to 3) to its LevelSampleRateConfig; only levels present here get a user
     * decision.
     */
    public Map levelSampleRateConfigs;
    /**
     * Integer level to Boolean user decision; it stays empty until a refresh runs, and
     * shouldLogEvent treats a missing entry as false.
     */
    public Map levelUseSampleRateCfg;

    /**
     * Two per-thousand rates for one level: userSampleRate gates the user once per refresh,
     * eventSampleRate gates each single event.
     */
    public static final class LevelSampleRateConfig {
        public static ChangeQuickRedirect changeQuickRedirect;

        public float userSampleRate;

        public float eventSampleRate;

        public LevelSampleRateConfig(float f2, float f3) {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Float.valueOf(f2), Float.valueOf(f3)});
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
            this.userSampleRate = f2;
            this.eventSampleRate = f3;
        }

        @Override
        public final String toString() {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "1", String.class);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
            }
            StringBuilder stringBuilder = new StringBuilder("LevelSampleRateConfig{userSampleRate=");
            stringBuilder.append(this.userSampleRate);
            stringBuilder.append(", eventSampleRate=");
            stringBuilder.append(this.eventSampleRate);
            stringBuilder.append('}');
            return stringBuilder.toString();
        }
    }

    /**
     * Both maps start empty, so levelSampleRateConfigs must be filled and refreshUseSampleRateCfg
     * run before shouldLogEvent can return true.
     */
    public LogSampleRateConfig() throws Throwable {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.levelSampleRateConfigs = new HashMap();
        this.levelUseSampleRateCfg = new HashMap();
        this.preferences = DexAOPEntry.android_content_Context_getSharedPreferences_ANTSP_proxy(LoggerFactory.getLogContext().getApplicationContext(), "EventCenterCfg", 4);
        this.editor = this.preferences.edit();
    }

    /**
     * Maps 1 to high, 2 to medium and every other value to low; these names are the preference
     * keys for stored decisions. A null argument throws NullPointerException on intValue().
     */
    public static String levelName(Integer num) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(num, null, redirect, "2", Integer.class, String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        switch (num.intValue()) {
            case 1:
                return "high";
            case 2:
                return "medium";
            default:
                return "low";
        }
    }

    /**
     * Builds a config from JSON such as {"high":{"userSampleRate":1000,"eventSampleRate":500}}.
     * Empty input, a null parse result or any Throwable falls back to createDefault, and z forces
     * user decisions to be redrawn.
     */
    public static LogSampleRateConfig parse(String str, boolean z) throws Throwable {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, Boolean.valueOf(z), String.class, boolean.class, LogSampleRateConfig.class}, null, redirect, "1");
            if (proxy.isSupported) {
                return (LogSampleRateConfig) proxy.result;
            }
        }
        if (TextUtils.isEmpty(str)) {
            return createDefault(z);
        }
        try {
            JSONObject parseObject = JSON.parseObject(str);
            if (parseObject == null) {
                return createDefault(z);
            }
            LogSampleRateConfig logSampleRateConfig = new LogSampleRateConfig();
            // Entries for which getJSONObject returns null are skipped; low and any unknown key
            // both land on level 3, so whichever is iterated later wins.
            for (String str2 : parseObject.keySet()) {
                JSONObject jSONObject = parseObject.getJSONObject(str2);
                if (jSONObject != null) {
                    Map map = logSampleRateConfig.levelSampleRateConfigs;
                    // The hash tests only pre-select a name; equals confirms it, so a colliding
                    // key stays at level 3.
                    int hashCode = str2.hashCode();
                    // unknown level names fall back to the lowest level
                    int level = 3;
                    if (hashCode != 107348) {
                        if (hashCode != 3202466) {
                            if (hashCode == -1078030475 && str2.equals("medium")) {
                                level = 2;
                            }
                        } else if (str2.equals("high")) {
                            level = 1;
                        }
                    } else if (str2.equals("low")) {
                        level = 3;
                    }
                    map.put(level, new LevelSampleRateConfig(jSONObject.getFloatValue("userSampleRate"), jSONObject.getFloatValue("eventSampleRate")));
                }
            }
            // Runs after every level is loaded, because refreshLevelUseSampleRate walks
            // levelSampleRateConfigs.
            logSampleRateConfig.refreshUseSampleRateCfg(z);
            return logSampleRateConfig;
        } catch (Throwable th) {
            TraceLogger.e(BehaviorEventLogger.TAG, "parse event log sampleRate config failed", th);
            return createDefault(z);
        }
    }

    public final void refreshUseSampleRateCfg(boolean z) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(Boolean.valueOf(z), this, redirect, "3", boolean.class, void.class).isSupported) {
            return;
        }
        // the stored per-level decisions are reused for one day unless a refresh is forced
        long lastRefresh = this.preferences.getLong("UseSampleRateCfg", 0L);
        // A stamp of 0 means never refreshed. Example: with z false, a stamp 23 hours old reuses
        // stored decisions, while 25 hours old (over 86,400,000 ms) or z true redraws them. A
        // stamp ahead of the clock gives a negative age and also counts as fresh.
        if (lastRefresh != 0L && !z && System.currentTimeMillis() - lastRefresh <= TimeUnit.DAYS.toMillis(1L)) {
            // Decisions are keyed only by level name, so new rates take effect only after the day
            // elapses or z forces a redraw; levels with nothing stored are still drawn.
            refreshLevelUseSampleRate(false);
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        // The new stamp is written before redrawing, so the decisions drawn next are the ones
        // reused for the following day.
        this.editor.putLong("UseSampleRateCfg", currentTimeMillis).apply();
        refreshLevelUseSampleRate(true);
    }

    /**
     * Math.random() lies in [0,1), so a rate of 1000 or more always passes, 0 or less never does,
     * and 250 passes about a quarter of the time.
     */
    public static boolean isSampledForUser(float f) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(Float.valueOf(f), null, redirect, "4", float.class, boolean.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        boolean z;
        try {
            // sample rates are given per thousand
            z = f / 1000.0f > Math.random();
        } catch (Exception e) {
            TraceLogger.e(BehaviorEventLogger.TAG, "shouldLogEventForUser error.", e);
            z = false;
        }
        return z;
    }

    /**
     * The high level logs every user and event (1000 per thousand), while medium and low log
     * nothing; decisions are still refreshed and persisted.
     */
    public static LogSampleRateConfig createDefault(boolean z) throws Throwable {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(Boolean.valueOf(z), null, redirect, "7", boolean.class, LogSampleRateConfig.class);
            if (proxy.isSupported) {
                return (LogSampleRateConfig) proxy.result;
            }
        }
        LogSampleRateConfig logSampleRateConfig = new LogSampleRateConfig();
        logSampleRateConfig.levelSampleRateConfigs.put(1, new LevelSampleRateConfig(1000.0f, 1000.0f));
        logSampleRateConfig.levelSampleRateConfigs.put(2, new LevelSampleRateConfig(0.0f, 0.0f));
        logSampleRateConfig.levelSampleRateConfigs.put(3, new LevelSampleRateConfig(0.0f, 0.0f));
        logSampleRateConfig.refreshUseSampleRateCfg(z);
        return logSampleRateConfig;
    }

    /**
     * Example: a user rate of 500 and an event rate of 200 log about 10% of events across users. A
     * level with a true decision but no config uses rate 0 and never logs.
     */
    public final boolean shouldLogEvent(int i) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(Integer.valueOf(i), this, redirect, "5", int.class, boolean.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        boolean z = false;
        Boolean bool = (Boolean) this.levelUseSampleRateCfg.get(Integer.valueOf(i));
        if (bool != null && bool.booleanValue()) {
            LevelSampleRateConfig levelSampleRateConfig = (LevelSampleRateConfig) this.levelSampleRateConfigs.get(Integer.valueOf(i));
            float f = levelSampleRateConfig != null ? levelSampleRateConfig.eventSampleRate : 0.0f;
            try {
                z = f / 1000.0f > Math.random();
            } catch (Exception e) {
                TraceLogger.e(BehaviorEventLogger.TAG, "shouldLogEvent error.", e);
            }
        }
        return z;
    }

    /**
     * With z false, a stored value is reused and a missing one (-1) triggers a draw that is then
     * stored; with z true every configured level is redrawn and overwritten. Any stored value
     * above 0 counts as sampled.
     */
    public final void refreshLevelUseSampleRate(boolean z) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(Boolean.valueOf(z), this, redirect, "6", boolean.class, void.class).isSupported) {
            return;
        }
        for (Integer level : (Set<Integer>) this.levelSampleRateConfigs.keySet()) {
            String name = levelName(level);
            int stored = this.preferences.getInt(name, -1);
            if (!z && stored != -1) {
                this.levelUseSampleRateCfg.put(level, stored > 0);
                continue;
            }
            LevelSampleRateConfig levelSampleRateConfig = (LevelSampleRateConfig) this.levelSampleRateConfigs.get(level);
            int sampled = isSampledForUser(levelSampleRateConfig != null ? levelSampleRateConfig.userSampleRate : 0.0f) ? 1 : 0;
            this.levelUseSampleRateCfg.put(level, sampled != 0);
            this.editor.putInt(name, sampled).apply();
        }
    }

    @Override
    public final String toString() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "8", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        StringBuilder stringBuilder = new StringBuilder("LogSampleRateConfig{levelSampleRateConfigs=");
        stringBuilder.append(this.levelSampleRateConfigs);
        stringBuilder.append(", levelUseSampleRateCfg=");
        stringBuilder.append(this.levelUseSampleRateCfg);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
