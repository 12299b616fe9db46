/*
 * Disposes any window it listens to when the user closes it.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloser extends WindowAdapter
{
	@Override
  public void windowClosing(WindowEvent e)
  {
    System.out.println("windowClosing(WindowEvent)");
    e.getWindow().dispose();
  }
}
