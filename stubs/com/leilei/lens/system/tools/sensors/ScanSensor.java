// Stand-in for the scan SDK's sensor tools (package as the callers name it): the sensor kinds and device
// directions. See README.stubs.md.
package com.leilei.lens.system.tools.sensors;

public class ScanSensor {
    public enum SensorType { Stability, Luminance }

    public enum DeviceDirection { Portrait, LandscapeLeft, LandscapeRight }
}
