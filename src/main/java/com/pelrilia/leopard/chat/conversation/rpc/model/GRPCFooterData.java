/*
 * A holder of one footer action's type, title and selected flag, with a field-by-field copy and
 * value equality. equals and hashCode use all three fields, so two actions that differ only in
 * selected are unequal and may hash apart.
 */
package com.pelrilia.leopard.chat.conversation.rpc.model;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Objects;

/**
 * One footer action of an answer (retry, copy, like, share ...); selected is its toggle state. Compared by value;
 * copy() gives an independent instance.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class GRPCFooterData {
    private String type;
    private String title;
    private boolean selected;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public boolean getSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }

    /**
     * The fields are Strings and a boolean, so copying them is enough for setters on either
     * instance to leave the other unchanged.
     */
    public GRPCFooterData copy() {
        GRPCFooterData c = new GRPCFooterData();
        c.type = type;
        c.title = title;
        c.selected = selected;
        return c;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof also rejects null and accepts subclasses, which compare by these three fields
        // alone.
        if (!(o instanceof GRPCFooterData)) return false;
        GRPCFooterData d = (GRPCFooterData) o;
        return selected == d.selected && Objects.equals(type, d.type) && Objects.equals(title, d.title);
    }

    @Override
    public int hashCode() { return Objects.hash(type, title, selected); }
}
