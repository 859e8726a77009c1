/*
 * Keeps the logged-in user's name, id, email and level, a first-launch flag and a generated client
 * id in the one SharedPreferences that SharedPreferencesBase provides. Every write uses apply(),
 * which changes the in-memory values at once and writes to disk in the background, so a read right
 * after a save already sees the new value. A missing key reads as its default: "" for text, 0 for
 * numbers, false for the flag.
 */
package net.dravator.temp.file;

import android.content.Context;
import android.content.SharedPreferences;

import com.chinainternetthings.file.SharedPreferencesBase;

import java.util.UUID;

/** The saved user, the first-launch flag and the client id. */
public class SharedPreferencesDao {

	private static SharedPreferences sp(Context context) {
		return SharedPreferencesBase.getInstance(context).getSharedPreferences();
	}

	private static void remove(Context context, String key) {
		sp(context).edit().remove(key).apply();
	}

	public static void removeUserName(Context context) {
		remove(context, "userName");
	}

	public static void removeUserId(Context context) {
		remove(context, "userId");
	}

	public static void removeUserEmail(Context context) {
		remove(context, "userEmail");
	}

	public static void removeUserPhone(Context context) {
		remove(context, "userPhone");
	}

	public static void removeUserLevel(Context context) {
		remove(context, "userLevel");
	}

	public static String getUserName(Context context) {
		return sp(context).getString("userName", "");
	}

	public static int getUserId(Context context) {
		// A missing id reads as 0, the same as a stored 0.
		return sp(context).getInt("userId", 0);
	}

	public static String getUserEmail(Context context) {
		return sp(context).getString("userEmail", "");
	}

	public static int getUserLevel(Context context) {
		return sp(context).getInt("userLevel", 0);
	}

	public static void saveUserId(Context context, int userId) {
		sp(context).edit().putInt("userId", userId).apply();
	}

	public static void saveUserName(Context context, String userName) {
		sp(context).edit().putString("userName", userName).apply();
	}

	public static void saveUserEmail(Context context, String email) {
		sp(context).edit().putString("userEmail", email).apply();
	}

	public static void saveUserLevel(Context context, int level) {
		sp(context).edit().putInt("userLevel", level).apply();
	}

	public static boolean getNewHandLead(Context context) {
		// False until saveNewHandLead stores a value.
		return sp(context).getBoolean("newHandLead", false);
	}

	public static void saveNewHandLead(Context context, boolean newHandLead) {
		sp(context).edit().putBoolean("newHandLead", newHandLead).apply();
	}

	/** Made on first use and kept from then on. */
	public static synchronized String getClientId(Context context) {
		String clientId = sp(context).getString("clientId", "");
		// An empty value means no id has been stored yet.
		if (clientId.length() == 0) {
			// A random UUID with its four hyphens dropped, so the stored id is 32 hex characters.
			clientId = UUID.randomUUID().toString().replace("-", "");
			sp(context).edit().putString("clientId", clientId).apply();
		}
		return clientId;
	}
}
