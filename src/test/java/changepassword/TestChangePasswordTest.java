/*
 * Tests TestChangePassword as its main runs it. start writes AzTrustCrypto.xml with one entry for
 * the test store, writes the ini with the gateway and adapter URLs, and runs main once with
 * System.out captured. The window and the printed text are kept in statics shared by every test.
 * Tests fill the password fields and click on that shared window, and stop disposes it and the
 * servers after the class.
 */
package changepassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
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
    private static String[] settings;

    @BeforeClass
    public static void start() throws Exception {
        servers = Fixtures.startServers();
        settings = new String[] {"user=TESTAZ22XXX", "urlPPG=http://127.0.0.1:" + Fixtures.gatewayPort + "/MessageService?wsdl",
                "urlFA=http://127.0.0.1:" + Fixtures.adapterPort + "/GWClientSA?wsdl"};
        // The single entry names the test certificate's issuer and serial 0957, and the PKCS12
        // store from Fixtures with alias test and password pw.
        Files.write(new File(Fixtures.PATH, "AzTrustCrypto.xml").toPath(), ("<AzTrustCrypto><entry id=\"14\">"
                + "<cer_issuer>CN=TEST USER,O=Test Bank,C=AZ</cer_issuer><cer_serial>0957</cer_serial><hash_oid/>"
                + "<containerName>test</containerName><containerPassword>pw</containerPassword>"
                + "<containerFilePath>" + Fixtures.STORE + "</containerFilePath><detached>0</detached>"
                + "</entry></AzTrustCrypto>").getBytes("UTF-8"));
        window = open(settings);
    }

    /** Writes the ini, runs main as a user starts it and returns the window it opened last. */
    private static TestChangePassword open(String... ini) throws Exception {
        Fixtures.writeIni(ini);
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // main's printing is captured as UTF-8 text, and System.out is put back even when main
        // throws.
        System.setOut(new PrintStream(captured, true, "UTF-8"));
        try {
            TestChangePassword.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        printed = captured.toString("UTF-8");
        return Fixtures.lastFrame(TestChangePassword.class);
    }

    private static void yarat(TestChangePassword frame) {
        frame.txtPass.setText("Old1pass");
        frame.txtNewPass.setText("New2Pass");
        frame.txtConfirmPass.setText("New2Pass");
        frame.btnUpdate.doClick();
    }

    @AfterClass
    public static void stop() {
        window.dispose();
        for (Endpoint server : servers) {
            server.stop();
        }
    }

    @Test
    public void mainPrintsTheRoundTripAndOpensTheWindowWithItsButtonRowInside() throws Exception {
        assertTrue(printed, printed.contains("decrypt parol = 12345"));
        assertTrue(window.isShowing());
        Container content = window.getContentPane();
        // Layout can finish after main returns, so the test polls up to 50 times at 100 ms (five
        // seconds). It waits for a point one pixel inside btnUpdate to fall within the content
        // pane.
        for (int wait = 0; wait < 50 && !content.contains(SwingUtilities.convertPoint(window.btnUpdate, 1, 1, content)); wait++) {
            Thread.sleep(100);
        }
        assertTrue(content.contains(SwingUtilities.convertPoint(window.btnUpdate, 1, 1, content)));
    }

    @Test
    public void yaratWritesTheSignedFileWithTheUserAsSender() throws Exception {
        // Empties out so that the single file read next is the one this click wrote.
        Fixtures.dir("out");
        yarat(window);
        File[] out = new File(Fixtures.WORK, "out").listFiles();
        assertEquals(1, out.length);
        Element root = new SAXReader().read(out[0]).getRootElement();
        assertEquals("TESTAZ22XXX", root.elementText("msg_sender"));
        Matcher newPassword = Pattern.compile("/CHANGEPASSWORD/(\\S+)").matcher(root.elementText("block4"));
        assertTrue(newPassword.find());
        assertEquals("New2Pass", Fixtures.decrypt(newPassword.group(1)));

        // The written file is passed straight to getImportFile. The one copy the gateway keeps
        // must carry the same MAC as the written file.
        TestChangePassword.getImportFile(new String(Files.readAllBytes(out[0].toPath()), "UTF-8"), out[0]);
        File[] kept = new File(Fixtures.WORK, "gateway").listFiles();
        assertEquals(1, kept.length);
        assertEquals(root.elementText("msg_mac_result"),
                new SAXReader().read(kept[0]).getRootElement().elementText("msg_mac_result"));
    }

    @Test
    public void soapFaSendsTheMessageToTheAdapterInUrlFa() throws Exception {
        // Adds SOAP_FA to the shared settings in a second window. The finally block disposes it,
        // then opens and disposes a window with the plain settings, so the ini is left as the
        // other tests expect.
        TestChangePassword adapterWindow = open(settings[0], settings[1], settings[2], "interfaceType=SOAP_FA");
        try {
            TestChangePassword.errorLog.setText("");
            yarat(adapterWindow);
            String log = TestChangePassword.errorLog.getText();
            assertTrue(log, log.matches("(?s).*\\d{6}GWSA\\d{6} signature verified.*"));
        } finally {
            adapterWindow.dispose();
            open(settings).dispose();
        }
    }

    @Test
    public void cancellingTheImportChooserImportsNothing() throws Exception {
        // The click is expected to wait while the file chooser is open. This thread polls up to
        // 100 times at 100 ms for a showing JDialog and cancels its chooser on the event thread.
        Thread canceller = new Thread(() -> {
            for (int wait = 0; wait < 100; wait++) {
                for (Window shown : Window.getWindows()) {
                    if (shown instanceof JDialog && shown.isShowing()) {
                        // Takes the chooser to be the first component of the dialog's content
                        // pane.
                        SwingUtilities.invokeLater(((JFileChooser) ((JDialog) shown).getContentPane().getComponent(0))::cancelSelection);
                        return;
                    }
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        canceller.start();
        Fixtures.dir("gateway");
        window.btnImport.doClick();
        canceller.join();
        // The gateway folder was emptied just before the click, so an empty folder means the
        // cancelled choice imported nothing.
        assertEquals(0, new File(Fixtures.WORK, "gateway").listFiles().length);
    }
}
