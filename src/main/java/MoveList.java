/**
 * The ordered moves of one turn, linked through Move.next.
 */
public class MoveList
{
	protected Move first = null;
	protected Move last = null;
	protected int mnSize = 0;

	/**
	 * Appends by linking the old last move to this one; the first add sets first instead, since
	 * last is still null then.
	 */
	public void add(Move move)
	{
		if (this.first == null)
			this.first = move;
		else
			this.last.setNext(move);
		this.last = move;
		this.mnSize++;
	}

	public int size()
	{
		return this.mnSize;
	}

	public MoveIterator getIterator()
	{
		return new MoveIterator(this.first);
	}
}
