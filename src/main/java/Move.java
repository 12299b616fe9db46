/**
 * A grid position with a move type tag set by Board; next links positions, and copy keeps only the
 * coordinates.
 */
public class Move
{
	public int x, y;
	public int type = Const.TYPE_NONE;
	protected Move next = null;

	public Move(int posX, int posY)
	{
		this.x = posX;
		this.y = posY;
	}

	public Move copy()
	{
		return new Move(this.x, this.y);
	}
		
	public void set(int x, int y)
	{
		this.x = x;
		this.y = y;
	}
	
	public String toString()
	{
		return String.format("%d %d", this.x, this.y);
	}
	
	public void setNext(Move currentMove)
	{
		this.next = currentMove;
	}

	public Move getNext()
	{
		return this.next;
	}
}
