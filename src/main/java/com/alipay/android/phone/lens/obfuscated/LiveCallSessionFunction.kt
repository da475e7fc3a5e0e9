/*
 * Adapts a session callback into one call to LiveCallFragment.autoStartLiveCallSession. It hands
 * over the fragment, the shared session holder, the scene item and uniqueSessionId captured at
 * construction, along with the session passed in.
 */
package com.alipay.android.phone.lens.obfuscated

import com.pelrilia.leopard.livecall.model.LiveCallSceneItem
import com.pelrilia.leopard.livecall.session.ILiveCallSession
import com.pelrilia.leopard.ui.LiveCallFragment
import kotlin.jvm.internal.Ref

/**
 * LiveCall 会话回调的函数对象类
 */
class LiveCallSessionFunction(
    private val fragment: LiveCallFragment,
    private val sessionRef: Ref.ObjectRef<ILiveCallSession>,
    private val sceneItem: LiveCallSceneItem,
    private val uniqueSessionId: String
) : (ILiveCallSession) -> Any? {

    override fun invoke(session: ILiveCallSession): Any? {
        return LiveCallFragment.autoStartLiveCallSession(
            fragment, sessionRef, sceneItem, uniqueSessionId, session)
    }
}
