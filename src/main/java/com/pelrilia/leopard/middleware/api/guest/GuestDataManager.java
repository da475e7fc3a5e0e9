/*
 * Stores guest data records, keyed by a data-type string, in three tiers: a memory map, encrypted
 * entries in shared preferences, and RPC providers registered per type. Writes serialize a
 * GuestData to JSON with fastjson, encrypt it to a Base64 string through IDynamicCryptoModule,
 * commit it under "guest.data." plus the type, then put the object in memory. getGuestData reads
 * memory then preferences and never calls the network. getGuestDataFromRpc may skip the cache,
 * then asks the type's provider and writes the result back to both tiers. A per-type lock object
 * serializes save and delete. Generic helpers run an RPC facade call synchronously or on a cached
 * thread pool.
 */
package com.pelrilia.leopard.middleware.api.guest;

import android.content.Context;
import android.text.TextUtils;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.mobilesdk.storage.sp.APSharedPreferences;
import com.alipay.android.phone.mobilesdk.storage.sp.SharedPreferencesManager;
import com.alipay.blueshield.IDynamicCryptoModule;
import com.alipay.blueshield.TrustedTerminalManager;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.RpcService;
import com.pelrilia.leopard.middleware.api.guest.data.GuestData;
import com.pelrilia.leopard.middleware.api.guest.provider.RpcDataProvider;
import com.pelrilia.leopard.middleware.api.guest.provider.impl.GuestTokenRpcDataProvider;
import com.pelrilia.leopard.middleware.api.guest.provider.impl.UserGrayDecideRpcDataProvider;
import com.pelrilia.leopard.middleware.api.util.MwLogUtil;
import com.pelrilia.leopard.middleware.api.util.ThreadUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 游客数据管理器（单例）
 *
 * <p>统一管理所有游客相关的持久化数据：</p>
 * <ul>
 *   <li>SP 持久化存储（加密）</li>
 *   <li>内存缓存</li>
 *   <li>RPC 数据拉取（委托给 RpcDataProvider）</li>
 * </ul>
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "api", Level = "product", Product = "默认业务")
public class GuestDataManager {

    private static final String TAG = "LP_GuestDataManager";
    /**
     * buildSpKey prepends this to each type, so "guest_token" is stored under
     * "guest.data.guest_token"; clearAll rebuilds keys the same way.
     */
    private static final String KEY_PREFIX = "guest.data.";

    /**
     * 内存缓存过期时间：30 分钟
     */
    private static final long CACHE_EXPIRE_TIME = 30 * 60 * 1000L;

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile GuestDataManager INSTANCE;

    private Context mContext;
    private APSharedPreferences mSpCache;
    /**
     * Holds decoded records by data type. saveGuestData, preference loads in getGuestData and
     * successful RPC fetches fill it; only evictCache, deleteGuestData and clearAll remove
     * entries.
     */
    private ConcurrentHashMap<String, GuestData> mMemoryCache;
    /**
     * Plain HashMap keyed by each provider's getDataType(). It also fixes which preference keys
     * clearAll removes.
     */
    private Map<String, RpcDataProvider> mRpcProviders;
    /**
     * One monitor object per data type, created on demand by getDataLock and never removed.
     */
    private ConcurrentHashMap<String, Object> mDataLocks;
    /**
     * May stay empty if the module is unavailable at construction; encryptData and decryptData
     * retry initialization when they find it empty.
     */
    private AtomicReference<IDynamicCryptoModule> mCryptoModuleRef;
    /**
     * Cached thread pool used only by callRpcAsync; fetchFromRpcAsync uses ThreadUtil instead.
     */
    private ExecutorService mExecutor;

    public GuestDataManager() {
        // Every construction runs the full init, including a preference read and crypto module
        // lookup.
        init();
    }

    // ==================== 单例 ====================

