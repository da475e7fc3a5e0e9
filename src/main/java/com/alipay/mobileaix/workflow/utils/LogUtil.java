/*
 * Sends workflow log lines to the platform trace logger at error or info level, prefixing each tag
 * with "Workflow_" so this engine's entries share one tag family.
 */
package com.alipay.mobileaix.workflow.utils;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "internalapi", Level = "container", Product = "MaiDecision")
public class LogUtil {
	
	public static void LogE(String TAG  , String msg ){
		LoggerFactory.getTraceLogger().error("Workflow_" + TAG, msg);
	}
	
	/**
	 * Hands the throwable itself to the logger rather than a message string.
	 */
	public static void LogE(String TAG  , Throwable msg ){
		LoggerFactory.getTraceLogger().error("Workflow_" + TAG, msg);
	}
	
	public static void LogI(String TAG  , String msg ){
		LoggerFactory.getTraceLogger().info("Workflow_" + TAG, msg);
	}
}
