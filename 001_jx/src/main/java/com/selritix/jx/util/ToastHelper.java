/*
 * Keeps a table of Toast objects keyed by name. Both Show overloads fetch or create the named
 * Toast through GetToast, then set its text and duration before showing it.
 */
package com.selritix.jx.util;

import android.content.Context;
import android.widget.Toast;

import java.util.Hashtable;

// Reuses one Toast per name so repeated messages update instead of queueing
public class ToastHelper
{
	public Hashtable< String, Toast > Toasts = new Hashtable<String, Toast>();
	
	public void Show(String name, Context context, int messageResourceId, int duration)
	{
		Toast t = GetToast(name, context);
		t.setText(messageResourceId);
		t.setDuration(duration);
		t.show();
	}
	
	public void Show(String name, Context context, String message, int duration)
	{
		Toast t = GetToast(name, context);
		t.setText(message);
		t.setDuration(duration);
		t.show();
	}
	
	public Toast GetToast(String name, Context context)
	{
		if(Toasts.containsKey(name) == false)
		{
			// Created with empty text, since Show replaces the text and duration before every
			// display.
			Toast toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);	
			Toasts.put(name, toast);
		}

		return Toasts.get(name);
	}
}
