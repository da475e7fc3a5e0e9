package com.alipay.android.phone.mobilecommon.multimedia.api.data;

/** A submitted load or upload: its task id and, once uploaded, the cloud id of the file. */
public class APMultimediaTaskModel {
    private String taskId;
    private String cloudId;
    private String sourcePath;

    public APMultimediaTaskModel() {
    }

    public APMultimediaTaskModel(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getCloudId() {
        return cloudId;
    }

    public void setCloudId(String cloudId) {
        this.cloudId = cloudId;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }
}
