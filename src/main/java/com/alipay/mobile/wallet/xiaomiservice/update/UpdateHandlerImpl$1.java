/*
 * Listener registered with the update agent by UpdateHandlerImpl.setUpdateListener. It holds the
 * handler rather than a listener, so each callback reads whichever mUpdateListener is current at
 * that moment through access$000. The SDK response is serialized to a JSON string with fastjson
 * before it reaches the app-side listener.
 */
package com.alipay.mobile.wallet.xiaomiservice.update;

import com.alibaba.fastjson.JSON;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.wallet.manufacture.utils.LogUtils;
import com.xiaomi.market.sdk.UpdateResponse;
import com.xiaomi.market.sdk.XiaomiUpdateListener;

@MpaasClassInfo(BundleName = "android-phone-wallet-xiaomiservice", ExportJarName = "biz", Level = "base-component", Product = "厂商技术")
public class UpdateHandlerImpl$1 implements XiaomiUpdateListener {

    public static ChangeQuickRedirect redirectTarget;
    /**
     * Field 0 of the patched constructor path; set once and never reassigned.
     */
    final UpdateHandlerImpl updateHandler;

    public UpdateHandlerImpl$1(UpdateHandlerImpl updateHandler){
        if (redirectTarget != null){
            ConstructorCode code = PatchProxy.proxy(redirectTarget,"0",new Object[]{updateHandler});
            if (code != null){
                this.updateHandler = (UpdateHandlerImpl) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.updateHandler = updateHandler;
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateResponse) {
        if (redirectTarget != null){
            if (PatchProxy.proxy(new Object[]{updateStatus, updateResponse, int.class, UpdateResponse.class, void.class},this,redirectTarget,"1").isSupported){
                return;
            }
        }

        // With no app listener set, the result is dropped after a log line.
        if (UpdateHandlerImpl.access$000(updateHandler) == null){
            LogUtils.info("UpdateHandler","setUpdateListener--updateListener is null");
            return;
        }
        // The status is passed through unchanged, and a null response reaches the listener as null
        // without being serialized.
        UpdateHandlerImpl.access$000(updateHandler).onUpdateReturned(updateStatus, updateResponse == null?null:JSON.toJSONString(updateResponse));
    }
}
