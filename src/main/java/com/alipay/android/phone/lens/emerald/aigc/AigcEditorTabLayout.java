/*
 * Builds a horizontal tab bar for switching between image and video AIGC modes. It stacks its
 * children in this z-order: a shared background, a video background, an image background, the tab
 * row and a sliding indicator. The constructor turns each filter item into a tab whose type comes
 * from AigcEditorViewModel.matchAigcType, then calls updateSelection so the initial layout matches
 * aigcType. recreate is the switching entry point: it checks the type against the built tabs,
 * records it, calls updateSelection and only then notifies the Callback. updateSelection
 * cross-fades the two background views and slides the indicator, while onKeyboardHeightChanged
 * lifts the whole bar above the keyboard.
 */
package com.alipay.android.phone.lens.emerald.aigc;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.android.phone.lens.emerald.tools.ResourceManager;
import com.alipay.android.phone.lens.emerald.widgets.filter2.EmeraldEyesFilterItem;
import com.alipay.android.phone.lens.obfuscated.MultiTypeClickListener;
import com.alipay.android.phone.lens.obfuscated.TabLayoutEventListener;
import com.alipay.android.phone.lens.utils.ImageUtils;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.FilterPB;

import java.util.ArrayList;
import java.util.Map;

/**
 * AIGC编辑框tab布局
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class AigcEditorTabLayout extends RelativeLayout {
    public static final int defaultIndex = 0;

    public Callback callback; // 回调
    public AigcEditorTabCommonBgView commonBgView; // tab公共背景View
    public AigcEditorTabImageBgView imageBgView; // 图片背景View
    public AigcEditorTabVideoBgView videoBgView; // 视频背景View
    public LinearLayout tabContainer; // tab容器
    public ImageView indicatorView; // 指示器View
    /**
     * Holds AigcEditorTabItemView instances in tab order; null entries in the item list get no
     * view, so this list can be shorter than the list passed in.
     */
    public ArrayList itemViews; // item view集合
    /**
     * Pixel width used twice: to centre the indicator under the first tab, and as the distance the
     * indicator slides for the IMAGE type.
     */
    public int tabWidth; // tab的宽度
    /**
     * Type last applied by the constructor or recreate; it may be null or an unmatched string, and
     * updateSelection treats both like VIDEO.
     */
    public String aigcType; // aigc类型

    /**
     * @param context   上下文
     * @param itemList  tab对应的item集合
     * @param aigcType  aigc类型
     * @param callback  tab回调，配图、配视频发生变化时，都会回调
     */
    public AigcEditorTabLayout(Context context, ArrayList itemList, String aigcType, Callback callback) {
        super(context);
        this.callback = callback;
        this.aigcType = aigcType;

        /*创建公共background*/
        commonBgView = new AigcEditorTabCommonBgView(aigcType, itemList.size(), context);
        // Added first so it draws beneath every other child; each later addView paints on top of
        // the views before it.
        addView(commonBgView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        /*创建video background*/
        videoBgView = new AigcEditorTabVideoBgView(context);
        // Video and image backgrounds both fill the layout and are switched by alpha alone, so
        // this order matters only mid-fade, when the image background draws over the video one.
        addView(videoBgView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        /*创建image background*/
        imageBgView = new AigcEditorTabImageBgView(context, itemList.size());
        addView(imageBgView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        /*创建tab容器*/
        this.tabContainer = new LinearLayout(getContext());
        // The generated id lets the indicator be placed BELOW this container through a
        // RelativeLayout rule.
        tabContainer.setId(View.generateViewId());
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams llpLinearLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llpLinearLayout.addRule(ALIGN_PARENT_TOP, TRUE);
        llpLinearLayout.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
        addView(tabContainer, llpLinearLayout);

        /*创建indicatorView*/
        this.indicatorView = new ImageView(context);
        indicatorView.setImageResource(698679752);
        int indicatorIconWidth = getResources().getDimensionPixelSize(698613874);
        int indicatorIconHeight = getResources().getDimensionPixelSize(698613872);
        tabWidth = getResources().getDimensionPixelSize(698613878);
        RelativeLayout.LayoutParams llpIndicator = new RelativeLayout.LayoutParams(indicatorIconWidth, indicatorIconHeight);
        llpIndicator.addRule(BELOW, tabContainer.getId());
        llpIndicator.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
        llpIndicator.topMargin = getResources().getDimensionPixelSize(698613873);
        // Centres the indicator under the first tab: with tabWidth 100 and an icon 20 wide, the
        // start margin is (100 - 20) / 2 = 40.
        llpIndicator.setMarginStart((tabWidth - indicatorIconWidth) / 2);
        addView(indicatorView, llpIndicator);

        itemViews = new ArrayList();
        /*轮询创建tabItemView*/
        for (int i = 0; i < itemList.size(); i++) {
            // Each element must be an EmeraldEyesFilterItem or the cast throws; null elements are
            // skipped entirely.
            EmeraldEyesFilterItem item = (EmeraldEyesFilterItem) itemList.get(i);
            if (item != null) {
                AigcEditorTabItemView itemView = new AigcEditorTabItemView(getContext());
                // Null when the render type is neither AIGC_IMAGE_IMAGE nor AIGC_IMAGE_VIDEO; such
                // a tab still gets a view and a click listener, but no tracking.
                String renderType = AigcEditorViewModel.matchAigcType(item.getRenderType());
                itemView.aigcType = renderType;
                itemView.filterItem = item;

                FilterPB filter = item.filter;
                TextView label = itemView.label;
                if (label != null) {
                    label.setText(filter.filterName);
                }

                ImageView icon = itemView.icon;
                if (icon != null) {
                    // Any render type other than IMAGE, null included, falls back to the video
                    // icon key.
                    String imageKey = "IMAGE".equals(renderType) ? "aigc_tab_image" : "aigc_tab_video";
                    String iconUrl = filter.filterIcon;
                    if (TextUtils.isEmpty(iconUrl)) {
                        // 未下发图标时使用本地默认图标
                        iconUrl = ResourceManager.getInstance().getImageId(imageKey);
                    }
                    ImageUtils.loadImage(iconUrl, null, icon, null);
                }

                // Sets only the initial state; updateSelection at the end of the constructor
                // resets every tab's selection from aigcType.
                itemView.setSelected(item.isDefaultFilter());
                itemView.setOnClickListener(new MultiTypeClickListener(this, renderType, item, 0));
                tabContainer.addView(itemView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                itemViews.add(itemView);

                // renderType无法识别时aigcType为空，此时不绑定埋点
                if (renderType != null) {
                    // Binds exposure tracking for each recognized type, with its own spm and a
                    // TabLayoutEventListener index of 0 for IMAGE and 1 for VIDEO; callback must
                    // be non-null here because getTrackParams is read.
                    if (renderType.equals("IMAGE")) {
                        // item view 曝光埋点
                        Torch.forView(itemView).setBizCode("explore")
                                .setSpm("a4435.b101915.c415987.d573663")
                                .addExtParam(callback.getTrackParams())
                                .setLogEventListener(new TabLayoutEventListener(this, 0))
                                .addManualSpm(true)
                                .bind();
                    } else if (renderType.equals("VIDEO")) {
                        // item view 曝光埋点
                        Torch.forView(itemView).setBizCode("explore")
                                .setSpm("a4435.b101915.c413776.d573661")
                                .addExtParam(callback.getTrackParams())
                                .setLogEventListener(new TabLayoutEventListener(this, 1))
                                .addManualSpm(true)
                                .bind();
                    } else {
                        LogCatLog.w("AigcEditorTabLayout", "generateItemView, aigcType is invalid");
                    }
                } else {
                    LogCatLog.w("AigcEditorTabLayout", "generateItemView, aigcType is null");
                }
            }
        }

        // 更新选中
        updateSelection(this.aigcType);
    }

    /**
     * 供外部调用，当键盘高度变化时，更新当前控件位置
     *
     * @param keyboardHeight 键盘高度
     * @param isPoppedUp     键盘弹出来或者隐藏的
     */
    public final void onKeyboardHeightChanged(int keyboardHeight, boolean isPoppedUp) {
        // The parent must supply RelativeLayout params or the cast throws; null params mean the
        // view has no parent yet, so nothing moves.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
        if (lp == null) {
            LogCatLog.w("AigcEditorTabLayout", "onKeyBoardHeightChanged, lp is null");
            return;
        }

        if (isPoppedUp) {
            // 键盘弹起来
            int space = DensityUtil.dip2px(getContext(), 12);
            // A negative translation moves the bar up: with a keyboard of 800, a dimension of 100
            // and 12dp equal to 36px, translationY = -800 + 100 - 36 = -736.
            float bottom = -keyboardHeight + getResources().getDimensionPixelSize(698613864) - space;
            animate().translationY(bottom).setInterpolator(new DecelerateInterpolator()).start();
        } else {
            // Cancelling first keeps a still-running lift animation from overwriting the reset to
            // zero.
            animate().cancel();
            setTranslationY(0);
        }
    }

    /**
     * 切换到指定的aigc类型并回调
     *
     * @param newAigcType 新的aigc类型
     */
    public final void recreate(String newAigcType) {
        // 确认点击的type是否存在
        EmeraldEyesFilterItem item = null;
        // Finds the first tab whose type equals newAigcType; TextUtils.equals treats two nulls as
        // equal, so a null request matches a tab with an unrecognized render type.
        for (Object object : itemViews) {
            AigcEditorTabItemView itemView = (AigcEditorTabItemView) object;
            if (TextUtils.equals(newAigcType, itemView.getAigcType())) {
                item = itemView.getFilterItem();
                break;
            }
        }
        // An unknown type leaves aigcType, the selection and the callback untouched.
        if (item == null) {
            LogCatLog.w("AigcEditorTabLayout", "recreate, filterItem is null, aigcType=" + newAigcType);
            return;
        }

        // State is updated and redrawn before the callback fires, so the callback sees the layout
        // already switched.
        this.aigcType = newAigcType;
        updateSelection(this.aigcType);
        callback.onAigcTypeChanged(this.aigcType, item);
    }

    /**
     * 更新选中状态
     *
     * @param type 选中的aigc类型
     */
    public final void updateSelection(String type) {
        // 更新公共背景的aigcType
        // 重新创建渐变
        commonBgView.aigcType = type;
        // When bounds is null the existing gradient bitmap is kept and only invalidate runs.
        Rect bounds = commonBgView.bounds;
        if (bounds != null) {
            commonBgView.bgBitmap = commonBgView.createBgBitmap(bounds);
        }
        commonBgView.invalidate();

        // 更新tab item view
        for (Object object : itemViews) {
            AigcEditorTabItemView itemView = (AigcEditorTabItemView) object;
            // Selects exactly the tabs whose type equals type; with a null type, tabs of
            // unrecognized render type become selected.
            itemView.setSelected(TextUtils.equals(type, itemView.getAigcType()));
        }

        ViewPropertyAnimator targetView;
        // IMAGE fades the image background in and the video one out; every other value, null
        // included, does the reverse.
        if ("IMAGE".equals(type)) {
            // Each cancel stops an unfinished fade at its current alpha, so rapid switches animate
            // on from there instead of queuing.
            videoBgView.animate().cancel();
            videoBgView.animate().alpha(0f).start();

            imageBgView.animate().cancel();
            imageBgView.animate().alpha(1f).start();

            targetView = indicatorView.animate();
            targetView.cancel();
            // Otherwise the indicator moves one tabWidth right of its start margin, for example to
            // x = 100 when tabWidth is 100.
            targetView.translationX(itemViews.size() == 1 ? 0 : tabWidth); // 只有一个tab时停留在最左侧
        } else {
            videoBgView.animate().cancel();
            videoBgView.animate().alpha(1f).start();

            imageBgView.animate().cancel();
            imageBgView.animate().alpha(0f).start();

            targetView = indicatorView.animate();
            targetView.cancel();
            targetView.translationX(0); // 默认在最左侧tab上
        }
        // Starts only the indicator animation, whose target was set by whichever branch ran above.
        targetView.start();
    }

    /**
     * 设置item是否可用
     */
    public void setItemEnable(boolean enable) {
        // Applies to every built tab; disabled views do not react to touch clicks.
        for (Object itemView : itemViews) {
            ((AigcEditorTabItemView) itemView).setEnabled(enable);
        }
    }

    /**
     * tab回调
     */
    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface Callback {
        /**
         * 配图还是配视频发生变化
         *
         * @param aigcType 修改后的aigc类型
         * @param item     当前修改的item
         */
        void onAigcTypeChanged(String aigcType, EmeraldEyesFilterItem item);

        /**
         * 获取事件埋点参数
         *
         * @return 事件埋点参数
         */
        Map getTrackParams();
    }
}
