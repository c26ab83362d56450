package Client.Payment;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the Client.Payment package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	private final static QName _ImportFile_QNAME = new QName(
			"http://ws.integration.portal.cma.ru/", "importFile");
	private final static QName _ServiceFault_QNAME = new QName(
			"http://ws.integration.portal.cma.ru/", "ServiceFault");
	/**
	 * Each request element has a response twin with the "Response" suffix. Every pair needs
	 * distinct names so the unmarshaller can tell the request from the reply.
	 */
	private final static QName _GetNextIncomingMessageResponse_QNAME = new QName(
			"http://ws.integration.portal.cma.ru/",
			"getNextIncomingMessageResponse");
	private final static QName _ImportFileResponse_QNAME = new QName(
			"http://ws.integration.portal.cma.ru/", "importFileResponse");
	private final static QName _GetNextIncomingMessage_QNAME = new QName(
			"http://ws.integration.portal.cma.ru/", "getNextIncomingMessage");
	private final static QName _GetMessageResponse_QNAME = new QName(
			"http://ws.integration.portal.cma.ru/", "getMessageResponse");
	private final static QName _ImportTextMessage_QNAME = new QName(
			"http://ws.integration.portal.cma.ru/", "importTextMessage");
	private final static QName _GetMessage_QNAME = new QName(
			"http://ws.integration.portal.cma.ru/", "getMessage");
	private final static QName _ImportBatchResponse_QNAME = new QName(
			"http://ws.integration.portal.cma.ru/", "importBatchResponse");
	private final static QName _GetMessageListResponse_QNAME = new QName(
			"http://ws.integration.portal.cma.ru/", "getMessageListResponse");
	private final static QName _GetMessageList_QNAME = new QName(
			"http://ws.integration.portal.cma.ru/", "getMessageList");
	private final static QName _ImportTextMessageResponse_QNAME = new QName(
			"http://ws.integration.portal.cma.ru/", "importTextMessageResponse");
	private final static QName _ImportBatch_QNAME = new QName(
			"http://ws.integration.portal.cma.ru/", "importBatch");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package:
	 * Client.Payment
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link GetNextIncomingMessageResponse }
	 * 
	 */
	public GetNextIncomingMessageResponse createGetNextIncomingMessageResponse() {
		// JAXB calls these no-argument factory methods to build the bound classes while
		// unmarshalling. Each call returns a fresh empty instance and shares no state with earlier
		// ones.
		return new GetNextIncomingMessageResponse();
	}

	/**
	 * Create an instance of {@link MessageInfo }
	 * 
	 */
	public MessageInfo createMessageInfo() {
		return new MessageInfo();
	}

	/**
	 * Create an instance of {@link GetMessageListResponse }
	 * 
	 */
	public GetMessageListResponse createGetMessageListResponse() {
		return new GetMessageListResponse();
	}

	/**
	 * Create an instance of {@link GetNextIncomingMessage }
	 * 
	 */
	public GetNextIncomingMessage createGetNextIncomingMessage() {
		return new GetNextIncomingMessage();
	}

	/**
	 * Create an instance of {@link ImportTextMessage }
	 * 
	 */
	public ImportTextMessage createImportTextMessage() {
		return new ImportTextMessage();
	}

	/**
	 * Create an instance of {@link GetMessageResponse }
	 * 
	 */
	public GetMessageResponse createGetMessageResponse() {
		return new GetMessageResponse();
	}

	/**
	 * Create an instance of {@link ImportBatchResponse }
	 * 
	 */
	public ImportBatchResponse createImportBatchResponse() {
		return new ImportBatchResponse();
	}

	/**
	 * Create an instance of {@link Message }
	 * 
	 */
	public Message createMessage() {
		return new Message();
	}

	/**
	 * Create an instance of {@link ImportTextMessageResponse }
	 * 
	 */
	public ImportTextMessageResponse createImportTextMessageResponse() {
		return new ImportTextMessageResponse();
	}

	/**
	 * Create an instance of {@link ImportFile }
	 * 
	 */
	public ImportFile createImportFile() {
		return new ImportFile();
	}

	/**
	 * Create an instance of {@link ImportFileResponse }
	 * 
	 */
	public ImportFileResponse createImportFileResponse() {
		return new ImportFileResponse();
	}

	/**
	 * Create an instance of {@link GetMessageList }
	 * 
	 */
	public GetMessageList createGetMessageList() {
		return new GetMessageList();
	}

	/**
	 * Create an instance of {@link ImportBatch }
	 * 
	 */
	public ImportBatch createImportBatch() {
		return new ImportBatch();
	}

	/**
	 * Create an instance of {@link GetMessage }
	 * 
	 */
	public GetMessage createGetMessage() {
		return new GetMessage();
	}

	/**
	 * Create an instance of {@link ServiceFaultInfo }
	 * 
	 */
	public ServiceFaultInfo createServiceFaultInfo() {
		return new ServiceFaultInfo();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ImportFile }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.integration.portal.cma.ru/", name = "importFile")
	public JAXBElement<ImportFile> createImportFile(ImportFile value) {
		// A null scope makes this a global element declaration rather than one local to an
		// enclosing type. A null value is accepted, and isNil() then reports true.
		return new JAXBElement<ImportFile>(_ImportFile_QNAME, ImportFile.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ServiceFaultInfo }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.integration.portal.cma.ru/", name = "ServiceFault")
	public JAXBElement<ServiceFaultInfo> createServiceFault(
			ServiceFaultInfo value) {
		// The element is named ServiceFault but carries a ServiceFaultInfo, the same bean the
		// ServiceFault exception exposes as its fault detail.
		return new JAXBElement<ServiceFaultInfo>(_ServiceFault_QNAME,
				ServiceFaultInfo.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetNextIncomingMessageResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.integration.portal.cma.ru/", name = "getNextIncomingMessageResponse")
	public JAXBElement<GetNextIncomingMessageResponse> createGetNextIncomingMessageResponse(
			GetNextIncomingMessageResponse value) {
		// This is an overload of the no-argument method above. With an argument it wraps an
		// existing bean as a root element; without one it only builds the bean.
		return new JAXBElement<GetNextIncomingMessageResponse>(
				_GetNextIncomingMessageResponse_QNAME,
				GetNextIncomingMessageResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ImportFileResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.integration.portal.cma.ru/", name = "importFileResponse")
	public JAXBElement<ImportFileResponse> createImportFileResponse(
			ImportFileResponse value) {
		return new JAXBElement<ImportFileResponse>(_ImportFileResponse_QNAME,
				ImportFileResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetNextIncomingMessage }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.integration.portal.cma.ru/", name = "getNextIncomingMessage")
	public JAXBElement<GetNextIncomingMessage> createGetNextIncomingMessage(
			GetNextIncomingMessage value) {
		// Request wrappers need this method to marshal as top-level elements, because the beans do
		// not carry the element name themselves.
		return new JAXBElement<GetNextIncomingMessage>(
				_GetNextIncomingMessage_QNAME, GetNextIncomingMessage.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetMessageResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.integration.portal.cma.ru/", name = "getMessageResponse")
	public JAXBElement<GetMessageResponse> createGetMessageResponse(
			GetMessageResponse value) {
		return new JAXBElement<GetMessageResponse>(_GetMessageResponse_QNAME,
				GetMessageResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ImportTextMessage }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.integration.portal.cma.ru/", name = "importTextMessage")
	public JAXBElement<ImportTextMessage> createImportTextMessage(
			ImportTextMessage value) {
		return new JAXBElement<ImportTextMessage>(_ImportTextMessage_QNAME,
				ImportTextMessage.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link GetMessage }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.integration.portal.cma.ru/", name = "getMessage")
	public JAXBElement<GetMessage> createGetMessage(GetMessage value) {
		return new JAXBElement<GetMessage>(_GetMessage_QNAME, GetMessage.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ImportBatchResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.integration.portal.cma.ru/", name = "importBatchResponse")
	public JAXBElement<ImportBatchResponse> createImportBatchResponse(
			ImportBatchResponse value) {
		return new JAXBElement<ImportBatchResponse>(_ImportBatchResponse_QNAME,
				ImportBatchResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetMessageListResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.integration.portal.cma.ru/", name = "getMessageListResponse")
	public JAXBElement<GetMessageListResponse> createGetMessageListResponse(
			GetMessageListResponse value) {
		return new JAXBElement<GetMessageListResponse>(
				_GetMessageListResponse_QNAME, GetMessageListResponse.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetMessageList }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.integration.portal.cma.ru/", name = "getMessageList")
	public JAXBElement<GetMessageList> createGetMessageList(
			GetMessageList value) {
		return new JAXBElement<GetMessageList>(_GetMessageList_QNAME,
				GetMessageList.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ImportTextMessageResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.integration.portal.cma.ru/", name = "importTextMessageResponse")
	public JAXBElement<ImportTextMessageResponse> createImportTextMessageResponse(
			ImportTextMessageResponse value) {
		return new JAXBElement<ImportTextMessageResponse>(
				_ImportTextMessageResponse_QNAME,
				ImportTextMessageResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ImportBatch }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://ws.integration.portal.cma.ru/", name = "importBatch")
	public JAXBElement<ImportBatch> createImportBatch(ImportBatch value) {
		// The namespace literal repeated in each annotation must stay identical to the QName
		// constants and the package's @XmlSchema namespace.
		return new JAXBElement<ImportBatch>(_ImportBatch_QNAME,
				ImportBatch.class, null, value);
	}

}
