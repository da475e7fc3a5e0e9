/*
 * Broadcast receiver that waits for the preinstall download broadcast reporting that all bundles
 * have finished. It then posts a ViewEnableRunnable to the HomeV2View, which enables the view from
 * access$700. onReceive is the platform entry. With bit 2 of DexAOPCenter.sFlag set, exact
 * instances go through DexAOPEntry; otherwise __onReceive_stub_private does the work. Each entry
 * first offers the call to PatchProxy when changeQuickRedirect is set. ViewEnableRunnable reads
 * homeView back through this receiver.
 */
package home.callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alipay.android.phone.home.homecontainer.HomeV2View;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.BroadcastReceiver_onReceive_androidcontentContext$androidcontentIntent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class PreinstallFinishReceiver extends BroadcastReceiver
        implements BroadcastReceiver_onReceive_androidcontentContext$androidcontentIntent_stub {
    private static final String TAG = "HomeV2ViewLogger";
    // When set, calls are routed through PatchProxy first.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both the post target and the source for the runnable's access$700 lookup.
     */
    public final HomeV2View homeView;

    /**
     * If PatchProxy yields a ConstructorCode, homeView is taken from it and afterSuper completes
     * construction.
     */
    public PreinstallFinishReceiver(HomeV2View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view});
            if (code != null) {
                this.homeView = (HomeV2View) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.homeView = view;
    }

    private void __onReceive_stub_private(Context context, Intent intent) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                // Argument layout for PatchProxy: the two values at 0 and 1, their declared types
                // at 2 and 3, and the return type at 4. The slots are filled out of index order,
                // but the resulting array is the same.
                Object[] args = new Object[5];
                args[0] = context;
                args[2] = Context.class;
                args[1] = intent;
                args[3] = Intent.class;
                args[4] = void.class;
                if (PatchProxy.proxy(args, this, redirect, "2").isSupported) {
                    return;
                }
            }
            // Any Exception here, such as the one a null intent would cause, is logged and
            // swallowed. Only non-Exception throwables reach the outer catch and are rethrown.
            try {
                String action = intent.getAction();
                // Only intents with this action, compared ignoring case, go on to the state check.
                // Any other action, null included, is ignored.
                if ("com.alipay.preinstall.allbundle.download".equalsIgnoreCase(action)) {
                    // A missing extra yields null, and equalsIgnoreCase returns false for null, so
                    // nothing is posted. Example: state "ALLFINISHED" matches, while "finished"
                    // does not.
                    String state = intent.getStringExtra("state");
                    if ("allFinished".equalsIgnoreCase(state)) {
                        ViewEnableRunnable enableRunnable = new ViewEnableRunnable(this);
                        DexAOPEntry.java_lang_Runnable_newInstance_Created(enableRunnable);
                        // Posting defers the enable to the HomeV2View's message queue instead of
                        // doing it inside onReceive.
                        homeView.post(enableRunnable);
                    }
                }
            } catch (Exception e) {
                HomeLoggerUtils.error(TAG, e);
            }
        } catch (Throwable error) {
            throw rethrowUnchecked(error);
        }
    }

    @Override
    public void __onReceive_stub(Context context, Intent intent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Same five-slot argument layout as above, sent with index 1.
            Object[] args = new Object[5];
            args[0] = context;
            args[2] = Context.class;
            args[1] = intent;
            args[3] = Intent.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        __onReceive_stub_private(context, intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                Object[] args = new Object[5];
                args[0] = context;
                args[2] = Context.class;
                args[1] = intent;
                args[3] = Intent.class;
                args[4] = void.class;
                if (PatchProxy.proxy(args, this, redirect, "3").isSupported) {
                    return;
                }
            }
            // Bit 2 of sFlag routes exact instances through DexAOPEntry's onReceive proxy;
            // subclasses go straight to the body.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == PreinstallFinishReceiver.class) {
                DexAOPEntry.android_content_BroadcastReceiver_onReceive_proxy(PreinstallFinishReceiver.class, this, context, intent);
                return;
            }
            __onReceive_stub_private(context, intent);
        } catch (Throwable error) {
            throw rethrowUnchecked(error);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The erased cast rethrows the caught throwable without wrapping or declaring it.
        throw (T) thrown;
    }
}
