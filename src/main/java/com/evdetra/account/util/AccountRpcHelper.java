/*
 * Obtains RPC facade proxies from the framework's RpcService and runs calls on them, either
 * synchronously with a timeout or asynchronously on a thread pool; it also converts a Map into the
 * MapStringString request type. getRpcService finds the service and getRpcProxy builds a proxy
 * from it. Both call paths start from getRpcProxy and then hand a RpcCaller to SyncRpcTask or
 * AsyncRpcTask. Every method first checks the shared static $Change, and when PatchProxy reports
 * the call as supported, the proxied result replaces the method body. Failures are mostly logged
 * under TAG and turned into null returns or error callbacks.
 */
package com.evdetra.account.util;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.cognicore.biz.service.rpc.content.GuideContentRpcFacade;
import com.alipay.cognicore.biz.service.rpc.account.req.EntryStringString;
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.RpcService;
import com.pelrilia.leopard.middleware.api.guest.GuestDataManager;
import com.pelrilia.leopard.middleware.api.util.ThreadUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录" )
public class AccountRpcHelper {

    private static final String TAG = "LP_AccountRpcHelper";

    /**
     * While null, every method runs its own body; once set, each method first offers its arguments
     * to PatchProxy and returns early when the result is marked supported.
     */
    public static ChangeQuickRedirect $Change;

