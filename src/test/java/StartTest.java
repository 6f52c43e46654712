/*
 * Follows the start of the shared MIDlet: the splash reads the sound store when painted, so
 * storing 0 and repainting turns sound off. FIRE then shows the title screen, and DOWN the
 * seven-entry menu, each entry with an image.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.List;

import org.junit.Test;

/** Job 1: splash, title, main menu; the splash reads the sound setting. */
public class StartTest {
  @Test
  public void splashThenTitleThenMenu() throws Exception {
    Aerostar game = Phone.start();
    assertTrue(Phone.current().getClass().getName().startsWith("Aerostar$"));
    assertEquals("no record: sound on", 1, game.sound);
    Phone.store(Aerostar.getSoundStore(game), "0");
    Phone.host().repaint();
    Phone.settle();
    assertEquals(0, game.sound);

    Phone.press(Phone.FIRE);
    assertTrue(Phone.current() instanceof AerostarClosure7);
    Phone.press(Phone.DOWN);
    List menu = (List) Phone.current();
    assertTrue(menu == Aerostar.getMenu(game));
    assertEquals("AeroStar", menu.getTitle());
    assertEquals(7, menu.size());
    for (int i = 0; i < 7; i++) assertNotNull(menu.getImage(i));
  }
}
