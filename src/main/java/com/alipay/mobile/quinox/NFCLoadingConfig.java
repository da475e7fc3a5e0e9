/*
 * Decides whether a launch intent is an NFC tag order and, if so, whether to show the new loading
 * animation and whether to route straight to the target app instead of the normal scheme flow. The
 * constructor reads switches, regex patterns and '#'-separated app lists from the default shared
 * preferences and from a remote scene config. judgeIntent then classifies the intent's URI,
 * extracts the tag id into mBizTid and may build mDirectUri and mAppId. updateAnimRes,
 * setLoadingImageView, tryJumpDirectly and checkSchemeActivity read that shared state, so
 * judgeIntent must run first for each intent. updateAnimRes must run before setLoadingImageView
 * for the view to receive a resource provider.
 */
package com.alipay.mobile.quinox;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.pelrilia.leopard.infra.biz.scheme.launch.SchemeLauncherMgr;
import com.alipay.mobile.base.config.SimpleConfigGetter;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.antevent.AntEvent;
import com.alipay.mobile.common.logging.util.NFCOrderEventReporter;
import com.alipay.mobile.common.share.widget.NFCLoadingView;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.MicroApplication;
import com.alipay.mobile.framework.service.common.SchemeService;
import com.alipay.mobile.framework.service.common.impl.helper.nfc.NfcQrSchemeSceneHandler;
import com.alipay.mobile.nfc.NFCLoadingRes;
import com.alipay.mobile.nfc.TrackReportImpl;
import com.alipay.mobile.scan.cache.NfcCachePreMatchManger;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONObject;

@MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
public class NFCLoadingConfig {
    /**
     * Query parameter names read from upper-format order URIs in dealUpperNFCOrder: "v" carries
     * the target scheme, "t" the tag id and "p" the equipment type.
     */
    public static final String TAG_VALUE = "v";
    public static final String TAG_ID = "t";

    private static final String TAG = "NFCLoadingConfig";
    public static final String TAG_TYPE = "p";
    private NFCLoadingView mLoadingImageView;
    /**
     * Computed by checkNeedReleaseView, and forced true by tryJumpDirectly when the new loading is
     * not really used; needReleaseView also requires mConfigReleaseView.
     */
    private boolean mNeedReleaseView;
    private NFCLoadingRes mNFCLoadingRes;
    /**
     * Route built by judgeIntent, either from oridc for old-format orders or from the tag value in
     * dealUpperNFCOrder; tryJumpDirectly appends tracking parameters to it.
     */
    private String mDirectUri;
    /**
     * Tag id taken from noT/nsT in codeContent or from the "t" parameter; when it stays empty,
     * judgeIntent clears every order and jump flag.
     */
    private String mBizTid;
    private String mEquipmentType;
    private boolean mCanDirectJump;
    /**
     * True when the URI was judged as an upper-format order, that is, not old-format with
     * upperJump enabled; it selects dealUpperNFCOrder and adds "tagId" to the jump bundle.
     */
    private boolean mIsUpperNFCOrder;
    private boolean mIsNFCOrder;
    private String mAppId;
    /**
     * Timestamp set by the caller and forwarded as NFCLoadingAnimationStartTime in the jump
     * bundle.
     */
    private long mStartAnimTime;
    private String mTagValue;
    private String mTagID;
    private boolean mConfigNFCNewLoading;
    /**
     * The black, keepAlive and newTask lists are filled only when directJump is enabled in the
     * stored config.
     */
    private HashSet<String> mBlackList;
    private boolean mConfigDirectlyJump;
    private String mOriginalUri;
    /**
     * True when isOldNfcOrderUri matched; passed to NFCLoadingRes and makes judgeIntent skip the
     * upper-format branch.
     */
    private boolean mIsOldNfcOri;
    private boolean mConfigUpperJump;
    private boolean mConfigMappingAnim;
    private boolean mUseRegex;
    /**
     * Only read through isReleaseContext; nothing else in this class uses it.
     */
    @Deprecated
    private boolean mReleaseContext;
    /**
     * Passed to NFCLoadingRes; defaults to 1 when the config omits "fatigue".
     */
    private double mFatigue;
    private boolean mShareAnim;
    private boolean mRegisterLifecycle;
    private boolean mAppendToken;
    private boolean mConfigReleaseView;
    private boolean mConfigEnableTrack;
    private Set<String> mNewTaskApps;
    private Set<String> mConfigKeepAlive;
    private Set<String> mSkipCodeBiz;
    /**
     * Starts true and is overwritten only when mapping animation is off and the new-loading
     * pattern is matched against a scheme.
     */
    private boolean mUseNewLoading;
    /**
     * Reset to false by judgeIntent, decided by tryJumpDirectly from mNewTaskApps and consumed by
     * checkSchemeActivity.
     */
    private boolean mNeedNewTaskFlag;

    private String mNewLoadingPattern;
    private String mReserveViewPattern;
    private boolean mInstantUpload;
    /**
     * Maps a scene URL's last path segment to a string; the value "tag" marks it as an NFC order
     * in isSceneNfcOrder.
     */
    private JSONObject mTagConfigScenes;
    /**
     * True only when the remote scene config has mode "jump"; enables the scene URL paths in
     * isOldNfcOrderUri, judgeIntent and isSceneNfcOrder.
     */
    private boolean mShouldSceneLink;
    private boolean mDisableExternalLog;
    /**
     * -1 means no measurement; reportPerformanceCost sends nothing until setAnimPrepareCost stores
     * a value of zero or more.
     */
    private long mAnimPrepareCost;

