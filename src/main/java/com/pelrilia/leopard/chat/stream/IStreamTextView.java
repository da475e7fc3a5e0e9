/*
 * Extends IStreamView with adding and removing OnStreamTextAnimationListener callbacks, so
 * observers can attach to and detach from a stream text view's animation events.
 */
package com.pelrilia.leopard.chat.stream;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        ExportJarName = "api",
        Product = "默认业务",
        Level = "product"
)
public interface IStreamTextView extends IStreamView {
    void addTextAnimationListener(OnStreamTextAnimationListener listener);

    void removeTextAnimationListener(OnStreamTextAnimationListener listener);
}
