import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Displayable;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Starts the real Aerostar MIDlet once in MicroEmulator's headless launcher, and plays it. */
class Phone {
  static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5;

  static Aerostar game;

  static Aerostar start() throws Exception {
    // Started once per JVM; every test class shares this MIDlet and its state.
    if (game == null) {
      // The memory record store starts each run with no saved data. The system class loader lets
      // the cast to Aerostar below match the test's own class.
      Headless.main(new String[] {"--usesystemclassloader", "--rms", "memory", "Aerostar"});
      // Up to 200 polls of 20 ms for the MIDlet and its first screen.
      for (int i = 0; i < 200 && (game == null || current() == null); i++) {
        Thread.sleep(20);
        if (MIDletBridge.getCurrentMIDlet() instanceof Aerostar) {
          game = (Aerostar) MIDletBridge.getCurrentMIDlet();
        }
      }
      settle();
    }
    return game;
  }

  static DisplayAccess host() {
    return MIDletBridge.getMIDletAccess(game).getDisplayAccess();
  }

  /** The store of the saved progress, which a new mission replaces. */
  static RecordStore levels() {
    return Aerostar.getLevelStore(game);
  }

  static Displayable current() {
    return Aerostar.getDisplay(game).getCurrent();
  }

  /**
   * A key press and its release, as the host delivers them to the screen on show: a screen that
   * the press opens gets the release.
   */
  static void press(int key) throws Exception {
    // Settling before the release lets a screen opened by the press receive it.
    host().keyPressed(key);
    settle();
    host().keyReleased(key);
    settle();
  }

  /**
   * Waits until the host's event thread has handled what was queued before, and then the screen
   * change that this queued in turn.
   */
  static void settle() throws Exception {
    // Two rounds: the first drains the queue, the second the screen change that queued.
    for (int i = 0; i < 2; i++) {
      CountDownLatch done = new CountDownLatch(1);
      Aerostar.getDisplay(game).callSerially(done::countDown);
      // A timeout is not an error here; settle just returns.
      if (!done.await(2, TimeUnit.SECONDS)) return;
    }
  }

  /** Shows a new main menu, as each way back to it does, with the entry selected. */
  static void menu(int entry) throws Exception {
    Aerostar.getDisplay(game).setCurrent(Aerostar.setMenu(game, game.new MainMenu()));
    settle();
    // Selected only after settle, once the new menu is on show.
    Aerostar.getMenu(game).setSelectedIndex(entry, true);
  }

  /** Chooses the entry of a new main menu with FIRE. */
  static void choose(int entry) throws Exception {
    menu(entry);
    press(FIRE);
  }

  static void waitFor(BooleanSupplier condition) throws Exception {
    // 500 polls of 20 ms; it returns without failing, and the caller asserts.
    for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) Thread.sleep(20);
  }

  static Field find(Object o, String name) throws Exception {
    // Walks up the superclasses, since a field may be declared in a parent.
    for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
      try {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
      } catch (NoSuchFieldException e) {
        // look in the superclass
      }
    }
    throw new NoSuchFieldException(name);
  }

  static Object field(Object o, String name) throws Exception {
    return find(o, name).get(o);
  }

  static int get(Object o, String name) {
    try {
      return find(o, name).getInt(o);
    } catch (Exception e) {
      // Unchecked so get can be used inside waitFor's lambdas.
      throw new IllegalStateException(e);
    }
  }

  static void set(Object o, String name, int value) throws Exception {
    find(o, name).setInt(o, value);
  }

  /** The one UTF string each record of the store holds. */
  static String records(RecordStore store) throws Exception {
    StringBuilder all = new StringBuilder();
    // No filter or comparator, so records come in the store's own order.
    RecordEnumeration re = store.enumerateRecords(null, null, false);
    while (re.hasNextElement()) {
      byte[] data = store.getRecord(re.nextRecordId());
      // Joined with commas; an empty store gives "".
      if (all.length() > 0) all.append(',');
      all.append(new DataInputStream(new ByteArrayInputStream(data)).readUTF());
    }
    return all.toString();
  }

  /** Leaves exactly the given records in the store, each written as the game writes them. */
  static void store(RecordStore store, String... values) throws Exception {
    // Not kept updated: the ids are fixed up front, so deleting during the walk is fine.
    RecordEnumeration re = store.enumerateRecords(null, null, false);
    while (re.hasNextElement()) store.deleteRecord(re.nextRecordId());
    for (String v : values) {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      // writeUTF, the same form records reads back.
      new DataOutputStream(bytes).writeUTF(v);
      store.addRecord(bytes.toByteArray(), 0, bytes.size());
    }
  }
}
