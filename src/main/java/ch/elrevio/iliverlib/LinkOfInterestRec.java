/*
 * Serializable holder for one link of interest of a disease: position, link text, description, URL
 * and version number.
 */
package ch.elrevio.iliverlib;

import java.io.Serializable;

public class LinkOfInterestRec implements Serializable {

	/**
	 * Changing this id breaks loading of earlier serialized links.
	 */
	private static final long serialVersionUID = 5040364305486314388L;

	public Integer idLinkOfInterestApproved;

	public Integer idDisease;
	
	public Integer position;

	public String urlText;
	
	public String urlDescription;
	
	public String url;
	
	public Integer versionNumber;

	public LinkOfInterestRec() {
	}
	
	@Override
	public String toString() {
		return "";
	}	
}
