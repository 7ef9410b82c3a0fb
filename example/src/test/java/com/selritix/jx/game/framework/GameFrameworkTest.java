/*
 * Tests the game framework through the example game with a recording GL. StartGame builds the
 * activity, takes its renderer and game, and runs the surface created and changed callbacks, so
 * each test starts with resources loaded and a 320 by 480 screen. Frame advances the clock 100 ms
 * and draws one frame, and Touch dispatches one pointer event. The tests cover tile sheet sharing
 * and animation timing, one frame's draw calls and the FPS count, held touches, and unloading and
 * reloading across stop and restart.
 */
package com.selritix.jx.game.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.Point;
import android.view.MotionEvent;

import com.selritix.jx.example.ExampleActivity;
import com.selritix.jx.example.ExampleGame;
import com.selritix.jx.stubs.RecordingGL;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameFrameworkTest {

	RecordingGL gl = new RecordingGL();
	ActivityController<ExampleActivity> controller;
	OpenGLESRenderer renderer;
	ExampleGame game;

	@Before
	public void StartGame() {
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(500, 0));
		controller = Robolectric.buildActivity(ExampleActivity.class).setup();
		renderer = ((GameActivity) controller.get()).GLView.Renderer;
		game = (ExampleGame) renderer.Game;
		renderer.onSurfaceCreated(gl.GL, null);
		renderer.onSurfaceChanged(gl.GL, 320, 480);
	}

	void Frame() {
		ShadowSystemClock.advanceBy(Duration.ofMillis(100));
		renderer.onDrawFrame(gl.GL);
	}

	void Touch(int action, int x, int y) {
		controller.get().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	@Test
	public void spriteLoadsItsSheetOnceAndStepsItsTilesAtTheAnimationFPS() {
		TileSheet sheet = game.TileSheetFactory.Get("tilesheet.xml", game);
		assertEquals(new Point(16, 16), game.Player.Size);
		// Tile 3 covers the lower-right quarter of the texture, from 0.5 to 1.0 in both
		// coordinates.
		TexCoordPoints cell = sheet.Tiles.get(3).TexCoords;
		assertEquals(0.5f, cell.TopLeft.x, 0);
		assertEquals(0.5f, cell.TopLeft.y, 0);
		assertEquals(1.0f, cell.BottomRight.x, 0);
		assertEquals(1.0f, cell.BottomRight.y, 0);

		Sprite second = new Sprite();
		second.Load("animation.xml", game);
		// The second sprite gets the cached sheet, so only one texture name is ever generated and
		// both sprites share it.
		assertSame(sheet, game.TileSheetFactory.Get("tilesheet.xml", game));
		assertEquals(1, gl.Calls.stream().filter(call -> call.startsWith("glGenTextures")).count());
		assertEquals(sheet.TextureId, second.GetTextureId(game));

		// 4 fps: a tile lasts 250 ms, and the last one wraps to the first.
		int[] expected = { 0, 0, 1, 1, 1, 2, 3, 0 };
		// Elapsed time builds up across updates. The 100 ms steps move the tile once, after 300
		// ms. Each 250 ms step then moves it one more tile, and tile 3 wraps to 0.
		long[] steps = { 100, 100, 100, 100, 100, 250, 250, 250 };
		for (int i = 0; i < steps.length; i++) {
			game.TimeSinceLastFrame = steps[i];
			second.Update(game);
			assertEquals(expected[i], second.Animation.CurrentTileIndex);
		}
	}

	@Test
	public void frameDrawsTheCurrentTileAtTheSpritePosition() {
		// The projection puts the origin at the top left with y running down to 480, which matches
		// touch coordinates.
		assertTrue(gl.Calls.contains("glOrthof(0.0, 320.0, 480.0, 0.0, 0.0, 1.0)"));
		// Vertices are two GL_FLOAT values (5126) each, tightly packed.
		assertTrue(gl.Calls.stream().anyMatch(call -> call.startsWith("glVertexPointer(2, 5126, 0, ")));
		game.Player.Position.set(40, 60);
		gl.Calls.clear();

		Frame();

		int texture = game.Player.GetTextureId(game);
		// The frame starts by clearing the color buffer (GL_COLOR_BUFFER_BIT, 16384).
		assertEquals("glClear(16384)", gl.Calls.get(0));
		// After the sprite's texture is bound to GL_TEXTURE_2D (3553), the frame translates to the
		// sprite position and scales the unit quad to the 16 by 16 sprite size. It then draws two
		// triangles, GL_TRIANGLES (4) with 6 vertices. The calls at offsets 1 and 4 are not
		// checked here.
		int bind = gl.Calls.indexOf("glBindTexture(3553, " + texture + ")");
		assertEquals("glTranslatef(40.0, 60.0, 0.0)", gl.Calls.get(bind + 2));
		assertEquals("glScalef(16.0, 16.0, 1.0)", gl.Calls.get(bind + 3));
		assertEquals("glDrawArrays(4, 0, 6)", gl.Calls.get(bind + 5));

		// A white quad drawn after a tinted one is white again.
		Quad tinted = new Quad();
		tinted.ColorOfQuad = Color.RED;
		tinted.Render(gl.GL);
		new Quad().Render(gl.GL);
		// The last color set is white, so every quad sets its own color when it renders.
		assertEquals("glColor4f(1.0, 1.0, 1.0, 1.0)", gl.Calls.stream().filter(call -> call.startsWith("glColor4f")).reduce((a, b) -> b).get());

		// 100 ms frames: each full second counts 10 of them.
		for (int i = 0; i < 25; i++) {
			// 25 frames of 100 ms span 2.5 s, and the count kept is that of the last full second,
			// 10 frames.
			Frame();
		}
		assertEquals(10, game.FPS);
	}

	@Test
	public void heldTouchReachesTheGameEachFrameUntilReleased() {
		Touch(MotionEvent.ACTION_DOWN, 40, 60);
		Frame();
		assertEquals(new Point(40, 60), game.Player.Position);

		Touch(MotionEvent.ACTION_MOVE, 70, 80);
		Frame();
		// Moving the sprite away shows that the next frame sets it again from the held touch at
		// 70,80.
		game.Player.Position.set(0, 0);
		Frame();
		assertEquals(new Point(70, 80), game.Player.Position);

		Touch(MotionEvent.ACTION_UP, 90, 100);
		// Release moves the sprite at once, and after it frames no longer set the position.
		assertEquals(new Point(90, 100), game.Player.Position);
		game.Player.Position.set(0, 0);
		Frame();
		assertEquals(new Point(0, 0), game.Player.Position);
	}

	@Test
	public void stopUnloadsAndShutsDownThenRestartReloads() {
		int texture = game.Player.GetTextureId(game);
		Sprite before = game.Player;

		controller.pause().stop();
		// The name buffer is handed over with its one name remaining.
		assertTrue(gl.Calls.stream().anyMatch(call -> call.startsWith("glDeleteTextures(1, ") && call.contains("[pos=0 lim=1")));
		// Stopping empties the texture table and drops the song.
		assertTrue(game.TextureManager.Textures.isEmpty());
		assertNull(ReflectionHelpers.getField(game.MusicPlayer, "CurrentSong"));

		controller.restart();
		assertNotSame(before, game.Player);
		// The sheet is read again after a restart and asks for a new name, so it gets the next one
		// the recording GL hands out, texture + 1.
		assertEquals(texture + 1, game.Player.GetTextureId(game));
		assertEquals(1, game.TextureManager.Textures.size());
	}
}
