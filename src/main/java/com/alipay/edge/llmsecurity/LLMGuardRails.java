/*
 * Screens LLM text against native lexicon and regex rules through EdgeNativeBridge.scpInvokeEvent.
 * Rule switches come from the remote config "edge_llm_input_rails_switch", re-read on every call.
 * inoutRails runs the check only when the config's open flag is 1. It derives isNeedWithdraw from
 * a fixed set of risk tags and reports every call to Mdap with its cost, the apdid token and the
 * hex text type. inputRails runs the check whatever the open flag is, skips reporting, and returns
 * a numeric error code instead. One shared instance comes from getInstance.
 */
package com.alipay.edge.llmsecurity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.thirdparty.mobilesecuritysdk.R$anim;
import com.alipay.apmobilesecuritysdk.apdid.face.ApdidManager;
import com.alipay.apmobilesecuritysdk.tool.config.GlobalConfig;
import com.alipay.apmobilesecuritysdk.tool.mlog.MLog;
import com.alipay.apmobilesecuritysdk.tool.mlog.Mdap;
import com.alipay.edge.face.EdgeException;
import com.alipay.edge.impl.EdgeNativeBridge;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.net.URLEncoder;
import java.util.HashMap;

@MpaasClassInfo(Level = "framework", Product = "安全", BundleName = "android-phone-thirdparty-mobilesecuritysdk", ExportJarName = "unknown")
public class LLMGuardRails {
    /**
     * Codes written as strings to the "error" entry of inputRails' result. An EdgeException's own
     * code may appear there as well.
     */
    public static final int ERROR_CODE_CONFIG_DEGRADED = 1004;
    public static final int ERROR_CODE_INIT_STATUS = 1003;
    public static final int ERROR_CODE_NATIVE_RESULT_ERROR = 1002;
    public static final int ERROR_CODE_OK = 0;
    public static final int ERROR_CODE_PARAMS_ERROR = 1001;
    public static final int ERROR_CODE_UNKNOWN_ERROR = 9001;
    public static final String PARAM_KEY_USER_PROMPT = "userPrompt";
    public static final String RET_KEY_ERROR = "error";
    public static final String RET_KEY_IS_NEED_WITHDRAW = "isNeedWithdraw";
    public static final String RET_KEY_NATIVE_RISK_TAG = "nativeRiskTag";
    public static ChangeQuickRedirect changeQuickRedirect;
    public int LLM_SECURITY_TEXT_TYPE_INPUT;
    public int LLM_SECURITY_TEXT_TYPE_OUTPUT;
    public int MaxTextLength;
    public int OverlappedTextLength;
    public String agentAnswer;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile LLMGuardRails mInstance = null;

    @MpaasClassInfo(Level = "framework", Product = "安全", BundleName = "android-phone-thirdparty-mobilesecuritysdk", ExportJarName = "unknown")
    public class RiskConfig {
        public static ChangeQuickRedirect changeQuickRedirect;
        public JSONArray lexiconSwitch;
        public int open;
        public JSONArray regSwitch;

