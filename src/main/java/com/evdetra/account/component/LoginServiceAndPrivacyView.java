/*
 * Builds one centred row of four small text views that read as a consent sentence, with the
 * service-agreement and privacy-policy words coloured as links. The views are created in code by
 * initView and only then wired by initAction, and every constructor chains to the three-argument
 * one that calls them in that order. A tap on either link opens its agreement page through
 * H5Utils.startApp, unless CommonUtil.isFastClick flags it as a repeated tap, in which case it is
 * only logged. The prefix text and the shared text size can be changed afterwards.
 */
package com.evdetra.account.component;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.ali.user.mobile.utils.CommonUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.nebula.util.H5Utils;

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", Level = "product", Product = "登录")
public class LoginServiceAndPrivacyView extends LinearLayout {

    private static final String TAG = "LoginServiceAndPrivacyView";

    /**
     * Horizontal row holding the four text views; it is the only child this layout adds to itself.
     */
    private LinearLayout rootContainer;

    /**
     * Plain lead-in text, replaceable through setLoginProtocolPrefix.
     */
    private TextView loginProtocolPrefix;

    /**
     * Link-coloured text that opens the service agreement.
     */
    private TextView loginProtocolService;

    /**
     * Plain joining text between the two links.
     */
    private TextView loginProtocolAnd;

    /**
     * Link-coloured text that opens the privacy policy.
     */
    private TextView loginProtocolPrivacy;

    public LoginServiceAndPrivacyView(Context context) {
        this(context, null);
    }

    public LoginServiceAndPrivacyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginServiceAndPrivacyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView must run first, because initAction sets listeners on views that are still null
        // until initView creates them.
        initView(context);
        initAction();
    }

    public final void initAction() {
        loginProtocolService.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that isFastClick reports as too quick are logged and ignored instead of
                // opening the page again.
                if (CommonUtil.isFastClick()) {
                    SmartAssistantUserLog.i(TAG, "onClick: loginProtocolService fast click");
                } else {
                    startServiceAgreement();
                }
            }
        });
        loginProtocolPrivacy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isFastClick()) {
                    SmartAssistantUserLog.i(TAG, "onClick: loginProtocolPrivacy fast click");
                } else {
                    startPrivacyPolicy();
                }
            }
        });
    }

    public final void initView(Context context) {
        rootContainer = new LinearLayout(context);
        // The row fills the parent's width and wraps its height, so with centre gravity the
        // sentence sits in the middle, leaving equal space on each side in a wide parent.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootContainer.setLayoutParams(lp);
        rootContainer.setGravity(Gravity.CENTER);
        rootContainer.setOrientation(LinearLayout.HORIZONTAL);

        loginProtocolPrefix = new TextView(context);
        // Each text view gets its own wrap-content params, so each one is sized by its own text.
        lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loginProtocolPrefix.setLayoutParams(lp);
        // Sizes are 11 in dp units, the same unit setLoginProtocolTextSize later applies to all
        // four views.
        loginProtocolPrefix.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        loginProtocolPrefix.setText("我已阅读并同意支小宝的 ");
        loginProtocolPrefix.setTextColor(android.graphics.Color.parseColor("#991F3B63"));

        loginProtocolService = new TextView(context);
        lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loginProtocolService.setLayoutParams(lp);
        loginProtocolService.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        loginProtocolService.setText("服务协议");
        // The link colour, unlike the muted colour of the plain text, marks this word as tappable.
        loginProtocolService.setTextColor(android.graphics.Color.parseColor("#1677ff"));

        loginProtocolAnd = new TextView(context);
        lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loginProtocolAnd.setLayoutParams(lp);
        loginProtocolAnd.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        loginProtocolAnd.setText(" 和 ");
        loginProtocolAnd.setTextColor(android.graphics.Color.parseColor("#991F3B63"));

        loginProtocolPrivacy = new TextView(context);
        lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loginProtocolPrivacy.setLayoutParams(lp);
        loginProtocolPrivacy.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        loginProtocolPrivacy.setText("隐私政策");
        loginProtocolPrivacy.setTextColor(android.graphics.Color.parseColor("#1677ff"));

        // The order of the addView calls is the reading order of the sentence: prefix, service
        // link, joining text, privacy link.
        rootContainer.addView(loginProtocolPrefix);
        rootContainer.addView(loginProtocolService);
        rootContainer.addView(loginProtocolAnd);
        rootContainer.addView(loginProtocolPrivacy);

        addView(rootContainer);
    }

    /**
     * Only the lead-in changes; the link words and the joining text keep their text.
     */
    public void setLoginProtocolPrefix(String prefix) {
        loginProtocolPrefix.setText(prefix);
    }

    public void setLoginProtocolTextSize(int size) {
        // Applies one dp size to all four views so the sentence stays uniform; for example, 13
        // sets each of them to 13 dp.
        loginProtocolPrefix.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        loginProtocolService.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        loginProtocolAnd.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        loginProtocolPrivacy.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    /**
     * 跳转隐私政策
     */
    public void startPrivacyPolicy() {
        // Passes the agreement page address under the "url" key to H5Utils.startApp, with a null
        // first argument, together with the startMultApp and showOptionMenu options.
        Bundle bundle = new Bundle();
        bundle.putString("url", "https://render.example/p/c/180021120000001074/index.html?agreementId=AG01001493");
        bundle.putString("startMultApp", "YES");
        bundle.putBoolean("showOptionMenu", false);
        H5Utils.startApp(null, "20000067", bundle);
    }

    /**
     * 跳转服务协议
     */
    public void startServiceAgreement() {
        // Same launch as startPrivacyPolicy, differing only in the page address and its
        // agreementId query value.
        Bundle bundle = new Bundle();
        bundle.putString("url", "https://render.example/p/c/180021120000001072/index.html?agreementId=AG01001492");
        bundle.putString("startMultApp", "YES");
        bundle.putBoolean("showOptionMenu", false);
        H5Utils.startApp(null, "20000067", bundle);
    }

}
