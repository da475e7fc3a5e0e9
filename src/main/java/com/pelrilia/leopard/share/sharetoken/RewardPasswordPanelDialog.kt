/*
 * Builds and shows the reward password panel as a bottom-sheet AlertDialog in two variants:
 * showShare binds a share preview model and builds its own tracking params, while show binds a
 * reward model and takes params from the caller. Both variants bind the view, create the dialog,
 * wire the panel's three buttons and the dismiss listener, then hand off to showBottom, which
 * shows, places and exposes the dialog. The static handlers below are what the listener classes
 * call. In the share variant they share a Ref naming the button that closed the dialog, and every
 * SPM report goes through track.
 */
package com.pelrilia.leopard.share.sharetoken

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.Gravity
import android.view.ViewGroup
import com.alipay.dexaop.DexAOPEntry
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.share.sharetoken.listeners.RewardPasswordAlertSupplier
import com.pelrilia.leopard.share.sharetoken.listeners.RewardPasswordCancelListener
import com.pelrilia.leopard.share.sharetoken.listeners.RewardPasswordCloseClickLambda
import com.pelrilia.leopard.share.sharetoken.listeners.RewardPasswordDialogSupplier
import com.pelrilia.leopard.share.sharetoken.listeners.RewardPasswordDismissListener
import com.pelrilia.leopard.share.sharetoken.listeners.RewardPasswordDismissListener2
import com.pelrilia.leopard.share.sharetoken.listeners.RewardPasswordFeedbackClickLambda
import com.pelrilia.leopard.share.sharetoken.listeners.RewardPasswordGoClickLambda
import com.pelrilia.leopard.share.sharetoken.listeners.RewardPasswordPanelSupplier
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ComponentUtils
import kotlin.jvm.internal.Ref

/**
 * Reward password panel (RewardPasswordPanelView in a bottom dialog): the reward variant of the share
 * preview (showShare) and the reward panel itself (show). The listeners/ pieces call the statics below;
 * stateRef holds the action that closed the panel, so the dismiss reports the close only once.
 */
object RewardPasswordPanelDialog {
    /**
     * Shared by all handlers; it only logs and never changes what is shown or tracked.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class)
    /**
     * Base SPM of the panel; the expose uses it as is, and each click spot appends its own suffix
     * to it.
     */
    private const val SPM = "a5053.b163255.c464744"

    @JvmStatic
    fun showShare(activity: Activity, model: ShareClipboardPreviewUiModel, onGoClick: () -> Unit,
                  onFeedbackClick: () -> Unit, onDismiss: () -> Unit): AlertDialog? {
        // Nothing is built for a dead activity, so callers must handle a null dialog.
        if (!ComponentUtils.isActivityAlive(activity)) return null
        val panel = RewardPasswordPanelView(activity)
        panel.bindPreviewModel(model)
        val dialog = AlertDialog.Builder(activity, R.style.ShareClipboardPreviewDialog).setView(panel).create()
        // The map is mutable only so code_source can be added; login is "true" when the user is
        // not in guest mode.
        val params = mutableMapOf("shareurl" to model.shareUrl, "whobeshared" to model.whoBeShared, "format" to model.format,
            "sharemedium" to model.shareMedium, "login" to (!AccountManagerService.isGuestMode()).toString(), "shareId" to model.shareId)
        model.codeSource?.let { params["code_source"] = it }
        // Shared by the go, feedback and close lambdas and the dismiss listener. It stays null
        // when the dialog goes by back key or outside tap, which the dismiss path logs as
        // "outside".
        val stateRef = Ref.ObjectRef<Any?>()
        val go = RewardPasswordGoClickLambda(stateRef, params, dialog, onGoClick)
        val feedback = RewardPasswordFeedbackClickLambda(stateRef, params, dialog, onFeedbackClick)
        val close = RewardPasswordCloseClickLambda(stateRef, dialog)
        panel.setClickListeners({ go() }, { feedback() }, { close() })
        dialog.setOnDismissListener(RewardPasswordDismissListener2(stateRef, params, onDismiss))
        return showBottom(activity, dialog, panel, params)
    }

    /** Shows the reward panel; [onGoClick] runs after the panel closes on the go button. */
    @JvmStatic
    fun show(activity: Activity, model: RewardPasswordPanelUiModel, params: Map<String, String>, onGoClick: () -> Unit,
             onFeedbackClick: () -> Unit, onDismiss: () -> Unit): AlertDialog? {
        if (!ComponentUtils.isActivityAlive(activity)) return null
        val panel = RewardPasswordPanelView(activity)
        panel.bindRewardModel(model)
        val dialog = AlertDialog.Builder(activity, R.style.ShareClipboardPreviewDialog).setView(panel).create()
        val go = RewardPasswordPanelSupplier(params, model, dialog, onGoClick)
        val feedback = RewardPasswordDialogSupplier(dialog, onFeedbackClick)
        val close = RewardPasswordAlertSupplier(params, dialog)
        panel.setClickListeners({ go.invoke() }, { feedback.invoke() }, { close.invoke() })
        dialog.setOnCancelListener(RewardPasswordCancelListener(params))
        dialog.setOnDismissListener(RewardPasswordDismissListener(panel, params, onDismiss))
        return showBottom(activity, dialog, panel, params)
    }

