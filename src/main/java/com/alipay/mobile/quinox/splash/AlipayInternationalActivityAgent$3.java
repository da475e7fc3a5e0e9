/*
 * ContextWrapper that wraps a given Context but answers getResources from the activity's
 * Application and getSystemService from the activity itself. Both methods are open to a patch
 * redirect. The constructors are chained so the redirect can be consulted before super runs. The
 * public constructor packs its arguments into an array, the next one computes
 * proxyConstructor(args), and the last picks the base context and the fields from the result.
 */
package com.alipay.mobile.quinox.splash;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-businesscommon-tablauncher", ExportJarName = "unknown", Level = "product", Product = "Native框架")
public class AlipayInternationalActivityAgent$3 extends ContextWrapper {
    public static ChangeQuickRedirect redirectContextWrapper;
    final Activity activity;
    final AlipayInternationalActivityAgent agent;

    public AlipayInternationalActivityAgent$3(AlipayInternationalActivityAgent agent, Context context, Activity activity) {
        // The array order agent, context, activity fixes the indices used below, so args[1] is the
        // context.
        this(agent, context, activity, new Object[]{agent, context, activity});
    }

    // The patch hook has to run before the super constructor, so it is chained through these constructors.
    private AlipayInternationalActivityAgent$3(AlipayInternationalActivityAgent agent, Context context, Activity activity, Object[] args) {
        this(agent, context, activity, args, proxyConstructor(args));
    }

    private AlipayInternationalActivityAgent$3(AlipayInternationalActivityAgent agent, Context context, Activity activity, Object[] args, ConstructorCode code) {
        // Java requires super to be the first statement, which is why the ConstructorCode has to
        // be produced in an earlier constructor's argument list. With a code present, the base
        // context is args[1], the same object as context.
        super(code != null ? (Context) args[1] : context);
        if (code != null) {
            // Slot 0 holds the agent and slot 1 the activity.
            this.agent = (AlipayInternationalActivityAgent) code.getFieldValue(0);
            this.activity = (Activity) code.getFieldValue(1);
            code.afterSuper(this);
            return;
        }
        this.agent = agent;
        this.activity = activity;
    }

    private static ConstructorCode proxyConstructor(Object[] args) {
        // The static is read once into a local, so the null check and the proxy call use the same
        // value.
        ChangeQuickRedirect redirect = redirectContextWrapper;
        if (redirect != null)
            return PatchProxy.proxy(redirect, "0", args);
        return null;
    }

    @Override
    public Resources getResources() {
        if (redirectContextWrapper != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirectContextWrapper, "1", Resources.class);
            if (result.isSupported)
                return (Resources) result.result;
        }
        // Resources come from activity.getApplication(), not from the wrapped context, so lookups
        // through this wrapper see the application's resources, and activity must be non-null.
        return this.activity.getApplication().getResources();
    }

    @Override
    public Object getSystemService(String name) {
        if (redirectContextWrapper != null) {
            PatchProxyResult result = PatchProxy.proxy(name, this, redirectContextWrapper, "2", String.class, Object.class);
            if (result.isSupported)
                return result.result;
        }
        // System services are looked up on the activity rather than on the wrapped base context.
        return this.activity.getSystemService(name);
    }
}
