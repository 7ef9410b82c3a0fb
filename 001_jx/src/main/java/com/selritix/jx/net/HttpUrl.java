/*
 * Builds request URLs: toString joins a scheme, the Url text and the query parts.
 * toString(HttpHelper, int) then swaps each "|name|" marker for the chosen location's release,
 * debug or emulator value.
 */
package com.selritix.jx.net;

import java.util.ArrayList;

public class HttpUrl {

		//
		// P R O P E R T I E S
		//

		public String Url = "";
		public ArrayList<QueryPart> QueryParts = new ArrayList<QueryPart>();
		public boolean IsHTTPS = false;
		
		//
		// C O N S T R U C T O R
		//
		
		public HttpUrl() {
			
		}
		
		public HttpUrl(String url) {
			
			this.Url = url;
		}
		
		
		public String toString() {
			
			String url = "";
			
			if(this.IsHTTPS) {
				
				url = "https";
				
			} else {
				
				url = "http";
			}
			
			url += "://";
			
			url += this.Url;
			
			boolean bFirst = true;
			
			for(QueryPart q : this.QueryParts) {
				
				// The first part gets "?" and later ones get "&"; for example, the parts
				// action=addcomment and name=x give "?action=addcomment&name=x". With no parts,
				// nothing is appended.
				if(bFirst) {
					
					url += "?";
					
				} else {
					
					url += "&";
				}
				
				url += q.Name;					
				url += "=";
				url += q.Value;
				
				bFirst = false;
			}
			
			return url;
			
		}
		
		public String toString(HttpHelper http, int nAttempt) {
		
			String url = this.toString();
			
			// |twitter|/api/user
			
			//
			// Fix the server location
			//
			
			for(HttpLocation loc :  http.Locations.Locations.values()) {
				
				String strFind = "|" + loc.Name + "|";
				
				// An attempt number other than the three constants leaves the markers unchanged.
				if(nAttempt == HttpHelper.ATTEMPT_RELEASE) 	{
					url = url.replace(strFind, loc.Release);
				}
				
				else if(nAttempt == HttpHelper.ATTEMPT_DEBUG) 	{
					url = url.replace(strFind, loc.Debug);
				}
				
				else if(nAttempt == HttpHelper.ATTEMPT_EMULATOR) 	{
					url = url.replace(strFind, loc.Emulator);
				}
			}
			
			// Done
			
			return url;
			
		}
		
	}
