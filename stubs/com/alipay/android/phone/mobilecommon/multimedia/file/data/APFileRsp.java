/* Stand-in for the multimedia file SDK (upload/download to the media file server, not reachable here). */
package com.alipay.android.phone.mobilecommon.multimedia.file.data;

/** Result of a file task: retCode 0 is success, msg tells why not; fileReq is the request (savePath filled). */
public class APFileRsp {
    public static final int CODE_SUCCESS = 0, CODE_ERR_EXCEPTION = 1, CODE_ERR_FILE_NOT_EXIST = 2;
    private int retCode;
    private String msg;
    private APFileReq fileReq;

    public int getRetCode() { return retCode; }
    public void setRetCode(int retCode) { this.retCode = retCode; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public APFileReq getFileReq() { return fileReq; }
    public void setFileReq(APFileReq fileReq) { this.fileReq = fileReq; }
}
