/*
 * Exposes a screenshot-sharing entry point that looks up a share service through
 * LeopardShareServiceFinder and hands the work to BizextShareReflection. isShareAvailable asks
 * that helper whether the screenshot panel is showing. shareScreenshot copies a Request's fields
 * into ScreenShotRequestArgs, builds a request from them and passes it with the activity to
 * showScreenShotPanel. Both methods return quietly, with false or nothing, when no service is
 * found or any Throwable is thrown, so callers never see a failure.
 */
package com.pelrilia.leopard.share.bridge

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.support.v4.app.FragmentActivity
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
  BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
  Product = "\u9ed8\u8ba4\u4e1a\u52a1",
  Level = "product",
  ExportJarName = "api"
)
object ScreenShotShareFacade {

  /**
   * @param screenshot 截屏图片
   * @param screenshotUri 截屏图片的uri
   * @param isFlashApp 是否是跳内闪应用
   * @param flashAppMap 跳内闪应用参数
   * @param sourceActivity 源页面
   * @param flashAppInfo 跳内闪应用信息
   * @param shareScene 触发分享的业务场景
   */
  @MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1",
    Level = "product",
    ExportJarName = "api"
  )
  /**
   * Only shareScene has no default, so every caller must supply it.
   */
  data class Request(
    val screenshot: Bitmap? = null,
    val screenshotUri: Uri? = null,
    val isFlashApp: Boolean = false,
    val flashAppMap: Map<*, *>? = null,
    val sourceActivity: Activity? = null,
    val flashAppInfo: FlashAppInfoVOPB? = null,
    val disablePlatforms: List<*> = emptyList<Any>(),
    val shareScene: LeopardScreenShotShareScene,
    val onResult: Function3<*, *, *, Unit>? = null
  )

  /**
   * The custom getter queries the finder on every read, so a null here means no service is present
   * at that moment.
   */
  val shareService: Any?
    get() = LeopardShareServiceFinder.getService()

  fun isShareAvailable(): Boolean {
    return try {
      val shareService = shareService ?: return false
      BizextShareReflection.isScreenShotPanelShowing(shareService)
    } catch (ignored: Throwable) {
      false
    }
  }

  fun shareScreenshot(activity: FragmentActivity, request: Request) {
    try {
      val shareService = shareService ?: return
      // The untyped onResult is cast to a callback taking LeopardShareResult and two Strings, and
      // its argument types are not checked at that cast.
      BizextShareReflection.showScreenShotPanel(
        service = shareService,
        activity = activity,
        request = BizextShareReflection.createScreenShotRequest(
          BizextShareReflection.ScreenShotRequestArgs(
            request.screenshot,
            request.screenshotUri,
            request.isFlashApp,
            request.flashAppMap,
            request.flashAppInfo,
            request.disablePlatforms,
            request.shareScene,
            request.onResult as ((LeopardShareResult, String, String) -> Unit)?
          )
        ),
      )
    } catch (throwable: Throwable) {
      // Errors from the lookup or from showing the panel are swallowed, so a failed share is a
      // silent no-op.
      return
    }
  }
}
