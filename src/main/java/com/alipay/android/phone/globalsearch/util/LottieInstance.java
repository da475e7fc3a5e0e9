/*
 * Wraps a single Lottie animation for a view container: prepareLottie configures a
 * BeeLottiePlayerBuilder and starts asynchronous initialisation, and the completion callback
 * stores the player, wraps its LottieView in a LottiePlayView and adds that view to the container.
 * Playback events drive visibility. A play start calls onLottieShow, which shows the container and
 * notifies the LottiePrepareCallBack only when that callback allows it. A play end or a failed
 * initialisation calls onLottieHide, which hides the container and reports an error code and
 * message. Until initialisation completes lottiePlayer is null, so play, stop, goToAndStop and
 * release do nothing and hasContent returns false.
 */
package com.alipay.android.phone.globalsearch.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.mobile.beehive.lottie.BeeLottieAnimationInitCallback;
import com.alipay.mobile.beehive.lottie.BeeLottiePlayerBuilder;
import com.alipay.mobile.beehive.lottie.LottiePlayView;
import com.alipay.mobile.beehive.lottie.LottieView;
import com.alipay.mobile.beehive.lottie.player.LottiePlayListener;
import com.alipay.mobile.beehive.lottie.player.LottiePlayer;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-globalsearch", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-globalsearch")
public class LottieInstance {

