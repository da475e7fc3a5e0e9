package com.alipay.xui.model;

import java.util.Map;

/** A tool call: the tool name with its input and expected output. */
public class XUIToolsContent {
    public String tool;
    public Map<String, String> inputInfo;
    public Map<String, String> outputInfo;
    public String extParams;
}
