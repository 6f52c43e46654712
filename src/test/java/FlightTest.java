/*
 * Drives GameRunner's flight rules one frame at a time. Rig's paint draws the runner's frame,
 * releases painted, then blocks on next, so step(n) hands out n frames and waits for each to be
 * drawn. load shows the Rig, copies level, aircraft type and screen size into the runner, starts
 * its thread and steps it to the waiting state 20, and fly then gives one frame with a direction
 * key. Tests read and write fields through Phone.get and Phone.set between steps, while paint
 * holds the loop.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** The rules of GameRunner's flight, stepped one frame at a time on its own thread. */
public class FlightTest {
  /** A shown canvas whose paint holds the game loop after each frame until the next step. */
  static final class Rig extends Canvas {
    final GameRunner runner = new GameRunner(this);
    final Semaphore painted = new Semaphore(0);
    final Semaphore next = new Semaphore(0);
    /**
     * Off until the runner is set up and again after stop, so other paints return at once without
     * touching the semaphores.
     */
    volatile boolean holding;

    protected void paint(Graphics g) {
      if (!holding) return;
      runner.paint(g);
      // Signals that the frame is drawn, then holds the painting thread until step grants the next
      // frame.
      painted.release();
      next.acquireUninterruptibly();
    }

    void step(int frames) throws Exception {
      for (int i = 0; i < frames; i++) {
        // One permit lets the held paint return; tryAcquire then waits for the following frame's
        // paint and fails the test after five seconds if the loop stalls.
        next.release();
        assertTrue(painted.tryAcquire(5, TimeUnit.SECONDS));
      }
    }
  }

  static Aerostar game;
  Rig rig;

  @BeforeClass
  public static void start() throws Exception {
    game = Phone.start();
  }

  /** Runs the level until it is built and waits in state 20. */
  GameRunner load(int level, int difficulty) throws Exception {
    rig = new Rig();
    // Showing the Rig and settling comes first so its width and height are final before they are
    // copied into the runner.
    Aerostar.getDisplay(game).setCurrent(rig);
    Phone.settle();
    GameRunner runner = rig.runner;
    runner.level = level;
    runner.difficulty = difficulty;
    runner.screenWidth = rig.getWidth();
    runner.screenHeight = rig.getHeight();
    rig.holding = true;
    // The first paint needs no permit to arrive and then waits on next; eleven more frames bring
    // the level to state 20.
    new Thread(runner).start();
    assertTrue(rig.painted.tryAcquire(5, TimeUnit.SECONDS));
    rig.step(11);
    assertEquals(20, runner.gameState);
    return runner;
  }

  /** The first direction key's frame. */
  GameRunner fly(int level, int difficulty) throws Exception {
    GameRunner runner = load(level, difficulty);
    // controlAction 1 is a direction key; one frame with it leaves state 20 for flight.
    runner.controlAction = 1;
    rig.step(1);
    return runner;
  }

  @After
  public void stop() {
    // Two permits free a paint already blocked and one more that may arrive before the loop sees
    // running false; holding false lets later paints pass.
    rig.runner.running = false;
    rig.holding = false;
    rig.next.release(2);
  }

  @Test
  public void theFirstKeyStartsFlightWhileOtherPlanesAlreadyMove() throws Exception {
    GameRunner runner = load(2, 1);
    int cameraY = Phone.get(runner, "cameraY");
    int planeX = runner.targets[1].x;
    // In state 20 the camera stays put while the level's other planes already move.
    rig.step(3);
    assertEquals(20, runner.gameState);
    assertEquals(cameraY, Phone.get(runner, "cameraY"));
    assertTrue(runner.targets[1].x != planeX);

    // The key's frame clears controlAction and starts speed at 200, and the same frame drifts it
    // by 2 toward 400, giving 202.
    runner.controlAction = 1;
    rig.step(1);
    assertEquals(0, runner.gameState);
    assertEquals(0, runner.controlAction);
    assertEquals("200, then the frame's drift toward 400", 202, runner.speed);
    assertEquals(40, Phone.get(runner, "altitudeLevel"));
    assertTrue(Phone.get(runner, "cameraY") < cameraY);
  }

