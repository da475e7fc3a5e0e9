/*
 * Builds the two animated MarsPlayView instances used on the lens detail screen: a full-width
 * skeleton animation and a small voice-playing indicator. Each factory first picks a light or dark
 * animation source from the current UI mode, then configures a MarsNativeBuilder and wraps it in a
 * MarsPlayView with fixed layout params. The caller's PlayCallback is passed through unchanged.
 */
package com.pelrilia.leopard.lensdetail.util

import android.content.Context
import android.graphics.BitmapFactory
import android.view.ViewGroup
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.mars.player.MarsNativeBuilder
import com.alipay.mobile.mars.player.MarsNativePlayer
import com.pelrilia.android.phone.lifeassistant.product_lensdetail.biz.R
import com.pelrilia.leopard.chat.widget.MarsPlayView
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.lensdetail.uiMode.ApplicationUiMode
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
object MarsViewManager {
    /**
     * Fetched once when the object is first accessed and shared by both factories.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("MarsViewManager")

    private val PAUSE_ICON_PLACEHOLDER_URL =
        "https://cdn.example/lens/pause_icon_placeholder"

    private val SKIELETON_MARS_URL =
        "https://cdn.example/lens/skeleton"
    private val SKIELETON_MARS_PLACEHOLDER_URL =
        "https://cdn.example/lens/skeleton_placeholder"

    private const val SKIELETON_MARS_LIGHT_URL =
        "https://cdn.example/lens/skeleton_light"

    private const val SKIELETON_MARS_LIGHT_PLACEHOLDER_URL =
        "https://cdn.example/lens/skeleton_light_placeholder"

    fun createSkeletonMarsView(
        context: Context,
        call: MarsNativePlayer.PlayCallback,
    ): MarsPlayView {
        // The light/dark URL pair is chosen together, so the animation and its placeholder always
        // match the same mode.
        val (skeletonMarsUrl ,skeletonMarsPlaceholderUrl) = if (ApplicationUiMode.uiModeIsLight()){
            logger.debug("MarsViewManager 设置浅色模式")
           SKIELETON_MARS_LIGHT_URL to SKIELETON_MARS_LIGHT_PLACEHOLDER_URL
        } else{
            logger.debug("MarsViewManager 设置深色模式")
            SKIELETON_MARS_URL to SKIELETON_MARS_PLACEHOLDER_URL
        }
        val builder =
            MarsNativeBuilder("leopard", skeletonMarsUrl).apply {

                // A remote placeholder URL is used here, whereas the voice view below uses a
                // bundled drawable bitmap instead.
                placeHolderUrl = skeletonMarsPlaceholderUrl
                repeatCount = -1
                showPlaceHolderFirst = false
            }
        return MarsPlayView(context, MarsPlayView.MarsPlayViewBuilder().apply {
            marsNativeBuilder = builder
            // The height goes through Int.dp(), which rounds value*density; at density 3, 375
            // becomes 1125 px.
            LayoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 375.dp())
            replay = true
        }, call)
    }


    fun createVoicePlayingMarsView(
        context: Context,
        call: MarsNativePlayer.PlayCallback,
    ): MarsPlayView {
        // This mode check reads AppCompatDelegate, while the skeleton view reads
        // ApplicationUiMode, so the two factories consult different sources.
        val voicePlayingUrl =  if (AppCompatDelegate.getUiMode() == UiMode.LIGHT)  "assets://mars_playing_audio_light" else    "assets://mars_playing_audio"
        val builder =
            MarsNativeBuilder("leopard", voicePlayingUrl).apply {
                // Decodes the drawable synchronously on each call, so every view gets its own
                // placeholder bitmap.
                placeHolderBitmap =
                    BitmapFactory.decodeResource(context.resources, R.drawable.icon_play_voice_placeholder)
                repeatCount = -1
                showPlaceHolderFirst = false

            }
        return MarsPlayView(
            context,
            MarsPlayView.MarsPlayViewBuilder().apply {
                marsNativeBuilder = builder
                // A 24dp square; at density 2.5 this is (24*2.5+0.5).toInt() = 60 px per side.
                LayoutParams = ViewGroup.LayoutParams(24.dp(), 24.dp())
                replay = true
            },
            call
        )
    }
}
