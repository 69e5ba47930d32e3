/*
 * Wraps a quotes database adapter behind the QuotesDbUtil interface and turns each row it returns
 * into a Quote object. The constructor opens the adapter at once, so every call must come before
 * close(). Each read passes a boolean flag to the adapter: true in the favourite variants and
 * false otherwise. It then hands the resulting cursor to createQuote, which builds the Quote or
 * yields null, and closes the cursor in both cases. Writes flatten a Quote into the adapter's
 * column arguments and store the favourite flag as 1 or 0.
 */
package org.renladex.quotes.db;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.database.Cursor;

import org.renladex.quotes.model.Quote;

public class QuotesDbUtilImpl implements QuotesDbUtil {

	/**
	 * Opened in the constructor and shared by every method; close() releases it and nothing here
	 * reopens it.
	 */
	private QuotesDBAdapter quotesDbAdapter;

	public QuotesDbUtilImpl(Context ctx) {
		this.quotesDbAdapter = new QuotesDBAdapter(ctx);
		this.quotesDbAdapter.open();
	}

	@Override
	public Quote getFirstQuote() {
		Cursor cursor = quotesDbAdapter.getFirstQuote(false);
		return createQuote(cursor);
	}
	
	@Override
	public Quote getFirstFavQuote() {
		Cursor cursor = quotesDbAdapter.getFirstQuote(true);
		return createQuote(cursor);
	}

	@Override
	public Quote getLastQuote() {
		Cursor cursor = quotesDbAdapter.getLastQuote(false);
		return createQuote(cursor);
	}
	
	@Override
	public Quote getLastFavQuote() {
		Cursor cursor = quotesDbAdapter.getLastQuote(true);
		return createQuote(cursor);
	}

	@Override
	public long addQuote(Quote quote) {
		// The returned long comes straight from the adapter's insert. The favourite boolean is
		// stored as 1 for true and 0 for false.
		return quotesDbAdapter.insertQuote(quote.getId(), quote.getQuote(),
				quote.getSequenceNo(), quote.getAuthor(), quote.getCategory(), quote.isFavorite() ? 1 : 0, 
						quote.getSource());
	}

	@Override
	public Quote getNextQuote(int currentId) {
		Cursor cursor = quotesDbAdapter.getNextQuote(currentId, false);
		return createQuote(cursor);
	}

	@Override
	public Quote getRandomQuote() {
		Cursor cursor = quotesDbAdapter.getRandomQuote(false);
		return createQuote(cursor);
	}
	
	@Override
	public Quote getRandomFavQuote() {
		Cursor cursor = quotesDbAdapter.getRandomQuote(true);
		return createQuote(cursor);
	}

	@Override
	public void removeQuote(int id) {
		quotesDbAdapter.deleteQuote(id);
	}

	@Override
	public void updateQuote(Quote quote) {
		quotesDbAdapter.updateQuote(quote.getId(), quote.getQuote(), quote.getSequenceNo(), quote.getAuthor(), quote.getCategory(),
				quote.isFavorite() ? 1 : 0, quote.getSource());
	}
	
	/**
	 * Writes every field from the quote except the favourite flag, which comes from newFavourite
	 * instead. The Quote object itself is not changed, so a caller holding it still sees the old
	 * flag.
	 */
	@Override
	public void updateQuote(Quote quote, boolean newFavourite) {
		quotesDbAdapter.updateQuote(quote.getId(), quote.getQuote(), quote.getSequenceNo(), quote.getAuthor(), quote.getCategory(),
				newFavourite ? 1 : 0, quote.getSource());
	}

	/**
	 * Reads the row the cursor currently points at without moving it, so the adapter must return
	 * the cursor already positioned. An empty result leaves it after the last row, and null is
	 * returned. The cursor is closed on both paths, so callers never own it.
	 */
	private Quote createQuote(Cursor cursor) {
		Quote quote = null;
		if (cursor.isAfterLast()) {
			cursor.close();
		} else {
			quote = new Quote();
			// Column names must match the adapter's schema; getColumnIndex is looked up by name
			// for each field.
			quote.setId(cursor.getInt(cursor.getColumnIndex("_id")));
			quote.setAuthor(cursor.getString(cursor.getColumnIndex("author")));
			quote.setCategory(cursor.getString(cursor.getColumnIndex("category")));
			quote.setQuote(cursor.getString(cursor.getColumnIndex("quote")));
			quote.setSource(cursor.getString(cursor.getColumnIndex("source")));
			quote.setSequenceNo(cursor.getInt(cursor.getColumnIndex("sequenceNo")));
			// Any positive stored value counts as a favourite, so the 1 written by addQuote reads
			// back as true and 0 reads back as false.
			quote.setFavorite(cursor.getInt(cursor.getColumnIndex("favorite")) > 0);
			cursor.close();
		}
		return quote;
	}

	@Override
	public void removeAllQuotes() {
		quotesDbAdapter.deleteAll();	
	}

	@Override
	public Quote getNextFavoriteQuote(int currentId) {
		Cursor cursor = quotesDbAdapter.getNextQuote(currentId, true);
		return createQuote(cursor);
	}	

	@Override
	public Quote getPreviousFavoriteQuote(int currentId) {
		Cursor cursor = quotesDbAdapter.getPrevQuote(currentId, true);
		return createQuote(cursor);
	}

	@Override
	public Quote getPreviousQuote(int currentId) {
		Cursor cursor = quotesDbAdapter.getPrevQuote(currentId, false);
		return createQuote(cursor);
	}

	@Override
	public Quote getQuote(long id) {
		Cursor cursor = quotesDbAdapter.getQuote(id);
		return createQuote(cursor);
	}

	@Override
	public void close() {
		this.quotesDbAdapter.close();
	}

	@Override
	public boolean populateDatabaseFromXml(
			XmlResourceParser[] xmlResourceParsers) {
		return quotesDbAdapter.insertQuotesFromXml(xmlResourceParsers);
	}

}
