package com.selritix.jx.net;

/**
 * One named server entry, with a host for each attempt kind. Name is the text between the "|"
 * markers in a URL.
 */
public class HttpLocation {

		//
		// P R O P E R T I E S
		//

		public String Name = "";
		public String Release = "";
		public String Debug = "";
		public String Emulator = "";
		
	}
