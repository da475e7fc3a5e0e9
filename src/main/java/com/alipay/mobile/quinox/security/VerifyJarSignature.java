/*
 * Checks that a jar-format file's classes.dex matches its v1 JAR signature and is signed by a
 * given X.509 certificate. JarVerifier.verify opens the file with JarFile verification enabled and
 * runs three checks in order. verifyManifest compares the dex digest in MANIFEST.MF with a fresh
 * digest of the entry. verifySFManifest compares the .SF file's digests with a digest of the whole
 * manifest and with digests of each rebuilt manifest section. isSignedBy reads the dex fully so
 * that JarFile attaches signer certificates, then looks for the expected one; each mismatch throws
 * VerifyError.
 */
package com.alipay.mobile.quinox.security;

import android.util.Base64;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.common.utils.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.security.DigestOutputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-quinox", ExportJarName = "unknown", Level = "framework", Product = "quinox")
public class VerifyJarSignature {

    /**
     * Standalone check that loads a JKS keystore from a local file, takes one certificate by alias
     * and verifies a single file with it; the boolean result is discarded, so only a thrown error
     * shows failure.
     */
    public static void main(String[] args) throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        FileInputStream fis = new FileInputStream(new File("/Users/devuser/Documents/develop/android/android-portal-git/launcher/droid"));
        KeyStore localKeyStore = KeyStore.getInstance("JKS");
        localKeyStore.load(fis, "<keystore-password>".toCharArray());
        X509Certificate localCertificate = (X509Certificate) localKeyStore.getCertificate("alipay_001");
        fis.close();
        String jarFilePath = "/Users/devuser/Documents/develop/android/android-portal-git/launcher/build/intermediates/stripped_native_libs/debug/out/lib/armeabi/libandroid-phone-thirdparty-amap3dmap.so";

