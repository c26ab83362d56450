/*
 * Checked exception that the JAX-WS client throws when the service answers with a ServiceFault
 * SOAP fault. The fault's detail element is kept as a ServiceFaultInfo bean, which callers read
 * back through getFaultInfo.
 */
package Client.Payment;

import javax.xml.ws.WebFault;

@WebFault(name = "ServiceFault", targetNamespace = "http://ws.integration.portal.cma.ru/")
public class ServiceFault extends Exception {

	/**
	 * Java type that goes as soapenv:Fault detail element.
	 * 
	 */
	private ServiceFaultInfo faultInfo;

	public ServiceFault(String message, ServiceFaultInfo faultInfo) {
		super(message);
		this.faultInfo = faultInfo;
	}

	/**
	 * Keeps the underlying cause for stack traces as well as the fault detail.
	 */
	public ServiceFault(String message, ServiceFaultInfo faultInfo,
			Throwable cause) {
		super(message, cause);
		this.faultInfo = faultInfo;
	}

	/**
	 * 
	 * @return returns fault bean:
	 *         Client.Payment.ServiceFaultInfo
	 */
	public ServiceFaultInfo getFaultInfo() {
		return faultInfo;
	}

}
