/*
 * Extension helpers that read real-name and gender data from a ContactAccount, and a lookup that
 * fetches accounts through the cached AliAccountDaoOp.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.utils

import com.alipay.mobile.framework.service.ext.contact.ContactAccount
import com.alipay.mobile.socialcommonsdk.bizdata.UserIndependentCache
import com.alipay.mobile.socialcommonsdk.bizdata.contact.data.AliAccountDaoOp

/**
 * True only when the status is exactly "Y", the name is marked visible, and the name is non-empty
 * with no asterisk, so a masked name is never shown.
 */
fun ContactAccount.displayRealNameEnable(): Boolean {
   return "Y" == this.realNameStatus && this.realNameVisable
      && !this.name.isNullOrEmpty() && !this.name.contains("*");
}

fun ContactAccount.getAuthStatus(): AuthStatus {
   // Case-insensitive here, unlike displayRealNameEnable, so "y" counts as authenticated. Gender
   // is uppercased, so "m" maps to AuthedMale, and null or any other value gives AuthedUnknown.
   if (!"Y".equals(this.realNameStatus, true)) {
      return AuthStatus.UnAuthed
   } else {
      val gender: String? = this.gender?.uppercase();

      return when (gender) {
         "M" -> AuthStatus.AuthedMale
         "F" -> AuthStatus.AuthedFemale
         else -> AuthStatus.AuthedUnknown
      }
   }
}

fun getContactAccountById(userId: String?): ContactAccount? {
   // Returns null, without querying, when no AliAccountDaoOp is cached.
   val dataOp: AliAccountDaoOp? = UserIndependentCache.getCacheObj(AliAccountDaoOp::class.java) as AliAccountDaoOp?;
   return dataOp?.getAccountById(userId);
}
