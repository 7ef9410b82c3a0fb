/*
 * An EditText that shows a bold-italic placeholder text. The placeholder is captured from the
 * view's initial text, and key handling clears it on a key press and puts it back once the field
 * is empty. The constructors that take attributes capture the placeholder before SetPlaceholder
 * styles it, because SetPlaceholder spans the whole Placeholder string.
 */
package com.selritix.jx.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.selritix.jx.R;

public class EditTextPlaceholder extends EditText {

	public String Placeholder = "";
	
	// ------------------------------------------------------------
	// C O N S T R U C T O R
	// ------------------------------------------------------------
	
	//
	// C O N S T R U C T I O N
	//

    public EditTextPlaceholder(Context context) {
        super(context);
        SetPlaceholder();
    }	
    
    public EditTextPlaceholder(Context context, AttributeSet attrs) {
        super(context, attrs); 
        SetAttributes(context, attrs);
        SetPlaceholder();
    } 
    
    public EditTextPlaceholder(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        SetAttributes(context, attrs);
        SetPlaceholder();
    }
    
    //
    // Attributes
    //
    
    public void SetAttributes(Context context, AttributeSet attrs) {

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EditTextPlaceholder);
		// Reads the text the superclass constructor already applied from the XML attributes, so
		// the placeholder is whatever the layout put in the field.
		this.Placeholder = this.getText().toString();
		a.recycle();
    	
    }
    
    //
    // Placeholder
    //
    
    public void SetPlaceholder() {	
		StyleSpan iss = new StyleSpan(android.graphics.Typeface.BOLD_ITALIC);
		SpannableStringBuilder ssb = new SpannableStringBuilder(this.Placeholder);
		// Inclusive-inclusive flags make text inserted at either end of the span take the
		// bold-italic style too.
		ssb.setSpan(iss, 0, this.Placeholder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		this.setText(ssb, TextView.BufferType.SPANNABLE);
    }
    
    //
    // Overrides
    //
    
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (this.getText().length()<= 0) {
            this.setText(this.Placeholder);
        }
        return super.onKeyUp(keyCode, event);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// The comparison is by content, so if the user's text equals the placeholder, the next key
    	// press clears it.
    	if (this.getText().toString().equals(this.Placeholder)) {
            this.setText("");
        }
        return super.onKeyDown(keyCode, event);
    }


}
