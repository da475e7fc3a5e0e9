/*
 * Lets the user pick a role voice from two server lists, system voices and the user's cloned
 * voices. Both are shown in one RecyclerView, with a section title before each list that is not
 * empty. initView starts the fade-in and the first system page request. refreshList rebuilds the
 * rows once animating is cleared, and confirm stays enabled only while selectedVoiceId matches a
 * loaded voice. Rows preview their sample audio one at a time, tracked by playingVoiceId. Cloned
 * voices can be renamed or deleted, and the clone entry runs LiveCallCloneVoiceDialog and then the
 * generating dialog, whose save reloads the cloned list with the new voice selected.
 */
package com.pelrilia.leopard.livecall.ui

import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.alipay.android.phone.lens.obfuscated.VoiceSelectDialogRunnable
import com.alipay.android.phone.lens.obfuscated.WindowInsetsUtils
import com.alipay.cognicore.biz.service.rpc.voice.model.VoiceInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.widget.AbstractDialog
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.livecall.R
import com.pelrilia.leopard.livecall.monitor.RoleListViewMonitor
import com.pelrilia.leopard.livecall.monitor.VoiceCloneStepMonitor
import com.pelrilia.leopard.music.MusicOnlineManager
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * Voice picker of the create-role form: system voices then the user's cloned voices (all pages,
 * newest cursor by createTime), a preview per voice, rename/delete of cloned voices, a clone
 * entry, and a confirm button that hands the selected voice back.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class LiveCallVoiceSelectDialog(
    currentVoiceId: String?,
    private val entryPoint: String,
    private val sessionId: String,
    private val roleListMonitor: RoleListViewMonitor?,
    private val onVoiceSelected: (VoiceInfoVOPB) -> Unit
) : AbstractDialog() {
    override val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("LiveCall_VoiceSelectDialog")
    override val layoutId: Int = R.layout.biz_dialog_livecall_voice_select
    override val dialogThemeResId: Int = R.style.ImmersiveBottomDialogTheme

    /**
     * Both lists feed refreshList, findVoice and the confirm state; system voices come first, so a
     * voiceId found in both lists resolves to the system entry.
     */
    val systemVoices = mutableListOf<VoiceInfoVOPB>()
    val cloneVoices = mutableListOf<VoiceInfoVOPB>()
    /**
     * Page cursors passed to voiceQueryList; null asks for the first page, which is why
     * onVoiceSaved resets cloneLastIndex.
     */
    var systemLastIndex: Long? = null
    var cloneLastIndex: Long? = null
    /**
     * One flag for both lists: while either request is in flight, any new load call is ignored.
     */
    var loading = false
    /**
     * Starts true, so refreshList does nothing until something clears it.
     */
    var animating = true
    /**
     * May name a voice that is not loaded yet; confirm stays disabled until a loaded voice has
     * this id.
     */
    var selectedVoiceId: String? = currentVoiceId
    /**
     * Keeps its previous value when refreshList cannot find the selected voice.
     */
    var selectedVoiceName: String = ""
    /**
     * The voice whose sample is playing, or null; rows use it to show their play state.
     */
    var playingVoiceId: String? = null

    private var cardView: LinearLayout? = null
    private var dimView: View? = null
    private var listView: RecyclerView? = null
    private var confirmBtn: View? = null
    private var isDismissing = false
    private val adapter = VoiceAdapter()
    /**
     * One listener instance is passed to every playMP3 call.
     */
    private val playStateListener = PlayStateListener(this)

    override fun resetDialog(dialog: Dialog) {
        dialog.setCanceledOnTouchOutside(false)
        // Back handling is split between key down and key up in onBackKeyPressed.
        dialog.setOnKeyListener { di, keyCode, event -> onBackKeyPressed(this, di, keyCode, event) }
        dialog.setOnDismissListener { onDialogDismissed(this, it) }
    }

    override fun resetWindowAttribute(window: android.view.Window) {
        val attrs = window.attributes
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT
        attrs.height = WindowManager.LayoutParams.MATCH_PARENT
        attrs.gravity = Gravity.NO_GRAVITY
        attrs.y = 0
        // Infix operators apply left to right: FLAG_FULLSCREEN is cleared, then LAYOUT_NO_LIMITS
        // and TRANSLUCENT_NAVIGATION are added, so the dialog draws under a clear navigation bar.
        attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv() or
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
        window.setDimAmount(0f)
        window.navigationBarColor = android.graphics.Color.TRANSPARENT
        // Called only on Android Q (API 29) and later.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            WindowInsetsUtils.disableNavigationBarContrast(window)
        }
        window.attributes = attrs
    }

    override fun initView(view: View) {
        dimView = view.findViewById(R.id.fl_voice_dim)
        dimView?.setOnClickListener { onDimViewClick(this, it) }
        // mutate() keeps the 0 to 255 alpha fade on this view's own copy of the background.
        dimView?.background?.mutate()?.let { bg ->
            ValueAnimator.ofInt(0, 255).apply {
                duration = SLIDE_DURATION_MS
                addUpdateListener { updateDrawableAlpha(bg, it) }
            }.start()
        }
        cardView = view.findViewById<LinearLayout>(R.id.ll_voice_card)?.also { card ->
            card.setOnClickListener { ignoreViewClick(it) }
            card.viewTreeObserver.addOnPreDrawListener(InitViewOnPreDrawListener(card, this))
        }
        view.findViewById<View>(R.id.iv_voice_back)?.setOnClickListener { onBackClick(this, it) }
        view.findViewById<View>(R.id.btn_clone_voice)?.setOnClickListener { onCloneButtonClick(this, it) }
        confirmBtn = view.findViewById<View>(R.id.btn_voice_confirm)?.also { btn -> btn.setOnClickListener { onConfirmClick(this, it) } }
        listView = view.findViewById<RecyclerView>(R.id.rv_voice_list)?.also {
            it.layoutManager = LinearLayoutManager(activity)
            // No item animator, so notifyDataSetChanged redraws rows without change animations.
            it.itemAnimator = null
            it.adapter = adapter
        }
        // Called before any data arrives, so confirm starts disabled at alpha 0.4.
        updateConfirmBtnState()
        // Only the system list is requested here.
        loadSystemVoices()
    }

    fun loadSystemVoices() {
        if (loading) return
        loading = true
        // The request carries the source, the current cursor and a page size of 10; the callback
        // gets this dialog.
        Rpc.voiceQueryList().assembleReq(SOURCE_SYSTEM, systemLastIndex, PAGE_SIZE).request2(LoadSystemVoicesCallback(this))
    }

    fun loadCloneVoices() {
        if (loading) return
        loading = true
        Rpc.voiceQueryList().assembleReq(SOURCE_CLONE, cloneLastIndex, PAGE_SIZE).request2(LoadCloneVoicesCallback(this))
    }

    /** Rebuilds the rows; held back while the slide-in runs (InitViewOnPreDrawListener refreshes at its end). */
    fun refreshList() {
        if (animating) return
        // For example, 3 system and 2 cloned voices give 7 rows: a title, 3 voices, a title, 2
        // voices. A list with no voices gets no title row.
        adapter.rows = buildList {
            if (systemVoices.isNotEmpty()) add(SECTION_SYSTEM)
            addAll(systemVoices)
            if (cloneVoices.isNotEmpty()) add(SECTION_CLONE)
            addAll(cloneVoices)
        }
        adapter.notifyDataSetChanged()
        // The name is refreshed from the loaded voice when it is found, for example after a
        // rename.
        selectedVoiceName = findVoice(selectedVoiceId)?.name ?: selectedVoiceName
        updateConfirmBtnState()
    }

    fun updateConfirmBtnState() {
        // Enabled only when the selected id resolves to a loaded voice; alpha 0.4 marks the
        // disabled state.
        val enabled = findVoice(selectedVoiceId) != null
        confirmBtn?.isEnabled = enabled
        confirmBtn?.alpha = if (enabled) 1f else 0.4f
    }

    fun stopCurrentPlayback() {
        // Stops playback under the same prefixed id it was started with.
        playingVoiceId?.let { MusicOnlineManager.getInstance().stopMP3(PLAY_ID_PREFIX + it) }
        playingVoiceId = null
        // Redraws every row so the old play icon is cleared.
        adapter.notifyDataSetChanged()
    }

    private fun togglePreview(voice: VoiceInfoVOPB) {
        val voiceId = voice.voiceId ?: return
        // Read before stopCurrentPlayback clears playingVoiceId, so tapping the playing voice acts
        // as a stop.
        val wasPlaying = playingVoiceId == voiceId
        stopCurrentPlayback()
        val url = profileValue(voice, "sampleAudioUrl")
        // A voice without sampleAudioUrl only stops what was playing and starts nothing.
        if (wasPlaying || url.isNullOrEmpty()) return
        playingVoiceId = voiceId
        MusicOnlineManager.getInstance().playMP3(PLAY_ID_PREFIX + voiceId, url, null, playStateListener)
        adapter.notifyDataSetChanged()
    }

    private fun profileValue(voice: VoiceInfoVOPB, key: String): String? =
        voice.speakerProfile?.entries?.firstOrNull { it?.key == key }?.value

    private fun findVoice(voiceId: String?): VoiceInfoVOPB? =
        voiceId?.let { id -> (systemVoices + cloneVoices).firstOrNull { it.voiceId == id } }

    fun animateDismiss() {
        if (isDismissing) return
        isDismissing = true
        // Preview audio stops as soon as the close starts.
        stopCurrentPlayback()
        // With no card to animate, the dialog is dismissed at once.
        val card = cardView ?: return dismiss()
        card.animate().translationY(card.height.toFloat()).setDuration(SLIDE_DURATION_MS)
            .withEndAction(VoiceSelectDialogRunnable(this, 0)).start()
    }

    private fun showRenameDialog(voice: VoiceInfoVOPB) {
        val host = activity
        val dialog = Dialog(host, R.style.ImmersiveBottomDialogTheme)
        val root = LayoutInflater.from(host).inflate(R.layout.biz_dialog_livecall_voice_rename, null)
        dialog.setContentView(root)
        val input = root.findViewById<EditText>(R.id.et_rename_input)
        val count = root.findViewById<TextView>(R.id.tv_rename_count)
        val confirm = root.findViewById<TextView>(R.id.tv_rename_confirm)
        root.findViewById<View>(R.id.ll_rename_card)?.setOnClickListener { ignoreRenameClick(it) }
        root.findViewById<View>(R.id.tv_rename_cancel)?.setOnClickListener { cancelRenameDialog(dialog, it) }
        // A tap on the backdrop closes the rename dialog; taps on the card are consumed above.
        root.setOnClickListener { dismissRenameDialog(dialog, it) }
        if (input != null && count != null && confirm != null) {
            // The watcher is added before setText, so the pre-filled name updates the count and
            // confirm state right away.
            input.addTextChangedListener(RenameTextWatcher(count, confirm))
            input.setText(voice.name.orEmpty())
            confirm.setOnClickListener { onRenameConfirmClick(confirm, input, dialog, this, voice, it) }
        }
        dialog.show()
    }

    private fun showDeleteDialog(voice: VoiceInfoVOPB) {
        val host = activity
        val dialog = Dialog(host, R.style.ImmersiveBottomDialogTheme)
        val root = LayoutInflater.from(host).inflate(R.layout.biz_dialog_delete_voice_confirm, null)
        dialog.setContentView(root)
        root.findViewById<View>(R.id.ll_delete_confirm_card)?.setOnClickListener { ignoreViewClick(it) }
        root.findViewById<View>(R.id.fl_delete_confirm_dim)?.setOnClickListener { dismissDeleteDialog(dialog, it) }
        root.findViewById<View>(R.id.tv_cancel)?.setOnClickListener { dismissDeleteDialog(dialog, it) }
        // The tapped voice is bound into the confirm handler when the dialog is built.
        root.findViewById<View>(R.id.tv_delete)?.setOnClickListener { onDeleteConfirmClick(dialog, this, voice, it) }
        dialog.show()
    }

    private fun openCloneVoiceDialog() {
        // A new monitor for each opening, so every clone attempt, including a re-record, reports
        // its own steps.
        val monitor = VoiceCloneStepMonitor(entryPoint, sessionId)
        @Suppress("UNCHECKED_CAST")
        LiveCallCloneVoiceDialog(monitor, com.alipay.android.phone.lens.obfuscated.VoiceSelectInvoker(this, monitor) as (String, String) -> Unit)
            .show(activity)
    }

    private inner class VoiceAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var rows: List<Any> = emptyList()

        override fun getItemCount() = rows.size

        /**
         * Section titles are stored as String rows (type 0); every other row is a voice card (type
         * 1).
         */
        override fun getItemViewType(position: Int) = if (rows[position] is String) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val layout = if (viewType == 0) R.layout.biz_item_livecall_voice_section else R.layout.biz_item_livecall_voice_card
            // Plain holders: child views are looked up again on each bind.
            return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = rows[position]
            val v = holder.itemView
            if (row is String) {
                v.findViewById<TextView>(R.id.tv_voice_section_title)?.text = row
                return
            }
            val voice = row as VoiceInfoVOPB
            // Two voices with null ids never both count as selected.
            val selected = voice.voiceId != null && voice.voiceId == selectedVoiceId
            v.findViewById<TextView>(R.id.tv_voice_name)?.text = voice.name.orEmpty()
            v.findViewById<TextView>(R.id.tv_voice_desc)?.text = profileValue(voice, "style").orEmpty()
            v.findViewById<View>(R.id.iv_voice_check)?.visibility = if (selected) View.VISIBLE else View.INVISIBLE
            v.findViewById<View>(R.id.iv_voice_play_state)?.let { play ->
                play.isSelected = voice.voiceId == playingVoiceId
                // Listeners are set again on each bind because holders are reused for other
                // voices.
                play.setOnClickListener { togglePreview(voice) }
            }
            v.findViewById<View>(R.id.iv_voice_more)?.let { more ->
                more.visibility = if (voice in cloneVoices) View.VISIBLE else View.GONE
                more.setOnClickListener { onVoiceMoreClick(this@LiveCallVoiceSelectDialog, voice, it) }
            }
            v.setOnClickListener { onVoiceItemSelected(this@LiveCallVoiceSelectDialog, voice) }
        }
    }

    companion object {
        private const val SLIDE_DURATION_MS = 300L
        private const val PAGE_SIZE = 10
        private const val SOURCE_SYSTEM = "system"
        private const val SOURCE_CLONE = "clone"
        private const val PLAY_ID_PREFIX = "voice_select_"
        private const val SECTION_SYSTEM = "\u7cfb\u7edf\u97f3\u8272"
        private const val SECTION_CLONE = "\u6211\u7684\u97f3\u8272"

        // The dialog's click, key, animation and callback bodies (called by the lens dispatch pieces too).
        @JvmStatic fun onBackClick(dialog: LiveCallVoiceSelectDialog, view: View) = dialog.animateDismiss()
        @JvmStatic fun onDimViewClick(dialog: LiveCallVoiceSelectDialog, view: View) = dialog.animateDismiss()
        @JvmStatic fun onCloneButtonClick(dialog: LiveCallVoiceSelectDialog, view: View) {
            dialog.roleListMonitor?.voiceClone()
            dialog.stopCurrentPlayback()
            dialog.openCloneVoiceDialog()
        }

        @JvmStatic fun onConfirmClick(dialog: LiveCallVoiceSelectDialog, view: View) {
            // Nothing is handed back unless the selected id matches a loaded voice.
            val voice = dialog.findVoice(dialog.selectedVoiceId) ?: return
            dialog.onVoiceSelected(voice)
            dialog.animateDismiss()
        }

        @JvmStatic fun onVoiceItemSelected(dialog: LiveCallVoiceSelectDialog, voice: VoiceInfoVOPB): Any {
            dialog.selectedVoiceId = voice.voiceId
            dialog.selectedVoiceName = voice.name.orEmpty()
            // Rebuilding the rows moves the check mark and re-checks the confirm state.
            dialog.refreshList()
            return Unit
        }

        /** A clone saved by the generating dialog: reload the cloned voices and select it. */
        @JvmStatic fun onVoiceSaved(dialog: LiveCallVoiceSelectDialog, voiceId: String): Any {
            // Set before the reload, so the refresh after the new page selects the saved voice.
            dialog.selectedVoiceId = voiceId
            dialog.cloneVoices.clear()
            dialog.cloneLastIndex = null
            // Forced to false so the reload is not skipped while an earlier request is still in
            // flight.
            dialog.loading = false
            dialog.loadCloneVoices()
            return Unit
        }

        @JvmStatic fun onCloneVoiceRecorded(dialog: LiveCallVoiceSelectDialog, monitor: VoiceCloneStepMonitor?, voiceId: String, filePath: String): Any {
            // Takes the clone result to the generating dialog: re-record reopens the clone dialog,
            // and save reloads the cloned list.
            LiveCallGeneratingVoiceDialog(
                voiceId, filePath, monitor, dialog.roleListMonitor,
                { onRerecordClick(dialog) }, { id -> onVoiceSaved(dialog, id) }
            ).show(dialog.activity)
            return Unit
        }

        @JvmStatic fun onRerecordClick(dialog: LiveCallVoiceSelectDialog): Any {
            dialog.openCloneVoiceDialog()
            return Unit
        }

        @JvmStatic fun onVoiceMoreClick(dialog: LiveCallVoiceSelectDialog, voice: VoiceInfoVOPB, anchor: View) {
            val context = anchor.context
            val menu = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setBackgroundColor(android.graphics.Color.WHITE) }
            val popup = PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            val pad = dpToPx(dialog.activity, 12)
            // Menu index 0 renames and index 1 deletes; both close the popup first.
            listOf("\u91cd\u547d\u540d", "\u5220\u9664").forEachIndexed { index, label ->
                menu.addView(TextView(context).apply {
                    text = label
                    // 12 dp vertical and 24 dp horizontal padding.
                    setPadding(pad * 2, pad, pad * 2, pad)
                    setOnClickListener { if (index == 0) onRenameMenuClick(popup, dialog, voice, it) else onDeleteMenuClick(popup, dialog, voice, it) }
                })
            }
            popup.showAsDropDown(anchor)
        }

        @JvmStatic fun onRenameMenuClick(popup: PopupWindow, dialog: LiveCallVoiceSelectDialog, voice: VoiceInfoVOPB, view: View) {
            popup.dismiss()
            dialog.showRenameDialog(voice)
        }

        @JvmStatic fun onDeleteMenuClick(popup: PopupWindow, dialog: LiveCallVoiceSelectDialog, voice: VoiceInfoVOPB, view: View) {
            popup.dismiss()
            dialog.showDeleteDialog(voice)
        }

        @JvmStatic fun onRenameConfirmClick(confirm: TextView, input: EditText, renameDialog: Dialog, dialog: LiveCallVoiceSelectDialog, voice: VoiceInfoVOPB, view: View) {
            val name = input.text.toString().trim()
            if (name.isEmpty() || !confirm.isEnabled) return
            renameDialog.dismiss()
            // Runs only when the trimmed name is not empty and confirm is enabled; a null voiceId
            // is sent as an empty string.
            Rpc.voiceSave().assembleReq(voice.voiceId.orEmpty(), name).request2(RenameVoiceCallback(dialog, voice, name))
        }

        @JvmStatic fun onDeleteConfirmClick(deleteDialog: Dialog, dialog: LiveCallVoiceSelectDialog, voice: VoiceInfoVOPB, view: View) {
            deleteDialog.dismiss()
            // The confirm dialog closes first; a voice without an id sends no request.
            val voiceId = voice.voiceId ?: return
            Rpc.voiceDelete().assembleReq(voiceId).request2(DeleteVoiceCallback(dialog, voiceId))
        }

        /** Rename is allowed for 1..16 characters after trimming. */
        @JvmStatic fun updateConfirmState(confirm: TextView, text: String) {
            // "  ab  " trims to 2 characters and is accepted; a 17-character name is rejected and
            // shown at alpha 0.4.
            val valid = text.trim().length in 1..16
            confirm.isEnabled = valid
            confirm.alpha = if (valid) 1f else 0.4f
        }

        @JvmStatic fun dismissDeleteDialog(dialog: Dialog, view: View) = dialog.dismiss()
        @JvmStatic fun cancelRenameDialog(dialog: Dialog, view: View) = dialog.dismiss()
        @JvmStatic fun dismissRenameDialog(dialog: Dialog, view: View) = dialog.dismiss()
        @JvmStatic fun ignoreViewClick(view: View) {}
        @JvmStatic fun ignoreRenameClick(view: View) {}
        @JvmStatic fun dismissDialogNow(dialog: LiveCallVoiceSelectDialog) = dialog.dismiss()

        @JvmStatic fun initDim(dialog: LiveCallVoiceSelectDialog, animation: ValueAnimator) {
            dialog.dimView?.background?.alpha = animation.animatedValue as Int
        }

        @JvmStatic fun updateDrawableAlpha(drawable: Drawable, animator: ValueAnimator) {
            drawable.alpha = animator.animatedValue as Int
        }

        @JvmStatic fun dpToPx(activity: Activity?, dp: Int): Int =
            (dp * (activity?.resources ?: android.content.res.Resources.getSystem()).displayMetrics.density + 0.5f).toInt()

        @JvmStatic fun selectPosition(dialog: LiveCallVoiceSelectDialog, position: Int) {
            dialog.listView?.scrollToPosition(position)
        }

        @JvmStatic fun onBackKeyPressed(dialog: LiveCallVoiceSelectDialog, di: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            // Keys other than back return false; the down event of back returns true and is
            // consumed without closing.
            if (keyCode != KeyEvent.KEYCODE_BACK || event?.action != KeyEvent.ACTION_UP) return keyCode == KeyEvent.KEYCODE_BACK
            // Only the up event of back starts the slide-out.
            dialog.animateDismiss()
            return true
        }

        @JvmStatic fun onDialogDismissed(dialog: LiveCallVoiceSelectDialog, di: DialogInterface?) {
            // Stops any preview, so sample audio does not keep playing after the dialog is gone.
            dialog.stopCurrentPlayback()
        }
    }
}
