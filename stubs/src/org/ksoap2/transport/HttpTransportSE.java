// Stand-in for ksoap2's HttpTransportSE, written for this project (not the real library):
// posts a SOAP 1.1 envelope over HttpURLConnection and reads the <XxxResult> value back.
package org.ksoap2.transport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class HttpTransportSE {

	private final String url;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
		byte[] request = write((SoapObject) envelope.bodyOut,
				envelope instanceof SoapSerializationEnvelope && ((SoapSerializationEnvelope) envelope).dotNet);
		envelope.bodyIn = null;

		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			conn.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
			conn.setFixedLengthStreamingMode(request.length);
			OutputStream out = conn.getOutputStream();
			out.write(request);
			out.close();

			int code = conn.getResponseCode();
			InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
			try {
				if (code >= 400) {
					// A SOAP fault comes with status 500; read it for its faultstring.
					try {
						if (in != null)
							read(in, envelope);
					} catch (XmlPullParserException e) {
					}
					throw new IOException("HTTP request failed, HTTP status: " + code);
				}
				read(in, envelope);
			} finally {
				if (in != null)
					in.close();
			}
		} finally {
			conn.disconnect();
		}
	}

	private static byte[] write(SoapObject body, boolean dotNet) throws IOException, XmlPullParserException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		XmlSerializer x = XmlPullParserFactory.newInstance().newSerializer();
		x.setOutput(bytes, "utf-8");
		x.startDocument("utf-8", null);
		x.setPrefix("soap", SoapEnvelope.ENV);
		x.startTag(SoapEnvelope.ENV, "Envelope");
		x.startTag(SoapEnvelope.ENV, "Body");
		x.setPrefix(dotNet ? "" : "n0", body.namespace);
		x.startTag(body.namespace, body.name);
		String propertyNs = dotNet ? body.namespace : "";
		for (int i = 0; i < body.propertyNames.size(); i++) {
			Object value = body.propertyValues.get(i);
			x.startTag(propertyNs, body.propertyNames.get(i));
			if (value != null)
				x.text(value.toString());
			x.endTag(propertyNs, body.propertyNames.get(i));
		}
		x.endTag(body.namespace, body.name);
		x.endTag(SoapEnvelope.ENV, "Body");
		x.endTag(SoapEnvelope.ENV, "Envelope");
		x.endDocument();
		return bytes.toByteArray();
	}

	// Envelope/Body/(Fault | XxxResponse/XxxResult): a fault throws, a result becomes envelope.bodyIn.
	private static void read(InputStream in, SoapEnvelope envelope) throws IOException, XmlPullParserException {
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(true);
		XmlPullParser p = factory.newPullParser();
		p.setInput(in, null);
		while (!(p.next() == XmlPullParser.START_TAG && SoapEnvelope.ENV.equals(p.getNamespace()) && "Body".equals(p.getName()))) {
			if (p.getEventType() == XmlPullParser.END_DOCUMENT)
				throw new XmlPullParserException("No soap:Body in the response");
		}
		if (nextElement(p) != XmlPullParser.START_TAG)
			return;
		if (SoapEnvelope.ENV.equals(p.getNamespace()) && "Fault".equals(p.getName())) {
			String fault = "SOAP fault";
			while (p.next() != XmlPullParser.END_DOCUMENT) {
				if (p.getEventType() == XmlPullParser.START_TAG && "faultstring".equals(p.getName())) {
					fault = p.nextText();
					break;
				}
			}
			// In this stub a fault becomes a plain IOException that carries only the faultstring
			// text, unlike ksoap2, which throws a SoapFault holding the parsed fault code and
			// detail.
			throw new IOException(fault);
		}
		if (nextElement(p) != XmlPullParser.START_TAG)
			return;
		String namespace = p.getNamespace();
		String name = p.getName();
		int depth = p.getDepth();
		StringBuilder text = new StringBuilder();
		while (!(p.next() == XmlPullParser.END_TAG && p.getDepth() == depth)) {
			if (p.getEventType() == XmlPullParser.TEXT)
				text.append(p.getText());
			else if (p.getEventType() == XmlPullParser.END_DOCUMENT)
				throw new XmlPullParserException("Unclosed " + name);
		}
		// In this stub, bodyIn is only the first child of the response element, with all its
		// nested text joined into one SoapPrimitive and child elements dropped; ksoap2 instead
		// parses the whole body into SoapObject trees.
		envelope.bodyIn = new SoapPrimitive(namespace, name, text.toString());
	}

	private static int nextElement(XmlPullParser p) throws IOException, XmlPullParserException {
		int type;
		do {
			type = p.next();
		} while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_TAG && type != XmlPullParser.END_DOCUMENT);
		return type;
	}
}
