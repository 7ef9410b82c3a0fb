/*
 * Hosts a game in a full-screen OpenGL ES view: onCreate builds the GameBase from the subclass's
 * CreateGame and wraps it in an OpenGLESView. Pause, resume, stop, restart and touch events are
 * then forwarded to that view, which passes them through its renderer to the game.
 */
package com.selritix.jx.game.framework;

import android.media.AudioManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.selritix.jx.activity.BaseActivity;

/**
 * Base game activity
 *
 */
public abstract class GameActivity  extends BaseActivity 
{
	/** Rendering view */
	OpenGLESView GLView;
	
	/** Should be overridden by a subclass that creates a GameBase instance. **/
	public abstract GameBase CreateGame();
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GLView = new OpenGLESView(this, CreateGame());
        // Window features must be requested before content is added, so this stays ahead of
        // setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(GLView);
        // The hardware volume keys then adjust the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }
    
    @Override
    public void onPause()
    {
    	super.onPause();
        GLView.onPause();
        GLView.Pause();
    }
    
    @Override
    public void onResume()
    {
    	super.onResume();
        GLView.onResume();
        GLView.Resume();
    }
    
    @Override
    public void onStop()
    {
    	super.onStop();
    	GLView.OnStop();
    }
    
    @Override
    public void onRestart()
    {
    	super.onRestart();
        GLView.Restart();   	
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
    	super.onTouchEvent(event);
    	GLView.Touch(event);
    	
    	return true;	
    }
    
    @Override
    public void onBackPressed()
    {
    	super.onBackPressed();
    }    
}
