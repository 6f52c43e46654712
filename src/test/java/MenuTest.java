/*
 * Exercises each main-menu entry by index through Phone.choose: 0 New mission, 1 Continue, 2
 * Results, 3 Sound, 4 Help, 5 About. Saved progress is one record read as aircraft type, two-digit
 * level and two-digit score; Continue and Results decode it, and New mission deletes it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/** Jobs 2 and 7 to 11: the main menu's entries. */
public class MenuTest {
  static Aerostar game;

  @BeforeClass
  public static void start() throws Exception {
    game = Phone.start();
  }

  @Test
  public void newMissionWipesProgressAndSelectsTheAircraft() throws Exception {
    // New mission clears the record, level and score, then shows aircraft selection at type 1; the
    // key table traces how each direction changes the type, and FIRE opens level 1's intro.
    Phone.store(Phone.levels(), "20703");
    game.level = 7;
    game.allwin = 3;
    Phone.choose(0);
    assertEquals("", Phone.records(Phone.levels()));
    assertEquals(1, game.level);
    assertEquals("no score carried into the new mission", 0, game.allwin);
    assertTrue(Phone.current() == Aerostar.getSelectScreen(game));
    assertEquals(1, game.typesam);
    int[] keys = {Phone.UP, Phone.LEFT, Phone.DOWN, Phone.RIGHT, Phone.RIGHT, Phone.DOWN};
    int[] types = {3, 2, 3, 1, 2, 3};
    for (int i = 0; i < keys.length; i++) {
      Phone.press(keys[i]);
      assertEquals("after key " + i, types[i], game.typesam);
    }
    Phone.press(Phone.FIRE);
    assertTrue(Phone.current() instanceof AerostarClosure4);
    assertEquals(1, game.level);
  }

  @Test
  public void continueOpensTheNextLevelsIntro() throws Exception {
    // 20703 restores type 2 and score 3 and opens the intro of level 8, the one after the saved
    // level.
    Phone.store(Phone.levels(), "20703");
    Phone.choose(1);
    assertTrue(Phone.current() instanceof AerostarClosure4);
    assertEquals(2, game.typesam);
    assertEquals(8, game.level);
    assertEquals(3, game.allwin);
  }

  @Test
  public void continueRaisesTypeZeroAndSelectsWithNothingSaved() throws Exception {
    // A saved type 0 is raised to 1; with an empty store Continue shows the selection screen at
    // level 1.
    Phone.store(Phone.levels(), "00512");
    Phone.choose(1);
    assertEquals(1, game.typesam);
    assertEquals(6, game.level);
    assertEquals(12, game.allwin);

    Phone.store(Phone.levels());
    Phone.choose(1);
    assertTrue(Phone.current() == Aerostar.getSelectScreen(game));
    assertEquals(1, game.level);
  }

  @Test
  public void resultsShowTheSavedLevelScoreAndMedals() throws Exception {
    Phone.store(Phone.levels(), "21245");
    Phone.choose(2);
    Displayable results = Phone.current();
    assertTrue(results == Aerostar.getResultsScreen(game));
    assertEquals(12, game.level);
    assertEquals(45, game.allwin);

    // Medals are 30 pixels wide: 45 crosses 2, 5, 10, 15 in the first row, 30 and 40 in the second.
    int width = results.getWidth(), height = results.getHeight();
    // The results canvas paints into an off-screen image so its pixels can be counted; FIRE then
    // returns to the menu.
    Image shot = Image.createImage(width, height);
    results.getClass().getMethod("paint", Graphics.class).invoke(results, shot.getGraphics());
    assertEquals(120, medalPixels(shot, height / 2 + 10));
    assertEquals(60, medalPixels(shot, height / 2 + 40));

    Phone.press(Phone.FIRE);
    assertTrue(Phone.current() == Aerostar.getMenu(game));
  }

  /**
   * Counts the row's pixels in the medal colour, ignoring alpha, so each 30-pixel medal adds 30.
   */
  static int medalPixels(Image image, int row) {
    int[] line = new int[image.getWidth()];
    image.getRGB(line, 0, line.length, 0, row, line.length, 1);
    int count = 0;
    for (int pixel : line) if ((pixel & 0xffffff) == 0xdcb400) count++;
    return count;
  }

  @Test
  public void soundFormSavesOneRecordAndReturnsToTheMenu() throws Exception {
    // Index 1 stores 0 and turns sound off, index 0 stores 1 and turns it on; the store holds one
    // record after either choice.
    String[] records = {"1", "0"};
    for (int choice = 1; choice >= 0; choice--) {
      Phone.choose(3);
      Form form = (Form) Phone.current();
      ((ChoiceGroup) Phone.field(game.prop, "propChoice")).setSelectedIndex(choice, true);
      Phone.host().commandAction((Command) Phone.field(game.prop, "okCommand"), form);
      Phone.settle();
      assertEquals(records[choice], Phone.records(Aerostar.getSoundStore(game)));
      assertEquals(1 - choice, game.sound);
      assertTrue(Phone.current() == Aerostar.getMenu(game));
    }
  }

  @Test
  public void helpAndAboutShowTheirTexts() throws Exception {
    // The Help and About alerts show the texts held in the menu's helpText and aboutText fields.
    Phone.choose(4);
    Alert help = (Alert) Phone.current();
    assertEquals("Help", help.getTitle());
    assertEquals(Phone.field(Aerostar.getMenu(game), "helpText"), help.getString());
    Phone.choose(5);
    Alert about = (Alert) Phone.current();
    assertEquals("About Game", about.getTitle());
    assertEquals(Phone.field(Aerostar.getMenu(game), "aboutText"), about.getString());
  }
}
