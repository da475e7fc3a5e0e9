package com.alipay.mediaeditor.dependence;

/**
 * The media editor's runtime, served by its dynamic bundle: tells whether the bundles the editor
 * depends on are installed.
 */
public interface IMediaEditorRuntimeService {
    boolean isDependentBundleReady();
}
