/*
 * Surface callback for the show instance's SurfaceHolder. It keeps the owner's stored holder in
 * step with the surface's life: set on create, cleared to null on destroy. It calls access$800 on
 * the owner depending on how the surface size compares with the width and height returned by
 * access$600 and access$700. The two size checks are opposite: create acts on a mismatch, while
 * change acts on a match.
 */
package com.alipay.mobile.scan.lens;

import android.graphics.Rect;
import android.view.SurfaceHolder;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.bqcscanservice.Logger;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-scan", ExportJarName = "api", Level = "product", Product = "\u626b\u4e00\u626b")
public class LensExportShowInstance$2 implements SurfaceHolder.Callback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Show instance whose holder and size values these callbacks read and write.
     */
    final LensExportShowInstance this$0;

    /**
     * A patch's ConstructorCode, when returned, supplies the owner and ends construction early.
     */
    public LensExportShowInstance$2(LensExportShowInstance lensExportShowInstance) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{lensExportShowInstance});
            if (code != null) {
                this.this$0 = (LensExportShowInstance) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = lensExportShowInstance;
    }

    @Override // android.view.SurfaceHolder.Callback
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{surfaceHolder, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), SurfaceHolder.class, int.class, int.class, int.class, void.class}, this, changeQuickRedirect, "1").isSupported) {
            Logger.debug(this.this$0.TAG, "surfaceChanged size: w=" + i2 + ",h=" + i3);
            // This fires only when the new size equals the stored size. For example, stored
            // 1080x1920 with a change to 1080x1920 calls access$800, while a change to 720x1280
            // does not.
            if (i2 == LensExportShowInstance.access$600(this.this$0) && i3 == LensExportShowInstance.access$700(this.this$0)) {
                LensExportShowInstance.access$800(this.this$0);
            }
        }
    }

    @Override // android.view.SurfaceHolder.Callback
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(surfaceHolder, this, changeQuickRedirect, "2", SurfaceHolder.class, void.class).isSupported) {
            Logger.debug(this.this$0.TAG, "surfaceCreated surface frame");
            // The holder is stored first, so the frame below is read back through the owner's
            // getter.
            LensExportShowInstance.access$502(this.this$0, surfaceHolder);
            Rect surfaceFrame = LensExportShowInstance.access$500(this.this$0).getSurfaceFrame();
            // This fires when either dimension differs. For example, stored 1080x1920 with a
            // 720x1280 frame calls access$800, while an equal frame does not.
            if (LensExportShowInstance.access$600(this.this$0) != surfaceFrame.width() || LensExportShowInstance.access$700(this.this$0) != surfaceFrame.height()) {
                LensExportShowInstance.access$800(this.this$0);
            }
        }
    }

    @Override // android.view.SurfaceHolder.Callback
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(surfaceHolder, this, changeQuickRedirect, "3", SurfaceHolder.class, void.class).isSupported) {
            Logger.debug(this.this$0.TAG, "surfaceDestroyed called");
            // The stored holder is cleared, so code on the owner that reads it after the surface
            // is gone sees null.
            LensExportShowInstance.access$502(this.this$0, null);
        }
    }
}
