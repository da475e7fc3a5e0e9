/*
 * Android implementations of the skin-center platform hooks. They look up SkinCenterService
 * through ComponentService for each call and turn its AntSkinStyle results into AUSkinStyle
 * values. The sync path fetches two styles for one token and scene and merges them field by field
 * into DynamicColor, DynamicPath, DynamicImageBitmap and DynamicIntSize pairs. The async path runs
 * that same sync lookup on the service's background executor. It then hands the result to the
 * caller through the shared main-looper handler.
 */
@file:MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui_skin", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui_skin")

package com.alipay.multiplatform.kmp.widgets.antui.skin

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.component.ComponentService
import com.alipay.mobile.skincenter.basic.AntSkinStyle
import com.alipay.mobile.skincenter.manage.SkinToken
import com.alipay.mobile.skincenter.service.api.SkinCenterService
import com.alipay.multiplatform.kmp.tokens.AUTokenService
import com.alipay.multiplatform.kmp.widgets.antui.statusbar.StatusBarMode
import com.alipay.multiplatform.kmp.widgets.antui.tokens.DynamicColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.DynamicImageBitmap
import com.alipay.multiplatform.kmp.widgets.antui.tokens.DynamicIntSize
import com.alipay.multiplatform.kmp.widgets.antui.tokens.DynamicPath
import x.v1.BitmapResource2
import x.v1.toImageBitmap

/**
 * @Description: 主题中心通用代码
 */

actual internal fun getBitmap(drawable: Drawable?): BitmapResource2? {
    // Only a BitmapDrawable with a bitmap can be converted; any other drawable type yields null.
    if (drawable is BitmapDrawable && drawable.bitmap != null) {
        return drawable.bitmap.toImageBitmap()
    }
    return null
}

/**
 * Bound to the main looper, so anything posted here runs on the UI thread; the async style lookup
 * relies on this to deliver its callback.
 */
internal actual val mainHandler = Handler(Looper.getMainLooper())

internal actual fun getSkinIdPlatform(scene: AUSkinScene): String {
    var skinId:String? = null
    ComponentService.get(SkinCenterService::class.java)?.run {
        skinId = getSkinId(scene.scene)
    }
    // A missing service and a null or empty id both collapse to "", so callers never receive null.
    return if (skinId.isNullOrEmpty()) "" else skinId!!
}

internal actual fun getSkinStylePlatform(skinToken: AUSkinToken, scene: AUSkinScene): AUSkinStyle? {
    var skinService = ComponentService.get(SkinCenterService::class.java)
    // The same token and scene are requested twice, differing only in the boolean flag; the first
    // result becomes the light side and the second the old side of the merge. With no service,
    // both are null and the merge returns null.
    var skinStyleLight = skinService?.getSkinStyleSync(null, false,
        SkinToken.valueOf(skinToken.toString()), scene.scene,null);
    var skinStyleOld = skinService?.getSkinStyleSync(null, true,
        SkinToken.valueOf(skinToken.toString()), scene.scene,null);
    val originLightSkin: AUSkinStyle? = mergeAntSkinStyle(skinStyleLight,skinStyleOld)
    return originLightSkin
}

fun mergeAntSkinStyle(light:AntSkinStyle?,old:AntSkinStyle?):AUSkinStyle?{
    // Without an old style, the light style is used for both variants
    val oldStyle = old ?: light
    // Tokens are compared by identity, not equality. When old is null, oldStyle is light itself,
    // so the check passes whenever light exists.
    if (light != null && oldStyle != null && light.skinToken === oldStyle.skinToken ) {
        val res = AUSkinStyle()
        res.skinToken = AUSkinToken.valueOf(light.skinToken.toString())

        res.bgDrawable = createDynamicBitmap(light.bgDrawable,oldStyle.bgDrawable)
        res.selectedBgDrawable = createDynamicBitmap(light.selectedBgDrawable,oldStyle.selectedBgDrawable)
        res.bgColor = createDynamicColor(light.bgColor,oldStyle.bgColor)
        res.selectedBgColor = createDynamicColor(light.selectedBgColor,oldStyle.selectedBgColor)
        res.color = createDynamicColor(light.color,oldStyle.color)
        res.selectedColor = createDynamicColor(light.selectedColor,oldStyle.selectedColor)
        res.startColor = createDynamicColor(light.startColor,oldStyle.startColor)
        res.endColor = createDynamicColor(light.endColor,oldStyle.endColor)
        res.gradientAngle = DynamicIntSize(light.gradientAngle , oldStyle.gradientAngle)
        res.lottiePath = createDynamicPath(light.lottiePath, oldStyle.lottiePath)
        res.videoPath = createDynamicPath(light.videoPath,oldStyle.videoPath)
        // When both text colors are 0, res.color is null and the status bar falls back to
        // LightContent.
        res.statusBarStyle = res.color?.let { getStatusBarStyleByColor(it) } ?: StatusBarMode.LightContent

        // lottieVideo is assigned only when resType is present; otherwise the AUSkinStyle default
        // stays.
        light.resType?.let { res.lottieVideo = it == "lottieVideo" }
        return res
    } else {
        return null
    }
}

