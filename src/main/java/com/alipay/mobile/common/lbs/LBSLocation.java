package com.alipay.mobile.common.lbs;

import android.location.Location;

/** A location fix as the LBS services hand it out (coordinates, accuracy and time of android's Location). */
public class LBSLocation extends Location {
    public LBSLocation() {
        super("lbs");
    }

    public LBSLocation(Location location) {
        super(location);
    }
}
