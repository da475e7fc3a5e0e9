/*
 * Stand-in for the QQ open SDK (com.tencent.tauth; not served on Maven Central): the callback a
 * share reports to.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
