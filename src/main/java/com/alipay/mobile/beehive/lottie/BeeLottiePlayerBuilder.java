/*
 * Collects settings through chained setters, makes one BeeLottiePlayer on the first build, and
 * loads its animation on one background thread shared by all builders. initLottieAnimationAsync
 * queues an optional early placeholder decode, then the composition load, where loadComposition
 * chooses assets, url or local file, or nothing when downgraded or expired. onLoaded then runs on
 * the main thread: it shows the animation with its variable texts, or else the placeholder, and
 * answers the AnimationInitCallback. build reads its settings only the first time it runs.
 */
package com.alipay.mobile.beehive.lottie;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import com.airbnb.lottie.TextDelegate;
import com.alipay.mobile.common.logging.api.LoggerFactory;

import java.io.File;
import java.io.FileInputStream;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipInputStream;

/**
 * Makes a {@link BeeLottiePlayer}: the animation comes from the assets (FILE_LOCAL_TYPE_ASSETS
 * with setAssetsAnimationPath), or from setPath (a local json/zip file or an http(s) url); an id
 * of the media store (djangoId) cannot be resolved here. When the animation cannot be loaded, the
 * placeholder image (a local file) is shown instead (a downgrade).
 */
public class BeeLottiePlayerBuilder {
    public static final String FILE_LOCAL_TYPE_ASSETS = "assets";
    public static final String FILE_LOCAL_TYPE_DJANGOID = "djangoId";
    /**
     * The only code passed to onFail here.
     */
    public static final int ERROR_LOAD_FAILED = 1;

    private static final String TAG = "BeeLottiePlayerBuilder";
    /**
     * One thread runs the tasks in order, so the early placeholder decode finishes before the
     * composition load starts, and its main-thread post comes before onLoaded's; loads from all
     * builders queue behind each other.
     */
    private static final ExecutorService sLoader = Executors.newSingleThreadExecutor();

    private Context context;
    private String path;
    private String lottieDjangoId;
    private String lottieMd5;
    private String placeHolder;
    private String placeHolderDjangoId;
    private String assetsAnimationPath;
    private String assetsImageDir;
    private String animationFileLocalType;
    private String bizId;
    private String source;
    private String scene;
    private String renderType;
    private String marsAssetsUrl;
    private String scaleType;
    private String downgrade;
    private String downgradeLevel;
    /**
     * Zero or negative turns the time check off.
     */
    private long validTimestamp;
    private int repeatCount;
    private boolean optimize;
    private boolean needResizeBitmap;
    /**
     * When true, the placeholder is decoded and shown before the animation load begins.
     */
    private boolean loadPlaceholderFirst;
    /**
     * When true and no placeholder image can be loaded, the callback gets onSuccess(true, empty
     * Rect) instead of onFail.
     */
    private boolean canDowngradeOnEmptyPlaceHolder;
    private boolean variableLottie;
    private Map<String, String> lottieVariableParams;
    private AnimationInitCallback animationInitCallback;
    /**
     * Cached by build; destroy clears it so the next build makes a new player.
     */
    private BeeLottiePlayer lottiePlayer;

    public BeeLottiePlayerBuilder setContext(Context context) { this.context = context; return this; }

    public BeeLottiePlayerBuilder setPath(String path) { this.path = path; return this; }

    public BeeLottiePlayerBuilder setLottieDjangoId(String id) { this.lottieDjangoId = id; return this; }

    public BeeLottiePlayerBuilder setLottieMd5(String md5) { this.lottieMd5 = md5; return this; }

    public BeeLottiePlayerBuilder setPlaceHolder(String placeHolder) { this.placeHolder = placeHolder; return this; }

    public BeeLottiePlayerBuilder setPlaceHolderDjangoId(String id) { this.placeHolderDjangoId = id; return this; }

    public BeeLottiePlayerBuilder setAssetsAnimationPath(String path) { this.assetsAnimationPath = path; return this; }

    public BeeLottiePlayerBuilder setAssetsImageDir(String dir) { this.assetsImageDir = dir; return this; }

    /**
     * Only FILE_LOCAL_TYPE_ASSETS changes loading; any other value leaves the choice to path and
     * assetsAnimationPath.
     */
    public BeeLottiePlayerBuilder setAnimationFileLocalType(String type) { this.animationFileLocalType = type; return this; }

    public BeeLottiePlayerBuilder setBizId(String bizId) { this.bizId = bizId; return this; }

    public BeeLottiePlayerBuilder setSource(String source) { this.source = source; return this; }

    public BeeLottiePlayerBuilder setScene(String scene) { this.scene = scene; return this; }

    /** Only lottie rendering is available here; the type is kept for the logs. */
    public BeeLottiePlayerBuilder setRenderType(String renderType) { this.renderType = renderType; return this; }

    public BeeLottiePlayerBuilder setMarsAssetsUrl(String url) { this.marsAssetsUrl = url; return this; }