fun createDynamicColor(light:Int,old:Int):DynamicColor?{
    // 0 counts as unset only when both sides are 0. For example, light 0 with a non-zero old still
    // yields a DynamicColor whose light value is 0.
    return if(light ==0 && old ==0) null else DynamicColor(light,old)
}
fun createDynamicPath(light:String?,old:String?):DynamicPath?{
    return if(light ==null && old ==null) null else DynamicPath(light,old)
}

fun createDynamicBitmap(light:Drawable?,old:Drawable?):DynamicImageBitmap?{
    // If just one drawable is given, or one is not a BitmapDrawable, the result is non-null but
    // holds a null bitmap on that side.
    return if(light ==null && old ==null) null else DynamicImageBitmap(getBitmap(light),getBitmap(old))
}

internal actual fun getStatusBarStyleByColor(dynamicColor: DynamicColor): StatusBarMode{
    return getStatusBarStyleByColorInternalForAH(dynamicColor)
}

/**
 * Reports false when the service cannot be obtained.
 */
internal actual fun hasEnableSkinPlatform(scene: AUSkinScene): Boolean {
    val skinCenterService = ComponentService.get(SkinCenterService::class.java)
    return  skinCenterService?.hasEnableSkin(scene.scene) == true
}

internal actual fun isSkinCenterThemeEnablePlatform(): Boolean {
    val skinCenterService = ComponentService.get(SkinCenterService::class.java)
    return skinCenterService?.isSkinCenterThemeEnable == true
}

internal actual fun getBizTokenColorPlatform(skinStyle: AUSkinStyle, bizTokenData: AUBizTokenData): DynamicColor{
    return bizTokenCustomColor(skinStyle,bizTokenData);
}
internal actual fun needUpdateSkinAsync(): Boolean {
    return false
}


/**
 * Only the skin listener is registered here; the dark-mode and elder listeners are accepted but
 * not passed on.
 */
internal actual fun viewModelRegisterListener(
    skinChange: AUSkinService.SkinChangedListener,
    darkChange: AUTokenService.UIModeChangedListener,
    elderChange: AUTokenService.UnifyVariantsChangedListener,
) {
    AUSkinService.registerSkinChangeListener(skinChange)
}

internal actual fun viewModelUnregisterListener(
    skinChange: AUSkinService.SkinChangedListener,
    darkChange: AUTokenService.UIModeChangedListener,
    elderChange: AUTokenService.UnifyVariantsChangedListener,
) {
    AUSkinService.unregisterSkinChangeListener(skinChange)
}

internal actual fun getSkinStyleAsyncPlatform(
    skinToken: AUSkinToken,
    scene: AUSkinScene,
    onGetValue: Function1<AUSkinStyle?, Unit>
) {
    // 异步方法，需要用回调的方式返回
    val skinCenterService = ComponentService.get(SkinCenterService::class.java)
    // If the service is unavailable, nothing is scheduled and onGetValue is never called.
    skinCenterService?.backgroundExecute(Runnable {
        val skinStylePlatform = getSkinStylePlatform(skinToken, scene)

        // postAtFrontOfQueue puts the callback ahead of messages already waiting on the main
        // thread.
        mainHandler.postAtFrontOfQueue {
            onGetValue.invoke(skinStylePlatform)
        }
    })
}
