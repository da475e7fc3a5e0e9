/*
 * Holds the two composable lambdas as process-wide singletons. Each is built once, when the object
 * is first loaded, by wrapping AUErrorViewLambda1 or AUErrorViewLambda2 in a ComposableLambda
 * whose key matches the key that lambda passes to traceEventStart. The `lambda-1` and `lambda-2`
 * getters hand these instances out as plain Function2 values unless an installed patch supplies a
 * replacement.
 */
package com.alipay.multiplatform.kmp.widgets.antui.error

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
internal object AUErrorViewSingletons {
    @JvmField
    public var patchRedirect: ChangeQuickRedirect? = null

    @JvmField
    public val composableLambda1: ComposableLambda = composableLambdaInstance(345032379, false, AUErrorViewLambda1)

    @JvmField
    public val composableLambda2: ComposableLambda = composableLambdaInstance(-1145159929, false, AUErrorViewLambda2)

    init {
        patchRedirect?.let { PatchProxy.proxy(it, "1")?.afterSuper(this) }
    }

    @Suppress("UNCHECKED_CAST")
    internal val `lambda-1`: Function2<Composer, Int, Unit>
        get() {
            patchRedirect?.let {
                val result = PatchProxy.proxy(this, it, "2", Function2::class.java)
                if (result.isSupported) {
                    return result.result as Function2<Composer, Int, Unit>
                }
            }
            // Falls back to the instance built at load time, so repeated reads return the same
            // object whenever the patch path does not answer.
            return composableLambda1 as Function2<Composer, Int, Unit>
        }

    @Suppress("UNCHECKED_CAST")
    internal val `lambda-2`: Function2<Composer, Int, Unit>
        get() {
            patchRedirect?.let {
                val result = PatchProxy.proxy(this, it, "3", Function2::class.java)
                if (result.isSupported) {
                    return result.result as Function2<Composer, Int, Unit>
                }
            }
            return composableLambda2 as Function2<Composer, Int, Unit>
        }
}
