package com.alipay.mobile.cardmng.db.bean;

/** A stored refresh setting of a biz, cached by CMCache under its biz code. */
public class Refresh {
    public String bizCode;
}
