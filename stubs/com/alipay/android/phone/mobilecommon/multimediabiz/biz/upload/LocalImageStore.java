package com.alipay.android.phone.mobilecommon.multimediabiz.biz.upload;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Stand-in for the image file server (not reachable here): an "upload" copies the image into the app's
 * files/uploads folder; the cloud id is the stored file's name and the public URL its file:// URI.
 */
public class LocalImageStore {
    public static File store(Context ctx, String path, byte[] data) throws IOException {
        File dir = new File(ctx.getFilesDir(), "uploads");
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File out = new File(dir, UUID.randomUUID().toString().replace("-", ""));
        try (OutputStream os = new FileOutputStream(out)) {
            if (data != null) {
                os.write(data);
            } else {
                try (InputStream is = new FileInputStream(path)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = is.read(buf)) > 0; ) os.write(buf, 0, n);
                }
            }
        }
        return out;
    }
}
