/*
 * Handles incoming App Links by checking an http(s) link, taking the real target from its "scheme"
 * query parameter and opening that inner scheme inside the app. handleIntent passes the intent
 * data to handleData, which runs validateUri unless told to skip it. handleInnerScheme then runs
 * validateScheme and, only if it passes, records the start time and referrer in public static
 * fields and starts an ACTION_VIEW intent limited to this package. Both validators reread their
 * switches and pattern from the default SharedPreferences on every call, so a config change
 * applies to the next link. The flow here does not call is302ValidateUri.
 */
package com.pelrilia.leopard.infra.biz.scheme;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.quinox.utils.SharedPreferenceUtil;
import com.alipay.mobile.common.logging.LogCatLog;

import java.util.regex.Pattern;

/**
 * APPLinks 入口
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown",
		Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class AppLinksService {
	private static final String TAG = "LP_AppLinksService";
	/** 配置，是否禁用 App Links **/
	private static final String CONFIG_DISABLE_APP_LINKS = "AppLinksDisabled";
	/** 配置，是否校验对内链接的Host **/
	private static final String CONFIG_CHECK_APP_LINK_HOST = "CheckAppLinkHost";
	/** 配置，LP scheme 规则校验 **/
	private static final String LP_CONFIG_VALID_SCHEME_PATTERN = "LPAppLinksValidSchemePattern";
	/** valid scheme pattern */
	private static final String DEFAULT_SCHEME_PATTERN = "^(alipays://|alipaymo://).*";
	private static final String DEFAULT_LEOPARD_SCHEME_PATTERN = "^(leopards://|leopard://|alipays://|alipaymo://).*";

	/**
	 * 内链的URL Host后缀
	 */
	public static final String INVOKE_URL = "links.example";
	/**
	 * 302跳转的内链的URL Host
	 */
	public static final String INVOKE_302_URL = "u.links.example";

	/**
	 * App Links 的全局开始时间
	 */
	public static long sAppLinksStartTimeMs = 0;

	/**
	 * App Links 的全局来源（referrer），每次跳转二层 Scheme 时更新
	 */
	public static String sAppLinksReferrer = null;
	/**
	 * Compared after trimPath; the empty entry matches any path, so a path other than "p/s/ulink"
	 * still passes at the second entry.
	 */
	private static final String[] PATHS = {"p/s/ulink", "", "p/s/i"};

	/** 承载二层 Scheme 的 query 参数名 **/
	public static final String QUERY_KEY_SCHEME = "scheme";

	/**
	 * 进入处理分支
	 *
	 * @param skipValidation 是否跳过校验
	 */
	public static void handleData(Context context, Uri data, String referer, boolean skipValidation) throws Throwable {
		LoggerFactory.getTraceLogger().debug(TAG, "data=" + data);
		// When skipValidation is true, data must be non-null, because the only null check lives in
		// validateUri.
		if (!skipValidation && !validateUri(context, data)) {
			return;
		}
		// The value comes back decoded, and a missing parameter gives null, which
		// handleInnerScheme ignores.
		String scheme = data.getQueryParameter(QUERY_KEY_SCHEME);
		LoggerFactory.getTraceLogger().debug(TAG, "scheme=" + scheme);
		handleInnerScheme(context, scheme, referer);
	}

	/**
	 * 转跳二层Scheme
	 */
	public static void handleInnerScheme(Context context, String scheme, String referer) throws Throwable {
		if (scheme == null) {
			return;
		}
		scheme = scheme.trim();
		if (!validateScheme(context, scheme)) {
			return;
		}
		// Both statics are set before startActivity, so they keep the new values even when no
		// activity is found for the uri.
		sAppLinksStartTimeMs = SystemClock.elapsedRealtime();
		sAppLinksReferrer = referer;
		LoggerFactory.getTraceLogger().debug(TAG, "referrer=" + sAppLinksReferrer);
		// normalizeScheme lowercases only the scheme part; host, path and query keep their case.
		Uri uri = Uri.parse(scheme).normalizeScheme();
		LoggerFactory.getTraceLogger().debug(TAG, "get uri normalizeScheme=" + uri);
		LoggerFactory.getTraceLogger().debug(TAG, "get validate uri=" + uri);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// Restricts resolution to this app's own package; NEW_TASK is required when context is not
		// an Activity.
		intent.setPackage(context.getPackageName());
		intent.putExtra("sl_from", "2");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
			LoggerFactory.getTraceLogger().debug(TAG, "started " + uri);
		} catch (ActivityNotFoundException e) {
			LoggerFactory.getTraceLogger().error(TAG, "cannot handle " + scheme);
		}
	}

	/**
	 * 进入处理分支
	 *
	 * @param skipValidation 是否跳过校验
	 */
	public static void handleIntent(Context context, Intent intent, String referer, boolean skipValidation) throws Throwable {
		if (intent == null) {
			return;
		}
		LoggerFactory.getTraceLogger().debug(TAG, "action:" + intent.getAction() + ", category=" + intent.getCategories()
				+ ", referer=" + referer);
		handleData(context, intent.getData(), referer, skipValidation);
	}

	/**
	 * 是302的链接
	 */
	public static boolean is302ValidateUri(Context context, Uri uri) {
		if (uri == null) {
			LogCatLog.d(TAG, "uri is empty");
			return false;
		}
		String scheme = uri.getScheme();
		if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
			LogCatLog.d(TAG, "uri is not http or https uri:" + uri);
			return false;
		}
		// Needs an exact, case-insensitive host match, so other subdomains are rejected; the path
		// is not inspected.
		if (!AppLinksService.INVOKE_302_URL.equalsIgnoreCase(uri.getHost())) {
			LogCatLog.d(TAG, "uri is not 302 host:" + uri);
			return false;
		}
		LogCatLog.d(TAG, "uri is 302 host:" + uri);
		return true;
	}

	/**
	 * 去除 path 的开头和结尾的 '/'
	 */
	public static String trimPath(String path) {
		if (path == null || path.isEmpty()) {
			return path;
		}
		int len = path.length();
		// A lone "/" needs this branch, because the general code below would set s to 1 and e to
		// 0, and substring would throw.
		if (len == 1) {
			return path.charAt(0) == '/' ? "" : path;
		}
		// Removes at most one slash from each end: "/p/s/i/" becomes "p/s/i", while "//x" becomes
		// "/x".
		int s = 0;
		if (path.charAt(s) == '/') {
			s++;
		}
		int e = len;
		if (path.charAt(e - 1) == '/') {
			e--;
		}
		// The lengths differ only when a slash was removed, so the original string is returned
		// unchanged otherwise.
		if (e - s != len) {
			return path.substring(s, e);
		}
		return path;
	}

	/**
	 * 是否有效scheme 。
	 */
	public static boolean validateScheme(Context context, String scheme) {
		if (TextUtils.isEmpty(scheme)) {
			LoggerFactory.getTraceLogger().error(TAG, "scheme is empty");
			return false;
		}
		String target = scheme.trim();
		SharedPreferences sp = SharedPreferenceUtil.getInstance().getDefaultSharedPreference(context);
		//check APPLinkDisable
		String disabled = sp.getString(CONFIG_DISABLE_APP_LINKS, null);
		// Only the exact lowercase "y" turns links off; unlike the CheckAppLinkHost check, this
		// comparison is case-sensitive.
		if ("y".equals(disabled)) {
			LoggerFactory.getTraceLogger().error(TAG, "app links disabled");
			return false;
		}
		//validate scheme

		String validSchemePattern = sp.getString(LP_CONFIG_VALID_SCHEME_PATTERN, DEFAULT_LEOPARD_SCHEME_PATTERN);
		LoggerFactory.getTraceLogger().debug(TAG, "valid scheme pattern: " + validSchemePattern);
		if (TextUtils.isEmpty(validSchemePattern)) {
			LoggerFactory.getTraceLogger().error(TAG, "validSchemePattern is empty");
			return false;
		}
		try {
			// Pattern.matches compiles the pattern on every call and needs the whole trimmed
			// scheme to match; a bad configured pattern throws and is treated as a rejection.
			if (Pattern.matches(validSchemePattern, target)) {
				LoggerFactory.getTraceLogger().error(TAG, "matched validSchemePattern");
				return true;
			} else {
				LoggerFactory.getTraceLogger().error(TAG, "forbidden by config");
				return false;
			}
		} catch (Throwable t) {
			LoggerFactory.getTraceLogger().error(TAG, "invalid pattern: " + validSchemePattern, t);
			return false;
		}
	}

	/**
	 * 是否通用能力支持的校验逻辑
	 */
	public static boolean validateUri(Context context, Uri uri) {
		if (uri == null) {
			LogCatLog.d(TAG, "uri is null");
			return false;
		}

		String scheme = uri.getScheme();
		if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
			LogCatLog.d(TAG, "not http or https uri:" + uri);
			return false;
		}
		String host = uri.getHost();
		LogCatLog.d(TAG, "uri Host is:" + host);

		//check APPLinksHost
		SharedPreferences sp = SharedPreferenceUtil.getInstance().getDefaultSharedPreference(context);
		String op = sp.getString(CONFIG_CHECK_APP_LINK_HOST, "n");
		//check host
		if (!TextUtils.isEmpty(host)) {
			// This check applies only when CheckAppLinkHost is "y" in any case, and the default
			// "n" skips it; endsWith means hosts ending in INVOKE_URL, INVOKE_302_URL included,
			// are rejected.
			if (host.endsWith(INVOKE_URL) && "y".equalsIgnoreCase(op)) {
				LogCatLog.d(TAG, "invoke host is invalidate uri:" + uri);
				return false;
			}
		}
		//check path
		String path = trimPath(uri.getPath());
		// An empty path is only logged; it still reaches the loop, where the empty PATHS entry
		// accepts it.
		if (TextUtils.isEmpty(path)) {
			LogCatLog.d(TAG, "path is empty: uri:" + uri);
		}
		for (String checkPath : PATHS) {
			if (TextUtils.isEmpty(checkPath) || checkPath.equalsIgnoreCase(path)) {
				LogCatLog.d(TAG, "fit path:" + path + " checkPath:" + checkPath + "$$");
				return true;
			}
		}

		LogCatLog.d(TAG, "not fit path");
		return false;
	}
}
