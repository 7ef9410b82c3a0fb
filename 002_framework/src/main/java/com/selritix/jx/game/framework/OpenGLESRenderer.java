package com.selritix.jx.game.framework;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class OpenGLESRenderer implements GLSurfaceView.Renderer {

	// CLASS MEMBER VARIABLES
	FloatBuffer m_FloatBuffer;
	GameBase Game;
	
	// CLASS CONSTRUCTOR
	public OpenGLESRenderer(Context context, GameBase mGame) {
		Game = mGame;

	}
	
	public void OnTouch(MotionEvent event)
	{
		Game.OnTouch(event);
	}

	/**
	 * Game logic updates before the clear. The modelview matrix is reset each frame, so Render
	 * always starts from identity.
	 */
	public void onDrawFrame(GL10 gl) {
		//Update the timer first
		Game.Update(gl);
		
		/*
		 * Clear the screen. The most efficient way of doing this is to use
		 * glClear().
		 */
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		// Set GL_MODELVIEW transformation mode
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity(); // reset the matrix to its default state
		
		Game.Render(gl);
		
	}

	/**
	 * This runs on every size change, so Game.Load, with OnLoad and OnLoadResources, can run more
	 * than once.
	 */
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		
		Game.ScreenWidth = width;
		Game.ScreenHeight = height;
		Game.Load(gl);
		
		gl.glViewport(0, 0, width, height);

		/*
		 * Set our projection matrix. This doesn't have to be done each time we
		 * draw, but usually a new projection needs to be set when the viewport
		 * is resized.
		 */

		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// Swapping bottom and top gives a y-down projection in pixels. (0,0) is the top-left
		// corner, the same as touch coordinates.
		gl.glOrthof(0, width, height, 0, 0, 1);
	}

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {

		// Set the background color to magenta ( rgba ).

		gl.glClearColor(1.0f, 0.0f, 1.0f, 1.0f);

		/*
		 * Some one-time OpenGL initialization can be made here probably based
		 * on features of this particular context
		 */
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		// Culling is off, so the winding order of the quad triangles does not matter.
		gl.glDisable(GL10.GL_CULL_FACE);
	}
	
	public void Pause()
	{
		Game.Pause();
	}
	
	public void Resume()
	{
		Game.Resume();	
	}
	
	public void Restart()
	{
		Game.Restart();	
	}
	
	public void Stop()
	{
		Game.Stop();
	}
}
