/*
 * Pairs an element id with one string of element data.
 */
package ch.elrevio.iliverlib;

public class OtherElementRec {

	public Integer idOtherElement;

	public String otherElementData;
	
	public OtherElementRec() {
	}
	
	@Override
	public String toString() {
		return "";
	}	
}