    public static GuestDataManager getInstance() {
        // The first check skips locking once the instance exists; the second, inside the lock,
        // stops two racing threads from both constructing one.
        if (INSTANCE == null) {
            synchronized (GuestDataManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new GuestDataManager();
                }
            }
        }
        return INSTANCE;
    }
    /**
     * Reads only cached data and starts no RPC, so it returns false when no decision has been
     * stored yet.
     */
    public static boolean isCachedUserGrayLoginAccess() {
        return "login".equalsIgnoreCase(getCachedUserGrayDecideAccessType());
    }
    public static boolean isCachedUserGrayNonLoginAccess() {
        return "nonLogin".equalsIgnoreCase(getCachedUserGrayDecideAccessType());
    }

    /**
     * Goes through getGuestData, so it checks memory and then preferences and never fetches.
     * Content is trimmed and compared case-insensitively, then returned in canonical form; for
     * example " NONLOGIN " becomes "nonLogin". A missing record, empty content, unrecognized text
     * or any Throwable yields null.
     */
    public static String getCachedUserGrayDecideAccessType() {
        try {
            GuestData cached = getInstance().getGuestData("user_gray_decide");
            if (cached == null || TextUtils.isEmpty(cached.getContent())) {
                return null;
            }
            String content = cached.getContent().trim();
            if ("nonLogin".equalsIgnoreCase(content)) {
                return "nonLogin";
            }
            if ("login".equalsIgnoreCase(content)) {
                return "login";
            }
            SmartAssistantUserLog.w(TAG, "getCachedUserGrayDecideAccessType: unknown content=" + content);
            return null;
        } catch (Throwable e) {
            SmartAssistantUserLog.e(
                    TAG,
                    "getCachedUserGrayDecideAccessType error: " + e.getMessage(),
                    e
            );
            return null;
        }
    }
    // ==================== 初始化 ====================

    public final void init() {
        // Order matters: initCryptoModule needs mContext, and registerBuiltinProviders and
        // loadFromSP need the maps and preferences created here.
        mContext = LauncherApplicationAgent.getInstance().getApplicationContext();
        mSpCache = getSharedPreferences();
        mMemoryCache = new ConcurrentHashMap<>();
        mRpcProviders = new HashMap<>();
        mDataLocks = new ConcurrentHashMap<>();
        mCryptoModuleRef = new AtomicReference<>();
        mExecutor = Executors.newCachedThreadPool();

        // The crypto module is looked up before the first preference read so that read can
        // decrypt.
        initCryptoModule();
        registerBuiltinProviders();

        // 预先读取一次 guest_token
        loadFromSP("guest_token");
    }

    public final APSharedPreferences getSharedPreferences() {
        // Opens the preferences named "SP_CommonMainProcess" from the launcher's base context;
        // each call asks SharedPreferencesManager again.
        APSharedPreferences sp = SharedPreferencesManager.getInstance(
                LauncherApplicationAgent.getInstance().getBaseContext(), "SP_CommonMainProcess");
        return sp;
    }

    /**
     * 初始化 IDynamicCryptoModule，缓存实例
     */
    public final void initCryptoModule() {
        try {
            // On a null module or an exception the reference is left as it was, so a module set
            // earlier is not cleared.
            IDynamicCryptoModule module =
                    TrustedTerminalManager.getInstance(mContext).getModule(IDynamicCryptoModule.class);
            if (module != null) {
                mCryptoModuleRef.set(module);
                SmartAssistantUserLog.i(TAG, "initCryptoModule: success");
            } else {
                SmartAssistantUserLog.w(TAG, "initCryptoModule: cryptoModule is null");
            }
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "initCryptoModule error: " + e.getMessage(), e);
        }
    }

    public final void registerBuiltinProviders() {
        // Each provider is keyed by its own getDataType(); a later registerRpcProvider with the
        // same type replaces it.
        registerRpcProvider(new GuestTokenRpcDataProvider());
        registerRpcProvider(new UserGrayDecideRpcDataProvider());
    }

    // ==================== 加解密 ====================

    public final String encryptData(String plainText) {
        // Returns the Base64 ciphertext, or null when no module can be obtained or the module
        // throws.
        try {
            IDynamicCryptoModule module = mCryptoModuleRef.get();
            // Retries initialization once per call to cover a module that was not ready when the
            // manager was built.
            if (module == null) {
                SmartAssistantUserLog.w(TAG, "encryptData: cryptoModule is null, re-init");
                initCryptoModule();
                module = mCryptoModuleRef.get();
                if (module == null) {
                    SmartAssistantUserLog.e(TAG, "encryptData: cryptoModule still null after re-init");
                    return null;
                }
            }
            String encrypted = module.encryptStringBase64(plainText);
            SmartAssistantUserLog.d(TAG, "encryptData: plainText length=" + plainText.length()
                    + ", encrypted length=" + (encrypted != null ? encrypted.length() : "null"));
            return encrypted;
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "encryptData error: " + e.getMessage(), e);
            return null;
        }
    }

    /**
     * Mirrors encryptData: one lazy re-init, then null on a missing module or any exception.
     */
    public final String decryptData(String encrypted) {
        try {
            IDynamicCryptoModule module = mCryptoModuleRef.get();
            if (module == null) {
                SmartAssistantUserLog.w(TAG, "decryptData: cryptoModule is null, re-init");
                initCryptoModule();
                module = mCryptoModuleRef.get();
                if (module == null) {
                    SmartAssistantUserLog.e(TAG, "decryptData: cryptoModule still null after re-init");
                    return null;
                }
            }
            String decrypted = module.decryptStringBase64(encrypted);
            SmartAssistantUserLog.d(TAG, "decryptData: encrypted length=" + encrypted.length()
                    + ", decrypted length=" + (decrypted != null ? decrypted.length() : "null"));
            return decrypted;
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "decryptData error: " + e.getMessage(), e);
            return null;
        }
    }

    // ==================== SP 操作 ====================

    public final String buildSpKey(String dataType) {
        return KEY_PREFIX + dataType;
    }

    public final GuestData loadFromSP(String dataType) {
        try {
            String key = buildSpKey(dataType);
            // An absent key yields the "" default and is treated the same as an empty stored
            // value: the method returns null.
            String encrypted = mSpCache.getString(key, "");
            if (TextUtils.isEmpty(encrypted)) {
                return null;
            }

            // A value that cannot be decrypted reads as absent, not as raw text.
            String json = decryptData(encrypted);
            if (TextUtils.isEmpty(json)) {
                SmartAssistantUserLog.w(TAG, "loadFromSP: decrypt failed, dataType=" + dataType);
                return null;
            }

            // Parse errors fall to the catch below, which also returns null.
            GuestData guestData = JSON.parseObject(json, GuestData.class);
            SmartAssistantUserLog.d(TAG, "loadFromSP success, dataType=" + dataType);
            return guestData;
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "loadFromSP error: " + e.getMessage(), e);
            return null;
        }
    }

    /**
     * Takes no per-type lock and leaves the memory map to the caller. getGuestDataFromRpc uses it
     * and then puts the record in memory itself.
     */
    public final void saveToSP(String dataType, GuestData guestData) {
        try {
            String json = JSON.toJSONString(guestData);
            String encrypted = encryptData(json);
            String key = buildSpKey(dataType);
            mSpCache.putString(key, encrypted);
            mSpCache.commit();
            SmartAssistantUserLog.d(TAG, "saveToSP success, dataType=" + dataType);
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "saveToSP error: " + e.getMessage(), e);
        }
    }

    // ==================== 核心 API ====================

    public boolean saveGuestData(String dataType, GuestData guestData) {

        // An empty type or null record is rejected before any lock is taken.
        if (TextUtils.isEmpty(dataType) || guestData == null) {
            SmartAssistantUserLog.w(TAG, "saveGuestData: invalid params");
            return false;
        }

        SmartAssistantUserLog.d(TAG, "saveGuestData: dataType=" + dataType);

        // Serializes with deleteGuestData on the same type; different types do not block each
        // other.
        synchronized (getDataLock(dataType)) {
            try {
                String json = JSON.toJSONString(guestData);
                if (TextUtils.isEmpty(json)) {
                    SmartAssistantUserLog.w(TAG, "saveGuestData: serialize failed");
                    return false;
                }

                String encrypted = encryptData(json);
                if (TextUtils.isEmpty(encrypted)) {
                    SmartAssistantUserLog.w(TAG, "saveGuestData: encrypt failed");
                    return false;
                }

                String key = buildSpKey(dataType);
                mSpCache.putString(key, encrypted);
                mSpCache.commit();

                // Memory is updated only after the commit, so a failed serialization or encryption
                // leaves both tiers unchanged.
                mMemoryCache.put(dataType, guestData);

                SmartAssistantUserLog.i(TAG, "saveGuestData success, dataType=" + dataType);
                return true;
            } catch (Exception e) {
                SmartAssistantUserLog.e(TAG, "saveGuestData error: " + e.getMessage(), e);
                return false;
            }
        }
    }

    /**
     * 读取游客数据（先内存→再 SP），均未命中时返回 null
     *
     * @param dataType 数据类型
     * @return GuestData 或 null
     */
    public GuestData getGuestData(String dataType) {
        if (TextUtils.isEmpty(dataType)) {
            SmartAssistantUserLog.w(TAG, "getGuestData: dataType is empty");
            return null;
        }

        // 1. 内存缓存
        GuestData cached = mMemoryCache.get(dataType);
        // A memory hit is returned without checking its timestamp; age is enforced only when
        // evictCache runs.
        if (cached != null) {
            SmartAssistantUserLog.d(TAG, "getGuestData: hit memory cache, dataType=" + dataType);
            return cached;
        }

        // 2. SP 持久化
        GuestData guestData = loadFromSP(dataType);
        if (guestData != null) {
            SmartAssistantUserLog.d(TAG, "getGuestData: loaded from SP, dataType=" + dataType);
            // Caching the preference result means later reads skip decryption and parsing.
            mMemoryCache.put(dataType, guestData);
            return guestData;
        }

        // 3. 未命中，仅记录日志
        SmartAssistantUserLog.d(TAG, "getGuestData: fetch from RPC, dataType=" + dataType);
        // The new Throwable captures the current call stack for the trace log.
        MwLogUtil.iTrace(TAG, "getGuestData: fetch from RPC, dataType=" + dataType,new Throwable("guest"));
        return null;
    }

    public GuestData getGuestDataFromRpc(String dataType) {
        // Defaults forceRefresh to false, so a cached record with content is returned without a
        // network call.
        return getGuestDataFromRpc(dataType, false);
    }

    public GuestData getGuestDataFromRpc(String dataType, boolean forceRefresh) {
        if (TextUtils.isEmpty(dataType)) {
            return null;
        }
        try {
            // 1. 内存缓存
            GuestData cached = mMemoryCache.get(dataType);
            // A cached record with empty content counts as a miss and is fetched again.
            // forceRefresh=true always goes to the provider.
            if (!forceRefresh && cached != null && !TextUtils.isEmpty(cached.getContent())) {
                SmartAssistantUserLog.d(TAG, "getGuestDataFromRpc: hit memory cache, dataType=" + dataType);
                return mMemoryCache.get(dataType);
            }
        } catch (Throwable e) {
            SmartAssistantUserLog.e(TAG, "getGuestDataFromRpc: error: " + e.getMessage(), e);
        }

        // Types with no registered provider return null even if preferences hold data for them.
        RpcDataProvider provider = mRpcProviders.get(dataType);
        if (provider == null) {
            SmartAssistantUserLog.w(TAG, "getGuestDataFromRpc: no provider for " + dataType);
            return null;
        }

        try {
            long startTime = System.currentTimeMillis();
            // The result is converted as soon as the call returns, so the fetch runs on the
            // calling thread; fetchFromRpcAsync moves it to a pool thread.
            Object rpcResult = provider.fetchFromRpc();
            GuestData guestData = provider.convertToGuestData(rpcResult);
            if (null != guestData) {
                // Saved without the per-type lock, preferences first and then memory. A null
                // conversion leaves both tiers untouched and the method returns null.
                saveToSP(dataType, guestData);
                mMemoryCache.put(dataType, guestData);
                // The measured cost covers fetch, conversion and the preference write.
                long cost = System.currentTimeMillis() - startTime;
                SmartAssistantUserLog.i(TAG, "getGuestDataFromRpc success, cost=" + cost + "ms, dataType=" + dataType);
                return guestData;
            }
        } catch (RpcException e) {
            SmartAssistantUserLog.e(TAG, "getGuestDataFromRpc error: " + e.getMessage());
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "getGuestDataFromRpc exception: " + e.getMessage());
        }

        return null;
    }

    public final void fetchFromRpcAsync(String dataType) {
        // Fire-and-forget: the fetched record is discarded here and reaches callers only through
        // the caches it fills.
        ThreadUtil.runByThreadPoolExecutor(() -> getGuestDataFromRpc(dataType));
    }

    public boolean refreshFromRpc(String dataType) {
        if (!TextUtils.isEmpty(dataType)) {
            // Deleting first stops getGuestDataFromRpc returning the memory entry. If the fetch
            // then fails, the type stays deleted and the method returns false.
            deleteGuestData(dataType);
            if (getGuestDataFromRpc(dataType) != null) {
                return true;
            }
        }
        return false;
    }

    public boolean deleteGuestData(String dataType) {
        if (TextUtils.isEmpty(dataType)) {
            return false;
        }

        // Returns true for any non-empty type, even when no key existed.
        synchronized (getDataLock(dataType)) {
            String key = buildSpKey(dataType);
            mSpCache.remove(key);
            mSpCache.commit();
            mMemoryCache.remove(dataType);
            SmartAssistantUserLog.i(TAG, "deleteGuestData success, dataType=" + dataType);
            return true;
        }
    }

    public void clearAll() {
        SmartAssistantUserLog.i(TAG, "clearAll");
        // Only types with a registered provider have their preference keys removed, each with its
        // own commit. Types saved through saveGuestData without a provider stay in preferences,
        // although the whole memory map is cleared. No per-type locks are taken.
        for (Map.Entry<String, RpcDataProvider> entry : mRpcProviders.entrySet()) {
            String key = buildSpKey(entry.getKey());
            mSpCache.remove(key);
            mSpCache.commit();
        }
        mMemoryCache.clear();
    }

    // ==================== RPC 注册与调用 ====================

    public void registerRpcProvider(RpcDataProvider provider) {
        // Providers that are null or report an empty type are ignored; a duplicate type overwrites
        // the previous provider.
        if (provider != null && !TextUtils.isEmpty(provider.getDataType())) {
            mRpcProviders.put(provider.getDataType(), provider);
            SmartAssistantUserLog.i(TAG, "registerRpcProvider: " + provider.getDataType());
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "api", Level = "product", Product = "默认业务")
    public interface RpcCallCallback<T> {
        T call(T proxy);
    }

    public <T> void callRpcAsync(Class<T> rpcFacadeClass, RpcCallCallback<T> callback,
                                 RpcResultCallback<T> resultCallback) {
        // Both callbacks run on a pool thread. Failures inside the proxy call arrive as
        // onResult(null) because callRpcSync catches them. onError receives exceptions from the
        // service lookup, which callRpcSync does not catch, and exceptions thrown by onResult
        // itself.
        mExecutor.execute(() -> {
            try {
                T result = callRpcSync(rpcFacadeClass, callback);
                if (resultCallback != null) {
                    resultCallback.onResult(result);
                }
            } catch (Exception e) {
                SmartAssistantUserLog.e(TAG, "callRpcAsync error: " + e.getMessage());
                if (resultCallback != null) {
                    resultCallback.onError(e);
                }
            }
        });
    }

    public <T> T callRpcSync(Class<T> rpcFacadeClass, RpcCallCallback<T> callback) {
        // The lookup sits outside the try below, so exceptions from it reach the caller.
        RpcService rpcService = (RpcService) LauncherApplicationAgent.getInstance()
                .getMicroApplicationContext()
                .findServiceByInterface(RpcService.class.getName());
        // Null also results when the service is not registered, so callers cannot tell a missing
        // service from a call that returned null.
        if (rpcService == null) {
            SmartAssistantUserLog.w(TAG, "callRpcSync: RpcService not available");
            return null;
        }
        try {
            T proxy = rpcService.getRpcProxy(rpcFacadeClass);
            // Any exception from getting the proxy or from the callback is logged and turned into
            // null.
            return callback.call(proxy);
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "callRpcSync error: " + e.getMessage());
            return null;
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "api", Level = "product", Product = "默认业务")
    public interface RpcResultCallback<T> {
        void onResult(T result);

        void onError(Exception e);
    }

    // ==================== 缓存管理 ====================

    public void evictCache() {
        // Removes entries older than CACHE_EXPIRE_TIME by their own timestamp. For example, a
        // record stamped 31 minutes ago gives 1,860,000 ms, which exceeds 1,800,000, so it goes.
        // Preferences are untouched, so the next getGuestData reloads the record from there.
        // ConcurrentHashMap allows removal while iterating.
        long now = System.currentTimeMillis();
        for (Map.Entry<String, GuestData> entry : mMemoryCache.entrySet()) {
            GuestData guestData = entry.getValue();
            if (guestData != null && now - guestData.getTimestamp() > CACHE_EXPIRE_TIME) {
                mMemoryCache.remove(entry.getKey());
                SmartAssistantUserLog.d(TAG, "evictCache: removed " + entry.getKey());
            }
        }
    }

    public int getCacheSize() {
        return mMemoryCache.size();
    }

    // ==================== 工具方法 ====================

    public final Object getDataLock(String dataType) {
        // The fast get avoids allocation once a lock exists. If two threads create a lock for a
        // new type at once, putIfAbsent makes the loser adopt the winner's object, so both
        // synchronize on the same monitor.
        Object lock = mDataLocks.get(dataType);
        if (lock == null) {
            lock = new Object();
            Object existing = mDataLocks.putIfAbsent(dataType, lock);
            if (existing != null) {
                lock = existing;
            }
        }
        return lock;
    }

    public void reInitCryptoModule() {
        SmartAssistantUserLog.i(TAG, "reInitCryptoModule");
        // Does not clear the current module first; if the lookup fails, any module set earlier
        // stays in use.
        initCryptoModule();
    }
}
