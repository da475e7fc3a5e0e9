/*
 * Serves image loads and uploads. Every load overload funnels into one private load that settles
 * size and displayer, then, on the main thread, clears the view's previous Glide target, shows the
 * placeholder and starts a Glide request. The request's listener records the image source or
 * reports failure, and its CustomTarget caches the bitmap, displays it and calls back. The
 * path-keyed bitmap LRU is shared with loadCacheBitmap, and uploads run queued on one worker
 * thread, reporting only through their callback.
 */
package com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.impl;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageService;
import com.alipay.android.phone.mobilecommon.multimedia.api.data.APMultimediaTaskModel;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APDisplayer;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APCacheBitmapReq;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageLoadRequest;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageRetMsg;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageUpRequest;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageUploadRsp;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageUploadCallback;
import com.alipay.android.phone.mobilecommon.multimediabiz.biz.upload.LocalImageStore;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.load.DisplayImageOptions;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** MultimediaImageService over Glide: loads, sizes, caches and hands each image on. */
public class MultimediaImageServiceImpl extends MultimediaImageService {
    private static final String TAG = "MultimediaImageService";
    /**
     * All view updates, placeholders, Glide requests and cleanup in load run on the main thread
     * through this handler, which also keeps viewTargets confined to one thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single worker thread, so uploads run one at a time in submission order.
     */
    private final ExecutorService uploadExecutor = Executors.newSingleThreadExecutor();
    /**
     * Without a sizeOf override, LruCache counts entries, so at most 32 bitmaps are kept. Keys are
     * paths alone, so loads of one path at different sizes share one slot.
     */
    private final LruCache<String, Bitmap> memoryCache = new LruCache<>(32);
    /**
     * Weak keys let a discarded ImageView drop out. The value is the Glide target last started for
     * that view, which is cleared before the next load into it.
     */
    private final Map<ImageView, WeakReference<Target<Drawable>>> viewTargets = new WeakHashMap<>();

    @Override
    protected void onCreate(Bundle bundle) {
    }

    @Override
    protected void onDestroy(Bundle bundle) {
        // Drops the remembered bitmaps. shutdown lets already queued uploads finish but accepts no
        // new ones.
        memoryCache.evictAll();
        uploadExecutor.shutdown();
    }

    @Override
    public void loadImage(String path, ImageView view, Drawable defaultDrawable) {
        load(path, view, defaultDrawable, 0, 0, null, null, null);
    }

    @Override
    public void loadImage(String path, ImageView view, Drawable defaultDrawable, String business) {
        load(path, view, defaultDrawable, 0, 0, null, null, business);
    }

    @Override
    public void loadImage(String path, ImageView view, Drawable defaultDrawable, int width, int height, String business) {
        load(path, view, defaultDrawable, width, height, null, null, business);
    }

    @Override
    public void loadImage(String path, ImageView view, int width, int height, String business) {
        load(path, view, null, width, height, null, null, business);
    }

    @Override
    public void loadImage(String path, APImageDownLoadCallback callback, int width, int height, String business) {
        load(path, null, null, width, height, null, callback, business);
    }

    @Override
    public void loadImage(String path, ImageView view, DisplayImageOptions options, APImageDownLoadCallback callback, String business) {
        // Only this overload shows the options' loading drawable as placeholder; the overloads
        // taking options with only a callback pass none.
        load(path, view, options == null ? null : options.getImageOnLoading(), 0, 0, options, callback, business);
    }

    @Override
    public void loadImage(String path, APImageDownLoadCallback callback) {
        load(path, null, null, 0, 0, null, callback, null);
    }

    @Override
    public void loadImage(String path, APImageDownLoadCallback callback, DisplayImageOptions options, String business) {
        load(path, null, null, 0, 0, options, callback, business);
    }

    @Override
    public void loadImage(APImageLoadRequest request, String business) {
        // The displayer is request.displayer when set, otherwise the options' displayer, or null
        // when there are no options.
        load(request.path, request.imageView, request.defaultDrawable, request.width, request.height,
                request.options, request.callback, business,
                request.displayer != null || request.options == null ? request.displayer : request.options.getDisplayer());
    }

