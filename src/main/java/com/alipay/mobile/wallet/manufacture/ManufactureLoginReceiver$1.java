/*
 * Background task started by the login broadcast. It first copies two remote config switches into
 * multi-process preferences. It then asks whether the oneId needs reporting and, if so, requests
 * it from the manufacture service's scene service with a callback that saves the result. The order
 * matters: shouldReportOneId sets the receiver's shouldRequestNewId flag, which is read straight
 * after as the request argument. Every throwable is caught and logged, so no failure escapes into
 * the executor.
 */
package com.alipay.mobile.wallet.manufacture;

import android.content.Context;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.wallet.manufacture.exception.MFAdapterNotFoundException;
import com.alipay.mobile.wallet.manufacture.exception.MFServiceNotFoundException;
import com.alipay.mobile.wallet.manufacture.interfaces.ManufactureService;
import com.alipay.mobile.wallet.manufacture.utils.LogUtils;

@MpaasClassInfo(BundleName = "android-phone-wallet-manufacturebiz", ExportJarName = "api", Level = "base-component", Product = "厂商技术")
public class ManufactureLoginReceiver$1 implements Runnable {
   final ManufactureLoginReceiver receiver;
   final Context context;

   public ManufactureLoginReceiver$1(ManufactureLoginReceiver receiver, Context context) {
      this.receiver = receiver;
      this.context = context;
   }

   @Override
   public void run() {
      try {
         this.receiver.saveLiveRollbackConfigData(this.context);
         this.receiver.saveWhiteConfigKeyData(this.context, "white_fix_canHook_anr");
         // Returns before any request when there is no logged-in uid, or when the same uid was
         // saved less than a day ago.
         if (!this.receiver.shouldReportOneId(this.context)) {
            LogUtils.info("ManufactureLoginReceiver", "shouldReportOneId false");
            return;
         }

         ManufactureService manufactureService = (ManufactureService)LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ManufactureService.class.getName());
         // A missing ManufactureService skips the request silently, without reaching any catch
         // block.
         if (manufactureService != null) {
            manufactureService.getSceneService().getServiceOneId(this.context, this.receiver.shouldRequestNewId, new ManufactureLoginReceiver$1$1(this));
         }
      } catch (MFAdapterNotFoundException e) {
         LogUtils.info("ManufactureLoginReceiver", "getCommunicationService delegate not found error :" + e);
         e.printStackTrace();
      } catch (MFServiceNotFoundException e) {
         LogUtils.info("ManufactureLoginReceiver", "getCommunicationService service not found error :" + e);
         e.printStackTrace();
      } catch (Throwable e) {
         LogUtils.info("ManufactureLoginReceiver", "catch exception :" + e);
         e.printStackTrace();
      }

   }
}
