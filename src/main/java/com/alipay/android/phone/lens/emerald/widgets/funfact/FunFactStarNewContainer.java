/*
 * Lays out fun-fact cards over a captured picture: four small cards placed at corner anchor points
 * and one large card near the bottom edge, all above a full-size image and a mask. The constructor
 * builds every card and gives them one shared timing object. onShow adds the image and mask,
 * positions the cards and fades them in. onBatchItemChanged sends each incoming item either to the
 * large card or to the first empty small card and repositions that card. onGenerateStateChanged
 * runs a repeating loading fade and shows or hides a QR code view that onIntentUpdated builds.
 * Every placement step returns early while the inherited widgetBounds is empty, so cards only get
 * positions once those bounds are set.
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
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.widgets.QrCodeImageView;
import com.alipay.android.phone.lens.emerald.widgets.filter2.FilterBatch;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesLivePhotoSuccessRate;
import com.alipay.android.phone.lens.obfuscated.AnimationUpdateDispatcher;
import com.alipay.android.phone.lens.obfuscated.AnimatorActionListener;
import com.alipay.android.phone.lens.obfuscated.ClientTimestampEventListener;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.lens.utils.ImageUtils;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.CardInfoPB;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.IntentPB;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 卡片散开样式
 */
public final class FunFactStarNewContainer extends BaseFunFactContainer {
    private static final String TAG = "FunFactStarNewContainer";

    /**
     * The mask is added after the image in onShow, so it draws on top of the picture.
     */
    public MaskView maskView;
    public ImageView maskImageView;

    /**
     * Each small card gets a distinct index from 1 to 4 (left-top 1, right-top 2, right-bottom 3,
     * left-bottom 4). The position code that bindSelectedView passes to setContent uses a
     * different mapping.
     */
    public FunFactStarNewView cardRightTop;
    public FunFactStarNewView cardLeftTop;
    public FunFactStarNewView cardRightBottom;
    public FunFactStarNewView cardLeftBottom;
    public FunFactStarNewLargeView largeCard;

    /**
     * Shared by all five cards. It may be null, and onShow and startLoadingAnimation check for
     * that before reading durations.
     */
    public NewKnowledgeAnimTimes animTimes;

    /**
     * At most one loop runs at a time. It is cancelled on hide, on success and on failure.
     */
    public ValueAnimator loadingAnimator;

    /**
     * Created in onIntentUpdated but only added to the layout by updateQrCodeImageView, and only
     * when qrAnchorRect is also non-null.
     */
    public QrCodeImageView qrCodeView;
    public Rect qrAnchorRect;
    /**
     * These hold pixel values converted from 18 and 24 dip, not dip values, and are subtracted
     * directly from pixel margins.
     */
    public int smallMarginDip;
    public int largeMarginDip;
    /**
     * Re-read on every onShow. When set, it lets attachLBSmallCardView skip the bottom-left card
     * if it would overlap the top-left card.
     */
    public boolean collisionDetection;
    /**
     * Passed on to the drag and click listeners and to resetEditState.
     */
    public boolean isKnowledge;

    /**
     * 无大卡时各小卡片的锚点坐标，依次为 右上、左上、右下、左下
     * */
    public static final int[][] cardPositions = { {631, 0}, {127, 139}, {617, 448}, {177, 609}};

    /**
     * 有大卡时各小卡片的锚点坐标，依次为 右上、左上、右下、左下
     * */
    public static final int[][] cardPositionsWithLarge = { {631, 0}, {127, 139}, {614, 415}, {345, 646}};

    /**
     * Builds all child views up front but adds none of them, because placement needs the widget
     * bounds. The LayoutTransition animates child adds and removes. Turning clipping off lets
     * animated cards draw past the container edges.
     */
    public FunFactStarNewContainer(boolean isKnowledge, Context context) {
        super(context);
        LogCatLog.d(TAG, "init, isKnowledge=" + isKnowledge);
        this.isKnowledge = isKnowledge;

        LayoutTransition layoutTransition = new LayoutTransition();
        setLayoutTransition(layoutTransition);
        setClipChildren(false);
        setClipToPadding(false);

        smallMarginDip = DensityUtil.dip2px(getContext(), 18);
        largeMarginDip = DensityUtil.dip2px(getContext(), 24);

        maskView = new MaskView(context);
        maskImageView = new ImageView(context);

        cardRightTop = new FunFactStarNewView(context, 698679351, 2);
        cardLeftTop = new FunFactStarNewView(context, 698679351, 1);
        cardRightBottom = new FunFactStarNewView(context, 698679351, 3);
        cardLeftBottom = new FunFactStarNewView(context, 698679351, 4);

        largeCard = new FunFactStarNewLargeView(context);
        largeCard.setId(View.generateViewId());
        // Stays hidden until onBatchItemChanged calls showCard with a large item.
        largeCard.setVisibility(View.INVISIBLE);
        largeCard.setCallback(new StarNewCardCallback(this));

        animTimes = AlipayUtils.getNewKnowledgeAnimTimes();
        cardRightTop.setAnimationTimes(animTimes);
        cardLeftTop.setAnimationTimes(animTimes);
        cardRightBottom.setAnimationTimes(animTimes);
        cardLeftBottom.setAnimationTimes(animTimes);
        largeCard.setAnimationTimes(animTimes);
    }

