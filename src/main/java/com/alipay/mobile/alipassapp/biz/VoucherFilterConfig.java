package com.alipay.mobile.alipassapp.biz;

/** Whether the voucher tab's filter is off ("true"), sent with the voucher tab RPC (config ALP_DISABLE_VOUCHER_FILTER). */
public class VoucherFilterConfig {
    public static final String DISABLE_FILTER = String.valueOf(AlipassBizConfig.isVoucherFilterDisabled());
}
