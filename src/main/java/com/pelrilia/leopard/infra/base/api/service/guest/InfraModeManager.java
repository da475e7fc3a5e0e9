/*
 * Keeps a process-wide, thread-safe map of string-keyed parameters and reports whether guest mode
 * is on. Callers reach the shared map through getInstance, store values with putParam, and read,
 * test, count, remove or clear them through the other accessors. isGuestMode does not touch the
 * map: it asks AccountManagerService by reflection and falls back to true on any failure. Every
 * method first offers its call to PatchProxy when patchRedirect is set, and returns the proxy's
 * result instead of running its own body whenever that result is supported.
 */
package com.pelrilia.leopard.infra.base.api.service.guest;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.common.logging.LogCatLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * InfraModeManager
 * 带轻模式参数管理器
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class InfraModeManager {
    /**
     * While null, every method skips the proxy check and runs its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    private static final String TAG = "InfraModeManager";

    /**
     * {@link com.pelrilia.leopard.middleware.api.account.AccountManagerService}
     */
    private static final String ACCOUNT_MANAGER_SERVICE_CLASS =
            "com.pelrilia.leopard.middleware.api.account.AccountManagerService";

    private Map<String, Object> infraModeParams;
    /**
     * Built during class initialization while patchRedirect still holds its default null, so this
     * instance takes the normal path and creates its map.
     */
    private static final InfraModeManager INSTANCE = new InfraModeManager();

    public InfraModeManager() {
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "1");
            // A non-null ConstructorCode replaces the body: afterSuper runs and the map assignment
            // below is skipped.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // ConcurrentHashMap allows concurrent access but rejects null keys and values, so putParam
        // filters nulls and lookups with a null key throw NullPointerException.
        infraModeParams = new ConcurrentHashMap<>();
    }

    public static InfraModeManager getInstance() {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, patchRedirect, "4",
                    InfraModeManager.class);
            if (result.isSupported) {
                return (InfraModeManager) result.result;
            }
        }
        // The constructor is public, so other instances can exist, each with its own map; only
        // this one is shared.
        return INSTANCE;
    }

    public void clearParams() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "2",
                void.class).isSupported) {
            return;
        }
        // clear is not atomic against concurrent puts, so an entry added during the call may
        // survive.
        infraModeParams.clear();
    }

    public boolean containsParam(String str) {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(str, this, patchRedirect, "3",
                    String.class, boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        // A null key throws NullPointerException here rather than returning false.
        return infraModeParams.containsKey(str);
    }

    public <T> T getParam(String str, Class<T> cls) {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{str, cls, String.class, Class.class, Object.class},
                    this, patchRedirect, "6");
            if (result.isSupported) {
                return (T) result.result;
            }
        }
        Object obj = infraModeParams.get(str);
        // A missing key and a value of another type both give null. isInstance accepts subtypes,
        // so a stored Integer 5 comes back for Number.class but not for String.class. For a
        // missing key cls is never touched, so a null cls fails only for keys that are present.
        if (obj == null || !cls.isInstance(obj)) {
            return null;
        }
        return cls.cast(obj);
    }

    public Object getParam(String str) {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(str, this, patchRedirect, "5",
                    String.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Null values are never stored, so null here only means the key is absent.
        return infraModeParams.get(str);
    }

    public int getParamCount() {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "7",
                    int.class);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
        }
        // Under concurrent puts or removes the count can change right after it is read.
        return infraModeParams.size();
    }

    public boolean isGuestMode() {
        if (patchRedirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(this, patchRedirect, "8",
                    boolean.class);
            if (patchResult.isSupported) {
                return ((Boolean) patchResult.result).booleanValue();
            }
        }
        //返回true代表是轻模式
        try {
            //访问常量以触发类加载
            String amServiceQ = com.pelrilia.leopard.middleware.api.account.AccountManagerService.EMPTY_USER_ID;

            LogCatLog.d(TAG, "isGuestMode reflect: loaded class " + ACCOUNT_MANAGER_SERVICE_CLASS);

            // The field and the method are looked up by name at run time, so a renamed or missing
            // member shows up as an exception caught below rather than as a compile error.
            Object instance = com.pelrilia.leopard.middleware.api.account.AccountManagerService.class.getField("INSTANCE").get(null);
            // True means guest mode, so each failure path reports guest mode rather than a
            // signed-in user.
            if (instance == null) {
                LogCatLog.e(TAG, "isGuestMode reflect: AccountManagerService.INSTANCE null, fallback guest=true", new IllegalStateException());
                return true;
            }

            Object result = com.pelrilia.leopard.middleware.api.account.AccountManagerService.class.getMethod("isDecideGuestMode").invoke(instance);
            // A null result or any non-Boolean value also falls back to true.
            if (!(result instanceof Boolean)) {
                LogCatLog.e(TAG,
                        "isGuestMode reflect: unexpected result type=" + (result == null ? "null" : result.getClass().getName())
                        + ", value=" + result + ", fallback guest=true");
                return true;
            }

            boolean isGuest = (Boolean) result;
            LogCatLog.d(TAG, "isGuestMode reflect: AccountManagerService.isGuestMode()=" + isGuest);
            return isGuest;
        } catch (Throwable e) {
            // Catching Throwable covers reflection exceptions, errors raised while loading the
            // account class, and exceptions thrown inside isDecideGuestMode, which invoke wraps;
            // all of them end as guest mode.
            LogCatLog.e(TAG, "isGuestMode reflect failed, class=" + ACCOUNT_MANAGER_SERVICE_CLASS + ", fallback guest=true, err=" + e.getMessage(), e);
            return true;
        }
    }

    public void putParam(String str, Object obj) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{str, obj, String.class, Object.class, void.class},
                this, patchRedirect, "9").isSupported) {
            return;
        }
        // A null key or value is dropped without notice, and an existing key is overwritten, so
        // the last write wins. Since null cannot be stored, use removeParam to delete an entry.
        if (!(str == null || obj == null)) {
            infraModeParams.put(str, obj);
        }
    }

    public Object removeParam(String str) {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(str, this, patchRedirect, "10",
                    String.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Returns the removed value, or null when the key was absent; a null key throws
        // NullPointerException.
        return infraModeParams.remove(str);
    }
}
