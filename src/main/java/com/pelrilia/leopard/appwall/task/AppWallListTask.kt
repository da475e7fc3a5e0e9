/*
 * Defers one call to AppWallListDataCenter.fetchAppListEntry so that it can be run as a Runnable.
 * The constructor stores the three flags and the shared BooleanRef unless an installed
 * ChangeQuickRedirect returns constructor code. After that, run() either hands the task to the AOP
 * run proxy or calls __run_stub_private, which makes the fetch. Each entry point first offers
 * itself to PatchProxy under its own id ("3" for run, "1" for __run_stub, "2" for the private
 * body) and returns early when the patch reports the call as supported.
 */
package com.pelrilia.leopard.appwall.task

import com.alipay.dexaop.DexAOPCenter
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.pelrilia.leopard.appwall.list.AppWallListDataCenter
import kotlin.jvm.internal.Ref

class AppWallListTask(firstFlag: Boolean, secondFlag: Boolean, thirdFlag: Boolean, flagRef: Ref.BooleanRef) : Runnable_run__stub, Runnable {
    @JvmField
    var firstFlag: Boolean = false

    @JvmField
    var secondFlag: Boolean = false

    @JvmField
    var thirdFlag: Boolean = false

    /**
     * Kotlin Ref boxes are shared, not copied, so flagRef is the same holder the creator captured
     * and a value the fetch writes into it is visible to the creator.
     */
    lateinit var flagRef: Ref.BooleanRef

    init {
        val redirect = changeQuickRedirect
        // a hotfix patch may take over the constructor
        val code: ConstructorCode? = if (redirect != null) {
            PatchProxy.proxy(redirect, "0", arrayOf<Any?>(firstFlag, secondFlag, thirdFlag, flagRef))
        } else {
            null
        }
        // When patch code is returned, none of the fields are assigned here, so flagRef stays
        // uninitialised unless afterSuper sets it.
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.firstFlag = firstFlag
            this.secondFlag = secondFlag
            this.thirdFlag = thirdFlag
            this.flagRef = flagRef
        }
    }

    private fun __run_stub_private() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            return
        }
        AppWallListDataCenter.fetchAppListEntry(firstFlag, secondFlag, thirdFlag, flagRef)
    }

    override fun __run_stub() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
            return
        }
        __run_stub_private()
    }

    override fun run() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported) {
            return
        }
        // route through the AOP proxy when run interception is enabled
        if ((DexAOPCenter.sFlag and 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AppWallListTask::class.java, this)
            return
        }
        __run_stub_private()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
