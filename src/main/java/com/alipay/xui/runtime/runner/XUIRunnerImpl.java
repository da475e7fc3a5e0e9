/*
 * Makes the runner contract a dispatch point for the instant-run patch redirect. Each entry reads
 * the static changeQuickRedirect and, when it is set, hands its arguments to PatchProxy under its
 * own key: "0" for the constructor, "2" for invokeTask and "1" for invokeMessage. With no redirect
 * installed, the constructor and both invoke methods return without doing anything.
 */
package com.alipay.xui.runtime.runner;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.xui.runtime.message.XUIMessageInfo;
import com.alipay.xui.runtime.plugin.XUIPluginContext;
import com.alipay.xui.runtime.task.XUITask;

@MpaasClassInfo(ExportJarName = "api", Level = "container", Product = "智能交互xUI", BundleName = "multiplatform-phone-product_xui")
public class XUIRunnerImpl implements XUIRunner {
    // 热修复补丁的重定向入口
    public static ChangeQuickRedirect changeQuickRedirect;

    public XUIRunnerImpl() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            // A non-null ConstructorCode runs after the implicit super call and ends construction
            // here.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public void invokeTask(String action, XUITask currentTask, XUIMessageInfo taskInfo, XUIPluginContext serviceInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Slots 0 to 3 hold the arguments, slots 4 to 7 hold their declared types in the same
            // order, and the last slot holds the void return type; invokeMessage uses the same
            // layout, with three arguments in seven slots.
            Object[] args = new Object[9];
            args[0] = action;
            args[4] = String.class;
            args[1] = currentTask;
            args[5] = XUITask.class;
            args[2] = taskInfo;
            args[6] = XUIMessageInfo.class;
            args[3] = serviceInfo;
            args[7] = XUIPluginContext.class;
            args[8] = void.class;
            boolean isSupported = PatchProxy.proxy(args, this, redirect, "2").isSupported;
        }
    }

    @Override
    public void invokeMessage(XUITask currentTask, XUIMessageInfo messageInfo, XUIPluginContext serviceInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[7];
            args[0] = currentTask;
            args[3] = XUITask.class;
            args[1] = messageInfo;
            args[4] = XUIMessageInfo.class;
            args[2] = serviceInfo;
            args[5] = XUIPluginContext.class;
            args[6] = void.class;
            boolean isSupported = PatchProxy.proxy(args, this, redirect, "1").isSupported;
        }
    }
}
