/*
 * Draws one textured, tinted rectangle in screen pixels: a shared unit-square vertex buffer is
 * scaled by Width and Height and moved to Position, while each Quad keeps its own
 * texture-coordinate buffer. SetVertexBuffer must have run on the GL context before Render, and
 * SetTextureCoords lists corners in the same vertex order as that buffer.
 */
package com.selritix.jx.game.framework;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A Quad is a renderable area on the screen.
 */

public class Quad {

	static FloatBuffer ms_VertBuffer;
	FloatBuffer m_TexCoordBuffer;

	public Point Position;
	public Boolean RequiresBlending;

	//Texture this quad will use.
	public int TextureId = -1;
	
	//Width of the image.
	public int Width = 1;
	
	//Height of the image.
	public int Height = 1;
	
	//Color we want to render this quad
	public int ColorOfQuad = Color.WHITE;
	
	public Quad() {
		Position = new Point();
		RequiresBlending = false;
		this.Load();
	}

	public void Load() {
		TexCoordPoints TC = new TexCoordPoints();
		TC.TopLeft = new PointF(0.0f, 0.0f);
		TC.TopRight = new PointF(1.0f, 0.0f);
		TC.BottomLeft = new PointF(0.0f, 1.0f);
		TC.BottomRight = new PointF(1.0f, 1.0f);
		this.SetTextureCoords(TC);
	}

	public static void SetVertexBuffer(GL10 mGL) {
		// Two triangles over the unit square, (0,0),(1,1),(0,1) and (0,0),(1,0),(1,1); with the
		// renderer's y-down projection, (0,0) is the top-left corner.
		float vertices[] = { 
				0.0f, 0.0f, 
				1.0f, 1.0f, 
				0.0f, 1.0f, 
				0.0f, 0.0f,
				1.0f, 0.0f, 
				1.0f, 1.0f };

		// GL pointer calls need direct buffers in native byte order, at 4 bytes per float, and
		// position(0) makes GL read from the first value.
		ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length * 4);
		vbb.order(ByteOrder.nativeOrder());

		ms_VertBuffer = vbb.asFloatBuffer();
		ms_VertBuffer.put(vertices);
		ms_VertBuffer.position(0);

		mGL.glVertexPointer(2, GL10.GL_FLOAT, 0, ms_VertBuffer);
	}

	public void SetTextureCoords(TexCoordPoints Coords) {

		float TextureCoords[] = { 
				Coords.TopLeft.x, Coords.TopLeft.y,
				Coords.BottomRight.x, Coords.BottomRight.y,
				Coords.BottomLeft.x, Coords.BottomLeft.y,
				Coords.TopLeft.x, Coords.TopLeft.y, 
				Coords.TopRight.x,Coords.TopRight.y,
				Coords.BottomRight.x, Coords.BottomRight.y };

		ByteBuffer vbb = ByteBuffer.allocateDirect(TextureCoords.length * 4);
		vbb.order(ByteOrder.nativeOrder());

		m_TexCoordBuffer = vbb.asFloatBuffer();
		m_TexCoordBuffer.put(TextureCoords);
		m_TexCoordBuffer.position(0);

	}

	public void Render(GL10 mGL) {
		mGL.glPushMatrix();

		mGL.glBindTexture(GL10.GL_TEXTURE_2D, TextureId);
		
		//Set the color of the quad (GL expects components in the 0..1 range)
		if(ColorOfQuad != Color.WHITE)
			mGL.glColor4f(Color.red(ColorOfQuad) / 255.0f, Color.green(ColorOfQuad) / 255.0f, Color.blue(ColorOfQuad) / 255.0f, Color.alpha(ColorOfQuad) / 255.0f);
		else
			mGL.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		
		// Vertices are scaled first and then translated, so a 32x32 quad at (10,20) covers x
		// 10..42 and y 20..52.
		mGL.glTranslatef(Position.x, Position.y, 0.0f);
		mGL.glScalef(Width, Height, 1.0f);
		mGL.glTexCoordPointer(2, GL10.GL_FLOAT, 0, m_TexCoordBuffer);
		mGL.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
		
		mGL.glPopMatrix();
	}
}
