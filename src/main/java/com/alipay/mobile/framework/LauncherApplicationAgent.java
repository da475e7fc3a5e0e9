/*
 * Boots the framework once per process. attach() binds the Application as the base context.
 * onCreate() then adds the bundle resource packages to the app's AssetManager, builds
 * BundleContext and the MicroApplicationContextImpl, and runs the optional common service loader
 * by reflection. Last, it sets sInited and releases the waiting observers. attach must come first,
 * because onCreate reads mApplication. The static accessors read the last-constructed instance, so
 * they return null or an empty list until the agent exists and onCreate has built the context.
 */
package com.alipay.mobile.framework;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.util.Log;

import com.alipay.mobile.core.impl.MicroApplicationContextImpl;
import com.alipay.mobile.quinox.utils.MetaDataUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

/**
 * The app's agent, named by the manifest meta-data agent.application and created by the
 * Application class (com.alipay.mobile.quinox.LauncherApplication). It wraps the Application and
 * starts the framework: the bundles' resources, the MicroApplicationContext and the services of the
 * common service loader (meta-data agent.commonservice.load).
 */
public class LauncherApplicationAgent extends ContextWrapper {
    private static final String TAG = "LauncherApplicationAgent";
    /**
     * Set by the constructor, so the most recently created agent wins; the static helpers read it
     * without locking.
     */
    private static LauncherApplicationAgent sInstance;
    /**
     * volatile, so isInited() sees the value written in onCreate from any thread. It is written
     * only under the sWaitInitObservers lock, so a registration cannot fall between setting the
     * flag and draining the list.
     */
    private static volatile boolean sInited;
    private static final List<Observer> sWaitInitObservers = new ArrayList<>();

    private Application mApplication;
    private MicroApplicationContextImpl mMicroApplicationContext;
    private BundleContext mBundleContext;

    public LauncherApplicationAgent() {
        // Starts with no base context, so ContextWrapper calls that reach the base context fail
        // until attach() runs.
        super(null);
        sInstance = this;
    }

    public static LauncherApplicationAgent getInstance() {
        return sInstance;
    }

    public static boolean isInited() {
        return sInited;
    }

    /** The observer is told (update(null, null)) once the framework is ready, at once if it is. */
    public static void addWaitInitObserver(Observer observer) {
        // The check and the add share the lock that onCreate holds while setting sInited. An
        // observer is therefore either queued before the drain or sees sInited true, and none is
        // lost.
        synchronized (sWaitInitObservers) {
            if (!sInited) {
                sWaitInitObservers.add(observer);
                return;
            }
        }
        // Runs outside the lock, on the caller's thread, so a slow observer does not hold up other
        // registrations.
        observer.update(null, null);
    }

    public static Activity getTopActivity() {
        LauncherApplicationAgent agent = sInstance;
        if (agent == null || agent.mMicroApplicationContext == null) {
            return null;
        }
        return agent.mMicroApplicationContext.getTopActivity().get();
    }

    /** The live activities of a task, oldest first. */
    public static List<Activity> getTaskActivities(int taskId) {
        List<Activity> list = new ArrayList<>();
        LauncherApplicationAgent agent = sInstance;
        if (agent != null && agent.mMicroApplicationContext != null) {
            for (Activity activity : agent.mMicroApplicationContext.getActivities()) {
                if (activity.getTaskId() == taskId) {
                    list.add(activity);
                }
            }
        }
        return list;
    }

    /** Called from Application.attachBaseContext. */
    public void attach(Application application) {
        mApplication = application;
        // Makes the Application the wrapped base, so resource, file and preference calls on the
        // agent go to it.
        attachBaseContext(application);
    }

    public Application getApplication() {
        return mApplication;
    }

    @Override
    public Application getApplicationContext() {
        return mApplication;
    }

    public MicroApplicationContext getMicroApplicationContext() {
        return mMicroApplicationContext;
    }

