/*
 * Checks that ToastHelper keeps one Toast per name. Showing again under the same name reuses that
 * toast with the new text and duration, while another name gets its own toast.
 */
package com.selritix.jx.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastHelperTest {

	@Test
	public void oneToastPerName() {
		Context context = RuntimeEnvironment.getApplication();
		ToastHelper toasts = new ToastHelper();

		toasts.Show("adc", context, "first", Toast.LENGTH_SHORT);
		Toast first = ShadowToast.getLatestToast();
		toasts.Show("adc", context, "second", Toast.LENGTH_LONG);

		// No second toast was shown; the first one was updated.
		assertSame(first, ShadowToast.getLatestToast());
		assertEquals("second", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, first.getDuration());
		assertNotSame(first, toasts.GetToast("other", context));
	}
}
