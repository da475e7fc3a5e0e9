/*
 * Sends one behaviour log event whose extra_info parameter packs the string entries of a map as
 * key=value pairs, each followed by a caret. The event id, business type "Scan" and logger level 2
 * are fixed for every call, so only extra_info varies between events. The class also declares a
 * set of public string constants.
 */
package com.alipay.wallet.gaze;

import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.antevent.AntEvent;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

/**
 * 埋点Helper
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-gazesdk", ExportJarName = "api", Level = "product", Product = "探一下")

public class BuryHelper {
  /**
   * When non-null, the constructor and sendExtraInfoEvent first pass the call to PatchProxy, and
   * the event is not sent if the proxy reports it handled the call.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

    public static final String CVENGINE_INIT_FAILED = "CVENGINE_INIT_FAILED";
    public static final String XNN_INIT_TIME_COST = "XNN_INIT_TIME_COST";
    public static final String MODEL_DOWNLOAD_TIME_COST = "MODEL_DOWNLOAD_TIME_COST";
    public static final String MODEL_DOWNLOAD_FAILED = "MODEL_DOWNLOAD_FAILED";
    public static final String BIZ_TYPE = "BIZ_TYPE";
    public static final String CHECK_PURE_TIME_COST = "CHECK_PURE_TIME_COST";
    public static final String BLUR_DETECT_TIME_COST = "BLUR_DETECT_TIME_COST";
    public static final String XNN_FORWARD_TIME_COST = "XNN_FORWARD_TIME_COST";
    public static final String XNN_RESULT_CONF = "XNN_RESULT_CONF";
    public static final String INPUT_BLUR = "INPUT_BLUR";
    public static final String COMPRESS_TIME_COST = "COMPRESS_TIME_COST";
    public static final String COMPRESS_REPEAT_COUNT = "COMPRESS_REPEAT_COUNT";
    public static final String COMPRESS_FAILED = "COMPRESS_FAILED";
    public static final String CROP_TIME_COST = "CROP_TIME_COST";
    public static final String VAL_TRUE = "TRUE";
    public static final String CROP_YUV_TIME_COST = "CROP_YUV_TIME_COST";
    public static final String YUV_TO_RGB = "YUV_TO_RGB";
    public static final String NV21_TO_ARGB_TIME_COST = "NV21_TO_ARGB_TIME_COST";
    public static final String YUV_TO_JPEG = "YUV_TO_JPEG";
    public static final String YUV_TO_JPEG_TO_ARGB = "YUV_TO_JPEG_TO_ARGB";

    public BuryHelper() {
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    //发送带有额外信息的行为日志
    public static void sendExtraInfoEvent(Map extraInfo) {
      if (changeQuickRedirect != null) {
        if (PatchProxy.proxy(extraInfo, null, changeQuickRedirect, "1", Map.class, void.class).isSupported) {
          return;
        }
      }
		AntEvent.Builder builder = new AntEvent.Builder();
		builder.setEventID("101125");
		builder.setBizType("Scan");
		builder.setLoggerLevel(2);
		
		//将参数拼装至extra_info中
		StringBuilder params= new StringBuilder();
		// Entries whose key is not a String, or whose value is not a non-empty String, are
		// skipped, so numbers or booleans never reach the log unless passed as strings. Pairs
		// appear in the map's own iteration order.
		for (Object key : extraInfo.keySet()) {
			if (key instanceof String) {
				Object value = extraInfo.get(key);
				if (!(value instanceof String) || TextUtils.isEmpty((CharSequence) value)) {
					continue;
				}
				// Each kept entry adds a trailing caret: a map of A to "1" and B to "2" yields
				// "A=1^B=2^", in the map's order.
				params.append(key).append("=").append(value).append("^");
			}
		}
		// With no kept entries extra_info is an empty string, and the event is still built and
		// sent.
		builder.addExtParam("extra_info", params.toString());
		builder.build().send();
	}
	
}
