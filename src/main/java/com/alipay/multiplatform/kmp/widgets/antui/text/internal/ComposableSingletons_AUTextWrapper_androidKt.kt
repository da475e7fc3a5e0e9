/*
 * Holds one shared composable lambda for use as a text field decoration box. Its getter lets
 * quickRedirect supply a replacement and otherwise returns the stored lambda.
 */
package com.alipay.multiplatform.kmp.widgets.antui.text.internal

import androidx.compose.runtime.Composable
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
object ComposableSingletons_AUTextWrapper_androidKt {
	@JvmField
	var quickRedirect: ChangeQuickRedirect? = null

	init {
		val redirect = quickRedirect
		if (redirect != null) {
			// This runs only if quickRedirect is already set when the object initializes; a null
			// code skips afterSuper.
			val code = PatchProxy.proxy(redirect, "1")
			code?.afterSuper(this)
		}
	}

    // Decoration box that only draws the inner text field
    internal val lambda1: @Composable (@Composable () -> Unit) -> Unit = { innerTextField ->
		innerTextField()
	}
		get() {
			val redirect = quickRedirect
			if (redirect != null) {
				val redirectTarget = PatchProxy.proxy(this, redirect, "2", Function3::class.java)
				if (redirectTarget.isSupported) {
					@Suppress("UNCHECKED_CAST")
					return redirectTarget.result as @Composable (@Composable () -> Unit) -> Unit
				}
			}
			// Without a redirect, every call returns the same lambda instance, so callers get a
			// stable reference.
			return field
		}
}
