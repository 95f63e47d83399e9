/*
 * Serializable holder for one score: position, name, description, reference, calculable flag and
 * version number.
 */
package ch.elrevio.iliverlib;

import java.io.Serializable;

public class ScoreRec implements Serializable{
	
	/**
	 * Changing this id makes earlier serialized scores fail to load.
	 */
	private static final long serialVersionUID = -3373953159228917488L;

	public Integer idScore;
	
	public Integer position;

	public String scoreName;

	public String description;
	
	public String reference;
	
	public Integer isCalculable;
	
	public Integer versionNumber;

	public ScoreRec() {
	}
	
	@Override
	public String toString() {
		return "";
	}	
}
