package unnamed;

/**
 * Abstract source of a time value.
 */
public abstract class TimeSource
{
	/**
	 * Time in milliseconds as a long. Each subclass defines where counting starts.
	 */
	public abstract long getTimeMillis();
}
