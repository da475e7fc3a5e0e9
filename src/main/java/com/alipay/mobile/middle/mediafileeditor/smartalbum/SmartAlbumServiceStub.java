/*
 * Overrides the SmartAlbumService operations with logging placeholders. Each override first offers
 * the call to the patchRedirect hook through PatchProxy under its own string id. Only when no hook
 * is set, or the hook reports isSupported false, does it run its own body, which records the call
 * and its arguments; the one method with a result then returns false. No state is kept between
 * calls apart from the logger, so lifecycle calls, listener registration and tab-state updates may
 * arrive in any order.
 */
package com.alipay.mobile.middle.mediafileeditor.smartalbum;

import android.os.Bundle;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.region.RegionChangeParam;
import com.alipay.mobile.middle.fbutils.BundleLogger;
import com.alipay.mobile.middle.mediafileeditor.smartAlbum.api.SmartAlbumService;

@MpaasClassInfo(BundleName = "android-phone-product_mediafileeditor", ExportJarName = "unknown", Level = "product", Product = "拍呗")
public class SmartAlbumServiceStub extends SmartAlbumService {
    // Hot-patch hook; when set, each method may be served by a patched implementation.
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set by the field initializer, which runs right after super() returns and before the
     * afterSuper callback, so the logger exists on either constructor path.
     */
    private BundleLogger mLogger = new BundleLogger("SmartAlbumServiceStub");

    public SmartAlbumServiceStub() {
        // Java allows no statement before this(...), so the hook lookup is done inside the
        // argument expression; id "0" belongs to the constructor, while the methods use "1" to
        // "10".
        this(patchRedirect != null ? PatchProxy.proxy(patchRedirect, "0") : null);
    }

    // The patch hook is queried before super(), then notified once the object is constructed.
    private SmartAlbumServiceStub(ConstructorCode code) {
        super();
        if (code != null) {
            code.afterSuper(this);
        }
    }

    @Override
    public void cancelAllTask() {
        // The || short-circuits, so PatchProxy is not consulted when patchRedirect is null;
        // otherwise the logging body runs only when the hook declines the call.
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "1", Void.TYPE).isSupported) {
            this.mLogger.i("api call: cancelAllTask() called");
        }
    }

    @Override
    public boolean isAbleToRunSmartAlbum() {
        // Unlike the void methods, this one must unpack the patched result: proxy.result is cast
        // to Boolean and unboxed, so a null result from the hook would throw a
        // NullPointerException.
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "2", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        this.mLogger.i("api call: isAbleToRunSmartAlbum() called");
        // Without a hook that handles id "2", the answer is always false.
        return false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (patchRedirect == null || !PatchProxy.proxy(bundle, this, patchRedirect, "3", Bundle.class, Void.TYPE).isSupported) {
            this.mLogger.i("onCreate() called with: params = [" + bundle + "]");
        }
    }

    @Override
    public void onDestroy(Bundle bundle) {
        if (patchRedirect == null || !PatchProxy.proxy(bundle, this, patchRedirect, "4", Bundle.class, Void.TYPE).isSupported) {
            this.mLogger.i("onDestroy() called with: params = [" + bundle + "]");
        }
    }

    @Override
    public void onRegionChangeEvent(int i, RegionChangeParam regionChangeParam) {
        // With a primitive int parameter the array form is used: the argument is boxed with
        // Integer.valueOf and described as Integer.TYPE, followed by RegionChangeParam.class and
        // the Void.TYPE return type.
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{Integer.valueOf(i), regionChangeParam, Integer.TYPE, RegionChangeParam.class, Void.TYPE}, this, patchRedirect, "5").isSupported) {
            // Logs through the static BundleLogger.D under the tag "SmartAlbumServiceImpl" rather
            // than through mLogger and its own tag.
            BundleLogger.D("SmartAlbumServiceImpl", "onRegionChangeEvent, eventType = " + i + ", param = " + regionChangeParam);
        }
    }

    @Override
    public void onTab3StateChanged(Tab3State tab3State) {
        if (patchRedirect == null || !PatchProxy.proxy(tab3State, this, patchRedirect, "6", Tab3State.class, Void.TYPE).isSupported) {
            this.mLogger.i("api call: onTab3StateChanged() called with: state = [" + tab3State + "]");
        }
    }

    @Override
    public void registerReleaseListener(SmartAlbumReleaseListener smartAlbumReleaseListener) {
        // The listener is only written to the log; no reference is kept, so the unpatched body
        // never calls it back.
        if (patchRedirect == null || !PatchProxy.proxy(smartAlbumReleaseListener, this, patchRedirect, "7", SmartAlbumReleaseListener.class, Void.TYPE).isSupported) {
            this.mLogger.i("api call: registerReleaseListener=" + smartAlbumReleaseListener);
        }
    }

    @Override
    public void registerTab3StateChangedListener(Tab3StateChangedListener tab3StateChangedListener) {
        // As with the release listener, nothing is stored here, so a later unregister call has
        // nothing to remove.
        if (patchRedirect == null || !PatchProxy.proxy(tab3StateChangedListener, this, patchRedirect, "8", Tab3StateChangedListener.class, Void.TYPE).isSupported) {
            this.mLogger.i("api call: registerTab3StateChangedListener=" + tab3StateChangedListener);
        }
    }

    @Override
    public void unregisterReleaseListener(SmartAlbumReleaseListener smartAlbumReleaseListener) {
        if (patchRedirect == null || !PatchProxy.proxy(smartAlbumReleaseListener, this, patchRedirect, "9", SmartAlbumReleaseListener.class, Void.TYPE).isSupported) {
            this.mLogger.i("api call: registerReleaseListener=" + smartAlbumReleaseListener);
        }
    }

    @Override
    public void unregisterTab3StateChangedListener(Tab3StateChangedListener tab3StateChangedListener) {
        if (patchRedirect == null || !PatchProxy.proxy(tab3StateChangedListener, this, patchRedirect, "10", Tab3StateChangedListener.class, Void.TYPE).isSupported) {
            this.mLogger.i("api call: unregisterTab3StateChangedListener=" + tab3StateChangedListener);
        }
    }
}
