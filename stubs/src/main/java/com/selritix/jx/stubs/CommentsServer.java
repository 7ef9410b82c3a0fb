/*
 * STAND-IN: a small working replacement for the maker's developer-comments service, which can't be
 * had here. It listens on this machine's loopback only, at the port that 001_jx's
 * res/raw/httplocations.xml names, and serves /services/developercomments.ashx the way
 * lib.DeveloperComment calls it: action=addcomment with projectname, comment, name and email in the
 * query. It keeps each comment, prints one line for it and answers OK; any other action, or an
 * empty comment, gets ERROR.
 */
package com.selritix.jx.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class CommentsServer {

	public static final int PORT = 8631;

	/** Each comment received: projectname, comment, name and email, decoded. */
	public final List<Map<String, String>> Comments = new CopyOnWriteArrayList<Map<String, String>>();

	HttpServer Server;

	public void Start() throws IOException {
		Server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
		Server.createContext("/services/developercomments.ashx", this::Handle);
		Server.start();
	}

	public void Stop() {
		Server.stop(0);
	}

	void Handle(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String part : raw == null ? new String[0] : raw.split("&")) {
			String[] pair = part.split("=", 2);
			query.put(URLDecoder.decode(pair[0], StandardCharsets.UTF_8),
					pair.length > 1 ? URLDecoder.decode(pair[1], StandardCharsets.UTF_8) : "");
		}

		String answer = "ERROR";
		if ("addcomment".equals(query.get("action")) && !query.getOrDefault("comment", "").isEmpty()) {
			query.remove("action");
			Comments.add(query);
			System.out.println("comment for " + query.get("projectname") + " from " + query.get("name")
					+ " <" + query.get("email") + ">: " + query.get("comment"));
			answer = "OK";
		}

		byte[] body = answer.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		new CommentsServer().Start();
		System.out.println("comments stand-in listening on 127.0.0.1:" + PORT);
	}
}
