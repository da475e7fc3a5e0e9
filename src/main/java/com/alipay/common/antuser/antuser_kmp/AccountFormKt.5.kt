package com.alipay.common.antuser.antuser_kmp

import android.os.SystemClock
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.alipay.common.antuser.antuser_kmp.provider.deliver.ImageSceneData
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.multiplatform.kmp.widgets.antui.image.AUImage
import com.alipay.multiplatform.kmp.widgets.antui.image.ImageOption
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUTokenViewModel
import kotlin.jvm.functions.Function0

public var changeQuickRedirect: ChangeQuickRedirect? = null

@Composable
public fun HorizontalGradientButton(
    text: String,
    modifier: Modifier,
    onClick: () -> Unit,
    cornerRadius: Dp = 24.5.dp,
    enabled: Boolean = true,
    textColor: Color = AccountAvatarHeader.white(),
    contentSize: Dp = 20.dp,
    loading: Boolean = false,
    highlight: Boolean = true,
) {
    val redirect = changeQuickRedirect
    // When a redirect is set and the proxy reports the call as supported, this composable emits
    // nothing. The array lists the argument values, then their parameter types, then the return
    // type, so it must track the signature. Dp is passed as its Float value and Color as a Long.
    if (redirect != null && PatchProxy.proxy(
            arrayOf<Any?>(
                text, modifier, onClick, cornerRadius.value, enabled, textColor.value.toLong(), contentSize.value,
                loading, highlight,
                String::class.java, Modifier::class.java, Function0::class.java, Float::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Long::class.javaPrimitiveType, Float::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Void.TYPE,
            ), null, redirect, "39"
        ).isSupported
    ) {
        return
    }

    val interactionSource = remember { MutableInteractionSource() }
    val pressModifier = modifier
        .clip(RoundedCornerShape(cornerRadius))
        .composed { pressFeedback(interactionSource, enabled) }
    // Keyed on onClick, so a new lambda rebuilds the wrapper while a stable one keeps the same
    // instance across recompositions.
    val clickAction = remember(onClick) { { onClick() } }
    Box(
        // 加载中不响应点击
        modifier = gradientButtonBackground(pressModifier, 0L, interactionSource, enabled && !loading, clickAction, 1),
    ) {
        AccountAvatarHeader.LoadingContainer(loading, null) {
            GradientButtonContent(textColor, enabled, interactionSource, text, contentSize, highlight)
        }
    }
}

@Composable
public fun IdNumberLoginTip(modifier: Modifier, onClick: () -> Unit) {
    val redirect = changeQuickRedirect
    if (redirect != null && PatchProxy.proxy(
            arrayOf<Any?>(modifier, onClick, Modifier::class.java, Function0::class.java, Void.TYPE),
            null, redirect, "40"
        ).isSupported
    ) {
        return
    }

    val tipText = buildAnnotatedString {
        withStyle(SpanStyle(color = AccountAvatarHeader.tipTextColor())) {
            val tip = AccountTypeTexts.idNumberLoginTip
            append(LocaleStrings.getString(tip.first, tip.second))
        }
        // 可点击部分用 TAG_LOGIN 标记
        pushStringAnnotation("TAG_LOGIN", "go")
        withStyle(
            SpanStyle(
                color = AccountAvatarHeader.linkTextColor(),
                fontWeight = FontWeight.Medium,
                textDecoration = TextDecoration.Underline,
            )
        ) {
            val action = AccountTypeTexts.idNumberLoginAction
            append(LocaleStrings.getString(action.first, action.second))
            append(" \u203a")
        }
        pop()
    }
    SpmTracking.SpmContainer("a311.b134464.c438845.d630282") {
        ClickableText(text = tipText, modifier = modifier) { offset ->
            if (tipText.getStringAnnotations("TAG_LOGIN", offset, offset).isNotEmpty()) {
                onClick()
            }
        }
    }
}

