/*
 * A plain holder that pairs a category id with its name.
 */
package com.prilalin;

public class Category {
	public int CategoryID;
	public String Category;
}
