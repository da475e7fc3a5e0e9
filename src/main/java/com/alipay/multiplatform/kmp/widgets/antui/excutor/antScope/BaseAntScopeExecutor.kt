/*
 * Supplies coroutine scopes for the AntScopeExecutor contract: Default() builds a scope on
 * Dispatchers.Default and Main() returns a MainScope. Each member first checks the shared
 * changeQuickRedirect. When it is set and PatchProxy reports the call as supported, the proxied
 * scope is returned in place of the built-in one.
 */
package com.alipay.multiplatform.kmp.widgets.antui.excutor.antScope

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class BaseAntScopeExecutor() : AntScopeExecutor {
    init {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val code = PatchProxy.proxy(redirect, "0")
            if (code != null) {
                code.afterSuper(this)
            }
        }
    }

    /**
     * Builds a new scope on every call, so the caller owns its lifetime and must cancel it;
     * nothing here keeps a reference to the scope or its Job.
     */
    override fun Default(): CoroutineScope {
          val redirect = changeQuickRedirect
          if (redirect != null) {
            val result = PatchProxy.proxy(this, redirect, "1", CoroutineScope::class.java)
            if (result.isSupported) {
              return result.result as CoroutineScope
            }
          }
          return CoroutineScope(Dispatchers.Default)
        }

    /**
     * MainScope pairs a SupervisorJob with Dispatchers.Main, so one failing child does not cancel
     * its siblings; a fresh scope is made per call, as in Default().
     */
    override fun Main(): CoroutineScope {
          val redirect = changeQuickRedirect
          if (redirect != null) {
            val result = PatchProxy.proxy(this, redirect, "2", CoroutineScope::class.java)
            if (result.isSupported) {
              return result.result as CoroutineScope
            }
          }
          return MainScope()
        }

    companion object {
        // Patch redirect; when set, members defer to PatchProxy
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
