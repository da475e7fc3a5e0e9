package com.alipay.nxsearch.common.service.facade.bgword;

/** Stand-in for the search server's background-word response model: what the home page reads. */
public class BgWordResponse {
    public boolean success;
}
