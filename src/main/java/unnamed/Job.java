package unnamed;

import java.util.Vector;

/**
 * A named task with an optional worker thread, the box it was last painted in and nested sub-jobs.
 */
public final class Job
{
	public String name;
	public Thread worker;
	
	public int x = 0;

	public int y = 0;
	
	public int width = 0;
	public int height = 0;

	public Vector subJobs = new Vector();
	
	public Job(String name)
	{
		this.name = name;
	}
}
