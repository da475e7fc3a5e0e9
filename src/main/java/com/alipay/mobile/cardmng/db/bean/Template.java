package com.alipay.mobile.cardmng.db.bean;

/** A stored card template, cached by CMCache under its id. */
public class Template {
    public String templateId;
}
