/*
 * Tests that the update click delivers its message over SOAP to the gateway and adapter services
 * that StandInServers publishes on local ports for the whole class. changePassword writes the ini
 * with an interface type and URL, opens the window and clicks with fixed passwords. The tests then
 * check the log text and the files the gateway keeps. The @After hook disposes the window, so each
 * test must open one through changePassword.
 */
package changepassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.xml.ws.Endpoint;

import org.dom4j.Document;
import org.dom4j.io.SAXReader;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;


/** Delivery through the Payment Gateway and the STP adapter stand-ins, published here. */
public class DeliveryTest {
    private static List<Endpoint> servers;
    private ChangePassword window;

    @BeforeClass
    public static void publish() throws Exception {
        servers = Fixtures.startServers();
    }

    @AfterClass
    public static void stop() {
        for (Endpoint server : servers) {
            server.stop();
        }
    }

    @After
    public void close() {
        window.dispose();
    }

    private String changePassword(String... settings) throws Exception {
        Fixtures.writeIni(settings);
        window = Fixtures.openChangePassword();
        return Fixtures.clickYarat(window, "Old1pass", "New2Pass", "New2Pass");
    }

    @Test
    public void gatewayKeepsTheMessageTheClickBuilt() throws Exception {
        String log = changePassword("interfaceType=SOAP_PG", "urlPPG=http://127.0.0.1:" + Fixtures.gatewayPort + "/MessageService?wsdl");
        assertTrue(log, log.contains("imported"));
        File[] kept = new File(Fixtures.WORK, "gateway").listFiles();
        assertEquals(1, kept.length);
        Document document = new SAXReader().read(kept[0]);
        // The kept file's name is the sent file's name after a two-character prefix, so
        // substring(2) finds the signed original in TempDir under PATH.
        Document sent = new SAXReader().read(new File(Fixtures.PATH, "TempDir/" + kept[0].getName().substring(2)));
        assertEquals(sent.getRootElement().elementText("block4"), document.getRootElement().elementText("block4"));
    }

    @Test
    public void adapterAcksWithItsMirAndNaksABrokenSignature() throws Exception {
        String log = changePassword("interfaceType=SOAP_FA", "urlFA=http://127.0.0.1:" + Fixtures.adapterPort + "/GWClientSA?wsdl");
        // The adapter's reply is expected as six digits, GWSA and six more digits, followed by
        // "signature verified". (?s) lets .* run across the log's line breaks.
        assertTrue(log, log.matches("(?s).*\\d{6}GWSA\\d{6} signature verified.*imported.*"));

        File sent = new File(Fixtures.WORK, "broken.xml");
        // The newest file in TempDir is the message this click signed.
        File signed = Collections.max(Arrays.asList(new File(Fixtures.PATH, "TempDir").listFiles()),
                Comparator.comparingLong(File::lastModified));
        // Changing block4 text after signing breaks the MAC, so the adapter is expected to answer
        // without an ACK.
        Files.write(sent.toPath(), new String(Files.readAllBytes(signed.toPath()), "UTF-8")
                .replace("/GROUP/System", "/GROUP/Other").getBytes("UTF-8"));
        assertTrue(ChangePassword.getImportTextMessage("", sent).startsWith("ACK cavabi alinmadi"));
    }

    @Test
    public void unreachableGatewayIsLoggedAsImportError() throws Exception {
        // freePort has already closed its socket, so nothing listens on this port and the send
        // fails.
        String log = changePassword("interfaceType=SOAP_PG", "urlPPG=http://127.0.0.1:" + Fixtures.freePort() + "/MessageService?wsdl");
        assertTrue(log, log.contains("imported error"));
    }
}
