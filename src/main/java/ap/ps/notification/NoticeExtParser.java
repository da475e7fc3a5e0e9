package ap.ps.notification;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.rome.pushservice.integration.model.PushMsgExtInfo;

/**
 * Reads a push message's notice ext (push_show_ext), a JSON object:
 * msgType ("S" system, "M" marketing), bizId ("social" for chat), itemType, itemId, silent, noClear,
 * alert (false: no notice), appDisplayMode; the rich style rStyle ("0" big picture, "1" large icon)
 * with its small image rPic, large image largePic and summary; a merge template
 * merge {tid, title, content, uri}; a business group biz {bizId, subBizId, mergeByBiz, mergeBySubBiz,
 * useNoticeTitle, mergeTicker, mergeTitle, mergeContent, mergeUri, subBizText}; the voice broadcast
 * voice {soundFlag, soundValue, svrTime, koubeiUserId, soundType, bizSound, report, code}.
 * A missing or broken ext gives the defaults of PushMessageState.
 */
public final class NoticeExtParser {
    public static ChangeQuickRedirect changeQuickRedirect;

    private NoticeExtParser() {
    }

    public static PushMessageState parse(String ext) {
        PushMessageState state = new PushMessageState();
        if (TextUtils.isEmpty(ext)) {
            return state;
        }
        try {
            JSONObject json = JSON.parseObject(ext);
            state.url = json.getString("msgType");
            state.socialId = json.getString("bizId");
            state.silent = json.getBooleanValue("silent");
            state.noClear = json.getBooleanValue("noClear");
            if (json.containsKey("alert")) {
                state.notifiable = json.getBooleanValue("alert");
            }
            state.appDisplayMode = json.getString("appDisplayMode");
            state.extInfo = PushMsgExtInfo.fromJson(ext);
            NotificationContent image = state.imageInfo;
            String richStyle = json.getString("rStyle");
            if (!TextUtils.isEmpty(richStyle)) {
                state.pending = true;
                image.title = richStyle;
                image.text = stringOr(json, "rPic");
                image.url = stringOr(json, "largePic");
                image.summary = stringOr(json, "summary");
            }
            JSONObject merge = json.getJSONObject("merge");
            if (merge != null && !TextUtils.isEmpty(merge.getString("tid"))) {
                state.merged = true;
                state.stats.templateId = merge.getString("tid");
                state.stats.title = stringOr(merge, "title");
                state.stats.content = stringOr(merge, "content");
                state.stats.uri = stringOr(merge, "uri");
            }
            BizInfo biz = state.loadConfig;
            biz.itemType = json.getString("itemType");
            biz.itemId = json.getString("itemId");
            JSONObject bizJson = json.getJSONObject("biz");
            if (bizJson != null) {
                state.business = true;
                biz.bizId = bizJson.getString("bizId");
                biz.subBizId = bizJson.getString("subBizId");
                biz.mergeByBiz = bizJson.getBooleanValue("mergeByBiz");
                biz.mergeBySubBiz = bizJson.getBooleanValue("mergeBySubBiz");
                biz.useNoticeTitle = bizJson.getBooleanValue("useNoticeTitle");
                biz.mergeTicker = bizJson.getString("mergeTicker");
                biz.mergeTitle = bizJson.getString("mergeTitle");
                biz.mergeContent = bizJson.getString("mergeContent");
                biz.mergeUri = bizJson.getString("mergeUri");
                biz.subBizText = stringOr(bizJson, "subBizText");
            }
            JSONObject voice = json.getJSONObject("voice");
            if (voice != null) {
                state.status = voice.getIntValue("soundFlag");
                state.messageId = voice.getString("soundValue");
                state.timestamp = voice.getLongValue("svrTime");
                state.title = voice.getString("koubeiUserId");
                state.content = voice.getString("soundType");
                state.config.value = voice.getString("bizSound");
                state.voiceReport = voice.getBooleanValue("report");
                state.voiceCode = voice.getIntValue("code");
            }
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error("NoticeExtParser", "parse, bad ext: " + ext, e);
        }
        return state;
    }

    private static String stringOr(JSONObject json, String key) {
        String value = json.getString(key);
        return value == null ? "" : value;
    }
}
