package changepassword;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * Reads the system certificate from a URL body or from a local file.
 */
public class LoadCertificateFromURL {

    /**
     * Returns the base64 body of a certificate text with its lines joined; PEM marker lines are
     * left out.
     */
    public static String getStringFromInputStream(InputStream is) throws IOException {
        StringBuilder body = new StringBuilder();
        BufferedReader in = new BufferedReader(new InputStreamReader(is, StandardCharsets.US_ASCII));
        try {
            String line;
            while ((line = in.readLine()) != null) {
                if (!line.startsWith("-----")) {
                    body.append(line.trim());
                }
            }
        } finally {
            in.close();
        }
        return body.toString();
    }

    public static X509Certificate readCertFromFile(String path) throws IOException, CertificateException {
        InputStream in = new FileInputStream(path);
        try {
            return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
        } finally {
            in.close();
        }
    }
}
