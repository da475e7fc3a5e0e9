/*
 * Loads an image from the app assets or the file system into a Drawable and hands it to the home
 * view. run looks up the path in the shared drawableCache on AdImageUtils and decodes through
 * getImageDrawable only on a miss. It then posts a DrawableApplyTask onto the handler of the home
 * view held by the callback. The callback must be an AdImageDownCallback, because run casts it to
 * reach that view.
 */
package home.actions;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.alipay.android.phone.home.homecontainer.HomeV2View;
import com.alipay.android.phone.home.homeheader.AdImageUtils;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import home.callbacks.AdImageDownCallback;
import home.callbacks.DrawableApplyTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product",
        Product = ":android-phone-wallet-openplatformhome")
public class ImageDecodeTask implements Runnable {

    public final String imagePath;
    public final Context context;
    public final AdImageUtils.ImageDownBack callback;

    public ImageDecodeTask(String filePath, Context context, AdImageUtils.ImageDownBack callback) {
        this.imagePath = filePath;
        this.context = context;
        this.callback = callback;
    }

    public void run() {

        HomeLoggerUtils.debug("AdImageUtils", "decodeImage path:" + imagePath);
        // A cache hit skips the disk read and the decoding entirely. A miss that yields no
        // drawable returns without caching or notifying, so a later run for the same path tries
        // again.
        if (!AdImageUtils.drawableCache.containsKey(imagePath)) {
            Drawable drawable = getImageDrawable(imagePath, context);
            if (drawable == null) {
                HomeLoggerUtils.debug("AdImageUtils", "pfq 111");
                return;
            }
            AdImageUtils.drawableCache.put(imagePath, drawable);
        }
        Drawable drawable = AdImageUtils.drawableCache.get(imagePath);

        // Hand the drawable to the home view on its handler
        AdImageDownCallback downCallback = (AdImageDownCallback) callback;
        HomeLoggerUtils.debug("HomeV2ViewLogger", "trySetRefreshViewImage, drawable: " + drawable);
        // The drawable is applied through the view's handler rather than here, so the change
        // happens on that handler's thread and not on the worker running this task.
        if (drawable != null) {
            Handler handler = HomeV2View.access$3900(downCallback.homeView);
            handler.post(new DrawableApplyTask(downCallback, drawable));
        }
    }

    private Drawable getImageDrawable(String path, Context context) {
        InputStream is = null;
        BitmapDrawable drawable = null;
        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            byte[] temp = new byte[1024];
            int size = 0;
            // Paths beginning with cdp/ are opened as asset names through the application's
            // AssetManager. Any other path is treated as a file, and a missing file returns null
            // at once.
            if (path.startsWith("cdp/")) {
                AssetManager res = AlipayApplication.getInstance().getMicroApplicationContext().getApplicationContext().getAssets();
                is = res.open(path);
            } else {
                File file = new File(path);
                if (file.exists()) {
                    is = new FileInputStream(file);
                } else {
                    HomeLoggerUtils.debug("AdImageUtils", "pfq 222");
                    return null;
                }

            }

            // Copies the stream into memory in 1024-byte chunks. A 2500-byte file is read as 1024,
            // 1024 and 452 bytes before read returns -1.
            while ((size = is.read(temp)) != -1) {
                os.write(temp, 0, size);
            }
            byte[] data = os.toByteArray();
            // If the bytes cannot be decoded, the bitmap is null, yet a BitmapDrawable is still
            // created, so run receives a non-null drawable. Without a context, that drawable is
            // built with null resources.
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            drawable = new BitmapDrawable(context != null ? context.getResources() : null, bitmap);

            HomeLoggerUtils.debug("AdImageUtils", "pfq 333");
        } catch (Exception e) {
            HomeLoggerUtils.error("AdImageUtils", "getImageDrawable error" + e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    HomeLoggerUtils.error("AdImageUtils", "getImageDrawable error");
                }
            }
        }
        return drawable;
    }
}
