package com.alipay.multiplatform.common.antdlog;

/** Callback object the native uploader is given with an upload (may be null: the remote binder passes none). */
public interface UploadCallback {
}
