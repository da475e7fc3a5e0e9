/*
 * Hosts a LensDetailFragment inside a FrameLayout and forwards calls to it. Each attach to a
 * window builds a new fragment and commits it into this view's id through the activity's fragment
 * manager, and detach drops it. Params, request data and the action callback are kept in fields so
 * that each new fragment receives them. Fun-fact items and the scroll and loading queries reach
 * only the fragment present at the time of the call.
 */
package com.pelrilia.leopard.lensdetail.widget

import android.content.Context
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction
import android.util.AttributeSet
import android.widget.FrameLayout

import com.alibaba.fastjson.JSONObject
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.lensdetail.page.callback.LensActionDetailCallback
import com.pelrilia.leopard.lensdetail.ui.LensDetailFragment
import com.pelrilia.leopard.spi.api.ServiceLoader

import java.util.HashMap

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
class LensDetailViewContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(
    context, attrs, defStyleAttr
) {
    /**
     * Set as the fragment's arguments in addFragment, so it must be assigned before attach to
     * reach a new fragment.
     */
    var mParams: Bundle? = null
    /**
     * Null before the first attach and after detach or onDestroy. While it is null, the query
     * methods return null.
     */
    private var mFragment: LensDetailFragment? = null
    // Kept so every fragment built in addFragment receives it
    var mCallback: LensActionDetailCallback? = null
    /**
     * Latest value from updateParams; neither detach nor onDestroy clears it.
     */
    private var requestData: JSONObject? = null

    private val logger = (ServiceLoader.findGlobalService(Logger::class) as Logger).tag("LensDetailViewContainer")

    /**
     * Builds a new fragment on every attach and then commits it, replacing any earlier one.
     */
    override fun onAttachedToWindow() {
        logger.info("onAttachedToWindow")
        super.onAttachedToWindow()
        initFragment()
        addFragment()
    }

    /**
     * Removes child views and drops the reference only when a fragment is held, so the next attach
     * starts from a new fragment.
     */
    override fun onDetachedFromWindow() {
        logger.info("onDetachedFromWindow mFragment not null = " + (mFragment != null))
        if (mFragment != null) {
            removeAllViews()
            mFragment = null
        }
        super.onDetachedFromWindow()
    }

    fun addFragment() {
        logger.info("addFragment")
        if (mFragment == null) initFragment()

        // Requires the view's context to be a FragmentActivity; any other context fails this cast.
        val fragmentManager: FragmentManager = (getContext() as FragmentActivity).supportFragmentManager
        mFragment?.arguments = mParams
        val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        // This view's id names the container the fragment goes into. commit() is scheduled rather
        // than run at once, so the calls below reach the fragment object before it is attached.
        fragmentTransaction.replace(id, mFragment!!).commit()

        // Replays data sent by updateParams to this fragment, and keeps it for fragments built on
        // later attaches.
        if (requestData != null) {
            logger.info("addFragment updateParams " + (mFragment == null) + " " + requestData + " " )
            mFragment?.updateParams(requestData!!)
        }

        if (mCallback != null) {
            mFragment?.updateActionCallback(mCallback!!)
        }
    }

    /**
     * Each query returns null when no fragment is held, so callers must treat null apart from
     * false.
     */
    fun canScrollDown(): Boolean? {
        return mFragment?.canScrollDown()
    }

    fun canScrollUp(): Boolean? {
        return mFragment?.canScrollUp()
    }

    fun initFragment() {
        logger.info("initFragment")
        mFragment = LensDetailFragment()
    }

    fun isLoading(): Boolean? {
        return mFragment?.isLoading()
    }

    /**
     * Calls the fragment's onDestroy directly but keeps the reference, unlike onDestroy below,
     * which also clears it.
     */
    fun onBack(params: Map<String, String>) {
        logger.error("onBack")
        mFragment?.onDestroy()
    }

    fun onDestroy(params: Map<String, String>) {
        logger.error("onDestroy")
        mFragment?.onDestroy()
        mFragment = null
    }

    /**
     * Forwarded at once when a fragment exists; otherwise it waits in mCallback for addFragment.
     */
    fun updateActionCallback(callback: LensActionDetailCallback) {
        mCallback = callback
        mFragment?.updateActionCallback(callback)
    }

    /**
     * Unlike params and the callback, the item is not stored, so it is lost when no fragment
     * exists.
     */
    fun updateFunFuctItem(item: EmeraldEyesFunFactItem, params: HashMap<String, String>?) {
        logger.error("updateFunFuctItem")
        mFragment?.updateFunFuctItem(item, params)
    }

    /**
     * Stored before forwarding, so the value is kept even when no fragment exists yet.
     */
    fun updateParams(value: JSONObject) {
        logger.info("updateParams ${mFragment == null} $value ")
        requestData = value
        mFragment?.updateParams(value)
    }
}
