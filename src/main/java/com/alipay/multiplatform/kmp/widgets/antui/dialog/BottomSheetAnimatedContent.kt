/*
 * Supplies the body of a bottom sheet dialog as a composable lambda object built from a
 * controller, a content lambda and two MutableState<Boolean> flags, sheetVisible and
 * contentVisible. On Android it feeds a dim amount derived from sheetVisible into
 * updateDialogDimAmount and then draws dialogContent directly. On other platforms it wraps the
 * same drawing in an AUAnimatedVisibility fade keyed on sheetVisible, via
 * BottomSheetVisibleContent. Both paths remember one BottomSheetControllerAction for the
 * controller and hand it to dialogContent with the visibility read from contentVisible.
 */
package com.alipay.multiplatform.kmp.widgets.antui.dialog

import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.Composer
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.kmp_framework_ui.BottomSheetControllerAction
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUAnimatedCurveToken
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUAnimatedTimeToken
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUAnimatedToken
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUAnimatedTokenService
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUAnimatedTypeToken
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUAnimatedVisibility
import com.alipay.multiplatform.kmp.widgets.antui.dialog.platform.updateDialogDimAmount
import com.alipay.multiplatform.kmp.widgets.antui.platform.AUPlatform
import com.alipay.multiplatform.kmp.widgets.antui.platform.platform
import app.expr.o
import androidx.compose.runtime.MutableState as r1
import x.f0.d_2
import x.f0.k

/**
 * The constructor stores all four values. Compose then calls invoke with a Composer and change
 * flags, and invoke only reads the stored fields.
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class BottomSheetAnimatedContent : (Composer, Int) -> Unit {

    lateinit var controller: BottomSheetController
    lateinit var content: Function3<*, *, *, *>
    lateinit var sheetVisible: r1<Boolean>
    lateinit var contentVisible: r1<Boolean>

    constructor(
        controller: BottomSheetController,
        content: Function3<*, *, *, *>,
        sheetVisible: r1<Boolean>,
        contentVisible: r1<Boolean>
    ) {
        // When the shared changeQuickRedirect is set and the proxy returns a result, that result's
        // afterSuper runs on this instance and the field assignments below are skipped.
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val code = PatchProxy.proxy(redirect, "0", arrayOf<Any?>(controller, content, sheetVisible, contentVisible))
            if (code != null) {
                code.afterSuper(this)
                return
            }
        }
        this.controller = controller
        this.content = content
        this.sheetVisible = sheetVisible
        this.contentVisible = contentVisible
    }

    override fun invoke(
        composer: Composer,
        changed: Int
    ): Unit {
        // A supported proxy result replaces this whole call, including the skip check and the
        // tracing.
        val redirect = changeQuickRedirect
        if (redirect != null) {
            if (PatchProxy.proxy(arrayOf<Any?>(composer, changed, Composer::class.java,
                        Integer.TYPE, Void.TYPE), this, redirect, "2").isSupported) {
                return
            }
        }
        // Skips when the low two bits of changed equal 2 and the composer is skipping. For
        // example, changed = 2 gives 2 and 3 = 2, so the previous output is kept, while changed =
        // 3 gives 3 and the body runs.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Trace start and end are both gated on isTraceInProgress, so they stay paired within
            // one call.
            if (isTraceInProgress()) {
                traceEventStart(1002274662, changed, -1, "com.alipay.multiplatform.kmp.widgets.antui.dialog.AUBottomSheetDialog.<anonymous> (AUBottomSheetDialog.kt:494)")
            }
            if (platform == AUPlatform.ANDROID) {
                composer.F(73528118)
                // The target is 0.6F while the accessor reads sheetVisible as true, and 0.01F
                // otherwise. The call built from that target, the Time_SPEED_4 time token and the
                // CURVE_IN_OUT curve token returns an object whose value is cast to Number and
                // converted to Float before reaching updateDialogDimAmount.
                updateDialogDimAmount((d_2.d(if (`_access$AUBottomSheetDialog$lambda$47`(sheetVisible))
                    0.6F else 0.01F, k.j(AUAnimatedTokenService
                    .getTimeToken(AUAnimatedTimeToken.Time_SPEED_4), 0, AUAnimatedTokenService
                    .getCurveToken(AUAnimatedCurveToken.CURVE_IN_OUT), 2, null), 0.0F, null, null,
                    composer, 0, 28).value as Number).toFloat(), composer, 0)
                val visible = `_access$AUBottomSheetDialog$lambda$50`(contentVisible)
                // Remembered per controller instance
                composer.F(1387866817)
                val controllerChanged = composer.E(controller)
                var action = composer.rememberedValue()
                // A new action is built when the check on controller returns true or when nothing
                // has been remembered yet (Composer.Empty). Otherwise the stored instance is
                // reused. The second argument 0 here differs from the 1 used by
                // BottomSheetVisibleContent.
                if (controllerChanged || action === Composer.Empty) {
                    action = BottomSheetControllerAction(controller, 0)
                    composer.updateRememberedValue(action)
                }
                composer.g()
                // The remembered value is cast to () -> Unit before being passed, together with
                // the contentVisible reading and the content lambda.
                dialogContent(visible, action as () -> Unit, content, composer, 0)
                composer.g()
            } else {
                composer.F(74306559)
                // The enter and exit lists each hold one fade token with Time_SPEED_4 and
                // CURVE_IN_OUT, the same time and curve tokens as the Android dim. contentVisible
                // is handed on for BottomSheetVisibleContent to read itself.
                AUAnimatedVisibility(`_access$AUBottomSheetDialog$lambda$47`(sheetVisible), null, listOf(AUAnimatedToken(AUAnimatedTypeToken.TYPE_FADE, AUAnimatedTimeToken.Time_SPEED_4, AUAnimatedCurveToken.CURVE_IN_OUT)), listOf(AUAnimatedToken(AUAnimatedTypeToken.TYPE_FADE, AUAnimatedTimeToken.Time_SPEED_4, AUAnimatedCurveToken.CURVE_IN_OUT)), null, x.j1.d_2.d(-75680714, true, BottomSheetVisibleContent(
                controller, content, contentVisible), composer, 54), composer, 196608, 18)
                composer.g()
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    /**
     * This is a static field shared by all instances, so one assignment redirects both the
     * constructor and invoke of every BottomSheetAnimatedContent.
     */
    companion object {

        // Hot-patch redirect; when set, calls are routed through PatchProxy.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

}
