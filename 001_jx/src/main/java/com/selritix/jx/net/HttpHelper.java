package com.selritix.jx.net;

import android.content.Context;
import android.net.ConnectivityManager;

import com.selritix.jx.R;

import java.io.IOException;
import java.security.InvalidParameterException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/*
 * HttpHelper - Helps with page post
 */
public class HttpHelper {

    public static final int ATTEMPT_RELEASE = 0;
    public static final int ATTEMPT_DEBUG = 2;
    public static final int ATTEMPT_EMULATOR = 1;
    
    public String LastError = "";
    public HttpLocations Locations = new HttpLocations();
    
    // ----------------------------------------------------------------
    // C O N S T R U C T O R
    // ----------------------------------------------------------------
    
	public HttpHelper(Context context) {
		
		// Every new helper reads the location table from the raw "httplocations" resource.
		this.Locations.Load(R.raw.httplocations, context);
		
	}
    
    
	// ----------------------------------------------------------------
    // G E T  R E S U L T
    // ----------------------------------------------------------------
	
	public String GetResult(HttpUrl url) throws InvalidParameterException {
		
	    String result = "";
	        
        // First attempt (live)
	    
        result = this.GetResult(url, HttpHelper.ATTEMPT_RELEASE);
        
        // Null means the request threw an exception. An HTTP error status still returns its body
        // and does not trigger the emulator attempt.
        if(result == null) {
        	
        	// Emulator attempt
            
        	result = this.GetResult(url, HttpHelper.ATTEMPT_EMULATOR);
            
        }
	    
	    // Null when both attempts failed. LastError then holds the message from the latest
	    // failure.
	    return result;
		
	}
	
	public String GetResult(HttpUrl url, int nAttempt) throws InvalidParameterException {
		
		// Placeholders such as "|name|" are replaced with the host for this attempt.
		String u = url.toString(this, nAttempt);
		
		// Check input
		
	    if(u == null || u.length() == 0) {
	    	// Thrown before any network access.
	    	throw new InvalidParameterException("url is empty or null");	
	    }     	
	    
	    HttpClient client = new DefaultHttpClient();
	  
        HttpPost post = new HttpPost(u);
        
  	    HttpResponse res = null;  
	    String result = null;  
	    
	    // POST the request
	    
	    try {
			// Blocks the calling thread until the response arrives. The parameters travel in the
			// query string, and the POST has no body.
			res = client.execute(post);
			result = EntityUtils.toString(res.getEntity());
		} catch (ClientProtocolException e) {
			// On failure, result stays null and the message is kept in LastError.
			this.LastError = e.getMessage();
			e.printStackTrace();
		} catch (IOException e) {
			this.LastError = e.getMessage();
			e.printStackTrace();
		}
		
		client.getConnectionManager().shutdown();
		
	    return result;
  		
	}
	
	  
	// ----------------------------------------------------------------
	// H A S  A V A L I A B L E  I N T E R N E T  C O N N E C T I O N
	// ----------------------------------------------------------------
	
	public boolean HasAvaliableInternetConnection(Context context) {

		ConnectivityManager man = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		// Requires the ACCESS_NETWORK_STATE permission. A null active network means there is no
		// connection at all.
		if(man.getActiveNetworkInfo() != null 						&& 
		   man.getActiveNetworkInfo().isAvailable() 				&&
		   man.getActiveNetworkInfo().isConnected() ) {
			return true;
		}
		
		return false;
		
	}
}
