/*
 * Support shared by the changepassword tests, set up once in the static initializer. It registers
 * BouncyCastle, creates a temporary work folder, and makes a self-signed RSA key and certificate
 * with serial 0x0957. The certificate goes to system.cer and the key to a PKCS12 store, whose path
 * and password are set in the windows.store system properties. Tests call writeIni to write
 * ChangePassword.ini into PATH, openChangePassword and clickYarat to drive the window, and decrypt
 * and verify to check its output with the same key. Shutdown hooks put back or delete the files
 * that tests overwrite in PATH.
 */
package changepassword;

import com.crypto.utils.AzTrustCryptoLib;

import java.awt.Frame;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.ws.Endpoint;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.cms.CMSEnvelopedData;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.RecipientInformation;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.cms.jcajce.JceKeyTransEnvelopedRecipient;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.util.encoders.Base64;

import standin.StandInServers;

/**
 * Shared test set-up: a key and certificate of serial 0957 in a certificate store file named by
 * windows.store, settings written where Path points (the samples are put back at exit), and the
 * web service stand-ins.
 */
final class Fixtures {
    /**
     * The folder above the code source of AzTrustCryptoLib. ChangePassword.ini and
     * AzTrustCrypto.xml are written here.
     */
    static final File PATH;
    static final File WORK;
    static final PrivateKey KEY;
    static final X509Certificate CERT;
    static final File CERT_FILE;
    static final File STORE;
    /**
     * Both ports are set by startServers and stay zero until it runs. Tests build the service URLs
     * from them.
     */
    static int gatewayPort;
    static int adapterPort;

