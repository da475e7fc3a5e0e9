package com.pelrilia.aijk.android.ijkbiz.api.util

import android.graphics.Rect
import android.view.ViewGroup
import android.widget.FrameLayout
import com.alipay.mobile.beehive.lottie.AnimationInitCallback
import com.alipay.mobile.beehive.lottie.BeeLottiePlayer
import com.alipay.mobile.beehive.lottie.BeeLottiePlayerBuilder

/**
 * Loads the lottie at [assetsPath] (inside the app's assets) into a player that fills this
 * layout; [onSuccess] gets the player once the animation is set, [onFail] is called otherwise.
 */
fun FrameLayout.loadLottieFromAssets(assetsPath: String, onSuccess: (BeeLottiePlayer) -> Unit, onFail: () -> Unit) {
    val builder = BeeLottiePlayerBuilder().setContext(context).setAssetsAnimationPath(assetsPath)
        .setAnimationFileLocalType(BeeLottiePlayerBuilder.FILE_LOCAL_TYPE_ASSETS)
    val player = builder.build()
    removeAllViews()
    addView(player, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    builder.setAnimationInitCallback(object : AnimationInitCallback() {
        override fun onSuccess(downgrade: Boolean, rect: Rect?) = if (downgrade) onFail() else onSuccess(player)
        override fun onFail(code: Int, msg: String?) = onFail()
    })
    builder.initLottieAnimationAsync()
}
