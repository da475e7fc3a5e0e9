/*
 * Shows preset confirmation dialogs through CommonConfirmDialog's builder and factory helpers, and
 * wires each button to a handler that logs the user's choice. The reminder variants first ask
 * CommonConfirmDialog whether a reminder key is disabled and return early if so;
 * clearReminderSettings resets the three keys used here. The safety-jump variant also reads a
 * config switch and the content text. Whenever it skips its dialog, it runs the caller's jump
 * callback and pauses both music players. It uses the shared isDialogShown flag, cleared 200 ms
 * later on UiHandler, to drop repeat calls.
 */
package com.pelrilia.leopard.chat.dialog

import android.content.Context
import android.graphics.Color

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.music.MusicOnlineManager
import com.pelrilia.leopard.music.stream.StreamMusicSessionManager
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.UiHandler

import kotlin.jvm.JvmOverloads

/**
 * 通用二次确认弹窗管理器
 * 展示如何在不同场景中使用CommonConfirmDialog
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Product = "默认业务",Level = "product")
object CommonConfirmDialogManager {

    /**
     * Single logger shared by every method of this object, so all handler output appears under
     * this one tag.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("CommonConfirmDialogExample")

    /**
     * Guard read only by showGuideDialogWithReminder and cleared by resetDialogShown; while it is
     * true, a call that reaches the check returns without showing anything or invoking either
     * callback.
     */
    private var isDialogShown = false

    /**
     * 场景1：删除确认（带取消按钮）
     */
    fun showConfirmWithCancelDialog(activity: AppCompatActivity) {
        // createWithCancel receives the content and both callbacks directly; no title or colors
        // are set here.
        CommonConfirmDialog.createWithCancel(
            activity = activity,
            content = "确定要删除这个项目吗？",
            onConfirm = { onDeleteConfirmed() },
            onCancel = { onDeleteCancelled() }
        )
    }

    /**
     * 场景2：自定义确认弹窗
     */
    fun showCustomDialog(activity: AppCompatActivity) {
        CommonConfirmDialog.builder()
            .setTitle("重要提示")
            .setContent("此操作不可撤销，确定要继续吗？")
            .setConfirmText("继续")
            .setCancelText("返回")
            .setConfirmTextColor(0xFFFF5722.toInt()) // 橙色
            .setCancelTextColor(0xFF9E9E9E.toInt()) // 灰色
            .setOnConfirmClickListener { onContinueSelected() }
            .setOnCancelClickListener { onReturnSelected() }
            .show(activity)
    }

    /**
     * 场景3：危险操作确认
     */
    fun showDangerConfirmDialog(activity: AppCompatActivity) {
        CommonConfirmDialog.builder()
            .setTitle("危险操作")
            .setContent("此操作将永久删除所有数据，且无法恢复！")
            .setConfirmText("删除")
            .setCancelText("取消")
            .setConfirmTextColor(Color.RED) // 红色警告
            .setOnConfirmClickListener { onDangerConfirmed() }
            .setOnCancelClickListener { onDangerCancelled() }
            .show(activity)
    }

    /**
     * 场景4：仅确认弹窗（不显示取消按钮）
     */
    fun showSimpleConfirmDialog(activity: AppCompatActivity) {
        // Only a confirm callback is passed, so this dialog has no cancel handler.
        CommonConfirmDialog.createSimple(
            activity = activity,
            content = "确定要执行此操作吗？",
            onConfirm = { onSimpleConfirmed() }
        )
    }

    /**
     * 场景5：网络检查对话框
     */
    fun showNetworkErrorDialog(activity: AppCompatActivity) {
        CommonConfirmDialog.builder()
            .setTitle("网络错误")
            .setContent("网络连接失败，请检查网络设置后重试")
            .setConfirmText("重试")
            .setCancelText("取消")
            .setOnConfirmClickListener { onNetworkRetrySelected() }
            .setOnCancelClickListener { onNetworkRetryCancelled() }
            .show(activity)
    }

    /**
     * 场景7：信息提示对话框
     */
    fun showInfoDialog(activity: AppCompatActivity) {
        // setShowCancelButton(false) gives a single-button dialog, which is why no cancel listener
        // is registered.
        CommonConfirmDialog.builder()
            .setTitle("提示")
            .setContent("操作已成功完成！")
            .setConfirmText("知道了")
            .setShowCancelButton(false)
            .setConfirmTextColor(0xFF4CAF50.toInt()) // 绿色
            .setOnConfirmClickListener { onInfoConfirmed() }
            .show(activity)
    }

    /**
     * 场景9：权限申请对话框（带下一次不再提醒）
     */
    fun showPermissionDialogWithReminder(activity: AppCompatActivity) {
        // 检查用户是否已选择不再提醒
        if (CommonConfirmDialog.isReminderDisabled("permission_camera_reminder")) {
            // Returns without showing anything or calling any handler; the key tested here must
            // equal the setReminderKey value below and the one cleared in clearReminderSettings.
            logger.info("用户已选择不再提醒权限申请，直接执行操作")
            return
        }

        // The reminder key is the same literal checked above; changing it in one place but not the
        // others splits the opt-out into two settings.
        CommonConfirmDialog.builder()
            .setTitle("权限申请")
            .setContent("应用需要访问相机权限来拍照，请在设置中开启")
            .setConfirmText("去设置")
            .setCancelText("取消")
            .setShowReminderOption(true)  // 显示提醒选项
            .setReminderText("下次不再提醒")  // 自定义提醒文本
            .setReminderKey("permission_camera_reminder")  // 唯一的提醒键
            .setOnConfirmClickListener { onPermissionSettingsSelected() }
            .setOnCancelClickListener { onPermissionRequestCancelled() }
            .show(activity)
    }

    /**
     * 场景10：应用更新提示（带下一次不再提醒）
     */
    fun showUpdateDialogWithReminder(activity: AppCompatActivity) {
        // 检查用户是否已选择不再提醒
        if (CommonConfirmDialog.isReminderDisabled("app_update_reminder")) {
            // Same early exit as the permission dialog, keyed by app_update_reminder instead.
            logger.info("用户已选择不再提醒更新，跳过更新提示")
            return
        }

        CommonConfirmDialog.builder()
            .setTitle("发现新版本")
            .setContent("发现新版本v2.0.0，是否立即更新？")
            .setConfirmText("立即更新")
            .setCancelText("稍后再说")
            .setShowReminderOption(true)  // 显示提醒选项
            .setReminderText("本次更新不再提醒")  // 自定义提醒文本
            .setReminderKey("app_update_reminder")  // 唯一的提醒键
            .setOnConfirmClickListener { onUpdateNowSelected() }
            .setOnCancelClickListener { onUpdateLaterSelected() }
            .show(activity)
    }

    /**
     * 场景11：安全跳转提示弹窗（带下一次不再提醒）
     * 确认后执行跳转回调并暂停正在播放的音乐；短时间内不会重复弹出
     */
    @JvmOverloads
    fun showGuideDialogWithReminder(context: Context?, listener: (() -> Unit)?, cancelListener: (() -> Unit)? = null){
        // Each early-exit path below acts as if the user confirmed: it runs listener, then pauses
        // both music players, the same order as onGuideConfirmed; cancelListener is never called
        // on these paths.
        val configService = ServiceLoader.findGlobalService(ConfigService::class)
        // true is passed as the default, so the dialog path is taken unless the config explicitly
        // turns the switch off.
        val safetyDialogSwitch = configService.getConfigBoolean(ConfigConst.LEOPARD_OPEN_QUOTE_SAFETY_DIALOG, true)
        
        if (!safetyDialogSwitch) {
            logger.info("safetyDialogSwitch is false")
            listener?.invoke()
            MusicOnlineManager.getInstance().pauseMP3()
            StreamMusicSessionManager.pauseActiveSession()
            return
        }
        // Null or non-activity contexts skip the dialog because show() needs an AppCompatActivity;
        // after this check context is smart-cast, which lets it be passed to show() below.
        if (context == null || context !is AppCompatActivity) {
            logger.info("context is not AppCompatActivity")
            listener?.invoke()
            MusicOnlineManager.getInstance().pauseMP3()
            StreamMusicSessionManager.pauseActiveSession()
            return
        }
        // 检查用户是否已选择不再提醒
        if (CommonConfirmDialog.isReminderDisabled("feature_guide_reminder")) {
            logger.info("用户已选择不再提醒功能引导，跳过引导")
            listener?.invoke()
            MusicOnlineManager.getInstance().pauseMP3()
            StreamMusicSessionManager.pauseActiveSession()
            return
        }

        // This guard sits after the three skip paths, so those paths still run listener and pause
        // music even while the flag is set.
        if (isDialogShown) {
            return
        }

        // The second argument is the fallback text, used as the dialog body when the config
        // supplies no other value.
        val content = ServiceLoader.findGlobalService(ConfigService::class).getConfigString(
            ConfigConst.LEOPARD_QUOTE_SAFETY_DIALOG_CONTENT,
            "你正在离开灵光，即将跳转至外部网站。请注意，该网站由第三方运营，其内容和安全性不受灵光控制。我们建议你在访问时注意个人信息和财产安全，并仔细甄别内容。"
        )

        // Confirm goes to onGuideConfirmed, which runs listener and then pauses music; cancel goes
        // to onGuideCancelled, which only runs cancelListener.
        CommonConfirmDialog.builder()
            .setTitle("安全跳转提示")
            .setContent(content)
            .setConfirmText("继续访问")
            .setShowCancelButton(true)
            .setShowReminderOption(true)  // 显示提醒选项
            .setReminderText("下次不再提醒")  // 自定义提醒文本
            .setReminderKey("feature_guide_reminder")  // 唯一的提醒键
            .setOnConfirmClickListener { onGuideConfirmed(listener) }
            .setOnCancelClickListener { onGuideCancelled(cancelListener) }
            .show(context)
        // Set after show() returns, and cleared by the task posted below. Example: calls at 0 ms
        // and 150 ms produce one dialog, because the second call returns at the guard; a call at
        // 250 ms shows another.
        isDialogShown = true
        // 200ms 后允许再次弹出
        UiHandler.postDelayed({ resetDialogShown() },200L)
        }

    // Button handlers of the dialogs above (also the entry points of chat/dialog/listeners' callbacks).
    @JvmStatic fun onDeleteConfirmed(): Any = logger.info("用户确认删除")
    /**
     * Each handler returns whatever logger.info returns, typed as Any, so these can be used
     * directly as expression-bodied callbacks.
     */
    @JvmStatic fun onDeleteCancelled(): Any = logger.info("用户取消删除")
    @JvmStatic fun onContinueSelected(): Any = logger.info("用户选择继续")
    @JvmStatic fun onReturnSelected(): Any = logger.info("用户选择返回")
    @JvmStatic fun onDangerConfirmed(): Any = logger.info("用户确认危险操作")
    @JvmStatic fun onDangerCancelled(): Any = logger.info("用户取消危险操作")
    @JvmStatic fun onSimpleConfirmed(): Any = logger.info("用户确认了操作")
    @JvmStatic fun onNetworkRetrySelected(): Any = logger.info("用户选择重试")
    @JvmStatic fun onNetworkRetryCancelled(): Any = logger.info("用户取消重试")
    @JvmStatic fun onInfoConfirmed(): Any = logger.info("用户确认信息")
    @JvmStatic fun onPermissionSettingsSelected(): Any = logger.info("用户选择去设置权限")
    @JvmStatic fun onPermissionRequestCancelled(): Any = logger.info("用户取消权限申请")
    @JvmStatic fun onUpdateNowSelected(): Any = logger.info("用户选择立即更新")
    @JvmStatic fun onUpdateLaterSelected(): Any = logger.info("用户选择稍后更新")

    /** The jump callback runs before music is paused. */
    @JvmStatic fun onGuideConfirmed(listener: (() -> Unit)?): Any {
        logger.info("用户确认了解新功能")
        listener?.invoke()
        // Both players are paused here, matching the skip paths in showGuideDialogWithReminder so
        // the outcome is the same whether or not the dialog appeared.
        MusicOnlineManager.getInstance().pauseMP3()
        StreamMusicSessionManager.pauseActiveSession()
        return Unit
    }

    /** Cancel pauses nothing. */
    @JvmStatic fun onGuideCancelled(cancelListener: (() -> Unit)?): Any {
        logger.info("用户取消")
        // Invoked only from the dialog's cancel button; none of the skip paths in
        // showGuideDialogWithReminder reach it.
        cancelListener?.invoke()
        return Unit
    }

    /**
     * Called by the delayed UiHandler task; calling it earlier lets a second guide dialog show at
     * once.
     */
    @JvmStatic fun resetDialogShown() {
        isDialogShown = false
    }

    /**
     * 清除所有"不再提醒"设置
     */
    fun clearReminderSettings() {
        // Clears only these three literal keys, which must stay in sync with those used by the
        // reminder dialogs above; a key introduced elsewhere is not reset here.
        CommonConfirmDialog.clearReminderSetting("permission_camera_reminder")
        CommonConfirmDialog.clearReminderSetting("app_update_reminder")
        CommonConfirmDialog.clearReminderSetting("feature_guide_reminder")
        logger.info("已清除所有'不再提醒'设置")
    }
}
