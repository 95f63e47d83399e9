/*
 * Holds the five text fields of one feed item; each setter only stores its argument, and readers
 * such as the feed tests read the public fields directly.
 */
package ch.elrevio.feedPlayer;

/**
 * One item of a feed, filled by ParserXMLHandler.
 */
public class XMLEntry {

	public String title;
	public String description;
	public String link;
	public String pubDate;
	/**
	 * Stays null unless setPublish is called for the item.
	 */
	public String publish;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}

	public void setPublish(String publish) {
		this.publish = publish;
	}
}
