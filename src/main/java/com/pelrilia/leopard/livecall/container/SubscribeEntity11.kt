/*
 * Collects LiveCallSessionEntity values from a flow into the view model. Every emitted entity is
 * logged, and a history subtitle batch that has messages is written into the component state. The
 * entity's updateLoadMoreStatus is then always sent as a view-model event. The state write goes
 * through setState with a lambda calling setBadState, which checks PatchProxy and otherwise
 * delegates to the inner lambda that copies subtitleWrap into subtitleMessage. Both static entries
 * share the companion's quickRedirect.
 */
package com.pelrilia.leopard.livecall.container

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.livecall.session.LiveCallSessionEntity
import kotlinx.coroutines.flow.FlowCollector

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class SubscribeEntity11<T>(
    private val viewModel: LiveCallViewModel
) : FlowCollector<T> {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null

        /**
         * Only subtitleMessage changes; copy keeps every other field of the state that setState
         * supplies.
         */
        @JvmStatic
        fun `emit$lambda$1$lambda$0`(
            entity: LiveCallSessionEntity,
            state: LiveCallComponentState
        ): LiveCallComponentState {
            if (null != quickRedirect) {
                val proxyResult2: PatchProxyResult? =
                    PatchProxy.proxy(
                        arrayOf<Any?>(
                            entity,
                            state,
                            LiveCallSessionEntity::class.java,
                            LiveCallComponentState::class.java,
                            LiveCallComponentState::class.java
                        ),
                        null,
                        quickRedirect,
                        "4"
                    )
                if (proxyResult2 != null && proxyResult2.isSupported) {
                    return proxyResult2.result as LiveCallComponentState
                }
            }
            return state.copy(subtitleMessage = entity.subtitleWrap)
        }

        @JvmStatic
        @JvmName("setBadState")
        fun setBadState(
            entity: LiveCallSessionEntity,
            receiver: LiveCallComponentState
        ): LiveCallComponentState {
            if (null != quickRedirect) {
                val proxyResult2: PatchProxyResult? =
                    PatchProxy.proxy(
                        arrayOf<Any?>(
                            entity,
                            receiver,
                            LiveCallSessionEntity::class.java,
                            LiveCallComponentState::class.java,
                            LiveCallComponentState::class.java
                        ),
                        null,
                        quickRedirect,
                        "1"
                    )
                if (proxyResult2 != null && proxyResult2.isSupported) {
                    return proxyResult2.result as LiveCallComponentState
                }
            }
            return `emit$lambda$1$lambda$0`(entity, receiver)
        }
    }

    /**
     * T is unchecked, so the cast throws ClassCastException if the flow emits anything that is not
     * a LiveCallSessionEntity; otherwise the call goes to the typed overload below.
     */
    override suspend fun emit(value: T) {
        this.emit(value as LiveCallSessionEntity)
    }

    suspend fun emit(value: LiveCallSessionEntity) {
        // The log line includes the string form of subtitleWrap for every entity, including
        // entities that cause no state change.
        viewModel.logger.info(
            "subscribeEntityFlow receive entity: subtitleWrap=" +
                    value.subtitleWrap
        )
        // Only a non-empty history batch replaces the subtitles in the state.
        val messages = value.subtitleWrap.messages
        if (messages != null && messages.isNotEmpty() && value.subtitleWrap.isHistory) {
            // The lambda runs with the current state as this, which setBadState receives as the
            // state to copy. Example: a history wrap with three messages replaces subtitleMessage,
            // while a live wrap or an empty message list leaves the state untouched.
            viewModel.setState {
                setBadState(
                    value, this
                )
            }
        }
        // Runs for every entity, whether or not the state changed, and only after any setState
        // call has been issued.
        viewModel.sendVMEvent(value.updateLoadMoreStatus)
    }
}
