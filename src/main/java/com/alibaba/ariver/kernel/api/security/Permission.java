package com.alibaba.ariver.kernel.api.security;

/** A permission a JS API caller must hold. */
public interface Permission {
}
