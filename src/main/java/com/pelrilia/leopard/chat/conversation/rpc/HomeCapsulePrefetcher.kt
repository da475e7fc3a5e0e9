/*
 * Prefetches the home recommendation result once per process and hands it out at most once.
 * schedulePrefetch checks the remote switch, sets the scheduled flag under the lock and posts
 * runPrefetch to the RPC executor. doPrefetch then claims the prefetching flag, captures guest
 * mode and user id, and sends the request. A non-cached success stores the result together with
 * that login snapshot and a timestamp, all under the same lock. consumeFreshResult compares the
 * result's age and snapshot with the caller's values, returns the result only on a match, and
 * clears the cache on both paths so a stored result is returned at most once.
 */
package com.pelrilia.leopard.chat.conversation.rpc

import com.alipay.cognicore.biz.service.rpc.content.result.GuideCardRecResultPB
import com.alipay.cognicore.biz.service.rpc.account.req.EntryStringString
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString
import com.pelrilia.leopard.LPExecutor
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.evdetra.account.util.LoginUtil

/**
 * 首页胶囊推荐数据预取器
 *
 * 预先请求首页推荐结果并连同当时的登录快照一起缓存，
 * 消费时校验有效期与登录快照，一致才返回缓存结果。
 */
object HomeCapsulePrefetcher {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("HomeCapsulePrefetcher")
    /**
     * 缓存锁：保护 cachedResult、cachedTimestamp、cachedIsGuest、cachedUserId 这组"登录快照"，
     * 以及 prefetching / scheduled 标志的判定与修改。
     */
    private val lock = Object()

    /**
     * Stays non-null only from a successful prefetch until the next consume; doPrefetch skips
     * while it is set, so a stored result is not overwritten.
     */
    @Volatile private var cachedResult: GuideCardRecResultPB? = null
    @Volatile private var cachedTimestamp: Long = 0
    /**
     * The guest flag and user id are captured before the RPC starts, not when it returns, so a
     * login change during the request makes the next consume miss.
     */
    @Volatile private var cachedIsGuest: Boolean = false
    @Volatile private var cachedUserId: String = ""
    /**
     * Set under the lock before the RPC and reset by the callbacks; it keeps a second concurrent
     * runPrefetch from issuing another request.
     */
    @Volatile private var prefetching: Boolean = false

    /**
     * 进程内 schedule 去重标志：
     * 只允许第一次调度真正执行预取，后续调度直接跳过。
     */
    @Volatile private var scheduled: Boolean = false

    /** 诊断日志前缀 */
    private const val DIAG_LOG_PREFIX = "[HomeGuideCardDiagnose]"

    /**
     * 清除缓存及登录快照（必须在 synchronized(lock) 内调用）
     */
    private fun clearLocked() {
        // Resetting the result to null makes the next consume a miss_empty and lets a later
        // doPrefetch run again.
        cachedResult = null
        cachedTimestamp = 0
        cachedIsGuest = false
        cachedUserId = ""
    }

    /**
     * 取出预取结果：未过期且登录快照一致时返回结果，否则返回 null。
     * 有缓存时无论命中与否都会清空缓存。
     */
    fun consumeFreshResult(
        maxAgeMs: Long,
        currentIsGuest: Boolean,
        currentUserId: String
    ): GuideCardRecResultPB? {
        synchronized(lock) {
            // On an empty cache the flags are logged, which shows whether a prefetch is still
            // running or was never scheduled.
            val current = cachedResult ?: run {
                logger.info("$DIAG_LOG_PREFIX event=prefetch_consume result=miss_empty prefetching=$prefetching scheduled=$scheduled")
                return null
            }
            // Example: a result stored at 1000 ms and consumed at 4500 ms with maxAgeMs 3000 has
            // age 3500, fails validation and is cleared.
            val age = System.currentTimeMillis() - cachedTimestamp
            if (!isCachedResultValidLocked(age, maxAgeMs, currentIsGuest, currentUserId)) {
                // A stale or mismatched result is dropped rather than kept for a later caller.
                clearLocked()
                return null
            }
            logger.info("$DIAG_LOG_PREFIX event=prefetch_consume result=hit age=$age")
            // The cache is cleared before returning, so a hit is single-use.
            clearLocked()
            return current
        }
    }

    /**
     * Builds one map entry, with field tag 1 carrying the key and tag 2 the value.
     */
    private fun createEntry(key: String, value: String): EntryStringString {
        return EntryStringString().apply {
            fillTagValue(1, key)
            fillTagValue(2, value)
        }
    }

    /**
     * 实际执行预取 RPC，成功后在锁内写入结果与当前登录快照。
     * 正在预取或已有缓存结果时直接跳过。
     */
    /** Body of the posted prefetch task (also the chat/conversation/task piece's entry point). */
    @JvmStatic fun runPrefetch(reason: String) = doPrefetch(reason)

