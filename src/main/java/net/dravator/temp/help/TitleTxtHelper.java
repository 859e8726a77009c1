package net.dravator.temp.help;

/**
 * Fits a column title to the title bar: a title longer than MAX characters is cut with an ellipsis.
 */
public class TitleTxtHelper {
	private static final int MAX = 8;

	public static String title(String title) {
		return title.length() > MAX ? title.substring(0, MAX) + "…" : title;
	}
}
