/**
 * A Player whose play returns its moveList field, which starts as null.
 */
public class HumanPlayer extends Player
{
	
	protected MoveList moveList = null;

	public HumanPlayer(long nLimitTime, int id, int role)
	{
		super(nLimitTime, id, role);
		this.name = "Human Player";
	}
	
	@Override
	public MoveList play(Board board)
	{
		return moveList;
	}
}
