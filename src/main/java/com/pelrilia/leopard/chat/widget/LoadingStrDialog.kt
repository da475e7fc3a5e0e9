/*
 * A loading dialog that spins an image endlessly under a caption and cannot be dismissed by the
 * back key or by touching outside it. The caption comes from setLoadingStr and is applied in
 * initView, and mask decides in onCreateDialog whether the base dialog or a styled one with a show
 * listener is built. Both must be set before the dialog creates its view.
 */
package com.pelrilia.leopard.chat.widget

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.evdetra.account.ui.BaseDialog
import com.pelrilia.leopard.async.LoadingDialogShowListener

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class LoadingStrDialog : BaseDialog() {
    private lateinit var mIvLoading: ImageView
    private var mStr: String? = null
    /**
     * Read only in onCreateDialog, so changing it after the dialog has been created has no effect.
     */
    var mask: Boolean = false
        set(value) {
            field = value
        }
        get() {
            return field
        }

    override fun getLayout(): Int {
        return R.layout.biz_dialog_loading_str
    }

    override fun initView(view: View) {
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        mIvLoading = view.findViewById(R.id.iv_dialog_loading)
        // Pivots of 0.5 relative to the view turn the image about its own centre; repeatCount -1
        // makes it endless, and with a linear interpolator it turns at a steady 360 degrees per
        // 1000 ms.
        val rotateAnimation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        rotateAnimation.duration = 1000
        rotateAnimation.repeatCount = -1
        rotateAnimation.repeatMode = Animation.RESTART
        rotateAnimation.interpolator = LinearInterpolator()
        mIvLoading.startAnimation(rotateAnimation)
        // The caption is copied from mStr once, here, so a later setLoadingStr call does not
        // change a dialog already shown; a null value leaves the text empty.
        view.findViewById<TextView>(R.id.tv_dialog_loading_content).text = mStr
    }

    fun setLoadingStr(str: String?) {
        mStr = str
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With mask off the base class builds the dialog; with mask on a plain Dialog is built
        // with dialog_style and LoadingDialogShowListener.
        if (!mask) {
            return super.onCreateDialog(savedInstanceState)
        }
        val dialog = Dialog(mActivity!!, R.style.dialog_style)
        dialog.setOnShowListener(LoadingDialogShowListener())
        return dialog
    }

    companion object {
        /** Show listener of the masked dialog (LoadingDialogShowListener); nothing is done on show. */
        @JvmStatic
        fun onDialogShow(dialog: DialogInterface?) {
        }
    }
}
