/*
 * Checks MusicPlayer against Robolectric's media player shadow. Playing starts a song from the
 * assets, and playing again ends the previous player. Stop clears the current song, and so does a
 * song that completes on its own.
 */
package com.selritix.jx.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayerTest {

	@Test
	public void playsAnAssetSongUntilStoppedOrEnded() {
		// Every source reports a 500 ms duration with no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(500, 0));
		MusicPlayer music = new MusicPlayer();

		music.Play("song.wav", RuntimeEnvironment.getApplication());
		MediaPlayer song = music.CurrentSong;
		assertTrue(song.isPlaying());
		music.Play("song.wav", RuntimeEnvironment.getApplication());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(song).getState());
		music.Stop();
		assertNull(music.CurrentSong);

		music.Play("song.wav", RuntimeEnvironment.getApplication());
		// Idling 600 ms, past the 500 ms length, lets the song complete and clear itself.
		ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
		assertNull(music.CurrentSong);
	}
}
