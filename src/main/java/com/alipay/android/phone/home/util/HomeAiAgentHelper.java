/*
 * Keeps weak references to the home page view and to the last snapshot bitmap, so the assistant
 * can capture the page, free that capture by tag, and read the page colour. AgentHolder holds one
 * shared instance. getHomeSnapshot stores each bitmap it makes in bitmapRef, and
 * recycleHomeSnapshot and recycleBitmap later clear and recycle it.
 */
package com.alipay.android.phone.home.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import com.alipay.android.phone.home.homecontainer.HomeV2View;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.antui.tokens.ColorToken;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.lang.ref.WeakReference;
import java.util.HashMap;

@MpaasClassInfo(ExportJarName = "unknown", Product = ":android-phone-wallet-openplatformhome", Level = "product", BundleName = "android-phone-wallet-openplatformhome")
public class HomeAiAgentHelper {
    /**
     * Read by getHomeSnapshot and getPrimaryColor; because the reference is weak, a discarded page
     * makes them return null or the default colour.
     */
    public WeakReference<View> viewRef;
    public HashMap<String, Rect> rectCache;
    public WeakReference<Bitmap> bitmapRef;

    public HomeAiAgentHelper() {
        this.rectCache = new HashMap<>();
    }

    /**
     * bitmapRef is cleared before recycling, so a second call finds nothing and does not recycle
     * the same bitmap again; a bitmap that was already collected is skipped.
     */
    public final void recycleBitmap() {
        try {
            if (this.bitmapRef != null && this.bitmapRef.get() != null) {
                Bitmap bitmap = this.bitmapRef.get();
                bitmapRef = null;
                bitmap.recycle();
            }
        } catch (Throwable e) {
            HomeLoggerUtils.error("HomeAiAgentHelper", e);
        }
    }

    /** The home page drawn into a bitmap on the page background (kept in bitmapRef until recycled); null without a laid-out page. */
    public Bitmap getHomeSnapshot() {
        View view = viewRef != null ? viewRef.get() : null;
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The background is filled first, so transparent parts of the view come out in the
            // token colour instead of staying transparent.
            canvas.drawColor(AUTokenManager.getToken(view.getContext(), ColorToken.COLOR_BACKGROUND2));
            view.draw(canvas);
            // This replaces any earlier reference, so recycleHomeSnapshot can match only this
            // newest bitmap.
            bitmapRef = new WeakReference<>(bitmap);
            return bitmap;
        } catch (Throwable e) {
            HomeLoggerUtils.error("HomeAiAgentHelper", e);
            return null;
        }
    }

    /** Recycles the kept snapshot when tag is its hash code (the id handed out with it). */
    public void recycleHomeSnapshot(String tag) {
        Bitmap bitmap = bitmapRef != null ? bitmapRef.get() : null;
        // For example, a bitmap whose hashCode is 12345 is recycled only for tag "12345"; a null
        // tag never matches a live bitmap.
        if (bitmap != null && TextUtils.equals(tag, String.valueOf(bitmap.hashCode()))) {
            recycleBitmap();
        }
    }

    /** The live home page's colour for the assistant, else the default background colour. */
    public int getPrimaryColor(Activity activity) {
        View view = viewRef != null ? viewRef.get() : null;
        return view instanceof HomeV2View ? ((HomeV2View) view).getColorForAIAssistant() : DrawableUtil.getDefaultBackgroundColor(activity);
    }

    @MpaasClassInfo(ExportJarName = "unknown", Product = ":android-phone-wallet-openplatformhome", Level = "product", BundleName = "android-phone-wallet-openplatformhome")
    public static class AgentHolder {
        /**
         * Created when AgentHolder is first initialised, under Java class initialisation rules,
         * and shared by every caller.
         */
        public static HomeAiAgentHelper sharedInstance = new HomeAiAgentHelper();
    }
}
