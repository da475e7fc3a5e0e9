/*
 * Starts the process as the manifest Application. attachBaseContext sets up the static instance,
 * the context holder and logging, then builds the agent by reflection and attaches it. onCreate
 * hands the framework start to the agent and then runs an optional static worker. The order
 * matters: the agent must exist before onCreate, which calls it without a null check.
 */
package com.alipay.mobile.quinox;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.quinox.startup.LoggingSetupTask;
import com.alipay.mobile.quinox.utils.ContextHolder;
import com.alipay.mobile.quinox.utils.MetaDataUtil;

import java.lang.reflect.Method;

/**
 * The manifest's Application. It sets up logging, creates the agent application named by the
 * meta-data agent.application and hands it the start: attach in attachBaseContext, the framework
 * in onCreate; then it runs the process start worker (meta-data process.start.worker).
 */
public class LauncherApplication extends Application {
    private static final String TAG = "LauncherApplication";
    private static LauncherApplication sInstance;
    private LauncherApplicationAgent mAgent;

    public static LauncherApplication getInstance() {
        return sInstance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set in attachBaseContext, before onCreate, so getInstance returns non-null from this
        // point onward.
        sInstance = this;
        ContextHolder.setContext(this);
        // Logging is set up before the agent is built, so the agent's attach already has it.
        new LoggingSetupTask().run(this);
        // When agent.application is unset, the default is AlipayApplication.
        String agentClass = MetaDataUtil.getString(this, "agent.application", AlipayApplication.class.getName());
        try {
            mAgent = (LauncherApplicationAgent) Class.forName(agentClass).newInstance();
        } catch (Throwable e) {
            Log.e(TAG, "agent application " + agentClass + " not created", e);
            // The fallback means mAgent is never null after attach, which onCreate relies on.
            mAgent = new AlipayApplication();
        }
        mAgent.attach(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mAgent.onCreate();
        String worker = MetaDataUtil.getString(this, "process.start.worker", null);
        if (worker != null) {
            try {
                // The worker class must have a public static run(Context) method; invoke with a
                // null target only works for a static method. Any failure is logged and start-up
                // goes on.
                Method run = Class.forName(worker).getMethod("run", Context.class);
                run.invoke(null, this);
            } catch (Throwable e) {
                Log.w(TAG, "process start worker " + worker + " not run: " + e);
            }
        }
    }

    public LauncherApplicationAgent getAgent() {
        return mAgent;
    }
}
