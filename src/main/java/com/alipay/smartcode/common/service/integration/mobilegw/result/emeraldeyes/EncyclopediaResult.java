package com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes;

import java.io.Serializable;
import java.util.List;

/** Encyclopedia entry of a recognised object (JSON model). */
public class EncyclopediaResult implements Serializable {
    public String name;
    public String enName;
    public String alias;
    public String category;
    public String desc;
    public List<Knowledge> generalKnowledgeList;
    /** Short evaluation: a JSON object with "good" and "bad", or plain text. */
    public String conciseComment;
    /** Parameters of the entry. */
    public List<Prop> props;
    public List<PicInfo> picInfos;
    /** References as a JSON array string. */
    public String refList;
    /** Extra page blocks by name (e.g. "similarSpecies", "video", "sound"), JSON strings. */
    public java.util.Map<String, String> pageInfo;

    /** One tag of general knowledge: an icon and a text. */
    public static class Knowledge implements Serializable {
        public String icon;
        public String content;
    }
}
