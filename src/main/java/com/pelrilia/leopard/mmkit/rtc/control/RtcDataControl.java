/*
 * Turns a start- or stop-record command into an MmgwEventModel carrying the query id, session id,
 * mic mode and audio endpoint; any other command gets no model.
 */
package com.pelrilia.leopard.mmkit.rtc.control;

import android.text.TextUtils;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.mmkit.multimodal.cmd.MultiModalInputCMD;
import com.pelrilia.leopard.mmkit.rtc.model.MmgwEventModel;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public abstract class RtcDataControl {

    /**
     * 构建录音事件
     */
    public static MmgwEventModel createRecordEvent(MultiModalInputCMD ama_cmd, String query_id, String session_id, String micSourceMode, String audio_endpoint) {
        // Any command other than the two record commands returns null here, so callers must check
        // the result.
        if(MultiModalInputCMD.CMD_AMA_START_RECORD != ama_cmd && MultiModalInputCMD.CMD_AMA_STOP_RECORD != ama_cmd ) {
            return null;
        }
        boolean start = MultiModalInputCMD.CMD_AMA_START_RECORD == ama_cmd ? true : false;

        MmgwEventModel model = new MmgwEventModel();
        // Start sets code "2" and stop sets "3".
        if(start) {
            model.code = "2";
        } else {
            model.code = "3";
        }
        model.query_id = query_id;
        model.data = "";
        model.session_id = session_id;
        // A null or empty mode leaves audio_3a_mode as the new model already holds it.
        if(!TextUtils.isEmpty(micSourceMode)) {
            model.audio_3a_mode = micSourceMode;
        }
        model.audio_endpoint = audio_endpoint;

        return model;
    }

}
