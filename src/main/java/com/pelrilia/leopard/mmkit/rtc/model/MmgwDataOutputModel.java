/*
 * Session-layer output after server conversion: ids, ASR and TTS text, audio, business text,
 * extension attributes and an end flag. It is a Wire message whose copy constructor, equals and
 * cached hashCode all cover the same eight fields. The copy takes the list through copyOf and
 * shares the other references.
 */
package com.pelrilia.leopard.mmkit.rtc.model;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.mmkit.multimodal.pb.MmgwAudioPB;
import com.squareup.wire.Message;

import java.io.Serializable;
import java.util.List;

/**
 * 服务端转换后会话层输出的数据模型
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class MmgwDataOutputModel extends Message implements Serializable {

    /**
     * 会话id，识别用户后的会话id
     */
    public String sessionId;

    /**
     * 指令id，将双端业务内的指令，唯一id可以用来追溯日志
     */
    public String queryId;

    /**
     * ASR识别结果
     */
    public MmgwTextModel asrText;
    /**
     * TTS文本
     */
    public MmgwTextModel ttsText;
    /**
     * 音频数据
     */
    public MmgwAudioPB audioData;
    /**
     * 业务数据
     */
    public String bizStreamText;
    /**
     * 扩展字段
     */
    public List<MmgwExtAttrModel> extAttr;
    /**
     * 本次会话是否到此结束
     */
    public Boolean end;

    public MmgwDataOutputModel() {
    }

    /**
     * A null source leaves every field null, including end, so such a model carries no end flag at
     * all rather than false.
     */
    public MmgwDataOutputModel(MmgwDataOutputModel message) {
        super();

        if (message == null) {
            return;
        }

        this.sessionId = message.sessionId;
        this.queryId = message.queryId;
        this.asrText = message.asrText;
        this.ttsText = message.ttsText;
        this.audioData = message.audioData;
        this.bizStreamText = message.bizStreamText;
        this.extAttr = copyOf(message.extAttr);
        // end is a Boolean object, so null, true and false are three distinct states for equals
        // and hashCode.
        this.end = message.end;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MmgwDataOutputModel)) {
            return false;
        }
        MmgwDataOutputModel model = (MmgwDataOutputModel)obj;
        // Fields are compared in declaration order and the chain stops at the first mismatch;
        // through the base helper, null matches only null.
        return equals(this.sessionId, model.sessionId) && equals(this.queryId, model.queryId) && equals(this.asrText, model.asrText) && equals(this.ttsText, model.ttsText) && equals(this.audioData, model.audioData) && equals(this.bizStreamText, model.bizStreamText) && equals(this.extAttr, model.extAttr) && equals(this.end, model.end);
    }

    public int hashCode() {
        // The value is read from the base class's cache, where 0 means it is not computed yet.
        int result = this.hashCode;
        if (result == 0) {
            result = this.sessionId != null ? this.sessionId.hashCode() : 0;
            result = result * 37 + (this.queryId != null ? this.queryId.hashCode() : 0);
            result = result * 37 + (this.asrText != null ? this.asrText.hashCode() : 0);
            result = result * 37 + (this.ttsText != null ? this.ttsText.hashCode() : 0);
            result = result * 37 + (this.audioData != null ? this.audioData.hashCode() : 0);
            result = result * 37 + (this.bizStreamText != null ? this.bizStreamText.hashCode() : 0);
            // As in the input model, a null extAttr contributes 1 while other null fields
            // contribute 0. With every field null, the value after extAttr is 1, and end then
            // makes it 1*37+0=37.
            result = result * 37 + (this.extAttr != null ? this.extAttr.hashCode() : 1);
            result = result * 37 + (this.end != null ? this.end.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }
}
