/*
 * Base class for dialog fragments: subclasses give a layout id, fill the inflated view in initView
 * and may adjust the window in resetWindowAttribute. Callers pass a FragmentActivity to
 * show(activity), which stores it in mActivity and adds the fragment to that activity's fragment
 * manager. onViewCreated dismisses any instance whose mActivity is unset, such as one the fragment
 * manager recreated, because the field is not saved. Both listeners are cleared on dismiss, mView
 * in onDestroyView and mActivity in onDestroy.
 */
package com.pelrilia.leopard.chat.reference

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentActivity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Product = "默认业务", Level = "product")
abstract class BaseDialog : DialogFragment() {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("BaseDialog")
    /**
     * Set only through show(activity); while it is null, show() does nothing and onViewCreated
     * dismisses the dialog.
     */
    var mActivity: FragmentActivity? = null
    var mView: View? = null
    /**
     * Cleared in onDismiss, so it must be set again before showing the same instance another time.
     */
    var onAgreeListener: OnAgreeListener? = null
    /**
     * dialog消失监听
     */
    private var onDismissListener: DialogInterface.OnDismissListener? = null

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Product = "默认业务", Level = "product")
    interface OnAgreeListener {
        fun onAgree()
        fun onDisAgree()
    }

    abstract fun getLayout(): Int

    /**
     * Called after the width is set to match parent, the height to wrap content and the gravity to
     * center, so an override can replace these defaults.
     */
    open fun resetWindowAttribute(window: Window) {

    }

    abstract fun initView(view: View)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Window setup is skipped while dialog is null, for example when the fragment is not shown
        // as a dialog.
        dialog?.let {
            it.window!!.apply {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setGravity(Gravity.CENTER)
                resetWindowAttribute(this)
            }
        }
        mView = inflater.inflate(getLayout(), container, false)
        logger.info("onCreateView")
        return mView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        logger.info("onCreate")
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is created, which happens after onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, getStyle())
    }

    private fun getStyle(): Int {
        return R.style.dialog_style
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Exceptions from the superclass are logged and not rethrown.
        try {
            super.onActivityCreated(savedInstanceState)
        } catch (e: Exception) {
            logger.error("onActivityCreated error $this", e)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logger.info("onViewCreated start")
        try {
            // initView runs only when show(activity) supplied an activity.
            if (mActivity == null) {
                logger.info("mActivity is null")
                dismissAllowingStateLoss()
                return
            }
            initView(view)
            logger.info("onViewCreated")
        } catch (e: Exception) {
            // Dismisses instead of leaving a partly built view on screen.
            logger.error("onViewCreated error", e)
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        logger.info("onDestroyView")
        mView = null
    }

    override fun onDestroy() {
        super.onDestroy()
        logger.info("onDestroy")
        mActivity = null
    }

    /**
     * 设置dimAmount
     */
    fun setDimAmount(dimAmount: Float) {
        logger.info("setDimAmount")
        val window = dialog?.window
        // From Q on, the window sets the dim directly; older versions need FLAG_DIM_BEHIND and the
        // changed attributes written back, e.g. 0.5f darkens what lies behind by half.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window?.setDimAmount(dimAmount)
        } else if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            val lp: WindowManager.LayoutParams = window.attributes
            lp.dimAmount = dimAmount
            window.attributes = lp
        }
    }

    /**
     * 设置欲盖背景色
     */
    fun setDimColor(color: Int) {
        logger.info("setDimColor")
        // No effect while dialog is null, for example before the fragment has created it.
        dialog?.window?.apply {
            // 设置背景对话框背景
            setBackgroundDrawable(ColorDrawable(color))
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        logger.info("onDismiss")
        // The listener is called at most once per set, since it is cleared right after.
        if (onDismissListener != null) {
            logger.info("onDismissListener")
            onDismissListener!!.onDismiss(dialog)
        }
        onDismissListener = null
        onAgreeListener = null
    }

    fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener?) {
        logger.info("setOnDismissListener")
        this.onDismissListener = onDismissListener
    }

    fun show(activity: FragmentActivity) {
        mActivity = activity
        show()
    }

    fun show() {
        logger.info("show")
        val activity = mActivity
        if (activity != null) {
            try {
                if (!activity.isFinishing && !activity.isDestroyed) {
                    // Adding an already added fragment again would fail, so the call is skipped.
                    if (isAdded) {
                        logger.info("fragment already added, skip show")
                        return
                    }
                    // The tag includes hashCode, so each instance gets its own tag.
                    super.show(activity.supportFragmentManager, "BaseDialog${hashCode()}")
                    return
                }
                logger.info("activity isFinishing or isDestroyed")
            } catch (e: Exception) {
                // Errors such as committing after the activity saved its state are logged and the
                // dialog is not shown.
                logger.error("show error", e)
            }
        }
    }
}
