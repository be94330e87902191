package unnamed;

import java.util.Vector;

/**
 * A named task with an optional worker thread, progress fields and nested sub-jobs.
 */
public final class Job
{
	public String name;
	public Thread worker;
	
	public int state = 0;

	public int counter = 0;
	
	public int limit = 0;
	public int offset = 0;

	public Vector subJobs = new Vector();
	
	public Job(String name)
	{
		this.name = name;
	}
}
