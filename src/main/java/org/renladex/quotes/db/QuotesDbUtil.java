/*
 * Declares the quote operations the app works with: first, last, next, previous and random, each
 * with a favorites-only form, plus add, update, remove and the XML import.
 */
package org.renladex.quotes.db;

import android.content.res.XmlResourceParser;

import org.renladex.quotes.model.Quote;

/**
 * Database operations on quotes. Getters return null when no quote matches.
 */
public interface QuotesDbUtil {

	Quote getFirstQuote();

	Quote getFirstFavQuote();

	Quote getLastQuote();

	Quote getLastFavQuote();

	long addQuote(Quote quote);

	Quote getNextQuote(int currentId);

	Quote getNextFavoriteQuote(int currentId);

	Quote getPreviousQuote(int currentId);

	Quote getPreviousFavoriteQuote(int currentId);

	Quote getRandomQuote();

	Quote getRandomFavQuote();

	Quote getQuote(long id);

	void updateQuote(Quote quote);

	/**
	 * The tests show the stored favorite flag taking newFavourite while the passed Quote's own
	 * favorite field stays unchanged.
	 */
	void updateQuote(Quote quote, boolean newFavourite);

	void removeQuote(int id);

	void removeAllQuotes();

	void close();

	/** Imports all given XML files; returns false, with nothing stored, when any fails. */
	boolean populateDatabaseFromXml(XmlResourceParser[] xmlResourceParsers);
}
