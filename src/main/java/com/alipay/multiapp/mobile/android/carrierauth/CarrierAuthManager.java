/*
 * Keeps one shared CarrierAuthManager that relays carrier authorization outcomes to a single
 * registered AuthListener. notifyAuthCancel calls onCancel, and notifyAuthConfirm passes its
 * ConfirmCallback on to onConfirm. A listener must be set through setCarrierAuthListener before
 * notifications matter, because with none set they are dropped silently. Setting a listener
 * replaces the previous one. Every method first offers the call to changeQuickRedirect through
 * PatchProxy and skips its own body when that reports the call as supported.
 */
package com.alipay.multiapp.mobile.android.carrierauth;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "unknown", Level = "product", Product = "登录")
public class CarrierAuthManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static CarrierAuthManager mInstance;
    /**
     * This is the only receiver of notifications; it is null until setCarrierAuthListener runs.
     */
    private AuthListener mAuthListener;

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "unknown", Level = "product", Product = "登录")
    public interface AuthListener {
        void onCancel();

        void onConfirm(ConfirmCallback confirmCallback);
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "unknown", Level = "product", Product = "登录")
    public interface ConfirmCallback {
        void onFinish();
    }

    public static CarrierAuthManager getInstance() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, changeQuickRedirect, "1", CarrierAuthManager.class);
            if (proxy.isSupported) {
                return (CarrierAuthManager) proxy.result;
            }
        }
        // The instance is created lazily on first use: check, lock on the class, then check again
        // so concurrent first callers share one instance.
        if (mInstance == null) {
            synchronized (CarrierAuthManager.class) {
                if (mInstance == null) {
                    mInstance = new CarrierAuthManager();
                }
            }
        }
        return mInstance;
    }

    public CarrierAuthManager() {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
    public void notifyAuthCancel() {
        // The body runs when there is no hook, or when the hook reports the call as unsupported.
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            // The field is read once into a local so the null check and the call use the same
            // listener, even if it is replaced at the same moment.
            AuthListener authListener = this.mAuthListener;
            if (authListener != null) {
                authListener.onCancel();
            }
        }
    }

    public void notifyAuthConfirm(ConfirmCallback confirmCallback) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(confirmCallback, this, changeQuickRedirect, "3", ConfirmCallback.class, void.class).isSupported) {
            AuthListener authListener = this.mAuthListener;
            if (authListener != null) {
                // The confirm callback is passed through unchanged, and this class never calls
                // onFinish itself.
                authListener.onConfirm(confirmCallback);
            }
        }
    }

    public void setCarrierAuthListener(AuthListener authListener) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(authListener, this, changeQuickRedirect, "4", AuthListener.class, void.class).isSupported) {
            // Passing null unregisters the listener, after which both notify methods do nothing.
            this.mAuthListener = authListener;
        }
    }
}
