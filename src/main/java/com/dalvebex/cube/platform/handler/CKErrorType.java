package com.dalvebex.cube.platform.handler;

/** Kind of a CKException (its errorCode); the engine reports the kind, no caller names one. */
public enum CKErrorType {
}
