/*
 * Holds one location result as a plain serializable bean: nineteen private fields for coordinates
 * and address parts, each with a getter and a setter. Every accessor and the constructor first
 * read the static changeQuickRedirect. When it is non-null, they call PatchProxy.proxy with this
 * instance, that redirect and a string key unique to the method, and a result whose isSupported
 * flag is true replaces the normal behaviour. Otherwise getters return the stored field and
 * setters assign it, with no validation or conversion. No field has an initialiser, so the strings
 * start as null and the two coordinates as 0.0 until a setter runs.
 */
package com.pelrilia.leopard.middleware.api.lbs;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.Serializable;

/**
 * Implementing Serializable means only the nineteen instance fields travel with a serialized
 * object. The static changeQuickRedirect is never part of that state, because Java serialization
 * skips static fields.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
public class LBSInfo implements Serializable {
    /**
     * Shared by every instance of the class. While it is null, each method takes its plain path.
     * Nothing in this class assigns it, so it stays null unless it is set from outside.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * None of the string fields has an initialiser or a null check anywhere in the class. A getter
     * returns null until its setter runs, and a setter accepts null to clear the value.
     */
    private String address;
    private String city;
    private String cityAdCode;
    private String cityCode;
    private String cityName;
    private String country;
    private String countryCode;
    private String district;
    private String districtAdCode;
    private String homepageCity;
    /**
     * Stored as a primitive double, so unlike the string fields it can never be null. An instance
     * whose setter was never called reports 0.0, which looks the same as a real coordinate of
     * zero.
     */
    private double latitude;
    private String lbsLocation;
    private String lbsLocationInfo;
    private String lbsLocationWithTime;
    /**
     * Like latitude, this is a primitive that reads 0.0 until setLongitude runs.
     */
    private double longitude;
    private String overseasCity;
    private String province;
    private String provinceAdCode;
    private String street;

    /**
     * With a redirect present, PatchProxy.proxy(redirect, "0") may return a ConstructorCode. Its
     * afterSuper(this) runs after the implicit Object constructor, so it sees every field still at
     * its default. A null ConstructorCode means nothing extra runs, and with no redirect the
     * constructor does nothing at all.
     */
    public LBSInfo() {
        // Copies the static into a local, as every method here does, so the null check and the
        // proxy call use the same reference even if another thread changes the static in between.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    /**
     * Shows the pattern every getter follows. With a redirect set, PatchProxy.proxy receives this
     * instance, the redirect, the key "1" and the return type String.class. If isSupported is
     * true, the result is cast to String and returned instead of the field. If isSupported is
     * false or there is no redirect, the stored address is returned.
     */
    public String getAddress() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "1", String.class);
            // Only isSupported is tested, so a supported result that holds null is returned as
            // null rather than falling back to the field.
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return this.address;
    }

    /**
     * For example, with no redirect, setCity("A") followed by getCity() returns "A". With a
     * redirect that supports key "2", getCity returns the proxy result whatever city holds.
     */
    public String getCity() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "2", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return this.city;
    }

    public String getCityAdCode() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "3", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return this.cityAdCode;
    }

    public String getCityCode() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "4", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return this.cityCode;
    }

    public String getCityName() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "5", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return this.cityName;
    }

    public String getCountry() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "6", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return this.country;
    }

    public String getCountryCode() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "7", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return this.countryCode;
    }

    public String getDistrict() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "8", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return this.district;
    }

    public String getDistrictAdCode() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "9", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return this.districtAdCode;
    }

    public String getHomepageCity() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "10", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return this.homepageCity;
    }

    /**
     * Passes Double.TYPE because the return type is primitive. A supported result arrives as an
     * Object, so it is cast to Double and unboxed with doubleValue().
     */
    public double getLatitude() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "11", Double.TYPE);
            if (proxy.isSupported) {
                return ((Double) proxy.result).doubleValue();
            }
        }
        return this.latitude;
    }

    public String getLbsLocation() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "12", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return this.lbsLocation;
    }

    public String getLbsLocationInfo() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "13", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return this.lbsLocationInfo;
    }

    public String getLbsLocationWithTime() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "14", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return this.lbsLocationWithTime;
    }

    /**
     * Mirrors getLatitude with key "15": a supported result is unboxed from Double, and otherwise
     * the stored longitude is returned, which is 0.0 if it was never set.
     */
    public double getLongitude() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "15", Double.TYPE);
            if (proxy.isSupported) {
                return ((Double) proxy.result).doubleValue();
            }
        }
        return this.longitude;
    }

    public String getOverseasCity() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "16", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return this.overseasCity;
    }

    public String getProvince() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "17", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return this.province;
    }

    public String getProvinceAdCode() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "18", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return this.provinceAdCode;
    }

    /**
     * Returns the street exactly as stored. No field in this class is derived from another, such
     * as street from address or cityName from city, so each getter reflects only its own setter.
     */
    public String getStreet() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "19", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return this.street;
    }

    /**
     * Shows the pattern every setter follows. The argument, this instance, the redirect, the key,
     * the parameter type and Void.TYPE go to PatchProxy.proxy, and a supported result returns
     * before the assignment. For example, if the redirect supports key "20", setAddress("x")
     * leaves address unchanged, so a later getAddress() still returns the old value or null.
     */
    public void setAddress(String address) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The && short-circuits, so PatchProxy.proxy is called only when a redirect exists.
        if (redirect != null && PatchProxy.proxy(address, this, redirect, "20", String.class, Void.TYPE).isSupported) {
            return;
        }
        this.address = address;
    }

    public void setCity(String city) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(city, this, redirect, "21", String.class, Void.TYPE).isSupported) {
            return;
        }
        this.city = city;
    }

    public void setCityAdCode(String cityAdCode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(cityAdCode, this, redirect, "22", String.class, Void.TYPE).isSupported) {
            return;
        }
        this.cityAdCode = cityAdCode;
    }

    public void setCityCode(String cityCode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(cityCode, this, redirect, "23", String.class, Void.TYPE).isSupported) {
            return;
        }
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(cityName, this, redirect, "24", String.class, Void.TYPE).isSupported) {
            return;
        }
        this.cityName = cityName;
    }

    public void setCountry(String country) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(country, this, redirect, "25", String.class, Void.TYPE).isSupported) {
            return;
        }
        this.country = country;
    }

    public void setCountryCode(String countryCode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(countryCode, this, redirect, "26", String.class, Void.TYPE).isSupported) {
            return;
        }
        this.countryCode = countryCode;
    }

    public void setDistrict(String district) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(district, this, redirect, "27", String.class, Void.TYPE).isSupported) {
            return;
        }
        this.district = district;
    }

    public void setDistrictAdCode(String districtAdCode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(districtAdCode, this, redirect, "28", String.class, Void.TYPE).isSupported) {
            return;
        }
        this.districtAdCode = districtAdCode;
    }

    public void setHomepageCity(String homepageCity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(homepageCity, this, redirect, "29", String.class, Void.TYPE).isSupported) {
            return;
        }
        this.homepageCity = homepageCity;
    }

    /**
     * Boxes the primitive with Double.valueOf because PatchProxy.proxy takes the argument as an
     * Object. The call still names Double.TYPE as the declared parameter type.
     */
    public void setLatitude(double latitude) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(Double.valueOf(latitude), this, redirect, "30", Double.TYPE, Void.TYPE).isSupported) {
            return;
        }
        this.latitude = latitude;
    }

    /**
     * The three lbsLocation fields are set independently. Nothing here keeps lbsLocation,
     * lbsLocationInfo and lbsLocationWithTime consistent with each other or with the coordinates.
     */
    public void setLbsLocation(String lbsLocation) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(lbsLocation, this, redirect, "31", String.class, Void.TYPE).isSupported) {
            return;
        }
        this.lbsLocation = lbsLocation;
    }

    public void setLbsLocationInfo(String lbsLocationInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(lbsLocationInfo, this, redirect, "32", String.class, Void.TYPE).isSupported) {
            return;
        }
        this.lbsLocationInfo = lbsLocationInfo;
    }

    public void setLbsLocationWithTime(String lbsLocationWithTime) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(lbsLocationWithTime, this, redirect, "33", String.class, Void.TYPE).isSupported) {
            return;
        }
        this.lbsLocationWithTime = lbsLocationWithTime;
    }

    /**
     * Uses the same boxing as setLatitude, under key "34". No range check is made, so any double,
     * including NaN or a value beyond plus or minus 180, is stored as given.
     */
    public void setLongitude(double longitude) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(Double.valueOf(longitude), this, redirect, "34", Double.TYPE, Void.TYPE).isSupported) {
            return;
        }
        this.longitude = longitude;
    }

    public void setOverseasCity(String overseasCity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(overseasCity, this, redirect, "35", String.class, Void.TYPE).isSupported) {
            return;
        }
        this.overseasCity = overseasCity;
    }

    public void setProvince(String province) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(province, this, redirect, "36", String.class, Void.TYPE).isSupported) {
            return;
        }
        this.province = province;
    }

    public void setProvinceAdCode(String provinceAdCode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(provinceAdCode, this, redirect, "37", String.class, Void.TYPE).isSupported) {
            return;
        }
        this.provinceAdCode = provinceAdCode;
    }

    /**
     * This is the last setter, with key "38". Setters use "20" to "38" in field-declaration order,
     * after the getters' "1" to "19" and the constructor's "0", so no two methods in this class
     * share a key.
     */
    public void setStreet(String street) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(street, this, redirect, "38", String.class, Void.TYPE).isSupported) {
            return;
        }
        this.street = street;
    }
}
