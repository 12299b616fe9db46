/*
 * Builds the game window with one ViewPanel in the center and controls above it built around that
 * same panel, then adds a window listener and shows the frame.
 */
import java.awt.BorderLayout;
import java.awt.Frame;

/**
 * Starts the game in its window; "-debug" as first argument prints what the controls and the
 * view do.
 */
public class JumpSnatch
{
	public static void main(String[] args)
	{
		Frame frame = new Frame("Jump Snatch");
		ViewPanel viewPanel = new ViewPanel();
		// The length check comes first, so with no arguments debug stays off and args[0] is never
		// read.
		viewPanel.debug = args.length > 0 && args[0].equals("-debug");

		frame.add(new ControlsTop(viewPanel), BorderLayout.NORTH);
		frame.add(viewPanel, BorderLayout.CENTER);
		frame.addWindowListener(new WindowCloser());
		frame.setSize(560, 600);
		frame.setVisible(true);
	}
}
