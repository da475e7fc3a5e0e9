/*
 * A RelativeLayout widget that shows an icon over a background square, up to four lines of stroked
 * text below it and, when a feature switch is on, a small single-line bubble beside the icon.
 * setContent takes a fun-fact item and passes its icon to loadIcon. It then builds the label text,
 * the ellipsis, the left padding and the gravity from the intent type and hands them to
 * updateText, and finally binds Torch tracking. While imageDeferred or textDeferred is set,
 * loadIcon and updateText store their arguments in pendingImageLoad or pendingTextSet instead of
 * applying them. The gesture callbacks slide icon and text out sideways and reset the scale, a
 * touch shrinks the view to 0.8 and back, and the collided flag blocks the view from becoming
 * visible. Most methods first offer the call to PatchProxy through redirectTarget.
 */
package com.alipay.android.phone.lens.emerald.widgets.funfact;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.android.phone.lens.R;
import com.alipay.android.phone.lens.emerald.interfaces.EmeraldEyesGestureListener;
import com.alipay.android.phone.lens.emerald.newmark.NewMarkItem;
import com.alipay.android.phone.lens.emerald.tools.ResourceManager;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.widgets.StrokeTextView;
import com.alipay.android.phone.lens.obfuscated.ClientTimestampEventListener;
import com.alipay.android.phone.lens.obfuscated.DispatchRunnable2;
import com.alipay.android.phone.lens.obfuscated.FunFactAnimatorListener;
import com.alipay.android.phone.lens.obfuscated.FunFactStarClickListener;
import com.alipay.android.phone.lens.obfuscated.FunFactStarTask;
import com.alipay.android.phone.lens.obfuscated.TextLayoutUtils;
import com.alipay.android.phone.lens.obfuscated.TypefaceLoadHandler;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.lens.utils.ImageUtils;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.android.phone.torchlog.core.treecontext.TreeContext;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View_onTouchEvent_androidviewMotionEvent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.util.DimensionUtil;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.SubEntityPB;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class FunFactStarView extends RelativeLayout implements EmeraldEyesGestureListener, BaseFunFactView.Slot, BaseModifyContentView, View_onTouchEvent_androidviewMotionEvent_stub {
    // State the task pieces (obfuscated/*) and the containers read and write.
    public boolean newMarkShowing, isPlayBubbleAnim;

    /**
     * When non-null, most methods first pass their call to PatchProxy with a string key and return
     * early if it reports isSupported, returning the proxied result when the method has one; when
     * null, every body runs normally.
     */
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Background square behind the icon. setSkeletonAlpha fades only this view, and copyView
     * passes its background Drawable to the copy.
     */
    public View iconBackground;
    /**
     * Starts fully transparent; loadIcon fades it to 1 and translateOut fades it to 0.
     */
    public ImageView icon;
    /**
     * Also starts transparent; updateText with animation brings it to alpha 1 and translateOut
     * fades it out. Its measureTextWidth supplies every width used for padding and truncation in
     * this class.
     */
    public StrokeTextView contentText;
    /**
     * The last item passed to setContent. The gesture callbacks and copyView read its intent type,
     * and copyView hands the same reference to the copy.
     */
    public EmeraldEyesFunFactItem funFactItem;
    /**
     * Side length in pixels of the background and the icon. loadIcon may change the icon's height,
     * but the width stays at this value. Half of it is the slide distance in the gesture
     * callbacks.
     */
    public int iconSize;
    /**
     * Gap between the icon container and the text; getContentHeight adds it to the height.
     */
    public int contentTopMargin;
    /**
     * Set true by setContent and cleared by both gesture callbacks; hasItem returns it.
     */
    public boolean hasContent;

    /**
     * Holds only the most recent deferred loadIcon call, so a newer deferred call replaces an
     * older one. Nothing in this class runs it.
     */
    public Runnable pendingImageLoad;
    /**
     * Same as pendingImageLoad, but for the most recent deferred updateText call.
     */
    public Runnable pendingTextSet;
    /**
     * While true, setVisibility ignores requests for VISIBLE.
     */
    public boolean collided;
    /**
     * Cleared on each loadIcon call that is not deferred.
     */
    public NewMarkItem newMarkItem;

    // 为 true 时延迟设置图片和文字
    public boolean imageDeferred;
    /**
     * Besides deferring updateText, this also suppresses the slide-out in both gesture callbacks.
     */
    public boolean textDeferred;

    // 气泡
    public TextView bubbleView = null;
    /**
     * Compiled only in the bubble branch of the constructor, like bubbleView, so it is non-null
     * whenever bubbleView is.
     */
    public Pattern lowercaseWordPattern;
    /**
     * Together with bubbleShown, gates the bubble fade in translateOut: the fade runs only when
     * this is false and bubbleShown is true. Nothing in this class changes this field.
     */
    public boolean bubbleSuppressed = true;
    /**
     * Cleared by setBubbleShow(false); nothing in this class sets it to true.
     */
    public boolean bubbleShown = false;

    /**
     * Used as the start offset of the text when getContentHeight builds its StaticLayout.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Resolves the resource ids into a Drawable and two pixel sizes, then delegates to the main
     * constructor.
     */
    public FunFactStarView(Context context, @DrawableRes int backgroundId, @DimenRes int iconSizeId, @DimenRes int textMarginTopId) {
        this(context,
                context.getDrawable(backgroundId),
                context.getResources().getDimensionPixelSize(iconSizeId),
                context.getResources().getDimensionPixelSize(textMarginTopId));
    }

    /**
     * Builds the fixed child hierarchy. The content arrives later, through setContent,
     * modifyContent or copyView.
     */
    public FunFactStarView(Context context, Drawable background, int iconSize, int contentTopMargin) {
        super(context);

        setGravity(Gravity.CENTER);
        // With clipping off, children may draw outside their parents' bounds, which matters while
        // they are scaled or translated.
        setClipChildren(false);
        setClipToPadding(false);

        this.iconSize = iconSize;
        this.contentTopMargin = contentTopMargin;

        // The container stacks the background and the icon in one FrameLayout, placed at the top
        // centre 12dp down. The text and the bubble position themselves against its generated id.
        FrameLayout iconContainer = new FrameLayout(getContext());
        iconContainer.setId(View.generateViewId());
        iconContainer.setClipChildren(false);
        iconContainer.setClipToPadding(false);
        RelativeLayout.LayoutParams iconContainerLP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconContainerLP.addRule(ALIGN_PARENT_TOP);
        iconContainerLP.addRule(CENTER_HORIZONTAL);
        iconContainerLP.topMargin = DimensionUtil.dip2px(context, 12f);
        addView(iconContainer, iconContainerLP);

        iconBackground = new View(getContext());
        iconBackground.setId(View.generateViewId());
        iconBackground.setBackground(background);
        FrameLayout.LayoutParams iconBackgroundLP = new FrameLayout.LayoutParams(iconSize, iconSize);
        iconBackgroundLP.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        iconContainer.addView(iconBackground, iconBackgroundLP);

        icon = new ImageView(getContext());
        icon.setId(View.generateViewId());
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Stays transparent until loadIcon fades it in, so nothing shows before an image is
        // requested.
        icon.setAlpha(0f);
        FrameLayout.LayoutParams iconLP = new FrameLayout.LayoutParams(iconSize, iconSize);
        iconLP.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        iconContainer.addView(icon, iconLP);

        contentText = new StrokeTextView(getContext());
        contentText.setId(View.generateViewId());
        contentText.setTextColor(ContextCompat.getColor(getContext(), R.color.fun_fact_share_content_star_text_color));
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fun_fact_share_content_star_text_size));
        contentText.setStrokeColor(ContextCompat.getColor(getContext(), R.color.fun_fact_share_content_star_text_stroke_color));
        contentText.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.fun_fact_share_content_star_text_stroke_width));
        contentText.setGravity(Gravity.CENTER);
        // Caps the visible text at four lines, the same limit that getContentHeight measures.
        contentText.setMaxLines(4);
        contentText.setEllipsize(TextUtils.TruncateAt.END);
        contentText.setAlpha(0f);
        LayoutParams contentTextLP = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        contentTextLP.topMargin = contentTopMargin;
        contentTextLP.addRule(RelativeLayout.BELOW, iconContainer.getId());
        addView(contentText, contentTextLP);

        // The bubble exists only when this switch is on. Otherwise bubbleView stays null, and each
        // bubble-related method returns early or skips its bubble step.
        if (AlipayUtils.isFunFactBubbleEnabled()) {
            TextView bubbleText = new TextView(context);
            bubbleText.setVisibility(GONE);
            bubbleView = bubbleText;      // 只在启用灰度时才对bubbleView赋实例

            // A null typeface leaves the default font on the bubble at this point; the handler is
            // given the text view.
            Typeface newsreaderItalic = ResourceManager.getInstance().getFontTypeface("DingDing", new TypefaceLoadHandler(1, bubbleText));
            if (newsreaderItalic != null) {
                bubbleText.setTypeface(newsreaderItalic);
            }
            bubbleText.setGravity(Gravity.CENTER);
            bubbleText.setSingleLine();
            bubbleText.setTextSize(11);
            bubbleText.setIncludeFontPadding(false);
            bubbleText.setTextColor(Color.WHITE);
            bubbleText.setPadding(
                    DimensionUtil.dip2px(getContext(), 6f),
                    DimensionUtil.dip2px(getContext(), 2f),
                    DimensionUtil.dip2px(getContext(), 6f),
                    DimensionUtil.dip2px(getContext(), 2f));
            LayoutParams bubbleLP = new LayoutParams(LayoutParams.WRAP_CONTENT, DimensionUtil.dip2px(getContext(), 16f));
            bubbleText.setBackgroundResource(R.drawable.fun_fact_star_bubble_bg);
            bubbleLP.addRule(ALIGN_PARENT_TOP);
            bubbleLP.addRule(CENTER_HORIZONTAL);
            // Anchored to the end side of the icon container, on the top row.
            bubbleLP.addRule(END_OF, iconContainer.getId());
            addView(bubbleText, bubbleLP);

            lowercaseWordPattern = Pattern.compile("^[a-z]+$");
        }

        // Makes the view clickable, so super.onTouchEvent handles presses and clicks after the
        // scale feedback.
        setClickable(true);
    }

    /**
     * Clears hasContent. For the six listed intent types, and only while text is not deferred, it
     * slides icon and text left by half the icon size (iconSize 96 gives translationX -48). A null
     * item yields a null type, so nothing slides. The scale is always animated back to 1, which
     * undoes a touch shrink.
     */
    @Override
    public final void onGestureBegin() {
        if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "2", void.class).isSupported) {
            return;
        }
        this.hasContent = false;
        String intentType = funFactItem != null ? funFactItem.getIntentType() : null;
        if ((TextUtils.equals(intentType, "FUN_FACT")
                || TextUtils.equals(intentType, "WHAT")
                || TextUtils.equals(intentType, "WHERE")
                || TextUtils.equals(intentType, "WHO")
                || TextUtils.equals(intentType, "SHOP")
                || TextUtils.equals(intentType, "DEFAULT")
        ) && !textDeferred) {
            translateOut(-iconSize / 2f);
        }
        scaleTo(1f, 1f);
    }

    /**
     * Mirror of onGestureBegin, but slides to the right: iconSize 96 gives translationX +48.
     */
    @Override
    public final void onGestureEnd() {
        if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "18", void.class).isSupported) {
            return;
        }
        this.hasContent = false;
        String intentType = funFactItem != null ? funFactItem.getIntentType() : null;
        if ((TextUtils.equals(intentType, "FUN_FACT")
                || TextUtils.equals(intentType, "WHAT")
                || TextUtils.equals(intentType, "WHERE")
                || TextUtils.equals(intentType, "WHO")
                || TextUtils.equals(intentType, "SHOP")
                || TextUtils.equals(intentType, "DEFAULT")
        ) && !textDeferred) {
            translateOut(iconSize / 2f);
        }
        scaleTo(1f, 1f);
    }

    /**
     * Builds a new instance with the same background, sizes, item and hasContent flag, aligned to
     * the bottom and centred horizontally in a RelativeLayout parent. getLayoutParams must be
     * non-null here, or reading its width throws.
     */
    @Override
    public final View copyView() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirectTarget, "5", View.class);
            if (proxyResult.isSupported) {
                return (View) proxyResult.result;
            }
        }
        FunFactStarView copy = new FunFactStarView(getContext(), iconBackground.getBackground(), iconSize, contentTopMargin);
        ViewGroup.LayoutParams lp = getLayoutParams();
        LayoutParams copyViewLP = new LayoutParams(lp.width, lp.height);
        copyViewLP.addRule(ALIGN_PARENT_BOTTOM);
        copyViewLP.addRule(CENTER_HORIZONTAL);
        copy.setLayoutParams(copyViewLP);
        copy.funFactItem = funFactItem;
        copy.hasContent = hasContent;
        // With no item, the copy keeps blank content and stays enabled.
        if (funFactItem == null) {
            LogCatLog.e("FunFactStarView", "copyModifyContentView, mFunFactItem == null");
            return copy;
        }
        String intentType = funFactItem.getIntentType();
        copy.loadIcon(funFactItem.getIntentIcon(), intentType);
        // For an empty intent type the copy's icon is loaded and its text cleared, and the copy
        // stays enabled.
        if (TextUtils.isEmpty(intentType)) {
            LogCatLog.w("FunFactStarView", "copyModifyContentView, intentType is empty");
            copy.updateText(null, null, 0, 0, true);
            return copy;
        }
        // The copy takes this view's current label instead of rebuilding it from the item, and
        // always centres it. The padding is half the difference between the width limit and a
        // fixed reference string: widths of 120 and 112 give 4.
        int padding = (int) ((copy.getMeasuredWidthLimit() - copy.contentText.measureTextWidth("限制为七个汉字")) / 2f);
        String text = contentText.getText() == null ? null : contentText.getText().toString();
        copy.updateText(text, TextUtils.TruncateAt.END, padding, Gravity.CENTER, true);
        // Only this last path disables the copy; the early returns above leave it enabled.
        copy.setEnabled(false);
        return copy;
    }

    /**
     * Replaces the label with content, centred and ellipsized at the end, using the same
     * reference-string padding as the default branch of setContent. animate decides whether the
     * text fades to alpha 1.
     */
    @Override
    public final void modifyContent(String content, boolean animate) {
        if (redirectTarget != null && PatchProxy.proxy(new Object[]{content, animate, String.class, boolean.class, void.class}, this, redirectTarget, "6").isSupported) {
            return;
        }
        int padding = (int) ((getMeasuredWidthLimit() - contentText.measureTextWidth("限制为七个汉字")) / 2f);
        updateText(content, TextUtils.TruncateAt.END, padding, Gravity.CENTER, animate);
    }

    /**
     * item must be non-null, since its intent type is read at once. The icon is loaded first; then
     * text, ellipsis, left padding and gravity are chosen by intent type, applied through
     * updateText, and tracking is bound last.
     */
    public final void setContent(final EmeraldEyesFunFactItem item, final int index) {
        if (redirectTarget != null && PatchProxy.proxy(new Object[]{item, index, EmeraldEyesFunFactItem.class, int.class, void.class}, this, redirectTarget, "10").isSupported) {
            return;
        }
        this.funFactItem = item;
        this.hasContent = true;
        final String intentType = item.getIntentType();
        loadIcon(item.getIntentIcon(), intentType);
        // An empty intent type clears the text and also skips the tracking binding below.
        if (TextUtils.isEmpty(intentType)) {
            LogCatLog.w("FunFactStarView", "setContent, intentType is empty");
            updateText(null, null, 0, 0, true);
            return;
        }
        String text;
        TextUtils.TruncateAt truncateAt;
        int paddingHorizontal;
        int gravity;
        switch (intentType) {
            case "WHO":
            case "WHAT":
            case "WHERE":
            case "SHOP":
                // SHOP keeps at most two entities but lets each take twice the width limit, so a
                // long shop name can wrap onto a second line. WHO, WHAT and WHERE keep every
                // entity, each limited to one width.
                final boolean shopIntent = TextUtils.equals("SHOP", intentType);
                final int maxEntitiesCount = shopIntent ? 2 : Integer.MAX_VALUE;
                final int maxWidthScale = shopIntent ? 2 : 1;
                List<SubEntityPB> subEntityList = item.getSubEntityList();
                if (subEntityList == null || subEntityList.isEmpty()) {
                    text = null;
                } else {
                    int subEntityCount = subEntityList.size();
                    // 只有一个实体时，直接展示该实体名称
                    if (subEntityCount == 1) {
                        SubEntityPB subEntity = subEntityList.get(0);
                        text = subEntity == null ? null : subEntity.displayEntityName;
                    } else { // 若存在多个实体，则按照展示规则进行每个实体的换行和省略
                        List<String> entityStrList = new ArrayList<>();
                        int maxEntityDisplayLimit = maxEntitiesCount;
                        float targetMaxWidthLimit = getMeasuredWidthLimit() * maxWidthScale;
                        // Only the first min(limit, count) positions are visited. For SHOP, a null
                        // or empty entity among the first two still uses up one of the two slots.
                        for (int i = 0; i < Math.min(maxEntityDisplayLimit, subEntityCount); i++) {
                            SubEntityPB subEntity = subEntityList.get(i);
                            String entityStr = subEntity == null ? null : subEntity.displayEntityName;
                            if (TextUtils.isEmpty(entityStr)) {
                                continue;
                            }
                            float textWidth = contentText.measureTextWidth(entityStr);
                            // Names that fit are kept whole, one per line.
                            if (textWidth <= targetMaxWidthLimit) {
                                entityStrList.add(entityStr);
                                continue;
                            }
                            // Drops one character at a time until the shortened name plus "…"
                            // fits. For example, with a limit of 100, a name measuring 130 loses
                            // trailing characters until name+"…" measures at most 100. If every
                            // character is dropped, the line is just "…".
                            while (textWidth > targetMaxWidthLimit && !TextUtils.isEmpty(entityStr)) {
                                entityStr = entityStr.substring(0, entityStr.length() - 1);
                                textWidth = contentText.measureTextWidth(entityStr + "…");
                            }
                            entityStrList.add(entityStr + "…");
                        }
                        // If every entity was skipped, the joined text is an empty string.
                        text = TextUtils.join("\n", entityStrList);
                    }
                }
                // 文本可能为空，接下来可能存在获取文本长度的情况，因此需要进行判空
                String displayText;
                if (TextUtils.isEmpty(text)) {
                    displayText = text;
                } else {
                    // 按换行拆分，取字符数最多的一行进行文本长度计算
                    String[] lines = text.split("\n");
                    // The longest line is picked by character count, not by measured width, so a
                    // shorter line of wide glyphs may actually be the wider one.
                    displayText = lines[0];
                    for (int i = 1; i < lines.length; i++) {
                        if (lines[i].length() > displayText.length()) {
                            displayText = lines[i];
                        }
                    }
                }
                if (TextUtils.isEmpty(displayText)) {
                    displayText = "";
                }
                // The left padding is half the room left beside the longest line, so with START
                // gravity the block sits centred within the width limit: a limit of 120 and a line
                // of 80 give 20. A line wider than the limit gives a negative value, and the floor
                // keeps the padding at half the stroke width or more (2 for a stroke of 4).
                paddingHorizontal = (int) Math.max((getMeasuredWidthLimit() - contentText.measureTextWidth(displayText)) / 2f, contentText.getStrokeWidth() / 2f);
                LogCatLog.d("FunFactStarView", "setContent, intentType=" + intentType + ", line=" + displayText + ", paddingHorizontal=" + paddingHorizontal);
                gravity = Gravity.START;
                // 单个实体或 shop 场景时末尾省略，其余多个实体的场景不设置省略
                truncateAt = subEntityList == null || subEntityList.size() <= 1 || shopIntent ? TextUtils.TruncateAt.END : null;
                break;
            case "DEFAULT":
            // DEFAULT, FUN_FACT and any other type show the intent name, centred, with the
            // reference-string padding.
            default:
                text = item.getIntentName();
                paddingHorizontal = (int) ((getMeasuredWidthLimit() - contentText.measureTextWidth("限制为七个汉字")) / 2f);
                truncateAt = TextUtils.TruncateAt.END;
                gravity = Gravity.CENTER;
                break;
        }


        updateText(text, truncateAt, paddingHorizontal, gravity, true);
        // The six listed types get a position ending in d472818_ followed by the slot index; any
        // other type gets the fixed d472543 ending.
        String bPosition = "a4435.b101915.c372488." + (TextUtils.equals(item.getIntentType(), "FUN_FACT")
                || TextUtils.equals(item.getIntentType(), "DEFAULT")
                || TextUtils.equals(item.getIntentType(), "WHAT")
                || TextUtils.equals(item.getIntentType(), "WHERE")
                || TextUtils.equals(item.getIntentType(), "WHO")
                || TextUtils.equals(item.getIntentType(), "SHOP")
                ? "d472818_" + index : "d472543");
        // Binds Torch tracking to this view with biz code "explore", the position built above and
        // the item's track params. The event listener and the manual-spm flag are set before bind.
        TreeContext treeContext = Torch.forView(this).setBizCode("explore").setSpm(bPosition).addExtParam(item.getTrackParams());
        HashMap trackerMap = AutoTrackerUtils.tokenCache;
        treeContext.setLogEventListener(new ClientTimestampEventListener(0)).addManualSpm(true).bind();
    }

    /**
     * Returns the height of the icon plus a four-line text block, measured with the text view's
     * current paint, padding and spacing. The current label plays no part.
     */
    public final float getContentHeight() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirectTarget, "7", float.class);
            if (proxyResult.isSupported) {
                return (Float) proxyResult.result;
            }
        }
        StrokeTextView textView = contentText;
        StaticLayout layout;
        // 文字最多展示四行，根据 text 计算 StaticLayout
        // 为了展示气泡，组装四个换行符文本来取得高度
        textView.getText();
        // Four newlines lay out as five lines, the last one empty, so the branch below takes the
        // top of line index 4, which is exactly four lines tall.
        CharSequence text = "";
        for (int i = 0; i < 4; i++) {
            text = text + "\n";
        }
        // 文本为空时不构建 StaticLayout
        if (TextUtils.isEmpty(text)) {
            layout = null;
        } else {
            // 文字宽度上限（也是布局的宽度上限）
            int measuredWidthLimit = (int) getMeasuredWidthLimit();
            int measuredWidth = textView.getMeasuredWidth();
            int paddingLeft = textView.getPaddingLeft();
            int paddingRight = textView.getPaddingRight();
            // 若使用 View 的 measuredWidth，需要刨除 paddingHorizontal，且不能大于 measuredWidthLimit
            int layoutWidth;
            // An unmeasured view (width 0), or padding that uses up the whole width, falls back to
            // the limit. Otherwise the inner width is capped by it: a measured width of 140,
            // padding of 10 and 0, and a limit of 120 give 120.
            if (measuredWidth <= 0 || (layoutWidth = measuredWidth - paddingLeft - paddingRight) <= 0) {
                layoutWidth = measuredWidthLimit;
            } else {
                layoutWidth = Math.min(layoutWidth, measuredWidthLimit);
            }
            LogCatLog.d("FunFactStarView", "buildStaticLayout, text=" + text + ", measuredWidthLimit=" + measuredWidthLimit + ", measuredWidth=" + measuredWidth + ", paddingLeft=" + paddingLeft + ", paddingRight=" + paddingRight + ", layoutWidth=" + layoutWidth);

            Layout.Alignment alignment;
            // Only an exact CENTER gravity maps to centred alignment; START and any other gravity
            // lay out as ALIGN_NORMAL.
            if (textView.getGravity() == Gravity.CENTER) {
                alignment = Layout.Alignment.ALIGN_CENTER;
            } else {
                alignment = Layout.Alignment.ALIGN_NORMAL;
            }

            int sdkVersion = Build.VERSION.SDK_INT;
            // Copies the text view's paint, spacing, font padding and ellipsis so the lines match
            // what the view would draw. maxLines is left open here, and the four-line cap is
            // applied below.
            StaticLayout.Builder builder = StaticLayout.Builder.obtain(text, DEFAULT_VALUE, text.length(), textView.getPaint(), layoutWidth)
                    .setAlignment(alignment)
                    .setLineSpacing(textView.getLineSpacingExtra(), textView.getLineSpacingMultiplier())
                    .setIncludePad(textView.getIncludeFontPadding())
                    .setMaxLines(Integer.MAX_VALUE)
                    .setEllipsize(textView.getEllipsize());
            // On API 28 and later, fallback line spacing is enabled through a helper.
            if (sdkVersion >= 28) {
                TextLayoutUtils.enableFallbackLineSpacing(builder);
            }
            layout = builder.build();
        }
        float height;
        // 未构建 StaticLayout 时按一行文字的高度估算
        if (layout == null) {
            // Fallback estimate using a single line of text-size height.
            height = iconSize + contentTopMargin + textView.getPaddingTop() + textView.getTextSize() + textView.getPaddingBottom();
        } else {
            int lineCount = layout.getLineCount();
            // 最多计算四行的高度
            int textHeight = lineCount < 4 ? layout.getHeight() : layout.getLineTop(4);
            // Example: iconSize 96, a margin of 8, zero padding and 60 for four lines give 164.
            // The icon container's 12dp top margin is not included.
            height = iconSize + contentTopMargin + textView.getPaddingTop() + textHeight + textView.getPaddingBottom();
        }
        return height;
    }

    /**
     * Fades icon and text to 0 while sliding them by translation pixels, using the default
     * duration. The bubble fades in place over 250 ms, and only when the gate fields allow it and
     * it is currently visible.
     */
    public final void translateOut(float translation) {
        if (redirectTarget != null && PatchProxy.proxy(Float.valueOf(translation), this, redirectTarget, "8", float.class, void.class).isSupported) {
            return;
        }
        icon.animate().alpha(0f).translationX(translation).setInterpolator(new DecelerateInterpolator()).setListener(new FunFactAnimatorListener(this, 1)).start();
        contentText.animate().alpha(0f).translationX(translation).setInterpolator(new DecelerateInterpolator()).setListener(new FunFactAnimatorListener(this, 2)).start();
        if (bubbleView != null && !bubbleSuppressed && bubbleShown) {
            // 气泡渐隐(不参与移动)
            if (bubbleView.getVisibility() == VISIBLE) {
                // Removing the listener before cancelling keeps the cancelled animation from
                // notifying its old listener.
                bubbleView.animate().setListener(null).cancel();
                bubbleView.animate().alpha(0f)
                        .setDuration(250)
                        .setInterpolator(new DecelerateInterpolator()).setListener(new FunFactAnimatorListener(this, 3)).start();
            }
        }
    }

    /**
     * Animates the whole view's scale with the default duration; a new call retargets the same
     * scale properties.
     */
    public final void scaleTo(float scaleX, float scaleY) {
        if (redirectTarget != null && PatchProxy.proxy(new Object[]{scaleX, scaleY, float.class, float.class, void.class}, this, redirectTarget, "9").isSupported) {
            return;
        }
        animate().scaleX(scaleX).scaleY(scaleY).setInterpolator(new DecelerateInterpolator()).start();
    }

    /**
     * While imageDeferred is set, the arguments are wrapped in a runnable and the icon is left
     * untouched. Otherwise the method sets the icon height, starts the image load with a
     * placeholder and fades the icon in.
     */
    public final void loadIcon(String url, String intentType) {
        try {
            if (redirectTarget != null && PatchProxy.proxy(new Object[]{url, intentType, String.class, String.class, void.class}, this, redirectTarget, "11").isSupported) {
                return;
            }
            if (imageDeferred) {
                DispatchRunnable2 deferredLoad = new DispatchRunnable2(this, url, intentType, 8);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(deferredLoad);
                pendingImageLoad = deferredLoad;
                return;
            }
            newMarkItem = null;
            int layoutHeight = iconSize;

            // An empty intent type keeps the square icon size and leaves the bubble as it is.
            if (!TextUtils.isEmpty(intentType)) {
                switch (intentType) {
                    case "WHO":
                    case "WHAT":
                    case "WHERE":
                    case "SHOP":
                        layoutHeight = getResources().getDimensionPixelSize(R.dimen.fun_fact_share_content_star_shop_icon_size);
                        break;
                    // Any other non-empty type hides a visible bubble.
                    default:
                        // 隐藏气泡
                        if (bubbleView != null && bubbleView.getVisibility() == VISIBLE) {
                            bubbleView.setVisibility(GONE);
                        }
                        break;
                }
            }

            // Only the height changes; the width stays at iconSize, so these types get a
            // non-square box and FIT_CENTER scales the image inside it.
            icon.getLayoutParams().height = layoutHeight;
            icon.requestLayout();
            Drawable placeholderDrawable = ContextCompat.getDrawable(getContext(), R.drawable.fun_fact_default_icon);
            ImageUtils.loadImage(url, placeholderDrawable, icon, null);
            // Clearing the listener and then cancelling stops a running fade, such as one from
            // translateOut, without that listener firing, before the fade back to 1 starts.
            icon.animate().setListener(null).cancel();
            icon.animate().alpha(1f).setInterpolator(new DecelerateInterpolator()).setListener(new FunFactAnimatorListener(this, 0)).start();
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Applies the label with left padding only; top, right and bottom padding are reset to 0.
     * While textDeferred is set, the arguments are stored instead. With animationExeCute false the
     * alpha is left alone, so a label that was never faded in stays transparent.
     */
    public final void updateText(String text, TextUtils.TruncateAt type, int paddingLeft, int gravity, boolean animationExeCute) {
        try {
            if (redirectTarget != null && PatchProxy.proxy(new Object[]{text, type, paddingLeft, gravity, animationExeCute, String.class, TextUtils.TruncateAt.class, int.class, int.class, boolean.class, void.class}, this, redirectTarget, "16").isSupported) {
                return;
            }
            if (textDeferred) {
                FunFactStarTask deferredText = new FunFactStarTask(this, text, type, paddingLeft, gravity, animationExeCute);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(deferredText);
                pendingTextSet = deferredText;
                return;
            }
            LogCatLog.d("FunFactStarView", "setText, text=" + text);
            contentText.setPadding(paddingLeft, 0, 0, 0);
            contentText.setText(text);
            contentText.setGravity(gravity);
            contentText.setEllipsize(type);
            if (animationExeCute) {
                contentText.animate().alpha(1f).setInterpolator(new DecelerateInterpolator()).setListener(null).start();
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Offers the event to PatchProxy, then passes it, together with this class, to DexAOPEntry.
     * The scale feedback itself lives in __onTouchEvent_stub_private, behind the stub interface
     * method below.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        try {
            if (redirectTarget != null) {
                PatchProxyResult proxy = PatchProxy.proxy(event, this, redirectTarget, "17", MotionEvent.class, boolean.class);
                if (proxy.isSupported) {
                    return (Boolean) proxy.result;
                }
            }
            return DexAOPEntry.android_view_View_onTouchEvent_proxy(FunFactStarView.class, this, event);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public final boolean __onTouchEvent_stub(MotionEvent motionEvent) {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(motionEvent, this, redirectTarget, "3", MotionEvent.class, boolean.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        // Delegates to the private method, which has its own PatchProxy check under a separate
        // key.
        return __onTouchEvent_stub_private(motionEvent);
    }

    private final boolean __onTouchEvent_stub_private(MotionEvent motionEvent) {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(motionEvent, this, redirectTarget, "4", MotionEvent.class, boolean.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        LogCatLog.d("FunFactStarView", "onTouchEvent, action=" + motionEvent.getAction());

        final float NOT_TOUCH_SCALE = 1f;
        final float TOUCH_SCALE = 0.8f;
        // Only down, up and cancel change the scale. Down shrinks the view to 0.8, and up or
        // cancel restores 1: a view 200px wide draws at 160px while pressed.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scaleTo(TOUCH_SCALE, TOUCH_SCALE);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                scaleTo(NOT_TOUCH_SCALE, NOT_TOUCH_SCALE);
                break;
            default:
                break;
        }
        // The result comes from RelativeLayout's handling, which also performs the click, since
        // the view is clickable.
        return super.onTouchEvent(motionEvent);
    }

    /**
     * True from setContent until the next gesture callback.
     */
    public boolean hasItem() {
        return hasContent;
    }

    public String getCurContent() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirectTarget, "12", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // A null text gives an empty string instead of null.
        if (contentText.getText() != null) {
            return contentText.getText().toString();
        }
        return "";
    }

    /**
     * Half the width limit; combined with a pivotY of 0, the pivot is the top centre of a box as
     * wide as the limit.
     */
    public float getLayoutPivotX() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirectTarget, "13", float.class);
            if (proxyResult.isSupported) {
                return (Float) proxyResult.result;
            }
        }
        return getMeasuredWidthLimit() / 2f;
    }

    public float getLayoutPivotY() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirectTarget, "14", float.class);
            if (proxyResult.isSupported) {
                return (Float) proxyResult.result;
            }
        }
        return 0f;
    }

    public float getMeasuredWidthLimit() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirectTarget, "15", float.class);
            if (proxyResult.isSupported) {
                return (Float) proxyResult.result;
            }
        }
        // Width of the reference string with a leading "・". The paddings elsewhere measure the
        // same string without that character, so their value equals half the width of "・".
        return contentText.measureTextWidth("・限制为七个汉字");
    }

    /**
     * Fades only the background square; the icon and the text keep their own alpha.
     */
    public void setSkeletonAlpha(float f) {
        if (redirectTarget != null && PatchProxy.proxy(Float.valueOf(f), this, redirectTarget, "23", float.class, void.class).isSupported) {
            return;
        }
        iconBackground.setAlpha(f);
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener listener) {
        if (redirectTarget != null && PatchProxy.proxy(listener, this, redirectTarget, "22", View.OnTouchListener.class, void.class).isSupported) {
            return;
        }
        // A non-null listener is wrapped in FunFactStarClickListener, which receives this view
        // twice and the original listener; null clears the listener.
        super.setOnTouchListener((listener == null) ? null : new FunFactStarClickListener(this, this, listener));
    }

    @Override
    public void setVisibility(int visibility) {
        if (redirectTarget != null && PatchProxy.proxy(Integer.valueOf(visibility), this, redirectTarget, "24", int.class, void.class).isSupported) {
            return;
        }
        // While collided, VISIBLE requests are dropped; INVISIBLE and GONE still pass.
        if (collided && visibility == VISIBLE) {
            LogCatLog.d("FunFactStarView", "setVisibility, but already collided");
            return;
        }
        LogCatLog.d("FunFactStarView", "setVisibility, visibility=" + visibility);
        super.setVisibility(visibility);
    }

    @Override
    public void setCollided(boolean b) {
        if (redirectTarget != null && PatchProxy.proxy(Boolean.valueOf(b), this, redirectTarget, "21", boolean.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("FunFactStarView", "setCollided, collided=" + b);
        // Setting true also hides a visible view as INVISIBLE, which passes the guard in
        // setVisibility. Setting false does not make the view visible again.
        this.collided = b;
        if (b && getVisibility() == VISIBLE) {
            setVisibility(INVISIBLE);
        }
    }

    /**
     * 设置气泡消息，超过四个字符时只保留前四个字符
     *
     * @param str     要显示的消息
     */
    public void setBubbleMessage(String str) {
        if (redirectTarget != null && PatchProxy.proxy(str, this, redirectTarget, "19", String.class, void.class).isSupported) {
            return;
        }

        // This check comes before the length check: with no bubble, even a null str returns here,
        // but otherwise str must be non-null or length() throws.
        if (bubbleView == null) {
            return;
        }

        // For example, "hello" becomes "hell".
        if (str.length() > 4) {
            str = str.substring(0, 4);
        }
        // A string of only lowercase ASCII letters, such as "wow", gets 2dp of bottom padding;
        // anything else, such as "Wow", digits or Chinese text, gets none. Both cases set the top
        // padding to 0, replacing the 2dp set in the constructor.
        if (lowercaseWordPattern.matcher(str).matches()) {
            bubbleView.setPadding(
                    DimensionUtil.dip2px(getContext(), 6f),
                    0,
                    DimensionUtil.dip2px(getContext(), 6f),
                    DimensionUtil.dip2px(getContext(), 2f));
        } else {
            bubbleView.setPadding(
                    DimensionUtil.dip2px(getContext(), 6f),
                    0,
                    DimensionUtil.dip2px(getContext(), 6f),
                    0);
        }
        bubbleView.setText(str);
    }

    public void setBubbleShow(boolean show) {
        if (redirectTarget != null && PatchProxy.proxy(Boolean.valueOf(show), this, redirectTarget, "20", boolean.class, void.class).isSupported) {
            return;
        }

        // Showing makes the bubble visible and tells Torch its visibility changed, but does not
        // set bubbleShown. Hiding clears bubbleShown and removes the bubble from layout with GONE.
        if (bubbleView != null) {
            if (show) {
                bubbleView.setVisibility(VISIBLE);
                // 主动通知 Torch 气泡已经展示
                Torch.visibilityChanged(bubbleView);
            } else {
                bubbleShown = false;
                bubbleView.setVisibility(GONE);
            }
        }
    }

    // 将受检异常不经包装地重新抛出
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call, so callers need no throws clause, while
        // the original throwable, checked or not, propagates unchanged at run time. Callers write
        // throw before the call so the compiler sees that their path ends there.
        throw (T) thrown;
    }
}
