package unnamed;

import javax.microedition.midlet.MIDlet;

/**
 * Holds the MIDlet reference and the detected platform name for other classes.
 */
public final class Platform {

	/**
	 * Имя платформы
	 */
	private static String platform;


	/**
	 * Ссылка на MIDlet.
	 */
	public static MIDlet midlet;

	public Platform() {
		detectPlatform();
	}

	public static void setMidlet(MIDlet midlet) {
		Platform.midlet = midlet;
	}

	/**
	 * Определяет платформу по значению системного свойства
     * <code>microedition.platform</code>; если оно не задано,
     * используется <code>j2me</code>.
	 */
	public static void detectPlatform() {
		platform = System.getProperty("microedition.platform");

		// Devices that do not set microedition.platform get "j2me", so platform is never null
		// after detection.
		if (platform == null) {
			platform = "j2me";
		}
	}
}
