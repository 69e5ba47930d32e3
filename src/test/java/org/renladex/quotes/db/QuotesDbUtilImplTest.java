/*
 * Tests QuotesDbUtilImpl on Robolectric's SQLite, where each test starts from an empty database.
 * importQuotes always puts the bundled R.xml.quotes first and any extra parsers after it, so one
 * bad extra parser exercises the all-or-nothing import.
 */
package org.renladex.quotes.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.XmlResourceParser;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.renladex.quotes.R;
import org.renladex.quotes.model.Quote;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParserException;

@RunWith(RobolectricTestRunner.class)
public class QuotesDbUtilImplTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final QuotesDbUtil db = new QuotesDbUtilImpl(context);

	private boolean importQuotes(XmlResourceParser... extra) {
		XmlResourceParser[] parsers = new XmlResourceParser[extra.length + 1];
		parsers[0] = context.getResources().getXml(R.xml.quotes);
		System.arraycopy(extra, 0, parsers, 1, extra.length);
		return db.populateDatabaseFromXml(parsers);
	}

	@Test
	public void callerAddsGetsUpdatesAndRemovesQuotes() {
		Quote quote = new Quote();
		quote.setId(40);
		quote.setQuote("Be brief.");
		quote.setAuthor("X");
		quote.setSequenceNo(2);
		// The returned row id equals the quote's own id.
		assertEquals(40, db.addQuote(quote));
		quote.setId(41);
		db.addQuote(quote);

		quote.setQuote("Be briefer.");
		db.updateQuote(quote);
		// Only the stored flag changes; the Quote object keeps favorite false, as the next
		// assertion checks.
		db.updateQuote(quote, true);
		assertFalse(quote.isFavorite());
		Quote stored = db.getQuote(41);
		assertEquals("Be briefer.", stored.getQuote());
		assertEquals("X", stored.getAuthor());
		assertEquals(2, stored.getSequenceNo());
		assertTrue(stored.isFavorite());
		// Updating and flagging 41 leaves row 40 untouched.
		assertFalse(db.getQuote(40).isFavorite());

		db.removeQuote(40);
		assertNull(db.getQuote(40));
		// Once 40 is removed, 41 is the lowest id left.
		assertEquals(41, db.getFirstQuote().getId());
		db.removeAllQuotes();
		assertNull(db.getFirstQuote());
	}

	@Test
	public void reimportKeepsFavouritesAndAFailedImportStoresNothing() {
		// Every call except close throws, so parsing fails while the import's finally block can
		// still close this parser without an error.
		XmlResourceParser broken = (XmlResourceParser) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { XmlResourceParser.class }, (proxy, method, args) -> {
					if (method.getName().equals("close")) {
						return null;
					}
					throw new XmlPullParserException("broken");
				});
		// R.xml.quotes is read without trouble first, but the broken parser rolls back the whole
		// transaction, so nothing is stored.
		assertFalse(importQuotes(broken));
		assertNull(db.getFirstQuote());

		assertTrue(importQuotes());
		Quote third = db.getQuote(3);
		// Quote 3 is the third <quote> in the file, which gives it sequence number 3.
		assertEquals(3, third.getSequenceNo());
		third.setQuote("changed");
		db.updateQuote(third, true);
		assertTrue(importQuotes());
		third = db.getQuote(3);
		// The second import restores the XML text over the edit but keeps the favorite flag,
		// because the update it runs leaves favorite out.
		assertEquals("A journey of a thousand miles begins with a single step.", third.getQuote());
		assertTrue(third.isFavorite());
		// 12 is the highest id in the file.
		assertEquals(12, db.getLastQuote().getId());
	}
}
