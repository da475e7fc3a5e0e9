package com.alipay.mobile.myarchivesapp.ServerSupport;

/** Error codes of the archive index RPC the page reacts to (code strings chosen here; the back end is not in the tree). */
public enum ArchiveErrorCodeEnum {
    NEED_IDENTITY_VERIFY("NEED_IDENTITY_VERIFY"),
    IDENTITY_VERIFY_FAIL("IDENTITY_VERIFY_FAIL"),
    RPC_OVER_LIMIT("RPC_OVER_LIMIT");

    public final String code;

    ArchiveErrorCodeEnum(String code) {
        this.code = code;
    }
}
