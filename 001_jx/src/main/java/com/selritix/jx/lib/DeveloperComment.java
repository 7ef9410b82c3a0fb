/*
 * Carries one user comment and submits it with Send. Send builds a URL for the developercomments
 * service with each field as a URL-encoded query part, then asks HttpHelper for the response body.
 */
package com.selritix.jx.lib;

import android.content.Context;

import com.selritix.jx.net.HttpHelper;
import com.selritix.jx.net.HttpUrl;
import com.selritix.jx.net.QueryPart;

public class  DeveloperComment 
{
	public static String RETURN_CODE_SUCCESS = "OK";
	public static String RETURN_CODE_ERROR = "ERROR";
	
	public String Comment = "";
	public String AuthorName = "";
	public String AuthorEMailAddress = "";
	public String ProjectName = "";
	
	public boolean Send(Context context)
	{
    	HttpHelper http = new HttpHelper(context);

    	HttpUrl url = new HttpUrl();
    	
    	url.Url = "|developercomments|/services/developercomments.ashx";
    	url.QueryParts.add(new QueryPart("action", "addcomment"));
    	url.QueryParts.add(new QueryPart("projectname", this.ProjectName));    	 	
    	url.QueryParts.add(new QueryPart("comment", this.Comment));    	 	
    	url.QueryParts.add(new QueryPart("name", this.AuthorName));    	 	
    	url.QueryParts.add(new QueryPart("email", this.AuthorEMailAddress));
    	
	    // GetResult tries the release location first and then the emulator one; Send returns true
	    // only when the body is exactly "OK", so null, "ERROR" or any other text counts as
	    // failure.
	    String result = http.GetResult(url);
	    
	    if (result != null && result.equals(RETURN_CODE_SUCCESS)) {
	    	return true;
	    }
	    
	    return false;
		
	}
	
}
