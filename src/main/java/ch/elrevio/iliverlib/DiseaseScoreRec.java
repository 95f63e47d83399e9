/*
 * Pairs a score id with a disease id and holds nothing else.
 */
package ch.elrevio.iliverlib;

public class DiseaseScoreRec {

	public Integer idScore;

	public Integer idDisease;
	
	public DiseaseScoreRec() {
	}
	
	@Override
	public String toString() {
		return "";
	}	
}
