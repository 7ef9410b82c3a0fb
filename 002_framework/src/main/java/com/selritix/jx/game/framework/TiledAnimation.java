/*
 * Plays a list of tile indices from one tile sheet. Load reads the sheet name, frame rate and
 * comma-separated indices from an XML asset. Update moves to the next index once enough
 * milliseconds pass, wrapping to the first, and Render draws the current entry through the cached
 * sheet.
 */
package com.selritix.jx.game.framework;

import android.graphics.Point;

import com.selritix.jx.util.FileHelper;
import com.selritix.jx.util.XMLHelper;

import java.util.ArrayList;

/**
 * An animation that uses separate tiles
 */

public class TiledAnimation {
	
	String TileSheetFileName ="";
	ArrayList<Integer> Tiles;
	int FPS = 0;
	float CurrentFrameTimer = 0.0f;
	float TimePerFrame = 0.0f;
	int CurrentTileIndex = 0;
	
	public TiledAnimation() 
	{
		Tiles = new ArrayList<Integer>();
	}
	
	public boolean Load(String fileName, GameBase game) 
	{	
		FileHelper fh = new FileHelper();
		String data = fh.GetAssetData(fileName, game.CurrentApplicationContext);
		XMLHelper xml = new XMLHelper();
			
		xml.SetXMLData(data);
		
		this.TileSheetFileName = xml.GetValue("/tiledanimation/tilesheetfilename/text()");
		this.SetFPS(Integer.parseInt(xml.GetValue("/tiledanimation/fps/text()")));
		String tiles = xml.GetValue("/tiledanimation/tiles/text()");
		
		// Make sure the tile sheet is loaded and cached
		game.TileSheetFactory.Get(this.TileSheetFileName, game);
		
		this.LoadTiles(tiles);
		
		return true;
	}
	
	public void SetFPS(int FPS)
	{
		this.FPS = FPS;
		// Milliseconds per frame; 12 fps gives 83.33.
		this.TimePerFrame = 1000 / (float)FPS;
	}
	
	public boolean LoadTiles(String Tiles)
	{
		String[] TileIndices = Tiles.split(",");
		
		for(String tile : TileIndices)
		{	
			// Spaces around entries are trimmed, so "0, 1,2" adds 0, 1 and 2.
			int Index = Integer.parseInt(tile.trim());
			
			//TODO Validate the index
			
			this.Tiles.add(Index);		
		}
		
		return true;
	}

	public void Render(Point Position, Point Size, GameBase game) {
		TileSheet sheet = game.TileSheetFactory.Get(this.TileSheetFileName, game);
		// Tiles holds indices into the sheet's own tile list, so this maps the playback position
		// to a sheet cell.
		Tile tile = sheet.Tiles.get(this.Tiles.get(this.CurrentTileIndex));
		tile.Render(sheet, Position, Size, game);	
	}
	
	public void Update(GameBase game) 
	{
		this.CurrentFrameTimer += game.TimeSinceLastFrame;
		if(this.CurrentFrameTimer >= this.TimePerFrame)
		{
			// The timer restarts at zero rather than keeping the excess. With 16 ms frames and
			// 83.33 ms per frame, a step happens on the sixth frame at 96 ms and the extra 12.67
			// ms is dropped.
			this.CurrentFrameTimer = 0.0f;
			this.CurrentTileIndex += 1;
			if(this.CurrentTileIndex >= this.Tiles.size())
			{
				this.CurrentTileIndex = 0;
			}
		}
	}

	public int GetTextureId(GameBase game) 
	{
		TileSheet sheet = game.TileSheetFactory.Get(this.TileSheetFileName, game);
		return sheet.TextureId;
	}
	
	public TexCoordPoints GetCurrentTextureCoords(GameBase m_Game)
	{
		TileSheet sheet = m_Game.TileSheetFactory.Get(this.TileSheetFileName, m_Game);
		Tile tile = sheet.Tiles.get(this.Tiles.get(this.CurrentTileIndex));
		return tile.TexCoords;	
	}
}
