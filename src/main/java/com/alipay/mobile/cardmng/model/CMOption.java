package com.alipay.mobile.cardmng.model;

/** Options of a CMCardServer.queryTemplate call. */
public class CMOption {
}
