/*
 * Broadcast receiver tied to the settings activity that reacts to the text size change action.
 * onReceive logs each delivery, checks the action and, on a match, posts a TextSizeUpdateTask to
 * the activity's mainHandler so the list is rescaled there; a null intent or any other action is
 * ignored after logging. Like the runnables, onReceive may route through DexAOPEntry when bit 2 of
 * DexAOPCenter.sFlag is set, and each member first offers the call to PatchProxy.
 */
package home.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.alipay.android.phone.home.setting.MySettingActivity_;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.BroadcastReceiver_onReceive_androidcontentContext$androidcontentIntent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TextSizeReceiver extends BroadcastReceiver
        implements BroadcastReceiver_onReceive_androidcontentContext$androidcontentIntent_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MySettingActivity_ activity;

    public TextSizeReceiver(MySettingActivity_ activity) {
        // super() runs before the patch check, so the BroadcastReceiver base is initialised even
        // when the proxy supplies the field.
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                this.activity = (MySettingActivity_) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    // Schedules a text size refresh when the text size change broadcast arrives.
    private void __onReceive_stub_private(Context context, Intent intent) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                // Slots 0 and 1 hold the context and intent, slots 2 and 3 their declared types,
                // and slot 4 the return type; the slot positions matter, not the order of the
                // assignments.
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
            LoggerFactory.getTraceLogger()
                    .debug("MySettingActivity", "onReceive:context = [" + context + "], intent = [" + intent + "]");
            // Calling equals on the constant keeps an intent with a null action from throwing.
            if (intent != null && "com.alipay.android.phone.businesscommon.CHANGE_TEXT_SIZE".equals(intent.getAction())) {
                // The update goes through the activity's own mainHandler, so the adapter is
                // touched on that handler's thread rather than on the thread delivering the
                // broadcast.
                Handler handler = activity.mainHandler;
                TextSizeUpdateTask textSizeUpdateTask = new TextSizeUpdateTask(this);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(textSizeUpdateTask);
                DexAOPEntry.hanlerPostProxy(handler, textSizeUpdateTask);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public void __onReceive_stub(Context context, Intent intent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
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
            // Subclasses fail the class check and call the body directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == TextSizeReceiver.class) {
                DexAOPEntry.android_content_BroadcastReceiver_onReceive_proxy(TextSizeReceiver.class, this, context, intent);
                return;
            }
            __onReceive_stub_private(context, intent);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Rethrows any Throwable unchanged through an erased type parameter.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
