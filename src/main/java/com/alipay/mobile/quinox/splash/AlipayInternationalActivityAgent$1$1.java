/*
 * Runnable that $1 posts once its latch wait ends. It calls access$100 on the outer agent, reads
 * the launch intent's data URI through access$200, and passes that URI to access$300. Every class
 * here first offers its constructor and methods to a static patch redirect.
 */
package com.alipay.mobile.quinox.splash;

import android.net.Uri;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-businesscommon-tablauncher", ExportJarName = "unknown", Level = "product", Product = "Native框架")
public class AlipayInternationalActivityAgent$1$1 implements Runnable {
    public static ChangeQuickRedirect redirectUcReadyPost;
    final AlipayInternationalActivityAgent$1 parent;

    public AlipayInternationalActivityAgent$1$1(AlipayInternationalActivityAgent$1 parent) {
        // When the redirect returns a ConstructorCode, the field comes from its slot 0 instead of
        // the argument, and afterSuper finishes construction.
        if (redirectUcReadyPost != null) {
            ConstructorCode code = PatchProxy.proxy(redirectUcReadyPost, "0", new Object[]{parent});
            if (code != null) {
                this.parent = (AlipayInternationalActivityAgent$1) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.parent = parent;
    }

    @Override
    public void run() {
        if ((redirectUcReadyPost != null)
            && (PatchProxy.proxy(this, redirectUcReadyPost, "1", Void.TYPE).isSupported))
            return;
        AlipayInternationalActivityAgent.access$100(this.parent.agent);
        // getData() returns null for an intent without a URI, so access$300 can be handed null.
        Uri data = AlipayInternationalActivityAgent.access$200(this.parent.agent).getIntent().getData();
        AlipayInternationalActivityAgent.access$300(this.parent.agent, data);
    }
}
