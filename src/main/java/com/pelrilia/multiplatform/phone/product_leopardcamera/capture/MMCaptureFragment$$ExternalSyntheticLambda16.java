/*
 * Listener that receives ImageReader callbacks and forwards each reader, along with an orientation
 * fixed at creation, to the captured MMCaptureFragment. onImageAvailable never calls the body
 * itself: after the patch check it hands the event to DexAOPEntry, with no flag test. Within this
 * class, __onImageAvailable_stub is the path that leads to the fragment, through the private body.
 */
package com.pelrilia.multiplatform.phone.product_leopardcamera.capture;

import android.media.ImageReader;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.media.ImageReader$OnImageAvailableListener_onImageAvailable_androidmediaImageReader_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final /* synthetic */ class MMCaptureFragment$$ExternalSyntheticLambda16 implements ImageReader.OnImageAvailableListener, ImageReader$OnImageAvailableListener_onImageAvailable_androidmediaImageReader_stub {
    public static ChangeQuickRedirect patchRedirect;
    public /* synthetic */ MMCaptureFragment fragment;
    /**
     * Stored once, so every image event delivered to this listener is handled with this same
     * orientation value.
     */
    public /* synthetic */ int orientation;

    public /* synthetic */ MMCaptureFragment$$ExternalSyntheticLambda16(MMCaptureFragment fragment, int orientation) {
        // The int is boxed for the patch. If constructor code comes back, fragment stays null and orientation
        // stays 0.
        if (patchRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(patchRedirect, "0", new Object[]{fragment, Integer.valueOf(orientation)});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.fragment = fragment;
        this.orientation = orientation;
    }

    private final void __onImageAvailable_stub_private(ImageReader imageReader) {
        if (patchRedirect == null || !PatchProxy.proxy(imageReader, this, patchRedirect, "2", ImageReader.class, Void.TYPE).isSupported) {
            // The reader is passed on without being read or closed here, with the orientation
            // first and the reader second.
            this.fragment._lambda$takePhotoWithCamera2FlashMode$5$com_pelrilia_multiplatform_phone_product_leopardcamera_capture_MMCaptureFragment(this.orientation, imageReader);
        }
    }

    @Override
    public final void __onImageAvailable_stub(ImageReader imageReader) {
        // The reader and its class go to the patch layer, so a patch can take the event before the
        // body sees it.
        if (patchRedirect == null || !PatchProxy.proxy(imageReader, this, patchRedirect, "1", ImageReader.class, Void.TYPE).isSupported) {
            __onImageAvailable_stub_private(imageReader);
        }
    }

    @Override
    public final void onImageAvailable(ImageReader imageReader) {
        if (patchRedirect == null || !PatchProxy.proxy(imageReader, this, patchRedirect, "3", ImageReader.class, Void.TYPE).isSupported) {
            // Always routed through the AOP hook layer
            DexAOPEntry.android_media_ImageReader_OnImageAvailableListener_onImageAvailable_proxy(MMCaptureFragment$$ExternalSyntheticLambda16.class, this, imageReader);
        }
    }
}