        public RiskConfig() {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{LLMGuardRails.this});
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
            lexiconSwitch = new JSONArray();
            regSwitch = new JSONArray();
            open = 0;
        }
    }

    public LLMGuardRails() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Text types are reported in hex, so 4097 becomes "1001" and 4098 becomes "1002".
        LLM_SECURITY_TEXT_TYPE_INPUT = 4097;
        LLM_SECURITY_TEXT_TYPE_OUTPUT = 4098;
        MaxTextLength = 1024;
        OverlappedTextLength = 16;
        agentAnswer = "我专注为你找到全面深入有效信息，对很多领域仍在学习，希望可以相伴成长共同体验美好生活。";
    }

    public static LLMGuardRails getInstance() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "2", LLMGuardRails.class);
            if (result.isSupported) {
                return (LLMGuardRails) result.result;
            }
        }
        // The second null check inside the lock stops two threads that both saw null from creating
        // two instances.
        if (mInstance == null) {
            synchronized (LLMGuardRails.class) {
                if (mInstance == null) {
                    mInstance = new LLMGuardRails();
                }
            }
        }
        return mInstance;
    }

    private RiskConfig getRiskConfig() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "5", RiskConfig.class);
            if (result.isSupported) {
                return (RiskConfig) result.result;
            }
        }
        // Built fresh per call with no caching, so a config change applies to the next check.
        RiskConfig riskConfig = new RiskConfig();
        try {
            String configValue = GlobalConfig.getValue("edge_llm_input_rails_switch");
            // A null or empty config value keeps the defaults.
            if (configValue != null && !R$anim.isEmpty(configValue)) {
                JSONObject configJson = JSON.parseObject(configValue);
                // getIntValue gives 0 for an absent key, so a config without "open" leaves
                // inoutRails' check off.
                riskConfig.open = configJson.getIntValue("open");
                configJson.getIntValue("nativeOpen");
                // Each rule array is replaced only when its key exists, so a config may override
                // one list and keep the other empty.
                if (configJson.containsKey("nativeLexiconSwitch")) {
                    riskConfig.lexiconSwitch = configJson.getJSONArray("nativeLexiconSwitch");
                }
                if (configJson.containsKey("nativeRegSwitch")) {
                    riskConfig.regSwitch = configJson.getJSONArray("nativeRegSwitch");
                }
            }
        } catch (Throwable th) {
            MLog.errorWithThrowable("llm", "llm risk config get error", th);
        }
        return riskConfig;
    }

    /**
     * Returns an empty map unless the native call and its parse both succeed, in which case it
     * holds nativeRiskTag and isNeedWithdraw. The report at the end is attempted on every path.
     */
    public HashMap<String, String> inoutRails(String text, int textType) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{text, textType, String.class, int.class, HashMap.class}, this, redirect, "6");
            if (result.isSupported) {
                return (HashMap) result.result;
            }
        }
        long currentTimeMillis = System.currentTimeMillis();
        HashMap<String, String> resultMap = null;
        try {
            // Null or empty text skips the native check but is still reported, as an empty string.
            if (!(text == null || R$anim.isEmpty(text))) {
                RiskConfig riskConfig = getRiskConfig();
                if (riskConfig.open == 1) {
                    try {
                        // scpInvokeEvent does not declare EdgeException
                        if (false) {
                            throw (EdgeException) null;
                        }
                        // The native result must be a JSON object whose "nativeRiskTag" array
                        // lists the matched tags. The two rule lists are passed as JSON array
                        // strings.
                        String nativeResult = (String) EdgeNativeBridge.scpInvokeEvent(-1761320920, text, riskConfig.lexiconSwitch.toJSONString(), riskConfig.regSwitch.toJSONString());
                        try {
                            JSONArray riskTags = JSON.parseObject(nativeResult).getJSONArray("nativeRiskTag");
                            resultMap = new HashMap<>();
                            // An absent tag array is stored as "[]", so callers always see a JSON
                            // array string once the parse succeeds.
                            resultMap.put("nativeRiskTag", riskTags != null ? riskTags.toJSONString() : "[]");
                            MLog.info("llm", "inoutRails nativeTags " + riskTags);
                            // Withdrawal is needed when any one of these five tags appears,
                            // matched exactly. Any other tag, or no tags, gives "false".
                            if (riskTags != null && (riskTags.contains("llm_offensive_titile") || riskTags.contains("llm_event_64") || riskTags.contains("llm_sensitive_event") || riskTags.contains("llm_regex_event_64") || riskTags.contains("llm_regex_offensive_title"))) {
                                resultMap.put("isNeedWithdraw", "true");
                            } else {
                                resultMap.put("isNeedWithdraw", "false");
                            }
                        } catch (Throwable th) {
                            MLog.error("llm", "result json parse error:");
                        }
                    } catch (EdgeException e) {
                        MLog.info("llm", "scp invoke error: " + e.getErrorCode());
                    }
                }
            }
        } catch (Throwable th) {
            MLog.error("llm", th.getMessage());
        }
        // Guarantees a non-null return and a non-null map for the report below.
        if (resultMap == null) {
            resultMap = new HashMap<>();
        }
        try {
            // Null text becomes "" so URLEncoder.encode does not throw.
            if (!R$anim.isNotEmpty(text)) {
                text = "";
            }
            String encodedText = URLEncoder.encode(text, "utf-8");
            // When the native check did not run, the tag entry is absent and an empty string is
            // encoded.
            String riskTagText = (String) resultMap.get("nativeRiskTag");
            String encodedTags = URLEncoder.encode(riskTagText != null ? riskTagText : "", "utf-8");
            HashMap eventParams = new HashMap();
            // Cost covers everything since method entry: config read, native call and parsing, in
            // milliseconds.
            eventParams.put("cost", String.valueOf(System.currentTimeMillis() - currentTimeMillis));
            eventParams.put("apdidToken", ApdidManager.getInstance().getApdidInfo().apdidToken);
            // This value is null when the native check did not run or failed.
            eventParams.put("isNeedWithdraw", resultMap.get("isNeedWithdraw"));
            eventParams.put("textTpye", Integer.toHexString(textType));
            // The errorCode field is the fixed string "ERROR_CODE_OK" on every report, whatever
            // happened above.
            eventParams.put("errorCode", "ERROR_CODE_OK");
            Mdap.report("xnn-llm-local", encodedText, encodedTags, 100, eventParams);
        } catch (Throwable th) {
            MLog.error("llm", "URLEncoder encode failed: " + th.getMessage());
        }
        return resultMap;
    }

    /**
     * Example results: null params give {error:"1001"}. A successful check gives
     * {nativeRiskTag:"[...]", error:"0"}. Unlike inoutRails, it ignores the open flag and neither
     * reports nor sets isNeedWithdraw.
     */
    public HashMap<String, String> inputRails(HashMap<String, Object> params) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(params, this, redirect, "7", HashMap.class, HashMap.class);
            if (result.isSupported) {
                return (HashMap) result.result;
            }
        }
        HashMap<String, String> resultMap = null;
        int errorCode = 1001;
        try {
            String userPrompt;
            // A missing or empty userPrompt keeps 1001. A non-String value throws
            // ClassCastException, which the outer catch turns into 9001.
            if (params != null && !R$anim.isEmpty(userPrompt = (String) params.get("userPrompt"))) {
                RiskConfig riskConfig = getRiskConfig();
                try {
                    // scpInvokeEvent does not declare EdgeException
                    if (false) {
                        throw (EdgeException) null;
                    }
                    String nativeResult = (String) EdgeNativeBridge.scpInvokeEvent(-1761320920, userPrompt, riskConfig.lexiconSwitch.toJSONString(), riskConfig.regSwitch.toJSONString());
                    try {
                        JSONArray riskTags = JSON.parseObject(nativeResult).getJSONArray("nativeRiskTag");
                        HashMap<String, String> parsedMap = new HashMap<>();
                        parsedMap.put("nativeRiskTag", riskTags != null ? riskTags.toJSONString() : "[]");
                        resultMap = parsedMap;
                        // 0 is set only after the map holds the tags, so a parse failure leaves
                        // 1002 and no tag entry.
                        errorCode = 0;
                    } catch (Throwable th) {
                        MLog.errorWithThrowable("llm", "result json parse error:", th);
                        errorCode = 1002;
                    }
                } catch (EdgeException e) {
                    // The native layer's own error code is passed through unchanged.
                    errorCode = e.getErrorCode();
                    MLog.errorWithThrowable("llm", "scp invoke error: " + errorCode, e);
                }
            }
        } catch (Throwable th) {
            MLog.error("llm", th.getMessage());
            errorCode = 9001;
        }
        if (resultMap == null) {
            resultMap = new HashMap<>();
        }
        // The "error" entry is present on every return path.
        resultMap.put("error", String.valueOf(errorCode));
        return resultMap;
    }

    /**
     * Returns the same text the constructor assigns to agentAnswer, unless a patch answers.
     */
    public String getAgentAnswer() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return "我专注为你找到全面深入有效信息，对很多领域仍在学习，希望可以相伴成长共同体验美好生活。";
    }

    /**
     * Returns the literal 1024, matching the MaxTextLength default, unless a patch answers.
     */
    public int getMaxTextLength() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", int.class);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
        }
        return 1024;
    }

    /**
     * Returns the literal 16, matching the OverlappedTextLength default, unless a patch answers.
     */
    public int getOverlappedTextLength() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "4", int.class);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
        }
        return 16;
    }
}
