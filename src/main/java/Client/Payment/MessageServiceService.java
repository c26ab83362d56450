/*
 * Builds JAX-WS client proxies for MessageService. A static initialiser parses a fixed local WSDL
 * file URL once per class load and keeps either that URL or the parse error. The no-URL
 * constructors get the location through __getWsdlLocation, which rethrows the stored error; the
 * constructors that take a URL never use it. getMessageServicePort then asks the base Service for
 * a proxy bound to the MessageServicePort port of the loaded WSDL.
 */
package Client.Payment;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "MessageServiceService", targetNamespace = "http://ws.integration.portal.cma.ru/", wsdlLocation = "file:/C:/xampp/htdocs/soap/WebService.wsdl")
public class MessageServiceService
    extends Service
{

    private final static URL MESSAGESERVICESERVICE_WSDL_LOCATION;
    private final static WebServiceException MESSAGESERVICESERVICE_EXCEPTION;
    private final static QName MESSAGESERVICESERVICE_QNAME = new QName("http://ws.integration.portal.cma.ru/", "MessageServiceService");
    static {
        // The parse failure is stored rather than thrown, so loading the class cannot fail.
        // Exactly one of the two fields ends up non-null, and the error only surfaces when a
        // default-location constructor runs.
        URL url = null;
        WebServiceException e = null;
        try {
            url = new URL("file:/C:/xampp/htdocs/soap/WebService.wsdl");
        } catch (MalformedURLException ex) {
            e = new WebServiceException(ex);
        }
        MESSAGESERVICESERVICE_WSDL_LOCATION = url;
        MESSAGESERVICESERVICE_EXCEPTION = e;
    }

    /**
     * If the built-in URL did not parse, __getWsdlLocation throws the stored WebServiceException
     * before the base Service is constructed.
     */
    public MessageServiceService() {
        super(__getWsdlLocation(), MESSAGESERVICESERVICE_QNAME);
    }

    public MessageServiceService(WebServiceFeature... features) {
        super(__getWsdlLocation(), MESSAGESERVICESERVICE_QNAME, features);
    }

    /**
     * Callers with their own WSDL copy use this form; the built-in URL and any stored parse error
     * are ignored.
     */
    public MessageServiceService(URL wsdlLocation) {
        super(wsdlLocation, MESSAGESERVICESERVICE_QNAME);
    }

    public MessageServiceService(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, MESSAGESERVICESERVICE_QNAME, features);
    }

    public MessageServiceService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public MessageServiceService(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**

     * @return
     *     returns MessageService
     */
    @WebEndpoint(name = "MessageServicePort")
    public MessageService getMessageServicePort() {
        // The port QName must name a port in the loaded WSDL, or the base Service rejects the
        // request with a WebServiceException.
        return super.getPort(new QName("http://ws.integration.portal.cma.ru/", "MessageServicePort"), MessageService.class);
    }

    /**

     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns MessageService
     */
    @WebEndpoint(name = "MessageServicePort")
    public MessageService getMessageServicePort(WebServiceFeature... features) {
        return super.getPort(new QName("http://ws.integration.portal.cma.ru/", "MessageServicePort"), MessageService.class, features);
    }

    private static URL __getWsdlLocation() {
        if (MESSAGESERVICESERVICE_EXCEPTION!= null) {
            throw MESSAGESERVICESERVICE_EXCEPTION;
        }
        return MESSAGESERVICESERVICE_WSDL_LOCATION;
    }

}
