/*
 * Lays out up to four FunFactStarView children at design points picked by display mode, and fills
 * them with items in slot order. While a generation batch is loading, it runs a pulsing loading
 * animation. onShow computes each star's margins through generateFunFactViewLayoutParams. When
 * collision detection is enabled, it skips star 3 if it overlaps star 1 and star 4 if it overlaps
 * star 2. Gesture, touch and editor callbacks fan out to all four stars. A QR code view is built
 * in onIntentUpdated but is only added, shown and pulsed in onGenerateStateChanged, once
 * anchorRect is set and the batch id is 0.
 */
package com.alipay.android.phone.lens.emerald.widgets.funfact;

import android.animation.LayoutTransition;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.alipay.android.phone.lens.emerald.widgets.QrCodeImageView;
import com.alipay.android.phone.lens.emerald.widgets.filter2.FilterBatch;
import com.alipay.android.phone.lens.obfuscated.AnimationUpdateDispatcher;
import com.alipay.android.phone.lens.obfuscated.AnimatorActionListener;
import com.alipay.android.phone.lens.obfuscated.ClientTimestampEventListener;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.lens.utils.ImageUtils;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.IntentPB;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 四星FunFact容器
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class FunFactStarFourContainer extends BaseFunFactContainer {

    private static final String TAG = "FunFactStarFourContainer";

    /**
     * Each table holds four {x, y} points, one per star, and is indexed by the order passed to
     * generateFunFactViewLayoutParams (0..3). The points are scaled by mapDesignPoints before use.
     */
    public static final int[][] cardPositions = {
            {642, 361},
            {152, 600},
            {625, 0},
            {108, 202}
    };

    /**
     * Table used when the display mode is VERTICAL; same layout as cardPositions: row index equals
     * the order argument, one {x, y} design point per star.
     */
    public static final int[][] verticalPositions = {
            {594, 625},
            {156, 598},
            {628, 98},
            {117, 30}
    };

    /**
     * Table used when the display mode is HORIZONTAL.
     */
    public static final int[][] horizontalPositions = {
            {642, 378},
            {108, 550},
            {617, 0},
            {116, 168}
    };

    // 起始状态
    public boolean startsFromLow = true;

    /**
     * One of the three static tables, chosen in the constructor; it is shared, not copied, so
     * writing into it would change every container using that mode.
     */
    public int[][] positions;

    public FunFactStarView mStarView1;

    public FunFactStarView mStarView2;

    public FunFactStarView mStarView3;

    public FunFactStarView mStarView4;

    public QrCodeImageView qrCodeImageView;

    /**
     * Screen rectangle the QR code is centred on; while it is null onGenerateStateChanged never
     * adds or shows the QR code view.
     */
    public Rect anchorRect;

    public boolean isKnowledge;

    /**
     * Single loading animator shared by onGenerateStateChanged and onHide; a new one replaces it
     * only when it is null or not started.
     */
    public ValueAnimator loadingAnimator;

    public FunFactStarFourContainer(String displayMode, boolean isKnowledge, Context context) {
        super(context);
        LogCatLog.d(TAG, "init, type=" + displayMode + ", isKnowledge=" + isKnowledge);
        this.isKnowledge = isKnowledge;

        // 开启动画
        setLayoutTransition(new LayoutTransition());

        // Clipping is turned off so stars and their content may draw past this container's bounds.
        setClipChildren(false);
        setClipToPadding(false);

        mStarView1 = new FunFactStarView(context, 698679349, 698614034, 698614035);
        mStarView2 = new FunFactStarView(context, 698679348, 698614034, 698614035);
        mStarView3 = new FunFactStarView(context, 698679346, 698614034, 698614035);
        mStarView4 = new FunFactStarView(context, 698679347, 698614034, 698614035);

        // A null displayMode throws NullPointerException here; any unknown string falls back to
        // cardPositions.
        switch (displayMode) {
            case "VERTICAL":
                positions = verticalPositions;
                break;
            case "HORIZONTAL":
                positions = horizontalPositions;
                break;
            case "CARD":
                positions = cardPositions;
                break;
            default:
                positions = cardPositions;
                break;
        }
    }

    @Override
    public final void onItemChanged(EmeraldEyesFunFactItem item) {
        // Picks the first star, in order 1 to 4, whose hasContent is false; if all four are filled
        // the item is dropped with a warning.
        FunFactStarView selectedView = null;
        if (!mStarView1.hasContent) {
            selectedView = mStarView1;
        } else if (!mStarView2.hasContent) {
            selectedView = mStarView2;
        } else if (!mStarView3.hasContent) {
            selectedView = mStarView3;
        } else if (!mStarView4.hasContent) {
            selectedView = mStarView4;
        }

        if (selectedView == null) {
            LogCatLog.w(TAG, "addFunFactItem, selectedView is null");
            return;
        }

        // The rank passed is the reverse of the slot: star 1 gets 4, star 2 gets 3, star 3 gets 2,
        // star 4 gets 1.
        selectedView.setContent(item, selectedView == mStarView4 ? 1
                : selectedView == mStarView3 ? 2
                : selectedView == mStarView2 ? 3 : 4);
        attachDragClickListener(selectedView, item, false, isKnowledge);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        LogCatLog.d(TAG, "onLayout, changed=" + changed + ", l=" + l + ", t=" + t + ", r=" + r + ", b=" + b);
        // traverseCollisions runs only on layout passes where the bounds did not change.
        if (!changed) {
            traverseCollisions();
        }
    }

    @Override
    public final void onShow() {
        boolean AB_funFact_collisionDetection = AlipayUtils.isFunFactCollisionDetectionEnabled();
        LogCatLog.d(TAG, "onAttachedToParent, collisionDetection=" + AB_funFact_collisionDetection);
        Rect rect1 = new Rect();
        Rect rect2 = new Rect();
        Rect rect3 = new Rect();
        Rect rect4 = new Rect();

        // generate and add children
        RelativeLayout.LayoutParams layoutParams = generateFunFactViewLayoutParams(mStarView1, 0);
        if (layoutParams != null) {
            rect1.top = layoutParams.topMargin;
            rect1.left = layoutParams.leftMargin;
            rect1.bottom = (int) (rect1.top + mStarView1.getContentHeight());
            rect1.right = (int) (rect1.left + mStarView1.getMeasuredWidthLimit());
            LogCatLog.d(TAG, "onAttachedToParent, rect1=" + rect1);
            addView(mStarView1, layoutParams);
        } else {
            LogCatLog.w(TAG, "generateFunFactViewLayoutParams, mStarView1 params is null");
        }

        layoutParams = generateFunFactViewLayoutParams(mStarView2, 1);
        if (layoutParams != null) {
            rect2.top = layoutParams.topMargin;
            rect2.left = layoutParams.leftMargin;
            rect2.bottom = (int) (rect2.top + mStarView2.getContentHeight());
            rect2.right = (int) (rect2.left + mStarView2.getMeasuredWidthLimit());
            LogCatLog.d(TAG, "onAttachedToParent, rect2=" + rect2);
            addView(mStarView2, layoutParams);
        } else {
            LogCatLog.w(TAG, "generateFunFactViewLayoutParams, mStarView2 params is null");
        }

        layoutParams = generateFunFactViewLayoutParams(mStarView3, 2);
        if (layoutParams != null) {
            rect3.top = layoutParams.topMargin;
            rect3.left = layoutParams.leftMargin;
            rect3.bottom = (int) (rect3.top + mStarView3.getContentHeight());
            rect3.right = (int) (rect3.left + mStarView3.getMeasuredWidthLimit());
            LogCatLog.d(TAG, "onAttachedToParent, rect3=" + rect3);
            // Star 3 is checked against star 1 only; when both overlap and the flag is on, star 3
            // is never added, so it stays out of the layout.
            if (Rect.intersects(rect3, rect1) && AB_funFact_collisionDetection) {
                LogCatLog.d(TAG, "onAttachedToParent, intersects 3 and 1");
            } else {
                addView(mStarView3, layoutParams);
            }
        } else {
            LogCatLog.w(TAG, "generateFunFactViewLayoutParams, mStarView3 params is null");
        }

        layoutParams = generateFunFactViewLayoutParams(mStarView4, 3);
        if (layoutParams != null) {
            rect4.top = layoutParams.topMargin;
            rect4.left = layoutParams.leftMargin;
            rect4.bottom = (int) (rect4.top + mStarView4.getContentHeight());
            rect4.right = (int) (rect4.left + mStarView4.getMeasuredWidthLimit());
            LogCatLog.d(TAG, "onAttachedToParent, rect4=" + rect4);
            // process collision
            if (Rect.intersects(rect4, rect2) && AB_funFact_collisionDetection) {
                LogCatLog.d(TAG, "onAttachedToParent, intersects 4 and 2");
            } else {
                addView(mStarView4, layoutParams);
            }
        } else {
            LogCatLog.w(TAG, "generateFunFactViewLayoutParams, mStarView4 params is null");
        }
    }

    @Override
    public final void onHide() {
        LogCatLog.d(TAG, "onDetachedFromParent");
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }
    }

    @Override
    public final void onGestureEnd() {
        // Both gesture callbacks clear generateActive and remove drag-click listeners before
        // forwarding, so stars cannot be dragged mid-gesture.
        generateActive = false;
        LogCatLog.d(TAG, "onSwipeLeftToRight");
        detachDragClickListener(mStarView1);
        detachDragClickListener(mStarView2);
        detachDragClickListener(mStarView3);
        detachDragClickListener(mStarView4);
        mStarView1.onGestureEnd();
        mStarView2.onGestureEnd();
        mStarView3.onGestureEnd();
        mStarView4.onGestureEnd();
    }

    @Override
    public final void onGestureBegin() {
        generateActive = false;
        LogCatLog.d(TAG, "onSwipeRightToLeft");
        detachDragClickListener(mStarView1);
        detachDragClickListener(mStarView2);
        detachDragClickListener(mStarView3);
        detachDragClickListener(mStarView4);
        mStarView1.onGestureBegin();
        mStarView2.onGestureBegin();
        mStarView3.onGestureBegin();
        mStarView4.onGestureBegin();
    }

    @Override
    public final void onTouchEvent2(MotionEvent ev) {
        LogCatLog.d(TAG, "onSwipeConflict, action=" + ev.getAction());
        // Any conflicting touch cancels an in-progress drag on every star.
        cancelDrag(mStarView1);
        cancelDrag(mStarView2);
        cancelDrag(mStarView3);
        cancelDrag(mStarView4);
    }

    @Override
    public final void refreshEditor() {
        LogCatLog.d(TAG, "onResetEditState");
        // bringToFront in order 1 to 4 leaves star 4 topmost.
        mStarView1.bringToFront();
        mStarView2.bringToFront();
        mStarView3.bringToFront();
        mStarView4.bringToFront();
        resetEditState(isKnowledge, mStarView1, mStarView2, mStarView3, mStarView4);
    }

    @Override
    public final void onIntentUpdated(IntentPB intent, Map exParams) {
        // Only CODE_JUMP intents with a non-empty icon and target URL replace the QR code; any
        // other intent keeps the existing one.
        if (intent != null && "CODE_JUMP".equalsIgnoreCase(intent.intentType)) {
            final String imgUrl = intent.icon;
            final String targetUrl = intent.intentUrl;
            if (!TextUtils.isEmpty(imgUrl) && !TextUtils.isEmpty(targetUrl)) {
                if (qrCodeImageView != null) {
                    // The previous view's pulse is stopped before removal so its animation does
                    // not keep running detached.
                    qrCodeImageView.stopPulse();
                    removeView(qrCodeImageView);
                }

                // The new view is not added here; onGenerateStateChanged adds it when batchId is 0
                // and anchorRect is set.
                qrCodeImageView = new QrCodeImageView(getContext());
                ImageUtils.loadImage(imgUrl, null, qrCodeImageView, null);
                qrCodeImageView.targetUrl = targetUrl;

                // Binds Torch exposure logging to the new view, with exParams attached as extra
                // parameters.
                Torch.forView(qrCodeImageView)
                        .setBizCode("explore")
                        .setSpm("a4435.b101915.c372488.d554715")
                        .addExtParam(exParams)
                        .setLogEventListener(new ClientTimestampEventListener(1))
                        .addManualSpm(true)
                        .bind();
            }
        }
    }

    @Override
    public final void onGenerateStateChanged(FilterBatch batch, String state) {
        super.onGenerateStateChanged(batch, state);
        int batchId = batch.batchId;
        LogCatLog.i(TAG, "onGenerateStateChanged, state=" + state + ", batchId=" + batchId);
        switch (state) {
            case "initial":
            // An animator that is already started is left running, so repeated loading states do
            // not restart the pulse.
            case "loading":
                LogCatLog.d(TAG, "startLoading");
                if (loadingAnimator != null) {
                    if (loadingAnimator.isStarted()) {
                        break;
                    }
                    loadingAnimator.cancel();
                }
                // prepare animator
                float start = startsFromLow ? 0.2f : 1.0f;
                float end = startsFromLow ? 1.0f : 0.2f;
                startsFromLow = false;
                loadingAnimator = ValueAnimator.ofFloat(start, end);
                loadingAnimator.setDuration(1000);
                loadingAnimator.setInterpolator(new DecelerateInterpolator());
                // Per-frame values go to AnimationUpdateDispatcher with this container; lifecycle
                // events go to AnimatorActionListener.
                loadingAnimator.addUpdateListener(new AnimationUpdateDispatcher(7, this));
                loadingAnimator.addListener(new AnimatorActionListener(17, this));
                loadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
                loadingAnimator.setRepeatMode(ValueAnimator.REVERSE);
                loadingAnimator.start();
                break;
            case "success":
            case "failure":
                LogCatLog.d(TAG, "stopLoading");
                // clear animation
                if (loadingAnimator != null) {
                    loadingAnimator.cancel();
                }
                // restore view status
                mStarView1.setSkeletonAlpha(1);
                mStarView2.setSkeletonAlpha(1);
                mStarView3.setSkeletonAlpha(1);
                mStarView4.setSkeletonAlpha(1);
                mStarView1.setVisibility(isViewVisible(mStarView1)
                        && mStarView1.hasContent ? View.VISIBLE : View.INVISIBLE);
                mStarView2.setVisibility(isViewVisible(mStarView2)
                        && mStarView2.hasContent ? View.VISIBLE : View.INVISIBLE);
                mStarView3.setVisibility(isViewVisible(mStarView3)
                        && mStarView3.hasContent ? View.VISIBLE : View.INVISIBLE);
                mStarView4.setVisibility(isViewVisible(mStarView4)
                        && mStarView4.hasContent ? View.VISIBLE : View.INVISIBLE);
                break;
            default:
                break;
        }
        LogCatLog.d(TAG, "updateQrCodeImageView");
        if (qrCodeImageView == null || anchorRect == null) {
            return;
        }
        // Any batch other than 0 hides the QR code and stops its pulse.
        if (batchId != 0) {
            qrCodeImageView.stopPulse();
            qrCodeImageView.setVisibility(View.INVISIBLE);
            return;
        }
        if (qrCodeImageView.getParent() == null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    getResources().getDimensionPixelSize(698614141),
                    getResources().getDimensionPixelSize(698614141));
            // Centres a square view on anchorRect in this container's coordinates. Example: anchor
            // centre (500, 800), parentBounds top 100, left 0, size 120 gives topMargin 800 - 100
            // - 60 = 640 and leftMargin 500 - 0 - 60 = 440.
            params.topMargin = anchorRect.centerY() - parentBounds.top - params.height / 2;
            params.leftMargin = anchorRect.centerX() - parentBounds.left - params.width / 2;
            addView(qrCodeImageView, params);
        }
        if (qrCodeImageView.getVisibility() != View.VISIBLE) {
            qrCodeImageView.setVisibility(View.VISIBLE);
        }
        qrCodeImageView.startPulse();
    }

    @Override
    public final List getItems() {
        // Always four entries in star order 1 to 4, including stars that were never filled.
        List result = new ArrayList();
        result.add(mStarView1.getCurContent());
        result.add(mStarView2.getCurContent());
        result.add(mStarView3.getCurContent());
        result.add(mStarView4.getCurContent());
        return result;
    }

    /**
     * generate funfact star child's layout information
     *
     * @param starView funfact object
     * @param order    funfact is first/second/third...
     * @return LayoutParams or null if widgetBounds is empty
     */
    public final RelativeLayout.LayoutParams generateFunFactViewLayoutParams(FunFactStarView starView, int order) {
        // Returns null before the widget bounds are known; onShow then skips that star.
        if (widgetBounds.isEmpty()) {
            LogCatLog.w(TAG, "addFunFactView, widget bounds is empty");
            return null;
        }
        // order must be 0..3, or the lookup throws. mapDesignPoints scales the copied point in place.
        float[] newPoints = {positions[order][0], positions[order][1]};
        mapDesignPoints(newPoints);

        float width = starView.getMeasuredWidthLimit();
        float pivotX = starView.getLayoutPivotX();
        float pivotY = starView.getLayoutPivotY();

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Aligns the star's pivot with the mapped point. Example: if the point maps to (321,
        // 180.5), pivot is (50, 20), widgetBounds left 10 and top 40, and editorPadding is 8, then
        // leftMargin = 321 - 50 + 10 = 281. topMargin = (int) 200.5 + 8 = 208.
        params.leftMargin = (int) (newPoints[0] - pivotX + widgetBounds.left);
        params.topMargin = (int) (newPoints[1] - pivotY + widgetBounds.top) + editorPadding;
        return params;
    }
}
