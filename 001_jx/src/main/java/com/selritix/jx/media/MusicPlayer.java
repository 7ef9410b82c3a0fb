/*
 * Plays one asset file at a time through a single MediaPlayer held in CurrentSong. Play stops and
 * releases any previous song before loading the new one. The completion listener releases the
 * player and clears the field, so a later Stop does nothing.
 */
package com.selritix.jx.media;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

public class MusicPlayer {

	MediaPlayer CurrentSong = null;
	
	//
	// P L A Y
	//
	
	public void Play(String filename, Context context) {
		
			// Each call stops and releases the song still held, then creates a new player.
			this.Stop();
			CurrentSong = new MediaPlayer();
		
			try {
				
				// openFd works only for assets stored uncompressed; the offset and length pick the
				// file's range inside the package.
				AssetFileDescriptor afd = context.getAssets().openFd(filename);
				CurrentSong.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
				afd.close();
				CurrentSong.prepare(); 
				
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			CurrentSong.start();

			CurrentSong.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
	
				@Override
				public void onCompletion(MediaPlayer m) {
					
					if(CurrentSong != null) {
						CurrentSong.release();
						CurrentSong = null;
					}
				}
			});
			
			CurrentSong.setOnErrorListener(new MediaPlayer.OnErrorListener(){
	
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					
					// Returning false makes the player go on to call the completion listener after
					// an error, which releases it.
					return false;
				}
				
			});
	}
	
	//
	// S T O P
	//
	
	public void Stop() {
		
			if(CurrentSong == null) {
				return;
			}
			
			CurrentSong.stop();
			CurrentSong.release();
			CurrentSong = null;
	}
}
