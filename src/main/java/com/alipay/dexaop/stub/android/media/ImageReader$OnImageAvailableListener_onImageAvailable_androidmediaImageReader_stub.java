package com.alipay.dexaop.stub.android.media;

import android.media.ImageReader;

/**
 * Woven {@code ImageReader.OnImageAvailableListener.onImageAvailable}:
 * {@link #__onImageAvailable_stub} holds the class's own body, which
 * {@link com.alipay.dexaop.DexAOPEntry} calls.
 */
public interface ImageReader$OnImageAvailableListener_onImageAvailable_androidmediaImageReader_stub {

    void __onImageAvailable_stub(ImageReader reader);
}
