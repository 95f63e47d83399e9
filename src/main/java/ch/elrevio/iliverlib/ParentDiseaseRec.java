/*
 * Holds a parent id with a name, a description and a short description, and it is not
 * Serializable.
 */
package ch.elrevio.iliverlib;

public class ParentDiseaseRec {	
	
	public Integer parentId;

	public String name;

	public String description;
	
	public String shortDescription;
	
	public ParentDiseaseRec() {
	}
	
	@Override
	public String toString() {
		return "";
	}	
}
