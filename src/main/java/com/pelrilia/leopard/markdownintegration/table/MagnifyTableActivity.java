/*
 * Full-screen screen that shows one markdown table, passed in the "table_content" intent extra,
 * inside a TextView that can be scrolled. onCreate first sets the navigation bar colour and lets
 * the window draw under a transparent status bar, then inflates the layout and pads its root by
 * the status-bar height. Next it sets up the text view and back button, and only then renders the
 * table through MarkdownParser, which is obtained for that same view, so tvTable must be assigned
 * first.
 */
package com.pelrilia.leopard.markdownintegration.table;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.markdownintegration.MarkdownParser;
import com.pelrilia.leopard.token.ColorToken;
import com.pelrilia.leopard.utils.DisplayUtils;
import com.pelrilia.leopard.utils.LoggerUtils;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "biz,token",
    Level = "product",
    Product = "默认业务")
public class MagnifyTableActivity extends FragmentActivity {

  public final static  String TAG = "LP_" + MagnifyTableActivity.class.getSimpleName();

  /**
   * Raw markdown of the table, read once from the intent in onCreate.
   */
  private String tableContent;

  private TextView tvTable;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setNavigationBarColor(ColorToken.COLOR_BG_PRIMARY.getColor());
    makeStatusBarTransparent();
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    setContentView(com.pelrilia.leopard.biz.R.layout.activity_magnify_table);
    int statusBarHeight = DisplayUtils.getStatusBarHeight(this);
    View rlRoot = findViewById(R.id.rl_root);
    // The window lays out under the status bar, so without this top padding the first rows would
    // sit behind it.
    rlRoot.setPadding(0, statusBarHeight, 0, 0);
    View ivBack = findViewById(R.id.back);

    tvTable = (TextView) findViewById(R.id.tv_table);
    // Scrolling movement together with horizontal scrolling lets a wide table be panned sideways
    // instead of having its rows wrapped.
    tvTable.setMovementMethod(ScrollingMovementMethod.getInstance());
    tvTable.setHorizontallyScrolling(true);
    tvTable.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
    // Adds 3dp, converted to pixels, on top of a 1.2 line-height multiplier.
    tvTable.setLineSpacing(DisplayUtils.dpToPx(this, 3f), 1.2f);
    ivBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });

    tableContent = getIntent().getExtras().getString("table_content");
    LoggerUtils.d(TAG, "tableContent = " + tableContent);
    setTableContent();
  }

  private void makeStatusBarTransparent() {
    Window window = getWindow();
    // The translucent-status flag is cleared and bar-background drawing enabled, because
    // setStatusBarColor only takes effect with both in place.
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    window.setStatusBarColor(Color.TRANSPARENT);
    // Lets the content extend under the status bar; the root padding in onCreate makes up for
    // this.
    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
  }

  private void setAppBackgroundColor(final int color) {
    Window window = getWindow();
    window.getDecorView().setBackgroundColor(color);
  }

  private void setNavigationBarColor(int navigationBarColor) {
    Window window = getWindow();
    window.setNavigationBarColor(navigationBarColor);
  }

  private void setTableContent() {
    // Any failure while parsing or rendering, including Errors, is logged and swallowed, so the
    // screen stays open instead of crashing.
    try {
      MarkdownParser
		  markdownParser = MarkdownParser.getInstance(this, tvTable);
      markdownParser.setMarkdownText(tvTable, tableContent, true, null, true);
    } catch (Throwable e) {
      LoggerUtils.e(TAG, e);
    }
  }
}
