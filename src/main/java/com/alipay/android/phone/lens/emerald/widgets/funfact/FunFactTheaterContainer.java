/*
 * Lays out a fun-fact panel over a widget area. The panel has a full-size mask image, five star
 * icons placed at fixed design anchors, a vertical column of five FunFactTheaterView slots pinned
 * to the widget's bottom edge, and a loading view centered over that column. The constructor
 * builds every child but attaches none, and onShow adds them using widgetBounds and parentBounds,
 * so those must be set before it runs. onItemChanged fills the first empty slot, and the gesture
 * callbacks forward to all five slots, which clear their hasItem flags. onGenerateStateChanged
 * switches between a loading phase, where a repeating animator and the loading view run, and a
 * finished phase that stops both and shows only the filled slots.
 */
package com.alipay.android.phone.lens.emerald.widgets.funfact;

import android.animation.LayoutTransition;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alipay.android.phone.lens.emerald.tools.ResourceManager;
import com.alipay.android.phone.lens.emerald.widgets.anim.EmeraldEyesFilterNotepadLoadingView;
import com.alipay.android.phone.lens.emerald.widgets.filter2.FilterBatch;
import com.alipay.android.phone.lens.obfuscated.ActionClickListener;
import com.alipay.android.phone.lens.obfuscated.AnimationUpdateDispatcher;
import com.alipay.android.phone.lens.obfuscated.AnimatorActionListener;
import com.alipay.android.phone.lens.obfuscated.TypefaceLoadHandler;
import com.alipay.android.phone.lens.utils.ImageUtils;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class FunFactTheaterContainer extends BaseFunFactContainer {
    // State the task pieces (obfuscated/*) and the containers read and write.
    public View firstSceneView, secondSceneView, thirdSceneView, fourthSceneView, fifthSceneView;
    public static ChangeQuickRedirect changeQuickRedirect;
    // Star icon positions in design coordinates, scaled to the widget bounds before use
    public static final int[][] anchorPoints;
    /**
     * True until the first loading animator is built; it picks that animator's direction and then
     * stays false for the life of the container.
     */
    public boolean firstLoad = true;
    /**
     * The five slots in column order; onItemChanged checks them from first to fifth, so this order
     * is the order in which items appear.
     */
    public FunFactTheaterView firstItem;
    public FunFactTheaterView fifthItem;
    /**
     * Shared by onHide and onGenerateStateChanged, which both cancel it; it is null until the
     * first loading or initial state arrives.
     */
    public ValueAnimator animator;
    public Typeface typeface;
    public ImageView starIcon5;
    public ImageView starIcon4;
    public ImageView starIcon3;
    public FunFactTheaterView thirdItem;
    public LinearLayout itemContainer;
    public ImageView starIcon2;
    public ImageView starIcon1;
    public EmeraldEyesFilterNotepadLoadingView loadingView;
    public FunFactTheaterView secondItem;
    public FunFactTheaterView fourthItem;

    /**
     * Clears the inherited generateActive flag, then forwards to every slot, and each slot drops
     * its hasItem flag. After a gesture, onItemChanged therefore starts filling again from the
     * first slot.
     */
    @Override
    public final void onGestureBegin() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            generateActive = false;
            this.firstItem.onGestureBegin();
            this.secondItem.onGestureBegin();
            this.thirdItem.onGestureBegin();
            this.fourthItem.onGestureBegin();
            this.fifthItem.onGestureBegin();
        }
    }

    @Override
    public final void onShow() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
            int[] anchor;
            LogCatLog.d("FunFactTheaterContainer", "onAttachedToParent");
            // The mask is stretched to the container because FIT_XY ignores aspect ratio and its
            // layout params fill the parent in both directions.
            ImageView maskImageView = new ImageView(getContext());
            maskImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageUtils.loadImage(ResourceManager.getInstance().getImageId("fun_fact_theater_mask"), null, maskImageView, null);
            addView(maskImageView, new RelativeLayout.LayoutParams(-1, -1));
            anchor = anchorPoints[0];
            float[] point0 = new float[]{(float) anchor[0], (float) anchor[1]};
            // mapDesignPoints rewrites point0 in place, since only the array is read
            // afterwards. The (int) casts then truncate toward zero.
            mapDesignPoints(point0);
            // Icons 1, 2 and 5 are 25 dp square and icons 3 and 4 are 36 dp. Each is pinned to the
            // parent's top-left, so its margins act as absolute offsets: the widget's top-left
            // plus the mapped anchor. For example, a mapped point of (40.8, -19.6) with widget
            // left 30 and top 200 gives leftMargin 70 and topMargin 181.
            RelativeLayout.LayoutParams params0 = new RelativeLayout.LayoutParams(DensityUtil.dip2px(getContext(), 25.0f), DensityUtil.dip2px(getContext(), 25.0f));
            params0.addRule(10);
            params0.addRule(9);
            params0.topMargin = this.widgetBounds.top + ((int) point0[1]);
            params0.leftMargin = this.widgetBounds.left + ((int) point0[0]);
            addView(this.starIcon1, params0);
            anchor = anchorPoints[1];
            float[] point1 = new float[]{(float) anchor[0], (float) anchor[1]};
            mapDesignPoints(point1);
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(DensityUtil.dip2px(getContext(), 25.0f), DensityUtil.dip2px(getContext(), 25.0f));
            params1.addRule(10);
            params1.addRule(9);
            params1.topMargin = this.widgetBounds.top + ((int) point1[1]);
            params1.leftMargin = this.widgetBounds.left + ((int) point1[0]);
            addView(this.starIcon2, params1);
            anchor = anchorPoints[2];
            float[] point2 = new float[]{(float) anchor[0], (float) anchor[1]};
            mapDesignPoints(point2);
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(DensityUtil.dip2px(getContext(), 36.0f), DensityUtil.dip2px(getContext(), 36.0f));
            params2.addRule(10);
            params2.addRule(9);
            params2.topMargin = this.widgetBounds.top + ((int) point2[1]);
            params2.leftMargin = this.widgetBounds.left + ((int) point2[0]);
            addView(this.starIcon3, params2);
            anchor = anchorPoints[3];
            float[] point3 = new float[]{(float) anchor[0], (float) anchor[1]};
            mapDesignPoints(point3);
            RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(DensityUtil.dip2px(getContext(), 36.0f), DensityUtil.dip2px(getContext(), 36.0f));
            params3.addRule(10);
            params3.addRule(9);
            params3.topMargin = this.widgetBounds.top + ((int) point3[1]);
            params3.leftMargin = this.widgetBounds.left + ((int) point3[0]);
            addView(this.starIcon4, params3);
            anchor = anchorPoints[4];
            float[] point4 = new float[]{(float) anchor[0], (float) anchor[1]};
            mapDesignPoints(point4);
            RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(DensityUtil.dip2px(getContext(), 25.0f), DensityUtil.dip2px(getContext(), 25.0f));
            params4.addRule(10);
            params4.addRule(9);
            params4.topMargin = this.widgetBounds.top + ((int) point4[1]);
            params4.leftMargin = this.widgetBounds.left + ((int) point4[0]);
            addView(this.starIcon5, params4);
            // The column spans the full width and sits at the parent's bottom, and the margin
            // lifts it to the widget's bottom edge. For example, a parent bottom of 2000 and a
            // widget bottom of 1700 give a 300 px margin.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
            layoutParams.addRule(12);
            layoutParams.bottomMargin = this.parentBounds.bottom - this.widgetBounds.bottom;
            addView(this.itemContainer, layoutParams);
            // Each slot gets its own LayoutParams object, because a child keeps the params it was
            // added with.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
            this.itemContainer.addView(this.firstItem, lp);
            lp = new LinearLayout.LayoutParams(-1, -2);
            this.itemContainer.addView(this.secondItem, lp);
            lp = new LinearLayout.LayoutParams(-1, -2);
            this.itemContainer.addView(this.thirdItem, lp);
            lp = new LinearLayout.LayoutParams(-1, -2);
            this.itemContainer.addView(this.fourthItem, lp);
            lp = new LinearLayout.LayoutParams(-1, -2);
            this.itemContainer.addView(this.fifthItem, lp);
            // The loading view is centered horizontally and its top and bottom align with the item
            // column. These sibling rules use the id generated for the column in the constructor.
            RelativeLayout.LayoutParams loadingLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
            loadingLayoutParams.addRule(14);
            loadingLayoutParams.addRule(6, this.itemContainer.getId());
            loadingLayoutParams.addRule(8, this.itemContainer.getId());
            addView(this.loadingView, loadingLayoutParams);
        }
    }

    /**
     * Only stops the loading animator; none of the views added by onShow are removed here.
     */
    @Override
    public final void onHide() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "4", void.class).isSupported) {
            LogCatLog.d("FunFactTheaterContainer", "onDetachedFromParent");
            if (this.animator != null) {
                this.animator.cancel();
            }
        }
    }

    static {
        // Five anchors, one per star icon in the order starIcon1 to starIcon5, as onShow reads
        // them. A negative y such as -53 lies above the design origin before mapping.
        int[][] iArr = new int[5][];
        iArr[0] = new int[]{106, -53};
        iArr[1] = new int[]{603, 60};
        iArr[2] = new int[]{654, 123};
        iArr[3] = new int[]{78, 442};
        iArr[4] = new int[]{32, 478};
        anchorPoints = iArr;
    }

    /**
     * Follows the same flow as onGestureBegin, but each slot slides the opposite way: to a
     * positive translationX instead of a negative one.
     */
    @Override
    public final void onGestureEnd() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "5", void.class).isSupported) {
            generateActive = false;
            this.firstItem.onGestureEnd();
            this.secondItem.onGestureEnd();
            this.thirdItem.onGestureEnd();
            this.fourthItem.onGestureEnd();
            this.fifthItem.onGestureEnd();
        }
    }

    public FunFactTheaterContainer(Context context) {
        super(context);
        // Hot-patch redirect for the constructor body
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{context});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Clipping is off on this container and on the column so that children moved by their own
        // animations, such as slots translated sideways, can draw past the parent bounds.
        setClipChildren(false);
        setClipToPadding(false);
        // LayoutTransition animates children being added and their visibility changes, such as the
        // slot reveals in onGenerateStateChanged.
        setLayoutTransition(new LayoutTransition());
        this.loadingView = new EmeraldEyesFilterNotepadLoadingView(context, null);
        // The view keeps its layout space while hidden.
        this.loadingView.setVisibility(View.INVISIBLE);
        this.itemContainer = new LinearLayout(context);
        // The generated id is what the loading view's alignment rules in onShow point at.
        this.itemContainer.setId(View.generateViewId());
        this.itemContainer.setOrientation(1);
        // editorPadding is inherited and applied equally on all four sides of the column.
        this.itemContainer.setPadding(this.editorPadding, this.editorPadding, this.editorPadding, this.editorPadding);
        this.itemContainer.setClipChildren(false);
        this.itemContainer.setClipToPadding(false);
        this.itemContainer.setLayoutTransition(new LayoutTransition());
        this.firstItem = new FunFactTheaterView(context);
        this.secondItem = new FunFactTheaterView(context);
        this.thirdItem = new FunFactTheaterView(context);
        this.fourthItem = new FunFactTheaterView(context);
        this.fifthItem = new FunFactTheaterView(context);
        // Star icons 4 and 5 reuse the images of icons 3 and 2, so only three distinct images are
        // shown.
        this.starIcon1 = new ImageView(context);
        this.starIcon1.setImageResource(698679735);
        this.starIcon1.setScaleType(ImageView.ScaleType.FIT_CENTER);
        this.starIcon2 = new ImageView(context);
        this.starIcon2.setImageResource(698679734);
        this.starIcon2.setScaleType(ImageView.ScaleType.FIT_CENTER);
        this.starIcon3 = new ImageView(context);
        this.starIcon3.setImageResource(698679733);
        this.starIcon3.setScaleType(ImageView.ScaleType.FIT_CENTER);
        this.starIcon4 = new ImageView(context);
        this.starIcon4.setImageResource(698679733);
        this.starIcon4.setScaleType(ImageView.ScaleType.FIT_CENTER);
        this.starIcon5 = new ImageView(context);
        this.starIcon5.setImageResource(698679734);
        this.starIcon5.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The typeface is applied here only if the lookup returns it at once. On a null result the
        // slots keep their default font in this constructor, and the handler built with this
        // container is what the loader receives.
        this.typeface = ResourceManager.getInstance().getFontTypeface("DingDing", new TypefaceLoadHandler(4, this));
        if (this.typeface != null) {
            this.firstItem.setTypeface(this.typeface);
            this.secondItem.setTypeface(this.typeface);
            this.thirdItem.setTypeface(this.typeface);
            this.fourthItem.setTypeface(this.typeface);
            this.fifthItem.setTypeface(this.typeface);
        }
    }

    /**
     * Hides and stops the loading view, then binds the item to the first slot whose hasItem is
     * false, passing that slot's 1-based position. With slots one and two filled, the item goes to
     * the third slot with index 3. When all five are filled, the item is dropped and only a
     * warning is logged. A null item still takes a slot, but bindItem leaves hasItem false, so the
     * next item lands in the same slot.
     */
    @Override
    public final void onItemChanged(EmeraldEyesFunFactItem emeraldEyesFunFactItem) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(emeraldEyesFunFactItem, this, changeQuickRedirect, "6", EmeraldEyesFunFactItem.class, void.class).isSupported) {
            this.loadingView.setVisibility(View.INVISIBLE);
            this.loadingView.stopAnimation(true);
            int itemIndex = 0;
            FunFactTheaterView selectedView = null;
            if (!this.firstItem.hasItem) {
                selectedView = this.firstItem;
                itemIndex = 1;
            } else if (!this.secondItem.hasItem) {
                selectedView = this.secondItem;
                itemIndex = 2;
            } else if (!this.thirdItem.hasItem) {
                selectedView = this.thirdItem;
                itemIndex = 3;
            } else if (!this.fourthItem.hasItem) {
                selectedView = this.fourthItem;
                itemIndex = 4;
            } else if (!this.fifthItem.hasItem) {
                selectedView = this.fifthItem;
                itemIndex = 5;
            }
            if (selectedView != null) {
                selectedView.bindItem(emeraldEyesFunFactItem, itemIndex);
                selectedView.setOnClickListener(new ActionClickListener(4));
            } else {
                LogCatLog.w("FunFactTheaterContainer", "onGenerateFunFactItem, selectedView is null");
            }
        }
    }

    /**
     * Acts on four state strings and ignores any other. The state must not be null, because a
     * switch on a null String throws NullPointerException.
     */
    @Override
    public final void onGenerateStateChanged(FilterBatch currentFilterBatch, String state) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{currentFilterBatch, state, FilterBatch.class, String.class, void.class}, this, changeQuickRedirect, "7").isSupported) {
            super.onGenerateStateChanged(currentFilterBatch, state);
            LogCatLog.d("FunFactTheaterContainer", "onGenerateStateChanged, state=" + state);
            switch (state) {
                case "success":
                case "failure":
                    LogCatLog.d("FunFactTheaterContainer", "stopLoading");
                    this.loadingView.setVisibility(View.INVISIBLE);
                    this.loadingView.stopAnimation(true);
                    if (this.animator != null) {
                        this.animator.cancel();
                    }
                    // After the animator is cancelled, all stars are set back to full opacity.
                    this.starIcon1.setAlpha(1.0f);
                    this.starIcon2.setAlpha(1.0f);
                    this.starIcon3.setAlpha(1.0f);
                    this.starIcon4.setAlpha(1.0f);
                    this.starIcon5.setAlpha(1.0f);
                    // Only slots holding an item are revealed. Empty slots are INVISIBLE rather
                    // than GONE, so they still take up their rows in the column.
                    this.firstItem.setVisibility(this.firstItem.hasItem ? View.VISIBLE : View.INVISIBLE);
                    this.secondItem.setVisibility(this.secondItem.hasItem ? View.VISIBLE : View.INVISIBLE);
                    this.thirdItem.setVisibility(this.thirdItem.hasItem ? View.VISIBLE : View.INVISIBLE);
                    this.fourthItem.setVisibility(this.fourthItem.hasItem ? View.VISIBLE : View.INVISIBLE);
                    this.fifthItem.setVisibility(this.fifthItem.hasItem ? View.VISIBLE : View.INVISIBLE);
                    return;
                case "loading":
                case "initial":
                    LogCatLog.d("FunFactTheaterContainer", "startLoading");
                    this.loadingView.setVisibility(View.VISIBLE);
                    this.loadingView.startAnimation();
                    // A running animator is left alone, so repeated loading or initial events do
                    // not restart it. One that exists but is not started, for example after a
                    // cancel, is cancelled again and replaced.
                    if (this.animator == null || !this.animator.isStarted()) {
                        if (this.animator != null) {
                            this.animator.cancel();
                        }
                        // The first animator runs from 0.2 to 1.0 and every later one from 1.0 to
                        // 0.2. With infinite repeats in reverse mode, each then swings back and
                        // forth at 1000 ms per pass, slowing near each end because of the
                        // decelerate interpolator.
                        float mStart = this.firstLoad ? 0.2f : 1.0f;
                        float mEnd = this.firstLoad ? 1.0f : 0.2f;
                        this.firstLoad = false;
                        this.animator = ValueAnimator.ofFloat(new float[]{mStart, mEnd});
                        this.animator.setDuration(1000);
                        this.animator.setInterpolator(new DecelerateInterpolator());
                        this.animator.addUpdateListener(new AnimationUpdateDispatcher(10, this));
                        this.animator.addListener(new AnimatorActionListener(21, this));
                        this.animator.setRepeatCount(-1);
                        this.animator.setRepeatMode(2);
                        this.animator.start();
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }
}