    public NFCLoadingConfig() {
        mUseNewLoading = true;
        mNeedNewTaskFlag = false;
        mDisableExternalLog = false;
        mAnimPrepareCost = -1;
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(LoggerFactory.getLogContext().getApplicationContext());
        // A missing key yields "{}", so every opt call below returns its default. A stored empty
        // string skips the block instead, leaving the boolean switches at false.
        String configStr = sharedPreferences.getString("config_nfc_loading", "{}");
        try {
            if (!TextUtils.isEmpty(configStr)) {
                JSONObject uris = new JSONObject(configStr);
                mConfigNFCNewLoading = uris.optBoolean("newLoading", true);
                mConfigDirectlyJump = uris.optBoolean("directJump", true);
                mConfigUpperJump = uris.optBoolean("upperJump", true);
                mConfigMappingAnim = uris.optBoolean("mappingAnim", true);
                mUseRegex = uris.optBoolean("useRegex", true);
                mReleaseContext = uris.optBoolean("releaseContext", true);
                mRegisterLifecycle = uris.optBoolean("registerLifecycle", true);
                mConfigReleaseView = uris.optBoolean("releaseView", true);
                mConfigEnableTrack = uris.optBoolean("enableTrack", true);
                mFatigue = uris.optDouble("fatigue", 1);
                mNewLoadingPattern = uris.optString("newLoadingPattern",
                        "(.*id=10000007.*n(o|s)T%3D[a-z0-9]{8}(%.*)?$)|" +
                                "(.*id=10000007.*n(o|s)T%3Dna[a-zA-Z0-9]{10}(%.*)?$)|" +
                                "(.*id=20002153.*t=na[a-z0-9]{10}.*)");
                mReserveViewPattern = uris.optString("preserveViewPattern", "");
                mShareAnim = uris.optBoolean("shareAnim", false);
                mAppendToken = uris.optBoolean("appendToken", true);
                String skipBizStr = uris.optString("skipBiz", "");
                if (!TextUtils.isEmpty(skipBizStr)) {
                    // Lists are '#'-separated, e.g. "a#b" gives {"a","b"}.
                    String[] skipBizArray = skipBizStr.split("#");
                    if (skipBizArray.length > 0) {
                        mSkipCodeBiz = new HashSet<>(skipBizArray.length);
                        mSkipCodeBiz.addAll(Arrays.asList(skipBizArray));
                    }
                }

                SharedPreferences defaultPref = PreferenceManager
                        .getDefaultSharedPreferences(LoggerFactory.getLogContext()
                                .getApplicationContext());
                // When "yes", alterParams leaves nfcLogInfo out of externalThrough.
                mDisableExternalLog = "yes".equals(defaultPref.getString("config_norder_add_external", "no"));

                if (mConfigDirectlyJump) {
                    String blackAppIds = uris.optString("black", "");
                    // An empty "black" value splits into one empty entry. It never matches,
                    // because canJumpDirectly only looks up non-empty app ids.
                    String[] start = blackAppIds.split("#");
                    if (start.length > 0) {
                        mBlackList = new HashSet<>();
                        mBlackList.addAll(Arrays.asList(start));
                    }
                    String keepAliveApps = uris.optString("keepAlive", "");
                    if (!TextUtils.isEmpty(keepAliveApps)) {
                        String[] tmps = keepAliveApps.split("#");
                        if (tmps.length > 0) {
                            mConfigKeepAlive = new HashSet<>(tmps.length);
                            mConfigKeepAlive.addAll(Arrays.asList(tmps));
                        }
                    }
                    String newTaskApps = uris.optString("newTask", "");
                    if (!TextUtils.isEmpty(newTaskApps)) {
                        String[] tmps = newTaskApps.split("#");
                        if (tmps.length > 0) {
                            mNewTaskApps = new HashSet<>(tmps.length);
                            mNewTaskApps.addAll(Arrays.asList(tmps));
                        }
                    }
                }
                // Defaults to "1", so tracking uploads right away unless the preference is set to
                // another value.
                mInstantUpload = "1".equals(defaultPref.getString("scan_nfc_track_instant_upload", "1"));
            }

            // Parsed inside the same try block, so malformed scene JSON also takes the fallback in
            // the catch below.
            String sceneConfig = SimpleConfigGetter.INSTANCE.getConfig("AODNFC_N_Url_Scene_Config");
            if (!TextUtils.isEmpty(sceneConfig)) {
                JSONObject config = new JSONObject(sceneConfig);
                mTagConfigScenes = config.optJSONObject("scene");
                String mode = config.optString("mode");
                if (TextUtils.equals(mode, "jump")) {
                    mShouldSceneLink = true;
                    LoggerFactory.getTraceLogger().debug(TAG, "NFCLoadingConfig mShouldSceneLink = " + mShouldSceneLink);
                }
            }
        } catch (Throwable e) {
            // Any parse failure turns off new loading, direct jump and upper jump and drops the
            // blacklist. Fields assigned before the failure keep their parsed values.
            LoggerFactory.getTraceLogger().error(TAG, e);
            mConfigNFCNewLoading = false;
            mConfigDirectlyJump = false;
            mConfigUpperJump = false;
            mBlackList = null;
        }
        LoggerFactory.getTraceLogger().info(TAG, "mIsNFCNewLoading=" + mConfigNFCNewLoading + ", mIsDirectlyJump=" + mConfigDirectlyJump
                + ", mConfigUpperJump=" + mConfigUpperJump
                + ", mBlackList=" + mBlackList
                + ", mConfigMappingAnim=" + mConfigMappingAnim
                + ", mUseRegex=" + mUseRegex
                + ", mReleaseContext=" + mReleaseContext
                + ", mFatigue=" + mFatigue
                + ", mShareAnim=" + mShareAnim
                + ", mRegisterLifecycle=" + mRegisterLifecycle
                + ", mConfigReleaseView=" + mConfigReleaseView
                + ", disableExtLog=" + mDisableExternalLog);
    }

