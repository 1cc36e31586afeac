package com.prilalin.dbopration;

/**
 * Holds one message's id, title, body and date.
 */
public class Message_Data {
	public String id = "";
	public String title = "";
	public String body = "";
	public String date = "";
}
