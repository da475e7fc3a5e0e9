package com.alipay.mobile.antcardsdk.api;

/** A business's registration with the card service (its biz code). */
public class CSServiceConfig {
    private String bizCode;

    public String getBizCode() {
        return bizCode;
    }

    public static class Builder {
        private final CSServiceConfig config = new CSServiceConfig();

        public Builder setBizCode(String bizCode) {
            config.bizCode = bizCode;
            return this;
        }

        public CSServiceConfig build() {
            return config;
        }
    }
}
