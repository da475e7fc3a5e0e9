/*
 * Displays an entity card bitmap either as a Mars animation or as a tilted static image inside a
 * FrameLayout. show registers a GlobalLayoutDispatcher that holds the bitmap. handleGlobalLayout,
 * given the view and the bitmap, unregisters that listener, destroys any earlier player and calls
 * setupMarsNativePlayer. That method scales the bitmap to a fixed card size and rounds its
 * corners. Depending on a remote config value, it then passes the result to showDowngradedImage or
 * builds a MarsNativePlayer. layoutListener and marsPlayer are the shared state, and hide clears
 * both.
 */
package com.alipay.android.phone.lens.emerald.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alipay.android.phone.lens.obfuscated.GlobalLayoutDispatcher;
import com.alipay.android.phone.lens.obfuscated.EntityCardMarsInitCallback;
import com.alipay.android.phone.lens.obfuscated.AnimationUpdateDispatcher;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.mars.player.MarsNativeBuilder;
import com.alipay.mobile.mars.player.MarsNativePlayer;
import com.alipay.mobile.scan.ui.ScanBizType;

import java.util.HashMap;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesEntityCardMarsView extends FrameLayout {
    public static ChangeQuickRedirect $instantXChangeQuickRedirect;
    public MarsNativePlayer marsPlayer;
    public GlobalLayoutDispatcher layoutListener;
    public static final int defaultFlag = 0;

    public EmeraldEyesEntityCardMarsView(Context context) {
        super(context);
        // A FrameLayout skips onDraw by default; this flag makes the framework call it, and its
        // body here only consults the patch redirect.
        setWillNotDraw(false);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        ChangeQuickRedirect redirect = $instantXChangeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(canvas, this, redirect, "5", Canvas.class, void.class);
        }
    }

    /**
     * Does nothing if the observer is dead or no listener is recorded. Otherwise setup runs at
     * most once per registered listener, because the listener is removed before setup; the
     * layoutListener field itself stays non-null.
     */
    public static void handleGlobalLayout(EmeraldEyesEntityCardMarsView emeraldEyesEntityCardMarsView, Bitmap cardBitmap) {
        ChangeQuickRedirect changeQuickRedirect = $instantXChangeQuickRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{emeraldEyesEntityCardMarsView, cardBitmap, EmeraldEyesEntityCardMarsView.class, Bitmap.class, void.class}, null, changeQuickRedirect, "1").isSupported) {
            LogCatLog.i("EmeraldEyesEntityCardMarsView", "onGlobalLayout");
            ViewTreeObserver observer = emeraldEyesEntityCardMarsView.getViewTreeObserver();
            // Calls on a dead ViewTreeObserver throw IllegalStateException, so the method stops
            // here.
            if (!observer.isAlive()) {
                LogCatLog.w("EmeraldEyesEntityCardMarsView", "onGlobalLayout, observer is not alive");
                return;
            }
            if (emeraldEyesEntityCardMarsView.layoutListener != null) {
                LogCatLog.i("EmeraldEyesEntityCardMarsView", "onGlobalLayout, removeOnGlobalLayoutListener");
                observer.removeOnGlobalLayoutListener(emeraldEyesEntityCardMarsView.layoutListener);
                // Any earlier player is removed and destroyed first, so it does not keep running
                // beside the new one.
                if (emeraldEyesEntityCardMarsView.marsPlayer != null) {
                    emeraldEyesEntityCardMarsView.removeView(emeraldEyesEntityCardMarsView.marsPlayer);
                    emeraldEyesEntityCardMarsView.marsPlayer.destroy();
                    emeraldEyesEntityCardMarsView.marsPlayer = null;
                }

                // Setup errors are logged and not rethrown to the caller.
                try {
                    emeraldEyesEntityCardMarsView.setupMarsNativePlayer(cardBitmap);
                } catch (Exception e) {
                    LogCatLog.e("EmeraldEyesEntityCardMarsView", "onGlobalLayout, setupMarsNativePlayer", e);
                }
            } else {
                LogCatLog.w("EmeraldEyesEntityCardMarsView", "onGlobalLayout, mOnGlobalLayoutListener == null");
            }
        }
    }

    public final void hide() {
        ChangeQuickRedirect redirect = $instantXChangeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            LogCatLog.i("EmeraldEyesEntityCardMarsView", "hide");
            // Both steps check for null, so hide may be called when nothing is showing; clearing
            // layoutListener also makes a later handleGlobalLayout call do no setup.
            if (layoutListener != null) {
                getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                layoutListener = null;
            }

            if (marsPlayer != null) {
                removeView(marsPlayer);
                marsPlayer.destroy();
                marsPlayer = null;
            }
        }
    }

    public final void show(Bitmap cardBitmap) {
        ChangeQuickRedirect redirect = $instantXChangeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(cardBitmap, this, redirect, "3", Bitmap.class, void.class).isSupported) {
            LogCatLog.i("EmeraldEyesEntityCardMarsView", "show");
            // Replacing a listener that has not fired yet means only the latest bitmap gets set
            // up.
            if (layoutListener != null) {
                getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            }

            // Nothing is built here; the bitmap is handed to the listener registered on the next
            // line.
            layoutListener = new GlobalLayoutDispatcher(this, cardBitmap, 0);
            getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    public final void showDowngradedImage(Bitmap cardBitmap) {
        ChangeQuickRedirect redirect = $instantXChangeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(cardBitmap, this, redirect, "4", Bitmap.class, void.class).isSupported) {
            // A null bitmap is ignored and the current children stay in place.
            if (cardBitmap == null) {
                return;
            }

            LogCatLog.d("EmeraldEyesEntityCardMarsView", "useDowngradedCardImage called");
            // All children are removed, including any player view, but marsPlayer is neither
            // destroyed nor cleared here.
            removeAllViews();
            ImageView cardIV = new ImageView(getContext());
            // The target keeps the 226:310 card ratio at three fifths of the source width, using
            // integer division: a 1000 px wide bitmap gives 600 by 600*310/226 = 823 px.
            int resizeWidth = cardBitmap.getWidth() * 3 / 5;
            int resizeHeight = resizeWidth * 310 / 226;
            Matrix ma = new Matrix();
            // A 355 degree turn about the centre tilts the card 5 degrees counterclockwise. The
            // rotated bitmap has larger bounds, and the next step squeezes those bounds into the
            // target size.
            ma.postRotate(355.0F, cardBitmap.getWidth() / 2.0F, cardBitmap.getHeight() / 2.0F);
            Bitmap rotatedOrigin = Bitmap.createBitmap(cardBitmap, 0, 0, cardBitmap.getWidth(), cardBitmap.getHeight(), ma, true);
            Bitmap result = Bitmap.createScaledBitmap(rotatedOrigin, resizeWidth, resizeHeight, true);
            rotatedOrigin.recycle();
            cardIV.setImageBitmap(result);
            // -1 is MATCH_PARENT for both width and height.
            RelativeLayout.LayoutParams cardLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
            cardLayoutParams.addRule(13);
            addView(cardIV, cardLayoutParams);
            // A two-second animator from 0 to 1 whose updates go to AnimationUpdateDispatcher
            // along with the image view.
            ValueAnimator vsync = ValueAnimator.ofFloat(0.0F, 1.0F);
            vsync.setDuration(2000L);
            vsync.addUpdateListener(new AnimationUpdateDispatcher(1, cardIV));
            vsync.start();
        }
    }

    public final void setupMarsNativePlayer(Bitmap cardBitmap) throws Exception {
        ChangeQuickRedirect redirect = $instantXChangeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(cardBitmap, this, redirect, "6", Bitmap.class, void.class).isSupported) {
            // At 3x density these come to about 678 by 930 px for the card and a 63 px corner
            // radius.
            int cardWidth = DensityUtil.dip2px(getContext(), 226.0F);
            int cardHeight = DensityUtil.dip2px(getContext(), 310.0F);
            int angle = DensityUtil.dip2px(getContext(), 21.0F);

            // make card round cornered
            cardBitmap = Bitmap.createScaledBitmap(cardBitmap, cardWidth, cardHeight, true);
            Bitmap output = Bitmap.createBitmap(cardBitmap.getWidth(), cardBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            Paint paint = new Paint(1);
            Rect rect = new Rect(0, 0, cardBitmap.getWidth(), cardBitmap.getHeight());
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(-16777216);
            RectF rectF = new RectF(rect);
            canvas.drawRoundRect(rectF, (float) angle, (float) angle, paint);
            // SRC_IN draws the card only where the rounded rectangle already left pixels, so the
            // corners outside the radius stay transparent in output.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(cardBitmap, rect, rect, paint);
            // The scaled copy is recycled once it has been drawn into output; from here on only
            // output is used.
            cardBitmap.recycle();

            LogCatLog.d("EmeraldEyesEntityCardMarsView", "setupMarsNativePlayer, finalBitmap w=" + output.getWidth() + ",h=" + output.getHeight());

            // Only the value yes, in any letter case, picks the static image; any other value,
            // including none, builds the Mars player.
            String downgraded = AlipayUtils.getConfig2("downgraded_card_image");
            if ("yes".equalsIgnoreCase(downgraded)) {
                showDowngradedImage(output);
            } else {
                // setup mars player
                String bizType = ScanBizType.SCAN_EMERALD_EYES.toBizType();
                MarsNativeBuilder marsNativeBuilder = new MarsNativeBuilder(bizType, "assets://mars/emerald_eyes_entity_card_anim");
                HashMap<String, Bitmap> bmMap = new HashMap<>();
                // The rounded bitmap is passed to the animation as a variable image under the key
                // cat.
                bmMap.put("cat", output);
                marsNativeBuilder.variablesBitmap = bmMap;
                marsNativeBuilder.showPlaceHolderFirst = false;
                marsNativeBuilder.scene = bizType;
                // Storing the player lets hide and handleGlobalLayout destroy it later; it is not
                // added to this view here, and the init callback receives the same output bitmap.
                marsPlayer = marsNativeBuilder.build(getContext());
                marsNativeBuilder.initPlayer(new EntityCardMarsInitCallback(this, output));
            }
        }
    }
}
