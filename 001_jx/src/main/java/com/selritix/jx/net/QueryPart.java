package com.selritix.jx.net;

import java.net.URLEncoder;

public class QueryPart {

	
		//
		// P R O P E R T I E S
		//

		public String Name = "";
		public String Value = "";
		
		//
		// C O N S T R U C T R
		//
		
		public QueryPart(String name, String value) {

		    // Names and values are URL-encoded here, so callers must pass them unencoded.
		    this.Name = URLEncoder.encode(name);
		    this.Value = URLEncoder.encode(value);
			
		}
		
		
	}
