/*
 * Supplies Markwon with the span that draws a table's header block. The full getSpans overload
 * builds a TableTopTitleBlockSpan styled by the dark header theme. The two-argument overload
 * builds nothing and returns null. Both private builders turn a header height and text size into a
 * MarkwonHeaderTheme.
 */
package com.pelrilia.leopard.markdownintegration.table;

import android.content.Context;
import android.graphics.Color;

import com.alipay.mobile.framework.MpaasClassInfo;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.TableSpanFactory;
import io.noties.markwon.core.MarkwonHeaderTheme;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "biz,token",
    Level = "product",
    Product = "默认业务")
public class TableSpanFactoryImpl implements TableSpanFactory {

  /**
   * The dark theme turns on the magnify icon and white text, and draws a 1-wide stroke blended
   * from a start colour to an end colour at angle 100.
   */
  private MarkwonHeaderTheme setDarkTableHeadTheme(int headerHeight, int textSize) {
    //背景颜色：#1E1F25
    final MarkwonHeaderTheme build = new MarkwonHeaderTheme.Builder()
		  .showMagnifyIcon(true)
		  .backgroundColor(Color.parseColor("#1E1F25"))
	    .headerHeight(headerHeight)
	    .textSize(textSize)
		  .dividerColor(Color.parseColor("#1AFFFFFF"))
		  .textColor(Color.WHITE)
		  .strokeWidth(1)
		  .strokeStartColor(Color.parseColor("#8CC5CDFF"))
		  .strokeEndColor(Color.parseColor("#1AFFFFFF"))
		  .strokeAngle(100)
		  .build();
    return build;
  }

  /**
   * Sets only the height and text size, so every other header property keeps the builder's
   * default.
   */
  private MarkwonHeaderTheme setDefaultTableHeadTheme(int headerHeight, int textSize) {
    final MarkwonHeaderTheme build = new MarkwonHeaderTheme.Builder()
	    .headerHeight(headerHeight)
	    .textSize(textSize)
	    .build();
    return build;
  }

  @Override
  public Object getSpans(MarkwonConfiguration configuration,
      RenderProps renderProps) {
    // Without a context and sizes there is nothing to build a header span from, so this overload
    // gives null.
    return null;
  }

  @Override
  public Object getSpans(MarkwonConfiguration configuration,
      RenderProps renderProps,
      Context context,
      int themeHeaderHeight,
      int headerHeight,
      int textSize,
      int tableMatchParentWidth) {

		// Two heights play different roles here: themeHeaderHeight goes into the header theme,
		// while headerHeight is handed to the span itself. This overload always uses the dark
		// theme.
		return new TableTopTitleBlockSpan(context, headerHeight,
		    setDarkTableHeadTheme(themeHeaderHeight, textSize),tableMatchParentWidth);
  }
}
