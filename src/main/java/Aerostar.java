/*
 * Runs a MIDP game as a MIDlet with several screens: a splash canvas that loads the saved sound
 * setting, a main menu list, a type-selection canvas, a results canvas, a sound settings form, and
 * a game canvas that drives a GameRunner on its own thread. Screens switch by building a new
 * Displayable and handing it to the shared Display, and most of them read or write the shared
 * fields level, typesam, allwin and sound. Progress is kept in the level3 record store as one UTF
 * string: a type digit, then a two-digit level, then a two-digit score. The sound setting is kept
 * in sound3 as "1" or "0". Each writer deletes every record before adding its own, and each reader
 * keeps the last record it enumerates. The public static accessors expose the private screen and
 * store fields of an instance to code outside the class.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Holds the state that every screen shares: the display, the two record stores, the current level,
 * the chosen type and the score. It also keeps one field per screen so screens can be swapped in
 * and out.
 */
public class Aerostar extends MIDlet
{
    /**
     * Music flag: 1 plays the level music and 0 keeps the game silent. It starts at 0 and is
     * loaded from the sound store when the splash canvas paints, and it becomes 1 there if the
     * store is empty.
     */
    public int sound = 0;

    /**
     * Level being played or about to be played. A new mission sets it to 1, continuing sets it to
     * the stored level plus one, and finishing a level with FIRE advances it by one.
     */
    public int level;
    public int lev;
    public int tip;
    /**
     * Type chosen on the selection screen, kept in 1..3 by the wrap-around there. It is the first
     * character of the saved progress string and is passed to the game runner as its difficulty.
     */
    public int typesam;
    /**
     * Accumulated score. saveLevel sets it to the runner's bonus score plus its kill count, and it
     * is handed to the next runner as its starting bonus. The results screen turns it into medal
     * rows.
     */
    public int allwin;

    private Display display;
    private Canvas startCanvas;
    private Canvas resultsScreen;
    /**
     * Both stores are opened in field initializers with createIfNecessary true, so they exist from
     * construction on. Because these initializers can throw RecordStoreException, the constructor
     * has to declare it.
     */
    private RecordStore levelStore = RecordStore.openRecordStore("level3", true);
    private RecordStore soundStore = RecordStore.openRecordStore("sound3", true);

    public Aerostar() throws RecordStoreException
    {
        // Opening with createIfNecessary true makes sure a store named score exists before the
        // first screen appears.
        RecordStore.openRecordStore("score", true);
    }

    /**
     * Builds and shows the splash canvas; the rest of the game is reached through the title screen
     * that the splash opens on a key release.
     */
    public void startApp()
    {
        display = Display.getDisplay(this);

        // Splash canvas: draws the logo centred on white and reloads the sound flag on each paint,
        // so the setting is in place before any game screen reads it.
        startCanvas = new Canvas()
        {
            private Image logoImage;
            private int screenHeight, screenWidth;

            {
                // Full screen mode is set before the size is read, so width and height cover the
                // whole display where the device grants it.
                setFullScreenMode(true);
                screenWidth = getWidth();
                screenHeight = getHeight();
                try
                {
                    // If the image cannot be loaded, the error is printed and logoImage stays
                    // null.
                    logoImage = Image.createImage("/zast.png");
                }
                catch (IOException ex)
                {
                    System.out.println(ex.getMessage());
                }
            }

            public final void paint(Graphics g)
            {
                // The canvas may report a larger height only after full screen mode takes effect.
                // Paint then adopts the larger value so the white fill covers the new area.
                if (screenHeight < getHeight())
                    screenHeight = getHeight();
                g.setColor(255,255,255);
                g.fillRect(0, 0, screenWidth, screenHeight);
                g.drawImage(logoImage, screenWidth/2, screenHeight/2, Graphics.VCENTER | Graphics.HCENTER);

                String buffer = "";

                try
                {
    		    // Every record is read and the last one wins. saveSound keeps a single record, so
    		    // normally exactly one value is read here.
    		    RecordEnumeration re = soundStore.enumerateRecords(null, null, false);

                    // An empty store means no choice was ever saved, and sound then defaults to 1
                    // (on).
                    if (re.numRecords() > 0)
                    {
                        ByteArrayInputStream byteInput = null;
                        DataInputStream datainput = null;

                        while (re.hasNextElement())
                        {
                            int id = re.nextRecordId();
                            byte[] data = soundStore.getRecord(id);

                            byteInput = new ByteArrayInputStream(data);
                            datainput = new DataInputStream(byteInput);

                            try
                            {
                               // The record holds the flag as a UTF string such as "1", which
                               // parseInt turns into the int that the game canvas checks.
                               buffer = datainput.readUTF();
                               sound = Integer.parseInt(buffer);

                            }
                            catch (IOException ioe)
                               {
                               ioe.printStackTrace();
                               }

                        }
                    }
                    else   
                        sound = 1;
                }
                catch (RecordStoreException rse)
                {
                }
            }

            // Releasing any key leaves the splash: a new title screen is built around this MIDlet,
            // stored in titleScreen and made current.
            public final void keyReleased(int keyCode)
            {
                titleScreen = new AerostarClosure7(Aerostar.this);
                display.setCurrent(titleScreen);
            }

        };
        display.setCurrent(startCanvas);
    }

    public void pauseApp()
    {
    }

    public void destroyApp(boolean unconditional)
    {
        // notifyDestroyed tells the platform the MIDlet has finished; the menu's exit item reaches
        // it by calling destroyApp(true).
        notifyDestroyed();
    }

