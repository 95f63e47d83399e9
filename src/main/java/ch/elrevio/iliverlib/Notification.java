/*
 * Serializable pair of a timestamp string and a text string, printed by toString.
 */
package ch.elrevio.iliverlib;

import java.io.Serializable;

public class Notification implements Serializable {

	private static final long serialVersionUID = 1615966657096992052L;
	public String timestamp;
	public String text;

	/**
	 * The no-argument form sets both fields to empty strings, so toString never prints null for
	 * it.
	 */
	public Notification() {
		this.timestamp = "";
		this.text = "";
	}

	/**
	 * The two-argument form stores its arguments exactly as given, null included.
	 */
	public Notification(String timestamp, String text) {
		super();
		this.timestamp = timestamp;
		this.text = text;
	}

	@Override
	public String toString() {
		return "Item [timestamp=" + timestamp + ", text=" + text + "]";
	}
}
