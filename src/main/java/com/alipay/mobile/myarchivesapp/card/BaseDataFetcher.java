/*
 * Holds the state shared by data fetchers: registered handlers, secondary and loading handler
 * lists, per-key last-fetch times and a current handler. notifyLoadingOnMainThread posts a
 * NotifyLoadingRunnable to the main looper, which then calls onLoading on the registered handlers.
 */
package com.alipay.mobile.myarchivesapp.card;

import android.os.Handler;
import android.os.Looper;

import com.alipay.mobile.alipassapp.alkb.flex.datadriver.DataHandler;
import com.alipay.mobile.alipassapp.alkb.flex.datadriver.FetchDataInterface;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

@MpaasClassInfo(BundleName = "android-phone-wallet-myarchivesapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public abstract class BaseDataFetcher implements FetchDataInterface {

    /**
     * A concurrent map from a key to a Long fetch time; clearDataHandlerList empties it.
     */
    protected ConcurrentHashMap<String, Long> lastFetchTimes = new ConcurrentHashMap<String, Long>();

    /**
     * Bound to the main looper when the object is built, so posting from any thread runs the work
     * on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    protected DataHandler currentHandler;

    protected String dataKey;
    //是否正在加载
    protected boolean loading = false;

    /**
     * Plain ArrayList that NotifyLoadingRunnable iterates on the main thread.
     */
    protected List<DataHandler> dataHandlers = new ArrayList<DataHandler>();

    /**
     * Never initialized here, so it may stay null; clearDataHandlerList checks for null before
     * clearing.
     */
    protected List<DataHandler> secondaryHandlers;

    protected List<DataHandler> loadingHandlers = new ArrayList<DataHandler>();

    public final void notifyLoadingOnMainThread() {
        mainHandler.post(new NotifyLoadingRunnable(this));
    }

    @Override
    public void addDataHandler(DataHandler dataHandler) {
        dataHandlers.add(dataHandler);
    }

    @Override
    public void clearDataHandlerList() {
        // Empties all handler lists and fetch times and drops the current handler; loading and
        // dataKey are left as they are.
        if (dataHandlers != null) {
            dataHandlers.clear();
        }

        if (secondaryHandlers != null) {
            secondaryHandlers.clear();
        }

        if (lastFetchTimes != null) {
            lastFetchTimes.clear();
        }

        if (loadingHandlers != null) {
            loadingHandlers.clear();
        }
        currentHandler = null;
    }

    public final void setCurrentHandler(DataHandler currentHandler) {
        this.currentHandler = currentHandler;
    }
}
