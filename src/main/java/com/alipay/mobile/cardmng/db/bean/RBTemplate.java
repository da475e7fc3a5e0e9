package com.alipay.mobile.cardmng.db.bean;

/** A stored callback template, cached by CMCache under its id. */
public class RBTemplate {
    public String templateId;
}
