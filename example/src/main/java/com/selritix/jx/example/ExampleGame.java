/*
 * Fills in the framework's game callbacks. Music starts on load, and the sprite and its tile sheet
 * are loaded and freed along with the GL resources. Each frame updates and then renders the
 * sprite, touch down and touch up move it, and shutdown stops the music.
 */
package com.selritix.jx.example;

import android.content.Context;

import com.selritix.jx.game.framework.GameBase;
import com.selritix.jx.game.framework.GameInformation;
import com.selritix.jx.game.framework.Sprite;

import javax.microedition.khronos.opengles.GL10;

/**
 * The shortest game: one animated sprite that follows the touch, with a song playing.
 */
public class ExampleGame extends GameBase {

	public Sprite Player;

	public ExampleGame(Context context) {
		super(context, new GameInformation());
	}

	@Override
	public void OnLoad() {
		MusicPlayer.Play("song.wav", CurrentApplicationContext);
	}

	@Override
	public void OnLoadResources(GL10 gl) {
		// A new sprite is made on every resource load, so after a restart Player is a different
		// object.
		Player = new Sprite();
		Player.Load("animation.xml", this);
	}

	@Override
	public void OnUnLoadResoureces(GL10 gl) {
		// Frees the textures of the sheets this game loaded.
		TileSheetFactory.UnLoad(this);
		// The factory keeps unloaded sheets; dropping them makes the next load read them anew.
		TileSheetFactory.TileSheets.clear();
	}

	@Override
	public void OnUpdate(GL10 gl) {
		Player.Update(this);
	}

	@Override
	public void OnRender(GL10 gl) {
		Player.Render(this);
	}

	@Override
	public void OnShutdown() {
		MusicPlayer.Stop();
	}

	@Override
	public void OnTouchDown(int x, int y) {
		Player.Position.set(x, y);
	}

	@Override
	public void OnTouchUp(int x, int y) {
		Player.Position.set(x, y);
	}
}
