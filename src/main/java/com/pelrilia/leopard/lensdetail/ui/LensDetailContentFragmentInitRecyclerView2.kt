/*
 * Reacts to lens detail repository callbacks for one LensDetailContentFragment. reSendMessage
 * passes a message on to the fragment's repository. receiveRpc posts a runnable built from the
 * fragment to its voice player view when the result is a plant encyclopedia entry with a
 * description. receiveRpcLambda0 makes the voice player visible, records that it was shown and
 * initialises speech. abort and receiveSync do nothing of their own. Each method and the
 * constructor first consult the static changeQuickRedirect, and a supported or non-null proxy
 * result replaces the normal path.
 */
package com.pelrilia.leopard.lensdetail.ui

import android.text.TextUtils
import android.view.View

import com.alipay.dexaop.DexAOPEntry
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.GenerationRpcResult
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.conversation.rpc.DataRepository
import com.pelrilia.leopard.lensdetail.model.SyncResponse
import com.pelrilia.leopard.lensdetail.repository.LensDetailRPCAndSyncRepositoryImpl

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
class LensDetailContentFragmentInitRecyclerView2(fragment: LensDetailContentFragment) :
    LensDetailRPCAndSyncRepositoryImpl.DataListener {
    /**
     * The hook is static, so all instances share it; while it is null every method runs its own
     * body without consulting PatchProxy.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // Shows the voice player once a plant description has arrived
        @JvmStatic
        fun receiveRpcLambda0(fragment: LensDetailContentFragment) {
            // changeQuickRedirect is read once into a local. When it is set and the proxy reports the call
            // supported, the proxy replaces the body below.
            val redirect = changeQuickRedirect
            if (redirect != null && PatchProxy.proxy(
                    fragment,
                    null,
                    redirect,
                    "5",
                    LensDetailContentFragment::class.java,
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            // mVoicePlayer is read and null-checked separately for each use, so a missing player
            // skips only that step.
            val layout = fragment.mVoicePlayer
            if (layout != null) {
                layout.visibility = View.VISIBLE
            }
            // The flag is set whether or not a voice player exists.
            fragment.hasShowVoiceBtn = true
            val view = fragment.mVoicePlayer
            if (view != null) {
                view.initSpeech()
            }
        }
    }

    /**
     * Assigned once in init; every callback reaches the fragment's repository and views through
     * it.
     */
    private val outerFragment: LensDetailContentFragment

    init {
        val redirect = changeQuickRedirect
        // A non-null proxy result supplies the fragment from field 0, and afterSuper then runs on
        // this instance; with no hook or a null result the argument is kept as given.
        val code = if (redirect != null) PatchProxy.proxy(redirect, "1", arrayOf<Any?>(fragment)) else null
        if (code != null) {
            outerFragment = code.getFieldValue(0) as LensDetailContentFragment
            code.afterSuper(this)
        } else {
            outerFragment = fragment
        }
    }

    override fun reSendMessage(message: Message, streamObserver: DataRepository.StreamObserver?): Boolean {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(
                    message,
                    streamObserver,
                    Message::class.java,
                    DataRepository.StreamObserver::class.java,
                    java.lang.Boolean.TYPE
                ),
                this,
                redirect,
                "3"
            )
            // A supported patch returns its own Boolean, cast from the proxy result, and the
            // repository is never called.
            if (result.isSupported) {
                return result.result as Boolean
            }
        }

        // The cast requires the fragment's current repository to be a
        // LensDetailRPCAndSyncRepositoryImpl and throws for any other type.
        return (outerFragment.mDataRepository as LensDetailRPCAndSyncRepositoryImpl).sendMessage(message, streamObserver)
    }

    override fun receiveRpc(rpcResult: GenerationRpcResult?) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(
                rpcResult,
                this,
                redirect,
                "4",
                GenerationRpcResult::class.java,
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        if (rpcResult != null) {
            val encyclopediaResult = rpcResult.encyclopediaResult
            // The category must equal "plant" exactly, so "Plant" fails; a null encyclopediaResult
            // makes the category null, and the check fails before desc is read.
            if ("plant" == encyclopediaResult?.category && !TextUtils.isEmpty(rpcResult.encyclopediaResult.desc)) {
                val layout = outerFragment.mVoicePlayer
                if (layout != null) {
                    val fragment = outerFragment
                    val runnable = LensDetailContentFragmentInitRecyclerView2ExternalSyntheticLambda0(fragment)
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable)
                    // post queues the runnable on the view's UI thread instead of running it
                    // inside this callback; with no voice player nothing is posted.
                    layout.post(runnable)
                }
            }
        }
    }

    /**
     * Without a supported patch an abort has no effect here.
     */
    override fun abort(lastQueryId: String, isUserAbort: Boolean) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(lastQueryId, isUserAbort, String::class.java, java.lang.Boolean.TYPE, Void.TYPE),
                    this,
                    redirect,
                    "2"
                ).isSupported
            ) {
                return
            }
        }
    }

    /**
     * Sync responses are likewise ignored unless a patch handles them.
     */
    override fun receiveSync(syncResponse: SyncResponse?) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(
                syncResponse,
                this,
                redirect,
                "6",
                SyncResponse::class.java,
                Void.TYPE
            ).isSupported
        ) {
            return
        }
    }
}
