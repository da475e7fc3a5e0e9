/*
 * Renders the items of a share-selection list, wrapping each item's normal view holder in a holder
 * that adds a radio button and a tap mask so whole conversation sections can be picked.
 * onBindChildViewHolder finds the item's delegate, takes or builds a wrapped holder from the
 * parent's view pool, and installs a listener that toggles ShareSection.selected. A toggle is
 * refused with a toast when it would push ShareListComponent.selectCount past a configured limit.
 * After a toggle, holders for the section's other items are refreshed so every radio icon matches
 * the shared flag.
 */
package com.pelrilia.leopard.share

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeBaseItem
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.chat.conversation.ui.ThinkTextListItem
import com.pelrilia.leopard.chat.conversation.ui.UserTextItem
import com.pelrilia.leopard.chat.conversation.ui.delegate.SectionItemViewDelegate
import com.pelrilia.leopard.chat.lui.api.LuiItem
import com.pelrilia.leopard.chat.lui.api.LuiSection
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.chat.lui.render.ViewAware
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
class ShareSectionDelegate(private val listComponent: ShareListComponent) :
    SectionItemViewDelegate() {
    private val logger: Logger
    private val configService: ConfigService
    /**
     * Upper bound on selected sections; read once from config at construction, so later config
     * changes have no effect on this instance.
     */
    private var maxSelectCount: Int = 5
    private var currentToast: Toast? = null

    init {
        logger = ServiceLoader.findGlobalService(Logger::class).tag("ShareSectionDelegate")
        configService = ServiceLoader.findGlobalService(ConfigService::class)
        // The default 5 is used when the key is absent, matching the field's initial value.
        maxSelectCount = configService.getConfigInt("lp_share_qa_limit_count", 5)
    }

    private fun createLayout(viewGroup: ViewGroup): View {
        return LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.biz_item_chat_share, viewGroup, false)
    }


    private fun createToast(context: Context, msg: String): Toast {
        val toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
        // CENTER gravity with a negative y offset shows the toast 40dp above screen center.
        toast.setGravity(Gravity.CENTER, 0, -DisplayUtils.dpToPx(40f))
        return toast
    }

    override fun onBindChildViewHolder(
        parent: SectionItemViewDelegate.ViewHolder,
        item: LuiItem,
        section: LuiSection,
        index: Int,
        position: Int
    ) {
        // The delegate is resolved per item and index; views that need the RecyclerView are
        // attached to it before any holder is created or bound.
        val delegate = getDelegateByPosition(item, index)!!
        if (delegate is ViewAware<*>) {
            (delegate as ViewAware<RecyclerView>).onAttachedToView(recyclerView!!)
        }
        // The pool is keyed by the item's class hash, so items of the same class resolve to the
        // same key; the block builds the wrapper, sets radio placement for this item type and
        // nests the delegate's own holder inside it.
        val viewHolder = parent.viewPool.getView(item.javaClass.hashCode()) {
            val delegateViewHolder = delegate.onCreateViewHolder(
                parent.llRootView,
                getItemViewType(item, index)
            )
            val shareViewHolder = ShareSectionViewHolder(createLayout(parent.llRootView))
            shareViewHolder.setTopMargin(item)
            shareViewHolder.setDelegate(delegateViewHolder)
            shareViewHolder
        }

        if (viewHolder is ShareSectionViewHolder) {
            viewHolder.setSelectListener(section)
            viewHolder.setOnSelectedStateChangedListener {
                if (section is ShareSection) {
                    // Deselecting always passes; selecting checks the new count against the limit
                    val selected = if (section.selected) -1
                    else listComponent.selectCount.plus(1)
                    // Example with maxSelectCount 5: if selectCount is 5 and the section is
                    // unselected, 6 > 5, so the toast shows and nothing toggles; deselecting
                    // yields -1 and always proceeds.
                    if (selected > maxSelectCount) {
                        // Cancelling the previous toast keeps rapid refused taps from stacking
                        // messages.
                        currentToast?.cancel()
                        val context = parent.llRootView.context
                        currentToast = createToast(context, "最多选择 $maxSelectCount 轮对话")
                        currentToast?.show()
                        return@setOnSelectedStateChangedListener
                    }

                    section.selected = !section.selected
                    viewHolder.setSelected(section.selected)
                    logger.info("${section.sectionId} selected: ${section.selected}")

                    // Re-applies the section state to holders looked up for each item's class, so
                    // their radio icons follow the new selected flag.
                    section.getItems().forEach { sectionItem ->
                        val vh = parent.viewPool.getView(sectionItem.javaClass.hashCode())
                            .takeIf { it is ShareSectionViewHolder } as ShareSectionViewHolder?
                        vh?.setSelectListener(section)
                    }
                }

            }
            // The inner delegate binds into its own nested holder, not the wrapper, so it sees the
            // holder type it created.
            delegate.onBindViewHolder(viewHolder.delegateViewHolder, item, position, null)
        } else {
            delegate.onBindViewHolder(viewHolder as MultiTypeAdapter.ViewHolder, item, position, null)
        }
    }


    /**
     * Wraps a delegate's holder in the share layout; setDelegate must run before
     * delegateViewHolder is read, since it is lateinit.
     */
    class ShareSectionViewHolder(itemView: View) : MultiTypeAdapter.ViewHolder(itemView) {
        lateinit var delegateViewHolder: MultiTypeAdapter.ViewHolder
        private var onSelectedStateChangedListener: View.OnClickListener? = null
        private val logger =
            ServiceLoader.findGlobalService(Logger::class).tag("ShareSectionDelegate")
        private val flSectionContainer: ViewGroup
        private val flSectionMask: ViewGroup
        private val ivRadioBtn: ImageView

        init {
            flSectionContainer = itemView.findViewById(R.id.fl_section_container)
            flSectionMask = itemView.findViewById(R.id.fl_section_mask)
            ivRadioBtn = itemView.findViewById(R.id.iv_radio_btn)
        }

        fun getOnSelectedStateChangedListener(): View.OnClickListener? {
            return onSelectedStateChangedListener
        }

        fun setDelegate(delegateViewHolder: MultiTypeAdapter.ViewHolder) {
            this.delegateViewHolder = delegateViewHolder
            // The nested view gets this container as its parent, so setDelegate is called once per
            // holder, at creation.
            flSectionContainer.addView(delegateViewHolder.itemView)
        }


        fun setOnSelectedStateChangedListener(onSelectedStateChangedListener: View.OnClickListener?) {
            this.onSelectedStateChangedListener = onSelectedStateChangedListener
        }

        /**
         * Syncs the icon with the section, then replaces any earlier click handlers; taps are
         * forwarded to the listener set by setOnSelectedStateChangedListener, which does the
         * toggling.
         */
        fun setSelectListener(section: LuiSection) {
            setSelected((section as ShareSection).selected)
            ivRadioBtn.setOnClickListener {
                if (section is ShareSection) {
                    onSelectedStateChangedListener?.onClick(it)
                }
            }
            // Tapping anywhere on the mask is routed through the radio button, so both paths run
            // the same handler.
            flSectionMask.setOnClickListener {
                ivRadioBtn.performClick()
            }
        }

        fun setSelected(selected: Boolean) {
            ivRadioBtn.setImageResource(
                if (selected) R.drawable.ic_share_selected else R.drawable.ic_share_unselect
            )
        }

        /**
         * Picks radio visibility and top margin by item type; INVISIBLE hides the button but keeps
         * its space in the layout.
         */
        fun setTopMargin(item: LuiItem) {
            when (item) {
                is HtmlItem,
                is ChatListCreativeBaseItem -> {
                    ivRadioBtn.visibility = View.INVISIBLE
                }
                is UserTextItem -> {
                    ivRadioBtn.visibility = View.VISIBLE
                    (ivRadioBtn.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                        DisplayUtils.dpToPx(16f)
                    // Changing topMargin in place does not re-measure the view, so a layout pass
                    // is requested explicitly.
                    ivRadioBtn.requestLayout()
                }
                is ThinkTextListItem -> {
                    ivRadioBtn.visibility = View.VISIBLE
                    (ivRadioBtn.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                        DisplayUtils.dpToPx(13f)
                    ivRadioBtn.requestLayout()
                }
                else -> {
                    ivRadioBtn.visibility = View.VISIBLE
                }
            }
        }
    }
}
