package com.alipay.multimodal.sts;

/* Stand-in for the multimodal speech SDK (STS/ASR engine, not in this build; no engine runs on this machine). */
public interface IMMResultCallback {
    void onResult(Result result);

    /** Outcome of one query sent to the engine. */
    class Result {
        private final int resultCode;
        private final String resultMsg;
        private final String queryId;

        public Result(int resultCode, String resultMsg, String queryId) {
            this.resultCode = resultCode;
            this.resultMsg = resultMsg;
            this.queryId = queryId;
        }

        public int resultCode() {
            return resultCode;
        }

        public String resultMsg() {
            return resultMsg;
        }

        public String queryId() {
            return queryId;
        }
    }
}
