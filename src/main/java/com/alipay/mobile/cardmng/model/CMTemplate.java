package com.alipay.mobile.cardmng.model;

/** A card template CMCardServer keeps in its cache. */
public class CMTemplate {
}
