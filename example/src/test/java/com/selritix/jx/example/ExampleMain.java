/*
 * Runs the example end to end and prints what happens instead of asserting. It starts the comments
 * server, drives the game's renderer by hand, and then sends a developer comment. RunGame stores
 * the game it takes from the renderer, and the helpers below read it through reflection. They also
 * read the RecordingGL call log, which is cleared just before each frame that is printed.
 */
package com.selritix.jx.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selritix.jx.R;
import com.selritix.jx.activity.ActivityDeveloperComment;
import com.selritix.jx.stubs.CommentsServer;
import com.selritix.jx.stubs.RecordingGL;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the example under Robolectric, the Android host here, and does the host's part: the GL
 * thread's callbacks with the GL10 stand-in, touches, the activity's life cycle, and the
 * developer-comment screen against the comments stand-in. Not a test: the README's start command
 * runs it alone.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleMain {

	RecordingGL gl = new RecordingGL();
	ExampleGame game;

	@Test
	public void run() throws Exception {
		CommentsServer server = new CommentsServer();
		server.Start();
		// Every media source reports a 60 s duration, so the song keeps playing for the whole run.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		try {
			RunGame();
			RunDeveloperComment();
		} finally {
			server.Stop();
		}
	}

	void RunGame() {
		ActivityController<ExampleActivity> controller = Robolectric.buildActivity(ExampleActivity.class).setup();
		ExampleActivity activity = controller.get();
		GLSurfaceView view = (GLSurfaceView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// The renderer and its game are private, so they are read by field name, and renaming
		// mRenderer or Game breaks this.
		GLSurfaceView.Renderer renderer = ReflectionHelpers.getField(view, "mRenderer");
		game = (ExampleGame) ReflectionHelpers.getField(renderer, "Game");

		// Calling the renderer callbacks directly does the GL thread's work. The 320 by 480 size
		// is what the printed screen line shows.
		renderer.onSurfaceCreated(gl.GL, null);
		renderer.onSurfaceChanged(gl.GL, 320, 480);
		System.out.println("screen " + game.ScreenWidth + "x" + game.ScreenHeight + ", music playing: " + MusicPlaying());
		List<Object> tiles = new ArrayList<Object>();
		for (int i = 0; i < 12; i++) {
			// A fixed 100 ms per frame against a 4 fps animation, where each tile lasts 250 ms,
			// makes the tile index change only every two or three frames.
			ShadowSystemClock.advanceBy(Duration.ofMillis(100));
			// Clearing before each draw leaves only the last frame's calls for PrintFrame.
			gl.Calls.clear();
			renderer.onDrawFrame(gl.GL);
			tiles.add(ReflectionHelpers.getField(game.Player.Animation, "CurrentTileIndex"));
		}
		System.out.println("sprite tile over 12 frames of 100 ms (4 fps animation): " + tiles);
		PrintFrame();

		Touch(activity, MotionEvent.ACTION_DOWN, 40, 60);
		// A draw follows the touch because a held touch reaches the game during a frame, not when
		// it is dispatched.
		renderer.onDrawFrame(gl.GL);
		System.out.println("touch down at 40,60: sprite at " + game.Player.Position);
		Touch(activity, MotionEvent.ACTION_MOVE, 120, 200);
		renderer.onDrawFrame(gl.GL);
		System.out.println("touch moved to 120,200: sprite at " + game.Player.Position);
		// Release moves the sprite at once and clears IsClickDown.
		Touch(activity, MotionEvent.ACTION_UP, 150, 220);
		System.out.println("touch up at 150,220: sprite at " + game.Player.Position + ", held: " + game.IsClickDown);
		gl.Calls.clear();
		renderer.onDrawFrame(gl.GL);
		PrintFrame();

		// Pausing and stopping unloads the textures and stops the music, and restarting and
		// resuming loads them again, as the two printed lines show.
		controller.pause().stop();
		System.out.println("stopped: textures loaded " + game.TextureManager.Textures + ", music playing: " + MusicPlaying());
		controller.restart().resume();
		System.out.println("restarted: textures loaded " + game.TextureManager.Textures);
	}

	void RunDeveloperComment() throws InterruptedException {
		// The comment screen reads the projectname extra.
		Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("projectname", "jx example");
		ActivityDeveloperComment activity = Robolectric.buildActivity(ActivityDeveloperComment.class, intent).setup().get();
		((TextView) activity.findViewById(R.id.textComment)).setText("The sprite follows my finger & the song plays.");
		((TextView) activity.findViewById(R.id.textAuthorName)).setText("A Player");
		((TextView) activity.findViewById(R.id.textAuthorEMailAddress)).setText("player@example.com");
		ViewGroup form = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// The fourth child of the form is the send button.
		form.getChildAt(3).performClick();
		System.out.println("developer comment: sending, finishing: " + activity.isFinishing());
		// Runs main-looper tasks for up to about five seconds until the request's outcome finishes
		// the screen.
		for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
			ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
			Thread.sleep(10);
		}
		System.out.println("developer comment: toast \"" + ShadowToast.getTextOfLatestToast() + "\", result "
				+ (shadowOf(activity).getResultCode() == Activity.RESULT_OK ? "RESULT_OK" : "RESULT_CANCELED")
				+ ", finishing: " + activity.isFinishing());
	}

	void Touch(Activity activity, int action, int x, int y) {
		// A single-pointer event with zero times and no meta state; only the action and the
		// coordinates vary.
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	boolean MusicPlaying() {
		// CurrentSong is null when no song was started or after it was stopped or ended.
		MediaPlayer song = ReflectionHelpers.getField(game.MusicPlayer, "CurrentSong");
		return song != null && song.isPlaying();
	}

	void PrintFrame() {
		System.out.println("frame: sprite tile " + ReflectionHelpers.getField(game.Player.Animation, "CurrentTileIndex")
				+ ", texture " + game.Player.GetTextureId(game) + ", FPS " + game.FPS + ", drew " + gl.Calls);
	}
}
