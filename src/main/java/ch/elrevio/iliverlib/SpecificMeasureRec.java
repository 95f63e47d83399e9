/*
 * Holds one specific measure of a disease: position, name, short description, indications,
 * precautions and version.
 */
package ch.elrevio.iliverlib;

public class SpecificMeasureRec {
	
	public Integer idSpecificMeasureApproved;

	public Integer idDisease;
	
	public Integer position;

	public String name;

	public String shortDescriptionText;
	
	public String indicationsText;
	
	public String precautionsText;
	
	public Integer versionNumber;

	public SpecificMeasureRec() {
	}
	
	@Override
	public String toString() {
		return "";
	}	
}
