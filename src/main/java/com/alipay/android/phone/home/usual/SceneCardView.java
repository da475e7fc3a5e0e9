/*
 * Builds and fills a scene card: a rounded panel with an icon, a title, tags, an action button, a
 * close area and a pointer arrow drawn by a SceneCardBgDrawable. Every constructor runs init,
 * which inflates the layout, caches child views and installs the background drawable. It also
 * wires the close, action and content click listeners, all of which call back through
 * onEventListener. setData then binds a SceneCard, rebuilding tags, colors, style-dependent
 * padding and tracking tags, and may be called again on the same view. setArrowPosition posts an
 * ArrowPositionRunnable that later moves the arrow inside bgDrawable or calls hideArrow.
 */
package com.alipay.android.phone.home.usual;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.android.phone.home.model.SceneCard;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeScaleUtil;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.basic.AUFrameLayout;
import com.alipay.mobile.antui.basic.AUImageView;
import com.alipay.mobile.antui.basic.AULinearLayout;
import com.alipay.mobile.antui.basic.AURelativeLayout;
import com.alipay.mobile.antui.basic.AURoundImageView;
import com.alipay.mobile.antui.basic.AUTextView;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.antui.tokens.utils.ColorUtils;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 场景卡片视图
 * 负责展示场景卡片内容，包括图标、标题、标签、按钮等
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class SceneCardView extends AURelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public AUTextView titleView;
    public AURoundImageView iconView;
    public AULinearLayout contentView;
    public SceneCard sceneCard;
    public AUFrameLayout closeContainer;
    public AUImageView arrowIcon;
    public AUTextView actionButton;
    /**
     * Shared with ArrowPositionRunnable and hideArrow, which change its arrowPosition, arrowX and
     * pathDirty fields and invalidate it.
     */
    public SceneCardBgDrawable bgDrawable;
    /**
     * Read once in init from HomeScaleUtil.getScale and multiplied into text sizes, the icon size
     * and the button radius.
     */
    public float scale;
    public AULinearLayout tagContainer;
    public AULinearLayout bodyLayout;
    /**
     * Stored as the bare interface, but every click listener casts it to
     * GridUsualView.GridUsualViewActionListener, so any other implementation fails on the first
     * tap.
     */
    public OnEventListener onEventListener;

    @MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
    public interface OnEventListener {
    }

    /**
     * Each of the three constructors ends in init, which is final, so no subclass override runs
     * during construction.
     */
    public SceneCardView(Context context) {
        super(context);
        init();
    }

    public SceneCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SceneCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    // 初始化视图
    public final void init() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }

        scale = HomeScaleUtil.getScale();

        // Inflated with attachToRoot true, so the layout's views become children of this card and
        // the findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.af_sdk_layout_scene_card, this, true);

        // ArrowPositionRunnable subtracts the same 8dp from the requested arrow position to match
        // this left padding.
        int edgeMargin = DensityUtil.dip2px(getContext(), 8);
        setPadding(edgeMargin, 0, edgeMargin, 0);

        contentView = findViewById(R.id.container_scene_card);
        closeContainer = findViewById(R.id.close_scene_container);
        arrowIcon = findViewById(R.id.arrow);
        iconView = findViewById(R.id.app_icon);
        titleView = findViewById(R.id.app_title);
        tagContainer = findViewById(R.id.tag_container);
        AULinearLayout layout = findViewById(856031364);
        bodyLayout = findViewById(R.id.layout_body);
        actionButton = findViewById(R.id.enter_btn);
        // A fresh drawable for each card; it becomes the background of the inner scene_card_root
        // rather than of this view.
        bgDrawable = new SceneCardBgDrawable(getContext());
        findViewById(R.id.scene_card_root).setBackground(bgDrawable);

        // The three listeners hold this view and look up onEventListener at click time, so
        // setOnEventListener may come later.
        closeContainer.setOnClickListener(new CloseClickListener(this));
        actionButton.setOnClickListener(new ActionClickListener(this));
        contentView.setOnClickListener(new ContentClickListener(this));

        // Example: with scale 1.2 both title and button text become 14.4dip.
        float textSize = 12f;
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize * scale);
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize * scale);

        // getPxWithScale is used for the scaled sizes, while dip2px values such as the 8dp side
        // margins stay unscaled.
        int roundSize = HomeScaleUtil.getPxWithScale(getContext(), 6f);
        iconView.setRoundSize(roundSize);

        // dip2px is applied before scaling and the product is truncated; e.g. 40dp at density 3
        // with scale 1.1 gives (int)(120 * 1.1) = 132 px for both width and height.
        int marginSize = (int) (DensityUtil.dip2px(getContext(), 40) * scale);
        // The cast assumes iconView's parent in the inflated layout is a LinearLayout; the same
        // holds for contentView below.
        LinearLayout.LayoutParams sceneCardLp = (LinearLayout.LayoutParams) iconView.getLayoutParams();
        sceneCardLp.width = marginSize;
        sceneCardLp.height = marginSize;
        sceneCardLp.setMargins(DensityUtil.dip2px(getContext(), 8), HomeScaleUtil.getPxWithScale(getContext(), 6f),
                DensityUtil.dip2px(getContext(), 8), HomeScaleUtil.getPxWithScale(getContext(), 6f));
        iconView.setLayoutParams(sceneCardLp);

        ViewGroup.LayoutParams aLayoutParams = actionButton.getLayoutParams();
        int height = HomeScaleUtil.getPxWithScale(getContext(), 25f);
        aLayoutParams.height = height;
        actionButton.setLayoutParams(aLayoutParams);

        // Dark mode is checked once here to pick the arrow image.
        boolean isDarkMode = AUTokenManager.isDarkMode(getContext());
        int arrowResId = isDarkMode ? R.drawable.af_arrowdown_dark : R.drawable.af_sdk_arrowdown;
        arrowIcon.setImageResource(arrowResId);
        ViewGroup.LayoutParams layoutParams = arrowIcon.getLayoutParams();
        layoutParams.width = HomeScaleUtil.getPxWithScale(getContext(), 7.5f);
        layoutParams.height = HomeScaleUtil.getPxWithScale(getContext(), 6.5f);
        arrowIcon.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        layoutParams1.topMargin = HomeScaleUtil.getPxWithScale(getContext(), 4.5f);
        contentView.setLayoutParams(layoutParams1);
        
        // Binds tracking for the whole card; setData later binds the button, content and arrow
        // separately with card details.
        Torch.forView(this).setBizCode("ALIPAYHOME")
                .setSpm("a14.b62.c446923").addManualSpm(true).bind();
    }

    // 获取内容视图
    public AULinearLayout getContentView() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "7", AULinearLayout.class);
            if (proxyResult.isSupported) {
                return (AULinearLayout) proxyResult.result;
            }
        }
        return contentView;
    }

    // 隐藏箭头
    public void hideArrow() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "8", void.class).isSupported) {
            return;
        }
        // Only state 1, set by ArrowPositionRunnable, is reset, so repeated calls after the first
        // just log; pathDirty and invalidateSelf make the drawable redraw in state 0.
        if (bgDrawable.arrowPosition == 1){
            bgDrawable.arrowPosition = 0;
            bgDrawable.pathDirty = true;
            bgDrawable.invalidateSelf();
            HomeLoggerUtils.debug("UsualHelper_sceneCard", "hideArrow drawable");
        }
        HomeLoggerUtils.debug("UsualHelper_sceneCard", "hideArrow");
    }

    // 设置箭头位置
    public void setArrowPosition(int arrowPosition) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(Integer.valueOf(arrowPosition), this, redirect, "9", int.class,
                    void.class).isSupported) {
                return;
            }
            // The runnable is posted rather than run now, so it executes on a later pass of the
            // view's message queue, when contentView may have been measured; the value is compared
            // with pixel widths there.
            ArrowPositionRunnable runnable = new ArrowPositionRunnable(this, arrowPosition);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
            post(runnable);
        } catch (Throwable t) {
            // Any throwable, including one from the proxy, propagates unwrapped through rethrow.
            throw rethrow(t);
        }
    }

    // 设置场景卡片数据
    public void setData(@NonNull SceneCard sceneCard) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(sceneCard, this, redirect, "10", SceneCard.class, void.class).isSupported) {
            return;
        }
        HomeLoggerUtils.debug("UsualHelper_sceneCard", "setData: sceneCard=" + sceneCard);
        // The tracking parameters below read appId, positionFlag and creativeId from this stored
        // card.
        this.sceneCard = sceneCard;
        // Dark mode is read on every bind, so a later setData picks up a changed theme for tag,
        // button and title colors.
        boolean isDarkMode = AUTokenManager.isDarkMode(getContext());
        // The af_btn_icon_default placeholder is passed while the image loads, which is requested
        // at 40dp scaled on each side; an empty URL hides the icon instead.
        if (!TextUtils.isEmpty(sceneCard.iconUrl)) {
            int iconSize = HomeScaleUtil.getPxWithScale(getContext(), 40f);
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.af_btn_icon_default);
            ToolUtils.getImageService().loadImage(sceneCard.iconUrl, iconView, drawable, iconSize, iconSize, "wallet_home");
            iconView.setVisibility(VISIBLE);
        } else {
            iconView.setVisibility(GONE);
        }

        // Tags are rebuilt only when the list has entries; for a null or empty list the container
        // is hidden, but views from an earlier bind are left in it.
        if (sceneCard.tags != null && !sceneCard.tags.isEmpty()) {
            tagContainer.removeAllViews();
            // weightSum counts every entry, including null tags and tags with empty text that add
            // no view; e.g. three entries with one null give weightSum 3 but only two views of
            // weight 1.
            tagContainer.setWeightSum(sceneCard.tags.size());
            for (SceneCard.SceneCardTagInfo tag : sceneCard.tags) {
                if (tag == null) {
                    continue;
                }
                if (!TextUtils.isEmpty(tag.text)) {
                    AUTextView tagView = new AUTextView(getContext());
                    tagView.setPadding(DensityUtil.dip2px(getContext(), 4), DensityUtil.dip2px(getContext(), 1),
                            DensityUtil.dip2px(getContext(), 4), DensityUtil.dip2px(getContext(), 1));
                    tagView.setText(tag.text);
                    tagView.setSingleLine(true);
                    tagView.setGravity(Gravity.CENTER);
                    tagView.setEllipsize(TextUtils.TruncateAt.END);
                    tagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f * scale);
                    // 0 is the fallback passed in and is treated as no color, leaving the view's
                    // default text color.
                    int textColor = ToolUtils.getColorFromString(isDarkMode ? tag.darkTextColor : tag.textColor, 0);
                    if (textColor != 0) {
                        tagView.setTextColor(textColor);
                    }
                    // 盒子样式
                    if (TextUtils.equals(tag.styleType, "1")) {
                        // Style "1" gets a rounded box only when both text and background colors
                        // are non-zero; its 0.25dp border uses the text color run through
                        // colorAddAlpha with 0.4.
                        int bgColor = ToolUtils.getColorFromString(isDarkMode ? tag.darkBgColor : tag.bgColor, 0);
                        if (textColor != 0 && bgColor != 0) {
                            int borderColor = ColorUtils.colorAddAlpha(textColor, 0.4f);
                            Context context = getContext();
                            GradientDrawable gradientDrawable = new GradientDrawable();
                            int tagRound = DensityUtil.dip2px(context, 4);
                            gradientDrawable.setCornerRadius(tagRound);
                            int strokeSize = DensityUtil.dip2px(context, 0.25f);
                            gradientDrawable.setStroke(strokeSize, borderColor);
                            gradientDrawable.setColor(bgColor);
                            tagView.setBackground(gradientDrawable);
                        }
                    }
                    // Each tag gets weight 1 and a 5dp right margin, the last one included.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    lp.rightMargin = DensityUtil.dip2px(getContext(), 5);
                    lp.weight = 1f;
                    tagContainer.addView(tagView, lp);
                }
            }
            tagContainer.setVisibility(VISIBLE);
        } else {
            tagContainer.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(sceneCard.btnText)) {
            actionButton.setText(sceneCard.btnText);
            actionButton.setVisibility(VISIBLE);
            // Colors come from the dark or light fields according to the current mode, with 0
            // meaning unset.
            int bgColor = ToolUtils.getColorFromString(isDarkMode ? sceneCard.btnDarkBgColor : sceneCard.btnBgColor, 0);
            int textColor = ToolUtils.getColorFromString(isDarkMode ? sceneCard.btnDarkTextColor : sceneCard.btnTextColor, 0);
            // A zero background clears any earlier one, while a zero text color leaves whatever
            // color the button already had, possibly from a previous card.
            if (bgColor != 0) {
                // The radius is 25dp times scale, truncated to int; e.g. 50px at density 2 with
                // scale 1 gives 50.
                float radius = DensityUtil.dip2px(getContext(), 25) * scale;
                TextView buttonView = actionButton;
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius((int) radius);
                gradientDrawable.setColor(bgColor);
                buttonView.setBackground(gradientDrawable);
            } else {
                actionButton.setBackground(null);
            }
            if (textColor != 0) {
                actionButton.setTextColor(textColor);
            }
        } else {
            actionButton.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(sceneCard.titleText)) {
            titleView.setText(sceneCard.titleText);
            titleView.setVisibility(VISIBLE);
        } else {
            titleView.setVisibility(GONE);
        }

        // Styles 0 and 1 differ only in the 10dp left body padding; style 2 uses another title
        // color and taller close padding. Any other style leaves title color and paddings as the
        // layout or the previous bind set them.
        switch (sceneCard.getStyle()) {
            case 0:
                titleView.setTextColor(isDarkMode ? 0xFFC5CAD1 : Color.BLACK);
                bodyLayout.setPadding(0, HomeScaleUtil.getPxWithScale(getContext(), 7f), 0,
                        HomeScaleUtil.getPxWithScale(getContext(), 8f));
                closeContainer.setPadding(0, DensityUtil.dip2px(getContext(), 4f), DensityUtil.dip2px(getContext(), 7.5f),
                        DensityUtil.dip2px(getContext(), 5f));
                break;
            case 1:
                titleView.setTextColor(isDarkMode ? 0xFFC5CAD1 : Color.BLACK);

                bodyLayout.setPadding(DensityUtil.dip2px(getContext(), 10f), HomeScaleUtil.getPxWithScale(getContext(), 7f), 0,
                        HomeScaleUtil.getPxWithScale(getContext(), 8f));
                closeContainer.setPadding(0, DensityUtil.dip2px(getContext(), 4f), DensityUtil.dip2px(getContext(), 7.5f),
                        DensityUtil.dip2px(getContext(), 5f));
                break;
            case 2:
                titleView.setTextColor(isDarkMode ? 0xFFC4C9D1 : 0xFF4B6B99);
                bodyLayout.setPadding(DensityUtil.dip2px(getContext(), 10f), HomeScaleUtil.getPxWithScale(getContext(), 7f), 0,
                        HomeScaleUtil.getPxWithScale(getContext(), 7f));
                closeContainer.setPadding(0, HomeScaleUtil.getPxWithScale(getContext(), 12f), DensityUtil.dip2px(getContext(), 7.5f),
                        HomeScaleUtil.getPxWithScale(getContext(), 12f));
                break;
            default:
                break;
        }
        // Tracking tags are rebound on every setData so the button, content and arrow report the
        // current card's appId, positionFlag and creativeId.
        Torch.forView(actionButton).setBizCode("ALIPAYHOME").setSpm("a14.b62.c446923.d648170")
                .addManualSpm(true)
                .addExtParam("appid", sceneCard.appId)
                .addExtParam("Guiding_position", sceneCard.positionFlag)
                .addExtParam("scenecard_id", sceneCard.creativeId)
                .addExtParam("is_ddx", "false").bind();

        Torch.forView(contentView).setBizCode("ALIPAYHOME").setSpm("a14.b62.c446923.d646432")
                .addManualSpm(true)
                .addExtParam("appid", sceneCard.appId)
                .addExtParam("Guiding_position", sceneCard.positionFlag)
                .addExtParam("scenecard_id", sceneCard.creativeId)
                .addExtParam("is_ddx", "false").bind();


        Torch.forView(arrowIcon).setBizCode("ALIPAYHOME").setSpm("a14.b62.c446923.d648171")
                .addManualSpm(true)
                .addExtParam("appid", sceneCard.appId)
                .addExtParam("Guiding_position", sceneCard.positionFlag)
                .addExtParam("scenecard_id", sceneCard.creativeId)
                .addExtParam("is_ddx", "false").bind();
    }

    public void setOnEventListener(OnEventListener onEventListener) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(onEventListener, this, redirect, "11", OnEventListener.class,
                void.class).isSupported) {
            return;
        }
        // Read by the close, action and content listeners at click time; null makes all three
        // ignore taps.
        this.onEventListener = onEventListener;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
