/*
 * Accepts a MotionEvent through OnTouch and takes no action on it.
 */
package com.selritix.jx.media;

import android.view.MotionEvent;

public class TouchManager {
	
    public void OnTouch(MotionEvent event) {
    }
    
}
