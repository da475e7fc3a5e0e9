/*
 * Routes JS calls from pages to Java code and opens pages. onCreate indexes the plug-in table by
 * action; sendEvent then creates the table plug-ins for an action on first use, adds every plug-in
 * registered through addPlugin, and offers the event to each one whose filter holds the action
 * until one returns true. Only when none does, sendToExtension picks a bridge extension method,
 * builds its arguments from the event's params and annotations, and invokes it. plugins, filters
 * and extensions are touched under the instance lock on the dispatch paths, while configs is
 * filled once in onCreate.
 */
package com.alipay.mobile.h5container.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.extension.registry.ExtensionMetaInfo;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.app.MicroApplication;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Bundle;
import com.alipay.mobile.h5container.api.H5CallBack;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.api.H5PageReadyListener;
import com.alipay.mobile.h5container.api.H5Plugin;
import com.alipay.mobile.nebula.config.H5PluginConfig;
import com.alipay.mobile.nebula.config.NebulaExternalConfigImpl;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The H5 service: plug-ins come from the program's plug-in table (NebulaExternalConfigImpl.getPlugins), are
 * created on their first action (onPrepare + onInitialize), and get each event whose action they named
 * (interceptEvent, then handleEvent). An action no plug-in takes goes to the table's bridge extension that lists it
 * (getExtensions): its method for the action (ActionFilter's names, else the method's name) gets the call's params,
 * named params, callback and the calling page's context. Pages are plain WebViews loading the bundle's "u" url.
 */
public class H5ServiceImpl extends H5Service {
    private static final String TAG = "H5ServiceImpl";
    /** The container activity that shows a started page (reads the url from its extras). */
    private static final String PAGE_ACTIVITY = "com.pelrilia.leopard.extapi.biz.container.H5ContainerActivity";
    /** One plug-in table a process: this one config instance builds its lists once. */
    private static final NebulaExternalConfigImpl PLUGIN_CONFIG = new NebulaExternalConfigImpl();
    /**
     * Maps an action to the table entries that list it, in table order; it is empty until onCreate
     * runs.
     */
    private final Map<String, List<H5PluginConfig>> configs = new HashMap<>();
    /**
     * Keyed by class name, so one class gives one instance that all of its actions share.
     */
    private final Map<String, H5Plugin> plugins = new HashMap<>();
    /**
     * Holds every prepared plug-in, from the table or from addPlugin, with the actions it named;
     * sendEvent only calls plug-ins whose filter here holds the action.
     */
    private final Map<H5Plugin, H5EventFilter> filters = new HashMap<>();
    private final Map<String, BridgeExtension> extensions = new HashMap<>();

    @Override
    protected void onCreate(Bundle bundle) {
        List<H5PluginConfig> list = PLUGIN_CONFIG.getPlugins();
        if (list == null) {
            return;
        }
        for (H5PluginConfig config : list) {
            // An action listed twice adds its entry twice; plugin() returns the same instance and
            // sendEvent drops the repeat.
            for (String action : config.eventList) {
                List<H5PluginConfig> forAction = configs.get(action);
                if (forAction == null) {
                    configs.put(action, forAction = new ArrayList<>());
                }
                forAction.add(config);
            }
        }
    }

    @Override
    protected void onDestroy(Bundle bundle) {
        // Only table plug-ins are in plugins, so plug-ins given to addPlugin leave filters without
        // an onRelease call.
        for (H5Plugin plugin : plugins.values()) {
            plugin.onRelease();
        }
        plugins.clear();
        filters.clear();
        for (BridgeExtension extension : extensions.values()) {
            extension.onFinalized();
        }
        extensions.clear();
    }

    /** Adds a plug-in made by the caller (for example a page's own listener plug-in). */
    public synchronized void addPlugin(H5Plugin plugin) {
        H5EventFilter filter = new H5EventFilter();
        // onPrepare fills the filter before it is stored; onInitialize gets no node. Adding the
        // same plug-in again replaces its filter.
        plugin.onPrepare(filter);
        plugin.onInitialize(null);
        filters.put(plugin, filter);
    }

