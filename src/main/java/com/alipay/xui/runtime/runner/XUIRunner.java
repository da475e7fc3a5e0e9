package com.alipay.xui.runtime.runner;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.xui.runtime.message.XUIMessageInfo;
import com.alipay.xui.runtime.plugin.XUIPluginContext;
import com.alipay.xui.runtime.task.XUITask;

/**
 * xUI任务核心的执行器，具体的任务和message都在这个里面做运算
 */
@MpaasClassInfo(ExportJarName = "api", Level = "container", Product = "智能交互xUI", BundleName = "multiplatform-phone-product_xui")
public interface XUIRunner {
    /**
     * task的执行方法
     * @param action 触发任务的行为
     * @param currentTask 当前持有的任务对象
     * @param taskInfo 当前任务对应的任务信息
     * @param serviceInfo 当前传递服务信息
     */
    public void invokeTask(String action, XUITask currentTask, XUIMessageInfo taskInfo, XUIPluginContext serviceInfo);

    /**
     * message的执行方法
     * @param currentTask 当前持有的任务对象
     * @param messageInfo 当前message对应的message信息
     * @param serviceInfo 当前传递服务信息
     */
    public void invokeMessage(XUITask currentTask, XUIMessageInfo messageInfo, XUIPluginContext serviceInfo);
}
