/*
 * Wraps a TEE-backed key service for DID keys: a lazily created singleton hands its context to
 * TeeHandleCmd for key generation, signing, verification and ECIES, and keeps one JSON record per
 * alias through SecurityGuardHelper. generateKey or restoreKeys must run first, because they
 * create the record that ecdsaSign and eciesDecrypt read for the stored Pin and that getAliasPri
 * and getAliasPub read for the key texts. Callers keep the PIN-encrypted private key hex from
 * generateKey and pass it back into ecdsaSign and eciesDecrypt. There it is decrypted with the
 * stored Pin before it goes to the TEE. Most TEE replies are parsed as a 4-byte little-endian
 * length followed by that many payload bytes.
 */
package com.alipay.android.phone.seauthenticator.iotauth.did;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.seauthenticator.iotauth.tsm.SymmtricCryptoUtil;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.iotauth.logic.common.utils.Time;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.ifaa.core.utils.ByteUtils;
import com.alipay.security.mobile.auth.AuthenticatorLOG;

import java.util.Arrays;

/**
 * DID SDK 的核心类，提供密钥导入导出等基本功能
 */
@MpaasClassInfo(BundleName = "android-phone-secauthenticator-iotauth", Product = "ifaa", Level = "base-component", ExportJarName = "biz")
@Keep
public class DidProcessor {

    /**
     * 唯一实例
     */
    private static volatile DidProcessor sInstance;

    /**
     * Stays null when loading the native library throws, and every TEE-backed method passes it to
     * TeeHandleCmd.getInstance.
     */
    private Context mContext;

    /**
     * 加载 native 库；加载失败时不保存 context
     */
    public DidProcessor(Context context) {
        // The context is assigned only after loadLibrary returns, so a failed load leaves mContext
        // null instead of throwing out of the constructor.
        try {
            DexAOPEntry.java_lang_System_loadLibrary_proxy("baseecc");
            this.mContext = context;
        } catch (Throwable t) {
            AuthenticatorLOG.error("loadLibrary error", t);
        }
    }

    public native byte[] sendCmd(byte[] cmd, int length);

    /**
     * 根据alias，获取说支持的Key alias的属性
     *
     * @param alias 别名
     * @return 密钥属性，获取失败时为 null
     */
    private JSONObject getAliasInfo(String alias) {
        // Exceptions from the lookup are logged and turned into null, so callers treat a failed
        // read like a missing alias.
        JSONObject retKeyObject = null;
        try {
            retKeyObject = SecurityGuardHelper.getKeyInfo(alias);
        } catch (Exception e) {
            AuthenticatorLOG.error("getAliasInfo error ", e);
        }
        return retKeyObject;
    }

