/*
 * Plays Aerostar through the emulated phone from the menu: intro screen, game canvas, flight, and
 * the FIRE or menu command that ends a level. fly chooses New mission, moves to aircraft type 2,
 * passes selection and intro with FIRE, and waits until the runner reaches state 20. Saved
 * progress is read back as strings such as 20103, type 2, level 01 and score 03.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.Test;

/** Jobs 3 to 6: the level intro, the flight, a won level, and back to the menu. */
public class LevelTest {
  static Aerostar game;

  @BeforeClass
  public static void start() throws Exception {
    game = Phone.start();
  }

  /** New mission, aircraft type 2: through the intro until level 1 is built. */
  static GameRunner fly() throws Exception {
    Phone.choose(0);
    Phone.press(Phone.RIGHT);
    Phone.press(Phone.FIRE);
    Phone.press(Phone.FIRE);
    GameRunner runner = Aerostar.getGameScreen(game).gameLoop;
    Phone.waitFor(() -> runner.gameState == 20);
    assertEquals(20, runner.gameState);
    return runner;
  }

  @Test
  public void introStaysUntilAKeyThenStartsItsLevel() throws Exception {
    // DOWN here leaves type 2 selected; the intro then waits at level 1, and LEFT, like any key,
    // shows the game canvas with level, type and the canvas width passed to its runner.
    Phone.choose(0);
    Phone.press(Phone.DOWN);
    Phone.press(Phone.FIRE);
    assertTrue(Phone.current() instanceof AerostarClosure4);
    assertEquals(1, game.level);
    Phone.press(Phone.LEFT);
    Displayable canvas = Phone.current();
    assertTrue(canvas == Aerostar.getGameScreen(game));
    GameRunner runner = Aerostar.getGameScreen(game).gameLoop;
    assertEquals(1, runner.level);
    assertEquals(2, runner.difficulty);
    assertEquals(canvas.getWidth(), runner.screenWidth);
  }

  @Test
  public void flightLoadsTheLevelStartsOnAKeyAndShoots() throws Exception {
    GameRunner runner = fly();
    assertEquals(10, runner.targets[0].kind);
    assertEquals(9, runner.targets[1].kind);
    assertEquals(120, Phone.get(runner, "ammo"));
    // The first direction key takes the runner from state 20 into flight at speed 200 or more;
    // holding FIRE then spends ammo.
    Phone.host().keyPressed(Phone.UP);
    Phone.waitFor(() -> runner.gameState == 0);
    Phone.host().keyReleased(Phone.UP);
    assertEquals(0, runner.gameState);
    assertTrue(runner.speed >= 200);

    Phone.host().keyPressed(Phone.FIRE);
    Phone.waitFor(() -> runner.firePressed == 1 && Phone.get(runner, "ammo") < 120);
    Phone.host().keyReleased(Phone.FIRE);
    assertTrue(Phone.get(runner, "ammo") < 120);
  }

  @Test
  public void fireOnAWonLevelSavesAndOpensTheNextIntro() throws Exception {
    GameRunner runner = fly();
    // A won level, state 100, saves one record of type 2, level 01 and three kills in place of all
    // the store held, stops the runner and opens level 2's intro, whose runner gets the kills as
    // bonusScore.
    Phone.store(Phone.levels(), "30000", "30000");
    runner.killCount = 3;
    runner.gameState = 100;
    Phone.press(Phone.FIRE);
    assertEquals("20103", Phone.records(Phone.levels()));
    assertFalse(runner.running);
    assertTrue(Phone.current() instanceof AerostarClosure4);
    assertEquals(2, game.level);
    Phone.press(Phone.FIRE);
    GameRunner next = Aerostar.getGameScreen(game).gameLoop;
    assertEquals(2, next.level);
    assertEquals(3, next.bonusScore);
  }

  @Test
  public void fireOnAResultSheetOtherwiseReturnsToTheMenuUnsaved() throws Exception {
    game.sound = 1;
    GameRunner runner = fly();
    // State 100 with no kills set returns to the menu and leaves 20101 as stored; a lost level,
    // state 10, also writes nothing to the store that fly's New mission emptied, and closes the
    // music player.
    Phone.store(Phone.levels(), "20101");
    runner.gameState = 100;
    Phone.press(Phone.FIRE);
    assertTrue(Phone.current() == Aerostar.getMenu(game));
    assertEquals("20101", Phone.records(Phone.levels()));
    assertFalse(runner.running);

    runner = fly();
    Player player = (Player) Phone.field(Aerostar.getGameScreen(game), "player");
    runner.gameState = 10;
    Phone.press(Phone.FIRE);
    assertTrue(Phone.current() == Aerostar.getMenu(game));
    assertEquals("", Phone.records(Phone.levels()));
    assertEquals(Player.CLOSED, player.getState());
    assertFalse(runner.running);
  }

  @Test
  public void menuCommandStopsTheMusicAndSavesAWonLevel() throws Exception {
    // The menu command closes the started player and saves 20104 for a won level with four kills;
    // a second command after the store is reset to 20101 leaves it unchanged.
    game.sound = 1;
    GameRunner runner = fly();
    Aerostar.GameCanvas canvas = Aerostar.getGameScreen(game);
    Player player = (Player) Phone.field(canvas, "player");
    assertEquals(Player.STARTED, player.getState());
    runner.killCount = 4;
    runner.gameState = 100;
    Phone.host().commandAction((Command) Phone.field(canvas, "menuCommand"), canvas);
    Phone.settle();
    assertEquals(Player.CLOSED, player.getState());
    assertEquals("20104", Phone.records(Phone.levels()));
    assertTrue(Phone.current() == Aerostar.getMenu(game));
    assertFalse(runner.running);

    Phone.store(Phone.levels(), "20101");
    Phone.host().commandAction((Command) Phone.field(canvas, "menuCommand"), canvas);
    Phone.settle();
    assertEquals("20101", Phone.records(Phone.levels()));
  }

  @Test
  public void soundOffMakesNoPlayer() throws Exception {
    // With sound 0 no player is made; sound goes back to 1 because the game is shared by every
    // test.
    game.sound = 0;
    fly();
    assertNull(Phone.field(Aerostar.getGameScreen(game), "player"));
    game.sound = 1;
  }
}
