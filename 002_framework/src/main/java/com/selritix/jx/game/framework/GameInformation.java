package com.selritix.jx.game.framework;

/**
 * Data about the current game.
 *
 */
public class GameInformation {
	public String GameTag = "";
	public boolean IsDebugMode = false;
	/**
	 * When true, Load starts method and allocation tracing under GameTag and Stop ends it.
	 */
	public boolean EnableTracing = false;
}
