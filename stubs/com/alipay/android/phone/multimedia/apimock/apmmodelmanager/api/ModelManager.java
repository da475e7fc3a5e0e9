// Stand-in for the multimedia model-delivery service: no model server here, so models are only those already
// placed on the device, in <files>/models/<cloudId>/ (every file in that folder is one model path).
package com.alipay.android.phone.multimedia.apimock.apmmodelmanager.api;

import android.content.Context;

import com.alipay.android.phone.multimedia.apmmodelmanager.api.ModelManagerCPService;
import com.alipay.mobile.framework.LauncherApplicationAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Local model store with the download API of the model manager. */
public final class ModelManager {
    private static final ModelManager INSTANCE = new ModelManager();
    private final Map<String, List<ModelManagerCPService.Callback>> callbacks = new ConcurrentHashMap<>();

    public static ModelManager getInstance() {
        return INSTANCE;
    }

    /** Paths of the model's files on the device; empty when the model is not there. */
    public List<String> getLocalModelFile(String name, String cloudId, String md5, boolean unused) {
        List<String> paths = new ArrayList<>();
        Context context = LauncherApplicationAgent.getInstance().getApplicationContext();
        File[] files = context == null || cloudId == null ? null : new File(new File(context.getFilesDir(), "models"), cloudId).listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isFile()) paths.add(f.getAbsolutePath());
            }
        }
        return paths;
    }

    public void addCallback(String name, ModelManagerCPService.Callback callback) {
        callbacks.computeIfAbsent(name, k -> new CopyOnWriteArrayList<>()).add(callback);
    }

    /** Reports the local files to the callbacks registered under {@code name}, or "not available". */
    public void downloadModelFile(String name, String cloudId, String md5, boolean unused) {
        List<String> paths = getLocalModelFile(name, cloudId, md5, unused);
        List<ModelManagerCPService.Callback> list = callbacks.remove(name);
        if (list == null) return;
        for (ModelManagerCPService.Callback cb : list) {
            if (paths.isEmpty()) {
                cb.onDownloadResult(ModelManagerCPService.MMError.ERROR_NOT_AVAILABLE.getCode(), "model not available", paths);
            } else {
                cb.onDownloadResult(ModelManagerCPService.MMError.ERROR_NONE.getCode(), null, paths);
            }
        }
    }
}
