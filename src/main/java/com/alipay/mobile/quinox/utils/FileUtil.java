/*
 * Reads or writes a whole file as text in the given charset, creating missing parent directories
 * before a write.
 */
package com.alipay.mobile.quinox.utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;

/** Whole-file text reads and writes. */
public class FileUtil {
    public static String readFileAsString(File file, Charset charset) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), charset);
    }

    public static void writeStringToFile(File file, String text, Charset charset) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // Files.write truncates an existing file, and a null text writes an empty file.
        Files.write(file.toPath(), (text == null ? "" : text).getBytes(charset));
    }
}
