/*
 * Runs one of two jobs chosen by mode: applying a JSON-described movie effect to a bitmap, or
 * recording a command-send tracking event. The four mutable fields hold different types in each
 * mode, so run() casts them according to mode. In the effect path the JSON is parsed, strength is
 * checked, and the bitmap goes to FileUtils.downloadFile with an EffectBitmapTask callback. Any
 * missing data or exception instead posts the untouched bitmap back through
 * MovieEffectManager.postBitmap. The record path builds a string map and passes it to
 * IScanApiService.recordBuryPoint.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.lens.emerald.tools.MovieEffectManager;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.utils.FileUtils;
import com.alipay.android.phone.wallet.scan.apibundle.IScanApiService;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.component.ComponentService;

import java.util.HashMap;

public final class MovieEffectTask implements Runnable{

    // 0: record a command send, 1: apply a movie effect to a bitmap
    public final int        mode;
    /**
     * Effect JSON in mode 1, query id in mode 0.
     */
    public       String     queryOrEffect;
    /**
     * The MovieEffectManager in mode 1, the tid string in mode 0.
     */
    public       Object     owner;
    /**
     * Sequence time in mode 1, seq in mode 0.
     */
    public       long       sequenceOrTime;
    /**
     * Bitmap in mode 1, command string in mode 0.
     */
    public       Object     bitmapOrCmd;

    /**
     * Applies the given effect to the bitmap for the movie effect manager.
     */
    public MovieEffectTask(MovieEffectManager owner, String effect, Bitmap bitmap, long sequenceTime) {
        mode = 1;
        this.owner = owner;
        this.queryOrEffect = effect;
        this.bitmapOrCmd   = bitmap;
        this.sequenceOrTime=sequenceTime;
    }

    /**
     * Records a Ling World command-send event.
     */
    public MovieEffectTask(long seq, String queryId, String tid, String command) {
        mode = 0;
        this.queryOrEffect = queryId;
        this.owner         = tid;
        this.sequenceOrTime= seq;
        this.bitmapOrCmd   = command;
    }

    @Override
    public final void run() {
        // Only the constructors set mode, and they use 0 or 1, so this branch is the effect path.
        if (mode != 0) {
            String effect = queryOrEffect;
            long sequenceTime = sequenceOrTime;
            MovieEffectManager manager = ((MovieEffectManager) owner);
            try {
                JSONObject effectJson = JSON.parseObject(effect);
                Bitmap bitmap = (Bitmap) bitmapOrCmd;
                // No usable effect: the original bitmap goes back to the manager unchanged.
                if (effectJson == null) {
                    LogCatLog.w("MovieEffectManager", "scheduleEffectBitmap, invalid effect=" + effect);
                    manager.postBitmap(bitmap);
                    return;
                }
                String name = effectJson.getString("name");
                String cloudId = effectJson.getString("cloudId");
                String md5 = effectJson.getString("md5");
                float strength = 1.0F;
                float parsedStrength;
                if (effect != null) {
                    try {
                        // Strength is read by parsing the string a second time; a missing key or
                        // parse failure gives 1.
                        Float value = JSON.parseObject(effect).getFloat("strength");
                        if (value != null) {
                            parsedStrength = value;
                        } else {
                            parsedStrength = 1.0F;
                        }
                    } catch (Exception e) {
                        LogCatLog.e("MovieEffectManager", "getMoveEffectStrength: " + e.getMessage());
                        parsedStrength = 1.0F;
                    }
                } else {
                    parsedStrength = 1.0F;
                }
                // strength outside [0, 1] falls back to 1
                if (!(parsedStrength < 0.0F) && !(parsedStrength > 1.0F)) {
                    strength = parsedStrength;
                }
                // Both values are required to fetch the effect; here the bitmap is handed to
                // EffectBitmapTask with effect, strength and time, and is not posted from this
                // method.
                if (!TextUtils.isEmpty(cloudId) && !TextUtils.isEmpty(md5)) {
                    FileUtils.downloadFile(cloudId, md5, true, new EffectBitmapTask(manager, effect, strength, bitmap, sequenceTime));
                    return;
                }
                LogCatLog.w("MovieEffectManager", "scheduleEffectBitmap, cloudId or md5 is empty, name=" + name);
                manager.postBitmap(bitmap);
            } catch (Exception e) {
                // Any exception in this path still returns the original bitmap to the manager.
                LogCatLog.e("MovieEffectManager", "scheduleEffectBitmap: " + e.getMessage());
                manager.postBitmap((Bitmap) bitmapOrCmd);
            }
        } else {
            String cmd = (String) bitmapOrCmd;
            HashMap<String, String> ext = new HashMap<String, String>();
            // The timestamp is taken when the task runs, not when it was built.
            ext.put("clientTimestamp", String.valueOf(System.currentTimeMillis()));
            // Null or empty ids become "" so every map value is a string.
            ext.put("queryId", TextUtils.isEmpty(queryOrEffect) ? "" : queryOrEffect);
            ext.put("tid", TextUtils.isEmpty((String) owner) ? "" : (String) owner);
            ext.put("seq", String.valueOf(sequenceOrTime));
            try {
                // NO_WRAP keeps the encoding on one line; an empty or null command encodes to "".
                String commandStr = Base64.encodeToString(TextUtils.isEmpty(cmd) ? "".getBytes() : cmd.getBytes(), Base64.NO_WRAP);
                ext.put("cmd", commandStr);
            } catch (Exception e) {
                // If encoding fails, the map is sent without a "cmd" entry.
                LogCatLog.e("BuryRecord_Lens", "recordLingWorldCommandSend", e);
            }
            IScanApiService scanApiService = ComponentService.get(IScanApiService.class);
            if (scanApiService != null) {
                scanApiService.recordBuryPoint("Ling_World", "onCommandSend", "", "", "", ext);
            } else {
                // Without the service the event is dropped after this warning.
                LogCatLog.w("BuryRecord_Lens", "recordLingWorldCommandSend, scanApiService is null");
            }
        }
    }
}
