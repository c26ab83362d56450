/*
 * Runs a Swing window that takes a user's old and new password, checks them, encrypts both for a
 * system certificate, wraps them in a signed type-999 XML message and delivers it by the PG web
 * service, the FA web service or a file drop, as the INI file selects. main must run first: it
 * sets Path and loads properties, and only then builds the frame, whose constructor reads the rest
 * of the INI into static fields and lays out the form. The Update button drives ChangePasswordApp,
 * which calls ChangePasswordClass (checks plus EncryptPassword), then CreateQueryChangePassword
 * (builds, signs and saves the XML and sets FileName), then getImportTextMessage (rereads that
 * file and sends it). All settings, FileName and the log area are static, so these static methods
 * share them without an instance.
 */
package changepassword;

import Client.Adapter.GWClientSA;
import Client.Adapter.GWClientSAService;
import Client.Adapter.ParamsMtMsg;
import Client.Adapter.ResultT;
import Client.Payment.MessageService;
import Client.Payment.MessageServiceService;

import com.crypto.utils.AzTrustCryptoLib;
import com.crypto.utils.helpers.AlgorithmIDf;
import com.crypto.utils.helpers.Base64Utils;
import com.crypto.utils.helpers.KeyStoreHolder;
import com.crypto.utils.helpers.KeyStoreLoader;
import com.sun.crypto.provider.SunJCE;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.lang.reflect.InvocationTargetException;
import java.net.Authenticator;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.Security;
import java.security.UnrecoverableKeyException;
import java.security.cert.CRLException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.CertificateRevokedException;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.naming.NamingException;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.ws.BindingProvider;

import org.bouncycastle.cms.CMSEnvelopedData;
import org.bouncycastle.cms.CMSException;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.RecipientInformation;
import org.bouncycastle.cms.RecipientInformationStore;
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.xml.sax.SAXException;

/**
 * The frame is its own ActionListener, and every action is told apart by comparing the event
 * source with the three button fields.
 */
public final class ChangePassword extends JFrame implements ActionListener {
       JFrame jf;
    
       JButton btnUpdate, btnCancel, btnBack,btnTest;
       JLabel lbl1, lbl2, lbl3, lbl4,lblPass,lblNewPass,lblConfirmPass,lbluser,lblVersion;
       JPasswordField txtPass,txtNewPass,txtConfirmPass;
       JTextField txtuser,pane;
       Statement stmt;
       PreparedStatement ps;
       Connection conn;
       ResultSet rs;
       JPanel pan2;
       /**
        * Static so that main can log before the frame exists; LogWrite puts each new entry above
        * the older text, so the newest line is always first.
        */
       static  JTextArea errorLog=new JTextArea  (30,30);
       static JScrollPane scroll = new javax.swing.JScrollPane(errorLog);
       /**
        * Counter shown with each log entry; it starts at 0, so the first entry is numbered 1.
        */
       static long nexterror=0;
       /**
        * Set by CreateQueryChangePassword to TempDir/reference.xml and read by ChangePasswordApp
        * straight after that call, so the two must run in that order.
        */
       private static String FileName = "";
       private static String urlSql = "jdbc:mysql://localhost:3306/";
       private static String dbName = "bcsxweb";
       private static String driver = "com.mysql.jdbc.Driver";
       private static String userName = "root";
       private static String password = "";
       /**
        * Directory of the running code with "//" separators, set by main through getXmlPath; while
        * it is still "" the INI file is looked up relative to the working directory.
        */
       private static String Path = "";
       private static String ServerBIC;
       /**
        * Built in the constructor from the first eight characters of the INI user plus "AXXX"; it
        * is written as msg_sender and compared with the sender to choose the block4 layout.
        */
       private static String SenderUser;
       private static String ChangeUser;
       /**
        * Picks the delivery path in getImportTextMessage: "SOAP_PG", "SOAP_FA" or "FILE"; any
        * other value is only logged.
        */
       private static String SoapFile;
       private static String UrlUnvanSTP;
       private static String UrlUnvanPPG;
       /**
        * Only the exact, case-sensitive value "Y" turns on the pattern check in
        * ChangePasswordClass.
        */
       private static String CheckStrongPassword;
       /**
        * The INI outDir with "/" appended, so that a bare file name can be added to it in FILE
        * mode.
        */
       private static String OutUnvan;
       private static String SystemCertificate;
       /**
        * Hex serial of the signing certificate in the Windows store; SearchCertificate strips its
        * leading zeros and ignores case.
        */
       private static String SerialNumber;
       private static String TempDir = "";
       private static String msgVariant; 
       /**
        * Passed to CreateQueryChangePassword, which replaces the value by comparing sender with
        * SenderUser, so this field's own value does not change the message.
        */
       private static int Variant;
       /**
        * Filled from the PATTERN_PAROL key of properties in the constructor and compiled into
        * pattern there.
        */
       private static String PASSWORD_PATTERN = "";
       /**
        * Location of the code source that holds AzTrustCryptoLib; main derives Path from it, and
        * the constructor finds the window icon next to it.
        */
       static URL locationApplication = AzTrustCryptoLib.class.getProtectionDomain().getCodeSource().getLocation();
       
     
       
