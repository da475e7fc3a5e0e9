// Stand-in for the FusionRT real-time SDK (outside code, not served): result callback of an asynchronous call.
package com.alipay.android.phone.fusionrt.interf;

import com.alipay.android.phone.fusionrt.bean.Type;

public interface ICallback {
    void onFinish(Type.Result result);
}
