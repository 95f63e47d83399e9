/*
 * Downloads an RSS-style XML document from a URL and turns it into a list of entries by streaming
 * it through a SAX parser with a ParserXMLHandler. getFeeds builds the parser, opens the URL
 * stream, lets the handler collect entries and returns the handler's list. Failures are printed or
 * logged rather than thrown, so callers get null instead of an exception.
 */
package ch.elrevio.feedPlayer;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public class FeedPlayer {

	public static Context context;

	/**
	 * Returns null when the URL is malformed, the stream is null, or parsing or I/O fails, because
	 * entries is assigned only after a parse that completes.
	 */
	public static ArrayList<XMLEntry> getFeeds(String feedUrl) {
		ArrayList<XMLEntry> entries = null;

		SAXParserFactory spf = SAXParserFactory.newInstance();
		// The handler matches elements by their local name, which only a namespace-aware parser reports
		spf.setNamespaceAware(true);
		// Do not resolve external entities declared in the feed
		try {
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		SAXParser saxParser = null;
		try {
			saxParser = spf.newSAXParser();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}
		URL u = null;
		try {
			u = new URL(feedUrl);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return entries;
		}
		ParserXMLHandler dh = new ParserXMLHandler();
		InputStream is = null;
		
		try {
			is = u.openStream();
			 if(is == null)
			       Log.e("erreur android", "null");
			 else {
				 saxParser.parse(is, dh);							
				 entries = dh.getData();
			}
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The stream is closed whether or not parsing succeeded, and an error while closing is
			// ignored so it cannot replace the result.
			try { if (is != null) is.close(); } catch (IOException e) { }
		}
		return entries;
	}
}
