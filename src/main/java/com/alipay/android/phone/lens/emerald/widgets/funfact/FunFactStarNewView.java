/*
 * A bubble view, laid out with RelativeLayout rules, that shows an icon over a skeleton
 * placeholder with a loading glow, a stroked caption of up to four lines under it, and an optional
 * corner sub-icon. setContent takes an EmeraldEyesFunFactItem, picks the icon and caption from its
 * intent type, fades both in and binds click tracking. setIcon and setText store their work as a
 * runnable instead while iconSwiping or textSwiping is set. Gesture callbacks fade the icon
 * container and caption and clear contentReady and swipeFinished, which applyAlpha reads to pick
 * the skeleton and glow alpha. Caption padding, layout width and height all derive from
 * getMeasuredWidthLimit.
 */
package com.alipay.android.phone.lens.emerald.widgets.funfact;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alipay.android.phone.lens.emerald.interfaces.EmeraldEyesGestureListener;
import com.alipay.android.phone.lens.emerald.tools.ResourceManager;
import com.alipay.android.phone.lens.emerald.widgets.FunFactBubbleLayout;
import com.alipay.android.phone.lens.emerald.widgets.StrokeTextView;
import com.alipay.android.phone.lens.obfuscated.AnimatorActionListener;
import com.alipay.android.phone.lens.obfuscated.ClientTimestampEventListener;
import com.alipay.android.phone.lens.obfuscated.DeferredUiTask;
import com.alipay.android.phone.lens.obfuscated.FunFactAnimationListener2;
import com.alipay.android.phone.lens.obfuscated.FunFactStarAnimRunnable;
import com.alipay.android.phone.lens.obfuscated.FunFactStarRunnable;
import com.alipay.android.phone.lens.obfuscated.TextLayoutUtils;
import com.alipay.android.phone.lens.utils.ImageUtils;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View_onTouchEvent_androidviewMotionEvent_stub;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.util.DimensionUtil;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.SubEntityPB;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class FunFactStarNewView extends FunFactBubbleLayout implements EmeraldEyesGestureListener, BaseFunFactView, BaseModifyContentView,
        View_onTouchEvent_androidviewMotionEvent_stub {
    // State the task pieces (obfuscated/*) and the containers read and write.
    public boolean animating, animationFinished, entering, hasContent, showAfterLoading;
    /**
     * Views and callbacks kept as public fields so helper tasks and listeners built with this view
     * can reach them.
     */
    public View contentView, movingView, primaryView, secondaryView, starImageView;
    public Runnable endCallback, pendingEndAction, leftToRightRunnable, rightToLeftRunnable;
    private static final String TAG = "FunFactStarNewView";
    public static final int ZERO_VALUE = 0;

    /**
     * Optional timing source; while null, the gesture fades keep the durations from their
     * animation resources.
     */
    public NewKnowledgeAnimTimes animTimes;
    public String sourceTag;
    /**
     * Set true by setContent and cleared at each gesture start and end; while true, applyAlpha
     * keeps the skeleton opaque and the glow hidden.
     */
    public boolean contentReady = false;
    /**
     * Once true, setVisibility ignores VISIBLE requests, so a collided bubble stays hidden until
     * this is cleared.
     */
    public boolean collided;
    /**
     * Last item given to setContent; copyModifyContentView and getCardHeight read it, and a null
     * value means no content is bound yet.
     */
    public EmeraldEyesFunFactItem funFactItem;
    /** 子图标是否启用 */
    public boolean subIconEnabled = true;

    /**
     * Main-looper handler whose pending star-animation callbacks releaseAnimations removes before
     * it drops the handler.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    // UI
    /** icon 的 layout size */
    public int iconSize;
    /** icon 的底部和文字的间距 */
    public int textMargin;
    public int bottomMargin;
    /** 容纳 icon 的容器 */
    public FrameLayout iconContainer;
    /** 容纳隐藏占位图的容器 */
    public FrameLayout subContainer;
    /** 占位图 */
    public View skeletonView;
    /** 隐藏的占位图 */
    public View hiddenSkeletonView;
    /** icon 图标 */
    public ImageView iconView;
    /** icon 的光圈 */
    public ImageView loadingGlowView;
    /** 子图标 */
    public ImageView subIconView;
    /** 文本 View */
    public StrokeTextView textView;

    // 状态控制
    public FunFactStarAnimRunnable starAnimRunnable;
    /**
     * Callbacks that may be posted on handler; releaseAnimations removes both before the view is
     * discarded.
     */
    public FunFactStarAnimRunnable pendingStarAnimRunnable;
    /**
     * When true, setContent hides the bubble with INVISIBLE, so it keeps its layout space.
     */
    public boolean hasLargeCard = false;
    /**
     * False after each gesture start or end; with firstShow false, applyAlpha keeps the glow
     * hidden until this becomes true again.
     */
    public boolean swipeFinished = false;
    /**
     * True until the first setContent call, so the glow may show during the first load even before
     * any swipe has finished.
     */
    public boolean firstShow = true;
    /**
     * While set, setIcon and setText store a runnable in pendingIconRunnable or
     * pendingTextRunnable instead of changing views; a later call overwrites the stored one, so
     * only the newest request is kept.
     */
    public boolean iconSwiping;
    public boolean textSwiping;
    public Runnable pendingIconRunnable;
    public Runnable pendingTextRunnable;

    /**
     * Convenience constructor that reads the skeleton drawable and the icon size and text margin
     * from resources, then delegates to the full constructor.
     */
    public FunFactStarNewView(Context context, int iconDrawableId, int bottomMargin) {
        this(context, context.getDrawable(iconDrawableId),
                context.getResources().getDimensionPixelSize(698614034),
                context.getResources().getDimensionPixelSize(698614035),
                bottomMargin);
    }

    /**
     * Builds the fixed view tree. iconContainer and subContainer both sit top-centred with a 12dp
     * top margin, so they overlap. The caption is placed below iconContainer and the sub-icon is
     * pinned to its top-right corner. Icon and caption start at alpha 0 and only become visible
     * through the fade-ins started by setIcon and setText.
     */
    public FunFactStarNewView(Context context, Drawable skeletonBackground, int iconSize, int textMargin, int bottomMargin) {
        super(context);

        // Children are allowed to draw outside the bounds so the glow, the press scale and the
        // offset sub-icon are not cut off.
        setGravity(Gravity.CENTER);
        setClipChildren(false);
        setClipToPadding(false);

        this.iconSize = iconSize;
        this.textMargin = textMargin;
        this.bottomMargin = bottomMargin;

        iconContainer = new FrameLayout(getContext());
        iconContainer.setId(View.generateViewId());
        iconContainer.setClipChildren(false);
        iconContainer.setClipToPadding(false);
        RelativeLayout.LayoutParams iconContainerLayoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        iconContainerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        iconContainerLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        iconContainerLayoutParams.topMargin = DimensionUtil.dip2px(getContext(), 12);
        addView(iconContainer, iconContainerLayoutParams);

        subContainer = new FrameLayout(getContext());
        subContainer.setId(View.generateViewId());
        subContainer.setClipChildren(false);
        subContainer.setClipToPadding(false);
        RelativeLayout.LayoutParams subContainerLayoutParams =
            new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        subContainerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        subContainerLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        subContainerLayoutParams.topMargin = DimensionUtil.dip2px(getContext(), 12);
        addView(subContainer, subContainerLayoutParams);

        skeletonView = new View(getContext());
        skeletonView.setId(View.generateViewId());
        skeletonView.setBackground(skeletonBackground);
        FrameLayout.LayoutParams skeletonLayoutParams = new FrameLayout.LayoutParams(this.iconSize, this.iconSize);
        skeletonLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        iconContainer.addView(skeletonView, skeletonLayoutParams);

        // A second skeleton drawn with the same background but INVISIBLE, so it takes layout space
        // in subContainer without being seen.
        hiddenSkeletonView = new View(getContext());
        hiddenSkeletonView.setId(View.generateViewId());
        hiddenSkeletonView.setBackground(skeletonBackground);
        hiddenSkeletonView.setVisibility(View.INVISIBLE);
        FrameLayout.LayoutParams hiddenSkeletonLayoutParams = new FrameLayout.LayoutParams(this.iconSize, this.iconSize);
        hiddenSkeletonLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        subContainer.addView(hiddenSkeletonView, hiddenSkeletonLayoutParams);

        // Added after the skeleton, so within iconContainer the icon draws on top of the
        // placeholder.
        iconView = new ImageView(getContext());
        iconView.setId(View.generateViewId());
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iconView.setAlpha(0);
        FrameLayout.LayoutParams iconViewLayoutParams = new FrameLayout.LayoutParams(this.iconSize, this.iconSize);
        iconViewLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        iconContainer.addView(iconView, iconViewLayoutParams);

        textView = new StrokeTextView(getContext());
        textView.setId(View.generateViewId());
        textView.setTextColor(ContextCompat.getColor(getContext(), 698548322));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(698614057));
        textView.setStrokeColor(ContextCompat.getColor(getContext(), 698548323));
        textView.setStrokeWidth(getResources().getDimensionPixelSize(698614058));
        textView.setGravity(Gravity.CENTER);
        // The caption shows at most four lines; the height helpers cap their StaticLayout
        // measurements at the same four lines so the numbers match what is drawn.
        textView.setMaxLines(4);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setAlpha(0);
        RelativeLayout.LayoutParams textViewLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textViewLayoutParams.topMargin = this.textMargin;
        textViewLayoutParams.addRule(RelativeLayout.BELOW, iconContainer.getId());
        addView(textView, textViewLayoutParams);
        initBubble();

        int glowLayoutSize = getResources().getDimensionPixelSize(698614056);
        loadingGlowView = new ImageView(getContext());
        loadingGlowView.setId(View.generateViewId());
        FrameLayout.LayoutParams loadingGlowLayoutParams = new FrameLayout.LayoutParams(glowLayoutSize, glowLayoutSize);
        loadingGlowLayoutParams.gravity = Gravity.CENTER;
        ImageUtils.loadImage(ResourceManager.getInstance().getImageId("fun_fact_loading_glow"), null, loadingGlowView, null);
        // Added last to iconContainer, so the glow draws above both skeleton and icon, centred on
        // a square of its own size.
        iconContainer.addView(loadingGlowView, loadingGlowLayoutParams);

        int subIconSize = DimensionUtil.dip2px(getContext(), 28);
        subIconView = new ImageView(getContext());
        subIconView.setId(View.generateViewId());
        subIconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        subIconView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams subIconViewLayoutParams = new RelativeLayout.LayoutParams(subIconSize, subIconSize);
        subIconViewLayoutParams.addRule(RelativeLayout.ALIGN_TOP, iconContainer.getId());
        subIconViewLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, iconContainer.getId());
        // Negative margins move the 28dp sub-icon 8dp up and 14dp right past the top-right corner
        // of iconContainer; this needs clipChildren false on this view to stay fully visible.
        subIconViewLayoutParams.topMargin = -DensityUtil.dip2px(getContext(), 8f);
        subIconViewLayoutParams.rightMargin = -DensityUtil.dip2px(getContext(), 14f);
        addView(subIconView, subIconViewLayoutParams);

        // Clickable makes the inherited onTouchEvent consume the gesture, so handleTouchEvent
        // keeps receiving the MOVE, UP and CANCEL events after DOWN.
        setClickable(true);
    }

    /**
     * Returns the caption as a String, or an empty string when there is no caption view or no
     * text, so callers never get null.
     */
    public String getCurContent() {
        if (textView == null) return "";

        CharSequence text = textView.getText();
        return text == null ? "" : text.toString();
    }

    /**
     * Builds a fresh bubble with the same sizes and skeleton, aligned bottom-centre in a
     * RelativeLayout parent with this view's width and height. getLayoutParams must be non-null,
     * so the view has to be attached or given params first. With no item the copy has no icon or
     * text. Otherwise it reloads the icon and sub-icon and copies the current caption with default
     * centred padding, then disables the copy.
     */
    @Override
    public final View copyModifyContentView() {
        Drawable skeletonBackground = skeletonView == null ? null : skeletonView.getBackground();
        FunFactStarNewView newView =
                new FunFactStarNewView(getContext(), skeletonBackground, iconSize, textMargin, bottomMargin);
        ViewGroup.LayoutParams lp = getLayoutParams();
        RelativeLayout.LayoutParams newLp = new RelativeLayout.LayoutParams(lp.width, lp.height);
        newLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        newLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        newView.setLayoutParams(newLp);
        newView.funFactItem = funFactItem;
        newView.contentReady = contentReady;

        EmeraldEyesFunFactItem item = this.funFactItem;
        if (item == null){
            LogCatLog.e(TAG, "copyModifyContentView, mFunFactItem == null");
            return newView;
        }
        String intentType = item.getIntentType();
        newView.setIcon(this.funFactItem.getIntentIcon(), intentType, sourceTag);
        newView.setSubIcon(this.funFactItem.getSubIcon());

        if (TextUtils.isEmpty(intentType)) {
            LogCatLog.w(TAG, "copyModifyContentView, intentType is empty");
            newView.setText(null, null, ZERO_VALUE, ZERO_VALUE, ZERO_VALUE, true);
            return newView;
        }

        // The sample string measures the same as getMeasuredWidthLimit minus its leading dot, so
        // the padding is about half the width of that dot on each side.
        float bubble = newView.textView == null ? 0 : newView.textView.measureTextWidth("限制为八个汉字啊");
        int padding = (int)((newView.getMeasuredWidthLimit() - bubble) / 2f);
        CharSequence text = this.textView == null ? null : this.textView.getText();
        newView.setText(text, TextUtils.TruncateAt.END, padding, 0, Gravity.CENTER, true);
        newView.setEnabled(false);

        return newView;
    }

    /**
     * Applies a caption with the same centred default padding that setContent uses for intent
     * types without their own case.
     */
    @Override
    public final void setContentText(String contentText, boolean animationEnable) {
        float bubbleLimitWidth = textView == null ? 0 : textView.measureTextWidth("限制为八个汉字啊");
        int padding = (int)((getMeasuredWidthLimit() - bubbleLimitWidth) / 2f);

        setText(contentText, TextUtils.TruncateAt.END, padding, 0, Gravity.CENTER, animationEnable);
    }

    /**
     * Skeleton alpha follows the argument only while no content is ready, then stays at 1. The
     * glow follows the argument only during the first load or after a swipe has finished. Content
     * being ready, showGlow being false, or being mid-swipe after the first show forces it to 0.
     */
    public final void applyAlpha(float alpha, boolean showGlow) {
        if (skeletonView != null) {
            skeletonView.setAlpha(contentReady ? 1 : alpha);
        }

        if (loadingGlowView == null) return;

        // 滑出动画显示时，或者 内容显示出来后，不需要 loading 动画
        if (contentReady || !showGlow || (!firstShow && !swipeFinished)) {
            loadingGlowView.setAlpha(0);
        } else {
            loadingGlowView.setAlpha(alpha);
        }
    }

    /**
     * Lays the text out the way the caption view would so callers can read line count and height.
     * Returns null for empty text or a missing caption view. The width is getMeasuredWidthLimit
     * until the caption has been measured, then the smaller of its inner width and that limit. For
     * example, limit 300, measured width 280 and padding 20 on each side give a layout width of
     * 240.
     */
    public final StaticLayout buildStaticLayout(CharSequence text) {
        if (TextUtils.isEmpty(text)) return null;

        if (textView == null) {
            LogCatLog.w(TAG, "buildStaticLayout, mTextView is null");
            return null;
        }

        int measuredWidthLimit = (int) getMeasuredWidthLimit();
        int measuredWidth = textView.getMeasuredWidth();
        int paddingLeft = textView.getPaddingLeft();
        int paddingRight = textView.getPaddingRight();

        int layoutWidth = measuredWidthLimit;

        if (measuredWidth > 0) {
            int widthWithoutPadding = measuredWidth - paddingLeft - paddingRight;
            if (widthWithoutPadding > 0) {
                layoutWidth = Math.min(widthWithoutPadding, measuredWidthLimit);
            }
        }
        LogCatLog.d(TAG, "buildStaticLayout, text="
                + text + ", measuredWidthLimit="
                + measuredWidthLimit + ", measuredWidth="
                + measuredWidth + ", paddingLeft="
                + paddingLeft + ", paddingRight="
                + paddingRight + ", layoutWidth=" + layoutWidth);

        // Only gravity exactly equal to CENTER centres the lines; START or any combined gravity
        // uses normal alignment.
        Layout.Alignment textAlignment = textView.getGravity() == Gravity.CENTER
                ? Layout.Alignment.ALIGN_CENTER : Layout.Alignment.ALIGN_NORMAL;
        int targetApiVersion = Build.VERSION.SDK_INT;
        StaticLayout.Builder builder = StaticLayout.Builder.obtain(text, 0, text.length(), textView.getPaint(), layoutWidth)
                .setAlignment(textAlignment)
                .setLineSpacing(textView.getLineSpacingExtra(), textView.getLineSpacingMultiplier())
                .setIncludePad(textView.getIncludeFontPadding())
                .setMaxLines(Integer.MAX_VALUE)
                .setEllipsize(textView.getEllipsize());
        // The line-spacing builder option exists only on API 28 and above, so older platforms skip
        // it.
        if (targetApiVersion >= Build.VERSION_CODES.P) {
            TextLayoutUtils.enableFallbackLineSpacing(builder);
        }
        return builder.build();
    }

    /**
     * Joins sub-entity names with newlines, one per line. A single entity returns its name
     * untouched, even when it is too wide. With several entities, null and empty names are
     * skipped. At most subEntityLimitCount names are kept, and each is truncated to fit
     * remainWidthScale times the width limit. Returns null when the list is null or empty.
     */
    public final String buildSubEntityText(
            EmeraldEyesFunFactItem item, int subEntityLimitCount, int remainWidthScale) {
        List<SubEntityPB> subEntityList = item.getSubEntityList();
        if (subEntityList == null || subEntityList.isEmpty()) {
            return null;
        }

        // 如果超过一个，就多行显示
        int subEntityCount = subEntityList.size();
        if (subEntityCount == 1) {
            SubEntityPB subEntity = subEntityList.get(0);
            return subEntity == null ? null : subEntity.displayEntityName;
        }

        List<String> subEntityText = new ArrayList<>();
        // For SHOP the scale is 2, so a name may take up to two limit widths, which the caption
        // can wrap onto a second line.
        float remainWidth = getMeasuredWidthLimit() * remainWidthScale;
        for (int i = 0; i < subEntityCount && subEntityText.size() < subEntityLimitCount; i++) {
            SubEntityPB subEntity = subEntityList.get(i);
            if (subEntity == null) continue;

            String name = subEntity.displayEntityName;
            if (TextUtils.isEmpty(name)) continue;

            float measuredWidth = textView == null ? 0 : textView.measureTextWidth(name);
            // A name that fits is kept whole; the first check measures it without an ellipsis.
            if (measuredWidth <= remainWidth) {
                subEntityText.add(name);
                continue;
            }

            // 逐字截断，直到加上省略号后放得下
            while (measuredWidth > remainWidth && !TextUtils.isEmpty(name)) {
                name = name.substring(0, name.length() - 1);
                measuredWidth = textView == null ? 0 : textView.measureTextWidth(name + "…");
            }
            subEntityText.add(name + "…");
        }

        return TextUtils.join("\n", subEntityText);
    }

    public final float getMeasuredHeight(EmeraldEyesFunFactItem item) {
        String text;
        if (textView == null) {
            LogCatLog.w(TAG, "getText, mTextView is null");
            text = "";
        } else {
            String intentType = item.getIntentType();
            if (TextUtils.isEmpty(intentType)) {
                LogCatLog.w(TAG, "getText, intentType is empty");
                text = "";
            } else {
                switch (intentType) {
                    case "WHO":
                    case "SHOP":
                    case "WHAT":
                    case "WHERE": {
                        boolean isShop = TextUtils.equals("SHOP", intentType);
                        int subEntityLimitCount = isShop ? 2 : Integer.MAX_VALUE;
                        int widthScale = isShop ? 2 : 1;
                        // May be null when the item has no sub-entities; buildStaticLayout then
                        // returns null and one text size is counted as the height.
                        text = buildSubEntityText(item, subEntityLimitCount, widthScale);
                        break;
                    }
                    default:
                        text = item.getIntentName();
                        break;
                }
            }
        }

        float textViewMeasuredHeight = 0;
        if (textView == null) {
            LogCatLog.w(TAG, "getTextViewMeasuredHeight, mTextView is null");
        } else {
            textViewMeasuredHeight += textView.getPaddingTop() + textView.getPaddingBottom();
            StaticLayout staticLayout = buildStaticLayout(text);
            float textHeight = 0;
            if (staticLayout == null) {
                textHeight += textView.getTextSize();
            } else if (staticLayout.getLineCount() < 4) {
                textHeight += staticLayout.getHeight();
            } else {
                textHeight += staticLayout.getLineTop(4);
            }
            textViewMeasuredHeight += textHeight;
        }
        LogCatLog.d(TAG, "getMeasuredHeight, text="
                + text + ", measuredHeight="
                + textViewMeasuredHeight);
        return iconSize + textMargin + textViewMeasuredHeight;
    }

    /**
     * Height of a bubble whose caption is at its maximum of four lines, measured from a string of
     * four newlines. That string lays out as five empty lines, so the four-line top offset is
     * used.
     */
    public final float getTextViewMeasuredHeightLimit() {
        float textViewMeasuredHeight = iconSize + textMargin;
        float textViewPaddingHeight = 0;
        if (textView == null) {
            LogCatLog.w(TAG, "getTextViewMeasuredHeightLimit, mTextView is null");
        } else {
            CharSequence tvText = textView.getText();
            // 塞进最大高度的文案
            tvText = "";
            int maxLine = 4;
            for (int i = 0; i < maxLine; i++) {
                tvText = tvText + "\n";
            }
            textViewPaddingHeight += textView.getPaddingTop() + textView.getPaddingBottom();
            StaticLayout staticLayout = buildStaticLayout(tvText);
            float textHeight = 0;
            if (staticLayout == null) {
                textHeight += textView.getTextSize();
            } else if (staticLayout.getLineCount() < maxLine) {
                textHeight += staticLayout.getHeight();
            } else {
                textHeight += staticLayout.getLineTop(maxLine);
            }
            textViewMeasuredHeight += textViewPaddingHeight + textHeight;
        }
        return textViewMeasuredHeight;
    }

    /**
     * Removes both star-animation callbacks, then drops the handler; no other method here
     * recreates it, so this is meant to be called once, when the view is discarded.
     */
    public final void releaseAnimations() {
        if (pendingStarAnimRunnable != null) {
            DexAOPEntry.hanlerRemoveCallbacksProxy(handler, pendingStarAnimRunnable);
        }

        if (starAnimRunnable != null) {
            DexAOPEntry.hanlerRemoveCallbacksProxy(handler, starAnimRunnable);
        }

        handler = null;
    }

    /**
     * Binds an item and sets clickPosition for tracking. It marks content ready, which ends the
     * first show. It sets icon, caption and sub-icon, then attaches Torch click tracking. The
     * caption format depends on intentType: CREATION gets 30dp side padding and a trailing 10dp
     * drawable, sub-entity types get a left-aligned list, and any other type gets the default
     * centred caption. getTrackParams must not be null, because the HashMap copy constructor
     * throws on a null map.
     */
    public final void setContent(EmeraldEyesFunFactItem item, int clickPosition, String iconUrl) {
        StrokeTextView textView = this.textView;
        this.funFactItem = item;
        sourceTag = iconUrl;
        contentReady = true;
        firstShow = false;

        // setVisibility here still honours collided, so a collided bubble stays hidden either way.
        if (hasLargeCard) {
            setVisibility(View.INVISIBLE);
        }

        String intentType = item.getIntentType();
        setIcon(item.getIntentIcon(), intentType, iconUrl);

        if (textView == null) {
            LogCatLog.w(TAG, "setText, mTextView is null");
        } else {
            if (TextUtils.isEmpty(intentType)) {
                LogCatLog.w(TAG, "setContent, intentType is empty");
                setText(null, null, ZERO_VALUE, ZERO_VALUE, ZERO_VALUE, true);
            } else {
                switch (intentType) {
                    case "CREATION": {
                        setText(item.getIntentName(), TextUtils.TruncateAt.END,
                                DensityUtil.dip2px(getContext(), 30), DensityUtil.dip2px(getContext(), 30),
                                Gravity.CENTER, true);
                        Drawable drawable = getResources().getDrawable(698679781);
                        drawable.setBounds(0, 0, DensityUtil.dip2px(getContext(), 10), DensityUtil.dip2px(getContext(), 10));
                        textView.setCompoundDrawables(null, null, drawable, null);
                        break;
                    }
                    case "WHO":
                    case "SHOP":
                    case "WHAT":
                    case "WHERE": {
                        boolean isShop = TextUtils.equals("SHOP", intentType);
                        int subEntityLimitCount = isShop ? 2 : Integer.MAX_VALUE;
                        int widthScale = isShop ? 2 : 1;
                        String text = buildSubEntityText(item, subEntityLimitCount, widthScale);
                        // 取最长的一行来计算水平内边距
                        String line = text;
                        if (!TextUtils.isEmpty(text)) {
                            String[] lines = text.split("\n");
                            line = lines[0];
                            for (int j = 1; j < lines.length; j++) {
                                if (lines[j].length() > line.length()) {
                                    line = lines[j];
                                }
                            }
                        }
                        if (TextUtils.isEmpty(line)) {
                            line = "";
                        }
                        float bubbleLimitWidth = textView.measureTextWidth(line);
                        // Padding is at least half the stroke width so the outline is not clipped.
                        // An empty text measures 0, which gives half the width limit.
                        int paddingHorizontal = (int) Math.max((getMeasuredWidthLimit() - bubbleLimitWidth) / 2f, textView.getStrokeWidth() / 2f);
                        LogCatLog.d(TAG, "setContent, intentType=" + intentType + ", line=" + line + ", paddingHorizontal=" + paddingHorizontal);
                        List<SubEntityPB> subEntityList = item.getSubEntityList();
                        // Multi-line lists other than SHOP get no ellipsis because each line
                        // already carries its own "…" from buildSubEntityText; single entries and
                        // SHOP keep END truncation.
                        TextUtils.TruncateAt ellipsize = subEntityList == null || subEntityList.size() <= 1 || isShop
                                ? TextUtils.TruncateAt.END : null;
                        setText(text, ellipsize, paddingHorizontal, 0, Gravity.START, true);
                        break;
                    }
                    default: {
                        int padding = (int)((getMeasuredWidthLimit() - textView.measureTextWidth("限制为八个汉字啊")) / 2f);
                        setText(item.getIntentName(), TextUtils.TruncateAt.END, padding, 0, Gravity.CENTER, true);
                        break;
                    }
                }
            }
        }

        setSubIcon(item.getSubIcon());

        HashMap<String, String> trackParams = new HashMap<>(item.getTrackParams());

        String seedId;
        // These seven intent types use a click spm suffixed with the click position and add
        // is_large=0; any other type uses one fixed spm with the item's own params.
        if (!TextUtils.equals(item.getIntentType(), "FUN_FACT")
                && !TextUtils.equals(item.getIntentType(), "DEFAULT")
                && !TextUtils.equals(item.getIntentType(), "WHAT")
                && !TextUtils.equals(item.getIntentType(), "WHERE")
                && !TextUtils.equals(item.getIntentType(), "WHO")
                && !TextUtils.equals(item.getIntentType(), "SHOP")
                && !TextUtils.equals(item.getIntentType(), "TRANSLATE_ALL_NEW")) {
            seedId = "a4435.b101915.c372488.d472543";
        } else {
            seedId = "a4435.b101915.c372488.d472818_" + clickPosition;
            trackParams.put("is_large", "0");
        }
        Torch.forView(this).setBizCode("explore").setSpm(seedId).addExtParam(trackParams)
                .setLogEventListener(new ClientTimestampEventListener(0))
                .addManualSpm(true).bind();
    }

    /** icon 切换动画 */
    public final void setIcon(String iconUrl, String intentType, String sourceTag) {
        // Sub-entity intent types get a different icon height from a dimension resource while the
        // width stays iconSize; all other types are reset to a square of iconSize. The bubble is
        // hidden first, and the glow is cleared before the image loads.
        LogCatLog.w(TAG, "---->setIcon mIsIconSwipingAnimRunning: " + iconSwiping);

        if (iconView == null) {
            LogCatLog.w(TAG, "setIcon, mIconView is null");
            return;
        }

        // While an icon swipe runs, the arguments go into a task kept in pendingIconRunnable and
        // nothing on screen changes.
        if (iconSwiping) {
            DeferredUiTask task = new DeferredUiTask(this, iconUrl, intentType, sourceTag, 3);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            pendingIconRunnable = task;
            return ;
        }

        setBubbleShow(false);

        iconView.getLayoutParams().height = iconSize;
        if (intentType != null) {
            switch (intentType) {
                case "SHOP":
                case "WHAT":
                case "WHERE":
                case "WHO":
                    iconView.getLayoutParams().height = getResources().getDimensionPixelSize(698614032);
                    break;
                default:
                    break;
            }
        }
        iconView.requestLayout();

        if (loadingGlowView != null) {
            loadingGlowView.setAlpha(0);
        }
        ImageUtils.loadImage(iconUrl,
                ContextCompat.getDrawable(getContext(), 698679793), iconView, null);

        animIconForContent(sourceTag);
    }

    /**
     * Sets left padding from paddingHorizontal and right padding from paddingRight, with top and
     * bottom forced to 0. While a text swipe runs, the call is stored in pendingTextRunnable
     * instead. With withAnim, the caption fades to full alpha over 1000ms.
     */
    public final void setText(CharSequence text, TextUtils.TruncateAt ellipsize, int paddingHorizontal, int paddingRight, int gravity, boolean withAnim) {
        if (textView == null) {
            LogCatLog.w(TAG, "setText, mTextView is null");
            return;
        }

        if (textSwiping) {
            FunFactStarRunnable runnable = new FunFactStarRunnable(this, text, ellipsize, paddingHorizontal, paddingRight, gravity, withAnim);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
            pendingTextRunnable = runnable;
            return;
        }

        LogCatLog.d(TAG, "setText, text=" + text);
        textView.setPadding(paddingHorizontal, 0, paddingRight, 0);
        textView.setText(text);
        textView.setGravity(gravity);
        textView.setEllipsize(ellipsize);
        if (withAnim) {
            animTextForContent();
        }
    }

    /**
     * Starts the icon-container and caption fades for a gesture start and resets contentReady and
     * swipeFinished, so applyAlpha shows the skeleton again. Both fades use animTimes' fade-out
     * duration when it is set.
     */
    @Override
    public final void onGestureBegin() {
        contentReady = false;
        swipeFinished = false;

        Animation fadeInIcon = AnimationUtils.loadAnimation(getContext(), 698417166);
        Animation fadeInText = AnimationUtils.loadAnimation(getContext(), 698417169);
        fadeInText.setInterpolator(new LinearInterpolator());
        fadeInIcon.setInterpolator(new LinearInterpolator());
        if (animTimes != null) {
            fadeInIcon.setDuration(animTimes.getFadeOutDuration());
            fadeInText.setDuration(animTimes.getFadeOutDuration());
        }

        if (iconContainer != null) {
            iconContainer.startAnimation(fadeInIcon);
        }
        if (textView != null) {
            textView.startAnimation(fadeInText);
        }

        // Only the icon fade gets a listener. It is attached in the same main-thread call as
        // startAnimation, before any frame runs the animation, so no callback is missed.
        fadeInIcon.setAnimationListener(new FunFactAnimationListener2(this, 0));
    }

    /**
     * Same as onGestureBegin but with the fade-out animations and listener mode 1; the duration is
     * again the fade-out time from animTimes when set.
     */
    @Override
    public final void onGestureEnd() {
        contentReady = false;
        swipeFinished = false;

        Animation fadeOutIcon = AnimationUtils.loadAnimation(getContext(), 698417156);
        Animation fadeOutText = AnimationUtils.loadAnimation(getContext(), 698417165);
        fadeOutIcon.setInterpolator(new LinearInterpolator());
        fadeOutText.setInterpolator(new LinearInterpolator());
        if (animTimes != null) {
            fadeOutIcon.setDuration(animTimes.getFadeOutDuration());
            fadeOutText.setDuration(animTimes.getFadeOutDuration());
            LogCatLog.d(TAG, "onSwipeLeftToRight getSlideOutDuration-->" + animTimes.getFadeOutDuration());
            LogCatLog.d(TAG, "onSwipeLeftToRight getDuration-->" + fadeOutIcon.getDuration());
        }

        if (iconContainer != null) {
            iconContainer.startAnimation(fadeOutIcon);
        }
        if (textView != null) {
            textView.startAnimation(fadeOutText);
        }

        fadeOutIcon.setAnimationListener(new FunFactAnimationListener2(this, 1));
    }

    /**
     * Width of a dot plus the fixed sample string in the caption paint; every padding, layout
     * width and pivot here derives from it, and it is 0 when there is no caption view.
     */
    public float getMeasuredWidthLimit() {
        return textView == null ? 0 : textView.measureTextWidth("・限制为八个汉字啊");
    }

    /** The card's height for layout: measured from its fun fact once bound, else the view's own. */
    public float getCardHeight() {
        return funFactItem == null ? getMeasuredHeight() : getMeasuredHeight(funFactItem);
    }

    /**
     * Horizontal pivot at the middle of the width limit, measured from the left edge.
     */
    public float getLayoutPivotX() {
        return getMeasuredWidthLimit() / 2f;
    }

    /**
     * Vertical pivot at the top edge.
     */
    public float getLayoutPivotY() {
        return 0.0f;
    }

    public boolean getSwipeFinishStatus() {
        return swipeFinished;
    }

    /**
     * Subclasses handle touches directly; this exact class sends the event through the DexAOPEntry
     * proxy with the class, view and event.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // 子类直接处理，本类交给 AOP 代理分发
        if (getClass() != FunFactStarNewView.class) {
            return handleTouchEvent(event);
        }
        return DexAOPEntry.android_view_View_onTouchEvent_proxy(FunFactStarNewView.class, this, event);
    }

    public void setAnimationTimes(NewKnowledgeAnimTimes animationTimes) {
        this.animTimes = animationTimes;
    }

    /**
     * Setting true hides the view if it is visible. Setting false only clears the flag; the view
     * stays hidden until setVisibility(VISIBLE) is called again.
     */
    @Override
    public void setCollided(boolean collided) {
        LogCatLog.d(TAG, "setCollided, collided=" + collided);
        this.collided = collided;
        if (collided) {
            if (getVisibility() == View.VISIBLE) {
                setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setHasLargeCard(boolean hasLargeCard) {
        this.hasLargeCard = hasLargeCard;
    }

    /**
     * Only a DragClickListener is installed, wrapped with this view and the current funFactItem;
     * any other listener, or null, leaves the view with no touch listener. The item is captured at
     * call time, so set it before content changes.
     */
    @Override
    public void setOnTouchListener(OnTouchListener onTouchListener) {
        super.setOnTouchListener(onTouchListener instanceof DragClickListener
                ? new OnBubbleDelegateTouchListener(this, funFactItem,
                (DragClickListener) onTouchListener) : null);
    }

    public void setSkeletonAlpha(float alpha) {
        if (skeletonView == null) {
            LogCatLog.w(TAG, "setSkeletonAlpha, mSkeletonView is null");
            return;
        }
        skeletonView.setAlpha(alpha);
    }

    /**
     * Hides the sub-icon when disabled or when the URL is empty. Otherwise it shows it at alpha 0,
     * loads the image and fades it in over 900ms. A running fade is cancelled with its listener
     * cleared first.
     */
    private void setSubIcon(String url) {
        LogCatLog.d(TAG, "setSubIcon, subIconUrl=" + url + ", enabled=" + subIconEnabled);
        if (subIconView == null) {
            LogCatLog.w(TAG, "setSubIcon, mSubIconView is null");
            return;
        }
        if (!subIconEnabled || TextUtils.isEmpty(url)) {
            subIconView.setVisibility(View.GONE);
            return;
        }

        subIconView.setVisibility(View.VISIBLE);
        subIconView.setAlpha(0f);
        ImageUtils.loadImage(url, null, subIconView, null);

        subIconView.animate().setListener(null).cancel();
        ViewPropertyAnimator viewPropertyAnimator = subIconView.animate()
                .alpha(1).setDuration(900).setInterpolator(new DecelerateInterpolator());
        viewPropertyAnimator.start();
    }

    /**
     * Disabling hides the sub-icon at once; enabling only takes effect on the next setSubIcon
     * call.
     */
    public void setSubIconVisible(boolean show) {
        this.subIconEnabled = show;

        if (!subIconEnabled && subIconView != null) {
            subIconView.animate().setListener(null).cancel();
            subIconView.setVisibility(View.GONE);
        }
    }

    /**
     * While collided, VISIBLE requests are dropped and logged; INVISIBLE and GONE always go
     * through.
     */
    @Override
    public void setVisibility(int visibility) {
        if (collided && visibility == View.VISIBLE) {
            LogCatLog.d(TAG, "setVisibility, but already collided");
        } else {
            LogCatLog.d(TAG, "setVisibility, visibility=" + visibility);
            super.setVisibility(visibility);
        }
    }

    /**
     * Entry method of the touch stub interface; it sends the event to the same handler used by
     * subclasses.
     */
    @Override
    public final boolean __onTouchEvent_stub(MotionEvent event) {
        return handleTouchEvent(event);
    }

    /**
     * Press feedback: DOWN shrinks the bubble to 80%, UP or CANCEL returns it to full size. Each
     * case cancels the running scale first so the two do not fight. The inherited handler decides
     * whether the event is consumed.
     */
    private final boolean handleTouchEvent(MotionEvent event) {
        LogCatLog.d(TAG, "onTouchEvent, action=" + event.getAction());

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                animate().cancel();
                animate().scaleX(0.8f).scaleY(0.8f).setInterpolator(new DecelerateInterpolator()).start();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                animate().cancel();
                animate().scaleX(1f).scaleY(1f).setInterpolator(new DecelerateInterpolator()).start();
                break;
        }

        return super.onTouchEvent(event);
    }

    /**
     * Fades the icon to full alpha over 900ms and attaches a listener built with this view and
     * sourceTag. The previous listener is cleared before cancelling, so a cancelled fade does not
     * trigger the old one.
     */
    private void animIconForContent(final String sourceTag) {
        if (iconView == null) {
            LogCatLog.w(TAG, "animIconForContent, mIconView is null");
            return;
        }
        LogCatLog.d(TAG, "--->animIconForContent");

        iconView.setVisibility(View.VISIBLE);
        iconView.animate().setListener(null).cancel();
        ViewPropertyAnimator viewPropertyAnimator = iconView.animate()
                .alpha(1).setDuration(900).setInterpolator(new DecelerateInterpolator())
                .setListener(new AnimatorActionListener(this, sourceTag));
        viewPropertyAnimator.start();
    }

    /**
     * Fades the caption to full alpha over 1000ms; the previous animation is cancelled with its
     * listener cleared so a new caption restarts the fade cleanly.
     */
    private void animTextForContent() {
        if (textView == null) {
            LogCatLog.w(TAG, "animTextForContent, mTextView is null");
            return;
        }
        LogCatLog.d(TAG, "---->animTextForContent");

        textView.setVisibility(View.VISIBLE);
        textView.animate().setListener(null).cancel();
        ViewPropertyAnimator viewPropertyAnimator = textView.animate()
                .alpha(1).setDuration(1000).setInterpolator(new DecelerateInterpolator());
        viewPropertyAnimator.start();
    }
}
