/*
 * Base class for xUI components that sends cancel, event and task requests to an XUIClientAgent.
 * The agent is held only through a weak reference set by setClientAgent. setClientAgent must
 * therefore run before cancelTask, sendEvent or sendTask, because mClientAgentRef stays null until
 * then and calling get() on it would throw. Once the agent has been garbage-collected, get()
 * returns null and each forwarding method quietly does nothing. Every method first asks the static
 * patch hook whether it may take over, and returns early when the proxy result reports
 * isSupported.
 */
package com.alipay.xui.runtime.component;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.xui.runtime.client.XUIClientAgent;
import com.alipay.xui.runtime.client.XUISendTaskCallback;
import com.alipay.xui.runtime.client.XUISendTaskParams;
import com.alipay.xui.runtime.event.XUIEvent;
import com.alipay.xui.runtime.event.XUIEventRole;
import com.alipay.xui.runtime.message.XUIMessageInfo;
import com.alipay.xui.runtime.plugin.XUIPluginConfig;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

@MpaasClassInfo(ExportJarName="api", BundleName="multiplatform-phone-product_xui", Product="智能交互xUI", Level="container")
public abstract class XUIBaseComponent
{
	// Hot-patch hook: when set, a patch may take over the methods below
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Weak so that a component does not keep its agent alive. Set only by setClientAgent, and read
	 * again on each call rather than cached.
	 */
	protected WeakReference<XUIClientAgent> mClientAgentRef;

	private String mCurrentTaskId;

	/**
	 * When the patch hook supplies ConstructorCode, its afterSuper runs on the new instance.
	 * Otherwise construction leaves mClientAgentRef null.
	 */
	public XUIBaseComponent()
	{
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0");
			if (code != null) {
				code.afterSuper(this);
			}
		}
	}

	/**
	 * Passes the id straight to the agent. If the agent has already been collected, the cancel is
	 * dropped without any error.
	 */
	public void cancelTask(String taskId)
	{
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if ((redirect != null) && (PatchProxy.proxy(taskId, this, redirect, "1", String.class, void.class).isSupported)) {
			return;
		}
		XUIClientAgent agent = this.mClientAgentRef.get();
		if (agent != null) {
			agent.cancel(taskId);
		}
	}

	/**
	 * Apart from the patch hook there is no teardown here, and the agent reference is not cleared.
	 */
	public void onDestory()
	{
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			PatchProxy.proxy(this, redirect, "2", void.class);
		}
	}

	/**
	 * Wraps the call in a user-role XUIEvent and hands it to the agent for the given session.
	 * params is attached as given, and null is not checked.
	 */
	public void sendEvent(String sessionId, String eventName, JSONObject params)
	{
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if ((redirect != null) && (PatchProxy.proxy(new Object[] { sessionId, eventName, params, String.class, String.class, JSONObject.class, void.class }, this, redirect, "3").isSupported)) {
			return;
		}
		XUIEvent event = new XUIEvent();
		event.role = XUIEventRole.User;
		event.eventName = eventName;
		// The event name is copied into eventType as well, so both fields always match, e.g.
		// "click" gives eventName = eventType = "click".
		event.eventType = eventName;
		event.params = params;
		XUIClientAgent agent = this.mClientAgentRef.get();
		if (agent != null) {
			agent.sendEvent(sessionId, event);
		}
	}

	/**
	 * Packs the session, task id and message into XUISendTaskParams, folds the plugin configs in
	 * by type and sends them with the callback.
	 */
	public void sendTask(String sessionId, String taskId, XUIMessageInfo messageInfo, XUISendTaskCallback callback, List<XUIPluginConfig> pluginConfigs)
	{
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if ((redirect != null) && (PatchProxy.proxy(new Object[] { sessionId, taskId, messageInfo, callback, pluginConfigs, String.class, String.class, XUIMessageInfo.class, XUISendTaskCallback.class, List.class, void.class }, this, redirect, "4").isSupported)) {
			return;
		}
		// Returns before the parameters are built, so a collected agent means the callback is
		// never invoked.
		XUIClientAgent agent = this.mClientAgentRef.get();
		if (agent == null) {
			return;
		}
		XUISendTaskParams taskParams = new XUISendTaskParams();
		taskParams.sessionId = sessionId;
		taskParams.messageInfo = messageInfo;
		taskParams.taskId = taskId;
		// pluginConfigs must not be null, because iterator() is called on it without a check. Each
		// config is stored under its getType() key with its getParams() value.
		Iterator<XUIPluginConfig> iterator = pluginConfigs.iterator();
		while (iterator.hasNext())
		{
			XUIPluginConfig config = iterator.next();
			taskParams.pluginConfig.put(config.getType(), config.getParams());
		}
		agent.sendTask(taskParams, callback);
	}

	public void setClientAgent(XUIClientAgent agent)
	{
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if ((redirect != null) && (PatchProxy.proxy(agent, this, redirect, "5", XUIClientAgent.class, void.class).isSupported)) {
			return;
		}
		// Replaces any earlier agent. Passing null leaves a reference whose get() returns null,
		// which turns the forwarding methods into no-ops.
		this.mClientAgentRef = new WeakReference<>(agent);
	}
}
