/*
 * Shows a cached snapshot bitmap for a flash app item in a stretched ImageView, looked up by item
 * and by the current light or dark theme. createView must run before bindDataStore or refresh
 * because both touch the lateinit imageView. attachContext must run before bindDataStore because
 * the bitmap is shown only after the render context accepts this layer through registerLayer. Each
 * bind hides the view first, then returns early when the item is missing, is in a post detail
 * scene, or has no entry in LruBitmapCache. Render events are received but ignored.
 */
package com.pelrilia.leopard.flashApp.fragment.square.render.layer

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.DataStore
import com.pelrilia.leopard.flashApp.fragment.square.data.cache.LruBitmapCache
import com.pelrilia.leopard.flashApp.fragment.square.model.FlashAppItem
import com.pelrilia.leopard.flashApp.fragment.square.render.RenderContext
import com.pelrilia.leopard.flashApp.fragment.square.render.RenderEvent
import com.pelrilia.leopard.flashApp.fragment.square.render.RenderEventSubscriber
import com.pelrilia.leopard.flashApp.fragment.square.render.RenderLayer
import com.pelrilia.leopard.flashApp.fragment.square.render.SnapshotCacheKeyHelper
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务",
)
class SnapshotLayer : RenderLayer, RenderEventSubscriber {
  private lateinit var imageView: ImageView
  private var renderContext: RenderContext? = null
  private var flashAppItem: FlashAppItem? = null
  private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("SnapshotLayer")

  override fun bindDataStore(dataSource: DataStore) {
    // Hiding first means every early return below leaves no bitmap from a previously bound item
    // visible.
    imageView.visibility = View.GONE
    flashAppItem = dataSource.getData(FlashAppItem::class.java)
    if (flashAppItem == null) {
      logger.error("flashAppItem is null")
      return
    }
    // 帖子详情场景下不显示快照
    if (flashAppItem!!.appName.startsWith(ComponentScene.SCENE_FLASH_APP_POST.scene)) {
      logger.info("skip snapshot in post detail scene, title=${flashAppItem!!.fallbackText}")
      return
    }
    // The key includes the theme name, so a snapshot cached under light mode is not found in dark
    // mode.
    val cacheKey = SnapshotCacheKeyHelper.buildCacheKey(flashAppItem!!, themeName)
    // 如果本地缓存中没有图片，不进行图片显示
    if (!LruBitmapCache.contains(cacheKey)) {
      logger.info("bitmap is not in cache：${flashAppItem!!.fallbackText}, ${buildDebugInfo(cacheKey)}")
      return
    }

    // The entry can still come back null after contains passed, so that case is checked
    // separately.
    val bitmap = LruBitmapCache.get(cacheKey)
    if (bitmap == null) {
      logger.info("bitmap is null:+${flashAppItem!!.fallbackText}, key=${cacheKey}")
      return
    }
    // A null renderContext makes this false, so nothing is shown and only "commit failed" is
    // logged.
    if (renderContext?.registerLayer(this) == true) {
      showBitmap(bitmap, source = "render")
    } else {
      logger.info("commit failed")
    }

  }

  override fun attachContext(renderContext: RenderContext) {
    this.renderContext = renderContext
  }

  override fun refresh() {
    imageView.visibility = View.GONE
  }

  override fun createView(context: Context, viewGroup: ViewGroup): View {
    val imageView = ImageView(context)
    // FIT_XY stretches the bitmap to the view bounds without keeping its aspect ratio.
    imageView.scaleType = ImageView.ScaleType.FIT_XY
    this.imageView = imageView
    return imageView
  }

  private val themeName: String
    get() {
      // Only DARK yields "dark"; every other mode yields "light".
      return if (AppCompatDelegate.uiMode === UiMode.DARK) "dark" else "light"
    }

  override fun onRenderEvent(event: RenderEvent) {
  }

  private fun buildDebugInfo(cacheKey: String): String {
    // Used only for log text; without a WebViewLayer the state reads webViewLayer=null.
    val webViewLayer = renderContext?.findLayer(WebViewLayer::class.java) as? WebViewLayer
    val webViewState = webViewLayer?.formatCacheKeyState(cacheKey)
      ?: "cacheKey=$cacheKey, webViewLayer=null"
    return "title=${flashAppItem?.fallbackText}, $webViewState"
  }

  private fun showBitmap(bitmap: Bitmap, source: String) {
    imageView.setImageBitmap(bitmap)
    imageView.visibility = View.VISIBLE
    val title = flashAppItem?.fallbackText
    val bitmapSize = "${bitmap.width}x${bitmap.height}"
    val viewSize = "${imageView.width}x${imageView.height}"
      logger.info("show snapshot source=$source, title=$title, bitmap=$bitmapSize, view=$viewSize")
  }

  override fun pause2() {
  }

  override fun onAttachedToWindow() {
  }

  override fun onDetachedFromWindow() {
  }
}