    /** An ImageView scale type by name ("fitXY", "centerCrop", "FIT_CENTER" ...). */
    public BeeLottiePlayerBuilder setScaleType(String scaleType) { this.scaleType = scaleType; return this; }

    /** "true": show the placeholder only, without loading the animation. */
    public BeeLottiePlayerBuilder setDowngrade(String downgrade) { this.downgrade = downgrade; return this; }

    public BeeLottiePlayerBuilder setDowngradeLevel(String level) { this.downgradeLevel = level; return this; }

    /** The animation is shown until this time (ms since 1970; 0 = always); later only the placeholder. */
    public BeeLottiePlayerBuilder setkBeeValidTimestamp(long timestamp) { this.validTimestamp = timestamp; return this; }

    /**
     * Read by build, so it must be set before the first build or initLottieAnimationAsync call.
     */
    public BeeLottiePlayerBuilder setRepeatCount(int repeatCount) { this.repeatCount = repeatCount; return this; }

    public BeeLottiePlayerBuilder setOptimize(boolean optimize) { this.optimize = optimize; return this; }

    public BeeLottiePlayerBuilder setNeedResizeBitmap(boolean resize) { this.needResizeBitmap = resize; return this; }

    public BeeLottiePlayerBuilder setLoadPlaceholderFirst(boolean first) { this.loadPlaceholderFirst = first; return this; }

    public BeeLottiePlayerBuilder setCanDowngradeOnEmptyPlaceHolder(boolean can) { this.canDowngradeOnEmptyPlaceHolder = can; return this; }

    /**
     * Texts are replaced only when this is true and params are set.
     */
    public BeeLottiePlayerBuilder setVariableLottie(boolean variable) { this.variableLottie = variable; return this; }

    /** Texts of a variable animation: each key shown in the animation is replaced by its value. */
    public BeeLottiePlayerBuilder setLottieVariableParams(Map<String, String> params) { this.lottieVariableParams = params; return this; }

    public BeeLottiePlayerBuilder setAnimationInitCallback(AnimationInitCallback callback) { this.animationInitCallback = callback; return this; }

    /** The player (made once); its animation is loaded by {@link #initLottieAnimationAsync()}. */
    public BeeLottiePlayer build() {
        // Repeat count, image folder and scale type are applied here only when the player is first
        // made.
        if (lottiePlayer == null) {
            lottiePlayer = new BeeLottiePlayer(context);
            lottiePlayer.setRepeatCount(repeatCount);
            if (!TextUtils.isEmpty(assetsImageDir)) {
                lottiePlayer.getLottie().setImageAssetsFolder(assetsImageDir);
            }
            // Unknown or empty names give null, and the lottie view keeps its default scale type.
            ImageView.ScaleType type = toScaleType(scaleType);
            if (type != null) {
                lottiePlayer.getLottie().setScaleType(type);
            }
        }
        return lottiePlayer;
    }

    public BeeLottiePlayer getLottiePlayer() {
        return build();
    }

    /** Loads the animation off the main thread, then answers the callback on the main thread. */
    public void initLottieAnimationAsync() {
        // build makes sure the player exists before any task refers to it.
        final BeeLottiePlayer player = build();
        final Handler main = new Handler(Looper.getMainLooper());
        if (loadPlaceholderFirst) {
            final String holder = placeHolderPath();
            // If no local image file is found, nothing is posted and the animation load follows as
            // usual.
            sLoader.execute(() -> {
                final Drawable drawable = loadPlaceholder(holder);
                if (drawable != null) {
                    main.post(() -> player.showPlaceholder(drawable));
                }
            });
        }
        sLoader.execute(() -> {
            LottieComposition composition = null;
            try {
                // Any failure, including a failed LottieResult rethrown by loadComposition, is
                // logged and treated as no composition.
                composition = loadComposition();
            } catch (Throwable t) {
                LoggerFactory.getTraceLogger().warn(TAG, "load failed, scene=" + scene + ", source=" + source, t);
            }
            final LottieComposition loaded = composition;
            // The placeholder is decoded on the loader thread, and only when there is no
            // composition to show.
            final Drawable holder = loaded == null ? loadPlaceholder(placeHolderPath()) : null;
            main.post(() -> onLoaded(player, loaded, holder));
        });
    }

