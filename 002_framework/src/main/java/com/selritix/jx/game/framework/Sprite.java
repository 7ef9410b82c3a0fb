/*
 * Pairs a TiledAnimation with a screen position and size: Load reads the animation descriptor,
 * which caches its tile sheet, and sets Size to that sheet's cell size. After that, Update
 * advances frames and Render draws the current tile. The tile and texture getters look the sheet
 * up through the game's TileSheetFactory on each call, loading it if it is not cached.
 */
package com.selritix.jx.game.framework;

import android.graphics.Point;

/**
 * Sprite class
 *
 */
public class Sprite 
{
	public Point Position;
	public Point Size;
	public TiledAnimation Animation;
	
	public Sprite()
	{
		Position = new Point();
		Size = new Point();
		Animation = new TiledAnimation();
	}
	
	public boolean Load(String fileName, GameBase game)
	{	
		Animation.Load(fileName, game);
		TileSheet tileSheet = game.TileSheetFactory.Get(Animation.TileSheetFileName, game);
		
		this.Size.x = tileSheet.CellWidth;
		this.Size.y = tileSheet.CellHeight;
		
		return true;
	}
	
	public void Render(GameBase game)
	{	
		Animation.Render(this.Position, this.Size, game);	
	}

	public void Update(GameBase game) 
	{
		this.Animation.Update(game);	
	}
	
	public int GetTileWidth(GameBase game)
	{
		TileSheet tileSheet = game.TileSheetFactory.Get(Animation.TileSheetFileName, game);
		return tileSheet.CellWidth;
	}
	
	public int GetTileHeight(GameBase game)
	{
		TileSheet tileSheet = game.TileSheetFactory.Get(Animation.TileSheetFileName, game);
		return tileSheet.CellHeight;
	}
	
	public int GetTextureId(GameBase game)
	{
		return Animation.GetTextureId(game);
	}
	
	public TexCoordPoints GetCurrentTextureCoords(GameBase m_Game)
	{
		return Animation.GetCurrentTextureCoords(m_Game);
	}
}
