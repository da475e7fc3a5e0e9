/*
 * Callback that H5ContainerActivity.createH5Page hands to H5Service.createPageAsync. When the page
 * is ready, it stores the page on the activity, hides the loading overlay and removes it, then
 * adds the page's content view to fill contentLayout. It writes the package-private activity
 * fields mH5Page, loadingLayout and contentLayout directly, so initContentView must have set them
 * before the page arrives.
 */
package com.pelrilia.leopard.extapi.biz.container;

import android.view.View;
import android.widget.FrameLayout;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.api.H5PageReadyListener;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_extapi", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
public class H5ContainerActivity$2 implements H5PageReadyListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    final H5ContainerActivity activity;

    /**
     * Same redirect handling as the click listener: a returned ConstructorCode supplies the
     * activity from field 0.
     */
    public H5ContainerActivity$2(H5ContainerActivity h5ContainerActivity) {
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{h5ContainerActivity});
            if (constructorCode != null) {
                this.activity = (H5ContainerActivity) constructorCode.getFieldValue(0);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.activity = h5ContainerActivity;
    }

    @Override
    public void getH5Page(H5Page h5Page) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(h5Page, this, changeQuickRedirect, "1", H5Page.class, Void.TYPE).isSupported) {
            try {
                // The page is stored before the views change, so onDestroy can drop it even if a
                // later step fails.
                this.activity.mH5Page = h5Page;
                this.activity.hideLoadingView();
                // 移除 loading 视图，将 H5Page 的 ContentView 插入到 contentLayout
                if (this.activity.loadingLayout != null) {
                    // The overlay is detached from the tree, not only hidden, so it cannot cover
                    // the page later.
                    this.activity.contentLayout.removeView(this.activity.loadingLayout);
                }
                View contentView = h5Page.getContentView();
                if (contentView != null) {
                    // Z 0 keeps the page below the title bar, which applyTitleBarParams raises to
                    // Z 1; the -1 values are MATCH_PARENT for width and height.
                    contentView.setZ(0.0f);
                    this.activity.contentLayout.addView(contentView, new FrameLayout.LayoutParams(-1, -1));
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }
}
