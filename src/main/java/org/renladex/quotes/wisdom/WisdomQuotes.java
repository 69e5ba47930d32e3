/*
 * Subclass of Quotes that styles the quote and author text views with a Candara font loaded from
 * assets, one shared colour and a one-pixel black shadow. It shows the quote's text and author
 * unchanged.
 */
package org.renladex.quotes.wisdom;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import org.renladex.quotes.Quotes;
import org.renladex.quotes.model.Quote;

public class WisdomQuotes extends Quotes {

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void setTextStyle(TextView textView) {
        
        // The typeface is created from the asset on every call rather than cached.
        Typeface font = Typeface.createFromAsset(getAssets(), "Candara.ttf");  
        textView.setTypeface(font);
        textView.setTextColor(0xff2c535a);
        // Size 26 here against 16 for the author; setTextSize with a bare number uses scaled
        // pixels.
        textView.setTextSize(26);
        textView.setShadowLayer(1, 1, 1, Color.BLACK);
	}

	@Override
	protected void setAuthorStyle(TextView textView) {
		Typeface font = Typeface.createFromAsset(getAssets(), "Candara.ttf");  
		textView.setTypeface(font);
		textView.setTextColor(0xff2c535a);
		textView.setTextSize(16);
		textView.setShadowLayer(1, 1, 1, Color.BLACK);
	}

	@Override
	protected String getTextContent(Quote quote) {
		return quote.getQuote();
	}
	@Override
	protected String getAuthorContent(Quote quote){
		return quote.getAuthor();
	}
		
}
