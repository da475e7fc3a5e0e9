/*
 * Registers a log file with a remote log-task service and, on success, puts a diagnosis link built
 * from the returned id on the clipboard. checkLogTaskId builds the form fields and hands them to
 * httpPostRequest. httpPostRequest sends a POST, waits for the response, gunzips the body when the
 * headers say so, reads it with readStream, turns it into text with getContent, and passes the
 * status and text to a RequestCallback. Each method first checks the shared $redirectTarget; when
 * it is set and the proxy reports the call as supported, the method returns at once, or returns
 * the proxy's result.
 */
package com.pelrilia.leopard.infra.log.api;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.transport.h5.H5HttpUrlRequest;
import com.alipay.mobile.common.transport.h5.H5HttpUrlResponse;
import com.alipay.mobile.common.transport.h5.H5NetworkManager;
import com.alipay.mobile.common.transport.http.HttpForm;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import org.apache.http.StatusLine;
import org.apache.http.message.BasicNameValuePair;

/**
 * All the work is done by static members and instances carry no state, so the constructor only
 * performs the redirect check.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class LPH5Request {
    private static final String TAG = "LP_AppLog_H5Request";
    /**
     * Shared patch hook read at the top of each method. Each method passes its own id string to
     * the proxy, from "0" for the constructor to "8" for readStream, so the proxy can tell which
     * call it is handling.
     */
    public static ChangeQuickRedirect $redirectTarget;

    public LPH5Request() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    /**
     * Called by httpPostRequest before the request is sent, so every POST made here carries the
     * h5_app_type tag.
     */
    public static void addRequestHeader(H5HttpUrlRequest h5Request) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(h5Request, null, redirect, "1", H5HttpUrlRequest.class, void.class).isSupported) {
            return;
        }
        h5Request.addTags("h5_app_type", "mini_app");
    }

    /**
     * Uses a fixed callback that reads the service's JSON reply; the three-argument overload below
     * sends the same form but leaves the reply to the caller.
     */
    public static void checkLogTaskId(String uid, String logFile) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(new Object[]{uid, logFile, String.class, String.class, void.class}, null, redirect, "2").isSupported) {
            return;
        }
        LoggerFactory.getTraceLogger().debug(TAG, "httpRequest https://bugreport.example/bugme/logTask/add logFile:" + logFile + " uid:" + uid);
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("uid", uid);
        dataMap.put("env", "online");
        dataMap.put("appName", "LEOPARD");
        dataMap.put("fileName", logFile);
        httpPostRequest("https://bugreport.example/bugme/logTask/add", dataMap, new RequestCallback() {
            public static ChangeQuickRedirect $redirectTarget;

            {
                ChangeQuickRedirect redirect = $redirectTarget;
                if (redirect != null) {
                    ConstructorCode code = PatchProxy.proxy(redirect, "0");
                    if (code != null) {
                        code.afterSuper(this);
                    }
                }
            }

            // Runs synchronously on the thread that called httpPostRequest, inside its try block.
            // A reply that is not JSON, or a success reply without a data object, throws into that
            // catch and is only logged. Only a reply with success true is acted on, and the debug
            // line below is written only in that case.
            @Override
            public void onResult(int code, String content) {
                ChangeQuickRedirect redirect = $redirectTarget;
                if (redirect != null && PatchProxy.proxy(new Object[]{code, content, int.class, String.class, void.class}, this, redirect, "1").isSupported) {
                    return;
                }
                JSONObject json = JSON.parseObject(content);
                if (json != null && json.containsKey("success") && json.getBoolean("success").booleanValue()) {
                    String replayId = json.getJSONObject("data").getString("replaysId");
                    // An empty or missing replaysId skips the clipboard; otherwise the id fills
                    // outBizNo, so id R1 gives a link ending in outBizNo=R1&source=hybrid.
                    if (!TextUtils.isEmpty(replayId)) {
                        LPH5Request.copyUri(String.format("https://diagnosis.example/tx/wallet/diagnosis?outBizNo=%s&source=hybrid", replayId));
                    }
                    LoggerFactory.getTraceLogger().debug(LPH5Request.TAG, "onResult code:" + code + " content:" + content);
                }
            }
        });
    }

    /**
     * Replaces the device clipboard's primary clip with a URI clip labelled "label". The
     * application's base context supplies both the clipboard service and the content resolver, and
     * both platform calls go through the DexAOPEntry wrappers.
     */
    public static void copyUri(String replyUri) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(replyUri, null, redirect, "4", String.class, void.class).isSupported) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) LauncherApplicationAgent.getInstance().getBaseContext().getSystemService("clipboard");
        Uri uri = Uri.parse(replyUri);
        DexAOPEntry.android_content_ClipboardManager_setPrimaryClip_proxy(clipboard, ClipData.newUri(DexAOPEntry.android_content_Context_getContentResolver_proxy(LauncherApplicationAgent.getInstance().getBaseContext()), "label", uri));
    }

    /**
     * Receives the HTTP status code and the decoded body text. httpPostRequest calls it at most
     * once, and not at all when sending or reading fails.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
    public interface RequestCallback {
        void onResult(int code, String content);
    }

    /**
     * Runs the whole exchange synchronously, because the caller's thread waits on enqueue().get().
     * Any Throwable, including one thrown by the callback, is caught and logged, so on failure the
     * caller gets neither an exception nor a callback.
     */
    public static void httpPostRequest(String url, Map<String, String> data, RequestCallback requestCallback) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(new Object[]{url, data, requestCallback, String.class, Map.class, RequestCallback.class, void.class}, null, redirect, "7").isSupported) {
            return;
        }
        try {
            H5HttpUrlRequest h5HttpUrlRequest = new H5HttpUrlRequest(url);
            h5HttpUrlRequest.setRequestMethod("POST");
            ArrayList<BasicNameValuePair> parms = new ArrayList<>();
            // A null map sends an empty form; otherwise each key becomes one form field.
            if (data != null) {
                for (String key : data.keySet()) {
                    parms.add(new BasicNameValuePair(key, data.get(key)));
                }
            }
            h5HttpUrlRequest.setHttpForm(new HttpForm(parms));
            Random r = new Random();
            // The random int is widened to long, so the tag below is added only for positive
            // draws, about half the calls; a zero or negative draw sends no HTTP_REQUEST_LEOPARD
            // tag.
            long seed = (long) r.nextInt();
            addRequestHeader(h5HttpUrlRequest);
            h5HttpUrlRequest.setAsyncMonitorLog(true);
            h5HttpUrlRequest.linkType = 2;
            h5HttpUrlRequest.setBizLog("LP_AppLog_H5Request_request");
            if (seed > 0) {
                h5HttpUrlRequest.addTags("HTTP_REQUEST_LEOPARD", String.valueOf(seed));
            }
            // Start time for the debug line after the call; the logged figure covers both the
            // enqueue and the wait on get().
            long timeCost = System.currentTimeMillis();
            H5NetworkManager networkManager = new H5NetworkManager(LauncherApplicationAgent.getInstance().getBaseContext());
            h5HttpUrlRequest.setTimeout(30000);
            // get() blocks until the network manager completes the request or the 30-second
            // timeout above ends.
            H5HttpUrlResponse response = networkManager.enqueue(h5HttpUrlRequest).get();
            LoggerFactory.getTraceLogger().debug(TAG, "httpRequest timeCost h5HttpUrlRequest " + (System.currentTimeMillis() - timeCost) + " " + url);
            JSONArray headerArray = new JSONArray();
            JSONObject headerMap = new JSONObject();
            boolean gzipContent = false;
            // A null response skips header parsing. The getInputStream call below then throws and
            // the outer catch logs it, so no callback runs.
            if (!(response == null || response.getHeader() == null)) {
                Map<String, List<String>> headerMap2 = response.getHeader().toMultimap();
                Iterator<String> iter = headerMap2.keySet().iterator();
                while (iter.hasNext()) {
                    String key2 = iter.next();
                    List<String> values = headerMap2.get(key2);
                    // Header names are compared case-insensitively, and a Content-Encoding value
                    // equal to gzip, in any case, turns on decompression of the body.
                    boolean isGzipHeader = "Content-Encoding".equalsIgnoreCase(key2);
                    for (String value : values) {
                        LoggerFactory.getTraceLogger().debug(TAG, "handleResponse headers " + key2 + " " + value);
                        if (isGzipHeader && "gzip".equalsIgnoreCase(value)) {
                            gzipContent = true;
                        }
                        JSONObject obj = new JSONObject(1);
                        obj.put(key2, value);
                        headerArray.add(obj);
                        // multiple Set-Cookie values are joined with a comma
                        if (!key2.equalsIgnoreCase("set-cookie") || !headerMap.containsKey(key2) || value.length() <= 0) {
                            // Other repeated headers keep only their last value, and an empty
                            // Set-Cookie value replaces what was joined so far; cookies a=1 then
                            // b=2 give "a=1,b=2".
                            headerMap.put(key2, (Object) value);
                        } else {
                            headerMap.put(key2, (Object) (headerMap.getString(key2) + "," + value));
                        }
                    }
                }
                // The status line is only logged; a missing one is reported as 0.
                StatusLine statusline = response.getStatusLine();
                int statusCode = 0;
                if (statusline != null) {
                    statusCode = statusline.getStatusCode();
                }
                LoggerFactory.getTraceLogger().debug(TAG, " statusCode:" + statusCode);
            }
            InputStream inputStream = response.getInputStream();
            byte[] body;
            try {
                // Wrapping before readStream means the body bytes are already decompressed. If the
                // gzip header is invalid, the constructor throws while the variable still holds
                // the raw stream, and finally closes that stream.
                if (gzipContent) {
                    inputStream = new GZIPInputStream(inputStream);
                }
                InputStream inputStream2 = inputStream;
                body = readStream(inputStream2);
            } finally {
                // When the stream has been wrapped, closing the outer variable also closes the
                // underlying network stream, because GZIPInputStream closes the stream it wraps.
                if (inputStream != null) {
                    inputStream.close();
                }
            }
            int code = response.getCode();
            // Empty type and charset, a null bizLog and a false enableTrace make getContent decode
            // with the platform default charset.
            String content = getContent("", "", response, null, false, body);
            if (requestCallback != null) {
                requestCallback.onResult(code, content);
            }
            LoggerFactory.getTraceLogger().debug(TAG, " code:" + code + " content:" + content);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error(TAG, "httpRequest occurs error:" + e.getMessage(), e);
        }
    }

    /**
     * Decoding follows a fixed order. A responseType of base64 yields Base64 text without line
     * breaks (flag 2, NO_WRAP). Otherwise the first non-empty of charset and bizLog is used as the
     * charset name. Otherwise enableTrace selects UTF-8, and if it is false the platform default
     * is used. An unsupported charset name is logged and gives an empty string.
     */
    public static String getContent(String responseType, String charset, H5HttpUrlResponse response, String bizLog, boolean enableTrace, byte[] redirectByteContent) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{responseType, charset, response, bizLog, enableTrace, redirectByteContent, String.class, String.class, H5HttpUrlResponse.class, String.class, boolean.class, byte[].class, String.class}, null, redirect, "6");
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        try {
            if ("base64".equals(responseType)) {
                return Base64.encodeToString(redirectByteContent, 2);
            }
            if (!TextUtils.isEmpty(charset)) {
                return new String(redirectByteContent, charset);
            }
            if (!TextUtils.isEmpty(bizLog)) {
                return new String(redirectByteContent, bizLog);
            }
            if (enableTrace) {
                return new String(redirectByteContent, "UTF-8");
            }
            return new String(redirectByteContent);
        } catch (UnsupportedEncodingException uee) {
            LoggerFactory.getTraceLogger().error(TAG, "get Content error:" + uee.getMessage(), uee);
            return "";
        }
    }

    /**
     * Extracts the value after charset= from header or meta text, with optional quotes; group 1 is
     * the named group code, so "text/html; charset='utf-8'" gives utf-8. No match gives an empty
     * string, while an exception, such as one from a null argument, gives UTF-8.
     */
    public static String getCharsetString(String encoding) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(encoding, null, redirect, "5", String.class, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        try {
            Matcher matcher = Pattern.compile("charset=['\"]?(?<code>[a-zA-Z0-9\\\\-]+)['\"]?").matcher(encoding);
            if (matcher.find()) {
                return matcher.group(1);
            }
            return "";
        } catch (Exception e) {
            return "UTF-8";
        }
    }

    /**
     * Copies the stream into memory in 1024-byte chunks until read returns -1, and leaves the
     * stream open for the caller to close. Any error is logged and returns null rather than a
     * partial array.
     */
    public static byte[] readStream(InputStream inStream) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(inStream, null, redirect, "8", InputStream.class, byte[].class);
            if (result.isSupported) {
                return (byte[]) result.result;
            }
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            while (true) {
                int len = inStream.read(buffer);
                if (len == -1) {
                    return out.toByteArray();
                }
                out.write(buffer, 0, len);
            }
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error(TAG, "read stream error:" + e.getMessage(), e);
            return null;
        }
    }

    /**
     * Sends the same request as the two-argument form, but the caller's callback receives the
     * status code and raw text, and no clipboard copy happens. A null callback is allowed; the
     * result is then only logged.
     */
    public static void checkLogTaskId(String uid, String logFile, RequestCallback requestCallback) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(new Object[]{uid, logFile, requestCallback, String.class, String.class, RequestCallback.class, void.class}, null, redirect, "3").isSupported) {
            return;
        }
        LoggerFactory.getTraceLogger().debug(TAG, "httpRequest https://bugreport.example/bugme/logTask/add logFile:" + logFile + " uid:" + uid);
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("uid", uid);
        dataMap.put("env", "online");
        dataMap.put("appName", "LEOPARD");
        dataMap.put("fileName", logFile);
        httpPostRequest("https://bugreport.example/bugme/logTask/add", dataMap, requestCallback);
    }
}