    /**
     * Shared tail of both variants. The expose is tracked only once the dialog has been shown and
     * its window placed at the bottom at full width.
     */
    private fun showBottom(activity: Activity, dialog: AlertDialog, panel: RewardPasswordPanelView, params: Map<*, *>): AlertDialog {
        DexAOPEntry.android_app_Dialog_show_proxy(dialog)
        dialog.window?.let {
            it.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        ShareClipboardDialogInsets.postApplyBottomInset(activity, dialog, panel)
        // false selects LPSpmUtil.expose; the click handlers pass true.
        track(false, SPM, params)
        return dialog
    }

    @JvmStatic
    fun onGoClickWithRef(stateRef: Ref.ObjectRef<Any?>?, params: Map<*, *>?, dialog: AlertDialog?, callback: Function0<Unit>?) =
        closeBy(stateRef, "go", "$SPM.d685793", params, dialog, callback)

    @JvmStatic
    fun onFeedbackClickWithRef(stateRef: Ref.ObjectRef<Any?>?, params: Map<*, *>?, dialog: AlertDialog?, callback: Function0<Unit>?) =
        closeBy(stateRef, "feedback", "$SPM.d685792", params, dialog, callback)

    /**
     * spm is null, so nothing is tracked here; the close click is reported by
     * recordDismissAndInvoke, which sees "close" as neither go nor feedback.
     */
    @JvmStatic
    fun onCloseClicked(stateRef: Ref.ObjectRef<Any?>?, dialog: AlertDialog?) = closeBy(stateRef, "close", null, null, dialog, null)

    /**
     * The action is stored before dismiss, so the dismiss listener reading stateRef sees it. The
     * click is tracked before the dialog goes, and the caller's callback runs last. track catches
     * its own exceptions, so a failed report never blocks the dismiss or the callback.
     */
    private fun closeBy(stateRef: Ref.ObjectRef<Any?>?, action: String, spm: String?, params: Map<*, *>?, dialog: AlertDialog?,
                        callback: Function0<Unit>?) {
        stateRef?.element = action
        if (spm != null) track(true, spm, params)
        dialog?.dismiss()
        callback?.invoke()
    }

    /** A dismissal not made by the go or feedback button reports the close click once, then runs [onDone]. */
    @JvmStatic
    fun recordDismissAndInvoke(stateRef: Ref.ObjectRef<Any?>?, params: Map<*, *>?, onDone: Function0<Unit>?, dialog: DialogInterface?) {
        // For example, element "go" logs "dismissed by go" and skips the close report, since the
        // go click was already tracked; null or "close" both report d685791.
        logger.info("reward share panel dismissed by ${stateRef?.element ?: "outside"}")
        if (stateRef?.element != "go" && stateRef?.element != "feedback") track(true, "$SPM.d685791", params)
        onDone?.invoke()
    }

    /**
     * Returns Unit typed as Any so the listener classes can return its result directly.
     */
    @JvmStatic
    fun onGoClickWithModel(params: Map<*, *>?, model: RewardPasswordPanelUiModel?, dialog: AlertDialog?, callback: Function0<*>?): Any {
        logger.info("reward panel go, bizScene=${model?.bizScene}")
        track(true, "$SPM.d685793", params)
        return dismissAndInvoke(dialog, callback)
    }

    @JvmStatic
    fun dismissAndInvoke(dialog: AlertDialog?, callback: Function0<*>?): Any {
        dialog?.dismiss()
        callback?.invoke()
        return Unit
    }

    /** Close button: reported as the close click, then the panel goes. */
    @JvmStatic
    fun onMaskDismissExpose(params: Map<*, *>?, dialog: AlertDialog?): Any {
        // Tracks before dismissing; no callback follows.
        track(true, "$SPM.d685791", params)
        return dismissAndInvoke(dialog, null)
    }

    /** Back key / outside tap. */
    @JvmStatic
    fun onDismissExpose(params: Map<*, *>?, dialog: DialogInterface?) = track(true, "$SPM.d685791", params)

    @JvmStatic
    fun onDialogDismissed(panel: RewardPasswordPanelView?, params: Map<*, *>?, callback: Function0<*>?, dialog: DialogInterface?) {
        callback?.invoke()
    }

    /**
     * The extra entries are copied over the two fixed keys, so an extra with the same key replaces
     * them. Keys and values are stringified, so a null value is sent as "null".
     */
    private fun track(click: Boolean, spm: String, extra: Map<*, *>?) {
        try {
            val params = hashMapOf("fishType" to "163255", "AntLogSpecialLinkageMode" to "true")
            extra?.forEach { (k, v) -> params[k.toString()] = v.toString() }
            if (click) LPSpmUtil.click(spm, params) else LPSpmUtil.expose(spm, params)
        } catch (e: Exception) {
            logger.error("track error, spm=$spm", e)
        }
    }
}