    /**
     * Screen shown after the selection screen's FIRE and after a level is won with FIRE; a new one
     * is built each time.
     */
    private AerostarClosure4 levelIntro;

    private Canvas selectScreen;

    /**
     * Holds the listener of the sound settings form built by menu item 3. The form is created and
     * shown by that listener's own initializer.
     */
    public CommandListener prop;

    private MainMenu menu;

    /**
     * These static pairs let code outside this class read and replace the private screen and store
     * fields of a given instance. Each setter returns the value it stores, so the call can be used
     * inside an expression.
     */
    public static MainMenu setMenu(Aerostar aerostar, MainMenu x)
    {
        aerostar.menu = x;
        return x;
    }

    public static MainMenu getMenu(Aerostar aerostar)
    {
        return aerostar.menu;
    }

    public static Display getDisplay(Aerostar aerostar)
    {
        return aerostar.display;
    }

    public static AerostarClosure4 setLevelIntro(Aerostar aerostar, AerostarClosure4 x)
    {
        aerostar.levelIntro = x;
        return x;
    }

    public static AerostarClosure4 getLevelIntro(Aerostar aerostar)
    {
        return aerostar.levelIntro;
    }

    public static RecordStore getLevelStore(Aerostar aerostar)
    {
        return aerostar.levelStore;
    }

    public static RecordStore setLevelStore(Aerostar aerostar, RecordStore x)
    {
        aerostar.levelStore = x;
        return x;
    }

    public static Canvas setSelectScreen(Aerostar aerostar, Canvas x)
    {
        aerostar.selectScreen = x;
        return x;
    }

    public static Canvas getSelectScreen(Aerostar aerostar)
    {
        return aerostar.selectScreen;
    }

    public static Canvas setResultsScreen(Aerostar aerostar, Canvas x)
    {
        aerostar.resultsScreen = x;
        return x;
    }

    public static Canvas getResultsScreen(Aerostar aerostar)
    {
        return aerostar.resultsScreen;
    }

    public static RecordStore getSoundStore(Aerostar aerostar)
    {
        return aerostar.soundStore;
    }

    private AerostarClosure7 titleScreen;

    public static AerostarClosure7 setTitleScreen(Aerostar aerostar, AerostarClosure7 x)
    {
        aerostar.titleScreen = x;
        return x;
    }

    public static AerostarClosure7 getTitleScreen(Aerostar aerostar)
    {
        return aerostar.titleScreen;
    }

    private GameCanvas gameScreen;

    public static GameCanvas setGameScreen(Aerostar aerostar, GameCanvas x)
    {
        aerostar.gameScreen = x;
        return x;
    }

    public static GameCanvas getGameScreen(Aerostar aerostar)
    {
        return aerostar.gameScreen;
    }

    /**
     * Screen for one level. It configures a GameRunner from the shared fields, runs it on its own
     * thread and turns key presses into the runner's control flags. It delegates painting to the
     * runner, and when the runner reaches an end state it saves progress and moves to the next
     * screen.
     */
    final class GameCanvas extends Canvas implements CommandListener
    {
        /**
         * Public so its state fields (gameState, controlAction, firePressed, running) can be
         * written here from the UI thread while the runner thread uses them.
         */
        public GameRunner gameLoop;
        private Command menuCommand;
        private int screenHeight, screenWidth;
        /**
         * Music player. It is created only when sound is 1, and then stopped and closed on every
         * path that leaves the level.
         */
        private Player player;

        public GameCanvas()
        {
            setFullScreenMode(true);
            screenWidth = getWidth();
            screenHeight = getHeight();

            // The only command on this screen; commandAction compares against this instance to
            // recognise it.
            menuCommand = new Command("В меню", Command.SCREEN, 1);
            addCommand(menuCommand);
            setCommandListener(this);

            // The runner receives all its settings before its thread starts at the end of the
            // constructor, so its first frame already sees the level, difficulty, starting score
            // and screen size.
            gameLoop = new GameRunner(this);
            gameLoop.level = level;
            gameLoop.difficulty = typesam;
            gameLoop.bonusScore = allwin;
            gameLoop.screenWidth = screenWidth;
            gameLoop.screenHeight = screenHeight;

            if (sound == 1)
            {
                try
                {
                    // Even levels loop one tune and odd levels the other; for example, level 3
                    // plays /2.dat.
                    if ((level % 2) == 0)
                        player = Manager.createPlayer (this.getClass().getResourceAsStream("/1.dat"), "audio/midi");
                    else
                        player = Manager.createPlayer (this.getClass().getResourceAsStream("/2.dat"), "audio/midi");
                    // A loop count of -1 repeats the tune until the player is stopped. realize and
                    // prefetch load it up front so start can begin playback at once.
                    player.setLoopCount(-1);
                    player.realize();
                    player.prefetch();
                }
                catch(MediaException me)
                {
                    System.out.println("ERROR="+me);
                }
                catch(IOException ioe)
                {
                     System.out.println("ERROR="+ioe);
                }

                 // This catch-all also covers a null player left by a failed creation above, so a
                 // missing tune leaves the level silent instead of aborting the constructor.
                 try
                 {
                     player.setMediaTime(0);
                     player.start();
		 }
                 catch (Exception e)
                 {
                 }
             }

            // Starting the thread last keeps the runner from working with a partly configured
            // canvas.
            new Thread(gameLoop).start();
        }