    public static String removeRedundantInfo(Uri uri) {
        String[] extKeys = {"noT", "nsT"};
        String codeContent = uri.toString();
        String newCodeContent = codeContent;
        for (String key : extKeys) {
            String value = uri.getQueryParameter(key);
            if (value != null) {
                String kv = key + "=" + value;
                newCodeContent = newCodeContent
                        .replace("&" + kv, "")
                        .replace("?" + kv + "&", "?")
                        .replace("?" + kv, "");
            }
        }
        LoggerFactory.getTraceLogger().info(TAG, "codeContent=" + codeContent
                + ", newCodeContent=" + newCodeContent);
        return newCodeContent;
    }

    public void setAnimPrepareCost(long time) {
        mAnimPrepareCost = time;
    }

    /**
     * Sends one event with the link token and start time from the bundle, the animation
     * preparation cost and the cold-start flag, but only after setAnimPrepareCost stored a
     * non-negative cost. Any failure, including a null bundle, is caught and logged.
     */
    public void reportPerformanceCost(boolean coldStart, Bundle bundle) {
        try {
            if (mAnimPrepareCost >= 0) {
                String token = bundle.getString("__nfc_link_token__");
                String time = bundle.getString("__nfc_start_time__");
                AntEvent.Builder builder = new AntEvent.Builder();
                builder.setEventID("1007256");
                builder.setBizType("nfc");
                builder.setLoggerLevel(2);
                builder.addExtParam("errorType", "N_LOAD_RES");
                builder.addExtParam("nfc_link_token", token);
                builder.addExtParam("nfc_start_time", time);
                builder.addExtParam("anim_cost", String.valueOf(mAnimPrepareCost));
                builder.addExtParam("cold_start", String.valueOf(coldStart));
                builder.build().send();
            }
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error(TAG, "reportPerformanceCost error =", e);
        }
    }

