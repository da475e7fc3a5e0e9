/*
 * Wraps each child item of a chat section in a selectable share container so the user can pick
 * which sections to share. onBindChildViewHolder finds the child's delegate, gets or builds a
 * pooled ShareSectionViewHolder keyed by the item's class hash, and binds the child into the inner
 * view holder. Taps on the radio button or mask reach the click listener set here, which checks
 * the configured limit, flips ShareSection.selected and refreshes the radio icons of that
 * section's items. The RecyclerView from onAttachedToView is kept and passed on to child delegates
 * that are ViewAware.
 */
package com.pelrilia.leopard.bizext.share.chat

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.android.leopard.bizext.R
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

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext")
class ShareSectionDelegate(private val listComponent: ShareListComponent)
    : SectionItemViewDelegate(),
    ViewAware<RecyclerView> {
    private var currentToast: Toast? = null
    private var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag(
        "ShareSectionDelegate")
    private var configService = ServiceLoader.findGlobalService(ConfigService::class)
    /**
     * Read once when the delegate is built, with 5 passed as the default, so config changes after
     * that are not seen.
     */
    private var maxSelectCount = configService.getConfigInt("lp_share_qa_limit_count", 5)

    fun createLayout(parent: ViewGroup): View {
        val inflater = LayoutInflater.from(parent.context)
        return inflater.inflate(
            R.layout.biz_item_chat_share, parent, false)
    }

    /**
     * The negative y offset lifts the centered toast 40dp above the middle of the screen.
     */
    fun createToast(context: Context, msg: String): Toast {
        val toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, -DisplayUtils.dpToPx(40f))
        toast.duration = toast.duration
        toast.setText(msg)
        return toast
    }

    override fun onBindChildViewHolder(
        parent: SectionItemViewDelegate.ViewHolder,
        item: LuiItem,
        section: LuiSection,
        index: Int,
        position: Int,
    ) {
        // Without a delegate the pool slot for this item class is recycled and the item is left
        // unbound.
        val delegate = getDelegateByPosition(
            item,
            index
        ) ?: run {
            logger.error(
                "onBindChildViewHolder skip, delegate not found, item=${item::class.java.name}, index=$index")
            parent.viewPool.recycleView(item.javaClass.hashCode())
            return
        }
        // Runs before view holders are created so ViewAware child delegates already know the list;
        // does nothing until onAttachedToView has been called.
        attachedRecyclerView?.let { (delegate as? ViewAware<RecyclerView>)?.onAttachedToView(it) }
        // Each child item view is wrapped in a selectable share container
        val view = parent.viewPool.getView(item.javaClass.hashCode()) {
            val viewHolder = delegate.onCreateViewHolder(
                parent.llRootView,
                getItemViewType(item, index)
            )
            ShareSectionViewHolder(createLayout(parent.llRootView)).apply {
                setTopMargin(item)
                setDelegate(viewHolder)
            }
        }
        if (view is ShareSectionViewHolder) {
            view.setSelectListener(section)
            view.onSelectedStateChangedListener = View.OnClickListener {
                if (section is ShareSection) {
                    // Deselecting always passes; selecting must stay within the configured limit
                    val count = if (section.selected) -1 else listComponent.selectCount + 1
                    if (count > maxSelectCount) {
                        // Cancelling the previous toast keeps repeated taps from queuing several
                        // messages.
                        currentToast?.cancel()
                        currentToast = createToast(parent.llRootView.context, "最多选择 $maxSelectCount 轮对话")
                        currentToast?.show()
                        return@OnClickListener
                    }
                    section.selected = !section.selected
                    view.setSelected(section.selected)

                    logger.info("${section.sectionId} selected: ${section.selected}")
                    // Every item of the section shows the same radio state, so each item's pooled
                    // view is refreshed; views that are not share containers are skipped.
                    section.getItems().forEach { item ->
                        (parent.viewPool.getView(item.javaClass.hashCode()) as? ShareSectionViewHolder)
                            ?.setSelectListener(section)
                    }
                }
            }
            // The child delegate binds into the nested holder, not the wrapper.
            delegate.onBindViewHolder(view.delegateViewHolder, item, position, null)
        } else {
            // Views that are not share containers are bound directly as plain view holders.
            delegate.onBindViewHolder(view as MultiTypeAdapter.ViewHolder, item, position, null)
        }
    }

    /**
     * Set by onAttachedToView and read in onBindChildViewHolder.
     */
    private var attachedRecyclerView: RecyclerView? = null
    override fun onAttachedToView(view: RecyclerView) {
        super.onAttachedToView(view)
        attachedRecyclerView = view
    }

    @MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext")
    class ShareSectionViewHolder(itemView: View) : MultiTypeAdapter.ViewHolder(itemView) {
        private var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag(
            "ShareSectionDelegate")

        /**
         * Must be set through setDelegate before binding; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var delegateViewHolder: MultiTypeAdapter.ViewHolder
        private val flSectionContainer: ViewGroup = itemView.findViewById(R.id.fl_section_container)
        private val flSectionMask: ViewGroup = itemView.findViewById(R.id.fl_section_mask)
        var onSelectedStateChangedListener: View.OnClickListener? = null
        private val ivRadioBtn: ImageView = itemView.findViewById(R.id.iv_radio_btn)
        fun setDelegate(delegateViewHolder: MultiTypeAdapter.ViewHolder) {
            this.delegateViewHolder = delegateViewHolder
            // Each call adds another child, so it is meant to run once per holder.
            flSectionContainer.addView(delegateViewHolder.itemView)
        }

        fun setSelectListener(section: LuiSection) {
            // The section must be a ShareSection, or this cast throws ClassCastException.
            setSelected((section as ShareSection).selected)
            ivRadioBtn.setOnClickListener {
                if (section is ShareSection) {
                    onSelectedStateChangedListener?.onClick(it)
                }
            }
            // Mask taps go through the radio button so both share one selection path.
            flSectionMask.setOnClickListener {
                ivRadioBtn.performClick()
            }
        }

        fun setSelected(selected: Boolean) {
            val iconId = if (selected) R.drawable.ic_share_selected else R.drawable.ic_share_unselect
            ivRadioBtn.setImageResource(iconId)
        }

        /**
         * Besides margins, sets radio visibility: HTML and creative items hide it but keep its
         * space; user text gets a 16dp top margin and think text 13dp; other types keep the
         * layout's margin.
         */
        fun setTopMargin(item: LuiItem) {
            if (item is HtmlItem) {
                ivRadioBtn.visibility = View.INVISIBLE

            }else  if(item is ChatListCreativeBaseItem){
                ivRadioBtn.visibility = View.INVISIBLE
            }else if (item is UserTextItem) {
                ivRadioBtn.visibility = View.VISIBLE
                (ivRadioBtn.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                    DisplayUtils.dpToPx(16f)
                ivRadioBtn.requestLayout()
            } else if (item is ThinkTextListItem) {
                ivRadioBtn.visibility = View.VISIBLE
                (ivRadioBtn.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                    DisplayUtils.dpToPx(13f)
                ivRadioBtn.requestLayout()
            } else {
                ivRadioBtn.visibility = View.VISIBLE
            }
        }
    }
}
