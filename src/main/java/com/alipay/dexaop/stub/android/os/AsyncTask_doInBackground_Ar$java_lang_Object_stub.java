package com.alipay.dexaop.stub.android.os;

/**
 * Woven {@code AsyncTask.doInBackground}: {@link #__doInBackground_stub} holds the class's own
 * body, which {@link com.alipay.dexaop.DexAOPEntry} calls.
 */
public interface AsyncTask_doInBackground_Ar$java_lang_Object_stub {

    Object __doInBackground_stub(Object[] params);
}
