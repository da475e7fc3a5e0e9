package com.alipay.android.phone.torchlog.core.treecontext;

import java.util.HashMap;
import java.util.Map;

/**
 * One exposed item of a batch exposure: its spm, scm and extra parameters.
 */
public class ExposureItem {
    private final String spm;
    private final String scm;
    private final Map<String, String> extParams = new HashMap<String, String>();

    public ExposureItem(String spm, String scm) {
        this.spm = spm;
        this.scm = scm;
    }

    public void addExtParam(Map<String, String> params) {
        if (params != null) {
            extParams.putAll(params);
        }
    }

    public String getSpm() {
        return spm;
    }

    public String getScm() {
        return scm;
    }

    public Map<String, String> getExtParams() {
        return extParams;
    }
}
