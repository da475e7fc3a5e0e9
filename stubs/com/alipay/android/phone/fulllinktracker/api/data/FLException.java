// Stand-in for the full-link tracker SDK's exception record (handed to FullLinkSdk.CommonApi.logException).
package com.alipay.android.phone.fulllinktracker.api.data;

import java.util.Map;

public class FLException {
    public String biz, name, code, reason;
    public int flExceptionType;
    public Map<String, String> userInfo;

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return "FLException{" + biz + "," + name + "," + code + "," + reason + "," + flExceptionType + "," + userInfo + "}";
    }

    public static class Builder {
        private final FLException e = new FLException();

        public Builder setBiz(String v) { e.biz = v; return this; }
        public Builder setName(String v) { e.name = v; return this; }
        public Builder setCode(String v) { e.code = v; return this; }
        public Builder setReason(String v) { e.reason = v; return this; }
        public Builder setFlExceptionType(int v) { e.flExceptionType = v; return this; }
        public Builder setUserInfo(Map<String, String> v) { e.userInfo = v; return this; }
        public FLException build() { return e; }
    }
}