    public BundleContext getBundleContext() {
        return mBundleContext;
    }

    /** Called from Application.onCreate: starts the framework and then tells the waiting observers. */
    public void onCreate() {
        // Runs first, so the bundle packages are already in the AssetManager when its Resources
        // are handed to BundleContext and the context is built.
        addBundleResources();
        mBundleContext = new BundleContext(mApplication.getResources());
        mMicroApplicationContext = new MicroApplicationContextImpl(mApplication);
        String loader = MetaDataUtil.getString(mApplication, "agent.commonservice.load", null);
        // With no agent.commonservice.load meta-data, the loader step is skipped.
        if (loader != null) {
            try {
                // The loader class needs a public no-arg constructor and a public
                // load(MicroApplicationContext) method. Any failure, including an exception thrown
                // inside load (wrapped by invoke), is logged and startup carries on.
                Object serviceLoader = Class.forName(loader).newInstance();
                serviceLoader.getClass().getMethod("load", MicroApplicationContext.class)
                        .invoke(serviceLoader, mMicroApplicationContext);
            } catch (Throwable e) {
                Log.e(TAG, "common service loader " + loader + " failed", e);
            }
        }
        List<Observer> observers;
        synchronized (sWaitInitObservers) {
            // The flag is set and the list copied under one lock, and the observers then run
            // outside it on the onCreate thread. An observer that calls addWaitInitObserver is
            // therefore run at once, instead of changing the list during iteration.
            sInited = true;
            observers = new ArrayList<>(sWaitInitObservers);
            sWaitInitObservers.clear();
        }
        for (Observer observer : observers) {
            observer.update(null, null);
        }
    }

    /**
     * Adds each bundle's resource package (class path bundles/res-PP.ap_, listed in
     * bundles/index.txt) to the app's AssetManager, from a copy in the app's files, so the ids of
     * every package id resolve through the app's Resources.
     */
    private void addBundleResources() {
        ClassLoader loader = LauncherApplicationAgent.class.getClassLoader();
        // With no index resource there are no bundle packages, and the AssetManager is left
        // unchanged.
        InputStream index = loader.getResourceAsStream("bundles/index.txt");
        if (index == null) {
            return;
        }
        try {
            AssetManager assets = mApplication.getResources().getAssets();
            // addAssetPath is hidden from the SDK, so it is looked up by reflection. If the lookup
            // fails, the catch below logs it and no package is added.
            Method addAssetPath = AssetManager.class.getMethod("addAssetPath", String.class);
            File dir = new File(mApplication.getFilesDir(), "bundles");
            dir.mkdirs();
            BufferedReader reader = new BufferedReader(new InputStreamReader(index, "UTF-8"));
            for (String name; (name = reader.readLine()) != null; ) {
                name = name.trim();
                // Blank lines are skipped. Every other line is trimmed and used as the file name,
                // both under bundles/ on the class path and in the files directory.
                if (name.isEmpty()) {
                    continue;
                }
                File copy = new File(dir, name);
                // FileOutputStream truncates any earlier copy, so each start rewrites the file
                // from the class path. A failing entry ends the whole loop in the catch, leaving
                // earlier packages added and later ones not.
                try (InputStream in = loader.getResourceAsStream("bundles/" + name);
                     OutputStream out = new FileOutputStream(copy)) {
                    byte[] buffer = new byte[65536];
                    // Copies in 64 KiB chunks; read returns -1 at the end of the stream, which the
                    // > 0 test also stops on.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                // Runs after try-with-resources has closed the output, so the AssetManager gets
                // the complete file.
                addAssetPath.invoke(assets, copy.getAbsolutePath());
            }
            reader.close();
        } catch (Throwable e) {
            Log.e(TAG, "bundle resources not added", e);
        } finally {
            try {
                // Closes the index even when the loop threw before reader.close() was reached.
                index.close();
            } catch (IOException ignored) {
            }
        }
    }
}
