/*
 * A pill-shaped label, with an icon on the left and up to two lines of bold text, that shows one
 * fun-fact item. bindItem stores the item, then sets the icon and text and binds click tracking.
 * Gesture callbacks slide both children out sideways. setCollided and setVisibility together keep
 * a collided label hidden. The layout pass measures the first text line, and the resulting
 * textVerticalOffset feeds both the extra bottom padding in updateText and the estimate in
 * measureHeight. Each method first asks PatchProxy whether a patch in instantRunRedirect takes
 * over, and if it does, the patch's result replaces the body.
 */
package com.alipay.android.phone.lens.emerald.widgets.funfact;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.android.phone.lens.emerald.interfaces.EmeraldEyesGestureListener;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.obfuscated.FunFactLabelAnimatorListener;
import com.alipay.android.phone.lens.obfuscated.TextLayoutUtils;
import com.alipay.android.phone.lens.obfuscated.BitmapPostRunnable;
import com.alipay.android.phone.lens.obfuscated.MultiTaskRunnable;
import com.alipay.android.phone.lens.obfuscated.ClientTimestampEventListener;
import com.alipay.android.phone.lens.utils.ImageUtils;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.android.phone.torchlog.core.treecontext.TreeContext;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewGroup_onLayout_boolean$int$int$int$int_stub;
import com.alipay.dexaop.stub.android.view.View_onTouchEvent_androidviewMotionEvent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.util.DimensionUtil;

import java.util.HashMap;

/**
 * Horizontal LinearLayout that also serves as a Slot and content view for its container and
 * receives gesture callbacks. Its touch and layout hooks are routed through DexAOPEntry to the
 * private stub methods at the end.
 */
@MpaasClassInfo(ExportJarName = "unknown", Product = ":multiplatform-phone-product_lens", Level = "product", BundleName = "multiplatform-phone-product_lens")
public final class FunFactLabelView extends LinearLayout implements BaseModifyContentView, BaseFunFactView.Slot, ViewGroup_onLayout_boolean$int$int$int$int_stub, View_onTouchEvent_androidviewMotionEvent_stub, EmeraldEyesGestureListener {
    /**
     * Fallback line count used when buildLayout returns null because the text is empty.
     */
    public static final int DEFAULT_INDEX = 0;
    public static ChangeQuickRedirect instantRunRedirect;
    public ImageView iconView;
    public TextView textView;
    public int paddingTop;
    public int paddingBottom;
    public int paddingLeft;
    public int paddingRight;
    public int iconSize;
    /**
     * When true, setIcon only keeps the latest request in pendingIconUpdate instead of loading the
     * icon.
     */
    public boolean iconDeferred;
    /**
     * When true, updateText only keeps the latest request in pendingTextUpdate, and the gesture
     * callbacks skip their slide-out animation.
     */
    public boolean deferTextUpdates;
    /**
     * Overwritten on each deferred text update, so only the newest request is held.
     */
    public Runnable pendingTextUpdate;
    public Runnable pendingIconUpdate;
    public EmeraldEyesFunFactItem funFactItem;
    /**
     * True while a non-null item is bound. Both gesture callbacks clear it.
     */
    public boolean itemBound;
    /**
     * While true, setVisibility refuses VISIBLE.
     */
    public boolean collided;
    /**
     * Vertical shift that centres the first text line against the icon. It is recomputed after
     * each layout pass and stays 0 until the first one.
     */
    public float textVerticalOffset;

    public FunFactLabelView(Context context) {
        this(new Object[]{context});
    }

    private FunFactLabelView(Object[] constructorArgs) {
        this(constructorArgs, instantRunRedirect != null
                ? PatchProxy.proxy(instantRunRedirect, "0", constructorArgs) : null);
    }

