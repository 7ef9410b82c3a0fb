/*
 * Lets the user send a comment about a project: the project name arrives as the "projectname"
 * intent extra, and the send button gathers the comment, author name and e-mail from three text
 * fields into a DeveloperComment. Send runs on a worker thread, and its outcome is shown as a
 * toast on the UI thread. The activity then finishes with RESULT_OK whether sending worked or not,
 * while back finishes with RESULT_CANCELED.
 */
package com.selritix.jx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.selritix.jx.R;
import com.selritix.jx.lib.DeveloperComment;
import com.selritix.jx.net.HttpHelper;

public class ActivityDeveloperComment extends BaseActivity {

	/**
	 * Stays empty when the launching intent carries no "projectname" extra, so the comment is then
	 * sent with an empty project name.
	 */
	public String ProjectName = "";
	
	//
	// Construction
	//
	
	public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.developercommet);     
        
        //
        // Handle any intent data
        //
        
        Intent intent = getIntent(); 

        String projectname = intent.getStringExtra("projectname");
        
        if(projectname != null) {
        	this.ProjectName = projectname;
        }
        
        //
        // No Internet connection?
        //
        
        HttpHelper helper = new HttpHelper(this);
        
        // The check runs once at creation; buttonSend_OnClick does not repeat it.
        if(!helper.HasAvaliableInternetConnection(this)) {
        	this.SetNoInternetConnection();
        }
        
	}   
	
	/*
	 * Set what options we want to do if there is no Internet connection
	 */
	public void SetNoInternetConnection() {
	}
	
	//
	// Events
	//
	
	@Override
	public void onPause() {
	    super.onPause();
	}
	
	@Override
	public void onResume(){
		super.onResume();
	}
	
	@Override
	public void onBackPressed() {	
		
		super.onBackPressed();	
		
       // Return to the parent
		
       Intent intent = getIntent(); 
       this.setResult(RESULT_CANCELED, intent); 	
       this.finish();
	}

	//
	// Buttons
	//
	
	public void buttonSend_OnClick(View v) {
		
        // Return to the parent
		
       Intent intent = getIntent(); 
	   TextView tb1;
	   tb1 = findViewById(R.id.textComment);	
	   String comment = tb1.getText().toString();
	   
	   tb1 = findViewById(R.id.textAuthorName);	
	   String authorname = tb1.getText().toString();
	   
	   tb1 = findViewById(R.id.textAuthorEMailAddress);	
	   String authoremailaddress = tb1.getText().toString();

	   DeveloperComment dc = new DeveloperComment();
	   
	   dc.Comment = comment;
	   dc.ProjectName = this.ProjectName;
	   dc.AuthorName = authorname;
	   dc.AuthorEMailAddress = authoremailaddress;
	   
	   // The HTTP request runs on its own thread; the outcome is shown back on the UI thread.
	   new Thread(() -> {
		   // Send performs a blocking HTTP request, which is why it runs off the UI thread; the
		   // toast and finish must wait for runOnUiThread.
		   boolean bResult = dc.Send(this);
		   
		   runOnUiThread(() -> {
			   if(bResult) {
				   this.ToastHelper.Show("adc", this, R.string.activity_developer_comment_thanks, Toast.LENGTH_LONG);
			   } else {
				   this.ToastHelper.Show("adc", this, R.string.activity_developer_comment_error, Toast.LENGTH_LONG);
			   }
			   
		       // RESULT_OK is set for both outcomes, so the caller cannot tell success from
		       // failure by the result code.
		       this.setResult(RESULT_OK, intent);
		       this.finish();
		   });
	   }).start();
		
	}
	
}
