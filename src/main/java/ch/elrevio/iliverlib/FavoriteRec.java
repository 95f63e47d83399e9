/*
 * Serializable holder that identifies one saved favourite by disease and section names, plus
 * disease, section, group, image-group and type ids.
 */
package ch.elrevio.iliverlib;

import java.io.Serializable;

public class FavoriteRec implements Serializable{

	private static final long serialVersionUID = 7103039319909375217L;

	public String diseaseName;
		
	public String sectionName;
	
	public Integer idDisease;
	
	public Integer idSection;
	
	public Integer idGroup;

	public Integer idImageGroup;

	public Integer idType;
	
	public FavoriteRec() {
	}

	@Override
	public String toString() {
		return "";
	}	
}
