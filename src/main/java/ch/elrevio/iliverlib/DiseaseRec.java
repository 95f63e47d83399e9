/*
 * Mutable, serializable holder for one disease entry: an id, its position and name, one text
 * string per chapter and sub-chapter (the transplantation chapters included), other data, a parent
 * id and a version number. Callers read and write the public fields directly. Nothing validates or
 * defaults them, so every field starts as null.
 */
package ch.elrevio.iliverlib;

import java.io.Serializable;

public class DiseaseRec implements Serializable{
	
	/**
	 * Changing this id makes previously serialized DiseaseRec objects fail to load with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -7617187826007724462L;

	public Integer idDisease;

	public Integer position;

	public String diseaseName;
		
	public String definitionText;
	
	public String historyText;
	
	public String indicationsText;
	
	public String contraindicText;
	
	public String teamText;
	
	public String obligatoryConsText;
	
	public String generalHealthAssessmentText;
	
	public String radiologicalEvaluationText;
	
	public String laboratoryStudiesText;
	
	public String optionalSceeningText;
	
	public String vaccinationText;
	
	public String organAllocationText;
	
	public String donorSelectionText;
	
	public String donorOperationText;
	
	public String organPreservationText;
	
	public String recipientSurgeryText;
	
	public String immediatePostoperativeMGMTText;
	
	public String nutritionalMGMTText;
	
	public String followUpText;
	
	public String symptomsText;
	
	public String signsText;
	
	public String chronologyText;
	
	public String differentialDiagnosisText;
	
	public String generalMeasuresText;
	
	public String diagnosisText;
	
	public String laboratoryText;
	
	public String radiologyText;
	
	public String otherProceduresText;
	
	public String endoscopyText;
	
	public String histologyText;

	public String clinicalCourseText;
	
	public String algorithmsText;
	
	public String linksOfInterestText;
	
	public String precautionsText;

	public String otherDiseaseData;
	
	/**
	 * parentId is a boxed Integer that can be null, and unboxing a null value throws
	 * NullPointerException.
	 */
	public Integer parentId;
	
	public Integer versionNumber;

	public DiseaseRec() {
	}
	
	/**
	 * It returns an empty string, so string conversion of a record shows none of its fields.
	 */
	@Override
	public String toString() {
		return "";
	}	
}
