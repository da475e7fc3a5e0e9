/*
 * Base for dimension keys defined by five string values supplied by subclasses, giving value-based
 * equality, hashing and a text form over those five strings.
 */
package com.alipay.android.phone.mobilesdk.monitorsdk.dim;

import android.text.TextUtils;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(Product = "", BundleName = "android-phone-common-changeprotection", ExportJarName = "api", Level = "product")
public abstract class Dimension {

  public abstract String getD1();

  public abstract String getD2();

  public abstract String getD3();

  public abstract String getD4();

  public abstract String getD5();

  @Override
  public boolean equals(Object o) {
    if (o instanceof Dimension) {
      Dimension otherD = (Dimension) o;

      // TextUtils.equals treats two nulls as equal, so dimensions whose unset values line up
      // compare equal.
      return TextUtils.equals(getD1(), otherD.getD1())
          && TextUtils.equals(getD2(), otherD.getD2())
          && TextUtils.equals(getD3(), otherD.getD3())
          && TextUtils.equals(getD4(), otherD.getD4())
          && TextUtils.equals(getD5(), otherD.getD5());
    }
    // For objects that are not a Dimension, this falls back to Object's identity comparison.
    return super.equals(o);
  }

  @Override
  public int hashCode() {
    String d1 = getD1();
    String d2 = getD2();
    String d3 = getD3();
    String d4 = getD4();
    String d5 = getD5();

    // Concatenating the non-null values gives equal dimensions equal hashes; splits such as
    // "ab","c" and "a","bc" also share a hash, which hashCode allows.
    String hashStr = "";
    if (d1 != null) {
      hashStr += d1;
    }
    if (d2 != null) {
      hashStr += d2;
    }
    if (d3 != null) {
      hashStr += d3;
    }
    if (d4 != null) {
      hashStr += d4;
    }
    if (d5 != null) {
      hashStr += d5;
    }
    return hashStr.hashCode();
  }

  @Override
  public String toString() {
    return "Dimension{" + (getD1() == null ? "" : "d1='" + getD1() + "'") + (getD2() == null
        ? ""
        : "d2='" + getD2() + "'") + (getD3() == null ? "" : "d3='" + getD3() + "'")
        + (getD4() == null ? "" : "d4='" + getD4() + "'") + (getD5() == null ? ""
        : "d5='" + getD5() + "'") + '}';
  }
}
