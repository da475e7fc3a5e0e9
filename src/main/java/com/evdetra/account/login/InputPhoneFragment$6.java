/*
 * Sets up keyboard-aware scrolling for the phone-number page. onViewCreated posts it onto the
 * login button. It passes the page's scroll view and a target offset to
 * KeyBoardScrollHelper.assistActivity; the offset is the bottom of the login button's visible
 * rectangle plus 20 dp.
 */
package com.evdetra.account.login;

import android.view.View;
import android.widget.ScrollView;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.android.phone.lifeassistant.leopardaccount.biz.R;
import com.evdetra.account.util.KeyBoardScrollHelper;
import com.evdetra.account.util.ViewUtil;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class InputPhoneFragment$6 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect instantRunRedirect;
    final InputPhoneFragment fragment;
    /**
     * The fragment's root view, used only to find the scroll view by id.
     */
    final View view;

    public InputPhoneFragment$6(InputPhoneFragment fragment, View view) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{fragment, view});
            if (code != null) {
                this.fragment = (InputPhoneFragment) code.getFieldValue(0);
                this.view = (View) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }

        this.fragment = fragment;
        this.view = view;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }

        // The offset is the visible rectangle's bottom plus ViewUtil.dp2px(20); for example, a
        // bottom of 900 plus a converted 60 gives 960. Reading the rectangle needs tvLogin laid
        // out, which is why this runs as a posted task. The cast expects the view with id
        // sc_login_input to be a ScrollView.
        KeyBoardScrollHelper.assistActivity((ScrollView) this.view.findViewById(R.id.sc_login_input), ViewUtil.getVisibleRect(this.fragment.tvLogin).bottom + ViewUtil.dp2px(20));
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }

        this.__run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }

            // The exact class with bit 2 of DexAOPCenter.sFlag set goes through the DexAOP run
            // proxy; otherwise the body runs here.
            if ((DexAOPCenter.sFlag & 2) != 0 && this.getClass() == InputPhoneFragment$6.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(InputPhoneFragment$6.class, this);
            } else {
                this.__run_stub_private();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast passes any throwable from the scroll setup on unchanged.
        throw (T) thrown;
    }
}
