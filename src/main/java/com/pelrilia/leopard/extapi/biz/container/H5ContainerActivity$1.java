/*
 * Back-button click listener for H5ContainerActivity: applyTitleBarParams attaches one to the back
 * icon, and a click finishes the held activity. onClick sends exact instances of this class
 * through DexAOPEntry's click proxy and sends subclasses straight to __onClick_stub_private.
 * __onClick_stub is the stub-interface entry that reaches the same private body. Each step first
 * offers the call to PatchProxy through the static changeQuickRedirect, and it skips its own body
 * when the redirect reports the call as handled.
 */
package com.pelrilia.leopard.extapi.biz.container;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_extapi", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
public class H5ContainerActivity$1 implements View.OnClickListener , View$OnClickListener_onClick_androidviewView_stub{

    /**
     * Shared by all instances; while it is null, the constructor and every method run their own
     * bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    
        final H5ContainerActivity activity;
    
        /**
         * When the redirect returns a ConstructorCode, the activity comes from its field 0 instead
         * of the argument, and afterSuper receives this.
         */
        public H5ContainerActivity$1(H5ContainerActivity h5ContainerActivity) {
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
    
    /**
     * Finishing the held activity closes the H5 container shown behind the back button.
     */
    private void __onClick_stub_private(View view) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "2", View.class, Void.TYPE).isSupported) {
            activity.finish();
        }
    }


    @Override
    public void __onClick_stub(View view) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "1", View.class, Void.TYPE).isSupported) {
            __onClick_stub_private(view);
        }
    }


                    @Override
                    public void onClick(View view) {
                        try {
                        if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "3", View.class, Void.TYPE).isSupported) {
                            // Subclasses skip the DexAOP proxy and run the private body directly.
                            if (getClass() != H5ContainerActivity$1.class) {
                                __onClick_stub_private(view);
                                return;
                            }
                            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(H5ContainerActivity$1.class, this, view);
                        }
                        } catch (Throwable throwable) {
                            // Any throwable, checked or not, leaves onClick unchanged rather than
                            // wrapped.
                            throw sneakyThrow(throwable);
                        }
                    }

    // 原样重新抛出，不包装受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at run time, so the original throwable is thrown; the
        // RuntimeException return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
    
    }
