package com.pelrilia.leopard.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.bottomnavi.LeopardBottomNavView
import com.pelrilia.leopard.component.api.ComponentContainer
import com.pelrilia.leopard.infra.compat.app.AppCompatFragment
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.livecall.ILiveCallFragmentControl
import com.pelrilia.leopard.livecall.LiveCallComponentFactory
import com.pelrilia.leopard.livecall.LiveCallInstance
import com.pelrilia.leopard.livecall.LiveCallTabAutoStartCoordinator
import com.pelrilia.leopard.livecall.LiveCallTabHistoryLaunchArgs
import com.pelrilia.leopard.livecall.LiveCallTabHistoryLaunchCoordinator
import com.pelrilia.leopard.livecall.R
import com.pelrilia.leopard.livecall.container.LiveCallContainerComponent
import com.pelrilia.leopard.livecall.model.LiveCallSceneItem
import com.pelrilia.leopard.livecall.model.LiveCallSceneRepository
import com.pelrilia.leopard.livecall.session.ILiveCallSession
import com.pelrilia.leopard.livecall.session.LiveCallSession
import com.pelrilia.leopard.livecall.session.LiveCallSessionType
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * The live call tab of the main page. It hosts the call container component and starts the
 * call the tab was opened for: a new call (scene and audio type from
 * [LiveCallTabAutoStartCoordinator]) or a call continued from history
 * ([LiveCallTabHistoryLaunchCoordinator]).
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class LiveCallFragment : AppCompatFragment(), ILiveCallFragmentControl {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("LiveCallFragment")
    private var componentContainer: ComponentContainer? = null
    var containerComponent: LiveCallContainerComponent? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.biz_fragment_live_call, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        containerComponent = LiveCallComponentFactory.get()?.createContainerComponent() as? LiveCallContainerComponent
            ?: LiveCallContainerComponent()
        componentContainer = ComponentContainer(ComponentScene.SCENE_LIVE_CALL.scene, view, this).also {
            it.assemble {
                addComponent {
                    instance = { requireNotNull(containerComponent) }
                    parentId = R.id.fl_live_call_container
                }
            }
        }
        view.post { autoStartOnShowWithContext(this, view.context) }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) view?.let { v -> v.post { autoStartOnShowWithContext(this, v.context) } }
    }

    override fun onDestroyView() {
        componentContainer = null
        containerComponent = null
        super.onDestroyView()
    }

    override fun schedulePostPendingAutoStart() {
        view?.post { runPendingAutoStart() }
    }

    override fun schedulePostPendingHistoryLaunch() {
        view?.post { runPendingHistoryLaunch() }
    }

    private fun runPendingAutoStart() {
        val context = context ?: return
        if (!LiveCallTabAutoStartCoordinator.takePending()) return
        val groupId = LiveCallTabAutoStartCoordinator.takePendingGroupId()
        val audioType = LiveCallTabAutoStartCoordinator.takePendingAudioType()
        autoStartLiveCallFromPending(this, context, groupId, audioType, "pending")
    }

    private fun runPendingHistoryLaunch() {
        val context = context ?: return
        val args = LiveCallTabHistoryLaunchCoordinator.takePending() ?: return
        startHistoryLaunch(this, context, args, findSceneItem(null))
    }

    companion object {
        /** The scene of [groupId], or the first scene when none is named or found. */
        private fun findSceneItem(groupId: String?): LiveCallSceneItem? {
            val items = LiveCallSceneRepository.getCachedSceneDataOrLoadFile().orEmpty()
                .flatMap { it.getActionData()?.itemList.orEmpty() }
            return items.firstOrNull { !groupId.isNullOrEmpty() && it.groupId == groupId } ?: items.firstOrNull()
        }

        /** Runs what the tab was opened for: a history launch first, else a pending new call. */
        @JvmStatic
        fun autoStartOnShowWithContext(fragment: LiveCallFragment, context: Context) {
            if (fragment.isHidden || fragment.containerComponent == null) return
            if (LiveCallTabHistoryLaunchCoordinator.hasPending()) fragment.runPendingHistoryLaunch()
            else if (LiveCallTabAutoStartCoordinator.hasPending()) fragment.runPendingAutoStart()
        }

        @JvmStatic
        fun autoStartLiveCallFromPending(fragment: LiveCallFragment, context: Context, groupId: String?, audioType: String?, from: String?) {
            fragment.logger.info("autoStartLiveCallFromPending groupId=$groupId audioType=$audioType from=$from")
            if (LiveCallInstance.getLiveCallApi().isLiveCallSessionOpen()) return
            startNewLaunchSession(fragment, context, findSceneItem(groupId), audioType)
        }

        @JvmStatic
        fun startNewLaunchSession(fragment: LiveCallFragment, context: Context, sceneItem: LiveCallSceneItem?, audioType: String?) {
            LiveCallInstance.getLiveCallApi().start(context, null, null, LiveCallSessionType.REALTIME) { session ->
                onSceneSessionCreated(fragment, sceneItem, audioType, session)
            }
        }

        @JvmStatic
        fun onSceneSessionCreated(fragment: LiveCallFragment, sceneItem: LiveCallSceneItem?, audioType: String?, session: ILiveCallSession?): Any {
            if (session == null) {
                fragment.logger.error("start live call failed")
                return Unit
            }
            (session as? LiveCallSession)?.setAudioType(audioType)
            fragment.containerComponent?.showLiveCallContainer(session, true, false, false, sceneItem, false)
            return Unit
        }

        @JvmStatic
        fun startHistoryLaunch(fragment: LiveCallFragment, context: Context, args: LiveCallTabHistoryLaunchArgs, sceneItem: LiveCallSceneItem?) {
            LiveCallInstance.getLiveCallApi().start(context, args.sessionId, args.queryId, LiveCallSessionType.HISTORY) { session ->
                onHistorySessionCreated(fragment, args, sceneItem, session)
            }
        }

        @JvmStatic
        fun onHistorySessionCreated(fragment: LiveCallFragment, args: LiveCallTabHistoryLaunchArgs, sceneItem: LiveCallSceneItem?, session: ILiveCallSession?): Any {
            if (session == null) {
                fragment.logger.error("start history live call failed, sessionId=${args.sessionId}")
                return Unit
            }
            args.roleOptions?.let { session.setRoleOptions(it) }
            applyInCallUiFromHistory(fragment, session, sceneItem)
            return Unit
        }

        @JvmStatic
        fun applyInCallUiFromHistory(fragment: LiveCallFragment, session: ILiveCallSession, sceneItem: LiveCallSceneItem?) {
            fragment.containerComponent?.showLiveCallContainer(session, true, false, false, sceneItem, true)
        }

        /** Another conversation took the audio: the open call is interrupted. */
        @JvmStatic
        fun runLiveCallSyncInterrupt(fragment: LiveCallFragment, traceId: String?, from: String?, detail: String?, item: String?) {
            fragment.logger.info("runLiveCallSyncInterrupt traceId=$traceId from=$from detail=$detail item=$item")
            LiveCallInstance.getLiveCallApi().getActiveLiveCallSession()?.interruptSpeaking()
        }

        @JvmStatic
        fun checkRtcDisconnected(component: LiveCallContainerComponent): Any = component.isRTCDisconnected()

        @JvmStatic
        fun endEntryTransition(fragment: LiveCallFragment, bottomNavView: LeopardBottomNavView): Any {
            bottomNavView.visibility = View.VISIBLE
            return Unit
        }
    }
}
