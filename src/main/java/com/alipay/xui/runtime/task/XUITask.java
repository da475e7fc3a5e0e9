/*
 * Holds the state of one task, meaning one event or one message: ids and callback set at
 * construction, plus public mutable collections for messages, components keyed by item id, plugins
 * keyed by type, and pass-through params. The constructor and every getter first read the static
 * changeQuickRedirect. When a patch is installed and supports that member's key, the patch's
 * result replaces the normal body; otherwise the stored field is returned.
 */
package com.alipay.xui.runtime.task;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.xui.runtime.client.XUISendTaskCallback;
import com.alipay.xui.runtime.component.XUIBaseComponent;
import com.alipay.xui.runtime.message.XUIMessageInfo;
import com.alipay.xui.runtime.plugin.XUIClientPlugin;
import com.alipay.xui.runtime.plugin.XUIPluginType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * MessageInfo的合集，维护message列表、组件和插件
 * 一个Task对应一个event 或者一条message的内容
 */

@MpaasClassInfo(ExportJarName = "api", Level = "container", Product = "智能交互xUI", BundleName = "multiplatform-phone-product_xui")
public class XUITask {
    // 热修复补丁的重定向入口
    public static ChangeQuickRedirect changeQuickRedirect;
    // 任务id，当前任务的唯一标识id
    private String                  mTaskId;
    // sdk提供的会话id，用来标识绑定session
    private String                  mCurrentSessionId;
    // 回调
    private XUISendTaskCallback     mCallback;
    // 开始时间
    public long                     startQueryTime;
    // 任务状态
    public XUITaskStatus            xuiTaskStatus;
    // 多个message的List，用来存储分发给用户的消息
    public List<XUIMessageInfo>     messageList;
    // 容器类型的卡片，需要注册到下面
    public Map<String, XUIBaseComponent>       componentList;
    // 实现plugin的维护
    public Map<XUIPluginType, XUIClientPlugin>   pluginMap;
    // 传递型参数，用来传递临时数据免得进行额外的存储
    public Map<String, Object>     params;

    public XUITask(String taskId, String sessionId, XUISendTaskCallback callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Key "0" carries all three arguments; a non-null ConstructorCode takes over after
            // super, and the early return skips the assignments below, so the patch must set these
            // fields itself.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{taskId, sessionId, callback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.mTaskId = taskId;
        this.mCurrentSessionId = sessionId;
        this.mCallback = callback;
        // Only messageList and componentList are created here; pluginMap and params stay null
        // until other code assigns them.
        this.messageList = new ArrayList<XUIMessageInfo>();
        this.componentList = new ConcurrentHashMap<String, XUIBaseComponent>();
    }

    public XUISendTaskCallback getCallback() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", XUISendTaskCallback.class);
            // A redirect that does not support key "1" falls through to the stored callback; the
            // getters below follow the same pattern with keys "2" to "5".
            if (result.isSupported) {
                return (XUISendTaskCallback) result.result;
            }
        }
        return mCallback;
    }

    /**
     * 获取当前对话的sessionId
     * @return 当前会话的sessionid
     */
    public String getCurrentSessionId() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return mCurrentSessionId;
    }

    public String getTaskId() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return mTaskId;
    }

    /**
     * 通过itemId查询对应的卡片信息
     * @param itemId 一个版面的唯一ID
     * @return 当前版面的卡片信息
     */
    public XUIBaseComponent getXUIComponentByItemId(String itemId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(itemId, this, redirect, "4", String.class, XUIBaseComponent.class);
            if (result.isSupported) {
                return (XUIBaseComponent) result.result;
            }
        }
        // ConcurrentHashMap rejects null keys, so a null itemId throws NullPointerException
        // instead of returning null; an unknown id returns null.
        return this.componentList.get(itemId);
    }

    /**
     * 通过plugin type反查对应的插件信息
     * @param pluginType 插件类型
     * @return 对应的插件
     */
    public XUIClientPlugin getXUIComponentByItemId(XUIPluginType pluginType) {
        // This overload shares the item-id lookup's name but searches pluginMap by plugin type;
        // pluginMap has to be assigned first, because the constructor leaves it null.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(pluginType, this, redirect, "5", XUIPluginType.class, XUIClientPlugin.class);
            if (result.isSupported) {
                return (XUIClientPlugin) result.result;
            }
        }
        return this.pluginMap.get(pluginType);
    }
}
