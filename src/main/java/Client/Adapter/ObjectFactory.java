package Client.Adapter;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface in the Client.Adapter package.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	private final static QName _Send_QNAME = new QName(
			"http://integration.gwclient.smallsystems.cma.se/", "send");
	private final static QName _SendResponse_QNAME = new QName(
			"http://integration.gwclient.smallsystems.cma.se/", "sendResponse");

	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link ParamsMtMsg }
	 * 
	 */
	public ParamsMtMsg createParamsMtMsg() {
		return new ParamsMtMsg();
	}

	/**
	 * Create an instance of {@link ResultT }
	 * 
	 */
	public ResultT createResultT() {
		return new ResultT();
	}

	/**
	 * Create an instance of {@link SendT }
	 * 
	 */
	public SendT createSendT() {
		return new SendT();
	}

	/**
	 * Create an instance of {@link SendResponse }
	 * 
	 */
	public SendResponse createSendResponse() {
		return new SendResponse();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link SendT }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://integration.gwclient.smallsystems.cma.se/", name = "send")
	public JAXBElement<SendT> createSend(SendT value) {
		return new JAXBElement<SendT>(_Send_QNAME, SendT.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link SendResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://integration.gwclient.smallsystems.cma.se/", name = "sendResponse")
	public JAXBElement<SendResponse> createSendResponse(SendResponse value) {
		return new JAXBElement<SendResponse>(_SendResponse_QNAME,
				SendResponse.class, null, value);
	}

}
