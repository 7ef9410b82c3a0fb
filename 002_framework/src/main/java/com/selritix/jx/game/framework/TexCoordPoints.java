/*
 * Holds the four corners of a rectangle in texture space, as Tile stores them and Quad reads them.
 */
package com.selritix.jx.game.framework;

import android.graphics.PointF;

/**
 * Texture coordinate points
 *
 */
public class TexCoordPoints
{
	public PointF TopLeft;
	public PointF TopRight;
	public PointF BottomLeft;
	public PointF BottomRight;
	
	public TexCoordPoints()
	{
		TopLeft = new PointF();
		TopRight = new PointF();
		BottomLeft = new PointF();
		BottomRight = new PointF();
	}
}
