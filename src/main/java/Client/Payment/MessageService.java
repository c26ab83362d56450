/*
 * Declares the JAX-WS interface for the message service, with six wrapped document-style
 * operations. importFile, importTextMessage and importBatch each push one msgFields string and
 * return nothing. getMessageList returns MessageInfo entries for a valuedate, getMessage takes a
 * mir and returns a string, and getNextIncomingMessage takes a lastmir and returns one Message.
 * Each operation's arguments and result travel inside the request and response wrapper classes
 * named in its annotations, so a renamed parameter, result name or wrapper class has to change in
 * both places. Every operation declares ServiceFault, which is how a SOAP fault from the server
 * reaches the caller.
 */
package Client.Payment;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * The interface name and namespace must match the port type in the WSDL that MessageServiceService
 * loads, or getting a port fails. The three void operations use empty response wrappers, so a call
 * that returns normally only means no fault came back. getMessageList's wrapper builds an empty
 * list when no message elements arrive, so a call that returns normally yields an empty list
 * rather than null for an empty answer.
 */
@WebService(name = "MessageService", targetNamespace = "http://ws.integration.portal.cma.ru/")
@XmlSeeAlso({ObjectFactory.class})
public interface MessageService {

    /**

     * 
     * @param valuedate
     * @return
     *     returns java.util.List<MessageInfo>
     * @throws ServiceFault
     */
    @WebMethod
    @WebResult(name = "message", targetNamespace = "")
    @RequestWrapper(localName = "getMessageList", targetNamespace = "http://ws.integration.portal.cma.ru/", className = "Client.Payment.GetMessageList")
    @ResponseWrapper(localName = "getMessageListResponse", targetNamespace = "http://ws.integration.portal.cma.ru/", className = "Client.Payment.GetMessageListResponse")
    public List<MessageInfo> getMessageList(
        @WebParam(name = "valuedate", targetNamespace = "")
        XMLGregorianCalendar valuedate)
        throws ServiceFault
    ;

    /**

     * @throws ServiceFault
     */
    @WebMethod
    @RequestWrapper(localName = "importFile", targetNamespace = "http://ws.integration.portal.cma.ru/", className = "Client.Payment.ImportFile")
    @ResponseWrapper(localName = "importFileResponse", targetNamespace = "http://ws.integration.portal.cma.ru/", className = "Client.Payment.ImportFileResponse")
    public void importFile(
        @WebParam(name = "msgFields", targetNamespace = "")
        String msgFields)
        throws ServiceFault
    ;

    /**

     * 
     * @param mir
     * @return
     *     returns java.lang.String
     * @throws ServiceFault
     */
    @WebMethod
    @WebResult(name = "message", targetNamespace = "")
    @RequestWrapper(localName = "getMessage", targetNamespace = "http://ws.integration.portal.cma.ru/", className = "Client.Payment.GetMessage")
    @ResponseWrapper(localName = "getMessageResponse", targetNamespace = "http://ws.integration.portal.cma.ru/", className = "Client.Payment.GetMessageResponse")
    public String getMessage(
        @WebParam(name = "mir", targetNamespace = "")
        String mir)
        throws ServiceFault
    ;

    /**

     * @throws ServiceFault
     */
    @WebMethod
    @RequestWrapper(localName = "importTextMessage", targetNamespace = "http://ws.integration.portal.cma.ru/", className = "Client.Payment.ImportTextMessage")
    @ResponseWrapper(localName = "importTextMessageResponse", targetNamespace = "http://ws.integration.portal.cma.ru/", className = "Client.Payment.ImportTextMessageResponse")
    public void importTextMessage(
        @WebParam(name = "msgFields", targetNamespace = "")
        String msgFields)
        throws ServiceFault
    ;

    /**

     * 
     * @param lastmir
     * @return
     *     returns Client.Payment.Message
     * @throws ServiceFault
     */
    @WebMethod
    @WebResult(name = "message", targetNamespace = "")
    @RequestWrapper(localName = "getNextIncomingMessage", targetNamespace = "http://ws.integration.portal.cma.ru/", className = "Client.Payment.GetNextIncomingMessage")
    @ResponseWrapper(localName = "getNextIncomingMessageResponse", targetNamespace = "http://ws.integration.portal.cma.ru/", className = "Client.Payment.GetNextIncomingMessageResponse")
    public Message getNextIncomingMessage(
        @WebParam(name = "lastmir", targetNamespace = "")
        String lastmir)
        throws ServiceFault
    ;

    /**

     * @throws ServiceFault
     */
    @WebMethod
    @RequestWrapper(localName = "importBatch", targetNamespace = "http://ws.integration.portal.cma.ru/", className = "Client.Payment.ImportBatch")
    @ResponseWrapper(localName = "importBatchResponse", targetNamespace = "http://ws.integration.portal.cma.ru/", className = "Client.Payment.ImportBatchResponse")
    public void importBatch(
        @WebParam(name = "msgFields", targetNamespace = "")
        String msgFields)
        throws ServiceFault
    ;

}
