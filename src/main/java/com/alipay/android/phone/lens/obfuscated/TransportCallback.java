/*
 * Logs the outcome of a message sent over a FusionRt transport, with the log text chosen by the
 * type code. For type 0 the payload must be a MultiModalInputCMD, and the result's name, code and
 * message are logged together with the command's name. For any other type the payload must be a
 * String, and it is logged with the result as a whole. A set redirect that reports support skips
 * the logging.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.fusionrt.bean.Type;
import com.alipay.android.phone.fusionrt.interf.ICallback;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.pelrilia.leopard.mmkit.multimodal.cmd.MultiModalInputCMD;

public final class TransportCallback
  implements ICallback
{

  public static ChangeQuickRedirect redirectTarget;
  public final int type;
  /**
   * Its runtime type must match type, and a mismatch fails only when onFinish casts it.
   */
  public final Object payload;

  public TransportCallback(int type, Object payload)
  {
    ChangeQuickRedirect redirect = redirectTarget;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Integer.valueOf(type), payload});
      if (code != null) {
        this.type = (Integer) code.getFieldValue(0);
        this.payload = code.getFieldValue(1);
        code.afterSuper(this);
        return;
      }
    }
    this.type = type;
    this.payload = payload;
  }

  @Override
  public final void onFinish(Type.Result result)
  {
    ChangeQuickRedirect redirect = redirectTarget;
    if (redirect != null && PatchProxy.proxy(result, this, redirect, "1", Type.Result.class, void.class).isSupported) {
      return;
    }
    if (type != 0) {
      // A null payload prints as "null" here, while in the type 0 branch a null would throw on
      // name().
      LogCatLog.d("FusionRtTransportManager", "sendCustomMessage, message=" + (String) payload + ", result=" + result);
      return;
    }
    LogCatLog.d("FusionRtTransportManager",
        "sendBizCommandByDataChannel onResult:" + result.name() + ", code:" + result.code() + ", msg:"
        + result.msg() + ", inputCMD:" + ((MultiModalInputCMD) payload).name());
  }
}
