/*
 * Receives audio chunks from a TTSPlayer and repackages each one as a "channel_event" ModuleMsg of
 * subtype EVENT_TTS_DATA. That message is handed to processPlayAudio on the object from
 * ActionModule.access$1300. The listener holds its owning ActionModule and shares no other state.
 */
package com.alipay.multimodal.actionmodule;

import com.alipay.android.stream.apmtts.ttsplayer.TTSPlayer;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multimodal.modulemanager.ModuleCommon;
import com.alipay.multimodal.modulemanager.ModuleMsg;

@MpaasClassInfo(BundleName = "android-phone-mobilecommon-ismis", ExportJarName = "unknown", Level = "base-component", Product = "\u591a\u6a21\u6001\u4ea4\u4e92")
public class ActionModule$11 implements TTSPlayer.TtsDataListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ActionModule actionModule;

    public ActionModule$11(ActionModule actionModule) {
        // If a patch redirect returns constructor code, the field is taken from that code and
        // afterSuper completes construction; otherwise the argument is stored directly.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{actionModule});
            if (code != null) {
                this.actionModule = (ActionModule) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.actionModule = actionModule;
    }

    @Override
    public void onData(TTSPlayer.AudioData data) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(data, this, redirect, "1", TTSPlayer.AudioData.class, void.class).isSupported) {
            ModuleMsg msg = new ModuleMsg("channel_event", ModuleCommon.SUB_TYPE.EVENT_TTS_DATA.getValue());
            // The raw bytes travel as binary data. The end flag lets the receiver recognise the
            // final chunk, and audio_ssn is fixed at 1 for every chunk from this listener.
            msg.setBinaryData(data.data);
            msg.setValue("isEnd.bool", data.end);
            msg.setValue("audio_ssn.long", 1L);
            ActionModule.access$1300(this.actionModule).processPlayAudio(msg);
        }
    }
}
