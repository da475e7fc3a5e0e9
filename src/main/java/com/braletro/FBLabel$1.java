/*
 * Runnable that turns an FBLabel's text view into an endlessly scrolling marquee when it runs.
 * Both run and __run_stub first offer the call to an installed patch and, if the patch does not
 * handle it, reach the shared private body. That body reads the label's mDoc, hostContext and
 * mTextView at run time, not at construction. It changes nothing while any of them is null or the
 * host Activity is finishing.
 */
package com.braletro;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-templatemanager", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-templatemanager")
public class FBLabel$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FBLabel this$0;

    /**
     * When a patch supplies ConstructorCode, the label comes from the patch's field 0 instead of
     * the argument. Either path assigns the final this$0 exactly once before returning.
     */
    public FBLabel$1(FBLabel label) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{label});
            if (code != null) {
                this.this$0 = (FBLabel) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = label;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // A host context that is not an Activity skips the finishing test and only needs to be
        // non-null.
        if (this.this$0.mDoc != null && this.this$0.mDoc.hostContext != null && this.this$0.mTextView != null && (!(this.this$0.mDoc.hostContext instanceof Activity) || !((Activity) this.this$0.mDoc.hostContext).isFinishing())) {
            if (this.this$0.mTextView instanceof FBBorderText) {
                ((FBBorderText) this.this$0.mTextView).setForceFocus(true);
            }
            // Android animates a marquee only on a selected or focused view, so selection,
            // focusability and requestFocus follow the ellipsize mode.
            this.this$0.mTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            this.this$0.mTextView.setSelected(true);
            this.this$0.mTextView.setFocusable(true);
            // 19 is Gravity.LEFT (3) combined with Gravity.CENTER_VERTICAL (16).
            this.this$0.mTextView.setGravity(19);
            this.this$0.mTextView.setHorizontallyScrolling(true);
            this.this$0.mTextView.setFocusableInTouchMode(true);
            // A limit of -1 repeats the marquee without end.
            this.this$0.mTextView.setMarqueeRepeatLimit(-1);
            this.this$0.mTextView.requestFocus();
        }
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // If bit 2 of DexAOPCenter.sFlag is clear, or the instance is a subclass, the body
            // runs directly. Otherwise the call goes to DexAOPEntry's Runnable proxy with this
            // class and instance.
            if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != FBLabel$1.class) {
                __run_stub_private();
            } else {
                DexAOPEntry.java_lang_Runnable_run_proxy(FBLabel$1.class, this);
            }
        } catch (Throwable thrown) {
            // rethrow never returns normally; its return type only lets this line read as a throw.
            throw rethrow(thrown);
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    // Passes any throwable through unchanged, checked or not.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
