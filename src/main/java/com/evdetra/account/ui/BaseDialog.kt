/*
 * An abstract dialog fragment: subclasses supply a layout resource through getLayout() and bind
 * its views in initView(). Callers pass a FragmentActivity to show(activity), which stores it and
 * adds the fragment to that activity's support fragment manager. The dialog is built with a fixed
 * style, then sized full-width and centered before the layout is inflated. When it is dismissed,
 * the optional dismiss listener is called and then both listeners are cleared.
 */
package com.evdetra.account.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentActivity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import com.ali.user.mobile.log.SmartAssistantUserLog
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.android.phone.lifeassistant.leopardaccount.biz.R

@MpaasClassInfo(
  BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount",
  ExportJarName = "api",
  Level = "product",
  Product = "登录"
)
abstract class BaseDialog : DialogFragment() {

  private val TAG = "LP_BaseDialog"
  var mActivity: FragmentActivity? = null
  var mView: View? = null
  var onAgreeListener: OnAgreeListener? = null
  private var onDismissListener: DialogInterface.OnDismissListener? = null

  @MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount",
    ExportJarName = "api",
    Level = "product",
    Product = "登录"
  )
  interface OnAgreeListener {
    fun onAgree()
    fun onDisAgree()
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    SmartAssistantUserLog.d(TAG, "onCreateDialog")
    // Prefers the activity stored by show(activity) and falls back to getActivity() only when none
    // was stored; if both are null, the !! below throws a NullPointerException.
    var activity = mActivity
    if (activity == null) {
      SmartAssistantUserLog.e(TAG, "mActivity is null")
      activity = getActivity()
    }
    if (activity == null) {
      SmartAssistantUserLog.e(TAG, "tActivity is null")
    }
    return Dialog(activity!!, getStyle()).apply {
      setOnShowListener {
        SmartAssistantUserLog.d(TAG, "onShow")
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Window sizing runs before inflation, and resetWindowAttribute is called last, so a subclass
    // can override the width, height and gravity set here.
    dialog?.run {
      window!!.apply {
        setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setGravity(Gravity.CENTER)
        resetWindowAttribute(this)
      }
    }
    mView = inflater.inflate(getLayout(), container, false)
    SmartAssistantUserLog.d(TAG, "onCreateView")
    return mView
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initView(view)
    SmartAssistantUserLog.d(TAG, "onViewCreated")
  }

  override fun onDestroyView() {
    super.onDestroyView()
    SmartAssistantUserLog.d(TAG, "onDestroyView")
    // Drops the reference to the destroyed view; mView is set again on the next onCreateView.
    mView = null
  }

  override fun onDestroy() {
    super.onDestroy()
    SmartAssistantUserLog.d(TAG, "onDestroy")
    mActivity?.apply {
      mActivity = null
    }
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    SmartAssistantUserLog.d(TAG, "onDismiss")
    if (onDismissListener != null) {
      SmartAssistantUserLog.d(TAG, "onDismissListener")
      onDismissListener?.onDismiss(dialog)
    }
    // Both listeners are cleared after each dismissal, so they must be set again before the dialog
    // is shown a second time.
    onDismissListener = null
    onAgreeListener = null
  }

  open fun resetWindowAttribute(window: Window){}

  private fun getStyle(): Int{
    return R.style.dialog_style
  }

  abstract fun getLayout(): Int

  abstract fun initView(v: View)

  override fun dismiss() {
    try {
      // Uses the state-loss variant so dismissing after the activity has saved its state does not
      // throw; any other error is logged, not rethrown.
      super.dismissAllowingStateLoss()
    } catch (e: Throwable) {
      SmartAssistantUserLog.e(TAG, "dismiss error", e)
    }
  }

  fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener?) {
    SmartAssistantUserLog.d(TAG, "setOnDismissListener")
    this.onDismissListener = onDismissListener
  }

  fun show(activity: FragmentActivity) {
    this.mActivity = activity
    show()
  }

  private fun show() {
    SmartAssistantUserLog.d(TAG, "show")
    mActivity?.apply {
      try {
        // Calls DialogFragment.show; the hash code in the tag gives each instance its own tag in
        // the fragment manager.
        super.show(supportFragmentManager, "BaseDialog${this@BaseDialog.hashCode()}")
      } catch (e: Exception) {
        SmartAssistantUserLog.e(TAG, "show error", e)
      }
    }
  }
}
