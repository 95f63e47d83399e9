/*
 * Serializable holder for one image: its id, owning disease, position, type, table and
 * cross-reference ids, image string, legend, state, orientation and version.
 */
package ch.elrevio.iliverlib;

import java.io.Serializable;

public class ImageRec implements Serializable{
	
	private static final long serialVersionUID = -7150165756931357170L;

	public Integer idImage;

	public Integer idDisease;
		
	public Integer position;
	
	public Integer typeImage;
	
	public Integer imgTable;
	
	public Integer otherIdReference;
	
	public String image;
	
	public String legend;
	
	/**
	 * state and imgOrientation are boxed Integers, so they stay null until assigned.
	 */
	public Integer state;
	
	public Integer imgOrientation;
	
	public Integer versionNumber;

	public ImageRec() {
	}
	
	@Override
	public String toString() {
		return "";
	}	
	
}
