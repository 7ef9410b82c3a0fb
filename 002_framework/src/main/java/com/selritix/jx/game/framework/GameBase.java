/*
 * Runs a game's frame loop for subclasses that fill in the abstract On* hooks: the renderer calls
 * Load when the GL surface is sized, then Update and Render each frame. OnTouch, called from the
 * activity's touch handler, stores IsClickDown and LastTouchPosition. Update repeats OnTouchDown
 * with that position every frame while a touch is down. Update also keeps TimeSinceLastFrame in
 * milliseconds and a once-a-second FPS count.
 */
package com.selritix.jx.game.framework;

import android.content.Context;
import android.graphics.Point;
import android.os.Debug;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.selritix.jx.media.MusicPlayer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Base of all OpenGLES games.
 */

public abstract class GameBase {

	public abstract void OnLoad();
	
	public abstract void OnUnLoadResoureces(GL10 gl);

	public abstract void OnLoadResources(GL10 gl);

	public abstract void OnUpdate(GL10 gl);

	public abstract void OnRender(GL10 gl);

	public abstract void OnShutdown();

	public abstract void OnTouchDown(int x, int y);

	public abstract void OnTouchUp(int x, int y);

	public Context CurrentApplicationContext;

	public GameInformation GameInfo = new GameInformation();

	public TextureManager TextureManager;
	
	public MusicPlayer MusicPlayer;
	
	public TileSheetFactory TileSheetFactory;

	public int ScreenWidth;

	public int ScreenHeight;

	public long TimeSinceLastFrame = 0;

	public long LastFrameTime = 0;

	public GL10 GLContext;

	public GameBase(Context context, GameInformation gameInfo) 
	{
		TextureManager = new TextureManager();
		MusicPlayer = new MusicPlayer();
		TileSheetFactory = new TileSheetFactory();
		LastTouchPosition = new Point();
		CurrentApplicationContext = context;
		GameInfo = gameInfo;
	}

	public Point LastTouchPosition;
	
	public long CurrentFrameCount = 0;
	
	public long FPS = 0;
	
	public long FrameCountTimer = 0;
	
	public boolean IsClickDown = false;
	
	public void OnTouch(MotionEvent event)
	{
		int action = event.getAction();

		if (action == MotionEvent.ACTION_DOWN)
		{
			IsClickDown = true;
			LastTouchPosition.x = (int)event.getX();
			LastTouchPosition.y = (int)event.getY();			
		}
		else if (action == MotionEvent.ACTION_MOVE)
		{
			IsClickDown = true;
			LastTouchPosition.x = (int)event.getX();
			LastTouchPosition.y = (int)event.getY();
		}
		else if (action == MotionEvent.ACTION_UP)
		{
			IsClickDown = false;
			// OnTouchUp gets the release point; the stored position then becomes -1,-1 so it no
			// longer names a held touch.
			OnTouchUp((int)event.getX(), (int)event.getY());
			LastTouchPosition.x = -1;
			LastTouchPosition.y = -1;	
		}		
	}
	
	public void Load(GL10 mGL) {
		
		if (GameInfo.EnableTracing)
		{
			Debug.startAllocCounting();
			Debug.startMethodTracing(GameInfo.GameTag);
		}
		
		GLContext = mGL;
		// TextureManager needs the context before OnLoad and OnLoadResources run, since loading
		// textures issues GL calls through it.
		TextureManager.GLContext = GLContext;
		OnLoad();
		OnLoadResources(mGL);
		SetupOpenGLStates(mGL);
	}

	private void SetupOpenGLStates(GL10 mGL)
	{
		mGL.glEnable(GL10.GL_TEXTURE_2D);
		mGL.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		mGL.glEnable(GL10.GL_BLEND);
		// Source colour is added unscaled and the destination is scaled by one minus source alpha,
		// which is the blend for premultiplied-alpha images.
		mGL.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mGL.glActiveTexture(GL10.GL_TEXTURE0);
		mGL.glDepthMask(false);
		mGL.glDisable(GL10.GL_DITHER);
		mGL.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_FASTEST);   
		mGL.glDisable(GL10.GL_LIGHTING);
	    mGL.glDisable(GL10.GL_DEPTH_TEST);
	    // Every Quad draws from the one vertex buffer set here, so this must run before any
	    // Quad.Render.
	    Quad.SetVertexBuffer(mGL);
	}
	
	public void Update(GL10 gl) {
		
		this.GLContext = gl;
		
		this.UpdateFrameTime();
		
		if (IsClickDown)
		{
			OnTouchDown(LastTouchPosition.x, LastTouchPosition.y);
		}
		
		this.OnUpdate(gl);
	}

	public void Render(GL10 gl) {
		this.GLContext = gl;
		this.OnRender(gl);
	}

	public void Pause() {

	}

	public void Resume() {

	}

	public void Restart() {
		this.OnLoadResources(this.GLContext);
	}

	public void Stop() {
		this.OnUnLoadResoureces(this.GLContext);
		this.OnShutdown();	
		
		if (GameInfo.EnableTracing)
		{
			Debug.stopMethodTracing();
			Debug.stopAllocCounting();
		}
	}

	public void UpdateFrameTime() {
		long Now = SystemClock.elapsedRealtime();
		this.TimeSinceLastFrame = Now - this.LastFrameTime;
		this.LastFrameTime = Now;
		this.UpdateFPS();
	}
	
	public void UpdateFPS()
	{
		// With 16 ms frames the timer first reaches 1000 on the 63rd call (1008 ms). FPS becomes
		// the 62 frames counted before it, the count restarts at 1 for the current frame, and the
		// 8 ms overshoot is dropped.
		FrameCountTimer += TimeSinceLastFrame;
		
		//Check to see if the timer has been reached
		if (FrameCountTimer >= 1000)
		{
			FrameCountTimer = 0;
			FPS = CurrentFrameCount;
			CurrentFrameCount = 0;
		}
		
		CurrentFrameCount++;
	}
}
