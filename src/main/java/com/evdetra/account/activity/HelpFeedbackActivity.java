/*
 * Shows a help-and-feedback screen that draws behind a transparent status bar, builds a tappable
 * list from DataHelper's help entries and offers online and phone consultation. onCreate prepares
 * the window and content view, then initView wires every click handler. Each list row opens an
 * in-app page when its entry names one and a web address otherwise. Online consult starts another
 * app with a configured address, falling back to a built-in one. Phone consult asks for
 * confirmation in a dialog before opening the dialer.
 */
package com.evdetra.account.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ui.BaseFragmentActivity;
import com.pelrilia.android.phone.lifeassistant.leopardaccount.biz.R;
import com.pelrilia.leopard.chat.dialog.CommonAbstractDialog;
import com.pelrilia.leopard.token.ColorToken;
import com.pelrilia.leopard.utils.ThemeUtils;
import com.pelrilia.leopard.utils.WebUtil;
import com.evdetra.account.data.DataHelper;
import com.evdetra.account.data.TitleUrl;
import com.evdetra.account.login.block.ProxyDoubleOnClickListener;
import com.evdetra.account.util.AccountIntentHelper;
import com.evdetra.account.util.DisplayUtils;
import com.evdetra.account.util.ViewUtil;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class HelpFeedbackActivity extends BaseFragmentActivity {

    private static final String TAG = "LP_HelpFeedbackActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before any content is set, so this call comes ahead
        // of super.onCreate and setContentView.
        getWindow().requestFeature(13);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_feedback);
        //全面屏适配 fullScreenAdapt
        findViewById(R.id.rl_help_feedback_root).setPadding(0, DisplayUtils.getStatusBarHeight(this), 0, 0);
        // The transparent, full-screen layout lets content draw under the status bar; the top
        // padding set on the root just above, equal to the status bar height, keeps the screen's
        // own views below it.
        makeStatusBarTransparent();
        ThemeUtils.INSTANCE.changeActivityStatusBarColor(getWindow(), getApplication());
        initView();
    }

    private void initView() {
        findViewById(R.id.iv_help_feedback_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SmartAssistantUserLog.i(TAG, "back clicked");
                finish();
            }
        });

        LinearLayout listLayout = findViewById(R.id.ll_help_feedback_list);
        List<TitleUrl> helpFeedbackList = DataHelper.getHelpFeedbackList();
        // The list comes entirely from DataHelper, so an empty list adds no rows and no dividers
        // to the container.
        for (int i = 0; i < helpFeedbackList.size(); i++) {
            TitleUrl data = helpFeedbackList.get(i);
            String title = data.getTitle();
            String url = data.getUrl();
            String page = data.page;
            // Inflating with a null parent means the item XML's root layout attributes are not
            // applied; the LayoutParams passed to addView below supply full width and a fixed 59dp
            // height instead.
            View layout = LayoutInflater.from(this).inflate(R.layout.biz_item_about_list, null);
            // The handler captures this iteration's title, url and page, so each row keeps its own
            // destination after the loop moves on.
            layout.setOnClickListener(new ProxyDoubleOnClickListener() {
                @Override
                public void onProxyClick(View v) {
                    SmartAssistantUserLog.i(TAG, "item: " + title + " clicked: " + url + " page: " + page);
                    // A non-empty page takes precedence; the URL is only opened when the entry's
                    // page is empty.
                    if (!page.isEmpty()) {
                        //to page
                        AccountIntentHelper.to(page);
                    } else {
                        WebUtil.toWeb(url);
                    }
                }
            });
            TextView tvItemAboutTitle = layout.findViewById(R.id.tv_item_about_title);
            tvItemAboutTitle.setText(title);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    ViewUtil.dp2px(59));
            listLayout.addView(layout, layoutParams);

            // add view below
            if (i < helpFeedbackList.size() - 1) {
                View view = new View(this);
                view.setBackgroundColor(ColorToken.COLOR_LINE_LIGHT.getColor());
                LinearLayout.LayoutParams viewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtil.dp2px(1));
                // The divider is inset 16dp from both sides while the rows span the full width.
                viewLayoutParams.setMargins(ViewUtil.dp2px(16), 0, ViewUtil.dp2px(16), 0);
                listLayout.addView(view, viewLayoutParams);
            }
        }

        findViewById(R.id.ll_item_help_feedback_online_consult).setOnClickListener(new ProxyDoubleOnClickListener() {
            @Override
            public void onProxyClick(View v) {
                SmartAssistantUserLog.i(TAG, "online consult clicked");
                SmartAssistantUserLog.i(TAG, "online consult clicked");
                String selectedUrl;
                // If the config service cannot be found, or the LP_SETTING_SHOW_ONLINEHELP value
                // is null or empty, the built-in address is used instead.
                ConfigService configService = (ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
                String adToolUrl = configService != null ? configService.getConfig("LP_SETTING_SHOW_ONLINEHELP") : null;
                selectedUrl = adToolUrl != null && !adToolUrl.isEmpty() ? adToolUrl : "https://help.example/p/yuyan/180020010001253760/index.html?caprMode=sync&scene=app_Leopard&jsapiSpecial=true&__webview_options__=showOptionMenu%3DNO%26transparentTitle%3Dalways%26titlePenetrate%3DYES";
                Bundle startParams = new Bundle();
                startParams.putString("url", selectedUrl);
                // The chosen address reaches the started app only through the "url" entry of the
                // start Bundle.
                LauncherApplicationAgent.getInstance().getMicroApplicationContext().startApp(null, "20000067", startParams);
            }
        });

        findViewById(R.id.ll_item_help_feedback_phone_consult).setOnClickListener(new ProxyDoubleOnClickListener() {
            @Override
            public void onProxyClick(View v) {
                SmartAssistantUserLog.i(TAG, "phone consult clicked");
                showDialDialog();
            }
        });
    }

    private void makeStatusBarTransparent() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets the decor view lay content out under the
        // status bar; this is why onCreate adds top padding equal to the status bar height.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * The negative button gets no action, so cancelling only closes the dialog; the dialer is
     * reached only through the positive button.
     */
    public final void showDialDialog() {
        CommonAbstractDialog dialog = new CommonAbstractDialog();
        dialog.setTitle("联系客服")
                .setContent("确认拨打电话给 5550100")
                .setNegative("取消", null)
                .setPositive("拨打", new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // ACTION_DIAL opens the dialer with the number filled in and leaves
                        // placing the call to the user, unlike ACTION_CALL.
                        Intent intent = new Intent("android.intent.action.DIAL");
                        intent.setData(Uri.parse("tel:" + "5550100"));
                        HelpFeedbackActivity.this.startActivity(intent);
                        return null;
                    }
                })
                .show(this);
    }
}
