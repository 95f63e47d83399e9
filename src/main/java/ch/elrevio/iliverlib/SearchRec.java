/*
 * Serializable holder for one search hit: disease, item, item type and section number, with its
 * text and title.
 */
package ch.elrevio.iliverlib;

import java.io.Serializable;

public class SearchRec implements Serializable {

	private static final long serialVersionUID = -1941034750786960306L;
		public Integer diseaseID;
	    public Integer itemID;     
	    public Integer itemType;   
	    public Integer sectionNbr;
	    public String text;     
	    public String title; 
    
		/**
		 * No constructor is declared, so the default constructor leaves every field null.
		 */
		@Override
	    public String toString() {
			return "";
		}	    	
}
