/*
 * Lays out up to five comic-style speech bubbles and two icon images over a background and a mask,
 * fills the first empty bubble with each incoming fun-fact item, and pulses bubble opacity while
 * generation is loading. onShow places the views with RelativeLayout rules. When collision
 * detection is on, it skips any bubble whose estimated rectangle overlaps an upper one.
 * onGenerateStateChanged drives the shared loadingAnimator, which onHide also cancels; success or
 * failure restores full opacity and hides empty bubbles. Gesture and touch callbacks detach or
 * cancel drag handling on all seven views, and refreshEditor restores their stacking order.
 */
package com.alipay.android.phone.lens.emerald.widgets.funfact;

import android.animation.LayoutTransition;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alipay.android.phone.lens.emerald.tools.ResourceManager;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.widgets.filter2.FilterBatch;
import com.alipay.android.phone.lens.obfuscated.AnimationUpdateDispatcher;
import com.alipay.android.phone.lens.obfuscated.AnimatorActionListener;
import com.alipay.android.phone.lens.obfuscated.ClientTimestampEventListener;
import com.alipay.android.phone.lens.obfuscated.TypefaceLoadHandler;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.lens.utils.ImageUtils;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.android.phone.torchlog.core.treecontext.TreeContext;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewGroup_onLayout_boolean$int$int$int$int_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *
 *Fun Fact 漫画形态
 */

