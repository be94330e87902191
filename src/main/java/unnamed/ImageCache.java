package unnamed;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * Provides a cache for images.
 */
public final class ImageCache {

	/**
	 * cached images by resource path
	 */
	private static Hashtable cache = new Hashtable();

	/**
	 * number of pixels of the cached images
	 */
	private static int cacheSize = 0;
	
	/**
	 * no instances
	 */
	private ImageCache(){}
	
	/**
	 * Gets the image from the cache or loads it from the resources. New
	 * images are only cached while the cache holds fewer than 100 * 1024
	 * pixels.
	 * 
	 * @param path
	 *            the resource path of the image
	 * 
	 * @return the image, or a 1x1 placeholder if the path is empty or the
	 *         image can't be loaded
	 */
	public static Image load ( String path ) {

		if(path == null || path.length() == 0)
			return placeholder;
		
		Image result = null;
		// use the cached image if present, load it otherwise
		if (cache.containsKey(path)) {
			result = (Image) cache.get(path);
		} else {
			try {
				result = Image.createImage(path);

				// The limit is checked before the add, so the cache can end up past 100 * 1024
				// pixels by one image; images loaded after that are returned but not cached.
				if (cacheSize < 100 * 1024) {
					cache.put(path, result);
					cacheSize += result.getHeight() * result.getWidth();
				}
			} catch (IOException ex) {
				System.out.println("Can't load image: " + path);
			}
		}

		// A failed load returns the placeholder and is not cached, so it is retried on the next
		// call.
		return result != null ? result : placeholder;
		
	}
	
	/**
	 * a tiny image returned when no image is available
	 */
	private final static Image placeholder = Image.createImage(1, 1);

}
