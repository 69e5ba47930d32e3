package org.renladex.quotes;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import org.renladex.quotes.db.QuotesDbUtil;
import org.renladex.quotes.db.QuotesDbUtilImpl;
import org.renladex.quotes.model.Quote;
import org.renladex.quotes.util.PackageInfoUtil;
import org.renladex.quotes.util.PromoUtil;
import org.renladex.quotes.util.SharedPrefUtil;

/**
 * Shows one quote at a time, either from all quotes or from favourites only. A currentId of -1
 * means no quote is shown.
 */
public class Quotes extends Activity {
    private boolean showFavouritesOnly;
    private TextView text;
    private TextView author;
    private Button nextButton;
    private Button prevButton;
    private Button randomButton;
    private Button yoursButton;
    private Button favButton;
    private Button shareButton;
    private boolean marketRateDialogOn = true;

    /** For storing all database related methods */
    private QuotesDbUtil quotesDbUtil;

    /** Current quote id */
    int currentId = -1;
    /** Current quote */
    Quote currentQuote = null;

    protected SharedPrefUtil sharedPrefUtil;

	protected PromoUtil promoUtil;

    /** The XML import thread, which uses the db connection until it ends */
    private Thread importThread;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	// set utilities
	sharedPrefUtil = new SharedPrefUtil(Quotes.this);
	promoUtil = new PromoUtil(Quotes.this);

	setActivityMainView();

	setTextViews();

	setButtons();