        /**
         * Replaces the saved progress with one record for curlev. Example: typesam 2, curlev 7,
         * bonus 10 and 3 kills give allwin 13 and the string "20713".
         */
        private void saveLevel (int curlev)
        {
            // allwin is updated here as a side effect, so the total carries over to the next
            // level's runner and to the results screen.
            allwin = gameLoop.bonusScore + gameLoop.killCount;

            String lvl = Integer.toString(curlev);
            // Level and score are padded to two digits because the readers take fixed positions 1
            // to 3 and 3 to 5. The layout holds while both numbers stay below 100.
            while (lvl.length() < 2) 
                lvl = '0' + lvl;

            String al = Integer.toString(allwin);
            while (al.length() < 2)
                al = '0' + al;

            String datastr = Integer.toString(typesam)+lvl+al;

            try
            {
                  // All old records are deleted first. The store then ends up with only the new
                  // record, and readers that keep the last record read this value.
                  RecordEnumeration re = levelStore.enumerateRecords(null, null, false);

                  while (re.hasNextElement())
                  {
                          int id = re.nextRecordId();
                          System.out.println("Record id = "+id);
                          levelStore.deleteRecord(id);
                  }
            }
            catch (RecordStoreException rse)
            {
            }

            ByteArrayOutputStream byteout = new ByteArrayOutputStream();
            DataOutputStream     dout = new DataOutputStream(byteout);

            try
            { 
                    // writeUTF prefixes the string with a two-byte length, which the readUTF calls
                    // in the readers expect.
                    dout.writeUTF(datastr); 
            }
            catch (IOException ioe) 
            {
                  ioe.printStackTrace(); 
            }

            try
            {
                    // The record is the whole byte array written above, from offset 0 to its full
                    // length.
                    levelStore.addRecord(byteout.toByteArray(), 0, byteout.toByteArray().length);
                    System.out.println("ADD Record = "+datastr);
            }
            catch (RecordStoreException rse)
            {
            }
        }

        /**
         * Handles the menu command. It releases the music, saves progress when the runner is in
         * state 100 and the level beats the stored one, then stops the runner and shows a new
         * menu.
         */
        public final void commandAction(Command c, Displayable s)
        {
            if (c == menuCommand)
            {

                // stop, deallocate and close run in this order to release the player. The catch
                // also absorbs a player that was never created.
                if (sound == 1)
                {
                    try
                    {
                       player.stop();
	               player.deallocate();
                       player.close();
		    }
                    catch (Exception e)
                    {
		    }
                }
                // Progress is written only in runner state 100; in any other state the command
                // leaves the level without saving.
                if (gameLoop.gameState == 100)
                {
                    String buffer = "";

                    try
                    {
    		      RecordEnumeration re = levelStore.enumerateRecords(null, null, false);

                      if (re.numRecords() > 0)
                      {
                          ByteArrayInputStream         byteInput = null;
                          DataInputStream              datainput = null;
                          while (re.hasNextElement())
                          {
                               int id = re.nextRecordId();
                               byte[] data = levelStore.getRecord(id);

                               byteInput = new ByteArrayInputStream(data);
                               datainput = new DataInputStream(byteInput);

                               try
                               {
                                  buffer = datainput.readUTF();
                               }
                               catch (IOException ioe)
                               {
                                  ioe.printStackTrace();
                               }
                          }
                      }
                    }
                    catch (RecordStoreException rse)
                    {
                    }

                    // The stored string keeps the level at positions 1 to 3, so "20713" gives 7.
                    // With no record, the stored level counts as 0.
                    if (buffer.length() > 0)
                    {
                        String dop = buffer.substring(1, 3);
                        // Unlike the FIRE path, this assigns the stored level to the shared level
                        // field itself.
                        level = Integer.parseInt(dop);
                    }
                    else
                        level = 0;

                    // Progress only moves forward: replaying level 5 while 7 is stored saves
                    // nothing.
                    if (gameLoop.level > level)
                        saveLevel(gameLoop.level);
                }

                // Clearing running asks the runner thread to end. A fresh menu is built each time
                // rather than reusing an old one.
                gameLoop.running = false;
                menu = new MainMenu();
                display.setCurrent(menu);
            }
        }

