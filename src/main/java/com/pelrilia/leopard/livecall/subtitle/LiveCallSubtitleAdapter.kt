package com.pelrilia.leopard.livecall.subtitle

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.livecall.R
import kotlin.jvm.internal.Ref

/**
 * The call's subtitle list: AI and user messages (layouts livecall_subtitle_ai_message /
 * livecall_subtitle_user_message) and, for calls opened from history, the "AI generated" header
 * at the top. History pages are added at the head; live messages are added or updated by id.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class LiveCallSubtitleAdapter(val isV2: Boolean) : RecyclerView.Adapter<LiveCallSubtitleAdapter.Holder>() {

    class Holder(view: View, val content: TextView?) : RecyclerView.ViewHolder(view)

    private val messages = ArrayList<LiveCallSubtitleMessage>()
    private var headerVisible = false
    private var autoScrollChecker: () -> Boolean = { true }
    private var lastHistorySize = 0

    fun setAutoScrollChecker(checker: () -> Boolean) {
        autoScrollChecker = checker
    }

    fun isAIGeneratedHeaderVisible(): Boolean = headerVisible

    fun setAIGeneratedHeaderVisible(visible: Boolean) {
        if (headerVisible == visible) return
        headerVisible = visible
        if (visible) notifyItemInserted(0) else notifyItemRemoved(0)
    }

    private val offset: Int get() = if (headerVisible) 1 else 0

    override fun getItemCount(): Int = messages.size + offset

    override fun getItemViewType(position: Int): Int =
        if (headerVisible && position == 0) LiveCallSubtitleMessage.TYPE_AI_GENERATED_HEADER else messages[position - offset].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            LiveCallSubtitleMessage.TYPE_AI_GENERATED_HEADER -> Holder(inflater.inflate(R.layout.livecall_subtitle_ai_generated_header, parent, false), null)
            LiveCallSubtitleMessage.TYPE_USER -> inflater.inflate(R.layout.livecall_subtitle_user_message, parent, false).let { Holder(it, it.findViewById(R.id.tvUserContent)) }
            else -> inflater.inflate(R.layout.livecall_subtitle_ai_message, parent, false).let { Holder(it, it.findViewById(R.id.tvAiContent)) }
        }
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        if (headerVisible && position == 0) return
        holder.content?.text = messages[position - offset].content
    }

    /** Adds a history page above the shown messages, skipping ids already shown; true when any was added. */
    fun addMessagesAtHead(list: List<LiveCallSubtitleMessage>, fromHistory: Boolean): Boolean {
        val known = messages.mapTo(HashSet()) { it.id }
        val fresh = list.filter { it.id !in known }
        if (fresh.isEmpty()) return false
        messages.addAll(0, fresh)
        if (fromHistory) lastHistorySize = fresh.size
        notifyItemRangeInserted(offset, fresh.size)
        return true
    }

    /** Position to keep in view after a history page of [size] was added at the head. */
    fun historyAnchorPosition(size: Int): Int = (minOf(size, lastHistorySize) - 1 + offset).coerceAtLeast(0)

    /** A user message shown while the question is still being recognised. */
    fun addUserLoadingPlaceholder(queryId: String?) {
        val id = queryId ?: return
        if (messages.any { it.uniqueId == id }) return
        messages.add(LiveCallSubtitleMessage(uniqueId = id, content = "...", type = LiveCallSubtitleMessage.TYPE_USER, status = LiveCallSubtitleMessageStatus.SUCCESS, hasNext = true))
        notifyItemInserted(itemCount - 1)
    }

    fun updateMessageContentByUniqueId(uniqueId: String, content: String) {
        val index = messages.indexOfFirst { it.uniqueId == uniqueId }
        if (index < 0) return
        messages[index] = messages[index].copy(content = content, hasNext = false)
        notifyPositionChanged(this, Ref.IntRef().apply { element = index + offset })
    }

    /** The synced final answer replaces the streamed AI messages of the same item. */
    fun replaceAIMessagesWithSyncAnswer(itemId: String?, answerContent: String) {
        val first = messages.indexOfFirst { it.type == LiveCallSubtitleMessage.TYPE_AI && it.itemId == itemId }
        if (first < 0) return
        messages.removeAll { it !== messages[first] && it.type == LiveCallSubtitleMessage.TYPE_AI && it.itemId == itemId }
        messages[first] = messages[first].copy(content = answerContent, isStreamingFinished = true, replaceContent = true)
        notifyDataSetChanged()
    }

    fun markLastAIStreamFinished() {
        val index = messages.indexOfLast { it.type == LiveCallSubtitleMessage.TYPE_AI }
        if (index < 0) return
        messages[index] = messages[index].copy(isStreamingFinished = true, hasNext = false)
        notifyPositionChanged(this, Ref.IntRef().apply { element = index + offset })
    }

    fun removeLastAIMessage() = removeLast(LiveCallSubtitleMessage.TYPE_AI)

    fun removeLastUserMessage() = removeLast(LiveCallSubtitleMessage.TYPE_USER)

    private fun removeLast(type: Int) {
        val index = messages.indexOfLast { it.type == type }
        if (index < 0) return
        messages.removeAt(index)
        notifyItemRemoved(index + offset)
    }

    /** Audio playback of an AI answer: the message being read keeps the list at the bottom. */
    fun updateAudioProgress(chatQueryId: String?, startIdx: Int, endIdx: Int, duration: Int, itemId: String?) {
        val index = messages.indexOfLast { it.type == LiveCallSubtitleMessage.TYPE_AI && it.itemId == itemId }
        if (index >= 0 && autoScrollChecker()) notifyPositionChanged(this, Ref.IntRef().apply { element = index + offset })
    }

    /** AI messages still streaming are dropped (the answer was interrupted). */
    fun clearPendingAiMessages() {
        if (messages.removeAll { it.type == LiveCallSubtitleMessage.TYPE_AI && !it.isStreamingFinished && it.hasNext }) notifyDataSetChanged()
    }

    fun resetAll() {
        messages.clear()
        lastHistorySize = 0
        notifyDataSetChanged()
    }

    companion object {
        @JvmStatic
        fun runPostedAdapterTask(adapter: LiveCallSubtitleAdapter) = adapter.notifyDataSetChanged()

        @JvmStatic
        fun notifyPositionChanged(adapter: LiveCallSubtitleAdapter, position: Ref.IntRef) {
            if (position.element in 0 until adapter.itemCount) adapter.notifyItemChanged(position.element)
        }
    }
}
