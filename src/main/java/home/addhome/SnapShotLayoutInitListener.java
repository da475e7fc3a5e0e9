/*
 * Starts snapshot cache initialisation for a SnapShotLayout at a global layout pass, then
 * unregisters itself. When the layout's access$000 object is present, it calls access$100 at once
 * with the held bitmap result holder. SnapShotDelayedInitTask reads the same two fields back from
 * this listener to make that call later. onGlobalLayout reaches the private body either directly
 * or through DexAOPEntry, and __onGlobalLayout_stub is a second entry to it.
 */
package home.addhome;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewTreeObserver;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.widget.SnapShotLayout;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.LoadingCache.GeneralBitmapCacheUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Objects;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class SnapShotLayoutInitListener implements ViewTreeObserver.OnGlobalLayoutListener,
        ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub {
    
    /**
     * Both fields are fixed when construction ends, and SnapShotDelayedInitTask reads them through
     * its outer reference.
     */
    public final SnapShotLayout snapShotLayout;
    public final GeneralBitmapCacheUtil.BitmapResultHolder bitmapResultHolder;
	public static ChangeQuickRedirect changeQuickRedirect;
    
    public SnapShotLayoutInitListener ( SnapShotLayout snapShotLayout,  GeneralBitmapCacheUtil.BitmapResultHolder bitmapResultHolder) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{snapShotLayout, bitmapResultHolder});
            if (code != null) {
                // As in the interceptor, patched field values come back holder first, then layout.
                this.bitmapResultHolder = (GeneralBitmapCacheUtil.BitmapResultHolder) code.getFieldValue(0);
                this.snapShotLayout = (SnapShotLayout) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.snapShotLayout = snapShotLayout;
        this.bitmapResultHolder = bitmapResultHolder;
    }
    
    private void __onGlobalLayout_stub_private() {
        try {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "2", void.class);
                if (proxyResult.isSupported) {
                    return;
                }
            }
            HomeLoggerUtils.debug("SnapShotLayout", "initWithCache:onGlobalLayout");
            // If access$000 returns null, no initialisation call is made in this method. The
            // listener is still removed below, so a later layout pass will not retry.
            if (SnapShotLayout.access$000(this.snapShotLayout) != null) {
                Objects.requireNonNull(SnapShotLayout.access$000(this.snapShotLayout));
                HomeLoggerUtils.debug("SnapShotLayout", "initWithCache:no delay");
                // Initialisation runs synchronously inside the layout callback, before the
                // listener unregisters itself.
                SnapShotLayout.access$100(this.snapShotLayout, this.bitmapResultHolder);
            } else if (SnapShotLayout.access$000(this.snapShotLayout) != null) {
                Handler handler = new Handler(Looper.myLooper());
                SnapShotDelayedInitTask snapShotDelayedInitTask = new SnapShotDelayedInitTask(this);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(snapShotDelayedInitTask);
                Objects.requireNonNull(SnapShotLayout.access$000(this.snapShotLayout));
                DexAOPEntry.hanlerPostDelayedProxy(handler, snapShotDelayedInitTask, 0L);
            }
            // Initialise only once, on the first layout pass
            this.snapShotLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } catch (Throwable undeclared$) {
            // If access$100 or the removal throws, the throwable propagates unchanged. An
            // exception from access$100 skips the removal, leaving the listener registered for the
            // next layout pass.
            throw rethrow$(undeclared$);
        }
    }
 
    @Override
    public void __onGlobalLayout_stub() {
        if (changeQuickRedirect != null) {
            // Patch key "1" guards this entry and key "2" guards the private body, so a patch may
            // replace either level.
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "1", void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        __onGlobalLayout_stub_private();
    }

    @Override
    public void onGlobalLayout() {
        try {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "3", void.class);
                if (proxyResult.isSupported) {
                    return;
                }
            }
            // Subclass instances run the body directly, and only an instance of exactly this class
            // goes to DexAOPEntry. Unlike SnapShotDelayedInitTask, no sFlag bit is checked here.
            if (getClass() != SnapShotLayoutInitListener.class) {
                __onGlobalLayout_stub_private();
                return;
            }
            DexAOPEntry.android_view_ViewTreeObserver_OnGlobalLayoutListener_onGlobalLayout_proxy(SnapShotLayoutInitListener.class, this);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast to T lets the compiler accept throwing a checked throwable. The
        // method always throws, so its RuntimeException return value never exists.
        throw (T) thrown;
    }
}
