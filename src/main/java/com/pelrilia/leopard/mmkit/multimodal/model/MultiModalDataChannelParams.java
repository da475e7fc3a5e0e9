/*
 * Carries the parameters of one command as a plain Serializable bean: bizCommand picks a
 * MultiModalInputCMD, and the string fields hold its session, query, item, audio and reason
 * details, all public and null until a caller sets them.
 */
package com.pelrilia.leopard.mmkit.multimodal.model;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.mmkit.multimodal.cmd.MultiModalInputCMD;

import java.io.Serializable;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens", BundleName = "multiplatform-phone-product_lens")
public class MultiModalDataChannelParams implements Serializable {
    /**
     * Kept fixed so serialized instances stay readable as the class evolves; changing it makes
     * earlier serialized forms fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -7170720485169735495L;

    // Hot-patch hook; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect patchRedirect;
    public String audio3aMode;
    public String audioEndpoint;
    public MultiModalInputCMD bizCommand;
    public String bizData;
    public String endIndex;
    public String itemId;
    public String queryId;
    public String reason;
    public String sessionId;

    public MultiModalDataChannelParams() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
}