    /**
     * The class has no instance fields, so a ConstructorCode from PatchProxy only needs afterSuper
     * before returning.
     */
    public AccountRpcHelper() {
        ChangeQuickRedirect redirect = $Change;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * The service is looked up by interface name on every call and never cached, so a later call
     * can succeed after an earlier one returned null. Both a missing service and any exception
     * from the agent and context chain end as null, so callers need only a null check.
     */
    public static RpcService getRpcService() {
        ChangeQuickRedirect redirect = $Change;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(null, redirect, "9", RpcService.class);
            if (patchResult.isSupported) {
                return (RpcService) patchResult.result;
            }
        }
        try {
            RpcService rpcService = (RpcService) LauncherApplicationAgent.getInstance()
                    .getMicroApplicationContext()
                    .findServiceByInterface(RpcService.class.getName());

            if (rpcService == null) {
                SmartAssistantUserLog.w(TAG, "getRpcService: RpcService not available");
            }
            return rpcService;
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "getRpcService error: " + e.getMessage(), e);
            return null;
        }
    }

    /**
     * Returns null without throwing in three cases: a null class (warned here), no RpcService
     * (already warned by getRpcService), or an exception from RpcService.getRpcProxy (logged as an
     * error).
     */
    public static <T> T getRpcProxy(Class<T> facadeClass) {
        ChangeQuickRedirect redirect = $Change;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(facadeClass, null, redirect, "8", Class.class, Object.class);
            if (patchResult.isSupported) {
                return (T) patchResult.result;
            }
        }
        if (facadeClass == null) {
            SmartAssistantUserLog.w(TAG, "getRpcProxy: facadeClass is null");
            return null;
        }

        RpcService rpcService = getRpcService();
        if (rpcService == null) {
            return null;
        }

        try {
            T proxy = rpcService.getRpcProxy(facadeClass);
            SmartAssistantUserLog.d(TAG, "getRpcProxy: success, class=" + facadeClass.getSimpleName());
            return proxy;
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "getRpcProxy error: " + e.getMessage(), e);
            return null;
        }
    }

    /**
     * Applies a default timeout of 10000 ms and keeps the same null-on-failure contract.
     */
    public static <T, E> T callRpcSync(
            Class<T> facadeClass,
            RpcCaller<T, E> caller,
            E request) {
        ChangeQuickRedirect redirect = $Change;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(
                    new Object[]{facadeClass, caller, request, Class.class, RpcCaller.class, Object.class, Object.class},
                    null, redirect, "5");
            if (patchResult.isSupported) {
                return (T) patchResult.result;
            }
        }
        return callRpcSync(facadeClass, caller, request, 10000);
    }

    /**
     * Blocks the calling thread for up to timeoutMs while caller.call runs on a new thread, with
     * the outcome passed back through one-element arrays. Every failure ends as null: no facade, a
     * thrown exception, a timeout, or a call that really returned null. For example, with
     * timeoutMs 10000 and a call taking 12 s, join returns after about 10 s with result[0] still
     * null, the worker is interrupted and null is returned.
     */
    public static <T, E> T callRpcSync(
            Class<T> facadeClass,
            RpcCaller<T, E> caller,
            E request,
            long timeoutMs) {
        ChangeQuickRedirect redirect = $Change;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(
                    new Object[]{facadeClass, caller, request, timeoutMs,
                            Class.class, RpcCaller.class, Object.class, long.class, Object.class},
                    null, redirect, "6");
            if (patchResult.isSupported) {
                return (T) patchResult.result;
            }
        }
        long startTime = System.currentTimeMillis();

        try {
            T facade = getRpcProxy(facadeClass);
            if (facade == null) {
                SmartAssistantUserLog.w(TAG, "callRpcSync: facade is null");
                return null;
            }

            // The worker fills at most one of these slots, and this thread reads both only after
            // join.
            final Object[] result = new Object[1];
            final Exception[] exception = new Exception[1];

            SyncRpcTask rpcTask = new SyncRpcTask(result, caller, facade, request, exception);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(rpcTask);
            Thread rpcThread = new Thread(rpcTask);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(rpcThread);
            DexAOPEntry.threadStartProxy(rpcThread);

            // Returns when the worker ends or timeoutMs passes. Per Thread.join, 0 waits with no
            // limit, and a negative value throws IllegalArgumentException, which the catch turns
            // into null.
            rpcThread.join(timeoutMs);

            @SuppressWarnings("unchecked")
            T rpcResult = (T) result[0];

            // Checked before the null result, so a failed call is logged as an error rather than a
            // timeout; the rethrow lands in the outer catch, which returns null.
            if (exception[0] != null) {
                SmartAssistantUserLog.e(TAG, "callRpcSync error: " + exception[0].getMessage());
                throw exception[0];
            }

            if (rpcResult == null) {
                if (rpcThread.isAlive()) {
                    rpcThread.interrupt();
                }
                SmartAssistantUserLog.w(TAG, "callRpcSync: result is null, timeout=" + timeoutMs + "ms");
                return null;
            }

            long costMs = System.currentTimeMillis() - startTime;
            SmartAssistantUserLog.d(TAG, "callRpcSync: success, cost=" + costMs + "ms");
            return rpcResult;
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "callRpcSync exception: " + e.getMessage(), e);
            // Catching InterruptedException leaves the thread's interrupt status cleared, so it is
            // set again for code further up this thread.
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            return null;
        }
    }

    /**
     * Passes a null error callback, so failures are only logged.
     */
    public static <T, E> void callRpcAsync(
            final Class<T> facadeClass,
            final RpcCaller<T, E> caller,
            final E request,
            final RpcCallback<T> callback) throws Throwable {
        ChangeQuickRedirect redirect = $Change;
        if (redirect != null) {
            if (PatchProxy.proxy(
                    new Object[]{facadeClass, caller, request, callback,
                            Class.class, RpcCaller.class, Object.class, RpcCallback.class, void.class},
                    null, redirect, "3").isSupported) {
                return;
            }
        }
        callRpcAsync(facadeClass, caller, request, callback, null);
    }

    /**
     * Returns at once. The call runs on a pool thread through ThreadUtil.runByThreadPoolExecutor,
     * and the callbacks fire on that thread. Without a facade nothing is queued, and
     * errorCallback, if given, gets a RuntimeException on the calling thread. An exception while
     * queuing also reaches errorCallback here.
     */
    public static <T, E> void callRpcAsync(
            final Class<T> facadeClass,
            final RpcCaller<T, E> caller,
            final E request,
            final RpcCallback<T> callback,
            final RpcErrorCallback errorCallback) throws Throwable {
        ChangeQuickRedirect redirect = $Change;
        if (redirect != null) {
            if (PatchProxy.proxy(
                    new Object[]{facadeClass, caller, request, callback, errorCallback,
                            Class.class, RpcCaller.class, Object.class, RpcCallback.class,
                            RpcErrorCallback.class, void.class},
                    null, redirect, "4").isSupported) {
                return;
            }
        }
        try {
            final T facade = getRpcProxy(facadeClass);
            if (facade != null) {
                AsyncRpcTask rpcTask = new AsyncRpcTask(caller, facade, request, callback, errorCallback);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(rpcTask);
                ThreadUtil.runByThreadPoolExecutor(rpcTask);
            } else if (errorCallback != null) {
                errorCallback.onError(new RuntimeException("Facade is null"));
            }
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "callRpcAsync exception: " + e.getMessage(), e);

            if (errorCallback != null) {
                errorCallback.onError(e);
            }
        }
    }

    /**
     * Does a fresh lookup each time, so the answer can change between calls, and a false answer
     * also logs getRpcService's warning.
     */
    public static boolean isRpcServiceAvailable() {
        ChangeQuickRedirect redirect = $Change;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(null, redirect, "10", boolean.class);
            if (patchResult.isSupported) {
                return (Boolean) patchResult.result;
            }
        }
        return getRpcService() != null;
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录" )
	
    public interface RpcCaller<T, E> {

        /**
         * Returns a value of the facade's own type parameter, and callRpcSync hands that value
         * back unchanged. Any Exception thrown here counts as the call's failure in both task
         * classes.
         */
        T call(T facade, E request) throws Exception;
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录" )
	
    public interface RpcCallback<T> {

        /**
         * Called on the pool thread with whatever caller.call returned, null included.
         */
        void onSuccess(T result);
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录" )
	
    public interface RpcErrorCallback<T extends Throwable> {

        /**
         * Gets the Exception from a failed call, a missing facade or a failed submission.
         */
        void onError(T error);
    }

    public static void callRpcSync(
            Class<GuideContentRpcFacade> guideContentRpcFacadeClass,
            GuestDataManager.RpcCallCallback<GuideContentRpcFacade> rpcCallCallback) {
        ChangeQuickRedirect redirect = $Change;
        if (redirect != null) {
            if (PatchProxy.proxy(
                    new Object[]{guideContentRpcFacadeClass, rpcCallCallback,
                            Class.class, GuestDataManager.RpcCallCallback.class, void.class},
                    null, redirect, "7").isSupported) {
                return;
            }
        }

    }

    public static void addSecurityExtInfo(List<EntryStringString> extInfo) {
        ChangeQuickRedirect redirect = $Change;
        if (redirect != null && PatchProxy.proxy(extInfo, null, redirect, "1", List.class, void.class).isSupported) {
            return;
        }
        // A null list returns before size() is read.
        if (extInfo == null) {
            return;
        }

        try {
            SmartAssistantUserLog.d(TAG, "addSecurityExtInfo: start" + extInfo.size());
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "addSecurityExtInfo error: " + e.getMessage(), e);
        }
    }

    /**
     * Copies each entry's key and value into an EntryStringString, in the map's iteration order.
     * Null or empty input returns null, not an empty MapStringString. For example, a map holding
     * only key "a" with value "1" yields one entry with key "a" and value "1".
     */
    public static MapStringString buildExtInfo(Map<String, String> extMap) {
        ChangeQuickRedirect redirect = $Change;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(extMap, null, redirect, "2", Map.class, MapStringString.class);
            if (patchResult.isSupported) {
                return (MapStringString) patchResult.result;
            }
        }
        if (extMap == null || extMap.isEmpty()) {
            return null;
        }
        MapStringString mapStringString = new MapStringString();
        mapStringString.entries = new ArrayList<>();
        for (Map.Entry<String, String> entry : extMap.entrySet()) {
            EntryStringString entryStringString = new EntryStringString();
            entryStringString.key = entry.getKey();
            entryStringString.value = entry.getValue();
            mapStringString.entries.add(entryStringString);
        }
        return mapStringString;
    }
}
