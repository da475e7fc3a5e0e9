package com.alipay.mobile.cardmng.model;

/** One card-template query of CMCardServer. */
public class CMRequest {
}
