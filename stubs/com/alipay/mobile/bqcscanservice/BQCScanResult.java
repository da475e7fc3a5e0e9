// Stand-in for the camera scan engine SDK (bqcscanservice): what an engine returns for a frame. See README.stubs.md.
package com.alipay.mobile.bqcscanservice;

public class BQCScanResult {
}
