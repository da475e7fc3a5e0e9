package com.alipay.multiplatform.common.common_teclabilities.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.alipay.mobile.common.logging.api.LoggerFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** File helpers of the common abilities. */
public class FileUtils {
    private static final String TAG = "FileUtils";

    /** The app's folder for temporary images, ending with a separator. */
    public static String getImageTempDir(Context context) {
        return new File(context.getCacheDir(), "image_temp").getAbsolutePath() + File.separator;
    }

    public static boolean mkdirs(String dir) {
        File file = new File(dir);
        return file.isDirectory() || file.mkdirs();
    }

    /** Creates the file and its folders if they are missing. */
    public static boolean create(String path) {
        File file = new File(path);
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.isDirectory()) {
                parent.mkdirs();
            }
            return file.exists() || file.createNewFile();
        } catch (IOException e) {
            LoggerFactory.getTraceLogger().error(TAG, "create " + path, e);
            return false;
        }
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    /** Writes the bitmap in the given format at full quality; a failure leaves no file behind. */
    public static boolean writeImage(Bitmap bitmap, Bitmap.CompressFormat format, String path) {
        File file = new File(path);
        boolean written = false;
        try (FileOutputStream out = new FileOutputStream(file)) {
            written = bitmap.compress(format, 100, out);
        } catch (IOException e) {
            LoggerFactory.getTraceLogger().error(TAG, "writeImage " + path, e);
        }
        if (!written) {
            file.delete();
        }
        return written;
    }
}