    /**
     * Measures a card only from its margins: left and top come from the params, width from
     * getMeasuredWidthLimit and height from getCardHeight, each truncated to int. Example:
     * leftMargin 100, topMargin 50, width 300.6 and height 120.4 give Rect(100, 50, 400, 170).
     * Layout rules such as CENTER_HORIZONTAL are not reflected.
     */
    public static Rect getViewRect(FunFactStarNewView view, RelativeLayout.LayoutParams params) {
        Rect rect = new Rect();
        rect.top = params.topMargin;
        rect.bottom = (int) (rect.top + view.getCardHeight());
        rect.left = params.leftMargin;
        rect.right = (int) (rect.left + view.getMeasuredWidthLimit());
        return rect;
    }

    @Override
    public void onShow() {
        // The flag is refreshed here, so a setting change takes effect from the next show.
        collisionDetection = AlipayUtils.isFunFactCollisionDetectionEnabled();
        Bitmap bitmap = searchInfo == null ? null : searchInfo.bitmap;
        // When there is no searchInfo or no bitmap, the image and mask are skipped, but the cards
        // are still attached and faded in.
        if (bitmap == null) {
            LogCatLog.d(TAG, "attachMaskImageView bitmap is null");
        } else {
            int picWidth = bitmap.getWidth();
            int picHeight = bitmap.getHeight();
            RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            RelativeLayout.LayoutParams maskViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            boolean isAlbumScan = TextUtils.equals(searchInfo.entryInfo, "ALBUM");
            // Album pictures keep their aspect ratio with FIT_CENTER. Camera frames are stretched
            // with FIT_XY to fill the container.
            maskImageView.setScaleType(isAlbumScan ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.FIT_XY);
            addView(maskImageView, imageViewParams);
            maskImageView.setImageBitmap(bitmap);

            addView(maskView, maskViewParams);

            // The listener is given the bitmap's pixel size so it can work with the laid-out image
            // view.
            maskImageView.getViewTreeObserver().addOnGlobalLayoutListener(new StarNewLayoutListener(this, picWidth, picHeight));
        }
        LogCatLog.d(TAG, "attachStarViews, mCollisionDetection=" + collisionDetection);
        // Each card is first placed at its no-large-card anchor. The right-bottom card gets a null
        // item, so no large-card offset is computed. Order matters: on the first show the
        // right-top collision check finds no params on the right-bottom card and is skipped. The
        // left-bottom check can run, because the left-top card was attached just before it.
        attachRTSmallCardView(false);
        attachLTSmallCardView(false);
        attachRBSmallCardView(null, false);
        attachLBSmallCardView(false);
        attachLargeCardView();
        // The two left cards share one Animation instance and the two right cards share the other,
        // so each side fades in together. When timing data exists, its fade-in duration overrides
        // the resource duration.
        Animation alphaAnimGroup1 = AnimationUtils.loadAnimation(getContext(), 698417170);
        Animation alphaAnimGroup2 = AnimationUtils.loadAnimation(getContext(), 698417171);
        if (animTimes != null) {
            alphaAnimGroup1.setDuration(animTimes.getFadeInDuration());
            alphaAnimGroup2.setDuration(animTimes.getFadeInDuration());
        }
        cardLeftTop.startAnimation(alphaAnimGroup1);
        cardLeftBottom.startAnimation(alphaAnimGroup1);

        cardRightTop.startAnimation(alphaAnimGroup2);
        cardRightBottom.startAnimation(alphaAnimGroup2);
        hideSoftKeyboard();
    }

