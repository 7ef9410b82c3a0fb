/*
 * Holds named server locations read from an XML resource or asset: each Load variant fetches the
 * text through FileHelper and passes it to LoadLocations, which replaces the map contents. Each
 * entry keeps a release, debug and emulator value, and HttpUrl substitutes one of these for a
 * "|name|" marker.
 */
package com.selritix.jx.net;

import android.content.Context;

import com.selritix.jx.util.FileHelper;
import com.selritix.jx.util.XMLHelper;

import java.util.Hashtable;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class HttpLocations {

		
		//
		// P R O P E R T I E S
		//

		public Hashtable<String, HttpLocation> Locations = new Hashtable<String, HttpLocation>();
		
		//
		// Methods
		//
		
		//
		// L O A D
		//
		
		public boolean Load(int resid, Context context) {
		    
			String data;
			
			FileHelper files = new FileHelper();
			data = files.GetResourceData(resid, context);
			this.LoadLocations(data);
			
		    // Returns true whether or not any location was found.
		    return true;
		  
		}
		
		//
		// L O A D
		//
		
		public boolean Load(String filename, Context context) {
		    	
			String data;
			
			FileHelper files = new FileHelper();
			data = files.GetAssetData(filename, context);
		
			this.LoadLocations(data);
		    
		    return true;
		  
		}

		
		/**
		 * Clears the map first, so loading twice keeps only the second source's locations.
		 */
		public void LoadLocations(String data) {

			// Clear old data
			
			this.Locations.clear();
			
			XMLHelper helper = new XMLHelper();
				
			NodeList list;
			
			// Sort the data
			
			helper.SetXMLData(data);
		
			// Locations
			
			list = helper.GetValues("/locations/location");
			
			// With no matching nodes, the map stays empty after the clear above.
			if(list==null) {
				return;
			}
			
			for (int i = 0; i < list.getLength(); i++) {
	
				Node node = list.item(i);            
				HttpLocation location = new HttpLocation();
				
				location.Name = node.getAttributes().getNamedItem("name").getNodeValue();
				location.Release = helper.GetValue("/locations/location[@name='" + location.Name + "']/release/text()");
				location.Debug = helper.GetValue("/locations/location[@name='" + location.Name + "']/debug/text()");
				location.Emulator = helper.GetValue("/locations/location[@name='" + location.Name + "']/emulator/text()");
		
				// With duplicate names, the first location wins and later ones are dropped.
				if(!Locations.containsKey(location.Name)) {
					this.Locations.put(location.Name, location);
				}
	
			}
	
	
		}
	
	}
