/*
 * Links a score to a disease and carries the score's name, description, reference and calculable
 * flag alongside the disease id and position.
 */
package ch.elrevio.iliverlib;

public class DiseaseApprovedScoreRec {
	
	public Integer idScoreDisease;

	public Integer idDisease;
	
	public Integer position;

	public Integer idScore;
	
	public String scoreName;
	
	public String description;
	
	public String reference;
	
	/**
	 * The flag is a boxed Integer, not a boolean, so it stays null until set.
	 */
	public Integer isCalculable;
	
	public Integer versionNumber;

	public DiseaseApprovedScoreRec() {
	}
	
	@Override
	public String toString() {
		return "";
	}	
}
