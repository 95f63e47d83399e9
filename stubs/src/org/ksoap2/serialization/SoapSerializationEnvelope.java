// Stand-in for ksoap2's SoapSerializationEnvelope, written for this project (not the real library).
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

public class SoapSerializationEnvelope extends SoapEnvelope {

	/** true: the method element declares its namespace as default, so the properties share it (.NET style). */
	public boolean dotNet;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	public Object getResponse() {
		return bodyIn;
	}
}
