/*
 * Starts a beehive RPC and reports its outcome through a small callback interface. query wraps the
 * callback in a RpcCallbackSubscriber, builds a RpcRunConfig with UNAWARE loading mode and a
 * DynamicInfoResultProcessor, and hands both with the request to RpcRunner.run.
 * isOverFlowException sorts exceptions so the subscriber can report ERROR_CODE_OVERFLOW instead of
 * ERROR_CODE_FAIL.
 */
package com.alipay.android.phone.home.beehiverpc;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.beehive.rpc.LoadingMode;
import com.alipay.mobile.beehive.rpc.RpcRunConfig;
import com.alipay.mobile.beehive.rpc.RpcRunnable;
import com.alipay.mobile.beehive.rpc.RpcRunner;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-openplatformhome")
public class RpcUtil {
    /**
     * Codes passed to RpcResultCallback.onFail: 0 for any failure other than overflow, and 1 for
     * an RpcException with code 1002.
     */
    public static final int ERROR_CODE_FAIL = 0;
    public static final int ERROR_CODE_OVERFLOW = 1;
    static final String TAG = "RpcUtil";
    public static ChangeQuickRedirect changeQuickRedirect;

    public RpcUtil() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    public static boolean isOverFlowException(Exception exception) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(exception, null, redirect, "2", Exception.class, boolean.class);
            if (patchProxyResult.isSupported) {
                return (Boolean)patchProxyResult.result;
            }
        }
        // Example: an RpcException with code 1002 returns true. Code 1001, any non-RpcException
        // and null all return false.
        if (exception != null && exception instanceof RpcException && ((RpcException)exception).getCode() == 1002) {
            return true;
        }
        return false;
    }

    /**
     * T and U are not tied to the runnable, so request must be whatever the runnable casts args[0]
     * to. The callback's type parameter goes unchecked against the actual result.
     */
    public static <T, U> void query(T request, RpcRunnable rpcRunnable, RpcResultCallback rpcResultCallback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] patchArgs = new Object[]{request, rpcRunnable, rpcResultCallback, Object.class, RpcRunnable.class, RpcResultCallback.class, void.class};
            if (PatchProxy.proxy(patchArgs, null, redirect, "3").isSupported) {
                return;
            }
        }
        RpcCallbackSubscriber rpcCallbackSubscriber = new RpcCallbackSubscriber(rpcResultCallback);
        RpcRunConfig rpcRunConfig = new RpcRunConfig();
        // Every query uses DynamicInfoResultProcessor whatever the runnable is. As a result, any
        // non-null result that is not a DynamicInfoRes counts as success.
        rpcRunConfig.loadingMode = LoadingMode.UNAWARE;
        rpcRunConfig.baseRpcResultProcessor = new DynamicInfoResultProcessor();
        RpcRunner.run(rpcRunConfig, rpcRunnable, rpcCallbackSubscriber, request);
    }

    @MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-openplatformhome")
    public static interface RpcResultCallback<T> {
        public void onFail(int errorCode);

        public void onSuccess(T result);
    }
}