    @MpaasClassInfo(BundleName = "android-phone-wallet-globalsearch", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-globalsearch")
    public interface LottiePrepareCallBack {

        void onLottieShow();

        void onLottieHide(int errorCode, String msg);

        boolean canShowContainer();
    }

    private static final String TAG = "LottieInstance";
    /**
     * Set only by the asynchronous init callback, and set to null when initialisation fails; each
     * method here that calls into it checks for null first.
     */
    LottiePlayer lottiePlayer;
    private LottiePrepareCallBack callBack;
    private String lottieRes;
    private View container;
    /**
     * Reset to false by prepareLottie and set to true only by play, when it actually starts a
     * playback.
     */
    private boolean hasPlayed = false;
    /**
     * Stays -1 until prepareLottie stores the repeat count it also hands to the builder.
     */
    private int repeatTime = -1;
    /**
     * When false, onLottieShow still notifies the callback but leaves the container's visibility
     * unchanged; onLottieHide hides the container either way.
     */
    public boolean changeVisibility = true;

    public LottiePlayer getLottiePlayer() {
        return lottiePlayer;
    }

    public String getLottieRes() {
        return lottieRes;
    }

    public int getRepeatTime() {
        return repeatTime;
    }

    public void goToAndStop(float time) {
        if (lottiePlayer != null) {
            lottiePlayer.goToAndStop(time);
        }
    }

    public boolean hasContent() {
        return lottiePlayer != null && lottiePlayer.hasContent();
    }

    public boolean isHasPlayed() {
        return hasPlayed;
    }

    /**
     * Final, so failure reports always go through onLottieHide; the init callback uses it with
     * code -1 when no player was created.
     */
    public final void onLottieFail(int errCode, String errMsg) {
        onLottieHide(errCode, errMsg);
    }

    /**
     * Hides the container first, then reports the code and message, for example 0 and "play end"
     * after a normal finish.
     */
    public void onLottieHide(int errCode, String errMsg) {
        if (container != null) {
            container.setVisibility(View.GONE);
        }
        if (callBack != null) {
            callBack.onLottieHide(errCode, errMsg);
        }
    }

    /**
     * Both the visibility change and the callback need a callback whose canShowContainer returns
     * true and a non-null container; if either is missing the call does nothing.
     */
    public void onLottieShow() {
        if (callBack != null && callBack.canShowContainer()) {
            if (container != null) {
                if (changeVisibility) {
                    container.setVisibility(View.VISIBLE);
                }
                callBack.onLottieShow();
            }
        }
    }

    /**
     * Ignored while the animation is already playing, so repeated calls do not restart it;
     * otherwise it rewinds to time 0, plays and marks hasPlayed.
     */
    public void play() {
        if (lottiePlayer != null && !lottiePlayer.isPlaying()) {
            hasPlayed = true;
            lottiePlayer.goToAndPlay(0.0f);
        }
    }

    /**
     * Stores the request state before building, so getters and later callbacks refer to this
     * request even before the player exists. The container parameter shadows the field: the init
     * callback adds the view to the parameter, while onLottieShow and onLottieHide use the field,
     * which is the same object.
     */
    public void prepareLottie(final Context context, final ViewGroup container,
                              final int width, final int  height,
                              final String lottieRes, final String lottieHoldId, final int repeat,
                              LottieInstance.LottiePrepareCallBack callBack) {
        LogUtils.i(TAG, "prepareLottie : " + lottieRes + " , " + width + " , " + height);
        this.lottieRes = lottieRes;
        this.callBack = callBack;
        this.container = container;
        this.repeatTime = repeat;
        this.hasPlayed = false;
        final BeeLottiePlayerBuilder playerBuilder = new BeeLottiePlayerBuilder();
        playerBuilder.setVariableLottie(false);
        // A resource ending in .zip, such as "anim.zip", is passed as a Django id; anything else,
        // including null or empty, is passed as a path.
        if (!TextUtils.isEmpty(lottieRes) && lottieRes.endsWith(".zip")) {
            playerBuilder.setLottieDjangoId(lottieRes);
        } else {
            playerBuilder.setPath(lottieRes);
        }
        playerBuilder.setOptimize(true);
        playerBuilder.setContext(context);

        // A placeholder is configured, and loaded first, only when a placeholder id is given.
        if (!TextUtils.isEmpty(lottieHoldId)) {
            playerBuilder.setPlaceHolderDjangoId(lottieHoldId);
            playerBuilder.setLoadPlaceholderFirst(true);
        }
        playerBuilder.setSource("GlobalSearch");
        playerBuilder.build();
        // The repeat count is applied after build() and before initLottieAnimationAsync starts the
        // initialisation.
        playerBuilder.setRepeatCount(repeat);
        // 异步初始化
        playerBuilder.setAnimationInitCallback(new BeeLottieAnimationInitCallback() {
            @Override
            public void onCompleted(LottiePlayer player, Throwable e) {
                // Assigned before the null check, so a failed initialisation also clears any
                // earlier player reference.
                LottieInstance.this.lottiePlayer = player;
                if (player != null) {
                    Log.d(TAG, "initAsyncLottieToView: " + player.getState());
                    LottieView lottieView = new LottieView(container.getContext());
                    lottieView.setIsOptimize(true);
                    lottieView.setBackgroundColor(Color.TRANSPARENT);
                    // Reads the content through the field just assigned, which equals player here;
                    // its bounds are used only for logging.
                    com.alipay.mobile.beehive.lottie.player.model.Content c = lottiePlayer.getContent();
                    Rect r = c.getBounds();
                    LogUtils.i(TAG, "lottieview init completed : " + width + " , "
                            + height + " , " + r.centerX() + " , " + r.centerY()
                            + " , " + lottieRes + " , " + container + " , " + player.getState());
                    player.setLottieView(lottieView);
                    LottiePlayView lpv = new LottiePlayView(container.getContext());
                    lpv.setBackgroundColor(Color.TRANSPARENT);
                    lpv.addView(lottieView);
                    // Ties playback to visibility: a start shows the container through
                    // onLottieShow, and an end hides it with code 0.
                    lpv.setLottiePlayListener(new LottiePlayListener() {
                        @Override
                        public void onPlayStart(LottiePlayer player) {
                            LogUtils.i(TAG, "onPlayStart");
                            onLottieShow();
                        }

                        @Override
                        public void onPlayEnd(LottiePlayer player) {
                            LogUtils.i(TAG, "onPlayEnd");
                            onLottieHide(0, "play end");
                        }
                    });
                    // The play view is added with wrap-content size, so the width and height
                    // passed to prepareLottie only appear in the log lines.
                    if (container != null) {
                        container.addView(lpv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));

                            LogUtils.i(TAG, "lottieview init completed do play : " + width
                                    + " , " + height + " , " + r.centerX() + " , " + r.centerY()
                                    + " , " + lottieRes + " , " + player.getState());

                    }
                } else {
                    onLottieFail(-1, "animation init exception");
                }
            }
        });
        playerBuilder.initLottieAnimationAsync();
    }

    /**
     * Stops before destroying the player, then clears lottieRes to an empty string.
     */
    public void release() {
        if (lottiePlayer != null) {
            lottiePlayer.stop();
            lottiePlayer.destroy();
        }
        this.lottieRes = "";
    }

    public void stop() {
        if (lottiePlayer != null) {
            lottiePlayer.stop();
        }
    }

}
