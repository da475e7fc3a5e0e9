/*
 * Carries one frame's bytes and size to CameraPreviewProcessor.analyzePreviewFrame, so that
 * analysis runs on whichever thread executes this runnable; the array is held by reference.
 */
package com.alipay.mobile.antcamera.controller;

public final class ProcessPreviewFrameRunnable implements Runnable {
  public CameraPreviewProcessor processor;
  public byte[] data;
  public int width;
  public int height;

  public ProcessPreviewFrameRunnable(CameraPreviewProcessor processor, byte[] data, int width, int height) {
    this.processor = processor;
    this.data = data;
    this.width = width;
    this.height = height;
  }

  @Override
  public final void run() {
    processor.analyzePreviewFrame(data, width, height);
  }
}
