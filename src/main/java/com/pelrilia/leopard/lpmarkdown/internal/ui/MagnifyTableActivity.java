/*
 * A full-screen activity that shows a table's Markdown text in a scrollable TextView. onCreate
 * goes through the DexAOP proxy only for this exact class; subclasses run the setup body directly.
 * Setup draws the layout under a transparent status bar and pads the root by the status bar
 * height. It then reads the table_content extra, using an empty string when that extra is absent,
 * and renders it with MarkdownRenderService. Any render failure is logged rather than thrown.
 */
package com.pelrilia.leopard.lpmarkdown.internal.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.app.Activity_onCreate_androidosBundle_stub;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.lpmarkdown.R;
import com.pelrilia.leopard.lpmarkdown.api.MarkdownRenderService;
import com.pelrilia.leopard.lpmarkdown.internal.util.LpDisplayUtils;
import com.pelrilia.leopard.lpmarkdown.internal.util.LpLogger;

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", Level = "product", Product = "默认业务")
public class MagnifyTableActivity extends FragmentActivity implements Activity_onCreate_androidosBundle_stub {
    private static final String TAG = "MagnifyTableActivity";
    public static final String EXTRA_TABLE_CONTENT = "table_content";
    
    private TextView tvTable;
    private String tableContent;
    
    // onCreate is routed through DexAOP, which calls back into __onCreate_stub
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // For a subclass getClass() differs, so the body runs directly and the proxy, which is
            // keyed to MagnifyTableActivity.class, is skipped.
            if (getClass() != MagnifyTableActivity.class) {
                __onCreate_stub_private(savedInstanceState);
                return;
            }
            DexAOPEntry.android_app_Activity_onCreate_proxy(MagnifyTableActivity.class, this, savedInstanceState);
        } catch (Throwable throwable) {
            // Rethrows the caught throwable as-is, so checked exceptions escape without wrapping.
            throw rethrow(throwable);
        }
    }

    @Override
    public void __onCreate_stub(Bundle savedInstanceState) {
        __onCreate_stub_private(savedInstanceState);
    }

    private void __onCreate_stub_private(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationBarColor(getResources().getColor(R.color.lpmarkdown_color_bg_primary));
        makeStatusBarTransparent();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_magnify_table);
        // Because LAYOUT_FULLSCREEN lets the layout extend under the status bar, this top padding
        // keeps the content below the bar. If the height resource is not found, the padding is 0.
        findViewById(R.id.rl_root).setPadding(0, getStatusBarHeight(), 0, 0);
        View backView = findViewById(R.id.back);
        tvTable = (TextView) findViewById(R.id.tv_table);
        // Scrolling movement combined with horizontal scrolling lets wide table rows scroll
        // sideways instead of wrapping.
        tvTable.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvTable.setHorizontallyScrolling(true);

        tvTable.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        // Adds 3dp of extra spacing, converted to pixels by LpDisplayUtils.dpToPx, on top of a 1.2
        // line-height multiplier.
        tvTable.setLineSpacing(LpDisplayUtils.dpToPx(MagnifyTableActivity.this, 3), 1.2f);
        backView.setOnClickListener(view -> {
            onBackPressed();
        });
        // 获取传递的内容
        if (getIntent().getExtras() != null) {
            // Bundle.getString with a default returns "" both when the key is missing and when it
            // maps to null, so tableContent is never null.
            tableContent = getIntent().getExtras().getString(EXTRA_TABLE_CONTENT, "");
        } else {
            tableContent = "";
        }
        LpLogger.d(TAG, "tableContent = " + tableContent);

        // 设置内容
        setTableContent();
    }

    private int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimen by name. getIdentifier returns 0 when
        // the resource is not found, so the result then stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void makeStatusBarTransparent() {
        Window window = getWindow();
        // Clearing translucent-status and enabling system bar backgrounds are both needed for
        // setStatusBarColor to take effect. LAYOUT_FULLSCREEN then lets content draw beneath the
        // bar, which is why onCreate pads the root view.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    private void setNavigationBarColor(int color) {
        Window window = getWindow();
        window.setNavigationBarColor(color);
    }

    public final void setTableContent() {
        try {
            // Uses tvTable, so this must run only after onCreate has assigned it. Any Throwable is
            // caught and logged, so a render failure does not crash the activity.
            MarkdownRenderService.getInstance(this).setMarkdownText(tvTable, tableContent, true, null, true);
        } catch (Throwable e) {
            LpLogger.e(TAG, "setTableContent error", e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
