package com.alipay.mobileaix.workflow.engine.execute;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Receives each event with the ID of the node handling it, and the end-of-workflow notice.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "internalapi", Level = "container", Product = "MaiDecision")
public interface ProcessListener<E> {

	/**
	 * 处理事件
	 * 
	 * @param result  处理事件的节点ID
	 * @param data  事件数据
	 */
	public void handleEvent(String result, E data);
	
	/**
	 * 通知任务流执行结束
	 * 
	 * @param stopEventInput
	 * 			是否所有已提交的事件都已处理
	 * @param nodeID
	 * 			任务流结束的节点ID
	 * @param retCode
	 * 			结束时返回码
	 */
	public void onWorkFlowFinish(boolean stopEventInput, String nodeID, String retCode);
}
