/*
 * Bound service that decides whether the app calling it may use it, by matching the caller's
 * package name and the SHA-256 fingerprint of its signing certificate against a whitelist. The
 * whitelist map starts with one built-in package and fingerprint pair. More pairs are loaded
 * lazily from a JSON file in the app's files directory the first time a check runs. checkSha256
 * identifies the caller with Binder.getCallingUid, so it only identifies the remote app while an
 * incoming binder call is being handled. getNeedLocation reads a boolean flag from a JSON request
 * string.
 */
package com.alipay.mobile.security.widget.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ali.user.mobile.log.AliUserLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.security.widget.utils.WidgetLogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 桌面小部件使用的服务
 */
@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallet-securityapp", Product = ":android-phone-wallet-securityapp", Level = "product")
public class AlipayWidgetDataService extends Service {
	private static final String TAG = "AlipayWidgetDataService";

	// 鸿蒙桌面小部件应用的包名
	private static final String HARMONY_WIDGET_PKG_NAME = "com.eg.android.AlipayWidget";
	// 该应用的SHA256签名
	private static final String HARMONY_WIDGET_PKG_SHA = "6C:D2:D3:3D:E9:E4:B1:E1:71:15:58:3F:11:35:A4:0E:50:B9:FF:7C:5B:6B:BC:03:57:BF:F7:AA:B8:4B:90:95";
	// 新增应用以包名-SHA256的键值对放在 widget_config.txt 的 widget_pkg_list 对象里
	private static final char[] HEX_MAP = "0123456789ABCDEF".toCharArray();

	public AlipayWidgetDataService() {
		super();
	}

