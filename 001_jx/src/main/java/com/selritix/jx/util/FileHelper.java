/*
 * Reads an Android raw resource or asset as text. Both entry points open an InputStream and pass
 * it to GetData, which joins every line it reads into one string.
 */
package com.selritix.jx.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileHelper 
{
	public String GetResourceData(int resourceId, Context context)
	{
		InputStream is = context.getResources().openRawResource(resourceId);
		return GetData(is);
	}
	
	public String GetAssetData(String fileName, Context context)
	{
	    AssetManager am = context.getAssets();
	    InputStream is = null;
	    
	    try 
	    {
	    	is = am.open(fileName);
		} 
	    catch (IOException e) 
	    {
			e.printStackTrace();
		}
		
	    return GetData(is);
	}
	
	public String GetData(InputStream is)
	{
		DataInputStream dis = new DataInputStream(is);
		InputStreamReader isr = new InputStreamReader(dis);
		BufferedReader br = new BufferedReader(isr);		
		String data = "";
		String line = "";
		
		try 
		{
			while((line=br.readLine()) != null)
			{
				// Each line gains a newline, even the last, so input "a" then "b" yields "a\nb\n".
				// Empty input returns an empty string.
				data = data + line + "\n";
			}
		
			isr.close();
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		
		return data;
	}
}
