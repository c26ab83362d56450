/*
 * Stand-in for the crypto library's AzTrustCryptoLib (the library itself can't be had here).
 * It does the real work with BouncyCastle and the JDK: reads certificates, makes and opens CMS
 * enveloped data, and gives the canonical forms of block4 that get signed.
 */
package com.crypto.utils;

import com.crypto.utils.helpers.Base64Utils;
import com.crypto.utils.helpers.KeyStoreLoader;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.PrivateKey;
import java.security.Security;
import java.security.cert.CRLException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Collections;

import org.bouncycastle.cms.CMSAlgorithm;
import org.bouncycastle.cms.CMSEnvelopedData;
import org.bouncycastle.cms.CMSEnvelopedDataGenerator;
import org.bouncycastle.cms.CMSException;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.RecipientInformation;
import org.bouncycastle.cms.jcajce.JceCMSContentEncryptorBuilder;
import org.bouncycastle.cms.jcajce.JceKeyTransEnvelopedRecipient;
import org.bouncycastle.cms.jcajce.JceKeyTransRecipientInfoGenerator;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.dom4j.Element;

public class AzTrustCryptoLib {

    public AzTrustCryptoLib() {
        Security.addProvider(new BouncyCastleProvider());
    }

    /**
     * Reads the certificate at a file path or an http, https or ftp URL and returns the base64
     * of its DER encoding.
     */
    public String getCertificate(String location) throws CertificateException, CRLException, IOException {
        boolean url = location.startsWith("http://") || location.startsWith("https://") || location.startsWith("ftp://");
        InputStream in = url ? new URL(location).openStream() : new FileInputStream(location);
        try {
            return Base64Utils.base64Encode(CertificateFactory.getInstance("X.509").generateCertificate(in).getEncoded());
        } finally {
            in.close();
        }
    }

    /**
     * Encrypts data to the certificate (base64 of DER, with or without PEM markers) as CMS
     * enveloped data, and returns its base64.
     */
    public String encryptData(String data, String certificate) throws GeneralSecurityException, CMSException, IOException {
        String body = certificate.replace("-----BEGIN CERTIFICATE-----", "").replace("-----END CERTIFICATE-----", "");
        X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(Base64Utils.base64Decode(body)));
        CMSEnvelopedDataGenerator generator = new CMSEnvelopedDataGenerator();
        generator.addRecipientInfoGenerator(new JceKeyTransRecipientInfoGenerator(cert).setProvider("BC"));
        CMSEnvelopedData enveloped = generator.generate(new CMSProcessableByteArray(data.getBytes()),
                new JceCMSContentEncryptorBuilder(CMSAlgorithm.AES128_CBC).setProvider("BC").build());
        return Base64Utils.base64Encode(enveloped.getEncoded());
    }

    /**
     * Decrypts CMS enveloped data (base64) with the key of the container file's entry whose
     * certificate has the serial cer_serial (hex).
     */
    public String decrypteData(String data, String cer_issuer, String cer_serial, String hash_oid,
            String containerName, String containerPassword, String containerFilePath)
            throws GeneralSecurityException, CMSException, IOException {
        KeyStore store = KeyStoreLoader.loadPkcs12(containerFilePath, containerPassword);
        BigInteger serial = new BigInteger(cer_serial, 16);
        for (String alias : Collections.list(store.aliases())) {
            X509Certificate cert = (X509Certificate) store.getCertificate(alias);
            if (cert != null && cert.getSerialNumber().equals(serial)) {
                PrivateKey key = (PrivateKey) store.getKey(alias, containerPassword.toCharArray());
                RecipientInformation recipient = (RecipientInformation) new CMSEnvelopedData(Base64Utils.base64Decode(data))
                        .getRecipientInfos().getRecipients().iterator().next();
                return new String(recipient.getContent(new JceKeyTransEnvelopedRecipient(key).setProvider("BC")));
            }
        }
        throw new KeyStoreException(cer_serial + " is not in " + containerFilePath);
    }

    /** Canonical form of block4 for RTS: each line without trailing blanks, ended by CRLF. */
    public String ConvBlock4(String block4) {
        StringBuilder canonical = new StringBuilder();
        for (String line : block4.split("\r?\n")) {
            canonical.append(line.replaceAll("\\s+$", "")).append("\r\n");
        }
        return canonical.toString();
    }

    /** Canonical form of the block4 element: its text with LF line ends, trimmed, in UTF-8. */
    public byte[] normalize(Element block4) {
        return block4.getText().replace("\r\n", "\n").trim().getBytes(StandardCharsets.UTF_8);
    }
}
