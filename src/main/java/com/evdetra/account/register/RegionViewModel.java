/*
 * Holds three separately set pieces of region data (a string list, a string-to-integer map and a
 * list of RegionInfo) and reports through isEmpty whether all are present. The constructor and
 * every getter and setter first check patchRedirect. When it is non-null and PatchProxy marks the
 * call supported, the proxied result or early return replaces the plain field access. Callers
 * should set all three values before relying on isEmpty returning false.
 */
package com.evdetra.account.register;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;
import java.util.Map;

@MpaasClassInfo(ExportJarName="api", Level="product", BundleName="com-pelrilia-android-phone-lifeassistant-leopardaccount", Product="登录")
public class RegionViewModel {
   // Set by the hot-patch runtime; when present, methods may be redirected to patched code.
   public static ChangeQuickRedirect patchRedirect;
   /**
    * All three fields start null. Setters store the passed reference and getters return it, so
    * later changes to a caller's list or map show here.
    */
   private List<String> mLetterList;
   private Map<String, Integer> mLetterMap;
   private List<RegionInfo> mList;

   public RegionViewModel() {
      ChangeQuickRedirect redirect = patchRedirect;
      if (redirect != null) {
         // Each member passes its own id string to PatchProxy, from "0" here to "7" in
         // setRegionInfos.
         ConstructorCode code = PatchProxy.proxy(redirect, "0");
         if (code != null) {
            // A returned ConstructorCode runs afterSuper and ends construction early. Either way
            // no field is initialized.
            code.afterSuper(this);
            return;
         }
      }
   }

   public List<String> getLetterList() {
      ChangeQuickRedirect redirect = patchRedirect;
      if (redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", List.class);
         if (result.isSupported) {
            // When isSupported is false, control falls through to the plain field read below.
            return (List)result.result;
         }
      }

      return this.mLetterList;
   }

   public Map<String, Integer> getLetterMap() {
      ChangeQuickRedirect redirect = patchRedirect;
      if (redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", Map.class);
         if (result.isSupported) {
            return (Map)result.result;
         }
      }

      return this.mLetterMap;
   }

   public List<RegionInfo> getRegionInfos() {
      ChangeQuickRedirect redirect = patchRedirect;
      if (redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", List.class);
         if (result.isSupported) {
            return (List)result.result;
         }
      }

      return this.mList;
   }

   public boolean isEmpty() {
      ChangeQuickRedirect redirect = patchRedirect;
      if (redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(this, redirect, "4", boolean.class);
         if (result.isSupported) {
            return (Boolean)result.result;
         }
      }

      // Only the letter list is checked for emptiness. For example, an empty mList with a
      // non-empty letter list and a non-null map yields false, while an empty letter list yields
      // true even when mList has entries.
      if (this.mList != null && this.mLetterMap != null && this.mLetterList != null && !this.mLetterList.isEmpty()) {
         return false;
      } else {
         return true;
      }
   }

   public void setLetterList(List<String> letterList) {
      ChangeQuickRedirect redirect = patchRedirect;
      if (redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(letterList, this, redirect, "5", List.class, void.class);
         if (result.isSupported) {
            // A supported redirect skips the assignment, so the field keeps its previous value.
            return;
         }
      }

      this.mLetterList = letterList;
   }

   public void setLetterMap(Map<String, Integer> letterMap) {
      ChangeQuickRedirect redirect = patchRedirect;
      if (redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(letterMap, this, redirect, "6", Map.class, void.class);
         if (result.isSupported) {
            return;
         }
      }

      this.mLetterMap = letterMap;
   }

   public void setRegionInfos(List<RegionInfo> regionInfos) {
      ChangeQuickRedirect redirect = patchRedirect;
      if (redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(regionInfos, this, redirect, "7", List.class, void.class);
         if (result.isSupported) {
            return;
         }
      }

      // Passing null is accepted and makes isEmpty return true.
      this.mList = regionInfos;
   }
}
