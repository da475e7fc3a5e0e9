/*
 * Runs the card demo as an Android activity: construction installs a CardDemoMainActivityDelegate,
 * and onCreate sets the Compose content to App(). Each entry point first checks a hot-patch
 * redirect through PatchProxy. When the proxy reports the call as supported, the patched code runs
 * and the normal body is skipped. AppAndroidPreview renders the same App() composable.
 */
package com.alipay.multiplatform.common.antcardsdk_kmp_api

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.framework.MicroActivity

// Hot-patch redirect for the top-level functions of this file; when set, a patch may take over a call.
@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

@MpaasClassInfo(
    BundleName = "multiplatform-common-antcardsdk_kmp_api",
    ExportJarName = "unknown",
    Level = "container",
    Product = "卡片容器API-KMP",
)
public class CardDemoMainActivity : MicroActivity() {
    init {
        val redirect = changeQuickRedirect
        // A non-null constructor proxy means a patch handles construction; afterSuper gets this
        // instance, and the default delegate is not installed.
        val code = if (redirect != null) PatchProxy.proxy(redirect, "1") else null
        if (code != null) {
            code.afterSuper(this)
        } else {
            setActivityDelegate(CardDemoMainActivityDelegate())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val redirect = changeQuickRedirect
        // A supported patch replaces the whole method, including super.onCreate, so no content is
        // set here.
        if (redirect != null &&
            PatchProxy.proxy(savedInstanceState, this, redirect, "2", Bundle::class.java, Void.TYPE).isSupported
        ) {
            return
        }
        super.onCreate(savedInstanceState)

        setContent {
            App()
        }
    }

    companion object {
        // Hot-patch redirect; when set, a patch may take over a call.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

@Composable
fun AppAndroidPreview() {
    val redirect = changeQuickRedirect
    // The current composer and a zero flag are passed with their types so the patch can match the
    // composable's JVM signature; a supported result skips App().
    if (redirect != null &&
        PatchProxy.proxy(
            arrayOf<Any?>(currentComposer, 0, Composer::class.java, Int::class.javaPrimitiveType, Void.TYPE),
            null,
            redirect,
            "0",
        ).isSupported
    ) {
        return
    }
    App()
}