    /**
     * The callback field is read at delivery, so a callback set after initLottieAnimationAsync but
     * before the load ends is still answered.
     */
    private void onLoaded(BeeLottiePlayer player, LottieComposition composition, Drawable holder) {
        AnimationInitCallback callback = animationInitCallback;
        if (composition != null) {
            player.setComposition(composition);
            if (variableLottie && lottieVariableParams != null) {
                // A TextDelegate replaces each text in the animation equal to a key with the key's
                // value, for example "{name}" with "Alice".
                TextDelegate delegate = new TextDelegate(player.getLottie());
                for (Map.Entry<String, String> e : lottieVariableParams.entrySet()) {
                    delegate.setText(e.getKey(), e.getValue());
                }
                player.getLottie().setTextDelegate(delegate);
            }
            if (callback != null) {
                // The composition bounds give the animation's size.
                callback.onSuccess(false, composition.getBounds());
            }
        } else if (holder != null || canDowngradeOnEmptyPlaceHolder) {
            // With no image but canDowngradeOnEmptyPlaceHolder set, nothing new is shown and the
            // rect is empty.
            if (holder != null) {
                player.showPlaceholder(holder);
            }
            if (callback != null) {
                callback.onSuccess(true, holder == null ? new Rect() : holder.getBounds());
            }
        } else if (callback != null) {
            // Reached only when there is no composition, no placeholder image and
            // canDowngradeOnEmptyPlaceHolder is false.
            callback.onFail(ERROR_LOAD_FAILED, "lottie load failed: " + describe());
        }
    }

    /** Stops the player and drops it. */
    public void destroy() {
        // After destroy, build and initLottieAnimationAsync start over with a new player.
        if (lottiePlayer != null) {
            lottiePlayer.destroy();
            lottiePlayer = null;
        }
    }

    /**
     * Checks in order: a downgrade flag or passed time returns null; assets load when the type is
     * assets or only an assets path is set; otherwise path loads as an url or an existing local
     * file; anything else returns null.
     */
    private LottieComposition loadComposition() throws Exception {
        LottieResult<LottieComposition> result = null;
        // "TRUE" also matches; with validTimestamp 1000 and the clock at 2000, the load is
        // skipped.
        if ("true".equalsIgnoreCase(downgrade) || (validTimestamp > 0 && System.currentTimeMillis() > validTimestamp)) {
            LoggerFactory.getTraceLogger().info(TAG, "downgraded: " + describe());
        } else if (FILE_LOCAL_TYPE_ASSETS.equals(animationFileLocalType) || (TextUtils.isEmpty(path) && !TextUtils.isEmpty(assetsAnimationPath))) {
            if (!TextUtils.isEmpty(assetsAnimationPath)) {
                result = LottieCompositionFactory.fromAssetSync(context, assetsAnimationPath);
            }
        } else if (!TextUtils.isEmpty(path)) {
            // The download runs synchronously and holds the shared loader thread until it ends.
            if (path.startsWith("http://") || path.startsWith("https://")) {
                result = LottieCompositionFactory.fromUrlSync(context, path);
            } else if (new File(path).isFile()) {
                // The ".zip" check is case-sensitive, so "a.ZIP" is read as json.
                result = path.endsWith(".zip")
                        ? LottieCompositionFactory.fromZipStreamSync(new ZipInputStream(new FileInputStream(path)), path)
                        : LottieCompositionFactory.fromJsonInputStreamSync(new FileInputStream(path), path);
            }
        }
        // null sends onLoaded to the placeholder branch.
        if (result == null) {
            LoggerFactory.getTraceLogger().info(TAG, "no loadable animation: " + describe());
            return null;
        }
        if (result.getException() != null) {
            throw new Exception(result.getException());
        }
        return result.getValue();
    }

    /**
     * placeHolder wins; the id is used only when placeHolder is empty, and loadPlaceholder accepts
     * it only if it names an existing file.
     */
    private String placeHolderPath() {
        return TextUtils.isEmpty(placeHolder) ? placeHolderDjangoId : placeHolder;
    }

    /** The placeholder when it is a local image file; null otherwise. */
    private Drawable loadPlaceholder(String holder) {
        // Bounds are set to the bitmap's pixel size, and onLoaded passes them to onSuccess as the
        // rect; an undecodable file gives null.
        if (TextUtils.isEmpty(holder) || !new File(holder).isFile()) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(holder);
        if (bitmap == null) {
            return null;
        }
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return drawable;
    }

    private static ImageView.ScaleType toScaleType(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        // An underscore goes between a lower-case letter and the capital after it, then all is
        // upper-cased: "centerCrop" becomes "CENTER_CROP", "fitXY" becomes "FIT_XY", and
        // "FIT_CENTER" stays as it is.
        String upper = name.replaceAll("([a-z])([A-Z])", "$1_$2").toUpperCase(Locale.US);
        try {
            return ImageView.ScaleType.valueOf(upper);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Builds the text for log lines and for the onFail message.
     */
    private String describe() {
        return "bizId=" + bizId + ", scene=" + scene + ", source=" + source + ", path=" + path
                + ", djangoId=" + lottieDjangoId + ", md5=" + lottieMd5 + ", assets=" + assetsAnimationPath
                + ", renderType=" + renderType + ", downgradeLevel=" + downgradeLevel + ", mars=" + marsAssetsUrl
                + ", optimize=" + optimize + ", resize=" + needResizeBitmap;
    }
}
