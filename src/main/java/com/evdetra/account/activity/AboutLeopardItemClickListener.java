/*
 * Opens one about-list entry by adding the current light or dark theme as a theme query parameter
 * to its url and picking the web launcher by url.
 */
package com.evdetra.account.activity;

import android.view.View;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate;
import com.pelrilia.leopard.infra.compat.theme.UiMode;

@MpaasClassInfo(ExportJarName="api", Level="product", Product="登录", BundleName="com-pelrilia-android-phone-lifeassistant-leopardaccount")
public class AboutLeopardItemClickListener
  implements View.OnClickListener
{
  final AboutLeopardActivity activity;
  final String title;
  final String url;

  public AboutLeopardItemClickListener(AboutLeopardActivity activity, String title, String url)
  {
    this.activity = activity;
    this.title = title;
    this.url = url;
  }

  public void onClick(View view)
  {
    String theme = "light";
    if (AppCompatDelegate.INSTANCE.getUiMode() == UiMode.DARK)
      theme = "dark";
    SmartAssistantUserLog.i("AboutLeopardActivity", "item: " + this.title + " clicked: " + this.url);
    String themedUrl;
    // A '?' at index 0 is treated as absent, so for example "a.html?x=1" in dark mode becomes
    // "a.html?x=1&theme=dark" and "a.html" becomes "a.html?theme=dark".
    if (this.url.indexOf('?') > 0)
      themedUrl = this.url + "&theme=" + theme;
    else
      themedUrl = this.url + "?theme=" + theme;
    // The decision uses the original url; pages matching InfoCollectList also pass the theme so
    // their background colour can follow it.
    if (this.url.contains("InfoCollectList")) {
      this.activity.goInfoCollectUrl(themedUrl, theme);
    } else {
      this.activity.goLeopardUrl(themedUrl);
    }
  }
}