	/**
	 * Maps package name to an uppercase, colon-separated hex fingerprint. initPkgConfig always
	 * puts the built-in pair, so after the first load the map is never empty again.
	 */
	private Map<String, String> mPkgMap = new HashMap<>(); // key为包名；value为SHA256
	/**
	 * onBind returns this one instance to every client, and it holds a reference back to this
	 * service.
	 */
	private Binder mBinder = new AlipayWidgetBinder(this);


	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		AliUserLog.i(TAG, "onCreate.");
	}

	/**
	 * 校验调用方的安全性
	 *
	 * @return true 校验通过
	 */
	public final boolean checkSha256() {
		// An empty map means the config has not been read yet, so the file is read at most once
		// per service instance.
		if (mPkgMap.size() < 1) {
			initPkgConfig();
		}
		// 先获取调用方的包名
		int uid = Binder.getCallingUid();
		String callPkgName = getPackageManager().getNameForUid(uid);
		AliUserLog.i(TAG, "checkSha256 调用方的包名:" + callPkgName);
		Set<Map.Entry<String, String>> result = mPkgMap.entrySet();
		for (Map.Entry<String, String> entry : result) {
			String key = entry.getKey();
			String pkgSHA = entry.getValue();
			// HashMap iteration order is unspecified, so an entry with an empty name or
			// fingerprint can end the check with false before a valid match is reached.
			if (TextUtils.isEmpty(key) || TextUtils.isEmpty(pkgSHA)) {
				return false;
			}
			if (key.equals(callPkgName)) {
				// 校验签名
				String fingerPrint = getPkgSHA256FingerPrint(this, callPkgName);
				AliUserLog.i(TAG, String.format("checkSha256 配置的签名：%s，调用方的签名：%s", pkgSHA, fingerPrint));
				// The comparison is exact and case-sensitive, so configured fingerprints must
				// match the uppercase, colon-separated format that getPkgSHA256FingerPrint builds.
				if (pkgSHA.equals(fingerPrint)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 获取是否需要定位
	 *
	 * @param param String
	 * @return boolean
	 */
	public final boolean getNeedLocation(String param) {
		if (TextUtils.isEmpty(param)) {
			return false;
		}
		boolean result = false;
		try {
			JSONObject jsonObject = new JSONObject(param);
			// optBoolean gives false when the key is missing.
			result = jsonObject.optBoolean("needLocation");
			return result;
		} catch (Throwable tr) {
			// Malformed JSON is logged and the method falls through to return false.
			AliUserLog.e(TAG, "getNeedLocation error", tr);
		}
		return result;
	}

	/**
	 * 根据包名获取这个应用的签名sha256，以冒号分隔的十六进制字符串
	 *
	 * @param packageName String
	 * @return String 签名指纹，出错时为 null
	 */
	public final String getPkgSHA256FingerPrint(Context context, String packageName) {
		if (context == null || TextUtils.isEmpty(packageName)) {
			return null;
		}
		try {
			PackageManager pm = context.getApplicationContext().getPackageManager();
			PackageInfo pkgInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
			// Only the first signature is hashed.
			Signature sig = pkgInfo.signatures[0];
			MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
			byte[] encodedCerts = sha256.digest(sig.toByteArray());
			int textLen = encodedCerts.length;
			// For example, a 32-byte digest gives 64 hex digits plus 31 colons, which is 95
			// characters, or 32 * 3 - 1.
			StringBuilder textBuilder = new StringBuilder(textLen * 3 - 1);
			for (int i = 0; i < textLen; i++) {
				byte b = encodedCerts[i];
				// The byte is masked before it is used as an index, so negative bytes never give
				// negative indices. For example, 0xAB gives (0xAB & 0xF0) >> 4 = 10, which is 'A',
				// and 0xAB & 0x0F = 11, which is 'B'.
				textBuilder.append(HEX_MAP[(b & 0xf0) >> 4]).append(HEX_MAP[b & 0x0f]);
				if (i < textLen - 1) {
					textBuilder.append(':');
				}
			}
			String pkgSha = textBuilder.toString();
			return pkgSha;
		} catch (Throwable tr) {
			// Any failure, such as the package not being installed, returns null, which never
			// equals a configured fingerprint.
			AliUserLog.e(TAG, "getPkgSHA256FingerPrint tr:" + tr);
		}
		return null;
	}

	/**
	 * 获取桌面功能应用配置信息
	 *
	 * @param context Context
	 * @return String
	 */
	public final String getWidgetConfig(Context context) {
		String param = "";
		FileInputStream inputStream = null;
		try {
			String filePath = context.getFilesDir().getAbsolutePath() + "/widget_config.txt";
			WidgetLogUtils.debug(TAG, "getWidgetConfig file:" + filePath);
			File configFile = new File(filePath);
			inputStream = new FileInputStream(configFile);
			// The buffer is sized by available() and filled by a single read, then decoded with
			// the platform default charset.
			byte[] buffer = new byte[inputStream.available()];
			inputStream.read(buffer);
			String config = new String(buffer);
			WidgetLogUtils.debug(TAG, "getWidgetConfig param:" + config);
			param = config;
		} catch (Throwable tr) {
			AliUserLog.e(TAG, "getWidgetConfig error:", tr);
		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (Throwable tr) {
				AliUserLog.e(TAG, "getWidgetConfig inputStream close error:", tr);
			}
		}
		return param;
	}

	/**
	 * 读取配置信息
	 */
	public final void initPkgConfig() {
		try {
			mPkgMap.clear();
			// 需要添加到白名单的应用列表
			String pkgName, pkgSHA;
			// The built-in pair is put before the file entries, so a file entry with the same
			// package name replaces it.
			mPkgMap.put(HARMONY_WIDGET_PKG_NAME, HARMONY_WIDGET_PKG_SHA);
			// 读取文件里的
			String configStr = getWidgetConfig(this);
			AliUserLog.i(TAG, "initPkgConfig. configStr:" + configStr);
			if (!TextUtils.isEmpty(configStr)) {
				JSONObject jsonObject = new JSONObject(configStr);
				// The expected shape is {"widget_pkg_list": {"<package>": "<fingerprint>"}}. If
				// something fails partway, the exception is caught and entries added before the
				// failure stay in the map.
				JSONObject subObject = jsonObject.optJSONObject("widget_pkg_list");
				Iterator<String> keys = subObject.keys();
				while (keys.hasNext()) {
					pkgName = keys.next();
					pkgSHA = subObject.getString(pkgName);
					AliUserLog.i(TAG, String.format("配置的包名:%s，SHA256:%s", pkgName, pkgSHA));
					mPkgMap.put(pkgName, pkgSHA);
				}
			}
		} catch (Throwable tr) {
			AliUserLog.e(TAG, "initPkgConfig tr:" + tr);
		}
	}

}
