/*
 * Carries out one saveToMultimediaCache request. It parses and checks the parameters, then builds
 * an APCacheSource from the data, using re-compressed image bytes when base64 decoding succeeds
 * and the string's own bytes otherwise. It then derives a cache key and path, saves through
 * MultimediaCacheService, and answers through the plugin. Error code 2 means missing parameters;
 * code 3 covers a missing service, an empty path, a failed save and any thrown exception.
 */
package com.alipay.multimedia.js.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaCacheService;
import com.alipay.android.phone.mobilecommon.multimedia.api.cache.APCacheSource;
import com.alipay.android.phone.mobilecommon.multimedia.api.component.APMCacheCPService;
import com.alipay.android.phone.mobilecommon.multimedia.utils.Base64Utils;
import com.alipay.android.phone.mobilecommon.multimedia.utils.Utils;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.multimedia.js.utils.Logger;
import com.alipay.xmedia.common.biz.utils.ImageUtils;
import com.alipay.xmedia.common.biz.utils.MD5Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

@MpaasClassInfo(BundleName = "multimedia-jsbridge", ExportJarName = "unknown", Level = "product", Product = ":multimedia-jsbridge")
public class SaveToCacheTask implements Runnable {
    private final H5Event event;
    private final H5BridgeContext context;
    private final H5SaveCachePlugin plugin;

    public SaveToCacheTask(H5SaveCachePlugin plugin, H5Event event, H5BridgeContext context) {
        this.plugin = plugin;
        this.event = event;
        this.context = context;
    }

    @Override
    public void run() {
        H5SaveCachePlugin.SaveCacheParams params = plugin.parseParams(event, H5SaveCachePlugin.SaveCacheParams.class);
        // The key is optional and is not checked here.
        if (params == null || params.data == null || params.dataType == null || params.business == null) {
            plugin.notifyError(context, 2, "params error");
            Logger.debug("H5SaveCachePlugin", "saveToCache params: " + event.getParam());
            return;
        }
        MultimediaCacheService cacheService = (MultimediaCacheService) Utils.getService(MultimediaCacheService.class);
        if (cacheService == null) {
            plugin.notifyError(context, 3, "cache service error");
            Logger.debug("H5SaveCachePlugin", "saveToCache error with null service, params: " + event.getParam());
            return;
        }

        try {
            APCacheSource source = new APCacheSource();
            // Base64 image data is decoded and re-compressed before caching
            if (Base64Utils.hasBase64Prefix(params.data, new AtomicInteger(64))) {
                String data = params.data;
                Bitmap map = null;
                if (!TextUtils.isEmpty(data)) {
                    try {
                        // decodeByteArray returns null for bytes that are not a decodable image,
                        // so such data falls through to the raw-bytes path below.
                        byte[] bytes = Base64.decode(Base64Utils.extractBase64(data), Base64.NO_WRAP);
                        map = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    } catch (Exception e) {
                        Logger.debug("H5SaveCachePlugin", "decodeBase64 exp: " + e.toString());
                        map = null;
                    }
                }
                if (map != null && !map.isRecycled()) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // Compression uses quality 100; rawData is set and the bitmap is queued for
                    // recycling only when compressBitmap reports success.
                    if (ImageUtils.compressBitmap(map, baos, 100, false, true)) {
                        source.rawData = baos.toByteArray();
                        Utils.execute(new RecycleBitmapTask(map));
                    }
                }
            }
            // This covers data with no base64 prefix, failed decoding and failed compression: the
            // string bytes in the platform default charset are cached as they are.
            if (source.rawData == null) {
                source.rawData = params.data.getBytes();
            }
            // dataType stays as the save path only when no key is used or no APMCacheCPService is
            // available; otherwise the path is generated from the key.
            source.savePath = params.dataType;
            source.businessId = params.business;
            if ("image".equals(source.savePath)) {
                source.type = 1;
            } else {
                source.type = 0;
            }
            // Without an explicit key, long data is keyed by its MD5
            String key = params.key;
            if (TextUtils.isEmpty(key)) {
                // A 300-character data string is keyed by its MD5 string, while a 200-character
                // one is used directly as the key.
                if (params.data.length() > 256) {
                    key = MD5Utils.getMD5String(params.data.getBytes());
                } else {
                    key = params.data;
                }
            }
            // The key can be empty here only when no key was given and data is "". In that case
            // extInfo is not set and savePath keeps the dataType value.
            if (!TextUtils.isEmpty(key)) {
                source.extInfo = new HashMap<String, String>();
                source.extInfo.put("ccdn-key", key);
                APMCacheCPService cacheCPService = plugin.getAPMCacheCPService();
                if (cacheCPService != null) {
                    source.savePath = cacheCPService.genPathByKey(key);
                }
                // Without a CP service, savePath still holds dataType, so this check fails when
                // that value or the generated path is empty.
                if (TextUtils.isEmpty(source.savePath)) {
                    plugin.notifyError(context, 3, "gen cache path error");
                    Logger.debug("H5SaveCachePlugin", "gen cache path error");
                    return;
                }
                // If a file already exists at this path, the key's entry is removed from the CP
                // service so the new save replaces it.
                boolean sign = new File(source.savePath).exists();
                if (sign && cacheCPService != null) {
                    cacheCPService.remove(key);
                }
                Logger.debug("H5SaveCachePlugin", "gen cache path: " + source.savePath + " ,exists: " + sign);
            }
            // If saveIntoCache returns null, reading .path throws, and the catch below answers
            // with code 3.
            String path = cacheService.saveIntoCache(source).path;

            if (path != null) {
                // The "success" argument is only logged; the page receives the cache path
                // converted by encodeToApFilPath using the dataType.
                plugin.notifyCacheSuccess(context, "success", plugin.encodeToApFilPath(path, params.dataType));
            } else {
                plugin.notifyError(context, 3, "save to cache error");
            }
        } catch (Throwable e) {
            // Catching Throwable means that decode, compression, hashing or service failures still
            // send error code 3 to the page.
            Logger.debug("H5SaveCachePlugin", "params exp: " + e.toString());
            plugin.notifyError(context, 3, "save to cache exp");
        }
    }
}
