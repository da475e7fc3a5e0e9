/*
 * Drives many unrelated animations from one AnimatorListenerAdapter. Each instance holds an
 * integer type code and a target object, and each callback switches on the type, casts the target
 * to the class that code expects, then changes that target's fields or child views. On start it
 * mostly reveals child views that pass the container's visibility check, or marks a view as busy;
 * on end it hides views, clears flags, restarts or chains animators and runs queued runnables; on
 * cancel it restores the state of two star containers and hides guide views. Codes without a case
 * in a callback fall through to the adapter's empty default.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alipay.android.phone.lens.emerald.EmeraldEyesShutterTabGuideContainer;
import com.alipay.android.phone.lens.emerald.EmeraldEyesUiController;
import com.alipay.android.phone.lens.emerald.aigc.ImageRevealView;
import com.alipay.android.phone.lens.emerald.utils.ColorUtils;
import com.alipay.android.phone.lens.emerald.widgets.FunFactBubbleLayout;
import com.alipay.android.phone.lens.emerald.widgets.ama.EmeraldEyesAmaInputDialog;
import com.alipay.android.phone.lens.emerald.widgets.anim.EmeraldEyesFrameAnimView;
import com.alipay.android.phone.lens.emerald.widgets.anim.EmeraldEyesShutterTabLottieView;
import com.alipay.android.phone.lens.emerald.widgets.anim.GradientAnimator;
import com.alipay.android.phone.lens.emerald.widgets.filter2.EmeraldEyesFilterListView2;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactComicsContainer;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactComicsContainer2;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactComicsView;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactLabelContainer;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactModifyContentDialog;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactMovieContainer;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactMovieLottieHelper;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactMovieView;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactStarContainer;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactStarFourContainer;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactStarNewContainer;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactStarNewContainerV2;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactStarNewView;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactTheaterContainer;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactTheaterView;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.util.DimensionUtil;

import java.util.ArrayList;

/**
 * Both fields are final, so an instance holds no per-run state. The same type and target pair
 * gives the same behaviour on every callback.
 */
public final class AnimatorActionListener extends AnimatorListenerAdapter {

    /**
     * Static and shared by every instance. While it is null, each constructor and callback runs
     * its own code. When it is set and the proxy answers, that answer replaces the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Selects the switch case in each callback. Every code from 0 to 24 is handled in at least one
     * of the three callbacks, but most are handled in only one or two.
     */
    public final int type;
    /**
     * The type fixes what this is cast to: 0 EmeraldEyesAmaInputDialog, 1
     * EmeraldEyesFilterListView2, 2 any View, 3 EmeraldEyesFrameAnimView, 4
     * EmeraldEyesShutterTabLottieView, 5 EmeraldEyesShutterTabGuideContainer, 6
     * EmeraldEyesUiController, 7 FunFactBubbleLayout, 8 FunFactComicsContainer, 9
     * FunFactComicsContainer2, 10 FunFactComicsView, 11 FunFactLabelContainer, 12
     * FunFactModifyContentDialog, 13 FunFactMovieContainer, 14 FunFactAnimListener, 15
     * FunFactMovieLottieHelper, 16 FunFactStarContainer, 17 FunFactStarFourContainer, 18
     * FunFactStarNewContainer, 19 FunFactStarNewContainerV2, 20 FunFactStarNewView, 21
     * FunFactTheaterContainer, 22 FunFactTheaterView, 23 GradientAnimator, 24 ImageRevealView. A
     * mismatched pair throws ClassCastException at the first callback that handles that type.
     */
    public final Object target;

    public AnimatorActionListener(int type, Object target) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The proxy is keyed "0" for this constructor. When it returns a ConstructorCode, both
            // final fields come from its values at index 0 and 1 and afterSuper runs. The plain
            // assignments below are then skipped.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Integer.valueOf(type), target});
            if (code != null) {
                this.type = (Integer) code.getFieldValue(0);
                this.target = code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        // Neither argument is checked. A null target passes any cast but throws
        // NullPointerException at the first member access in a case that uses it.
        this.type = type;
        this.target = target;
    }

