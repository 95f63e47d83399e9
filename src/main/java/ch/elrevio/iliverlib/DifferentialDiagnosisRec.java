/*
 * Mutable holder for one differential-diagnosis link of a disease: position, link text,
 * description, URL and version.
 */
package ch.elrevio.iliverlib;

/**
 * It is not Serializable, so Java serialization of it throws NotSerializableException.
 */
public class DifferentialDiagnosisRec {

	public Integer idDifferentialDiagnosisUrlApproved;

	public Integer idDisease;
	
	public Integer position;

	public String urlText;
	
	public String urlDescription;
	
	public String url;
	
	public Integer versionNumber;

	public DifferentialDiagnosisRec() {
	}
	
	@Override
	public String toString() {
		return "";
	}	
}
