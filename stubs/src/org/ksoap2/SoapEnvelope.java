// Stand-in for ksoap2's SoapEnvelope, written for this project (not the real library).
package org.ksoap2;

public class SoapEnvelope {

	public static final int VER11 = 110;

	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	/** The request body (a SoapObject) and the parsed response (a SoapPrimitive, or null). */
	public Object bodyOut;
	public Object bodyIn;

	public SoapEnvelope(int version) {
	}
}
