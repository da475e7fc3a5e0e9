package com.alipay.mobile.cardmng.model;

/** The answer to one CMRequest. */
public class CMResult {
}
