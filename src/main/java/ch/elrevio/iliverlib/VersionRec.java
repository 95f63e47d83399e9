/*
 * Serializable pair of an item number and that item's version number, both boxed and null until
 * set.
 */
package ch.elrevio.iliverlib;

import java.io.Serializable;

public class VersionRec implements Serializable{

	private static final long serialVersionUID = -7536545123801935705L;

	public Integer itemNbr;
	
	public Integer itemVersion;
	
	public VersionRec() {
	}

	@Override
	public String toString() {
		return "";
	}	
}
