package com.alipay.mobile.alipassapp.service;

/** The card pack's card-engine set-up (CSServiceImpl): per biz code registration and release. */
public interface IALPPassCSService {
    void onCreate();

    void onDestroy();

    void onDestroy(String bizCode);

    void registerService(String bizCode);
}
