/*
 * Holds five optional dimension strings plus a mutable map of extra key/value pairs, filled
 * through setters and read through the getters that Dimension and ExtDimension use for equality,
 * hashing and printing. The extras map counts toward ExtDimension's equality but not its hash, so
 * changing it after the object is stored in a hash-based collection changes which objects it
 * equals, though not its hash.
 */
package com.alipay.android.phone.mobilesdk.monitorsdk.dim;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(Product = "",
    BundleName = "android-phone-common-changeprotection",
    ExportJarName = "api",
    Level = "product")
public class DefaultDimension extends ExtDimension {
  private String d1;
  private String d2;
  private String d3;
  private String d4;
  private String d5;
  /**
   * Never null, because it is created here and only ever added to, so getExtInfo and toString can
   * use it directly.
   */
  private Map<String, String> extParams = new HashMap<String, String>();

  /**
   * 添加扩展字段
   * @param key
   * @param value
   */
  public void addExtInfo(String key, String value) {
    extParams.put(key, value);
  }

  @Override
  public String getD1() {
    return d1;
  }

  @Override
  public String getD2() {
    return d2;
  }

  @Override
  public String getD3() {
    return d3;
  }

  @Override
  public String getD4() {
    return d4;
  }

  @Override
  public String getD5() {
    return d5;
  }

  @Override
  public Map<String, String> getExtInfo() {
    // Returns the field itself, so a caller's changes to the map alter this object's equality.
    return extParams;
  }

  /**
   * 设置d1
   * @param d1
   */
  public void setD1(String d1) {
    this.d1 = d1;
  }

  /**
   * 设置d2
   * @param d2
   */
  public void setD2(String d2) {
    this.d2 = d2;
  }

  /**
   * 设置d3
   * @param d3
   */
  public void setD3(String d3) {
    this.d3 = d3;
  }

  /**
   * 设置d4
   * @param d4
   */
  public void setD4(String d4) {
    this.d4 = d4;
  }

  /**
   * 设置d5
   * @param d5
   */
  public void setD5(String d5) {
    this.d5 = d5;
  }

  /**
   * 设置扩展集合
   * @param extParams
   */
  public void setExtInfo(Map<String, String> extParams) {
    if (extParams != null) {
      // Merges rather than replaces: existing keys absent from the argument remain, and a null
      // argument is ignored.
      this.extParams.putAll(extParams);
    }
  }

  @Override
  public String toString() {
    return "DefaultDimension{" +
           (d1 == null ? "" : "d1='" + d1 + "'") +
           (d2 == null ? "" : "d2='" + d2 + "'") +
           (d3 == null ? "" : "d3='" + d3 + "'") +
           (d4 == null ? "" : "d4='" + d4 + "'") +
           (d5 == null ? "" : "d5='" + d5 + "'") +
           (extParams.isEmpty() ? "" : ", extParams='" + extParams + "'") +
           '}';
  }
}