    static {
        try {
            // Registers the "BC" provider that the certificate converter, key store and CMS calls
            // below ask for by name.
            Security.addProvider(new BouncyCastleProvider());
            PATH = new File(AzTrustCryptoLib.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getParentFile();
            WORK = Files.createTempDirectory("changepassword").toFile();
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            KeyPair pair = generator.generateKeyPair();
            KEY = pair.getPrivate();
            X500Name name = new X500Name("CN=TEST USER,O=Test Bank,C=AZ");
            // The certificate is valid from one day before now until 365 days after, with the same
            // name as issuer and subject. Serial 0x0957 matches the MacSerial value 0957 that
            // writeIni writes.
            CERT = new JcaX509CertificateConverter().setProvider("BC").getCertificate(new JcaX509v3CertificateBuilder(name,
                    BigInteger.valueOf(0x0957), new Date(System.currentTimeMillis() - 86400000L),
                    new Date(System.currentTimeMillis() + 86400000L * 365), name, pair.getPublic())
                    .build(new JcaContentSignerBuilder("SHA256withRSA").setProvider("BC").build(KEY)));
            CERT_FILE = new File(WORK, "system.cer");
            Files.write(CERT_FILE.toPath(), CERT.getEncoded());
            STORE = new File(WORK, "store.p12");
            KeyStore store = KeyStore.getInstance("PKCS12", "BC");
            // Loading with null input starts an empty store that the key entry is then added to.
            store.load(null, null);
            store.setKeyEntry("test", KEY, "pw".toCharArray(), new Certificate[] {CERT});
            try (OutputStream out = new FileOutputStream(STORE)) {
                store.store(out, "pw".toCharArray());
            }
            System.setProperty("windows.store", STORE.getPath());
            System.setProperty("windows.store.password", "pw");
            for (String sampleName : new String[] {"ChangePassword.ini", "AzTrustCrypto.xml"}) {
                File file = new File(PATH, sampleName);
                // The sample is read now, before any test overwrites it. At JVM exit the hook
                // writes these bytes back, or deletes the file when none existed.
                byte[] sample = file.exists() ? Files.readAllBytes(file.toPath()) : null;
                Runtime.getRuntime().addShutdownHook(new Thread(() -> {
                    try {
                        if (sample != null) {
                            Files.write(file.toPath(), sample);
                        } else {
                            file.delete();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }));
            }
        } catch (Exception e) {
            // A failure here makes the first use of Fixtures throw ExceptionInInitializerError,
            // and every later use throw NoClassDefFoundError.
            throw new ExceptionInInitializerError(e);
        }
    }

    private Fixtures() {
    }

    /** Writes ChangePassword.ini from the test settings, each "key=value" given replacing one. */
    static void writeIni(String... overrides) throws Exception {
        // A LinkedHashMap keeps the default order in the file. An override of an existing key
        // replaces its value in place, and a new key goes last.
        Map<String, String> settings = new LinkedHashMap<String, String>();
        settings.put("ServerBIC", "TESTAZ22XXX");
        settings.put("user", "TESTAZ22AXXX");
        settings.put("interfaceType", "FILE");
        settings.put("urlFA", "");
        settings.put("urlPPG", "");
        settings.put("CheckStrongPassword", "N");
        // The Java literal holds two backslashes before d, and both are written to the file.
        settings.put("PATTERN_PAROL", "((?=.*\\\\d)(?=.*[a-z])(?=.*[A-Z]).{8,20})");
        // dir empties out and temp, so each writeIni starts with no files left by an earlier
        // click.
        settings.put("outDir", dir("out").getPath());
        settings.put("TempDir", dir("temp").getPath());
        settings.put("SystemCertificate", CERT_FILE.getPath());
        settings.put("MacSerial", "0957");
        for (String override : overrides) {
            int eq = override.indexOf('=');
            settings.put(override.substring(0, eq), override.substring(eq + 1));
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> setting : settings.entrySet()) {
            text.append(setting.getKey()).append('=').append(setting.getValue()).append('\n');
        }
        Files.write(new File(PATH, "ChangePassword.ini").toPath(), text.toString().getBytes("UTF-8"));
    }

    /** Publishes the stand-in servers on free ports, the adapter knowing the test certificate. */
    static List<Endpoint> startServers() throws Exception {
        gatewayPort = freePort();
        adapterPort = freePort();
        return StandInServers.start(gatewayPort, adapterPort, dir("gateway"),
                Collections.singletonList(new X509CertificateHolder(CERT.getEncoded())));
    }

    static int freePort() throws Exception {
        // Port 0 makes the system pick a free port. The socket closes on return, leaving that port
        // unbound for the caller to use.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** A fresh empty folder under the test's work folder. */
    static File dir(String name) throws Exception {
        File dir = new File(WORK, name);
        // Only files directly inside the folder are deleted; subfolders are left in place.
        if (dir.isDirectory()) {
            for (File f : dir.listFiles()) {
                f.delete();
            }
        }
        dir.mkdirs();
        return dir;
    }

    /** Runs ChangePassword.main with the current ini and returns the window it opened. */
    static ChangePassword openChangePassword() throws Exception {
        // errorLog is static and outlives windows, so it is cleared first so that the log shows
        // only this start.
        ChangePassword.errorLog.setText("");
        ChangePassword.main(new String[0]);
        // main is expected to show its frame before returning. The newest showing ChangePassword
        // frame is taken as the window just opened.
        return lastFrame(ChangePassword.class);
    }

    /** Types the passwords into the window, clicks Yarat and returns what the click logged. */
    static String clickYarat(ChangePassword window, String oldPassword, String newPassword, String repeat) {
        ChangePassword.errorLog.setText("");
        window.txtPass.setText(oldPassword);
        window.txtNewPass.setText(newPassword);
        window.txtConfirmPass.setText(repeat);
        // doClick fires the action listeners before it returns, so the log read next holds what
        // the click wrote.
        window.btnUpdate.doClick();
        return ChangePassword.errorLog.getText();
    }

    static <T extends Frame> T lastFrame(Class<T> type) {
        T last = null;
        // Frame.getFrames also lists disposed frames, so isShowing filters them out. Among the
        // rest, the last match in the array wins.
        for (Frame frame : Frame.getFrames()) {
            if (type.isInstance(frame) && frame.isShowing()) {
                last = type.cast(frame);
            }
        }
        return last;
    }

    static String decrypt(String envelope) throws Exception {
        // Takes the first recipient of the enveloped data and unwraps it with the test private
        // key, so the content must have been encrypted to CERT.
        RecipientInformation recipient = (RecipientInformation) new CMSEnvelopedData(Base64.decode(envelope))
                .getRecipientInfos().getRecipients().iterator().next();
        return new String(recipient.getContent(new JceKeyTransEnvelopedRecipient(KEY).setProvider("BC")));
    }

    /** Checks that the detached signature verifies over content with the test certificate. */
    static void verify(String signature, byte[] content) throws Exception {
        // The signature is detached, so the signed content is supplied separately. The first
        // signer is verified against CERT.
        CMSSignedData signed = new CMSSignedData(new CMSProcessableByteArray(content), Base64.decode(signature));
        SignerInformation signer = (SignerInformation) signed.getSignerInfos().getSigners().iterator().next();
        if (!signer.verify(new JcaSimpleSignerInfoVerifierBuilder().setProvider("BC").build(CERT))) {
            throw new AssertionError("signature does not verify");
        }
    }
}
