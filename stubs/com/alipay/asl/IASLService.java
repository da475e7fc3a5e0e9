// Stand-in for the ASL (agent secure link) SDK's service interface: a context, a two-way handshake and the
// encrypted read/write of the link. Nothing implements it in this build (see ASLManager).
package com.alipay.asl;

public interface IASLService {
    String ASLCtxNew(String config) throws ASLException;

    String ASLConnect(String contextId, boolean server, String ext) throws ASLException;

    String ASLAccept(String contextId, String shakehandData, boolean server, String ext) throws ASLException;

    String ASLWrite(String contextId, byte[] data, String ext) throws ASLException;

    byte[] ASLRead(String contextId, String data, String ext) throws ASLException;

    void ASLShutDown(String contextId, String ext) throws ASLException;
}