    private synchronized H5Plugin plugin(H5PluginConfig config) {
        H5Plugin plugin = plugins.get(config.className);
        if (plugin == null) {
            try {
                // The class needs a public no-argument constructor; a missing class, a failing
                // constructor or a class that is no H5Plugin all end in the catch.
                plugin = (H5Plugin) Class.forName(config.className).newInstance();
            } catch (Throwable t) {
                LoggerFactory.getTraceLogger().warn(TAG, "cannot create plugin " + config.className + ": " + t);
                // Nothing is cached for a failure, so the next event for the action tries again.
                return null;
            }
            plugins.put(config.className, plugin);
            addPlugin(plugin);
        }
        return plugin;
    }

    @Override
    public boolean sendEvent(H5Event event, H5BridgeContext context) {
        String action = event.getAction();
        // Targets are gathered first and called afterwards, outside the lock: table plug-ins in
        // table order, then the remaining registered ones in the map's unspecified order.
        List<H5Plugin> targets = new ArrayList<>();
        List<H5PluginConfig> forAction = configs.get(action);
        if (forAction != null) {
            for (H5PluginConfig config : forAction) {
                H5Plugin plugin = plugin(config);
                if (plugin != null && !targets.contains(plugin)) {
                    targets.add(plugin);
                }
            }
        }
        synchronized (this) {
            for (Map.Entry<H5Plugin, H5EventFilter> e : filters.entrySet()) {
                if (!targets.contains(e.getKey())) {
                    targets.add(e.getKey());
                }
            }
        }
        for (H5Plugin plugin : targets) {
            H5EventFilter filter;
            synchronized (this) {
                filter = filters.get(plugin);
            }
            // A plug-in listed in the table for the action is still skipped when its onPrepare did
            // not add the action.
            if (filter == null || !filter.hasAction(action)) {
                continue;
            }
            // interceptEvent returning true skips handleEvent; the first true ends dispatch before
            // later plug-ins and extensions.
            if (plugin.interceptEvent(event, context) || plugin.handleEvent(event, context)) {
                return true;
            }
        }
        if (sendToExtension(event, context)) {
            return true;
        }
        LoggerFactory.getTraceLogger().debug(TAG, "no plugin handled " + action);
        return false;
    }

