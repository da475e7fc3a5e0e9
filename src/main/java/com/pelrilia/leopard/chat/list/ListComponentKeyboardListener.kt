/*
 * Keeps the chat list's height and last item in step with the soft keyboard. In auto-resize mode
 * the callbacks only record keyboard visibility and schedule an auto-resize sync. Otherwise they
 * resize the list directly through setViewHeight, based on whether it follows the bottom, the
 * keyboard height and input panel offsets. onKeyboardWindowInsetsState raises keyboardHeight to
 * the tallest height seen, which onKeyboardProgress compares against, and it runs a scroll that
 * was deferred until the keyboard closes. The companion holds the bodies of the two posted scroll
 * tasks.
 */
package com.pelrilia.leopard.chat.list

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.ui.delegate.SectionItemViewDelegate
import com.pelrilia.leopard.chat.input.KeyboardWatcher
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.chat.input.inputPanelAllHeight
import com.pelrilia.leopard.chat.input.inputPanelFocused
import com.pelrilia.leopard.chat.list.task.AfterSendScrollBottomRunnable
import com.pelrilia.leopard.chat.list.task.ScrollListToBottomRunnable

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Product = "默认业务", Level = "product")
class ListComponentKeyboardListener(private val listComponent: ListComponent) :
    KeyboardWatcher.KeyboardStateListener {
    /**
     * Left empty, because height changes come from the progress, insets, opened and closed
     * callbacks.
     */
    override fun onKeyboardStateChanged(isClose: Boolean) {
    }

    override fun onKeyboardProgress(visible: Boolean, height: Int, progress: Float, isUserClose: Boolean) {
        if (listComponent.mainChatListAutoResizeEnabled) {
            // Progress reported while the insets say the keyboard is hidden is ignored, and
            // isKeyboardShown stays as the insets set it.
            if (!listComponent.keyboardInsetsVisible) {
                return
            }
            // A progress of -1 counts as not shown, even when visible is true.
            listComponent.isKeyboardShown = visible && progress != -1.0f
            listComponent.scheduleAutoResizeSync()
            return
        }
        listComponent.isKeyboardShown = visible && progress != -1.0f
        // Progress in (0, 2] takes this branch. Progress of 0 or less, above 2, or -1 takes the
        // else branch below.
        if (progress > 0.0f && progress <= 2.0f) {
            // When not following the bottom, an attached but unfocused panel falls through to the
            // last-item handling below. Otherwise the list goes back to its initial height.
            if (!listComponent.isScrollToBottom) {
                listComponent.logger.info("isScrollToBottom:false")
                if (listComponent.inputPanelControl == null
                    || listComponent.inputPanelControl?.inputPanelFocused != false) {
                    listComponent.setViewHeight(listComponent.listBlockInitHeight)
                    return
                }
                listComponent.logger
                    .info("inputPanelControl getInputPanelFocused false 2")
            } else {
                // This is the height left above the keyboard and the moved panel. For example, a
                // list of 1800, a keyboard of 700 and a panel move of 100 give 1000, and the main
                // chat scene adds 62dp to that.
                var uSDistToBottom = (listComponent.listBlockHeight - height) -
                    listComponent.inputPanelMoveHeight
                if (listComponent.scene == ComponentScene.SCENE_MAIN_CHAT.scene) {
                    uSDistToBottom += DisplayUtils.dpToPx(62.0f)
                }
                // With an attached but unfocused panel, the panel's full height is added to the
                // remaining height.
                if (listComponent.inputPanelControl != null
                    && listComponent.inputPanelControl?.inputPanelFocused == false) {
                    listComponent.logger
                        .info("inputPanelControl getInputPanelFocused false 1")
                    listComponent.setViewHeight(
                        uSDistToBottom + listComponent.inputPanelControl!!.inputPanelAllHeight)
                } else {
                    listComponent.setViewHeight(uSDistToBottom)
                }
            }
        } else {
            // keyboardHeight is only ever raised in onKeyboardWindowInsetsState, so this matches a
            // report at the tallest height seen.
            if (listComponent.keyboardHeight == height) {
                if (!listComponent.isScrollToBottom) {
                    listComponent.logger
                        .info("isScrollToBottom:false, listblockinitheight, "
                            + listComponent.listBlockInitHeight + ", listblockheight, "
                            + listComponent.listBlockHeight)
                    listComponent.setViewHeight(listComponent.listBlockInitHeight)
                    return
                }
                listComponent.setViewHeight(
                    (listComponent.listBlockHeight - height) -
                        listComponent.inputPanelMoveHeight)
            }
            // When not following the bottom, the arrow sits 12dp above the keyboard and the list
            // returns to its initial height. The last-item handling is skipped.
            if (!listComponent.isScrollToBottom) {
                listComponent.logger.info("isScrollToBottom:false")
                listComponent.arrowMarginBottomHeight = height + DisplayUtils.dpToPx(12.0f)
                listComponent.setViewHeight(listComponent.listBlockInitHeight)
                return
            }
        }
        // This is reached when following the bottom, or mid-animation with an unfocused panel. It
        // targets the last adapter position. A holder that is not laid out comes back null, and
        // that case is only logged.
        val listSize = listComponent.recyclerView!!.adapter!!.itemCount - 1
        val viewHolder: RecyclerView.ViewHolder? = listComponent.recyclerView!!
            .findViewHolderForAdapterPosition(listSize)
        if (viewHolder == null) {
            listComponent.logger.warn("viewHolder is null,position " + listSize)
        } else if (!listComponent.isKeyboardShown) {
            listComponent.logger
                .warn("isKeyboardShown " + listComponent.isKeyboardShown)
            if (viewHolder is SectionItemViewDelegate.ViewHolder) {
                val holder = viewHolder
                // Let the last item fill the list again
                holder.setHeight(-1)
            }
        } else if (viewHolder is SectionItemViewDelegate.ViewHolder) {
            val holder = viewHolder
            // The last item is shrunk and pinned only if its content is at least as tall as the
            // space above the keyboard. For example, content of 1200 against 1800 - 700 = 1100
            // qualifies.
            if (holder.getContentHeight() >= listComponent.listBlockHeight - height) {
                // Shrink the last item to its content and keep its end in view
                holder.setHeight(-2)
                // With the at-bottom switch on, the item is re-pinned only if the list is already
                // at its bottom.
                if (ConfigHelper.isAtBottomLayoutManagerSwitch() && !listComponent.recyclerView!!
                        .isAtBottom()) {
                    return
                }
                (listComponent.recyclerView!!
                    .layoutManager as LinearLayoutManager).scrollToPositionWithOffset(listSize,
                    -(holder.getContentHeight()
                        + DisplayUtils.dpToPx(12.0f)))
            }
        }
    }

    override fun onKeyboardWindowInsetsState(isShow: Boolean, height: Int, params: HashMap<String, Any>?) {
        // keyboardHeight only grows, while currentKeyboardHeight follows every report.
        if (height > listComponent.keyboardHeight) {
            listComponent.keyboardHeight = height
        }
        listComponent.currentKeyboardHeight = height
        if (listComponent.mainChatListAutoResizeEnabled) {
            listComponent.keyboardInsetsVisible = isShow
            listComponent.isKeyboardShown = isShow
            listComponent.scheduleAutoResizeSync()
        }
        // A scroll flagged to wait for the keyboard to close is posted 150 ms after a hidden
        // report. The flag is cleared first, so a second hidden report does not post it again.
        if (!isShow && listComponent.pendingScrollAfterKeyboardClose) {
            listComponent.pendingScrollAfterKeyboardClose = false
            val view: View? = listComponent.recyclerView
            if (view != null) {
                view.postDelayed(AfterSendScrollBottomRunnable(listComponent), 150L)
            }
        }
    }

    override fun onKeyboardClosed(rectTop: Int, rectBottom: Int, params: HashMap<String, Any>?) {
        if (listComponent.mainChatListAutoResizeEnabled) {
            listComponent.keyboardInsetsVisible = false
            listComponent.isKeyboardShown = false
            listComponent.scheduleAutoResizeSync()
            return
        }
        // Outside auto-resize, closing the keyboard restores the full list height. With no panel
        // offset, that height is also stored as pureListBlockHeight.
        listComponent.setViewHeight(listComponent.listBlockHeight)
        if (listComponent.inputPanelMoveHeight == 0 && listComponent.listBlockHeight > 0) {
            listComponent.pureListBlockHeight = listComponent.listBlockHeight
        }
        // Unlike onKeyboardProgress, this checks for the list and its adapter before it touches
        // the last item.
        if (listComponent.recyclerView != null
            && listComponent.recyclerView?.adapter != null) {
            val position = listComponent.recyclerView!!.adapter!!.itemCount - 1
            val viewHolder: RecyclerView.ViewHolder? = listComponent.recyclerView!!
                .findViewHolderForAdapterPosition(position)
            if (viewHolder is SectionItemViewDelegate.ViewHolder) {
                val holder = viewHolder
                holder.setHeight(-1)
            }
        }
    }

    override fun onKeyboardOpened(rectTop: Int, rectBottom: Int, params: HashMap<String, Any>?) {
        if (listComponent.mainChatListAutoResizeEnabled) {
            listComponent.keyboardInsetsVisible = true
            listComponent.isKeyboardShown = true
            listComponent.scheduleAutoResizeSync()
        } else if (listComponent.isScrollToBottom) {
            listComponent.setViewHeight((rectBottom - rectTop) - listComponent.listBlockOtherViewHeight)
            val view: View? = listComponent.recyclerView
            if (view != null) {
                view.post(ScrollListToBottomRunnable(listComponent))
            }
        }
    }

    companion object {
        // Bodies of the two posted scrolls (the chat/list/task pieces run them).
        @JvmStatic fun afterSendScrollBottom(listComponent: ListComponent) = listComponent.afterSendMsgRvScrollBottom()

        @JvmStatic fun scrollListToBottom(listComponent: ListComponent) {
            val recyclerView = listComponent.recyclerView
            if (recyclerView != null) {
                recyclerView.smoothScrollToBottom(true)
            }
        }
    }
}