    /**
     * The flag check and claim happen under the lock, but the RPC is sent outside it, so the lock
     * is not held during network work.
     */
    private fun doPrefetch(reason: String) {
        synchronized(lock) {
            if (prefetching || cachedResult != null) {
                logger.info("doPrefetch skip, prefetching=$prefetching hasResult=${cachedResult != null}")
                return
            }
            prefetching = true
        }

        val isGuest = AccountManagerService.isGuestMode
        // A null user id is stored as an empty string, so the snapshot compares against consume's
        // non-null String parameter without null handling.
        val userId = AccountManagerService.getUserId() ?: ""
        val rpcStartTs = System.currentTimeMillis()

        logger.info("$DIAG_LOG_PREFIX event=prefetch_rpc_start reason=$reason isGuest=$isGuest userIdEmpty=${userId.isEmpty()}")

        val entryList = ArrayList<EntryStringString>().apply {
            add(createEntry("entrance", "homePage"))
            // A missing oaid in the security info sends an empty deviceId instead of failing.
            add(createEntry("deviceId", LoginUtil.getSecurityExtInfo()["oaid"] ?: ""))
        }
        val extInfo = MapStringString().apply {
            fillTagValue(1, entryList)
        }

        com.pelrilia.leopard.utils.LoginUtil.addGuestModeHeaderGuideContentRpcFacade()
        Rpc.recommendQueryV2()
            .assembleReq(extInfo)
            .observeOn(Scheduler.IO)
            .request2(object : RpcCallback<GuideCardRecResultPB>() {
                override fun onSuccess(data: GuideCardRecResultPB) {
                    prefetching = false
                }

                override fun onSuccess(data: GuideCardRecResultPB, isCache: Boolean) {
                    // 跳过缓存数据：cachedResult 只存服务端返回的真实数据
                    if (isCache) {
                        logger.info("$DIAG_LOG_PREFIX event=prefetch_ignore_cache")
                        return
                    }
                    // The result, timestamp and snapshot are written together under the lock, so
                    // consume never pairs one request's result with another's snapshot.
                    synchronized(lock) {
                        cachedResult = data
                        cachedTimestamp = System.currentTimeMillis()
                        cachedIsGuest = isGuest
                        cachedUserId = userId
                        prefetching = false
                    }
                    // rpcCost runs from just before the request was built to the moment the result
                    // was stored.
                    logger.info("$DIAG_LOG_PREFIX event=prefetch_cached rpcCost=${System.currentTimeMillis() - rpcStartTs}")
                }

                override fun onFail(error: RpcError) {
                    // Clearing the flag leaves the cache empty so a later runPrefetch can retry;
                    // schedulePrefetch will not retry, because scheduled stays set.
                    prefetching = false
                    logger.info("$DIAG_LOG_PREFIX event=prefetch_fail code=${error.errorCode}")
                }
            })
    }

    /**
     * 内部校验："登录快照"是否与缓存一致（必须在 synchronized(lock) 内调用）
     *
     * 三项校验：
     *   1) age <= maxAgeMs：结果未过期
     *   2) isGuest 一致：未发生登录/登出切换（false -> true / true -> false 都算变化）
     *   3) userId 一致：未发生账号切换
     */
    private fun isCachedResultValidLocked(
        age: Long,
        maxAgeMs: Long,
        currentIsGuest: Boolean,
        currentUserId: String
    ): Boolean {
        // The check uses strict greater-than, so an age equal to maxAgeMs still counts as fresh.
        if (age > maxAgeMs) {
            logger.info("$DIAG_LOG_PREFIX event=prefetch_consume result=miss_expired age=$age maxAge=$maxAgeMs")
            return false
        }
        // Any change of guest mode or user id, in either direction, is a miss.
        if (cachedIsGuest != currentIsGuest || cachedUserId != currentUserId) {
            logger.info("$DIAG_LOG_PREFIX event=prefetch_consume result=miss_login_mismatch cachedIsGuest=$cachedIsGuest currentIsGuest=$currentIsGuest cachedUserIdEmpty=${cachedUserId.isEmpty()} currentUserIdEmpty=${currentUserId.isEmpty()}")
            return false
        }
        return true
    }

    /**
     * 总开关（远程配置，默认 true）
     */
    private fun isPrefetchEnabled(scene: String): Boolean {
        val enabled = try {
            // The default of true applies when the key is absent; only an exception while reading
            // turns prefetch off.
            ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean(ConfigConst.LP_HOME_RECOMMEND_PREFETCH_ENABLE, true)
        } catch (t: Throwable) {
            logger.error("read prefetch config error, scene=$scene", t)
            // 远程配置读取失败：回退为关闭预取
            false
        }
        logger.info("isPrefetchEnabled=$enabled, scene=$scene")
        return enabled
    }

    /**
     * 统一调度入口
     *
     * 开关关闭时由 isPrefetchEnabled 拦截，不进入 executor。
     * 已调度过时直接跳过。
     */
    fun schedulePrefetch(reason: String) {
        // Checked before the lock, so a disabled switch leaves scheduled unset and a later call
        // can still schedule once the switch reads true.
        if (!isPrefetchEnabled(reason)) {
            logger.info("$DIAG_LOG_PREFIX event=prefetch_disabled reason=$reason")
            return
        }
        synchronized(lock) {
            if (scheduled) {
                logger.info("schedulePrefetch already scheduled, reason=$reason")
                return
            }
            // Nothing in this object resets the flag, so only the first enabled call per process
            // posts a task.
            scheduled = true
        }
        logger.info("$DIAG_LOG_PREFIX event=prefetch_scheduled reason=$reason")
        // The prefetch runs on the RPC executor, so the calling thread does not wait for the
        // network.
        LPExecutor.executeRPC(Runnable { runPrefetch(reason) })
    }
}
