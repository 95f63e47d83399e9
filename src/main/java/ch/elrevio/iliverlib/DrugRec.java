/*
 * Serializable holder for one drug tied to a disease: position, name, indications, precautions,
 * interactions, side effects, posology text and version.
 */
package ch.elrevio.iliverlib;

import java.io.Serializable;

public class DrugRec implements Serializable{
	
	/**
	 * Changing this value stops earlier serialized drugs from loading.
	 */
	private static final long serialVersionUID = -4380224939102014253L;

	public Integer idDrugApproved;
	
	public Integer idDisease;
	
	public Integer position;
	
	public String name;

	public String indicationsText;
	
	public String precautionsText;
	
	public String interactionsText;
	
	public String sideEffectsText;
	
	public String posologyText;
		
	public Integer versionNumber;

	public DrugRec() {
	}
	
	@Override
	public String toString() {
		return "";
	}	
}
