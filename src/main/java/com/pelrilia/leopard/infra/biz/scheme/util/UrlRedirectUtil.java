/*
 * Follows HTTP redirects by hand to find the final URL a link lands on, then reads query
 * parameters from it. getRealUrl drives the loop: createConnection opens a GET with automatic
 * redirects turned off, isRedirect classifies each status, and resolveUrl turns each Location
 * header into the next absolute URL. getQueryParamValue, getAllQueryParameters and
 * getSchemeFromUrl each call getRealUrl first and parse the landing URL with android.net.Uri,
 * while isValidUrl only checks syntax. The resolving calls do blocking network I/O, so on Android
 * they must run off the main thread.
 */
package com.pelrilia.leopard.infra.biz.scheme.util;

import android.net.Uri;
import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.common.logging.LogCatLog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class UrlRedirectUtil {

    public static ChangeQuickRedirect patchRedirect;
    private static final String TAG = "LP_UrlRedirectUtil";
    /**
     * Caps the hops getRealUrl follows; after ten it returns the latest URL without requesting it.
     */
    private static final int MAX_REDIRECTS = 10;
    /**
     * Both timeouts are in milliseconds: 15 s to connect, 20 s per read.
     */
    private static final int CONNECTION_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 20000;

    public UrlRedirectUtil() {
        // hot-patch hook
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Any direct construction throws unless a patch supplies the constructor code.
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    public static boolean isValidUrl(String urlStr) {

        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(urlStr, null, patchRedirect, "7", String.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        LogCatLog.d(TAG, "isValidUrl check url:" + urlStr + ";");
        if (TextUtils.isEmpty(urlStr)) {
            LogCatLog.d(TAG, "isValidUrl is empty");
            return false;
        }

        try {
            new URL(urlStr);
            return true;
        } catch (MalformedURLException e) {
            return false;
        }
    }


    public static boolean isRedirect(int responseCode) {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(Integer.valueOf(responseCode), null, patchRedirect, "6", int.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        LogCatLog.d(TAG, "isRedirect code:" + responseCode);
        // Only these five codes are followed; 300, 304 and other 3xx codes end getRealUrl at the
        // URL that returned them.
        return responseCode == 301 || responseCode == 302 || responseCode == 303 || responseCode == 307 || responseCode == 308;
    }


    public static String getRealUrl(String urlStr) {
        // Holds the URL of the current hop, which is what every successful exit returns.
        String newUrsStr = urlStr;

        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(urlStr, null, patchRedirect, "4", String.class, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        if (TextUtils.isEmpty(urlStr)) {
            LogCatLog.d(TAG, "input url is empty");
            return null;
        }
        int redirectCount = 0;
        while (redirectCount < MAX_REDIRECTS) {
            HttpURLConnection conn = null;
            try {
                LogCatLog.d(TAG, "getRealUrl try redirectCount:" + redirectCount);
                conn = createConnection(newUrsStr);
                // getResponseCode sends the request, so connect or read timeouts and unreachable
                // hosts surface here as IOException.
                int statusCode = conn.getResponseCode();
                if (!isRedirect(statusCode)) {
                    LogCatLog.d(TAG, "get not redirect url:" + newUrsStr);
                    conn.disconnect();
                    return newUrsStr;
                }

                String locationHeader = conn.getHeaderField("Location");
                // A redirect without Location ends the loop and returns the URL that sent the
                // redirect, not null.
                if (locationHeader == null) {
                    conn.disconnect();
                    break;
                }

                newUrsStr = resolveUrl(newUrsStr, locationHeader);
                redirectCount++;

                // Each hop's connection is closed before the next one is opened.
                conn.disconnect();

            } catch (IOException e) {
                LogCatLog.e(TAG, "try request redirect url error:" + e.getMessage(), e);
                if (conn != null) {
                    conn.disconnect();
                }
                // Any I/O failure, including a MalformedURLException from createConnection, gives
                // null rather than a partial result.
                return null;
            }
        }

        // Reached only after a redirect without Location or after MAX_REDIRECTS hops.
        return newUrsStr;
    }


    public static String getQueryParamValue(String urlStr, String paramName) {

        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{urlStr, paramName, String.class, String.class, String.class}, null, patchRedirect, "3");
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Redirects are followed first, so the parameter comes from the landing URL; the result is
        // null when resolution fails or the parameter is absent, and Uri decodes its value.
        String newUrlStr = getRealUrl(urlStr);
        if (TextUtils.isEmpty(newUrlStr)) {
            LogCatLog.d(TAG, "getQueryParamValue for url:" + urlStr + " paramName:" + paramName + " real url is empty");
            return null;
        }
        LogCatLog.d(TAG, "getQueryParamValue for url:" + urlStr + " paramName:" + paramName + " realUrl:" + newUrlStr);
        Uri uri = Uri.parse(newUrlStr);
        return uri.getQueryParameter(paramName);
    }


    public static Map<String, String> getAllQueryParameters(String urlStr) {

        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(urlStr, null, patchRedirect, "2", String.class, Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
        }
        // Never returns null: the map stays empty when the URL can't be resolved or carries no
        // query.
        Map<String, String> params = new HashMap<>();
        String newUrlStr = getRealUrl(urlStr);
        if (!TextUtils.isEmpty(newUrlStr)) {
            Uri uri = Uri.parse(newUrlStr);
            Set<String> paramNames = uri.getQueryParameterNames();
            for (String paramName : paramNames) {
                try {
                    // getQueryParameter returns the first value of a repeated name, so "a=1&a=2"
                    // keeps only a=1.
                    String value = uri.getQueryParameter(paramName);
                    LogCatLog.d(TAG, "check all query param paramName:" + paramName + " value:" + value);
                    if (value != null) {
                        params.put(paramName, value);
                    }
                } catch (Throwable e) {
                    LogCatLog.e(TAG, "get param error:" + e.getMessage(), e);
                }
            }
        }
        return params;
    }


    public static String resolveUrl(String baseUrl, String newUrl) {
        String oldStr = baseUrl;
        String newStr = newUrl;

        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{oldStr, newStr, String.class, String.class, String.class}, null, patchRedirect, "8");
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        try {
            if (newStr.startsWith("http://") || newStr.startsWith("https://")) {
                LogCatLog.d(TAG, "already absolute url:" + oldStr + " location:" + newStr);
                return newStr;
            }

            URL base = new URL(oldStr);
            URL resolved = new URL(base, newStr);
            return resolved.toString();
        } catch (MalformedURLException e) {
            LogCatLog.e(TAG, "resolve Url error:" + e.getMessage(), e);
            // The fallback joins the two strings with exactly one slash: "foo/" and "/bar" give
            // "foo/bar", as do "foo" and "bar".
            if (oldStr.endsWith("/") && newStr.startsWith("/")) {
                return oldStr.substring(0, oldStr.length() - 1) + newStr;
            } else if (!oldStr.endsWith("/") && !newStr.startsWith("/")) {
                return oldStr + "/" + newStr;
            } else {
                return oldStr + newStr;
            }
        }
    }


    public static HttpURLConnection createConnection(String urlStr) throws IOException {

        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(urlStr, null, patchRedirect, "1", String.class, HttpURLConnection.class);
            if (result.isSupported) {
                return (HttpURLConnection) result.result;
            }
        }
        URL url = new URL(urlStr);
        // openConnection does not contact the server; the request goes out on the first
        // getResponseCode in getRealUrl.
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("GET");
        // Automatic following is off so getRealUrl sees every 3xx and its Location header itself
        // and can count hops.
        conn.setInstanceFollowRedirects(false);
        conn.setConnectTimeout(CONNECTION_TIMEOUT);
        conn.setReadTimeout(READ_TIMEOUT);
        conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Linux; Android 10; Mobile) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.120 Mobile Safari/537.36");
        conn.setRequestProperty("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,*/*;q=0.8");
        conn.setRequestProperty("Accept-Language", "zh-CN,zh;q=0.9,en;q=0.8");
        LogCatLog.d(TAG, "createConnection for urlStr:" + urlStr);
        return conn;
    }

    public static String getSchemeFromUrl(String urlStr) {

        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(urlStr, null, patchRedirect, "5", String.class, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        try {
            // Returns the "scheme" query parameter of the landing URL: null when the URL can't be
            // resolved or lacks it, and an empty string when an unchecked exception escapes
            // getRealUrl.
            String realUrl = getRealUrl(urlStr);
            if (TextUtils.isEmpty(realUrl)) {
                LogCatLog.d(TAG, "getSchemeFromUrl url:" + urlStr + " not realUrl:" + realUrl);
                return null;
            }
            Uri uri = Uri.parse(realUrl);
            return uri.getQueryParameter("scheme");
        } catch (Throwable e) {
            LogCatLog.e(TAG, "get Scheme url:" + urlStr);
            return "";
        }
    }
}
