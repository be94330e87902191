package unnamed;

/**
 * A named row with its worker; ScrollPanel keeps the row's hit box (x, y, width, height) in
 * bytesTransferred, percentComplete, fileSize and standardImage.
 */
public final class TaskHandle {
	public String name;
	public Thread worker = null;
	public int percentComplete = 0;
	public int bytesTransferred = 0;
	public int fileSize = 0;
	public int standardImage = 0;

	public TaskHandle(String n) {
		this.name = n;
	}
}
