/*
 * Input to the session layer: session and query ids plus optional audio data, business text and
 * extension attributes, as a Wire message. The copy constructor shares the nested audio and text
 * objects but passes ext_attr through the base class's copyOf. Equality and the lazily cached hash
 * cover all five fields.
 */
package com.pelrilia.leopard.mmkit.rtc.model;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.mmkit.multimodal.pb.MmgwAudioPB;
import com.squareup.wire.Message;

import java.io.Serializable;
import java.util.List;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class MmgwDataInputModel extends Message implements Serializable {

    /**
     * 会话id，识别用户后的会话id
     */
    public String session_id;

    /**
     * 指令id，将双端业务内的指令，唯一id可以用来追溯日志
     */
    public String query_id;

    /**
     * 音频数据
     */
    public MmgwAudioPB audio_data;

    /**
     * 数据
     */
    public MmgwTextModel biz_stream_text;

    /**
     * 扩展字段
     */
    public List<MmgwExtAttrModel> ext_attr;

    public MmgwDataInputModel() {
    }

    public MmgwDataInputModel(MmgwDataInputModel message) {
        super();
        if (message == null){ return; }
        this.session_id = message.session_id;
        this.query_id = message.query_id;
        this.audio_data = message.audio_data;
        this.biz_stream_text = message.biz_stream_text;
        // Only the list goes through copyOf. audio_data and biz_stream_text stay the same objects
        // as in the source, so changes to them show in both models.
        this.ext_attr = copyOf(message.ext_attr);
    }

    public boolean equals(Object obj){
        if (obj == this){ return true; }
        if ((obj instanceof MmgwDataInputModel)){
            MmgwDataInputModel model = (MmgwDataInputModel) obj;
            return (equals(this.session_id, model.session_id)) && (equals(this.query_id, model.query_id)) && (equals(this.audio_data, model.audio_data)) && (equals(this.biz_stream_text, model.biz_stream_text)) && (equals(this.ext_attr, model.ext_attr));
        }
        return false;
    }

    public int hashCode() {
        // A cached 0 triggers computation; fields changed after the first call are not reflected
        // in the stored value.
        int result = hashCode;
        if (result == 0) {
            result = this.session_id != null ? this.session_id.hashCode() : 0;
            result = result * 37 + (this.query_id != null ? this.query_id.hashCode() : 0);
            result = result * 37 + (this.audio_data != null ? this.audio_data.hashCode() : 0);
            result = result * 37 + (this.biz_stream_text != null ? this.biz_stream_text.hashCode() : 0);
            // A null ext_attr adds 1, whereas the other null fields add 0. With every field null
            // the hash is 0*37+1=1, which is nonzero and so is cached after the first call.
            result = result * 37 + (this.ext_attr != null ? this.ext_attr.hashCode() : 1);
            this.hashCode = result;
        }
        return result;
    }
}