  @Test
  public void speedDriftsToFourHundredAndOutsideItsRangeForcesADescent() throws Exception {
    GameRunner runner = fly(1, 1);
    // At 500 the speed drifts down 2; at 810, above the range, controlAction becomes 5 and
    // altitude drops 10 a frame, 500 to 480 over two frames.
    Phone.set(runner, "altitudeLevel", 500);
    runner.speed = 500;
    rig.step(1);
    assertEquals(498, runner.speed);

    runner.speed = 810;
    rig.step(2);
    assertEquals(5, runner.controlAction);
    assertEquals(480, Phone.get(runner, "altitudeLevel"));

    runner.controlAction = 0;
    // At 90, below the range, controlAction becomes 6, a descending left turn: altitude drops 20
    // more and heading 1 wraps to 12.
    runner.speed = 90;
    Phone.set(runner, "heading", 1);
    rig.step(2);
    assertEquals(6, runner.controlAction);
    assertEquals(460, Phone.get(runner, "altitudeLevel"));
    assertEquals("a descending left turn, wrapped", 12, Phone.get(runner, "heading"));
  }

  @Test
  public void turnsAreLockedBetweenStepsAndCostSpeed() throws Exception {
    GameRunner runner = fly(1, 1);
    // Turning right from 12 wraps to 1 and costs 10 speed while drift adds 2, so 300 becomes 292.
    // The next three frames are locked and the second turn comes on the fifth; a left turn waits
    // the same.
    Phone.set(runner, "heading", 12);
    runner.speed = 300;
    runner.controlAction = 2;
    rig.step(1);
    assertEquals(1, Phone.get(runner, "heading"));
    assertEquals("-10 for the turn, +2 drift", 292, runner.speed);
    rig.step(3);
    assertEquals(1, Phone.get(runner, "heading"));
    rig.step(1);
    assertEquals(2, Phone.get(runner, "heading"));

    runner.controlAction = 4;
    rig.step(3);
    assertEquals(2, Phone.get(runner, "heading"));
    rig.step(1);
    assertEquals(1, Phone.get(runner, "heading"));
  }

  @Test
  public void firingIsLockedForTheBurstAndStopsWithoutAmmo() throws Exception {
    // Type 2 starts with 120 rounds and burst 5: the first frame spends a round and puts a kind-5
    // shot with tag 0, the player, in slot 0. Four locked frames follow, the second round goes on
    // the sixth, and with ammo 0 nothing is spent.
    GameRunner runner = fly(1, 2);
    runner.firePressed = 1;
    rig.step(1);
    assertEquals(119, Phone.get(runner, "ammo"));
    assertEquals("a shot as strong as the type's burst", 5, runner.shots[0].kind);
    assertEquals(0, runner.shots[0].tag);
    rig.step(4);
    assertEquals(119, Phone.get(runner, "ammo"));
    rig.step(1);
    assertEquals(118, Phone.get(runner, "ammo"));

    Phone.set(runner, "ammo", 0);
    rig.step(6);
    assertEquals(0, Phone.get(runner, "ammo"));
  }

  /** Puts a shot one frame's flight (11 up the screen) below the given point. */
  static void shoot(Actor shot, int kind, int tag, int x, int y, int altitude) {
    shot.kind = kind;
    shot.tag = tag;
    shot.x = x;
    shot.y = y + 11;
    shot.altitude = altitude;
    shot.heading = 1;
    shot.timer = 1;
  }

  /** A hostile fighter in the first free slot of level 1. */
  static Actor fighter(GameRunner runner, int x, int y, int altitude, int health, int heading) {
    // Slot 4 is the first free slot on level 1, and kind 3 is the fighter kind.
    Actor plane = runner.targets[4];
    plane.kind = 3;
    plane.x = x;
    plane.y = y;
    plane.altitude = altitude;
    plane.health = health;
    plane.heading = heading;
    return plane;
  }

