// Stand-in for ksoap2's SoapObject, written for this project (not the real library).
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {

	public final String namespace;
	public final String name;
	public final List<String> propertyNames = new ArrayList<String>();
	public final List<Object> propertyValues = new ArrayList<Object>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public SoapObject addProperty(String name, Object value) {
		propertyNames.add(name);
		propertyValues.add(value);
		return this;
	}
}
