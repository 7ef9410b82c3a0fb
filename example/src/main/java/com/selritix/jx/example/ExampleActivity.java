/*
 * Supplies the ExampleGame this GameActivity runs, built with the activity as its context.
 */
package com.selritix.jx.example;

import com.selritix.jx.game.framework.GameActivity;
import com.selritix.jx.game.framework.GameBase;

public class ExampleActivity extends GameActivity {

	@Override
	public GameBase CreateGame() {
		return new ExampleGame(this);
	}
}
