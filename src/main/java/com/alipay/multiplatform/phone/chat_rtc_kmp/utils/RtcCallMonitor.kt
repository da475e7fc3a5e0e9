/*
 * Reports RTC call metrics to AntAppMonitor. Each report picks a video or voice dimension from the
 * call type, fills it with call details and sends it through count as a counter event.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.utils

import com.alipay.android.phone.mobilesdk.monitorsdk.AntAppMonitor
import com.alipay.android.phone.mobilesdk.monitorsdk.dim.DefaultDimension
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.phone.chat_rtc_kmp.session.CKRTCSessionManager

@MpaasClassInfo(
   BundleName = "multiplatform-phone-chat_rtc_kmp",
   ExportJarName = "unknown",
   Level = "product",
   Product = ":multiplatform-phone-chat_rtc_kmp"
)
object RtcCallMonitor {
   @JvmStatic
   fun count(code: String, dimension: DefaultDimension) {
      AntAppMonitor.count(code, dimension)
   }

   @JvmStatic
   fun monitorEvent(type: RtcMonitorType, event: RtcMonitorEvent, clientMsgId: String? = CKRTCSessionManager.clientMsgId) {
      val dimension: DefaultDimension;
      when (type) {
         RtcMonitorType.UserVideo -> dimension = UserVideoCallDimension()
         RtcMonitorType.UserVoice -> dimension = UserVoiceCallDimension()
      }

      dimension.addExtInfo("clientMsgId", clientMsgId)
      this.count(event.code, dimension)
   }

   /**
    * JvmOverloads generates Java overloads, so Java callers may omit roomErrorCode and extInfo
    * just like Kotlin callers.
    */
   @JvmStatic
   @JvmOverloads
   fun monitorError(
      type: RtcMonitorType,
      errorCode: RtcMonitorErrorCode,
      roomErrorCode: String? = null,
      extInfo: Map<String, String>? = null
   ) {
      val dimension: DefaultDimension;
      when (type) {
         RtcMonitorType.UserVideo -> dimension = UserVideoCallDimension(extInfo)
         RtcMonitorType.UserVoice -> dimension = UserVoiceCallDimension(extInfo)
      }

      // The numeric error code goes into D3 and the optional room error code into D5, and every
      // error report, whatever its type, is counted under the single code 1292.
      dimension.setD3(errorCode.errorCode.toString())
      dimension.setD5(roomErrorCode)
      this.count("1292", dimension)
   }
}
