/*
 * JUnit tests that drive the ChangePassword window through Fixtures. Each test writes
 * ChangePassword.ini, opens the window with main, types the three passwords, clicks update, and
 * checks the static errorLog text or the files in the work folder. The file-mode test reads the
 * written message with dom4j, decrypts both password items with the test key, and verifies the
 * MAC. Other tests call ChangePassword's static helpers directly. The @After hook disposes
 * whatever window is in the field, so every window a test opens must be stored there.
 */
package changepassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.crypto.utils.AzTrustCryptoLib;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.junit.After;
import org.junit.Test;

public class ChangePasswordTest {
    /**
     * Holds the last window a test opened. close disposes it after each test, and clickWith
     * disposes it before opening the next window.
     */
    private ChangePassword window;

    @After
    public void close() {
        if (window != null) {
            window.dispose();
        }
    }

    private String click(String oldPassword, String newPassword, String repeat) {
        return Fixtures.clickYarat(window, oldPassword, newPassword, repeat);
    }

    /**
     * Finds "/NAME/" followed by a run of non-space characters. For example,
     * "/CHANGEPASSWORD/abc== x" gives "abc==". The test fails when the item is absent.
     */
    private static String item(String block4, String name) {
        Matcher m = Pattern.compile("/" + name + "/(\\S+)").matcher(block4);
        assertTrue(name + " in block4", m.find());
        return m.group(1);
    }

    @Test
    public void fileModeWritesSignedMessageWithEncryptedPasswordsToOutDir() throws Exception {
        Fixtures.writeIni("CheckStrongPassword=Y");
        window = Fixtures.openChangePassword();
        assertEquals("TESTAZ22AXXX", window.txtuser.getText());
        assertTrue(ChangePassword.errorLog.getText().contains("Server BIC =TESTAZ22XXX"));

        String log = click("Old1pass", "New2Pass", "New2Pass");

        // writeIni empties the out folder through Fixtures.dir, so a single file here is the one
        // this click wrote.
        File[] out = new File(Fixtures.WORK, "out").listFiles();
        assertEquals(1, out.length);
        assertTrue(out[0].getName().startsWith("PW"));
        assertTrue(log, log.contains("imported"));
        Document document = new SAXReader().read(out[0]);
        Element root = document.getRootElement();
        assertEquals("TESTAZ22AXXX", root.elementText("msg_sender"));
        assertEquals("999", root.elementText("msg_type"));
        String block4 = root.elementText("block4");
        assertEquals("New2Pass", Fixtures.decrypt(item(block4, "CHANGEPASSWORD")));
        assertEquals("Old1pass", Fixtures.decrypt(item(block4, "OLDPASSWORD")));
        // The MAC is a detached signature over the normalized block4 element, so the same library
        // rebuilds those bytes for checking.
        Fixtures.verify(root.elementText("msg_mac_result"), new AzTrustCryptoLib().normalize(root.element("block4")));
    }

    @Test
    public void opensWithoutIniAndSaysSo() throws Exception {
        // With no ini beside the code, the window is still expected to open and to log that the
        // file is missing.
        new File(Fixtures.PATH, "ChangePassword.ini").delete();
        window = Fixtures.openChangePassword();
        assertNotNull(window);
        assertTrue(ChangePassword.errorLog.getText().contains("ChangePassword.ini fayli yoxdur"));
    }

    /**
     * Rewrites the ini with one setting overridden and starts from a fresh window, so no check
     * inherits the previous window's state.
     */
    private String clickWith(String setting, String oldPassword, String newPassword, String repeat) throws Exception {
        Fixtures.writeIni(setting);
        close();
        window = Fixtures.openChangePassword();
        return click(oldPassword, newPassword, repeat);
    }

