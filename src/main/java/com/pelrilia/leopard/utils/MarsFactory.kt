package com.pelrilia.leopard.utils

import android.content.Context

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.mars.player.MarsNativeBuilder
import com.alipay.mobile.mars.player.MarsNativePlayer
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object MarsFactory {
    /**
     * Resolved once, when the object is first used, through the global ServiceLoader, and tagged
     * so entries from every method here share one source name.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("MarsFactory")

    const val MARS_VOICE_LOADING = "CHAT_VOICE_LOADING"

    /**
     * Starts false; checkMarsInit sets it to true on its first call and every later call returns
     * at once, so the flag only ever moves from false to true.
     */
    var hasMarsInit = false
    fun checkMarsInit() {
        if (hasMarsInit) {
            return
        }
        hasMarsInit = true
    }

    fun createVoiceMars(
        context: Context,
        isLandscape: Boolean,
        call: MarsNativePlayer.PlayCallback
    ): MarsNativeBuilder {
        val marsUri = if (ConfigHelper.isAsrListenerMarsUseNative()) {
            createVoiceMarsByAssets(isLandscape)
        } else {
            createVoiceMarsByUrl(isLandscape)
        }
        // Every builder in this object passes "leopard" as its first argument; only the second
        // argument, the animation URI, varies.
        val builder = MarsNativeBuilder("leopard", marsUri)

        // -1 is also used by the lens, square, mic, live-call, quote and no-stream builders, while
        // the entry animations use 0 and the pre-call builder uses 3.
        builder.repeatCount = -1
        // The placeholder depends only on orientation and not on UI mode, so dark and light voice
        // animations share one placeholder image.
        if (isLandscape) {
            builder.placeHolderUrl =
                "https://mdn.alipayobjects.com/graph_jupiter/afts/img/A*ZXafT4YhrsIAAAAAEHAAAAgAesF2AQ/original"
        } else {
            builder.placeHolderUrl =
                "https://mdn.alipayobjects.com/graph_jupiter/afts/img/A*MO1uSKeUWFgAAAAAC4AAAAgAesF2AQ/original"
        }
        builder.showPlaceHolderFirst = true
        return builder
    }


    fun createVoiceMarsByAssets(isLandscape: Boolean): String {
        logger.info("createVoiceMarsByAssets")
        if (isLandscape) {
            // Any UI mode other than DARK falls to the white asset. Landscape takes the 1536 name
            // and portrait the 768 name.
            return if (AppCompatDelegate.getUiMode() == UiMode.DARK) {
                "assets://mars_black_1536_104"
            } else {
                "assets://mars_white_1536_104"
            }
        } else {
            return if (AppCompatDelegate.getUiMode() == UiMode.DARK) {
                "assets://mars_black_768_104"
            } else {
                "assets://mars_white_768_104"
            }
        }
    }

    fun createVoiceMarsByUrl(isLandscape: Boolean): String {
        logger.info("createVoiceMarsByUrl")
        if (isLandscape) {
            // Same branching as the assets variant: a non-DARK mode picks the second URL of each
            // orientation.
            return if (AppCompatDelegate.getUiMode() == UiMode.DARK) {
                "https://mdn.alipayobjects.com/mars/afts/file/A*UVhaS7hgR0oAAAAAQbAAAAgAelB4AQ"
            } else {
                "https://mdn.alipayobjects.com/mars/afts/file/A*M_GNTrIIL4IAAAAAQbAAAAgAelB4AQ"
            }
        } else {
            return if (AppCompatDelegate.getUiMode() == UiMode.DARK) {
                "https://mdn.alipayobjects.com/mars/afts/file/A*Gq4ER6_DXRIAAAAAQbAAAAgAelB4AQ"
            } else {
                "https://mdn.alipayobjects.com/mars/afts/file/A*6yHYRYy8F88AAAAAQaAAAAgAelB4AQ"
            }
        }
    }


    fun createAppWallEntryMars(
        context: Context,
        call: MarsNativePlayer.PlayCallback
    ): MarsNativeBuilder {
        val builder: MarsNativeBuilder
        // The dark or light entry asset is chosen once, when the builder is created, so a later
        // theme change needs a new builder.
        if (AppCompatDelegate.getUiMode() == UiMode.DARK) {
            builder = MarsNativeBuilder(
                "leopard",
                "assets://mars_app_wall_entry_dark"
            )
        } else {
            builder = MarsNativeBuilder(
                "leopard",
                "assets://mars_app_wall_entry_light"
            )
        }
        // Unlike the looping animations, the entry animation uses repeat count 0 and turns the
        // placeholder off.
        builder.repeatCount = 0
        builder.showPlaceHolderFirst = false
        return builder
    }

    //保存入口动效
    fun createAppWallEntrySaveAnimate(): MarsNativeBuilder {
        val builder: MarsNativeBuilder = MarsNativeBuilder(
            "leopard", createAppWallEntrySaveAnimatePath()
        )
        builder.repeatCount = 0
        builder.showPlaceHolderFirst = false
        return builder
    }

    /**
     * Also called by createAppWallEntrySaveAnimate, which passes the result straight into the
     * builder. DARK gives the _dark asset and every other mode the _light one.
     */
    fun createAppWallEntrySaveAnimatePath(): String {
        if (AppCompatDelegate.getUiMode() == UiMode.DARK) {
            return "assets://mars_app_wall_entry_save_flash_dark"
        } else {
            return "assets://mars_app_wall_entry_save_flash_light"
        }
    }

    /**
     * 拍摄页加载
     */
    fun createLensLoadingMars(
        context: Context,
        call: MarsNativePlayer.PlayCallback
    ): MarsNativeBuilder {
        // Fixed asset with no UI-mode check, so dark and light themes show the same loading
        // animation.
        val builder = MarsNativeBuilder(
            "leopard",
            "assets://mars_lens_loading"
        )
        builder.repeatCount = -1
        builder.showPlaceHolderFirst = true
        return builder
    }

    /**
     * 广场加载 (looping like the lens loading; the landscape page has its own asset)
     */
    fun createSquareLoadingMars(landscape: Boolean): MarsNativeBuilder {
        // Only orientation decides the asset. Landscape true gives mars_square_loading_landscape,
        // and UI mode is ignored.
        val builder = MarsNativeBuilder(
            "leopard",
            if (landscape) "assets://mars_square_loading_landscape" else "assets://mars_square_loading"
        )
        builder.repeatCount = -1
        builder.showPlaceHolderFirst = true
        return builder
    }

    /**
     * 拨打电话
     */
    fun createLiveCallMars(url: String, placeHolderUrl: String): MarsNativeBuilder {
        // The caller supplies both the animation URI and the placeholder, so no theme or
        // orientation logic applies here.
        val builder = MarsNativeBuilder(
            "leopard",
            url
        )
        builder.repeatCount = -1
        builder.showPlaceHolderFirst = true
        builder.placeHolderUrl = placeHolderUrl
        return builder
    }

    fun createMicLoadingMars(
        context: Context,
        call: MarsNativePlayer.PlayCallback
    ): MarsNativeBuilder {
        val builder: MarsNativeBuilder
        var url: String
        // This compares against LIGHT rather than DARK, so any mode other than LIGHT selects the
        // second URL.
        if (AppCompatDelegate.getUiMode() == UiMode.LIGHT) {
            url =
                "https://mdn.alipayobjects.com/huajuan/afts/file/JKskT6FwUI8AAAAAQDAAAAgAejO5AQBr"
        } else {
            url = "https://mdn.alipayobjects.com/huajuan/afts/file/9sXjSqIhVMIAAAAAQEAAAAgAejO5AQBr"
        }
        builder = MarsNativeBuilder("leopard", url)
        builder.repeatCount = -1
        builder.showPlaceHolderFirst = true
        return builder
    }

    fun createNoStreamVoiceMars(
        context: Context,
        isLandscape: Boolean,
        call: MarsNativePlayer.PlayCallback
    ): MarsNativeBuilder {
        val marsUri = createNoStreamVoiceMarsByUrl(isLandscape)
        // Only the repeat count is set. showPlaceHolderFirst and placeHolderUrl keep whatever
        // MarsNativeBuilder starts with.
        val builder = MarsNativeBuilder("leopard", marsUri)
        builder.repeatCount = -1
        return builder
    }

    fun createNoStreamVoiceMarsByUrl(isLandscape: Boolean): String {
        logger.info("createNoStreamVoiceMarsByUrl")
        if (isLandscape) {
            if (AppCompatDelegate.getUiMode() == UiMode.DARK) {
            } else {
            }
        } else {
            if (AppCompatDelegate.getUiMode() == UiMode.DARK) {
            } else {
            }
        }

        // The same URL comes back for every orientation and UI mode. It is also the second entry
        // of MarsPreloadHelper.noStreamVoiceUrls, so this animation is one of the preloaded ones.
        return "https://mdn.alipayobjects.com/mars/afts/file/A*IQxNQ6bqAIkAAAAAQMAAAAgAelB4AQ"
    }

    /**
     * 添加前置的拨打电话页面
     */
    fun createPreCallPhoneMars(): MarsNativeBuilder {
        // The UI mode is read once, so the animation URL and its placeholder always come from the
        // same theme pair.
        val isDarkMode = AppCompatDelegate.getUiMode() == UiMode.DARK
        var url: String
        var placeHolderUrl: String

        if (isDarkMode) {
            url = "https://mdn.alipayobjects.com/mars/afts/file/A*2N44Q4HPlLMAAAAAQLAAAAgAelB4AQ"
            placeHolderUrl = "https://mdn.alipayobjects.com/graph_jupiter/afts/img/A*7X0AQJyjpZQAAAAAQBAAAAgAesF2AQ/original"
        } else {
            url = "https://mdn.alipayobjects.com/mars/afts/file/A*qaX5RbSGKcEAAAAAQLAAAAgAelB4AQ"
            placeHolderUrl = "https://mdn.alipayobjects.com/graph_jupiter/afts/img/A*aidLRbugbOQAAAAAQCAAAAgAesF2AQ/original"
        }
        val builder = MarsNativeBuilder(
            "leopard",
            url
        )
        // The only finite, non-zero repeat count in this object.
        builder.repeatCount = 3
        builder.showPlaceHolderFirst = true
        builder.placeHolderUrl = placeHolderUrl
        return builder
    }

    fun createQuoteDialogMars(): MarsNativeBuilder {
        // DARK selects mars_quote_dialog_dark; any other mode selects mars_quote_dialog_light.
        val uri =
            if (AppCompatDelegate.getUiMode() == UiMode.DARK) "assets://mars_quote_dialog_dark" else "assets://mars_quote_dialog_light"
        val builder = MarsNativeBuilder("leopard", uri)
        builder.repeatCount = -1
        builder.showPlaceHolderFirst = true
        return builder
    }
}
