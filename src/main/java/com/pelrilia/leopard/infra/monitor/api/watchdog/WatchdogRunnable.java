/*
 * Represents one named timeout task. Builder collects a bizType, an optional timeout and an
 * optional Callback, and build yields a WatchdogRunnable, or null when bizType is empty. Running
 * the task, which WatchdogService does by posting it delayed by its own timeout, calls
 * Callback.onTimeout with the bizType and whatever params updateParams merged in. Most methods
 * first consult the static changeQuickRedirect, and when PatchProxy reports a supported
 * replacement, its result is used instead of the body. Equality and hashing depend on bizType
 * alone, which matches how WatchdogService keys tasks by bizType.
 */
package com.pelrilia.leopard.infra.monitor.api.watchdog;

import android.text.TextUtils;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.common.logging.LogCatLog;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 管理的Runnable
 *
 */
@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration", BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration")
public class WatchdogRunnable implements Runnable_run__stub, Runnable {

    private static final String TAG = "LP_WatchdogRunnable";

    // 热修复重定向入口
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Identifies the task. The constructor replaces a null or empty value with "default", so on
     * the normal path this is never empty.
     */
    private String bizType;

    /**
     * Timeout in milliseconds. It stays -1 when the Builder got no timeout, and
     * WatchdogService.beginWatch refuses that value because it is not positive.
     */
    private long timeoutMillis;

    /**
     * Extra values handed to Callback.onTimeout. The map starts empty and only grows through
     * updateParams; being a ConcurrentHashMap, it tolerates updates and the callback running on
     * different threads.
     */
    private Map<String, String> params;

    /**
     * May be null, in which case running the task does nothing.
     */
    private Callback callback;

    private long startTimeMillis;

