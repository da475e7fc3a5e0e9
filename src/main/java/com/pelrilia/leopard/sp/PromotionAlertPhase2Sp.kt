/*
 * Decides whether the phase-2 promotion dialog may appear once per cold start, and shows it when
 * it may. checkAndShow gates on canShow, then registers a listener in
 * FlashMarketConfigHelperV2.promoListeners and schedules a delayed task; whichever path removes
 * that listener first hands off to show2. show2 sets shownThisColdStart before its UI checks (main
 * activity on top, preloaded background, chat tab, promo switch), so later calls in the same
 * process stop in canShow. bgPreloaded and shownThisColdStart live only in memory, while the show
 * count persists in GlobalKv; markBgPreloaded must run before show2 can succeed.
 */
package com.pelrilia.leopard.sp

import com.pelrilia.leopard.promotionalert.PromotionAlertPhase2ResultHandler
import com.pelrilia.leopard.promotionalert.PromotionAlertPhase2Task
import kotlin.jvm.internal.Ref
import android.app.Activity
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.MainActivity
import com.pelrilia.leopard.appwall.config.FlashMarketConfigHelperV2
import com.pelrilia.leopard.appwall.dialog.PromotionAlertPhase2Dialog
import com.pelrilia.leopard.bottomnavi.component.BottomNaviService
import com.pelrilia.leopard.chat.conversation.lbs.ActivityHelper
import com.pelrilia.leopard.chat.extension.delay
import com.pelrilia.leopard.constant.SwitchConfig
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.middleware.api.sp.GlobalKv
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 推广弹窗二期 SP
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
object PromotionAlertPhase2Sp : GlobalKv("promotion_alert_phase2") {

    /**
     * Looked up once when the object is first initialised and shared by every method here.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("PromoAlertPhase2Sp")

    /** 每日展示次数 */
    private var dailyShowCount by int("daily_show_count")

    /** 背景是否已预加载 */
    private val bgPreloaded = AtomicBoolean(false)

    /** 本次冷启动是否已展示（或已跳过） */
    private var shownThisColdStart = false

    /**
     * 检查是否可以展示二期弹窗（纯函数，无副作用）
     */
    fun canShow(): Boolean {
        // 1. 本次冷启动尚未展示
        if (shownThisColdStart) {
            // This flag is set by show2 or markShownThisColdStart and is not persisted, so a new
            // process starts with it false.
            logger.info("canShow: already shown this cold start, skip")
            return false
        }

        // 2. 非游客模式
        if (AccountManagerService.isGuestMode()) {
            logger.info("canShow: guest mode, skip")
            return false
        }

        // A configured maximum of 0 or less turns the dialog off before the stored count is read,
        // e.g. maxDaily=0 returns false here.
        val maxDaily = SwitchConfig.promotionAlertPhase2MaxDaily
        if (maxDaily <= 0) {
            logger.info("canShow: maxDaily=$maxDaily, disabled")
            return false
        }

        // A read error yields 0, so a failing store does not block display; with max=3, a stored 2
        // passes and a stored 3 fails.
        val totalCount = getTotalShowCount()
        if (totalCount >= maxDaily) {
            logger.info("canShow: totalCount=$totalCount >= max=$maxDaily, skip")
            return false
        }

        logger.info("canShow: all checks passed, totalCount=$totalCount, max=$maxDaily")
        return true
    }

    /**
     * 检查条件并展示推广弹窗2期。
     * 调用时进行条件检查（canShow），如果条件不满足则不会弹出。
     *
     * @param activity 当前Activity
     */
    fun checkAndShow(activity: Activity) {
        logger.info("checkAndShow")
        // 1. 条件检查
        if (!canShow()) return

        // 2. 注册推广结果回调：回调触发时移除自身并尝试展示
        // The listener removes itself before showing. The delayed fallback then finds nothing to
        // remove and does not call show2 a second time.
        val promoListener = Ref.ObjectRef<(Boolean) -> Unit>()
        // The pieces take the box under its erased type.
        @Suppress("UNCHECKED_CAST")
        val box = (promoListener as Any) as Ref.ObjectRef<Boolean?>
        // box and promoListener are the same ObjectRef, so after this assignment the handler and
        // the delayed task both reach the registered lambda through box.element.
        promoListener.element = PromotionAlertPhase2ResultHandler(box, activity)
        // Registration is what lets FlashMarketConfigHelperV2 call back; its later removal decides
        // which path shows.
        FlashMarketConfigHelperV2.promoListeners.add(promoListener.element)
        // The delayed task gets the same box, so the timeout path can remove exactly this
        // listener.
        delay(SwitchConfig.flashAppPromotionAlertDeferPhase2, PromotionAlertPhase2Task(box, activity))
    }