    /**
     * Every parameter is added with "&", so originalUri is expected to already carry a query. The
     * token is written under two keys, and the url is form-encoded with the one-argument
     * URLEncoder.encode. If building fails, the URI is returned unchanged.
     */
    private static String appendParams(String originalUri, String startTime, String token, String url) {
        try {
            StringBuilder builder = new StringBuilder(originalUri);
            builder.append("&__near_field_source__=nfc");
            if (!TextUtils.isEmpty(startTime)) {
                builder.append("&__nfc_start_time__=");
                builder.append(startTime);
            }
            if (!TextUtils.isEmpty(token)) {
                builder.append("&ap_scan_codec_link_token=");
                builder.append(token);
                builder.append("&__nfc_link_token__=");
                builder.append(token);
            }
            if (!TextUtils.isEmpty(url)) {
                builder.append("&__nfc_url__=");
                builder.append(URLEncoder.encode(url));
            }
            originalUri = builder.toString();
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, e);
        }
        return originalUri;
    }

    /**
     * Derives a two-letter business id from the tag id: a 12-character id gives its first two
     * characters (e.g. "nt0123456789" gives "nt"), an 8-character id gives "na", and any other
     * length or an empty id gives "".
     */
    public String getBizId(String nsT) {
        return TextUtils.isEmpty(nsT) ? "" : nsT.length() == 12 ? nsT.substring(0,2) : nsT.length() == 8? "na" : "";
    }

    /**
     * Needs mBizTid from judgeIntent; it loads animation resources for that tag and then decides
     * whether the loading view is released. All errors are logged and swallowed, which leaves
     * mNFCLoadingRes as set before the failure.
     */
    public void updateAnimRes() {
        try {
            if (!TextUtils.isEmpty(mBizTid)) {
                mNFCLoadingRes = new NFCLoadingRes(mBizTid, mIsOldNfcOri, mFatigue, new TrackReportImpl());
                mNFCLoadingRes.loadAnimRes();
                checkNeedReleaseView(mNFCLoadingRes.getBizType());
            } else {
                LoggerFactory.getTraceLogger().info(TAG, "abort updateAnimRes. mBizTid is empty");
            }
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error(TAG, e);
        }
    }

    private void checkNeedReleaseView(String bizId) {
        // Business ids starting with "na" always keep the view. Other ids release it unless the
        // preserve pattern is found somewhere in mBizTid. An invalid pattern is logged and leaves
        // the release at true.
        if (bizId.startsWith("na")) {
            mNeedReleaseView = false;
        } else {
            mNeedReleaseView = true;

            try {
                if (!TextUtils.isEmpty(mReserveViewPattern)) {
                    Pattern pattern = Pattern.compile(mReserveViewPattern);
                    mNeedReleaseView = !pattern.matcher(mBizTid).find();
                }
            } catch (Throwable throwable) {
                LoggerFactory.getTraceLogger().error(TAG, throwable);
            }
        }

        LoggerFactory.getTraceLogger().info(TAG, "mNeedReleaseView=" + mNeedReleaseView
                + ", mReserveViewPattern=" + mReserveViewPattern);
    }

    /**
     * False for an empty app id or when direct jump is off; otherwise true unless a non-empty
     * blacklist contains the app id.
     */
    private boolean canJumpDirectly(String appId) {
        boolean ret = false;
        if (!TextUtils.isEmpty(appId) && mConfigDirectlyJump) {
            ret = true;
            if (mBlackList != null && !mBlackList.isEmpty()) {
                ret = !mBlackList.contains(appId);
            }
        }
        return ret;
    }

    /**
     * Gates the pattern-based new loading in useNewLoading. It is true when regex mode is on, the
     * order is not upper-format, the tag id is empty, or the tag id is 12 characters starting with
     * "na".
     */
    private boolean isUpperTagIdOrder() {
        return mUseRegex || !mIsUpperNFCOrder || TextUtils.isEmpty(mTagID)
                || (mTagID.startsWith("na") && mTagID.length() == 12);
    }

    public boolean isNFCOrder() {
        return mIsNFCOrder;
    }

    /**
     * Classifies the intent data URI. An old-format order is tested first; if it is not one and
     * upper jump is allowed, a URI containing 20002153 or a scene URL tagged "tag" counts as an
     * upper-format order. It then optionally matches the new-loading pattern, builds the direct
     * route and app id, and finally clears every flag when no tag id was found.
     */
    public void judgeIntent(Intent intent) {
        if (intent == null) {
            mIsNFCOrder = false;
        } else {
            Uri uri = intent.getData();
            if (uri == null) {
                mIsNFCOrder = false;
            } else {
                String uriString = uri.toString();
                LoggerFactory.getTraceLogger().debug(TAG, "JudgeIntent uri = " + uriString);
                mIsOldNfcOri = isOldNfcOrderUri(uri);
                mIsNFCOrder = mIsOldNfcOri;
                // Only the new-task flag is reset here; tryJumpDirectly decides it again for this
                // intent.
                mNeedNewTaskFlag = false;
                if (mIsOldNfcOri || !mConfigUpperJump) {
                    mIsUpperNFCOrder = false;
                } else {
                    mIsNFCOrder = !TextUtils.isEmpty(uriString) && uriString.contains("20002153");
                    if (!mIsNFCOrder && mShouldSceneLink) {
                        mIsNFCOrder = isSceneNfcOrder(uri);
                        LoggerFactory.getTraceLogger().debug(TAG, "JudgeIntent scene  mIsNFCOrder = " + mIsNFCOrder);
                    }
                    mIsUpperNFCOrder = true;
                    if (mIsNFCOrder) {
                        // An upper-format order turns direct jump on for this instance. As a
                        // result, such an order always takes the direct-jump branch below, never
                        // the else-if branch.
                        mConfigDirectlyJump = true;
                    }
                }

                // With mapping animation off, whether to use the new loading depends on the
                // pattern matching the inner scheme, or the whole URI for a hit scene URL. If
                // there is no scheme, mUseNewLoading keeps its previous value.
                if (!mConfigMappingAnim && (mIsNFCOrder || mIsUpperNFCOrder)
                        && !TextUtils.isEmpty(mNewLoadingPattern)) {
                    try {
                        String scheme = null;
                        if (mShouldSceneLink && NfcQrSchemeSceneHandler.isHitNfcSceneOpen(uri)) {
                            scheme = uri.toString();
                        } else {
                            scheme = uri.getQueryParameter("scheme");
                        }
                        if (!TextUtils.isEmpty(scheme)) {
                            Pattern pattern = Pattern.compile(mNewLoadingPattern);
                            mUseNewLoading = pattern.matcher(scheme).find();
                        }
                    } catch (Throwable throwable) {
                        LoggerFactory.getTraceLogger().error(TAG, throwable);
                    }
                    LoggerFactory.getTraceLogger().info("NFCLoadingConfig", "mNoNewLoadingPattern=" + mNewLoadingPattern
                            + ", mUseNewLoading=" + mUseNewLoading);
                }
                try {
                    if (mConfigDirectlyJump && mIsNFCOrder) {
                        try {
                            if (!mShouldSceneLink || !NfcQrSchemeSceneHandler.isHitNfcSceneOpen(uri)) {
                                // Outside the scene-link case the route lives in the inner
                                // "scheme" query parameter, so the rest of the parsing works on
                                // that inner URI.
                                uri = Uri.parse(uri.getQueryParameter("scheme"));
                            }
                            boolean hasRoute = false;
                            // Old-format orders build the route from the inner oridc parameter.
                            // The tag id comes from noT, or nsT when noT is empty. Example with
                            // upperJump off, tag id "ab12cd34" and oridc "appId=A1&x=1":
                            // "...startapp?chInfo=ch_nfc&noT=ab12cd34&appId=A1&x=1".
                            if (!mIsUpperNFCOrder) {
                                final String oridc = uri.getQueryParameter("oridc");
                                final String codeContent = uri.getQueryParameter("codeContent");
                                StringBuilder builder = new StringBuilder();
                                builder.append("alipays://platformapi/startapp?chInfo=ch_nfc&");
                                String[] extKeys = {"noT", "nsT"};
                                Uri afterUri = Uri.parse(codeContent);
                                for (int i = 0; i < extKeys.length; i++) {
                                    mBizTid = afterUri.getQueryParameter(extKeys[i]);
                                    if (!TextUtils.isEmpty(mBizTid)) {
                                        break;
                                    }
                                }
                                if (TextUtils.isEmpty(mBizTid)) {
                                    LoggerFactory.getTraceLogger().info(TAG, "nsT/noT is empty. can't direct jump.");
                                } else {
                                    // With upperJump on, noT is left out here; removeRedundantInfo
                                    // also strips it from the jump URI later.
                                    if (!mConfigUpperJump) {
                                        builder.append("noT=").append(mBizTid).append("&");
                                    }
                                    mDirectUri = builder.append(oridc).toString();
                                    hasRoute = true;
                                }
                            } else {
                                hasRoute = dealUpperNFCOrder(uri);
                            }
                            if (hasRoute) {
                                // The app id is read from the built route and then checked against
                                // the switch and the blacklist.
                                mAppId = Uri.parse(mDirectUri).getQueryParameter("appId");
                                mCanDirectJump = canJumpDirectly(mAppId);
                            }
                        } catch (Throwable e) {
                            LoggerFactory.getTraceLogger().error(TAG, e);
                            mCanDirectJump = false;
                        }
                    } else if (mIsNFCOrder && mConfigUpperJump) {
                        try {
                            if (!mShouldSceneLink || !NfcQrSchemeSceneHandler.isHitNfcSceneOpen(uri)) {
                                uri = Uri.parse(uri.getQueryParameter("scheme"));
                            }
                            dealUpperNFCOrder(uri);
                            if (TextUtils.isEmpty(mBizTid)) {
                                final String codeContent = uri.getQueryParameter("codeContent");
                                String[] extKeys = {"noT", "nsT"};
                                Uri afterUri = Uri.parse(codeContent);
                                for (int i = 0; i < extKeys.length; i++) {
                                    mBizTid = afterUri.getQueryParameter(extKeys[i]);
                                    if (!TextUtils.isEmpty(mBizTid)) {
                                        break;
                                    }
                                }
                            }
                        } catch (Throwable e) {
                            LoggerFactory.getTraceLogger().error(TAG, e);
                        }
                    }
                } catch (Throwable e) {
                    // The same post-processing runs before the error is rethrown
                    if (TextUtils.isEmpty(mBizTid)) {
                        LoggerFactory.getTraceLogger().error(TAG, "mBizTid is empty");
                        mIsNFCOrder = false;
                        mIsUpperNFCOrder = false;
                        mCanDirectJump = false;
                    }
                    if (mCanDirectJump) {
                        mOriginalUri = uriString;
                    }
                    LoggerFactory.getTraceLogger().info(TAG, "mIsNFCOrder=" + mIsNFCOrder + ", mCanDirectJump=" + mCanDirectJump
                            + ",mIsUpperNFCOrder=" + mIsUpperNFCOrder);
                    throw e;
                }
                // A missing tag id makes the URI count as neither kind of order, whatever matched
                // above.
                if (TextUtils.isEmpty(mBizTid)) {
                    LoggerFactory.getTraceLogger().error(TAG, "mBizTid is empty");
                    mIsNFCOrder = false;
                    mIsUpperNFCOrder = false;
                    mCanDirectJump = false;
                }
                // The untouched incoming URI is kept for the original_uri field of the pre-jump
                // tracking event.
                if (mCanDirectJump) {
                    mOriginalUri = uriString;
                }
                LoggerFactory.getTraceLogger().info(TAG, "mIsNFCOrder=" + mIsNFCOrder + ", mCanDirectJump=" + mCanDirectJump
                        + ",mIsUpperNFCOrder=" + mIsUpperNFCOrder);
            }
        }
    }

    /**
     * Callers can skip intent processing when both new loading and direct jump are configured off.
     * judgeIntent can turn direct jump on for upper-format orders, which changes this result
     * afterwards.
     */
    public boolean needProcessIntent() {
        return mConfigNFCNewLoading || mConfigDirectlyJump;
    }

    /**
     * Old-format means the URI contains 10000007 and noT or nsT, and the codeContent it carries
     * has a non-empty noT or nsT. For a tagged scene URL, codeContent is read from the URI itself.
     * Otherwise the URI must be https with a "scheme" parameter whose inner URI has the scheme and
     * host checked below and path "/app" or "/h5". Every other case, including errors, returns
     * false.
     */
    private boolean isOldNfcOrderUri(Uri uri) {
        boolean ret = false;
        if (uri != null) {
            try {
                final String uriString = uri.toString();
                if (!TextUtils.isEmpty(uriString) && uriString.contains("10000007")
                        && (uriString.contains("nsT") || uriString.contains("noT"))) {
                    if (mShouldSceneLink && isSceneNfcOrder(uri)) {
                        String codeContent = uri.getQueryParameter("codeContent");
                        if (!TextUtils.isEmpty(codeContent)) {
                            Uri afterUri = Uri.parse(codeContent);
                            ret = !(TextUtils.isEmpty(afterUri.getQueryParameter("noT")) && TextUtils.isEmpty(afterUri.getQueryParameter("nsT")));
                            LoggerFactory.getTraceLogger().info(TAG, "isOldNfcOrderUri=" + ret + ", uriString=" + uriString);
                            return ret;
                        }
                    } else {
                        String scheme = uri.getQueryParameter("scheme");
                        if ("https".equals(uri.getScheme())
                                && !TextUtils.isEmpty(scheme)) {
                            Uri innerUri = Uri.parse(scheme);
                            boolean isStartApp = false;
                            String path = innerUri.getPath();
                            if ("alipay".equals(innerUri.getScheme())
                                    && "nfc".equals(innerUri.getHost())
                                    && ("/app".equals(path) || "/h5".equals(path))) {
                                isStartApp = true;
                            }
                            if (isStartApp) {
                                String codeContent = innerUri.getQueryParameter("codeContent");
                                if (!TextUtils.isEmpty(codeContent)) {
                                    Uri afterUri = Uri.parse(codeContent);
                                    ret = !(TextUtils.isEmpty(afterUri.getQueryParameter("noT")) && TextUtils.isEmpty(afterUri.getQueryParameter("nsT")));
                                    LoggerFactory.getTraceLogger().info(TAG, "isOldNfcOrderUri=" + ret + ", uriString=" + uriString);
                                    return ret;
                                }
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                LoggerFactory.getTraceLogger().error(TAG, e);
            }
            LoggerFactory.getTraceLogger().debug(TAG, "uriString=" + uri.toString());
        }
        return false;
    }

    /**
     * True only when the URI is a scene URL and the scene config maps its last path segment to
     * "tag". Example: a path ending in "abc" with scene {"abc":"tag"} gives true, and
     * {"abc":"web"} gives false.
     */
    private boolean isSceneNfcOrder(Uri uri) {
        if (uri != null) {
            try {
                boolean isSceneUrl = NfcQrSchemeSceneHandler.isHitNfcSceneOpen(uri);
                LoggerFactory.getTraceLogger().info(TAG, "isSceneNfcOrder isSceneUrl = " + isSceneUrl);
                if (isSceneUrl && mTagConfigScenes != null) {
                    String urlScene = uri.getLastPathSegment();
                    String sceneValue = mTagConfigScenes.optString(urlScene, "");
                    LoggerFactory.getTraceLogger().info(TAG, "isSceneNfcOrder urlScene = " + urlScene + ", sceneValue = " + sceneValue);
                    if (TextUtils.equals(sceneValue, "tag")) {
                        return true;
                    }
                }
            } catch (Throwable e) {
                LoggerFactory.getTraceLogger().error(TAG, "isSceneNfcOrder error = " + e.getMessage());
            }
            LoggerFactory.getTraceLogger().info(TAG, "isSceneNfcOrder result = false");
        }
        return false;
    }

    /**
     * Stores the t, v and p parameters and always sets mBizTid from t, even when it returns false.
     * It returns true only when v starts with either startapp scheme prefix, compared after
     * lower-casing, and a tag id exists. Then mDirectUri is v plus "&noT=<tag>&chInfo=ch_nfc",
     * e.g. "...startapp?appId=A1" with tag "na0123456789" gives
     * "...startapp?appId=A1&noT=na0123456789&chInfo=ch_nfc".
     */
    private boolean dealUpperNFCOrder(Uri uri) {
        mTagID = uri.getQueryParameter(TAG_ID);
        mTagValue = uri.getQueryParameter(TAG_VALUE);
        mEquipmentType = uri.getQueryParameter(TAG_TYPE);

        mBizTid = mTagID;

        String lowerTagValue = (mTagValue == null) ? "" : mTagValue.toLowerCase(Locale.CHINA);
        if (!TextUtils.isEmpty(lowerTagValue) && (lowerTagValue.startsWith("alipays://platformapi/startapp")
                || lowerTagValue.startsWith("alipay://platformapi/startapp"))) {
            if (!TextUtils.isEmpty(mBizTid)) {
                StringBuilder builder = new StringBuilder(mTagValue);
                builder.append("&noT=");
                builder.append(mBizTid);
                builder.append("&chInfo=ch_nfc");
                mDirectUri = builder.toString();
                return true;
            } else {
                LoggerFactory.getTraceLogger().info(TAG, "upper nsT/noT is empty. can't direct jump.");
            }
        } else {
            LoggerFactory.getTraceLogger().info(TAG, "Upper can't direct jump mTagValue =" + mTagValue
                    + ", lowerTagValue=" + lowerTagValue);
        }
        return false;
    }

    /**
     * Requires the new-loading switch and an NFC order. Mapping animation alone then suffices;
     * without it, both isUpperTagIdOrder and the pattern result must be true.
     */
    public boolean useNewLoading() {
        return mConfigNFCNewLoading && mIsNFCOrder && (
                mConfigMappingAnim ||
                        (isUpperTagIdOrder() && mUseNewLoading));
    }

    /**
     * Puts an "externalThrough" JSON string into the bundle only when a tag id exists. Its values
     * are themselves JSON strings, so quotes are escaped twice, and the tag id and equipment type
     * are concatenated in as they are. The nfcLogInfo part, with the start time and cold start as
     * "1" or "0", is added unless external logging is disabled.
     */
    public void alterParams(Bundle bundle, String startTime, boolean coldStart) {
        if (!TextUtils.isEmpty(mBizTid)) {
            String externalThrough;
            if (mDisableExternalLog) {
                externalThrough =  "{"
                        + "\"scenePayLinkInfo\":\"{\\\"bizProduct\\\":\\\"SCENE_PAY\\\",\\\"bizScene\\\":\\\"NFC\\\"," +
                        "\\\"subBizScene\\\":\\\"NFC_TAG_MEAL\\\",\\\"bizMode\\\":\\\"MERCHANT_ORDER\\\"}\","
                        + "\"nfcBizInfo\":\"{\\\"ucdpBizType\\\":\\\"ScenePay@Nfc\\\",\\\"bizTid\\\":\\\""
                        + mBizTid + "\\\""
                        + ",\\\"equipmentType\\\":\\\"" + getEquipmentType() + "\\\"}\""
                        + "}";
            } else {
                externalThrough =  "{"
                        + "\"scenePayLinkInfo\":\"{\\\"bizProduct\\\":\\\"SCENE_PAY\\\",\\\"bizScene\\\":\\\"NFC\\\"," +
                        "\\\"subBizScene\\\":\\\"NFC_TAG_MEAL\\\",\\\"bizMode\\\":\\\"MERCHANT_ORDER\\\"}\","
                        + "\"nfcBizInfo\":\"{\\\"ucdpBizType\\\":\\\"ScenePay@Nfc\\\",\\\"bizTid\\\":\\\""
                        + mBizTid + "\\\""
                        + ",\\\"equipmentType\\\":\\\"" + getEquipmentType()
                        + "\\\"}\",\"nfcLogInfo\":\"{\\\"nfc_start_time\\\":\\\"" + startTime
                        + "\\\",\\\"nfc_cold_start\\\":\\\""+ (coldStart? "1" : "0") + "\\\"}\"}";
            }
            bundle.putString("externalThrough", externalThrough);
            LoggerFactory.getTraceLogger().info(TAG, "externalThrough=" + externalThrough);
        }
    }

    /**
     * The cache type follows getBizId(mBizTid), so judgeIntent must have set the tag id. "nt"
     * gives NPayCache; "na" gives TagCache when codeContent is 12 characters and HttpCache
     * otherwise; any other id gives no type and nothing runs. The match runs as a background task
     * named "preMatchCache" when codeContent, the link token and the type are all present and that
     * type is enabled.
     */
    public void asyncPreMatchCacheScheme(String intentDataString) {
        try {
            Uri uri = Uri.parse(intentDataString);
            final String codeContent = uri.getQueryParameter("codeContent");
            final String nfc_link_token = uri.getQueryParameter("__nfc_link_token__");
            final String biz_id = getBizId(mBizTid);
            String tmpCacheType = null;
            if ("nt".equals(biz_id)) {
                tmpCacheType = "NPayCache";
            } else if ("na".equals(biz_id)) {
                if (codeContent != null && codeContent.length() == 12) {
                    tmpCacheType = "TagCache";
                } else {
                    tmpCacheType = "HttpCache";
                }
            }
            final String cacheType = tmpCacheType;
            LoggerFactory.getTraceLogger().info(TAG, "asyncPreMatchCacheScheme codeContent: "
                    + codeContent + " nfc_link_token: " + nfc_link_token + " cacheType: " + cacheType);

            if (!TextUtils.isEmpty(codeContent) && !TextUtils.isEmpty(nfc_link_token) && !TextUtils.isEmpty(cacheType)) {
                if (!NfcCachePreMatchManger.getInstance().isPreMatchEnabled(cacheType)) {
                    LoggerFactory.getTraceLogger().info(TAG, "asyncPreMatchCacheScheme cacheType not enable:  "
                            + cacheType);
                } else {
                    SchemeLauncherMgr.execute(new Runnable() {
                        @Override
                        public void run() {
                            NfcCachePreMatchManger.getInstance().findMatchingSchemeInCache(codeContent, nfc_link_token, cacheType);
                        }
                    }, "preMatchCache");
                }
            }
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error(TAG, "asyncPreMatchCacheScheme error: " , e);
        }
    }

    public void setStartAnimTime(long startAnimTime) {
        mStartAnimTime = startAnimTime;
    }

    /**
     * Acts only when judgeIntent allowed a direct jump. It builds an extra bundle and the final
     * URI from mDirectUri and hands them to SchemeService. It returns true once the URI is
     * dispatched, and false when no jump is allowed, the service is missing or any step throws.
     */
    public boolean tryJumpDirectly(Activity activity, Bundle bundle, Bundle savedInstanceState, boolean coldStart) {
        if (mCanDirectJump) {
            try {
                // A null bundle becomes empty, so the start time, token and url below all read as
                // "".
                if (bundle == null) {
                    bundle = new Bundle();
                }
                String startTime = bundle.getString("__nfc_start_time__", "");
                SchemeService schemeService = ((SchemeService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(SchemeService.class.getName()));
                if (schemeService == null) {
                    LoggerFactory.getTraceLogger().error(TAG, "schemeService is null");
                    return false;
                }
                String routeInfo = mDirectUri;
                LoggerFactory.getTraceLogger().info(TAG, "jump directly. routeInfo=" + routeInfo);

                // Unless the app is on the keep-alive list, a running instance of the target app
                // is destroyed before the jump. Destroy failures are logged and do not stop the
                // jump.
                boolean shouldKill = true;
                if (mConfigKeepAlive != null && mConfigKeepAlive.contains(mAppId)) {
                    shouldKill = false;
                }
                if (shouldKill) {
                    try {
                        MicroApplication app = LauncherApplicationAgent.getInstance()
                                .getMicroApplicationContext().findAppById(mAppId);
                        if (app != null) {
                            app.destroy(null);
                        }
                    } catch (Exception e) {
                        LoggerFactory.getTraceLogger().error(TAG, e);
                    }
                }
                Bundle augmentBundle;
                if (savedInstanceState == null) {
                    augmentBundle = new Bundle();
                } else {
                    // Copies the saved state so the added keys do not go into the caller's bundle.
                    augmentBundle = new Bundle(savedInstanceState);
                }
                augmentBundle.putLong("NFCLoadingAnimationStartTime", mStartAnimTime);

                // The value "all" in the newTask list applies the flag to every app.
                mNeedNewTaskFlag = mNewTaskApps != null
                        && (mNewTaskApps.contains(mAppId) || mNewTaskApps.contains("all"));
                LoggerFactory.getTraceLogger().info(TAG, "tryJumpDirectly, OptNFCLoading"
                        + " useNewLoading=" + useNewLoading() + ", shouldKill=" + shouldKill
                        + ", newTask=" + mNeedNewTaskFlag);
                // The new loading is used only when the target app was also killed; when it is not
                // used, the loading view is marked for release.
                boolean realUseNewLoading = shouldKill && useNewLoading();
                if (!realUseNewLoading) {
                    mNeedReleaseView = true;
                }
                augmentBundle.putString("OptNFCLoading", realUseNewLoading ? "yes" : "no");
                alterParams(augmentBundle, startTime, coldStart);

                if (!TextUtils.isEmpty(startTime)) {
                    augmentBundle.putString("__nfc_start_time__", startTime);
                }
                final String token = bundle.getString("__nfc_link_token__", "");
                final String url = bundle.getString("__nfc_url__", "");
                if (!TextUtils.isEmpty(token)) {
                    augmentBundle.putString("__nfc_link_token__", token);
                    augmentBundle.putString("ap_scan_codec_link_token", token);
                    // externalThrough is parsed as a JSON object and the token is added as a
                    // top-level key, next to the escaped nested strings.
                    if (mAppendToken) {
                        String externalThroughJson = augmentBundle.getString("externalThrough");
                        if (!TextUtils.isEmpty(externalThroughJson)) {
                            JSONObject jsonObject = new JSONObject(externalThroughJson);
                            jsonObject.put("ap_scan_codec_link_token", token);
                            augmentBundle.putString("externalThrough", jsonObject.toString());
                            LoggerFactory.getTraceLogger().info(TAG, "fill ap_scan_codec_link_token=" + token);
                        } else {
                            LoggerFactory.getTraceLogger().error(TAG, "externalThrough is null");
                        }
                    }
                }
                if (!TextUtils.isEmpty(url)) {
                    augmentBundle.putString("__nfc_url__", url);
                }
                augmentBundle.putString("__near_field_source__", "nfc");
                if (mIsUpperNFCOrder && !TextUtils.isEmpty(mBizTid)) {
                    augmentBundle.putString("tagId", mBizTid);
                    LoggerFactory.getTraceLogger().debug(TAG, "tagId =" + mBizTid);
                }

                // Tracking parameters are appended to the route first, then noT/nsT are stripped
                // when upper jump is on, so the final URI carries the tag id only in the bundle.
                Uri uri = Uri.parse(appendParams(routeInfo, startTime, token, url));
                if (mConfigUpperJump) {
                    uri = Uri.parse(removeRedundantInfo(uri));
                }
                LoggerFactory.getTraceLogger().info(TAG, "jumpUri=" + uri.toString());
                // An empty key means no loading view is set, and then no animation key is passed.
                if (!isShareAnim()) {
                    String key = getKey();
                    if (!"".equals(key)) {
                        LoggerFactory.getTraceLogger().info(TAG, "dynamic loading. key=" + key);
                        augmentBundle.putString("nfc_anim_key", key);
                    }
                }
                if (mConfigEnableTrack) {
                    trackBeforeStart(token, uri);
                }

                if (NFCOrderEventReporter.getInstance().shouldReport()) {
                    if (activity != null) {
                        NFCOrderEventReporter.getInstance().addLinkPoint(uri.getQueryParameter("__nfc_link_token__"),
                                "jump_direct");
                    }
                }
                // The scheme is processed with the literal 10000007 and the augmented bundle.
                // overridePendingTransition(0, 0) then turns off the activity transition
                // animation.
                schemeService.process(uri, false, "10000007", augmentBundle);
                if (activity != null) {
                    activity.overridePendingTransition(0, 0);
                }
                return true;
            } catch (Throwable e) {
                LoggerFactory.getTraceLogger().error(TAG, e);
                return false;
            }
        }
        LoggerFactory.getTraceLogger().info(TAG, "can't jump directly.");
        return false;
    }

    /**
     * Returns "" until setLoadingImageView has supplied a view.
     */
    public String getKey() {
        if (mLoadingImageView != null) {
            return mLoadingImageView.getKey();
        }
        return "";
    }

    public String getTagId() {
        return mBizTid;
    }

    public String getEquipmentType() {
        return TextUtils.isEmpty(mEquipmentType) ? "NFC_TAG" : mEquipmentType;
    }

    /**
     * The resource provider is attached only when animation is not shared and updateAnimRes has
     * already created resources.
     */
    public void setLoadingImageView(NFCLoadingView loadingView) {
        mLoadingImageView = loadingView;
        if (!isShareAnim() && mNFCLoadingRes != null && loadingView != null) {
            loadingView.setResourceProvider(mNFCLoadingRes.getTargetProvider());
        }
    }

    /**
     * Sends the pre-jump event with the token, current time, original and final URIs. When instant
     * upload is on, it flushes and uploads the "nfc" log group right away. Failures are logged
     * only.
     */
    private void trackBeforeStart(String token, Uri uri) {
        try {
            new AntEvent.Builder().setBizType("nfc")
                    .setEventID("1007263")
                    .setLoggerLevel(2)
                    .addExtParam("nfc_token", token)
                    .addExtParam("jump_time", String.valueOf(System.currentTimeMillis()))
                    .addExtParam("original_uri", mOriginalUri)
                    .addExtParam("jump_uri", uri.toString())
                    .build().send();
            LoggerFactory.getTraceLogger().info(TAG, "track 1007263. instantUpload=" + mInstantUpload);
            if (mInstantUpload) {
                LoggerFactory.getLogContext().flush("nfc", false);
                LoggerFactory.getLogContext().uploadAfterSync("nfc");
            }
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error(TAG, e);
        }
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK to an explicit-component intent when the current intent is an
     * NFC order and tryJumpDirectly chose a new task for the target app. It changes nothing
     * otherwise.
     */
    public void checkSchemeActivity(Intent intent) {
        if (mIsNFCOrder && intent != null) {
            try {
                if (intent.getComponent() != null) {
                    String targetName = intent.getComponent().getClassName();
                    LoggerFactory.getTraceLogger().info(TAG, "checkSchemeActivity newTask=" + mNeedNewTaskFlag
                            + ", flag=0x" + Integer.toHexString(intent.getFlags())
                            + ", targetName=" + targetName);
                    if (mNeedNewTaskFlag) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        LoggerFactory.getTraceLogger().info(TAG, "checkSchemeActivity end, flag=0x" + Integer.toHexString(intent.getFlags()));
                    }
                }
            } catch (Throwable throwable) {
                LoggerFactory.getTraceLogger().error(TAG, "startActivityFromScheme error", throwable);
            }
        }
    }

    /**
     * Both the config switch and the computed per-tag decision must allow the release.
     */
    public boolean needReleaseView() {
        return mConfigReleaseView && mNeedReleaseView;
    }

    public boolean isConfigNFCNewLoading() {
        return mConfigNFCNewLoading;
    }

    public boolean isConfigDirectlyJump() {
        return mConfigDirectlyJump;
    }

    public boolean isConfigMappingAnim() {
        return mConfigMappingAnim;
    }

    public boolean isReleaseContext() {
        return mReleaseContext;
    }

    public boolean isShareAnim() {
        return mShareAnim;
    }

    /**
     * True only for a non-empty tag id listed in the '#'-separated skipBiz config.
     */
    public boolean isSkipCode(String tagId) {
        if (!TextUtils.isEmpty(tagId)) {
            if (mSkipCodeBiz != null && mSkipCodeBiz.contains(tagId)) {
                return true;
            }
        }
        return false;
    }

    public boolean isRegisterLifecycle() {
        return mRegisterLifecycle;
    }

    public boolean isCanDirectJump() {
        return mCanDirectJump;
    }
}
