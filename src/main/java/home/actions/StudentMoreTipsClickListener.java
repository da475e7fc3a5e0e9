/*
 * Stateless click handler, shared through one instance, that logs each click. Unless
 * ToolUtils.isFastClick() returns true, it also calls startApp on the launcher's micro-application
 * context with the ids "20000002" and "20000081" and no parameters. The class is final, so onClick
 * always sends the click through the DexAOPEntry proxy without a subclass check. __onClick_stub
 * and the private body each let changeQuickRedirect take over first.
 */
package home.actions;

import android.view.View;

import com.alipay.android.phone.home.homeheader.StudentMoreTipsView;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.LauncherApplicationAgent;

public final class StudentMoreTipsClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The single instance is created in the static initializer. The listener has no instance
     * fields, so the same object can be set on any number of views.
     */
    public static final StudentMoreTipsClickListener INSTANCE;

    static {
        StudentMoreTipsClickListener studentMoreTipsClickListener = new StudentMoreTipsClickListener();
        INSTANCE = studentMoreTipsClickListener;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
            return;
        }
        String tag = StudentMoreTipsView.TAG;
        StringBuilder sb = new StringBuilder("onClick");
        HomeLoggerUtils.debug("StudentMoreTipsView", sb.toString());
        // When isFastClick() returns true, the click is only logged and nothing is started.
        if (!ToolUtils.isFastClick()) {
            LauncherApplicationAgent.getInstance().getMicroApplicationContext().startApp("20000002", "20000081", null);
        }
    }

    public StudentMoreTipsClickListener() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // This constructor has no fields to fill, so a returned ConstructorCode only runs
            // afterSuper.
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "4", View.class, void.class).isSupported) {
                return;
            }
            // No getClass check is made here, because the final class can have no subclasses.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(StudentMoreTipsClickListener.class, this, view);
        } catch (Throwable undeclared$) {
            // rethrow$ passes any throwable out of onClick unchanged, without wrapping it.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
