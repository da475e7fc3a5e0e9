/*
 * Shows or hides the scene member bar slot in a LiveCallContainerComponent's view from two Boolean
 * flags, then schedules a top-inset refresh. The slot is made visible only in a group scene that
 * has a member bar component; every other case sets it to GONE. When the view exists, a Runnable
 * posted to it later calls applyRealtimeActivityGuideTopInset. That call passes through
 * applyTopInsetLambda to the component's own method, so the inset update runs on a later turn of
 * the view's queue rather than inline.
 */
package com.pelrilia.leopard.livecall.container

import android.view.View
import android.widget.FrameLayout

import com.alipay.dexaop.DexAOPEntry
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.livecall.R
import kotlin.coroutines.Continuation

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class SceneMemberBarVisibilityHandler(
    private val component: LiveCallContainerComponent
) : (Boolean, Boolean, Continuation<in Unit>) -> Any? {

    /**
     * Apart from a redirect, this always returns Unit without suspending on the continuation.
     */
    override fun invoke(first: Boolean, second: Boolean, continuation: Continuation<in Unit>): Any? {
        val redirectTarget = `$redirectTarget`
        if (redirectTarget != null) {
            val proxy: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(
                    first,
                    second,
                    continuation,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Continuation::class.java,
                    Any::class.java
                ),
                this, redirectTarget, "3"
            )
            if (proxy.isSupported) {
                return proxy.result
            }
        }
        // A non-group scene, or a group scene with no member bar component, takes the else branch
        // and hides the slot whatever the flags are.
        if (component.isGroupScene() && component.sceneMemberBarComponent != null) {
            // If the view is null or has no such slot, the safe call leaves visibility unchanged
            // without error.
            val slot = component.view?.findViewById<FrameLayout>(R.id.livecall_scene_member_bar_slot)
            // The member bar is only shown while neither flag is set
            slot?.visibility = if (!first && !second) View.VISIBLE else View.GONE
        } else {
            val slot = component.view?.findViewById<FrameLayout>(R.id.livecall_scene_member_bar_slot)
            slot?.visibility = View.GONE
        }
        val view = component.view
        if (view != null) {
            // The Runnable captures component rather than view, so it reads the component's state
            // at the moment it runs.
            val runnable = Runnable { applyRealtimeActivityGuideTopInset(component) }
            DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable)
            view.post(runnable)
        }
        return Unit
    }

    companion object {
        @JvmField
        var `$redirectTarget`: ChangeQuickRedirect? = null

        /**
         * Entry point for the posted Runnable. Unless a redirect handles it, it delegates to
         * applyTopInsetLambda, whose own redirect check gives a second interception point before
         * the component method runs.
         */
        @JvmStatic
        fun applyRealtimeActivityGuideTopInset(component: LiveCallContainerComponent) {
            val redirectTarget = `$redirectTarget`
            // The instance argument is null because the method is static, and Void.TYPE marks it
            // as returning nothing, so a supported result simply ends the call.
            if (redirectTarget != null && PatchProxy.proxy(component, null, redirectTarget, "1",
                    LiveCallContainerComponent::class.java, Void.TYPE).isSupported) {
                return
            }
            applyTopInsetLambda(component)
        }

        @JvmStatic
        fun applyTopInsetLambda(component: LiveCallContainerComponent) {
            val redirectTarget = `$redirectTarget`
            if (redirectTarget != null && PatchProxy.proxy(component, null, redirectTarget, "5",
                    LiveCallContainerComponent::class.java, Void.TYPE).isSupported) {
                return
            }
            // This runs only when neither redirect check above reported isSupported.
            component.applyRealtimeActivityGuideTopInset()
        }
    }
}