        /**
         * Maps a direction key to the runner's controlAction code (UP 1, RIGHT 2, DOWN 3, LEFT 4)
         * and FIRE to firePressed. A direction is accepted only while no other is held, so the
         * first key pressed wins until it is released.
         */
        public final void keyPressed(int keyCode)
        {
            switch (getGameAction(keyCode))
            {
            case UP:
                if (gameLoop.controlAction == 0)
                    gameLoop.controlAction = 1;
                break;

            case LEFT:
                if (gameLoop.controlAction == 0)
                    gameLoop.controlAction = 4;
                break;

            case RIGHT:
                if (gameLoop.controlAction == 0)
                    gameLoop.controlAction = 2;
                break;

            case DOWN:
                if (gameLoop.controlAction == 0)
                    gameLoop.controlAction = 3;
                break;

            // FIRE always sets the fire flag. It then also acts as the confirm key when the runner
            // is in state 100 or 10.
            case Canvas.FIRE:
                if (gameLoop.firePressed == 0)
                    gameLoop.firePressed = 1;

                if (gameLoop.gameState == 100)
                {
                    // The saved record is read the same way as in commandAction, with the last
                    // record winning.
                    String buffer = "";
                      
                    try
                    {
    		      RecordEnumeration re = levelStore.enumerateRecords(null, null, false);

                      if (re.numRecords() > 0)
                      {
                          ByteArrayInputStream byteInput = null;
                          DataInputStream datainput = null;

                          while (re.hasNextElement())
                          {
                                 int id = re.nextRecordId();
                                 byte[] data = levelStore.getRecord(id);

                                 byteInput = new ByteArrayInputStream(data);
                                 datainput = new DataInputStream(byteInput);

                                 try
                                 {
                                     buffer = datainput.readUTF();
                                 }
                                 catch (IOException ioe)
                                 {
                                     ioe.printStackTrace();
                                 }
                            }
                      }
                    }
                    catch (RecordStoreException rse)
                    {
                    }

                    // The saved level goes into a local here, so the shared level field still
                    // holds the level being played and can be advanced below.
                    int savedLevel;
                    if (buffer.length() > 0)
                    {
                        String dop = buffer.substring(1, 3);
                        savedLevel = Integer.parseInt(dop);
                    }
                    else
                        savedLevel = 0;

                    // Example: playing level 4 with 03 stored saves 04, sets level to 5 and shows
                    // the intro. With 07 stored, nothing is saved and the menu returns.
                    if (gameLoop.level > savedLevel)
                    {
                        saveLevel(gameLoop.level);

                        if (sound == 1)
                        {
                            try
                            {
                               player.stop();
                               player.deallocate();
                               player.close();
                            }
                            catch (Exception e)
                            {
		            }
                        }
                        // level is incremented only after saveLevel has run, so the record holds
                        // the level just finished. The runner is stopped before the next screen is
                        // built.
                        level++;
                        gameLoop.running = false;
                        levelIntro = new AerostarClosure4(Aerostar.this);
                        display.setCurrent(levelIntro);
                    }
                    else
                    {
                         // When the level does not beat the stored one, the game returns to the
                         // menu and leaves the saved progress unchanged.
                         if (sound == 1)
                         {   
                             try
                             {
                                player.stop();
                                player.deallocate();
                                player.close();
                             }
                             catch (Exception e)
                             {
		             }
                         }
                         gameLoop.running = false;
                         menu = new MainMenu();
                         display.setCurrent(menu);
                    }
                }

                // gameState 10 only returns to the menu, with no progress saved; the music and the
                // game loop stop as on the other ways out of the level.
                if (gameLoop.gameState == 10)
                {
                    if (sound == 1)
                    {
                        try
                        {
                           player.stop();
                           player.deallocate();
                           player.close();
                        }
                        catch (Exception e)
                        {
                        }
                    }
                    gameLoop.running = false;
                    menu = new MainMenu();
                    display.setCurrent(menu);
                }
                break;
            }
        }

        /**
         * Clears a control only if it still holds the code of the released key. For example,
         * releasing UP while LEFT (4) is held leaves 4 in place.
         */
        public final void keyReleased(int keyCode)
        {
            switch (getGameAction(keyCode))
            {
            case UP:
                if (gameLoop.controlAction == 1)
                    gameLoop.controlAction = 0;
                break;

            case LEFT:
                if (gameLoop.controlAction == 4)
                    gameLoop.controlAction = 0;
                break;

            case RIGHT:
                if (gameLoop.controlAction == 2)
                    gameLoop.controlAction = 0;
                break;

            case DOWN:
                if (gameLoop.controlAction == 3)
                    gameLoop.controlAction = 0;
                break;

            case Canvas.FIRE:
                if (gameLoop.firePressed == 1)
                    gameLoop.firePressed = 0;
                break;
            }
        }

        /**
         * Passes any grown height on to the runner before it draws, so the runner lays out against
         * the full screen. All drawing is done by gameLoop.paint.
         */
        public final void paint(Graphics g)
        {
            if (screenHeight < getHeight())
            {
                screenHeight = getHeight();
                gameLoop.screenHeight = screenHeight;
            }

            gameLoop.paint(g);
        }
    }

    /**
     * Implicit list of seven items whose positions 0 to 6 are the case numbers in commandAction.
     * Inserting or reordering an append means renumbering the switch to match.
     */
    public final class MainMenu extends List implements CommandListener
    {
        private String aboutText;
        private String helpText;

        private Image startImage;
        private Image continueImage;
        private Image soundImage;
        private Image helpImage;
        private Image aboutImage;
        private Image exitImage;
        private Image resultsImage;

        public MainMenu()
        {
            // In an IMPLICIT list, choosing an item fires SELECT_COMMAND at once, which
            // commandAction tests for.
            super("AeroStar", List.IMPLICIT);

            // Text shown in the alert opened by item 5.
            aboutText = "Copyright \u00a9 2006 Bluecrest.  All rights reserved.\n"
                    + "«В бой идут одни старики» - игра созданная по мотивам одноименного фильма.\n"
                    + " Великая Отечественная Война в самом разгаре. В боевую часть прибывает пополнение - молодые лейтенанты только что из учебки. Вместе с главным героем Вам предстоит совершить 25 боевых вылетов на одном из трех модификаций легендарного истребителя Як. Пять видов самолетов (2 советских и 3 немецких), несколько различных видов заданий (штурмовка, прикрытие бомбардировщиков, отражение налета и т.д.), взлет и посадка, соблюдение основных правил аэродинамики и воздушного боя (сваливание в штопор, пикирование, бой на виражах и т.д.) удовлетворят даже самого искушенного геймера.\n"
                    + "Остальные наши игры можно найти на сайте mobil.bluecrest.example\n";

         // Text shown in the alert opened by item 4.
         helpText = "Движение прицела:\n«Влево» - кнопка ВЛЕВО или «4»\n«Вправо» - кнопка ВПРАВО или «6»\n«Вниз» - кнопка ВВЕРХ или «2»\n«Вверх» - кнопка ВНИЗ или «8»\n«Выстрел» - кнопка FIRE или «5»\n";

            // All icons load in one try block. If one fails, it and every icon after it stay null,
            // and those items are appended with text only.
            try
            {
                startImage = Image.createImage("/beg.png");
                continueImage = Image.createImage("/next.png");
                soundImage = Image.createImage("/prop.png");
                helpImage = Image.createImage("/faq.png");
                aboutImage = Image.createImage("/about.png");
                exitImage = Image.createImage("/exit.png");
                resultsImage = Image.createImage("/itog.png");
            }
            catch (IOException ex)
            {
                System.out.println(ex.getMessage());
            }
            setCommandListener(this);

            append("  Начать миссию", startImage);

            append("  Продолжить миссию", continueImage);

            append("  Результаты", resultsImage);

            append("  Звук", soundImage);

            append("  Помощь", helpImage);

            append("  Об игре", aboutImage);

            append("  Выход", exitImage);
        }

