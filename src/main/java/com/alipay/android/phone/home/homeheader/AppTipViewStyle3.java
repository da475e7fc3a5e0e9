/*
 * Abstract base for a top banner row made of an app icon, a tip text, and positive and negative
 * containers. Each constructor calls initViews, which inflates the layout from initLayoutId, looks
 * up the child views, then calls fitScale and bindUEPClickAndExpose. Because these run inside the
 * constructor, subclass overrides execute before the subclass's own field initializers. Callers
 * then attach click handlers with setPositiveClickListener and setNegativeClickListener, and fill
 * the text with setText, which turns ${...} markers into bold runs and appends a colored button
 * label.
 */
package com.alipay.android.phone.home.homeheader;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.android.phone.home.util.AlipayHomeConstants;
import com.alipay.android.phone.home.util.DrawableUtil;
import com.alipay.android.phone.home.util.HomeScaleUtil;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.basic.AUImageView;
import com.alipay.mobile.antui.basic.AURelativeLayout;
import com.alipay.mobile.antui.basic.AUTextView;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.antui.tokens.ColorToken;
import com.alipay.mobile.antui.tokens.SizeToken;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobile.openplatformhome.R;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 顶部banner的公共类
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome",
        ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public abstract class AppTipViewStyle3 extends AURelativeLayout {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Assigned only in initViews, so any layout returned by an override of initLayoutId must
     * contain all five ids.
     */
    public AUImageView appIcon;
    public AUTextView tipText;
    public AURelativeLayout positiveContainer;
    public AURelativeLayout negativeContainer;
    public View indicatorView;

    public AppTipViewStyle3(Context context) {
        super(context);
        initViews(context);
    }

    public AppTipViewStyle3(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews(context);
    }

    public AppTipViewStyle3(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initViews(context);
    }

    public final void initViews(Context context) {
        if (patchRedirect != null && PatchProxy.proxy(context, this, patchRedirect, "3", Context.class, void.class).isSupported) {
            return;
        }
        // Attaches the inflated children directly to this layout, so the findViewById calls below
        // can find them.
        LayoutInflater.from(context).inflate(initLayoutId(), this, true);
        positiveContainer = (AURelativeLayout) findViewById(R.id.app_tip_positive_container);
        negativeContainer = (AURelativeLayout) findViewById(R.id.app_tip_negative_container);
        indicatorView = findViewById(R.id.app_tip_indicator);
        tipText = (AUTextView) findViewById(R.id.app_tip_text);
        tipText.setTextColor(AUTokenManager.getToken(context, ColorToken.COLOR_TEXT_PRIMARY));
        appIcon = (AUImageView) findViewById(R.id.app_tip_icon);
        positiveContainer.setBackground(DrawableUtil.createRoundedBackground(getContext()));
        // Scaling and logging binding both use the views found above, so these two calls must stay
        // after the lookups.
        fitScale();
        bindUEPClickAndExpose();
    }

    public void fitScale() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "5", void.class).isSupported) {
            return;
        }

        // Icon and indicator both become squares whose side is the dimension times the global
        // scale, truncated to int; for example, a 40px dimension at scale 1.25 gives 50px.
        float scale = HomeScaleUtil.getScale();
        ViewGroup.LayoutParams layoutParams = appIcon.getLayoutParams();
        layoutParams.width = layoutParams.height = (int) (getContext().getResources().
                getDimensionPixelOffset(R.dimen.dimen_homeheader_tip13) * scale);

        appIcon.setLayoutParams(layoutParams);

        // Text size is given in raw pixels so the already scaled dimension is not converted again.
        tipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().
                getDimension(R.dimen.dimen_homeheader_tip12) * scale);

        layoutParams = indicatorView.getLayoutParams();
        layoutParams.width = layoutParams.height = (int) (getContext().getResources().
                getDimensionPixelOffset(R.dimen.dimen_homeheader_tip10) * scale);

        indicatorView.setLayoutParams(layoutParams);
    }

    /**
     * Empty hook called once from initViews; subclasses override it to attach logging to the
     * containers.
     */
    public void bindUEPClickAndExpose() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "4", void.class).isSupported) {
            return;
        }
    }

    /**
     * Called on the constructor path, so overrides cannot rely on subclass fields being set.
     */
    public int initLayoutId() {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "8", int.class);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
        }
        return com.alipay.mobile.openplatformhome.R.layout.view_app_tip;
    }

    public AUImageView getAppIcon() {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "6", AUImageView.class);
            if (result.isSupported) {
                return (AUImageView) result.result;
            }
        }
        return this.appIcon;
    }

    public float getCornerRadius() {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "7", float.class);
            if (result.isSupported) {
                return ((Float) result.result).floatValue();
            }
        }
        // Reads the medium radius size token, passing along 8dp converted to pixels.
        return AUTokenManager.getSizeTokenWithCubeState(getContext(), SizeToken.SIZE_RADIUS_M, DensityUtil.dip2px(getContext(), 8.0f));
    }

    public void setNegativeClickListener(View.OnClickListener onClickListener) {
        if (patchRedirect == null || !PatchProxy.proxy(onClickListener, this, patchRedirect, "9", View.OnClickListener.class, void.class).isSupported) {
            this.negativeContainer.setOnClickListener(onClickListener);
        }
    }

    public void setPositiveClickListener(View.OnClickListener onClickListener) {
        if (patchRedirect == null || !PatchProxy.proxy(onClickListener, this, patchRedirect, "10", View.OnClickListener.class, void.class).isSupported) {
            this.positiveContainer.setOnClickListener(onClickListener);
        }
    }

    /**
     * Builds the tip as str with its markers removed, followed by str2. Every ${...} group in str
     * is shown bold without its braces, str2 is colored, and the plain string also becomes the
     * content description.
     */
    public void setText(String str, String str2, App app) {
        if (patchRedirect != null) {
            Object[] objArr = {str, str2, app, String.class, String.class, App.class, void.class};
            if (PatchProxy.proxy(objArr, this, patchRedirect, "11").isSupported) {
                return;
            }
        }
        Pattern compile = Pattern.compile("\\$\\{([^\\}]+)\\}");
        // Every literal occurrence of the substring name is replaced by the app's display name for
        // the index page, so app must be non-null whenever str contains it.
        if (!TextUtils.isEmpty(str) && str.contains("name")) {
            str = str.replace("name", app.getName(AlipayHomeConstants.STAGE_CODE_INDEX_PAGE));
        }
        // The matcher keeps scanning the original string even though str is reassigned below, so
        // start and end are offsets in the original text.
        Matcher matcher = compile.matcher(str);
        ArrayList arrayList = new ArrayList();
        int i2 = 1;
        while (matcher.find()) {
            String group = matcher.group(1);
            // each "${...}" removed before this match shifts the positions by 3 characters
            int start = matcher.start() - ((i2 - 1) * 3);
            // Example: for Delete ${A} or ${BC}? the first match spans 7 to 11 and gives 7 to 8,
            // and the second spans 15 to 20 and gives 12 to 14. These are exactly A and BC in
            // Delete A or BC?.
            int end = matcher.end() - (i2 * 3);
            Pair pair = new Pair(Integer.valueOf(start), Integer.valueOf(end));
            str = str.replace("${" + group + "}", group);
            arrayList.add(pair);
            i2++;
        }
        // str2 is appended after all markers are gone, so bold ranges recorded for str never reach
        // into it.
        SpannableString spannableString = new SpannableString(str + str2);

        for (Object obj : arrayList) {
            Pair pair2 = (Pair) obj;
            int intValue = ((Integer) pair2.first).intValue();
            int intValue2 = ((Integer) pair2.second).intValue();
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            try {
                // A range outside the final text makes setSpan throw; the failure is logged and
                // only that span is skipped.
                spannableString.setSpan(styleSpan, intValue, intValue2, 33);
            } catch (Throwable th) {
                LoggerFactory.getTraceLogger().error(getClass().getSimpleName(), th);
            }
        }

        try {
            // Colors exactly the last str2.length() characters, which are the appended button
            // text; an empty str2 gives an empty range.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0079FF")), spannableString.length() - str2.length(), spannableString.length(), 33);
        } catch (Throwable th2) {
            LoggerFactory.getTraceLogger().error(getClass().getSimpleName(), th2);
        }
        this.tipText.setText(spannableString);
        this.tipText.setContentDescription(spannableString.toString());

    }

}