    /**
     * 获取DIDProcessor单例
     *
     * @param context
     * @return 单例
     */
    @Keep
    public static DidProcessor getInstance(Context context) {
        // Double-checked locking on the volatile field means only the context from the first
        // successful call is kept, and contexts passed later are ignored.
        if (null == sInstance) {
            synchronized (DidProcessor.class) {
                if (null == sInstance) {
                    sInstance = new DidProcessor(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * 生成S密钥，并且使用PIN进行加密。需要APP内使用时可以导出ECC私钥PK。
     *
     * @param algorithm 生成的密钥算法，如"ECCSM2"
     * @param alias 该密钥的唯一标识ID
     * @param pin 密钥保护密码
     * @return 包含 pri_key（PIN加密后的私钥）和 pub_key 的对象，失败时为 null
     */
    @Keep
    public JSONObject generateKey(String algorithm, String alias, String pin) {
        JSONObject jsonObject = null;
        try {
            // The reply is laid out as [4-byte LE pubLen][pub][4-byte LE priLen][pri]; for
            // example, pubLen 130 puts priLen at offset 134 and the private key bytes from offset
            // 138.
            byte[] serialized_buf = TeeHandleCmd.getInstance(mContext).generateKeyPair(algorithm);

            if(null != serialized_buf){
                int pub_key_len = Time.bytesToIntLittle(serialized_buf,0);
                // Each key is copied into a 512-byte scratch buffer and then trimmed; a length
                // above 512 makes arraycopy throw, which the catch below turns into a null result.
                byte[] pub_key_copy_buf = new byte[512];
                System.arraycopy(serialized_buf, 4, pub_key_copy_buf, 0, pub_key_len);
                byte[] pub_key = Arrays.copyOf(pub_key_copy_buf, pub_key_len);

                int pri_key_len = Time.bytesToIntLittle(serialized_buf, 4 + pub_key_len);
                byte[] pri_key_copy_buf = new byte[512];
                System.arraycopy(serialized_buf, 4 + pub_key_len + 4, pri_key_copy_buf, 0, pri_key_len);
                byte[] pri_key = Arrays.copyOf(pri_key_copy_buf, pri_key_len);

                // The key bytes are hex text, turned into Strings with the platform default
                // charset, so the hex is decoded only for encryption.
                String pubKeyHex = new String(pub_key);
                String prikeyHex = new String(pri_key);

                //保存密钥源文到SecurityGuard
                if (!TextUtils.isEmpty(alias)) {
                    saveKey(alias, algorithm, pin, pubKeyHex, prikeyHex);
                }

                //使用PIN 加密密钥原文 返回字符串格式存储
                byte[] encodePriData = SymmtricCryptoUtil.symmtricCrypto(ByteUtils.hexToBytes(prikeyHex), pin.getBytes(), "AES", 1);

                // When encryption yields null the method returns null, even though the plaintext
                // record may already have been saved above.
                if (encodePriData != null) {
                    jsonObject = new JSONObject();
                    // This hex ciphertext is the form that restoreKeys, ecdsaSign and eciesDecrypt
                    // later take as their encrypted private key argument.
                    jsonObject.put("pri_key", Time.byteToHex(encodePriData));
                    jsonObject.put("pub_key", pubKeyHex);
                    AuthenticatorLOG.debug(" generateKey pubkey_len = " + pub_key_len + " pub_key = " + pubKeyHex
                            + " prikey_len = " + pri_key_len);
                }
            }
        } catch (Exception e) {
            AuthenticatorLOG.error(" generate key error", e);
        }
        return jsonObject;
    }

    /**
     * 恢复本地密钥：先校验PIN能否解密私钥密文，成功后将密钥保存到本地。
     *
     * @param alias 该密钥的唯一标识ID
     * @param algorithm 生成的密钥算法，如"ECCSM2"
     * @param pin 密钥保护密码
     * @param pubKey 公钥
     * @param cipher_pri_key_hex PIN加密私钥密文
     * @return 是否保存成功
     */
    @Keep
    public boolean restoreKeys(String alias, String algorithm, String pin, String pubKey, String cipher_pri_key_hex) {
        try {
            // Mode 2 decrypts with the PIN bytes; only a non-null plaintext is saved, re-encoded
            // as hex, so the record matches what generateKey stores.
            byte[] decode_private_key = SymmtricCryptoUtil.symmtricCrypto(Time.hexToByte(cipher_pri_key_hex), (pin).getBytes(), "AES", 2);
            if (null != decode_private_key) {
                return saveKey(alias, algorithm, pin, pubKey, Time.byteToHex(decode_private_key));
            }
        } catch (Exception e) {
            AuthenticatorLOG.error("restoreKeys error ", e);
        }
        return false;
    }

    /**
     * 删除本地密钥。
     *
     * @param alias 该密钥的唯一标识ID
     * @param algorithm 生成的密钥算法，如"ECCSM2"
     * @param pin 删除密钥的保护密码
     * @return 是否删除成功
     */
    @Keep
    public boolean deleteKeys(String alias, String algorithm, String pin) {
        try {
            // Deletion needs a stored Pin and algorithm, both non-empty and equal to the
            // arguments; a null pin or algorithm throws, which gives false.
            JSONObject aliasJsonObject = SecurityGuardHelper.getKeyInfo(alias);
            if (null != aliasJsonObject) {
                String pin_store = aliasJsonObject.getString("Pin");
                String algorithm_store = aliasJsonObject.getString("algorithm");
                if (!TextUtils.isEmpty(pin_store) && pin.equals(pin_store)
                        && !TextUtils.isEmpty(algorithm_store) && algorithm.equals(algorithm_store)) {
                    return SecurityGuardHelper.deleteKeyInfo(alias);
                }
            }
        } catch (Exception e) {
            AuthenticatorLOG.error("restoreKeys error ", e);
        }
        return false;
    }

    /**
     * 判断本地密钥是否存在。
     *
     * @param alias 该密钥的唯一标识ID
     * @return 是否存在
     */
    @TargetApi(23)
    public boolean containAlias(String alias) {
        // Never set to true; the found case returns early, so this only supplies the false result.
        boolean contian = false;
        try {
            AuthenticatorLOG.debug("containAlias entry " + " alias= " + alias);
            if (!TextUtils.isEmpty(alias)) {
                JSONObject jsonObject = getAliasInfo(alias);

                // Any non-null record counts as present; even an empty object serializes to "{}",
                // which is not empty.
                if (null != jsonObject && !TextUtils.isEmpty(jsonObject.toJSONString())) {
                    return true;
                }

            } else {
                AuthenticatorLOG.debug("containAlias err " + " alias is null ");
            }
        } catch (Exception e) {
            // The exception is logged without its cause and the method answers false.
            AuthenticatorLOG.debug("containAlias err  ");
        }
        return contian;
    }

    /**
     * 保存指定密钥到本地。
     *
     * @param alias 该密钥的唯一标识ID
     * @param algorithm 密钥算法
     * @param pin 密钥保护密码
     * @param pubKey 公钥
     * @param privKey 私钥
     * @return 是否保存成功
     */
    private boolean saveKey(String alias, String algorithm, String pin, String pubKey, String privKey) {
        boolean ret = false;

        /** 固定保存方式 */
        JSONObject jsonObject = new JSONObject();

        /** 固定保存方式 */
        jsonObject.put("alias", alias);
        // These five keys are the record schema read by deleteKeys, ecdsaSign, eciesDecrypt,
        // getAliasPri and getAliasPub, so renaming one breaks those readers.
        jsonObject.put("algorithm", algorithm);
        jsonObject.put("priKey", privKey);
        jsonObject.put("pubKey", pubKey);
        jsonObject.put("Pin", pin);

        // The result is whatever SecurityGuardHelper reports for the write.
        ret = SecurityGuardHelper.saveKeyInfo(alias, jsonObject);
        return ret;
    }

    /**
     * 使用ecdsa算法，签名指定数据。
     *
     * @param alias
     * @param in_text
     * @param pin PIN加密的私钥密文（hex），使用本地保存的PIN解密
     * @return 签名结果，失败时为 null
     */
    @Keep
    public byte[] ecdsaSign(String alias, String in_text, String pin) {
        try {
            // The record is read twice, once inside containAlias and again here, so a read that
            // fails between the two ends up in the null branch.
            if (containAlias(alias)) {
                JSONObject jsonObject = getAliasInfo(alias);
                if (null == jsonObject) {
                    AuthenticatorLOG.error("ecdsaSign error: local keys info is not broken");
                } else {
                    String pinJson = jsonObject.getString("Pin");
                    if (TextUtils.isEmpty(pinJson)) {
                        AuthenticatorLOG.error("ecdsaSign error: local keys info PING is null");
                    } else {
                        // The pin argument is the hex ciphertext from generateKey's pri_key; it is
                        // decrypted with the stored Pin as AES key, and the plaintext is re-hexed
                        // for the TEE call.
                        byte[] private_key_hex = SymmtricCryptoUtil.symmtricCrypto(Time.hexToByte(pin), (pinJson).getBytes(), "AES", 2);
                        String private_key_byte_string = Time.byteToHex(private_key_hex);
                        byte[] lock_buf_tmp = TeeHandleCmd.getInstance(mContext).ecdsaSign(in_text, private_key_byte_string);
                        if (null != lock_buf_tmp) {
                            // The signature reply is [4-byte LE length][signature], copied through
                            // a 1024-byte scratch buffer, so a length above 1024 throws and the
                            // method returns null.
                            int len = Time.bytesToIntLittle(lock_buf_tmp, 0);
                            byte[] dest_result_tmp = new byte[1024];
                            System.arraycopy(lock_buf_tmp, 4, dest_result_tmp, 0, len);
                            byte[] ret_srt = Arrays.copyOf(dest_result_tmp, len);
                            AuthenticatorLOG.debug("ecdsaSign sign_len = " + len + " dec_text = " + new String(ret_srt));
                            return ret_srt;
                        }
                    }
                }
            } else {
                AuthenticatorLOG.error("ecdsaSign error: not contain alias keys info");
            }
        } catch (Exception e) {
            AuthenticatorLOG.error("ecdsa sign error", e);
        }
        return null;
    }

    /**
     * 使用ecdsa算法，验签指定数据。
     *
     * @param pubKey
     * @param data
     * @return 验签状态，0 为成功，失败时为 -1 或其他值
     */
    @Keep
    public int ecdsaVerify(String pubKey, String data) {
        // Stays -1 when the TEE returns null or a call throws, so -1 also covers "no answer".
        int v_ret = -1;

        try {
            byte[] retkeyBuf = TeeHandleCmd.getInstance(mContext).ecdsaVerify(pubKey, data);

            if (null != retkeyBuf) {
                // The status comes from offset 4, not 0, unlike the other replies, so the first
                // four bytes of this reply are not examined.
                v_ret = Time.bytesToIntLittle(retkeyBuf, 4);
                if (0 == v_ret) {
                    AuthenticatorLOG.debug(" testECIES verify success " + "verify_state = " + v_ret);
                } else {
                    AuthenticatorLOG.debug(" testECIES verify failed " + "verify_state = " + v_ret);
                }
            }
        } catch (Exception e) {
            AuthenticatorLOG.error(" verify error", e);
        }
        return v_ret;
    }

    /**
     * 使用ECIES算法加密指定数据。
     *
     * @param pin
     * @param data
     * @return 密文，失败时为 null
     */
    @Keep
    public byte[] eciesEncrypt(String pin, String data) {
        try {
            // No local record is used: both arguments go straight to the TEE, so encryption works
            // without any alias being stored.
            byte[] retkeyBuf = TeeHandleCmd.getInstance(mContext).eciesEncrypt(pin, data);
            if (null != retkeyBuf) {
                // Same length-prefixed layout and 1024-byte limit as the signature reply.
                int enc_len = Time.bytesToIntLittle(retkeyBuf, 0);
                byte[] dest_result_tmp = new byte[1024];
                System.arraycopy(retkeyBuf, 4, dest_result_tmp, 0, enc_len);

                AuthenticatorLOG.debug(" eciesEncrypt enc_len = " + enc_len);
                return Arrays.copyOf(dest_result_tmp, enc_len);
            }
        } catch (Exception e) {
            AuthenticatorLOG.error(" ECIES  encrypt error ", e);
        }
        return null;
    }

    /**
     * 使用ECIES算法，使用本地保存的私钥解密指定数据。
     *
     * @param cipher_data 密文
     * @param pin 该密钥的唯一标识ID
     * @param pubKey PIN加密的私钥密文（hex）
     * @return 明文，失败时为 null
     */
    @Keep
    public byte[] eciesDecrypt(String cipher_data, String pin, String pubKey) {
        try {
            // The pin argument is the alias for the record lookup, and pubKey holds the
            // PIN-encrypted private key hex decrypted below, the same scheme ecdsaSign uses.
            if (containAlias(pin)) {
                JSONObject jsonObject = getAliasInfo(pin);
                if (null == jsonObject) {
                    AuthenticatorLOG.error("ecdsaSign error: local keys info is not broken");
                } else {
                    String pinJson = jsonObject.getString("Pin");

                    if (TextUtils.isEmpty(pinJson)) {
                        AuthenticatorLOG.error("ecdsaSign error: local keys info PING is null");
                    } else {
                        byte[] private_key_hex = SymmtricCryptoUtil.symmtricCrypto(Time.hexToByte(pubKey), (pinJson).getBytes(), "AES", 2);
                        String pubKey_byte_string = Time.byteToHex(private_key_hex);
                        // The TEE receives the decrypted private key as hex together with the
                        // caller's ciphertext.
                        byte[] retkeyBuf = TeeHandleCmd.getInstance(mContext).eciesDecrypt(cipher_data, pubKey_byte_string);
                        if (null != retkeyBuf) {
                            int dec_len = Time.bytesToIntLittle(retkeyBuf, 0);
                            byte[] dest_result_tmp = new byte[1024];
                            System.arraycopy(retkeyBuf, 4, dest_result_tmp, 0, dec_len);
                            byte[] out_dec_text = Arrays.copyOf(dest_result_tmp, dec_len);

                            AuthenticatorLOG.debug(" testECIES dec_len = " + dec_len);
                            return out_dec_text;
                        }
                    }
                }
            } else {
                AuthenticatorLOG.error("ecdsaSign error: not contain alias keys info");
            }
        } catch (Exception e) {
            AuthenticatorLOG.error(" decrypt error ", e);
        }
        return null;
    }

    /**
     * 根据密钥ID，返回私钥
     *
     * @param keyAlias 密钥ID
     * @return 私钥原文，hex格式字符串
     */
    @TargetApi(23)
    @Keep
    public String getAliasPri(String keyAlias){
        // Returns the stored plaintext private key hex, or null when containAlias finds no record.
        String pri = null;
        if (containAlias(keyAlias)) {
            JSONObject jsonObject = getAliasInfo(keyAlias);
            pri = jsonObject.getString("priKey");
        }
        return pri;
    }

    /**
     * 根据密钥ID ，返回公钥
     *
     * @param keyAlias 密钥ID
     * @return 公钥原文，hex格式字符串
     */
    @TargetApi(23)
    @Keep
    public String getAliasPub(String keyAlias) {
        // Returns the stored public key hex, or null when containAlias finds no record.
        String pub = null;
        if (containAlias(keyAlias)) {
            JSONObject jsonObject = getAliasInfo(keyAlias);
            pub = jsonObject.getString("pubKey");
        }

        return pub;
    }
}
