package com.pelrilia.antuserx.provider;

/** Whether the app provides the authorisation part of the multi-app login. */
public interface IAuthAppConfigProvider {
    boolean hasAuthProvider();
}