  @Test
  public void hitsDamageByShotKindAndCountAKillOnce() throws Exception {
    GameRunner runner = fly(1, 1);
    Actor plane = fighter(runner, 1000, 1000, 200, 40, 1);

    // A tag equal to the target's own index, 4, passes through. A kind-3 shot takes 30 health, 40
    // to 10, and turns the shot's kind to 100; the next hit reaches -20 and counts a kill, and a
    // further hit on the falling plane counts none.
    shoot(runner.shots[0], 3, 4, plane.x, plane.y, plane.altitude);
    rig.step(1);
    assertEquals("its own shot passes through", 40, plane.health);

    shoot(runner.shots[0], 3, 0, plane.x, plane.y, plane.altitude);
    rig.step(1);
    assertEquals(10, plane.health);
    assertEquals(100, runner.shots[0].kind);
    assertEquals(0, runner.killCount);

    shoot(runner.shots[0], 3, 0, plane.x, plane.y, plane.altitude);
    rig.step(1);
    assertEquals(-20, plane.health);
    assertEquals(1, runner.killCount);

    shoot(runner.shots[0], 3, 0, plane.x, plane.y, plane.altitude);
    rig.step(1);
    assertEquals(-50, plane.health);
    assertEquals("a falling plane counts once", 1, runner.killCount);
  }

  @Test
  public void aHuntingFighterSteersAtThePlayerAndItsShotsHurt() throws Exception {
    GameRunner runner = fly(1, 1);
    // Mode 2 hunts: one frame sets the fighter's target point to the camera, and within five
    // frames one of its kind-2 shots takes 20 of the player's 100 health.
    Actor fighter = fighter(runner, Phone.get(runner, "cameraX"), Phone.get(runner, "cameraY") - 60,
        40, 100, 7);
    fighter.mode = 2;
    rig.step(1);
    assertEquals(Phone.get(runner, "cameraX"), fighter.targetX);
    assertEquals(Phone.get(runner, "cameraY"), fighter.targetY);
    for (int i = 0; i < 5 && Phone.get(runner, "health") == 100; i++) rig.step(1);
    assertEquals("one kind 2 shot", 80, Phone.get(runner, "health"));
  }

  @Test
  public void aPlaneThatReachesItsTargetPointFliesOn() throws Exception {
    GameRunner runner = fly(1, 1);
    // Speed 100 moves the plane 2 a frame, so 1000 reaches 996 in two frames, passing the target
    // at 998, and only then does heading 1 become 2.
    Actor plane = fighter(runner, 1000, 1000, 200, 100, 1);
    plane.speed = 100;
    plane.targetX = 1000;
    plane.targetY = 998;
    rig.step(2);
    assertEquals(996, plane.y);
    assertEquals("it turns back only once past the point", 2, plane.heading);
  }

  @Test
  public void landingDecidesTenWithHostilesLeftAndHundredWithout() throws Exception {
    // A second direction key right after takeoff starts landing, state 30, for eight frames; the
    // result is 10 while slots 1 to 3 hold planes and 100 once they are cleared, and stop ends
    // each runner before the next.
    for (int result : new int[] {10, 100}) {
      GameRunner runner = fly(1, 1);
      if (result == 100) {
        for (int n = 1; n <= 3; n++) runner.targets[n].kind = 0;
      }
      runner.controlAction = 1;
      rig.step(1);
      assertEquals(30, runner.gameState);
      rig.step(7);
      assertEquals(30, runner.gameState);
      rig.step(1);
      assertEquals(result, runner.gameState);
      stop();
    }
  }

  @Test
  public void aCrashCountsDownToTheResultSheet() throws Exception {
    // At x 2000 and altitude 0 the plane crashes with health -100; the camera holds for ten frames
    // in state 0, and the eleventh shows the result sheet, state 10.
    GameRunner runner = fly(1, 1);
    Phone.set(runner, "cameraX", 2000);
    Phone.set(runner, "altitudeLevel", 0);
    rig.step(1);
    assertEquals(-100, Phone.get(runner, "health"));
    int cameraY = Phone.get(runner, "cameraY");
    rig.step(10);
    assertEquals(0, runner.gameState);
    assertEquals("the camera stays on the crash", cameraY, Phone.get(runner, "cameraY"));
    rig.step(1);
    assertEquals(10, runner.gameState);
  }
}
