/*
 * Declares the JAX-WS interface through which callers send one ParamsMtMsg and get back a ResultT.
 * The runtime wraps the argument in a SendT request element and takes the result from the data
 * element of a SendResponse, so those two classes must keep matching this method's parameter and
 * result names.
 */
package Client.Adapter;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(name = "GWClientSA", targetNamespace = "http://integration.gwclient.smallsystems.cma.se/")
@XmlSeeAlso({ObjectFactory.class})
public interface GWClientSA {

    /**
     * 
     * @param message
     * @return
     *     returns Client.Adapter.ResultT
     */
    @WebMethod
    @WebResult(name = "data", targetNamespace = "")
    @RequestWrapper(localName = "send", targetNamespace = "http://integration.gwclient.smallsystems.cma.se/", className = "Client.Adapter.SendT")
    @ResponseWrapper(localName = "sendResponse", targetNamespace = "http://integration.gwclient.smallsystems.cma.se/", className = "Client.Adapter.SendResponse")
    public ResultT send(
        @WebParam(name = "message", targetNamespace = "")
        ParamsMtMsg message);

}
