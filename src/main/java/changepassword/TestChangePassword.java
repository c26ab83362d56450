/*
 * Shows a Swing window in which the configured sender user changes its password by sending a
 * signed message, plus a button that imports a chosen XML file. main reads ChangePassword.ini into
 * the shared static properties, sets the JSSE and default authenticator settings, runs
 * deCryptPassword, and then builds the frame, whose constructor copies the settings into static
 * fields. The create button runs ChangePasswordApp. ChangePasswordClass checks the passwords and
 * encrypts them with the system certificate, CreateQueryChangePassword builds, signs and writes
 * the message XML into TempDir, and getImportTextMessage hands it on according to interfaceType.
 * Results and errors go to the static errorLog area through LogWrite, newest first.
 */
package changepassword;

import Client.Adapter.GWClientSA;
import Client.Adapter.GWClientSAService;
import Client.Adapter.ParamsMtMsg;
import Client.Adapter.ResultT;
import Client.Payment.MessageService;
import Client.Payment.MessageServiceService;
import Client.Payment.ServiceFault;

import com.crypto.utils.AzTrustCryptoLib;
import com.crypto.utils.helpers.AlgorithmIDf;
import com.crypto.utils.helpers.Base64Utils;
import com.crypto.utils.helpers.KeyStoreHolder;
import com.crypto.utils.helpers.KeyStoreLoader;
import com.crypto.utils.helpers.XmlReader;
import com.sun.crypto.provider.SunJCE;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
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
import java.io.ByteArrayInputStream;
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
import java.security.cert.CertificateFactory;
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
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.naming.NamingException;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;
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
 * The frame is its own ActionListener for every button. Almost all logic sits in static methods
 * that read static settings filled by the constructor, so those methods rely on a frame having
 * been built after main loaded the properties.
 */
public final class TestChangePassword extends JFrame implements ActionListener
{

    JFrame jf; 
    JButton btnUpdate, btnImport, btnBack,btnBack1,btnBack2,btnTest;
    JLabel lbl1, lbl2, lbl3, lbl4; 
    JLabel lblPass,lblNewPass,lblConfirmPass,lbluser,lblVersion;
    JPasswordField txtPass,txtNewPass,txtConfirmPass;
    JTextField txtuser,pane;
    Statement stmt;
    PreparedStatement ps;
    Connection conn;
    ResultSet rs;
    JPanel pan2;
    /**
     * LogWrite puts each entry in front of this area's current text, so the newest entry sits on
     * top. It is static so that the static methods can log without a frame reference.
     */
    static JTextArea errorLog = new JTextArea (  30,30 );
    static JScrollPane scroll = new JScrollPane(errorLog);
    static JTextArea metnLog = new JTextArea (  30,30 );
    static JScrollPane scroll1 = new JScrollPane(metnLog);
    /**
     * Running entry number shown after the date in each log line. LogWrite increments it once per
     * call and nothing resets it.
     */
    static long nexterror = 0 ;
    /**
     * Set by CreateQueryChangePassword to TempDir + reference + ".xml" and read afterwards by
     * ChangePasswordApp to locate that file, so the two calls must happen in this order within one
     * request.
     */
    private static String FileName="";    
    private static String urlSql = "jdbc:mysql://localhost:3306/";
    private static String dbName = "bcsxweb";
    private static String driver = "com.mysql.jdbc.Driver";
    private static String userName = "root";
    private static String password = ""; 
    /**
     * Directory derived from locationApplication by getXmlPath in main. ChangePassword.ini and the
     * default keystore file names are resolved against it.
     */
    private static String Path ="";
    private static String ServerBIC;
    private static String SenderUser;
    private static String SoapFile;
    private static String UrlUnvanSTP;
    private static String UrlUnvanPPG;
    private static String CheckStrongPassword;
    private static String OutUnvan;
    private static String SystemCertificate;
    private static String SerialNumber;
    private static String TempDir="";
    private static String msgVariant; 
    /**
     * Nothing in this class assigns it, so it keeps its default 0 when ChangePasswordApp passes it
     * on.
     */
    private static int Variant;
    /**
     * Taken from the PATTERN_PAROL setting and compiled into pattern by the constructor. validate
     * uses that compiled pattern, so it cannot be called before the constructor has run.
     */
    private static String PASSWORD_PATTERN ="";
    /**
     * This is the code-source location of the AzTrustCryptoLib class, not of this frame class.
     * getXmlPath turns it into the directory where the ini file, the icon and AzTrustCrypto.xml
     * are looked up.
     */
    static URL locationApplication = AzTrustCryptoLib.class.getProtectionDomain().getCodeSource().getLocation();
    private static Pattern pattern;
    private static Matcher matcher;
    /**
     * textwidth and textheight are overwritten for each label as it is measured. beginCol is never
     * assigned, so it stays 0 in every position calculation.
     */
    private static int textwidth =0;
    private static int textheight;
    private static int beginCol;
    private static final AffineTransform afftransform = new AffineTransform();
    /**
     * Measurement context with an identity transform, antialiasing and fractional metrics. It is
     * only used with font16.getStringBounds to size the labels.
     */
    private static final FontRenderContext frc = new FontRenderContext(afftransform,true,true);
    private static final Font font = new Font("Times New Roman", Font.BOLD, 20);
    private static final Font font16 = new Font("Times New Roman", Font.BOLD, 16);
    private static final Font font18 = new Font("Times New Roman", Font.BOLD, 18);
    private static final Font font11 = new Font("Times New Roman", Font.BOLD, 11);
    private static Dimension screenSize;
    /**
     * Filled by main before the constructor runs. The constructor reads every setting from it, so
     * building a frame without main first would dereference null.
     */
    private static Properties properties;
    /**
     * Both keystore paths fall back to files next to the ini when the setting is absent; main then
     * publishes them as JSSE system properties.
     */
    private static String trust_keystore="";
    private static String bank_keystore="";
    private JLabel status;
     
