package unnamed;

/**
 * Progress record for a named task: percent done, byte counts and an error count.
 */
public final class TaskHandle {
	public String name;
	public Thread worker = null;
	public int percent = 0;
	public int bytesDone = 0;
	public int bytesTotal = 0;
	public int errors = 0;

	public TaskHandle(String n) {
		this.name = n;
	}
}
