/*
 * Caches OpenGL texture names by asset file name, so each image is decoded and uploaded once.
 * GLContext must be set before any load or free, which GameBase.Load does before resources load.
 */
package com.selritix.jx.game.framework;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import com.selritix.jx.util.BufferHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.khronos.opengles.GL10;

/**
 * Manages all the loaded OpenGL textures
 */	
public class TextureManager 
{
	public Hashtable<String, Integer> Textures;
	public GL10 GLContext;
	
	public TextureManager()
	{
		Textures = new Hashtable<String, Integer>();
	}
	
	public void FreeTexture(String fileName)
	{
		if(!Textures.containsKey(fileName)) return;
		
		try
		{
			int textureId = Textures.get(fileName);
			// The entry is removed before the GL delete, so a later LoadTexture of the same name
			// uploads afresh.
			Textures.remove(fileName);	
			BufferHelper helper = new BufferHelper();
			
			GLContext.glDeleteTextures(1, helper.GetSingleIntBuffer(textureId));
		}
		catch(Exception e)
		{}
	}
	
	public int LoadTexture(String fileName, Context context)
	{	
		// A cached name returns its existing texture without touching GL.
		if(Textures.containsKey(fileName))
		{
			return Textures.get(fileName);
		}	
		
		int[] textures = new int[1];
		
		// loading texture
		GLContext.glGenTextures(1, textures, 0);		
				
		// glGenTextures leaves 0 when no name could be made; the check after the upload block
		// turns that into an exception carrying glGetError's code.
		if (textures[0] != 0)
		{
			Bitmap bitmap = null;
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inScaled = false; // No pre-scaling
		
			//Read in from the assets directory
			AssetManager assetManager = context.getAssets();
			InputStream is = null;
			try {
				is = assetManager.open(fileName);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			bitmap = BitmapFactory.decodeStream(is);
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

			GLContext.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		
			// Nearest filtering keeps pixels sharp when a tile is scaled and avoids mixing in
			// neighbouring cells of a sheet.
			GLContext.glTexParameterx(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_NEAREST);
			GLContext.glTexParameterx(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_NEAREST);		
			
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
			// GL holds its own copy after texImage2D, so the bitmap's memory is released right
			// away.
			bitmap.recycle();
		}
		
		if (textures[0] == 0)
		{
			int Error = GLContext.glGetError();
			
			//Work out if it was due to a lack of memory
			boolean MemoryFail = Error == GL10.GL_OUT_OF_MEMORY; 		
			
			throw new RuntimeException("Error loading texture. File Name: " + fileName + ". Error Number: " + Error + ". Is out of memory: " + MemoryFail);			
		}
		
		//Add to texture list
		Textures.put(fileName, textures[0]);
		
		return Textures.get(fileName);
	}
}
