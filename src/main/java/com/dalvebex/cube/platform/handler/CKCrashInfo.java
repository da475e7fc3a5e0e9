package com.dalvebex.cube.platform.handler;

/** Run-time crash information the engine hands to ICKExceptionHandler.onCrashInfo. */
public class CKCrashInfo {
}
