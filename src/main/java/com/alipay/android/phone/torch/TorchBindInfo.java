package com.alipay.android.phone.torch;

import com.alipay.android.phone.torchlog.core.treecontext.TreeContext;

import java.util.Map;

/** What a view was bound with for tracking (spm, scm, biz code, entity id, ext info). */
public class TorchBindInfo {
    private final TreeContext context;

    public TorchBindInfo(TreeContext context) {
        this.context = context;
    }

    public String getSpm() {
        return context.getSpm();
    }

    public String getScm() {
        return context.getScm();
    }

    public String getBizCode() {
        return context.getBizCode();
    }

    public String getEntityId() {
        return context.getEntityId();
    }

    public Map<String, String> getExtInfo() {
        return context.getExtInfo();
    }
}
