/**
 * A player of one role (Const.SNATCHER or Const.JUMPER) who hands in the moves of a turn.
 */
public abstract class Player
{
	public long limitTime;
	public int id;
	public int role;
	public String name = null;

	/**
	 * Stores the time limit, id and role as given, without checking them; name stays null until a
	 * caller sets it.
	 */
	public Player(long nLimitTime, int id, int role)
	{
		this.limitTime = nLimitTime;
		this.id = id;
		this.role = role;
	}

	/**
	 * Returns the moves of one turn for the given board.
	 */
	public abstract MoveList play(Board board);
}