    /**
     * Only the loading loop and the four small cards' animations are released. The large card is
     * left untouched.
     */
    @Override
    public void onHide() {
        LogCatLog.d(TAG, "onDetachedFromParent");
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }
        cardLeftTop.releaseAnimations();
        cardRightTop.releaseAnimations();
        cardLeftBottom.releaseAnimations();
        cardRightBottom.releaseAnimations();
    }

    /**
     * filterBatch is dereferenced without a check, so it must not be null. Whatever the state, the
     * method ends by updating the QR code view for this batch.
     */
    @Override
    public void onGenerateStateChanged(FilterBatch filterBatch, String state) {
        super.onGenerateStateChanged(filterBatch, state);
        String resultCode = filterBatch.entityTag;
        EmeraldEyesLivePhotoSuccessRate successRate = searchInfo != null ? searchInfo.emeraldEyesResult : null;
        int batchId = filterBatch.batchId;
        LogCatLog.i(TAG, "onGenerateStateChanged, state=" + state + ", batchId=" + batchId + ", resultCode=" + resultCode + ", successRate=" + successRate);
        switch (state) {
            case "success":
                // Success and failure both clear the bottom-left card's large-card flag and stop
                // the loading loop.
                cardLeftBottom.setHasLargeCard(false);
                LogCatLog.d(TAG, "stopLoading");
                if (loadingAnimator != null) {
                    loadingAnimator.cancel();
                }
                if (successRate != null) {
                    successRate.reportFullContentRendered();
                }
                break;
            case "failure":
                cardLeftBottom.setHasLargeCard(false);
                LogCatLog.d(TAG, "stopLoading");
                if (loadingAnimator != null) {
                    loadingAnimator.cancel();
                }
                // Only a failure of batch 0 hides all five cards. Failures of later batches leave
                // the cards on screen.
                if (batchId == 0) {
                    cardRightTop.setVisibility(View.INVISIBLE);
                    cardLeftTop.setVisibility(View.INVISIBLE);
                    cardRightBottom.setVisibility(View.INVISIBLE);
                    cardLeftBottom.setVisibility(View.INVISIBLE);
                    largeCard.setVisibility(View.INVISIBLE);
                }

                if (successRate != null) {
                    // The entity tag is compared as text with "-4". A match is reported as
                    // "timeout", and any other value as "serverError".
                    String errorReason = TextUtils.equals(resultCode, String.valueOf(-4)) ? "timeout" : "serverError";
                    successRate.reportContentDisplayFailed(errorReason);
                }
                break;
            // Both states start the repeating fade. If the loop is already running,
            // startLoadingAnimation returns without restarting it.
            case "loading":
            case "initial":
                startLoadingAnimation();
                break;

            default:
                break;
        }

        updateQrCodeImageView(batchId);
    }

    /**
     * 加载中时卡片透明度循环变化
     */
    private void startLoadingAnimation() {
        LogCatLog.d(TAG, "startLoadingAnimation");
        // A loop that is already running is kept, so repeated loading or initial states do not
        // reset its phase. An existing animator that is not running is cancelled and replaced.
        if (loadingAnimator != null) {
            if (loadingAnimator.isStarted()) {
                return;
            }
            loadingAnimator.cancel();
        }
        loadingAnimator = ValueAnimator.ofFloat(1.0f, 0.2f);
        long duration;
        if (animTimes != null) {
            float loadingSeconds = animTimes.loadingSeconds;
            // Each leg of the loop is half the configured loading time. Example: loadingSeconds
            // 2.5 gives 2500 ms times 0.5, which is 1250 ms. A value of 0 or less falls back to
            // 2000 ms, which gives 1000 ms, the same as when there is no timing data.
            duration = (long) ((loadingSeconds <= 0.0f ? 2000L : (long) (loadingSeconds * 1000.0f)) * 0.5f);
        } else {
            duration = 1000L;
        }
        loadingAnimator.setDuration(duration);
        loadingAnimator.setInterpolator(new DecelerateInterpolator());
        loadingAnimator.addUpdateListener(new AnimationUpdateDispatcher(8, this));
        loadingAnimator.addListener(new AnimatorActionListener(18, this));
        // With infinite REVERSE repeats, the value swings 1.0 to 0.2 and back, so one full cycle
        // lasts the whole loading time.
        loadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
        loadingAnimator.setRepeatMode(ValueAnimator.REVERSE);
        loadingAnimator.start();
    }

    private void updateQrCodeImageView(int batchId) {
        LogCatLog.d(TAG, "updateQrCodeImageView");
        // Nothing happens unless both the view and its anchor exist.
        if (qrCodeView != null && qrAnchorRect != null) {
            // Only batch 0 shows the code. Any other batch stops the pulse and hides it, but
            // leaves it attached.
            if (batchId != 0) {
                qrCodeView.stopPulse();
                qrCodeView.setVisibility(View.INVISIBLE);
                return;
            }
            // The view is added only once, sized by a dimension resource. Its centre is placed on
            // the anchor's centre, translated from parent coordinates by parentBounds. Example:
            // anchor centre (540, 900), parentBounds left 0 and top 200, size 120 give topMargin
            // 900 − 200 − 60 = 640 and leftMargin 540 − 0 − 60 = 480.
            if (qrCodeView.getParent() == null) {
                int size = getResources().getDimensionPixelSize(698614141);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
                params.topMargin = qrAnchorRect.centerY() - parentBounds.top - (params.height/2);
                params.leftMargin = qrAnchorRect.centerX() - parentBounds.left - (params.width/2);
                addView(qrCodeView, params);
            }
            if (qrCodeView.getVisibility() != View.VISIBLE) {
                qrCodeView.setVisibility(View.VISIBLE);
            }
            qrCodeView.startPulse();
        }
    }

    @Override
    public void onBatchItemChanged(FilterBatch filterBatch, EmeraldEyesFunFactItem item) {

        // Checks whether any intent in the batch carries a COMMON_LARGE card. The result picks
        // which anchor table and which card order are used for this item.
        List<IntentPB> intentList = filterBatch.entity.intents;
        boolean hasLargeCard = false;
        if (intentList != null) {
            for (IntentPB intent : intentList) {
                if (intent.cardInfo != null && "COMMON_LARGE".equals(intent.cardInfo.cardType)) {
                    hasLargeCard = true;
                    break;
                }
            }
        } else {
            LogCatLog.w(TAG, "hasLargeCard, intentList is null");
        }

        CardInfoPB cardInfo = item.getCardInfo();
        boolean isLargeCard = cardInfo != null && "COMMON_LARGE".equals(cardInfo.cardType);

        EmeraldEyesLivePhotoSuccessRate successRate = searchInfo != null ? searchInfo.emeraldEyesResult : null;
        LogCatLog.d(TAG, "onGenerateFunFactItem, hasLarge=" + hasLargeCard + ", isLarge=" + isLargeCard + ", successRate=" + successRate);
        // Reported on every item, not once per batch.
        if (successRate != null) {
            successRate.reportInitialContentDisplay();
        }
        String scanPic = filterBatch.scanPic;

        // When the batch has a large card, large items go to the large card. Other items fill
        // right-bottom, then left-top, then right-top. The bottom-left card is kept out of the
        // order because it is hidden for the large card. Without a large card, the bottom-left
        // card is tried first.
        if (hasLargeCard) {
            if (isLargeCard) {
                // The large card takes only one item. Later large items are logged and dropped
                // while showPending is set.
                if (!largeCard.showPending) {
                    // The title time is recorded only while it is still zero or less, so only the
                    // first large card sets it.
                    if (successRate != null && successRate.cardTitleTime <= 0) {
                        LogCatLog.d("EmeraldEyesLivePhotoSuccessRate", "cardTitleDisplay");
                        successRate.cardTitleTime = AutoTrackerUtils.getServerTimeMillis();
                    }
                    largeCard.showCard(item, true);
                    cardLeftBottom.setHasLargeCard(true);
                    // Hidden so it does not sit under the large card. onGestureBegin makes it
                    // visible again.
                    cardLeftBottom.setVisibility(View.INVISIBLE);
                    attachDragClickListener(largeCard, item, false, isKnowledge);
                } else {
                    LogCatLog.w(TAG, "onGenerateFunFactItem, mStarLargeView has content");
                }
            } else {
                bindSelectedView(item, true, scanPic, cardRightBottom, cardLeftTop, cardRightTop);
            }
        } else {
            bindSelectedView(item, false, scanPic, cardLeftBottom, cardRightBottom, cardLeftTop, cardRightTop);
        }
    }

    /**
     * Picks the first card in the given order that has no content. If all of them have content,
     * the item is dropped without any error.
     */
    public void bindSelectedView(EmeraldEyesFunFactItem item, boolean hasLargeCard, String scanPic, FunFactStarNewView... views) {

        LogCatLog.w(TAG, "bindSelectedView, hasLarge=" + hasLargeCard);
        FunFactStarNewView selectedView = null;
        for (FunFactStarNewView entry : views) {
            if (!entry.hasContent) {
                selectedView = entry;
                break;
            }
        }

        if (selectedView == null) {
            LogCatLog.w(TAG, "bindSelectedView, selectedView is null");
            return;
        }

        // Re-places the chosen card using the anchor table that matches hasLargeCard before
        // filling it. This lets an earlier no-large placement from onShow move once a large card
        // exists.
        if (selectedView == cardRightTop) {
            attachRTSmallCardView(hasLargeCard);
        } else if (selectedView == cardLeftTop) {
            attachLTSmallCardView(hasLargeCard);
        } else if (selectedView == cardRightBottom) {
            attachRBSmallCardView(item, hasLargeCard);
        } else if (selectedView == cardLeftBottom) {
            attachLBSmallCardView(hasLargeCard);
        }

        // Position codes are right-top 1, left-top 2, right-bottom 3 and left-bottom 4. They
        // differ from the 0 to 3 type indices used for the anchor tables.
        int position = selectedView == cardRightTop ? 0x01 : selectedView == cardLeftTop ? 0x02 : selectedView == cardRightBottom ? 0x03 : 0x04;
        selectedView.setContent(item, position, scanPic);
        attachDragClickListener(selectedView, item, false, isKnowledge);
    }

    /**
     * 附着到右上角的卡片
     *
     */
    public void attachRTSmallCardView(boolean hasLargeCard) {

        LogCatLog.d(TAG, "attachRTSmallCardView");
        FunFactStarNewView targetView = cardRightTop;
        // Index 0 selects the right-top entry in both anchor tables.
        int type = 0x00;
        RelativeLayout.LayoutParams params = buildSmallCardLayoutParams(targetView, type, hasLargeCard);
        if (params == null) {
            LogCatLog.w(TAG, "attachRTSmallCardView, params is null");
            return;
        }

        FunFactStarNewView otherView = cardRightBottom;
        // The overlap test is only possible once the right-bottom card has params. Otherwise the
        // card keeps its anchor position.
        if (otherView.getLayoutParams() != null) {
            // 判断矩形是否相交
            Rect rectRT = getViewRect(targetView, params);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) otherView.getLayoutParams();
            Rect rectRB = getViewRect(otherView, lp);

            LogCatLog.d(TAG, "attachRTSmallCardView, rectRT=" + rectRT + ", rectRB=" + rectRB);

            // On overlap, the left margin is dropped and the card is centred horizontally instead
            // of being anchored at its design point.
            if (Rect.intersects(rectRB, rectRT)) {
                LogCatLog.w(TAG, "attachRTSmallCardView, intersects RB and RT");
                params.leftMargin = 0;
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            }
        } else {
            LogCatLog.w(TAG, "attachRTSmallCardView, mStarViewRB.getLayoutParams is null");
        }

        // Cards already added are moved by swapping their params, so each card is added only once.
        if (targetView.getParent() != null) {
            targetView.setLayoutParams(params);
        } else {
            addView(targetView, params);
        }
    }

    /**
     * 附着到右下角的卡片
     */
    public void attachRBSmallCardView(EmeraldEyesFunFactItem item, boolean hasLargeCard) {

        LogCatLog.d(TAG, "attachRBSmallCardView");
        FunFactStarNewView targetView = cardRightBottom;
        // Index 2 selects the right-bottom anchor. Only its left margin is kept, because the top
        // margin is recomputed below.
        int type = 0x02;
        RelativeLayout.LayoutParams params = buildSmallCardLayoutParams(targetView, type, hasLargeCard);
        if (params == null) {
            LogCatLog.w(TAG, "attachRBSmallCardView, params is null");
            return;
        }

        Rect rect = widgetBounds;
        // Uses the same resource sum as the large card's height param, so the small card sits
        // above the large card's footprint. Example: bounds bottom 2000, offsetY 300, margins 54
        // and 72, card height 200 give top 2000 − 300 − 54 − 72 − 200 = 1374.
        int offsetY = getResources().getDimensionPixelSize(698614052) + getResources().getDimensionPixelSize(698614007) / 2;
        params.topMargin = (int)(rect.bottom - offsetY - smallMarginDip - largeMarginDip - targetView.getCardHeight());

        if (hasLargeCard) {
            // The large-card adjustment only applies when the batch has a large card. The null
            // item from onShow yields zero.
            int offset = calcVerticalOffsetOfRBSmallCard(item, params);
            params.topMargin -= offset;
        }

        if (targetView.getParent() != null) {
            targetView.setLayoutParams(params);
        } else {
            addView(targetView, params);
        }
    }

    /**
     * 计算给右下角的小卡片 向上偏移的距离<p>
     * 此处有 3 种场景<p>
     * 1 如果 smallCard 和 largeCard 相交，则向上偏移 相交高度 + 24dip<p>
     * 2 如果 smallCard 和 largeCard 并未相交，仅仅是距离太近，则向上偏移一定距离，保持合适的距离（24dip）<p>
     * 3 如果 smallCard 和 largeCard 距离足够远，则不需要向上偏移
     *
     */
    private int calcVerticalOffsetOfRBSmallCard(EmeraldEyesFunFactItem item, RelativeLayout.LayoutParams smallCardLayoutParams) {

        if (item == null) {
            LogCatLog.w(TAG, "calcVerticalOffsetOfRBSmallCard, item is null");
            return 0;
        }

        // The large card must already have params, normally from attachLargeCardView in onShow.
        // Otherwise no offset is applied.
        RelativeLayout.LayoutParams largeCardLayoutParams = (RelativeLayout.LayoutParams)largeCard.getLayoutParams();
        if (largeCardLayoutParams == null) {
            LogCatLog.w(TAG, "calcVerticalOffsetOfRBSmallCard, largeCardParams is null");
            return 0;
        }

        int offset = 0;
        // 相互影响最小的距离
        int safeDistance = DensityUtil.dip2px(getContext(), 24);
        // Built from the large card's params, whose height is the reduced offsetY value from
        // buildLargeCardLayoutParams, not its measured height.
        Rect largeCardRect = new Rect(largeCardLayoutParams.leftMargin, largeCardLayoutParams.topMargin, largeCardLayoutParams.leftMargin + largeCardLayoutParams.width, largeCardLayoutParams.topMargin + largeCardLayoutParams.height);
        int smallCardWidth = smallCardLayoutParams.leftMargin;
        int smallCardHeight = smallCardLayoutParams.topMargin;
        // The height comes from getMeasuredHeight(item), so it reflects the incoming item rather
        // than the card's current content.
        Rect smallCardRect = new Rect(smallCardWidth, smallCardHeight, (int)(smallCardWidth + cardRightBottom.getMeasuredWidthLimit()), (int)(smallCardHeight + cardRightBottom.getMeasuredHeight(item)));
        LogCatLog.d(TAG, "calcVerticalOffsetOfRBSmallCard, largeCardRect=" + largeCardRect + ", smallCardRect=" + smallCardRect);
        // Rect.intersect overwrites smallCardRect with the overlap, so height() below is the
        // overlap height. Example: a small card from 1000 to 1200 and a large card top of 1150
        // overlap by 50, giving an offset of 50 plus 24 dip.
        if (smallCardRect.intersect(largeCardRect)) {
            LogCatLog.w(TAG, "calcVerticalOffsetOfRBSmallCard, intersect rect=" + smallCardRect);
            // 小卡向上偏移 相交高度 + 24dip
            offset = safeDistance + smallCardRect.height();
        } else if (safeDistance > Math.abs(largeCardRect.top - smallCardRect.bottom)) {
            LogCatLog.w(TAG, "calcVerticalOffsetOfRBSmallCard, largeCard and smallCard too closely");
            // 小卡向上偏移 24dip - 间距
            offset = safeDistance - Math.abs(largeCardRect.top - smallCardRect.bottom);
        }
        // Example of the near case: 24 dip is 72 px, the large top is 1250 and the small bottom is
        // 1200, so the gap is 50 and the offset is 72 − 50 = 22.
        LogCatLog.d(TAG, "calcVerticalOffsetOfRBSmallCard, offset=" + offset);
        return offset;
    }

    /**
     * 附着到左上角的卡片
     */
    public void attachLTSmallCardView(boolean hasLargeCard) {

        LogCatLog.d(TAG, "attachLTSmallCardView");
        FunFactStarNewView targetView = cardLeftTop;
        // Index 1 selects the left-top anchor. This card gets no collision adjustment.
        int type = 0x01;
        RelativeLayout.LayoutParams params = buildSmallCardLayoutParams(targetView, type, hasLargeCard);
        if (params == null) {
            LogCatLog.w(TAG, "attachLTSmallCardView, params is null");
            return;
        }

        if (targetView.getParent() != null) {
            targetView.setLayoutParams(params);
        } else {
            addView(targetView, params);
        }
    }

    /**
     * 附着到左下角的卡片
     */
    public void attachLBSmallCardView(boolean hasLargeCard) {

        LogCatLog.d(TAG, "attachLBSmallCardView");
        FunFactStarNewView targetView = cardLeftBottom;
        // Index 3 selects the left-bottom anchor.
        int type = 0x03;
        RelativeLayout.LayoutParams params = buildSmallCardLayoutParams(targetView, type, hasLargeCard);
        if (params == null) {
            LogCatLog.w(TAG, "attachLBSmallCardView, params is null");
            return;
        }

        FunFactStarNewView otherView = cardLeftTop;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) otherView.getLayoutParams();
        if (lp != null) {
            // 判断矩形是否相交
            Rect rectLB = getViewRect(targetView, params);
            Rect rectLT = getViewRect(otherView, lp);
            // When detection is on and the cards overlap, the method returns without adding or
            // moving the card. On a first attach it stays out of the layout; otherwise it keeps
            // its old params.
            if (Rect.intersects(rectLB, rectLT) && collisionDetection) {
                LogCatLog.w(TAG, "attachLBSmallCardView, intersects LB and LT");
                return;
            }
        }

        if (targetView.getParent() != null) {
            targetView.setLayoutParams(params);
        } else {
            addView(targetView, params);
        }
    }

    /**
     * 附着大卡片
     *
     */
    private void attachLargeCardView() {

        LogCatLog.d(TAG, "attachLargeCardView");
        RelativeLayout.LayoutParams params = buildLargeCardLayoutParams();
        if (params == null) {
            LogCatLog.w(TAG, "attachLargeCardView, params is null");
            return;
        }

        // Re-placed by swapping params if it is already a child, otherwise added once.
        if (largeCard.getParent() != null) {
            largeCard.setLayoutParams(params);
        } else {
            addView(largeCard, params);
        }
    }

    /**
     * 构建大卡片的 LayoutParams，水平居中，距离控件底部 18dip
     */
    private RelativeLayout.LayoutParams buildLargeCardLayoutParams() {

        // The large card is left unplaced until the widget bounds are known.
        Rect rect = widgetBounds;
        if (rect.isEmpty()) {
            LogCatLog.w(TAG, "buildLargeCardLayoutParams, widget bounds is empty");
            return null;
        }

        int[] point = cardPositionsWithLarge[0x03];

        float[] scaledPoint = {point[0], point[1]};
        mapDesignPoints(scaledPoint);

        int height = getResources().getDimensionPixelSize(698614007);
        int width = getResources().getDimensionPixelSize(698614054);
        int paddingBottom = getResources().getDimensionPixelSize(698614052);

        // The params height is half the card-height dimension plus the bottom padding. Example:
        // 400 / 2 + 40 = 240. With a bounds bottom of 2000 and 18 dip as 54 px, topMargin is 2000
        // − 240 − 54 = 1706, so the box ends at 1946.
        int offsetY = height / 2 + paddingBottom;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, offsetY);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.topMargin = rect.bottom - offsetY - DensityUtil.dip2px(getContext(), 18);

        return params;
    }

    /**
     * 构建小卡片的 LayoutParams
     */
    public RelativeLayout.LayoutParams buildSmallCardLayoutParams(FunFactStarNewView cardView, int type, boolean hasLargeCard) {

        Rect rect = widgetBounds;
        if (rect.isEmpty()) {
            LogCatLog.w(TAG, "buildSmallCardLayoutParams, widget bounds is empty");
            return null;
        }

        // type indexes the table rows in the order right-top 0, left-top 1, right-bottom 2,
        // left-bottom 3.
        int[][] positions = hasLargeCard ? cardPositionsWithLarge : cardPositions;
        int[] point = positions[type];

        float[] scaledPoint = {point[0], point[1]};
        // Rescales the design-space anchor in place before it is used as a pixel offset.
        mapDesignPoints(scaledPoint);

        float width = cardView.getMeasuredWidthLimit();
        float offsetX = cardView.getLayoutPivotX();
        float offsetY = cardView.getLayoutPivotY();

        // The top-left corner is the scaled anchor minus the card's pivot plus the bounds origin.
        // Example: scaled (700, 50), pivot (120, 30) and bounds at (20, 100) give leftMargin 600
        // and topMargin 120. The width is truncated and the height wraps content.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)width, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = (int) (scaledPoint[0] - offsetX + rect.left);
        params.topMargin = (int) (scaledPoint[1] - offsetY + rect.top);

        return params;
    }

    @Override
    public void onGestureBegin() {
        // Clears the inherited generateActive flag and removes drag and click handling from all
        // five cards before they animate for the gesture.
        generateActive = false;
        LogCatLog.d(TAG, "onSwipeRightToLeft");
        detachDragClickListener(cardRightTop);
        detachDragClickListener(cardLeftTop);
        detachDragClickListener(cardRightBottom);
        detachDragClickListener(cardLeftBottom);
        detachDragClickListener(largeCard);

        // Restores the bottom-left card that onBatchItemChanged hides when a large card is shown.
        cardLeftBottom.setVisibility(View.VISIBLE);
        cardRightTop.onGestureBegin();
        cardLeftTop.onGestureBegin();
        cardRightBottom.onGestureBegin();
        cardLeftBottom.onGestureBegin();
        largeCard.onGestureBegin();
    }

    @Override
    public void onGestureEnd() {

        // Same teardown as onGestureBegin, but the bottom-left card's visibility is not changed.
        generateActive = false;
        LogCatLog.d(TAG, "onSwipeLeftToRight");
        detachDragClickListener(cardRightTop);
        detachDragClickListener(cardLeftTop);
        detachDragClickListener(cardRightBottom);
        detachDragClickListener(cardLeftBottom);
        detachDragClickListener(largeCard);
        cardRightTop.onGestureEnd();
        cardLeftTop.onGestureEnd();
        cardRightBottom.onGestureEnd();
        cardLeftBottom.onGestureEnd();
        largeCard.onGestureEnd();
    }

    @Override
    public void refreshEditor() {
        LogCatLog.d(TAG, "onResetEditState");
        // Each bringToFront moves a card above the ones before it, so the large card ends up on
        // top.
        cardRightTop.bringToFront();
        cardLeftTop.bringToFront();
        cardRightBottom.bringToFront();
        cardLeftBottom.bringToFront();
        largeCard.bringToFront();
        resetEditState(isKnowledge, cardRightTop, cardLeftTop, cardRightBottom, cardLeftBottom, largeCard);
    }

    @Override
    public void onTouchEvent2(MotionEvent event) {
        LogCatLog.d(TAG, "onSwipeConflict, action=" + event.getAction());
        cancelDrag(cardRightTop);
        cancelDrag(cardLeftTop);
        cancelDrag(cardRightBottom);
        cancelDrag(cardLeftBottom);
        cancelDrag(largeCard);
    }

    @Override
    public List getItems() {
        ArrayList<Object> itemList = new ArrayList<>();
        itemList.add(cardRightTop.getCurContent());
        itemList.add(cardLeftTop.getCurContent());
        itemList.add(cardRightBottom.getCurContent());
        itemList.add(cardLeftBottom.getCurContent());
        return itemList;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        LogCatLog.d(TAG, "onLayout, changed=" + changed + ", l=" + l + ", t=" + t + ", r=" + r + ", b=" + b);
        // Collision handling runs only on passes where the bounds did not change. Passes that
        // resize or move the container skip it.
        if (changed) {
            return;
        }

        traverseCollisions();
    }

    /**
     * Applies only to the four small cards, not to the large card.
     */
    public void updateAlpha(float ratio, boolean isShowMaskView) {
        LogCatLog.d(TAG, "updateAlpha, alpha=" + ratio + ",isShowMaskView=" + isShowMaskView);
        cardRightTop.applyAlpha(ratio, isShowMaskView);
        cardLeftTop.applyAlpha(ratio, isShowMaskView);
        cardRightBottom.applyAlpha(ratio, isShowMaskView);
        cardLeftBottom.applyAlpha(ratio, isShowMaskView);
    }

    private void hideSoftKeyboard() {
        if (getContext() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                // The bottom-left card's window token is used, which exists only while that card
                // is attached to a window.
                inputMethodManager.hideSoftInputFromWindow(cardLeftBottom.getWindowToken(), 0);
                LogCatLog.e(TAG, "--->隐藏键盘");
            }
        }
    }

    @Override
    public void onIntentUpdated(IntentPB intent, Map extParams) {
        // Only CODE_JUMP intents, matched case-insensitively, that have both an icon and a URL
        // replace the QR view. Other intents leave the current one in place.
        if (intent == null || !"CODE_JUMP".equalsIgnoreCase(intent.intentType)) {
            return;
        }

        String serviceIcon = intent.icon;
        String serviceUrl = intent.intentUrl;
        if (TextUtils.isEmpty(serviceIcon) || TextUtils.isEmpty(serviceUrl)) {
            return;
        }

        // The old view is stopped and removed before the new one is built. The new view is not
        // added here; updateQrCodeImageView adds it on the next batch-0 state change, because it
        // checks for a missing parent.
        if (qrCodeView != null) {
            qrCodeView.stopPulse();
            removeView(qrCodeView);
        }
        qrCodeView = new QrCodeImageView(getContext());
        ImageUtils.loadImage(serviceIcon, null, qrCodeView, null);
        qrCodeView.targetUrl = serviceUrl;

        // Binds the view for logging under a fixed biz code and spm, with the caller's extra
        // params attached.
        Torch.forView(qrCodeView)
                .setBizCode("explore").setSpm("a4435.b101915.c372488.d554715").addExtParam(extParams)
                .setLogEventListener(new ClientTimestampEventListener(2))
                .addManualSpm(true)
                .bind();
    }
}
