/*
 * Builds JAX-WS client proxies for GWClientSA. A static initialiser parses a fixed local WSDL file
 * URL once per class load and keeps either that URL or the parse error. The no-URL constructors
 * get the location through __getWsdlLocation, which rethrows the stored error; the constructors
 * that take a URL never touch it. getGWClientSAPort then asks the base Service for a proxy bound
 * to the GWClientSAPort port of the loaded WSDL.
 */
package Client.Adapter;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "GWClientSAService", targetNamespace = "http://integration.gwclient.smallsystems.cma.se/", wsdlLocation = "file:/C:/xampp/htdocs/soap/BCSS_SAM_2.xml")
public class GWClientSAService
    extends Service
{

    private final static URL GWCLIENTSASERVICE_WSDL_LOCATION;
    private final static WebServiceException GWCLIENTSASERVICE_EXCEPTION;
    private final static QName GWCLIENTSASERVICE_QNAME = new QName(
            "http://integration.gwclient.smallsystems.cma.se/", "GWClientSAService");
    static {
        // The parse failure is stored rather than thrown, so loading the class cannot fail.
        // Exactly one of the two fields ends up non-null, and the error only surfaces when a
        // default-location constructor runs.
        URL url = null;
        WebServiceException e = null;
        try {
            url = new URL("file:/C:/xampp/htdocs/soap/BCSS_SAM_2.xml");
        } catch (MalformedURLException ex) {
            e = new WebServiceException(ex);
        }
        GWCLIENTSASERVICE_WSDL_LOCATION = url;
        GWCLIENTSASERVICE_EXCEPTION = e;
    }

    /**
     * If the built-in URL did not parse, __getWsdlLocation throws the stored WebServiceException
     * before the base Service is constructed.
     */
    public GWClientSAService() {
        super(__getWsdlLocation(), GWCLIENTSASERVICE_QNAME);
    }

    public GWClientSAService(WebServiceFeature... features) {
        super(__getWsdlLocation(), GWCLIENTSASERVICE_QNAME, features);
    }

    /**
     * Callers with their own WSDL copy use this form; the built-in URL and any stored parse error
     * are ignored.
     */
    public GWClientSAService(URL wsdlLocation) {
        super(wsdlLocation, GWCLIENTSASERVICE_QNAME);
    }

    public GWClientSAService(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, GWCLIENTSASERVICE_QNAME, features);
    }

    public GWClientSAService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public GWClientSAService(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns GWClientSA
     */
    @WebEndpoint(name = "GWClientSAPort")
    public GWClientSA getGWClientSAPort() {
        // The port QName must name a port in the loaded WSDL, or the base Service rejects the
        // request with a WebServiceException.
        return super.getPort(new QName("http://integration.gwclient.smallsystems.cma.se/", "GWClientSAPort"), GWClientSA.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns GWClientSA
     */
    @WebEndpoint(name = "GWClientSAPort")
    public GWClientSA getGWClientSAPort(WebServiceFeature... features) {
        return super.getPort(new QName("http://integration.gwclient.smallsystems.cma.se/", "GWClientSAPort"), GWClientSA.class, features);
    }

    private static URL __getWsdlLocation() {
        if (GWCLIENTSASERVICE_EXCEPTION!= null) {
            throw GWCLIENTSASERVICE_EXCEPTION;
        }
        return GWCLIENTSASERVICE_WSDL_LOCATION;
    }

}