    // ---- The promo listener and its timeout (promotionalert pieces); the box holds the listener ----

    @JvmStatic
    fun onPromoDismissed(promoListener: Ref.ObjectRef<*>, activity: Activity, shown: Boolean) {
        // show2 is attempted whatever the value of shown.
        FlashMarketConfigHelperV2.promoListeners.remove(promoListener.element)
        show2(activity)
    }

    /** 延迟到期时回调仍未触发，则移除监听并直接尝试展示 */
    @JvmStatic
    fun removeListenerQuietly(promoListener: Ref.ObjectRef<*>, activity: Activity) {
        // remove returns true only while the listener is still registered, so only the first of
        // the two paths to remove it calls show2.
        val removed = FlashMarketConfigHelperV2.promoListeners.remove(promoListener.element)
        logger.info("canShow: remove promo listener ${!removed}")
        if (removed) {
            show2(activity)
        }
    }

    /**
     * 展示弹窗
     */
    fun show2(activity: Activity) {
        // 标记本次冷启动已处理，之后不再尝试展示
        logger.info("show: shownThisColdStart")
        // Set before the checks below, so a failed check still ends all attempts for this cold
        // start.
        shownThisColdStart = true

        // 1. 顶部必须是主页
        if (ActivityHelper.getTopActivity() !is MainActivity) {
            logger.info("canShow: not on main, skip")
            return
        }

        // 2. 背景必须已预加载
        if (!bgPreloaded.get()) {
            logger.info("canShow: bg not preload, skip")
            return
        }

        // 3. 必须在聊天tab
        if (!isChatTab()) {
            logger.info("canShow: not on chat tab, skip")
            return
        }

        // The promo switch from FlashMarketConfigHelperV2 is the last gate before counting.
        if (!FlashMarketConfigHelperV2.isPromoOn()) {
            logger.info("canShow: promo s2 not on, skip")
            return
        }

        // 4. 标记已展示（冷启动 + 每日计数）
        shownThisColdStart = true
        // The count is raised before the dialog is shown, so a failing show still counts against
        // maxDaily.
        incrementTodayCount()

        // 5. 展示弹窗
        PromotionAlertPhase2Dialog().show(activity)
    }

    /**
     * 获取总展示次数
     */
    private fun getTotalShowCount(): Int {
        return try {
            // Reading goes through the int delegate bound to key daily_show_count.
            dailyShowCount
        } catch (e: Exception) {
            logger.error("getTotalShowCount error", e)
            0
        }
    }

    /**
     * 增加当天展示次数
     */
    private fun incrementTodayCount() {
        logger.info("incrementTodayCount")
        try {
            // Read-modify-write through the delegate; on an exception the stored value is left
            // unchanged.
            dailyShowCount = dailyShowCount + 1
        } catch (e: Exception) {
            logger.error("incrementTodayCount error", e)
        }
    }

    /**
     * 判断当前 tab 是否为聊天 tab
     */
    private fun isChatTab(): Boolean {
        return try {
            // If no navigation service exists for the main scene, the id is null, which never
            // equals homeChat, so the result is false.
            val currentTabId = ServiceLoader.findService(BottomNaviService::class, ComponentScene.SCENE_MAIN_NAVI.scene)
                ?.getCurrentTabId()
            logger.info("isChatTab: currentTabId=$currentTabId")
            currentTabId == "homeChat"
        } catch (e: Exception) {
            logger.error("isChatTab error", e)
            false
        }
    }

    fun markBgPreloaded() {
        // One-way flag; nothing here sets it back to false.
        bgPreloaded.set(true)
        logger.info("markBgPreloaded: bg preload success")
    }

    fun markShownThisColdStart() {
        // Later canShow calls in this process return false immediately.
        shownThisColdStart = true
        logger.info("markShownThisColdStart: scheme navigated away, skip dialog for this cold start")
    }

}
