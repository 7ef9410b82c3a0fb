/*
 * Drives the developer-comment screen under Robolectric. Open starts it with a project name, and
 * Send fills the comment, name and e-mail fields, presses send and waits for the screen to finish.
 * The first test posts to the local comments server and checks what arrived, then sends again with
 * the server stopped to get the error toast. Further tests cover cancelling with back and the
 * placeholder fields.
 */
package com.selritix.jx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selritix.jx.R;
import com.selritix.jx.controls.EditTextPlaceholder;
import com.selritix.jx.stubs.CommentsServer;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityDeveloperCommentTest {

	/**
	 * The screen reads the "projectname" extra, and setup() runs it through create, start and
	 * resume before it is returned.
	 */
	ActivityDeveloperComment Open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDeveloperComment.class);
		intent.putExtra("projectname", "Space Game");
		return Robolectric.buildActivity(ActivityDeveloperComment.class, intent).setup().get();
	}

	void Send(ActivityDeveloperComment activity) throws InterruptedException {
		((TextView) activity.findViewById(R.id.textComment)).setText("Nice game & fun");
		((TextView) activity.findViewById(R.id.textAuthorName)).setText("Ann Lee");
		((TextView) activity.findViewById(R.id.textAuthorEMailAddress)).setText("ann@example.com");
		// The send button is found by position, as the fourth child of the layout's root view, so
		// reordering the layout breaks this lookup.
		ViewGroup form = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		form.getChildAt(3).performClick();
		// The request runs off the main thread: the screen stays until its outcome comes back.
		assertFalse(activity.isFinishing());
		// Waits at most 500 rounds of about 10 ms, roughly five seconds. Each round runs due
		// main-looper tasks, so the request's outcome can be posted back and can finish the
		// activity.
		for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
			ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
			Thread.sleep(10);
		}
	}

	@Test
	public void sendPostsTheCommentAndToastsTheOutcome() throws Exception {
		CommentsServer server = new CommentsServer();
		server.Start();
		ActivityDeveloperComment activity = Open();
		try {
			Send(activity);
		} finally {
			// The server is stopped even when sending throws, so its fixed port is free for later
			// tests.
			server.Stop();
		}

		Map<String, String> comment = server.Comments.get(0);
		assertEquals("Space Game", comment.get("projectname"));
		assertEquals("Nice game & fun", comment.get("comment"));
		assertEquals("Ann Lee", comment.get("name"));
		assertEquals("ann@example.com", comment.get("email"));
		assertEquals(activity.getString(R.string.activity_developer_comment_thanks), ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());

		// The server is down now, so this send cannot connect and the error toast is expected. The
		// result code is still RESULT_OK, so it does not tell a failure from a success.
		activity = Open();
		Send(activity);
		assertEquals(activity.getString(R.string.activity_developer_comment_error), ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backCancels() {
		ActivityDeveloperComment activity = Open();
		activity.onBackPressed();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void fieldsShowTheirPlaceholderUntilAKeyIsPressed() {
		// An untouched field shows its placeholder text in bold italic instead of being empty.
		EditTextPlaceholder field = Open().findViewById(R.id.textAuthorName);
		assertEquals("Your name", field.getText().toString());
		StyleSpan[] spans = ((Spanned) field.getText()).getSpans(0, field.length(), StyleSpan.class);
		assertEquals(Typeface.BOLD_ITALIC, spans[0].getStyle());

		// A key press replaces the placeholder with the typed character instead of appending to
		// it.
		field.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		assertEquals("a", field.getText().toString());

		// Emptying the field and releasing delete brings the placeholder back.
		field.setText("");
		field.onKeyUp(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
		assertEquals("Your name", field.getText().toString());
	}
}
