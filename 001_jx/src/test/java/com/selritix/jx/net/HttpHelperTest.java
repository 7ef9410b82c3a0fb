/*
 * Checks HttpHelper's table of named locations, URL building and request fallback. Each location
 * has a release, a debug and an emulator host. HttpUrl keeps a |name| placeholder where the host
 * goes and fills it from the helper's table for a given attempt. GetResult moves on to another
 * host when one fails, and records LastError when none answers.
 */
package com.selritix.jx.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.selritix.jx.stubs.CommentsServer;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpHelperTest {

	Context context = RuntimeEnvironment.getApplication();

	@Test
	public void loadsTheServerTableAndAsksForAConnection() {
		HttpHelper http = new HttpHelper(context);

		// The helper loads its table from the app resource when it is built, and all three hosts
		// there point at the local comments server.
		HttpLocation location = http.Locations.Locations.get("developercomments");
		String host = "127.0.0.1:" + CommentsServer.PORT;
		assertEquals(host, location.Release);
		assertEquals(host, location.Debug);
		assertEquals(host, location.Emulator);

		assertTrue(http.HasAvaliableInternetConnection(context));
		// With no active network, the check reports no connection.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(http.HasAvaliableInternetConnection(context));
	}

	@Test
	public void assetTableKeepsTheFirstOfRepeatedNames() {
		HttpLocations locations = new HttpLocations();
		locations.Locations.put("old", new HttpLocation());

		// Load replaces the whole table, so the entry put in beforehand is gone.
		locations.Load("locations.xml", context);

		assertEquals(1, locations.Locations.size());
		// locations.xml repeats the twitter name, and the first entry's hosts are the ones kept.
		assertEquals("first.example", locations.Locations.get("twitter").Release);
	}

	@Test
	public void urlEncodesItsQueryAndTakesTheHostOfEachAttempt() {
		HttpUrl url = new HttpUrl("|twitter|/api/user");
		url.QueryParts.add(new QueryPart("q", "a b&c=d"));
		url.QueryParts.add(new QueryPart("n", "2"));
		// Without a helper the placeholder stays as it is, and http is the default scheme. Query
		// values are form-encoded: a space becomes +, & becomes %26 and = becomes %3D.
		assertEquals("http://|twitter|/api/user?q=a+b%26c%3Dd&n=2", url.toString());

		HttpHelper http = new HttpHelper(context);
		http.Locations.Load("locations.xml", context);
		url.IsHTTPS = true;
		assertEquals("https://first.example/api/user?q=a+b%26c%3Dd&n=2", url.toString(http, HttpHelper.ATTEMPT_RELEASE));
		assertEquals("https://d/api/user?q=a+b%26c%3Dd&n=2", url.toString(http, HttpHelper.ATTEMPT_DEBUG));
		assertEquals("https://e/api/user?q=a+b%26c%3Dd&n=2", url.toString(http, HttpHelper.ATTEMPT_EMULATOR));
	}

	@Test
	public void getResultTriesTheEmulatorHostWhenReleaseFails() throws Exception {
		// Opens and closes a socket on a free port, so a connection to that port is refused.
		int closedPort;
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		HttpHelper http = new HttpHelper(context);
		http.Locations.LoadLocations("<locations><location name=\"developercomments\">"
				+ "<release>127.0.0.1:" + closedPort + "</release>"
				+ "<emulator>127.0.0.1:" + CommentsServer.PORT + "</emulator></location></locations>");
		HttpUrl url = new HttpUrl("|developercomments|/services/developercomments.ashx");
		url.QueryParts.add(new QueryPart("action", "addcomment"));
		url.QueryParts.add(new QueryPart("comment", "hi"));

		CommentsServer server = new CommentsServer();
		server.Start();
		try {
			assertEquals("OK", http.GetResult(url));
		} finally {
			server.Stop();
		}

		// Every host now refuses, so GetResult gives null and sets LastError.
		http.LastError = "";
		assertNull(http.GetResult(url));
		assertFalse(http.LastError.isEmpty());
	}
}
