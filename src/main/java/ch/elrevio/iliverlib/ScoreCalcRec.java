/*
 * Describes one input of a score calculation: name and type, button ids, two units each with its
 * own minimum and maximum, a conversion factor between the units, and the current value.
 */
package ch.elrevio.iliverlib;

public class ScoreCalcRec {

	public Integer idValue;

	public String valueName;
	
	public Integer valueType;
	
	public Integer idUnitBtn1;
	
	public Integer nbrBtn;
	
	public String unit1;
	    
	public double minValueU1;
	
	public double maxValueU1;
	
	public String unit2;
	    
	public double minValueU2;
	
	public double maxValueU2;
	
	public double conversionFactor;
	  
	/**
	 * idBtn starts null, while the double fields start at 0.0.
	 */
	public Integer[] idBtn;

	public double floatValue;
		
	public ScoreCalcRec() {
	}
	
	@Override
	public String toString() {
		return "";
	}	
	
}
