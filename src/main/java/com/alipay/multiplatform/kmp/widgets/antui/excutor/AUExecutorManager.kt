/*
 * Holds one shared instance of each UI service executor, each starting as its Base implementation
 * until a host replaces it. A host can swap an executor by assigning the property directly or by
 * calling the matching set...Executor method. Both paths write the same field, so the last write
 * wins. The composable initialize() reads the inspection-mode flag from the current composition.
 * In previews it resets five executors to their base versions and sets isPreview, so anything
 * installed before that call is lost for those five, while later writes stay.
 */
package com.alipay.multiplatform.kmp.widgets.antui.excutor

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalInspectionMode
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.excutor.antScope.AntScopeExecutor
import com.alipay.multiplatform.kmp.widgets.antui.excutor.antScope.BaseAntScopeExecutor
import com.alipay.multiplatform.kmp.widgets.antui.excutor.compose.BaseComposeExecutor
import com.alipay.multiplatform.kmp.widgets.antui.excutor.compose.ComposeExecutor
import com.alipay.multiplatform.kmp.widgets.antui.excutor.config.BaseConfigExecutor
import com.alipay.multiplatform.kmp.widgets.antui.excutor.config.ConfigExecutor
import com.alipay.multiplatform.kmp.widgets.antui.excutor.fontScale.BaseFontScaleExecutor
import com.alipay.multiplatform.kmp.widgets.antui.excutor.fontScale.FontScaleExecutor
import com.alipay.multiplatform.kmp.widgets.antui.excutor.image.BaseImageLoaderExecutor
import com.alipay.multiplatform.kmp.widgets.antui.excutor.image.ImageLoaderExecutor
import com.alipay.multiplatform.kmp.widgets.antui.excutor.logger.BaseLoggerExecutor
import com.alipay.multiplatform.kmp.widgets.antui.excutor.logger.LoggerExecutor
import com.alipay.multiplatform.kmp.widgets.antui.excutor.lottie.BaseLottieExecutor
import com.alipay.multiplatform.kmp.widgets.antui.excutor.lottie.LottieExecutor
import com.alipay.multiplatform.kmp.widgets.antui.excutor.platform.BasePlatformExecutor
import com.alipay.multiplatform.kmp.widgets.antui.excutor.platform.PlatformExecutor
import com.alipay.multiplatform.kmp.widgets.antui.excutor.resource.BaseResourceLoaderExecutor
import com.alipay.multiplatform.kmp.widgets.antui.excutor.resource.ResourceLoaderExecutor
import com.alipay.multiplatform.kmp.widgets.antui.excutor.tokens.AUTokenServiceExecutor
import com.alipay.multiplatform.kmp.widgets.antui.excutor.tokens.BaseAUTokenServiceExecutor

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
object AUExecutorManager {
    /**
     * Each custom setter only stores the value, so assigning a property behaves the same as
     * calling its set...Executor method.
     */
    var logger: LoggerExecutor = BaseLoggerExecutor()
        set(value) {
            field = value
        }

    var imageLoader: ImageLoaderExecutor = BaseImageLoaderExecutor()
        set(value) {
            field = value
        }

    var fontScale: FontScaleExecutor = BaseFontScaleExecutor()
        set(value) {
            field = value
        }

    var config: ConfigExecutor = BaseConfigExecutor()
        set(value) {
            field = value
        }

    var lottie: LottieExecutor = BaseLottieExecutor()
        set(value) {
            field = value
        }

    var antScope: AntScopeExecutor = BaseAntScopeExecutor()
        set(value) {
            field = value
        }

    var compose: ComposeExecutor = BaseComposeExecutor()
        set(value) {
            field = value
        }

    var platform: PlatformExecutor = BasePlatformExecutor()
        set(value) {
            field = value
        }

    var tokenService: AUTokenServiceExecutor = BaseAUTokenServiceExecutor()
        set(value) {
            field = value
        }

    var resourceLoader: ResourceLoaderExecutor = BaseResourceLoaderExecutor()
        set(value) {
            field = value
        }

    /**
     * Only initialize() sets this to true. Nothing shown here sets it back to false, so it stays
     * true for the rest of the process once a preview has run.
     */
    internal var isPreview: Boolean = false
        set(value) {
            field = value
        }

    /**
     * Must be called from within a composition, because it reads LocalInspectionMode.current.
     * Outside inspection mode it changes nothing, so executors the host installed stay in place.
     */
    @Composable
    fun initialize() {
        // In inspection mode (previews) fall back to the base executors.
        if (LocalInspectionMode.current) {
            // Only logger, imageLoader, config, lottie and resourceLoader are reset here.
            // fontScale, antScope, compose, platform and tokenService keep whatever was last
            // assigned, even in a preview.
            logger = BaseLoggerExecutor()
            imageLoader = BaseImageLoaderExecutor()
            config = BaseConfigExecutor()
            lottie = BaseLottieExecutor()
            resourceLoader = BaseResourceLoaderExecutor()
            // Set after the resets, so by the time this flag reads true, the five reset executors
            // already hold base instances.
            isPreview = true
        }
    }

    /**
     * Each setter replaces the current executor without checking the old one, so calling one of
     * them after initialize() in a preview overrides the base fallback that initialize() put in
     * place.
     */
    fun setAntScopeExecutor(antScopeExecutor: AntScopeExecutor) {
        antScope = antScopeExecutor
    }

    fun setComposeExecutor(composeExecutor: ComposeExecutor) {
        compose = composeExecutor
    }

    fun setConfigExecutor(configExecutor: ConfigExecutor) {
        config = configExecutor
    }

    fun setFontScaleExecutor(fontScaleExecutor: FontScaleExecutor) {
        fontScale = fontScaleExecutor
    }

    fun setImageLoaderExecutor(imageLoaderExecutor: ImageLoaderExecutor) {
        imageLoader = imageLoaderExecutor
    }

    fun setLoggerExecutor(loggerExecutor: LoggerExecutor) {
        logger = loggerExecutor
    }

    fun setLottieExecutor(lottieExecutor: LottieExecutor) {
        lottie = lottieExecutor
    }

    fun setPlatformExecutor(platformExecutor: PlatformExecutor) {
        platform = platformExecutor
    }

    fun setResourceLoaderExecutor(resourceLoaderExecutor: ResourceLoaderExecutor) {
        resourceLoader = resourceLoaderExecutor
    }

    fun setTokenServiceExecutor(tokenServiceExecutor: AUTokenServiceExecutor) {
        tokenService = tokenServiceExecutor
    }
}
