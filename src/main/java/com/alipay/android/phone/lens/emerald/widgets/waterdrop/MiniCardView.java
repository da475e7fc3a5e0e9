/*
 * Draws a pill-shaped card with an optional round icon on the left and a single-line,
 * end-ellipsized title after it, both centred vertically. The constructor fixes all sizes as
 * pixels from dp values and adds the two children. onMeasure sizes the icon exactly and gives the
 * title the width left over; the card then takes its content width and a fixed height. onLayout
 * and onDetachedFromWindow hand off to DexAOPEntry, and the stub methods from the implemented
 * interfaces lead into the private bodies that place the children and drop the pending dismiss
 * runnable.
 */
package com.alipay.android.phone.lens.emerald.widgets.waterdrop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.android.phone.lens.emerald.widgets.skin.SkinHelper;
import com.alipay.android.phone.lens.obfuscated.CircleOutlineProvider;
import com.alipay.android.phone.lens.obfuscated.DispatchRunnable;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewGroup_onDetachedFromWindow__stub;
import com.alipay.dexaop.stub.android.view.ViewGroup_onLayout_boolean$int$int$int$int_stub;
import com.alipay.dexaop.stub.android.view.View_onDetachedFromWindow__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.token.ColorToken;

/**
 * 卡片组件View
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName =  "unknown", Level =  "product", Product =  ":multiplatform-phone-product_lens")
public final class MiniCardView extends ViewGroup implements ViewGroup_onDetachedFromWindow__stub,
        ViewGroup_onLayout_boolean$int$int$int$int_stub, View_onDetachedFromWindow__stub {

    /**
     * Declares no methods, so the view can do nothing with a listener except store it.
     */
    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName =  "unknown", Level =  "product", Product =  ":multiplatform-phone-product_lens")
    public interface OnMiniCardDismissListener {
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageView iconView;
    public int horizontalPadding;
    public int iconMargin;
    /**
     * Created in the constructor and removed from this view's queue on detach, so a run still
     * posted through this view is dropped once the card leaves the window.
     */
    public DispatchRunnable dismissRunnable;
    public OnMiniCardDismissListener dismissListener;
    public int cardHeight;
    public TextView titleView;
    public int verticalPadding;
    public int iconSize;

    /**
     * Lays out from the left edge only: l and r are not read, so the children start at
     * horizontalPadding whatever width the card was given.
     */
    private final void __onLayout_stub_private(boolean changed, int l, int t, int r, int b) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // PatchProxy gets the arguments in slots 0 to 4, their types in slots 5 to 9, and the
            // void return type last.
            Object[] os = new Object[11];
            os[0] = changed;
            os[5] = boolean.class;
            os[1] = l;
            os[6] = int.class;
            os[2] = t;
            os[7] = int.class;
            os[3] = r;
            os[8] = int.class;
            os[4] = b;
            os[9] = int.class;
            os[10] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "4").isSupported) {
                return;
            }
        }
        int y;
        int left = 0 + this.horizontalPadding;
        int height = b - t;
        View view = this.iconView;
        // A gone icon is not placed, and the title starts right at the padding.
        if (view.getVisibility() != View.GONE) {
            int size = this.iconSize;
            // Centres the icon vertically with integer division: a 78 px tall card and a 48 px
            // icon give a top of 15.
            int top = (height - size) / 2;
            view.layout(left, top, left + size, top + size);
            // The title then starts after the icon plus iconMargin, for example 24 + 48 + 10 = 82
            // px from the left.
            left += size + this.iconMargin;
        }
        View textView = this.titleView;
        y = textView.getMeasuredHeight();
        // Centred the same way as the icon, but using the height the title got in onMeasure, so
        // this depends on onMeasure having run first.
        int textTop = (height - y) / 2;
        textView.layout(left, textTop, left + textView.getMeasuredWidth(), textTop + y);
    }

    @Override
    public final void __onLayout_stub(boolean changed, int l, int t, int r, int b) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[11];
            os[0] = changed;
            os[5] = boolean.class;
            os[1] = l;
            os[6] = int.class;
            os[2] = t;
            os[7] = int.class;
            os[3] = r;
            os[8] = int.class;
            os[4] = b;
            os[9] = int.class;
            os[10] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "3").isSupported) {
                return;
            }
        }
        __onLayout_stub_private(changed, l, t, r, b);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                Object[] os = new Object[11];
                os[0] = changed;
                os[5] = boolean.class;
                os[1] = l;
                os[6] = int.class;
                os[2] = t;
                os[7] = int.class;
                os[3] = r;
                os[8] = int.class;
                os[4] = b;
                os[9] = int.class;
                os[10] = void.class;
                if (PatchProxy.proxy(os, this, redirect, "6").isSupported) {
                    return;
                }
            }
            // No layout happens here: the call and its arguments go to DexAOPEntry with this
            // class, and __onLayout_stub is this class's entry point for the layout body.
            DexAOPEntry.android_view_ViewGroup_onLayout_proxy(MiniCardView.class, this, changed, l, t, r, b);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = widthMeasureSpec;
            os[2] = int.class;
            os[1] = heightMeasureSpec;
            os[3] = int.class;
            os[4] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "7").isSupported) {
                return;
            }
        }
        // 1073741824 is MeasureSpec.EXACTLY, so the icon is measured at iconSize square even when
        // it is gone.
        this.iconView.measure(MeasureSpec.makeMeasureSpec(this.iconSize, 1073741824), MeasureSpec.makeMeasureSpec(this.iconSize, 1073741824));
        int w = MeasureSpec.getSize(widthMeasureSpec);
        // A gone icon takes no width; otherwise it takes its size plus the margin before the
        // title.
        int attachW = this.iconView.getVisibility() == View.GONE ? 0 : this.iconMargin + this.iconSize;
        // For a 400 px width, 24 px padding, a 48 px icon and a 10 px margin, the title gets 400 -
        // 48 - 58 = 294 px.
        int textW = (w - (this.horizontalPadding * 2)) - attachW;
        // Clamped so that a width narrower than the padding plus the icon never produces a
        // negative spec size.
        if (textW < 0) {
            textW = 0;
        }
        // Integer.MIN_VALUE is MeasureSpec.AT_MOST. The title may be narrower than textW, and its
        // 120 dp max width can cap it further. Its height is limited to the card height minus both
        // vertical paddings.
        this.titleView.measure(MeasureSpec.makeMeasureSpec(textW, Integer.MIN_VALUE), MeasureSpec.makeMeasureSpec(this.cardHeight - (this.verticalPadding * 2), Integer.MIN_VALUE));
        // The width is padding, icon and measured title, resolved against the parent's spec, so a
        // 240 px title asks for 48 + 58 + 240 = 346 px. The height is the fixed cardHeight, also
        // resolved.
        setMeasuredDimension(resolveSizeAndState((attachW + (this.horizontalPadding * 2)) + this.titleView.getMeasuredWidth(), widthMeasureSpec, 0), resolveSizeAndState(this.cardHeight, heightMeasureSpec, 0));
    }

    private final void __onDetachedFromWindow_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // super runs first, then removeCallbacks drops the pending dismiss runnable as the view
        // detaches.
        super.onDetachedFromWindow();
        removeCallbacks(this.dismissRunnable);
    }

    @Override
    public final void __onDetachedFromWindow_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __onDetachedFromWindow_stub_private();
    }

    @Override
    public final void onDetachedFromWindow() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "5", void.class).isSupported) {
                return;
            }
            // Same hand-off as onLayout: detach work goes through DexAOPEntry, and
            // __onDetachedFromWindow_stub is this class's entry point for the body.
            DexAOPEntry.android_view_ViewGroup_onDetachedFromWindow_proxy(MiniCardView.class, this);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public MiniCardView(Context context) throws Throwable {
        super(context, null, 0);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{context, null, null});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.dismissRunnable = new DispatchRunnable(0, this);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(this.dismissRunnable);
        // Sizes are turned from dp into pixels once here; measuring and layout only read these
        // fields.
        this.cardHeight = DensityUtil.dip2px(context, 39.0f);
        this.horizontalPadding = DensityUtil.dip2px(context, 12.0f);
        this.verticalPadding = DensityUtil.dip2px(context, 8.0f);
        this.iconSize = DensityUtil.dip2px(context, 24.0f);
        this.iconMargin = DensityUtil.dip2px(context, 5.0f);
        GradientDrawable bgDrawable = new GradientDrawable();
        // The background colour is chosen from the skin at construction, so an existing card keeps
        // it after a skin change.
        bgDrawable.setColor(Color.parseColor(SkinHelper.isLightSkin() ? "#E6E4E4E4" : "#E6232427"));
        // A corner radius of half the card height makes both ends fully round, which gives the
        // pill shape.
        bgDrawable.setCornerRadius(((float) this.cardHeight) / 2.0f);
        setBackground(bgDrawable);
        this.iconView = new ImageView(context);
        this.iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The icon is clipped to the outline the provider supplies, and CENTER_CROP fills that
        // area.
        this.iconView.setOutlineProvider(new CircleOutlineProvider());
        this.iconView.setClipToOutline(true);
        addView(this.iconView, new LayoutParams(this.iconSize, this.iconSize));
        this.titleView = new TextView(context);
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the title is 15 sp and follows the user's font
        // scale.
        this.titleView.setTextSize(2, 15.0f);
        this.titleView.setTextColor(ColorToken.COLOR_TEXT_PRIMARY.getColor());
        this.titleView.setMaxLines(1);
        this.titleView.setEllipsize(TextUtils.TruncateAt.END);
        this.titleView.setSingleLine(true);
        TextView textView = this.titleView;
        // Caps the title at 120 dp, which can keep it narrower than the width onMeasure offers.
        int dip2px = DensityUtil.dip2px(context, 120.0f);
        textView.setMaxWidth(dip2px);
        // -2 is WRAP_CONTENT; the title's real size comes from onMeasure, not from these params.
        addView(this.titleView, new LayoutParams(-2, -2));
    }

    public void setOnDismissListener(OnMiniCardDismissListener listener) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(listener, this, redirect, "8", OnMiniCardDismissListener.class, void.class).isSupported) {
            return;
        }
        this.dismissListener = listener;
    }

    /**
     * The unchecked cast to T lets the caller's throw statement compile, while the original
     * Throwable propagates unchanged and unwrapped, checked or not.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
