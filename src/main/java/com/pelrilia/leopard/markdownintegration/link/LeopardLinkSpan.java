/*
 * Link span that keeps its URL, draws itself with the Markwon link style plus a fixed colour, and
 * on a tap opens the URL through the app router's "web" path rather than the inherited URLSpan
 * click behaviour.
 */
package com.pelrilia.leopard.markdownintegration.link;

import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.utils.JavaKtUtils;
import com.pelrilia.leopard.utils.LoggerUtils;

import io.noties.markwon.LinkResolver;
import io.noties.markwon.core.MarkwonTheme;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "biz,token",
    Level = "product",
    Product = "默认业务")
public class LeopardLinkSpan extends URLSpan {

  private final static String TAG = "LP_LeopardLinkSpan";

  private String link;
  private MarkwonTheme theme;
  private LinkResolver resolver;

  public LeopardLinkSpan(MarkwonTheme theme, String url, LinkResolver resolver) {
    super(url);
    this.theme = theme;
    this.link = url;
    this.resolver = resolver;
  }

  public String getLink() {
    return link;
  }

  @Override
  public void onClick(View widget) {
    LoggerUtils.d(TAG, "link = " + link);
    // The params callback fills the map it is given with the link under the "url" key and returns
    // null as its result; navigation() then starts the route.
    JavaKtUtils.INSTANCE.getRouter().from(this).path(
	"web").params(stringStringMap -> {
      stringStringMap.put("url", link);
      return null;
    }).navigation();
  }

  @Override
  public void updateDrawState(TextPaint tp) {
    theme.applyLinkStyle(tp);
    // Set after applyLinkStyle so this colour replaces whatever colour the theme gave, while the
    // theme's other link styling stays.
    tp.setColor(-15304705);
  }
}
