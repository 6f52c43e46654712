/*
 * Starts the shared MIDlet, selects menu entry 6 and presses FIRE, then waits until the emulator
 * no longer reports this MIDlet as current.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Job 12: the menu's Exit ends the MIDlet. */
public class ExitTest {
  @Test
  public void exitEndsTheMidlet() throws Exception {
    Aerostar game = Phone.start();
    assertTrue(MIDletBridge.getCurrentMIDlet() == game);
    Phone.menu(6);
    Phone.host().keyPressed(Phone.FIRE);
    Phone.waitFor(() -> MIDletBridge.getCurrentMIDlet() != game);
    assertTrue(MIDletBridge.getCurrentMIDlet() != game);
  }
}
