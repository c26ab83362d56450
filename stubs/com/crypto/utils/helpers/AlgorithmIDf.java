/*
 * Stand-in for the crypto library's AlgorithmIDf (the library itself can't be had here):
 * maps a certificate's signature algorithm OID to the JCA name it signs with.
 */
package com.crypto.utils.helpers;

import java.util.HashMap;
import java.util.Map;

public class AlgorithmIDf {

    public static Map getOids() {
        Map<String, String> oids = new HashMap<String, String>();
        oids.put("1.2.840.113549.1.1.5", "SHA1withRSA");
        oids.put("1.2.840.113549.1.1.11", "SHA256withRSA");
        oids.put("1.2.840.113549.1.1.12", "SHA384withRSA");
        oids.put("1.2.840.113549.1.1.13", "SHA512withRSA");
        oids.put("1.2.840.10045.4.3.2", "SHA256withECDSA");
        oids.put("1.2.840.10045.4.3.3", "SHA384withECDSA");
        return oids;
    }
}
