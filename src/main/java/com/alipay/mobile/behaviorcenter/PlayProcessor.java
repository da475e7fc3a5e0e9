/*
 * Wraps a DataStream of BehaviorSeq items in a processor object and defines Params, a plain holder
 * of five string slots. The constructor stores the stream only on its normal path: when the static
 * redirect is set and yields a ConstructorCode, afterSuper runs and the constructor returns first,
 * leaving stream null.
 */
package com.alipay.mobile.behaviorcenter;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.uep.framework.stream.DataStream;

@MpaasClassInfo(BundleName = "android-phone-wallet-uep", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-wallet-uep")
public class PlayProcessor {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public and mutable, so callers can read or replace the stream after construction.
     */
    public DataStream<BehaviorSeq> stream;

    public PlayProcessor(DataStream<BehaviorSeq> dataStream) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dataStream});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.stream = dataStream;
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-uep", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-wallet-uep")
    public static class Params {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * All five slots start null, and nothing here reads or checks them; callers fill whichever
         * they need.
         */
        public String first;
        public String second;
        public String third;
        public String fourth;
        public String fifth;

        public Params() {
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
}
