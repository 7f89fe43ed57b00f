/*
 * Mutable holder for one documentation section: an identifier, the section's text and markup, and
 * a list of attribute texts.
 */
package mivevex.generator.express2lightcpp.tools;

import java.util.ArrayList;

public class DocumentationItem {
	String identifier;
	StringBuilder fullContent = new StringBuilder();
	String expressSpec;
	ArrayList<String> attributeDocumentations = new ArrayList<>();
	
	public String getIdentifier() {
		return identifier;
	}
	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}
	/**
	 * Returns the live buffer, not a copy, so callers append to it directly.
	 */
	public StringBuilder getFullContent() {
		return fullContent;
	}
	public void setFullContent(StringBuilder fullContent) {
		this.fullContent = fullContent;
	}
	public String getExpressSpec() {
		return expressSpec;
	}
	public void setExpressSpec(String expressSpec) {
		this.expressSpec = expressSpec;
	}
	
	public ArrayList<String> getAttributeDocumentations() {
		return attributeDocumentations;
	}
	public void setAttributeDocumentations(ArrayList<String> attributeDocumentations) {
		this.attributeDocumentations = attributeDocumentations;
	}
	/**
	 * Produces a dashed separator line, the identifier and the content, one after another.
	 */
	public String toString(){
		return "-----------------------\n"+identifier+"\n"+
				fullContent;
	}
	
}
