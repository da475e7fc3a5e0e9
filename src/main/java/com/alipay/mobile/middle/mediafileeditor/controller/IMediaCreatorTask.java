package com.alipay.mobile.middle.mediafileeditor.controller;

/** One media publishing task: video or image, its cover image, and scheduling it again (the reason is logged). */
public interface IMediaCreatorTask {
    boolean isVideo();

    String getCoverImagePath();

    void scheduler(String reason);
}
