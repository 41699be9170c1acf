/*
 * Static helpers that store wallpaper lists, counters, a change time, a type and a search term in
 * private SharedPreferences. They also check file extensions and network state, clear the system
 * wallpaper, and open store or email screens. Each save method pairs with a get method on the same
 * file and key, so a key renamed in one must be renamed in its partner. Lists are stored as JSON
 * strings through Gson.
 */
package app.wallpaper;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class WallpaperUtils {

	/**
	 * Fetched once, when the class loads, whichever method is called first.
	 */
	private static FirebaseCrashlytics logger = FirebaseCrashlytics.getInstance();
	/**
	 * Writes each message to logcat and, prefixed with the tag and a colon, to the Crashlytics
	 * log.
	 */
	public static void log(String TAG,String msg){
			Log.d(TAG, msg);
			logger.log(TAG + ":" + msg);
	}


	/**
	 * Opens the Google Play Store page of this app.
	 *
	 * @param context
	 *            context used to start the activity.
	 */
	public static void openAppStore(Context context) {
		try {
			String urlString = "market://details?id="
					+ context.getPackageName();
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));

			// NEW_TASK lets the activity start from a non-activity context, such as an application
			// context.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			context.startActivity(intent);
		} catch (ActivityNotFoundException anfe) {
			// Reached only when no app handles the market link; the same page then opens through
			// an https link instead.
			String urlString = "https://play.google.com/store/apps/details?id="
					+ context.getPackageName();
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));

			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * Uses its own WALL_PAPER_SETTINGS file, separate from the file that the other wallpaper
	 * values share.
	 */
	public static void saveWallpaperType(Context ctx, int type) {
		SharedPreferences prefs = ctx.getSharedPreferences(
				"WALL_PAPER_SETTINGS", Context.MODE_PRIVATE);

		prefs.edit().putInt("last wallpaper type", type)
				.apply();
	}
	public static void saveLockScreenCounter(Context context, int counter) {
		SharedPreferences prefs = context.getSharedPreferences(
				"WALL_PAPER_SHARED_PREF_FILE", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// The log text is the same as saveWallpaperCounter's, so logcat alone doesn't show which
		// counter was written.
		Log.d("UtilTAG", "saveing wallpaper counter : " + String.valueOf(counter));
		// commit writes synchronously on the calling thread, and its boolean result is ignored.
		editor.putInt("LOCK_SCREEN_WALL_PAPER_SHARED_PREF_COUNTER_KEY",
				counter).commit();
	}

	public static void saveChangeTime(Context ctx, int time) {
		ctx.getSharedPreferences("WALL_PAPER_SHARED_PREF_FILE",
				Context.MODE_PRIVATE).edit().putInt("WALL_PAPER_CHANGE_TIME_SHARED_PREF", time).apply();

	}

	public static void saveWallpaperCounter(Context context, int counter) {
		SharedPreferences prefs = context.getSharedPreferences(
				"WALL_PAPER_SHARED_PREF_FILE", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		Log.d("UtilTAG", "saveing wallpaper counter : " + String.valueOf(counter));
		editor.putInt("WALL_PAPER_SHARED_PREF_COUNTER_KEY",
				counter).commit();
	}

	/**
	 * Replaces any earlier list with one JSON string; a null list is written as the JSON text
	 * null.
	 */
	public static void saveWallpaperList(Context context, List<String> data) {

		context.getSharedPreferences(
				"WALL_PAPER_SHARED_PREF_FILE", Context.MODE_PRIVATE)
				.edit()
				.putString("WALL_PAPER_SHARED_PREF_KEY",
						new Gson().toJson(data)).commit();
	}

	public static void saveLockScreenWallpaperList(Context context, List<String> data) {
		context.getSharedPreferences(
				"WALL_PAPER_SHARED_PREF_FILE", Context.MODE_PRIVATE)
				.edit()
				.putString("LOCK_SCREEN_WALL_PAPER_SHARED_PREF_KEY",
						new Gson().toJson(data)).commit();
	}

	/**
	 * From API 28 this calls clearWallpaper, otherwise clear; failures from either are printed and
	 * swallowed.
	 */
	public static void clearWallpaper(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

			try {
				WallpaperManager.getInstance(context).clearWallpaper();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {
				WallpaperManager.getInstance(context).clear();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static String getEmptyString(Context ctx) {
		return "";
	}

	/**
	 * Returns 0 until saveLockScreenCounter has stored a value.
	 */
	public static int getLockScreenCounter(Context context) {
		return context.getSharedPreferences("WALL_PAPER_SHARED_PREF_FILE",
				Context.MODE_PRIVATE).getInt(
				"LOCK_SCREEN_WALL_PAPER_SHARED_PREF_COUNTER_KEY", 0);
	}

	public static List<String> getLockScreenWallpaperList(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(
				"WALL_PAPER_SHARED_PREF_FILE", Context.MODE_PRIVATE);
		// TypeToken keeps the ArrayList<String> element type that erasure would drop, so Gson
		// builds strings.
		Type type = new TypeToken<ArrayList<String>>() {
		}.getType();

		String s = prefs.getString(
				"LOCK_SCREEN_WALL_PAPER_SHARED_PREF_KEY", null);
		// An absent key yields a new empty list, while a stored JSON null reads back as null.
		if (s == null)
			return new ArrayList<>();
		else
			return new Gson().fromJson(s, type);
	}

	/**
	 * Returns null unless external storage reports MEDIA_MOUNTED.
	 */
	public static String getDownloadDirectory() {
		String dir=null;
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
		}
		return dir;
	}

	/**
	 * Defaults to 30 when saveChangeTime has never run.
	 */
	public static int getChangeTime(Context ctx) {

		return ctx.getSharedPreferences("WALL_PAPER_SHARED_PREF_FILE",
				Context.MODE_PRIVATE).getInt("WALL_PAPER_CHANGE_TIME_SHARED_PREF", 30);
	}

	public static int getWallpaperCounter(Context context) {
		return context.getSharedPreferences("WALL_PAPER_SHARED_PREF_FILE",
				Context.MODE_PRIVATE).getInt(
				"WALL_PAPER_SHARED_PREF_COUNTER_KEY", 0);
	}

	public static List<String> getWallpaperList(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(
				"WALL_PAPER_SHARED_PREF_FILE", Context.MODE_PRIVATE);
		Type type = new TypeToken<ArrayList<String>>() {
		}.getType();

		String s = prefs.getString(
				"WALL_PAPER_SHARED_PREF_KEY", null);
		if (s == null)
			return new ArrayList<String>();
		else
			return new Gson().fromJson(s, type);
	}

	/**
	 * Counts a network that is still connecting as available; with no active network the result is
	 * false.
	 */
	public static boolean isNetworkAvailable(Context paramContext) {
		ConnectivityManager mConnectivityManager = (ConnectivityManager) paramContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = mConnectivityManager.getActiveNetworkInfo();

		if ((netInfo != null) && (netInfo.isConnectedOrConnecting())) {

			return true;
		}
		return false;
	}

	/**
	 * Ignores case, so "Clip.GIF" and "clip.gif" both match; a null url throws.
	 */
	public static boolean isGif(String url) {
		return url.toLowerCase().endsWith(".gif");
	}

	/**
	 * Matches .png, .jpeg or .jpg in any case, so "a.JPG" gives true and "a.gif" gives false.
	 */
	public static boolean isImage(String dest) {

		return dest.toLowerCase().endsWith(".png")
				|| dest.toLowerCase().endsWith(".jpeg")
				|| dest.toLowerCase().endsWith(".jpg");
	}

	/**
	 * Uses the same suffix test as isImage for .3gp, .mp4, .webm and .mkv, lowercasing the string
	 * again for each suffix.
	 */
	public static boolean isVideo(String dest) {

		return dest.toLowerCase().endsWith(".3gp") || dest.toLowerCase().endsWith(".mp4")
				|| dest.toLowerCase().endsWith(".webm")
				|| dest.toLowerCase().endsWith(".mkv");
	}

	/**
	 * Overwrites the single stored term in its own history file, so only the latest term is kept.
	 */
	public static void saveSearchTerm(Context ctx, String term) {
		ctx.getSharedPreferences("wallpaper_history_file", Context.MODE_PRIVATE).edit()
				.putString(SEARCH_TERM, term).apply();

	}

	public static void sendEmail(String[] addresses, String subject, String body, Context context) {
		Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
		emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		emailIntent.setData(Uri.parse("mailto:")); // only email apps should handle this
		emailIntent.putExtra(Intent.EXTRA_EMAIL, addresses);
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		emailIntent.putExtra(Intent.EXTRA_TEXT, body);
		// When no app can handle mailto, the method returns without doing anything.
		if (emailIntent.resolveActivity(context.getPackageManager()) != null) {
			context.startActivity(emailIntent);
		}
	}

	/**
	 * The trailing space is part of the key, so readers must use this constant rather than
	 * retyping it.
	 */
	private static final String SEARCH_TERM = "search term ";
}
