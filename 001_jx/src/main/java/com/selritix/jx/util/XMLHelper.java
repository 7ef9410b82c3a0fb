/*
 * Parses an XML string into one shared DOM document and answers XPath queries against it, either
 * as text or as a node list. SetXMLData must come first, and each call replaces the document. A
 * failed parse leaves the document null, so both getters fall back to their empty results.
 */
package com.selritix.jx.util;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Reads values out of an XML text with XPath.
 */
public class XMLHelper 
{
	Document XMLDocument = null;
	XPath Path = XPathFactory.newInstance().newXPath();
	
	/**
	 * Data that can't be parsed leaves no document: GetValue then gives "" and GetValues null.
	 */
	public void SetXMLData(String data)
	{
		try 
		{
			XMLDocument = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(data)));
		} 
		catch (Exception e) 
		{
			XMLDocument = null;
			e.printStackTrace();
		}
	}
	
	/**
	 * The text the expression selects, or "" when nothing matches.
	 */
	public String GetValue(String xpath)
	{
		try 
		{
			return XMLDocument == null ? "" : Path.evaluate(xpath, XMLDocument);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			return "";
		}
	}
	
	public NodeList GetValues(String xpath)
	{
		try 
		{
			// Returns null in three cases: no document is loaded, the expression fails, or the
			// expression does not select nodes. Callers must check for null rather than expect an
			// empty list.
			return XMLDocument == null ? null : (NodeList) Path.evaluate(xpath, XMLDocument, XPathConstants.NODESET);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			return null;
		}
	}
}
