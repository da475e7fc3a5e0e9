// Stand-in for the image-effect SDK's factory component (outside code, not served); looked up through ComponentService,
// which has none registered, so the movie-effect page shows the unprocessed picture. See README.stubs.md.
package com.alipay.android.phone.effect.image.api;

public interface IAPImageFxProcessorFactoryComponent {
    IAPImageFxProcessor createIAPImageFxProcessor();
}
