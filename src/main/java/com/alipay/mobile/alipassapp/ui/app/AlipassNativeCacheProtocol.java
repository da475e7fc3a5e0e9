/*
 * Serves the alipassNativeToBundleCache Bundle2h module, which reads a tab's locally cached data
 * and returns it to the caller through a callback. getCacheByAsync checks the user id and the
 * tab's fetch key on the calling thread. It then passes a derived cache key to runGetCache on an
 * IO executor, which reads the cache file and invokes the callback. Results go back as one JSON
 * object with success, errorCode, msg and data fields.
 */
package com.alipay.mobile.alipassapp.ui.app;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.xriver.bundlex.module.B2HApplicationContext;
import com.alipay.android.phone.xriver.bundlex.module.B2HBaseJavaModule;
import com.alipay.android.phone.xriver.bundlex.module.B2HMethod;
import com.alipay.android.phone.xriver.bundlex.module.B2HModule;
import com.alipay.android.phone.xriver.bundlex.module.Callback;
import com.alipay.mobile.alipassapp.alkb.data.IPageLoadAdapter;
import com.alipay.mobile.alipassapp.alkb.rpc.helper.TabDataAdapterFactory;
import com.alipay.mobile.alipassapp.biz.monitor.AlipassBizScope;
import com.alipay.mobile.alipassapp.biz.cache.AlpRpcCacheHelper;
import com.alipay.mobile.alipassapp.biz.cache.CacheHelper;
import com.alipay.mobile.alipassapp.biz.common.AlipassHelper;
import com.alipay.mobile.alipassapp.biz.global.MrchGroupVoucherGlobal;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.TaskScheduleService;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Bundle2h 模块 alipassNativeToBundleCache：读取卡包 tab 页的本地缓存数据
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", Level = "product", ExportJarName = "unknown", Product = "卡包")
@B2HModule(name = "alipassNativeToBundleCache")
public class AlipassNativeCacheProtocol extends B2HBaseJavaModule {
    /**
     * Log tag used by every log call in this module; it is an instance field, not a static one.
     */
    private String TAG = "Bundle2h-Android-Alipass-NativeCacheProtocol";

    public String getName() {
        return "AlipassNativeCacheProtocol";
    }

    public AlipassNativeCacheProtocol() {
        super();
    }

    /**
     * The context may be null and is passed unchanged to the base module.
     */
    public AlipassNativeCacheProtocol(@Nullable B2HApplicationContext context) {
        super(context);
    }

