/*
 * Lays out and animates fun-fact cards over a scanned image: four small cards at fixed design
 * positions, one large card near the bottom, an image mask and an optional QR code. onShow adds
 * the mask layers, places every card from widgetBounds and fades the small cards in.
 * onBatchItemChanged sends each incoming item to the large card when both the batch and the item
 * are COMMON_LARGE, and to the first empty small card. onGenerateStateChanged runs a repeating
 * loading animator, hides cards on a first-batch failure and places the QR code. onEvent handles
 * bus events that the constructor registers and onDetachedFromWindow unregisters.
 */
package com.alipay.android.phone.lens.emerald.widgets.funfact;

import android.animation.LayoutTransition;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alipay.android.phone.lens.emerald.event.EmeraldBus;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.utils.LiveHalfDuplexMode;
import com.alipay.android.phone.lens.emerald.widgets.QrCodeImageView;
import com.alipay.android.phone.lens.emerald.widgets.filter2.FilterBatch;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesLivePhotoSuccessRate;
import com.alipay.android.phone.lens.obfuscated.TypewriterCallbackAdapter;
import com.alipay.android.phone.lens.obfuscated.TypewriterAnimationCallback;
import com.alipay.android.phone.lens.obfuscated.VisibilityHelperHolder;
import com.alipay.android.phone.lens.obfuscated.AnimationUpdateDispatcher;
import com.alipay.android.phone.lens.obfuscated.AnimatorActionListener;
import com.alipay.android.phone.lens.obfuscated.ClientTimestampEventListener;
import com.alipay.android.phone.lens.ui.imagesearch.ImageSearchInfo;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.lens.utils.ImageUtils;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.beehive.eventbus.IEventSubscriber;
import com.alipay.mobile.beehive.eventbus.ThreadMode;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.CardInfoPB;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.IntentPB;
import com.evdetra.account.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class FunFactStarNewContainerV2 extends BaseFunFactContainer implements IEventSubscriber {
    /**
     * Design-space anchor points, each used after mapDesignPoints. Only index 3 is read, in
     * onShow.
     */
    public static final int[][] largeCardPositions;
    /**
     * Extra lift, in pixels, that moves both the large card and the right-bottom card up from the
     * widget's bottom edge. It is computed once, when the class loads.
     */
    public static final int largeCardOffsetPx;
    /**
     * Design-space anchor points for the small cards, indexed by the slot numbers that
     * buildSmallCardParams receives.
     */
    public static final int[][] smallCardPositions;
    /**
     * Equal to the 18dp gap that onShow uses below the large card, so the right-bottom card's
     * position can be derived from the large card's position.
     */
    public int bottomMarginPx;
    /**
     * Vertical gap kept between the right-bottom card's bottom edge and the large card's top edge.
     */
    public int bottomPaddingPx;
    public FunFactStarNewView leftBottomView;
    public FunFactStarNewView leftTopView;
    /**
     * Passed to every attachDragClickListener call and to resetEditState.
     */
    public boolean knowledgeMode;
    /**
     * Created again for each loading or initial state unless one is already running. It is
     * cancelled on success, on failure and in onHide.
     */
    public ValueAnimator loadingAnimator;
    public MaskView maskView;
    public ImageView maskImageView;
    public NewKnowledgeAnimTimes animationTimes;
    public QrCodeImageView qrCodeView;
    /**
     * Screen rectangle the QR code is centred on. The QR code is shown only when both this and
     * qrCodeView are non-null.
     */
    public Rect qrAnchorRect;
    public FunFactStarNewLargeView largeView;
    public FunFactStarNewView rightBottomView;
    public FunFactStarNewView rightTopView;
    /**
     * Read again on every onShow. When false, attachLeftBottomCard skips its overlap check.
     */
    public boolean collisionDetection;

    /**
     * Builds the card's rectangle from its margins, its card height and its width limit, not from
     * its measured layout. For example, margins (40, 100), height 60 and width limit 200 give the
     * rect (40, 100, 240, 160).
     */
    public static Rect calcViewRect(FunFactStarNewView starView, RelativeLayout.LayoutParams params) {
        Rect rect = new Rect();
        rect.top = params.topMargin;
        rect.bottom = (int) (rect.top + starView.getCardHeight());
        rect.left = params.leftMargin;
        rect.right = (int) (rect.left + starView.getMeasuredWidthLimit());
        return rect;
    }

    public FunFactStarNewContainerV2(boolean knowledgeMode, Context context) {
        super(context);
        LogCatLog.d("FunFactStarNewContainerV2", "init, isKnowledge=" + knowledgeMode);
        this.knowledgeMode = knowledgeMode;
        // LayoutTransition animates child views as they are added or removed. Turning off clipping
        // lets cards and their animations draw outside this container and its padding.
        setLayoutTransition(new LayoutTransition());
        setClipChildren(false);
        setClipToPadding(false);
        this.bottomMarginPx = DensityUtil.dip2px(getContext(), 18.0f);
        this.bottomPaddingPx = DensityUtil.dip2px(getContext(), 24.0f);
        this.maskView = new MaskView(context);
        this.maskImageView = new ImageView(context);
        // The right-top card gets its own background. The last argument differs for each card and
        // is not the same number as the content index later passed to setContent.
        this.rightTopView = new FunFactStarNewView(context, R.drawable.emerald_fun_fact_star_new_right_top_bg, 2);
        this.leftTopView = new FunFactStarNewView(context, R.drawable.emerald_fun_fact_star_new_bg, 1);
        this.rightBottomView = new FunFactStarNewView(context, R.drawable.emerald_fun_fact_star_new_bg, 3);
        this.leftBottomView = new FunFactStarNewView(context, R.drawable.emerald_fun_fact_star_new_bg, 4);
        this.largeView = new FunFactStarNewLargeView(context);
        this.largeView.setId(View.generateViewId());
        // INVISIBLE keeps the large card's layout slot. The transcript-off branch acts only in
        // this state.
        this.largeView.setVisibility(View.INVISIBLE);
        this.largeView.setCallback(new StarNewV2CardCallback(this));
        // All five cards share this one timing object, which also sets the fade-in and loading
        // durations used below.
        this.animationTimes = AlipayUtils.getNewKnowledgeAnimTimes();
        this.rightTopView.setAnimationTimes(this.animationTimes);
        this.leftTopView.setAnimationTimes(this.animationTimes);
        this.rightBottomView.setAnimationTimes(this.animationTimes);
        this.leftBottomView.setAnimationTimes(this.animationTimes);
        this.largeView.setAnimationTimes(this.animationTimes);
        // Callbacks run on the UI thread. This event list must match the one unregistered in
        // onDetachedFromWindow.
        EmeraldBus.instance.register(this, ThreadMode.UI, new String[]{"EVENT_ON_TRANSCRIPT_ON", "EVENT_ON_TRANSCRIPT_OFF", "EVENT_SENLIN_ENERGY_HAS_RECORDED"});
    }

    @Override
    public final void onGestureBegin() {
        // Clears the inherited generateActive flag and removes drag and click listeners from all
        // five cards before forwarding the gesture. The left-bottom card is made visible again
        // even if a large card had hidden it.
        this.generateActive = false;
        LogCatLog.d("FunFactStarNewContainerV2", "onSwipeRightToLeft");
        detachDragClickListener(this.rightTopView);
        detachDragClickListener(this.leftTopView);
        detachDragClickListener(this.rightBottomView);
        detachDragClickListener(this.leftBottomView);
        detachDragClickListener(this.largeView);
        this.leftBottomView.setVisibility(View.VISIBLE);
        this.rightTopView.onGestureBegin();
        this.leftTopView.onGestureBegin();
        this.rightBottomView.onGestureBegin();
        this.leftBottomView.onGestureBegin();
        this.largeView.onGestureBegin();
    }

    public final void attachLeftBottomCard() {
        LogCatLog.d("FunFactStarNewContainerV2", "attachLBSmallCardView");
        FunFactStarNewView starView = this.leftBottomView;
        // Slot 3 of smallCardPositions is the left-bottom anchor.
        RelativeLayout.LayoutParams layoutParams = buildSmallCardParams(starView, 3);
        if (layoutParams == null) {
            LogCatLog.w("FunFactStarNewContainerV2", "attachLBSmallCardView, params is null");
            return;
        }
        FunFactStarNewView starViewLT = this.leftTopView;
        // The card is placed, and raised by 20dp, when the left-top card has no params yet, when
        // the two rects do not overlap, or when collision detection is off. The overlap test uses
        // the position before the 20dp lift. If the cards overlap with detection on, the card is
        // neither added nor moved.
        if (starViewLT.getLayoutParams() == null || !Rect.intersects(calcViewRect(starView, layoutParams), calcViewRect(starViewLT, (RelativeLayout.LayoutParams) starViewLT.getLayoutParams())) || !this.collisionDetection) {
            layoutParams.topMargin -= DisplayUtils.dpToPx(20.0f);
            // A card that already has a parent is only moved. Adding it a second time would throw,
            // because a view can have only one parent.
            if (starView.getParent() != null) {
                starView.setLayoutParams(layoutParams);
                return;
            } else {
                addView(starView, layoutParams);
                return;
            }
        }
        LogCatLog.w("FunFactStarNewContainerV2", "attachLBSmallCardView, intersects LB and LT");
    }

    public final void attachLeftTopCard() {
        LogCatLog.d("FunFactStarNewContainerV2", "attachLTSmallCardView");
        FunFactStarNewView starView = this.leftTopView;
        RelativeLayout.LayoutParams layoutParams = buildSmallCardParams(starView, 1);
        if (layoutParams == null) {
            LogCatLog.w("FunFactStarNewContainerV2", "attachLTSmallCardView, params is null");
        } else if (starView.getParent() != null) {
            starView.setLayoutParams(layoutParams);
        } else {
            addView(starView, layoutParams);
        }
    }

    public final void attachRightBottomCard(EmeraldEyesFunFactItem funFactItem) {
        LogCatLog.d("FunFactStarNewContainerV2", "attachRBSmallCardView");
        FunFactStarNewView starView = this.rightBottomView;
        // The computed topMargin is replaced below. Only the horizontal position and the width
        // come from the slot-2 anchor.
        RelativeLayout.LayoutParams layoutParams = buildSmallCardParams(starView, 2);
        if (layoutParams == null) {
            LogCatLog.w("FunFactStarNewContainerV2", "attachRBSmallCardView, params is null");
            return;
        }
        // Uses the same height that onShow gives the large card: button height plus half the image
        // spacing.
        int largeCardHeight = getResources().getDimensionPixelSize(R.dimen.emerald_fun_fact_star_new_large_v2_button_height) + getResources().getDimensionPixelSize(R.dimen.emerald_fun_fact_star_new_large_v2_iv_spacing) / 2;
        // Puts the card just above the large card. Because bottomMarginPx equals onShow's 18dp
        // gap, the card's bottom edge lands bottomPaddingPx above the large card's top. For
        // example, bottom 2000, large height 150, margin 54, padding 72, card height 200 and
        // offset 240 give topMargin 1284.
        layoutParams.topMargin = (int) (this.widgetBounds.bottom - largeCardHeight - this.bottomMarginPx - this.bottomPaddingPx - starView.getCardHeight() - largeCardOffsetPx);
        if (starView.getParent() != null) {
            starView.setLayoutParams(layoutParams);
        } else {
            addView(starView, layoutParams);
        }
    }

    public final void attachRightTopCard() {
        LogCatLog.d("FunFactStarNewContainerV2", "attachRTSmallCardView");
        FunFactStarNewView starView = this.rightTopView;
        RelativeLayout.LayoutParams layoutParams = buildSmallCardParams(starView, 0);
        if (layoutParams == null) {
            LogCatLog.w("FunFactStarNewContainerV2", "attachRTSmallCardView, params is null");
            return;
        }
        // Checks overlap against the right-bottom card's current params. In onShow this card is
        // attached before the right-bottom card, so on a first show there may be no params and the
        // computed spot is kept.
        FunFactStarNewView view = this.rightBottomView;
        if (view.getLayoutParams() != null) {
            Rect rectRT = calcViewRect(starView, layoutParams);
            Rect rectRB = calcViewRect(view, (RelativeLayout.LayoutParams) view.getLayoutParams());
            LogCatLog.d("FunFactStarNewContainerV2", "attachRTSmallCardView, rectRT=" + rectRT + ", rectRB=" + rectRB);
            if (Rect.intersects(rectRB, rectRT)) {
                LogCatLog.w("FunFactStarNewContainerV2", "attachRTSmallCardView, intersects RB and RT");
                // On overlap the left margin is dropped and rule 14
                // (RelativeLayout.CENTER_HORIZONTAL) centres the card across the container
                // instead.
                layoutParams.leftMargin = 0;
                layoutParams.addRule(14);
            }
        } else {
            LogCatLog.w("FunFactStarNewContainerV2", "attachRTSmallCardView, mStarViewRB.getLayoutParams is null");
        }
        if (starView.getParent() != null) {
            starView.setLayoutParams(layoutParams);
        } else {
            addView(starView, layoutParams);
        }
    }

    /**
     * Returns null until widgetBounds is non-empty, so every attach method quietly does nothing
     * before bounds are known.
     */
    public final RelativeLayout.LayoutParams buildSmallCardParams(FunFactStarNewView starView, int i) {
        Rect bounds = this.widgetBounds;
        if (bounds.isEmpty()) {
            LogCatLog.w("FunFactStarNewContainerV2", "buildSmallCardLayoutParams, widget bounds is empty");
            return null;
        }
        int[] position = smallCardPositions[i];
        float[] point = new float[]{(float) position[0], (float) position[1]};
        mapDesignPoints(point);
        float starWidth = starView.getMeasuredWidthLimit();
        float pivotX = starView.getLayoutPivotX();
        float pivotY = starView.getLayoutPivotY();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) starWidth, -2);
        // Subtracts the card's layout pivot so that its pivot, not its corner, sits on the mapped
        // point, then offsets by the bounds origin. For example, point (300, 200), pivot (40, 20)
        // and bounds origin (10, 50) give margins (270, 230).
        layoutParams.leftMargin = (int) ((point[0] - pivotX) + ((float) bounds.left));
        layoutParams.topMargin = (int) ((point[1] - pivotY) + ((float) bounds.top));
        return layoutParams;
    }

    /**
     * Applies to the four small cards only. The large card keeps its own alpha.
     */
    public final void updateAlpha(float alpha, boolean isShowMaskView) {
        LogCatLog.d("FunFactStarNewContainerV2", "updateAlpha, alpha=" + alpha + ",isShowMaskView=" + isShowMaskView);
        this.rightTopView.applyAlpha(alpha, isShowMaskView);
        this.leftTopView.applyAlpha(alpha, isShowMaskView);
        this.rightBottomView.applyAlpha(alpha, isShowMaskView);
        this.leftBottomView.applyAlpha(alpha, isShowMaskView);
    }

    @Override
    public final List getItems() {
        List list = new ArrayList();
        list.add(this.rightTopView.getCurContent());
        list.add(this.leftTopView.getCurContent());
        list.add(this.rightBottomView.getCurContent());
        list.add(this.leftBottomView.getCurContent());
        return list;
    }

    @Override
    public final void onShow() {
        ImageSearchInfo searchInfo;
        Bitmap bitmap;
        RelativeLayout.LayoutParams largeCardLayoutParams;
        this.collisionDetection = AlipayUtils.isFunFactCollisionDetectionEnabled();
        searchInfo = this.searchInfo;
        // With no search bitmap, the mask image and mask view are not added at all.
        bitmap = searchInfo == null ? null : searchInfo.bitmap;
        if (bitmap == null) {
            LogCatLog.d("FunFactStarNewContainerV2", "attachMaskImageView bitmap is null");
        } else {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-1, -1);
            // Album entries keep the image's aspect ratio, while other entries stretch the image
            // to fill the container.
            this.maskImageView.setScaleType(TextUtils.equals(this.searchInfo.entryInfo, "ALBUM") ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.FIT_XY);
            // The mask image is added before the mask view, so the mask draws over the bitmap. The
            // cards added afterwards draw over both.
            addView(this.maskImageView, layoutParams);
            this.maskImageView.setImageBitmap(bitmap);
            addView(this.maskView, layoutParams2);
            // The listener receives the bitmap's pixel size so it can work with the image once it
            // has been laid out.
            this.maskImageView.getViewTreeObserver().addOnGlobalLayoutListener(new StarNewV2LayoutListener(this, bitmapWidth, bitmapHeight));
        }
        LogCatLog.d("FunFactStarNewContainerV2", "attachStarViews, mCollisionDetection=" + this.collisionDetection);
        // The right-bottom card gets no item here; its item argument is not read when it is
        // placed.
        attachRightTopCard();
        attachLeftTopCard();
        attachRightBottomCard(null);
        attachLeftBottomCard();
        LogCatLog.d("FunFactStarNewContainerV2", "attachLargeCardView");
        Rect bounds = this.widgetBounds;
        if (bounds.isEmpty()) {
            LogCatLog.w("FunFactStarNewContainerV2", "buildLargeCardLayoutParams, widget bounds is empty");
            largeCardLayoutParams = null;
        } else {
            int[] largeCardPosition = largeCardPositions[3];
            float[] largeCardPoint = new float[]{(float) largeCardPosition[0], (float) largeCardPosition[1]};
            mapDesignPoints(largeCardPoint);
            int spacing = getResources().getDimensionPixelSize(R.dimen.emerald_fun_fact_star_new_large_v2_iv_spacing);
            int width = getResources().getDimensionPixelSize(R.dimen.emerald_fun_fact_star_new_large_v2_width);
            int height = getResources().getDimensionPixelSize(R.dimen.emerald_fun_fact_star_new_large_v2_button_height) + spacing / 2;
            largeCardLayoutParams = new RelativeLayout.LayoutParams(width, height);
            // Rules 10 and 14 are ALIGN_PARENT_TOP and CENTER_HORIZONTAL. The vertical position
            // therefore comes from topMargin alone: the bounds bottom, minus the card height, the
            // 18dp gap and largeCardOffsetPx.
            largeCardLayoutParams.addRule(10);
            largeCardLayoutParams.addRule(14);
            largeCardLayoutParams.topMargin = bounds.bottom - height - DensityUtil.dip2px(getContext(), 18.0f) - largeCardOffsetPx;
        }
        if (largeCardLayoutParams == null) {
            LogCatLog.w("FunFactStarNewContainerV2", "attachLargeCardView, params is null");
        } else if (this.largeView.getParent() != null) {
            this.largeView.setLayoutParams(largeCardLayoutParams);
        } else {
            addView(this.largeView, largeCardLayoutParams);
        }
        Animation leftFadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.new_knowledge_left_fade_in);
        Animation rightFadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.new_knowledge_right_fade_in);
        // Without timing values, the durations defined in the animation resources are kept.
        if (this.animationTimes != null) {
            leftFadeIn.setDuration(this.animationTimes.getFadeInDuration());
            rightFadeInAnimation.setDuration(this.animationTimes.getFadeInDuration());
        }
        // Each Animation instance is shared by two cards, so a left pair and a right pair start
        // and end together.
        this.leftTopView.startAnimation(leftFadeIn);
        this.leftBottomView.startAnimation(leftFadeIn);
        this.rightTopView.startAnimation(rightFadeInAnimation);
        this.rightBottomView.startAnimation(rightFadeInAnimation);
        if (getContext() != null) {
            // The soft keyboard is hidden using the left-bottom card's window token. This has an
            // effect only when that card is attached to a window.
            InputMethodManager manager = (InputMethodManager) getContext().getSystemService("input_method");
            if (manager != null) {
                manager.hideSoftInputFromWindow(this.leftBottomView.getWindowToken(), 0);
                LogCatLog.e("FunFactStarNewContainerV2", "--->隐藏键盘");
            }
        }
    }

    @Override
    public final void onHide() {
        LogCatLog.d("FunFactStarNewContainerV2", "onDetachedFromParent");
        // Stops the loading pulse and releases the small cards' animations when the container is
        // hidden.
        if (this.loadingAnimator != null) {
            this.loadingAnimator.cancel();
        }
        this.leftTopView.releaseAnimations();
        this.rightTopView.releaseAnimations();
        this.leftBottomView.releaseAnimations();
        this.rightBottomView.releaseAnimations();
    }

    @Override
    public final void onIntentUpdated(IntentPB intent, Map params) {
        // Only CODE_JUMP intents, compared without regard to case, that have both an icon URL and
        // a target URL replace the QR view. Any other intent leaves the current QR view in place.
        if (intent != null && "CODE_JUMP".equalsIgnoreCase(intent.intentType)) {
            String qrCodeUrl = intent.icon;
            String targetUrl = intent.intentUrl;
            if (!TextUtils.isEmpty(qrCodeUrl) && !TextUtils.isEmpty(targetUrl)) {
                if (this.qrCodeView != null) {
                    // The old QR view stops pulsing and is removed first, so there is never more
                    // than one QR view in the container.
                    this.qrCodeView.stopPulse();
                    removeView(this.qrCodeView);
                }
                // The new view is not added to the layout here. onGenerateStateChanged adds and
                // shows it for batch 0 once qrAnchorRect is known.
                this.qrCodeView = new QrCodeImageView(getContext());
                ImageUtils.loadImage(qrCodeUrl, null, this.qrCodeView, null);
                this.qrCodeView.targetUrl = targetUrl;
                Torch.forView(this.qrCodeView).setBizCode("explore").setSpm("a4435.b101915.c372488.d554715").addExtParam(params).setLogEventListener(new ClientTimestampEventListener(3)).addManualSpm(true).bind();
            }
        }
    }

    @Override
    public final void onEvent(String eventName, Object data) {
        LogCatLog.d("FunFactStarNewContainerV2", "onEvent, eventName=" + eventName);
        // When the transcript turns on, a large card with pending content that is visible plays
        // its exit animation. The half-duplex mode selects the left-sliding variant.
        if (TextUtils.equals("EVENT_ON_TRANSCRIPT_ON", eventName) && this.largeView.showPending && this.largeView.getVisibility() == View.VISIBLE) {
            TypewriterCallbackAdapter listener = new TypewriterCallbackAdapter(7, this);
            FunFactStarNewLargeView largeView = this.largeView;
            Animation animation = AnimationUtils.loadAnimation(largeView.getContext(), LiveHalfDuplexMode.INSTANCE.enabled ? R.anim.new_knowledge_large_card_left_out : R.anim.new_knowledge_large_card_out);
            animation.setDuration(500L);
            largeView.startAnimation(animation);
            animation.setAnimationListener(new LargeCardHiddenAnimationListener(largeView, listener));
        }
        // This mirrors the branch above. A pending large card that is hidden slides back in, and
        // the left-bottom card is hidden so it does not overlap the large card.
        if (TextUtils.equals("EVENT_ON_TRANSCRIPT_OFF", eventName) && this.largeView.showPending && this.largeView.getVisibility() == View.INVISIBLE) {
            this.leftBottomView.setVisibility(View.INVISIBLE);
            TypewriterAnimationCallback callback = new TypewriterAnimationCallback();
            FunFactStarNewLargeView largeView2 = this.largeView;
            Animation animation2 = AnimationUtils.loadAnimation(largeView2.getContext(), LiveHalfDuplexMode.INSTANCE.enabled ? R.anim.new_knowledge_large_card_left_in : R.anim.new_knowledge_large_card_in);
            animation2.setDuration(500L);
            largeView2.startAnimation(animation2);
            animation2.setAnimationListener(new LargeCardVisibleAnimationListener(largeView2, callback));
        }
        // Sub-icons are hidden on all five cards, including the large one.
        if (TextUtils.equals("EVENT_SENLIN_ENERGY_HAS_RECORDED", eventName)) {
            LogCatLog.d("FunFactStarNewContainerV2", "onEvent, EVENT_SENLIN_ENERGY_HAS_RECORDED");
            this.rightTopView.setSubIconVisible(false);
            this.leftTopView.setSubIconVisible(false);
            this.rightBottomView.setSubIconVisible(false);
            this.leftBottomView.setSubIconVisible(false);
            this.largeView.setSubIconVisible(false);
        }
    }

    @Override
    public final void onBatchItemChanged(FilterBatch batch, EmeraldEyesFunFactItem funFactItem) {
        boolean hasLargeCard;
        boolean isLargeCard;
        EmeraldEyesFunFactItem item = funFactItem;
        hasLargeCard = false;
        // hasLargeCard becomes true only if some intent in the batch has a COMMON_LARGE card type.
        // A null list counts as none.
        List<IntentPB> intentList = batch.entity.intents;
        EmeraldEyesLivePhotoSuccessRate successRate;
        if (intentList == null) {
            LogCatLog.w("FunFactStarNewContainerV2", "hasLargeCard, intentList is null");
        } else {
            for (IntentPB intent : intentList) {
                CardInfoPB intentCardInfo = intent.cardInfo;
                if (intentCardInfo != null && "COMMON_LARGE".equals(intentCardInfo.cardType)) {
                    hasLargeCard = true;
                    break;
                }
            }
        }
        CardInfoPB cardInfo = item.getCardInfo();
        // isLargeCard checks the item itself. The large card is used only when both the batch and
        // the item qualify.
        isLargeCard = cardInfo != null && "COMMON_LARGE".equals(cardInfo.cardType);
        successRate = this.searchInfo == null ? null : this.searchInfo.emeraldEyesResult;
        LogCatLog.d("FunFactStarNewContainerV2", "onGenerateFunFactItem, hasLarge=" + hasLargeCard + ", isLarge=" + isLargeCard + ", successRate=" + successRate);
        if (successRate != null) {
            // Initial content display is reported for every item, whether or not a large card is
            // shown.
            successRate.reportInitialContentDisplay();
        }
        String scanPic = batch.scanPic;
        boolean knowledgeMode = this.knowledgeMode;
        if (hasLargeCard && isLargeCard) {
            // A large card that already has pending content is not replaced. Later COMMON_LARGE
            // items only go on to the small-card step below.
            if (this.largeView.showPending) {
                LogCatLog.w("FunFactStarNewContainerV2", "onGenerateFunFactItem, mStarLargeView has content");
            } else {
                // The card-title time is recorded once, the first time a large card is shown, when
                // cardTitleTime is still 0 or below.
                if (!(successRate == null || successRate.cardTitleTime > 0)) {
                    LogCatLog.d("EmeraldEyesLivePhotoSuccessRate", "cardTitleDisplay");
                    successRate.cardTitleTime = AutoTrackerUtils.getServerTimeMillis();
                }
                // The panel's visibility chooses between two modes. If the panel is visible, the
                // large card shows with false and the left-bottom card stays visible. Otherwise
                // the large card shows with true and the left-bottom card is hidden and marked as
                // having a large card.
                if (VisibilityHelperHolder.visibilityHelper.isPanelVisible()) {
                    LogCatLog.i("FunFactStarNewContainerV2", "onGenerateFunFactItem, startTranslateAnimation isPanelViewVisible");
                    this.largeView.showCard(item, false);
                    this.leftBottomView.setHasLargeCard(false);
                    this.leftBottomView.setVisibility(View.VISIBLE);
                } else {
                    LogCatLog.i("FunFactStarNewContainerV2", "onGenerateFunFactItem, startLoadingAnimation not isPanelViewVisible");
                    this.largeView.showCard(item, true);
                    this.leftBottomView.setHasLargeCard(true);
                    this.leftBottomView.setVisibility(View.INVISIBLE);
                }
                FunFactStarNewLargeView largeCardView = this.largeView;
                attachDragClickListener(largeCardView, item, false, knowledgeMode);
            }
        }
        // Whether or not a large card was shown, the item is also bound to a small card below.
        FunFactStarNewView selectedView = null;
        // Cards are searched in the order LB, RB, LT, RT, which is not the order onShow attaches
        // them.
        FunFactStarNewView[] viewArray = {this.leftBottomView, this.rightBottomView, this.leftTopView, this.rightTopView};
        LogCatLog.w("FunFactStarNewContainerV2", "bindSelectedView, hasLarge=false");
        // the first card without content takes the new item
        for (int i = 0; i < 4; i++) {
            FunFactStarNewView funFactStarNewView = viewArray[i];
            if (!funFactStarNewView.hasContent) {
                selectedView = funFactStarNewView;
                break;
            }
        }
        FunFactStarNewView starView2 = selectedView;
        // When all four cards already have content, the item gets no small card.
        if (starView2 == null) {
            LogCatLog.w("FunFactStarNewContainerV2", "bindSelectedView, selectedView is null");
            return;
        }
        // The chosen card is placed again before it takes its content, using the same rules as in
        // onShow.
        if (starView2 == this.rightTopView) {
            attachRightTopCard();
        } else if (starView2 == this.leftTopView) {
            attachLeftTopCard();
        } else if (starView2 == this.rightBottomView) {
            attachRightBottomCard(item);
        } else if (starView2 == this.leftBottomView) {
            attachLeftBottomCard();
        }
        // Content index by card: RT is 1, LT is 2, RB is 3, LB is 4. For example, the first item
        // in an empty container goes to LB with index 4.
        starView2.setContent(item, starView2 == this.rightTopView ? 1 : starView2 == this.leftTopView ? 2 : starView2 == this.rightBottomView ? 3 : 4, scanPic);
        attachDragClickListener(starView2, item, false, knowledgeMode);
    }

    @Override
    public final void onGestureEnd() {
        // Like onGestureBegin, this clears generateActive and detaches all listeners before
        // forwarding the gesture. It does not change the left-bottom card's visibility.
        this.generateActive = false;
        LogCatLog.d("FunFactStarNewContainerV2", "onSwipeLeftToRight");
        detachDragClickListener(this.rightTopView);
        detachDragClickListener(this.leftTopView);
        detachDragClickListener(this.rightBottomView);
        detachDragClickListener(this.leftBottomView);
        detachDragClickListener(this.largeView);
        this.rightTopView.onGestureEnd();
        this.leftTopView.onGestureEnd();
        this.rightBottomView.onGestureEnd();
        this.leftBottomView.onGestureEnd();
        this.largeView.onGestureEnd();
    }

    @Override
    public final void onGenerateStateChanged(FilterBatch batch, String state) {
        super.onGenerateStateChanged(batch, state);
        String resultCode = batch.entityTag;
        EmeraldEyesLivePhotoSuccessRate successRate = this.searchInfo == null ? null : this.searchInfo.emeraldEyesResult;
        int batchId = batch.batchId;
        LogCatLog.i("FunFactStarNewContainerV2", "onGenerateStateChanged, state=" + state + ", batchId=" + batchId + ", resultCode=" + resultCode + ", successRate=" + successRate);
        switch (state) {
            case "success":
                // Success and failure both clear the left-bottom card's large-card flag and stop
                // the loading pulse.
                this.leftBottomView.setHasLargeCard(false);
                LogCatLog.d("FunFactStarNewContainerV2", "stopLoading");
                if (this.loadingAnimator != null) {
                    this.loadingAnimator.cancel();
                }
                if (successRate != null) {
                    successRate.reportFullContentRendered();
                }
                break;
            case "failure":
                this.leftBottomView.setHasLargeCard(false);
                LogCatLog.d("FunFactStarNewContainerV2", "stopLoading");
                if (this.loadingAnimator != null) {
                    this.loadingAnimator.cancel();
                }
                // Failure of batch 0 hides all five cards. Failures of later batches leave the
                // cards that are already shown in place.
                if (batchId == 0) {
                    this.rightTopView.setVisibility(View.INVISIBLE);
                    this.leftTopView.setVisibility(View.INVISIBLE);
                    this.rightBottomView.setVisibility(View.INVISIBLE);
                    this.leftBottomView.setVisibility(View.INVISIBLE);
                    this.largeView.setVisibility(View.INVISIBLE);
                }
                if (successRate != null) {
                    // An entityTag of -4 is reported as a timeout. Any other tag is reported as a
                    // server error.
                    successRate.reportContentDisplayFailed(TextUtils.equals(resultCode, String.valueOf(-4)) ? "timeout" : "serverError");
                }
                break;
            case "loading":
            case "initial":
                LogCatLog.d("FunFactStarNewContainerV2", "startLoadingAnimation");
                if (this.loadingAnimator != null) {
                    // a running loading animation is kept as it is
                    if (this.loadingAnimator.isStarted()) {
                        break;
                    }
                    // A stopped animator is cancelled and replaced, so its listeners are not left
                    // attached to an old instance.
                    this.loadingAnimator.cancel();
                }
                this.loadingAnimator = ValueAnimator.ofFloat(new float[]{1.0f, 0.2f});
                long duration = 1000;
                if (this.animationTimes != null) {
                    float loadingSeconds = this.animationTimes.loadingSeconds;
                    // Each half-cycle takes half of the loading time. loadingSeconds 3 gives 1500
                    // ms, while 0 or below gives 1000 ms, the same as when animationTimes is null.
                    duration = (long) ((loadingSeconds <= 0.0f ? 2000L : (long) (loadingSeconds * 1000.0f)) * 0.5f);
                }
                this.loadingAnimator.setDuration(duration);
                this.loadingAnimator.setInterpolator(new DecelerateInterpolator());
                this.loadingAnimator.addUpdateListener(new AnimationUpdateDispatcher(9, this));
                this.loadingAnimator.addListener(new AnimatorActionListener(19, this));
                // Repeats forever in REVERSE mode (mode 2), so the value swings 1.0 → 0.2 → 1.0
                // until cancel is called.
                this.loadingAnimator.setRepeatCount(-1);
                this.loadingAnimator.setRepeatMode(2);
                this.loadingAnimator.start();
                break;
            default:
                break;
        }
        // This QR step runs after every state change, whichever state arrived.
        LogCatLog.d("FunFactStarNewContainerV2", "updateQrCodeImageView");
        if (this.qrCodeView != null && this.qrAnchorRect != null) {
            // Any batch other than 0 hides the QR code and stops its pulse, and the method ends
            // here.
            if (batchId != 0) {
                this.qrCodeView.stopPulse();
                this.qrCodeView.setVisibility(View.INVISIBLE);
                return;
            }
            if (this.qrCodeView.getParent() == null) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.emerald_fun_fact_star_new_qr_code_size), getResources().getDimensionPixelSize(R.dimen.emerald_fun_fact_star_new_qr_code_size));
                // Centres the QR view on the anchor, using coordinates relative to parentBounds.
                // For example, anchor centre (500, 800), parent origin (0, 100) and size 120 give
                // topMargin 640 and leftMargin 440.
                layoutParams.topMargin = (this.qrAnchorRect.centerY() - this.parentBounds.top) - (layoutParams.height / 2);
                layoutParams.leftMargin = (this.qrAnchorRect.centerX() - this.parentBounds.left) - (layoutParams.width / 2);
                addView(this.qrCodeView, layoutParams);
            }
            if (this.qrCodeView.getVisibility() != View.VISIBLE) {
                this.qrCodeView.setVisibility(View.VISIBLE);
            }
            this.qrCodeView.startPulse();
        }
    }

    @Override
    public final void onTouchEvent2(MotionEvent event) {
        LogCatLog.d("FunFactStarNewContainerV2", "onSwipeConflict, action=" + event.getAction());
        cancelDrag(this.rightTopView);
        cancelDrag(this.leftTopView);
        cancelDrag(this.rightBottomView);
        cancelDrag(this.leftBottomView);
        cancelDrag(this.largeView);
    }

    @Override
    public final void refreshEditor() {
        LogCatLog.d("FunFactStarNewContainerV2", "onResetEditState");
        // Cards are raised one after another, so the last one raised (the large card) ends on top,
        // with the left-bottom card below it.
        View viewRT = this.rightTopView;
        viewRT.bringToFront();
        View viewLT = this.leftTopView;
        viewLT.bringToFront();
        View viewRB = this.rightBottomView;
        viewRB.bringToFront();
        View viewLB = this.leftBottomView;
        viewLB.bringToFront();
        View viewL = this.largeView;
        viewL.bringToFront();
        resetEditState(this.knowledgeMode, viewRT, viewLT, viewRB, viewLB, viewL);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        LogCatLog.d("FunFactStarNewContainerV2", "onLayout, changed=" + changed + ", l=" + l + ", t=" + t + ", r=" + r + ", b=" + b);
        // Collisions are traversed only on layout passes where this view's bounds did not change.
        if (!changed) {
            traverseCollisions();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters the same three events the constructor registered, so a detached container no
        // longer receives bus callbacks.
        EmeraldBus.instance.unregister(this, new String[]{"EVENT_ON_TRANSCRIPT_ON", "EVENT_ON_TRANSCRIPT_OFF", "EVENT_SENLIN_ENERGY_HAS_RECORDED"});
    }

    static {
        // Points are unscaled and go through mapDesignPoints before use. Index order is the slot order
        // RT, LT, RB, LB.
        int[][] iArr = new int[4][];
        iArr[0] = new int[]{631, 0};
        iArr[1] = new int[]{127, 139};
        iArr[2] = new int[]{617, 448};
        iArr[3] = new int[]{177, 489};
        smallCardPositions = iArr;
        iArr = new int[4][];
        iArr[0] = new int[]{631, 0};
        iArr[1] = new int[]{127, 139};
        iArr[2] = new int[]{614, 215};
        iArr[3] = new int[]{345, 646};
        largeCardPositions = iArr;
        // Converted from dp once, at class load, so the value does not follow later display
        // changes.
        largeCardOffsetPx = DisplayUtils.dpToPx(80.0f);
    }
}
