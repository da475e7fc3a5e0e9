/*
 * Stand-in for the card-pack server's result of deleting a pass (the kabaoprod RPC back end is not
 * here). Named by AlipassApiService.deleteUserPass; nothing reads a member of it yet.
 */
package com.alipay.kabaoprod.biz.mwallet.pass.result;

public class DeletePassResult {
}
