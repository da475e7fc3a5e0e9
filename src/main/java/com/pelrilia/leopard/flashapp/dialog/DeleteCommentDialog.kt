/*
 * Builds and shows a confirmation dialog with a title, optional body text, an optional confirm
 * label and an optional callback. Builder or the companion show helper stores these values on the
 * dialog, and initView reads them, so they must be set before initView runs. initView also resizes
 * a spacer and the title's top margin depending on whether there is body text. It then attaches
 * debounced click listeners that are built around the dialog. The companion's onConfirmClick runs
 * the callback and then dismisses, while onCancelClick only dismisses.
 */
package com.pelrilia.leopard.flashApp.dialog

import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.extension.visible
import com.pelrilia.leopard.chat.reference.BaseDialog
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.dialog.callback.DeleteCommentClickListener
import com.pelrilia.leopard.dialog.callback.DeleteCommentConfirmClickListener

@MpaasClassInfo(
  BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
  ExportJarName = "api",
  Level = "product",
  Product = "默认业务"
)
class DeleteCommentDialog : BaseDialog() {
  private var title: String? = null
  private var content: String? = null
  private var confirmText: String? = null
  private lateinit var tvTitle: TextView
  private lateinit var tvContent: TextView
  private lateinit var viewSpace: View
  private lateinit var tvConfirm: TextView
  private lateinit var tvCancel: TextView
  private var onConfirm: (() -> Unit)? = null

  override fun getLayout(): Int {
    return R.layout.dialog_delete_comment
  }

  override fun initView(view: View) {

    tvTitle = view.findViewById(R.id.tv_dialog_title)
    tvContent = view.findViewById(R.id.tv_dialog_content)
    viewSpace = view.findViewById(R.id.view_dialog_space)
    tvConfirm = view.findViewById(R.id.tv_dialog_confirm)
    tvCancel = view.findViewById(R.id.tv_dialog_cancel)

    tvTitle.text = title

    // A null confirmText keeps whatever label the layout defines.
    confirmText?.let {
      tvConfirm.text = confirmText
    }

    content?.let {
      // The body view is made visible only when content is non-null; otherwise its visibility
      // stays as inflated.
      tvContent.visible()
      tvContent.text = content
    }

    // Spacing is tighter when there is body text: with null content the spacer is 27dp and the
    // title margin 28dp, otherwise both are 16dp.
    viewSpace.layoutParams.height =
      if (content == null) DisplayUtils.dpToPx(27f) else DisplayUtils.dpToPx(16f)
    (tvTitle.layoutParams as LinearLayout.LayoutParams).apply {
      topMargin = if (content == null) DisplayUtils.dpToPx(28f) else DisplayUtils.dpToPx(16f)
      // Assigning layoutParams back makes the view apply the changed margin.
      tvTitle.layoutParams = this
    }

    tvConfirm.setOnClickListenerWithDebounce(DeleteCommentClickListener(this))
    tvCancel.setOnClickListenerWithDebounce(DeleteCommentConfirmClickListener(this))

  }

  companion object {

    @JvmStatic
    fun onConfirmClick(dialog: DeleteCommentDialog, view: View) {
      // The callback, if set, runs before the dialog is dismissed.
      dialog.onConfirm?.let {
        it()
      }
      dialog.dismiss()
    }

    @JvmStatic
    fun onCancelClick(dialog: DeleteCommentDialog, view: View) {
      dialog.dismiss()
    }

    fun builder(): Builder {
      return Builder()
    }

    fun show(
      activity: FragmentActivity,
      title: String?,
      content: String? = null,
      confirmText: String? = null,
      onConfirm: (() -> Unit)? = null
    ): DeleteCommentDialog {
      // Builds and shows in one call and returns the dialog so the caller can keep a reference.
      val dialog = builder()
          .setTitle(title)
          .setContent(content)
          .setConfirmText(confirmText)
          .setOnConfirm(onConfirm)
          .build()
      dialog.show(activity)
      return dialog
    }

  }

  class Builder {
    /**
     * Each Builder owns one dialog, and the setters write straight into it. build returns that
     * same instance every time, so setter calls after build still change the built dialog.
     */
    private var dialog: DeleteCommentDialog

    init {
      dialog = DeleteCommentDialog()
    }

    fun setTitle(title: String?): Builder {
      dialog.title = title
      return this
    }

    fun setContent(content: String?): Builder {
      dialog.content = content
      return this
    }

    fun setConfirmText(confirmText: String?): Builder {
      dialog.confirmText = confirmText
      return this
    }

    fun setOnConfirm(onConfirm: (() -> Unit)?): Builder {
      dialog.onConfirm = onConfirm
      return this
    }


    fun build(): DeleteCommentDialog {
      return dialog
    }
  }
}
