package com.alipay.mobileaix.control.degradation;

/** Answers from the degradation state kept by {@link DegradationControlInner}. */
public class DegradationControlCPServiceImpl implements DegradationControlCPService {
    @Override
    public boolean isDegrade() {
        return DegradationControlInner.getInstance().isDegrade();
    }
}
