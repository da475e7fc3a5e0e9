/*
 * Serves as the client entry point for one scene: a Builder fixes the scene code and operation
 * type, and the agent it builds owns a task runner, a plugin context and interaction components
 * that are created on demand. sendTask wraps a message in a task, records the task by id and hands
 * it to the runner. sendEvent later routes events for a recorded id to that task's plugins. Chat
 * components are kept per session id in a concurrent map and released together by onDestory, while
 * the ASR, lens, audio-chat and real-time components are single instances made on first request.
 * Methods first offer the call to PatchProxy through the static changeQuickRedirect.
 */
package com.alipay.xui.runtime.client;

import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.xui.monitor.track.api.XLog;
import com.alipay.xui.realtime.XUIRealTimeComponentConfig;
import com.alipay.xui.runtime.component.asr.XUIASRComponent;
import com.alipay.xui.runtime.component.audiochat.XUIAudioChatComponent;
import com.alipay.xui.runtime.component.chat.XUIChatComponent;
import com.alipay.xui.runtime.component.lens.XUILensComponent;
import com.alipay.xui.runtime.event.XUIEvent;
import com.alipay.xui.runtime.plugin.XUIClientPlugin;
import com.alipay.xui.runtime.plugin.XUIPluginContext;
import com.alipay.xui.runtime.realtime.XUIRealTimeComponent;
import com.alipay.xui.runtime.realtime.XUIRealTimeComponentCallback;
import com.alipay.xui.runtime.runner.XUIRunner;
import com.alipay.xui.runtime.runner.XUIRunnerImpl;
import com.alipay.xui.runtime.task.XUITask;
import com.alipay.xui.session.XUISessionInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "api", Level = "container", Product = "智能交互xUI")
public class XUIClientAgent {
    /**
     * When this is set, a method passes its arguments to PatchProxy, and a result marked supported
     * is returned in place of the method's own work.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private XUILensComponent mLensComponent;
    private String mAgentOperationType;
    private String mSceneCode;
    private XUIPluginContext mPluginContext;
    /**
     * Holds the tasks recorded by sendTask, keyed by task id, and is read by sendEvent and cancel;
     * being a ConcurrentHashMap, it cannot hold a null key.
     */
    private Map<String, XUITask> mTaskMaps;
    /**
     * Runs every task submitted through sendTask; it is created once in the constructor and shared
     * by all tasks of this agent.
     */
    private XUIRunner mRunner;
    // 对话管理器
    private Map<String, XUIChatComponent> mChatComponentMap;
    // ASR管理器
    private XUIASRComponent mAsrComponent;
    // 实时语音对话
    private XUIRealTimeComponent mRealTimeComponent;
    /**
     * Includes this instance's hash code so that log lines from several agents can be told apart.
     */
    private String TAG;
    private XUIAudioChatComponent mXuiAudioChatComponent;

