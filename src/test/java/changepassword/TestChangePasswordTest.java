package changepassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.ws.Endpoint;

import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** TestChangePassword as its main joins it: the round trip, then its window. */
public class TestChangePasswordTest {
    private static List<Endpoint> servers;
    private static TestChangePassword window;
    private static String printed;

    @BeforeClass
    public static void start() throws Exception {
        servers = Fixtures.startServers();
        Fixtures.writeIni("user=TESTAZ22XXX", "urlPPG=http://127.0.0.1:" + Fixtures.gatewayPort + "/MessageService?wsdl");
        Files.write(new File(Fixtures.PATH, "AzTrustCrypto.xml").toPath(), ("<AzTrustCrypto><entry id=\"14\">"
                + "<cer_issuer>CN=TEST USER,O=Test Bank,C=AZ</cer_issuer><cer_serial>0957</cer_serial><hash_oid/>"
                + "<containerName>test</containerName><containerPassword>pw</containerPassword>"
                + "<containerFilePath>" + Fixtures.STORE + "</containerFilePath><detached>0</detached>"
                + "</entry></AzTrustCrypto>").getBytes("UTF-8"));
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setOut(new PrintStream(captured, true, "UTF-8"));
        try {
            TestChangePassword.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        printed = captured.toString("UTF-8");
        window = Fixtures.lastFrame(TestChangePassword.class);
    }

    @AfterClass
    public static void stop() {
        window.dispose();
        for (Endpoint server : servers) {
            server.stop();
        }
    }

    @Test
    public void mainPrintsTheRoundTripAndOpensTheWindow() {
        assertTrue(printed, printed.contains("decrypt parol = 12345"));
        assertTrue(window.isShowing());
    }

    @Test
    public void yaratWritesTheSignedFileWithTheUserAsSender() throws Exception {
        Fixtures.dir("out");
        window.txtPass.setText("Old1pass");
        window.txtNewPass.setText("New2Pass");
        window.txtConfirmPass.setText("New2Pass");
        window.btnUpdate.doClick();
        File[] out = new File(Fixtures.WORK, "out").listFiles();
        assertEquals(1, out.length);
        Element root = new SAXReader().read(out[0]).getRootElement();
        assertEquals("TESTAZ22XXX", root.elementText("msg_sender"));
        Matcher newPassword = Pattern.compile("/CHANGEPASSWORD/(\\S+)").matcher(root.elementText("block4"));
        assertTrue(newPassword.find());
        assertEquals("New2Pass", Fixtures.decrypt(newPassword.group(1)));

        TestChangePassword.getImportFile(new String(Files.readAllBytes(out[0].toPath()), "UTF-8"), out[0]);
        File[] kept = new File(Fixtures.WORK, "gateway").listFiles();
        assertEquals(1, kept.length);
        assertEquals(root.elementText("msg_mac_result"),
                new SAXReader().read(kept[0]).getRootElement().elementText("msg_mac_result"));
    }
}
