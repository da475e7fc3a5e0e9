/*
 * Shows the search photo above a lottie layer, with three tappable movie rows, and drives them
 * from the generation status. While the status is loading or initial the content pulses; on
 * success the photo fades out, the shared movie effect manager is asked for an effect bitmap, and
 * a lottie animation is started through the helper. onShow stores the screen height, sets the
 * photo and adds it, and the first onLayout after that centres the photo vertically. Gesture begin
 * and gesture end reset the same shared state. The effect name and the lottie id arrive through
 * onSubEntityUpdated and onStateUpdated, and they must arrive before a "success" status to be
 * used.
 */
package com.alipay.android.phone.lens.emerald.widgets.funfact;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alipay.android.phone.lens.emerald.tools.MovieEffectManager;
import com.alipay.android.phone.lens.emerald.utils.ColorUtils;
import com.alipay.android.phone.lens.emerald.widgets.anim.EmeraldEyesFilterMovieLottieView;
import com.alipay.android.phone.lens.emerald.widgets.filter2.FilterBatch;
import com.alipay.android.phone.lens.obfuscated.AnimatorActionListener;
import com.alipay.android.phone.lens.obfuscated.FunFactAnimListener;
import com.alipay.android.phone.lens.obfuscated.FunFactMovieClickListener;
import com.alipay.android.phone.lens.obfuscated.ViewAnimatorUpdateListener;
import com.alipay.android.phone.lens.ui.imagesearch.ImageSearchInfo;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewGroup_onLayout_boolean$int$int$int$int_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.util.DimensionUtil;
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;

import java.util.ArrayList;

/**
 * Container for the movie fun fact result; every method first offers the call to the redirect hook
 * and runs its own body only when the hook does not handle it.
 */
