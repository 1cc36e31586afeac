package com.prilalin.dbopration;

/**
 * Holds one message's id, title, body and date in static fields.
 */
public class Message_Data {
	public static String id = "";
	public static String title = "";
	public static String body = "";
	public static String date = "";
}
