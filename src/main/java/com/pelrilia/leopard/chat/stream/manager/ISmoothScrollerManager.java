/*
 * Contract for height expand and shrink animations on an IStreamView. Because it extends the
 * pre-draw and global-layout listener interfaces, an implementation can be registered directly
 * with a ViewTreeObserver.
 */
package com.pelrilia.leopard.chat.stream.manager;

import android.view.ViewTreeObserver;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.chat.stream.IStreamView;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public interface ISmoothScrollerManager extends ViewTreeObserver.OnPreDrawListener, ViewTreeObserver.OnGlobalLayoutListener {
    void expandWithHeightAnimation(IStreamView streamView);

    void shrinkWithHeightAnimation(IStreamView streamView);

    boolean isHeightAnimationEnd();

    void onReset();
}
