package com.alipay.mobile.cardintegration.protocol;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

/**
 * 日志接口
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-antcardsdk_api", ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)")
public interface ACILogHandler {

	/**
	 * log日志输出
	 * @param s		
	 * @param msg	日志内容
	 */
	public void logDebug(String s, String msg);
	public void logInfo(String s, String msg);
	public void logWarn(String s, String msg);
	/**
	 * A call with a bare null second argument does not compile, since both the String and
	 * Throwable overloads match, so cast it.
	 */
	public void logWarn(String s, Throwable e);
	public void logError(String s, String msg);
	public void logError(String s, Throwable e);
	
    /**
     * These are separate build-type queries, and nothing here ties them together, so check each
     * one on its own.
     */
    public boolean isApkDebugAble();
    public boolean isReleaseType();
    
    /***
     * 打印调用埋点
     * @param rpcId
     * @param serviceName
     * @param methodName
     * @param args
     */
	void mtBizLog(String rpcId, String serviceName, String methodName, Map<String, String> args);
	
    /**
     * 埋点信息传递，
     */
    void behaviorLog(String type, CSBehavior csBehavior);
	
	/**
	 * 事件埋点
	 * @param behaviorId
	 * @param behaviorContent
	 * @param extData
	 * @param resultCode
	 */
    void eventLog(String behaviorId, String behaviorContent,
			Map<String, String> extData, int resultCode);
    
}
