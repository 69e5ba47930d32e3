/*
 * Robolectric tests that drive the WisdomQuotes screen through its buttons and read the quote,
 * author and star views. Each test launches through WisdomQuotesStart.launch, which waits for a
 * first start's import, so the first quote shown is the first one in the XML. restart() destroys
 * the activity and launches it again, which shows what persists: the favorite flags, the saved
 * current id, and the code version that decides whether a start imports again. SlowImport holds
 * back its import until the screen is being destroyed, to check that the import still completes.
 */
package org.renladex.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.renladex.quotes.db.QuotesDbUtilImpl;
import org.renladex.quotes.util.SharedPrefUtil;
import org.renladex.quotes.wisdom.WisdomQuotes;
import org.renladex.quotes.wisdom.WisdomQuotesStart;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuotesTest {

	/** Its import goes on only once the screen is being destroyed. */
	public static class SlowImport extends WisdomQuotes {
		/**
		 * Released only by onDestroy. The test thread calls destroy() after setup() returns, so
		 * this wait could never end if the ids were asked for on that same thread.
		 */
		private final CountDownLatch destroying = new CountDownLatch(1);

		@Override
		protected int[] getQuoteResourceIds() {
			try {
				destroying.await();
				// The extra pause lets onDestroy finish before the import goes on, so the import
				// really runs after the screen is gone.
				Thread.sleep(100);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			return super.getQuoteResourceIds();
		}

		@Override
		protected void onDestroy() {
			destroying.countDown();
			super.onDestroy();
		}
	}

	private ActivityController<WisdomQuotes> controller;
	private WisdomQuotes app;

	private void launch() throws InterruptedException {
		controller = WisdomQuotesStart.launch();
		app = controller.get();
	}

	private void restart() throws InterruptedException {
		// The full pause, stop and destroy sequence means the next launch builds a new activity
		// that rebuilds its state from storage.
		controller.pause().stop().destroy();
		launch();
	}

	private void click(int buttonId) {
		app.findViewById(buttonId).performClick();
	}

	private String shown() {
		return ((TextView) app.findViewById(R.id.text)).getText() + " - "
				+ ((TextView) app.findViewById(R.id.author)).getText();
	}

	private int star() {
		// The star is identified by the drawable resource its background was created from, star_on
		// or star_off.
		return shadowOf(app.findViewById(R.id.favBtn).getBackground()).getCreatedFromResId();
	}

	@Test
	public void firstStartShowsFirstQuoteOfXml() throws InterruptedException {
		launch();
		assertEquals("The unexamined life is not worth living. - Socrates", shown());
	}

	@Test
	public void nextAndPreviousWalkAndWrapAtTheEnds() throws InterruptedException {
		launch();
		// Going back from the first quote wraps around to the last one in the XML.
		click(R.id.prevBtn);
		assertEquals("He who has a why to live can bear almost any how. - Friedrich Nietzsche", shown());
		click(R.id.nextBtn);
		assertEquals("The unexamined life is not worth living. - Socrates", shown());
		click(R.id.nextBtn);
		assertEquals("Well begun is half done. - Aristotle", shown());
		click(R.id.prevBtn);
		assertEquals("The unexamined life is not worth living. - Socrates", shown());
	}

	@Test
	public void randomShowsAStoredQuote() throws InterruptedException {
		launch();
		click(R.id.randomBtn);
		// A random pick can be any row, so the expected text is read from the database for the
		// activity's currentId instead of being fixed.
		org.renladex.quotes.model.Quote quote = new QuotesDbUtilImpl(app).getQuote(((Quotes) app).currentId);
		assertEquals(quote.getQuote() + " - " + quote.getAuthor(), shown());
	}

	@Test
	public void favouriteFlipsTheStarAndIsKeptAfterRestart() throws InterruptedException {
		launch();
		assertEquals(R.drawable.star_off, star());
		click(R.id.favBtn);
		assertEquals(R.drawable.star_on, star());
		restart();
		assertEquals(R.drawable.star_on, star());
		click(R.id.favBtn);
		assertEquals(R.drawable.star_off, star());
	}

	@Test
	public void yoursShowsOnlyFavourites() throws InterruptedException {
		launch();
		// No favorites exist yet, so the screen shows the placeholder text and author. The second
		// click leaves favorites mode, and the next two clicks mark Aristotle as a favorite.
		click(R.id.yoursBtn);
		assertEquals(app.getString(R.string.no_fav_quote_text) + " - " + app.getString(R.string.no_fav_quote_author),
				shown());
		click(R.id.yoursBtn);
		click(R.id.nextBtn);
		click(R.id.favBtn);
		click(R.id.yoursBtn);
		assertEquals("Well begun is half done. - Aristotle", shown());
		click(R.id.nextBtn);
		// Aristotle is the only favorite, so next wraps around to him again.
		assertEquals("Well begun is half done. - Aristotle", shown());
	}

	@Test
	public void shareSendsTheQuoteOrSaysThereIsNone() throws InterruptedException {
		launch();
		click(R.id.shareBtn);
		Intent chooser = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(app.getString(R.string.share_title), chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The shared text puts the quote in double quotes, then " - " and the author.
		assertEquals("\"The unexamined life is not worth living.\" - Socrates", share.getStringExtra(Intent.EXTRA_TEXT));

		// Favorites mode with no favorites holds no quote, so sharing only shows a toast.
		click(R.id.yoursBtn);
		click(R.id.shareBtn);
		assertEquals(app.getString(R.string.share_no_quote), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sameVersionImportsNothingAndResumesAtTheLastQuote() throws InterruptedException {
		launch();
		// Two steps forward reach Lao Tzu, whose id is saved. The restart brings him back and,
		// with the version unchanged, does not restore the removed quote 1.
		click(R.id.nextBtn);
		click(R.id.nextBtn);
		new QuotesDbUtilImpl(app).removeQuote(1);
		restart();
		assertEquals("A journey of a thousand miles begins with a single step. - Lao Tzu", shown());
		assertNull(new QuotesDbUtilImpl(app).getQuote(1));
	}

	@Test
	public void changedVersionImportsAgain() throws InterruptedException {
		launch();
		new QuotesDbUtilImpl(app).removeQuote(1);
		// With the stored version set to "0", the restart imports again and puts quote 1 back.
		new SharedPrefUtil(app).setCurrentCodeVersion("0");
		restart();
		assertNotNull(new QuotesDbUtilImpl(app).getQuote(1));
	}

	@Test
	public void destroyDuringTheImportLetsItFinish() {
		// setup() runs create through resume and starts the import. The test thread's destroy()
		// releases the latch, and idle() runs whatever the import posted back to the main thread.
		ActivityController<SlowImport> slow = Robolectric.buildActivity(SlowImport.class).setup();
		slow.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idle();
		// 12 is the last id in the XML, so it is present only if the import ran to the end after
		// the activity was destroyed.
		assertNotNull(new QuotesDbUtilImpl(slow.get()).getQuote(12));
	}
}
