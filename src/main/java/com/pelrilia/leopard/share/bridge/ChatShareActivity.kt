/*
 * A pass-through activity: it copies its launching intent, retargets the copy at the
 * implementation class name in the same package, starts it, then finishes at once with no
 * transition. The copied intent keeps the incoming action, data and extras.
 */
package com.pelrilia.leopard.share.bridge

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class ChatShareActivity : AppCompatActivity() {
  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Forward the incoming share intent to the implementation activity, ignoring any failure.
    runCatching {
      val forward: Intent = Intent(getIntent()).also {
        val component: ComponentName = ComponentName(
          getPackageName(),
          "com.pelrilia.leopard.bizext.share.chat.ChatShareActivityImpl"
        )
        // An explicit component makes Android skip intent-filter resolution and start exactly that
        // class.
        it.setComponent(component)
      }
      this@ChatShareActivity.startActivity(forward)
    }
    // finish runs whether or not the forward succeeded, so a failed start leaves nothing on
    // screen.
    finish()
    // Zero for both animation resources turns off the exit transition.
    overridePendingTransition(0, 0)
  }
}
