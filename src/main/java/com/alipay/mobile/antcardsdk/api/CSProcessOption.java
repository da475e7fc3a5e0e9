package com.alipay.mobile.antcardsdk.api;

/** Options of one CSService.process call. */
public class CSProcessOption {
}
