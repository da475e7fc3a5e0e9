/*
 * Holds shared constants for event reporting: negative error codes and the key strings used as
 * field names. Error codes come in two types. A few are int and most are String, and the two forms
 * never compare equal even with the same digits. Several keys share the same text under different
 * constant names. The class has no state beyond the static patch redirect; its constructor exists
 * only for the patch hook.
 */
package com.pelrilia.leopard.utils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class UTConstants {
    /**
     * int codes. Boxed, SEND_MSG_ERROR (-22) is an Integer, and Integer.valueOf(-22).equals("-22")
     * is false, so it never matches NOT_SEND_IMMEDIATELY even though both read -22.
     */
    public static final int SEND_MSG_UID_NULL = -21;
    public static final int SEND_MSG_ERROR = -22;

    /**
     * The String codes here are -10 through -18, -20 and -22, each value used once. A new String
     * code should avoid them.
     */
    public static final String MAIN_CHAT_CLIENT_TIMEOUT_ERROR_CODE = "-13";

    /**
     * -19 exists only as an int; there is no String "-19" among the constants.
     */
    public static final int MAIN_CHAT_CLIENT_NULL = -19;

    /**
     * For keys, the value string is what counts. Renaming a constant leaves the key unchanged, but
     * editing its value changes the key at every use.
     */
    public static final String SESSION_ID = "sessionId";
    public static final String ERROR_CODE = "errorCode";
    public static final String ERROR_MSG = "errorMsg";
    public static final String FIRST_TO_FOREGROUND_TIME = "firstToForegroundTime";
    public static final String FIRST_TO_BACKGROUND_TIME = "firstToBackgroundTime";
    public static final String LEAVE_COUNT = "leaveCount";
    public static final String INPUT_MODE = "inputMode";
    public static final String INPUT_TYPE = "inputType";
    public static final String ASR_TYPE = "asrType";
    public static final String ASR_RESULT = "asrResult";
    public static final String LINK_URL = "linkUrl";
    public static final String BIZ_ENTRANCE = "bizEntrance";

    public static final String GRPC_CONNECT_COST = "grpcConnectCost";
    public static final String GRPC_STREAM_OPEN_COST = "grpcStreamOpenCost";
    public static final String GRPC_FIRST_SEND_TO_RESPONSE_COST = "grpcFirstSendToResponseCost";

    /**
     * A few keys are snake_case (artifact_id, first_token_time, visit_id, deep_insight_query_id,
     * refer_list_clk_source) while most are camelCase. Each must stay exactly as written.
     */
    public static final String ARTIFACT_ID = "artifact_id";

    public static final String ARTIFACT_VERSION = "artifact_version";

    public static final String QUERY_SCENE = "queryScene";

    public static final String BIZ_PARAMS = "bizParams";

    public static final String BACKGROUND_COST = "backgroundCost";

    public static final String START_ASR_TIME = "startAsrTime";
    public static final String FIRST_FRAME_RENDER_TIME = "firstFrameRenderTime";

    public static final String APP_WALL_BIZ_ERROR_CODE = "-12";
    public static final String APP_WALL_DIRECT_ERROR_CODE = "-18";
    public static final String CANCEL_TYPE = "cancelType";
    public static final String QUERY_ID = "queryId";
    public static final String SHARE_COUNT = "shareCount";
    public static final String PAGE_SOURCE = "pageSource";
    public static final String MAIN_CHAT_USER_INTERRUPT_ERROR_CODE = "-10";

    public static final String FIRST_TOKEN_TIME = "first_token_time";
    public static final String MAIN_CHAT_CREATION_ERROR_CODE = "-11";

    public static final String MAIN_CHAT_AIGC_DOWNLOADURL_EMPTY = "-15";
    public static final String MAIN_CHAT_AIGC_DOWNLOAD_CERATIVE_ID_EMPTY = "-16";
    public static final String MAIN_CHAT_AIGC_DOWNLOAD_FAILED = "-17";
    public static final String GET_VIDEO_FILE_FROM_ASSETS_FAILED = "-14";
    public static final String ENTER_BACKGROUND_CNT = "enterBackgroundCnt";
    public static final String IS_FIRST_QUERY = "isFirstQuery";

    public static final String AUDIO_FRAME_DROP_RATE = "audioFrameDropRate";
    public static final String IS_HIERARCHICAL = "isHierarchical";
    public static final String DEEP_INSIGHT_QUERY_ID = "deep_insight_query_id";
    public static final String FLASH_APP_SYNC_FINISH = "flashAppSyncFinish";
    public static final String HTML_FEATURES = "htmlFeatures";
    public static final String QUERY_RECOVERY = "queryRecovery";
    /**
     * A String error code sitting among the keys; its value -20 fills the gap between -18 and -22.
     */
    public static final String QUERY_RECOVERY_FAILED = "-20";
    public static final String QUERY_SOURCE = "querySource";
    public static final String IS_FIRST_QUERY_AFTER_LAUNCH = "isFirstQueryAfterLaunch";
    public static final String RESULT_CODE = "resultCode";
    public static final String RESULT_MSG = "resultMsg";
    public static final String VISIT_ID_KEY = "visit_id";

    /**
     * Same digits as the int SEND_MSG_ERROR but a String, so the two are different values.
     */
    public static final String NOT_SEND_IMMEDIATELY = "-22";
    public static final String SERVER_COST = "serverCost";
    public static final String RESULT_TYPE = "resultType";
    public static final String IMAGE_SOURCE = "imageSource";
    public static final String SET_WEB_VIEW_TIME = "setWebViewTime";
    public static final String CONTENT_TYPE = "contentType";
    public static final String CONTENT_LENGTH = "contentLength";
    public static final String FIRST_HTML_DATA_TIME = "firstHtmlDataTime";
    public static final String REFER_LIST_CLK_SOURCE = "refer_list_clk_source";
    public static final String IS_HEADSET_CONNECTED = "isHeadsetConnected";
    /**
     * The key text is "networkQosStatus", distinct from NETWORK_QOS's "networkQos".
     */
    public static final String END_NETWORK_QOS = "networkQosStatus";
    public static final String SERVER_TRACE_ID = "serverTraceId";
    public static final String NETWORK_QOS = "networkQos";
    public static final String FIRST_RECEIVE_TEXT_TIME = "firstReceiveTextTime";
    public static final String FIRST_SEND_AUDIO_TIME = "firstSendAudioTime";
    public static final String ASR_MESSAGE_ASR_COAST_ALL_TIME = "asrCostAllTIme";
    /**
     * Same text as SESSION_ID. Putting both into one map leaves a single entry, and the later
     * value wins.
     */
    public static final String ASR_MESSAGE_SESSIONID = "sessionId";
    /**
     * Same text as ASR_RESULT, so the two constants address one key.
     */
    public static final String ASR_MESSAGE_ASR_RESULT = "asrResult";
    public static final String ASR_MESSAGE_REAL_SEND_TEXT = "realSendText";
    public static final String CANCEL_TIME = "cancelTime";
    public static final String AUDIO_INTEGRITY_RATIO = "audioIntegrityRatio";
    public static final String RECONNECT_CNT = "reconnectCnt";
    public static final String GRPC_ERROR_CODE = "grpcErrorCode";
    public static final String GRPC_SEND_FAIL_COUNT = "grpcSendFailCount";
    public static final String GRPC_TOTAL_SEND_FRAMES = "grpcTotalSendFrames";
    public static final String PRESS_TO_FIRST_FRAME_COST = "pressToFirstFrameCost";
    public static final String MIC_OPEN_COST = "micOpenCost";
    public static final String MIC_OPEN_SUCCESS = "micOpenSuccess";
    public static final String RECORD_START_TIME = "recordStartTime";
    public static final String RECORD_TO_FIRST_GRPC_SEND_COST = "recordToFirstGrpcSendCost";
    public static final String RECORD_DURATION = "recordDuration";
    public static final String MIC_START_TO_FIRST_FRAME_COST = "micStartToFirstFrameCost";

    // Hot-patch redirect, set by the patch framework.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * No fields to set; only the patch hook runs, and afterSuper may take over.
     */
    public UTConstants() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Only the id string is passed, since this constructor has no arguments.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
}
