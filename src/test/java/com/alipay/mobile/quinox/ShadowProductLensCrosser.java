package com.alipay.mobile.quinox;

import com.alipay.android.crosser.ViewModel;
import com.alipay.crosser.product_lens.crossercodegen.ProductLensCrosserJNI;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Test set-up (robolectric.properties): stands in for the lens crosser core (native libraries
 * crosser and product_lens, not in the build) behind ProductLensCrosserJNI. Its static
 * initializer loads both libraries with no fallback, so the lens tab could not build its camera
 * page model. Here the binding is made without them: each created model gets its own handles (the
 * models read a handle of 0 as "no native model"), and the other native calls answer their
 * defaults (no content, no state change, commands do nothing), as the crosser runtime stand-in
 * in stubs/ does for the home grid.
 */
@Implements(value = ProductLensCrosserJNI.class, isInAndroidSdk = false)
public class ShadowProductLensCrosser {
    private static final AtomicLong HANDLES = new AtomicLong();

    @Implementation
    protected static void __staticInitializer__() {
        ReflectionHelpers.setStaticField(ProductLensCrosserJNI.class, "shared", new ProductLensCrosserJNI());
    }

    @Implementation
    protected long[] product_lensCreateNativeAMAFSM(ViewModel viewModel, String json) {
        return new long[] {HANDLES.incrementAndGet(), HANDLES.incrementAndGet()};
    }

    @Implementation
    protected long[] product_lensCreateNativeCameraPageVM(ViewModel viewModel, String json) {
        return new long[] {HANDLES.incrementAndGet(), HANDLES.incrementAndGet()};
    }
}
