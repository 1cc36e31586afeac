package com.prilalin;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import com.prilalin.dbopration.databasehelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import feedserver.FeedServer;

/** What the tests share: the feed stand-in, the splash's run, starting a screen from an intent. */
abstract class Support {

	/** What the start leaves behind: the copied weed database and the Weed folder. */
	static void prepare() throws IOException {
		new databasehelper(RuntimeEnvironment.getApplication()).createDataBase();
		new File(Environment.getExternalStorageDirectory(), "Weed").mkdirs();
	}

	static File weedFile(String name) {
		return new File(Environment.getExternalStorageDirectory(), "Weed/" + name);
	}

	/** Starts the feed stand-in with these messages and points the app's HTTP at it. */
	static HttpServer feed(String messagesJson) throws IOException {
		return feed(messagesJson, "YOUR_APP_ID");
	}

	static HttpServer feed(String messagesJson, String appId) throws IOException {
		Path file = Files.createTempFile("messages", ".json");
		file.toFile().deleteOnExit();
		Files.write(file, messagesJson.getBytes(StandardCharsets.UTF_8));
		HttpServer server = FeedServer.start(0, file, appId);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		return server;
	}

	static String message(String id, String title, String body, long date) {
		return "{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"body\":\"" + body + "\",\"date\":\"" + date + "\"}";
	}

	/** Lets the splash run its course and returns the intent it starts. */
	static Intent runSplash(Activity splash, long timeoutMillis) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMillis;
		Intent next;
		while ((next = shadowOf(splash).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertNotNull("the splash opened no screen", next);
		return next;
	}

	/** Starts the screen that an activity asked for, as the system would. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static Intent next(Activity activity) {
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity).getNextStartedActivity();
	}
}
