/*
 * Loads the archive home page data and delivers it to the data handlers inherited from
 * BaseDataFetcher. initData shows loading, may queue a cache read on the IO executor, and always
 * starts the network fetch; refrshData only restarts the fetch. The fetch runs as an RpcFetchTask
 * on the urgent executor, and results, errors, cached cards and bottom cards return through
 * Runnable tasks posted to mainHandler3, so handlers are called on the main looper. The
 * cacheLoaded flag links the two paths: a network result sets it, and a cache delivery that
 * arrives afterwards is discarded. Each fetch reads the verification fields, and they are cleared
 * once a verified request has been built.
 */
package com.alipay.mobile.myarchivesapp.card;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.certifyprod.biz.archive.service.gw.result.ArchiveIndexResultPB;
import com.alipay.certifyprod.biz.archive.service.gw.result.EntryStringString;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antcardsdk.api.CSJSApiListener;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.myarchivesapp.StateToggler;
import com.alipay.mobile.myarchivesapp.storage.ArchivesRpcCache;
import com.alipay.mobile.myarchivesapp.config.ArchiveConfig;
import com.alipay.mobile.myarchivesapp.log.ArchivesLogger;
import com.alipay.mobile.myarchivesapp.user.UserUtils;

import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * 我的档案-主页数据获取
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-myarchivesapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class ArchivesMainFetcher extends BaseDataFetcher {
    /**
     * Builds one key/value entry for the request's extendedInfo map, storing both strings as given
     * with no null or empty check; for example newEntry("verifyId", id) yields an entry with key
     * "verifyId" and value id.
     */
    public static EntryStringString newEntry(String key, String value) {
        // When changeQuickRedirect is set and PatchProxy reports the call as supported, its result
        // replaces the body; the same guard, each time with its own string id, precedes the body
        // of every method in these files except rethrow.
        if( changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, value, String.class, String.class, EntryStringString.class}, null, changeQuickRedirect, "13");
            if(proxyResult.isSupported) {
                return (EntryStringString)proxyResult.result;
            }
        }
        EntryStringString entry = new EntryStringString();
        entry.key = key;
        entry.value = value;
        return entry;
    }
    /**
     * Null unless a redirect is installed, and while it is null every guard falls straight through
     * to the normal body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ArchivesLogger logger = ArchivesLogger.forClass(ArchivesMainFetcher.class);
    /**
     * Set through setOperation and sent with each request as the custArchiveOperationInstId and
     * custArchiveOperationParams entries; a value that was never set is sent as null.
     */
    private String operationInstId;
    private String operationParams;
    private String prevOperationInstId;
    private String prevOperationParams;
    /**
     * Bound to the main looper, so all handler callbacks and the verification page launch run on
     * the main thread even though the RPC and cache work runs on executor threads.
     */
    private Handler mainHandler3 = new Handler(Looper.getMainLooper());
    /**
     * Runs RpcFetchTask, while ioExecutor runs cache reads and writes; both are acquired once in
     * the constructor and reused for every task.
     */
    private ThreadPoolExecutor urgentExecutor;
    private ThreadPoolExecutor ioExecutor;
    /**
     * Public and never assigned in this class, so the owner must set it before initData or any
     * cache or RPC task runs, because those paths call it without a null check.
     */
    public StateToggler archiveModel;
    private CardListBuilder dataProcessor;
    private Context context;
    /**
     * Verification state read by startFetchWithVerify; RpcFetchTask sends verifyId and verifyBizId
     * only when verified is true and verifyId is non-empty, then resetVerifyState restores these
     * defaults.
     */
    public boolean verified = false;
    public String verifyId = "";
    public String verifyBizId = "";
    /**
     * Starts false and is set by markCacheLoaded when the first network list result reaches the
     * main thread; CacheDeliverTask drops cached cards once it is true.
     */
    private boolean cacheLoaded = false;
    /**
     * Passed to the verification Activity by VerifyStartTask; it stays null unless the owner
     * assigns it.
     */
    public String verifyScene;

    
    // ===== 构造 =============================================================================
    
    public ArchivesMainFetcher(Context applicationContext, CSJSApiListener apiListener) {
        // super() must run first, and if the redirect supplies a ConstructorCode the body returns
        // after afterSuper, leaving context, both executors and dataProcessor unset here.
        super();
        if( changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{applicationContext, apiListener});
            if(code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.context = applicationContext;
        // Looks up TaskScheduleService through the launcher's micro application context.
        TaskScheduleService taskScheduleService = (TaskScheduleService)LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName());
        this.urgentExecutor = taskScheduleService.acquireExecutor(TaskScheduleService.ScheduleType.URGENT);
        this.ioExecutor = taskScheduleService.acquireExecutor(TaskScheduleService.ScheduleType.IO);
        // The card builder keeps the JS API listener and is shared by the cache and network paths
        // through getDataProcessor.
        dataProcessor = new CardListBuilder(apiListener);
    }

    /**
     * Static accessors take the fetcher explicitly and let the task classes read the private
     * fields; each returns the field as it is, including null.
     */
    public static String getOperationInstId(ArchivesMainFetcher fetcher) {
        if( changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(fetcher, null, changeQuickRedirect, "10", ArchivesMainFetcher.class, String.class);
            if(proxyResult.isSupported) {
                return (String)proxyResult.result;
            }
        }
        return fetcher.operationInstId;
    }

    public static String getOperationParams(ArchivesMainFetcher fetcher) {
        if( changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(fetcher, null, changeQuickRedirect, "14", ArchivesMainFetcher.class, String.class);
            if(proxyResult.isSupported) {
                return (String)proxyResult.result;
            }
        }
        return fetcher.operationParams;
    }

    public static StateToggler getArchiveModel(ArchivesMainFetcher fetcher) {
        if( changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(fetcher, null, changeQuickRedirect, "16", ArchivesMainFetcher.class, StateToggler.class);
            if(proxyResult.isSupported) {
                return (StateToggler)proxyResult.result;
            }
        }
        return fetcher.archiveModel;
    }

    public static CardListBuilder getDataProcessor(ArchivesMainFetcher fetcher) {
        if( changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(fetcher, null, changeQuickRedirect, "17", ArchivesMainFetcher.class, CardListBuilder.class);
            if(proxyResult.isSupported) {
                return (CardListBuilder)proxyResult.result;
            }
        }
        return fetcher.dataProcessor;
    }

    public static ArchivesLogger getLogger(ArchivesMainFetcher fetcher) {
        if( changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(fetcher, null, changeQuickRedirect, "18", ArchivesMainFetcher.class, ArchivesLogger.class);
            if(proxyResult.isSupported) {
                return (ArchivesLogger)proxyResult.result;
            }
        }
        return fetcher.logger;
    }

    public static Context getContext(ArchivesMainFetcher fetcher) {
        if( changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(fetcher, null, changeQuickRedirect, "19", ArchivesMainFetcher.class, Context.class);
            if(proxyResult.isSupported) {
                return (Context)proxyResult.result;
            }
        }
        return fetcher.context;
    }

    public static String getVerifyScene(ArchivesMainFetcher fetcher) {
        if( changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(fetcher, null, changeQuickRedirect, "20", ArchivesMainFetcher.class, String.class);
            if(proxyResult.isSupported) {
                return (String)proxyResult.result;
            }
        }
        return fetcher.verifyScene;
    }
    
    /** 开启核身 */
    public static void startVerifyPage(final ArchivesMainFetcher fetcher, final String verifyId, final String verifyBizId) {
        try {
            // The guard here is inverted: the body runs when there is no redirect or the redirect
            // declines the call.
            if( changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{fetcher, verifyId, verifyBizId, ArchivesMainFetcher.class, String.class, String.class, void.class}, null, changeQuickRedirect, "4").isSupported) {
                VerifyStartTask task = new VerifyStartTask(fetcher, verifyId, verifyBizId);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                DexAOPEntry.hanlerPostProxy(fetcher.mainHandler3, task);
            }
        } catch (Throwable thrown) {
            // Any exception is rethrown unchanged, including checked ones, through rethrow.
            throw rethrow(thrown);
        }
    }

    /** 异常回调 */
    public final void notifyError(final int errorCode, final String message) {
        try {
            if( changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{errorCode, message, int.class, String.class, void.class}, this, changeQuickRedirect, "1").isSupported) {
                ErrorNotifyTask task = new ErrorNotifyTask(this, errorCode, message);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                DexAOPEntry.hanlerPostProxy(mainHandler3, task);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    /** 数据回调 */
    public static void notifyListResult(final ArchivesMainFetcher fetcher, final List cards,
            final Object data, final String message) {
        try {
            if( changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{fetcher, cards, data, message, ArchivesMainFetcher.class, List.class, Object.class, String.class, void.class}, null, changeQuickRedirect, "5").isSupported) {
                ListResultNotifyTask task = new ListResultNotifyTask(fetcher, cards, data, message);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                DexAOPEntry.hanlerPostProxy(fetcher.mainHandler3, task);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /** 底部卡片回调，请求已被取代时丢弃 */
    public final void deliverCards(List<CSCardInstance> cards, String key, long requestTime, Object data) {
        try {
            if( changeQuickRedirect != null && PatchProxy.proxy(new Object[]{cards, key, requestTime, data, List.class, String.class, long.class, Object.class, void.class}, this, changeQuickRedirect, "8").isSupported) {
                return;
            }
            CancelCheckResultTask task = new CancelCheckResultTask(this, cards, key, requestTime, data);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            DexAOPEntry.hanlerPostProxy(mainHandler3, task);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    /** 缓存写 */
    public static void saveCache(final ArchivesMainFetcher fetcher, final Object data) {
        try {
            if( changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{fetcher, data, ArchivesMainFetcher.class, Object.class, void.class}, null, changeQuickRedirect, "3").isSupported) {
                fetcher.logger.info("saveCache, start");
                // Only the string "false", in any letter case, turns caching off; a null or any
                // other value keeps it on, because "false".equalsIgnoreCase(null) is false.
                if("false".equalsIgnoreCase(ArchiveConfig.getConfig("APARCHIVE_ENABLE_HOME_CACHE"))) {
                    fetcher.logger.info("saveCache, close");
                    return;
                }
                // 获取用户ID 以便后续作为参数传递给 rpc缓存接口
                final String uid = UserUtils.getUserId();
                if(TextUtils.isEmpty(uid)) {
                    fetcher.logger.info("saveCache, uid is null");
                    return;
                }
                // 构造缓存key
                final String cacheKey = ArchivesRpcCache.buildKey(uid, "archives_main_cache_rpc", "0");
                CacheSaveTask task = new CacheSaveTask(fetcher, data, uid, cacheKey);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                DexAOPEntry.executorExecuteProxy(fetcher.ioExecutor, task);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    /** 缓存数据回调 */
    public static void deliverCache(final ArchivesMainFetcher fetcher, final List cards,
            final List bottomCards, final ArchiveIndexResultPB data) {
        try {
            if( changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{fetcher, cards, bottomCards, data, ArchivesMainFetcher.class, List.class, List.class, ArchiveIndexResultPB.class, void.class}, null, changeQuickRedirect, "6").isSupported) {
                CacheDeliverTask task = new CacheDeliverTask(fetcher, cards, data, bottomCards);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                DexAOPEntry.hanlerPostProxy(fetcher.mainHandler3, task);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    /** 标记入场已完成 */
    public static boolean markCacheLoaded(ArchivesMainFetcher fetcher) {
        if( changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(fetcher, null, changeQuickRedirect, "21", ArchivesMainFetcher.class, boolean.class);
            if(proxyResult.isSupported) {
                return (Boolean)proxyResult.result;
            }
        }
        fetcher.cacheLoaded = true;
        return true;
    }
    
    /** 是否已完成入场 */
    public static boolean isCacheLoaded(ArchivesMainFetcher fetcher) {
        if( changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(fetcher, null, changeQuickRedirect, "23", ArchivesMainFetcher.class, boolean.class);
            if(proxyResult.isSupported) {
                return (Boolean)proxyResult.result;
            }
        }
        return fetcher.cacheLoaded;
    }
    
    /** 重置核身状态 */
    public static void resetVerifyState(final ArchivesMainFetcher fetcher) {
        if( changeQuickRedirect == null || !PatchProxy.proxy(fetcher, null, changeQuickRedirect, "2", ArchivesMainFetcher.class, void.class).isSupported) {
            fetcher.verifyId = "";
            fetcher.verifyBizId = "";
            fetcher.verified = false;
        }
    }
    
    /**
     * 设置请求携带的运营参数
     */
    public final void setOperation(String operationInstId, String operationParams) {
        if( changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{operationInstId, operationParams, String.class, String.class, void.class}, this, changeQuickRedirect, "12").isSupported) {
            this.operationInstId = operationInstId;
            this.operationParams = operationParams;
        }
    }

    public final void setPrevOperation(String operationInstId, String operationParams) {
        if( changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{operationInstId, operationParams, String.class, String.class, void.class}, this, changeQuickRedirect, "7").isSupported) {
            this.prevOperationInstId = operationInstId;
            this.prevOperationParams = operationParams;
        }
    }
    
    /**
     * 调用RPC接口。开启rpc调用。
     */
    public final void fetchArchiveIndex(final boolean isVerify, final String verifyId, final String verifyBizId) {
        try {
            if( changeQuickRedirect != null && PatchProxy.proxy(new Object[]{isVerify, verifyId, verifyBizId, boolean.class, String.class, String.class, void.class}, this, changeQuickRedirect, "9").isSupported) {
                return;
            }
            ArchivesLogger.info("ArchivesMainFetchData","start prc:isVerified"+isVerify);
            RpcFetchTask task = new RpcFetchTask(this, isVerify, verifyId, verifyBizId);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            DexAOPEntry.executorExecuteProxy(urgentExecutor, task);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    // ===== 外部接口 =============================================================================

    /**
     * 初始化
     */
    @Override
    public void initData() {
        try {
            if( changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "22", void.class).isSupported) {
                return;
            }
            ArchivesLogger.info("ArchivesMainFetchData","initData");

            // Inherited from BaseDataFetcher, and it runs before any task is queued.
            notifyLoadingOnMainThread();
            archiveModel.setRedDot(true);
            logger.info("loadCache, start");
            //判断应用是否开启缓存
            if("false".equalsIgnoreCase(ArchiveConfig.getConfig("APARCHIVE_ENABLE_HOME_CACHE"))) {
                logger.info("loadCache, close");
            } else {
                // 获取用户ID 以便后续作为参数传递给 rpc缓存数据
                final String uid = UserUtils.getUserId();
                // Without a user id the cache read is skipped, but the network fetch below still
                // runs.
                if(TextUtils.isEmpty(uid)) {
                    logger.info("loadCache, getCache, uid is null");
                } else {
                    // 构造缓存key
                    final String cacheKey = ArchivesRpcCache.buildKey(uid, "archives_main_cache_rpc", "0");
                    CacheLoadTask task = new CacheLoadTask(this, uid, cacheKey);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                    DexAOPEntry.executorExecuteProxy(ioExecutor, task);
                }
            }
            archiveModel.setRedDot(false);
            // Runs whether or not a cache read was queued, using the current verification fields.
            startFetchWithVerify();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    /**
     * 刷新
     */
    @Override
    public void refrshData(boolean isVerify) {
        if( changeQuickRedirect != null && PatchProxy.proxy(Boolean.valueOf(isVerify), this, changeQuickRedirect, "24", boolean.class, void.class).isSupported) {
            return;
        }
        ArchivesLogger.info("ArchivesMainFetchData","refrshData");

        notifyLoadingOnMainThread();
        startFetchWithVerify();
    }

    
    /** 触发RPC */
    public final void startFetchWithVerify() {
        if( changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "11", void.class).isSupported) {
            return;
        }
        ArchivesLogger.info("ArchivesMainFetchData","start prc:mIsVerify"+verified);
        fetchArchiveIndex(verified, verifyId, verifyBizId);
    }
    
    /**
     * 清除数据回调
     */
    @Override
    public void clearDataHandlerList(){
        if( changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "15", void.class).isSupported) {
            return;
        }
        super.clearDataHandlerList();
    }

    /** 原样抛出异常，不要求声明受检异常 */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
