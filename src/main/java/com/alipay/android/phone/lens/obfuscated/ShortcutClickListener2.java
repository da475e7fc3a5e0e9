/*
 * Click handler for two shortcut actions of EmeraldEyesFilterListView2, chosen by the int
 * patchHook. With 0 it sets the shared clicked flag, adds a desktop shortcut and increments a
 * capped "has_add_shortcut_times" counter. With any other value it sets the flag, increments a
 * capped "times" counter and hides the shortcut layout. onClick does not run this work directly:
 * it hands the class, this instance and the view to DexAOPEntry, while the __onClick_stub
 * interface method runs the private body. Throwables on that path are rethrown unchanged.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;

import com.alipay.android.phone.lens.emerald.utils.FatigueUtils;
import com.alipay.android.phone.lens.emerald.utils.SP;
import com.alipay.android.phone.lens.emerald.widgets.filter2.EmeraldEyesFilterListView2;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ShortcutClickListener2 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Flag supplied by the caller and set to true by either action, so the caller can see that a
     * click happened.
     */
    public final AtomicBoolean clicked;

    /**
     * Zero selects the add-shortcut action; every other value selects the dismiss action.
     */
    public final int patchHook;

    public final EmeraldEyesFilterListView2 filterView;


    public ShortcutClickListener2(EmeraldEyesFilterListView2 emeraldEyesFilterListView2, AtomicBoolean atomicBoolean, int i) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{emeraldEyesFilterListView2, atomicBoolean, Integer.valueOf(i)});
            if (code != null) {
                // Patch path slots: 0 is patchHook, unboxed and so required non-null; 1 is
                // filterView; 2 is clicked.
                this.patchHook = (Integer) code.getFieldValue(0);
                this.filterView = (EmeraldEyesFilterListView2) code.getFieldValue(1);
                this.clicked = (AtomicBoolean) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.patchHook = i;
        this.filterView = emeraldEyesFilterListView2;
        this.clicked = atomicBoolean;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Any Throwable from the proxy or AOP call is passed to rethrow, so checked exceptions
            // leave onClick unwrapped.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ShortcutClickListener2.class, this, view);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // SP.INSTANCE.prefs can be null, in which case both actions skip their counter update.
        SP sp = SP.INSTANCE;
        AtomicBoolean atomicBoolean = this.clicked;
        EmeraldEyesFilterListView2 emeraldEyesFilterListView2 = this.filterView;
        int initFlag = EmeraldEyesFilterListView2.defaultTabType;
        if (this.patchHook == 0) {
            emeraldEyesFilterListView2.getClass();
            atomicBoolean.set(true);
            emeraldEyesFilterListView2.addDesktopShortcut();
            FatigueUtils.INSTANCE.getClass();
            SharedPreferences sharedPreferences = sp.prefs;
            if (sharedPreferences == null) {
                return;
            }
            // The counter is capped at 3. Stored values go 1, 2, 3; once it holds 3, the next
            // computed value is 4, which exceeds the cap, so nothing is written.
            int i = sharedPreferences.getInt("has_add_shortcut_times", 0) + 1;
            if (i > 3) {
                return;
            }
            sp.prefs.edit().putInt("has_add_shortcut_times", i).apply();
            return;
        }
        emeraldEyesFilterListView2.getClass();
        atomicBoolean.set(true);
        FatigueUtils.INSTANCE.getClass();
        SharedPreferences sharedPreferences2 = sp.prefs;
        if (sharedPreferences2 != null) {
            // Same cap of 3 under the key "times". Unlike the first action, the method goes on to
            // hide the layout even when prefs are null or the cap is reached.
            int i2 = sharedPreferences2.getInt("times", 0) + 1;
            if (i2 <= 3) {
                sp.prefs.edit().putInt("times", i2).apply();
            }
        }
        Handler handler = emeraldEyesFilterListView2.mainHandler;
        // A null mainHandler skips both the message removal and the hiding.
        if (handler == null) {
            return;
        }
        // Pending messages with what code 11 are removed before hiding, so none of them is handled
        // after the layout is dismissed.
        handler.removeMessages(11);
        emeraldEyesFilterListView2.hideShortcutLayout(emeraldEyesFilterListView2.shortcutLayout);
    }

    @Override // com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    // Rethrows any throwable unchecked
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
