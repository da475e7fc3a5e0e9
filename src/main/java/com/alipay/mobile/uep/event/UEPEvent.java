/*
 * Base type for parcelable events that carry a creation timestamp, a process name and a start
 * time, and that can report a fixed set of device and client context values by string key. Events
 * are created through a self-typed Builder subclass. The Builder holds the timestamp and resolves
 * the process alias once into a static field shared by all builders. Its emit() builds the event,
 * attaches a copy of the start-up info and hands the event to the UEP environment. getField looks
 * up each key on demand from the logging context, the device or the platform, and toMap collects
 * all of those keys into a new map. Most methods and constructors first consult the static
 * patchRedirect and use the PatchProxy result instead of their own body when it is supported.
 */
package com.alipay.mobile.uep.event;

import android.content.Context;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.DeviceInfo;
import com.alipay.mobile.common.logging.api.LogContext;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.util.DeviceUtil;
import com.alipay.mobile.common.logging.util.NetUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.uep.UEP;
import com.alipay.mobile.uep.framework.UEPEnvironment;
import com.alipay.mobile.uep.utils.StartUpInfo;
import com.alipay.mobile.uep.utils.UEPUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

@MpaasClassInfo(BundleName = "multiplatform-common-uep_kmp_api", ExportJarName = "api", Level = "framework", Product = "UEP/SSP/CEP\u8ba1\u7b97\u6846\u67b6")
public abstract class UEPEvent implements Parcelable {
    protected static final String TAG = "UEPEvent";
    /**
     * When non-null, each guarded method asks PatchProxy first and returns its result if
     * isSupported; otherwise the normal body below runs.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Each unpatched constructor creates this as an empty map; it is not parcelled, so an event
     * read from a Parcel starts with an empty map.
     */
    public Map<Integer, Boolean> cache;
    /**
     * Taken from the Builder's shared process name or read from a Parcel; it stays null for the
     * no-arg and long constructors.
     */
    private String process;
    /**
     * Only setStartTime writes this; it is not parcelled, so it reads 0 after a Parcel round trip.
     */
    private long startTime;
    /**
     * Must be strictly positive for verify() to pass; the no-arg constructor leaves it at 0.
     */
    private long timestamp;
    /**
     * Builder.emit fills this with a clone of the shared StartUpInfo, so later changes to the
     * shared instance don't alter an emitted event; it is not parcelled.
     */
    protected StartUpInfo startUpInfo;