	setQuotesDbUtil();
    }

    @Override
    protected void onResume() {
	super.onResume();
	// show marketing dialog, if it should
	showMarketAlert();
    }

    @Override
    protected void onStart() {
	super.onStart();

	String codeVersion = PackageInfoUtil.getCodeVersion(Quotes.this, getClass().getPackage().getName());
	String currentCodeVersion = sharedPrefUtil.getCurrentCodeVersion();

	// only update, if the code version has changed since the last import
	if (!currentCodeVersion.equals(codeVersion)) {
	    Log.i("Quotes", "Updating quotes");
	    final ProgressDialog pd = new ProgressDialog(this);
	    pd.setTitle(R.string.data_init);
	    pd.setMessage(getResources().getText(R.string.wait_msg));
	    pd.setCancelable(false);
	    pd.show();

	    // The listener is registered before the thread starts, so the dismiss cannot happen before
	    // it is in place.
	    pd.setOnDismissListener(new OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface arg0) {
		    // set initial quote, unless the screen was destroyed while the import ran
		    if (!isDestroyed()) {
			setInitialQuote();
		    }
		}
	    });

	    // The XML import runs off the UI thread so the screen stays responsive. The version is
	    // saved only when the import reports success, so a failed import is retried on the next
	    // start.
	    Thread t = new Thread() {
		@Override
		public void run() {
		    if (populateDatabaseFromXml()) {
			// save current code version
			sharedPrefUtil.setCurrentCodeVersion(codeVersion);
		    }
		    // The dialog is dismissed whatever the import's outcome. Its dismiss listener then
		    // shows the initial quote, so views are touched only from there.
		    pd.dismiss();
		}
	    };
	    t.start();
	    importThread = t;
	} else {
	    Log.i("Quotes", "No need to update");
	    // set initial quote
	    setInitialQuote();
	}
    }

    /**
     * Set initial quote to be shown on activity load
     */
    private void setInitialQuote() {
	// see if entry id is already saved in shared preferences
	currentId = sharedPrefUtil.getCurrentId();

	// set current entry to string field
	if (currentId != -1) {
	    Quote quote = quotesDbUtil.getQuote(currentId);
	    setQuote(quote);
	} else {
	    // At this point showFavouritesOnly is still false, because the mode is not saved between
	    // runs.
	    setQuote(getFirstQuote(showFavouritesOnly));
	}
    }

    /**
     * Set content view to activity main view
     */
    private void setActivityMainView() {
	// requestWindowFeature must come before setContentView, or Android throws; the layout has to
	// be set before setTextViews and setButtons can find their views.
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	setContentView(R.layout.abmain);
    }

    /**
     * Initialize quotes database utility
     */
    private void setQuotesDbUtil() {
	quotesDbUtil = new QuotesDbUtilImpl(this);
    }

    /**
     * Set style for both text and author TextViews and set them to the class'
     * fields
     */
    private void setTextViews() {
	text = findViewById(R.id.text);
	setTextStyle(text);
	author = findViewById(R.id.author);
	setAuthorStyle(author);
    }

    /**
     * Set style for main textbox
     */
    protected void setTextStyle(TextView textView) {
	Typeface font = Typeface.createFromAsset(getAssets(), "BOD_R.TTF");
	textView.setTypeface(font);
	textView.setTextColor(Color.BLACK); // TODO should be defined in xml
					    // file
	textView.setTextSize(26); // TODO should be defined in xml file
	textView.setShadowLayer(1.5f, 1, 1, 0x0000CCFF); // TODO should be
							 // defined in xml file
    }

    /**
     * Set style for author's textbox
     */
    protected void setAuthorStyle(TextView textView) {
	Typeface fontAuthor = Typeface.createFromAsset(getAssets(), "Selfish.ttf");
	textView.setTypeface(fontAuthor);
	textView.setTextColor(Color.BLACK); // TODO should be defined in xml
					    // file
	textView.setTextSize(26); // TODO should be defined in xml file
	textView.setShadowLayer(1.5f, 1, 1, 0x0000CCFF); // TODO should be
							 // defined in xml file
    }

    /**
     * Initialize buttons to the class' button fields
     */
    private void setButtons() {
	nextButton = findViewById(R.id.nextBtn);
	nextButton.setOnClickListener(new OnClickListener() {
	    public void onClick(View arg0) {
		setQuote(getNextQuote(showFavouritesOnly));
	    }
	});

	prevButton = findViewById(R.id.prevBtn);
	prevButton.setOnClickListener(new OnClickListener() {
	    public void onClick(View arg0) {
		setQuote(getPrevQuote(showFavouritesOnly));
	    }
	});

	randomButton = findViewById(R.id.randomBtn);
	randomButton.setOnClickListener(new OnClickListener() {
	    public void onClick(View arg0) {
		setQuote(getRandomQuote(showFavouritesOnly));
	    }
	});

	yoursButton = findViewById(R.id.yoursBtn);
	yoursButton.setOnClickListener(new OnClickListener() {
	    public void onClick(View arg0) {
		// The button31 background marks favourites-only mode. Switching mode always jumps to the
		// first quote of the new list.
		showFavouritesOnly = !showFavouritesOnly;
		if (showFavouritesOnly) {
		    yoursButton.setBackgroundResource(R.drawable.button31);
		} else {
		    yoursButton.setBackgroundResource(R.drawable.button3);
		}
		setQuote(getFirstQuote(showFavouritesOnly));
	    }
	});

	favButton = findViewById(R.id.favBtn);
	favButton.setOnClickListener(new OnClickListener() {
	    public void onClick(View arg0) {
		if (currentQuote != null) {
		    // The toggled flag is written to the database first, then setQuote redraws the star
		    // for the new state.
		    currentQuote.setFavorite(!currentQuote.isFavorite());
		    quotesDbUtil.updateQuote(currentQuote);
		    setQuote(currentQuote);
		}
	    }
	});

	shareButton = findViewById(R.id.shareBtn);
	shareButton.setOnClickListener(new OnClickListener() {
	    public void onClick(View arg0) {
		if (currentQuote != null) {
		    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
		    // For example, the quote Be brief by X is shared as "Be brief" - X.
		    shareIntent.putExtra(Intent.EXTRA_TEXT,
			    String.format("\"%1$s\" - %2$s", currentQuote.getQuote(), currentQuote.getAuthor()));
		    shareIntent.setType("text/plain");
		    startActivity(Intent.createChooser(shareIntent, getString(R.string.share_title)));
		} else {
		    Toast.makeText(getApplicationContext(), getString(R.string.share_no_quote), Toast.LENGTH_LONG)
			    .show();
		}
	    }
	});
    }

    /**
     * Get next Quote in database
     */
    private Quote getNextQuote(boolean showFavouritesOnly) {
	Quote next;
	if (!showFavouritesOnly) {
	    Quote nextQuote = quotesDbUtil.getNextQuote(currentId);
	    if (nextQuote != null) {
		next = nextQuote;
	    } else {
		next = quotesDbUtil.getFirstQuote();
	    }
	} else {
	    Quote nextFavoriteQuote = quotesDbUtil.getNextFavoriteQuote(currentId);
	    if (nextFavoriteQuote != null) {
		next = nextFavoriteQuote;
	    } else {
		next = quotesDbUtil.getFirstFavQuote();
	    }
	}

	return next;
    }

    /**
     * Get previous Quote in database
     */
    private Quote getPrevQuote(boolean showFavouritesOnly) {
	Quote prev;
	if (!showFavouritesOnly) {
	    Quote previousQuote = quotesDbUtil.getPreviousQuote(currentId);
	    if (previousQuote != null) {
		prev = previousQuote;
	    } else {
		prev = quotesDbUtil.getLastQuote();
	    }
	} else {
	    Quote previousFavoriteQuote = quotesDbUtil.getPreviousFavoriteQuote(currentId);
	    if (previousFavoriteQuote != null) {
		prev = previousFavoriteQuote;
	    } else {
		prev = quotesDbUtil.getLastFavQuote();
	    }
	}

	return prev;
    }

    /**
     * Get first Quote in database
     */
    private Quote getFirstQuote(boolean showFavouritesOnly) {
	Quote first;
	if (!showFavouritesOnly) {
	    first = quotesDbUtil.getFirstQuote();
	} else {
	    first = quotesDbUtil.getFirstFavQuote();
	}

	return first;
    }

    /**
     * Get randomly chosen Quote in database
     */
    private Quote getRandomQuote(boolean showFavouritesOnly) {
	Quote rand;
	if (!showFavouritesOnly) {
	    rand = quotesDbUtil.getRandomQuote();
	} else {
	    rand = quotesDbUtil.getRandomFavQuote();
	}

	return rand;
    }

    /**
     * Set Quote to be shown on the screen
     */
    private void setQuote(Quote quote) {
	if (quote != null) {
	    text.setText(getTextContent(quote));
	    author.setText(getAuthorContent(quote));

	    // The id is saved on every quote shown, so the next start resumes at this quote.
	    currentId = quote.getId();

	    // save current id to shared preferences
	    sharedPrefUtil.setCurrentId(currentId);

	    currentQuote = quote;
	    if (!quote.isFavorite()) {
		favButton.setBackgroundResource(R.drawable.star_off);
	    } else {
		favButton.setBackgroundResource(R.drawable.star_on);
	    }
	} else { // favourites only selected but there are no favourites
	    text.setText(getString(R.string.no_fav_quote_text));
	    author.setText(getString(R.string.no_fav_quote_author));

	    // clear current id
	    currentId = -1;
	    currentQuote = null;
	}
    }

    /**
     * Return quote to be set to TextView field. Could be added other info e.g.
     * from external database
     */
    protected String getTextContent(Quote quote) {
	return quote.getQuote();
    }

    /**
     * Return author to be set to TextView. Could be added other info e.g. from
     * external database
     */
    protected String getAuthorContent(Quote quote) {
	return quote.getAuthor();
    }

    /**
     * @return resource ids for quote xml files that could be applied
     */
    protected int[] getQuoteResourceIds() {
	// Subclasses may return more XML resources. All of them are imported together in one call.
	return new int[] { R.xml.quotes };
    }

    /**
     * Read XML files and generate db
     */
    private boolean populateDatabaseFromXml() {
	int[] xmlRes = getQuoteResourceIds();
	// There is one parser per resource id, in the same order as the ids.
	XmlResourceParser[] xmlResourceParsers = new XmlResourceParser[xmlRes.length];
	for (int i = 0; i < xmlRes.length; i++) {
	    xmlResourceParsers[i] = getResources().getXml(xmlRes[i]);
	}
	return quotesDbUtil.populateDatabaseFromXml(xmlResourceParsers);
    }

    @Override
    protected void onDestroy() {
	// close db connection, once a running import no longer uses it
	if (importThread != null) {
	    try {
		importThread.join();
	    } catch (InterruptedException e) {
		Thread.currentThread().interrupt();
	    }
	}
	quotesDbUtil.close();
	super.onDestroy();
    }

    public void showMarketAlert() {
	// Whether a dialog actually appears is decided by PromoUtil; this flag only gates the call. It
	// runs on every resume.
	if (marketRateDialogOn) {
	   promoUtil.showDialogIfPossible();
	}
    }
}