        verify(jarFilePath, localCertificate);
    }

    /**
     * Always returns two parts; a string no longer than paramInt yields itself plus an empty
     * string, e.g. a 70-character string split at 64 gives its first 64 characters and its last 6.
     */
    public static String[] splitString(String paramString, int paramInt) {
        if (paramString.length() <= paramInt) {
            return new String[]{paramString, ""};
        }
        String[] split = new String[2];
        split[0] = paramString.substring(0, paramInt);
        split[1] = paramString.substring(paramInt);
        return split;
    }

    /**
     * @return true 验签成功
     */
    public static boolean verify(String jarFilePath, X509Certificate certificate) throws IOException, NoSuchAlgorithmException {
        // A fresh JarVerifier per call holds only the certificate, so nothing carries over between
        // calls.
        JarVerifier verifier = new JarVerifier(certificate);
        return verifier.verify(jarFilePath);
    }

    /**
     * 验证MANIFEST.MF与流中的Context摘要是否一致，一致返回getManifest
     */
    public static Manifest verifyManifest(JarFile jarFile, JarEntry jarEntry) throws IOException, NoSuchAlgorithmException {
        // Read before any check so that the manifest is returned on every path, including
        // directories, names containing ../ and the signature files, which are passed through
        // unchecked.
        Manifest inner = jarFile.getManifest();
        byte[] buffer = new byte[4096];
        if (jarEntry.isDirectory()) {

        } else {
            String entryName = jarEntry.getName();//classes.dex
            if (entryName.contains("../")) {
                //包含../字符串的路径地址，不做校验
                return inner;
            } else if (entryName.startsWith("META-INF/")) {
                if (entryName.endsWith("MANIFEST.MF") || entryName.endsWith(".SF") || entryName.endsWith(".RSA")) {
                    /*签名文件本身跳过，不做判断*/
                    return inner;
                }
            }

            // Manifest sections are keyed by entry name; an entry absent from the manifest cannot
            // be checked and is rejected.
            Attributes attributes = inner.getAttributes(entryName);//从Manifest中获取classes.dex的属性
            if (attributes == null) {
                //如果Manifest中，无fileName对应节点，无法进行验证
                throw new VerifyError("没有" + entryName + "的签名信息");
            }
            LoggerFactory.getTraceLogger().info("VerifyJarSignature", "verifyManifest.entrySet = " + attributes.entrySet());
            for (Map.Entry<Object, Object> entry : attributes.entrySet()) {//获取classes.dex属性中的entry
                String entryKey = entry.getKey().toString();
                // Each attribute named like SHA-256-Digest gives its algorithm by stripping the
                // suffix, so an entry listing several digests is checked against all of them, and
                // one with no digest attribute passes.
                if (entryKey.endsWith("-Digest")) {//如果是摘要信息
                    String algorithm = entryKey.substring(0, entryKey.lastIndexOf("-Digest"));
                    LoggerFactory.getTraceLogger().info("VerifyJarSignature", "verifyManifest.algorithm = " + algorithm);
                    MessageDigest messageDigest = MessageDigest.getInstance(algorithm);//得到摘要算法
                    String digest = (String) entry.getValue();
                    int i;
                    //摘要DEX
                    try (InputStream inputStream = jarFile.getInputStream(jarFile.getEntry(entryName))) {
                        while ((i = inputStream.read(buffer)) > 0) {
                            messageDigest.update(buffer, 0, i);
                        }
                    }

                    String digestBase64 = Base64.encodeToString(messageDigest.digest(), Base64.DEFAULT);
                    // Android's Base64.DEFAULT output for a digest this short ends in one newline,
                    // so the stored value is compared both with a newline appended and as it
                    // stands.
                    if ((digest + "\n").equals(digestBase64) || digest.equals(digestBase64)) {
                        //摘要验证成功
                    } else {
                        throw new VerifyError(entryName + " Digest not equals.");
                    }
                }
            }
        }
        return inner;
    }

    /**
     * 用.SF中的摘要校验MANIFEST.MF整体及其中的各个条目
     */
    public static void verifySFManifest(JarFile jarFile, Manifest sfManifest, Manifest meta_inf_cer_sf, String algorithm) throws IOException, NoSuchAlgorithmException {

        LoggerFactory.getTraceLogger().info("VerifyJarSignature", "verifySFManifest.algorithm = " + algorithm);
        String tempAlgorithm = algorithm;//算法
        //因为 CERT.SF可能写死了需要采用哪种摘要算法
        //比如 Main Attributes:
        //Created-By: 1.0 (Android)
        //SHA-256-Digest-Manifest: D/MdKQlH362qxVtWqvi1Y5/Lt3QQVJ8HXw5vOvaEJcM=
        Attributes attributes = meta_inf_cer_sf.getMainAttributes();
        // The .SF main section names its own algorithm, so the requested one is tried first; when
        // it is missing or the text "null", the other of SHA-256 and SHA1 is tried, while any
        // other requested algorithm gets no fallback.
        String digest1 = attributes.getValue(algorithm + "-Digest-Manifest");
        if (StringUtils.isEmpty(digest1) || "null".equals(digest1)) {
            //先去获取入参算法对应的摘要，取不到再使用另外一种算法摘要
            if ("SHA-256".equals(algorithm)) {
                tempAlgorithm = "SHA1";
            } else if ("SHA1".equals(algorithm)) {
                tempAlgorithm = "SHA-256";
            }
            // E.g. requested SHA1 with only SHA-256-Digest-Manifest present switches tempAlgorithm
            // to SHA-256, which then drives every digest below.
            digest1 = attributes.getValue(tempAlgorithm + "-Digest-Manifest");
        }
        LoggerFactory.getTraceLogger().info("VerifyJarSignature", "verifySFManifest.tempAlgorithm = " + tempAlgorithm);

        if (StringUtils.isEmpty(digest1) || "null".equals(digest1)) {
            //如果取出的摘要为空，则无法验证
            throw new VerifyError(tempAlgorithm + "-Digest-Manifest is null.");
        }

        //再次生成 MANIFEST.MF的内容，然后验签摘要
        MessageDigest messageDigest = MessageDigest.getInstance(tempAlgorithm);
        int i;
        byte[] buffer = new byte[4096];
        String digest2;
        // The digest covers the manifest's raw bytes exactly as stored in the jar, not a
        // re-serialized form.
        try (InputStream inputStream = jarFile.getInputStream(jarFile.getEntry("META-INF/MANIFEST.MF"))) {
            while ((i = inputStream.read(buffer)) > 0) {
                messageDigest.update(buffer, 0, i);
            }
        }

        digest2 = Base64.encodeToString(messageDigest.digest(), Base64.DEFAULT);
        // digest() above also reset messageDigest, so the same instance can gather the per-section
        // digests below.
        if ((digest1 + "\n").equals(digest2) || digest1.equals(digest2)) {
            //摘要验证成功，验证每个Jarentry
        } else {
            throw new VerifyError("Manifest Digest not equals.");
        }

        //摘要相等么 开始验 jarentry
        ByteArrayOutputStream entryBytes = new ByteArrayOutputStream();
        // Every printed byte goes both into entryBytes and into messageDigest; the flushes make
        // sure the digest has seen the whole section before it is read.
        PrintStream printStream = new PrintStream(new DigestOutputStream(entryBytes, messageDigest), true, "UTF-8");

        String[] result;
        // Rebuilds each manifest section as text, a Name line, its attributes and a blank line,
        // all ending in CRLF, because the .SF holds a digest of each section's bytes.
        for (Map.Entry<String, Attributes> entry : sfManifest.getEntries().entrySet()) {
            // Clears the previous section's bytes; the digest itself was reset by the previous
            // digest() call.
            entryBytes.reset();
            // Manifest lines are limited to 72 bytes including CRLF and continue on a line
            // starting with a space; "Name: " plus 64 characters plus CRLF is exactly 72, so a
            // 100-character name becomes a 64-character first line and a 36-character
            // continuation. This wrapping is applied only when the chosen algorithm is SHA-256.
            if (entry.getKey().length() > 64 && "SHA-256".equals(tempAlgorithm)) {
                result = splitString(entry.getKey(), 64);
                LoggerFactory.getTraceLogger().info("VerifyJarSignature", "verifySFManifest.result0 = " + result[0] + "，result1 = " + result[1]);
                printStream.print("Name: " + result[0] + "\r\n");
                printStream.print(" " + result[1] + "\r\n");
            } else {
                printStream.print("Name: " + entry.getKey() + "\r\n");
            }

            for (Map.Entry<Object, Object> element : entry.getValue().entrySet()) {
                printStream.print(element.getKey() + ": " + element.getValue() + "\r\n");
            }
            printStream.print("\r\n");
            printStream.flush();
            String entryAlgorithm = tempAlgorithm;
            // Looks up the .SF section of the same name; its algorithm can differ from the
            // manifest one and uses the same SHA-256/SHA1 fallback.
            digest2 = meta_inf_cer_sf.getEntries().get(entry.getKey()).getValue(entryAlgorithm + "-Digest");
            if (StringUtils.isEmpty(digest2) || "null".equals(digest2)) {
                if ("SHA-256".equals(entryAlgorithm)) {
                    entryAlgorithm = "SHA1";
                } else if ("SHA1".equals(entryAlgorithm)) {
                    entryAlgorithm = "SHA-256";
                }
                digest2 = meta_inf_cer_sf.getEntries().get(entry.getKey()).getValue(entryAlgorithm + "-Digest");
            }

            // digest() resets the digest, so it is taken only once per entry
            String digest3 = Base64.encodeToString(messageDigest.digest(), Base64.DEFAULT);
            // When the section's algorithm differs, the running digest is of the wrong kind, so
            // the buffered section bytes are digested again with the section's own algorithm;
            // digest3 is still taken above first, so the running digest is reset either way.
            if (!entryAlgorithm.equals(tempAlgorithm)) {
                digest3 = Base64.encodeToString(MessageDigest.getInstance(entryAlgorithm).digest(entryBytes.toByteArray()), Base64.DEFAULT);
            }
            if ((digest2 + "\n").equals(digest3) || digest2.equals(digest3)) {
                //条目摘要校验成功
            } else {
                throw new VerifyError(entry.getKey() + " Digest not equals.");
            }
        }
    }

    /**
     * Holds the expected signer certificate and runs the full check for one file path per call.
     */
    @MpaasClassInfo(BundleName = "android-phone-mobilesdk-quinox", ExportJarName = "unknown", Level = "framework", Product = "quinox")
    public static class JarVerifier {

        /**
         * Compared with equals against the signers JarFile reports for classes.dex; when null,
         * isSignedBy returns false and verify throws.
         */
        public X509Certificate x509Certificate;

        public JarVerifier(X509Certificate certificate) {
            x509Certificate = certificate;
        }

        public boolean verify(String pathOfJar) throws IOException, NoSuchAlgorithmException {
            // The true flag asks JarFile to check signatures as entries are read, which is what
            // gives isSignedBy its certificates; try-with-resources closes the jar on every exit,
            // thrown VerifyErrors included.
            try (JarFile jarFile = new JarFile(pathOfJar, true)) {

                /*得到Jar文件下的DEX*/
                JarEntry dexEntry = jarFile.getJarEntry("classes.dex");

                // This return comes before any .SF lookup, so a file without classes.dex passes
                // even when unsigned.
                if (dexEntry == null) {
                    return true;//如果不含有JarEntry classes.dex 不进行验签
                }

                Manifest innerManifest = verifyManifest(jarFile, dexEntry);

                Manifest meta_inf_cer_sf = new Manifest();

                //v1证书
                JarEntry jarEntry = jarFile.getJarEntry("META-INF/CERT.SF");
                // CERT.SF uses SHA1, ALIPAY_0.SF and HUAJUAN.SF use SHA-256
                boolean useSha256 = false;
                // CERT.SF is read as SHA1; only when it is absent are the two other names tried,
                // both read as SHA-256. The flag only picks the first algorithm tried, since
                // verifySFManifest falls back to the other one.
                if (null == jarEntry) {
                    useSha256 = true;
                    jarEntry = jarFile.getJarEntry("META-INF/ALIPAY_0.SF");
                    if (null == jarEntry) {
                        jarEntry = jarFile.getJarEntry("META-INF/HUAJUAN.SF");
                    }
                }

                if (jarEntry == null) {
                    throw new IOException(".SF ZipEntry Not found.");
                }

                //CERT.SF/ALIPAY_0.SF
                try (InputStream inputStream = jarFile.getInputStream(jarEntry)) {
                    // Manifest.read can parse the .SF because it shares the manifest format of
                    // main attributes followed by named sections.
                    meta_inf_cer_sf.read(inputStream);
                }
                //验签MANIFEST.MF、.SF文件，主要是用MANIFEST.MF中Context摘要的列表验证SF中的摘要
                verifySFManifest(jarFile, innerManifest, meta_inf_cer_sf, useSha256 ? "SHA-256" : "SHA1");

                //用签名块校验classes.dex的签名证书
                if (!isSignedBy(jarFile, dexEntry, x509Certificate)) {
                    throw new VerifyError("classes.dex certificate not matched.");
                }
            }
            return true;
        }

        private static boolean isSignedBy(JarFile jarFile, JarEntry entry, X509Certificate certificate) throws IOException {
            byte[] buffer = new byte[4096];
            try (InputStream inputStream = jarFile.getInputStream(entry)) {
                while (inputStream.read(buffer) != -1) {
                    // certificates are available only after the entry is read completely
                }
            }
            // getCertificates returns null for an unsigned entry, which counts as a mismatch.
            Certificate[] certificates = entry.getCertificates();
            if (certificates == null || certificate == null) {
                return false;
            }
            // One matching certificate among the signers is enough; certificate equality compares
            // the encoded forms.
            for (Certificate signer : certificates) {
                if (certificate.equals(signer)) {
                    return true;
                }
            }
            return false;
        }
    }
}
