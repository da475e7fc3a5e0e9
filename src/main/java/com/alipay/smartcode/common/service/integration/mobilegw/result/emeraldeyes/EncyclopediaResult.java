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

    /** One tag of general knowledge: an icon and a text. */
    public static class Knowledge implements Serializable {
        public String icon;
        public String content;
    }
}
