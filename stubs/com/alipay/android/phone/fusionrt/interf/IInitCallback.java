// Stand-in for the FusionRT real-time SDK (outside code, not served): outcome of IFusionRTService.init.
package com.alipay.android.phone.fusionrt.interf;

import com.alipay.android.phone.fusionrt.bean.InitResult;

public interface IInitCallback {
    void onFinished(boolean isSuccess, InitResult result);
}