    /**
     * Bundle2h 异步获取 tab 缓存数据
     *
     * 获取 uid 失败 12010
     * 无 fetchDataKey 12020 12021
     * 获取 缓存目录 失败 12030
     * 成功 0
     *
     * @param tabId tab 标识
     * @param callback 异步回调函数
     */
    @B2HMethod
    public void getCacheByAsync(String tabId, final Callback callback) {
        // Any exception in this method is only logged, so the callback is not invoked on that
        // path. The global reset runs on every call, even when a later check fails.
        try {
            /* 清空全局缓存 */
            MrchGroupVoucherGlobal.getInstance().reset();

            // The same result object is filled and sent either here or later by the IO task, which
            // captures it, so it is final.
            final JSONObject object = new JSONObject();
            final String uid = AlipassHelper.getUserId();
            // A null or empty uid ends the call at once with errorCode 12010 and an empty data
            // string; success holds the string "false", not a boolean.
            if (TextUtils.isEmpty(uid)) {
                //过滤用户状态合法性
                AlipassLogger.info(TAG, "获取 uid 失败: 120010");
                object.put("success", "false");
                object.put("errorCode", 12010);
                object.put("msg", "获取 uid 失败");
                object.put("data", "");
                callback.invoke(object);
                return;
            }

            // 根据参数构建key
            IPageLoadAdapter tabAdapter = TabDataAdapterFactory.createTabAdapter(tabId);
            // A missing adapter for this tabId gives 12020, while an adapter that returns an empty
            // key gives 12021 below, so the caller can tell the two cases apart.
            if (tabAdapter == null) {
                AlipassLogger.info(TAG, "获取 fetchDataKey 失败: 120020");
                object.put("success", "false");
                object.put("errorCode", 12020);
                object.put("msg", "获取 fetchDataKey 失败");
                object.put("data", "");
                callback.invoke(object);
                return;
            }

            final String fetchKey = tabAdapter.createFetchDataKey();
            if (TextUtils.isEmpty(fetchKey)) {
                AlipassLogger.info(TAG, "获取 fetchDataKey 失败: 120021");
                object.put("success", "false");
                object.put("errorCode", 12021);
                object.put("msg", "获取 fetchDataKey 失败");
                object.put("data", "");
                callback.invoke(object);
                return;
            }

            // Built from both uid and fetchKey; runGetCache hashes this key into a file name.
            final String cacheKey = CacheHelper.generateTabCacheKey(uid, fetchKey);
            // If the service lookup or acquireExecutor throws, the catch below only logs it and no
            // reply is sent.
            ThreadPoolExecutor executor = ((TaskScheduleService) AlipayApplication.getInstance().getMicroApplicationContext()
                    .findServiceByInterface(TaskScheduleService.class.getName()))
                    .acquireExecutor(TaskScheduleService.ScheduleType.IO);
            // The begin and end calls bracket only the task submission: end runs as soon as
            // execute returns, which can be before the read on the IO thread has finished.
            AlipassBizScope.getInstance().begin(AlipassBizScope.NATIVE_CACHE_READ);
            // 在 IO 线程中读取缓存
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // Runs on the IO thread, so the callback is invoked from that thread and not
                    // from the caller's thread.
                    runGetCache(object, callback, cacheKey);
                }
            });
            AlipassBizScope.getInstance().end(AlipassBizScope.NATIVE_CACHE_READ);
        } catch (Exception e) {
            AlipassLogger.error(TAG, "getCache create key error: ", e);
        }
    }

    /**
     * 获取缓存，返回结果
     */
    final void runGetCache(final JSONObject object, final Callback callback, String cacheKey) {
        // Exceptions here, including any thrown by the callback itself, are only logged.
        try {
            String cacheDir = AlpRpcCacheHelper.getCachePath();
            // An empty cache directory gives errorCode 12030 before any file is read.
            if (TextUtils.isEmpty(cacheDir)) {
                AlipassLogger.info(TAG, "获取 缓存目录 失败: 120030");
                object.put("success", "false");
                object.put("errorCode", 12030);
                object.put("msg", "获取 缓存目录 失败");
                object.put("data", "");
                callback.invoke(object);
                return;
            }

            // The file name is the hex form of String.hashCode. For example, the key "a" hashes to
            // 97 and gives "61", and a negative hash such as -1 gives "ffffffff". Keys with equal
            // hashes map to the same file.
            String cacheFileKey = Integer.toHexString(cacheKey.hashCode());
            AlipassLogger.info(TAG, "readFromCache , key: " + cacheFileKey);
            // The path is a plain concatenation, so any separator must already end cacheDir. Read
            // failures arrive through onFinished, which sends the helper's error code and message.
            byte[] source = AlpRpcCacheHelper.readFile(cacheDir + cacheFileKey, new AlpRpcCacheHelper.CacheResultMsgCallBack() {
                @Override
                public void onFinished(int errorCode, String errorMsg) {
                    AlipassLogger.info(TAG, errorMsg + ": " + errorCode);
                    object.put("success", "false");
                    object.put("errorCode", errorCode);
                    object.put("msg", errorMsg);
                    object.put("data", "");
                    callback.invoke(object);
                }
            });

            // The success fields are written and sent only for non-null bytes. Otherwise
            // onFinished has already sent the failure.
            if (source != null) {
                AlipassLogger.info(TAG, "成功: 0");
                // The bytes are decoded with the platform's default charset.
                String cache = new String(source);
                object.put("success", "true");
                object.put("errorCode", 0);
                object.put("msg", "成功");
                object.put("data", cache);
                callback.invoke(object);
            }
        } catch (Exception e) {
            AlipassLogger.error(TAG, "getCache error: ", e);
        }
    }
}
