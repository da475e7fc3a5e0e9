/*
 * Card content view that shows fun-fact sub-entities in one of two stacked modes. One entity
 * appears as a title in the loaded custom typeface over a description of up to three lines.
 * Several entities appear as a vertical list of icon-plus-text rows. The constructor builds both
 * child layouts once, and on each call setContent picks the mode from the sub-entity count and
 * toggles visibility so only one mode shows. For a single entity it measures the description with
 * a StaticLayout to choose spacing; for several it hands off to setMultiContent, which reuses,
 * adds or removes rows held in multiLayouts, capped at three.
 */
package com.alipay.android.phone.lens.emerald.widgets.funfact.star;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.android.phone.lens.emerald.tools.ResourceManager;
import com.alipay.android.phone.lens.obfuscated.TypefaceLoadHandler;
import com.alipay.android.phone.lens.obfuscated.TextLayoutUtils;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.SubEntityPB;
import com.pelrilia.leopard.token.ColorToken;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(ExportJarName = "unknown", Product = ":multiplatform-phone-product_lens", Level = "product", BundleName = "multiplatform-phone-product_lens")
public class LargeCardContentContainer extends FrameLayout {
    private static final String TAG = "LargeCardContentContainer";

    /**
     * Holds the title and description for the one-entity case. It fills the whole frame and is
     * shown only when setContent sees exactly one sub-entity.
     */
    public LinearLayout singleLayout;
    /**
     * Parent of the multi-entity rows. It also fills the frame, inset 10dp from the start edge,
     * and is shown only in multi mode.
     */
    public LinearLayout multiLayout;

    public TextView titleView;
    public TextView descView;

    /**
     * Fetched once in the constructor and may be null, in which case the title and rows keep the
     * default typeface. Rows created later in setMultiContent take it when they are created.
     */
    public Typeface fontTypeface;

    /**
     * Row views currently owned by multiLayout, in the same order as its children, so index i maps
     * to sub-entity i. setMultiContent keeps both in step when it adds or removes rows.
     */
    public ArrayList <LargeCardContentMultiTextLayout> multiLayouts = new ArrayList<>();

