/*
 * Bridges page events from the H5 container to a BNH5Listener: onPrepare subscribes to three
 * actions, and interceptEvent turns each of them into a call on the listener's callback. A
 * URL-load request is answered synchronously with the callback's verdict. Render-success and
 * notification events are instead posted to the listener's handler, so the callback runs later on
 * that handler's thread. The listener given to the constructor is the only state, and its callback
 * and handler are read when each event arrives. handleEvent does nothing of its own and returns
 * false.
 */
package com.alipay.android.app.template;

import android.os.Handler;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.alipay.android.app.template.DynamicTemplateServiceImpl.BNH5Listener;
import com.alipay.birdnest.util.FBLogger;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5CoreNode;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.api.H5Plugin;

@MpaasClassInfo(BundleName = "android-phone-wallet-templatemanager",
                ExportJarName = "api", Level = "base-component", Product = "鸟巢")
public class BNH5ListenerPlugin implements H5Plugin {

	/**
	 * When non-null, each method first offers the call to PatchProxy and returns its result if it
	 * reports support; the constructor instead stops once it gets ConstructorCode back.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	public BNH5Listener listener;

    public BNH5ListenerPlugin(BNH5Listener listener) {

		if (changeQuickRedirect != null) {
			ConstructorCode constructor = PatchProxy.proxy(
					changeQuickRedirect, "0", new Object[] { listener });
			if (constructor != null) {
				constructor.afterSuper(this);
				return;
			}
		}
		this.listener = listener;
	}

	@Override
	public final void onPrepare(H5EventFilter filter) {
		if (changeQuickRedirect != null
				&& PatchProxy.proxy(filter, this, changeQuickRedirect, "4",
						H5EventFilter.class, void.class).isSupported) {
			return;
		}

		// These are the only actions that interceptEvent recognises; any other action falls
		// through to the final return false.
		filter.addAction("h5PageShouldLoadUrl");
        filter.addAction("h5PageFinished");
        filter.addAction("postNotification");
	}

	@Override
	public final void onInitialize(H5CoreNode node) {
		if (changeQuickRedirect != null
				&& PatchProxy.proxy(node, this, changeQuickRedirect, "3",
						H5CoreNode.class, void.class).isSupported) {
			return;
		}
	}

	@Override
	public final boolean handleEvent(final H5Event event, H5BridgeContext context) {
		if (changeQuickRedirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {
					event, context, H5Event.class, H5BridgeContext.class,
					boolean.class }, this, changeQuickRedirect, "1");
			if (proxyResult.isSupported) {
				return (Boolean) proxyResult.result;
			}
		}
		return false;
	}

	@Override
	public final boolean interceptEvent(final H5Event event, H5BridgeContext context) {
		if (changeQuickRedirect != null) {
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {
					event, context, H5Event.class, H5BridgeContext.class,
					boolean.class }, this, changeQuickRedirect, "2");
			if (proxyResult.isSupported) {
				return (Boolean) proxyResult.result;
			}
		}
		if (event == null) {
			return false;
		}

		if ("h5PageShouldLoadUrl".equals(event.getAction())) {
			if (event.getParam() != null) {
				String url = event.getParam().getString("url");
				// The callback's boolean is returned as-is as the intercept result; an event
				// without params falls through to return false.
				return listener.callback.onLoadUrl(url);
			}
		} else if ("h5PageFinished".equals(event.getAction())) {

			H5CoreNode target = event.getTarget();
			// Only an H5Page exposes a content view, so any other target is logged and reported as
			// false.
			if (!(target instanceof H5Page)) {
				LogCatLog.w("DynamicTemplateService", "invalid target!");
				return false;
			}
			View contentView = ((H5Page) target).getContentView();
			// A null content view or a missing auto-resize tag leaves autoWidth null, so the
			// branch returns true instead of posting anything.
			Boolean autoWidth = null;
			if (null != contentView) {
				autoWidth = (Boolean) contentView
						.getTag(R.id.tag_webview_auto_resize);
			}
			if (autoWidth != null && autoWidth) {
				//通知渲染成功
				final Object mqpToken = contentView.getTag(R.id.tag_webview_mqp_token);
				// Builds a payload such as {url: page url, type: RENDER_SUCCESS, mqpToken: token};
				// the url and mqpToken keys are added only when their sources are non-null.
				final JSONObject param = new JSONObject();
				JSONObject data = event.getParam();
				if(null!=data){
					param.put("url", data.getString("url"));
				}
				param.put("type", "RENDER_SUCCESS");
				if(null!=mqpToken){
					param.put("mqpToken", mqpToken);
				}
				
				Handler handler = listener.handler;
				Runnable renderSuccessTask = new Runnable(){
					@Override
					public void run() {
						listener.callback.bannerReady(param);
					}
					
				};
				DexAOPEntry.java_lang_Runnable_newInstance_Created(renderSuccessTask);
				// The DexAOPEntry calls stand in for a direct Runnable creation and post.
				// bannerReady therefore runs on the handler's thread after this method has already
				// returned false.
				DexAOPEntry.hanlerPostProxy(handler, renderSuccessTask);
				
			
				return false;
			}
			return true;
		} else if ("postNotification".equals(event.getAction())) {
			final JSONObject notify_data = event.getParam();
			if(null!=notify_data){
				final String name = notify_data.getString("name");
				JSONObject param = notify_data.getJSONObject("data");
				// A missing data object is replaced by an empty one, so the callback never
				// receives null data; a null name simply matches neither accepted name.
				if(param==null){
					param = new JSONObject();
				}
				final JSONObject data = param;
				FBLogger.e("DynamicTemplateService", "name: " + name + ", param: " + data);
				// Only these two notification names reach the callback, and others are only
				// logged. The event itself is passed along with the name and data.
				if ("CDPWebViewRenderSuccess".equals(name) || "BN_IFRAME_NOTIFICATION".equals(name)) {
					Handler handler = listener.handler;
					Runnable notificationTask = new Runnable() {
						
						@Override
						public void run() {
							listener.callback.postNotification(name, data, event);
						}
					};
					DexAOPEntry.java_lang_Runnable_newInstance_Created(notificationTask);
					DexAOPEntry.hanlerPostProxy(handler, notificationTask);
				}
			}
		}
		
		// Notifications and unrecognised actions always report false, even when a task was posted.
		return false;
	}

	@Override
	public final void onRelease() {
		if (changeQuickRedirect != null
				&& PatchProxy.proxy(this, changeQuickRedirect, "5",
						void.class).isSupported) {
			return;
		}
	}
}
