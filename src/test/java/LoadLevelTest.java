/*
 * Calls GameRunner's private loadLevel and steerTargets by reflection on a runner with no canvas,
 * so the level tables are checked without a display. Slot 0 must be the airfield, kind 10, and
 * kinds 3 to 9 in any of the 30 target slots count as hostile.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;

import org.junit.Test;

/** GameRunner.loadLevel: the 25 levels, the fighters' modes, ammo by aircraft type. */
public class LoadLevelTest {
  static GameRunner load(int level, int difficulty) throws Exception {
    GameRunner runner = new GameRunner(null);
    runner.level = level;
    runner.difficulty = difficulty;
    Method loadLevel = GameRunner.class.getDeclaredMethod("loadLevel");
    loadLevel.setAccessible(true);
    loadLevel.invoke(runner);
    return runner;
  }

  @Test
  public void everyLevelHasAnAirfieldAndSomethingHostile() throws Exception {
    for (int level = 1; level <= 25; level++) {
      GameRunner runner = load(level, 1);
      assertEquals("level " + level, 10, runner.targets[0].kind);
      boolean hostile = false;
      for (int n = 0; n < 30; n++) {
        hostile |= runner.targets[n].kind >= 3 && runner.targets[n].kind <= 9;
      }
      assertTrue("level " + level, hostile);
    }
  }

  @Test
  public void fightersInSlotFourHuntAndTheBombersBesideThemFlyTheirMission() throws Exception {
    // On these levels slot 4 holds a hunting fighter in mode 2 and, except on level 5, slot 2
    // flies mode 3; a single steerTargets pass gives the fighter a nonzero target point.
    int[] levels = {5, 6, 17, 20, 23};
    for (int level : levels) {
      GameRunner runner = load(level, 1);
      Actor fighter = runner.targets[4];
      assertEquals("level " + level, 3, fighter.kind);
      assertEquals("level " + level, 2, fighter.mode);
      if (level != 5) assertEquals("level " + level, 3, runner.targets[2].mode);
      Method steer = GameRunner.class.getDeclaredMethod("steerTargets");
      steer.setAccessible(true);
      steer.invoke(runner);
      assertTrue("level " + level, fighter.targetX != 0 || fighter.targetY != 0);
    }
  }

  @Test
  public void ammoAndShotStrengthFollowTheAircraftType() throws Exception {
    // Types 1 to 3 trade rounds for burst strength, 200 with 3, 120 with 5, 60 with 10, each
    // starting with full ammo and health 100.
    int[] ammo = {200, 120, 60};
    int[] burst = {3, 5, 10};
    for (int type = 1; type <= 3; type++) {
      GameRunner runner = load(1, type);
      assertEquals(ammo[type - 1], Phone.get(runner, "ammo"));
      assertEquals(ammo[type - 1], Phone.get(runner, "maxAmmo"));
      assertEquals(burst[type - 1], Phone.get(runner, "burstLength"));
      assertEquals(100, Phone.get(runner, "health"));
    }
  }
}
