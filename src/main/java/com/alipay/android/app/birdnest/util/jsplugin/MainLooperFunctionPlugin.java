/*
 * Moves script calls onto the Android main thread. execute packs each call into a MessageBean,
 * posts it to one shared handler bound to the main looper, and returns null at once without
 * waiting. On the main thread the handler unpacks the bean, runs the subclass's handleCall with
 * the same arguments, and then calls releaseWaiter. Any result handleCall produces never reaches
 * the script through execute. Because all calls share one handler, calls from any thread run one
 * at a time in the order they were posted.
 */
package com.alipay.android.app.birdnest.util.jsplugin;

import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alipay.android.app.template.JSPlugin;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.os.Handler_handleMessage_androidosMessage_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Runs plugin calls on the main looper.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-birdnest", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-birdnest")
public abstract class MainLooperFunctionPlugin extends JSPlugin {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created when the class loads and shared by every instance. It is bound to the main looper
     * whichever thread loads the class.
     */
    static Handler handler = new ExecutionHandler();

    /**
     * Replaced with a fresh ConditionVariable on every execute call.
     */
    private ConditionVariable conditionVariable = null;

    public MainLooperFunctionPlugin() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-birdnest", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-birdnest")
    public static class MessageBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        MainLooperFunctionPlugin plugin;

        JSPlugin.FromCall fromCall;

        String name;

        String args;

        public MessageBean() {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }

    /**
     * Called after each call has run on the main looper; does nothing unless patched.
     */
    public static void releaseWaiter() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(null, redirect, "2", void.class).isSupported) {
            return;
        }
    }

    /**
     * Runs on the main thread with exactly the arguments execute received.
     */
    public abstract void handleCall(JSPlugin.FromCall fromCall, String name, String args);

    @MpaasClassInfo(BundleName = "android-phone-wallet-birdnest", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-birdnest")
    public static class ExecutionHandler extends Handler implements Handler_handleMessage_androidosMessage_stub {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ExecutionHandler() {
            this(new Object[]{null});
        }

        private ExecutionHandler(Object[] os) {
            // The redirect lookup sits inside an argument expression because Java allows no
            // statement before the this or super call in a constructor.
            this(os, changeQuickRedirect != null ? PatchProxy.proxy(changeQuickRedirect, "0", os) : null);
        }

        // A patch may supply the looper before the Handler constructor runs.
        private ExecutionHandler(Object[] os, ConstructorCode code) {
            super(code != null ? (Looper) os[0] : Looper.getMainLooper());
            if (code != null) {
                code.afterSuper(this);
            }
        }

        private void __handleMessage_stub_private(Message message) {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null
                    && PatchProxy.proxy(message, this, redirect, "2", Message.class, void.class).isSupported) {
                return;
            }
            // The cast relies on every message sent to this handler carrying a MessageBean, as
            // execute's messages do. The message's what code is not checked.
            MessageBean messageBean = (MessageBean) message.obj;
            messageBean.plugin.handleCall(messageBean.fromCall, messageBean.name, messageBean.args);
            // Reached only when handleCall returns normally; an exception from handleCall skips
            // it.
            MainLooperFunctionPlugin.releaseWaiter();
        }

        @Override
        public void __handleMessage_stub(Message message) {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null
                    && PatchProxy.proxy(message, this, redirect, "1", Message.class, void.class).isSupported) {
                return;
            }
            __handleMessage_stub_private(message);
        }

        @Override // android.os.Handler
        public void handleMessage(Message message) {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null
                    && PatchProxy.proxy(message, this, redirect, "3", Message.class, void.class).isSupported) {
                return;
            }
            // With bit 2 of the AOP flag set, only this exact class goes through the DexAOP proxy.
            // Subclasses handle the message directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == ExecutionHandler.class) {
                DexAOPEntry.android_os_Handler_handleMessage_proxy(ExecutionHandler.class, this, message);
                return;
            }
            __handleMessage_stub_private(message);
        }
    }

    @Override // com.alipay.android.app.template.JSPlugin
    public String execute(JSPlugin.FromCall fromCall, String name, String args) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{fromCall, name, args,
                    JSPlugin.FromCall.class, String.class, String.class, String.class}, this, redirect, "5");
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // A call that arrives before the previous one has run replaces that call's waiter.
        this.conditionVariable = new ConditionVariable();
        MessageBean messageBean = new MessageBean();
        messageBean.name = name;
        messageBean.fromCall = fromCall;
        messageBean.args = args;
        messageBean.plugin = this;
        // sendMessage queues the call at the back of the main looper. So execute returns before
        // handleCall has run, even when execute is called on the main thread.
        handler.sendMessage(handler.obtainMessage(256, messageBean));
        // The caller always gets null unless a redirect handles the call.
        return null;
    }
}
