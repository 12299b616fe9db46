/**
 * Walks the moves of a MoveList in the order they were added.
 */
public class MoveIterator
{
	protected Move current;

	public MoveIterator(Move first)
	{
		this.current = first;
	}

	public boolean hasNext()
	{
		return this.current != null;
	}

	/**
	 * Call this only while hasNext() is true; it steps along the moves' next links, so hasNext()
	 * turns false after the move whose next link is null.
	 */
	public Move next()
	{
		Move move = this.current;
		this.current = move.getNext();
		return move;
	}
}
