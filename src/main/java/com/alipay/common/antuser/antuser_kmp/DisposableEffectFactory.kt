/*
 * Serves as the body passed to a DisposableEffect. One class covers many screens, and the index
 * given at construction decides which concrete type invoke casts target to. For most indices,
 * invoke calls onCreate on the target and then returns a ViewModelDisposer that wraps the same
 * target with a second code. The static changeQuickRedirect is shared by every instance. While it
 * is null, the constructor and invoke run their own bodies; once it is set, PatchProxy may replace
 * either one.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.runtime.DisposableEffectScope

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult

@Suppress("FunctionName")
class DisposableEffectFactory(
    target: Any?,
    index: Int
) : Function1<Any?, Any?> {
    /**
     * Selects the branch in invoke. Values 0 to 18 each have their own branch, and every other
     * value, negatives included, falls through to the last one.
     */
    @JvmField
    val index: Int

    /**
     * Kept untyped and cast only inside invoke. A target whose type does not match the branch
     * picked by index therefore fails there with a ClassCastException, not at construction.
     */
    @JvmField
    val target: Any?

    init {
        // Hot-patch hook: a patched constructor supplies the field values.
        val redirect = changeQuickRedirect
        // The constructor patch id is "0". The array passes the raw arguments in declaration order
        // (target, then index), but the patched code returns them with field 0 as index and field
        // 1 as target.
        val code: ConstructorCode? =
            if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(target, index)) else null
        if (code != null) {
            this.index = code.getFieldValue(0) as Int
            this.target = code.getFieldValue(1)
            code.afterSuper(this)
        } else {
            this.index = index
            this.target = target
        }
    }

    override fun invoke(p1: Any?): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // The method patch id is "1". When the patch reports isSupported, its result is
            // returned as is and none of the branches below run.
            val result: PatchProxyResult = PatchProxy.proxy(p1, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        val index = this.index
        // The receiver of DisposableEffect must be a non-null scope.
        p1 as DisposableEffectScope
        // Past index 2 the disposer code differs from index. For example, index 3 gives code 4,
        // index 9 gives code 14 and the fallback gives 26, so both numbers must be changed
        // together.
        return when (index) {
            0 -> {
                val viewModel = target as BottomAreaViewModel
                viewModel.onCreate()
                ViewModelDisposer(viewModel, 0)
            }
            1 -> {
                val viewModel = target as BackgroundRenderViewModel
                viewModel.onCreate()
                ViewModelDisposer(viewModel, 1)
            }
            // Unlike every other branch, this one builds the disposer without calling onCreate on
            // its target first.
            2 -> {
                val viewModel = target as LoadingStateHolder
                ViewModelDisposer(viewModel, 2)
            }
            3 -> {
                val viewModel = target as LaunchCarrierViewModel
                viewModel.onCreate()
                ViewModelDisposer(viewModel, 4)
            }
            4 -> {
                val viewModel = target as LaunchFaceViewModel
                viewModel.onCreate()
                ViewModelDisposer(viewModel, 7)
            }
            5 -> {
                val viewModel = target as LaunchTaobaoViewModel
                viewModel.onCreate()
                ViewModelDisposer(viewModel, 9)
            }
            6 -> {
                val viewModel = target as LaunchWatchViewModel
                viewModel.onCreate()
                ViewModelDisposer(viewModel, 10)
            }
            7 -> {
                val viewModel = target as LoginMethodDialogViewModel
                viewModel.onCreate()
                ViewModelDisposer(viewModel, 11)
            }
            8 -> {
                val viewModel = target as NormalAccountViewModel
                viewModel.onCreate()
                ViewModelDisposer(viewModel, 12)
            }
            9 -> {
                val viewModel = target as RegisterInputViewModel
                viewModel.onCreate()
                ViewModelDisposer(viewModel, 14)
            }
            10 -> {
                val viewModel = target as TrustDeviceAccountViewModel
                viewModel.onCreate()
                ViewModelDisposer(viewModel, 15)
            }
            11 -> {
                val viewModel = target as VerifyAppleIdPresenter
                viewModel.onCreate()
                ViewModelDisposer(viewModel, 16)
            }
            12 -> {
                val viewModel = target as VerifyBiologyViewModel
                viewModel.onCreate()
                ViewModelDisposer(viewModel, 17)
            }
            13 -> {
                val viewModel = target as VerifyCarrierViewModel
                viewModel.onCreate()
                ViewModelDisposer(viewModel, 18)
            }
            14 -> {
                val viewModel = target as VerifyEmailSendViewModel
                viewModel.onCreate()
                ViewModelDisposer(viewModel, 19)
            }
            15 -> {
                val viewModel = target as VerifyFaceViewModel
                viewModel.onCreate()
                ViewModelDisposer(viewModel, 20)
            }
            16 -> {
                val viewModel = target as VerifyQrCodeViewModel
                viewModel.onCreate()
                ViewModelDisposer(viewModel, 22)
            }
            17 -> {
                val viewModel = target as VerifyScanCodeViewModel
                viewModel.onCreate()
                ViewModelDisposer(viewModel, 23)
            }
            18 -> {
                val viewModel = target as VerifySmsSendViewModel
                viewModel.onCreate()
                ViewModelDisposer(viewModel, 24)
            }
            else -> {
                val viewModel = target as WatchGuideViewModel
                viewModel.onCreate()
                ViewModelDisposer(viewModel, 26)
            }
        }
    }

    /**
     * Shared by all instances of this class. Because it is read at call time, setting it changes
     * the path taken by constructors and invoke calls made afterwards.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
