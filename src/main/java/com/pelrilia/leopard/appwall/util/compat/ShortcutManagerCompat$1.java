/*
 * A BroadcastReceiver that fires the IntentSender it was built with, and ShortcutManagerCompat
 * uses it as the final result receiver of the ordered install-shortcut broadcast. That way the
 * caller's callback runs only after every other receiver has seen the intent. Calls come in
 * through onReceive or the AOP stub method __onReceive_stub. The hot-patch redirect can take over
 * either one; otherwise both end in __onReceive_stub_private, the one place the sender is fired.
 */
package com.pelrilia.leopard.appwall.util.compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.BroadcastReceiver_onReceive_androidcontentContext$androidcontentIntent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class ShortcutManagerCompat$1 extends BroadcastReceiver implements BroadcastReceiver_onReceive_androidcontentContext$androidcontentIntent_stub {
    // Hot-patch redirect hook.
    public static ChangeQuickRedirect quickRedirect;
    
    
    /**
     * Callback to fire. It is final and set once in the constructor, either from the patch's
     * stored field values or from the argument.
     */
    public final IntentSender sender;
    
    public ShortcutManagerCompat$1(IntentSender sender) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode means a patch ran the constructor body, so the field is
            // read back from the patch's values and the normal assignment is skipped.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{sender});
            if (code != null) {
                this.sender = (IntentSender) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.sender = sender;
    }
    
    private void __onReceive_stub_private(Context context, Intent intent) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // The five slots hold two arguments, then their two types, then the return type, so
            // the final layout is [context, intent, Context.class, Intent.class, void.class]
            // whatever order the stores run in.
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
        try {
            // Fires with result code 0 and no fill-in intent, finish callback or handler. A
            // SendIntentException, as when the sender was cancelled, is swallowed so the receiver
            // does not fail.
            this.sender.sendIntent(context, 0, null, null, null);
        } catch (IntentSender.SendIntentException ignored) {
        }
    }
    
    
    @Override
    public void __onReceive_stub(Context context, Intent intent) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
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
            ChangeQuickRedirect redirect = quickRedirect;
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
            // Route through the AOP proxy when enabled for this exact class.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == ShortcutManagerCompat$1.class) {
                DexAOPEntry.android_content_BroadcastReceiver_onReceive_proxy(ShortcutManagerCompat$1.class, this, context, intent);
                return;
            }
            __onReceive_stub_private(context, intent);
        } catch (Throwable thrown) {
            // Because rethrow's type parameter is erased, checked throwables from the patch or the
            // proxy leave unchanged and unwrapped, though onReceive declares none.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
