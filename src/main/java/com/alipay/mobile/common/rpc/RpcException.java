package com.alipay.mobile.common.rpc;

/**
 * Failure of an RPC call. Codes below 1000 come from the client side (network, timeout, parsing);
 * 1000 and above are the gateway's answers. A verification request carries its verify id and args.
 */
public class RpcException extends RuntimeException {
    private final int code;
    private final String msg;
    private String verifyId;
    private String args;

    public RpcException(Integer code, String msg) {
        super(code + ": " + msg);
        this.code = code == null ? 0 : code;
        this.msg = msg;
    }

    public RpcException(Integer code, String msg, String verifyId, String args) {
        this(code, msg);
        this.verifyId = verifyId;
        this.args = args;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getVerifyId() {
        return verifyId;
    }

    public String getArgs() {
        return args;
    }

    public boolean isClientError() {
        return code < 1000;
    }
}
