package com.alipay.mobile.framework.LoadingCache;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import com.alipay.mobile.framework.LauncherApplicationAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Snapshots of views (grid, title bar, big entries) kept per scene and user: saved as PNG files with their
 * info in preferences, loaded back (or preloaded) to stand in for the views while the page starts.
 */
public class GeneralBitmapCacheUtil {
    private static final GeneralBitmapCacheUtil INSTANCE = new GeneralBitmapCacheUtil();
    private static final String SP = "general_bitmap_cache";
    private final Map<String, BitmapResultHolder> memory = new ConcurrentHashMap<>();

    /** A loaded snapshot: the bitmap, whether it loaded and its info. */
    public static class BitmapResultHolder {
        public Bitmap cacheBitmap;
        public boolean isLoaded;
        public LoadingViewCacheInfo loadingViewCacheInfo;
    }

    public static GeneralBitmapCacheUtil getInstance() {
        return INSTANCE;
    }

    private static Context context() {
        return LauncherApplicationAgent.getInstance().getApplicationContext();
    }

    private static String key(String sceneId, String userId) {
        return sceneId + (userId == null ? "" : userId);
    }

    private static File file(String key) {
        return new File(new File(context().getFilesDir(), "snapshot"), Integer.toHexString(key.hashCode()) + ".png");
    }

    private static SharedPreferences sp() {
        return context().getSharedPreferences(SP, Context.MODE_PRIVATE);
    }

    /** Draws the view, lets the callback adjust / approve the bitmap and keeps it with its info. */
    public void saveBitmapCache(Activity activity, View view, String userId, String sceneId, String extParams,
                                SaveBitmapCallback callback, boolean isDarkMode) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) return;
        if (callback != null) callback.preSaveBitmap(view);
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        if (callback instanceof SaveBitmapCallbackV3) bitmap = ((SaveBitmapCallbackV3) callback).changeSaveBitmap(view, bitmap);
        if (callback != null) callback.postSaveBitmap(view);
        if (bitmap == null || (callback != null && !callback.shouldSaveCacheToSp(bitmap))) return;
        String key = key(sceneId, userId);
        File f = file(key);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            return;
        }
        sp().edit().putInt(key + "_w", bitmap.getWidth()).putInt(key + "_h", bitmap.getHeight())
                .putString(key + "_ext", extParams).putBoolean(key + "_dark", isDarkMode).apply();
        BitmapResultHolder holder = new BitmapResultHolder();
        holder.cacheBitmap = bitmap;
        holder.isLoaded = true;
        holder.loadingViewCacheInfo = info(key);
        memory.put(key, holder);
    }

    private static LoadingViewCacheInfo info(String key) {
        SharedPreferences sp = sp();
        LoadingViewCacheInfo info = new LoadingViewCacheInfo();
        info.bitmapWidth = sp.getInt(key + "_w", 0);
        info.bitmapHeigh = sp.getInt(key + "_h", 0);
        info.extParams = sp.getString(key + "_ext", null);
        info.isDarkMode = sp.getBoolean(key + "_dark", false);
        return info;
    }

    /** The snapshot of the scene for the user: from memory, else read from its file (null when none). */
    public BitmapResultHolder getBitmapCache(String sceneId, String userId) {
        String key = key(sceneId, userId);
        BitmapResultHolder holder = memory.get(key);
        if (holder != null) return holder;
        File f = file(key);
        if (!f.exists()) return null;
        holder = new BitmapResultHolder();
        holder.cacheBitmap = BitmapFactory.decodeFile(f.getPath());
        holder.isLoaded = holder.cacheBitmap != null;
        holder.loadingViewCacheInfo = info(key);
        memory.put(key, holder);
        return holder;
    }

    /** Reads the scene's snapshot into memory ahead of use (for userId, else for fallbackUserId). */
    public void preLoadBitmapCache(String userId, String fallbackUserId, Activity activity, String sceneId) {
        if (getBitmapCache(sceneId, userId) == null && fallbackUserId != null) getBitmapCache(sceneId, fallbackUserId);
    }

    /** Drops the snapshot from memory. */
    public void clearCacheBitmap(String sceneId, String userId) {
        memory.remove(key(sceneId, userId));
    }

    /** Drops the snapshot from memory and disk. */
    public void deleteCacheBitmap(String sceneId, String userId) {
        String key = key(sceneId, userId);
        memory.remove(key);
        file(key).delete();
        sp().edit().remove(key + "_w").remove(key + "_h").remove(key + "_ext").remove(key + "_dark").apply();
    }
}
