/*
 * Shows the placeholder input bar at the bottom of the comment area and, when it is tapped, asks
 * the surrounding component context to open the real comment input. onViewCreated looks up the
 * panel inside the inflated layout and attaches a click listener built around this component. The
 * static onInputClicked entry then clears the held text and requests the input through
 * CommentInputService.
 */
package com.pelrilia.leopard.flashApp.fragment.square.comment.input

import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.comment.InputPlaceHolderClickListener
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.flashApp.fragment.square.comment.CommentInputService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.view.ShapeRelativeLayout

/**
 * 评论区的占位输入框：点击后拉起评论输入组件
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class InputPlaceHolderComponent : UIComponent() {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("CommentInputPanelComponent")

    /**
     * Stays null until onViewCreated runs, and stays null if the layout has no view with that id;
     * in that case the safe call below attaches no listener.
     */
    var inputPanel: ShapeRelativeLayout? = null

    private var inputText: String? = null

    override fun layoutResource(): Int {
        return R.layout.biz_drawer_bottom_layout
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        logger.info("onViewCreated")

        inputPanel = view.findViewById(R.id.sr_comment_inputpanel)
        inputPanel?.setOnClickListenerWithDebounce(InputPlaceHolderClickListener(this))
    }

    companion object {

        /**
         * Receives the component explicitly, so a listener can hold it and call in from outside;
         * the clicked view is not read.
         */
        fun onInputClicked(
            inputPlaceHolderComponent: InputPlaceHolderComponent,
            @Suppress("UNUSED_PARAMETER") view: View
        ) {
            inputPlaceHolderComponent.resetInput()
        }
    }

    /**
     * Clears any held text before asking for the input, so each tap starts from empty text.
     */
    private fun resetInput() {
        inputText = null
        showCommentInput()
    }

    private fun showCommentInput() {
        // If no CommentInputService is registered in the context, the safe call makes the tap do
        // nothing; both arguments are passed as null.
        componentContext.findService(CommentInputService::class)?.onShow(null, null)
    }
}
