/*
 * Base for the app's activities, giving each one its own ToastHelper instance and a way to ask
 * whether the installed package is marked debuggable.
 */
package com.selritix.jx.activity;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.selritix.jx.util.ToastHelper;

public class BaseActivity extends Activity {
									
	public ToastHelper ToastHelper = new ToastHelper();
	
	// -----------------------------------------------------------------
	// G E T  D E B U G
	// -----------------------------------------------------------------
	
	public boolean IsDebugMode(){
	    boolean isDebug = false;
	    PackageManager pm = this.getPackageManager();
	    try 
	    {
	        ApplicationInfo appinfo = pm.getApplicationInfo(this.getPackageName(), 0);
	        
	        // True when the FLAG_DEBUGGABLE bit is set in the package flags; if the package lookup
	        // fails, the method returns false.
	        isDebug = (0 != (appinfo.flags &= ApplicationInfo.FLAG_DEBUGGABLE));
	    } 
	    catch (PackageManager.NameNotFoundException e) { 
	        // debuggable variable will remain false
	    }

	    return isDebug;
	}
	
}