    @Test
    public void checksOnTheWayLogTheirMessage() throws Exception {
        assertTrue(clickWith("user=TESTAZ22AXXX", "Old1pass", "", "").contains("Yeni parol və ya təkrarı boş ola bilməz"));
        assertTrue(clickWith("user=TESTAZ22AXXX", "Old1pass", "New2Pass", "New2Pas").contains("Yeni parol daxil edilən təkrara paroldan fərqlidir"));
        assertTrue(clickWith("CheckStrongPassword=Y", "Old1pass", "weakpass", "weakpass").contains("Təhlükəsizlik Qaydalarina uyğun deyil"));
        // Points SystemCertificate at a file that does not exist in the work folder.
        assertTrue(clickWith("SystemCertificate=" + new File(Fixtures.WORK, "none.cer"), "Old1pass", "New2Pass", "New2Pass")
                .contains("Göstərilən linkdə belə sertifikat yoxdur"));
        // A serial long enough to make the message over 100 characters, after a delivered message.
        clickWith("user=TESTAZ22AXXX", "Old1pass", "New2Pass", "New2Pass");
        String serial = "0A1B2C3D4E5F60718293A4B5C6D7E8F90A1B2C3D4E5F";
        assertTrue(clickWith("MacSerial=" + serial, "Old1pass", "New2Pass", "New2Pass").contains(serial + " Sertifikat Windows konteynerdə tapilmadi"));
        // Each clickWith rewrites the ini and so empties out. An empty folder here shows that the
        // MacSerial click wrote nothing, even though the click before it delivered a file.
        assertEquals(0, new File(Fixtures.WORK, "out").listFiles().length);
        assertTrue(clickWith("MacSerial=", "Old1pass", "New2Pass", "New2Pass").contains("Sertifikat INI faylda göstərilməyib"));
        assertTrue(clickWith("interfaceType=MAIL", "Old1pass", "New2Pass", "New2Pass").contains("INi faylda parametr duz deyil"));
        assertEquals(0, new File(Fixtures.WORK, "out").listFiles().length);
    }

    @Test
    public void imtinaClosesTheWindowAndTemizleClearsTheFields() throws Exception {
        Fixtures.writeIni();
        window = Fixtures.openChangePassword();
        window.txtPass.setText("Old1pass");
        window.txtNewPass.setText("New2Pass");
        window.txtConfirmPass.setText("New2Pass");
        window.btnCancel.doClick();
        // btnCancel must clear all three fields, so their joined text must be empty.
        assertEquals("", window.txtPass.getText() + window.txtNewPass.getText() + window.txtConfirmPass.getText());
        window.btnBack.doClick();
        // btnBack disposes the window, after which it is no longer displayable.
        assertFalse(window.isDisplayable());
    }

    @Test
    public void businessDayQueryIsSignedOverTheCanonicalFormOfItsReceiver() throws Exception {
        Fixtures.writeIni();
        window = Fixtures.openChangePassword();
        AzTrustCryptoLib lib = new AzTrustCryptoLib();

        // For receiver TESTRTSXXX the message is expected to carry msg_format S and priority 0050,
        // with the MAC taken over ConvBlock4 of the block4 text. For RTSXXX there is no
        // msg_format, the priority is 0100, and the MAC is taken over the normalized element.
        Element rts = DocumentHelper.parseText(ChangePassword.CreateQueryGetBusinessDay("", "TESTRTSXXX", "REF1")).getRootElement();
        assertEquals("S", rts.elementText("msg_format"));
        assertEquals("0050", rts.elementText("msg_user_priority"));
        assertEquals(":20:REF1\n:79:/GETBUSINESSDAYPERIOD/", rts.elementText("block4"));
        Fixtures.verify(rts.elementText("msg_mac_result"), lib.ConvBlock4(rts.elementText("block4")).getBytes());

        Element other = DocumentHelper.parseText(ChangePassword.CreateQueryGetBusinessDay("", "RTSXXX", "REF2")).getRootElement();
        assertNull(other.element("msg_format"));
        assertEquals("0100", other.elementText("msg_user_priority"));
        Fixtures.verify(other.elementText("msg_mac_result"), lib.normalize(other.element("block4")));
    }

    @Test
    public void getItemTextCountsItemsFromOneAndDropsUpToTheLastColon() {
        // Items are split on the separator and counted from 1. Item 2, ":79:/A/B:C\r", keeps only
        // what follows its last colon, which is "C". Item 3, the empty text after the final
        // newline, gives "", and so does index 0.
        String text = ":20:REF\n:79:/A/B:C\r\n";
        assertEquals("REF", ChangePassword.GetItemText(text, 1, '\n'));
        assertEquals("C", ChangePassword.GetItemText(text, 2, '\n'));
        assertEquals("", ChangePassword.GetItemText(text, 3, '\n'));
        assertEquals("", ChangePassword.GetItemText(text, 0, '\n'));
    }

    @Test
    public void laadCertCbarTellsOfAMissingCertificate() throws Exception {
        // A missing certificate file comes back as error text at the end of the returned string,
        // not as an exception.
        assertTrue(ChangePassword.LaadCertCBAR(new File(Fixtures.WORK, "none.cer").getPath())
                .endsWith("Göstərilən linkdə belə sertifikat yoxdur və ya əlaqə yoxdur"));
    }
}