    // A patched constructor may replace the arguments before the superclass is constructed
    private FunFactLabelView(Object[] constructorArgs, ConstructorCode patchedCode) {
        // The superclass must be built from the possibly replaced arguments before a patch can
        // finish construction. A patch returns early and skips all of the setup below.
        super((Context) constructorArgs[0]);
        if (patchedCode != null) {
            patchedCode.afterSuper(this);
            return;
        }

        setOrientation(HORIZONTAL);
        setGravity(Gravity.TOP);
        setBackgroundResource(698679344);
        // Children are not clipped, so the text can draw past the bounds when it is shifted down
        // by textVerticalOffset.
        setClipChildren(false);
        setClipToPadding(false);

        // Only CHANGING transitions are enabled, so size changes from new text animate while
        // children are added without one.
        LayoutTransition transition = new LayoutTransition();
        transition.enableTransitionType(LayoutTransition.CHANGING);
        setLayoutTransition(transition);

        paddingTop = getResources().getDimensionPixelSize(698614024);
        paddingBottom = getResources().getDimensionPixelSize(698614021);
        paddingLeft = getResources().getDimensionPixelSize(698614022);
        paddingRight = getResources().getDimensionPixelSize(698614023);
        // The four paddings are kept in fields because updateText re-applies them and changes only
        // the bottom value.
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        iconSize = getResources().getDimensionPixelSize(698614020);
        int textSize = getResources().getDimensionPixelSize(698614027);

        iconView = new ImageView(getContext());
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Both children start fully transparent and appear only when setIcon or updateText fades
        // them in.
        iconView.setAlpha(0f);

        LayoutParams iconParams = new LayoutParams(iconSize, iconSize);
        addView(iconView, iconParams);

        textView = new TextView(getContext());
        textView.setTextColor(ContextCompat.getColor(getContext(), 698548317));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        Typeface typeface = Typeface.DEFAULT_BOLD;
        textView.setTypeface(typeface);
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        textView.setMaxLines(2);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setAlpha(0f);

        LayoutParams textParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = DimensionUtil.dip2px(getContext(), 4f);
        addView(textView, textParams);

        // Worked example on a 1080 px wide screen: the limit is 810. With a 60 px icon and 30 px
        // side paddings, the text may be at most 810 - 60 - 60 = 690 px wide.
        int maxWidth = (int) getMeasuredWidthLimit();

        textView.setMaxWidth(maxWidth - iconSize - getPaddingLeft() - getPaddingRight());

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // On the same screen the minimum is 0.65 × 1080 = 702, minus 120, giving 582 px. This
        // keeps an empty label wide until updateText resets the minimum to 0.
        int minWidth = (int) (0.65f * displayMetrics.widthPixels) - iconSize - getPaddingLeft() - getPaddingRight();
        textView.setMinWidth(minWidth);

        setClickable(true);
    }

    /**
     * Static entry point that just forwards to setIcon, for callers that hold the view as an
     * argument.
     */
    public static void applyIcon(FunFactLabelView view, String url) {
        /* ChangeQuickRedirect */
        if (instantRunRedirect != null) {
            if (PatchProxy.proxy(new Object[]{view, url, FunFactLabelView.class, String.class, void.class}, null, instantRunRedirect, "8").isSupported) {
                return;
            }
        }
        view.setIcon(url);
    }