        /**
         * Compiled once in the constructor; validate reuses it and swaps the shared matcher on
         * each call.
         */
        private static Pattern pattern;
        private static Matcher matcher;
        /**
         * Scratch values overwritten for every label measured, both in the constructor and in the
         * resize handler.
         */
        private static int textwidth;
        private static int textheight;
        /**
         * Left and right margin in pixels for the form labels, fields and log area.
         */
        private static int beginCol;
       private static  AffineTransform afftransform = new AffineTransform();
       /**
        * Identity transform with anti-aliasing and fractional metrics, used only to measure label
        * text so each label can be sized and centred by hand.
        */
       private static FontRenderContext frc = new FontRenderContext(afftransform, true, true);
       private static Font font = new Font("Times New Roman", Font.BOLD, 20);
       private static Font font16 = new Font("Times New Roman", Font.BOLD, 16);
       private static Font font18 = new Font("Times New Roman", Font.BOLD, 18);
       private static Font font11 = new Font("Times New Roman", Font.BOLD, 11);
       private static Dimension screenSize;
       private static Properties properties;
       /**
        * Read from properties in main; the constructor only logs them, and main passes them to the
        * SSL system properties.
        */
       private static String trust_keystore="";  
       private static String bank_keystore="";
       /**
        * Passed as the section name to every FileINI.getProperty call in the constructor.
        */
       private static String section="";
       private JLabel status;
       /**
     * Method getXmlPath .
     * @param String line
     * @return String
     * 
     */
    public static String getXmlPath(String line) {
        String newLine = "";     
        if (line != null && !"".equals(line)) {
            String[] z = line.split("/");
            for (int i = 1; i < z.length - 1; i++) {
                newLine += z[i] + "//";
            }
         
            // URL paths carry spaces as %20; only that escape is turned back, and other escapes
            // stay as they are.
            newLine = newLine.replaceAll("%20", " ");
            return newLine;
        } else {

            return newLine;
        }
    }
    /**
     * Method getDirPath .
     * @param String line
     * @return String
     * 
     */
    public static String getDirPath(String line) {
        // Unlike getXmlPath, keeps every piece, including the leading empty one and the last, so
        // "/a/b" becomes "//a//b//". A null or empty line gives "".
        String newLine = "";   
         String newLine1 = "";  
        if (line != null && !"".equals(line)) {
            String[] z = line.split("/");
            for (int i = 0; i < z.length; i++) {
                newLine += z[i] + "//";
            }
            return newLine;
        } else {

            return newLine;
        }
    }
   
   
   /**
    * Reads the current size, so it must run after setSize; the constructor calls it once the frame
    * has its size.
    */
   private void centerFrame() {
        Dimension windowSize = getSize();
        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        Point centerPoint = ge.getCenterPoint();

        int dx = centerPoint.x - windowSize.width / 2;
        int dy = centerPoint.y - windowSize.height / 2;
        setLocation(dx, dy);
    }
   /**
    * Needs pattern compiled by the constructor first; matches() succeeds only when the whole
    * password fits the pattern, not just a part of it.
    */
   public static boolean validate(String password) {

		matcher = pattern.matcher(password);
		boolean ok = matcher.matches();

		return ok;
    }
   /**
    * Each entry is "date counter - text" followed by the old log text, so the log grows at the
    * top; if anything throws, the whole log is replaced by the exception message.
    */
   private static void LogWrite(String errortext){
   nexterror++;
      try {
         String currentText = errorLog.getText();
         String newError =new Date()+" "+Long.toString(nexterror);
         String newTextToAppend = newError+" - "+errortext+ "\n" + currentText;
          
          if(newError.equals("")){
          errorLog.setText("Boshdur");}else{
         errorLog.setText(newTextToAppend);}
      } catch(Exception ex) {
       errorLog.setText(ex.getMessage());
      }
   }
    /**
     * Settings are read only when ChangePassword.ini exists; otherwise the static strings keep
     * their earlier values and are logged as they are.
     */
    public  ChangePassword() throws FileNotFoundException, IOException {
       File Change =new File(Path + "ChangePassword.ini");
        if (Change.exists()) {
        FileINI ini = new FileINI(Path + "ChangePassword.ini");
         section="";
         
        ServerBIC=ini.getProperty(section, "ServerBIC", "");
        ChangeUser=ini.getProperty(section, "user", "").trim();
        // substring(0, 8) needs a user of at least eight characters; a shorter one throws and the
        // frame is not built.
        SenderUser = ChangeUser.substring(0, 8) + "AXXX";
        SoapFile=ini.getProperty(section, "interfaceType", "");
        UrlUnvanSTP=ini.getProperty(section, "urlFA", "");
        UrlUnvanPPG=ini.getProperty(section, "urlPPG","");
        CheckStrongPassword=ini.getProperty(section, "CheckStrongPassword", "");
        OutUnvan=ini.getProperty(section, "outDir","")+"/";
        // The work folder is always Path plus "TempDir", next to the INI file; the message XML
        // files are written there.
        TempDir = Path + "TempDir";
        SystemCertificate=ini.getProperty(section, "SystemCertificate", "");
       PASSWORD_PATTERN =properties.getProperty("PATTERN_PAROL");
         SerialNumber=ini.getProperty(section, "MacSerial", "");
         if(TempDir.equals("")){
         TempDir=Path+"TempDir";}
         // mkdir creates only the last folder level; if it fails, actionPerformed later finds no
         // directory and logs that instead of sending.
         File f = new File(TempDir);  
        if(!f.isDirectory())  
            {f.mkdir();}
         
        // The output directory is only checked and reported, never created here.
        File f1 = new File(OutUnvan);  
        if(!f1.isDirectory())  
            {
            LogWrite(" outDir = Cıxış direktoriya düzgün göstərilməyib");
            }
  }
       LogWrite("Server BIC ="+ServerBIC);
       LogWrite("Change Password User ="+ChangeUser);
       LogWrite("Sender User ="+SenderUser);
       LogWrite("Proqramın iş rejimi ="+SoapFile);
       LogWrite("STP Adapter URL ="+UrlUnvanSTP);
       LogWrite("PG Url ="+UrlUnvanPPG);
       LogWrite("Parolun Check rejimi ="+CheckStrongPassword);
       LogWrite("Çıxış direktoriyası ="+OutUnvan);
       LogWrite("İşçi direktoriyası ="+TempDir);
       LogWrite("Sistemin sertifikatı ="+SystemCertificate);
       LogWrite("Parolun maskası ="+PASSWORD_PATTERN);
       LogWrite("Sertificatin Serial N-si ="+SerialNumber);
       LogWrite("SSL Keystore = "+trust_keystore);
       LogWrite("Bank Keystore = "+bank_keystore);
        
        // Must happen before any call to validate; without the INI the pattern is compiled from
        // the field's last value.
        pattern = Pattern.compile(PASSWORD_PATTERN);
        BufferedImage image=null;
        try {
         // The icon is read from the same directory as the code; a read failure only prints the
         // stack trace, and image stays null for setIconImage.
         image = ImageIO.read(new File(getXmlPath(locationApplication.getPath())+"UserIcon.png"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Container cp = getContentPane();
        // The frame takes two thirds of the screen width and three quarters of its height, so 1920
        // x 1080 gives 1280 x 810.
        setSize(2*screenSize.width/3, 3*screenSize.height/4);
        // With no layout manager, every component below is placed with setSize and setLocation,
        // here and again in componentResized.
        setLayout(null);
        setTitle("Change Password TO BCSX");
         beginCol=20;
        cp.setLayout(null);
        // A frame-sized label serves as the parent of all widgets; it has no layout manager, so
        // the BorderLayout constraint in the add calls has no effect and each child stays where
        // setLocation puts it.
        JLabel jl =new JLabel();
        jl.setSize(getWidth(),getHeight());
        jl.setLocation(0,0);
        cp.add(jl);
        lbl1 = new JLabel("Azərbaycan Respublikası Mərkəzi Bankı");
        textwidth = (int) font.getStringBounds(lbl1.getText(), frc).getWidth();
        textheight = (int) font.getStringBounds(lbl1.getText(), frc).getHeight();
        lbl1.setSize(textwidth, cp.getY()+textheight);
        // Centring is (container width - text width) / 2; a 1280 px wide label and 380 px of text
        // put the title at x = 450.
        lbl1.setLocation((jl.getWidth() - textwidth) / 2, textheight+20);
        lbl1.setFont(font);
        jl.add(lbl1, BorderLayout.CENTER);
        lbl2 = new JLabel("Milli Ödəniş Sistemi");
        textwidth = (int) font.getStringBounds(lbl2.getText(), frc).getWidth();
        textheight = (int) font.getStringBounds(lbl2.getText(), frc).getHeight();
        lbl2.setSize(textwidth, textheight);
        lbl2.setLocation((jl.getWidth() - textwidth) / 2, lbl1.getY()+textheight);
        lbl2.setFont(font);
        jl.add(lbl2, BorderLayout.CENTER);
        lbl3 = new JLabel("AZIPS , XÖHKS");
        textwidth = (int) font.getStringBounds("AZIPS , XÖHKS", frc).getWidth();
        textheight = (int) font.getStringBounds(lbl3.getText(), frc).getHeight();
        lbl3.setSize(textwidth, textheight);
        lbl3.setLocation((jl.getWidth() - textwidth) / 2, lbl2.getY()+textheight);
        lbl3.setFont(font);
        jl.add(lbl3, BorderLayout.CENTER);
        lbl4 = new JLabel("İstifadəçi parolunun dəyişdirilməsi");
        textwidth = (int) font18.getStringBounds(lbl4.getText(), frc).getWidth();
        textheight = (int) font18.getStringBounds(lbl4.getText(), frc).getHeight();
        lbl4.setSize(textwidth, textheight);
        lbl4.setLocation((jl.getWidth() - textwidth) / 2, lbl3.getY()+textheight);
        lbl4.setFont(font18);
        jl.add(lbl4, BorderLayout.CENTER);
       
        lbluser=new JLabel("İstifadəçi :");
        textwidth = (int) font16.getStringBounds(lbluser.getText(),frc).getWidth();
        // Every form row measures lbl4 with font16 for its height, so all rows share one step:
        // each label sits 2 * textheight below the previous one, and the left edge is textheight +
        // beginCol.
        textheight = (int) font16.getStringBounds(lbl4.getText(),frc).getHeight();
        lbluser.setSize(textwidth,textheight);
        lbluser.setLocation(textheight+beginCol,lbl4.getY()+textheight+40);
        lbluser.setFont(font16);
        jl.add(lbluser);
        
        txtuser =new JTextField(20);
        txtuser.setText(ChangeUser);
        txtuser.setEditable(false);
        txtuser.setSize(200,25);
        // Fields are right-aligned: x = container width - 200 - 20; the field is read-only and
        // shows the INI user.
        txtuser.setLocation(jl.getWidth()-txtuser.getWidth()-beginCol,lbluser.getY());
        jl.add(txtuser);
       
        lblPass=new JLabel("Köhnə parol :");
        textwidth = (int) font16.getStringBounds(lblPass.getText(),frc).getWidth();
        textheight = (int) font16.getStringBounds(lbl4.getText(),frc).getHeight();
        lblPass.setSize(textwidth,textheight);
        lblPass.setLocation(textheight+beginCol,lbluser.getY()+2*textheight);
        lblPass.setFont(font16);
        jl.add(lblPass);
        
        txtPass =new JPasswordField(20);
        txtPass.setSize(200,25);
        txtPass.setLocation(jl.getWidth()-txtPass.getWidth()-beginCol,lblPass.getY());
        jl.add(txtPass);
       
        lblNewPass=new JLabel("Yeni Parol :");
        textwidth = (int) font16.getStringBounds(lblNewPass.getText(),frc).getWidth();
        textheight = (int) font16.getStringBounds(lbl4.getText(),frc).getHeight();
        lblNewPass.setSize(textwidth,textheight);
        lblNewPass.setLocation(textheight+beginCol,lblPass.getY()+2*textheight);
        lblNewPass.setFont(font16);
        jl.add(lblNewPass);
        
        txtNewPass =new JPasswordField(20);
        txtNewPass.setSize(200,25);
        txtNewPass.setLocation(jl.getWidth()-txtNewPass.getWidth()-beginCol,lblNewPass.getY());
        jl.add(txtNewPass);
        
        lblConfirmPass=new JLabel("Yeni Parol təkrar :");
        textwidth = (int) font16.getStringBounds(lblConfirmPass.getText(),frc).getWidth();
        textheight = (int) font16.getStringBounds(lbl4.getText(),frc).getHeight();
        lblConfirmPass.setSize(textwidth,textheight);
        lblConfirmPass.setLocation(textheight+beginCol,lblNewPass.getY()+2*textheight);
        lblConfirmPass.setFont(font16);
        jl.add(lblConfirmPass);
        
        txtConfirmPass =new JPasswordField(20);
        txtConfirmPass.setSize(200,25);
        // Measured with txtPass's width; both fields are 200 px wide, so the confirm field lines
        // up with the others.
        txtConfirmPass.setLocation(jl.getWidth()-txtPass.getWidth()-beginCol,lblConfirmPass.getY());
        jl.add(txtConfirmPass);
        
        btnUpdate = new JButton("Yarat");
        btnUpdate.setSize(140,25);
        // The three buttons and the log area start at fixed pixel positions; the resize handler
        // below replaces them with positions worked out from the content pane's size.
        btnUpdate.setLocation (200,350);
        btnUpdate.addActionListener(this);
        jl.add(btnUpdate);
        
        btnBack = new JButton("İmtina");
        btnBack.setSize(140,25);
        btnBack.setLocation (500,350);
        btnBack.addActionListener(this);
        jl.add(btnBack);
        
        btnCancel = new JButton("Təmizlə");
        btnCancel.setSize(140,25);
        btnCancel.setLocation (350,350);
        btnCancel.addActionListener(this);
        jl.add(btnCancel);
        
		scroll.setSize(760, 200);
		scroll.setLocation(40, 390);
                      jl.add(scroll); 
        
      lblVersion =new JLabel("ÖSHD : Versiya : 1.2");
      textwidth = (int) font11.getStringBounds(lblVersion.getText(),frc).getWidth()+10;
      textheight = (int) font11.getStringBounds(lblVersion.getText(),frc).getHeight();
      lblVersion.setSize(textwidth,textheight);
      lblVersion.setLocation(680,590);
      lblVersion.setFont(font11);
      jl.add(lblVersion);
        // Recomputes every position from the content pane's current size each time the frame is
        // resized, using the same formulas as the constructor.
        addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent e) {
		jl.setSize(getWidth(),getHeight());
                jl.setLocation(0,0);  
                textwidth = (int) font.getStringBounds(lbl1.getText(), frc).getWidth();
                textheight = (int) font.getStringBounds(lbl1.getText(), frc).getHeight();
                lbl1.setSize(textwidth, cp.getY()+textheight);
                lbl1.setLocation((cp.getWidth() - textwidth) / 2, textheight+20);
                // A new Font object, unlike the shared font, makes lbl1 revalidate the frame, which
                // lays out the log's scroll pane again at its new size.
                lbl1.setFont(new Font("Times New Roman", Font.BOLD, 20));
                textwidth = (int) font.getStringBounds(lbl2.getText(), frc).getWidth();
                textheight = (int) font.getStringBounds(lbl2.getText(), frc).getHeight();
                lbl2.setSize(textwidth, textheight);
                lbl2.setLocation((cp.getWidth() - textwidth) / 2, lbl1.getY()+textheight);
                textwidth = (int) font.getStringBounds("AZIPS , XÖHKS", frc).getWidth();
                textheight = (int) font.getStringBounds(lbl3.getText(), frc).getHeight();
                lbl3.setSize(textwidth, textheight);
                lbl3.setLocation((cp.getWidth() - textwidth) / 2, lbl2.getY()+textheight);
                textwidth = (int) font18.getStringBounds(lbl4.getText(), frc).getWidth();
                textheight = (int) font18.getStringBounds(lbl4.getText(), frc).getHeight();
                lbl4.setSize(textwidth, textheight);
                lbl4.setLocation((cp.getWidth() - textwidth) / 2, lbl3.getY()+textheight);
                
                textwidth = (int) font16.getStringBounds(lbluser.getText(),frc).getWidth();
                textheight = (int) font16.getStringBounds(lbl4.getText(),frc).getHeight();
                lbluser.setSize(textwidth,textheight);
                lbluser.setLocation(textheight+beginCol,lbl4.getY()+textheight+40);
                txtuser.setSize(200,25);
                txtuser.setLocation(cp.getWidth()-txtuser.getWidth()-beginCol,lbluser.getY());
                textwidth = (int) font16.getStringBounds(lblPass.getText(),frc).getWidth();
                textheight = (int) font16.getStringBounds(lbl4.getText(),frc).getHeight();
                lblPass.setSize(textwidth,textheight);
                lblPass.setLocation(textheight+beginCol, lbluser.getY()+2*textheight);
                txtPass.setSize(200,25);
                txtPass.setLocation(cp.getWidth()-txtPass.getWidth()-beginCol,lblPass.getY());
                textwidth = (int) font16.getStringBounds(lblNewPass.getText(),frc).getWidth();
                textheight = (int) font16.getStringBounds(lbl4.getText(),frc).getHeight();
                lblNewPass.setSize(textwidth,textheight);
                lblNewPass.setLocation(textheight+beginCol,lblPass.getY()+2*textheight);
                txtNewPass.setSize(200,25);
                txtNewPass.setLocation(cp.getWidth()-txtNewPass.getWidth()-beginCol,lblNewPass.getY());
                textwidth = (int) font16.getStringBounds(lblConfirmPass.getText(),frc).getWidth();
                textheight = (int) font16.getStringBounds(lbl4.getText(),frc).getHeight();
                lblConfirmPass.setSize(textwidth,textheight);
                lblConfirmPass.setLocation(textheight+beginCol,lblNewPass.getY()+2*textheight);
                txtConfirmPass.setSize(200,25);
                txtConfirmPass.setLocation(cp.getWidth()-txtPass.getWidth()-beginCol,lblConfirmPass.getY());
        
                btnUpdate.setSize(140,25);
                // Update sits at one fifth of the width, Back mirrors it from the right edge and
                // Clear is centred; with the pane at x = 0 and 1264 px wide that gives 252, 1264 -
                // 252 - 140 = 872 and (1264 - 140) / 2 = 562, all 50 px below the confirm field.
                btnUpdate.setLocation (cp.getX()+cp.getWidth()/5,txtConfirmPass.getY()+50);
                btnBack.setSize(140,25);
                btnBack.setLocation (cp.getWidth()-btnUpdate.getX()-btnBack.getWidth(),btnUpdate.getY());
                btnCancel.setSize(140,25);
                btnCancel.setLocation ((cp.getWidth()-btnCancel.getWidth())/2,btnUpdate.getY());
                
                // The log area fills from 50 px below the buttons down to three version-label
                // heights above the bottom, with the same left edge as the form labels.
                textheight = cp.getHeight()-(btnBack.getY()+50)-3*lblVersion.getHeight();
                scroll.setSize(cp.getWidth()-lblConfirmPass.getX()-beginCol,textheight); 
                scroll.setLocation(lblConfirmPass.getX(),btnBack.getY()+50);
                textwidth = (int) font11.getStringBounds(lblVersion.getText(),frc).getWidth()+10;
                textheight = (int) font11.getStringBounds(lblVersion.getText(),frc).getHeight();
                lblVersion.setSize(textwidth,textheight);
                // The version label is kept in the bottom-right corner, beginCol from the right
                // edge and two text heights above the bottom.
                lblVersion.setLocation(cp.getWidth()-lblVersion.getWidth()-beginCol,cp.getHeight()-2*textheight);
             
				}});
        
        // Centring comes after setSize, and EXIT_ON_CLOSE ends the program when the window is
        // closed, while the Back button only disposes the frame.
        centerFrame();
        setIconImage(image);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setVisible(true);
        
}
 /**
  * Reads the certificate through the crypto library. Expired, not-yet-valid and revoked
  * certificates, and CRL errors, are rethrown; any other certificate or I/O error falls back to
  * getCertificateFromUrl. A missing file returns a message text in place of a certificate. The
  * subclass catches come before CertificateException and IOException, as Java requires.
  */
 public static  String LaadCertCBAR(String Certifikat) throws FileNotFoundException, CertificateException, CRLException, IOException{
    AzTrustCryptoLib cr = new AzTrustCryptoLib();
     String cert="";
       try    
       { 
      cert=cr.getCertificate (Certifikat);
    return cert;
   }catch(CertificateExpiredException|CertificateNotYetValidException|CertificateRevokedException ex0){ 
    throw ex0;
   }catch(CertificateException ex1){ 
    cert=getCertificateFromUrl(Certifikat);
    return cert;
   }catch(CRLException ex2){ 
    throw ex2;
   }catch(FileNotFoundException ex3){ 
   return SystemCertificate+ "Göstərilən linkdə belə sertifikat yoxdur və ya əlaqə yoxdur";
   }catch(IOException ex){ 
    cert=getCertificateFromUrl(Certifikat);
    return cert;
      }
}
	 /**
	  * Base64-decodes a CMS enveloped message and decrypts it for the first recipient only; a
	  * message with no recipients makes it.next() throw NoSuchElementException.
	  */
	 private static byte[] decrypt(	String encodedCmss,PrivateKey key, KeyStoreHolder sHolder) throws CMSException,
	 IOException, NoSuchProviderException,KeyStoreException 
{
    byte[] encodedCms=Base64Utils.base64Decode(encodedCmss);        
// Configure jce provider
 Security.addProvider (new SunJCE());
	CMSEnvelopedData enveloped = new CMSEnvelopedData(encodedCms);
		 
	RecipientInformationStore recipients = enveloped.getRecipientInfos();        
	    Collection recc = recipients.getRecipients();        
	    Iterator it = recc.iterator();
	    RecipientInformation res = (RecipientInformation)it.next();
	    // Security.addProvider does nothing for a provider already installed, so repeated calls do
	    // not add duplicates.
	    Security.addProvider(sHolder.getStore() .getProvider());
            Security.addProvider(new BouncyCastleProvider());
	    byte[] content=null;
	    
	    // A key from a store whose provider name starts with SunPKCS11 or SunMSCAPI is used
	    // through that same provider; a key from any other store goes through BC.
	    if(!sHolder.getStore().getProvider().getName().startsWith("SunPKCS11")&&!sHolder.getStore().getProvider().getName().startsWith("SunMSCAPI")){
                content=res.getContent (key,"BC");       
	    }else{
	     content=res.getContent (key,sHolder.getStore().getProvider());   
	     }                         
	    return content;
	    
}	 
/**
 * Returns two strings: on success the new and old passwords encrypted for SystemCertificate, and
 * when the certificate cannot be read, a message and "error". ChangePasswordApp tells the two
 * apart by element 1 and the length of element 0.
 */
public static String[] EncryptPassword(String sender,String newPassword,String oldPass ) throws ClassNotFoundException, InstantiationException,
                                IllegalAccessException, SQLException,ParserConfigurationException, SAXException, IOException, CertificateException, KeyStoreException, FileNotFoundException, CRLException, NamingException, KeyStoreException, KeyStoreException, NoSuchAlgorithmException, CertificateException, FileNotFoundException, IOException, UnrecoverableKeyException, GeneralSecurityException, SecurityException, IllegalArgumentException, NoSuchMethodException, InvocationTargetException, CMSException, OperatorCreationException{
      String[] resultArray=new String[2];
      AzTrustCryptoLib crypto = new AzTrustCryptoLib();
      String newPas="";
      String oldPas="";
      String cert="";
      try{
          cert=crypto.getCertificate (SystemCertificate);
      } catch(CertificateExpiredException|CertificateNotYetValidException|CertificateRevokedException ex0){
         // A certificate the library rejects as expired, not yet valid or revoked is not read again
         // unchecked; only one it cannot read goes to getCertificateFromUrl.
         throw ex0;
      } catch(CertificateException ex1){
         cert=getCertificateFromUrl(SystemCertificate);
      }catch(CRLException ex2){
         throw ex2;
      }catch(FileNotFoundException ex3){
       resultArray[0]=SystemCertificate+" Göstərilən linkdə belə sertifikat yoxdur və ya əlaqə yoxdur "+ex3.getMessage();
       resultArray[1]="error";
      return resultArray;
      }catch(IOException ex){
       resultArray[0]=SystemCertificate+" Error ="+ex.getMessage();
       resultArray[1]="error";
       return resultArray;
      }
      // Both passwords are encrypted for the same certificate text; the order new, then old, is
      // what CreateQueryChangePassword expects in encrypt[0] and encrypt[1].
      newPas=crypto.encryptData (newPassword,cert);
      oldPas=crypto.encryptData (oldPass,cert);
      resultArray[0]=newPas;
      resultArray[1]=oldPas;
      return resultArray;
}
  /**
   * Gives back PEM-style text in both cases, with the markers joined to the Base64 body without
   * line breaks, as in "-----BEGIN CERTIFICATE-----<base64>-----END CERTIFICATE-----".
   */
  public static String getCertificateFromUrl(String cer_url) throws FileNotFoundException, CertificateException, CRLException, IOException {
        X509Certificate c509=null;
        String  x509=null;
        String beginCert="-----BEGIN CERTIFICATE-----";
        String endCert="-----END CERTIFICATE-----";
        // For http, https and ftp sources the downloaded text is wrapped as it is, so it must
        // already be bare Base64 without its own markers; any other value is treated as a file
        // path and its certificate is re-encoded from DER.
        if (cer_url.startsWith("http://") || cer_url.startsWith("https://") || cer_url.startsWith("ftp://")){
           URL url = new URL(cer_url); 
            InputStream cerStream=url.openStream();
            x509=LoadCertificateFromURL.getStringFromInputStream(cerStream);
            x509=beginCert+x509+endCert;
            return x509;
       } else{
            c509 =LoadCertificateFromURL.readCertFromFile(cer_url);
            x509=beginCert+Base64Utils.base64Encode(c509.getEncoded())+endCert;
            return x509;
        }
    }
    /**
     * Each comma-split piece of the subject DN is compared with subjectPart by exact string equality,
     * so spacing and case must match the DN text. Returns null when nothing matches.
     */
    private static KeyStoreHolder SearchCertificateSubject(List list, String subjectPart) throws CertificateParsingException {
     for(int index=0;index<list.size();index++){
        KeyStoreHolder model = (KeyStoreHolder) list.get(index);
        String subject = model.getCertificate().getSubjectDN().getName();
         String[] par = subject.split(",");
              for(int i =0;i<par.length-1;i++){
                if(par[i].equals(subjectPart)){
                   
                    return model;
                    
                }
              }
        }
        return null;
    }       
    private static KeyStoreHolder SearchCertificate(List list, String SerNumber) {
    
      // strip leading zeros so the serial matches BigInteger.toString(16)
      while( "0".equals(SerNumber.substring(0,1))){ SerNumber= SerNumber.substring(1);}
      // Both serials are upper-cased, so the match ignores case: "00a1B2" becomes "A1B2", and a
      // certificate serial of 0xa1b2 prints as "a1b2", becomes "A1B2" and matches. The callers
      // check that the serial is not empty before calling.
      String serial=SerNumber.toUpperCase();
     for(int a=0;a<list.size();a++){
        KeyStoreHolder model = (KeyStoreHolder) list.get(a);
         String certSerial= model.getCertificate().getSerialNumber().toString(16);
         certSerial=certSerial.toUpperCase();
         if(certSerial.equals(serial)){return model;}
        }
        return null;
    }
    /**
     * Builds a CMS SignedData over data. The signature algorithm name is looked up in
     * AlgorithmIDf.getOids() by algorithmID, and the digest is always computed by BC. detached ==
     * 1 leaves the content out; any other value embeds it.
     */
    public static byte[] signWithoutAztrust(byte[] data,String algorithmID, PrivateKey privateKey, KeyStoreHolder storeHolder,int detached) throws OperatorCreationException, CertificateEncodingException, NoSuchAlgorithmException, NoSuchProviderException, CMSException, IOException{
            CMSProcessableByteArray array= new CMSProcessableByteArray(data);
            CMSSignedDataGenerator gen = new CMSSignedDataGenerator();
            Security.addProvider(new BouncyCastleProvider());
            ContentSigner signer=null;
          // Keys from a "SUN" store are signed by BC, keys from a "SunJSSE" store by SunRsaSign,
          // and keys from any other store by that store's own provider.
          if(storeHolder.getStore().getProvider().getName().equals("SUN")){
            signer = new JcaContentSignerBuilder((String) AlgorithmIDf.getOids().get(algorithmID)).setProvider("BC").build(privateKey);}
            else if(storeHolder.getStore().getProvider().getName().equals("SunJSSE")){
                signer = new JcaContentSignerBuilder((String) AlgorithmIDf.getOids().get(algorithmID)).setProvider("SunRsaSign").build(privateKey);
            }else{
                signer = new JcaContentSignerBuilder((String) AlgorithmIDf.getOids().get(algorithmID)).setProvider(storeHolder.getStore().getProvider()).build(privateKey);
                }
            JcaSignerInfoGeneratorBuilder builder = new JcaSignerInfoGeneratorBuilder(new JcaDigestCalculatorProviderBuilder().setProvider("BC").build());
            gen.addSignerInfoGenerator(builder.build(signer, storeHolder.getCertificate()));
            boolean isdetached=false;
             if(detached==1){
                  isdetached=true;
             }
            CMSSignedData signed = gen.generate(array,isdetached,"BC");
            // The signed data is encoded, parsed again and encoded once more, so the bytes
            // returned come from a freshly parsed structure.
            signed = new CMSSignedData(signed.getEncoded());
            byte[] der = signed.getEncoded();
            return der;
    }
    /**
     * Produces the same output as signWithoutAztrust, a CMS SignedData over data with the same
     * provider choice and detached flag; it performs no decryption.
     */
    public static byte[] deCryptWithoutAztrust(byte[] data,String algorithmID, PrivateKey privateKey, KeyStoreHolder storeHolder,int detached) throws OperatorCreationException, CertificateEncodingException, NoSuchAlgorithmException, NoSuchProviderException, CMSException, IOException{
            CMSProcessableByteArray array= new CMSProcessableByteArray(data);
            CMSSignedDataGenerator gen = new CMSSignedDataGenerator();
            Security.addProvider(new BouncyCastleProvider());
            ContentSigner signer=null;
            if(storeHolder.getStore().getProvider().getName().equals("SUN")){
             signer = new JcaContentSignerBuilder((String) AlgorithmIDf.getOids().get(algorithmID)).setProvider("BC").build(privateKey);}
            else if(storeHolder.getStore().getProvider().getName().equals("SunJSSE")){
                signer = new JcaContentSignerBuilder((String) AlgorithmIDf.getOids().get(algorithmID)).setProvider("SunRsaSign").build(privateKey);
            }else{
               signer = new JcaContentSignerBuilder((String) AlgorithmIDf.getOids().get(algorithmID)).setProvider(storeHolder.getStore().getProvider()).build(privateKey);
               }
             JcaSignerInfoGeneratorBuilder builder = new JcaSignerInfoGeneratorBuilder(new JcaDigestCalculatorProviderBuilder().setProvider("BC").build());
             gen.addSignerInfoGenerator(builder.build(signer, storeHolder.getCertificate()));
             boolean isdetached=false;
             if(detached==1){
                  isdetached=true;
             }
             CMSSignedData signed = gen.generate(array,isdetached,"BC");
            signed = new CMSSignedData(signed.getEncoded());
            byte[] der = signed.getEncoded();
            return der;
    }
   /**
    * Builds the change-password message under a SWIFT_msg_fields root, signs its block4 with the
    * Windows-store key for SerialNumber, writes it to TempDir/reference.xml and returns the XML
    * text. Every failure path returns plain error text instead, which does not start with "<?xml".
    */
   public static  String CreateQueryChangePassword(String[] encrypt,String sender,String receiver,String reference,int Variant) throws Exception { 
      AzTrustCryptoLib cr = new AzTrustCryptoLib();
      Document document = DocumentHelper.createDocument();
      Element Query999 = document.addElement("SWIFT_msg_fields");
               
      // indexOf > 0 means "RTS" must appear after the first character of the receiver; such
      // receivers get msg_format, msg_priority and format, priority 0050 and ConvBlock4 canonical
      // bytes, and all others get priority 0100 and normalize.
      if(receiver.indexOf("RTS")>0){ 
      Element msgFormat = Query999.addElement("msg_format");
      msgFormat.setText("S");}
      Element msgsender = Query999.addElement("msg_sender");
      msgsender.setText(SenderUser);         
          
      Element msgreceiver = Query999.addElement("msg_receiver");
      msgreceiver.setText(receiver); 
        
      Element msg_user_reference = Query999.addElement("msg_user_reference");
      msg_user_reference.setText(reference);
                
      Element msg_type = Query999.addElement("msg_type");
      msg_type.setText("999");
        
        
      if(receiver.indexOf("RTS")>0){         
      Element msg_priority = Query999.addElement("msg_priority");
      msg_priority.setText("N");}
        
      Element msg_user_priority = Query999.addElement("msg_user_priority");
      if(receiver.indexOf("RTS")>0){ 
      msg_user_priority.setText("0050");
      }else {msg_user_priority.setText("0100");}
      if(receiver.indexOf("RTS")>0){  
      Element format = Query999.addElement("format");
      format.setText("MT");}
        
      // Added empty so that it keeps its place among the fields; it is filled with the signature
      // once block4 has been signed.
      Element msg_mac_result = Query999.addElement("msg_mac_result");
      msg_mac_result.setText("");
        
      Element block4 = Query999.addElement("block4");
      // The message names the user only when the sender differs from SenderUser. A user
      // "ABCDEFGHAXXX" equals its own SenderUser and gets layout 0, with no USERCODE line; a user
      // "ABCDEFGHXYZ" gets SenderUser "ABCDEFGHAXXX", so layout 1 adds "/USERCODE/ABCDEFGHXYZ".
      if(SenderUser.equals(sender)){Variant=0; }else {Variant=1; }
      if(Variant==0){           
      block4.setText(":20:"+reference+"\n"+ ":79:/CHANGEPASSWORD/"+encrypt[0]+"\n"+"/OLDPASSWORD/"+encrypt[1]+"\n"+"/GROUP/System"+"\n"+"/GROUP/Default application");}
      if(Variant==1){      
      block4.setText(":20:"+reference+"\n"+ ":79:/CHANGEPASSWORD/"+encrypt[0]+"\n"+"/OLDPASSWORD/"+encrypt[1]+"\n"+"/USERCODE/"+sender+"\n"+"/GROUP/System"+"\n"+"/GROUP/Default application");}
      if(Variant==2){       
      block4.setText(":20:"+reference+"\n"+ ":79:/CHANGEPASSWORD/"+encrypt[0]+"\n"+"/GROUP/System"+"\n"+"/GROUP/Default application");}    
      if(Variant==3){       
      block4.setText(":20:"+reference+"\n"+ ":79:/CHANGEPASSWORD/"+encrypt[0]+"\n"+"/USERCODE/"+sender+"\n"+"/GROUP/System"+"\n"+"/GROUP/Default application");} 
       byte[] canString =null;
       // Only block4 is turned into the bytes that are signed; the other fields are not covered by
       // the signature.
       if(receiver.indexOf("RTS")>0){  
      String format=cr.ConvBlock4(block4.getText());
      canString = format.getBytes(); 
       }else{
         canString = cr.normalize(block4);
       }    
       KeyStoreHolder storeHolder;
       PrivateKey pk = null;
       char[]  passw = null;
       // Without a MacSerial in the INI nothing is signed or written, and the method returns an
       // error text.
       if(!SerialNumber.equals("") && SerialNumber!=null){
           if(receiver.indexOf("RTS")>0){
              storeHolder = SearchCertificate(KeyStoreLoader.loadStoreFromWindows(), SerialNumber);
              if(storeHolder == null)
               return "Imzalamaq ucun lazim olan "+SerialNumber+" Sertifikat Windows konteynerdə tapilmadi";
            
            // Both receiver kinds take the key from the Windows certificate store by serial
            // number, and getKey is given a null password.
            pk = (PrivateKey) storeHolder.getStore().getKey(storeHolder.getAlias(), passw);
           }else{
            
             storeHolder = SearchCertificate(KeyStoreLoader.loadStoreFromWindows(), SerialNumber);   
             if(storeHolder == null)
               return "Imzalamaq ucun lazim olan "+SerialNumber+" Sertifikat Windows konteynerdə tapilmadi";

            pk =(PrivateKey)storeHolder.getStore().getKey(storeHolder.getAlias(), passw);
            
            }
                
            // Signed with the algorithm OID of the certificate's own signature and the content
            // embedded (detached = 0), then Base64-encoded into msg_mac_result.
            String CMSSignature=Base64Utils.base64Encode(signWithoutAztrust(canString,storeHolder.getCertificate().getSigAlgOID(),pk,storeHolder,0));
            
            msg_mac_result.setText(CMSSignature);
            
            // FileName is static so ChangePasswordApp can pass this same file to
            // getImportTextMessage; the file and the returned string hold the same document.
            FileName=TempDir+"/"+reference+".xml";
          
            XMLWriter output = new XMLWriter( new FileWriter(new File(FileName)) );
            output.write( document );
            output.close();  
          
            return (document.asXML());
    }else return "Imzalamaq ucun lazim olan Sertifikat INI faylda göstərilməyib";
  }
  /**
   * Builds, signs and returns a GETBUSINESSDAYPERIOD query with the same header rules as
   * CreateQueryChangePassword, but nothing is written to TempDir and FileName is left as it is.
   */
  public static  String CreateQueryGetBusinessDay(String sender,String receiver,String reference) throws Exception { 
      AzTrustCryptoLib cr = new AzTrustCryptoLib();
      Document document = DocumentHelper.createDocument();
      Element Query999 = document.addElement("SWIFT_msg_fields");
               
      if(receiver.indexOf("RTS")>0){ 
      Element msgFormat = Query999.addElement("msg_format");
      msgFormat.setText("S");}
      Element msgsender = Query999.addElement("msg_sender");
      msgsender.setText(SenderUser);         
          
      Element msgreceiver = Query999.addElement("msg_receiver");
      msgreceiver.setText(receiver); 
        
      Element msg_user_reference = Query999.addElement("msg_user_reference");
      msg_user_reference.setText(reference);
                
      Element msg_type = Query999.addElement("msg_type");
      msg_type.setText("999");
        
        
      if(receiver.indexOf("RTS")>0){         
      Element msg_priority = Query999.addElement("msg_priority");
      msg_priority.setText("N");}
        
      Element msg_user_priority = Query999.addElement("msg_user_priority");
      if(receiver.indexOf("RTS")>0){ 
      msg_user_priority.setText("0050");
      }else {msg_user_priority.setText("0100");}
      if(receiver.indexOf("RTS")>0){  
      Element format = Query999.addElement("format");
      format.setText("MT");}
        
      Element msg_mac_result = Query999.addElement("msg_mac_result");
      msg_mac_result.setText("");
        
      Element block4 = Query999.addElement("block4");
         
      // block4 carries only the reference and the query tag; there is no password content.
      block4.setText(":20:"+reference+"\n"+":79:/GETBUSINESSDAYPERIOD/");
     
       byte[] canString =null;
       if(receiver.indexOf("RTS")>0){  
      String format=cr.ConvBlock4(block4.getText());
      canString = format.getBytes(); 
       }else{
         canString = cr.normalize(block4);
       }    
       KeyStoreHolder storeHolder;
       PrivateKey pk = null;
       char[]  passw = null;
       if(!SerialNumber.equals("") && SerialNumber!=null){
           if(receiver.indexOf("RTS")>0){
              storeHolder = SearchCertificate(KeyStoreLoader.loadStoreFromWindows(), SerialNumber);
              if(storeHolder == null)
               return "Imzalamaq ucun lazim olan "+SerialNumber+" Sertifikat Windows konteynerdə tapilmadi";
            
            pk = (PrivateKey) storeHolder.getStore().getKey(storeHolder.getAlias(), passw);
           }else{
            
             storeHolder = SearchCertificate(KeyStoreLoader.loadStoreFromWindows(), SerialNumber);   
             if(storeHolder == null)
               return "Imzalamaq ucun lazim olan "+SerialNumber+" Sertifikat Windows konteynerdə tapilmadi";

            pk =(PrivateKey)storeHolder.getStore().getKey(storeHolder.getAlias(), passw);
            
            }
                
            String CMSSignature=Base64Utils.base64Encode(signWithoutAztrust(canString,storeHolder.getCertificate().getSigAlgOID(),pk,storeHolder,0));
            
            msg_mac_result.setText(CMSSignature);
            
            
          
            return (document.asXML());
    }else return "Imzalamaq ucun lazim olan Sertifikat INI faylda göstərilməyib";
  }
  /**
   * The checks run in order: empty, equal, then optional strength.
   */
  public static String[] ChangePasswordClass(String oldpwd, String username,String newPassword, String confirmPassword){
      String[] kResult=new String[2];
       try{
               if(confirmPassword.equals("")||newPassword.equals("")){
                    kResult[0]="Yeni parol və ya təkrarı boş ola bilməz"; 
                    kResult[1]="error";
                    LogWrite(kResult[0]);
                    return kResult;
                }
               if(confirmPassword.equals(newPassword)){  
                  // Reached only when both new fields are non-empty and equal; with the check on,
                  // the confirmed password must match the whole pattern before anything is
                  // encrypted.
                  if(CheckStrongPassword.equals("Y")){
                   if (validate(confirmPassword)){
                       // EncryptPassword's own pair, either the encrypted values or a message with
                       // "error", is passed up unchanged.
                       kResult=EncryptPassword(username,confirmPassword,oldpwd);
                       return kResult;
                    }else {
                   kResult[0]="Verdiyiniz parol Təhlükəsizlik Qaydalarina uyğun deyil.";
                   kResult[1]="error";
                   LogWrite(kResult[0]);
                    return kResult;
                    }
                   }else {
                    kResult=EncryptPassword(username,confirmPassword,oldpwd);
                    return kResult;
                    }
               }
         else{ 
                 kResult[0]="Yeni parol daxil edilən təkrara paroldan fərqlidir";
                 kResult[1]="error";
                 LogWrite(kResult[0]);
                 return kResult;
                }
       } catch(Exception e) {
          // Element 0 carries the reason, as in the checks above.
          kResult[0]=String.valueOf(e.getMessage());
          kResult[1]="error";
          LogWrite(e.getMessage());
          return kResult;
       } 
      }

/**
 * Parses the XML and writes it out again, trimmed, so ChangePasswordApp logs a uniform form; any
 * input with a DOCTYPE is refused with a DocumentException.
 */
public static  String PerevodToString(String s) throws DocumentException{
 String resString="";
 SAXReader reader = new SAXReader();
 try {
     reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
 } catch (SAXException e) {
     throw new DocumentException(e.getMessage(), e);
 }
 Document document = reader.read(new StringReader(s));
 resString=document.asXML().trim();
return resString;
}
public static  String ChangePasswordApp(String User,String txtPass,String txtNewPass,String txtConfirmPass) {
      String kResult="";
      String sResult="";
      try { 
           String[] encryptText=ChangePasswordClass(txtPass,User,txtNewPass,txtConfirmPass);
          // A check or certificate failure comes back as a message with "error"; any element 0
          // shorter than 100 characters is also returned as a message, and only longer encrypted
          // values go on to build the message.
          if(encryptText[0].length()<100||encryptText[1].equals("error")){return encryptText[0];}
          int K=1;  
          Date dNow=new Date();
          SimpleDateFormat format1 = new SimpleDateFormat("ddMMyyyyHHmm");
          String reference="";
          if (K<10) {
                      // The reference is "PW" plus 12 digits of ddMMyyyyHHmm plus "01", 16
                      // characters in all. K is always 1, so the suffix never changes.
                      reference="PW"+format1.format(dNow)+"0"+Integer.toString(K);}else{
                      reference="PW"+format1.format(dNow)+Integer.toString(K);}
         
           sResult=CreateQueryChangePassword(encryptText,ChangeUser,ServerBIC,reference,Variant);
         // CreateQueryChangePassword returns either the signed XML or an error text. Only a result
         // that starts with the XML declaration is imported from the file named in FileName.
         if(sResult.startsWith("<?xml")){
             File f = new File(FileName);
         
         kResult=getImportTextMessage(sResult,f);
         // The normalised XML and the send result are joined by "****"; actionPerformed splits on
         // the first "****", although the send result itself may hold more.
         sResult=PerevodToString(sResult)+"****"+kResult;
         }
     return sResult;
      
      } catch(Exception e) {
        // On any exception the log gets the message, and the caller gets whatever sResult held: ""
        // if building failed, or the built text if the send step failed.
        LogWrite("İmportin nəticəsi= "+e.getMessage());
       return sResult;}                 
    } 
    /**
     * Removes every character below code 32 (tabs, line breaks and other control characters) and
     * keeps the rest in order, so "A\tB\n" becomes "AB".
     */
    public static  String ClearDiesTent(String dstr) {                        
    char [] res = new char[dstr.length()];
    int newLen = 0;
    for (int j = 0; j < dstr.length(); j++) {
      char ch = dstr.charAt(j);
      if (ch>=32) {
        res[newLen++] = ch;
      }
    }
    
    dstr = new String(res, 0, newLen);
    return dstr;
           }
    /**
     * Returns the ItemIndex-th piece (counting from 1) that ends with delimiter. Everything up to
     * the last ':' is dropped and control characters are removed. For example, ":20:REF\n:79:X\n"
     * with '\n' gives "REF" for item 1 and "X" for item 2. Text after the last delimiter is never
     * returned, and an index of 0 or less, or one past the count, gives "".
     */
    public static  String GetItemText(String dstr, int ItemIndex, char delimiter) {                        
                             int n=0;
                             String s1="";
                             int bPos;

             
                     String s2=dstr;
                bPos=0;
               while (s2.indexOf(delimiter)>=0){ 
                   n++; 
                   bPos=s2.indexOf(delimiter); 
                  if (n==ItemIndex){                    
                s1=s2.substring(0,bPos);
                   while (s1.indexOf(':')>=0){
                    bPos=s1.indexOf(':');
                    s1=s1.substring(bPos+1);
                    }    
                    s1=ClearDiesTent(s1);
                    return s1;
                }  
                // Moves past the delimiter just counted, so the next indexOf finds the following
                // piece.
                s2=s2.substring(bPos+1); 
               }
               s1="";
               return s1;
    }
    /**
     * The fields are read from the file, while the PG call sends the msgText string. Errors are
     * logged and returned as text that starts with "imported error".
     */
    public static  String getImportTextMessage(String msgText,File file)  throws  MalformedURLException, DocumentException {
    String msg_sender="";
    String msg_receiver="";
    String msg_user_reference="";
    String msg_type="";
    String block4="";
    String msg_user_priority="";
    String msg_mac_result="";
    String resultImportSend="";
    try { 
          SAXReader reader = new SAXReader();
          // DOCTYPE declarations are refused, so a file that has one fails here and falls into the
          // catch.
          reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
          Document document = reader.read(file);  
         Element root = document.getRootElement();
         // Only direct children of the root are read, and if a name appears twice the later value
         // wins.
         for ( Iterator elementIterator = root.elementIterator(); elementIterator.hasNext(); )
        {
			Element element = (Element) elementIterator.next();
			if ("msg_sender".equals(element.getName()))
			{
				msg_sender = element.getStringValue();
				
			}
			if ("msg_receiver".equals(element.getName()))
			{
				msg_receiver = element.getStringValue();
				
			}
                        if ("msg_user_reference".equals(element.getName()))
			{
				msg_user_reference = element.getStringValue();
				
			}
                        if ("msg_type".equals(element.getName()))
			{
				msg_type = element.getStringValue();
				
			}
                        if ("msg_user_priority".equals(element.getName()))
			{
				msg_user_priority = element.getStringValue();
				
			}
                        if ("msg_mac_result".equals(element.getName()))
			{
				msg_mac_result = element.getStringValue();
				
			}
                        if ("block4".equals(element.getName()))
			{
				block4 = element.getStringValue();
				
			}
                    }
         SimpleDateFormat ft = 
        new SimpleDateFormat ("E yyyy.MM.dd 'at' hh:mm:ss a zzz");
          Date dNow = new Date();
          String BeginTime="Begin Date: "+ft.format(dNow);
          // Each mode sends only message types 999 and 192; in PG mode any other type leaves the
          // result "".
          if(SoapFile.equals("SOAP_PG")) {
                URL url = new URL(UrlUnvanPPG);
                MessageServiceService service =
                new MessageServiceService(url);
                MessageService scpPort =
                service.getMessageServicePort();
                // The endpoint address is set explicitly to the configured URL, so requests go
                // there and not to any address given in the service description.
                final BindingProvider bindingProvider = (BindingProvider) scpPort;
                bindingProvider.getRequestContext().
                        put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY,url.toString());
                if(msg_type.equals("999")||msg_type.equals("192")){
                // PG receives the whole XML text as built, and the result starts with "****"
                // because the service returns nothing that is used here.
                scpPort.importTextMessage(msgText);
                Date dEnd = new Date();
                String EndTime="End Date: "+ft.format(dEnd);
                resultImportSend="****"+msg_sender+" "+msg_receiver+" "+"imported"+" "+msg_user_reference+"--"+BeginTime+"--"+EndTime+" "+msg_sender;}
          } else {
            if(SoapFile.equals("SOAP_FA")){
            URL url = new URL(UrlUnvanSTP);
            GWClientSAService service1 = new GWClientSAService(url);
            GWClientSA port = service1.getGWClientSAPort();
                   
            ParamsMtMsg message =new ParamsMtMsg();
            message.setBlock4(block4);
            message.setMsgSender(msg_sender);
            message.setMsgReceiver(msg_receiver);
            message.setMsgUserReference(msg_user_reference);
            message.setMsgType(msg_type);
            message.setMsgUserPriority(msg_user_priority); 
            message.setMsgMacResult(msg_mac_result);
            if(msg_type.equals("999")|| msg_type.equals("192")){
            ResultT result=port.send(message);
            // Only an ACK result fills in MIR, description and info; any other result type gives a
            // fixed message, and the timing text is added in both cases.
            if(result.getType().value().equals("ACK")) {
            resultImportSend= result.getMir()+" "+result.getDescription()+" "+result.getInfo();}else{
             resultImportSend="ACK cavabi alinmadi";}
            
            Date dEnd = new Date();
            String EndTime="End Date: "+ft.format(dEnd);
            resultImportSend=resultImportSend+"****"+msg_sender+" "+msg_receiver+" "+"imported"+" "+msg_user_reference+"--"+BeginTime+"--"+EndTime+" "+msg_sender;
            }else {
            Date dEnd = new Date();
            String EndTime="End Date: "+ft.format(dEnd);
            resultImportSend=msg_type+"****"+"Import edilmek uzun tip dogru deyil msg_type="+msg_type+msg_sender+" "+msg_receiver+" "+"imported"+" "+msg_user_reference+"--"+BeginTime+"--"+EndTime+" "+msg_sender;
            
           }
                   
          } else{
             // FILE mode writes the parsed document into the output directory under the same file
             // name as in TempDir.
             if (SoapFile.equals("FILE")) {
             String outFileName=OutUnvan+file.getName();
             XMLWriter output = new XMLWriter( new FileWriter(new File(outFileName)) );
             output.write( document );
             output.close(); 
             Date dEnd = new Date();
             String EndTime="End Date: "+ft.format(dEnd);
             LogWrite(outFileName+" direktoriyasina hazirlanmiş fayl köçürüldü");
             resultImportSend=msg_sender+" "+msg_receiver+" "+"imported"+" "+msg_user_reference+"--"+BeginTime+"--"+EndTime+" "+msg_sender;
                }else{
               Date dEnd = new Date();
                String EndTime="End Date: "+ft.format(dEnd);
                 resultImportSend=msg_sender+" "+msg_receiver+" "+msg_user_reference+"--"+BeginTime+"--"+EndTime+" "+msg_sender;
                 LogWrite("INi faylda parametr duz deyil  = "+resultImportSend);
                }
         }
          }
           return resultImportSend;
       }catch(Exception ex1){
            LogWrite("imported error  "+ex1.getMessage());
            resultImportSend="imported error  "+ex1.getMessage();                 
        }
      return resultImportSend;
 }
 
 
