/*
 * Handles the outcome of an RPC whose result is a BgWordResponse. Exceptions and failures are
 * passed to the base subscriber and logged, and nothing else happens. A success response is
 * forwarded to HeadDataProcessor.processBgWordResponse only when it is non-null and its success
 * flag is set. Each override notifies the base class before doing its own work.
 */
package com.alipay.android.phone.home.data;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.beehive.rpc.RpcSubscriber;
import com.alipay.mobile.beehive.rpc.RpcTask;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.nxsearch.common.service.facade.bgword.BgWordResponse;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class BgWordRpcSubscriber extends RpcSubscriber {
    public static ChangeQuickRedirect patchRedirect;
    public final HeadDataProcessor processor;

    public BgWordRpcSubscriber(HeadDataProcessor headDataProcessor) {
        if (patchRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "0", new Object[]{headDataProcessor});
            if (constructorCode != null) {
                this.processor = (HeadDataProcessor) constructorCode.getFieldValue(0);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.processor = headDataProcessor;
    }

    @Override // com.alipay.mobile.beehive.rpc.RpcSubscriber
    public void onException(Exception exc, RpcTask rpcTask) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{exc, rpcTask, Exception.class, RpcTask.class, Void.TYPE}, this, patchRedirect, "1");
            if (proxy.isSupported) {
                return;
            }
        }
        // The base handler runs first; the exception is only logged here and never reaches the
        // processor.
        super.onException(exc, rpcTask);
        HomeLoggerUtils.debug("HeadDataProcessor", "getFromRpc onException : " + exc);
    }

    @Override // com.alipay.mobile.beehive.rpc.RpcSubscriber
    public void onFail(Object obj) {
        if (patchRedirect == null || !PatchProxy.proxy(obj, this, patchRedirect, "2", Object.class, Void.TYPE).isSupported) {
            // obj must be a BgWordResponse or null, or the cast throws before the base class is
            // notified.
            BgWordResponse bgWordResponse = (BgWordResponse) obj;
            super.onFail(bgWordResponse);
            HomeLoggerUtils.debug("HeadDataProcessor", "getFromRpc onFail : " + bgWordResponse);
        }
    }

    @Override // com.alipay.mobile.beehive.rpc.RpcSubscriber
    public void onSuccess(Object obj) {
        if (patchRedirect == null || !PatchProxy.proxy(obj, this, patchRedirect, "3", Object.class, Void.TYPE).isSupported) {
            BgWordResponse bgWordResponse = (BgWordResponse) obj;
            // The base class sees every response, including ones rejected by the check below.
            super.onSuccess(bgWordResponse);
            HomeLoggerUtils.debug("HeadDataProcessor", "getFromRpc onSuccess : " + bgWordResponse);
            // A null response or one with success false stops here; only the log lines above are
            // written and the processor is left unchanged.
            if (bgWordResponse == null || !bgWordResponse.success) {
                return;
            }
            HomeLoggerUtils.debug("HeadDataProcessor", "getFromRpc onSuccess ");
            HeadDataProcessor.processBgWordResponse(this.processor, bgWordResponse);
        }
    }
}
