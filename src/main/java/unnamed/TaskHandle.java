package unnamed;

/**
 * A named row with its worker; ScrollPanel keeps the row's hit box in x, y, width and height.
 */
public final class TaskHandle {
	public String name;
	public Thread worker = null;
	public int y = 0;
	public int x = 0;
	public int width = 0;
	public int height = 0;

	public TaskHandle(String n) {
		this.name = n;
	}
}
