/*
 * Extends the five-value dimension with an extra-info map that joins equality when both objects
 * carry one, while the hash still comes only from the five values. The five values are checked
 * first, so the extra info can only narrow a match.
 */
package com.alipay.android.phone.mobilesdk.monitorsdk.dim;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(Product = "", BundleName = "android-phone-common-changeprotection", ExportJarName = "api", Level = "product")
public abstract class ExtDimension extends Dimension {

  public abstract Map<String, String> getExtInfo();

  @Override
  public boolean equals(Object o) {
    //首先判断标准d1~d5
    boolean superEquals = super.equals(o);
    if (superEquals) {
      if (o instanceof ExtDimension) {
        ExtDimension otherD = (ExtDimension) o;
        // The same map reference, including both being null, counts as equal; otherwise a single
        // null map makes them unequal.
        if (otherD.getExtInfo() == this.getExtInfo()) {
          return true;
        } else if (otherD.getExtInfo() == null || this.getExtInfo() == null) {
          return false;
        }
        return otherD.getExtInfo().equals(this.getExtInfo());
      }
    }

    // Reached when the five values differ or the other object is a plain Dimension, which then
    // matches on the five values alone.
    return superEquals;
  }

  @Override
  public int hashCode() {
    Map<String, String> extInfo = getExtInfo();
    if (extInfo == null) {
      return super.hashCode();
    }

    int basicHash = super.hashCode();
    // Ext info stays out of the hash, since equals may match a plain Dimension on d1~d5 alone.
    return basicHash;
  }

  @Override
  public String toString() {
    return "DefaultDimension{" + (getD1() == null ? "" : "d1='" + getD1() + "'") + (getD2() == null
        ? ""
        : "d2='" + getD2() + "'") + (getD3() == null ? "" : "d3='" + getD3() + "'")
        + (getD4() == null ? "" : "d4='" + getD4() + "'") + (getD5() == null ? ""
        : "d5='" + getD5() + "'") + (getExtInfo() == null || getExtInfo().isEmpty()
        ? ""
        : ", extParams='" + getExtInfo() + "'") + '}';
  }
}
