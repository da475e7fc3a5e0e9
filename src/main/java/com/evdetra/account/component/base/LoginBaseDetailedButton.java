/*
 * Builds, in code, a horizontal row of an icon and a bold label inside a RelativeLayout, and
 * offers setters for the background, enabled state, icon, icon visibility, text and text color.
 * All three constructors lead to initView, which creates the inner LinearLayout, ImageView and
 * TextView and keeps them in fields. Each setter then forwards to one of those views. Each method
 * first asks PatchProxy.proxy whether patchRedirect handles the call, and if so it returns without
 * running its own body.
 */
package com.evdetra.account.component.base;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.user.mobile.utils.CommonUtil;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 通用按钮，包括按钮图标、按钮样式、按钮文案可以更改
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public abstract class LoginBaseDetailedButton extends RelativeLayout {
    /**
     * Static, so every instance consults the same value. While it stays null, the proxy check is
     * skipped and each method runs its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    private ImageView loginIcon;
    /**
     * Background and enabled state go to this inner container, not to the RelativeLayout itself,
     * so setButtonEnable does not change isEnabled() on the button view.
     */
    private LinearLayout rootContainer;
    private TextView loginText;

    public LoginBaseDetailedButton(Context context) {
        this(context, null);
    }

    public LoginBaseDetailedButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginBaseDetailedButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs during construction, so the three view fields are set before any setter can be
        // called. The setters do not check them for null.
        initView(context);
    }

    public final void initView(Context context) {
        if (patchRedirect != null && PatchProxy.proxy(context, this, patchRedirect, "3",
                Context.class, Void.TYPE).isSupported) {
            return;
        }
        // 外容器，linearLayout组成,高度49
        rootContainer = new LinearLayout(context);
        LinearLayout.LayoutParams rootContainerParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                CommonUtil.dp2Px(context, 49));
        rootContainer.setLayoutParams(rootContainerParam);
        // Padding is 22.5dp on the left and right only, so the row is inset at its sides but not
        // at the top or bottom.
        rootContainer.setPadding(CommonUtil.dp2Px(context, 22.5f), 0, CommonUtil.dp2Px(context, 22.5f),
                0);
        // Centers the icon-plus-label group both ways within the 49dp row instead of placing it at
        // the start.
        rootContainer.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        rootContainer.setOrientation(LinearLayout.HORIZONTAL);

        // ImageView，宽高24
        loginIcon = new ImageView(context);
        int width = CommonUtil.dp2Px(context, 24);
        // Using the same value for width and height gives a 24dp square icon.
        LinearLayout.LayoutParams imgParam = new LinearLayout.LayoutParams(width, width);
        loginIcon.setLayoutParams(imgParam);

        // TextView，字体大小15，加粗
        loginText = new TextView(context);
        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // A start margin of 10dp separates the label from the icon. Because it is a start margin,
        // it moves to the other side in right-to-left layouts.
        tvParams.setMarginStart(CommonUtil.dp2Px(context, 10));
        loginText.setLayoutParams(tvParams);
        // COMPLEX_UNIT_DIP makes the 15 density-independent, so the label does not follow the
        // user's font-size setting the way an sp size would.
        loginText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        loginText.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        // Adding the icon first places it before the label in the horizontal row.
        rootContainer.addView(loginIcon);
        rootContainer.addView(loginText);

        this.addView(rootContainer);
    }

    public void setButtonBackground(Drawable drawable) {
        if (patchRedirect != null && PatchProxy.proxy(drawable, this, patchRedirect, "4",
                Drawable.class, Void.TYPE).isSupported) {
            return;
        }
        rootContainer.setBackground(drawable);
    }

    public void setButtonEnable(boolean enable) {
        if (patchRedirect != null && PatchProxy.proxy(Boolean.valueOf(enable), this,
                patchRedirect, "5", boolean.class,
                Void.TYPE).isSupported) {
            return;
        }
        // Only the container's own enabled flag changes; the icon and text children keep their own
        // enabled state.
        rootContainer.setEnabled(enable);
    }

    public void setLoginIcon(int resourceId) {
        if (patchRedirect != null && PatchProxy.proxy(Integer.valueOf(resourceId), this,
                patchRedirect, "6", int.class,
                Void.TYPE).isSupported) {
            return;
        }
        loginIcon.setImageResource(resourceId);
    }

    public void setLoginIconVisibility(int visibility) {
        if (patchRedirect != null && PatchProxy.proxy(Integer.valueOf(visibility), this,
                patchRedirect, "7", int.class,
                Void.TYPE).isSupported) {
            return;
        }
        // Takes a View visibility constant. With GONE, the icon's 24dp slot is removed and the
        // label, still offset by its 10dp start margin, is centered on its own.
        loginIcon.setVisibility(visibility);
    }

    public void setLoginText(String text) {
        if (patchRedirect != null && PatchProxy.proxy(text, this,
                patchRedirect, "8", String.class,
                Void.TYPE).isSupported) {
            return;
        }
        loginText.setText(text);
    }

    public void setLoginTextColor(int color) {
        if (patchRedirect != null && PatchProxy.proxy(Integer.valueOf(color), this,
                patchRedirect, "9", int.class,
                Void.TYPE).isSupported) {
            return;
        }
        loginText.setTextColor(color);
    }

}