    public String getOperationType() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "4", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return this.mAgentOperationType;
    }

    public void cancel(String str) {
        if (changeQuickRedirect != null && PatchProxy.proxy(str, this, changeQuickRedirect, "2", String.class, Void.TYPE).isSupported) {
            return;
        }
        XUITask xUITask = this.mTaskMaps.get(str);
    }

    public void closeSession(String str) {
        if (changeQuickRedirect != null) {
            boolean isSupported = PatchProxy.proxy(str, this, changeQuickRedirect, "3", String.class, Void.TYPE).isSupported;
        }
    }

    public void onDestory() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "14", Void.TYPE).isSupported) {
            return;
        }
        // Calls onDestory on each chat component before the map is cleared, so no component is
        // dropped while still live. Only chat components are released here; the single-instance
        // components and the recorded tasks are kept.
        this.mChatComponentMap.values();
        for (XUIChatComponent xUIChatComponent : this.mChatComponentMap.values()) {
            xUIChatComponent.onDestory();
        }
        this.mChatComponentMap.clear();
    }

    public void removeChatComponent(String str) {
        if (changeQuickRedirect != null && PatchProxy.proxy(str, this, changeQuickRedirect, "15", String.class, Void.TYPE).isSupported) {
            return;
        }
        // TextUtils.isEmpty is true for null, so a null id never reaches containsKey, which would
        // throw on a ConcurrentHashMap. The removed component is only unmapped, not destroyed.
        if (!TextUtils.isEmpty(str) && this.mChatComponentMap.containsKey(str)) {
            this.mChatComponentMap.remove(str);
        }
    }

    /**
     * Forwards the event to every plugin in the pluginMap of the task recorded under this id. An
     * unknown id does nothing, while a null id makes ConcurrentHashMap.get throw.
     */
    public void sendEvent(String str, XUIEvent xUIEvent) {
        if (changeQuickRedirect != null) {
            // PatchProxy takes the arguments first, then their types, then the return type, e.g.
            // [str, xUIEvent, String.class, XUIEvent.class, Void.TYPE]. The slots are filled out
            // of order, but the layout is the same.
            Object[] args = new Object[5];
            args[0] = str;
            args[2] = String.class;
            args[1] = xUIEvent;
            args[3] = XUIEvent.class;
            args[4] = Void.TYPE;
            if (PatchProxy.proxy(args, this, changeQuickRedirect, "16").isSupported) {
                return;
            }
        }
        XUITask xUITask = this.mTaskMaps.get(str);
        if (xUITask != null) {
            for (XUIClientPlugin xUIClientPlugin : xUITask.pluginMap.values()) {
                xUIClientPlugin.onProcessTaskEvent(str, xUIEvent);
            }
        }
    }

    /**
     * Builds a task from the params and callback, records it and starts it on the runner with this
     * agent's scene code and plugin context. It returns the task's id, which is the key that
     * sendEvent and cancel expect and may be null.
     */
    public String sendTask(XUISendTaskParams xUISendTaskParams, XUISendTaskCallback xUISendTaskCallback) {
        if (changeQuickRedirect != null) {
            Object[] args = new Object[5];
            args[0] = xUISendTaskParams;
            args[2] = XUISendTaskParams.class;
            args[1] = xUISendTaskCallback;
            args[3] = XUISendTaskCallback.class;
            args[4] = String.class;
            PatchProxyResult proxy = PatchProxy.proxy(args, this, changeQuickRedirect, "17");
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        XUITask xUITask = new XUITask(xUISendTaskParams.taskId, xUISendTaskParams.sessionId, xUISendTaskCallback);
        // The first message goes into the task's own list as well as being passed to invokeTask
        // below, so the task holds its history from the start.
        xUITask.messageList.add(xUISendTaskParams.messageInfo);
        // A task without an id is still run but never recorded, so sendEvent cannot reach it; the
        // null check also keeps put from throwing on the concurrent map.
        if (xUITask.getTaskId() != null) {
            this.mTaskMaps.put(xUITask.getTaskId(), xUITask);
        }
        // Recording happens before invokeTask, so that events arriving while the runner works can
        // already find the task.
        this.mRunner.invokeTask(this.mSceneCode, xUITask, xUISendTaskParams.messageInfo, this.mPluginContext);
        return xUITask.getTaskId();
    }

    public String getSceneCode() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "10", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return this.mSceneCode;
    }

    /**
     * Shares mAsrComponent with getOrCreateXUIASRComponent, so both return the same instance once
     * either has created it; this variant creates it without taking the agent's lock.
     */
    public XUIASRComponent getXUIASRComponent() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "11", XUIASRComponent.class);
            if (proxy.isSupported) {
                return (XUIASRComponent) proxy.result;
            }
        }
        XLog.i(this.TAG, "getXUIRealTimeComponent");
        if (this.mAsrComponent == null) {
            this.mAsrComponent = new XUIASRComponent();
            this.mAsrComponent.setClientAgent(this);
        }
        return this.mAsrComponent;
    }

    public XUIChatComponent getXUIChatComponent(String str) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(str, this, changeQuickRedirect, "12", String.class, XUIChatComponent.class);
            if (proxy.isSupported) {
                return (XUIChatComponent) proxy.result;
            }
        }
        XLog.i(this.TAG, "getXUIChatComponent");
        // Only looks up; this returns null when no component exists for the session id, and
        // getOrCreateChatComponent is the path that creates one.
        return this.mChatComponentMap.get(str);
    }

    public XUIRealTimeComponent getXUIRealTimeComponent(XUIRealTimeComponentConfig xUIRealTimeComponentConfig, String str, XUIRealTimeComponentCallback xUIRealTimeComponentCallback) {
        if (changeQuickRedirect != null) {
            Object[] args = new Object[7];
            args[0] = xUIRealTimeComponentConfig;
            args[3] = XUIRealTimeComponentConfig.class;
            args[1] = str;
            args[4] = String.class;
            args[2] = xUIRealTimeComponentCallback;
            args[5] = XUIRealTimeComponentCallback.class;
            args[6] = XUIRealTimeComponent.class;
            PatchProxyResult proxy = PatchProxy.proxy(args, this, changeQuickRedirect, "13");
            if (proxy.isSupported) {
                return (XUIRealTimeComponent) proxy.result;
            }
        }
        XLog.i(this.TAG, "getXUIRealTimeComponent");
        // Only the first call's config, string and callback build the component; later calls get
        // that same instance and their arguments are not used. The scene code and operation type
        // come through the getters, so they can also be supplied by PatchProxy.
        if (this.mRealTimeComponent == null) {
            this.mRealTimeComponent = new XUIRealTimeComponent(getSceneCode(), getOperationType(), xUIRealTimeComponentConfig, str, xUIRealTimeComponentCallback);
        }
        return this.mRealTimeComponent;
    }

    public XUIAudioChatComponent getOrCreateAudioChatComponent() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "5", XUIAudioChatComponent.class);
            if (proxy.isSupported) {
                return (XUIAudioChatComponent) proxy.result;
            }
        }
        XUIAudioChatComponent component;
        // The lock on the agent makes concurrent first calls share one instance instead of each
        // creating its own.
        synchronized (this) {
            XLog.i(this.TAG, "getOrCreateAudioChatComponent");
            if (this.mXuiAudioChatComponent == null) {
                this.mXuiAudioChatComponent = new XUIAudioChatComponent();
                this.mXuiAudioChatComponent.setClientAgent(this);
            }
            component = this.mXuiAudioChatComponent;
        }
        return component;
    }

    /**
     * Returns the chat component for the session, creating and mapping one if needed, and always
     * binds it to this agent.
     */
    public XUIChatComponent getOrCreateChatComponent(String str, XUISessionInfo xUISessionInfo) {
        if (changeQuickRedirect != null) {
            Object[] args = new Object[5];
            args[0] = str;
            args[2] = String.class;
            args[1] = xUISessionInfo;
            args[3] = XUISessionInfo.class;
            args[4] = XUIChatComponent.class;
            PatchProxyResult proxy = PatchProxy.proxy(args, this, changeQuickRedirect, "6");
            if (proxy.isSupported) {
                return (XUIChatComponent) proxy.result;
            }
        }
        XUIChatComponent xUIChatComponent;
        synchronized (this) {
            XLog.i(this.TAG, "getXUIChatComponent");
            // This reuses a component only for a non-empty session id that is already mapped. An
            // empty or null id always yields a new component, and isEmpty being true for null
            // keeps containsKey from throwing.
            if (!TextUtils.isEmpty(xUISessionInfo.sessionId) && this.mChatComponentMap.containsKey(xUISessionInfo.sessionId)) {
                xUIChatComponent = this.mChatComponentMap.get(xUISessionInfo.sessionId);
            } else {
                xUIChatComponent = new XUIChatComponent(str, xUISessionInfo);
                // The new component is keyed by its own getSessionId(), which must be non-null for
                // the concurrent map. For example, a session "s1" created here is found by a later
                // call with "s1" and by getXUIChatComponent("s1").
                this.mChatComponentMap.put(xUIChatComponent.getSessionId(), xUIChatComponent);
            }
            // This runs on both branches, so a reused component is bound to this agent again.
            xUIChatComponent.setClientAgent(this);
        }
        return xUIChatComponent;
    }

    public XUIASRComponent getOrCreateXUIASRComponent() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "7", XUIASRComponent.class);
            if (proxy.isSupported) {
                return (XUIASRComponent) proxy.result;
            }
        }
        XUIASRComponent component;
        synchronized (this) {
            XLog.i(this.TAG, "getOrCreateXUIASRComponent");
            if (this.mAsrComponent == null) {
                this.mAsrComponent = new XUIASRComponent();
                this.mAsrComponent.setClientAgent(this);
            }
            component = this.mAsrComponent;
        }
        return component;
    }

    public XUILensComponent getOrCreateXUILensComponent() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "8", XUILensComponent.class);
            if (proxy.isSupported) {
                return (XUILensComponent) proxy.result;
            }
        }
        XUILensComponent component;
        synchronized (this) {
            XLog.i(this.TAG, "getOrCreateXUILensComponent");
            // Unlike the ASR and audio-chat components, the lens component is not given a
            // reference to the agent.
            if (this.mLensComponent == null) {
                this.mLensComponent = new XUILensComponent();
            }
            component = this.mLensComponent;
        }
        return component;
    }

    public XUIPluginContext getPluginContext() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "9", XUIPluginContext.class);
            if (proxy.isSupported) {
                return (XUIPluginContext) proxy.result;
            }
        }
        return this.mPluginContext;
    }

    /**
     * Taking a Builder keeps the scene code set before any field is filled in.
     */
    public XUIClientAgent(Builder builder) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{builder});
            // When PatchProxy supplies constructor code, only afterSuper runs, and none of the
            // fields below are initialised.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Both maps are concurrent because components and tasks are added and read from the
        // synchronized creators and from unsynchronized lookups.
        this.TAG = "XUIClientAgent_" + hashCode();
        this.mTaskMaps = new ConcurrentHashMap<>();
        this.mChatComponentMap = new ConcurrentHashMap<>();
        this.mSceneCode = builder.mSceneCode;
        LoggerFactory.getTraceLogger().info(this.TAG, "------XUIClientAgent create sceneCode:" + this.mSceneCode);
        this.mAgentOperationType = builder.mAgentOperationType;
        // The plugin context and runner are new per agent, so tasks of different agents share
        // neither.
        this.mPluginContext = new XUIPluginContext();
        this.mRunner = new XUIRunnerImpl();
    }

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "api", Level = "container", Product = "智能交互xUI")
    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String mASRPlugin;
        private String mAgentOperationType;
        private String mCardPlugin;
        private String mSceneCode;
        private String mSecurityPlugin;
        private String mTTSPlugin;
        private String mToolsPlugin;

        public Builder(String str) {
            if (changeQuickRedirect != null) {
                ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{str});
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
            this.mSceneCode = str;
        }

        public XUIClientAgent build() {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "3", XUIClientAgent.class);
                if (proxy.isSupported) {
                    return (XUIClientAgent) proxy.result;
                }
            }
            // Each call builds a separate agent with its own maps and runner, even from the same
            // builder.
            return new XUIClientAgent(this);
        }

        public Builder setASRPlugin(String str) {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(str, this, changeQuickRedirect, "4", String.class, Builder.class);
                if (proxy.isSupported) {
                    return (Builder) proxy.result;
                }
            }
            this.mASRPlugin = str;
            return this;
        }

        public Builder setAgentOperationType(String str) {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(str, this, changeQuickRedirect, "5", String.class, Builder.class);
                if (proxy.isSupported) {
                    return (Builder) proxy.result;
                }
            }
            this.mAgentOperationType = str;
            return this;
        }

        public Builder setCardPlugin(String str) {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(str, this, changeQuickRedirect, "6", String.class, Builder.class);
                if (proxy.isSupported) {
                    return (Builder) proxy.result;
                }
            }
            this.mCardPlugin = str;
            return this;
        }

        public Builder setSecurityPlugin(String str) {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(str, this, changeQuickRedirect, "7", String.class, Builder.class);
                if (proxy.isSupported) {
                    return (Builder) proxy.result;
                }
            }
            this.mSecurityPlugin = str;
            return this;
        }

        public Builder setTTSPlugin(String str) {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(str, this, changeQuickRedirect, "8", String.class, Builder.class);
                if (proxy.isSupported) {
                    return (Builder) proxy.result;
                }
            }
            this.mTTSPlugin = str;
            return this;
        }

        public Builder setToolsPlugin(String str) {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(str, this, changeQuickRedirect, "9", String.class, Builder.class);
                if (proxy.isSupported) {
                    return (Builder) proxy.result;
                }
            }
            this.mToolsPlugin = str;
            return this;
        }
    }
}
