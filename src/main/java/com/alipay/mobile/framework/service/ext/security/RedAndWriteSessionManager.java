package com.alipay.mobile.framework.service.ext.security;

/** The stored login session of the signed-in user (AuthService.getRedAndWriteSessionManager). */
public interface RedAndWriteSessionManager {
    /** Drops the session kept on the device. */
    void deleteLocalSession();
}
