/*
 * Callback for the scene service's oneId request. On success it passes the returned oneId,
 * together with the context held by the enclosing task, to the receiver's saveServiceOneId, which
 * persists it. On failure it only logs the error code and message, so nothing stored changes.
 */
package com.alipay.mobile.wallet.manufacture;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.wallet.manufacture.interfaces.SceneServiceOneIDCallback;
import com.alipay.mobile.wallet.manufacture.utils.LogUtils;

@MpaasClassInfo(
   BundleName = "android-phone-wallet-manufacturebiz",
   ExportJarName = "api",
   Level = "base-component",
   Product = "厂商技术"
)
public class ManufactureLoginReceiver$1$1 implements SceneServiceOneIDCallback {
   /**
    * Enclosing login task, used to reach both the receiver and the context when saving.
    */
   final ManufactureLoginReceiver$1 owner;

   public ManufactureLoginReceiver$1$1(ManufactureLoginReceiver$1 owner) {
      this.owner = owner;
   }

   @Override
   public void onSuccess(String oneId) {
      LogUtils.info("ManufactureLoginReceiver", "get oneId callback -- onSuccess，oneId = " + oneId);
      this.owner.receiver.saveServiceOneId(this.owner.context, oneId);
   }

   @Override
   public void onFail(String errorCode, String message) {
      LogUtils.info("ManufactureLoginReceiver", "get oneId callback -- onFail,errorCode = " + errorCode + " ; message = " + message);
   }
}
