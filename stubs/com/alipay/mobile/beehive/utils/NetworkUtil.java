// Stand-in for the beehive SDK's network watcher (Alipay UI/utility SDK, not served): reads the
// link type from ConnectivityManager and tells the listeners (on the main thread) when it changes.
package com.alipay.mobile.beehive.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;

import com.alipay.mobile.framework.LauncherApplicationAgent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NetworkUtil {
    public enum Network { NETWORK_NONE, NETWORK_WIFI, NETWORK_MOBILE }

    public interface NetworkListener {
        void onNetworkChanged(Network last, Network current);
    }

    private static volatile NetworkUtil instance;
    private final List<NetworkListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private Network last;
    private boolean watching;

    public static NetworkUtil getInstance() {
        if (instance == null) {
            synchronized (NetworkUtil.class) {
                if (instance == null) instance = new NetworkUtil();
            }
        }
        return instance;
    }

    private ConnectivityManager manager() {
        Context context = LauncherApplicationAgent.getInstance().getApplicationContext();
        return context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public Network getNetworkType(Context context) {
        return getNetworkType();
    }

    public Network getNetworkType() {
        ConnectivityManager cm = manager();
        NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
        if (caps == null) return Network.NETWORK_NONE;
        return caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ? Network.NETWORK_WIFI : Network.NETWORK_MOBILE;
    }

    public synchronized void addListener(NetworkListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
        if (watching) return;
        ConnectivityManager cm = manager();
        if (cm == null) return;
        watching = true;
        last = getNetworkType();
        cm.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(android.net.Network network) {
                main.post(NetworkUtil.this::check);
            }

            @Override
            public void onLost(android.net.Network network) {
                main.post(NetworkUtil.this::check);
            }
        });
    }

    public void removeListener(NetworkListener listener) {
        listeners.remove(listener);
    }

    private void check() {
        Network current = getNetworkType();
        Network previous = last;
        if (current == previous) return;
        last = current;
        for (NetworkListener l : listeners) l.onNetworkChanged(previous, current);
    }
}
