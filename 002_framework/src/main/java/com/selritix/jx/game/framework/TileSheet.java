/*
 * Loads a tile sheet from an XML asset giving the image file, sheet and cell sizes, column count
 * and cell count. It uploads the image through TextureManager, then builds one Tile and one
 * prepared Quad per cell. Render reuses the quad at the tile's index, setting its size and
 * position on each call.
 */
package com.selritix.jx.game.framework;

import android.graphics.Point;

import com.selritix.jx.util.FileHelper;
import com.selritix.jx.util.XMLHelper;

import java.util.ArrayList;

/**
 * Represents a sheet of tiles, allows easy rendering of them
 *
 */
public class TileSheet {
	int TextureResourceId;
	String FileName;
	int SheetWidth;
	int SheetHeight;
	int CellWidth;
	int CellHeight;
	int Columns;
	int CellCount;
	int TextureId;
	ArrayList<Tile> Tiles;
	Quad[] RenderQuads;
	
	public TileSheet() 
	{
		this.TextureResourceId = -1;
		this.FileName = "";
		this.SheetWidth = 0;
		this.SheetHeight = 0;
		this.CellWidth = 0;
		this.CellHeight = 0;
		this.Columns = 0;
		this.CellCount = 0;
		this.TextureId = -1;
		this.Tiles = new ArrayList<Tile>();
		RenderQuads = null;
	}

	public boolean Load(String fileName, GameBase game) {
		
		FileHelper fh = new FileHelper();
		
		String data = fh.GetAssetData(fileName, game.CurrentApplicationContext);
		
		XMLHelper xml = new XMLHelper();
			
		xml.SetXMLData(data);
		this.FileName = xml.GetValue("/tilesheet/filename/text()");
		this.SheetWidth = Integer.parseInt(xml.GetValue("/tilesheet/sheetwidth/text()"));
		this.SheetHeight = Integer.parseInt(xml.GetValue("/tilesheet/sheetheight/text()"));
		this.CellWidth = Integer.parseInt(xml.GetValue("/tilesheet/cellwidth/text()"));
		this.CellHeight = Integer.parseInt(xml.GetValue("/tilesheet/cellheight/text()"));
		this.Columns = Integer.parseInt(xml.GetValue("/tilesheet/columns/text()"));
		this.CellCount = Integer.parseInt(xml.GetValue("/tilesheet/cellcount/text()"));
		// The texture is loaded before LoadTiles so every quad gets its id.
		this.TextureId = game.TextureManager.LoadTexture(this.FileName, game.CurrentApplicationContext);

		// LoadTiles writes into these quads by cell index, so they must be created first.
		RenderQuads = new Quad[this.CellCount];
		
		//Create a rendering quad for each tile for faster rendering
		for(int i=0; i < RenderQuads.length; i++)
			RenderQuads[i] = new Quad();
		
		this.LoadTiles();
		return true;
	}
	
	public void UnLoad(GameBase game)
	{
		// A TextureId of -1 means nothing is loaded, so repeat calls do nothing.
		if(this.TextureId == -1) return;	
		game.TextureManager.FreeTexture(this.FileName);
		this.TextureId = -1;
	}

	public void LoadTiles() {
		this.Tiles.clear();
		// Cells are read row by row from the top-left. For a 256x128 sheet with 32x32 cells and 8
		// columns, a cell spans 0.125 by 0.25 in texture units, and cell 10 (column 2, row 1) runs
		// from (0.25,0.25) to (0.375,0.5).
		float TextureCellWdith = (1.0f / this.SheetWidth)
				* this.CellWidth;
		float TextureCellHeight = (1.0f / this.SheetHeight)
				* this.CellHeight;

		for (int i = 0; i < this.CellCount; i++) {
			int hTC = i % this.Columns;
			int vTC = i / this.Columns;
			
			Tile tile = new Tile(i);
			
			float TopX = TextureCellWdith * hTC;
			float TopY = TextureCellHeight * vTC;

			tile.TexCoords.TopLeft.x = TopX;
			tile.TexCoords.TopLeft.y = TopY;

			tile.TexCoords.TopRight.x = TopX + TextureCellWdith;
			tile.TexCoords.TopRight.y = TopY;

			tile.TexCoords.BottomLeft.x = TopX;
			tile.TexCoords.BottomLeft.y = TopY + TextureCellHeight;

			tile.TexCoords.BottomRight.x = TopX + TextureCellWdith;
			tile.TexCoords.BottomRight.y = TopY + TextureCellHeight;
			this.Tiles.add(tile);
			
			//Setup rendering quad
			RenderQuads[i].RequiresBlending = true;
			RenderQuads[i].TextureId = this.TextureId;
			RenderQuads[i].SetTextureCoords(tile.TexCoords);
		}
	}

	public void Render(Tile tile, Point Position, Point Size, GameBase mGame) {	
		int Index = tile.GetIndex();	
		if(Index == -1) return; //If the position in the sheet is invalid, return.
		
		// The quad's size and position are overwritten on each call, so one tile drawn at two
		// places in a frame is drawn twice in turn.
		RenderQuads[Index].Width = Size.x;
		RenderQuads[Index].Height = Size.y;
		RenderQuads[Index].Position.x = Position.x;
		RenderQuads[Index].Position.y = Position.y;
		RenderQuads[Index].Render(mGame.GLContext);
	}
}
