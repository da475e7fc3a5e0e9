/*
 * Builds a rounded, card-colored horizontal tip bar in code. It holds a single-line text that
 * fills the width and a right-arrow icon at the end, both sized by the home scale factor. Every
 * constructor funnels into the four-argument one. That constructor sets padding, background, its
 * own margin layout params, the children, a shared click listener and two Torch tracking bindings.
 */
package com.alipay.android.phone.home.homeheader;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLanguageUtils;
import com.alipay.android.phone.home.util.HomeScaleUtil;
import com.alipay.android.phone.home.util.ViewUtils;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.mobile.antui.R;
import com.alipay.mobile.antui.basic.AULinearLayout;
import com.alipay.mobile.antui.basic.AUTextView;
import com.alipay.mobile.antui.iconfont.AUIconView;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.antui.tokens.ColorToken;
import com.alipay.mobile.antui.tokens.SizeToken;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

import home.actions.StudentMoreTipsClickListener;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class StudentMoreTipsView extends AULinearLayout {
    public static final String TAG = "StudentMoreTipsView";

    public static final int DEFAULT_STYLE = 0;

    public StudentMoreTipsView(Context context) {
        // Missing style arguments default to DEFAULT_STYLE (0) along the chain down to the
        // four-argument constructor.
        this(context, null);
    }

    public StudentMoreTipsView(Context context, AttributeSet attrs) {
        this(context, attrs, DEFAULT_STYLE);
    }

    public StudentMoreTipsView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, DEFAULT_STYLE);
    }

    public StudentMoreTipsView(Context context, AttributeSet attrs, int defstyle1, int defstyle2) {
        super(context, attrs, defstyle1, defstyle2);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);//设置整体居中

        float scale = HomeScaleUtil.getScale();

        //  根据token设置
        int paddingLeft = (int)AUTokenManager.getToken(context, SizeToken.SIZE_SPACE5);
        int paddingRight = DensityUtil.dip2px(getContext(), 6.5f);
        int paddingH = DensityUtil.dip2px(getContext(), 9f);
        // Left padding comes from a design token, while right and vertical padding are fixed dp
        // values converted to pixels and not scaled.
        setPadding(paddingLeft, paddingH, paddingRight, paddingH);

        Context backgroundContext = getContext();
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(AUTokenManager.getToken(backgroundContext, SizeToken.SIZE_RADIUS_S));
        background.setColor(AUTokenManager.getToken(backgroundContext, ColorToken.COLOR_CARD));
        setBackground(background);

        int marginHorizontal = ViewUtils.getPageSpaceMargin(context);
        //  高度随 scale 缩放
        int tipsHeight = (int)(context.getResources().getDimensionPixelOffset(855900280) * scale);
        MarginLayoutParams layoutParams = new MarginLayoutParams(LayoutParams.MATCH_PARENT, tipsHeight);
        layoutParams.leftMargin = layoutParams.rightMargin = marginHorizontal;
        layoutParams.topMargin = DensityUtil.dip2px(getContext(), 5f);
        setLayoutParams(layoutParams);

        //* 文本
        AUTextView textView = new AUTextView(context);
        textView.setText(HomeLanguageUtils.Holder.INSTANCE.getString(context,
                HomeConfig.homeTextChangeRollBack() ? 856162407 : 856162406));
        // Text size is 13 dp times the scale, e.g. 16.25 dp at scale 1.25.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f * scale);
        textView.setTextColor(AUTokenManager.getToken(context, ColorToken.COLOR_TEXT_PRIMARY));
        textView.setMaxLines(1);
        // One line with an end ellipsis keeps long text from pushing the icon out of the
        // fixed-height bar.
        textView.setEllipsize(TextUtils.TruncateAt.END);

        //*icon
        AUIconView  auIconView = new AUIconView(context);
        auIconView.setIconfontColor(Color.LTGRAY);
        auIconView.setFakeBoldText();
        auIconView.setIconfontUnicode(context.getString(R.string.iconfont_ad_right));
        // Here 12 dp is converted to pixels before scaling: at density 3 and scale 1.25 that is 36
        // * 1.25 = 45.
        auIconView.setIconfontSize(DensityUtil.dip2px(context, 12f) * scale);

        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        // Zero width with weight 1 lets the text take all the space left after the icon, which is
        // added next at its natural size.
        textParams.weight = 1;
        this.addView(textView, textParams);
        this.addView(auIconView);

        // The listener is a single shared instance, so every tip bar reports clicks to the same
        // handler.
        setOnClickListener(StudentMoreTipsClickListener.INSTANCE);

        //  点击埋点
        Torch.forView(this)
                .setBizCode("ALIPAYHOME")
                .setSpm("a14.b62.c378374.d488307")
                .addManualSpm(true)
                .bind();
        //  点击埋点
        Torch.forView(this)
                .setBizCode("ALIPAYHOME")
                .setSpm("a14.b62.c378374")
                .addManualSpm(true)
                .bind();
    }

}