@Composable
public fun ImageDeliverView(
    data: ImageSceneData?,
    maxDeliverHeight: Dp,
    maxDeliverWidth: Dp,
    marginTop: Dp,
    marginBottom: Dp,
    cornerRadius: Dp,
    startTime: Long?,
    sceneId: String,
    pageName: String,
): Unit {
    val redirect = changeQuickRedirect
    if (redirect != null && PatchProxy.proxy(
            arrayOf<Any?>(
                data, maxDeliverHeight.value, maxDeliverWidth.value, marginTop.value, marginBottom.value,
                cornerRadius.value, startTime, sceneId, pageName,
                ImageSceneData::class.java, Float::class.javaPrimitiveType, Float::class.javaPrimitiveType,
                Float::class.javaPrimitiveType, Float::class.javaPrimitiveType, Float::class.javaPrimitiveType,
                Long::class.javaObjectType, String::class.java, String::class.java, Void.TYPE,
            ), null, redirect, "41"
        ).isSupported
    ) {
        return
    }

    val imgUrl = data?.imgUrl
    // 图片是否已加载成功
    var imageLoaded by remember { mutableStateOf(false) }
    // 做深色模式的图标适配
    val darkModeState = AUTokenViewModel.get()?.isDarkMode
    // Falls back to a non-dark state when the token view model or its dark-mode state is absent.
    // It is keyed on the state object, so a newly supplied one replaces the fallback.
    val isDarkMode = remember(darkModeState) { darkModeState ?: mutableStateOf(false) }
    // 固定尺寸模式下控制默认图层是否显示
    val rotateState = remember { mutableStateOf(false) }

    // isNullOrEmpty covers null and "", and isBlank adds whitespace-only URLs. All three show the
    // default icon with no load attempt.
    if (imgUrl.isNullOrEmpty() || imgUrl.isBlank()) {
        // 无图：显示默认图标
        AppLogger.d("ImageDeliverView", "data missing display default")
        val defaultImg = if (isDarkMode.value) IconResources.darkDefaultImage() else IconResources.lightDefaultImage()
        AUImage(
            modifier = Modifier.fillMaxWidth(),
            imgRes = defaultImg,
            contentScale = ContentScale.FillWidth,
        )
    } else {
        AppLogger.d("ImageDeliverView", "create with url: $imgUrl")
        // 有图：用 AUImage 加载
        // Fade in/out：图片淡入、默认图标淡出
        val imageAlpha = animateFloatAsState(
            targetValue = if (imageLoaded) 1f else 0f,
            animationSpec = tween(200, easing = LinearEasing),
        )
        val fallbackAlpha = animateFloatAsState(
            targetValue = if (imageLoaded) 0f else 1f,
            animationSpec = tween(200, easing = LinearEasing),
        )
        // Padding sits inside the fixed width and height, so top and bottom margins shrink the
        // image area rather than enlarging the box.
        val imgModifier = Modifier
            .width(maxDeliverWidth)
            .height(maxDeliverHeight)
            .padding(top = marginTop, bottom = marginBottom)
        Box(
            modifier = imgModifier,
        ) {
            // 默认图层：图片未加载成功前显示
            if (!LocaleStrings.isStaticImageMode() || rotateState.value) {
                val fallbackImg = if (isDarkMode.value) IconResources.darkDefaultImage() else IconResources.lightDefaultImage()
                AUImage(
                    modifier = Modifier
                        .fillMaxWidth()
                        .alpha(if (LocaleStrings.isStaticImageMode()) 1f else fallbackAlpha.value),
                    imgRes = fallbackImg,
                    contentScale = ContentScale.FillWidth,
                )
            }
            // 真实图层：异步加载完成后显示
            AUImage(
                modifier = Modifier
                    .fillMaxWidth()
                    .alpha(if (LocaleStrings.isStaticImageMode()) 1f else imageAlpha.value),
                uriStr = imgUrl,
                contentScale = ContentScale.FillWidth,
                imageSize = if (LocaleStrings.isStaticImageMode()) IntSize(885, 480) else null,
                option = ImageOption(
                    loopCount = 100, // 循环100次
                    scaleType = com.alipay.multiplatform.kmp.widgets.antui.excutor.image.ScaleType.ORIGINAL,
                ),
                onImageStatusCallback = { detail ->
                    if (detail.imageStatus == ImageStatus.FAILED) {
                        // 加载失败：只反馈不展示
                        ALog.e("AccountImageList", "[$pageName] the scene $sceneId图片加载失败 ${imgUrl}: ${detail.error}. Show fallback image");
                        // A failure after an earlier success fades the image back out and the
                        // default icon back in, outside static mode.
                        imageLoaded = false
                    } else {
                        // 加载成功：触发 fade-in/out
                        val endTime = SystemClock.elapsedRealtime()
                        // -1 marks an unknown cost when no start time was given. startTime must
                        // come from elapsedRealtime too; for example, start 1000 and end 1350 log
                        // 350 ms.
                        var costData: Long = -1L
                        // 记录加载成功耗时

                        if (startTime != null) {
                            costData = endTime - startTime
                        }

                        OauthLoginStartPointUtil.logImageLoadMonitor(pageName, sceneId, costData)
                        imageLoaded = true
                        // rotateState only ever goes from false to true, so once shown, the
                        // static-mode default layer stays for the life of this composition.
                        if (!rotateState.value) {
                            rotateState.value = true
                        }
                    }
                },
            )
        }
    }
}