    private boolean sendToExtension(H5Event event, final H5BridgeContext context) {
        for (ExtensionMetaInfo info : PLUGIN_CONFIG.getExtensions()) {
            // Only "bridge" entries whose filter lists the action are tried, in table order.
            if (!"bridge".equals(info.type) || !info.filter.contains(event.getAction())) {
                continue;
            }
            BridgeExtension extension;
            Method method = null;
            try {
                // The lock keeps concurrent first calls from building two instances; if
                // construction or onInitialized throws, nothing is cached.
                synchronized (this) {
                    extension = extensions.get(info.extensionClass);
                    if (extension == null) {
                        extension = (BridgeExtension) Class.forName(info.extensionClass).newInstance();
                        extension.onInitialized();
                        extensions.put(info.extensionClass, extension);
                    }
                }
                // Only public methods with ActionFilter qualify, matching by the annotation's
                // names or their own name; each match overwrites the last, so the last one in
                // getMethods order, which Java leaves unspecified, wins.
                for (Method m : extension.getClass().getMethods()) {
                    ActionFilter filter = m.getAnnotation(ActionFilter.class);
                    boolean named = filter != null && java.util.Arrays.asList(filter.value()).contains(event.getAction());
                    method = filter != null && (named || m.getName().equals(event.getAction())) ? m : method;
                }
                if (method == null) {
                    continue;
                }
                // A call without params binds an empty object, so every BindingParam falls back to
                // its default.
                JSONObject param = event.getParam() != null ? event.getParam() : new JSONObject();
                Class<?>[] types = method.getParameterTypes();
                Object[] args = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    for (Annotation a : method.getParameterAnnotations()[i]) {
                        if (a instanceof BindingRequest) {
                            args[i] = param;
                        } else if (a instanceof BindingCallback) {
                            args[i] = new BridgeCallback() {
                                @Override
                                public void sendJSONResponse(JSONObject data) {
                                    context.sendBridgeResult(data);
                                }

                                @Override
                                public void sendBridgeResponse(BridgeResponse response) {
                                    context.sendBridgeResult(response.get());
                                }
                            };
                        } else if (a instanceof BindingApiContext) {
                            args[i] = apiContext(context);
                        } else if (a instanceof BindingParam) {
                            BindingParam named = (BindingParam) a;
                            // The first name present wins: with names a and b and params
                            // {"b":"x"}, the slot gets "x".
                            for (String name : named.value()) {
                                args[i] = args[i] == null && param.containsKey(name) ? param.getObject(name, types[i]) : args[i];
                            }
                            if (args[i] == null && types[i] == String.class) {
                                args[i] = named.stringDefault();
                            } else if (args[i] == null && types[i] == boolean.class) {
                                args[i] = named.booleanDefault();
                            }
                        }
                    }
                    // invoke rejects null for a primitive, so fastjson converts 0 to the type,
                    // e.g. 0 for int.
                    if (args[i] == null && types[i].isPrimitive()) {
                        JSONObject zero = new JSONObject();
                        zero.put("v", 0);
                        args[i] = zero.getObject("v", types[i]);
                    }
                }
                method.invoke(extension, args);
                return true;
            } catch (Throwable t) {
                LoggerFactory.getTraceLogger().warn(TAG, "extension " + info.extensionClass + " failed on " + event.getAction() + ": " + t);
                // After a method was chosen, a binding or invocation failure answers the page with
                // code 3 and the exception text; earlier failures only log and move on to the next
                // entry.
                if (method != null) {
                    context.sendError(H5Event.Error.UNKNOWN_ERROR.code(), String.valueOf(t));
                    return true;
                }
            }
        }
        return false;
    }

    /** The calling page's side of a call: the app on top (the page's app), its activity, and events sent to the page. */
    private static ApiContext apiContext(final H5BridgeContext context) {
        return new ApiContext() {
            @Override
            public String getAppId() {
                // Read on every call, so it gives the app on top at that moment, or null.
                MicroApplication app = LauncherApplicationAgent.getInstance().getMicroApplicationContext().findTopRunningApp();
                return app != null ? app.getAppId() : null;
            }

            @Override
            public String getBizType() {
                return null; // a page of this service is no card or mini-app engine's
            }

            @Override
            public Activity getActivity() {
                return context.getActivity();
            }

            @Override
            public Context getAppContext() {
                return LauncherApplicationAgent.getInstance().getApplicationContext();
            }

            @Override
            public void sendEvent(String event, JSONObject data, final BridgeCallback callback) {
                context.sendToWeb(event, data, callback == null ? null : new H5CallBack() {
                    @Override
                    public void onCallBack(JSONObject result) {
                        callback.sendJSONResponse(result);
                    }
                });
            }
        };
    }

    @Override
    public void startPage(MicroApplication parent, H5Bundle bundle) {
        // The application context is no activity, so the NEW_TASK flag is required for
        // startActivity.
        Context context = LauncherApplicationAgent.getInstance().getApplicationContext();
        Bundle params = bundle.getParams();
        Intent intent = new Intent().setClassName(context, PAGE_ACTIVITY);
        intent.putExtras(params);
        // "u" wins over "url"; with neither key present the extra is null.
        intent.putExtra("url", params.getString("u", params.getString("url")));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Throwable t) {
            LoggerFactory.getTraceLogger().warn(TAG, "startPage: " + t);
        }
    }

    @Override
    public void createPageAsync(final Context context, final H5Bundle bundle, final H5PageReadyListener listener) {
        // Posting always defers to a later main-thread message, where a WebView has to be built.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.getH5Page(new WebPage(context, bundle.getParams().getString("u")));
            }
        });
    }

    /** A page: one WebView showing the url. */
    static class WebPage implements H5Page {
        private WebView webView;
        private H5PageHandler handler;

        WebPage(Context context, String url) {
            webView = new WebView(context);
            // A plain WebViewClient keeps navigation inside this WebView.
            webView.setWebViewClient(new WebViewClient());
            webView.getSettings().setJavaScriptEnabled(true);
            if (url != null) {
                webView.loadUrl(url);
            }
        }

        @Override
        public View getContentView() {
            return webView;
        }

        @Override
        public WebView getWebView() {
            return webView;
        }

        @Override
        public String getUrl() {
            return webView != null ? webView.getUrl() : null;
        }

        @Override
        public void setHandler(H5PageHandler handler) {
            this.handler = handler;
        }

        @Override
        public boolean exitPage() {
            if (handler != null && !handler.shouldExit()) {
                return false;
            }
            if (webView != null) {
                // Clearing the field after destroy makes a second exitPage return true without
                // destroying twice, and makes getUrl return null.
                webView.destroy();
                webView = null;
            }
            return true;
        }
    }
}
