/*
 * One cell of a tile sheet: its index selects the sheet's matching render quad, and its corners
 * give the cell's texture area.
 */
package com.selritix.jx.game.framework;

import android.graphics.Point;

/**
 * An image from a tile sheet
 */

public class Tile {
	private int Index = -1;
	public TexCoordPoints TexCoords;

	public Tile(int Index) {
		TexCoords = new TexCoordPoints();
		this.Index = Index;
	}

	public int GetIndex() {
		return this.Index;
	}

	public void Render(TileSheet tileSheet, Point Position, Point Size,
			GameBase mGame) {
		tileSheet.Render(this, Position, Size, mGame);
	}
}
