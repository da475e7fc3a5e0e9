// Stand-in for the mPaaS storage module's file helpers (not in this build): only the directory copy the lens
// new-mark preload calls.
package com.alipay.android.phone.mobilesdk.storage.utils;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    /** Copies every file under src (that the filter accepts, all when null) into dst; keepDate copies the modification times. */
    public static void copyDirectory(File src, File dst, FileFilter filter, boolean keepDate) throws IOException {
        File[] files = filter == null ? src.listFiles() : src.listFiles(filter);
        if (files == null) {
            throw new IOException("not a directory: " + src);
        }
        if (!dst.isDirectory() && !dst.mkdirs()) {
            throw new IOException("cannot create " + dst);
        }
        for (File f : files) {
            File to = new File(dst, f.getName());
            if (f.isDirectory()) {
                copyDirectory(f, to, filter, keepDate);
            } else {
                try (InputStream in = new FileInputStream(f); OutputStream out = new FileOutputStream(to)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                }
            }
            if (keepDate) {
                to.setLastModified(f.lastModified());
            }
        }
    }
}
