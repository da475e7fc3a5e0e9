/*
 * Coordinates the chat input panel of the flash-app creation screen, choosing between MAIN_CHAT,
 * FLASH_EDIT and INSPECT_ASK modes from the current target app, the editor state and the
 * create-mode flag. syncInputPanel is the main entry: it picks a mode, pushes a quoted message
 * into the panel when the mode or quoted artifact changes, sets the hint, and reconciles the panel
 * text with the editor's pending draft before restyling the panel's tag views. A floating
 * suggested-question view above the panel is managed separately by refreshSuggestedQuestion, which
 * hides it for images, inspect states, missing targets and sessions that were already handled.
 * Three sets of session ids and session-version keys carry state across calls, and
 * onDraftSubmitted and the suggestion-send path update them. Draft and layout listeners are bound
 * once, stored in fields, and must be released with unbindInputBarWatchers.
 */
package com.pelrilia.leopard.flashApp.mycreation

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.MessageFactory
import com.pelrilia.leopard.chat.conversation.message.Content
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.conversation.message.TextContent
import com.pelrilia.leopard.chat.conversation.rpc.model.QueryHint
import com.pelrilia.leopard.chat.conversation.ui.SuggestedQuestionItem
import com.pelrilia.leopard.chat.conversation.ui.delegate.SuggestQuestionItemFactory
import com.pelrilia.leopard.chat.conversation.ui.delegate.SuggestedQuestionItemViewDelegate
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.input.InputPanelComponent
import com.pelrilia.leopard.chat.input.InputPanelControl
import com.pelrilia.leopard.chat.input.enum_.InputPanelModel
import com.pelrilia.leopard.flashApp.mycreation.editor.FlashAppEditorState
import com.pelrilia.leopard.mycreation.callbacks.CoordinatorClickListener
import com.pelrilia.leopard.mycreation.callbacks.InputCoordinatorLayoutChangeListener
import com.pelrilia.leopard.mycreation.callbacks.InputCoordinatorStringInvoker

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class FlashAppMyCreationInputCoordinator(
    private val activity: FlashAppMyCreationActivity,
    private val logger: com.pelrilia.leopard.infra.log.api.Logger,
    private val inputPanelContainer: android.widget.FrameLayout,
    private val inputSectionView: android.widget.FrameLayout,
    private val inputPanelProvider: () -> InputPanelComponent?,
    private val inputPanelControlProvider: () -> InputPanelControl?,
    private val currentTargetFlashAppInfoProvider: () -> FlashAppInfoVOPB?,
    private val editorStateProvider: () -> FlashAppEditorState,
    private val isCreateModeProvider: () -> Boolean,
    private val shouldShowMyCreationReferenceAskState: () -> Boolean,
    private val sendSuggestedQuestion: (String) -> Unit,
    private val syncEditorDraft: (String?, String) -> Unit,
    private val clearInspectData: () -> Unit,
) {

    /**
     * Last mode passed to changeInputPanelModel; null means no mode is applied (or the section was
     * hidden), so the next sync always treats its chosen mode as a change.
     */
    private var inputPanelModel: InputPanelModel? = null
    private var suggestedQuestionView: View? = null
    /**
     * Editor session id the suggested-question view is currently shown for; an empty string means
     * no view is tracked.
     */
    private var sessionId = ""
    /**
     * Sessions whose draft was submitted; refreshSuggestedQuestion never shows a suggestion again
     * for any id in here.
     */
    private val handledEditorSessionIds = HashSet<String>()
    /**
     * Filled together with handledEditorSessionIds by markEditorSessionHandled and read by
     * isReferenceAskSession.
     */
    private val referenceAskEditorSessionIds = HashSet<String>()
    /**
     * Keys of the form "sessionId_version" added when a suggested question is sent and removed on
     * draft submit; while a key is present, shouldUseFlashEditMode returns false for that session
     * and version.
     */
    private val appliedFlashAppEditKeys = HashSet<String>()
    /**
     * Set by onImageCountChanged; true hides the suggestion view regardless of other state.
     */
    private var hasImages: Boolean = false
    /**
     * Kept so the watcher can be removed later and so bindInputBarDraftSyncWatcher binds at most
     * once.
     */
    private var draftWatcher: android.text.TextWatcher? = null
    private var layoutChangeListener: android.view.View.OnLayoutChangeListener? = null

    private fun onClearInspectClick(view: View) {
        clearInspectData()
    }

    /**
     * The key is recorded before the send callback runs, so any panel sync made during or after
     * the send already keeps FLASH_EDIT off for this session and version.
     */
    private fun sendSuggestedQuestionAndSync(question: String) {
        markSuggestionSendStarted(editorStateProvider())
        sendSuggestedQuestion(question)
    }

    // Layout hook for the input panel; no adjustments are applied at the moment.
    private fun applyInputPanelLayout(inputPanelView: View?) {
    }

    /**
     * All four conditions must hold: e.g. an overlay visible, reference-ask allowed and no pending
     * suggestion send gives true, but passing forceNormalInputModeWhileKeyboardHidden = true
     * always gives false.
     */
    fun shouldUseFlashEditMode(editorState: FlashAppEditorState, forceNormalInputModeWhileKeyboardHidden: Boolean): Boolean {
        return !isSuggestionSending(editorState) &&
            !forceNormalInputModeWhileKeyboardHidden &&
            editorState.overlayVisible &&
            shouldShowMyCreationReferenceAskState()
    }

    /**
     * Runs in a fixed order: resolve the mode, apply it (with a message) only when it differs from
     * inputPanelModel or the FLASH_EDIT quote is stale, then set the hint, reconcile the draft
     * text and restyle the tag views.
     */
    fun syncInputPanel(
        editorState: FlashAppEditorState,
        suppressKeyboardOnModeChange: Boolean = false,
        forceNormalInputModeWhileKeyboardHidden: Boolean = false
    ) {
        val target = currentTargetFlashAppInfoProvider()
        // Shown up front; only the no-target, non-create branch hides it again.
        inputSectionView.visibility = View.VISIBLE

        // Falls back to casting the component itself to InputPanelControl when no separate control
        // is provided.
        val inputPanelControl = inputPanelControlProvider()
            ?: inputPanelProvider() as InputPanelControl?
        val inputPanelComponent = inputPanelProvider()
        // Read before any mode change so syncDraftText sees the text the user had in the panel.
        val currentText = inputPanelComponent?.inputText.orEmpty()
        val inputHint = resolveInputHint(editorState)

        // Without a target app the panel is only kept in create mode; otherwise the section is
        // hidden and the mode reset to null so a later sync reapplies it.
        if (target == null) {
            if (!isCreateModeProvider()) {
                logger.info("syncInputPanel hide input section, no target flash app and not create mode")
                inputPanelModel = null
                inputSectionView.visibility = View.GONE
                return
            }

            // Create mode always uses MAIN_CHAT with no quoted message, and changeInputPanelModel
            // is called only on the first entry into it.
            val createModel = InputPanelModel.MAIN_CHAT
            val createChanged = inputPanelModel != createModel
            if (createChanged) {
                inputPanelControl?.changeInputPanelModel(createModel, null)
                inputPanelModel = createModel
                logger.info("syncInputPanel enter create mode, sessionId=${editorState.editorSessionId}")
            }
            inputPanelControl?.setInputPanelEdittextHint(inputHint)
            inputPanelComponent?.let { component ->
                val currentDraft = syncDraftText(editorState, currentText)
                // Text is rewritten after a mode change or when it differs from the reconciled
                // draft, not on every sync.
                if (createChanged || component.inputText != currentDraft) {
                    component.inputText = currentDraft
                }
                applyInputPanelLayout(component.view)
                updateInputPanelView(component.view, createModel, editorState)
            }
            return
        }

        // INSPECT_ASK takes priority: with both inspect fields filled, the panel goes to
        // INSPECT_ASK even when FLASH_EDIT conditions also hold.
        val needChangeModel = when {
            isInspectAskState(editorState) -> InputPanelModel.INSPECT_ASK
            shouldUseFlashEditMode(
                editorState = editorState,
                forceNormalInputModeWhileKeyboardHidden = forceNormalInputModeWhileKeyboardHidden
            ) -> InputPanelModel.FLASH_EDIT
            else -> InputPanelModel.MAIN_CHAT
        }

        val modelChanged = inputPanelModel != needChangeModel
        if (modelChanged) {
            // INSPECT_ASK carries the inspected quote, FLASH_EDIT carries a quote of the target
            // artifact, and MAIN_CHAT gets no message.
            val message = when (needChangeModel) {
                InputPanelModel.INSPECT_ASK -> createMainChatMessage(editorState)
                InputPanelModel.FLASH_EDIT -> createFlashEditMessage(target, editorState)
                else -> null
            }
            inputPanelControl?.changeInputPanelModel(
                needChangeModel,
                message,
                suppressKeyboard = needChangeModel == InputPanelModel.INSPECT_ASK || suppressKeyboardOnModeChange,
            )
            inputPanelModel = needChangeModel
            logger.info(
                "syncInputPanel change mode, artifactId=${target.artifactId} targetMode=$needChangeModel version=${editorState.artifactVersion}"
            )
        } else if (needChangeModel == InputPanelModel.FLASH_EDIT && shouldRefreshFlashEditMessage(target, editorState)) {
            inputPanelControl?.changeInputPanelModel(
                InputPanelModel.FLASH_EDIT,
                createFlashEditMessage(target, editorState),
                suppressKeyboard = suppressKeyboardOnModeChange,
            )
            logger.info("syncInputPanel refresh flash edit message, artifactId=${target.artifactId} version=${editorState.artifactVersion}")
        }
        inputPanelControl?.setInputPanelEdittextHint(inputHint)
        inputPanelComponent?.let { component ->
            val currentDraft = syncDraftText(editorState, currentText)
            if (modelChanged || component.inputText != currentDraft) {
                component.inputText = currentDraft
            }
            applyInputPanelLayout(component.view)
            updateInputPanelView(component.view, needChangeModel, editorState)
        }
    }

    fun updateInputPanelBackground(editorState: FlashAppEditorState) {
        val inputPanelComponent = inputPanelProvider() ?: return
        // The overlay state alone decides the background: secondary token color while the overlay
        // is visible, none otherwise.
        if (editorState.overlayVisible) {
            inputPanelComponent.showInputPanelBackground(
                true,
                com.pelrilia.leopard.token.ColorToken.COLOR_BG_SECONDARY.getColor()
            )
        } else {
            inputPanelComponent.showInputPanelBackground(false)
        }
    }

    /**
     * Restyles the tag row of an already-inflated panel to match targetMode; a null view is
     * ignored.
     */
    fun updateInputPanelView(
        inputPanelView: android.view.View?,
        targetMode: InputPanelModel,
        editorState: FlashAppEditorState
    ) {
        if (inputPanelView == null) return
        
        val flAsrTag = inputPanelView.findViewById<android.widget.RelativeLayout>(R.id.fl_asr_tag)
        val tvFlashEditVersionTag = inputPanelView.findViewById<android.widget.TextView>(R.id.tv_flash_edit_version_tag)
        val rlAskCloseContainer = inputPanelView.findViewById<android.view.View>(R.id.rl_ask_close_container)
        val tvAsrContext = inputPanelView.findViewById<android.widget.TextView>(R.id.tv_asr_context)
        val ivInspectAreaIcon = inputPanelView.findViewById<android.widget.ImageView>(R.id.iv_inspect_area_icon)
        val llInspectAreaChip = inputPanelView.findViewById<android.view.View>(R.id.ll_inspect_area_chip)
        
        // INSPECT_ASK shows a tinted chip with an area icon and a close button, and hides the
        // version tag.
        if (targetMode == InputPanelModel.INSPECT_ASK) {
            val isDarkMode = com.pelrilia.leopard.infra.compat.app.AppCompatDelegate.getUiMode() == com.pelrilia.leopard.infra.compat.theme.UiMode.DARK
            val tagTextColor = android.graphics.Color.parseColor(
                if (isDarkMode) "#8484FF" else "#7070FF"
            )
            // Keeps the RGB of the text color and replaces its alpha with 0x26 (38 of 255, about
            // 15%), e.g. 0xFF7070FF becomes 0x267070FF, so the chip background is a faint tint of
            // its text.
            val tagBackgroundColor = (0x26 shl 24) or (tagTextColor and 0xFFFFFF)
            val drawable = android.graphics.drawable.GradientDrawable().apply {
                setColor(tagBackgroundColor)
                cornerRadius = com.pelrilia.leopard.utils.DisplayUtils.dpToPx(4f).toFloat()
            }
            val horizontalPadding = com.pelrilia.leopard.utils.DisplayUtils.dpToPx(6f)
            val verticalPadding = com.pelrilia.leopard.utils.DisplayUtils.dpToPx(2f)
            
            llInspectAreaChip?.background = drawable
            llInspectAreaChip?.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            
            tvAsrContext?.background = null
            tvAsrContext?.setTextColor(tagTextColor)
            ivInspectAreaIcon?.setColorFilter(tagTextColor)
            ivInspectAreaIcon?.visibility = View.VISIBLE
            
            tvFlashEditVersionTag?.visibility = View.GONE
            
            rlAskCloseContainer?.visibility = View.VISIBLE
            
            val ivAskClose = inputPanelView.findViewById<android.view.View>(R.id.iv_ask_close)
            // The listener receives this coordinator; onClearInspectClickDelegate below is what
            // routes a click to clearInspectData.
            ivAskClose?.setOnClickListener(CoordinatorClickListener(this))
        } else {
            // Non-inspect modes reset the chip to an unpadded, untinted label with a grey text
            // color.
            llInspectAreaChip?.background = null
            llInspectAreaChip?.setPadding(0, 0, 0, 0)
            
            tvAsrContext?.background = null
            tvAsrContext?.setTextColor(android.graphics.Color.parseColor("#A6A6A6"))
            ivInspectAreaIcon?.visibility = View.GONE
            
            if (targetMode == InputPanelModel.FLASH_EDIT) {
                // Uses the editor's artifact version, falling back to the target app's version
                // when the editor's is blank.
                tvFlashEditVersionTag?.text = activity.getString(
                    R.string.flash_app_my_creation_version_tag_format,
                    editorState.artifactVersion.ifBlank { currentTargetFlashAppInfoProvider()?.version.orEmpty() }
                )
                tvFlashEditVersionTag?.visibility = View.VISIBLE
                rlAskCloseContainer?.visibility = View.GONE
                (flAsrTag.layoutParams as RelativeLayout.LayoutParams).topMargin = 0
            } else {
                tvFlashEditVersionTag?.visibility = View.GONE
                rlAskCloseContainer?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Each guard that fails removes any shown suggestion, so the view survives only when the
     * overlay is up, there are no images, no inspect state is active, a target exists, and the
     * session is fresh with suggestions available.
     */
    fun refreshSuggestedQuestion(editorState: FlashAppEditorState) {
        if (!editorState.overlayVisible) {
            removeSuggestedQuestionView()
            return
        }
        if (hasImages) {
            removeSuggestedQuestionView()
            return
        }
        // Checks the mode already applied by the last sync, not one derived from editorState.
        if (inputPanelModel == InputPanelModel.INSPECT_ASK) {
            removeSuggestedQuestionView()
            return
        }
        if (editorState.isInspectMode) {
            removeSuggestedQuestionView()
            return
        }
        val target = currentTargetFlashAppInfoProvider()
        if (target == null) {
            removeSuggestedQuestionView()
            return
        }
        val nextSessionId = editorState.editorSessionId
        // Blank ids, submitted sessions and reference-ask sessions never get a suggestion.
        if (nextSessionId.isBlank() ||
            handledEditorSessionIds.contains(nextSessionId) ||
            isReferenceAskSession(editorState)
        ) {
            removeSuggestedQuestionView()
            return
        }
        // Built before the same-session check, so a target whose sugList is empty or unparseable
        // still removes the view.
        val suggestItem = buildSuggestedQuestionItem(target, nextSessionId)
        if (suggestItem == null) {
            removeSuggestedQuestionView()
            return
        }
        // A view already shown for this session is kept as is, without rebuilding it from the
        // latest item.
        if (suggestedQuestionView != null && sessionId == nextSessionId) {
            return
        }
        showSuggestedQuestionView(suggestItem, nextSessionId)
    }

    /**
     * Removes the panel's current top view first so only one suggestion view is attached, then
     * records the session it belongs to; nothing happens when no control is available.
     */
    private fun showSuggestedQuestionView(item: SuggestedQuestionItem, sessionId: String) {
        inputPanelControlProvider()?.let { inputPanelControl ->
            inputPanelControl.onRemoveInputPanelTopView()
            suggestedQuestionView = SuggestedQuestionItemViewDelegate.createStandaloneView(
                inputPanelContainer,
                item,
                InputCoordinatorStringInvoker(this) as (String) -> Unit
            )
            (suggestedQuestionView?.layoutParams as FrameLayout.LayoutParams).bottomMargin = dp2px(10)
            this.sessionId = sessionId
            suggestedQuestionView?.let(inputPanelControl::onAddInputPanelTopView)
        }
    }

    /**
     * A no-op when nothing is tracked, and when no control is available the tracked view and
     * session are left unchanged.
     */
    private fun removeSuggestedQuestionView() {
        val inputPanelControl = inputPanelControlProvider() ?: return
        if (suggestedQuestionView == null && sessionId.isBlank()) {
            return
        }
        inputPanelControl.onRemoveInputPanelTopView()
        suggestedQuestionView = null
        sessionId = ""
    }

    /**
     * Non-blank panel text wins and is written back to the editor when it differs: panel "abc"
     * with pending "" calls syncEditorDraft("abc", ...) and returns "abc". Blank panel text such
     * as "  " returns pendingInputText instead.
     */
    private fun syncDraftText(editorState: FlashAppEditorState, currentText: String): String {
        if (currentText.isNotBlank()) {
            if (currentText != editorState.pendingInputText) {
                syncEditorDraft(currentText, "syncInputPanelRestoreDraft")
            }
            return currentText
        }
        return editorState.pendingInputText
    }

    /**
     * Adding the first image removes the suggestion view; dropping back to zero re-evaluates it
     * from the current editor state.
     */
    fun onImageCountChanged(count: Int) {
        hasImages = count > 0
        if (hasImages) {
            removeSuggestedQuestionView()
        } else {
            refreshSuggestedQuestion(editorStateProvider())
        }
    }

    /**
     * Binds at most once per coordinator until unbindInputBarWatchers clears the field; a missing
     * input bar leaves the field null so a later call can retry.
     */
    fun bindInputBarDraftSyncWatcher(inputPanelView: android.view.View?) {
        if (inputPanelView == null || draftWatcher != null) return
        val inputBar = inputPanelView.findViewById<android.widget.TextView>(R.id.et_input_bar) ?: return
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Every edit, including clearing the field, is pushed as the editor draft.
                syncEditorDraft(s?.toString().orEmpty(), "inputTextChanged")
            }

            // Only the final text is synced as draft.
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
        draftWatcher = watcher
        inputBar.addTextChangedListener(watcher)
    }

    /**
     * The listener is added once, but the layout hook runs on every call.
     */
    fun bindLayoutChangeListener(inputPanelView: android.view.View?) {
        if (inputPanelView == null) return
        if (layoutChangeListener == null) {
            val listener = InputCoordinatorLayoutChangeListener(this)
            layoutChangeListener = listener
            inputPanelView.addOnLayoutChangeListener(listener)
        }
        applyInputPanelLayout(inputPanelView)
    }

    /**
     * When the panel view is already gone the listeners cannot be detached, yet both fields are
     * still cleared so later binds start over.
     */
    fun unbindInputBarWatchers() {
        val inputPanelView = inputPanelProvider()?.view
        if (inputPanelView != null) {
            draftWatcher?.let { watcher ->
                inputPanelView.findViewById<View>(R.id.et_input_bar)
                    ?.let { it as? TextView }
                    ?.removeTextChangedListener(watcher)
            }
            layoutChangeListener?.let(inputPanelView::removeOnLayoutChangeListener)
        }
        draftWatcher = null
        layoutChangeListener = null
    }

    /**
     * Clearing the send key lets FLASH_EDIT return for this session and version, and marking the
     * session handled stops its suggestions from reappearing.
     */
    fun onDraftSubmitted(editorState: FlashAppEditorState) {
        clearSuggestionSendStarted(editorState)
        markEditorSessionHandled(editorState.editorSessionId)
    }

    /**
     * Builds the FLASH_EDIT message for the editor session: a text content quoting the target app
     * plus a JSON queryHint in grpcParams holding its referenced chat content.
     * shouldRefreshFlashEditMessage later compares against this message.
     */
    private fun createFlashEditMessage(flashAppInfo: FlashAppInfoVOPB, editorState: FlashAppEditorState): Message {
        return MessageFactory.createMessage().also { message ->
            message.sessionId = editorState.editorSessionId
            val refChatContent = com.pelrilia.leopard.chat.conversation.service.middle.SectionHelper.createRefChatContent(flashAppInfo)
            message.contents.add(
                TextContent().apply {
                    this.quote = com.pelrilia.leopard.chat.conversation.service.middle.SectionHelper.createQuote(flashAppInfo)
                    this.from = "mainChat"
                }
            )
            message.grpcParams["queryHint"] = com.pelrilia.leopard.utils.JsonUtil.toJson(
                QueryHint().apply { this.refChatContent = refChatContent }
            )
        }
    }

    /**
     * Used for INSPECT_ASK: a message for the editor session whose only content quotes
     * editorState.inspectQuoteContent.
     */
    private fun createMainChatMessage(editorState: FlashAppEditorState): Message {
        return MessageFactory.createMessage().also { message ->
            message.sessionId = editorState.editorSessionId
            message.contents.add(
                TextContent().apply {
                    quote = Content.Quote().apply {
                        content = editorState.inspectQuoteContent
                    }
                    from = "mainChat"
                }
            )
        }
    }

    /**
     * Reads the "sugList" JSON array from the app's extInfo; a missing extInfo, empty value or
     * parse error gives an empty array and so null.
     */
    private fun buildSuggestedQuestionItem(flashAppInfo: FlashAppInfoVOPB, sessionId: String): SuggestedQuestionItem? {
        val suggestArray = try {
            val extInfo = flashAppInfo.extInfo
            if (extInfo != null) {
                val sugListStr = com.pelrilia.leopard.utils.ExtInfoHelper.findValue(extInfo, "sugList")
                if (!TextUtils.isEmpty(sugListStr)) {
                    JSON.parseArray(sugListStr)
                } else {
                    JSONArray()
                }
            } else {
                JSONArray()
            }
        } catch (t: Throwable) {
            logger.error("buildSuggestedQuestionItem parse extInfo error", t)
            JSONArray()
        }

        if (suggestArray.isEmpty()) return null

        val item = (SuggestQuestionItemFactory.createFlashAppItem() as SuggestedQuestionItem).apply {
            queryId = flashAppInfo.artifactId.orEmpty()
            artifactId = flashAppInfo.artifactId.orEmpty()
            artifactVersion = flashAppInfo.version.orEmpty()
            this.sessionId = sessionId
            skipSuggestShowDelay = true
            firstRender = true
            // Only string entries are kept: ["a", 1, "b"] gives data ["a", "b"], and [1, 2] leaves
            // data empty so the function returns null.
            suggestArray.forEach { any ->
                (any as? String)?.let(data::add)
            }
        }
        return item.takeIf { it.data.isNotEmpty() }
    }

    /**
     * Joins with an underscore: session "s1" and version "3" give "s1_3".
     */
    private fun buildEditSessionKey(sessionId: String, version: String): String = "${sessionId}_${version}"

    /**
     * Null or blank ids are ignored; otherwise the session is excluded from suggestions both as
     * handled and as a reference-ask session, and any shown suggestion is removed.
     */
    fun markEditorSessionHandled(sessionId: String?) {
        if (sessionId.isNullOrBlank()) return
        referenceAskEditorSessionIds.add(sessionId)
        handledEditorSessionIds.add(sessionId)
        removeSuggestedQuestionView()
    }

    fun getInputPanelModel(): InputPanelModel? {
        return inputPanelModel
    }

    /**
     * Blank session or version (after falling back to the target's version) gives false, matching
     * markSuggestionSendStarted, which never stores a key for them.
     */
    private fun isSuggestionSending(editorState: FlashAppEditorState): Boolean {
        val sessionId = editorState.editorSessionId
        if (sessionId.isBlank()) return false
        val version = editorState.artifactVersion.ifBlank { currentTargetFlashAppInfoProvider()?.version.orEmpty() }
        if (version.isBlank()) return false
        return appliedFlashAppEditKeys.contains(buildEditSessionKey(sessionId, version))
    }

    private fun markSuggestionSendStarted(editorState: FlashAppEditorState) {
        val sessionId = editorState.editorSessionId
        if (sessionId.isBlank()) return
        val version = editorState.artifactVersion.ifBlank { currentTargetFlashAppInfoProvider()?.version.orEmpty() }
        if (version.isBlank()) return
        appliedFlashAppEditKeys.add(buildEditSessionKey(sessionId, version))
    }

    private fun clearSuggestionSendStarted(editorState: FlashAppEditorState) {
        val sessionId = editorState.editorSessionId
        if (sessionId.isBlank()) return
        val version = editorState.artifactVersion.ifBlank { currentTargetFlashAppInfoProvider()?.version.orEmpty() }
        if (version.isBlank()) return
        appliedFlashAppEditKeys.remove(buildEditSessionKey(sessionId, version))
    }

    fun isReferenceAskSession(editorState: FlashAppEditorState): Boolean {
        val sessionId = editorState.editorSessionId
        return sessionId.isNotBlank() && referenceAskEditorSessionIds.contains(sessionId)
    }

    /**
     * Both inspect fields must be non-blank; the same test picks the inspect hint in
     * resolveInputHint.
     */
    private fun isInspectAskState(editorState: FlashAppEditorState): Boolean {
        return editorState.inspectElements.isNotBlank() && editorState.inspectQuoteContent.isNotBlank()
    }

    /**
     * Inspect hint first, then the create hint only while in create mode and before the first
     * generation, otherwise the change hint.
     */
    private fun resolveInputHint(editorState: FlashAppEditorState): String {
        return when {
            editorState.inspectElements.isNotBlank() && editorState.inspectQuoteContent.isNotBlank() -> {
                activity.getString(R.string.input_hint_inspect_area)
            }
            isCreateModeProvider() && !editorState.isGeneratedOnce -> {
                activity.getString(R.string.input_hint_default_create_flash_app)
            }
            else -> {
                activity.getString(R.string.input_hint_default_change_flash_app)
            }
        }
    }

    fun isFlashEditMode(): Boolean {
        return inputPanelModel == InputPanelModel.FLASH_EDIT
    }

    /**
     * Any missing piece (component, message, text content's quote params) counts as stale;
     * otherwise the message is stale when its session differs or its quoted artifact id or version
     * differs from the target app, e.g. quoted version "2" against target version "3" gives true.
     */
    private fun shouldRefreshFlashEditMessage(
        flashAppInfo: FlashAppInfoVOPB,
        editorState: FlashAppEditorState
    ): Boolean {
        val inputPanelComponent = inputPanelProvider() ?: return true
        val currentMessage = inputPanelComponent.message ?: return true
        if (currentMessage.sessionId != editorState.editorSessionId) {
            return true
        }
        val currentParams = currentMessage.realTextContent?.quote?.params ?: return true
        return currentParams.artifactId != flashAppInfo.artifactId.orEmpty() ||
            currentParams.artifactVersion != flashAppInfo.version.orEmpty()
    }

    /**
     * These static functions forward to private members, so code outside the class can reach them
     * with a coordinator instance.
     */
    companion object {
        // Bodies of the coordinator's callbacks in com.pelrilia.leopard.mycreation.callbacks.
        @JvmStatic
        fun onClearInspectClickDelegate(coordinator: FlashAppMyCreationInputCoordinator, view: View) =
            coordinator.onClearInspectClick(view)

        /**
         * The layout coordinates are ignored; only the view reaches applyInputPanelLayout.
         */
        @JvmStatic
        fun applyInputPanelLayoutDelegate(
            coordinator: FlashAppMyCreationInputCoordinator, view: View?,
            left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
        ) = coordinator.applyInputPanelLayout(view)

        /**
         * Returns Unit typed as Any.
         */
        @JvmStatic
        fun sendSuggestedQuestion(coordinator: FlashAppMyCreationInputCoordinator, question: String): Any {
            coordinator.sendSuggestedQuestionAndSync(question)
            return Unit
        }
    }
}
