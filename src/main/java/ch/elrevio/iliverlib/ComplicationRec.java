/*
 * Mutable, serializable holder for one complication entry, with its position, text, name, group
 * name and group id, and version number.
 */
package ch.elrevio.iliverlib;

import java.io.Serializable;

public class ComplicationRec implements Serializable {

	/**
	 * Changing this id makes earlier serialized instances fail to load.
	 */
	private static final long serialVersionUID = -8308448469249507890L;

	public Integer idComplication;

	public Integer position;

	public String complicationText;

	public String name;

	public String complicationGroup;
	
	public Integer complicationGroupId;
	
	public Integer versionNumber;

	public ComplicationRec() {
	}
	
	@Override
	public String toString() {
		return "";
	}	
}
