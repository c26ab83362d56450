package changepassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.crypto.utils.AzTrustCryptoLib;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.junit.After;
import org.junit.Test;

public class ChangePasswordTest {
    private ChangePassword window;

    @After
    public void close() {
        if (window != null) {
            window.dispose();
        }
    }

    private String click(String oldPassword, String newPassword, String repeat) {
        ChangePassword.errorLog.setText("");
        window.txtPass.setText(oldPassword);
        window.txtNewPass.setText(newPassword);
        window.txtConfirmPass.setText(repeat);
        window.btnUpdate.doClick();
        return ChangePassword.errorLog.getText();
    }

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
        Fixtures.verify(root.elementText("msg_mac_result"), new AzTrustCryptoLib().normalize(root.element("block4")));
    }

    @Test
    public void opensWithoutIniAndSaysSo() throws Exception {
        new File(Fixtures.PATH, "ChangePassword.ini").delete();
        window = Fixtures.openChangePassword();
        assertNotNull(window);
        assertTrue(ChangePassword.errorLog.getText().contains("ChangePassword.ini fayli yoxdur"));
    }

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
        assertTrue(clickWith("SystemCertificate=" + new File(Fixtures.WORK, "none.cer"), "Old1pass", "New2Pass", "New2Pass")
                .contains("Göstərilən linkdə belə sertifikat yoxdur"));
        assertTrue(clickWith("MacSerial=0A1B", "Old1pass", "New2Pass", "New2Pass").contains("A1B Sertifikat Windows konteynerdə tapilmadi"));
        assertTrue(clickWith("MacSerial=", "Old1pass", "New2Pass", "New2Pass").contains("Sertifikat INI faylda göstərilməyib"));
        assertTrue(clickWith("interfaceType=MAIL", "Old1pass", "New2Pass", "New2Pass").contains("INi faylda parametr duz deyil"));
        assertEquals(0, new File(Fixtures.WORK, "out").listFiles().length);
    }
}
