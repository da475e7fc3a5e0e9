/*
 * Wraps a plain SaveBitmapCallback, the case SnapshotTask uses when the callback is neither a V3
 * nor a V4 callback. Pre- and post-save calls are forwarded to the wrapped callback, and
 * postSaveBitmap also records the view and the manager's reCheckSnapshot result.
 * shouldSaveCacheToSp then lets the manager decide, using those recorded values together with the
 * bitmap.
 */
package home.snapshot;

import android.graphics.Bitmap;
import android.view.View;

import com.alipay.android.phone.home.snapshot.SnapshotManager;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.LoadingCache.SaveBitmapCallback;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class SnapshotCallbackWrapper implements SaveBitmapCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SnapshotManager snapshotManager;
    /**
     * Outcome of the manager's recheck after the save; false until postSaveBitmap runs.
     */
    public boolean saved;
    public final SaveBitmapCallback callback;
    /**
     * The view from the latest postSaveBitmap call, later passed to the manager's save decision.
     */
    public View view;

    public SnapshotCallbackWrapper(SnapshotManager snapshotManager, SaveBitmapCallback callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{snapshotManager, callback});
            if (code != null) {
                this.callback = (SaveBitmapCallback) code.getFieldValue(0);
                this.snapshotManager = (SnapshotManager) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.snapshotManager = snapshotManager;
        this.callback = callback;
        this.saved = false;
    }

    @Override
    public void postSaveBitmap(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        view = v;
        callback.postSaveBitmap(v);
        // Ordered after forwarding so the wrapped callback finishes its post-save work before the
        // manager rechecks the view.
        saved = SnapshotManager.reCheckSnapshot(snapshotManager, v);
    }

    @Override
    public void preSaveBitmap(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        callback.preSaveBitmap(v);
    }

    @Override
    public boolean shouldSaveCacheToSp(Bitmap bitmap) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(bitmap, this, redirect, "3", Bitmap.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Only the manager decides here; if postSaveBitmap has not run, the manager receives a
        // null view and false.
        return snapshotManager.shouldSaveCache(callback, view, bitmap, saved);
    }
}
