/*
 * Reports config channel events, at most one per call. logChannelControl packs its four values
 * into one percent-and-pipe delimited string and the static initTime into a second. logMethodCost
 * feeds it a Method's name, a cost and a type, with "-" as the config size.
 */
package com.alipay.mobileaix.maiconfig;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileaix.logger.MobileAiXLoggerInner;
import com.alipay.mobileaix.utils.ReportConfig;

@MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "unknown", Level = "container", Product = "MaiDecision")
public final class ConfigEvent {

	/** cdp事件埋点——资源渠道控制 */
	private static final String EVENT_MOBILEAIX_CONFIG_CHANNEL_CONTROL = "mobileaix_config_channel_control";

	private static final String SPLIT = "%";

	private static final String MOBILE_AIX_EVENT_SPLITTER = "|";

	/**
	 * Sent as init%<value> with every event; stays 0 until some caller assigns it.
	 */
	public static long initTime;

	public static void logChannelControl(String method, String costTime, String type, String configSize){
		// Nothing is built or logged unless ReportConfig allows this event.
		if (ReportConfig.getReportEventRatio(EVENT_MOBILEAIX_CONFIG_CHANNEL_CONTROL, 100)) {
			StringBuilder arg1 = new StringBuilder();
			// For method init, size 3, type t and cost 12 this gives
			// method%init|configSize%3|type%t|costTime%12|, including the trailing pipe.
			arg1.append("method").append(SPLIT).append(method)
					.append(MOBILE_AIX_EVENT_SPLITTER)
					.append("configSize").append(SPLIT).append(configSize)
					.append(MOBILE_AIX_EVENT_SPLITTER)
					.append("type").append(SPLIT).append(type)
					.append(MOBILE_AIX_EVENT_SPLITTER)
					.append("costTime").append(SPLIT).append(costTime)
					.append(MOBILE_AIX_EVENT_SPLITTER);


			StringBuilder arg2 = new StringBuilder();
			String INIT_TIME = "init";
			arg2.append(INIT_TIME).append(SPLIT).append(initTime);
			MobileAiXLoggerInner.logEvent("1010941", EVENT_MOBILEAIX_CONFIG_CHANNEL_CONTROL, arg1.toString(), arg2.toString(), "");
		}

	}

	public static void logMethodCost(Method method, long cost, String type){
		logChannelControl(method.getMethodName(), String.valueOf(cost), type, "-");
	}
}
