/*
 * Stand-in for the crypto library's KeyStoreHolder (the library itself can't be had here):
 * one entry of a certificate store, with the store it is read from.
 */
package com.crypto.utils.helpers;

import java.security.KeyStore;
import java.security.cert.X509Certificate;

public class KeyStoreHolder {
    private KeyStore store;
    private String alias;
    private X509Certificate certificate;

    KeyStoreHolder(KeyStore store, String alias, X509Certificate certificate) {
        this.store = store;
        this.alias = alias;
        this.certificate = certificate;
    }

    public KeyStore getStore() {
        return store;
    }

    public String getAlias() {
        return alias;
    }

    public X509Certificate getCertificate() {
        return certificate;
    }
}
