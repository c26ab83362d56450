/*
 * Stand-in for the two servers the program talks to, which can't be had here: the Payment
 * Gateway web service (Client.Payment.MessageService) and the STP adapter web service
 * (Client.Adapter.GWClientSA). It publishes both on 127.0.0.1 with the JAX-WS runtime; each
 * serves its WSDL at its address + "?wsdl". Only the operations the program calls have logic.
 *
 * Usage: StandInServers <gateway port> <adapter port> <folder for imported messages>
 *        [certificate files of the users whose signatures the adapter knows]
 */
package standin;

import Client.Adapter.AckNakType;
import Client.Adapter.GWClientSA;
import Client.Adapter.ParamsMtMsg;
import Client.Adapter.ResultT;
import Client.Payment.Message;
import Client.Payment.MessageInfo;
import Client.Payment.MessageService;
import Client.Payment.ServiceFault;
import Client.Payment.ServiceFaultInfo;

import com.crypto.utils.AzTrustCryptoLib;
import com.crypto.utils.helpers.Base64Utils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Security;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.jws.WebService;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.ws.Endpoint;

import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class StandInServers {

    public static void main(String[] args) throws Exception {
        List<X509CertificateHolder> users = new ArrayList<X509CertificateHolder>();
        for (int i = 3; i < args.length; i++) {
            users.add(new X509CertificateHolder(Files.readAllBytes(new File(args[i]).toPath())));
        }
        start(Integer.parseInt(args[0]), Integer.parseInt(args[1]), new File(args[2]), users);
        System.out.println("urlPPG=http://127.0.0.1:" + args[0] + "/MessageService?wsdl");
        System.out.println("urlFA=http://127.0.0.1:" + args[1] + "/GWClientSA?wsdl");
    }

    /** Publishes the gateway at /MessageService and the adapter at /GWClientSA. */
    public static List<Endpoint> start(int gatewayPort, int adapterPort, File folder, List<X509CertificateHolder> users) {
        Security.addProvider(new BouncyCastleProvider());
        folder.mkdirs();
        return Arrays.asList(
                Endpoint.publish("http://127.0.0.1:" + gatewayPort + "/MessageService", new Gateway(folder)),
                Endpoint.publish("http://127.0.0.1:" + adapterPort + "/GWClientSA", new Adapter(users)));
    }

    /** The Payment Gateway: keeps each imported message as a file in its folder. */
    @WebService(endpointInterface = "Client.Payment.MessageService", serviceName = "MessageServiceService",
            portName = "MessageServicePort", targetNamespace = "http://ws.integration.portal.cma.ru/")
    public static class Gateway implements MessageService {
        private final File folder;
        private final AtomicInteger count = new AtomicInteger();

        public Gateway(File folder) {
            this.folder = folder;
        }

        private static ServiceFault fault(String message) {
            ServiceFaultInfo info = new ServiceFaultInfo();
            info.setMessage(message);
            return new ServiceFault(message, info);
        }

        private void keep(String msgFields) throws ServiceFault {
            Document document;
            try {
                document = DocumentHelper.parseText(msgFields);
            } catch (DocumentException e) {
                throw fault("not an XML message: " + e.getMessage());
            }
            Element root = document.getRootElement();
            if (!"SWIFT_msg_fields".equals(root.getName())) {
                throw fault("not a SWIFT_msg_fields message: " + root.getName());
            }
            File file = new File(folder, count.incrementAndGet() + "-" + root.elementTextTrim("msg_user_reference") + ".xml");
            try {
                Files.write(file.toPath(), msgFields.getBytes(StandardCharsets.UTF_8));
            } catch (Exception e) {
                throw fault(e.toString());
            }
            System.out.println("Payment Gateway: imported " + file);
        }

        @Override
        public void importTextMessage(String msgFields) throws ServiceFault {
            keep(msgFields);
        }

        @Override
        public void importFile(String msgFields) throws ServiceFault {
            keep(msgFields);
        }

        @Override
        public List<MessageInfo> getMessageList(XMLGregorianCalendar valuedate) throws ServiceFault {
            throw fault("getMessageList is not served by the stand-in");
        }

        @Override
        public String getMessage(String mir) throws ServiceFault {
            throw fault("getMessage is not served by the stand-in");
        }

        @Override
        public Message getNextIncomingMessage(String lastmir) throws ServiceFault {
            throw fault("getNextIncomingMessage is not served by the stand-in");
        }

        @Override
        public void importBatch(String msgFields) throws ServiceFault {
            throw fault("importBatch is not served by the stand-in");
        }
    }

    /**
     * The STP adapter: ACK with a MIR it assigns when msg_mac_result is a CMS signature over
     * block4's canonical form that verifies with the signer's certificate, found inside the
     * signature or among the users' certificates it was given; else NAK.
     */
    @WebService(endpointInterface = "Client.Adapter.GWClientSA", serviceName = "GWClientSAService",
            portName = "GWClientSAPort", targetNamespace = "http://integration.gwclient.smallsystems.cma.se/")
    public static class Adapter implements GWClientSA {
        private final AtomicInteger count = new AtomicInteger();
        private final List<X509CertificateHolder> users;

        public Adapter(List<X509CertificateHolder> users) {
            this.users = users;
        }

        @Override
        public ResultT send(ParamsMtMsg message) {
            ResultT result = new ResultT();
            Date now = new Date();
            result.setDatetime(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(now));
            result.setRef(message.getMsgUserReference());
            result.setType(AckNakType.NAK);
            result.setMir("");
            try {
                if (verifies(message)) {
                    result.setType(AckNakType.ACK);
                    result.setMir(new SimpleDateFormat("yyMMdd").format(now) + "GWSA" + String.format("%06d", count.incrementAndGet()));
                    result.setDescription("signature verified");
                    result.setInfo("");
                } else {
                    result.setDescription("signature does not verify");
                }
            } catch (Exception e) {
                result.setDescription("signature does not verify: " + e);
            }
            System.out.println("STP adapter: " + result.getType() + " " + result.getMir() + " " + message.getMsgUserReference());
            return result;
        }

        private boolean verifies(ParamsMtMsg message) throws Exception {
            AzTrustCryptoLib lib = new AzTrustCryptoLib();
            byte[] canonical;
            if (message.getMsgReceiver().indexOf("RTS") > 0) {
                canonical = lib.ConvBlock4(message.getBlock4()).getBytes();
            } else {
                canonical = lib.normalize(DocumentHelper.createElement("block4").addText(message.getBlock4()));
            }
            CMSSignedData signed = new CMSSignedData(new CMSProcessableByteArray(canonical),
                    Base64Utils.base64Decode(message.getMsgMacResult()));
            List<Object> certificates = new ArrayList<Object>(signed.getCertificates().getMatches(null));
            certificates.addAll(users);
            for (Object o : signed.getSignerInfos().getSigners()) {
                SignerInformation signer = (SignerInformation) o;
                boolean verified = false;
                for (Object certificate : certificates) {
                    verified |= signer.getSID().match(certificate) && signer.verify(
                            new JcaSimpleSignerInfoVerifierBuilder().setProvider("BC").build((X509CertificateHolder) certificate));
                }
                if (!verified) {
                    return false;
                }
            }
            return !signed.getSignerInfos().getSigners().isEmpty();
        }
    }
}
