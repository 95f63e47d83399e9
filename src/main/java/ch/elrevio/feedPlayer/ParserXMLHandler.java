/*
 * SAX callback handler that gathers the text of title, description, link, pubDate and publish
 * elements inside each item element into XMLEntry objects. startDocument creates the list,
 * startElement opens a fresh text buffer and begins an entry at each item, characters fills the
 * buffer, and endElement copies the buffer into the current entry and appends the entry when its
 * item closes. getData is meant to be read once parsing has finished.
 */
package ch.elrevio.feedPlayer;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ParserXMLHandler extends DefaultHandler {
	
	private	boolean inItem;
	private XMLEntry currendFeed;
	private ArrayList<XMLEntry> entries;
	private StringBuffer buffer;
	
	private final String ITEM = "item";
	private final String TITLE = "title";
	private final String DESCRIPTION = "description";
	private final String PUBDATE = "pubDate";
	private final String PUBLISH = "publish";
	private final String LINK = "link";
	
	@Override
	public void processingInstruction(String target, String data) throws SAXException {
		super.processingInstruction(target, data);
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		entries = new ArrayList<XMLEntry>();
	}


	@Override
	public void startElement(String uri, String localName,  String qName, Attributes attributes) throws SAXException {
		// Because each start tag opens a new buffer, an end tag sees only the text after the
		// latest opening tag, e.g. <description>x<b>y</b>z</description> yields "yz".
		buffer = new StringBuffer();
		if(localName.equalsIgnoreCase(ITEM)) {
			currendFeed = new XMLEntry();
			inItem = true;
		}
	}
	
	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		// Names match case-insensitively and only while inItem is set, so a title, link or
		// description outside any item is ignored.
		if(localName.equalsIgnoreCase(TITLE) && inItem) {
			currendFeed.setTitle(buffer.toString());
			// Clearing the buffer drops any text between this end tag and the next start tag.
			buffer = null;
		}
		if(localName.equalsIgnoreCase(DESCRIPTION) && inItem) {
			currendFeed.setDescription(buffer.toString());
			buffer = null;
		}
		if(localName.equalsIgnoreCase(LINK) && inItem) {
			currendFeed.setLink(buffer.toString());
			buffer = null;
		}
		if(localName.equalsIgnoreCase(PUBDATE) && inItem) {
			currendFeed.setPubDate(buffer.toString());
			buffer = null;
		}
		if(localName.equalsIgnoreCase(PUBLISH) && inItem) {
			currendFeed.setPublish(buffer.toString());
			buffer = null;
		}
		if(localName.equalsIgnoreCase(ITEM)) {
			entries.add(currendFeed);
			inItem = false;
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		String value = new String(ch, start, length);
		if(buffer != null)
			buffer.append(value);
	}
	
	public ArrayList<XMLEntry> getData() {
		return entries;
	}
}
