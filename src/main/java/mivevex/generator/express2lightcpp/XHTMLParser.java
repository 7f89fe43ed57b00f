/*
 * Reads an XHTML file with SAX and cuts it into sections that each begin at an h4 heading,
 * collecting them in a map keyed by an identifier taken from the heading text. The parse runs
 * inside the constructor, so getItems holds the finished map once an instance exists. The
 * callbacks share currentItem and status: startElement opens an item and sets status, the next
 * characters call reads the heading or list text according to that status, and the next header or
 * the end of body stores the item.
 */
package mivevex.generator.express2lightcpp;

import mivevex.generator.express2lightcpp.tools.DocumentationItem;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XHTMLParser extends DefaultHandler {
	
	public static void main(String[] args) {
		try {
			XHTMLParser parser = new XHTMLParser(args[0]);
			System.out.println(parser.getItems().get("mgm_rgb_component").toString());
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	static final String[] headerIds = new String[] {"h1", "h2", "h3", "h4", "h5", "h6"};
	
	public enum ParsingStatus {
		ATTRIBUTE,
		ENTITY,
		EXPRESS,
		NONE
	}
	
	DocumentationItem currentItem = null;
	/**
	 * Items by identifier; a later section with the same identifier replaces the earlier one.
	 */
	Map<String, DocumentationItem> items = new HashMap<>();
	ParsingStatus status = ParsingStatus.NONE;
	
	XHTMLParser(String filename) throws ParserConfigurationException, SAXException, IOException {
		SAXParserFactory spf = SAXParserFactory.newInstance();
		// Keeps the parser from loading the contents of external general entities, and the DTD that
		// an XHTML DOCTYPE names (it would be fetched over the network).
		spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		SAXParser sp = spf.newSAXParser();
		sp.parse(filename, this);
	}
	
    public void characters(char[] ch,
            int start,
            int length)
            throws SAXException {
    	if(currentItem != null) {
    		String tempText = new String(ch, start, length);
    		switch(status) {
    		case ATTRIBUTE:
    			currentItem.getAttributeDocumentations().add(tempText);
    			status = ParsingStatus.NONE;
    			break;
    		case ENTITY:
    			// Only the first text chunk after the h4 opens is examined. For "4.2 ENTITY point"
    			// the split gives three words and s[2] is "point"; a heading without ENTITY or
    			// TYPE, or with fewer than three words, drops the item.
    			if(tempText.contains("ENTITY") || tempText.contains("TYPE")) {
	    			String[] s = tempText.split(" ");
	    			if(s.length > 2)
	    				currentItem.setIdentifier(s[2]);
	    			else
	    				currentItem = null;
    			}else
    				currentItem = null;
    			status = ParsingStatus.NONE;
    			break;
    		default:
    		}
    		// Text is copied into the full content in every status, including the heading text
    		// that set the identifier.
    		if(currentItem != null)
    			currentItem.getFullContent().append(tempText);
    	}
    }
    
    public void endElement(String uri,
            String localName,
            String name)
     throws SAXException {
    	if(currentItem != null) {
    		if(isHeader4(name)) {
    			status = ParsingStatus.NONE;
    		}
    		else if(name.equalsIgnoreCase("body")) {
    			// The end of the body stores the item still open, the document's last section.
    			items.put(currentItem.getIdentifier(), currentItem);
    			currentItem = null;
    		}
    		else {
    			// Tags are stored by name alone, without attributes; h4 tags themselves are never
    			// written.
    			currentItem.getFullContent().append("</"+name+">");
    		}
    	}
 	}

    public Map<String, DocumentationItem> getItems() {
		return items;
	}
	public void startElement(String uri,
            String localName,
            String name,
            Attributes attributes)
            throws SAXException {
	    if(isHeader(name)) {
	    	// Any header from h1 to h6 stores the open item and closes it, as the end of the body
	    	// does.
	    	if(currentItem != null) {
	    		items.put(currentItem.getIdentifier(), currentItem);
	    		currentItem = null;
	    	}
	    	if(isHeader4(name)) {
	    		currentItem = new DocumentationItem();
	    		status = ParsingStatus.ENTITY;
	    	} 
	    }else if(currentItem != null) {
	    	currentItem.getFullContent().append("<"+name+">");
	    	// The text that follows an li start goes to the attribute documentation list as well
	    	// as to the full content.
	    	if(name.equalsIgnoreCase("li"))
	    		status = ParsingStatus.ATTRIBUTE;
	    }
    }

	private boolean isHeader(String name) {
		for(String id : headerIds) {
			if(name.equalsIgnoreCase(id))
				return true;
		}
		return false;
	}
	private boolean isHeader4(String name) {
		return name.equalsIgnoreCase("h4");
	}


}
