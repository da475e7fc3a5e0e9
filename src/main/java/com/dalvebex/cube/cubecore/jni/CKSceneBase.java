/*
 * Abstract base whose constructor defers to a patch redirect when one is installed, and which
 * nests the listener interface used to receive a response object from a function call.
 */
package com.dalvebex.cube.cubecore.jni;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", BundleName = "android-phone-wallet-cube_api", Level = "base-component", Product = "Cube引擎")
public abstract class CKSceneBase {
    public static ChangeQuickRedirect changeRedirect;

    public CKSceneBase() {
        // a hot patch may take over construction
        if (changeRedirect != null) {
            // When PatchProxy returns construction code, afterSuper runs it on the already
            // super-constructed instance and the default body is skipped.
            ConstructorCode code = PatchProxy.proxy(changeRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @MpaasClassInfo(ExportJarName = "api", BundleName = "android-phone-wallet-cube_api", Level = "base-component", Product = "Cube引擎")
    public interface OnJsFunctionListener {

        void onJsFunctionCallback(Object response);
    }
}
