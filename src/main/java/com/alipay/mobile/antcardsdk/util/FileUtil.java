package com.alipay.mobile.antcardsdk.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** File helpers of the card SDK. */
public final class FileUtil {
    private FileUtil() {
    }

    /** The whole file as bytes; null when it is missing, not a file or unreadable. */
    public static byte[] file2ByteArr(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            return null;
        }
    }
}
