/*
 * Hosts the live call tab. onViewCreated builds the container component, assembles it into a
 * ComponentContainer for the live call scene, registers the scene's sync handler and posts a check
 * for pending work. The companion's static functions take the fragment as an argument. The pending
 * check starts at most one thing per run, a history launch before a new call: it asks
 * LiveCallInstance's API for a session and shows the container once the session arrives.
 * onDestroyView clears the component; the session callbacks then skip the container, and
 * resolveLiveCallComponent throws.
 */
package com.pelrilia.leopard.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alipay.android.phone.lens.obfuscated.DispatchRunnable3
import com.alipay.android.phone.lens.obfuscated.LiveCallFragmentAction
import com.alipay.android.phone.lens.obfuscated.LiveCallFragmentInvoker
import com.alipay.android.phone.lens.obfuscated.LiveCallFragmentRunnable
import com.alipay.android.phone.lens.obfuscated.LiveCallFragmentSupplier
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.bottomnavi.mvi.MainHostNavDispatcher
import com.pelrilia.leopard.chat.conversation.sync.ChatSyncRepository
import com.pelrilia.leopard.component.api.ComponentBuilder
import com.pelrilia.leopard.component.api.ComponentCreator
import com.pelrilia.leopard.component.framwork.Component
import com.pelrilia.leopard.bottomnavi.LeopardBottomNavView
import com.pelrilia.leopard.component.api.ComponentContainer
import com.pelrilia.leopard.infra.compat.app.AppCompatFragment
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.livecall.ILiveCallFragmentControl
import com.pelrilia.leopard.livecall.LiveCallComponentFactory
import com.pelrilia.leopard.livecall.LiveCallInstance
import com.pelrilia.leopard.livecall.LiveCallSyncOption
import com.pelrilia.leopard.livecall.LiveCallTabAutoStartCoordinator
import com.pelrilia.leopard.livecall.LiveCallTabHistoryLaunchArgs
import com.pelrilia.leopard.livecall.LiveCallTabHistoryLaunchCoordinator
import com.pelrilia.leopard.livecall.R
import com.pelrilia.leopard.livecall.container.LiveCallContainerComponent
import com.pelrilia.leopard.livecall.model.LiveCallSceneData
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
    /**
     * Set in onViewCreated and cleared in onDestroyView, so readers outside that window see null.
     */
    var containerComponent: LiveCallContainerComponent? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.biz_fragment_live_call, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null factory, a null result or a component of another type all fall back to a new
        // default component, so the field is non-null after this line.
        containerComponent = LiveCallComponentFactory.get()?.createContainerComponent() as? LiveCallContainerComponent
            ?: LiveCallContainerComponent()
        containerComponent?.tabCallShellRestore = LiveCallFragmentSupplier(this, 2) as () -> Unit
        // The fragment is passed as owner; the assemble block decides which components are added.
        componentContainer = ComponentContainer(ComponentScene.SCENE_LIVE_CALL.scene, view, this).also {
            it.assemble(LiveCallFragmentAction(this, 2) as ComponentCreator.() -> Unit)
        }
        // Interrupt / terminate sync commands of the live call scene reach the open call.
        ChatSyncRepository.registerSyncRepository(LiveCallSyncOption.SCENE_LIVE_CALL,
            LiveCallSyncOption(LiveCallFragmentInvoker(this) as (String, String, String, String) -> Unit))
        // Posted rather than run now, so the pending check runs on the main thread after
        // onViewCreated has returned and the container is in place.
        view.post(LiveCallFragmentRunnable(this, 6))
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only becoming visible triggers the check. Hiding the tab queues nothing, and a null view
        // means nothing is posted.
        if (!hidden) view?.post(LiveCallFragmentRunnable(this, 6))
    }

    override fun onDestroyView() {
        // Unregistered before the fields are cleared, so no new sync command is routed to this
        // fragment once its view goes.
        ChatSyncRepository.unregisterSyncRepository(LiveCallSyncOption.SCENE_LIVE_CALL)
        componentContainer = null
        containerComponent = null
        super.onDestroyView()
    }

    override fun schedulePostPendingAutoStart() {
        // view?.post drops the request when the view is gone; otherwise it runs later on the main
        // thread.
        view?.post(LiveCallFragmentRunnable(this, 5))
    }

    override fun schedulePostPendingHistoryLaunch() {
        // Same as schedulePostPendingAutoStart, for the history launch.
        view?.post(LiveCallFragmentRunnable(this, 4))
    }

    companion object {
        // The fragment's lambdas as the lens pieces call them (LiveCallFragmentRunnable 0-6,
        // LiveCallFragmentAction 0-2, LiveCallFragmentSupplier 0-2, LiveCallFragmentInvoker).
        @JvmStatic
        fun runPendingAutoStart(fragment: LiveCallFragment) {
            // A detached fragment has no context and starts nothing.
            val context = fragment.context ?: return
            // The group id and audio type are read only when takePending returns true.
            if (!LiveCallTabAutoStartCoordinator.takePending()) return
            val groupId = LiveCallTabAutoStartCoordinator.takePendingGroupId()
            val audioType = LiveCallTabAutoStartCoordinator.takePendingAudioType()
            autoStartLiveCallFromPending(fragment, context, groupId, audioType, "pending")
        }

        @JvmStatic
        fun runPendingHistoryLaunch(fragment: LiveCallFragment) {
            val context = fragment.context ?: return
            // A null result means no history launch is pending. The launch uses the first cached
            // scene, since findSceneItem gets no group id.
            val args = LiveCallTabHistoryLaunchCoordinator.takePending() ?: return
            startHistoryLaunch(fragment, context, args, findSceneItem(null))
        }

        @JvmStatic
        fun runAutoStartOnShow(fragment: LiveCallFragment) {
            fragment.context?.let { autoStartOnShowWithContext(fragment, it) }
        }

        /** Runs the tab's pending work again (a new scene list may now name its scene). */
        @JvmStatic
        fun recheckSession(fragment: LiveCallFragment) = runAutoStartOnShow(fragment)

        /** The host's bottom navigation shows again once a call has been launched or continued. */
        @JvmStatic
        fun showBottomNavAfterNewLaunch(fragment: LiveCallFragment) = MainHostNavDispatcher.setHostBottomNavVisible(true)

        /**
         * Same effect as showBottomNavAfterNewLaunch and ensureBottomNavAfterHistory: the host
         * bottom navigation is made visible. The fragment argument is not used.
         */
        @JvmStatic
        fun runEnsureBottomNavVisibility(fragment: LiveCallFragment) = MainHostNavDispatcher.setHostBottomNavVisible(true)

        @JvmStatic
        fun ensureBottomNavAfterHistory(fragment: LiveCallFragment) = MainHostNavDispatcher.setHostBottomNavVisible(true)

        @JvmStatic
        fun assembleComponents(fragment: LiveCallFragment, creator: ComponentCreator): Any {
            // Adds one component, configured by the LiveCallFragmentAction block.
            creator.addComponent(LiveCallFragmentAction(fragment, 0) as ComponentBuilder.() -> Unit)
            return Unit
        }

        @JvmStatic
        fun configureContainerComponent(fragment: LiveCallFragment, builder: ComponentBuilder): Any {
            // The component is supplied through a function rather than as an object, and it is
            // placed inside fl_live_call_container of the tab's layout.
            builder.instance = LiveCallFragmentSupplier(fragment, 0) as () -> Component<*>
            builder.parentId = R.id.fl_live_call_container
            return Unit
        }

        /**
         * requireNotNull throws IllegalArgumentException before onViewCreated or after
         * onDestroyView, when the component is null.
         */
        @JvmStatic
        fun resolveLiveCallComponent(fragment: LiveCallFragment): Any = requireNotNull(fragment.containerComponent)

        /** A fetched scene list lets a pending start find its scene. */
        @JvmStatic
        fun onSceneDataFetched(fragment: LiveCallFragment, data: List<LiveCallSceneData>?): Any {
            // A null or empty list leaves a pending start waiting; a non-empty one reruns the show
            // check.
            if (!data.isNullOrEmpty()) recheckSession(fragment)
            return Unit
        }

        @JvmStatic
        fun createLiveCallSceneId(fragment: LiveCallFragment): Any = java.util.UUID.randomUUID().toString()

        /** The call shell was closed from outside the tab (notification hang-up): the tab's chrome comes back. */
        @JvmStatic
        fun restoreTabAfterCallShell(fragment: LiveCallFragment): Any {
            showBottomNavAfterNewLaunch(fragment)
            return Unit
        }

        /** A live call sync command (any thread) is handled on the main thread. */
        @JvmStatic
        fun postLiveCallSyncInterrupt(fragment: LiveCallFragment, sessionId: String?, queryId: String?, tipsText: String?, audioUrl: String?): Any {
            // The command is queued only while the view exists; one arriving after onDestroyView
            // is dropped.
            fragment.view?.post(DispatchRunnable3(fragment, sessionId, queryId, tipsText, audioUrl, 3))
            return Unit
        }

        /** The scene of [groupId], or the first scene when none is named or found. */
        private fun findSceneItem(groupId: String?): LiveCallSceneItem? {
            // Scene data without action data adds no items. Example: with items of groups a and b,
            // group b gives b; group x or a null group gives a; an empty cache gives null.
            val items = LiveCallSceneRepository.getCachedSceneDataOrLoadFile().orEmpty()
                .flatMap { it.getActionData()?.itemList.orEmpty() }
            // The empty check keeps a null or empty group id from matching an item whose group id
            // is also null or empty.
            return items.firstOrNull { !groupId.isNullOrEmpty() && it.groupId == groupId } ?: items.firstOrNull()
        }

        /** Runs what the tab was opened for: a history launch first, else a pending new call. */
        @JvmStatic
        fun autoStartOnShowWithContext(fragment: LiveCallFragment, context: Context) {
            // A hidden tab or a destroyed view starts nothing. When both kinds are pending, only
            // the history launch runs this time.
            if (fragment.isHidden || fragment.containerComponent == null) return
            if (LiveCallTabHistoryLaunchCoordinator.hasPending()) runPendingHistoryLaunch(fragment)
            else if (LiveCallTabAutoStartCoordinator.hasPending()) runPendingAutoStart(fragment)
        }

        @JvmStatic
        fun autoStartLiveCallFromPending(fragment: LiveCallFragment, context: Context, groupId: String?, audioType: String?, from: String?) {
            fragment.logger.info("autoStartLiveCallFromPending groupId=$groupId audioType=$audioType from=$from")
            // An already open session stops a second one from starting.
            if (LiveCallInstance.getLiveCallApi().isLiveCallSessionOpen()) return
            startNewLaunchSession(fragment, context, findSceneItem(groupId), audioType)
        }

        @JvmStatic
        fun startNewLaunchSession(fragment: LiveCallFragment, context: Context, sceneItem: LiveCallSceneItem?, audioType: String?) {
            // A new realtime call has no session or query id. The result arrives in the callback,
            // as null on failure.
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
            // Same call as in applyInCallUiFromHistory except for the last flag, false here and
            // true there.
            fragment.containerComponent?.showLiveCallContainer(session, true, false, false, sceneItem, false)
            return Unit
        }

        @JvmStatic
        fun startHistoryLaunch(fragment: LiveCallFragment, context: Context, args: LiveCallTabHistoryLaunchArgs, sceneItem: LiveCallSceneItem?) {
            // Continues the stored session and query ids as a history call.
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
            // Role options are applied before the container is shown, and only when the launch
            // args carry them.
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
            // With no active session the command does nothing.
            LiveCallInstance.getLiveCallApi().getActiveLiveCallSession()?.interruptSpeaking()
        }

        @JvmStatic
        fun checkRtcDisconnected(component: LiveCallContainerComponent): Any = component.isRTCDisconnected()

        @JvmStatic
        fun endEntryTransition(fragment: LiveCallFragment, bottomNavView: LeopardBottomNavView): Any {
            // Only the visibility changes; the fragment argument is not used.
            bottomNavView.visibility = View.VISIBLE
            return Unit
        }
    }
}
