/*
 * A plain holder for one quote row, with a getter and setter for each column; it does no checks,
 * so any text field may be null.
 */
package org.renladex.quotes.model;

/**
 * One quote as stored in the database. The id is the quote's own id from the XML or the caller.
 */
public class Quote {

	private int id;
	private String quote;
	private String author;
	private String category;
	private String source;
	/**
	 * The import sets this to the quote's position in its XML file, counting from 1.
	 */
	private int sequenceNo;
	/**
	 * The table keeps this as an integer column, where any value above 0 counts as a favorite.
	 */
	private boolean favorite;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getQuote() {
		return quote;
	}

	public void setQuote(String quote) {
		this.quote = quote;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public int getSequenceNo() {
		return sequenceNo;
	}

	public void setSequenceNo(int sequenceNo) {
		this.sequenceNo = sequenceNo;
	}

	public boolean isFavorite() {
		return favorite;
	}

	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}
}
