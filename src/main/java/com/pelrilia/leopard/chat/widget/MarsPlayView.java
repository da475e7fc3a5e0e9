/*
 * Hosts a Mars native animation player inside a FrameLayout. Each constructor applies the
 * builder's layout params and posts createPlayer, so the player is built later from the view's
 * message queue. createPlayer builds the player from the builder's MarsNativeBuilder and passes
 * any stored placeholder bitmap into that builder. Playback starts in the init callback, and on
 * success the player is added as the first child. setPlaceHolderBitmap only takes effect if it
 * runs before the posted creation does, and stop halts the player at most once per view.
 */
package com.pelrilia.leopard.chat.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Keep;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.mars.player.MarsNativeBuilder;
import com.alipay.mobile.mars.player.MarsNativePlayer;
import com.pelrilia.leopard.utils.ImageUtils;
import com.pelrilia.leopard.utils.LoggerUtils;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
@Keep
public class MarsPlayView extends FrameLayout {
    private static final String TAG = "MarsPlayView";
    private Bitmap placeHolderBitmap;
    public MarsNativePlayer mPlayer;
    /**
     * Set by stop and never reset, so later stop calls are ignored even if a new player were
     * created.
     */
    private boolean stoped = false;

    public MarsPlayView(Context context, MarsPlayViewBuilder builder) {
        super(context);
        setLayoutParams(builder.LayoutParams);
        // Creation is deferred through post, so code that calls setPlaceHolderBitmap right after
        // construction still has its bitmap picked up.
        post(new Runnable() {
            @Override
            public void run() {
                createPlayer(builder, null);
            }
        });
    }

    public MarsPlayView(Context context, MarsPlayViewBuilder builder, final MarsNativePlayer.PlayCallback callback) {
        super(context);
        setLayoutParams(builder.LayoutParams);
        post(new Runnable() {
            @Override
            public void run() {
                createPlayer(builder, callback);
            }
        });
    }

    public final void createPlayer(final MarsPlayViewBuilder builder, MarsNativePlayer.PlayCallback callback) {
        try {
            final MarsNativePlayer player = builder.marsNativeBuilder.build(getContext());
            LoggerUtils.i(TAG, "createPlayer " + builder.hashCode() + "," + player.hashCode() + "," + builder.marsNativeBuilder.hashCode() + "," + this.hashCode());
            // Stored before initPlayer so the init callback and getPlayer can reach the player.
            mPlayer = player;
            player.onFirstScreen(new Runnable() {
                @Override
                public void run() {
                    LoggerUtils.i(TAG, "onFirstScreen");
                }
            });
            // A recycled or absent bitmap is skipped, which leaves whatever placeholder the shared
            // MarsNativeBuilder already held.
            if (placeHolderBitmap != null && !placeHolderBitmap.isRecycled()) {
                LoggerUtils.i(TAG, "setPlaceHolderBitmap: " + placeHolderBitmap.hashCode());
                builder.marsNativeBuilder.placeHolderBitmap = placeHolderBitmap;
            }
            builder.marsNativeBuilder.initPlayer(new MarsNativeBuilder.InitCallback() {
                @Override
                public void onInitResult(boolean success, int what, String msg) {
                    LoggerUtils.i(TAG, "onInitResult " + success + "," + what + "," + msg);
                    // Guards against the field having been cleared before the asynchronous init
                    // result arrives.
                    if (mPlayer == null) {
                        LoggerUtils.i(TAG, "onInitResult mPlayer is null");
                        return;
                    }
                    if (success) {
                        LoggerUtils.i(TAG, "createPlayer success " + builder.hashCode() + "," + player.hashCode() + "," + builder.marsNativeBuilder.hashCode() + "," + hashCode());
                        // A caller-supplied callback gets a plain play; the replay behaviour
                        // exists only in the default callback below.
                        if (callback != null) {
                            mPlayer.play(callback);
                        } else {
                            mPlayer.play(new MarsNativePlayer.PlayCallback() {
                                @Override
                                public void onPlayFinish() {
                                    if (builder.replay) {
                                        LoggerUtils.i(TAG, "createPlayer success2 " + builder.hashCode() + "," + player.hashCode() + "," + builder.marsNativeBuilder.hashCode() + "," + hashCode());
                                        // When replay is on, the first finish starts one more play
                                        // of the replayStart..replayEnd range. Its callback only
                                        // logs, so this code never chains a further replay.
                                        mPlayer.play(builder.replayStart, builder.replayEnd, -1, new MarsNativePlayer.PlayCallback() {
                                            @Override
                                            public void onPlayFinish() {
                                                LoggerUtils.i(TAG, "onPlayFinish");
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onRuntimeError(String str) {
                                    super.onRuntimeError(str);
                                    LoggerUtils.e(TAG, "onRuntimeError " + str);
                                }
                            });
                        }
                        // Index 0 places the player beneath any children already in the layout.
                        addView(mPlayer, 0);
                    } else {
                        // Cleared on failure so getPlayer returns null and stop does nothing.
                        mPlayer = null;
                    }
                }

                @Override
                public void onShowPlaceHolder() {
                    LoggerUtils.i(TAG, "onShowPlaceHolder");
                }
            });
        } catch (Exception e) {
            // If build throws, mPlayer keeps its old value. If initPlayer throws, mPlayer still
            // points to the new player even though it was never added to the view.
            LoggerUtils.i(TAG, "createPlayer " + e.getMessage());
        }
    }

    public MarsNativePlayer getPlayer() {
        return mPlayer;
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    public static class MarsPlayViewBuilder {
        /**
         * Read only by the default callback, when no PlayCallback was passed to the constructor.
         */
        public boolean replay = false;
        public int replayStart;
        public int replayEnd;

        public MarsNativeBuilder marsNativeBuilder;
        // 布局参数 和系统原生参数一模一样，无需其它说明
        public ViewGroup.LayoutParams LayoutParams;

    }

    /**
     * Converts the drawable right away. On null input or a failed conversion, the previously
     * stored bitmap stays in place.
     */
    public void setPlaceHolderBitmap(Drawable drawable) {
        if (drawable == null) {
            LoggerUtils.i(TAG, "set drawable to bitmap faile, drawable is null ");
            return;
        }
        try {
            placeHolderBitmap = ImageUtils.INSTANCE.drawableToBitmap(drawable);
        } catch (Exception e) {
            LoggerUtils.e(TAG, "setPlaceHolderBitmap ", e);
        }
    }

    public void stop() {
        // A player that never initialised leaves mPlayer null, so the flag is not set in that
        // case.
        if (mPlayer != null && !stoped) {
            mPlayer.stop();
            stoped = true;
        }
    }


}
