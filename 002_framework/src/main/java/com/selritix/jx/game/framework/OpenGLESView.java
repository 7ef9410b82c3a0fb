package com.selritix.jx.game.framework;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

/**
 * Generic OpenGL View, all render calls are sent between this class and the
 * regular GameActivity.
 * 
 *
 */
public class OpenGLESView extends GLSurfaceView {

	OpenGLESRenderer Renderer;

	public OpenGLESView(Context context, GameBase game) {
		super(context);
		this.Renderer = new OpenGLESRenderer(context, game);
		// setRenderer starts the render thread and may be called only once per view, so the
		// renderer must be fully built first.
		this.setRenderer(this.Renderer);
	}

	/**
	 * Called on the UI thread, while the game updates and renders on the GL thread.
	 */
	public void Touch(MotionEvent event) {
		Renderer.OnTouch(event);
	}
	
	public void Pause()
	{
		this.Renderer.Pause();
	}
	
	public void Resume()
	{
		this.Renderer.Resume();
	}
	
	public void Restart()
	{
		this.Renderer.Restart();
	}
	
	public void OnStop()
	{
		this.Renderer.Stop();
	}
}
