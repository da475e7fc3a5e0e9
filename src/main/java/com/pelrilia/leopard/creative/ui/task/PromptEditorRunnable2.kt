/*
 * Runnable that, when run, calls PromptEditorComponent.ifNonNull with a captured index box,
 * component and view. run picks one of two paths: if bit 2 of DexAOPCenter.sFlag is set it passes
 * itself to the DexAOP Runnable proxy, and otherwise it calls the private body directly. Each of
 * the three methods first gives the static changeQuickRedirect a chance to handle the call.
 */
package com.pelrilia.leopard.creative.ui.task

import android.view.View
import com.alipay.dexaop.DexAOPCenter
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.pelrilia.leopard.creative.component.PromptEditorComponent
import kotlin.jvm.internal.Ref

class PromptEditorRunnable2(index: Ref.IntRef?, component: PromptEditorComponent?, view: View?) : Runnable_run__stub, Runnable {

	@JvmField var index: Ref.IntRef? = null
	@JvmField var component: PromptEditorComponent? = null
	@JvmField var view: View? = null

	init {
		val redirect = changeQuickRedirect
		// A hot patch may take over construction; the fields are then left to it.
		val code: ConstructorCode? = if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(index, component, view)) else null
		if (code != null) {
			code.afterSuper(this)
		} else {
			this.index = index
			this.component = component
			this.view = view
		}
	}

	/**
	 * The body shared by both entry points; patch id "2" can replace it.
	 */
	private fun __run_stub_private() {
		val redirect = changeQuickRedirect
		if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
			return
		}
		PromptEditorComponent.ifNonNull(index,component,view)
	}

	/**
	 * Entry point required by Runnable_run__stub; after patch check "1" it runs the same body as
	 * the direct path in run.
	 */
	override fun __run_stub() {
		val redirect = changeQuickRedirect
		if (redirect != null && PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
			return
		}
		__run_stub_private()
	}

	public override fun run() {
		val redirect = changeQuickRedirect
		if (redirect != null && PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported) {
			return
		}
		// Route through the DexAOP hook when it is switched on for Runnable.
		if ((DexAOPCenter.sFlag and 2) != 0) {
			DexAOPEntry.java_lang_Runnable_run_proxy(PromptEditorRunnable2::class.java, this)
			return
		}
		__run_stub_private()
	}

	companion object {
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}

}
