/*
 * Hosts an H5 page inside an activity. On create, it makes the window draw under a transparent
 * status bar and builds the layout from the XML resource, or in code if that fails. It then reads
 * display options from the intent extras, sizes the title bar, and resolves a scheme url or url.
 * Finally it asks the framework's H5Service to create a page asynchronously, and
 * H5ContainerActivity$2 later stores mH5Page and swaps the loading overlay for the page's content
 * view. Each method first offers its call to PatchProxy and skips its body when the redirect
 * reports it handled. initContentView must set the view fields, and parseH5Params must fill the
 * option fields, before applyTitleBarParams reads both.
 */
package com.pelrilia.leopard.extapi.biz.container;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.app.Activity_onCreate_androidosBundle_stub;
import com.alipay.dexaop.stub.android.app.Activity_onDestroy__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.h5container.api.H5Bundle;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.service.H5Service;
import com.pelrilia.leopard.extapi.biz.R;

import java.util.Objects;

/**
 * HTML5 容器 Activity
 * 通过 H5Service.createPageAsync(Context, H5Bundle, H5PageReadyListener) 创建页面
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_extapi", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
public class H5ContainerActivity extends Activity implements Activity_onCreate_androidosBundle_stub,
        Activity_onDestroy__stub {

    private static final String TAG = "H5ContainerActivity";

    // Intent 参数 Key 常量
    public static final String EXTRA_URL = "url";
    /**
     * Each key below has a short alias that is read when the long key is missing or empty: dt, sl,
     * tbc, bc, tl, ttb, tp and ttta, in the order declared.
     */
    public static final String EXTRA_DEFAULT_TITLE = "defaultTitle";
    public static final String EXTRA_SHOW_LOADING = "showLoading";
    public static final String EXTRA_TITLE_BAR_COLOR = "titleBarColor";
    public static final String EXTRA_BACKGROUND_COLOR = "backgroundColor";
    public static final String EXTRA_SHOW_TITLE_LOADING = "showTitleLoading";
    public static final String EXTRA_SCHEME_URL = "schemeUrl";
    public static final String EXTRA_TRANSPARENT_TITLE = "transparentTitle";
    public static final String EXTRA_TITLE_PENETRATE = "titlePenetrate";
    public static final String EXTRA_TRANSPARENT_TITLE_TEXT_AUTO = "transparentTitleTextAuto";

    // 热修复重定向入口
    public static ChangeQuickRedirect changeQuickRedirect;

    // View 引用
    private FrameLayout titleBarLayout;
    private ImageView ivBack;
    private TextView tvTitle;
    private ProgressBar pbTitleLoading;
    private LinearLayout titleContainer;
    /**
     * Package-private so the page-ready callback can hide, remove and add views on them.
     */
    View loadingLayout;
    FrameLayout contentLayout;

    // H5 参数
    private String defaultTitle = "";
    /**
     * When true, the loading overlay is shown before the page is requested.
     */
    private boolean showLoading = false;
    /**
     * Null means no colour was given, and the title bar falls back to a theme colour.
     */
    private Integer titleBarColor = null;
    /**
     * Null means no colour was given, and getBackgroundColor falls back to a theme colour.
     */
    private Integer backgroundColor = null;
    private boolean showTitleLoading = false;
    private String transparentTitle = "";
    /**
     * Defaults to true, so the title bar stays transparent and the title hidden unless the tp
     * option is NO or false.
     */
    private boolean titlePenetrate = true;
    private boolean transparentTitleTextAuto = false;

    // H5Page 实例
    H5Page mH5Page;

    /**
     * When the redirect returns a ConstructorCode, afterSuper receives this; otherwise nothing
     * beyond the implicit super call runs.
     */
    public H5ContainerActivity() {
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "4");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    private void __onCreate_stub_private(Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.proxy(savedInstanceState, this, changeQuickRedirect, "6", Bundle.class, Void.TYPE).isSupported) {
            return;
        }
        // Must run before setContentView and any window work, as the Activity lifecycle requires.
        super.onCreate(savedInstanceState);

        setImmersiveStatusBar();
        initContentView();

        String url = getIntent().getStringExtra(EXTRA_URL);
        String schemeUrl = getIntent().getStringExtra(EXTRA_SCHEME_URL);
        // Options are parsed after the views exist and before applyTitleBarParams, which reads
        // both.
        parseH5Params();

        // 应用标题栏参数
        applyTitleBarParams();

        // This runs only when both intent values are empty. The nested mExtras bundle is tried
        // first, then the top-level extras, and the first non-empty value of each is kept.
        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(schemeUrl)) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                Bundle innerExtras = extras.getBundle("mExtras");
                if (innerExtras != null) {
                    url = innerExtras.getString(EXTRA_URL);
                    schemeUrl = innerExtras.getString(EXTRA_SCHEME_URL);
                    if (TextUtils.isEmpty(url)) {
                        url = innerExtras.getString("url");
                    }
                    if (TextUtils.isEmpty(schemeUrl)) {
                        schemeUrl = innerExtras.getString("schemeUrl");
                    }
                }
                if (TextUtils.isEmpty(url)) {
                    url = extras.getString("url");
                }
                if (TextUtils.isEmpty(schemeUrl)) {
                    schemeUrl = extras.getString("schemeUrl");
                }
            }
        }

        // A scheme url wins over a plain url when both are present; if neither is present, the
        // activity closes at once.
        if (!TextUtils.isEmpty(schemeUrl)) {
            loadH5BySchemeUrl(schemeUrl);
        } else if (!TextUtils.isEmpty(url)) {
            loadH5ByUrl(url);
        } else {
            Objects.toString(getIntent().getExtras());
            finish();
        }
    }

    /**
     * Lets content draw under a transparent status bar, and picks dark status-bar icons in day
     * mode so they stay visible.
     */
    public final void setImmersiveStatusBar() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "27", Void.TYPE).isSupported) {
            return;
        }
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Without this flag, setStatusBarColor has no effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        // LAYOUT_FULLSCREEN puts content under the status bar, which is why applyTitleBarParams
        // adds the status bar height to the title bar.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (!isNightMode()) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);

        // setStatusBarContrastEnforced exists only from API 29; setting it to false stops the
        // system adding a contrast scrim behind the transparent bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.setStatusBarContrastEnforced(false);
        }
    }

    /**
     * Loads the XML layout and falls back to a code-built tree only when the root frame is missing
     * or inflation throws. The other views found in the XML may still be null, because only the
     * root decides. View resources are applied on both paths.
     */
    private void initContentView() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "19", Void.TYPE).isSupported) {
            return;
        }
        boolean layoutLoaded = false;
        try {
            setContentView(R.layout.extapi_h5_container);
            contentLayout = (FrameLayout) findViewById(R.id.fl_h5_root);
            loadingLayout = findViewById(R.id.fl_h5_loading);
            titleBarLayout = (FrameLayout) findViewById(R.id.fl_h5_titlebar);
            ivBack = (ImageView) findViewById(R.id.iv_h5_back);
            tvTitle = (TextView) findViewById(R.id.tv_h5_title);
            pbTitleLoading = (ProgressBar) findViewById(R.id.pb_h5_title_loading);
            titleContainer = (LinearLayout) findViewById(R.id.ll_h5_title_container);
            if (contentLayout != null) {
                layoutLoaded = true;
            }
        } catch (Exception e) {
            String _ex = e.getMessage();
        }

        if (!layoutLoaded) {
            createContentViewByCode();
        }

        applyViewResources();
    }

    /**
     * Builds the same tree as the XML: a root frame, a hidden full-size loading overlay with a
     * centred spinner, and a title bar holding the back icon and a centred title row.
     */
    public final void createContentViewByCode() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "11", Void.TYPE).isSupported) {
            return;
        }
        contentLayout = new FrameLayout(this);
        setContentView(contentLayout);

        loadingLayout = new FrameLayout(this);
        loadingLayout.setVisibility(View.GONE);
        ProgressBar pb = new ProgressBar(this);
        // Converts dp to pixels; for example, density 3.0 gives a 144 px spinner.
        int pbSize = (int) (48 * getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams pbParams = new FrameLayout.LayoutParams(pbSize, pbSize);
        pbParams.gravity = Gravity.CENTER;
        ((FrameLayout) loadingLayout).addView(pb, pbParams);
        contentLayout.addView(loadingLayout, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        titleBarLayout = new FrameLayout(this);
        // Not clickable or focusable, so touches on empty parts of the bar are not consumed and
        // can reach the page beneath.
        titleBarLayout.setClickable(false);
        titleBarLayout.setFocusable(false);
        // Added without its own params; applyTitleBarParams sets the width and height later.
        contentLayout.addView(titleBarLayout);

        ivBack = new ImageView(this);
        float density = getResources().getDisplayMetrics().density;
        // The 44 dp touch target with 10 dp padding leaves a 24 dp icon area; at density 2.0 that
        // is 88 px with 20 px padding.
        int backBtnSize = (int) (44 * density);
        int padding = (int) (10 * density);
        FrameLayout.LayoutParams backParams = new FrameLayout.LayoutParams(backBtnSize, backBtnSize);
        backParams.leftMargin = (int) (4 * density);
        backParams.gravity = Gravity.TOP | Gravity.START;
        ivBack.setLayoutParams(backParams);
        ivBack.setPadding(padding, padding, padding, padding);
        ivBack.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        titleBarLayout.addView(ivBack);

        tvTitle = new TextView(this);
        tvTitle.setTextSize(17);
        tvTitle.getPaint().setFakeBoldText(true);
        // Stays hidden until applyTitleBarParams decides the title is visible.
        tvTitle.setVisibility(View.GONE);
        pbTitleLoading = new ProgressBar(this);
        pbTitleLoading.setVisibility(View.GONE);
        titleContainer = new LinearLayout(this);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        titleContainer.setGravity(Gravity.CENTER_VERTICAL);
        FrameLayout.LayoutParams tcParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        tcParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        titleContainer.setLayoutParams(tcParams);
        titleContainer.addView(tvTitle);
        // A 16 dp spinner placed 8 dp to the right of the title text.
        int loadingSize = (int) (16 * density);
        LinearLayout.LayoutParams loadingParams = new LinearLayout.LayoutParams(loadingSize, loadingSize);
        loadingParams.leftMargin = (int) (8 * density);
        pbTitleLoading.setLayoutParams(loadingParams);
        titleContainer.addView(pbTitleLoading);
        titleBarLayout.addView(titleContainer);
    }

    /**
     * Sets the back icon and tints it, and colours the title text; both colours follow night mode
     * at the time of the call.
     */
    public final void applyViewResources() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "10", Void.TYPE).isSupported) {
            return;
        }
        if (ivBack != null) {
            ivBack.setBackground(null);
            ivBack.setImageResource(R.drawable.icon_back_new);
            int iconColor = getIconColor();
            // SRC_IN keeps the icon's shape from its alpha and paints it entirely in iconColor.
            ivBack.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
        }
        if (tvTitle != null) {
            tvTitle.setTextColor(getTextColor());
        }
    }

    public final boolean isNightMode() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, changeQuickRedirect, "20", Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Masks the night bits of uiMode; NIGHT_NO and NIGHT_UNDEFINED both count as day.
        return (getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * Fills the option fields from the extras, or only from the nested mExtras bundle when it
     * exists, in which case top-level options are ignored. Each option is read under its long key,
     * then its alias. Values that are missing or do not match leave the field at its default.
     */
    public final void parseH5Params() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "26", Void.TYPE).isSupported) {
            return;
        }
        // 从 Intent extras 中读取参数
        Bundle extras = getIntent().getExtras();
        if (extras == null) return;

        // 优先使用 mExtras 子 Bundle
        Bundle targetBundle = extras.getBundle("mExtras");
        if (targetBundle != null) {
            extras = targetBundle;
        }

        String titleVal = extras.getString(EXTRA_DEFAULT_TITLE);
        if (TextUtils.isEmpty(titleVal)) titleVal = extras.getString("dt");
        if (!TextUtils.isEmpty(titleVal)) defaultTitle = titleVal;

        String loadingVal = extras.getString(EXTRA_SHOW_LOADING);
        if (TextUtils.isEmpty(loadingVal)) loadingVal = extras.getString("sl");
        // Only YES or true turn this on, in any case; anything else keeps the default false.
        if ("YES".equalsIgnoreCase(loadingVal) || "true".equalsIgnoreCase(loadingVal)) {
            showLoading = true;
        }

        String barColorVal = extras.getString(EXTRA_TITLE_BAR_COLOR);
        if (TextUtils.isEmpty(barColorVal)) barColorVal = extras.getString("tbc");
        if (!TextUtils.isEmpty(barColorVal)) {
            // The colour is parsed as a decimal int, so "16711680" gives 0x00FF0000 and "-1" gives
            // 0xFFFFFFFF. Hex text such as "#FF0000" fails, and the field stays null.
            try { titleBarColor = Integer.parseInt(barColorVal); } catch (NumberFormatException e) { }
        }

        // 解析背景色参数
        String bgColorVal = extras.getString(EXTRA_BACKGROUND_COLOR);
        if (TextUtils.isEmpty(bgColorVal)) bgColorVal = extras.getString("bc");
        if (!TextUtils.isEmpty(bgColorVal)) {
            try { backgroundColor = Integer.parseInt(bgColorVal); } catch (NumberFormatException e) { }
        }

        String titleLoadingVal = extras.getString(EXTRA_SHOW_TITLE_LOADING);
        if (TextUtils.isEmpty(titleLoadingVal)) titleLoadingVal = extras.getString("tl");
        if ("YES".equalsIgnoreCase(titleLoadingVal) || "true".equalsIgnoreCase(titleLoadingVal)) {
            showTitleLoading = true;
        }

        // 透明标题栏参数
        String transparentVal = extras.getString(EXTRA_TRANSPARENT_TITLE);
        if (TextUtils.isEmpty(transparentVal)) transparentVal = extras.getString("ttb");
        if (!TextUtils.isEmpty(transparentVal)) {
            transparentTitle = transparentVal;
        }

        // 标题栏穿透参数
        String penetrateVal = extras.getString(EXTRA_TITLE_PENETRATE);
        if (TextUtils.isEmpty(penetrateVal)) penetrateVal = extras.getString("tp");
        // The inverse of the other flags: only NO or false turn penetration off.
        if ("NO".equalsIgnoreCase(penetrateVal) || "false".equalsIgnoreCase(penetrateVal)) {
            titlePenetrate = false;
        }

        // 自动颜色参数
        String autoVal = extras.getString(EXTRA_TRANSPARENT_TITLE_TEXT_AUTO);
        if (TextUtils.isEmpty(autoVal)) autoVal = extras.getString("ttta");
        if ("YES".equalsIgnoreCase(autoVal) || "true".equalsIgnoreCase(autoVal)) {
            transparentTitleTextAuto = true;
        }
    }

    /**
     * Sizes and colours the title bar and positions its children; it needs titleBarLayout, ivBack,
     * tvTitle and pbTitleLoading already set. The bar's height is the status bar height plus 44
     * dp, so a 72 px status bar at density 3.0 gives 72 + 132 = 204 px.
     */
    public final void applyTitleBarParams() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "9", Void.TYPE).isSupported) {
            return;
        }
        int statusBarHeight = getStatusBarHeight();
        int titleBarHeight = statusBarHeight + (int) (44 * getResources().getDisplayMetrics().density);

        // 设置标题栏高度和背景
        FrameLayout.LayoutParams titleBarParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, titleBarHeight);
        // Replaces any size from the XML with full width and the computed height.
        titleBarLayout.setLayoutParams(titleBarParams);
        titleBarLayout.setBackgroundColor(getTitleBarColor());
        // The page content view is added later at Z 0, so this keeps the bar drawn over it.
        titleBarLayout.setZ(1); // 确保标题栏在 WebView 之上

        // 设置返回按钮位置
        FrameLayout.LayoutParams backParams = (FrameLayout.LayoutParams) ivBack.getLayoutParams();
        // Pushes the back icon below the status bar into the 44 dp band; the cast requires the
        // icon's parent to be a FrameLayout.
        backParams.topMargin = statusBarHeight;
        ivBack.setLayoutParams(backParams);
        // A click on the back icon finishes this activity.
        ivBack.setOnClickListener(new H5ContainerActivity$1(this));

        // 设置标题位置
        if (titleContainer != null) {
            FrameLayout.LayoutParams tcParams = (FrameLayout.LayoutParams) titleContainer.getLayoutParams();
            // Places the title row 10 dp below the status bar, roughly centring it in the 44 dp
            // band.
            tcParams.topMargin = statusBarHeight + (int) (10 * getResources().getDisplayMetrics().density);
            titleContainer.setLayoutParams(tcParams);
        }

        // 显示标题
        if (!TextUtils.isEmpty(defaultTitle) && !isTransparentTitleBar()) {
            tvTitle.setText(defaultTitle);
            tvTitle.setVisibility(View.VISIBLE);
        }

        // 显示标题加载动画
        if (showTitleLoading) {
            pbTitleLoading.setVisibility(View.VISIBLE);
        }

        isTransparentTitleBar();
    }

    /**
     * Reads the platform's status_bar_height dimension by name; without it, this returns 0 and the
     * title bar is just 44 dp tall.
     */
    private int getStatusBarHeight() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, changeQuickRedirect, "15", Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * Returns transparent under the same condition as isTransparentTitleBar. Otherwise it returns
     * the given colour, made opaque when its alpha byte is zero, or else a theme colour.
     */
    public final int getTitleBarColor() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, changeQuickRedirect, "17", Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        if (titlePenetrate || "always".equalsIgnoreCase(transparentTitle) || "auto".equalsIgnoreCase(transparentTitle)) {
            return Color.TRANSPARENT;
        }
        if (titleBarColor != null) {
            // For example, 16711680 (0x00FF0000) becomes 0xFFFF0000, while -1 already has alpha
            // and is kept as it is.
            return (titleBarColor & 0xFF000000) == 0 ? (titleBarColor | 0xFF000000) : titleBarColor;
        }
        return isNightMode() ? 0xFF191A1C : 0xFFFFFFFF;
    }

    /**
     * Unlike the title bar colour, a given value is returned as it is, even with zero alpha.
     */
    public final int getBackgroundColor() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, changeQuickRedirect, "13", Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        if (backgroundColor != null) {
            return backgroundColor;
        }
        return isNightMode() ? 0xFF191A1C : 0xFFFFFFFF;
    }

    /**
     * Light text for night mode, near-black text for day mode, to match the theme title bar
     * colours.
     */
    private int getTextColor() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, changeQuickRedirect, "16", Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        return isNightMode() ? 0xFFFFFFFF : 0xFF1A1A1A;
    }

    /**
     * Tint for the back icon, white at night and dark grey by day.
     */
    public final int getIconColor() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, changeQuickRedirect, "14", Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        return isNightMode() ? 0xFFFFFFFF : 0xFF333333;
    }

    /**
     * The condition must stay in step with the transparent branch of getTitleBarColor, or the
     * title could show over a transparent bar.
     */
    public final boolean isTransparentTitleBar() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, changeQuickRedirect, "21", Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return titlePenetrate || "always".equalsIgnoreCase(transparentTitle) || "auto".equalsIgnoreCase(transparentTitle);
    }

    /**
     * Skipped when the overlay is null.
     */
    private void showLoadingView() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "28", Void.TYPE).isSupported) {
            return;
        }
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Package-private because the page-ready callback calls it.
     */
    final void hideLoadingView() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "18", Void.TYPE).isSupported) {
            return;
        }
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Passes the url under the key u to the H5 service. Only exceptions thrown while requesting
     * the page close the activity; failures after the async callback starts are not seen here.
     */
    public final void loadH5ByUrl(String url) {
        if (changeQuickRedirect != null && PatchProxy.proxy(url, this, changeQuickRedirect, "23", String.class, Void.TYPE).isSupported) {
            return;
        }
        try {
            Bundle h5Params = new Bundle();
            h5Params.putString("u", url);

            if (showLoading) {
                showLoadingView();
            }

            // 使用 H5Service.createPageAsync 加载 H5Page
            createH5Page(h5Params);

        } catch (Exception e) {
            String _ex = e.getMessage();
            finish();
        }
    }

    /**
     * 通过 SchemeUrl 加载 H5 页面
     */
    public final void loadH5BySchemeUrl(String schemeUrl) {
        if (changeQuickRedirect != null && PatchProxy.proxy(schemeUrl, this, changeQuickRedirect, "22", String.class, Void.TYPE).isSupported) {
            return;
        }
        try {
            Bundle h5Params = new Bundle();

            // 解析 schemeUrl 提取参数
            Uri uri = Uri.parse(schemeUrl);

            // 提取 url 参数
            String url = uri.getQueryParameter("url");
            String appId = uri.getQueryParameter("appId");

            if (!TextUtils.isEmpty(url)) {
                h5Params.putString("u", url);
            }
            if (!TextUtils.isEmpty(appId)) {
                h5Params.putString("appId", appId);
            }

            if (showLoading) {
                showLoadingView();
            }

            // 使用 H5Service.createPageAsync 加载 H5Page
            createH5Page(h5Params);

        } catch (Exception e) {
            // 解析 Scheme URL 失败
            String _ex = e.getMessage();
            finish();
        }
    }

    /**
     * 通过 H5Service 异步创建 H5Page
     */
    public final void createH5Page(final Bundle h5Params) {
        if (changeQuickRedirect != null && PatchProxy.proxy(h5Params, this, changeQuickRedirect, "12", Bundle.class, Void.TYPE).isSupported) {
            return;
        }
        H5Service h5Service = null;
        try {
            h5Service = (H5Service) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                    .findServiceByInterface(H5Service.class.getName());
        } catch (Exception e) {
            String _ex = e.getMessage();
        }
        if (h5Service == null) {
            finish();
            return;
        }

        H5Bundle h5Bundle = new H5Bundle();
        h5Bundle.setParams(h5Params);

        h5Service.createPageAsync(this, h5Bundle, new H5ContainerActivity$2(this));
    }

    /**
     * Removes every child of the root, including the page's content view, and drops the page
     * before super.onDestroy. Because the cleanup is caught, super.onDestroy still runs if it
     * throws.
     */
    private void __onDestroy_stub_private() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "8", Void.TYPE).isSupported) {
            return;
        }
        try {
            if (contentLayout != null) {
                contentLayout.removeAllViews();
            }
            mH5Page = null;
        } catch (Exception e) {
            String _ex = e.getMessage();
        }
        super.onDestroy();
    }

    @Override
    public void __onCreate_stub(Bundle savedInstanceState) {
        // Stub-interface entry for onCreate; it runs the private body unless the redirect handles
        // the call.
        if (changeQuickRedirect != null && PatchProxy.proxy(savedInstanceState, this, changeQuickRedirect, "5", Bundle.class, Void.TYPE).isSupported) {
            return;
        }
        __onCreate_stub_private(savedInstanceState);
    }

    @Override
    public void __onDestroy_stub() {
        // Stub-interface entry for onDestroy, built the same way as __onCreate_stub.
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "7", Void.TYPE).isSupported) {
            return;
        }
        __onDestroy_stub_private();
    }

    // 经 DexAOP 代理分发；子类直接执行原逻辑
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Any throwable from the redirect, the proxy or the body leaves through sneakyThrow
            // unchanged.
            if (changeQuickRedirect != null && PatchProxy.proxy(savedInstanceState, this, changeQuickRedirect, "24", Bundle.class, Void.TYPE).isSupported) {
                return;
            }
            if (getClass() != H5ContainerActivity.class) {
                __onCreate_stub_private(savedInstanceState);
                return;
            }
            DexAOPEntry.android_app_Activity_onCreate_proxy(H5ContainerActivity.class, this, savedInstanceState);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onDestroy() {
        try {
            if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "25", Void.TYPE).isSupported) {
                return;
            }
            // As with onCreate, subclasses skip the DexAOP proxy and run the private body
            // directly.
            if (getClass() != H5ContainerActivity.class) {
                __onDestroy_stub_private();
                return;
            }
            DexAOPEntry.android_app_Activity_onDestroy_proxy(H5ContainerActivity.class, this);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // 原样重新抛出，不包装受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at run time, so the original throwable is thrown; the
        // RuntimeException return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
