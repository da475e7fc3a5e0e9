package com.quaralia.o.gz.gazecore;

import java.io.ByteArrayOutputStream;

/** One frame (bitmap or YUV) that can write itself as JPEG at a quality. */
public interface ImageEncoder {
    void compress(int jpegQuality, ByteArrayOutputStream out);
}
