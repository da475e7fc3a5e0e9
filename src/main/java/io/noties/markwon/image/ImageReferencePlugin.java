/*
 * A Markwon plugin that stores the Context it is built with and logs under TAG when it is created
 * and when configureVisitor is called. It registers nothing on the visitor builder, so it leaves
 * rendering unchanged. Either step can be taken over by PatchProxy when redirectTarget is set and
 * the call is supported.
 */
package io.noties.markwon.image;

import android.content.Context;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.MarkwonVisitor;
import io.noties.markwon.utils.LogUtils;

@MpaasClassInfo(BundleName = "android-phone-wallet-markdown", ExportJarName = "unknown", Level = "product", Product = "全局搜索")
public class ImageReferencePlugin extends AbstractMarkwonPlugin {
    public static ChangeQuickRedirect redirectTarget;
    public static final String TAG = "MYA_ImageReferenceP";
    private Context mContext;

    public ImageReferencePlugin(Context context) {
        super();
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0", new Object[]{context});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        LogUtils.d(TAG, "ImageReferencePlugin new instance");
        this.mContext = context;
    }

    @Override
    public void configureVisitor(MarkwonVisitor.Builder builder) {
        if (redirectTarget != null && PatchProxy.proxy(builder, this, redirectTarget, "1", MarkwonVisitor.Builder.class, Void.TYPE).isSupported) {
            return;
        }
        // No entries are added to builder here, so this plugin contributes no node handling to the
        // visitor.
        LogUtils.d(TAG, "configureVisitor ");
    }

}
