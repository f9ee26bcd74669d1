// Stand-in for the game's native C++ layer, which is not part of this project:
// it only logs each paid item handed to the game.
package com.fentavik;

import android.util.Log;

public class Layer {
	public static void pay(int item, int state) {
		Log.i("Layer", "pay item " + item + " state " + state);
	}
}