    public static String getXmlPath(String line){
        String newLine = "";
        if (line != null && !"".equals(line)){
            String[] z = line.split("/");
            for (int i=1;i<z.length-1;i++){
                newLine +=  z[i]+"//";
            }
            newLine =   newLine.replaceAll("%20", " ");
            return newLine;
        }
        return newLine;
   }
    public static String getDirPath(String line){
        String newLine = "";
        if (line != null && !"".equals(line)){
            String[] z = line.split("/");
            for (int i=0;i<z.length;i++){
                newLine +=  z[i]+"//";
            }
            return newLine;
        }
        return newLine;
    }
     /**
      * Uses the current frame size, so it must run after setSize. It centres on the local graphics
      * environment's centre point. Example: centre (960,540) and size 1280x810 give location
      * (320,135).
      */
     private void centerFrame() {
        Dimension windowSize = this.getSize();
        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        Point centerPoint = ge.getCenterPoint();
        int dx = centerPoint.x - windowSize.width / 2;
        int dy = centerPoint.y - windowSize.height / 2;     
        this.setLocation(dx, dy);
     }
     /**
      * matches() requires the whole password to fit PASSWORD_PATTERN, not just a part of it. The
      * matcher is kept in the shared static field, and pattern must already be compiled by the
      * constructor.
      */
     public static boolean validate(String password) {
        matcher = pattern.matcher(password);
	return matcher.matches();
        
     }
      /**
       * Each call increments nexterror and then puts "date number - text" plus a newline in front
       * of the existing log text.
       */
      private static void LogWrite(String errortext){


        nexterror = nexterror+1;

        try{

            String currentText = errorLog.getText();

            // The header is Date.toString() followed by the running number, for example "... 3" on
            // the third call since start.
            String newError = new Date() + " "+nexterror;

            String newTextToAppend = newError+" - "+errortext+("\n")+currentText;

            if (newError.equals("")){
            errorLog.setText("Boshdur");
            }
            else{
            errorLog.setText(newTextToAppend);
            }

        } catch (Exception ex ) {
            errorLog.setText(ex.getMessage());
        }
    }
     /**
      * Makes a label with the given alignment and a red border two pixels wide.
      */
     public static JLabel getLabel(String text, int alignment) {
		JLabel l = new JLabel(text, alignment);
		l.setBorder(new LineBorder(Color.RED, 2));
		return l;
	}
     /**
      * Reads every setting from the static properties, so main must load them before the frame
      * is built. TempDir and outDir go through getDirPath, so a missing setting becomes "" and is
      * only reported in the log; construction continues.
      */
     public  TestChangePassword() throws FileNotFoundException, IOException  {
          // getProperty returns null for any missing key, and such settings stay null here. Only
          // outDir and TempDir are turned into "" by getDirPath; the others fail later at their
          // first use.
          ServerBIC = properties.getProperty("ServerBIC");
          SenderUser = properties.getProperty("user");
          SoapFile = properties.getProperty("interfaceType");
          UrlUnvanSTP = properties.getProperty("urlFA");
          UrlUnvanPPG = properties.getProperty("urlPPG");
          CheckStrongPassword = properties.getProperty("CheckStrongPassword");
          OutUnvan = getDirPath(properties.getProperty("outDir"));
          TempDir = getDirPath(properties.getProperty("TempDir"));
          SystemCertificate = properties.getProperty("SystemCertificate");
          PASSWORD_PATTERN  = properties.getProperty("PATTERN_PAROL");
          SerialNumber = properties.getProperty("MacSerial");
          if (TempDir.equals("")) LogWrite(" TempDir = Proqram üçün nəzərdə tutulan direktoriya gosterilmeyib");
          // An empty TempDir gives new File(""), which is not a directory, so a missing setting
          // logs both the missing and the wrong-directory messages.
          File f = new File(TempDir);
          if (!f.isDirectory()) LogWrite(" TempDir = Proqram üçün nəzərdə tutulan direktoriya düzgün göstərilməyib");
          File f1 = new File(OutUnvan);
          if (!f1.isDirectory()) LogWrite(" outDir = Cıxış direktoriya düzgün göstərilməyib");
          LogWrite("Server BIC ="+ServerBIC);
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
          // Pattern.compile throws NullPointerException when PATTERN_PAROL is absent, which aborts
          // the constructor before any window is shown.
          pattern = Pattern.compile(PASSWORD_PATTERN);
          BufferedImage image = null;
        try {
          // The icon is read from the same directory as the ini file. On failure the trace is only
          // printed and image stays null, which setIconImage accepts.
          image = ImageIO.read(new File(getXmlPath(locationApplication.getPath())+"UserIcon.png"));
        } catch (IOException e) {
          e.printStackTrace();
        }
        /*
        * Establish the Dimensions of the form, Get the Content Pane,
        * and configure the program for visual display properly.
        */
        screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        final Container cp = getContentPane();
        // The frame takes two thirds of the screen width and three quarters of its height. With
        // the null layout, every panel below must be sized and placed by hand, here and again in
        // componentResized.
        setSize(2*screenSize.width/3, 3*screenSize.height/4);
        setLayout(null);
        setTitle("Change Password TO BCSX");
        cp.setSize( getWidth()-10,getHeight()-10);
        JPanel panel1 = new JPanel();
        JPanel panel2 = new JPanel();
        JPanel panel2sub1 = new JPanel();
        JPanel panel2sub2 = new JPanel();
        JPanel panel3 = new JPanel();
        panel1.setBorder(BorderFactory.createLineBorder(Color.red));
        panel2.setBorder(BorderFactory.createLineBorder(Color.blue));
        panel3.setBorder(BorderFactory.createLineBorder(Color.YELLOW));
        panel2.add(panel2sub1, BorderLayout.PAGE_START);
        panel2.add(panel2sub2, BorderLayout.PAGE_END);
        Box box=Box.createVerticalBox();
        JLabel above = new JLabel ( "Azərbaycan Respublikası Mərkəzi Bankı" );  
        above.setFont(font);
        above.setAlignmentX(Component.CENTER_ALIGNMENT);
        box.add(above);
        JLabel below = new JLabel ( "Milli Ödəniş Sistemi" );  
        below.setFont(font);
        below.setAlignmentX(Component.CENTER_ALIGNMENT);
        box.add(below);
        JLabel below1 = new JLabel ( "AZIPS , XÖHKS" );  
        below1.setFont(font);
        below1.setAlignmentX(Component.CENTER_ALIGNMENT);
        box.add(below1);
        JLabel below2 = new JLabel ( "İstifadəçi parolunun dəyişdirilməsi" );  
        below2.setFont(font);
        below2.setAlignmentX(Component.CENTER_ALIGNMENT);
        box.add(below2);
        panel1.add(box);
        // Before the frame is laid out the box has height 0, so panel1 starts 5 pixels high;
        // componentResized corrects it once real sizes exist.
        panel1.setSize(cp.getWidth(), box.getHeight()+5);
        panel1.setLocation(0,0);
        // panel3 has not been sized yet, so its height is 0 here and panel2 takes all of the
        // content pane below panel1.
        panel2.setSize(cp.getWidth(), cp.getHeight()-panel1.getHeight()-panel3.getHeight());
        panel2.setLocation(0,panel1.getHeight()+1);
        Box boxM=Box.createVerticalBox();
        Box boxM1=Box.createVerticalBox();
        Box boxM2=Box.createVerticalBox();
        Box boxM3=Box.createVerticalBox();
        boxM.setSize(panel2.getWidth()/2, panel2.getHeight()/3);
        boxM1.setSize(panel2.getWidth()/2, panel2.getHeight()/3);
        boxM2.setSize(panel2.getWidth()/2, panel2.getHeight()/3);
        boxM3.setSize(panel2.getWidth()/2, panel2.getHeight()/3);
        lbluser = new JLabel("İstifadəçi :");
        textwidth = (int)font16.getStringBounds(lbluser.getText(), frc).getWidth();
        textheight = (int)font16.getStringBounds(lbluser.getText(), frc).getHeight();
        lbluser.setSize(textwidth, textheight);
        lbluser.setLocation(textheight+beginCol, lbluser.getY()+textheight+40);
        lbluser.setFont(font16);
        // A Swing component has only one parent, and add removes it from the previous one. So each
        // label ends up in boxM2 and each field in boxM3, and the setLocation calls are overridden
        // by the box layouts.
        boxM.add(lbluser);
        boxM2.add(lbluser);
        txtuser = new JTextField(20);
        // The user name comes from the "user" setting and cannot be edited, so a password change
        // always applies to the configured sender.
        txtuser.setText(SenderUser);
        txtuser.setEditable(false);
        txtuser.setSize(200,25);
        txtuser.setLocation(panel2.getWidth()-txtuser.getWidth()-beginCol,lbluser.getY());
        boxM1.add(txtuser);
        boxM3.add(txtuser);
        lblPass = new JLabel("Köhnə parol :");
        textwidth = (int)font16.getStringBounds(lblPass.getText(), frc).getWidth();
        textheight = (int)font16.getStringBounds(lbluser.getText(), frc).getHeight();
        lblPass.setSize(textwidth, textheight);
        lblPass.setLocation(textheight+beginCol, lbluser.getY()+2*textheight);
        lblPass.setFont(font16);
        boxM.add(lblPass);
        boxM2.add(lblPass);
        txtPass = new JPasswordField(20);
        txtPass.setSize(200,25);
        txtPass.setLocation(panel2.getWidth()-txtPass.getWidth()-beginCol,lblPass.getY());
        boxM1.add(txtPass);
        boxM3.add(txtPass);
        lblNewPass = new JLabel("Yeni Parol :");
        textwidth = (int)font16.getStringBounds(lblNewPass.getText(), frc).getWidth();
        textheight = (int)font16.getStringBounds(lbluser.getText(), frc).getHeight();
        lblNewPass.setSize(textwidth, textheight);
        lblNewPass.setLocation(textheight+beginCol, lblPass.getY()+2*textheight);
        lblNewPass.setFont(font16);
        boxM.add(lblNewPass);
        boxM2.add(lblNewPass);
        txtNewPass = new JPasswordField(20);
        txtNewPass.setSize(200,25);
        txtNewPass.setLocation(panel2.getWidth()-txtNewPass.getWidth()-beginCol,lblNewPass.getY());
        boxM1.add(txtNewPass);
        boxM3.add(txtNewPass);
        lblConfirmPass = new JLabel("Yeni Parol təkrar :");
        textwidth = (int)font16.getStringBounds(lblConfirmPass.getText(), frc).getWidth();
        textheight = (int)font16.getStringBounds(lbluser.getText(), frc).getHeight();
        lblConfirmPass.setSize(textwidth, textheight);
        lblConfirmPass.setLocation(textheight+beginCol, lblNewPass.getY()+2*textheight);
        lblConfirmPass.setFont(font16);
        boxM.add(lblConfirmPass);
        boxM2.add(lblConfirmPass);
        txtConfirmPass = new JPasswordField(20);
        txtConfirmPass.setSize(200,25);
        txtConfirmPass.setLocation(panel2.getWidth()-txtPass.getWidth()-beginCol,lblConfirmPass.getY());
        boxM1.add(txtConfirmPass);
        boxM3.add(txtConfirmPass);
        panel2sub1.add(boxM);
        panel2sub1.add(boxM1);
        panel2sub2.add(boxM2);
        panel2sub2.add(boxM3);
        Box box2=Box.createHorizontalBox();
        // Inside the horizontal box the setSize and setLocation values are replaced by BoxLayout.
        // Order in box2 decides the position: create, import, then the three cancel buttons.
        btnUpdate = new JButton("Yarat");
        btnUpdate.setSize(140, 25);
        btnUpdate.setLocation(200, 350);
        
        btnUpdate.addActionListener(this);
        btnUpdate.setAlignmentY(Component.TOP_ALIGNMENT);
        box2.add(btnUpdate);
        btnImport = new JButton("Fayl import");
        btnImport.setSize(140, 25);
        btnImport.setLocation(350, 350);
        btnImport.addActionListener(this);
        btnImport.setAlignmentY(Component.TOP_ALIGNMENT);
        box2.add(btnImport);
        btnBack = new JButton("İmtina");
        btnBack.setSize(140, 25);
        btnBack.setLocation(500, 350);
        btnBack.addActionListener(this);
        btnBack.setAlignmentY(Component.TOP_ALIGNMENT);
        box2.add(btnBack);
        btnBack1 = new JButton("İmtina");
        btnBack1.setSize(140, 25);
        btnBack1.setLocation(500, 350);
        btnBack1.addActionListener(this);
        btnBack1.setAlignmentY(Component.TOP_ALIGNMENT);
        box2.add(btnBack1);
        btnBack2 = new JButton("İmtina");
        btnBack2.setSize(140, 25);
        btnBack2.setLocation(500, 350);
        btnBack2.addActionListener(this);
        btnBack2.setAlignmentY(Component.TOP_ALIGNMENT);
        box2.add(btnBack2);
        panel3.add(box2);
        // The preferred height is used here because box2 has no real size yet; the resize handler
        // later uses box2's actual height.
        panel3.setSize(cp.getWidth(), box2.getPreferredSize().height+5);
        panel3.setLocation(0,panel2.getHeight()+panel1.getHeight()+1);
        
        cp.add(panel1);
        cp.add(panel2);
        cp.add(panel3);
        // The null layout means nothing reflows on its own. This handler restacks panel1, panel2
        // and panel3 top to bottom whenever the frame is resized, including the first time it is
        // shown.
        addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent e) {
               panel1.setSize(cp.getWidth(), box.getHeight()+5);
               panel1.setLocation(0,0);
               panel2.setSize(cp.getWidth(), cp.getHeight()-panel1.getHeight()-panel3.getHeight());
               panel2.setLocation(0,panel1.getHeight()+1);
               panel3.setSize(cp.getWidth(), box2.getHeight()+5);
               panel3.setLocation(0,panel2.getHeight()+panel1.getHeight()+1);
            }
        });
        centerFrame();
        setIconImage(image);
        // Closing the window ends the process, while the cancel buttons only dispose of the frame.
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setVisible(true);
    }
    /**
     * Tries the library's certificate loader first and falls back to getCertificateFromUrl for
     * certificates it cannot read. A missing file returns an error text in place of the
     * certificate; the text starts with SystemCertificate, not with the argument.
     */
    public static String LaadCertCBAR(String Certifikat) 
            throws FileNotFoundException, CertificateException, CRLException, IOException {
        AzTrustCryptoLib cr = new AzTrustCryptoLib();
        {
            try {
                  return cr.getCertificate(Certifikat);
            } catch (CertificateExpiredException | CertificateNotYetValidException | CertificateRevokedException ex0){
               // Expired, not-yet-valid and revoked certificates must be caught before the general
               // CertificateException. They are rethrown so that the fallback does not load them
               // unchecked.
               throw ex0;
            } catch (CertificateException ex1)
           {
              return getCertificateFromUrl(Certifikat);
            } catch (CRLException ex2){
               throw ex2;
            }
            catch (FileNotFoundException ex3){
                // FileNotFoundException is an IOException, so this clause must stay before the
                // general IOException clause. Otherwise the fallback below would run instead of
                // returning the message.
                return SystemCertificate+"Göstərilən linkdə belə sertifikat yoxdur və ya əlaqə yoxdur";
            }
            catch (IOException ex){
                 return getCertificateFromUrl(Certifikat);
            }
        }
       
    } 
     /**
      * Reverses encryptData-style CMS enveloping: decodes the Base64 text, parses the enveloped
      * data and decrypts the content for the first recipient with the given private key.
      */
     private static String decrypt(String encodedCmss, PrivateKey key,KeyStoreHolder sHolder) throws CMSException, IOException, NoSuchProviderException, KeyStoreException 
      {
        byte[] encodedCms = Base64Utils.base64Decode(encodedCmss);
        // addProvider returns -1 and changes nothing when a provider of that name is already
        // installed, so repeated calls do not stack providers.
        Security.addProvider(new  SunJCE());
        CMSEnvelopedData enveloped  = new CMSEnvelopedData(encodedCms);
        RecipientInformationStore recipients = enveloped.getRecipientInfos();
        Collection  recc = recipients.getRecipients();
        // Only the first recipient is tried. An envelope with no recipients makes next() throw
        // NoSuchElementException.
        RecipientInformation res = (RecipientInformation)recc.iterator().next();
       Security.addProvider(sHolder.getStore().getProvider());
       Security.addProvider(new BouncyCastleProvider());
       byte[] content = null;
        // Keys held by PKCS#11 or Windows CAPI stores cannot be handed to another provider, so
        // decryption runs in the store's own provider. Keys from other stores are decrypted with
        // BouncyCastle.
        if (sHolder.getStore().getProvider().getName().startsWith("SunPKCS11") ||
            sHolder.getStore().getProvider().getName().startsWith("SunMSCAPI"))
        {
            content = res.getContent(key,sHolder.getStore().getProvider());
        }
      else {
            content = res.getContent(key,"BC");
        }
       // The decrypted bytes are turned into text with the platform default charset.
       return new String(content);
      } 
    /**
     * On success it returns the new password and then the old one, each encrypted to the
     * certificate named by SystemCertificate. On a certificate file or I/O failure it returns the
     * message in element 0 and "error" in element 1. Other exceptions propagate to
     * ChangePasswordClass, which turns them into the same two-element error form.
     */
    public static String[] EncryptPassword(String sender,String newPassword,String oldPass) 
            throws ClassNotFoundException,InstantiationException,IllegalAccessException,
            SQLException, ParserConfigurationException, SAXException, 
            IOException, CertificateException, KeyStoreException, 
            FileNotFoundException, CRLException, NamingException, 
            KeyStoreException, KeyStoreException, NoSuchAlgorithmException, 
            CertificateException, FileNotFoundException, IOException, 
            UnrecoverableKeyException, GeneralSecurityException, SecurityException, 
            IllegalArgumentException, NoSuchMethodException, InvocationTargetException, 
            CMSException, OperatorCreationException 
    {
        String newPas;
        // The two-element shape is shared by both outcomes. Callers tell them apart by element 1
        // being "error" or element 0 being shorter than 100 characters.
        String[] resultArray = new String[2];
        AzTrustCryptoLib crypto = new AzTrustCryptoLib();
        String cert="";
        try {
                    cert = crypto.getCertificate(SystemCertificate);
        } catch (CertificateExpiredException | CertificateNotYetValidException | CertificateRevokedException ex0){
            // A certificate the library rejects as expired, not yet valid or revoked is not read
            // again unchecked; only one it cannot read goes to getCertificateFromUrl.
            throw ex0;
        } catch (CertificateException ex1)
        {
           // Only a certificate the library cannot parse reaches here. getCertificateFromUrl
           // returns PEM markers around Base64, which encryptData then receives in place of the
           // library's own form.
           cert = getCertificateFromUrl(SystemCertificate);
        } catch (CRLException ex2){
            throw ex2;
        }
        catch (FileNotFoundException ex3){
            resultArray[0] = SystemCertificate+" Göstərilən linkdə belə sertifikat yoxdur və ya əlaqə yoxdur "+ex3.getMessage();
            resultArray[1] = "error";
            return resultArray;
        }
        catch (IOException ex){
            resultArray[0] = SystemCertificate +" Error ="+ex.getMessage();
            resultArray[1] = "error";
            return resultArray;
        }
        // Both passwords are encrypted to the same certificate text, so the receiving side needs
        // the one matching private key to read both values.
        newPas = crypto.encryptData(newPassword, cert);
        String oldPas = crypto.encryptData(oldPass, cert);
        resultArray[0] = newPas;
        resultArray[1] = oldPas;
        return resultArray;
    }
    /**
     * Returns a certificate as text with the BEGIN and END markers glued directly around the
     * Base64 body, with no line breaks; getCertFromString accepts exactly that form.
     */
    public static String getCertificateFromUrl(String cer_url) throws FileNotFoundException, CertificateException, CRLException, IOException{
        X509Certificate c509 = null;
        String x509 = null;
        String beginCert = "-----BEGIN CERTIFICATE-----";
        String endCert = "-----END CERTIFICATE-----";
        // Only http, https and ftp prefixes are fetched as URLs. Anything else is treated as a
        // local file path and read as a certificate object.
        if (cer_url.startsWith("http://") || cer_url.startsWith("https://") || cer_url.startsWith("ftp://")){
            URL url = new URL(cer_url);
            InputStream cerStream = url.openStream();
            x509 = LoadCertificateFromURL.getStringFromInputStream(cerStream);
            // The downloaded text is wrapped unchanged, so a source that already carries markers
            // or line breaks ends up with doubled markers.
            x509 = beginCert + x509 + endCert;
        } else {
            c509 = LoadCertificateFromURL.readCertFromFile(cer_url);
            // The local certificate is re-encoded from its DER form, so this branch always yields
            // a single unbroken Base64 body.
            x509 = beginCert +  Base64Utils.base64Encode(c509.getEncoded()) + endCert;
        }
        return x509;
    }
    /**
     * Returns the first holder whose subject name has a comma-separated part equal to subjectPart,
     * or null when none does.
     */
    private static KeyStoreHolder SearchCertificateSubject(List list,String subjectPart) throws CertificateParsingException
    { 
       KeyStoreHolder model;
       String subject;
       String[] par;
       for (int a=0;a<list.size();a++){ 
           model = (KeyStoreHolder)list.get(a);
           subject = model.getCertificate().getSubjectDN().getName();
           // The parts keep any space after a comma. In a name such as "CN=A, O=B, C=X" the parts
           // are "CN=A", " O=B" and " C=X", so "O=B" without the space does not match.
           par = subject.split(",");
           // The loop stops one short of the end, so the last part is never compared; in the
           // example above, " C=X" cannot be found.
           for (int i=0;i<par.length-1;i++){
               if (par[i].equals(subjectPart)){
                   return model;
              } 
           }    
       } 
       return null;   
    } 
    /**
     * Finds the holder whose certificate serial number, in hexadecimal, equals SerNumber after its
     * leading zeros are removed, ignoring case. Returns null when no entry matches.
     */
    private static KeyStoreHolder  SearchCertificate(List list,String SerNumber)
    { 
       KeyStoreHolder model;
       String certSerial;   
       String serial;
        // drop leading zeros so the serial compares with the hex form of the certificate serial
        while ("0".equals(SerNumber.substring(0, 1))) {
            SerNumber = SerNumber.substring(1);
        }
        // Example: "0957" becomes "957", which matches a certificate whose serial is hexadecimal
        // 957. An empty serial, or one made only of zeros, makes substring throw
        // StringIndexOutOfBoundsException, and null throws NullPointerException.
        serial = SerNumber.toUpperCase();  
       for (int a=0;a<list.size();a++){ 
           model = (KeyStoreHolder)list.get(a);
           // BigInteger.toString(16) gives lowercase digits without leading zeros, so both sides
           // are uppercased before the comparison.
           certSerial = model.getCertificate().getSerialNumber().toString(16);
          certSerial = certSerial.toUpperCase();
           if (certSerial.equals(serial)){
               return model;
          } 
       } 
    return null;   
    }

    /**
     * Produces a DER-encoded CMS signature over data with the holder's certificate. algorithmID is
     * looked up in AlgorithmIDf's table to get the signature algorithm name. A detached value of 1
     * leaves the content out of the structure; any other value keeps the content inside.
     */
    public static byte[] signWithoutAztrust(
			byte[] data,
			String algorithmID, 
			PrivateKey privateKey, 
			KeyStoreHolder storeHolder,
			int detached) 
			throws OperatorCreationException,
			CertificateEncodingException, 
			NoSuchAlgorithmException,
			NoSuchProviderException, 
			CMSException, IOException {
		CMSProcessableByteArray array = new CMSProcessableByteArray(data);
		CMSSignedDataGenerator gen = new CMSSignedDataGenerator();
		Security.addProvider(new BouncyCastleProvider());
		ContentSigner signer = null;
		// Keys from the plain SUN store are signed with BouncyCastle, and keys reported under
		// SunJSSE with SunRsaSign. Any other store, such as a Windows or token store, signs in its
		// own provider because its keys may not leave it.
		if (storeHolder.getStore().getProvider().getName().equals("SUN")) {
			signer = (new JcaContentSignerBuilder((String) AlgorithmIDf.getOids().get(algorithmID))).setProvider("BC").build(privateKey);
		} else {

			if (storeHolder.getStore().getProvider().getName().equals("SunJSSE")) {
				signer = (new JcaContentSignerBuilder((String) AlgorithmIDf.getOids().get(algorithmID))).setProvider("SunRsaSign").build(privateKey);

			} else {

				signer = (new JcaContentSignerBuilder((String) AlgorithmIDf.getOids().get(algorithmID)))
						.setProvider(storeHolder.getStore().getProvider()).build(privateKey);
			}
		}
		// Digests are always computed by BouncyCastle, whichever provider produced the signature
		// value.
		JcaSignerInfoGeneratorBuilder builder = new JcaSignerInfoGeneratorBuilder(
				new JcaDigestCalculatorProviderBuilder().setProvider("BC").build());
		gen.addSignerInfoGenerator(builder.build(signer, storeHolder.getCertificate()));
		boolean isdetached = false;
		if (detached == 1) {
			isdetached = true;
		}
		// The provider named "BC" is registered just above, which this call requires.
		CMSSignedData signed = gen.generate(array, isdetached, "BC");

		// The returned bytes are the encoding of a re-parsed copy of the generated structure.
		signed = new CMSSignedData(signed.getEncoded());
		byte[] der = signed.getEncoded();
		return der;
	}

    /**
     * Builds the password-change message as XML, signs block4 with the certificate found by
     * SerialNumber in the Windows store, writes the file into TempDir and returns the XML text. If
     * the certificate is missing it returns a plain error text, which has no XML declaration.
     */
    public static String CreateQueryChangePassword(String [] encrypt,String sender,String receiver,String reference,int Variant) throws Exception 
    {
        AzTrustCryptoLib cr = new AzTrustCryptoLib();
        Document document = DocumentHelper.createDocument();
        Element Query999 = document.addElement( "SWIFT_msg_fields");
          // The RTS test needs "RTS" after the first character: for example "ABCDRTSX" takes the
          // RTS branch, but "RTSABCDE" gives index 0 and is treated as a non-RTS receiver. The
          // same test decides every RTS-only element below.
          if (receiver.indexOf("RTS") > 0){
                Element msgFormat = Query999.addElement("msg_format");
                msgFormat.setText("S");
            }
            Element msgsender = Query999.addElement("msg_sender");
            msgsender.setText(sender);
            Element msgreceiver = Query999.addElement("msg_receiver");
            msgreceiver.setText(receiver);
            Element msg_user_reference = Query999.addElement("msg_user_reference");
            msg_user_reference.setText(reference);
            Element msg_type = Query999.addElement("msg_type");
            msg_type.setText("999");
            if (receiver.indexOf("RTS") > 0){
                Element msg_priority = Query999.addElement("msg_priority");
                msg_priority.setText("N");
            }
            Element msg_user_priority = Query999.addElement("msg_user_priority");
            if (receiver.indexOf("RTS") > 0){
                msg_user_priority.setText("0050");
            } else {
                msg_user_priority.setText("0100");
            }
            if (receiver.indexOf("RTS") > 0){
                Element format = Query999.addElement("format");
                format.setText("MT");
            }
            // The element is created empty here so that it keeps its place among its siblings; the
            // signature is filled in after block4 is signed.
            Element msg_mac_result = Query999.addElement("msg_mac_result");
            msg_mac_result.setText("");
            Element block4 = Query999.addElement("block4");
            // The passed value is replaced by 0 here, for RTS and non-RTS receivers alike.
            Variant = 0;
          if (receiver.indexOf("RTS") > 0){
              Variant = 0;
          }
            // With Variant 0, block4 holds field 20 with the reference, then field 79 with the new
            // and old encrypted passwords and two group lines.
            if (Variant == 0){
                    block4.setText(
                          ":20:"+reference+"\n"+
                          ":79:/CHANGEPASSWORD/"+encrypt[0]+"\n"+
                          "/OLDPASSWORD/"+encrypt[1]+"\n"+
                          "/GROUP/System"+ "\n"+
                          "/GROUP/Default application"
                    );
            } 
            if (Variant == 1){
                    block4.setText(
                          ":20:"+reference+"\n"+
                          ":79:/CHANGEPASSWORD/"+encrypt[0]+"\n"+
                          "/OLDPASSWORD/"+encrypt[1]+"\n"+
                          "/USERCODE/"+sender+ "\n"+                   
                          "/GROUP/System"+ "\n"+
                          "/GROUP/Default application"
                    );
            } 
            if (Variant == 2){
                    block4.setText(
                          ":20:"+reference+"\n"+
                          ":79:/CHANGEPASSWORD/"+encrypt[0]+"\n"+
                          "/GROUP/System"+ "\n"+
                          "/GROUP/Default application"
                    );
            } 
            if (Variant == 3){
                    block4.setText(
                          ":20:"+reference+"\n"+
                          ":79:/CHANGEPASSWORD/"+encrypt[0]+"\n"+
                          "/USERCODE/"+sender+ "\n"+
                          "/GROUP/System"+ "\n"+
                          "/GROUP/Default application"
                    );
            } 
            byte[] canString;
            // Only block4 is signed, not the header elements. For RTS receivers its text is
            // converted by ConvBlock4 and encoded with the platform default charset; otherwise the
            // library's normalize works on the element itself.
            if (receiver.indexOf("RTS") > 0){
               String format = cr.ConvBlock4(block4.getText());
               canString = format.getBytes();
            } else {
               canString = cr.normalize(block4);
            }
            KeyStoreHolder  storeHolder;
            PrivateKey pk = null;
            char[] passw = null ;
            // Both branches find the signing entry in the same way: by SerialNumber in the Windows
            // certificate store, with a null key password.
            if (receiver.indexOf("RTS")>0) {
            storeHolder=SearchCertificate(KeyStoreLoader.loadStoreFromWindows(), SerialNumber);
            if(storeHolder==null){
              // ChangePasswordApp tells error texts returned here apart from the XML document by its
              // XML declaration.
              return "Imzalamaq ucun lazim olan "+SerialNumber+" Sertifikat Windows konteynerdə tapilmadi";
            }
            pk = (PrivateKey) storeHolder.getStore().getKey(storeHolder.getAlias(), passw);
            } else {
            storeHolder = SearchCertificate(KeyStoreLoader.loadStoreFromWindows(), SerialNumber);
            if(storeHolder==null){
                return "Imzalamaq ucun lazim olan "+SerialNumber+" Sertifikat Windows konteynerdə tapilmadi";
            }
            pk  = (PrivateKey) storeHolder.getStore().getKey(storeHolder.getAlias(), passw);
          }  
          // The certificate's own signature algorithm OID selects the signing algorithm, and 0
          // keeps block4's bytes inside the CMS structure that goes into msg_mac_result.
          String CMSSignature = Base64Utils.base64Encode(signWithoutAztrust(canString, storeHolder.getCertificate().getSigAlgOID(), 
                  pk, storeHolder, 0));  
          msg_mac_result.setText(CMSSignature);
          // The file name depends only on the reference, so a second request in the same minute
          // overwrites the earlier file. FileWriter writes with the platform default charset.
          FileName= TempDir+reference+".xml"; 
          XMLWriter output = new XMLWriter( new FileWriter( new File(FileName)) );
          output.write( document );
          output.close();
          // Document.asXML starts with the XML declaration, which ChangePasswordApp uses to tell
          // this result apart from the error texts above.
          return document.asXML();
    }
    /**
     * Checks in this order: empty fields, mismatch, then the pattern, but only when
     * CheckStrongPassword is exactly "Y" (case-sensitive). Any exception is logged and gives
     * element 1 "error" with its message in element 0.
     */
    public static String[] ChangePasswordClass(String oldpwd,String username,String newPassword,String confirmPassword){
           String[] kResult  = new String[2]; 
           try {
               if(confirmPassword.equals("") || newPassword.equals("")){
                   kResult[0] = "Yeni parol və ya təkrarı boş ola bilməz";
                   kResult[1] = "error";
                   LogWrite(kResult[0]);
                   return kResult;
               }
               if (!confirmPassword.equals(newPassword)){
                   kResult[0] = "Yeni parol daxil edilən təkrara paroldan fərqlidir";
                   kResult[1] = "error";
                   LogWrite(kResult[0]);
                   return kResult;
               }
               if (!CheckStrongPassword.equals("Y")){
                   kResult = EncryptPassword(username, confirmPassword,oldpwd);
                   return kResult;
               } else {
                       if (!validate(confirmPassword)){
                         kResult[0] = "Verdiyiniz parol Təhlükəsizlik Qaydalarina uyğun deyil.";
                         kResult[1] = "error";
                         LogWrite(kResult[0]);   
                         return kResult;
                      }
                     kResult = EncryptPassword(username, confirmPassword,oldpwd);
                     return kResult;
                 }
             }
           catch (Exception e)
             {
                   kResult[0] = String.valueOf(e.getMessage());
                   kResult[1] = "error";
                   LogWrite(e.getMessage());
                   return kResult;
             }  
    }
     /**
      * Parses the text and serialises it again with dom4j, trimming the result. Text that is not
      * well-formed XML throws DocumentException.
      */
     public static String PerevodToString(String s) throws DocumentException{
      String resString = "";
      SAXReader reader = new SAXReader();
      Document document = reader.read( new StringReader(s));
      resString  = document.asXML().trim();
      return resString;
    }
     /**
      * Runs one password change from start to end and returns either an error or message text, or
      * the XML followed by "****" and the import result. Exceptions are logged and the text built
      * so far is returned; that is "" when the failure comes before the message was built.
      */
     public static String ChangePasswordApp(String User,String txtPass,String txtNewPass,String txtConfirmPass)
     { 
         
        String kResult = "";
        String sResult = "";
        try {
            String[] encryptText = ChangePasswordClass(txtPass, User, txtNewPass, txtConfirmPass);
            // Encrypted passwords are expected to be 100 characters or longer. So a short element
            // 0, or "error" in element 1, is returned to the caller as a message.
            if (encryptText[0].length() < 100 || encryptText[1].equals("error")){
                return encryptText[0];
            }
            int K = 1;
            Date dNow = new Date();
            // HH is the 24-hour field. The reference is "PW", 12 date digits and "01", 16
            // characters in all. Calls in the same minute give the same reference and so the same
            // TempDir file name.
            SimpleDateFormat format =new SimpleDateFormat ("ddMMyyyyHHmm");
            String reference = "";
            // K is fixed at 1, so this branch is always taken and the reference ends in "01".
            if (K<10){
                reference = "PW"+format.format(dNow)+"0"+Integer.toString(K);
            } else {
                reference = "PW"+format.format(dNow)+Integer.toString(K);
            }
            sResult = CreateQueryChangePassword(encryptText,SenderUser,ServerBIC,reference,Variant);
            // Only the XML document is imported; a message skips the import. The success result
            // is the re-serialised XML, then "****", then the import result.
            if (sResult.startsWith("<?xml")){
                // FileName was just set by CreateQueryChangePassword to this reference's file in
                // TempDir.
                File f = new File(FileName);
                kResult = getImportTextMessage(sResult,f);
                sResult = PerevodToString(sResult)+"****"+kResult;
            }
            return   sResult;
        } catch (Exception e){
           LogWrite("İmportin nəticəsi= "+e.getMessage());
           return  sResult;
        }
    }
     /**
      * Re-reads the chosen file to find its message type and MAC field. It then sends msgText to
      * the payment gateway's importFile only for type 150 or a non-empty MAC, and otherwise sends
      * and logs nothing. Parsing errors propagate; service errors are logged.
      */
     public static void getImportFile(String msgText,File file) throws MalformedURLException, DocumentException, ServiceFault  {   
        String msg_sender= "";
        String msg_receiver ="";
        String msg_user_reference="";
        String block4 = "";
        String msg_type="";
        String msg_user_priority="";
        String msg_mac_result="";
       SAXReader reader = new SAXReader();
       Document document = reader.read(file);
       Element root = document.getRootElement();
       // Only direct children of the root are read; if an element name appears twice, the later
       // value wins.
       for ( Iterator elementIterator = root.elementIterator(); elementIterator.hasNext();)
       {
            Element element = (Element) elementIterator.next(); 
            if("msg_sender".equals(element.getName()))
            {
                msg_sender = element.getStringValue();
            }
            if("msg_receiver".equals(element.getName()))
            {
                msg_receiver = element.getStringValue();
            }
            if("msg_type".equals(element.getName()))
            {
                msg_type = element.getStringValue();
            }
            if("msg_mac_result".equals(element.getName()))
            {
                msg_mac_result = element.getStringValue();
            }
            if("msg_user_priority".equals(element.getName()))
            {
                msg_user_priority  = element.getStringValue();
            }
            if("msg_user_reference".equals(element.getName()))
            {
                msg_user_reference = element.getStringValue();
            }
            if("block4".equals(element.getName()))
            {
                block4 = element.getStringValue();
            }
       }
       /*
        * Create a date formatter
        */
        SimpleDateFormat ft = new SimpleDateFormat ("E yyyy.MM.dd 'at' hh:mm:ss a zzz");
        /*
        * The Date class represents a specific instant in time
        */
        Date dNow = new Date( );
        // The times use the hh 12-hour field with an AM/PM marker, so they are only for the log
        // and are never parsed back.
        String BeginTime = "Begin Date: " + ft.format(dNow);
        try{
        URL url =  new URL(UrlUnvanPPG);
        MessageServiceService service = new MessageServiceService(url);
        MessageService scpPort = service.getMessageServicePort();
        BindingProvider bindingProvider = (BindingProvider) scpPort;
        // Requests are sent to UrlUnvanPPG whatever address the service object was built with.
        bindingProvider.getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY,url.toString());
        if(msg_type.equals("150") || !msg_mac_result.equals("")) {
         scpPort.importFile(msgText);
         Date dEnd = new Date( );
         String EndTime = "End Date: " + ft.format(dEnd);
         LogWrite(msg_user_reference+" refrerensi ilə fayl import edildi."+BeginTime+" To "+EndTime);    
       }
      }catch (Exception ex1)
        {LogWrite(msg_user_reference+" referensli fayl import zamani səhv verdi "+" "+ex1.getMessage());}
     } 
     /**
      * Re-reads the written file and delivers it according to interfaceType: SOAP_PG imports the
      * text, SOAP_FA sends it through the adapter, FILE copies it to outDir, and anything else
      * only logs. Exceptions become an "imported error" text.
      */
     public static String getImportTextMessage(String msgText,File file)  throws MalformedURLException, DocumentException
     { 
     String msg_sender= "";
     String msg_receiver ="";
     String msg_user_reference="";
     String msg_type="";
     String block4 = "";
     String msg_user_priority="";
     String msg_mac_result="";
     String resultImportSend = "";
  try{
       SAXReader reader = new SAXReader();
       Document document = reader.read(file);
       Element root = document.getRootElement();
       for ( Iterator elementIterator = root.elementIterator(); elementIterator.hasNext();)
       {
            Element element = (Element) elementIterator.next(); 
            if("msg_sender".equals(element.getName()))
            {
                msg_sender = element.getStringValue();
            }
            if("msg_receiver".equals(element.getName()))
            {
                msg_receiver = element.getStringValue();
            }
            if("msg_user_reference".equals(element.getName()))
            {
                msg_user_reference = element.getStringValue();
            }
            if("msg_type".equals(element.getName()))
            {
                msg_type = element.getStringValue();
            }
            if("msg_user_priority".equals(element.getName()))
            {
                msg_user_priority  = element.getStringValue();
            }
            if("msg_mac_result".equals(element.getName()))
            {
                msg_mac_result = element.getStringValue();
            }
            if("block4".equals(element.getName()))
            {
                block4 = element.getStringValue();
            }
       }
       /*
        * Create a date formatter
        */
        SimpleDateFormat ft = new SimpleDateFormat ("E yyyy.MM.dd 'at' hh:mm:ss a zzz");
        /*
        * The Date class represents a specific instant in time
        */
        Date dNow = new Date( );
        String BeginTime = "Begin Date: " + ft.format(dNow);
        // The mode names are compared exactly and case-sensitively; a null mode throws, and the
        // catch below turns that into the error text.
        if (SoapFile.equals("SOAP_PG")){
            URL url =  new URL(UrlUnvanPPG);
            MessageServiceService service = new MessageServiceService(url);
            MessageService scpPort = service.getMessageServicePort();
            BindingProvider bindingProvider = (BindingProvider) scpPort;
            bindingProvider.getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY,url.toString());
            // Only types 999 and 192 are imported. Any other type leaves resultImportSend empty,
            // so ChangePasswordApp ends up with the XML followed by "****" and nothing after it.
            if(msg_type.equals("999") || msg_type.equals("192")){
                scpPort.importTextMessage(msgText);
                Date dEnd = new Date( );
                String EndTime = "End Date: " + ft.format(dEnd);
                resultImportSend = "****"+msg_sender+" "+msg_receiver+" imported"+" "+msg_user_reference+"--"+BeginTime+"--"+EndTime+" "+msg_sender;
                return resultImportSend;  
            } 
            return resultImportSend;
          } else if (SoapFile.equals("SOAP_FA")){
                // The adapter receives the stored fields one by one rather than the XML text, so
                // block4 and the MAC are sent exactly as they were written into the file.
                URL url =  new URL(UrlUnvanSTP);
                GWClientSAService service = new GWClientSAService(url);
                GWClientSA port = service.getGWClientSAPort();
                ParamsMtMsg message = new ParamsMtMsg();
                message.setBlock4(block4);
                message.setMsgSender(msg_sender);
                message.setMsgReceiver(msg_receiver);
                message.setMsgUserReference(msg_user_reference);
                message.setMsgType(msg_type);
                message.setMsgUserPriority(msg_user_priority);
                message.setMsgMacResult(msg_mac_result);
                if (msg_type.equals("999") || msg_type.equals("192")) {
                   ResultT result = port.send(message);
                   // Only an ACK reply puts the MIR, description and info into the result; any
                   // other reply type gets a fixed text. Both are followed by the same "****"
                   // summary.
                   if (result.getType().value().equals("ACK")){
                       resultImportSend=result.getMir()+" "+result.getDescription()+" "+result.getInfo();
                   } else {
                       resultImportSend = "ACK cavabi alinmadi"; 
                   }
                   Date dEnd = new Date( );
                   String EndTime = "End Date: " + ft.format(dEnd);
                   resultImportSend =  resultImportSend+"****"+msg_sender+" "+msg_receiver+" imported"+" "+msg_user_reference+"--"+BeginTime+"--"+EndTime+" "+msg_sender;
                   return resultImportSend;
                } else {
                   Date dEnd = new Date( );
                   String EndTime = "End Date: " + ft.format(dEnd);
                   // Unsupported types start the result with the type itself, so actionPerformed
                   // finds the "****" marker after it.
                   return resultImportSend =  msg_type+"****"+"Import edilmek uzun tip dogru deyil msg_type="+msg_type+ msg_sender+" "+msg_receiver+" imported"+" "+msg_user_reference+"--"+BeginTime+"--"+EndTime+" "+msg_sender;
                }
            }
            else if (SoapFile.equals("FILE")){
               // OutUnvan ends in "//" from getDirPath, so adding the file name gives a path in
               // outDir with the same name as in TempDir; an existing file there is overwritten.
               String outFileName = OutUnvan+file.getName();
               XMLWriter output = new XMLWriter( new FileWriter( new File(outFileName)) );
               output.write( document );
               output.close();
               Date dEnd = new Date( );
               String EndTime = "End Date: " + ft.format(dEnd);
               LogWrite(outFileName+" direktoriyasina hazirlanmiş fayl kömürüldü");   
               resultImportSend = msg_sender+" "+msg_receiver+" imported"+" "+msg_user_reference+"--"+BeginTime+"--"+EndTime+" "+msg_sender;
               return resultImportSend; 
            } else {
                   // An unknown mode delivers nothing; the summary is only logged and returned.
                   Date dEnd = new Date( );
                   String EndTime = "End Date: " + ft.format(dEnd);
                   resultImportSend =  msg_sender+" "+msg_receiver+" "+msg_user_reference+"--"+BeginTime+"--"+EndTime+" "+msg_sender;
                   LogWrite("INi faylda parametr duz deyil  = "+resultImportSend);
                   return resultImportSend;
            }
            }catch (Exception ex1)
            {
                // e.getMessage() can be null, in which case the text ends in "null".
                LogWrite("imported error "+" "+ex1.getMessage());
                resultImportSend = "imported error "+" "+ex1.getMessage();
                return resultImportSend; 
            }  
       
    }
    
   /**
    * Formats the current time from Calendar as month/day/year and 24-hour time, 19 characters; the
    * text does not depend on the argument.
    */
   public static String Createreference(Date dNow){
      String RefString="";
      DateFormat df = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss"); 
      Date today = Calendar.getInstance().getTime();
      RefString = df.format(today);
      return RefString;
}
        
    /**
     * Handles every button: the create button runs the password change, the import button sends a
     * chosen file, and any of the three cancel buttons disposes of the frame.
     */
    @Override
    public void actionPerformed(ActionEvent ae) 
    {
        if(ae.getSource() == btnUpdate) 
        {
            try{
                String user = txtuser.getText();
                // JPasswordField.getText returns the secret as a String, which is then passed as
                // plain text through ChangePasswordApp.
                String OldPassword = txtPass.getText();
                String Newpass = txtNewPass.getText();
                String conpass = txtConfirmPass.getText();
                // The whole change is skipped and logged when TempDir is not an existing
                // directory, because the message file is written there.
                File temp = new File(TempDir);
                if (temp.isDirectory()){
                  String result =  ChangePasswordApp(user, OldPassword, Newpass, conpass);
                  // A result that starts with "****" gives index 0 and is logged whole, the same
                  // as a result without the marker.
                  int x = result.indexOf("****"); 
                  if (x > 0) 
                  {
                   // substring(1, x-1) leaves out the first character and the one just before the
                   // marker, so the leading "<" and the final ">" of the XML are not logged.
                   LogWrite(result.substring(1,x-1));
                   // In SOAP_PG mode the import result itself begins with "****", so both markers
                   // are skipped there.
                   LogWrite(result.substring(result.startsWith("****", x+4) ? x+8 : x+4));
                   LogWrite("Parolun dəyişdirilməsi sonlandi");
                  }  else { LogWrite(result);}
                } else {
                       LogWrite(TempDir+" direktoriyasi göstərilməyib");
                }
            } catch (Exception e){
               LogWrite(e.getMessage());
            }
        }
         if(ae.getSource() == btnImport) 
         {
             JFileChooser openfile=new JFileChooser();
             // The chooser is limited with a filter built from ".xml" and opens in a fixed folder
             // on drive C.
             myFileFilter myxml = new myFileFilter(".xml","");
             openfile.setFileFilter(myxml);
             openfile.setCurrentDirectory(new File("C://LVPCSS//TestMessage//MT150//"));
             if (openfile.showOpenDialog(null) != JFileChooser.APPROVE_OPTION) return;
             File file = openfile.getSelectedFile();
             SAXReader reader = new SAXReader();
             Document document = null;
            try {
                // If parsing fails the error is logged and document stays null. document.asXML()
                // below then throws NullPointerException, which none of the listed catches handle,
                // so it leaves the listener.
                document = reader.read(file);
            } catch (DocumentException ex) {
                Logger.getLogger(TestChangePassword.class.getName()).log(Level.SEVERE, null, ex);
            }
             try {
                 // getImportFile reads the file again for its fields, while the text from the
                 // first parse is what gets sent.
                 getImportFile(document.asXML(),file);
             } catch (MalformedURLException ex) {
                 Logger.getLogger(TestChangePassword.class.getName()).log(Level.SEVERE, null, ex);
             } catch (DocumentException ex) {
                 Logger.getLogger(TestChangePassword.class.getName()).log(Level.SEVERE, null, ex);
             } catch (ServiceFault ex) {
                 Logger.getLogger(TestChangePassword.class.getName()).log(Level.SEVERE, null, ex);
             }
        }
         if (ae.getSource() == btnBack || ae.getSource() == btnBack1 || ae.getSource() == btnBack2) 
         {
          dispose();
        }
    }
    /**
     * Accepts either bare Base64 or Base64 with the BEGIN and END markers, after line breaks are
     * removed. The markers are only stripped when both are present at the ends.
     */
    private static X509Certificate getCertFromString(String cert)
			throws CertificateException
    {
		String begin = "-----BEGIN CERTIFICATE-----";
		String end = "-----END CERTIFICATE-----";
		String str = "";
		cert = cert.replaceAll("(\r\n|\n)", "");
		if (cert.startsWith(begin) && cert.endsWith(end)) {
			cert = cert.replace(begin, "");
			cert = cert.replace(end, "");
		}
		CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
		// Any other text left around the Base64, such as a single marker, is passed to the decoder
		// unchanged.
		InputStream in = new ByteArrayInputStream(Base64Utils.base64Decode(cert));
		X509Certificate x509cert = (X509Certificate) certFactory.generateCertificate(in);
		return x509cert;
	}
    /**
     * Looks up the Windows-store entry with serial 0957, encrypts "12345" to its certificate and
     * prints the value decrypt gets back with the entry's key. It then passes the same ciphertext
     * to the library's decrypteData with settings from entry "14" of AzTrustCrypto.xml. main calls
     * it on every start, before the frame is built.
     */
    public static void deCryptPassword() throws FileNotFoundException, CertificateException, CRLException, IOException, 
            KeyStoreException, GeneralSecurityException, SecurityException, IllegalArgumentException,
            ClassNotFoundException, NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException, 
            OperatorCreationException, CMSException, SQLException, ParserConfigurationException, SAXException, NamingException
    {
        String cer_issuer = "";String cer_serial = "";String hash_oid = "";
        String containerName = "";String containerPassword = "";String containerFilePath = "";
        int detached = 0;
        AzTrustCryptoLib crypto = new AzTrustCryptoLib();
        char[] passw = "<key-password>".toCharArray();
        // "0957" is reduced to "957" by SearchCertificate; without that entry the method prints a
        // message and returns, and startup continues.
        KeyStoreHolder storeHolder = SearchCertificate(KeyStoreLoader.loadStoreFromWindows(), "0957");
        if(storeHolder==null){
              System.out.println("Imzalamaq ucun lazim olan 0957 Sertifikat Windows konteynerdə tapilmadi");
              return;
        }
        X509Certificate c509 = storeHolder.getCertificate();
        String x509 = Base64Utils.base64Encode(c509.getEncoded());
        // The key is read with passw; for a Windows store entry the key may stay inside that
        // store's provider, which decrypt takes into account.
        PrivateKey pk  = (PrivateKey) storeHolder.getStore().getKey(storeHolder.getAlias(), passw);
        String newPas = crypto.encryptData("12345", x509);
        String FILE_PATH =  getXmlPath(locationApplication.getPath())+"AzTrustCrypto.xml";
        String SN_Num = "14";
        File f1 = new File(FILE_PATH);
            // When the XML file is missing, all container settings stay "" and detached stays 0,
            // and decrypteData still runs with them.
            if (f1.exists()) {
              Map xmlMap = XmlReader.readXmlFile(FILE_PATH);
              // A file without an entry "14" gives a null map, and the next line throws
              // NullPointerException, which ends main.
              Map xmlCertMap = (Map) xmlMap.get(SN_Num);
              cer_issuer = (String) xmlCertMap.get("cer_issuer");
              cer_serial = (String) xmlCertMap.get("cer_serial");
              hash_oid = (String) xmlCertMap.get("hash_oid");
              containerName = (String) xmlCertMap.get("containerName");
              containerPassword = (String) xmlCertMap.get("containerPassword");
              containerFilePath = (String) xmlCertMap.get("containerFilePath");
              // Integer.parseInt throws NumberFormatException for a missing or non-numeric
              // detached value.
              detached = Integer.parseInt((String) xmlCertMap.get("detached"));
            }    
        System.out.println("decrypt parol = "+decrypt(newPas, pk, storeHolder));
        crypto.decrypteData(newPas, cer_issuer, cer_serial, hash_oid, containerName, containerPassword, containerFilePath);
    }
    /**
     * Startup order matters. The ini must be loaded before the constructor reads properties, and
     * the JSSE and authenticator settings are in place before any certificate download or SOAP
     * call. Any exception thrown here, including from deCryptPassword, ends startup before the
     * window appears.
     */
    public static void main(String[] args) throws IOException, FileNotFoundException, CertificateException,
            CRLException, KeyStoreException, GeneralSecurityException, SecurityException, 
            IllegalArgumentException, ClassNotFoundException, NoSuchMethodException, InstantiationException, 
            IllegalAccessException, InvocationTargetException, 
            OperatorCreationException, CMSException, SQLException, 
            ParserConfigurationException, SAXException, NamingException 
    {
        Path = getXmlPath(locationApplication.getPath());
        properties = new Properties();
        // A missing ChangePassword.ini throws FileNotFoundException out of main; the stream is
        // closed by try-with-resources.
        try (FileInputStream in = new FileInputStream(Path+"ChangePassword.ini")) { properties.load(in); }
         
        trust_keystore = properties.getProperty("trust_keystore",Path+"trust_keystore.jks");
        bank_keystore = properties.getProperty("bank_keystore",Path+"user.jks");
        File ff  = new File(trust_keystore);
        // Missing keystore files are only logged; the properties below are set to those paths
        // anyway.
        if (!ff.exists())  LogWrite("trust_keystore.jks yoxdur"); 
        ff  = new File(bank_keystore);
        if (!ff.exists())  LogWrite("bank_keystore.jks yoxdur"); 
            // These system properties configure the default SSL context for later HTTPS
            // connections, including URL downloads and SOAP calls.
            System.setProperty("javax.net.ssl.trustStore",trust_keystore);
            System.setProperty("javax.net.ssl.trustStorePassword","<keystore-password>");
            System.setProperty("javax.net.ssl.keyStore",bank_keystore);                 
            System.setProperty("javax.net.ssl.keyStorePassword","<keystore-password>");                 
            // https.protocols limits the TLS versions that HttpsURLConnection offers.
            System.setProperty("https.protocols", "TLSv1,TLSv1.1,TLSv1.2");
	
        String username="EXAMPLEUSER"; 
        String password="<password>";
        // The authenticator is installed as the process-wide default, so java.net asks it whenever
        // a server or proxy requests authentication.
        NtlmAuthenticator authenticator = new NtlmAuthenticator(username,password);
        
        Authenticator.setDefault(authenticator);
        deCryptPassword();
        // The constructor shows the frame itself; the reference is not kept because the frame
        // lives on as a visible window.
        new TestChangePassword();
}
}
