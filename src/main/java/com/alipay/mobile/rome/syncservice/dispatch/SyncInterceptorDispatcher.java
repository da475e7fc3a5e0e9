/*
 * Sits between the interceptor registry and the caller of preHandle. It fetches the interceptor
 * list from SyncDispatchInterceptorRegister again on every call, so a list that is null or empty
 * at that moment makes the call a no-op. The exemption checks run only once a non-empty list is
 * known, and they run before any interceptor sees the message. Each interceptor's time is measured
 * with SystemClock.elapsedRealtime, which keeps counting through device sleep and ignores
 * wall-clock changes.
 */
package com.alipay.mobile.rome.syncservice.dispatch;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.rome.longlinkservice.syncmodel.SyncMessage;
import com.alipay.mobile.rome.syncsdk.config.DispatchVipWhitelistManager;
import com.alipay.mobile.rome.syncsdk.util.LogUtils;
import com.alipay.mobile.rome.syncservice.dispatch2.SyncDispatchHelper;
import com.alipay.mobile.rome.syncservice.priority.NotifyConstants;
import com.alipay.mobile.rome.syncservice.sync.interceptor.SyncDispatchInterceptor;
import com.alipay.mobile.rome.syncservice.sync.interceptor.SyncDispatchInterceptorAdapter;
import com.alipay.mobile.rome.syncservice.sync.interceptor.SyncDispatchInterceptorRegister;

import java.util.HashMap;
import java.util.List;

/**
 * 回调分发器，将消息的 preHandle 回调按注册顺序依次分发给已注册的拦截器。
 * <p/>
 * 高优先级业务和 VIP 白名单业务不经过拦截器；
 * 拦截器抛出的异常会被捕获，单个拦截器耗时超过 50ms 打印日志，超过 2s 进行埋点记录。
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-syncservice", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-syncservice")
public class SyncInterceptorDispatcher extends SyncDispatchInterceptorAdapter {
    /**
     * When a redirect is installed, PatchProxy may take over the constructor (index "0") or
     * preHandle (index "1"). When it reports the call as supported, the normal body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;

    public static SyncInterceptorDispatcher instance;

    public SyncInterceptorDispatcher() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public void preHandle(SyncMessage syncMessage) {
        if (patchRedirect != null && PatchProxy.proxy(syncMessage, this, patchRedirect, "1", SyncMessage.class, void.class).isSupported) {
            return;
        }
        // 注册的拦截列表
        List<SyncDispatchInterceptor> interceptorList = SyncDispatchInterceptorRegister.getInstance().refCallbackList();
        // This check comes before the null-message check, so a null message with no interceptors
        // registered logs nothing.
        if (interceptorList == null || interceptorList.isEmpty()) {
            return;
        }
        if (syncMessage == null) {
            LogUtils.i("SyncDispatchInterceptorObservable", "[preCheck] msg object is null, no intercept.");
            return;
        }
        // 高优先级消息：不让拦截器
        String msgBiz = syncMessage.biz;
        // TextUtils.equals treats two nulls as equal, so a null biz is exempt only if the tag list
        // itself holds a null.
        for (String aNotifyTag : NotifyConstants.notifyTags) {
            if (TextUtils.equals(aNotifyTag, msgBiz)) {
                LogUtils.i("SyncDispatchInterceptorObservable", "[preCheck] High priority biz is " + syncMessage.biz + ", no intercept.");
                return;
            }
        }
        //VIP业务列表：不让拦截器
        if (DispatchVipWhitelistManager.getInstance().hasBizVipWhiteList(syncMessage.biz)) {
            LogUtils.i("SyncDispatchInterceptorObservable", "[preCheck] " + syncMessage.biz + " is a VIP whitelist , no intercept.");
            return;
        }
        try {
            for (int i = 0; i < interceptorList.size(); i++) {
                // The start time is taken before the null check, but it is only read for non-null
                // entries; null entries are skipped silently and never timed.
                long startPreHandle = SystemClock.elapsedRealtime();
                SyncDispatchInterceptor interceptor = interceptorList.get(i);
                if (interceptor != null) {
                    try {
                        interceptor.preHandle(syncMessage);
                    } catch (Throwable throwable) {
                        LogUtils.e("SyncDispatchInterceptorObservable", "[preHandle] Biz exception = " + throwable.toString(), throwable);
                    } finally {
                        // The timing sits in finally, so a throwing interceptor is still measured.
                        // For example, a call that takes 2300 ms exceeds both limits: it logs
                        // "Cost = 2300" and records "syncholdon" with value "2300" and owner set
                        // to the interceptor's simple class name. A call of 60 ms is only logged.
                        long cost = SystemClock.elapsedRealtime() - startPreHandle;
                        if (cost > 50L) {
                            LogUtils.i("SyncDispatchInterceptorObservable", "[preHandle]  Cost = " + cost + ", interceptor name = " + interceptor.getClass().getSimpleName() + ", biz = " + syncMessage.biz);
                        }
                        if (cost > 2 * 1000L) {
                            HashMap<String, String> extra = new HashMap<>(1);
                            extra.put("owner", interceptor.getClass().getSimpleName());
                            SyncDispatchHelper.recordSyncProd("syncholdon", String.valueOf(cost), syncMessage.biz, extra, true);
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            // Reached only for failures outside a single interceptor call, such as reading the
            // list. It ends the loop, so the remaining interceptors are not called for this
            // message.
            LogUtils.e("SyncDispatchInterceptorObservable", "[preHandle] Exception = " + throwable.toString(), throwable);
        }
    }
}