    /**
     * Prefers the id the log context already holds and only queries the device through DeviceUtil
     * when that value is null or empty.
     */
    public static String getAndroidId(LogContext logContext, Context context) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{logContext, context, LogContext.class, Context.class, String.class}, null, changeQuickRedirect, "6");
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        String androidId = logContext.getAndroidId();
        return TextUtils.isEmpty(androidId) ? DeviceUtil.getAndroidId(context) : androidId;
    }

    /**
     * Returns the "CIP" entry of the log context's business extern params, or an empty string when
     * that entry is missing or empty. Any Throwable raised while reading it is logged as a warning
     * and also yields an empty string, so the unpatched path always returns a String despite the
     * Object return type.
     */
    public static Object getClientIp(LogContext logContext) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(logContext, null, changeQuickRedirect, "7", LogContext.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        try {
            String str = logContext.getBizExternParams().get("CIP");
            return !TextUtils.isEmpty(str) ? str : "";
        } catch (Throwable th) {
            LoggerFactory.getTraceLogger().warn(TAG, "getClient", th);
            return "";
        }
    }

    /**
     * Supplies the inner text of toString; subclasses can override it to add fields, and the final
     * toString wraps the result in braces.
     */
    public String _toString() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "4", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return "\"timestamp\":" + this.timestamp;
    }

    /**
     * The three event-level keys are answered before the log context is fetched. Every other key
     * is looked up again on each call, with nothing cached, and unknown keys return null. The key
     * must be non-null: a null key fails every equals check, and the string switch then throws
     * NullPointerException.
     */
    public Object getField(String str) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(str, this, changeQuickRedirect, "8", String.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The key here is "eventType", while toMap stores the same value under "type".
        if ("eventType".equals(str)) {
            return getType();
        }
        if ("timestamp".equals(str)) {
            return Long.valueOf(getTimestamp());
        }
        if ("_startTime".equals(str)) {
            return Long.valueOf(this.startTime);
        }
        LogContext logContext = LoggerFactory.getLogContext();
        switch (str) {
            case "_timezone":
                return TimeZone.getDefault().getID();
            case "_clientversion":
                return logContext.getProductVersion();
            case "_language":
                return logContext.getLanguage();
            case "_brand":
                return LoggerFactory.getDeviceProperty().getBrandName();
            case "_utdid":
                return logContext.getDeviceId();
            case "_carrier":
                return NetUtil.getCarrier(logContext.getApplicationContext());
            case "_platformid":
                return logContext.getProductId();
            case "_sessionid":
                return logContext.getSessionId();
            case "_sysversion":
                return Build.VERSION.RELEASE;
            case "_resolution":
                return DeviceInfo.getResolutionAfterStartup(logContext.getApplicationContext());
            case "_nettype":
                return NetUtil.getNetworkTypeOptimizedV2AfterStartup(logContext.getApplicationContext());
            case "_channelid":
                return logContext.getChannelId();
            case "_ip":
                // _ip and _adid go through the static helpers above, so they get those helpers'
                // empty-value fallbacks.
                return getClientIp(logContext);
            case "_adid":
                return getAndroidId(logContext, logContext.getApplicationContext());
            case "_systype":
                return "android";
            case "_clientid":
                return logContext.getClientId();
            case "_hpversion":
                return logContext.getHotpatchVersion();
            case "_voiceover":
                return DeviceInfo.getInstance(logContext.getApplicationContext()).getIsAccessibilityEnabled();
            case "_innerversion":
                return logContext.getReleaseCode();
            case "_devicemodel":
                return Build.MODEL;
            default:
                return null;
        }
    }

    public String getProcess() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "9", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return this.process;
    }

    public long getStartTime() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "10", long.class);
            if (proxy.isSupported) {
                return ((Long) proxy.result).longValue();
            }
        }
        return this.startTime;
    }

    public long getTimestamp() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "11", long.class);
            if (proxy.isSupported) {
                return ((Long) proxy.result).longValue();
            }
        }
        return this.timestamp;
    }

    /**
     * Base events report an empty type; subclasses override this. getField("eventType") and
     * toMap's "type" and "title" entries all take their value from here.
     */
    public String getType() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "12", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return "";
    }

    /**
     * This is the only writer of startTime; the value appears as "_startTime" in getField and
     * toMap.
     */
    public void setStartTime(long j) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(Long.valueOf(j), this, changeQuickRedirect, "13", long.class, void.class).isSupported) {
            this.startTime = j;
        }
    }

    /**
     * Builds a new HashMap on every call and looks up all twenty context keys of getField again,
     * so each call re-queries the device and log context. For a base event with timestamp 1000 and
     * no start time, the map holds timestamp=1000, _startTime=0, type="" and title "UEPEvent | ".
     */
    public Map toMap() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "14", Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
        }
        HashMap hashMap = new HashMap();
        hashMap.put("timestamp", Long.valueOf(this.timestamp));
        hashMap.put("_startTime", Long.valueOf(this.startTime));
        hashMap.put("type", getType());
        hashMap.put("title", "UEPEvent | " + getType());
        hashMap.put("_utdid", getField("_utdid"));
        hashMap.put("_platformid", getField("_platformid"));
        hashMap.put("_clientversion", getField("_clientversion"));
        hashMap.put("_sessionid", getField("_sessionid"));
        hashMap.put("_ip", getField("_ip"));
        hashMap.put("_language", getField("_language"));
        hashMap.put("_adid", getField("_adid"));
        hashMap.put("_clientid", getField("_clientid"));
        hashMap.put("_brand", getField("_brand"));
        hashMap.put("_devicemodel", getField("_devicemodel"));
        hashMap.put("_systype", getField("_systype"));
        hashMap.put("_carrier", getField("_carrier"));
        hashMap.put("_channelid", getField("_channelid"));
        hashMap.put("_hpversion", getField("_hpversion"));
        hashMap.put("_innerversion", getField("_innerversion"));
        hashMap.put("_nettype", getField("_nettype"));
        hashMap.put("_resolution", getField("_resolution"));
        hashMap.put("_sysversion", getField("_sysversion"));
        hashMap.put("_timezone", getField("_timezone"));
        hashMap.put("_voiceover", getField("_voiceover"));
        return hashMap;
    }

    /**
     * Final, so every event prints as its _toString wrapped in braces; a base event with timestamp
     * 1500 prints {"timestamp":1500}.
     */
    @Override
    public final String toString() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "15", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return "{" + _toString() + "}";
    }

    /**
     * An event is valid only when its timestamp is greater than 0; a timestamp of 0 or below logs
     * a warning and returns false.
     */
    public boolean verify() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "16", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        if (this.timestamp > 0) {
            return true;
        }
        LoggerFactory.getTraceLogger().warn(TAG, "timestamp is wrong");
        return false;
    }

    /**
     * Writes only the timestamp, then the process; the Parcel constructor reads them back in the
     * same order, so the two must change together. startTime, cache and startUpInfo are not
     * written.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{parcel, i, Parcel.class, int.class, void.class}, this, changeQuickRedirect, "17").isSupported) {
            parcel.writeLong(this.timestamp);
            parcel.writeString(this.process);
        }
    }

    /**
     * Sets the timestamp directly and leaves the process null.
     */
    public UEPEvent(long j) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "1", new Object[]{Long.valueOf(j)});
            // When the patch supplies constructor code, that code runs after super and all field
            // setup below is skipped, including creating cache.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.cache = new HashMap();
        this.timestamp = j;
    }

    /**
     * Returns 0, so no special contents such as file descriptors are flagged for this parcel.
     */
    @Override
    public int describeContents() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "5", int.class);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        return 0;
    }

    /**
     * Leaves the timestamp at 0 and the process null, so verify() returns false for an event built
     * this way.
     */
    public UEPEvent() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.cache = new HashMap();
    }

    /**
     * The reading order must match writeToParcel: timestamp first, then process.
     */
    public UEPEvent(Parcel parcel) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "2", new Object[]{parcel});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.cache = new HashMap();
        this.timestamp = parcel.readLong();
        this.process = parcel.readString();
    }

    /**
     * Copies the builder's timestamp and the static process name shared by all builders; if the
     * alias lookup threw, the process is null.
     */
    public UEPEvent(Builder builder) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "3", new Object[]{builder});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.cache = new HashMap();
        this.timestamp = builder.timestamp;
        this.process = Builder.processName;
    }

    @MpaasClassInfo(BundleName = "multiplatform-common-uep_kmp_api", ExportJarName = "api", Level = "framework", Product = "UEP/SSP/CEP\u8ba1\u7b97\u6846\u67b6")
    public static abstract class Builder<T extends Builder<T>> {
        public static ChangeQuickRedirect patchRedirect;
        protected static String processName;
        protected long timestamp;

        /**
         * Called by emit to create the concrete event; each subclass decides which event type it
         * returns.
         */
        public abstract UEPEvent build();

        /**
         * Does nothing when no UEP environment is available, and build() is not even called in
         * that case. Otherwise the event is built, given a clone of the current StartUpInfo, and
         * injected. Any Throwable from building, cloning or injecting is reported as
         * "emit_event_fail" and not rethrown.
         */
        public void emit() {
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                try {
                    UEPEnvironment uEPEnvironment = UEP.getEnvironment();
                    if (uEPEnvironment != null) {
                        UEPEvent build = build();
                        build.startUpInfo = StartUpInfo.getInstance().clone();
                        uEPEnvironment.injectEvent(build);
                    }
                } catch (Throwable th) {
                    UEPUtils.mtBizReport("emit_event_fail", th);
                }
            }
        }

        /**
         * Overwrites the timestamp and returns this cast to T for chaining; the cast is unchecked,
         * so it holds only when T is the subclass's own type.
         */
        public T timestamp(long j) {
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (changeQuickRedirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(Long.valueOf(j), this, changeQuickRedirect, "4", long.class, Builder.class);
                if (proxy.isSupported) {
                    return (T) proxy.result;
                }
            }
            this.timestamp = j;
            return (T) this;
        }

        /**
         * Copies only the source event's timestamp. The source's process, start time and cache are
         * not carried over; the new event takes its process from the shared static when built.
         */
        public Builder(UEPEvent uEPEvent) {
            initFromEvent(uEPEvent);
        }

        /**
         * Any builder made this way also triggers the process-name lookup while that name is still
         * unresolved.
         */
        public Builder(long j) {
            initTimestamp(j);
        }

        // Constructor body for Builder(long); also resolves the process name once.
        private void initTimestamp(long j) {
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (changeQuickRedirect != null) {
                ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{Long.valueOf(j)});
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
            this.timestamp = j;
            // processName is static, so lookups stop once one call succeeds; a lookup that throws
            // leaves it null, and the next builder tries again.
            if (processName == null) {
                try {
                    processName = LoggerFactory.getProcessInfo().getProcessAlias();
                } catch (Throwable unused) {
                }
            }
        }

        // Constructor body for Builder(UEPEvent); a patch may replace the delegated argument in place.
        private void initFromEvent(UEPEvent uEPEvent) {
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (changeQuickRedirect != null) {
                Object[] args = {uEPEvent};
                ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "1", args);
                if (code != null) {
                    // The first args element is unboxed as a Long, so the patch must have placed a
                    // timestamp there; any other value would throw ClassCastException.
                    initTimestamp(((Long) args[0]).longValue());
                    code.afterSuper(this);
                    return;
                }
            }
            // On the unpatched path the effect is the same as Builder(long) with the source
            // event's timestamp.
            initTimestamp(uEPEvent.getTimestamp());
        }
    }
}