    /**
     * Collects construction values. timeoutMillis is a boxed Long so that null can mean not set.
     */
    @MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration", BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration")
    public static class Builder {
        // 热修复重定向入口
        public static ChangeQuickRedirect changeQuickRedirect;
        private String bizType;
        private Long timeoutMillis;
        private Callback callback;

        /**
         * 业务类型
         *
         * @param bizType 业务类型
         */
        public Builder(String bizType) {
            // When a ChangeQuickRedirect is installed, PatchProxy may return replacement
            // constructor code. If it does, that code runs via afterSuper and the normal
            // assignment is skipped; the other methods use the same check-then-fall-through shape.
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "3", new Object[]{bizType});
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
            this.bizType = bizType;
        }

        /**
         * 设置超时时间
         *
         * @param timeoutMillis 超时时间，单位毫秒
         * @return 更新后的Builder
         */
        public Builder timeoutMillis(Long timeoutMillis) {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                // A supported PatchProxyResult carries the replacement return value. Otherwise the
                // setter runs normally and returns this for chaining.
                PatchProxyResult result = PatchProxy.proxy(timeoutMillis, this, redirect, "6", Long.class,
                        Builder.class);
                if (result.isSupported) {
                    return (Builder) result.result;
                }
            }
            this.timeoutMillis = timeoutMillis;
            return this;
        }

        /**
         * 设置超时回调对象
         *
         * @param callback 超时回调对象
         * @return 更新后的Builder
         */
        public Builder callback(Callback callback) {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(callback, this, redirect, "5", Callback.class, Builder.class);
                if (result.isSupported) {
                    return (Builder) result.result;
                }
            }
            this.callback = callback;
            return this;
        }

        /**
         * 构建WatchdogRunnable对象
         *
         * @return WatchdogRunnable对象
         */
        public WatchdogRunnable build() {
            try {
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (redirect != null) {
                    PatchProxyResult result = PatchProxy.proxy(this, redirect, "4", WatchdogRunnable.class);
                    if (result.isSupported) {
                        return (WatchdogRunnable) result.result;
                    }
                }
                // TextUtils.isEmpty treats null and "" alike, so both make build log a warning and
                // return null instead of a task; callers must null-check the result.
                if (TextUtils.isEmpty(bizType)) {
                    LogCatLog.w(TAG, "bizType can't be empty");
                    return null;
                }
                // The two-argument constructor delegates to the Builder constructor and then
                // reports the instance to DexAOPEntry; the instance is reported again here.
                WatchdogRunnable runnable = new WatchdogRunnable(this, null);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                return runnable;
            } catch (Throwable throwable) {
                // Anything thrown, checked or not, leaves build unwrapped.
                throw sneakyThrow(throwable);
            }
        }
    }

    public String getBizType() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "5", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return bizType;
    }

    /**
     * Boxes the primitive field, so the normal path never returns null; -1 means no timeout was
     * set.
     */
    public Long getTimeoutMillis() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "6", Long.class);
            if (result.isSupported) {
                return (Long) result.result;
            }
        }
        return timeoutMillis;
    }

    /**
     * Delegates all field setup to the Builder constructor, then reports the new instance to
     * DexAOPEntry.
     */
    public WatchdogRunnable(Builder builder, WatchdogRunnable_IA ia) throws Throwable {
        this(builder);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(this);
    }

    public WatchdogRunnable(Builder builder) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{builder});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Set before the Builder value is applied, so a Builder whose timeoutMillis is null leaves
        // -1 here.
        this.timeoutMillis = -1L;
        // Logged with a fresh Throwable so the log carries the caller's stack. Construction
        // continues rather than failing.
        if (TextUtils.isEmpty(builder.bizType)) {
            LogCatLog.e(TAG, "bizType can't be empty", new Throwable("业务类型不能为空"));
        }
        // Example: a Builder created with "" or null gives bizType "default", while "order" stays
        // "order".
        this.bizType = TextUtils.isEmpty(builder.bizType) ? "default" : builder.bizType;
        if (builder.timeoutMillis != null) {
            this.timeoutMillis = builder.timeoutMillis;
        }
        this.callback = builder.callback;
        // Each instance gets its own map, so params never carry over between tasks that share a
        // bizType.
        this.params = new ConcurrentHashMap<String, String>();
    }


    /**
     * A supported patch wins first. Next, when bit 2 of DexAOPCenter.sFlag is set and the object
     * is exactly a WatchdogRunnable (not a subclass), execution goes to the DexAOP run proxy.
     * Otherwise the body runs directly.
     */
    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "8", void.class).isSupported) {
                return;
            }
            // 切面开启时交由DexAOP代理执行
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == WatchdogRunnable.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(WatchdogRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Entry point required by Runnable_run__stub. After its own patch check it skips the sFlag
     * test and runs the body directly.
     */
    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // A null callback makes running a no-op. Exceptions from onTimeout are logged and
        // swallowed so they do not escape run; Errors are not caught.
        if (callback != null) {
            try {
                callback.onTimeout(bizType, params);
            } catch (Exception e) {
                LogCatLog.e(TAG, "Callback execution failed", e);
            }
        }
    }

    /**
     * Compares bizType only. Two tasks built for "order" with different timeouts or callbacks are
     * equal, but a subclass instance never equals a plain WatchdogRunnable because getClass must
     * match.
     */
    @Override
    public boolean equals(Object o) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(o, this, redirect, "4", Object.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        WatchdogRunnable that = (WatchdogRunnable) o;
        return Objects.equals(bizType, that.bizType);
    }

    @Override
    public int hashCode() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "7", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        return Objects.hash(bizType);
    }

    @Override
    public String toString() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "9", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return "WatchdogRunnable{" +
                "bizType=" + bizType +
                ", timeoutMillis=" + timeoutMillis +
                ", startTimeMillis=" + startTimeMillis +
                '}';
    }


    /**
     * Merges customParams into params, overwriting values for keys already present, and ignores a
     * null map. ConcurrentHashMap.putAll throws NullPointerException for a null key or value
     * inside the map. The merged values reach Callback.onTimeout when the task runs.
     */
    public void updateParams(Map<String, String> customParams) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(customParams, this, redirect, "10", Map.class, void.class).isSupported) {
            return;
        }
        if (customParams != null) {
            this.params.putAll(customParams);
        }
    }

    // 不声明地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site and the cast is erased, so the
        // original Throwable propagates as is. The RuntimeException return type only lets callers
        // write throw sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * 超时回调接口
     */
    @MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration", BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration")
    public interface Callback {
        /**
         * 超时回调
         *
         * @param bizType 业务类型
         * @param params  参数
         */
        void onTimeout(String bizType, Map<String, String> params);
    }
}