/**
 * Formats the current time as MM/dd/yyyy HH:mm:ss, which gives a 19-character string.
 */
public static String Createreference (Date dNow){
String RefString="";
    DateFormat df = new SimpleDateFormat ("MM/dd/yyyy HH:mm:ss");
     Date today = Calendar.getInstance().getTime();
     
     RefString=df.format(today);
     return RefString;

}
   @Override
   
   public void actionPerformed(ActionEvent ae) {
       
      // The INI file and the TempDir folder are checked again on every click, because
      // CreateQueryChangePassword writes into TempDir.
      if (ae.getSource() == btnUpdate) {
        
        
       try {
          String user=txtuser.getText();
          String OldPassword=txtPass.getText();
          String Newpass=txtNewPass.getText();
          String conpass=txtConfirmPass.getText();
          
      File Change =new File(Path + "ChangePassword.ini");
        if (Change.exists()) {
        
            File temp = new File(TempDir);
             if(temp.isDirectory()){
               String result = ChangePasswordApp(user, OldPassword,Newpass,conpass );
               // Output with a "****" is logged as two entries: the text before the first
               // separator, without its first character and the one just before "****", then the
               // text after it. Output without one is an error or unsent text and is logged whole.
               int x=result.indexOf("****");
                if(x>0){  
                LogWrite(result.substring(1,x-1));
                LogWrite(result.substring(x+4));
                LogWrite("Parolun dəyişdirilməsi sonlandi");}else{
                LogWrite(result);}
                       
             }      else  {
                    LogWrite(TempDir+" direktoriyasi göstərilməyib");   
                    }
        } else{
       
         LogWrite("LİB direktoriyasında ChangePassword.ini fayli olmadigi üçün siz bunu edə bilməzsiniz");
        }             
           }catch(Exception e){
               LogWrite(e.getMessage());
           }
     }
      if (ae.getSource() == btnCancel) {
         txtPass.setText("");
         // The user field is cleared too, and it is read-only, so it stays empty until the frame
         // is built again.
         txtuser.setText("");
         txtNewPass.setText("");
         txtConfirmPass.setText("");
      }
      
       if (ae.getSource() == btnBack) {
            dispose();}
   }

  public static void main(String args[]) throws IOException {
    // Path must be set before the constructor runs, because the constructor finds the INI file
    // through it.
    Path=getXmlPath(locationApplication.getPath());
   properties = new Properties();
        File Change =new File(Path + "ChangePassword.ini");
        if (Change.exists()) {
   // The same INI file is loaded here as Java properties (key=value lines), and the constructor
   // later reads it again through FileINI; the stream is closed by try-with-resources.
   try (FileInputStream in = new FileInputStream(Path + "ChangePassword.ini")) { properties.load(in); }
   trust_keystore=properties.getProperty("trust_keystore");
   bank_keystore=properties.getProperty("bank_keystore");
   
   String User =properties.getProperty("user");
   if(trust_keystore!=null && bank_keystore!=null){
   File ff = new File(trust_keystore); 
   if(!ff.exists()){
   LogWrite(trust_keystore+" fayli yoxdur");
   }
   File ff1 = new File(bank_keystore); 
   if(!ff1.exists()){
       LogWrite(bank_keystore+" fayli yoxdur");
   }
   // These JVM-wide SSL properties must be set before the first HTTPS connection, which happens
   // only later when a web service is called.
   System.setProperty("javax.net.ssl.trustStore", trust_keystore);
   System.setProperty("javax.net.ssl.trustStorePassword","<KEYSTORE_PASSWORD>");
   System.setProperty("javax.net.ssl.keyStore", bank_keystore);
   System.setProperty("javax.net.ssl.keyStorePassword", "<KEYSTORE_PASSWORD>");
   // Limits the protocols that HttpsURLConnection will offer to TLS 1.0, 1.1 and 1.2.
   System.setProperty("https.protocols", "TLSv1,TLSv1.1,TLSv1.2");
    // The login name is built like SenderUser, from the first eight characters of the user plus
    // "AXXX".
    String username = User.substring(0, 8) + "AXXX";
    String password = "<PASSWORD>";
    NtlmAuthenticator authenticator = new NtlmAuthenticator(username, password);
    // Installs a default Authenticator, which URL connections consult when a server asks for
    // credentials.
    Authenticator.setDefault(authenticator);
    LogWrite("PG Web servisə qoşulmaq üçün autentifikasiya aparıldı");
   }else{ 
       LogWrite("PG Web servis ilə işləmək üçün lazım olan sertifikatlar İNİ faylında göstərilməyib");
       LogWrite("Belə olan halda siz Payment Gateway üçün ChangePassword hazırlaya bilməyəcəksiniz");
   }
        }else{LogWrite("ChangePassword.ini fayli yoxdur");}
      // The frame is built only after all the settings above are in place.
      new ChangePassword();
      
    }  
}
