/*
 * An empty CustomBlock subclass whose type alone distinguishes it in a commonmark node tree. It
 * adds no fields, and its constructor only defers to PatchProxy when redirectTarget is set and a
 * ConstructorCode comes back.
 */
package io.noties.markwon.node;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.commonmark.node.CustomBlock;

/**
 * 表格header
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-markdown", ExportJarName = "api", Level = "product", Product = "全局搜索")
public class TableHeaderBlock extends CustomBlock {

    public static ChangeQuickRedirect redirectTarget;

    public TableHeaderBlock() {
        super();
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
}