    @Override
    public Bitmap loadCacheBitmap(APCacheBitmapReq req) {
        // Only the in-memory LRU is consulted. A path returns whatever bitmap was last loaded for
        // it, at any size, and a miss returns null.
        return req == null || req.path == null ? null : memoryCache.get(req.path);
    }

    private void load(String path, ImageView view, Drawable defaultDrawable, int width, int height,
                      DisplayImageOptions options, APImageDownLoadCallback callback, String business) {
        load(path, view, defaultDrawable, width, height, options, callback, business, options == null ? null : options.getDisplayer());
    }

    private void load(final String path, final ImageView view, final Drawable defaultDrawable, int width, int height,
                      final DisplayImageOptions options, final APImageDownLoadCallback callback, String business, final APDisplayer displayer) {
        LoggerFactory.getTraceLogger().debug(TAG, "loadImage " + path + " business=" + business);
        // An explicit size above zero wins, and only a non-positive one is filled from the
        // options. For example, width 0 with an options width of 200 loads at 200, while width 120
        // stays 120.
        if (options != null) {
            if (width <= 0 && options.getWidth() != null) width = options.getWidth();
            if (height <= 0 && options.getHeight() != null) height = options.getHeight();
        }
        // Glide's SIZE_ORIGINAL asks for the image at its own size when no positive size is known.
        final int w = width > 0 ? width : Target.SIZE_ORIGINAL;
        final int h = height > 0 ? height : Target.SIZE_ORIGINAL;
        mainHandler.post(() -> {
            // Clears the view's previous request first, so a slower earlier load cannot later
            // overwrite this view. The map entry is removed here and replaced at the end.
            WeakReference<Target<Drawable>> prevRef = view == null ? null : viewTargets.remove(view);
            Target<Drawable> prev = prevRef == null ? null : prevRef.get();
            if (prev != null) Glide.with(view.getContext()).clear(prev);
            // The placeholder goes up before the path check, so even an empty path leaves the
            // default drawable shown.
            if (view != null && defaultDrawable != null) {
                view.setImageDrawable(defaultDrawable);
            }
            final APImageDownloadRsp rsp = new APImageDownloadRsp();
            rsp.setSourcePath(path);
            // An empty path fails with PARAM_ERROR without starting Glide, and the view gets no
            // new target.
            if (TextUtils.isEmpty(path)) {
                fail(rsp, callback, APImageRetMsg.RETCODE.PARAM_ERROR, "empty path");
                return;
            }
            // A leading slash marks a local file, which is loaded as a File. Any other path goes
            // to Glide as a string model, such as a URL.
            Object model = path.startsWith("/") ? new File(path) : path;
            // With a view, the request follows the view's context; without one, it uses the
            // application context.
            RequestBuilder<Drawable> builder = Glide.with(view != null ? view.getContext() : getMicroApplicationContext().getApplicationContext())
                    .load(model).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object m, Target<Drawable> target, boolean first) {
                            // Returning true tells Glide the failure is handled, so the target
                            // gets no failure call and the callback sees only onError with
                            // DOWNLOAD_FAILED.
                            fail(rsp, callback, APImageRetMsg.RETCODE.DOWNLOAD_FAILED, e == null ? "load failed" : e.getMessage());
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object m, Target<Drawable> target, DataSource source, boolean first) {
                            // Glide calls this listener before the target, so loadFrom is set
                            // before the callback sees rsp. The memory cache maps to FROM_MEMORY,
                            // remote to FROM_NET and every other source to FROM_DISK, and
                            // returning false still lets the target receive the drawable.
                            rsp.setLoadFrom(source == DataSource.MEMORY_CACHE ? APImageDownloadRsp.FROM_MEMORY
                                    : source == DataSource.REMOTE ? APImageDownloadRsp.FROM_NET : APImageDownloadRsp.FROM_DISK);
                            return false;
                        }
                    });
            Target<Drawable> target = builder.into(new CustomTarget<Drawable>(w, h) {
                // The drawable this target delivered, kept so that cleanup touches only what this
                // target put in place.
                private Drawable shown;

                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    shown = resource;
                    if (resource instanceof BitmapDrawable) {
                        // Cached under the path so loadCacheBitmap can return it. Drawables that
                        // are not bitmaps are not cached.
                        memoryCache.put(path, ((BitmapDrawable) resource).getBitmap());
                    }
                    rsp.setDrawable(resource);
                    if (options != null && options.isWithImageDataInCallback() && resource instanceof BitmapDrawable) {
                        // Encoded as PNG, which ignores the quality value of 100, so the callback
                        // gets lossless bytes rather than the source file's own encoding.
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        ((BitmapDrawable) resource).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
                        rsp.setImageData(out.toByteArray());
                    }
                    // A displayer replaces the default ImageView handling entirely and is called
                    // even when view is null.
                    if (displayer != null) {
                        displayer.display(view, resource, path);
                    } else if (view != null) {
                        view.setImageDrawable(resource);
                    }
                    if (callback != null) {
                        callback.onProcess(path, 100);
                        callback.onSucc(rsp);
                    }
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                    // Restores the placeholder only if the view still shows this target's
                    // drawable, so an image set by a displayer or a newer load stays.
                    if (view != null && shown != null && view.getDrawable() == shown) view.setImageDrawable(placeholder);
                    // Evicts the cached bitmap only if it is the one this target delivered, since
                    // Glide may reuse that bitmap after clearing. A newer bitmap for the same path
                    // is kept.
                    if (shown instanceof BitmapDrawable && memoryCache.get(path) == ((BitmapDrawable) shown).getBitmap()) memoryCache.remove(path);
                    shown = null;
                }
            });
            // Remembers the target so the next load into this view clears it first.
            if (view != null) viewTargets.put(view, new WeakReference<>(target));
        });
    }

    /**
     * Logs, records the code and message on rsp, and hands the callback a new Exception carrying
     * the same message.
     */
    private static void fail(APImageDownloadRsp rsp, APImageDownLoadCallback callback, APImageRetMsg.RETCODE code, String msg) {
        LoggerFactory.getTraceLogger().warn(TAG, "loadImage failed " + rsp.getSourcePath() + ": " + msg);
        rsp.setRetmsg(new APImageRetMsg(code, msg));
        if (callback != null) {
            callback.onError(rsp, new Exception(msg));
        }
    }

    /** Uploads through LocalImageStore (the file server's stand-in) on a worker thread. */
    @Override
    public APMultimediaTaskModel uploadImage(final APImageUpRequest request, String business) {
        // The task returns at once with its random id. cloudId is filled later on the upload
        // thread, so a caller reading it right away gets null.
        final APMultimediaTaskModel task = new APMultimediaTaskModel(UUID.randomUUID().toString());
        task.setSourcePath(request.path);
        final APImageUploadCallback cb = request.callback;
        uploadExecutor.execute(() -> {
            APImageUploadRsp rsp = new APImageUploadRsp();
            rsp.taskStatus = task;
            // onStartUpload comes before validation, so a request with neither data nor path still
            // gets it, followed by onError.
            if (cb != null) cb.onStartUpload(task);
            try {
                if (request.fileData == null && TextUtils.isEmpty(request.path)) throw new IllegalArgumentException("no image");
                File stored = LocalImageStore.store(getMicroApplicationContext().getApplicationContext(), request.path, request.fileData);
                // The stored file's name becomes the cloud id, and its file URI becomes the public
                // URL.
                task.setCloudId(stored.getName());
                rsp.publicUrl = android.net.Uri.fromFile(stored).toString();
                if (cb != null) {
                    cb.onProcess(task, 100);
                    cb.onSuccess(rsp);
                }
            } catch (Exception e) {
                LoggerFactory.getTraceLogger().warn(TAG, "uploadImage failed " + request.path + ": " + e);
                // Any IllegalArgumentException, including the no-image case above, maps to
                // PARAM_ERROR, and every other exception maps to UPLOAD_ERROR.
                rsp.setRetmsg(new APImageRetMsg(e instanceof IllegalArgumentException ? APImageRetMsg.RETCODE.PARAM_ERROR
                        : APImageRetMsg.RETCODE.UPLOAD_ERROR, e.getMessage()));
                if (cb != null) cb.onError(rsp, e);
            }
        });
        return task;
    }
}
