/*
 * Acts as a pass-through activity: onCreate copies its incoming intent, points it at
 * ShareImageActivityImpl in the same package, starts it, and then finishes itself without a
 * transition animation. shareFromFromIntent reads the share origin from the intent and maps it to
 * a LeopardShareFrom value.
 */
package com.pelrilia.leopard.share.bridge

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import java.util.HashMap

@MpaasClassInfo(
  BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
  Product = "\u9ed8\u8ba4\u4e1a\u52a1",
  Level = "product",
  ExportJarName = "api"
)
class ShareImageActivity : AppCompatActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    try {
      // Copying the intent keeps its action, data, flags and extras, and only the component
      // changes, so the target receives the same share parameters.
      val intent = Intent(intent).apply {
        component = ComponentName(
          packageName,
          "com.pelrilia.leopard.bizext.share.image.ShareImageActivityImpl"
        )
      }
      startActivity(intent)
    } catch (ignored: Throwable) {
      // ignore
    }
    // finish runs even when startActivity throws, so this activity does not stay open, and
    // overridePendingTransition(0, 0) suppresses the closing animation.
    finish()
    this.overridePendingTransition(0, 0)
  }

  /**
   * A top-level shareFrom string extra takes precedence; otherwise the shareFrom entry of the
   * serialized shareParams HashMap is used. The result is null when neither is present or when no
   * enum entry has a matching shareFromName.
   */
  fun shareFromFromIntent(): LeopardShareFrom? {
    val shareFrom = intent.getStringExtra("shareFrom") ?: run {
      val shareParams = intent.getSerializableExtra(EXTRA_SHARE_PARAMS) as? HashMap<*, *> ?: return null
      shareParams["shareFrom"] as? String ?: return null
    }
    return LeopardShareFrom.values().find { it.shareFromName == shareFrom }
  }

  @MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1",
    Level = "product",
    ExportJarName = "api"
  )
  companion object {
    const val EXTRA_SHARE_PARAMS = "shareParams"
  }
}
