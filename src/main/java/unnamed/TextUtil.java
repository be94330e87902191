package unnamed;

/**
 * Text helpers for XmlDocument.
 */
public final class TextUtil {

	/**
	 * Turns each CR, LF and tab into a space, so the parts of a tag spread over several lines stay
	 * apart for the tag scan.
	 */
	public static String normalize(String text) {
		// Each char maps to exactly one space, so length and offsets stay the same.
		return text.replace('\r', ' ').replace('\n', ' ').replace('\t', ' ');
	}
}
