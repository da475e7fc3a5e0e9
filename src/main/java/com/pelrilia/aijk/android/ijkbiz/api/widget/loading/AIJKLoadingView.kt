/*
 * A FrameLayout loading indicator made of a Lottie animation taken from assets and a title text.
 * init inflates the layout and looks up both child views. Each attach starts loading the
 * animation, keeps the player it is given, and hides the view. showLoading and endLoading switch
 * visibility and play or stop the player. Until the player arrives, they only change visibility.
 */
package com.pelrilia.aijk.android.ijkbiz.api.widget.loading

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import com.alipay.mobile.beehive.lottie.BeeLottiePlayer
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.aijk.android.ijkbiz.api.R
import com.pelrilia.aijk.android.ijkbiz.api.util.errorLog
import com.pelrilia.aijk.android.ijkbiz.api.util.loadLottieFromAssets

@MpaasClassInfo(BundleName = "com-pelrilia-aijk-android-ijkbiz", Level = "product", ExportJarName = "unknown", Product = ":com-pelrilia-aijk-android-ijkbiz")
class AIJKLoadingView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) : FrameLayout(context, attr) {
    private var beeLottiePlayer: BeeLottiePlayer? = null
    private val mText: TextView
    private val mLottieLayout: FrameLayout

    init {
        // attachToRoot is true, so the inflated views become children of this view and
        // findViewById can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_loading, this, true)
        mText = findViewById(R.id.tv_title)
        mLottieLayout = findViewById(R.id.share_loading_lottie_container)
    }

    /**
     * 加载 lottie 布局
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Loading runs on every attach. On failure it is only logged and beeLottiePlayer stays as
        // it was, possibly null.
        mLottieLayout.loadLottieFromAssets(
            LOTTIE_URL,
            { beeLottiePlayer ->
                this.beeLottiePlayer = beeLottiePlayer
            },
            {
                errorLog(TAG, "loadLottieFromAssets fail")
            }
        )
        // The view stays hidden after each attach until showLoading is called.
        visibility = GONE
    }

    /**
     * 直接停止，隐藏loading布局
     */
    fun endLoading() {
        this.visibility = GONE
        beeLottiePlayer?.stop()
    }

    fun setText(content: String) {
        mText.text = content
    }

    fun showLoading() {
        this.visibility = VISIBLE
        beeLottiePlayer?.play()
    }

    companion object {
        const val TAG = "AIJKLoadingView"
        /**
         * The path is relative to the app's assets folder.
         */
        const val LOTTIE_URL = "lottie/common_share_loading.json"
    }
}