@MpaasClassInfo(ExportJarName = "unknown", BundleName = "multiplatform-phone-product_lens", Level = "product", Product = ":multiplatform-phone-product_lens")
public class FunFactMovieContainer extends BaseFunFactContainer implements MovieEffectManager.MovieEffectCallback,
        ViewGroup_onLayout_boolean$int$int$int$int_stub {
    // State the task pieces (obfuscated/*) and the containers read and write.
    public boolean loadingFinished;
    public ViewGroup movieListLayout;
    public RelativeLayout.LayoutParams movieListParams;
    public View overlayView;
    // State the task pieces (obfuscated/*) and the containers read and write.
    public int baseColor;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Bottom strip of the search bitmap, the full width and 44 dp tall, cut out in onShow.
     */
    public Bitmap backgroundBitmap;
    /**
     * Dominant colour of the search bitmap, computed in onShow.
     */
    public int dominantColor;
    /**
     * Created the first time a loading or initial status arrives; onHide also uses its presence to
     * decide whether to remove every child view.
     */
    public ValueAnimator pulseAnimator;

    /**
     * Cleared when an effect is scheduled and filled by onMovieEffectFinished; it is not pushed to
     * the image view here.
     */
    public Bitmap movieBitmap;
    /**
     * Display height in pixels, set by onShow; it is 0 until then, so onLayout depends on onShow
     * running first.
     */
    public int screenHeight;
    /**
     * Effect name taken from the sub-entity ext info; if it is empty, a success status fades the
     * photo but schedules no effect.
     */
    public String movieEffectName;

    /**
     * Stays null when the config turns the lottie off, so every use checks it first.
     */
    public FunFactMovieLottieHelper lottieHelper;

    /**
     * The three rows report clicks with indexes 0, 1 and 2 in this order.
     */
    public FunFactMovieView movieViewFirst;
    public FunFactMovieView movieViewSecond;
    public FunFactMovieView movieViewThird;
    public LinearLayout itemContainer;

    public RelativeLayout.LayoutParams wrapParams;
    /**
     * Set true on a success status and set false again by gesture begin and gesture end.
     */
    public boolean movieStarted = false;

    public boolean isWide;
    /**
     * One-shot flag, so the photo is positioned only on the first layout pass.
     */
    public boolean pendingInitialLayout = true;
    /**
     * Intent names of the items, one per onItemChanged call in arrival order, cleared on every
     * gesture.
     */
    public ArrayList<String> intentNames = new ArrayList<>();
    public Context context;
    public ImageView imageView;
    public FrameLayout lottieContainer;

    public FunFactMovieContainer(Context context) {
        super(context);
        this.context = context;
        imageView = new ImageView(context);
        imageView.setId(View.generateViewId());

        movieViewFirst = new FunFactMovieView(context);
        movieViewFirst.setId(View.generateViewId());
        movieViewSecond = new FunFactMovieView(context);
        movieViewSecond.setId(View.generateViewId());
        movieViewThird = new FunFactMovieView(context);
        movieViewThird.setId(View.generateViewId());

        // Each row is at least 44 dp tall, the same height as the background strip cut in onShow.
        movieViewFirst.setMinimumHeight(DimensionUtil.dip2px(context, 44));
        movieViewSecond.setMinimumHeight(DimensionUtil.dip2px(context, 44));
        movieViewThird.setMinimumHeight(DimensionUtil.dip2px(context, 44));


        itemContainer = new LinearLayout(context);
        itemContainer.setOrientation(LinearLayout.VERTICAL);

        wrapParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        movieViewFirst.setOnClickListener(new FunFactMovieClickListener(this, 0));
        movieViewSecond.setOnClickListener(new FunFactMovieClickListener(this, 1));
        movieViewThird.setOnClickListener(new FunFactMovieClickListener(this, 2));

        // The lottie stays on unless the config value equals "true" in any letter case; a null
        // value or a failed lookup leaves it on.
        boolean disable_movie_lottie = false;
        try {
            String disableMovieLottie = AlipayUtils.getConfig2("config_emerald_movie_filters_lotties_disable");
            disable_movie_lottie = "true".equalsIgnoreCase(disableMovieLottie);
        } catch (Throwable e) {
            LogCatLog.e("AlipayUtils", "checkMovieLottieDisable", e);
        }

        if (!disable_movie_lottie) {
            RelativeLayout.LayoutParams lottieViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lottieContainer = new FrameLayout(this.context);
            lottieContainer.setId(View.generateViewId());
            // The full-size lottie layer is added before onShow adds the image view, so it comes
            // earlier in child order.
            addView(lottieContainer, lottieViewParams);
            lottieHelper = new FunFactMovieLottieHelper(this.context, lottieContainer);
        } else {
            LogCatLog.w("FunFactMovieContainer", "movie filter lottie is disable");
        }

        // Starts the shared effect manager for this container; onHide releases it.
        MovieEffectManager.getInstance().init();
    }

    public static void updateMovieBitmap(FunFactMovieContainer container, Bitmap bitmap) {
        // When a redirect is installed and the proxy reports the call handled, the method returns
        // without running its body.
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{container, bitmap, FunFactMovieContainer.class, Bitmap.class, void.class}, null, changeQuickRedirect, "2").isSupported) {
            return;
        }
        // A null bitmap makes setMovieBitmap fall back to the search bitmap.
        container.setMovieBitmap(bitmap);
    }

    @Override
    public final void onGestureBegin() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            return;
        }
        // Same reset as onGestureEnd: drops the intent names, stops the lottie, detaches the row
        // drag listeners and marks all three rows hidden.
        this.generateActive = false;
        this.intentNames.clear();
        if (lottieHelper != null) {
            lottieHelper.stopMovieLottieView();
        }

        detachDragClickListener(this.movieViewFirst);
        detachDragClickListener(this.movieViewSecond);
        detachDragClickListener(this.movieViewThird);


        this.movieViewFirst.showing = false;
        this.movieViewSecond.showing = false;
        this.movieViewThird.showing = false;

        movieStarted = false;
    }

    private final void __onLayout_stub_private(boolean changed, int left, int top, int right, int bottom) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{changed, left, top, right, bottom, boolean.class, int.class, int.class, int.class, int.class, void.class}, this, changeQuickRedirect, "4").isSupported) {
            return;
        }
        // Base layout runs first so that the image view has its size for this pass.
        super.onLayout(changed, left, top, right, bottom);
        int imageViewHeight = imageView.getHeight();
        int imageViewWidth = imageView.getWidth();
        // Example with screenHeight 2400: a 1080x1500 photo is tall, and since it is shorter than
        // the screen Y becomes (2400-1500)/2 = 450; a 1080x608 photo is wide and Y becomes 896. A
        // tall photo at least as high as the screen keeps its Y.
        if (pendingInitialLayout) {
            pendingInitialLayout = false;
            if (imageViewHeight > imageViewWidth) {
                isWide = false;
                if (imageViewHeight < screenHeight) {
                    int imageViewY = (screenHeight - imageViewHeight) / 2;
                    imageView.setY(imageViewY);
                }
            } else {
                isWide = true;
                int imageViewY = (screenHeight - imageViewHeight) / 2;
                imageView.setY(imageViewY);
            }
        }
    }

    @Override
    public final void __onLayout_stub(boolean changed, int left, int top, int right, int bottom) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{changed, left, top, right, bottom, boolean.class, int.class, int.class, int.class, int.class, void.class}, this, changeQuickRedirect, "3").isSupported) {
            return;
        }
        __onLayout_stub_private(changed, left, top, right, bottom);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        try {
            if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{changed, left, top, right, bottom, boolean.class, int.class, int.class, int.class, int.class, void.class}, this, changeQuickRedirect, "7").isSupported) {
                return;
            }
            // Subclasses lay out directly; this class goes through the DexAOP layout hook.
            if (getClass() != FunFactMovieContainer.class) {
                __onLayout_stub_private(changed, left, top, right, bottom);
                return;
            }
            DexAOPEntry.android_view_ViewGroup_onLayout_proxy(FunFactMovieContainer.class, this, changed, left, top, right, bottom);
        } catch (Throwable throwable) {
            throw sneakyRethrow(throwable);
        }
    }

    @Override
    public final void onShow() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "5", void.class).isSupported) {
            return;
        }
        DisplayMetrics displatMetrics = getResources().getDisplayMetrics();
        // Stored before the bitmap check, so onLayout has the height even when nothing is shown.
        screenHeight = displatMetrics.heightPixels;
        if (searchInfo == null || searchInfo.bitmap == null) {
            LogCatLog.w("FunFactMovieContainer", "onAttachedToParent, mImageSearchInfo.showBitmap is null");
            return;
        }
        Bitmap inputBitmap = searchInfo.bitmap;
        LogCatLog.d("FunFactMovieContainer", "mImageSearchInfo.showBitmap W:H---->" + inputBitmap.getWidth() + " : " + inputBitmap.getHeight());
        // Cuts the strip at y = height - 44 dp; for a 1080x1920 bitmap at 3x density, 44 dp is 132
        // px, so the strip starts at y 1788 and is 132 px tall. A bitmap shorter than 44 dp makes
        // createBitmap throw.
        backgroundBitmap = Bitmap.createBitmap(inputBitmap, 0, inputBitmap.getHeight() - DimensionUtil.dip2px(context, 44), inputBitmap.getWidth(), DimensionUtil.dip2px(context, 44));
        LogCatLog.d("FunFactMovieContainer", "mBitmapBackground W:H---->" + backgroundBitmap.getWidth() + " : " + backgroundBitmap.getHeight());
        dominantColor = ColorUtils.getDominantColor(searchInfo.bitmap);
        // Camera ("PHOTO") input is stretched to fill the container; other input keeps its aspect
        // ratio with wrap-content height, which the centring in onLayout works on.
        if (TextUtils.equals(searchInfo.entryInfo, "PHOTO")) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            LogCatLog.d("FunFactMovieContainer", "----->\u6765\u81ea\u76f8\u673a");
            setMovieBitmap(inputBitmap);
            addView(imageView, imageViewParams);
        } else {
            imageView.setAdjustViewBounds(true);
            RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LogCatLog.d("FunFactMovieContainer", "----->\u6765\u81ea\u76f8\u518c");
            setMovieBitmap(inputBitmap);
            addView(imageView, imageViewParams);
        }
    }

    @Override
    public final void onHide() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "6", void.class).isSupported) {
            return;
        }
        LogCatLog.d("FunFactMovieContainer", "onDetachedFromParent");
        if (lottieHelper != null) {
            lottieHelper.stopMovieLottieView();
        }
        // The image added by onShow is always removed, so a later onShow can add it again. The
        // other views are removed only when a pulse animator was ever created. The effect callback
        // is unregistered before the manager is released.
        removeView(imageView);
        // Ending the pulse before cancelling it runs it to its last value, 1.0.
        if (pulseAnimator != null) {
            pulseAnimator.end();
            pulseAnimator.cancel();
            itemContainer.removeAllViews();
            removeAllViews();
        }
        MovieEffectManager.getInstance().removeMovieEffectCallback(this);
        MovieEffectManager.getInstance().release();
    }

    @Override
    public final void onMovieEffectFinished(Bitmap bitmap) {
        if (changeQuickRedirect != null && PatchProxy.proxy(bitmap, this, changeQuickRedirect, "8", Bitmap.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("FunFactMovieContainer", "onMovieEffectFinished");
        movieBitmap = bitmap;
    }

    @Override
    public final void onSubEntityUpdated(MapStringString extInfo) {
        if (changeQuickRedirect != null && PatchProxy.proxy(extInfo, this, changeQuickRedirect, "9", MapStringString.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("FunFactMovieContainer", "onGenerateExtInfo, extInfo=" + extInfo);
        // A null or empty result leaves the success path without an effect.
        this.movieEffectName = MovieEffectManager.getMovieEffectFromExtInfo(extInfo);
    }

    @Override
    public final void onStateUpdated(String imageId) {
        if (changeQuickRedirect != null && PatchProxy.proxy(imageId, this, changeQuickRedirect, "10", String.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("FunFactMovieContainer", "imageId:---->" + imageId);
        if (this.lottieHelper != null) {
            LogCatLog.d("FunFactMovieLottieHelper", "setLottieDjangoId, djangoId=" + imageId);
            // Only stored here; the lottie is built from it on the next success status, and
            // without a helper the id is dropped.
            this.lottieHelper.djangoId = imageId;
        }
    }

    @Override
    public final void onGestureEnd() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "11", void.class).isSupported) {
            return;
        }
        this.generateActive = false;
        this.intentNames.clear();
        if (lottieHelper != null) {
            this.lottieHelper.stopMovieLottieView();
        }

        detachDragClickListener(this.movieViewFirst);
        detachDragClickListener(this.movieViewSecond);
        detachDragClickListener(this.movieViewThird);

        this.movieViewFirst.showing = false;
        this.movieViewSecond.showing = false;
        this.movieViewThird.showing = false;
        movieStarted = false;
    }

    @Override
    public final void onItemChanged(EmeraldEyesFunFactItem funFactItem) {
        if (changeQuickRedirect != null && PatchProxy.proxy(funFactItem, this, changeQuickRedirect, "13", EmeraldEyesFunFactItem.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("FunFactMovieContainer", "item.getIntentName()---->" + funFactItem.getIntentName());
        // A null intent name is stored as "", so the list still holds one entry per item.
        String intentName = funFactItem.getIntentName() != null ? funFactItem.getIntentName() : "";
        funFactItem.getIntentType();
        this.intentNames.add(intentName);
    }


    @Override
    public final void onGenerateStateChanged(FilterBatch filterBatch, String status) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{filterBatch, status, FilterBatch.class, String.class, void.class}, this, changeQuickRedirect, "14").isSupported) {
            return;
        }
        super.onGenerateStateChanged(filterBatch, status);
        LogCatLog.d("FunFactMovieContainer", "onGenerateStateChanged---->" + status);
        int state = -1;
        switch (status) {
            case "success":
                state = 0;
                break;
            case "failure":
                state = 1;
                break;
            case "loading":
                state = 2;
                break;
            case "initial":
                state = 3;
                break;
        }
        switch (state) {
            case 0:
                movieStarted = true;
                // The effect needs both a name and a source bitmap. movieBitmap is cleared so that
                // no earlier result remains, and the callback is registered before scheduling so
                // that a result delivered during the schedule call still reaches this container.
                if (!TextUtils.isEmpty(movieEffectName) && searchInfo != null && searchInfo.bitmap != null) {
                    movieBitmap = null;
                    MovieEffectManager.getInstance().addMovieEffectCallback(this);
                    MovieEffectManager.getInstance().scheduleEffectBitmap(movieEffectName, searchInfo.bitmap);
                }
                // The photo fades out over 500 ms whether or not an effect was scheduled.
                imageView.animate().alpha(0.0f).setInterpolator(new DecelerateInterpolator()).setDuration(500L).setListener(new FunFactAnimListener(this)).start();
                break;
            case 1:
                if (pulseAnimator != null) {
                    pulseAnimator.cancel();
                }
                break;
            case 2:
            case 3:
                // A running pulse is left alone, so repeated loading updates do not restart it. A
                // new pulse goes 1.0 to 0.5 to 1.0 in 1200 ms and, with repeat count 1, plays
                // twice, 2400 ms in all.
                if (pulseAnimator == null || !pulseAnimator.isStarted()) {
                    if (pulseAnimator != null) {
                        pulseAnimator.cancel();
                    }
                    pulseAnimator = ValueAnimator.ofFloat(1.0f, 0.5f, 1.0f);
                    pulseAnimator.setDuration(1200L);
                    pulseAnimator.setRepeatCount(1);
                    pulseAnimator.setInterpolator(new DecelerateInterpolator());
                    pulseAnimator.addUpdateListener(new ViewAnimatorUpdateListener(this, 1));
                    pulseAnimator.addListener(new AnimatorActionListener(13, this));
                    pulseAnimator.start();
                    break;
                }
                break;
        }
        // On success the old lottie view is stopped and removed first. A new one is then built
        // only when a djangoId was set, added full size to the helper's container, given a
        // listener and started.
        if (lottieHelper != null && "success".equals(status)) {
            lottieHelper.stopMovieLottieView();
            if (TextUtils.isEmpty(lottieHelper.djangoId)) {
                LogCatLog.w("FunFactMovieLottieHelper", "startMovieLottieView, mDjangoId is Empty");
                return;
            }
            lottieHelper.lottieView = new EmeraldEyesFilterMovieLottieView(lottieHelper.context, lottieHelper.djangoId);
            lottieHelper.lottieView.setId(View.generateViewId());
            lottieHelper.container.addView(lottieHelper.lottieView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            lottieHelper.lottieView.listeners.add(new AnimatorActionListener(15, lottieHelper));
            EmeraldEyesFilterMovieLottieView lottieView = lottieHelper.lottieView;
            LogCatLog.i("EmeraldEyesFilterMovieLottieView", "startAnimation");
            lottieView.pendingRunnable = null;
            // Start now if the player is ready, otherwise defer the start.
            if (lottieView.player != null) {
                lottieView.startRunnable.run();
            } else {
                lottieView.pendingRunnable = lottieView.startRunnable;
            }
        }
    }

    public final void setMovieBitmap(Bitmap bitmap) {
        if (changeQuickRedirect != null && PatchProxy.proxy(bitmap, this, changeQuickRedirect, "12", Bitmap.class, void.class).isSupported) {
            return;
        }
        // A null argument falls back to the search bitmap; if that is also missing, the image view
        // keeps its current bitmap.
        Bitmap bitmap2 = bitmap == null ? searchInfo != null ? searchInfo.bitmap : null : bitmap;
        if (bitmap2 != null) {
            imageView.setImageBitmap(bitmap2);
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