    public LargeCardContentContainer(Context context) {
        super(context);

        this.singleLayout = new LinearLayout(context);
        this.multiLayout = new LinearLayout(context);

        this.titleView = new TextView(context);
        this.descView = new TextView(context);

        // The lookup can return null, so both uses of fontTypeface (here and in setMultiContent)
        // are null-checked.
        fontTypeface = ResourceManager.getInstance().getFontTypeface("DingDing", new TypefaceLoadHandler(5, this));
        if (fontTypeface != null) {
            titleView.setTypeface(fontTypeface);
        }

        // 单个实体布局
        singleLayout.setOrientation(LinearLayout.VERTICAL);
        addView(singleLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // 多个实体布局
        multiLayout.setOrientation(LinearLayout.VERTICAL);
        multiLayout.setGravity(Gravity.CENTER_VERTICAL);
        FrameLayout.LayoutParams multiLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        multiLayoutParams.setMarginStart(DensityUtil.dip2px(getContext(), 10f));
        addView(multiLayout, multiLayoutParams);

        singleLayout.addView(titleView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dip2px(getContext(), 16f));
        titleView.setTextColor(ColorToken.COLOR_TEXT_PRIMARY.getColor());
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);

        LinearLayout.LayoutParams descParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // Starting 8dp gap between title and description. setContent overwrites it per item with
        // 12dp or 8dp, depending on the line count.
        descParams.topMargin = DensityUtil.dip2px(getContext(), 8f);

        singleLayout.addView(descView, descParams);
        descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dip2px(getContext(), 13f));
        descView.setTextColor(ColorToken.COLOR_TEXT_BODY.getColor());
        // The display is capped at three lines with an end ellipsis, while the StaticLayout in
        // setContent counts lines without this cap.
        descView.setMaxLines(3);
        descView.setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Makes the card visible and fully opaque, then fills it from itemData. On a null or empty
     * sub-entity list it returns right after that, leaving whatever text and mode were set before.
     */
    public void setContent(EmeraldEyesFunFactItem itemData) {
        setVisibility(View.VISIBLE);
        setAlpha(1.0f);

        // 获取实体列表
        List <SubEntityPB> subEntityList = itemData.getSubEntityList();
        if (subEntityList == null || subEntityList.isEmpty()) {
            LogCatLog.w(TAG, "setContent, subEntityList is null or empty");
            return;
        }

        int subEntitySize = subEntityList.size();
        LogCatLog.d(TAG, "setContent, subEntitySize=" + subEntitySize);
        // Exactly one entity uses the title and description layout; two or more go to
        // setMultiContent.
        if (subEntitySize == 1) {
            SubEntityPB subEntity = subEntityList.get(0);
            String intentType = itemData.getIntentType();

            singleLayout.setVisibility(View.VISIBLE);
            multiLayout.setVisibility(View.GONE);

            // The mode is switched before this check, so a null entity leaves the single layout
            // showing its previous text.
            if (subEntity == null) {
                LogCatLog.w(TAG, "setSingleContent, subEntity is null");
                return;
            }

            titleView.setText(subEntity.displayEntityName);
            String text = TextUtils.isEmpty(subEntity.shortDesc) ? "" : subEntity.shortDesc;
            // For a SHOP intent the description is always the fixed shop string, replacing
            // shortDesc even when shortDesc is present.
            if (TextUtils.equals(intentType, "SHOP")) {
                text = getResources().getString(R.string.emerald_easteregg_shop_desc);
            }
            // 计算描述文本可用的布局宽度
            int measuredWidth = descView.getMeasuredWidth();
            int paddingLeft = descView.getPaddingLeft();
            int paddingRight = descView.getPaddingRight();
            int layoutWidth = getResources().getDimensionPixelSize(R.dimen.ee_dp_251);
            LogCatLog.d(TAG, "buildStaticLayout, text=" + text + ", measuredWidth=" + measuredWidth + ", paddingLeft=" + paddingLeft + ", paddingRight=" + paddingRight + ", layoutWidth=" + layoutWidth);
            if (measuredWidth > 0) {
                int tempLayoutWidth = measuredWidth - paddingLeft - paddingRight;
                if (tempLayoutWidth > 0) {
                    layoutWidth = Math.min(tempLayoutWidth, layoutWidth);
                }
            }

            // 创建StaticLayout以计算行数
            Layout.Alignment align = descView.getGravity() == Gravity.CENTER ?
                    Layout.Alignment.ALIGN_CENTER : Layout.Alignment.ALIGN_NORMAL;
            int sdkVersion = Build.VERSION.SDK_INT;
            // Max lines is unbounded here, so the count reflects the full text rather than the
            // three-line display cap.
            StaticLayout.Builder staticLayoutBuilder = StaticLayout.Builder.obtain(text, 0, text.length(), descView.getPaint(), layoutWidth)
                    .setAlignment(align)
                    .setLineSpacing(descView.getLineSpacingExtra(), descView.getLineSpacingMultiplier())
                    .setIncludePad(descView.getIncludeFontPadding())
                    .setMaxLines(Integer.MAX_VALUE)
                    .setEllipsize(descView.getEllipsize());
            if (sdkVersion >= 28) {
                TextLayoutUtils.enableFallbackLineSpacing(staticLayoutBuilder);
            }
            StaticLayout staticLayout = staticLayoutBuilder.build();
            // Only the line count is used; the layout itself is not kept.
            int lines = staticLayout.getLineCount();
            LogCatLog.d(TAG, "setSingleContent, lines=" + lines);

            // With no description the title is pushed down 12dp and gravity is cleared. descView
            // still gets the empty text, so text from a previous item does not remain.
            if (TextUtils.isEmpty(text)) {
                singleLayout.setGravity(Gravity.NO_GRAVITY);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)titleView.getLayoutParams();
                layoutParams.topMargin = DensityUtil.dip2px(getContext(), 12f);
                titleView.setLayoutParams(layoutParams);

                descView.setText(text);
            } else {
                // With a description both views are centered vertically. The title margin resets
                // to 0 because the empty-text branch may have set it to 12dp on an earlier call.
                singleLayout.setGravity(Gravity.CENTER_VERTICAL);

                LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams)titleView.getLayoutParams();
                titleParams.topMargin = 0;
                titleView.setLayoutParams(titleParams);

                LinearLayout.LayoutParams descParams = (LinearLayout.LayoutParams)descView.getLayoutParams();
                // One-line descriptions sit 12dp below the title and longer ones 8dp; for example,
                // lines=2 gives 8dp.
                descParams.topMargin = (lines == 1 ? DensityUtil.dip2px(getContext(), 12f) : DensityUtil.dip2px(getContext(), 8f));
                descView.setLayoutParams(descParams);

                descView.setText(text);
            }

        } else {
            setMultiContent(subEntityList);
        }
    }

    /**
     * 设置多个实体显示内容
     */
    public final void setMultiContent(List <SubEntityPB> subEntityList) {
        // Rows are reconciled in place: existing rows get new text first, then missing rows are
        // created or surplus rows removed, so views are reused across calls. A null entity shows
        // as empty text.
        singleLayout.setVisibility(View.GONE);
        multiLayout.setVisibility(View.VISIBLE);

        int subEntitySize = subEntityList.size();
        int viewSize = multiLayouts.size();
        LogCatLog.d(TAG, "setMultiContent, subEntitySize=" + subEntitySize + ", viewSize=" + viewSize);

        // 先填充已存在的
        int count = Math.min(viewSize, subEntitySize);
        for (int i=0; i<count; ++i) {
            LargeCardContentMultiTextLayout multiTextLayout = multiLayouts.get(i);
            SubEntityPB subEntity = subEntityList.get(i);
            String text = (subEntity == null ? "" : subEntity.displayEntityName);
            multiTextLayout.setText(text);
        }
        // New rows are only appended to multiLayouts here. They join multiLayout in the final
        // loop, which adds any row whose parent is null.
        if (viewSize < subEntitySize) {
            // 添加新的
            for (int i=viewSize; i<subEntitySize; ++i) {
                SubEntityPB subEntity = subEntityList.get(i);
                LargeCardContentMultiTextLayout multiTextLayout = new LargeCardContentMultiTextLayout(getContext());
                if (fontTypeface != null) {
                    multiTextLayout.setTypeface(fontTypeface);
                }
                String text = (subEntity == null ? "" : subEntity.displayEntityName);
                multiTextLayout.setText(text);
                multiLayouts.add(multiTextLayout);
            }
        } else if (viewSize > subEntitySize) {
            // 移除多出来的
            for (int i=viewSize - 1; i>=subEntitySize; --i) {
                // Removal runs from the end backwards so the remaining indices stay valid while
                // removing by index.
                multiLayout.removeView(multiLayouts.get(i));
                multiLayouts.remove(i);
            }
        }
        // After the add/remove step the row count equals subEntitySize, so viewSize here is the
        // entity count before the three-row cap.
        viewSize = multiLayouts.size();
        LogCatLog.d(TAG, "setMultiContent, viewSize=" + viewSize);

        // 大于3个，则只取前三个
        if (viewSize > 3) {
            LogCatLog.w(TAG, "setMultiContent, viewSize over 3, cut off");
            for (int i=viewSize - 1; i>=3; --i) {
                multiLayout.removeView(multiLayouts.get(i));
                multiLayouts.remove(i);
            }
        }

        // 更新布局参数
        int topMargin = (viewSize == 2 ? DensityUtil.dip2px(getContext(), 12f) : DensityUtil.dip2px(getContext(), 8f));
        int size = multiLayouts.size();
        for (int i=0; i<size; ++i) {
            LargeCardContentMultiTextLayout multiTextLayout = multiLayouts.get(i);
            // A freshly created row has no params yet, so new MATCH_PARENT by WRAP_CONTENT params
            // are made; reused rows have their existing params edited.
            LinearLayout.LayoutParams layoutParams = (multiTextLayout.getLayoutParams() == null ?
                    new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                    : (LinearLayout.LayoutParams)multiTextLayout.getLayoutParams());
            if (i == 0) {
                layoutParams.topMargin = 0;
            } else {
                layoutParams.topMargin = topMargin;
            }
            // Unattached rows are added in list order. Since rows are only appended or removed at
            // the end, multiLayout's children stay aligned with multiLayouts.
            if (multiTextLayout.getParent() == null) {
                multiLayout.addView(multiTextLayout, layoutParams);
            } else {
                multiTextLayout.setLayoutParams(layoutParams);
            }
        }
    }
}