@MpaasClassInfo(ExportJarName="unknown", Level="product", BundleName="multiplatform-phone-product_lens", Product=":multiplatform-phone-product_lens")
public final class FunFactComicsContainer extends BaseFunFactContainer
        implements ViewGroup_onLayout_boolean$int$int$int$int_stub {

    /**
     *
     * =============================================================================================
     * member fields
     */

    public static final int DEFAULT_INDEX = 0;

    /**
     * Checked at the top of each method: when set and PatchProxy.proxy reports isSupported, the
     * method returns at once, with the proxy's result in getItems, and its own body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;

    private static final String TAG = "FunFactComicsContainer";


    // 控件
    public FunFactComicsView topLeftBubble;
    /**
     * With topLeftBubble, these are the five slots onItemChanged fills in the order top-left,
     * top-right, bottom-left, middle-right, bottom-right, taking the first whose hasContent is
     * false.
     */
    public FunFactComicsView topRightBubble;
    public FunFactComicsView bottomLeftBubble;
    public FunFactComicsView middleRightBubble;
    public FunFactComicsView bottomRightBubble;

    /**
     * Icons beside the top-right and bottom-left bubbles; each gets an image only when an item
     * lands in bubble 2 or 3 respectively.
     */
    public ImageView topIconImage;
    public ImageView bottomIconImage;

    /**
     * Null until the first loading or initial state. A new one replaces it on each fresh loading
     * run, and onHide cancels it, as does success or failure.
     */
    public ValueAnimator loadingAnimator;
    /**
     * Null when ResourceManager did not return the font at construction, in which case no bubble
     * typeface is set here.
     */
    public Typeface typeface;
    /**
     * True until the first loading animation is built; that first run fades from 0.2 up to 1, and
     * every later run starts at 1 and fades down to 0.2.
     */
    public boolean firstLoadPending = true;

    /**
     *
     * =============================================================================================
     * initialize
     */

    public FunFactComicsContainer(Context context) {
        super(context);

        // Children are not clipped to this container's bounds or padding, so bubbles and their
        // content can draw past its edges.
        setClipChildren(false);
        setClipToPadding(false);
        // The CHANGING transition animates layout changes of children inside the container instead
        // of letting them jump.
        LayoutTransition layoutTransition = new LayoutTransition();
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING);
        setLayoutTransition(layoutTransition);

        // Each bubble gets a generated id so RelativeLayout rules such as ALIGN_TOP and ABOVE in
        // onShow can refer to it, plus a bubble drawable resource and 9 dp of content padding on
        // every side.
        topLeftBubble = new FunFactComicsView(context, 6);
        topLeftBubble.setId(View.generateViewId());
        topLeftBubble.setBubbleResource(698679337);
        topLeftBubble.setContentPadding(new Rect(DensityUtil.dip2px(context, 9), DensityUtil.dip2px(context, 9),
                DensityUtil.dip2px(context, 9), DensityUtil.dip2px(context, 9)));

        topRightBubble = new FunFactComicsView(context, 6);
        topRightBubble.setId(View.generateViewId());
        topRightBubble.setBubbleResource(698679338);
        topRightBubble.setContentPadding(new Rect(DensityUtil.dip2px(context, 9), DensityUtil.dip2px(context, 9),
                DensityUtil.dip2px(context, 9), DensityUtil.dip2px(context, 9)));

        bottomLeftBubble = new FunFactComicsView(context, 6);
        bottomLeftBubble.setId(View.generateViewId());
        bottomLeftBubble.setBubbleResource(698679339);
        bottomLeftBubble.setContentPadding(new Rect(DensityUtil.dip2px(context, 9), DensityUtil.dip2px(context, 9),
                DensityUtil.dip2px(context, 9), DensityUtil.dip2px(context, 9)));

        middleRightBubble = new FunFactComicsView(context, 6);
        middleRightBubble.setId(View.generateViewId());
        middleRightBubble.setBubbleResource(698679340);
        middleRightBubble.setContentPadding(new Rect(DensityUtil.dip2px(context, 9), DensityUtil.dip2px(context, 9),
                DensityUtil.dip2px(context, 9), DensityUtil.dip2px(context, 9)));

        bottomRightBubble = new FunFactComicsView(context, 6);
        bottomRightBubble.setId(View.generateViewId());
        bottomRightBubble.setBubbleResource(698679341);
        bottomRightBubble.setContentPadding(new Rect(DensityUtil.dip2px(context, 9), DensityUtil.dip2px(context, 9),
                DensityUtil.dip2px(context, 9), DensityUtil.dip2px(context, 9)));

        // FIT_CENTER keeps the loaded intent icon's aspect ratio inside the fixed icon size set in
        // onShow.
        topIconImage = new ImageView(context);
        topIconImage.setScaleType(ImageView.ScaleType.FIT_CENTER);

        bottomIconImage = new ImageView(context);
        bottomIconImage.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // The load handler is built with this container; the typeface is applied to the bubbles
        // here only when it comes back non-null.
        typeface = ResourceManager.getInstance().getFontTypeface("DingDing", new TypefaceLoadHandler(2, this));

        if (typeface != null) {
            topLeftBubble.setTypeface(typeface);
            topRightBubble.setTypeface(typeface);
            bottomLeftBubble.setTypeface(typeface);
            middleRightBubble.setTypeface(typeface);
            bottomRightBubble.setTypeface(typeface);
        }
    }

    /**
     *
     * =============================================================================================
     * methods
     */

    private final void __onLayout_stub_private(boolean changed, int l, int t, int r, int b) {
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (redirectTarget != null) {
            Object[] args = new Object[] { changed, l, t, r, b,
                    boolean.class, int.class, int.class, int.class, int.class, void.class };
            if (PatchProxy.proxy(args, this, redirectTarget, "4").isSupported) {
                return;
            }
        }
        // The superclass positions the children first, so they already sit in place when
        // traverseCollisions runs.
        super.onLayout(changed, l, t, r, b);
        LogCatLog.d(TAG, "onLayout, changed=" + changed + ", l=" + l + ", t=" + t + ", r=" + r + ", b=" + b);
        // Collision traversal runs only on passes where this container's own bounds did not
        // change; a pass with changed true skips it.
        if (!changed) {
            traverseCollisions();
        }
    }

    @Override
    public final void __onLayout_stub(boolean changed, int l, int t, int r, int b) {
        // Entry required by the implemented onLayout stub interface; after its own PatchProxy
        // check it forwards to the private body, which makes a separate check of its own.
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (redirectTarget != null) {
            Object[] args = new Object[] { changed, l, t, r, b,
                    boolean.class, int.class, int.class, int.class, int.class, void.class };
            if (PatchProxy.proxy(args, this, redirectTarget, "3").isSupported) {
                return;
            }
        }
        __onLayout_stub_private(changed, l, t, r, b);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // Layout is handed to DexAOPEntry rather than run directly; any Throwable on the way,
        // checked or not, is rethrown unchanged through sneakyRethrow.
        try {
            ChangeQuickRedirect redirectTarget = patchRedirect;
            if (redirectTarget != null) {
                Object[] args = new Object[] { changed, l, t, r, b,
                        boolean.class, int.class, int.class, int.class, int.class, void.class };
                if (PatchProxy.proxy(args, this, redirectTarget, "8").isSupported) {
                    return;
                }
            }
            DexAOPEntry.android_view_ViewGroup_onLayout_proxy(FunFactComicsContainer.class, this, changed, l, t, r, b);
        } catch (Throwable throwable) {
            throw sneakyRethrow(throwable);
        }
    }

    // rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        // Erasure turns the cast to T into a no-op, so a checked exception escapes without a
        // throws clause; the RuntimeException return type only lets callers write throw, since
        // this never returns normally.
        throw (T) thrown;
    }

    /**
     * onGenerateStateChanged calls this with 1.0 when loading stops, so all five bubbles and both
     * icons return to full opacity together.
     */
    public final void setAllBubblesAlpha(float alpha) {
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (redirectTarget != null
                && PatchProxy.proxy(Float.valueOf(alpha), this, redirectTarget, "2", float.class, void.class).isSupported) {
            return;
        }
        topLeftBubble.setBubbleAlpha(alpha);
        topRightBubble.setBubbleAlpha(alpha);
        bottomLeftBubble.setBubbleAlpha(alpha);
        middleRightBubble.setBubbleAlpha(alpha);
        bottomRightBubble.setBubbleAlpha(alpha);

        // Drawable alpha is an int from 0 to 255, so the float is scaled and truncated: 0.5 gives
        // 127 and 0.2 gives 51. An icon with no drawable yet is skipped, and invalidate redraws it
        // with the new alpha.
        Drawable topIconDrawable = topIconImage.getDrawable();
        if (topIconDrawable != null) {
            topIconDrawable.setAlpha((int) (255 * alpha));
            topIconImage.invalidate();
        }

        Drawable bottomIconDrawable = bottomIconImage.getDrawable();
        if (bottomIconDrawable != null) {
            bottomIconDrawable.setAlpha((int) (255 * alpha));
            bottomIconImage.invalidate();
        }
    }

    /**
     *
     * =============================================================================================
     * provide by superclass
     */

    @Override
    public final List getItems() {
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirectTarget, "5", List.class);
            if (proxy.isSupported) {
                return (List) proxy.result;
            }
        }
        // There are always five entries in fixed slot order, including bubbles never filled or
        // never added in onShow. Each index is the bubblePosition passed to bindItem minus one.
        ArrayList arrList = new ArrayList();
        arrList.add(topLeftBubble.getCurContent());
        arrList.add(topRightBubble.getCurContent());
        arrList.add(bottomLeftBubble.getCurContent());
        arrList.add(middleRightBubble.getCurContent());
        arrList.add(bottomRightBubble.getCurContent());

        return arrList;
    }

    @Override
    public final void onShow() {
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "6", void.class).isSupported) {
            return;
        }
        // Read once per onShow; when false, every bubble is added whatever its overlap.
        boolean isCollisionDetection = AlipayUtils.isFunFactCollisionDetectionEnabled();
        LogCatLog.d(TAG, "onAttachedToParent, collisionDetection=" + isCollisionDetection);

        // two icon
        int topIconWidth = getResources().getDimensionPixelSize(698614009);
        int topIconHeight = getResources().getDimensionPixelSize(698614008);

        // Background goes in first and the mask second, so every view added later draws above
        // both. The bubbles and icons are fields, and addView rejects a child that already has a
        // parent, so onShow can add them only once per container.
        ImageView mBackgroundView = new ImageView(getContext());
        mBackgroundView.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageUtils.loadImage(ResourceManager.getInstance().getImageId("fun_fact_comics_background"), null,
                mBackgroundView, null);
        RelativeLayout.LayoutParams mBackgroundParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        addView(mBackgroundView, mBackgroundParams);

        ImageView mForegroundMask = new ImageView(getContext());
        mForegroundMask.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageUtils.loadImage(ResourceManager.getInstance().getImageId("fun_fact_comics_mask"), null, mForegroundMask, null);
        RelativeLayout.LayoutParams mForegroundParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        addView(mForegroundMask, mForegroundParams);

        // estimated bounds of each bubble, used for collision detection
        Rect rect1 = new Rect();
        // Built from margins and each bubble's height and width limits because the bubbles are not
        // measured yet when onShow runs. rect4 is filled after rect5 because it hangs off
        // rect5.top.
        Rect rect2 = new Rect();
        Rect rect3 = new Rect();
        Rect rect4 = new Rect();
        Rect rect5 = new Rect();

        // top left
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // Offsetting by widgetBounds.top makes the bubble follow the widget area rather than the
        // container's own top; top-left is always added.
        params.topMargin = widgetBounds.top + DensityUtil.dip2px(getContext(), 20);
        params.leftMargin = DensityUtil.dip2px(getContext(), 7);
        addView(topLeftBubble, params);
        // rect1 starts at the margins and extends by the limits; it is the only rectangle the
        // bottom-left estimate is tested against.
        rect1.top = params.topMargin;
        int count = (int) topLeftBubble.getMeasuredHeightLimit();
        rect1.bottom = rect1.top + count;
        rect1.left = params.leftMargin;
        int guessWidth = (int) topLeftBubble.getMeasuredWidthLimit();
        rect1.right = rect1.left + guessWidth;
        LogCatLog.d(TAG, "onAttachedToParent, rect1=" + rect1);

        // top right
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Top-right sits 30 dp below widgetBounds.top, 10 dp lower than top-left.
        params.topMargin = widgetBounds.top + DensityUtil.dip2px(getContext(), 30);
        params.rightMargin = DensityUtil.dip2px(getContext(), 7);
        addView(topRightBubble, params);
        rect2.top = params.topMargin;
        int count1 = (int) topRightBubble.getMeasuredHeightLimit();
        rect2.bottom = rect2.top + count1;
        // Right-aligned, so the estimate is built from the right edge. With parentBounds.right
        // 1080 and 7 dp as 21 px, rect2.right is 1059 and rect2.left is 1059 minus the width
        // limit.
        rect2.right = parentBounds.right - params.rightMargin;
        int guessWidth1 = (int) topRightBubble.getMeasuredWidthLimit();
        rect2.left = rect2.right - guessWidth1;
        LogCatLog.d(TAG, "onAttachedToParent, rect2=" + rect2);

        // top icon
        params = new RelativeLayout.LayoutParams(topIconWidth, topIconHeight);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_TOP, topRightBubble.getId());
        // Pinned to the top-right bubble's top and pushed down by its height limit, the icon
        // starts where that bubble's estimated box ends.
        params.topMargin = (int) topRightBubble.getMeasuredHeightLimit();
        params.rightMargin = DensityUtil.dip2px(getContext(), 7);
        addView(topIconImage, params);
        // Moving the bubble to the front afterwards draws it over the icon where they meet.
        topRightBubble.bringToFront();

        // bottom left
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // Anchored from the bottom: the gap between parentBounds.bottom and widgetBounds.bottom,
        // plus 158 dp.
        params.bottomMargin = parentBounds.bottom - widgetBounds.bottom
                + DensityUtil.dip2px(getContext(), 158);
        params.leftMargin = DensityUtil.dip2px(getContext(), 7);
        // Example: parentBounds.bottom 2000, widgetBounds.bottom 1800 and 158 dp as 474 px give a
        // 674 px margin. rect3.bottom is then 1326, and rect3.top is 1326 minus the height limit.
        int count2 = parentBounds.bottom - params.bottomMargin;
        rect3.bottom = count2;
        int count3 = (int) bottomLeftBubble.getMeasuredHeightLimit();
        rect3.top = rect3.bottom - count3;
        rect3.left = params.leftMargin;
        int guessWidth2 = (int) bottomLeftBubble.getMeasuredWidthLimit();
        rect3.right = rect3.left + guessWidth2;
        LogCatLog.d(TAG, "onAttachedToParent, rect3=" + rect3);

        // The bubble is dropped only when it overlaps rect1 and detection is on. A dropped bubble
        // is never added, yet onItemChanged does not check that and can still bind an item to it.
        if (Rect.intersects(rect3, rect1) && isCollisionDetection) {
            LogCatLog.d(TAG, "onAttachedToParent, intersects 3 and 1");
        } else {
            addView(bottomLeftBubble, params);
        }

        // bottom icon
        params = new RelativeLayout.LayoutParams(topIconWidth, topIconHeight);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // The bottom icon sits right on widgetBounds.bottom at the left, 158 dp under the
        // bottom-left bubble's anchor, and is added whether or not that bubble was.
        params.bottomMargin = parentBounds.bottom - widgetBounds.bottom;
        params.leftMargin = DensityUtil.dip2px(getContext(), 7);
        addView(bottomIconImage, params);

        // bottom right
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Bottom-right sits 40 dp above widgetBounds.bottom and 48 dp in from the right, further
        // in than the 7 dp of the other bubbles; it is tested only against rect2.
        params.bottomMargin = parentBounds.bottom - widgetBounds.bottom
                + DensityUtil.dip2px(getContext(), 40);
        params.rightMargin = DensityUtil.dip2px(getContext(), 48);
        int count4 = parentBounds.bottom - params.bottomMargin;
        rect5.bottom = count4;
        int count5 = (int) bottomRightBubble.getMeasuredHeightLimit();
        rect5.top = rect5.bottom - count5;
        rect5.right = parentBounds.right - params.rightMargin;
        int guessWidth3 = (int) bottomRightBubble.getMeasuredWidthLimit();
        rect5.left = rect5.right - guessWidth3;
        LogCatLog.d(TAG, "onAttachedToParent, rect5=" + rect5);

        if (Rect.intersects(rect5, rect2) && isCollisionDetection) {
            LogCatLog.d(TAG, "onAttachedToParent, intersects 5 and 2");
        } else {
            addView(bottomRightBubble, params);
        }

        // middle right
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Middle-right is laid out ABOVE bottom-right by id with a 14 dp gap, and rect4 mirrors
        // that from rect5.top; it is computed even when bottom-right was skipped.
        params.addRule(RelativeLayout.ABOVE, bottomRightBubble.getId());
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.bottomMargin = DensityUtil.dip2px(getContext(), 14);
        params.rightMargin = DensityUtil.dip2px(getContext(), 7);
        // Example: rect5.top 1200 and 14 dp as 42 px give rect4.bottom 1158, and rect4.top is that
        // minus the height limit.
        int count6 = rect5.top - params.bottomMargin;
        rect4.bottom = count6;
        int count7 = (int) middleRightBubble.getMeasuredHeightLimit();
        rect4.top = rect4.bottom - count7;
        rect4.right = parentBounds.right - params.rightMargin;
        int guessWidth4 = (int) middleRightBubble.getMeasuredWidthLimit();
        rect4.left = rect4.right - guessWidth4;
        LogCatLog.d(TAG, "onAttachedToParent, rect4=" + rect4);

        // Like bottom-right, this is tested only against rect2, never against rect1 or rect5.
        if (Rect.intersects(rect4, rect2) && isCollisionDetection) {
            LogCatLog.d(TAG, "onAttachedToParent, intersects 4 and 2");
        } else {
            addView(middleRightBubble, params);
        }
    }

    @Override
    public final void onHide() {
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "7", void.class).isSupported) {
            return;
        }
        LogCatLog.d(TAG, "onDetachedFromParent");
        // Only the animator stops; the views added in onShow stay. A later loading state finds it
        // no longer started and builds a new one.
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }
    }

    /**
     * 按 左上->右上->左下->右中->右下 的顺序选择第一个还没有内容的气泡来展示 funFactItem；
     * 选中右上或左下气泡时，同时在旁边的图标上加载 intent 图标并绑定曝光埋点。
     * 如果都已经有内容，不再响应。
     */
    @Override
    public final void onItemChanged(EmeraldEyesFunFactItem funFactItem) {
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (redirectTarget != null
                && PatchProxy.proxy(funFactItem, this, redirectTarget, "10", EmeraldEyesFunFactItem.class, void.class).isSupported) {
            return;
        }
        // Selection starts at top-left as position 1, and each nested branch moves on one slot
        // only when the current bubble already has content.
        FunFactComicsView selectedView = topLeftBubble;
        int bubblePosition = 1;

        if (selectedView.hasContent) {
            selectedView = topRightBubble;
            if (!selectedView.hasContent) {
                String intentIcon = funFactItem.getIntentIcon();
                ImageUtils.loadImage(intentIcon, null, topIconImage, null);
                // The icon's drag-click listener gets true as its third argument, while the bubble
                // later gets false. The tracker's spm ends in _2 here and in _3 in the bottom-left
                // branch.
                attachDragClickListener(topIconImage, funFactItem, true, false);
                TreeContext treeContext = Torch.forView(topIconImage).setBizCode("explore")
                        .setSpm("a4435.b101915.c372488.d526906_2").addExtParam(funFactItem.getTrackParams());
                HashMap commonParams = AutoTrackerUtils.tokenCache;
                treeContext.setLogEventListener(new ClientTimestampEventListener(0)).addManualSpm(true).bind();
                bubblePosition = 2;
            } else {
                selectedView = bottomLeftBubble;
                if (!selectedView.hasContent) {
                    String intentIcon = funFactItem.getIntentIcon();
                    ImageUtils.loadImage(intentIcon, null, bottomIconImage, null);
                    attachDragClickListener(bottomIconImage, funFactItem, true, false);
                    TreeContext treeContext = Torch.forView(bottomIconImage).setBizCode("explore")
                            .setSpm("a4435.b101915.c372488.d526906_3").addExtParam(funFactItem.getTrackParams());
                    HashMap commonParams = AutoTrackerUtils.tokenCache;
                    treeContext.setLogEventListener(new ClientTimestampEventListener(0)).addManualSpm(true).bind();
                    bubblePosition = 3;
                } else {
                    selectedView = middleRightBubble;
                    if (!selectedView.hasContent) {
                        bubblePosition = 4;
                    } else {
                        selectedView = bottomRightBubble;
                        if (!selectedView.hasContent) {
                            bubblePosition = 5;
                        } else {
                            // All five are full, so the position is 0 and the selection null; the
                            // item is only logged and dropped.
                            bubblePosition = 0;
                            selectedView = null;
                        }
                    }
                }
            }
        }

        if (selectedView != null) {
            LogCatLog.d(TAG, "onGenerateFunFactItem, selectedView=" + bubblePosition);
            // bindItem gets the 1-based slot number, so with top-left full and top-right empty it
            // receives 2.
            selectedView.bindItem(funFactItem, bubblePosition);

            // 拖动监听器
            attachDragClickListener(selectedView, funFactItem, false, false);
        } else {
            LogCatLog.w(TAG, "onGenerateFunFactItem, selectedView is null");
        }
    }

    @Override
    public final void onGenerateStateChanged(FilterBatch filterBatch, String state) {
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (redirectTarget != null) {
            Object[] args = new Object[] { filterBatch, state, FilterBatch.class, String.class, void.class };
            if (PatchProxy.proxy(args, this, redirectTarget, "11").isSupported) {
                return;
            }
        }
        // Superclass handling runs first for every state. filterBatch and state must be non-null,
        // because the log reads filterBatch.batchId and a switch on a null String throws
        // NullPointerException. Any state other than these four does nothing further.
        super.onGenerateStateChanged(filterBatch, state);
        LogCatLog.d(TAG, "onGenerateStateChanged, state=" + state + ", batchId=" + filterBatch.batchId);

        switch (state) {
            case "success":
            case "failure": {
                LogCatLog.d(TAG, "stopLoading");

                // The pulse may have stopped mid-fade, so it is cancelled and full opacity
                // restored before visibility is set.
                if (loadingAnimator != null) {
                    loadingAnimator.cancel();
                }

                setAllBubblesAlpha(1.0f);
                // A bubble stays visible only if isViewVisible accepts it and it holds content.
                // Empty ones become INVISIBLE, which keeps their layout space, unlike GONE; icons
                // are checked with isViewVisible alone.
                topLeftBubble.setVisibility(isViewVisible(topLeftBubble) && topLeftBubble.hasContent ? VISIBLE : INVISIBLE);
                topRightBubble.setVisibility(isViewVisible(topRightBubble) && topRightBubble.hasContent ? VISIBLE : INVISIBLE);
                bottomLeftBubble.setVisibility(isViewVisible(bottomLeftBubble) && bottomLeftBubble.hasContent ? VISIBLE : INVISIBLE);
                middleRightBubble.setVisibility(isViewVisible(middleRightBubble) && middleRightBubble.hasContent ? VISIBLE : INVISIBLE);
                bottomRightBubble.setVisibility(isViewVisible(bottomRightBubble) && bottomRightBubble.hasContent ? VISIBLE : INVISIBLE);

                topIconImage.setVisibility(isViewVisible(topIconImage) ? VISIBLE : INVISIBLE);
                bottomIconImage.setVisibility(isViewVisible(bottomIconImage) ? VISIBLE : INVISIBLE);
                break;
            }
            case "loading":
            case "initial": {
                LogCatLog.d(TAG, "startLoading");

                // A pulse still running is left alone, so repeated loading states do not restart
                // it; a stopped one is cancelled and then replaced.
                if (loadingAnimator != null) {
                    if (loadingAnimator.isStarted()) {
                        return;
                    } else {
                        loadingAnimator.cancel();
                    }
                }

                // Example: the first call runs 0.2 to 1 and back, fading bubbles in. Each later
                // call runs 1 to 0.2 and back, starting from the full opacity set when the last
                // load ended.
                float start = firstLoadPending ? 0.2f : 1f;
                float end = firstLoadPending ? 1f : 0.2f;
                firstLoadPending = false;

                // 加载中气泡透明度来回渐变
                loadingAnimator = ValueAnimator.ofFloat(start, end);
                // Each leg takes 1000 ms and decelerates. INFINITE with REVERSE keeps it bouncing
                // between the two values until a later state or onHide cancels it.
                loadingAnimator.setDuration(1000);
                loadingAnimator.setInterpolator(new DecelerateInterpolator());
                loadingAnimator.addUpdateListener(new AnimationUpdateDispatcher(3, this));
                loadingAnimator.addListener(new AnimatorActionListener(8, this));
                loadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
                loadingAnimator.setRepeatMode(ValueAnimator.REVERSE);
                loadingAnimator.start();
                break;
            }
        }
    }

    @Override
    public final void onTouchEvent2(MotionEvent event) {
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (redirectTarget != null
                && PatchProxy.proxy(event, this, redirectTarget, "12", MotionEvent.class, void.class).isSupported) {
            return;
        }
        // Any drag in progress is cancelled on all seven views, icons included, while their
        // listeners stay attached, unlike in the gesture callbacks below.
        LogCatLog.d(TAG, "onSwipeConflict, action=" + event.getAction());
        cancelDrag(topLeftBubble);
        cancelDrag(topRightBubble);
        cancelDrag(bottomLeftBubble);
        cancelDrag(middleRightBubble);
        cancelDrag(bottomRightBubble);
        cancelDrag(topIconImage);
        cancelDrag(bottomIconImage);
    }

    @Override
    public final void onGestureBegin() {
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "1", void.class).isSupported) {
            return;
        }
        // Clears the inherited generateActive flag and detaches drag handling from all seven views
        // before the five bubbles get their swipe call; the icons get none.
        generateActive = false;

        LogCatLog.d(TAG, "onSwipeRightToLeft");
        detachDragClickListener(topLeftBubble);
        detachDragClickListener(topRightBubble);
        detachDragClickListener(bottomLeftBubble);
        detachDragClickListener(middleRightBubble);
        detachDragClickListener(bottomRightBubble);
        detachDragClickListener(topIconImage);
        detachDragClickListener(bottomIconImage);

        topLeftBubble.onSwipeRightToLeft();
        topRightBubble.onSwipeRightToLeft();
        bottomLeftBubble.onSwipeRightToLeft();
        middleRightBubble.onSwipeRightToLeft();
        bottomRightBubble.onSwipeRightToLeft();
    }

    @Override
    public final void onGestureEnd() {
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "9", void.class).isSupported) {
            return;
        }
        // Same sequence as onGestureBegin, with the bubbles told the opposite swipe direction.
        generateActive = false;
        LogCatLog.d(TAG, "onSwipeLeftToRight");
        detachDragClickListener(topLeftBubble);
        detachDragClickListener(topRightBubble);
        detachDragClickListener(bottomLeftBubble);
        detachDragClickListener(middleRightBubble);
        detachDragClickListener(bottomRightBubble);
        detachDragClickListener(topIconImage);
        detachDragClickListener(bottomIconImage);

        topLeftBubble.onSwipeLeftToRight();
        topRightBubble.onSwipeLeftToRight();
        bottomLeftBubble.onSwipeLeftToRight();
        middleRightBubble.onSwipeLeftToRight();
        bottomRightBubble.onSwipeLeftToRight();
    }

    @Override
    public final void refreshEditor() {
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "13", void.class).isSupported) {
            return;
        }
        // Each bringToFront moves a view above all others, so after this order middle-right draws
        // on top, and the top icon sits above top-left but under top-right.
        LogCatLog.d(TAG, "onResetEditState");

        /**
         * 重新bringToFront
         */
        topLeftBubble.bringToFront();
        topIconImage.bringToFront();
        topRightBubble.bringToFront();
        bottomLeftBubble.bringToFront();
        bottomIconImage.bringToFront();
        bottomRightBubble.bringToFront();
        middleRightBubble.bringToFront();
        // resetEditState then gets the same seven views, already restacked, with false as its
        // first argument.
        resetEditState(false, topLeftBubble, topRightBubble, bottomLeftBubble, middleRightBubble, bottomRightBubble, topIconImage, bottomIconImage);
    }
}