    /**
     * Builds the listener for type 20. The log tag is only handed to the proxy; the plain path
     * doesn't keep it.
     */
    public AnimatorActionListener(FunFactStarNewView targetView, String logTag) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Keyed "1", separate from the other constructor's "0", so the proxy can tell the two
            // constructors apart.
            ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{targetView, logTag});
            if (code != null) {
                type = (Integer) code.getFieldValue(0);
                target = code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        // Type 20 has a case only in onAnimationEnd, so on the plain path start and cancel do
        // nothing for these listeners.
        type = 20;
        target = targetView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The proxy keys for the callbacks are "4" for start, "3" for end and "2" for cancel. A
        // supported answer skips the whole switch.
        if (redirect != null && PatchProxy.proxy(animation, this, redirect, "4", Animator.class, void.class).isSupported) {
            return;
        }
        switch (type) {
            // Stops the dialog's gradient animations as this animation begins. The end case
            // cancels them again and then drops the reference.
            case 0:
                ((EmeraldEyesAmaInputDialog) target).gradientAnimator.cancelAnimations();
                break;
            case 2:
                // The adapter's own start method is empty, so only the visibility change has an
                // effect.
                super.onAnimationStart(animation);
                ((View)target).setVisibility(View.VISIBLE);
                break;
            // Pairs with the end case for type 3, which clears playing and calls prepare again.
            case 3:
                EmeraldEyesFrameAnimView animView = (EmeraldEyesFrameAnimView) target;
                animView.release();
                animView.invalidate();
                break;
            case 8:
                // Each of the five bubbles is made visible only if the container's isViewVisible
                // accepts it. A bubble that fails the check keeps whatever visibility it already
                // had and is not hidden here.
                FunFactComicsContainer container1 = (FunFactComicsContainer) target;
                if (container1.isViewVisible(container1.topLeftBubble)) {
                    container1.topLeftBubble.setVisibility(View.VISIBLE);
                }
                if (container1.isViewVisible(container1.topRightBubble)) {
                    container1.topRightBubble.setVisibility(View.VISIBLE);
                }
                if (container1.isViewVisible(container1.bottomLeftBubble)) {
                    container1.bottomLeftBubble.setVisibility(View.VISIBLE);
                }
                if (container1.isViewVisible(container1.middleRightBubble)) {
                    container1.middleRightBubble.setVisibility(View.VISIBLE);
                }
                if (container1.isViewVisible(container1.bottomRightBubble)) {
                    container1.bottomRightBubble.setVisibility(View.VISIBLE);
                }
                break;
            case 9:
                // Same reveal rule as type 8, applied to the five numbered bubbles of the second
                // comics layout.
                FunFactComicsContainer2 container2 = (FunFactComicsContainer2) target;
                if (container2.isViewVisible(container2.firstBubble)) {
                    container2.firstBubble.setVisibility(View.VISIBLE);
                }
                if (container2.isViewVisible(container2.secondBubble)) {
                    container2.secondBubble.setVisibility(View.VISIBLE);
                }
                if (container2.isViewVisible(container2.thirdBubble)) {
                    container2.thirdBubble.setVisibility(View.VISIBLE);
                }
                if (container2.isViewVisible(container2.fourthBubble)) {
                    container2.fourthBubble.setVisibility(View.VISIBLE);
                }
                if (container2.isViewVisible(container2.fifthBubble)) {
                    container2.fifthBubble.setVisibility(View.VISIBLE);
                }
                break;
            case 10:
                ((FunFactComicsView) target).animating = true;
                break;
            case 11:
                // Same reveal rule as the bubble containers: only labels accepted by isViewVisible
                // become visible.
                FunFactLabelContainer container3 = (FunFactLabelContainer) target;
                if (container3.isViewVisible(container3.firstLabel)) {
                    container3.firstLabel.setVisibility(View.VISIBLE);
                }
                if (container3.isViewVisible(container3.secondLabel)) {
                    container3.secondLabel.setVisibility(View.VISIBLE);
                }
                if (container3.isViewVisible(container3.thirdLabel)) {
                    container3.thirdLabel.setVisibility(View.VISIBLE);
                }
                if (container3.isViewVisible(container3.fourthLabel)) {
                    container3.fourthLabel.setVisibility(View.VISIBLE);
                }
                if (container3.isViewVisible(container3.fifthLabel)) {
                    container3.fifthLabel.setVisibility(View.VISIBLE);
                }
                break;
            case 12:
                ((FunFactModifyContentDialog) target).bodyLayout.setVisibility(View.VISIBLE);
                LogCatLog.d("FunFactModifyContentDialog", "showAllViews, onAnimationStart");
                break;
            case 14:
                // The target here is a listener object, and only its container is used. This case
                // places the image, rebuilds the movie list under it, and fills up to three movie
                // views from pairs of names.
                FunFactMovieContainer container4 = ((FunFactAnimListener) target).container;
                ArrayList list = container4.intentNames;
                // Vertical shifts are applied only when the name count is exactly 4 or 6. Any
                // other count leaves the image centred.
                int size = list.size();

                View imageView = container4.imageView;
                // For a narrow image, the shift depends on how close the centred image's bottom
                // edge sits to indicatorY.
                if (!container4.isWide) {
                    // Set the position
                    imageView.setY((container4.screenHeight - imageView.getHeight()) / 2);
                    // An image that already reaches past the indicator is left centred.
                    if (imageView.getHeight() + imageView.getY() > container4.indicatorY) {
                        LogCatLog.d("FunFactMovieContainer", "--->全屏大图");
                    } else if (imageView.getHeight() + imageView.getY() + DimensionUtil.dip2px(container4.context, 44.0f) > container4.indicatorY) {
                        if (size == 4) {
                            imageView.setY(imageView.getY() - DimensionUtil.dip2px(container4.context, 44.0f));
                        } else if (size == 6) {
                            imageView.setY(imageView.getY() - DimensionUtil.dip2px(container4.context, 88.0f));
                        }
                    } else if (imageView.getHeight() + imageView.getY() + DimensionUtil.dip2px(container4.context, 88.0f) > container4.indicatorY) {
                        if (size == 4) {
                            imageView.setY(imageView.getY() - DimensionUtil.dip2px(container4.context, 44.0f));
                        } else if (size == 6) {
                            imageView.setY(imageView.getY() - DimensionUtil.dip2px(container4.context, 88.0f));
                        }
                    } else {
                        // An image with plenty of room below it gets the smaller lifts: 22dp for
                        // four names or 44dp for six.
                        if (size == 4) {
                            imageView.setY(imageView.getY() - DimensionUtil.dip2px(container4.context, 22.0f));
                        } else if (size == 6) {
                            imageView.setY(imageView.getY() - DimensionUtil.dip2px(container4.context, 44.0f));
                        }
                    }
                } else {
                    // A wide image is always centred and then lifted by 22dp or 44dp, whatever
                    // indicatorY is.
                    LogCatLog.d("FunFactMovieContainer", "--->是小图");
                    imageView.setY((container4.screenHeight - imageView.getHeight()) / 2);
                    if (size == 4) {
                        imageView.setY(imageView.getY() - DimensionUtil.dip2px(container4.context, 22.0f));
                    } else if (size == 6) {
                        imageView.setY(imageView.getY() - DimensionUtil.dip2px(container4.context, 44.0f));
                    }
                }

                // Rebuild the movie list below the image
                LogCatLog.d("FunFactMovieContainer", "--->loadView");
                FunFactMovieView firstView = container4.movieViewFirst;
                LogCatLog.d("FunFactMovieContainer", "---->" + firstView.getHeight());
                // -1 and -2 are the platform's MATCH_PARENT and WRAP_CONTENT, so each movie view
                // spans the width and wraps its own height.
                RelativeLayout.LayoutParams firstParams = new RelativeLayout.LayoutParams(-1, -2);
                RelativeLayout.LayoutParams secondParams = new RelativeLayout.LayoutParams(-1, -2);
                RelativeLayout.LayoutParams thirdParams = new RelativeLayout.LayoutParams(-1, -2);
                // The background flag of all three movie views follows isWide, so all three always
                // share the same setting.
                firstView.setIsNeedBackground(container4.isWide);
                FunFactMovieView secondView = container4.movieViewSecond;
                secondView.setIsNeedBackground(container4.isWide);
                FunFactMovieView thirdView = container4.movieViewThird;
                thirdView.setIsNeedBackground(container4.isWide);
                ViewGroup movieList = container4.movieListLayout;
                // Clears the list before re-adding the same three views. The platform's addView
                // throws if a child still has a parent, and a repeat start would otherwise append
                // duplicates.
                movieList.removeAllViews();
                // A new black 150dp spacer is created on every start and placed after the three
                // movie views.
                View bottomSpace = new View(container4.context);
                bottomSpace.setBackgroundColor(Color.BLACK);
                LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(-1,
                        DimensionUtil.dip2px(container4.context, 150.0f));
                movieList.addView(firstView, firstParams);
                movieList.addView(secondView, secondParams);
                movieList.addView(thirdView, thirdParams);
                movieList.addView(bottomSpace, bottomParams);
                RelativeLayout.LayoutParams listParams = container4.movieListParams;
                // The container's stored layout params are reused and pinned to the bottom. The
                // list is detached so it can be re-added with the new margin below.
                listParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                container4.removeView(movieList);
                int bottomMargin;
                if (container4.isWide) {
                    LogCatLog.d("FunFactMovieContainer", "--->是小图");
                    bottomSpace.setVisibility(View.GONE);
                    // For a wide image, the margin is the gap under the image minus 88dp. Example
                    // at density 3: container 2000, image y 300 and height 800 leave a gap of 900,
                    // and 900 − 264 = 636.
                    bottomMargin = (int) (container4.getHeight() - imageView.getY() - imageView.getHeight()
                            - DimensionUtil.dip2px(container4.context, 88.0f));
                    LogCatLog.d("FunFactMovieContainer", "height---->H:" + bottomMargin);
                } else {
                    int count = list.size();
                    // All three movie views are shown first, then trimmed by count. Two names keep
                    // one view, four keep two, and any other count keeps all three.
                    firstView.setVisibility(View.VISIBLE);
                    secondView.setVisibility(View.VISIBLE);
                    thirdView.setVisibility(View.VISIBLE);
                    if (imageView.getHeight() + imageView.getY() > container4.indicatorY) {
                        LogCatLog.d("FunFactMovieContainer", "--->全屏大图");
                        // When the image reaches past the indicator, the list sits only 10dp from
                        // the bottom. The spacer for two names is made INVISIBLE, so it still
                        // takes up space.
                        bottomMargin = DimensionUtil.dip2px(container4.context, 10.0f);
                        if (count == 2) {
                            secondView.setVisibility(View.GONE);
                            thirdView.setVisibility(View.GONE);
                            container4.getFilterListView().setBackgroundColor(0);
                            bottomSpace.setVisibility(View.INVISIBLE);
                        } else if (count == 4) {
                            container4.getFilterListView().setBackgroundColor(Color.BLACK);
                            thirdView.setVisibility(View.GONE);
                        }
                    } else {
                        LogCatLog.d("FunFactMovieContainer", "--->中大图");
                        // The absolute value keeps the margin positive when the gap is smaller
                        // than 150dp. At density 3 a 500px gap gives 500 − 450 = 50, and a 300px
                        // gap gives |300 − 450| = 150.
                        bottomMargin = Math.abs((int) (container4.getHeight() - imageView.getY() - imageView.getHeight())
                                - DimensionUtil.dip2px(container4.context, 150.0f));
                        if (count == 2) {
                            secondView.setVisibility(View.GONE);
                            thirdView.setVisibility(View.GONE);
                            container4.getFilterListView().setBackgroundColor(0);
                        } else if (count == 4) {
                            thirdView.setVisibility(View.GONE);
                        }
                    }
                }
                // The margin must be set before the list is re-added so the layout pass uses it.
                listParams.setMargins(0, 0, 0, bottomMargin);
                container4.addView(movieList, listParams);

                // Each movie view shows a pair of list entries
                int accentColor = ColorUtils.adjustColor(container4.baseColor, 0.7f, 0.3f, 0.2f);
                // Stays 0 unless backgroundBitmap is non-null. In that case each item gets its own
                // adjusted colour, with less weight in the last factor for later items.
                int itemColor = 0;
                // Only indexes 1, 3 and 5 act, so the names are consumed in pairs (0,1), (2,3) and
                // (4,5) and anything beyond index 5 is ignored. With four names, only the first
                // two views are filled.
                for (int i = 0; i < list.size(); i++) {
                    if (i == 1) {
                        // The showing flag keeps a view that is already filled from being shown
                        // again on a later start. Each show also sets the filter list background,
                        // so the last view filled decides it: transparent after the first, black
                        // after the second or third.
                        if (!firstView.showing) {
                            if (container4.backgroundBitmap != null) {
                                itemColor = ColorUtils.adjustColor(container4.baseColor, 0.7f, 0.3f, 0.2f);
                            }
                            // Entries are cast to String, so the list must hold only strings at
                            // the indexes it reads.
                            String title = (String) list.get(0);
                            String subtitle = (String) list.get(1);
                            Bitmap bitmap = container4.backgroundBitmap;
                            container4.movieViewFirst.show(title, subtitle, 1, itemColor, accentColor, bitmap);
                            container4.getFilterListView().setBackgroundColor(0);
                        }
                    } else if (i == 3) {
                        if (!secondView.showing) {
                            if (container4.backgroundBitmap != null) {
                                itemColor = ColorUtils.adjustColor(container4.baseColor, 0.7f, 0.3f, 0.15f);
                            }
                            String title = (String) list.get(2);
                            String subtitle = (String) list.get(3);
                            Bitmap bitmap = container4.backgroundBitmap;
                            container4.movieViewSecond.show(title, subtitle, 2, itemColor, accentColor, bitmap);
                            container4.getFilterListView().setBackgroundColor(Color.BLACK);
                        }
                    } else if (i == 5 && !thirdView.showing) {
                        if (container4.backgroundBitmap != null) {
                            itemColor = ColorUtils.adjustColor(container4.baseColor, 0.9f, 0.3f, 0.08f);
                        }
                        String title = (String) list.get(4);
                        String subtitle = (String) list.get(5);
                        Bitmap bitmap = container4.backgroundBitmap;
                        container4.movieViewThird.show(title, subtitle, 3, itemColor, accentColor, bitmap);
                        container4.getFilterListView().setBackgroundColor(Color.BLACK);
                    }
                }
                // Re-adding the list puts it at the top of the container's drawing order. Bringing
                // the overlay forward afterwards keeps the overlay drawn above the list.
                View overlayView = container4.overlayView;
                if (overlayView != null) {
                    overlayView.bringToFront();
                }
                break;
            case 16:
                // Same reveal rule: only stars accepted by isViewVisible are shown.
                FunFactStarContainer container5 = (FunFactStarContainer) target;
                if (container5.isViewVisible(container5.firstStar)) {
                    container5.firstStar.setVisibility(View.VISIBLE);
                }
                if (container5.isViewVisible(container5.secondStar)) {
                    container5.secondStar.setVisibility(View.VISIBLE);
                }
                if (container5.isViewVisible(container5.thirdStar)) {
                    container5.thirdStar.setVisibility(View.VISIBLE);
                }
                if (container5.isViewVisible(container5.fourthStar)) {
                    container5.fourthStar.setVisibility(View.VISIBLE);
                }
                if (container5.isViewVisible(container5.fifthStar)) {
                    container5.fifthStar.setVisibility(View.VISIBLE);
                }
                break;
            case 17:
                // Same reveal rule, applied to the four numbered star views.
                FunFactStarFourContainer container6 = (FunFactStarFourContainer) target;
                if (container6.isViewVisible(container6.mStarView1)) {
                    container6.mStarView1.setVisibility(View.VISIBLE);
                }
                if (container6.isViewVisible(container6.mStarView2)) {
                    container6.mStarView2.setVisibility(View.VISIBLE);
                }
                if (container6.isViewVisible(container6.mStarView3)) {
                    container6.mStarView3.setVisibility(View.VISIBLE);
                }
                if (container6.isViewVisible(container6.mStarView4)) {
                    container6.mStarView4.setVisibility(View.VISIBLE);
                }
                break;
            case 18:
                LogCatLog.d("FunFactStarNewContainer", "startLoadingAnimation, onAnimationStart");
                // Reveals the four corner cards that pass the check. The cancel case for type 18
                // instead sets every card explicitly.
                FunFactStarNewContainer container7 = (FunFactStarNewContainer) target;
                if (container7.isViewVisible(container7.cardRightTop)) {
                    container7.cardRightTop.setVisibility(View.VISIBLE);
                }
                if (container7.isViewVisible(container7.cardLeftTop)) {
                    container7.cardLeftTop.setVisibility(View.VISIBLE);
                }
                if (container7.isViewVisible(container7.cardRightBottom)) {
                    container7.cardRightBottom.setVisibility(View.VISIBLE);
                }
                if (container7.isViewVisible(container7.cardLeftBottom)) {
                    container7.cardLeftBottom.setVisibility(View.VISIBLE);
                }
                break;
            case 19:
                LogCatLog.d("FunFactStarNewContainerV2", "startLoadingAnimation, onAnimationStart");
                // Same reveal rule as type 18, applied to the second card layout's four corner
                // views.
                FunFactStarNewContainerV2 container8 = (FunFactStarNewContainerV2) target;
                if (container8.isViewVisible(container8.rightTopView)) {
                    container8.rightTopView.setVisibility(View.VISIBLE);
                }
                if (container8.isViewVisible(container8.leftTopView)) {
                    container8.leftTopView.setVisibility(View.VISIBLE);
                }
                if (container8.isViewVisible(container8.rightBottomView)) {
                    container8.rightBottomView.setVisibility(View.VISIBLE);
                }
                if (container8.isViewVisible(container8.leftBottomView)) {
                    container8.leftBottomView.setVisibility(View.VISIBLE);
                }
                break;
            case 21:
                FunFactTheaterContainer container9 = (FunFactTheaterContainer) target;
                // Unlike the other containers, all five items are shown with no visibility check.
                container9.firstItem.setVisibility(View.VISIBLE);
                container9.secondItem.setVisibility(View.VISIBLE);
                container9.thirdItem.setVisibility(View.VISIBLE);
                container9.fourthItem.setVisibility(View.VISIBLE);
                container9.fifthItem.setVisibility(View.VISIBLE);
                break;
            case 22:
                ((FunFactTheaterView) target).suspended = true;
                break;
            default:
                super.onAnimationStart(animation);
                break;
        }
    }


    @Override
    public void onAnimationEnd(Animator animation) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(animation, this, redirect, "3", Animator.class, void.class).isSupported) {
            return;
        }
        switch (type) {
            // Cancels and then drops the gradient animator. The gradient view is hidden but its
            // alpha is reset to 1, so the next time it is shown it appears fully opaque.
            case 0:
                EmeraldEyesAmaInputDialog dialog = (EmeraldEyesAmaInputDialog) target;
                dialog.gradientAnimator.cancelAnimations();
                dialog.gradientAnimator = null;
                dialog.gradientView.setVisibility(View.INVISIBLE);
                dialog.gradientView.setAlpha(1f);
                break;
            case 1:
                LogCatLog.d("EmeraldEyesFilterListView2", "hideEditorLayout, onAnimationEnd");
                EmeraldEyesFilterListView2 view2 = (EmeraldEyesFilterListView2) target;
                // INVISIBLE rather than GONE, so the editor layout still takes up its space in the
                // layout.
                view2.editorLayout.setVisibility(View.INVISIBLE);
                break;
            case 3:
                EmeraldEyesFrameAnimView animView1 = ((EmeraldEyesFrameAnimView) target);
                // Cleared before prepare, so prepare sees a view that is no longer playing.
                animView1.playing = false;
                animView1.prepare();
                break;
            case 4:
                EmeraldEyesShutterTabLottieView view = (EmeraldEyesShutterTabLottieView) target;
                LogCatLog.d("EmeraldEyesShutterTabGuideContainer", "checkAndStartLottieAnim, {" + view.getTabType() + "} onAnimationEnd");
                // GONE removes the lottie view from layout once its guide animation finishes.
                view.setVisibility(View.GONE);
                break;
            case 5:
                // Matches the cancel case for type 5. The platform's Animator also calls
                // onAnimationEnd after a cancel, so a cancelled run hides the tab name twice with
                // no extra effect.
                LogCatLog.d("EmeraldEyesShutterTabGuideContainer", "startTabNameAnim, onAnimationEnd");
                EmeraldEyesShutterTabGuideContainer container = (EmeraldEyesShutterTabGuideContainer) target;
                container.tabNameView.setVisibility(View.GONE);
                break;
            case 6:
                EmeraldEyesUiController controller = (EmeraldEyesUiController) target;
                // The hint view may be null here. It is hidden both on end and on cancel.
                if (controller.hintView != null) {
                    controller.hintView.setVisibility(View.GONE);
                }
                break;
            case 7:
                FunFactBubbleLayout layout = (FunFactBubbleLayout) target;
                // Hides the bubble and restores its alpha to 1, so the next reveal starts fully
                // opaque.
                layout.setBubbleShow(false);
                layout.bubbleView.setAlpha(1.0f);
                break;
            case 10:
                FunFactComicsView view1 = (FunFactComicsView) target;
                // The flag is cleared and the content offset zeroed before the pending action
                // runs. The field is then nulled, so the action runs only once.
                view1.animating = false;
                view1.contentView.setTranslationX(0.0f);
                if (view1.pendingAction != null) {
                    view1.pendingAction.run();
                    view1.pendingAction = null;
                }
                break;
            case 12:
                // Only logs; the body was already made visible by the start case.
                LogCatLog.d("FunFactModifyContentDialog", "showAllViews, onAnimationEnd");
                break;
            case 13:
                // Keep looping until the movie container has finished loading
                if (!((FunFactMovieContainer) target).loadingFinished) {
                    // The flag is read at each end, so setting it true lets the current cycle
                    // finish and stops the loop. There is no restart limit.
                    animation.start();
                }
                break;
            case 15:
                FunFactMovieLottieHelper helper = (FunFactMovieLottieHelper) target;
                LogCatLog.d("FunFactMovieLottieHelper", "onAnimationEnd, mDjangoId=" + helper.djangoId);
                // Removes every child of the helper's container once its animation ends.
                helper.container.removeAllViews();
                break;
            case 18:
                LogCatLog.d("FunFactStarNewContainer", "startLoadingAnimation, onAnimationEnd");
                break;
            case 19:
                LogCatLog.d("FunFactStarNewContainerV2", "startLoadingAnimation, onAnimationEnd");
                break;
            case 20:
                // Runs the queued runnable, if any, but leaves the field set. A later end on the
                // same view runs it again.
                FunFactStarNewView starNewView = (FunFactStarNewView) target;
                Runnable pending = starNewView.pendingStarAnimRunnable;
                if (pending != null) {
                    pending.run();
                }
                break;
            case 22:
                FunFactTheaterView theaterView = (FunFactTheaterView) target;
                // Clears the suspended flag and resets the offsets. The vertical offset is set to
                // half of slideOffset, so a slideOffset of 40 gives 20.
                theaterView.suspended = false;
                theaterView.setTranslationX(0);
                theaterView.setTranslationY(theaterView.slideOffset / 2f);
                if (theaterView.pendingUpdate != null) {
                    // The update is run, then the field is nulled, so the same update is applied
                    // once.
                    theaterView.pendingUpdate.run();
                    theaterView.pendingUpdate = null;
                }
                break;
            case 23:
                GradientAnimator this$0 = (GradientAnimator) target;
                // When the primary gradient animation ends, a second animator is built with 2000,
                // true and a colour updater taking argument 1, and started at once. The new
                // animator replaces any earlier reference in secondaryAnimator.
                this$0.secondaryAnimator = GradientAnimator.createAnimator(2000, true, new GradientColorUpdater(this$0, 1));
                this$0.secondaryAnimator.start();
                break;
            case 24:
                ImageRevealView imageRevealView2 = (ImageRevealView) target;
                // The revealing flag is cleared first, so the redraw requested by invalidate sees
                // the reveal as finished.
                imageRevealView2.revealing = false;
                imageRevealView2.invalidate();
                break;
            default:
                super.onAnimationEnd(animation);
                break;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(animation, this, redirect, "2", Animator.class, void.class).isSupported) {
            return;
        }
        // Holds the visibility chosen for the bottom-left card in cases 18 and 19.
        int si;
        switch (type) {
            case 5:
                // The platform's Animator follows onAnimationCancel with onAnimationEnd, and types
                // 5 and 6 hide the same view in both callbacks.
                LogCatLog.d("EmeraldEyesShutterTabGuideContainer", "startTabNameAnim, onAnimationCancel");
                EmeraldEyesShutterTabGuideContainer container = (EmeraldEyesShutterTabGuideContainer) target;
                container.tabNameView.setVisibility(View.GONE);
                break;
            case 6:
                EmeraldEyesUiController view = (EmeraldEyesUiController) target;
                if (view.hintView != null) {
                    view.hintView.setVisibility(View.GONE);
                }
                break;
            case 18:
                LogCatLog.d("FunFactStarNewContainer", "startLoadingAnimation, onAnimationCancel");
                FunFactStarNewContainer container3 = (FunFactStarNewContainer) target;
                // Alpha goes back to 1, then each card is set explicitly. A card is visible only
                // if isViewVisible accepts it and its showAfterLoading is true; otherwise it is
                // forced INVISIBLE, unlike start, which leaves failing cards alone.
                container3.updateAlpha(1.0f, false);
                container3.cardRightTop.setVisibility(container3.isViewVisible(container3.cardRightTop) && container3.cardRightTop.showAfterLoading ? View.VISIBLE : View.INVISIBLE);
                container3.cardLeftTop.setVisibility(container3.isViewVisible(container3.cardLeftTop) && container3.cardLeftTop.showAfterLoading ? View.VISIBLE : View.INVISIBLE);
                container3.cardRightBottom.setVisibility(container3.isViewVisible(container3.cardRightBottom) && container3.cardRightBottom.showAfterLoading ? View.VISIBLE : View.INVISIBLE);
                FunFactStarNewView view1 = container3.cardLeftBottom;
                // The expanded large card covers the bottom-left card
                if (container3.isViewVisible(container3.largeCard) && container3.largeCard.showPending) {
                    si = View.INVISIBLE;
                } else {
                    si = container3.isViewVisible(container3.cardLeftBottom) && container3.cardLeftBottom.showAfterLoading ? View.VISIBLE : View.INVISIBLE;
                }
                view1.setVisibility(si);
                break;
            case 19:
                LogCatLog.d("FunFactStarNewContainerV2", "startLoadingAnimation, onAnimationCancel");
                FunFactStarNewContainerV2 container4 = (FunFactStarNewContainerV2) target;
                // Restores alpha and sets the top cards and the bottom-right card by the same
                // two-condition rule as type 18.
                container4.updateAlpha(1.0f, false);
                container4.rightTopView.setVisibility(container4.isViewVisible(container4.rightTopView) && container4.rightTopView.showAfterLoading ? View.VISIBLE : View.INVISIBLE);
                container4.leftTopView.setVisibility(container4.isViewVisible(container4.leftTopView) && container4.leftTopView.showAfterLoading ? View.VISIBLE : View.INVISIBLE);
                container4.rightBottomView.setVisibility(container4.isViewVisible(container4.rightBottomView) && container4.rightBottomView.showAfterLoading ? View.VISIBLE : View.INVISIBLE);
                FunFactStarNewView view2 = container4.leftBottomView;
                // Same as type 18, except that an expanded large view hides the bottom-left card
                // only while the visibility helper reports no visible panel.
                if (container4.isViewVisible(container4.largeView) && container4.largeView.showPending && !VisibilityHelperHolder.visibilityHelper.isPanelVisible()) {
                    si = View.INVISIBLE;
                } else {
                    si = container4.isViewVisible(container4.leftBottomView) && container4.leftBottomView.showAfterLoading ? View.VISIBLE : View.INVISIBLE;
                }
                view2.setVisibility(si);
                break;
            default:
                // The adapter's own cancel method is empty, so types without a case here do
                // nothing on cancel beyond what onAnimationEnd does afterwards.
                super.onAnimationCancel(animation);
                break;
        }
    }
}