        /**
         * Dispatches on the selected item: 0 new mission, 1 continue, 2 results, 3 sound settings,
         * 4 help, 5 about, 6 exit.
         */
        public final void commandAction(Command c, Displayable s)
        {
             if (c == SELECT_COMMAND)
                {
                  // The index is read from the list kept in the shared menu field.
                  switch (menu.getSelectedIndex())
                  {
                    case 0:
                    {
                       tip = 0;
                       try
                            {
                             // Progress is wiped by deleting the store. It is closed first because
                             // a record store cannot be deleted while this suite has it open, then
                             // reopened empty under the same name so levelStore stays usable.
                             levelStore.closeRecordStore();
                             RecordStore.deleteRecordStore("level3");
                             levelStore = RecordStore.openRecordStore("level3", true); 
                            }
                            catch (RecordStoreException rse)
                            {
                            }
                            // A new mission always starts at level 1 with no score and aircraft
                            // type 1, which the selection screen sets when it is built.
                            level = 1;
                            allwin = 0;
                            // Type selection canvas: direction keys cycle typesam through 1..3,
                            // and FIRE opens the level intro with the chosen type.
                            selectScreen = new Canvas()
                            {
                             private Image yakiImage;
                             private Image nameImage;
                             private Image orujieImage;
                             private Image opisImage;
                             private Image opis2Image;
                             private int width, height;
                             {
                               setFullScreenMode(true);
                               width = getWidth();
                               height = getHeight();
                               try
                                  {
                    		  yakiImage = Image.createImage("/yaki.png");
                                  nameImage = Image.createImage("/nameyak.png");
                                  orujieImage = Image.createImage("/orujie.png");
                                  opisImage = Image.createImage("/opis.png");
                                  opis2Image = Image.createImage("/opis2.png");
                                  }
                                 catch (IOException ex)
                                  {
                                     System.out.println(ex.getMessage());
                                  }
                               // Every new selection screen starts at type 1.
                               typesam = 1;
                               }
                               public final void keyPressed(int keyCode)
                                  {
                                    switch (getGameAction(keyCode))
                                     {
                                        // UP and LEFT step back, DOWN and RIGHT step forward, with
                                        // wrap-around: from 1, UP gives 3, and from 3, DOWN gives
                                        // 1.
                                        case Canvas.UP:
                                              typesam--;     
                                              if (typesam < 1)   
                                              typesam = 3;
                                              break;

                                        case Canvas.LEFT:
                                              typesam--;
                                              if (typesam < 1)   
                                              typesam = 3;
                                              break;

                                        case Canvas.DOWN:
                                              typesam++;     
                                              if (typesam > 3)   
                                              typesam = 1;
                                              break;

                                        case Canvas.RIGHT:
                                              typesam++;     
                                              if (typesam > 3)   
                                              typesam = 1;
                                              break;

                                        // FIRE builds a new intro screen for the current level and
                                        // shows it without changing typesam.
                                        case Canvas.FIRE:
                                              levelIntro = new AerostarClosure4(Aerostar.this);
                                              display.setCurrent(levelIntro);
                                              break;
                                        }
                                     // Repainting after any key draws the newly chosen type.
                                     repaint();
                                  }
                           public final void paint(Graphics g)
                              {
                                if (height < getHeight())
                                  height = getHeight();
                                g.setColor(0,0,0);
                                g.fillRect(0, 0, width, height);
                                int dxi = 0;
                                // On screens at least 156 px tall, a 28 px banner goes at the top
                                // and the 128 px panel moves down 14 px to make room for it.
                                if (height >= 156)
                                {
                                  g.setClip(width/2-64,0,128,28);
                                  g.drawImage(opis2Image, width/2-64, 0, Graphics.TOP | Graphics.LEFT);
                                  dxi = 14;
                                }
                                g.setClip(width/2-64,height/2-64+dxi,128,128);
                                g.drawImage(opisImage, width/2-64, height/2-64+dxi, Graphics.TOP | Graphics.LEFT);
                                g.setClip(width/2-64+15,height/2-64+dxi+9,51,9);
                                // nameImage is a vertical strip of 9 px rows, one per type.
                                // Drawing it (typesam-1)*9 px higher puts the chosen row inside
                                // the 51 by 9 clip; typesam 2 shifts it 9 px up, so strip rows 9
                                // to 17 show.
                                g.drawImage(nameImage, width/2-64+15, height/2-64+dxi+9 - typesam*9+9, Graphics.TOP | Graphics.LEFT); 

                                g.setClip(width/2-64+5,height/2-64+dxi+29,114,50);
                                // The same strip technique with 50 px rows for the picture:
                                // typesam 3 shifts the strip up 100 px.
                                g.drawImage(yakiImage, width/2-64+5, height/2-64+dxi+29 - typesam*50+50, Graphics.TOP | Graphics.LEFT); 

                                g.setClip(width/2-64+5,height/2-64+dxi+102,112,19);
                                // The same strip technique with 19 px rows for the bottom line of
                                // the panel.
                                g.drawImage(orujieImage, width/2-64+5, height/2-64+dxi+102 -  typesam*19+19, Graphics.TOP | Graphics.LEFT);
                               }
                              };
                             display.setCurrent(selectScreen);
                             break;
                            }

                            // Continue: loads the saved record and resumes at the level after the
                            // stored one, with the stored type and score. It falls back to type
                            // selection when nothing is stored.
                            case 1:
                            {
                             tip = 0;
                             String buffer = "";

                             try
                             {
    		              RecordEnumeration re = levelStore.enumerateRecords(null, null, false);

                              if (re.numRecords() > 0)
                              {
                                 ByteArrayInputStream byteInput = null;
                                 DataInputStream datainput = null;
                                 while (re.hasNextElement())
                                 {
                                      int id = re.nextRecordId();
                                      byte[] data = levelStore.getRecord(id);

                                      byteInput = new ByteArrayInputStream(data);
                                      datainput = new DataInputStream(byteInput);

                                      try
                                      {
                                         buffer = datainput.readUTF();
                                      }
                                      catch (IOException ioe)
                                      {
                                         ioe.printStackTrace();
                                      }

                                  }
                              }
                             }
                             catch (RecordStoreException rse)
                                  {
                                  } 

                            if (buffer.length() > 0)
                            {
 	                      // Example: "20713" gives typesam 2, level 7 and allwin 13, and level
 	                      // then becomes 8 below.
 	                      String dop = buffer.substring(0, 1);
                              typesam = Integer.parseInt(dop);
                              // A stored type of 0 is raised to 1, so the selection strips never
                              // get an offset above their first row.
                              if (typesam < 1)
                              {
                                 typesam = 1;
                              }

                              dop = buffer.substring(1, 3);
                              level = Integer.parseInt(dop);

                              dop = buffer.substring(3, 5);
                              allwin = Integer.parseInt(dop);  
                            }
                            else
                               level = 0;

                            // With an empty store, level goes from 0 to 1, the only case that
                            // shows the selection screen. Any stored level goes straight to the
                            // intro.
                            level++;
                            if (level == 1)
                            {
                               // Same selection canvas as in case 0; its initializer resets
                               // typesam to 1.
                               selectScreen = new Canvas()
                               {
                                private Image yakiImage;
                                private Image nameImage;
                                private Image orujieImage;
                                private Image opisImage;
                                private Image opis2Image;

                                private int width, height;
 
                                {
                                 setFullScreenMode(true);
                                 width = getWidth();
                                 height = getHeight();
                                 try
                                 {
                    		  yakiImage = Image.createImage("/yaki.png");
                                  nameImage = Image.createImage("/nameyak.png");
                                  orujieImage = Image.createImage("/orujie.png");
                                  opisImage = Image.createImage("/opis.png");
                                  opis2Image = Image.createImage("/opis2.png");
                                 }
                                 catch (IOException ex)
                                 {
                                  System.out.println(ex.getMessage());
                                 }
                                typesam = 1;
                                }
                              public final void keyPressed(int keyCode)
                              {
                                 switch (getGameAction(keyCode))
                                {
                                    case Canvas.UP:
                                      typesam--;     
                                      if (typesam < 1)   
                                         typesam = 3;
                                     break;

                                     case Canvas.LEFT:
                                      typesam--;
                                      if (typesam < 1)   
                                         typesam = 3;
                                      break;

                                      case Canvas.DOWN:
                                        typesam++;     
                                        if (typesam > 3)   
                                        typesam = 1;
                                      break;

                                      case Canvas.RIGHT:
                                       typesam++;     
                                       if (typesam > 3)   
                                       typesam = 1;
                                      break;

                                      case Canvas.FIRE:
                                        levelIntro = new AerostarClosure4(Aerostar.this);
                                        display.setCurrent(levelIntro);
                                      break;
                                  }
                                   repaint();
                              }
                              public final void paint(Graphics g)
                              {
                                if (height < getHeight())
                                  height = getHeight();
                                g.setColor(0,0,0);
                                g.fillRect(0, 0, width, height);
                                int dxi = 0;
                                if (height >= 156)
                                {
                                  g.setClip(width/2-64,0,128,28);
                                  g.drawImage(opis2Image, width/2-64, 0, Graphics.TOP | Graphics.LEFT);
                                  dxi = 14;
                                }
                             g.setClip(width/2-64,height/2-64+dxi,128,128);
                             g.drawImage(opisImage, width/2-64, height/2-64+dxi, Graphics.TOP | Graphics.LEFT);
                             g.setClip(width/2-64+15,height/2-64+dxi+9,51,9);
                             g.drawImage(nameImage, width/2-64+15, height/2-64+dxi+9 - typesam*9+9, Graphics.TOP | Graphics.LEFT); 

                             g.setClip(width/2-64+5,height/2-64+dxi+29,114,50);
                             g.drawImage(yakiImage, width/2-64+5, height/2-64+dxi+29 - typesam*50+50, Graphics.TOP | Graphics.LEFT); 

                             g.setClip(width/2-64+5,height/2-64+dxi+102,112,19);
                             g.drawImage(orujieImage, width/2-64+5, height/2-64+dxi+102 - typesam*19+19, Graphics.TOP | Graphics.LEFT);
                             }
                           };
                           display.setCurrent(selectScreen);

                          }
                          else
                          {
                             levelIntro = new AerostarClosure4(Aerostar.this);
                             display.setCurrent(levelIntro);
                          }
                         break;
                        }

                        case 2:
                        {
                             // Results canvas: shows the stored level and score as digits and the
                             // score as medal rows. It reads the record once when built, so it
                             // shows the values as they were when the item was chosen.
                             resultsScreen = new Canvas()
                             {
                                private Image paperImage, allEndImage, medalImage, digitImage;
                                private int width, height;

                                { 
                                    setFullScreenMode(true);
                                    width = getWidth();
                                    height = getHeight();
                                    try
                                    {
                    		      paperImage = Image.createImage("/bumaga.png");
                                      allEndImage = Image.createImage("/allend.png");
                                      digitImage = Image.createImage("/cifr.png");
                                      medalImage = Image.createImage("/nagr.png"); 
                                    }
                                    catch (IOException ex)
                                    {
                                       System.out.println(ex.getMessage());
                                    }

                                    String buffer = "";
                                    try
                                    {
    		                      RecordEnumeration re = levelStore.enumerateRecords(null, null, false);

                                      if (re.numRecords() > 0)
                                      {
                                         ByteArrayInputStream byteInput = null;
                                         DataInputStream datainput = null;
                                         while (re.hasNextElement())
                                         {
                                              int id = re.nextRecordId();
                                              byte[] data = levelStore.getRecord(id);

                                               byteInput = new ByteArrayInputStream(data);
                                               datainput = new DataInputStream(byteInput);

                                               try
                                               {
                                                   buffer = datainput.readUTF();
                                               }
                                               catch (IOException ioe)
                                               {
                                                   ioe.printStackTrace();
                                                }

                                           }
                                        }
                                     }
                                    catch (RecordStoreException rse)
                                    {
                                    }

                                  // Parsing also updates the shared typesam, level and allwin
                                  // fields. With an empty store, they keep their current values.
                                  if (buffer.length() > 0)
                                  {
                                      String dop = buffer.substring(0, 1);
                                      typesam = Integer.parseInt(dop);
                                      if (typesam < 1)
                                      {
                                            typesam = 1;
                                      }
                                      dop = buffer.substring(1, 3);
                                      level = Integer.parseInt(dop);
                                      dop = buffer.substring(3, 5);
                                      allwin = Integer.parseInt(dop);
                                  }
                                }

                                // Only FIRE leaves, back to a freshly built menu; other keys just
                                // repaint.
                                public final void keyPressed(int keyCode)
                                {
                                   switch (getGameAction(keyCode))
                                   {
                                   case Canvas.FIRE:
                                    {
                                       menu = new MainMenu();
                                       display.setCurrent(menu);
                                       break;
                                    } 
                                   }
                                   repaint();
                                }

                                public final void paint(Graphics g)
                                {
                                    if (height < getHeight())
                                       height = getHeight();
                                    // The clip is widened to the whole screen before clearing,
                                    // since the steps below narrow it.
                                    g.setClip(0,0,width,height);
                                    g.setColor(0,0,0);
                                    g.fillRect(0, 0, width, height);   
                                    g.setClip(width/2-64,height/2-64,128,128);
                                    g.drawImage(paperImage, width/2-64, height/2-64, Graphics.TOP | Graphics.LEFT); 
                                    g.setClip(width/2-64, height/2-64+2,128, 68);
                                    // Only the top 68 px of the panel area receive allEndImage,
                                    // drawn 2 px below the panel's top edge.
                                    g.drawImage(allEndImage, width/2-64, height/2-62, Graphics.TOP |Graphics.LEFT);

                                    // First medal row: the clip width grows with the score and
                                    // uncovers 30 px of the medal strip per step. For example,
                                    // allwin 7 gives 60 px, and 15 or more gives 120 px.
                                    int nagradi = 0;
                                    if (allwin >= 2)
                                      nagradi = 6*5;
                                    if (allwin >= 5)
                                      nagradi = 6*10;
                                    if (allwin >= 10)
                                      nagradi = 6*15;
                                    if (allwin >= 15)
                                      nagradi = 6*20;

                                    g.setClip(width/2-60,height/2+3,nagradi,6*4+4);
                                    g.drawImage(medalImage, width/2-60, height/2+3, Graphics.TOP | Graphics.LEFT);

                                    // A second row appears only above 15, with steps at 30, 40, 50
                                    // and 60. Drawing the strip 28 px higher shows its lower part
                                    // in this row; allwin 42 gives 120 px in the first row and 60
                                    // px in the second.
                                    if (allwin > 15)
                                    {
                                      nagradi = 0;
                                      if (allwin >= 30)
                                        nagradi = 6*5;
                                      if (allwin >= 40)
                                        nagradi = 6*10;
                                      if (allwin >= 50)
                                        nagradi = 6*15;
                                      if (allwin >= 60)
                                        nagradi = 6*20;

                                      g.setClip(width/2-60,height/2+31,nagradi,30);
                                      g.drawImage(medalImage, width/2-60, height/2+31-28, Graphics.TOP | Graphics.LEFT);
                                    }
                                  
                                    // Each character of the number is drawn 8 px right of the
                                    // previous one, starting 25 px right of centre. The level goes
                                    // on one line and allwin 24 px below it.
                                    String sutki = Integer.toString(level);
                                    int dx = 25;
                                    for (int i=0; i<=sutki.length()-1; i++)
                                    {
                                         drawDigit(g, sutki.substring(i, i+1), width/2+dx, height/2-50);
                                         dx += 8;
                                    }

                                    sutki = Integer.toString(allwin);
                                    dx = 25;
                                    for (int i=0; i<=sutki.length()-1; i++)
                                    {
                                         drawDigit(g, sutki.substring(i, i+1), width/2+dx, height/2-26);
                                         dx += 8;
                                    }
                               }

                               // Draws one character from the digit strip, which holds 8 px wide
                               // frames in the order 1 to 9, then 0, then a minus sign. The strip
                               // is shifted left by the frame's offset so that frame falls in the
                               // 8 by 10 clip; "3" shifts it 16 px.
                               private void drawDigit (Graphics g, String simv, int x, int y)
                               {
                                  int per;
                                  g.setClip(x, y, 8, 10);
                                  if (simv.equals("1"))
                                    per = 0;
                                  else if (simv.equals("2"))
                                     per = 8;
                                  else if (simv.equals("3"))
                                     per = 8*2;
                                  else if (simv.equals("4"))
                                     per = 8*3;
                                  else if (simv.equals("5"))
                                     per = 8*4;
                                  else if (simv.equals("6"))
                                     per = 8*5;
                                  else if (simv.equals("7"))
                                     per = 8*6;
                                  else if (simv.equals("8"))
                                     per = 8*7;
                                  else if (simv.equals("9"))
                                     per = 8*8;
                                  else if (simv.equals("0"))
                                     per = 8*9;
                                  else if (simv.equals("-"))
                                     per = 8*10;
                                  else
                                     per = 0;
                                  // Any other character falls back to the first frame. The strip's
                                  // top is placed 7 px above y, so its rows 7 to 16 fill the clip.
                                  g.drawImage(digitImage, x-per, y-7, Graphics.TOP | Graphics.LEFT);
                               }
                             };
                             display.setCurrent(resultsScreen);
                             break;

                    }

                    // Sound settings: the listener's initializer builds a form with an exclusive
                    // choice of two labels and shows it. Ok stores the choice and returns to a new
                    // menu.
                    case 3:
                    {
                       prop = new CommandListener()
                       {
                          private Command okCommand;
                          private String[] soundLabels = { "Sound ON", "Sound OFF"  };
                          // Field initializers and the initializer block run in textual order, so
                          // soundLabels and propChoice already exist when the block appends
                          // propChoice. Moving the block above them would hand the form an unset
                          // field.
                          public ChoiceGroup propChoice = new ChoiceGroup("Properties", Choice.EXCLUSIVE, soundLabels, null);
                         {
                            Form form = new Form("Properties");
                            form.append(propChoice);
                            okCommand = new Command("Ok", Command.SCREEN, 1);
                            form.addCommand(okCommand);
                            // The listener registers itself on the form, so the Ok command reaches
                            // its own commandAction.
                            form.setCommandListener(this);
                            display.setCurrent(form);
                         }

                       public final void commandAction(Command c, Displayable s)
                       {
                           if (c == okCommand)
                           {
                                // The choice is matched by its label, so the "Sound ON" text in
                                // soundLabels and here must stay the same.
                                String selectChoice = soundLabels[propChoice.getSelectedIndex()];
                                if (selectChoice.equals("Sound ON"))
                                {
                                   sound = 1;
                                }
                                else
                                {
                                    sound = 0;
                                }
                                // The setting is saved at once, so the next splash paint reads the
                                // same value back.
                                saveSound(sound);
                                menu = new MainMenu();
                                display.setCurrent(menu);
                           }
                       }

                       // Replaces the sound store's content with a single UTF record, "1" or "0",
                       // in the form the splash canvas parses.
                       private void saveSound (int vsound)
                       {
                          try
                          {
                  	    RecordEnumeration re = soundStore.enumerateRecords(null, null, false);

                            while (re.hasNextElement())
                            {
                                int id = re.nextRecordId();
                                System.out.println("Record id = "+id);
                                soundStore.deleteRecord(id);
                            }
                          }
                          catch (RecordStoreException rse)
                          {
                          }

                          ByteArrayOutputStream byteout = new ByteArrayOutputStream();
                          DataOutputStream      dout = new DataOutputStream(byteout);

                          try
                          {
                                // The flag is written as text instead of a raw int, because the
                                // reader uses readUTF followed by parseInt.
                                dout.writeUTF(Integer.toString(vsound)); 
                          }
                          catch (IOException ioe) 
                          {
                               ioe.printStackTrace(); 
                          }
                          try
                          {
                               int id = soundStore.addRecord(byteout.toByteArray(), 0,
                                                                  byteout.toByteArray().length);
                               System.out.println("Record id = "+id);
                          }
                          catch (RecordStoreException rse)
                          {
                          }
                      }
                   };
                   break;
                 }

                 case 4:
                 {
                     Alert alert = new Alert("Help");
                     // FOREVER keeps the alert up until the user dismisses it. The platform then
                     // returns to the screen that was current before, the menu.
                     alert.setTimeout(Alert.FOREVER);
                     alert.setString(helpText);
                     display.setCurrent(alert);
                     break;
                 }

                 case 5:
                 {
                      // Same pattern as the help alert, with the about text.
                      Alert alert = new Alert("About Game");
                      alert.setTimeout(Alert.FOREVER);
                      alert.setString(aboutText);
                      display.setCurrent(alert);
                      break;
                 }

                 case 6:
                 {
                     // destroyApp(true) ends the MIDlet through notifyDestroyed.
                     destroyApp(true);
                     break;
                 }
             }
         }
        }
    }
}
