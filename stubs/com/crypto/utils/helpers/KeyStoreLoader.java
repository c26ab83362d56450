/*
 * Stand-in for the crypto library's KeyStoreLoader and for the Windows personal certificate
 * store behind it (neither can be had here). The store is a PKCS12 file: the system property
 * windows.store names it (default: WindowsStore.p12 in the folder that holds this library) and
 * windows.store.password opens it (default "demo"). It is read through BouncyCastle, whose
 * PKCS12 store hands out a key whatever password is given, as the Windows store does.
 */
package com.crypto.utils.helpers;

import com.crypto.utils.AzTrustCryptoLib;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.Security;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class KeyStoreLoader {

    /** Returns a KeyStoreHolder for every entry of the store that holds a certificate. */
    public static List loadStoreFromWindows() throws GeneralSecurityException, IOException {
        KeyStore store = loadPkcs12(storeFile(), System.getProperty("windows.store.password", "demo"));
        List<KeyStoreHolder> holders = new ArrayList<KeyStoreHolder>();
        for (String alias : Collections.list(store.aliases())) {
            if (store.getCertificate(alias) instanceof X509Certificate) {
                holders.add(new KeyStoreHolder(store, alias, (X509Certificate) store.getCertificate(alias)));
            }
        }
        return holders;
    }

    /** Opens a PKCS12 file through BouncyCastle. */
    public static KeyStore loadPkcs12(String file, String password) throws GeneralSecurityException, IOException {
        Security.addProvider(new BouncyCastleProvider());
        KeyStore store = KeyStore.getInstance("PKCS12", "BC");
        InputStream in = new FileInputStream(file);
        try {
            store.load(in, password.toCharArray());
        } finally {
            in.close();
        }
        return store;
    }

    private static String storeFile() throws IOException {
        String file = System.getProperty("windows.store");
        if (file != null) {
            return file;
        }
        try {
            File lib = new File(AzTrustCryptoLib.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            return new File(lib.getParentFile(), "WindowsStore.p12").getPath();
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
    }
}
