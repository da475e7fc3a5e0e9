/* Stand-in for the multimedia file SDK (upload/download to the media file server, not reachable here). */
package com.alipay.android.phone.mobilecommon.multimedia.file.data;

/** One file to upload (bytes or a local path) or download (cloud id or URL, saved to savePath). */
public class APFileReq {
    private String cloudId, savePath, uploadIdentifier, bizType, aliasFileName, md5;
    private byte[] uploadData;
    private boolean isPublic, unzip, https;

    public String getCloudId() { return cloudId; }
    public void setCloudId(String cloudId) { this.cloudId = cloudId; }
    public String getSavePath() { return savePath; }
    public void setSavePath(String savePath) { this.savePath = savePath; }
    public String getUploadIdentifier() { return uploadIdentifier; }
    public void setUploadIdentifier(String uploadIdentifier) { this.uploadIdentifier = uploadIdentifier; }
    public String getBizType() { return bizType; }
    public void setBizType(String bizType) { this.bizType = bizType; }
    public String getAliasFileName() { return aliasFileName; }
    public void setAliasFileName(String aliasFileName) { this.aliasFileName = aliasFileName; }
    public byte[] getUploadData() { return uploadData; }
    public void setUploadData(byte[] uploadData) { this.uploadData = uploadData; }
    public boolean isPublic() { return isPublic; }
    public void setPublic(boolean isPublic) { this.isPublic = isPublic; }
    public boolean isUnzip() { return unzip; }
    public void setUnzip(boolean unzip) { this.unzip = unzip; }
    /** The expected MD5 of the downloaded file. */
    public String getMd5() { return md5; }
    public void setMd5(String md5) { this.md5 = md5; }
    public boolean isHttps() { return https; }
    public void setHttps(boolean https) { this.https = https; }
}
