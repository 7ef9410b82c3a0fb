/*
 * Keeps one TileSheet per descriptor file name: Get loads and stores a sheet on its first request
 * and returns the stored one afterwards. UnLoad frees each loaded sheet's texture but keeps the
 * sheets in the table.
 */
package com.selritix.jx.game.framework;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Caches TileSheet objects, if one already exists it wont create another.
 */
public class TileSheetFactory {
	
	public Hashtable<String, TileSheet> TileSheets;
	
	public TileSheetFactory()
	{
		TileSheets = new Hashtable<String, TileSheet>();
	}
	
	public TileSheet Get(String fileName, GameBase game)
	{
		if(!TileSheets.containsKey(fileName))
		{
			LoadTileSheet(fileName, game);
		}
		
		return TileSheets.get(fileName);
	}
	
	public void LoadTileSheet(String fileName, GameBase game)
	{
		TileSheet tileSheet = new TileSheet();
		tileSheet.Load(fileName, game);
		// put replaces any sheet already stored under this name.
		TileSheets.put(fileName, tileSheet);
	}

	public void UnLoad(GameBase game) 
	{
		Collection<TileSheet> values = TileSheets.values();
		Iterator<TileSheet> iter = values.iterator();
		while(iter.hasNext())
		{
			TileSheet sheet = iter.next();
			sheet.UnLoad(game);
		}
	}
}