    /**
     * The label may span at most three quarters of the screen width. The constructor subtracts the
     * icon and paddings from this to get the text's maximum width.
     */
    public float getMeasuredWidthLimit() {
        /* ChangeQuickRedirect */
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "16", float.class);
            if (proxyResult.isSupported) {
                return (Float) proxyResult.result;
            }
        }

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        return displayMetrics.widthPixels * 0.75f;
    }

    /**
     * Fades both children to transparent while sliding them by offsetX pixels. A negative value
     * moves them left. Each child gets its own listener, tagged 0 for the icon and 1 for the text.
     */
    public final void animateOut(float offsetX) {
        /* ChangeQuickRedirect */
        if (instantRunRedirect != null) {
            if (PatchProxy.proxy(Float.valueOf(offsetX), this, instantRunRedirect, "11", float.class, void.class).isSupported) {
                return;
            }
        }
        iconView.animate()
                .alpha(0f)
                .translationX(offsetX)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(new FunFactLabelAnimatorListener(this, 0))
                .start();
        textView.animate()
                .alpha(0f)
                .translationX(offsetX)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(new FunFactLabelAnimatorListener(this, 1))
                .start();
    }

    public boolean hasItem() {
        return itemBound;
    }

    /**
     * Returns the text currently shown, or an empty string when the TextView holds none. It never
     * returns null.
     */
    public String getCurContent() {
        /* ChangeQuickRedirect */
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "13", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        CharSequence text = textView.getText();
        if (text != null) {
            return text.toString();
        } else {
            return "";
        }
    }

    public final void setIcon(String url) {
        /* ChangeQuickRedirect */
        if (instantRunRedirect != null) {
            if (PatchProxy.proxy(url, this, instantRunRedirect, "22", String.class, void.class).isSupported) {
                return;
            }
        }
        // While deferred, nothing is loaded. A runnable holding this view and the url replaces any
        // earlier pending icon request.
        if (iconDeferred) {
            BitmapPostRunnable iconUpdate = new BitmapPostRunnable(this, url, 26);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(iconUpdate);
            pendingIconUpdate = iconUpdate;
            return;
        }

        // The placeholder drawable shows until ImageUtils finishes loading the url. The fade-in
        // starts immediately and does not wait for the load.
        Drawable placeholderDrawable = ContextCompat.getDrawable(getContext(), 698679793);

        ImageUtils.loadImage(url, placeholderDrawable, this.iconView, null);
        this.iconView.animate()
                .alpha(1f)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(null)
                .start();
    }

    /**
     * Always animates. Used by bindItem and copyView.
     */
    private void setText(String text) {
        /* ChangeQuickRedirect */
        if (instantRunRedirect != null) {
            if (PatchProxy.proxy(text, this, instantRunRedirect, "24", String.class, void.class).isSupported) {
                return;
            }
        }
        updateText(text, true);
    }

    public final void updateText(String text, boolean shouldAnimate) {
        /* ChangeQuickRedirect */
        if (instantRunRedirect != null) {
            if (PatchProxy.proxy(new Object[]{text, shouldAnimate, String.class, boolean.class, void.class}, this, instantRunRedirect, "17").isSupported) {
                return;
            }
        }
        // While deferred, the text, padding and fade are all postponed. Only the latest request is
        // kept.
        if (deferTextUpdates) {
            MultiTaskRunnable textUpdate = new MultiTaskRunnable(this, text, shouldAnimate, 3);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(textUpdate);
            pendingTextUpdate = textUpdate;
            return;
        }
        // Line count is measured on the full, unclipped wrap at the TextView's maximum width.
        // Empty or null text gives no layout and counts as 0 lines.
        StaticLayout textLayout = buildLayout(text);
        int lineCount = textLayout != null ? textLayout.getLineCount() : DEFAULT_INDEX;

        // Two or more lines need twice the vertical offset added at the bottom, because the text
        // is translated down by that offset. For example, paddingBottom 20 and offset 6 give 32; a
        // single line keeps 20.
        int bottomPadding = lineCount >= 2 ? (int) (paddingBottom + textVerticalOffset * 2.0f) : paddingBottom;

        setPadding(paddingLeft, paddingTop, paddingRight, bottomPadding);

        textView.setText(text);
        textView.setMaxLines(2);
        // The minimum width set in the constructor is dropped, so the label now shrinks to fit its
        // text.
        textView.setMinWidth(0);

        // Without animation the text is set but its alpha is left unchanged, so it stays invisible
        // if it has never been faded in.
        if (shouldAnimate) {
            textView.animate()
                    .alpha(1f)
                    .setInterpolator(new DecelerateInterpolator())
                    .setListener(null)
                    .start();
        }
    }

    /**
     * Builds a StaticLayout that matches the TextView's paint, maximum width, spacing, padding and
     * ellipsizing, so that line counts and heights agree with what the view will draw. It returns
     * null for null or empty text. The line limit is Integer.MAX_VALUE, so the layout reports
     * every line the text wraps to, not just two.
     */
    public final StaticLayout buildLayout(CharSequence text) {
        /* ChangeQuickRedirect */
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(text, this, instantRunRedirect, "9", CharSequence.class, StaticLayout.class);
            if (proxyResult.isSupported) {
                return (StaticLayout) proxyResult.result;
            }
        }
        if (TextUtils.isEmpty(text)) {
            return null;
        }

        int sdkInt = Build.VERSION.SDK_INT;
        StaticLayout.Builder builder = StaticLayout.Builder
                .obtain(text, 0, text.length(), textView.getPaint(), textView.getMaxWidth())
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(textView.getLineSpacingExtra(), textView.getLineSpacingMultiplier())
                .setIncludePad(textView.getIncludeFontPadding())
                .setMaxLines(Integer.MAX_VALUE)
                .setEllipsize(textView.getEllipsize());
        // Fallback line spacing is enabled through the helper only on Android P and later.
        if (sdkInt >= Build.VERSION_CODES.P) {
            TextLayoutUtils.enableFallbackLineSpacing(builder);
        }
        return builder.build();
    }

    /**
     * Estimates the label's height for a full two-line state, whatever the current text is. It
     * lays out a string of two line breaks, which wraps to three lines. getLineTop(2) then gives
     * the height of exactly two lines.
     */
    public final float measureHeight() {
        /* ChangeQuickRedirect */
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "10", float.class);
            if (proxyResult.isSupported) {
                return (Float) proxyResult.result;
            }
        }
        CharSequence text = textView.getText();
        int lineAtMax = 2;

        String emptyText = "";
        for (int i = 0; i < lineAtMax; i++) {
            emptyText += "\n";
        }

        StaticLayout textLayout = buildLayout(emptyText);

        int height = 0;
        int paddingBottomMeasure = paddingBottom;
        int heightBelowTextIcon = iconSize;

        if (textLayout == null) {
            // Not reached with the fixed two-newline string, but it would give an icon-only
            // height.
            height = paddingTop + heightBelowTextIcon;
        } else {
            if (textLayout.getLineCount() < lineAtMax) {
                height = textLayout.getHeight();
            } else {
                StaticLayout measuredLayout = buildLayout(emptyText);
                int fullyVisibleLines = measuredLayout != null ? measuredLayout.getLineCount() : DEFAULT_INDEX;

                // Matches updateText, which adds twice textVerticalOffset to the bottom padding
                // for two or more lines.
                if (fullyVisibleLines >= lineAtMax) {
                    paddingBottomMeasure += textVerticalOffset * 2;
                }

                height = textLayout.getLineTop(lineAtMax);
            }
            // The height of the text may be taller than the height of the Icon.
            height = paddingTop + Math.max(height, heightBelowTextIcon);
        }
        // Worked example: paddingTop 20, two lines at 96 px, a 60 px icon, paddingBottom 20 and an
        // offset of 6. That gives 20 + max(96, 60) + 20 + 12 = 148.
        height += paddingBottomMeasure;
        return height;
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        /* ChangeQuickRedirect */
        if (instantRunRedirect != null) {
            if (PatchProxy.proxy(new Object[]{changed, l, t, r, b, boolean.class, int.class, int.class, int.class, int.class, void.class}, this, instantRunRedirect, "18").isSupported) {
                return;
            }
        }
        // Passes the layout call to DexAOPEntry with this class. The actual layout work is in
        // __onLayout_stub_private, reached through __onLayout_stub.
        DexAOPEntry.android_view_ViewGroup_onLayout_proxy(FunFactLabelView.class, this, changed, l, t, r, b);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        /* ChangeQuickRedirect */
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(motionEvent, this, instantRunRedirect, "19", MotionEvent.class, boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // Touch handling goes through DexAOPEntry in the same way, ending in
        // __onTouchEvent_stub_private.
        return DexAOPEntry.android_view_View_onTouchEvent_proxy(FunFactLabelView.class, this, motionEvent);
    }

    /**
     * Builds a disabled twin of this label for a RelativeLayout parent, centred at the bottom and
     * given a fresh view id. It keeps the same width and height. This label must already have
     * layout params, because their width and height are read.
     */
    @Override
    public final View copyView() {
        /* ChangeQuickRedirect */
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "6", View.class);
            if (proxyResult.isSupported) {
                return (View) proxyResult.result;
            }
        }
        FunFactLabelView intentLabelCopy = new FunFactLabelView(getContext());
        intentLabelCopy.setId(View.generateViewId());
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        RelativeLayout.LayoutParams copyLayoutParams = new RelativeLayout.LayoutParams(layoutParams.width, layoutParams.height);

        copyLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        copyLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        intentLabelCopy.setLayoutParams(copyLayoutParams);
        // The item and bound flag are copied directly. The fresh copy has both defer flags false,
        // so the icon and text below are applied and faded in at once.
        intentLabelCopy.funFactItem = funFactItem;
        intentLabelCopy.itemBound = itemBound;
        intentLabelCopy.setIcon(funFactItem != null ? funFactItem.getIntentIcon() : null);
        intentLabelCopy.setText(textView.getText() != null ? textView.getText().toString() : null);
        // Disabled, so the copy does not handle clicks.
        intentLabelCopy.setEnabled(false);

        return intentLabelCopy;
    }

    @Override
    public final void setContentAnimated(String candidateText, boolean shouldAnimate) {
        /* ChangeQuickRedirect */
        if (instantRunRedirect != null) {
            if (PatchProxy.proxy(new Object[]{candidateText, shouldAnimate, String.class, boolean.class, void.class}, this, instantRunRedirect, "7").isSupported) {
                return;
            }
        }
        updateText(candidateText, shouldAnimate);
    }

    public float getLayoutPivotX() {
        /* ChangeQuickRedirect */
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "14", float.class);
            if (proxyResult.isSupported) {
                return (Float) proxyResult.result;
            }
        }
        // The pivot sits at the left edge.
        return 0;
    }

    public float getLayoutPivotY() {
        /* ChangeQuickRedirect */
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "15", float.class);
            if (proxyResult.isSupported) {
                return (Float) proxyResult.result;
            }
        }
        // The vertical pivot is half of a fixed dimension resource, not half of the measured
        // height.
        return getResources().getDimensionPixelSize(698614019) / 2f;
    }

    /**
     * Any gesture start unbinds the item. Only FUN_FACT and DEFAULT items slide out, to the left
     * by twice the icon size: for example −120 px for a 60 px icon. No animation runs while text
     * updates are deferred.
     */
    @Override
    public final void onGestureBegin() {
        /* ChangeQuickRedirect */
        if (instantRunRedirect != null) {
            if (PatchProxy.proxy(this, instantRunRedirect, "1", void.class).isSupported) {
                return;
            }
        }
        itemBound = false;
        String intentType = funFactItem != null ? funFactItem.getIntentType() : null;
        if (TextUtils.equals(intentType, "FUN_FACT") || TextUtils.equals(intentType, "DEFAULT")) {
            if (!deferTextUpdates) {
                animateOut(-iconSize * 2.0f);
            }
        }
    }

    /**
     * Same as onGestureBegin but slides to the right, by +2 × iconSize.
     */
    @Override
    public final void onGestureEnd() {
        /* ChangeQuickRedirect */
        if (instantRunRedirect != null) {
            if (PatchProxy.proxy(this, instantRunRedirect, "20", void.class).isSupported) {
                return;
            }
        }
        itemBound = false;
        String intentType = funFactItem != null ? funFactItem.getIntentType() : null;
        if (TextUtils.equals(intentType, "FUN_FACT") || TextUtils.equals(intentType, "DEFAULT")) {
            if (!deferTextUpdates) {
                animateOut(iconSize * 2.0f);
            }
        }
    }

    /**
     * Stores the item, then applies its icon and name. A null item clears both and marks the label
     * unbound. For a non-null item it also binds Torch tracking with the item's track parameters
     * and a manual spm.
     */
    public final void bindItem(EmeraldEyesFunFactItem item, int index) {
        /* ChangeQuickRedirect */
        if (instantRunRedirect != null) {
            if (PatchProxy.proxy(new Object[]{item, index, EmeraldEyesFunFactItem.class, int.class, void.class}, this, instantRunRedirect, "12").isSupported) {
                return;
            }
        }
        this.funFactItem = item;
        this.itemBound = item != null;

        // Icon and text are set before the null check, so a null item still goes through both
        // setters with null values.
        setIcon(item != null ? item.getIntentIcon() : null);
        setText(item != null ? item.getIntentName() : null);
        if (item == null) {
            return;
        }

        String spm;
        String type = item.getIntentType();
        // FUN_FACT and DEFAULT items get an spm ending in the index, for example suffix _2 for
        // index 2. Other types share a single spm without an index.
        if (TextUtils.equals(type, "FUN_FACT") || TextUtils.equals(type, "DEFAULT")) {
            spm = "a4435.b101915.c372488.d472818_" + index;
        } else {
            spm = "a4435.b101915.c372488.d472543";
        }

        TreeContext context = Torch.forView(this)
                .setBizCode("explore")
                .setSpm(spm)
                .addExtParam(item.getTrackParams());
        HashMap tokenCache = AutoTrackerUtils.tokenCache;
        context.setLogEventListener(new ClientTimestampEventListener(0))
                .addManualSpm(true)
                .bind();
    }

    /**
     * Keeps a collided label from becoming visible. INVISIBLE and GONE always pass through to the
     * superclass.
     */
    @Override
    public void setVisibility(int visibility) {
        /* ChangeQuickRedirect */
        if (instantRunRedirect != null) {
            if (PatchProxy.proxy(Integer.valueOf(visibility), this, instantRunRedirect, "25", int.class, void.class).isSupported) {
                return;
            }
        }

        if (collided && visibility == VISIBLE) {
            LogCatLog.d("FunFactLabelView", "setVisibility, but already collided");
            return;
        }

        LogCatLog.d("FunFactLabelView", "setVisibility, visibility=" + visibility);
        super.setVisibility(visibility);
    }

    /**
     * Changes only the background's alpha, not the icon or text. For example, alpha 0.5 gives
     * (int) 127.5 = 127.
     */
    public void setSkeletonAlpha(float alpha) {
        /* ChangeQuickRedirect */
        if (instantRunRedirect != null) {
            if (PatchProxy.proxy(Float.valueOf(alpha), this, instantRunRedirect, "23", float.class, void.class).isSupported) {
                return;
            }
        }
        Drawable background = getBackground();
        if (background != null) {
            background.setAlpha((int) (255 * alpha));
            invalidate();
        }
    }

    /**
     * Records the collision state and hides a visible label by making it INVISIBLE. Clearing the
     * flag does not show the label again; a later setVisibility(VISIBLE) is needed.
     */
    @Override
    public void setCollided(boolean collided) {
        /* ChangeQuickRedirect */
        if (instantRunRedirect != null) {
            if (PatchProxy.proxy(Boolean.valueOf(collided), this, instantRunRedirect, "21", boolean.class, void.class).isSupported) {
                return;
            }
        }
        LogCatLog.d("FunFactLabelView", "setCollided, collided=" + collided);
        this.collided = collided;
        if (collided && getVisibility() == VISIBLE) {
            setVisibility(INVISIBLE);
        }
    }

    private final void __onLayout_stub_private(boolean changed, int l, int t, int r, int b) {
        /* ChangeQuickRedirect */
        if (instantRunRedirect != null) {
            if (PatchProxy.proxy(new Object[]{changed, l, t, r, b, boolean.class, int.class, int.class, int.class, int.class, void.class}, this, instantRunRedirect, "3").isSupported) {
                return;
            }
        }
        // Children are positioned by LinearLayout first, so the text's Layout exists before its
        // first line is measured.
        super.onLayout(changed, l, t, r, b);
        final TextView textView = this.textView;
        try {
            Layout layout = textView.getLayout();
            // The first line's height is its descent minus its ascent. With a 60 px icon and a 48
            // px line the offset is (60 − 48) / 2 = 6, which moves the text down to centre it on
            // the icon.
            int lineHeight = layout.getLineDescent(0) - layout.getLineAscent(0);
            textVerticalOffset = (iconSize - lineHeight) / 2f;
            textView.setTranslationY(textVerticalOffset);
        } catch (Exception e) {
            LogCatLog.e("FunFactLabelView", "onLayout", e);
        }
    }

    private final boolean __onTouchEvent_stub_private(MotionEvent motionEvent) {
        /* ChangeQuickRedirect */
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(motionEvent, this, instantRunRedirect, "5", MotionEvent.class, boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }

        ViewPropertyAnimator animate;
        // Press feedback: the whole label shrinks to 90% on ACTION_DOWN and returns to full size
        // on ACTION_UP or ACTION_CANCEL. Other actions leave the scale as it is.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                animate = animate().scaleX(0.9f).scaleY(0.9f);
                animate.setInterpolator(new DecelerateInterpolator()).start();
                break;
            case MotionEvent.ACTION_UP:
                // fall through
            case MotionEvent.ACTION_CANCEL:
                animate = animate().scaleX(1.0f).scaleY(1.0f);
                animate.setInterpolator(new DecelerateInterpolator()).start();
                break;
            default:
                break;
        }
        // The superclass still handles the event, so the clickable label keeps its normal click
        // behaviour after the scale animation starts.
        return super.onTouchEvent(motionEvent);
    }

    /**
     * Stub-interface entry for layout. It forwards to the private implementation unless a patch
     * takes over.
     */
    @Override
    public final void __onLayout_stub(boolean changed, int l, int t, int r, int b) {
        /* ChangeQuickRedirect */
        if (instantRunRedirect != null) {
            if (PatchProxy.proxy(new Object[]{changed, l, t, r, b, boolean.class, int.class, int.class, int.class, int.class, void.class}, this, instantRunRedirect, "2").isSupported) {
                return;
            }
        }
        __onLayout_stub_private(changed, l, t, r, b);
    }

    /**
     * Stub-interface entry for touch. It returns whatever the private implementation returns,
     * normally the superclass's result.
     */
    @Override
    public final boolean __onTouchEvent_stub(MotionEvent motionEvent) {
        /* ChangeQuickRedirect */
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(motionEvent, this, instantRunRedirect, "4", MotionEvent.class, boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        return __onTouchEvent_stub_private(motionEvent);
    }
}
