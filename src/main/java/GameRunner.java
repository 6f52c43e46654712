/*
 * Runs an air combat game on a MIDP canvas. The run loop loads sprite sheets one stage per frame
 * and calls loadLevel once. After that, every 100 ms it moves the player, computer planes, shots
 * and wrecks, resolves hits, and picks a result on landing or loss. run writes all game state into
 * fields, and paint only reads them to draw the loading bar, the scrolling world or a result
 * sheet. Shots and targets live in two fixed pools of 30 Actor slots, where kind 0 marks a free
 * slot. The owner must set screen size, level and difficulty before loading ends, and feeds
 * controlAction and firePressed.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Game fields change only inside run and the private step methods it calls. The public fields are
 * the outside hooks: canvas for repaints; screen size, level, difficulty and bonusScore as inputs;
 * controlAction and firePressed as controls; running to stop the loop; and gameState, killCount,
 * loadProgress and speed, which run keeps updating.
 */
public final class GameRunner implements Runnable
{
  /**
   * Only run uses it, to request a repaint each frame and wait for it; this class never calls
   * paint itself.
   */
  public Canvas canvas;

  /**
   * Drawn whole under a 25x80 clip whose top-left corner is the airfield's x, y. The landing test
   * in run measures from the same corner with a 25 by 75 box.
   */
  private Image    airfieldImage; //Изображение аэродрома
  /**
   * A single 352x220 tile that paint repeats from backgroundX, backgroundY. Movement wraps those
   * offsets by the same 352 and 220, so the seams never show a gap.
   */
  private Image    groundImage;   //Изображение земли
  /**
   * Sheet of 24x24 cells. The column is heading - 1, and each kind uses two rows: row 2*kind-2 for
   * the plane and row 2*kind-1 for its lower shadow copy. So kind 1 shares rows 0 and 1 with the
   * player.
   */
  private Image    planeImage;    //Изображение самолётов
  /**
   * Drawn as a 108x27 block in the bottom-right corner. The speed and altitude digits and the ammo
   * bar are painted over it afterwards.
   */
  private Image    panelImage;    //Изображение приборной панели
  /**
   * Glyph strip in 8-pixel columns ordered 1 to 9, then 0, then minus. The small glyphs fill sheet
   * rows 0 to 6 and the big glyphs rows 7 to 16.
   */
  private Image    digitImage;    //Изображение цифр
  /**
   * Used three ways. Wreck frames are 36 wide, with column timer/2, in the band starting 36 rows
   * down. Shot impacts use column 0 of that band. Smoke uses 18x18 cells, with column heading - 1
   * and row frameToggle.
   */
  private Image    fireImage;     //Изображение огня
  /**
   * Only strips of it are shown through clips: rows 144 to 164 and 90 to 143 on the state 10
   * sheet, and rows 68 to 143 on the state 100 sheet.
   */
  private Image    endImage;      //Изображение результатов игры
  /**
   * Drawn as a 128x128 sheet centred on screen under both result screens.
   */
  private Image    paperImage;    //Изображение листа бумаги
  /**
   * Sheet of 30x30 cells; the state 100 screen picks one with its j and i offsets.
   */
  private Image    rewardImage;   //Изображение наград
  /**
   * A 33x12 sprite drawn centred on the tank's position.
   */
  private Image    tankImage;     //Изображение танка
  /**
   * Sheet of 11x11 cells. The column is the edge code 0 to 7, and the row is 0 or 1 depending on
   * the target's kind.
   */
  private Image    arrowImage;    //Изображение стрелки
  /**
   * Drawn whole under a 10x10 clip centred on each flying shot.
   */
  private Image    trailImage;    //Изображение следа от пули

  /**
   * run sets it true on entry and checks it once per pass. Clearing it from outside ends the loop
   * after the current frame has repainted and slept.
   */
  public boolean running;     //Признак активности игрового корпуса
  /**
   * Fixed at 100 by run. Each pass sleeps this long after its repaint, so every per-frame count in
   * this class advances at most ten times a second.
   */
  private int     sleepMillis; //Параметр тормоза
  /**
   * Starts at 0, so the first pass loads nothing. Stages 1 to 10 each load images, and any value
   * above 10 runs the game. It stops counting at 20, and paint shows the loading bar while it is
   * 10 or less.
   */
  private int     loadStage;   //Этап загрузки игры
  /**
   * Alternates between 0 and 1 on every pass; paint uses it as the row of the two-frame smoke
   * animation.
   */
  private int     frameToggle; //Флаг кадра анимации

  /**
   * Set from outside. paint centres the camera on these values and loadLevel uses them for the
   * ground offset, so they must hold the real size before the first game frame.
   */
  public int screenWidth;      //Ширина палитры
  public int screenHeight;     //Высота палитры
  /**
   * 0 means no input. 1 descends (altitude -20, speed +20); 2 turns clockwise; 3 climbs (altitude
   * +20, speed -10); 4 turns counter-clockwise. 5 and 6 are only written by run at the speed
   * limits. In state 20, any non-zero value starts the flight.
   */
  public int controlAction;    //Код действия игрока
  /**
   * Only read here. While it is 1, state 0 fires whenever the burst timer is clear and ammo
   * remains.
   */
  public int firePressed;      //Признак нажатия Strike
  /**
   * 1 loads the level. 20 holds the player still until the first input while other planes already
   * fly. 0 is flight, and 30 counts eight frames after landing. 100 is reached only when no target
   * of kind 3 to 9 is left at that point. 10 is reached otherwise, after a crash, or when a kind 4
   * or 5 reaches its mode 1 point.
   */
  public int gameState;        //Этап игры
  /**
   * Selects one block in loadLevel. Values outside 1 to 25 clear both pools and leave the player's
   * position as it was.
   */
  public int level;            //Номер уровня
  /**
   * A percentage from 0 to 100 set by each loading stage. paint also uses it directly as the
   * filled width, in pixels, of the 100-pixel bar.
   */
  public int loadProgress;     //Прогресс загрузки игры
  /**
   * The plane's speed figure. It picks the per-frame step size, is shown
   * on the panel, and is pulled toward 400 when no climb or dive is held.
   */
  public int speed;            //Скорость
  /**
   * Must be 1, 2 or 3 when loadLevel runs. That sets maxAmmo, which paint divides by for the ammo
   * bar, and burstLength, which sets shot power and fire rate.
   */
  public int difficulty;       //Сложность игры
  /**
   * Reset by run. checkHits raises it only for a player shot that takes a plane of kind 3 to 5
   * from positive health to zero or below.
   */
  public int killCount;        //Боевые трофеи
  /**
   * Only read here. It is added to killCount for the total on the result sheets and compared with
   * the reward thresholds, so only a threshold crossed during this level picks a reward.
   */
  public int bonusScore;       //Накопленный счёт

  /**
   * World position of the player's plane, which is always drawn at screen centre. Every world
   * sprite is placed at screenWidth/2 + x - cameraX, and likewise for y.
   */
  private int cameraX;         //Камера - Х
  /**
   * Screen y grows downward, so flying heading 1 lowers cameraY.
   */
  private int cameraY;         //Камера - Y
  /**
   * Changes in steps of 20. At 0 or below, away from an airfield, run sets health to -100. Sprites
   * use altitude/20: the shadow sits altitude/20 + 2 pixels below centre and the plane altitude/20
   * pixels above it.
   */
  private int altitudeLevel;         //Высота
  /**
   * Runs 1 to 12, each step 30 degrees clockwise from 1, which points up (decreasing y). 4 is +x,
   * 7 is +y and 10 is -x. Every direction table in this class follows this numbering.
   */
  private int heading;         //Курс
  /**
   * Spent one per player shot; only loadLevel refills it.
   */
  private int ammo;            //Боезапас
  /**
   * 200, 120 or 60 depending on difficulty. It is the divisor of the ammo bar, so it must be
   * positive before the first world frame is painted.
   */
  private int maxAmmo;         //Максимальный боезапас
  /**
   * 0 allows a turn. A turn sets it to 1; run adds 1 each frame and clears it once it passes 4.
   * Player turns from keys 2 and 4 therefore come at most once every 4 frames.
   */
  private int turnCooldown;    //Пауза между поворотами
  /**
   * Shot lock. Works like turnCooldown but lasts burstLength frames, so a higher difficulty both
   * slows fire and strengthens each shot.
   */
  private int burstTimer;      //Счётчик паузы между очередями
  /**
   * 3, 5 or 10 depending on difficulty. It is also the kind of each player shot, so a hit deals 10
   * * burstLength: 30, 50 or 100 damage.
   */
  private int burstLength;     //Интервал между выстрелами и сила выстрела
  /**
   * Starts at 100. Hits from target planes take 10 or 20, and smoke shows at 20 or below. Values
   * of -100 and lower mean the plane is down: the camera stops and the crash fire is drawn.
   */
  private int health;          //Прочность нашего самолёта
  /**
   * Screen x of the first ground tile. Whenever movement takes it outside [-352, 0] it is wrapped
   * by one tile width, so the tile loop in paint starts at or left of the screen edge.
   */
  private int backgroundX;     //Смещение земли по оси Х
  /**
   * The same scheme vertically, using the 220-pixel tile height.
   */
  private int backgroundY;     //Смещение земли по оси Y
  /**
   * Counts frames in state 30; at 8 run picks the result state. Only run resets it, loadLevel does
   * not.
   */
  private int tick;            //Таймер ожидания

  /**
   * Shot pool. kind 1 to 10 is a flying shot whose hit deals 10 * kind, 100 is an impact shown for
   * one frame, and 0 is free. tag is the index of the firing target slot, or 0 for player shots.
   * timer counts frames of flight.
   */
  public Actor[] shots;
  /**
   * Target pool. Kinds 1 and 2 are planes that fire at kinds 3 to 5; kinds 3 to 5 fire at the
   * player and at kinds 1 and 2. 9 is a tank, 10 an airfield, 50 a falling dropped object, 100 a
   * burning wreck, 0 free. timer is the fire cooldown or wreck frame count, and tag is the turn
   * cooldown.
   */
  public Actor[] targets;

  /**
   * Fills both pools with Actor objects so every slot is non-null. The loops below index slots 0
   * to 29 without null checks and only change these objects' fields; they never replace them.
   */
  public GameRunner(Canvas canvas)
  {
    this.canvas = canvas;
    shots = new Actor[30];
    shots[0] = new Actor();
    shots[1] = new Actor();
    shots[2] = new Actor();
    shots[3] = new Actor();
    shots[4] = new Actor();
    shots[5] = new Actor();
    shots[6] = new Actor();
    shots[7] = new Actor();
    shots[8] = new Actor();
    shots[9] = new Actor();
    shots[10] = new Actor();
    shots[11] = new Actor();
    shots[12] = new Actor();
    shots[13] = new Actor();
    shots[14] = new Actor();
    shots[15] = new Actor();
    shots[16] = new Actor();
    shots[17] = new Actor();
    shots[18] = new Actor();
    shots[19] = new Actor();
    shots[20] = new Actor();
    shots[21] = new Actor();
    shots[22] = new Actor();
    shots[23] = new Actor();
    shots[24] = new Actor();
    shots[25] = new Actor();
    shots[26] = new Actor();
    shots[27] = new Actor();
    shots[28] = new Actor();
    shots[29] = new Actor();
    targets = new Actor[30];
    targets[0] = new Actor();
    targets[1] = new Actor();
    targets[2] = new Actor();
    targets[3] = new Actor();
    targets[4] = new Actor();
    targets[5] = new Actor();
    targets[6] = new Actor();
    targets[7] = new Actor();
    targets[8] = new Actor();
    targets[9] = new Actor();
    targets[10] = new Actor();
    targets[11] = new Actor();
    targets[12] = new Actor();
    targets[13] = new Actor();
    targets[14] = new Actor();
    targets[15] = new Actor();
    targets[16] = new Actor();
    targets[17] = new Actor();
    targets[18] = new Actor();
    targets[19] = new Actor();
    targets[20] = new Actor();
    targets[21] = new Actor();
    targets[22] = new Actor();
    targets[23] = new Actor();
    targets[24] = new Actor();
    targets[25] = new Actor();
    targets[26] = new Actor();
    targets[27] = new Actor();
    targets[28] = new Actor();
    targets[29] = new Actor();
  }//Создание игрового корпуса

  /**
   * Main loop. Each pass runs either one loading stage or one game step chosen by gameState, then
   * repaints, waits for that paint, sleeps and advances the counters. A second call resets
   * gameState to 1 and so reloads the level, but loadStage is not reset, so the images are not
   * loaded again.
   */
  public final void run()
  {
    // These resets happen once per call to run, not once per level. killCount and tick start from
    // zero here, while ammo, health and positions are set later by loadLevel.
    running = true;
    sleepMillis = 100;
    gameState = 1;
    turnCooldown = 0;
    tick = 0;
    killCount = 0;
    // Основной цикл игры
    while (running)
    {
      // Only the block matching loadStage runs, so one stage loads per frame and the bar in paint
      // grows by 10 each time. Stages 7 and 8 each load two sheets.
      try
      {
        if (loadStage == 1)
        {
          airfieldImage = Image.createImage("/aerodrom.png");
          loadProgress = 10;
        }
        if (loadStage == 2)
        {
          groundImage = Image.createImage("/pole.png");
          loadProgress = 20;
        }
        if (loadStage == 3)
        {
          planeImage = Image.createImage("/samolet.png");
          loadProgress = 30;
        }
        if (loadStage == 4)
        {
          panelImage = Image.createImage("/pribor.png");
          loadProgress = 40;
        }
        if (loadStage == 5)
        {
          digitImage = Image.createImage("/cifr.png");
          loadProgress = 50;
        }
        if (loadStage == 6)
        {
          fireImage = Image.createImage("/ogon.png");
          loadProgress = 60;
        }
        if (loadStage == 7)
        {
          endImage = Image.createImage("/allend.png");
          paperImage = Image.createImage("/bumaga.png");
          loadProgress = 70;
        }
        if (loadStage == 8)
        {
          tankImage = Image.createImage("/tank.png");
          rewardImage = Image.createImage("/nagr.png");
          loadProgress = 80;
        }
        if (loadStage == 9)
        {
          arrowImage = Image.createImage("/strelka.png");
          loadProgress = 90;
        }
        if (loadStage == 10)
        {
          trailImage = Image.createImage("/vist.png");
          loadProgress = 100;
        }
      } catch (IOException e)  {
        System.out.println(e.getMessage());
      }

      // Game logic starts on the pass after stage 10, because loadStage is raised at the end of
      // each pass.
      if (loadStage > 10)
      {      
        // gameState is 1 only once per run call, so loadLevel runs once and the world then waits
        // in state 20.
        if (gameState == 1)
        {
          loadLevel();
          gameState = 20;
        }
        // The first non-zero input starts flight at speed 200 and is then cleared. So the state 0
        // block later in this same pass sees no control input and does not also act on that key.
        if ((gameState == 20) & (controlAction != 0))
        {
          gameState = 0;
          speed = 200;
          controlAction = 0;
        }
        // tick grows only in state 30, so the check below first fires on the eighth frame after
        // landing. tick then stays at 8, and the same result is set again on every later frame.
        if (gameState == 30) { tick += 1; }
        if (tick >= 8)
        {
          // Any target of kind 3 to 9 still in the pool gives state 10. That covers hostile planes
          // and tanks, but not dropped objects or wrecks. Clearing them all gives state 100.
          int k = 0;
          for (int n=0; n<=29; n++)
          {
            if ((targets[n].kind >= 3) & (targets[n].kind <= 9))
              { k = 1; }
          }
          if (k == 1) { gameState = 10; }
          else
          { gameState = 100; }
        }
        // Before the first input only the planes move. Nothing fires, hits or steers, so they keep
        // their starting headings until flight begins.
        if ((gameState == 20) & (controlAction == 0))
        {
          for (int n=0; n<=29; n++)
          {
            if ((targets[n].kind > 0) & (targets[n].kind <= 5))
            {
              int m = 0;
              int k = 0;
              int majorStep = 0;
              int minorStep = 0;
              // Speed buckets into a major and minor step per frame. For example, speed 300 gives
              // majorStep=4 and minorStep=3, and heading 2 then moves x by +3 and y by -4, roughly
              // along the 30-degree direction.
              if (targets[n].speed < 200) { majorStep = 2; minorStep = 1; }
              else if (targets[n].speed < 300) { majorStep = 3; minorStep = 2; }
              else if (targets[n].speed < 400) { majorStep = 4; minorStep = 3; }
              else if (targets[n].speed < 500) { majorStep = 5; minorStep = 3; }
              else if (targets[n].speed < 600) { majorStep = 6; minorStep = 4; }
              else if (targets[n].speed < 700) { majorStep = 7; minorStep = 4; }
              else if (targets[n].speed < 800) { majorStep = 8; minorStep = 5; }
              else if (targets[n].speed < 900) { majorStep = 9; minorStep = 6; }
              else { majorStep = 9; minorStep = 7; }
              if (targets[n].heading == 1) { k = majorStep; }
              if (targets[n].heading == 2) { k = majorStep; m = 0 - minorStep; }
              if (targets[n].heading == 3) { k = minorStep; m = 0 - majorStep; }
              if (targets[n].heading == 4) { m = 0 - majorStep; }
              if (targets[n].heading == 5) { k = 0 - minorStep; m = 0 - majorStep; }
              if (targets[n].heading == 6) { k = 0 - majorStep; m = 0 - minorStep; }
              if (targets[n].heading == 7) { k = 0 - majorStep; }
              if (targets[n].heading == 8) { k = 0 - majorStep; m = minorStep; }
              if (targets[n].heading == 9) { k = 0 - minorStep; m = majorStep; }
              if (targets[n].heading == 10) { m = majorStep; }
              if (targets[n].heading == 11) { k = minorStep; m = majorStep; }
              if (targets[n].heading == 12) { k = majorStep; m = minorStep; }
              // m and k are subtracted, so a positive k moves the plane up the screen and a
              // negative m moves it right.
              targets[n].x = targets[n].x - m;
              targets[n].y = targets[n].y - k;
            }
          }
        }
        // The order in flight matters. Input and timers come first, then landing or crash, then
        // shot and target movement, then the player's move. Only after that does updateTargets
        // spawn new shots, checkHits test every shot at its new position, and steerTargets set
        // headings for the next frame.
        if (gameState == 0)
        {
          // The shot starts from the camera with kind burstLength and tag 0, so checkHits never
          // applies it to the player and credits any kill to the player.
          if ((firePressed == 1) & (burstTimer == 0) & (ammo > 0))
          {
            spawnShot(burstLength, cameraX, cameraY, altitudeLevel, heading, 0);
            ammo -= 1;
            burstTimer = 1;
          }
          // The counter steps before the turn checks below, so a turn on frame 0 is followed by
          // the next one on frame 4.
          if (turnCooldown > 0) { turnCooldown += 1; }
          if (turnCooldown > 4) { turnCooldown = 0; }
          // The fire check above runs before this step. A shot sets burstTimer to 1, it becomes 2
          // in the same frame, and it clears once it exceeds burstLength. With burstLength 5, held
          // fire shoots on frames 0, 5 and 10.
          if (burstTimer > 0) { burstTimer += 1; }
          if (burstTimer > burstLength) { burstTimer = 0; }
          // Turning bleeds speed until it is 200 or less. The drift below still adds 2, so at
          // speed 300 a held turn key loses 8 per frame.
          if (((controlAction == 2) | (controlAction == 4)) & (speed > 200))
          { speed -= 10; }
          // Key 4 lowers the heading, turning counter-clockwise. The wrap to 12 follows at once,
          // so the key 2 branch and the movement tables never see heading 0.
          if ((controlAction == 4) & (turnCooldown == 0))
          {
            heading -= 1;
            turnCooldown = 1;
          }
          if (heading < 1) { heading = 12; }
          if ((controlAction == 2) & (turnCooldown == 0))
          {
            heading += 1;
            turnCooldown = 1;
          }
          if (heading > 12) { heading = 1; }
          // Descending trades altitude for speed and climbing trades speed for altitude. Each
          // press-frame moves altitude by 20.
          if (controlAction == 1)
          {
            altitudeLevel -= 20;
            speed += 20;
          }
          if (controlAction == 3)
          {
            altitudeLevel += 20;
            speed -= 10;
          }
          // Actions 5 and 6 come only from the speed limits below. 5 is a straight descent with no
          // speed gain. 6 also turns counter-clockwise every frame, with no turnCooldown check.
          if (controlAction == 5) { altitudeLevel -= 20; }
          if (controlAction == 6)
          {
            altitudeLevel -= 20;
            heading -= 1;
            if (heading < 1) { heading = 12; }
          }
          // The drift is 2 per frame in either direction. Example: speed 500 after a descent takes
          // 50 frames to settle back at 400.
          if ((controlAction != 1) & (controlAction != 3))
          {
            if (speed > 400) { speed -= 2; }
            if (speed < 400) { speed += 2; }
          }
          // The limits overwrite controlAction, so the forced descent stays in effect on later
          // frames until the input side writes a new value. Example: climbing from 200 loses 10
          // per frame and reaches 100 after 10 frames, which switches to action 6.
          if (speed >= 800) { controlAction = 5; }
          if (speed <= 100) { controlAction = 6; }
          // After the plane is down, health ticks from -100 and the game ends once it passes
          // -110, about 11 frames later. A hit that drives it below -100 directly starts the same
          // countdown.
          if (health <= -100) { health -= 1; }
          if (health < -110)
          {
            gameState = 10;
          }
          // Only slots 0 and 1 are tested as airfields, and loadLevel places every airfield there.
          // Example: the start camera (327, 157) against the strip at (315, 87) gives offsets 12
          // and 70, inside the box. The start altitude of 40 is above the limit of 30, so the
          // start does not count as a landing.
          if ((targets[0].kind == 10) & (altitudeLevel <= 30) & 
              (cameraX - targets[0].x >= 0) & 
              (cameraX - targets[0].x <= 25) & 
              (cameraY - targets[0].y >= 0) & 
              (cameraY - targets[0].y <= 75))
          {
            gameState = 30;
          }
          else if ((targets[1].kind == 10) & (altitudeLevel <= 30) & 
                   (cameraX - targets[1].x >= 0) & 
                   (cameraX - targets[1].x <= 25) & 
                   (cameraY - targets[1].y >= 0) & 
                   (cameraY - targets[1].y <= 75))
          {
            gameState = 30;
          }
          else if ((altitudeLevel <= 0) & (health > -100)) { health = -100; }
          int m = 0;
          int k = 0;
          // Shots move 11 pixels on the main axis and 7 on the minor one, faster than any plane
          // step, which tops out at 9.
          for (int n=0; n<=29; n++)
          {
            if ((shots[n].kind > 0) & (shots[n].kind < 100))
            {
              m = 0;
              k = 0;
              if (shots[n].heading == 1) { k = 11; }
              if (shots[n].heading == 2) { k = 11; m = -7; }
              if (shots[n].heading == 3) { k = 7; m = -11; }
              if (shots[n].heading == 4) { m = -11; }
              if (shots[n].heading == 5) { k = -7; m = -11; }
              if (shots[n].heading == 6) { k = -11; m = -7; }
              if (shots[n].heading == 7) { k = -11; }
              if (shots[n].heading == 8) { k = -11; m = 7; }
              if (shots[n].heading == 9) { k = -7; m = 11; }
              if (shots[n].heading == 10) { m = 11; }
              if (shots[n].heading == 11) { k = 7; m = 11; }
              if (shots[n].heading == 12) { k = 11; m = 7; }
              shots[n].x = shots[n].x - m;
              shots[n].y = shots[n].y - k;
              // timer starts at 1 in spawnShot. A shot therefore makes 10 moves, about 110 pixels,
              // and is freed on the frame its timer reaches 11.
              shots[n].timer += 1;
              if (shots[n].timer > 10)
              {
                shots[n].kind = 0;
                compactShots();
              }
            }
            // checkHits turns a shot into an impact at the end of a frame; paint shows it once,
            // and it is freed here on the next frame.
            if (shots[n].kind == 100)
            {
              shots[n].kind = 0;
              compactShots();
            }
          }
          // Targets move with the same speed buckets and heading table as the player, so equal
          // speed and heading means equal motion.
          for (int n=0; n<=29; n++)
          {
            if ((targets[n].kind > 0) & (targets[n].kind <= 5))
            {
              m = 0;
              k = 0;
              int majorStep = 0;
              int minorStep = 0;
              if (targets[n].speed < 200) { majorStep = 2; minorStep = 1; }
              else if (targets[n].speed < 300) { majorStep = 3; minorStep = 2; }
              else if (targets[n].speed < 400) { majorStep = 4; minorStep = 3; }
              else if (targets[n].speed < 500) { majorStep = 5; minorStep = 3; }
              else if (targets[n].speed < 600) { majorStep = 6; minorStep = 4; }
              else if (targets[n].speed < 700) { majorStep = 7; minorStep = 4; }
              else if (targets[n].speed < 800) { majorStep = 8; minorStep = 5; }
              else if (targets[n].speed < 900) { majorStep = 9; minorStep = 6; }
              else { majorStep = 9; minorStep = 7; }
              if (targets[n].heading == 1) { k = majorStep; }
              if (targets[n].heading == 2) { k = majorStep; m = 0 - minorStep; }
              if (targets[n].heading == 3) { k = minorStep; m = 0 - majorStep; }
              if (targets[n].heading == 4) { m = 0 - majorStep; }
              if (targets[n].heading == 5) { k = 0 - minorStep; m = 0 - majorStep; }
              if (targets[n].heading == 6) { k = 0 - majorStep; m = 0 - minorStep; }
              if (targets[n].heading == 7) { k = 0 - majorStep; }
              if (targets[n].heading == 8) { k = 0 - majorStep; m = minorStep; }
              if (targets[n].heading == 9) { k = 0 - minorStep; m = majorStep; }
              if (targets[n].heading == 10) { m = majorStep; }
              if (targets[n].heading == 11) { k = minorStep; m = majorStep; }
              if (targets[n].heading == 12) { k = majorStep; m = minorStep; }
              targets[n].x = targets[n].x - m;
              targets[n].y = targets[n].y - k;
              // The mode checks apply only to kinds 2, 4 and 5. Kinds 1 and 3 change course only
              // through steerTargets and randomTurn.
              if ((targets[n].kind == 4) | (targets[n].kind == 5) | (targets[n].kind == 2))
              {
                // A mode 1 plane heads for targetX, targetY. A kind 4 or 5 that comes within 50 on
                // both axes ends the round with state 10. Example: level 2 sends a kind 5 toward
                // (3000, 500).
                if (targets[n].mode == 1)
                {
                  m = targets[n].x - targets[n].targetX;
                  if (m < 0) { m = 0 - m; }
                  k = targets[n].y - targets[n].targetY;
                  if (k < 0) { k = 0 - k; }
                  if ((m < 50) & (k < 50) & (targets[n].kind >= 4) & (targets[n].kind <= 5))
                  {
                    gameState = 10;
                  }
                }
                // A mode 3 plane flies to a drop point. When a kind 4 or 2 comes within 30 of it
                // on both axes, it releases a kind 50 object at its own position and altitude.
                if (targets[n].mode == 3)
                {
                  m = targets[n].x - targets[n].targetX;
                  if (m < 0) { m = 0 - m; }
                  k = targets[n].y - targets[n].targetY;
                  if (k < 0) { k = 0 - k; }
                  if ((m < 30) & (k < 30) & 
                      ((targets[n].kind == 4) | (targets[n].kind == 2)))
                  {
                    // Relies on a free target slot. Levels use at most 14 slots, and each carrier
                    // drops once before switching to mode 1.
                    int slot = 0;
                    while (targets[slot].kind != 0) { slot += 1; }
                    targets[slot].kind = 50;
                    targets[slot].x = targets[n].x;
                    targets[slot].y = targets[n].y;
                    targets[slot].altitude = targets[n].altitude;
                    // For every mode 3 plane, loadLevel stored the start x in targetAltitude and
                    // the start y in homeY. Copying them into the target point and switching to
                    // mode 1 sends the plane back to where it began. A kind 4 arriving there then
                    // triggers the mode 1 check above.
                    targets[n].targetX = targets[n].targetAltitude;
                    targets[n].targetY = targets[n].homeY;
                    targets[n].mode = 1;
                  }
                }
              }
            }
            // A wreck's timer counts to 11 before the slot is freed, and paint shows frames
            // timer/2, that is 0 to 5. compactTargets then closes any gap so the live entries stay
            // packed toward slot 0.
            if (targets[n].kind == 100)
            {
              targets[n].timer += 1;
              if (targets[n].timer > 10) { targets[n].kind = 0; }
              compactTargets();
            }
            // Fire cooldown. A plane that fired has timer 1; it steps each frame and returns to 0
            // after passing 5, which lets updateTargets fire it again. Entries at altitude 0 do
            // not count down.
            if ((targets[n].timer > 0) & (targets[n].altitude > 0) & (targets[n].kind < 10) & 
              (targets[n].kind > 0))
            {
              targets[n].timer += 1;
              if (targets[n].timer > 5) { targets[n].timer = 0; }
            }
            // Turn cooldown with the same 5-frame cycle. steerTargets and randomTurn set it, and
            // steering waits until it is back to 0.
            if ((targets[n].tag > 0) & (targets[n].altitude > 0) & (targets[n].kind < 10) & 
              (targets[n].kind > 0))
            {
              targets[n].tag += 1;
              if (targets[n].tag > 5) { targets[n].tag = 0; }
            }
            // A plane at zero health loses 20 altitude per frame. From the usual 200 it takes 10
            // frames to reach 0 and become a wreck, moving along its heading meanwhile.
            if (targets[n].health <= 0) { targets[n].altitude -= 20; }
            // kind < 6 limits this to planes. Tanks become wrecks directly in checkHits.
            if ((targets[n].altitude <= 0) & (targets[n].kind < 6) & (targets[n].kind > 0))
            {
              targets[n].kind = 100;
              targets[n].timer = 0;
            }
            // A dropped object falls 20 per frame from the carrier's altitude and then becomes a
            // wreck. Its fire therefore appears where it was released.
            if (targets[n].kind == 50)
            {
              targets[n].altitude -= 20;
              if (targets[n].altitude <= 0) { targets[n].kind = 100; targets[n].timer = 0; }
            }
          }
          // The player's own step uses the same buckets and table as the targets. Example: speed
          // 200 with heading 1 moves the camera 3 pixels up per frame.
          m = 0;
          k = 0;
          int majorStep = 0;
          int minorStep = 0;
          if (speed < 200) { majorStep = 2; minorStep = 1; }
          else if (speed < 300) { majorStep = 3; minorStep = 2; }
          else if (speed < 400) { majorStep = 4; minorStep = 3; }
          else if (speed < 500) { majorStep = 5; minorStep = 3; }
          else if (speed < 600) { majorStep = 6; minorStep = 4; }
          else if (speed < 700) { majorStep = 7; minorStep = 4; }
          else if (speed < 800) { majorStep = 8; minorStep = 5; }
          else if (speed < 900) { majorStep = 9; minorStep = 6; }
          else { majorStep = 9; minorStep = 7; }
          if (heading == 1) { k = majorStep; }
          if (heading == 2) { k = majorStep; m = 0 - minorStep; }
          if (heading == 3) { k = minorStep; m = 0 - majorStep; }
          if (heading == 4) { m = 0 - majorStep; }
          if (heading == 5) { k = 0 - minorStep; m = 0 - majorStep; }
          if (heading == 6) { k = 0 - majorStep; m = 0 - minorStep; }
          if (heading == 7) { k = 0 - majorStep; }
          if (heading == 8) { k = 0 - majorStep; m = minorStep; }
          if (heading == 9) { k = 0 - minorStep; m = majorStep; }
          if (heading == 10) { m = majorStep; }
          if (heading == 11) { k = minorStep; m = majorStep; }
          if (heading == 12) { k = majorStep; m = minorStep; }
          // Once the player is down (health -100 or lower), the camera and ground freeze while
          // targets and shots keep moving.
          if (health > -100)
          {
            backgroundX += m;
            cameraX -= m;
            // 352 and 220 are the ground tile size used by the tile loops in paint. Wrapping by a
            // whole tile leaves the drawn ground unchanged.
            if (backgroundX > 0) { backgroundX -= 352; }
            if (backgroundX < -352) { backgroundX += 352; }
            backgroundY += k;
            cameraY -= k;
            if (backgroundY > 0) { backgroundY -= 220; }
            if (backgroundY < -220) { backgroundY += 220; }
          }
          // These run after all movement. Shots spawned now and hits found now therefore use this
          // frame's positions, and headings set by steering take effect on the next frame's move.
          updateTargets();
          checkHits();
          steerTargets();
        }
      }
      // serviceRepaints returns only after the requested paint has run. So each pass is drawn from
      // a finished update, and the following sleep starts after drawing.
      canvas.repaint();
      canvas.serviceRepaints();
      // An interrupt only cuts the wait short, and the loop carries on with the next frame.
      try
      {Thread.sleep(sleepMillis);}
      catch (InterruptedException e) {}
      // Capped at 20 so the counter stops growing; any value above 10 already means the game is
      // running.
      if (loadStage < 20) { loadStage += 1; }
      // Flips between 0 and 1, giving the smoke animation a two-frame cycle.
      frameToggle += 1;
      if (frameToggle >= 2) { frameToggle = 0; }     
    }
  }//Вращение игрового цикла

  /**
   * Draws one of three screens chosen by loadStage and gameState, reading fields only. Sprites are
   * drawn by setting a clip the size of one cell at the sprite's screen position and drawing the
   * whole sheet shifted so the wanted cell falls inside it.
   */
  public final void paint(Graphics graphics)
  {
    // Loading screen: a centred label, a 100x10 track, a fill as wide as loadProgress and the
    // percentage below.
    if (loadStage <= 10)
    {
      graphics.setColor(0, 0, 0);
      graphics.fillRect(0, 0, screenWidth, screenHeight);
      graphics.setColor(68, 254, 3);
      graphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL));
      graphics.drawString("Loading", screenWidth / 2, 
        screenHeight / 2 - 5, Graphics.HCENTER | Graphics.BOTTOM);
      graphics.setColor(14, 49, 1);
      // Example: loadProgress 40 fills the left 40 of the 100 track pixels, starting 50 left of
      // centre.
      graphics.fillRect(screenWidth / 2 - 50, screenHeight / 2, 100, 10);
      graphics.setColor(27, 97, 0);
      graphics.fillRect(screenWidth / 2 - 50, screenHeight / 2, 
        loadProgress, 10);
      graphics.setColor(45, 190, 0);
      graphics.drawRect(screenWidth / 2 - 50, screenHeight / 2, 
        100, 10);
      graphics.setColor(68, 254, 3);
      graphics.drawString(Integer.toString(loadProgress) + " %", 
        screenWidth / 2, screenHeight / 2 + 15, Graphics.HCENTER | Graphics.TOP);
      return;
    }

    // States 10 and 100 draw result sheets, and state 1 draws nothing. Every other state,
    // including 0, 20 and 30, draws the world view.
    if ((gameState != 1) & (gameState != 10) & (gameState != 100))
    {
      // Tiles start at the wrapped offset and repeat every 352 by 220 until past the right and
      // bottom edges. Each draw is clipped to its own tile.
      for (int p=backgroundX; p<=screenWidth; p+=352)
      {
        for (int q=backgroundY; q<=screenHeight; q+=220)
        {
          graphics.setClip(p, q, 352, 220);
          graphics.drawImage(groundImage, p, q, Graphics.TOP | Graphics.LEFT);
        }
      }
      // Ground-level items and plane shadows are drawn first, in slot order, so every plane body
      // drawn later covers them.
      for (int n=0; n<=29; n++)
      {
        // Airfields are drawn from their top-left corner rather than centred, so the test keeps
        // one whenever it lies within a full screen size of the camera.
        if (
        //Аэродром
        (targets[n].kind == 10) & 
        (targets[n].x - cameraX <= screenWidth) & 
        (targets[n].x - cameraX >= 0 - screenWidth) & 
        (targets[n].y - cameraY <= screenHeight) & 
        (targets[n].y - cameraY >= 0 - screenHeight))
        {
          graphics.setClip(screenWidth / 2 + targets[n].x - cameraX, 
            screenHeight / 2 + targets[n].y - cameraY, 
            25, 80);
          graphics.drawImage(airfieldImage, 
            screenWidth / 2 + targets[n].x - cameraX, 
            screenHeight / 2 + targets[n].y - cameraY, Graphics.TOP | Graphics.LEFT);
        }
        // A tank is drawn centred. It is kept while within half the screen plus its 33x12 size of
        // the camera.
        if (
        //Танк
        (targets[n].kind == 9) & 
        (targets[n].x - cameraX <= screenWidth / 2 + 33) & 
        (targets[n].x - cameraX >= 0 - screenWidth / 2 - 33) & 
        (targets[n].y - cameraY <= screenHeight / 2 + 12) & 
        (targets[n].y - cameraY >= 0 - (screenHeight / 2) - 12))
        {
          graphics.setClip(screenWidth / 2 + targets[n].x - cameraX - 16, 
            screenHeight / 2 + targets[n].y - cameraY - 6, 33, 12);
          graphics.drawImage(tankImage, 
            screenWidth / 2 + targets[n].x - cameraX - 16, 
            screenHeight / 2 + targets[n].y - cameraY - 6, Graphics.TOP | Graphics.LEFT);
        }
        // Shadow pass for planes. Each is drawn altitude/20 + 2 pixels below its ground position,
        // so higher planes cast shadows farther down the screen.
        if ((targets[n].kind > 0) & (targets[n].kind <= 5) & 
          //Неприятельский самолёт
          (targets[n].x - cameraX <= screenWidth / 2 + 24) & 
          (targets[n].x - cameraX >= 0 - screenWidth / 2 - 24) & 
          (targets[n].y - cameraY <= screenHeight / 2 + 24) & 
          (targets[n].y - cameraY >= 0 - (screenHeight / 2) - 24))
        {
          graphics.setClip(screenWidth / 2 + targets[n].x - 
            cameraX - 12, 
            screenHeight / 2 + targets[n].y - cameraY - 12 + (targets[n].altitude / 20 + 2), 
            24, 24);
          // Uses column heading - 1 and row 2*kind - 1 of the plane sheet. Example: kind 3 with
          // heading 4 shifts the sheet 72 left and 120 up, showing row 5.
          graphics.drawImage(planeImage, 
            screenWidth / 2 + targets[n].x - 
            cameraX - 12 - (targets[n].heading * 24 - 24), 
            screenHeight / 2 + targets[n].y - 
            cameraY - 12 + (targets[n].altitude / 20 + 2) - 
            (targets[n].kind * 2 * 24 - 24), Graphics.TOP | Graphics.LEFT);
        }
        // kind 100 and above covers wrecks. timer/2 picks frames 0 to 5 across the 11 frames
        // before the slot is freed.
        if (
        //Дымящийся самолёт
        (targets[n].kind >= 100) & 
        (targets[n].x - cameraX <= screenWidth / 2 + 36) & 
        (targets[n].x - cameraX >= 0 - screenWidth / 2 - 36) & 
        (targets[n].y - cameraY <= screenHeight / 2 + 19) & 
        (targets[n].y - cameraY >= 0 - (screenHeight / 2) - 19))
        {
          graphics.setClip(screenWidth / 2 + targets[n].x - cameraX - 18, 
            screenHeight / 2 + targets[n].y - cameraY - 9, 
            36, 19);
          graphics.drawImage(fireImage, 
            screenWidth / 2 + targets[n].x - 
            cameraX - 18 - (targets[n].timer / 2) * 36, 
            screenHeight / 2 + targets[n].y - 
            cameraY - 9 - 36, Graphics.TOP | Graphics.LEFT);
        }
      }
      // Crash fire for the player while health is -100 or lower. At exactly -100 both this and the
      // plane block below are drawn.
      if (
      //Наш дымящийся самолёт
      (health <= -100))
      {
        graphics.setClip(screenWidth / 2 - 18, 
          screenHeight / 2 - 12, 36, 19);
        // Player crash animation: health counts from -100 down, so (health+100)/2 is 0 or
        // negative. The sheet therefore shifts right and reveals frames to the left of column 0
        // differently from the wreck fire.
        graphics.drawImage(fireImage, screenWidth / 
          2 - 18 + ((health + 100) / 2) * 36, 
          screenHeight / 2 - 12 - 36, Graphics.TOP | Graphics.LEFT);
      }
      // Plane bodies are drawn in depth order: the player's shadow, then planes at or below the
      // player's altitude, then the player, then planes above. Overlapping sprites therefore stack
      // by altitude.
      if (
      //Наш самолёт
      (health >= -100))
      {
        // The player's shadow uses sheet row 1, drawn altitude/20 + 2 below centre.
        graphics.setClip(screenWidth / 2 - 12, 
          screenHeight / 2 - 12 + (altitudeLevel / 20 + 2), 24, 24);
        graphics.drawImage(planeImage, 
          screenWidth / 2 - 12 - (heading * 24 - 24), 
          screenHeight / 2 - 12 - 24 + (altitudeLevel / 20 + 2), Graphics.TOP | Graphics.LEFT);
        int n=0;
        while (n <= 29)
        {
          // Planes at the same altitude as the player go in this layer, so the player's sprite
          // covers them.
          if ((targets[n].kind > 0) & (targets[n].kind <= 5) & 
            (targets[n].altitude <= altitudeLevel) & 
            (targets[n].x - cameraX <= screenWidth / 2 + 24) & 
            (targets[n].x - cameraX >= 0 - screenWidth / 2 - 24) & 
            (targets[n].y - cameraY <= screenHeight / 2 + 24) & 
            (targets[n].y - cameraY >= 0 - (screenHeight / 2) - 24))
          {
            graphics.setClip(screenWidth / 2 + targets[n].x - 
              cameraX - 12, 
              screenHeight / 2 + targets[n].y - 
              cameraY - 12 - targets[n].altitude / 20, 
              24, 24);
            // Row 2*kind - 2 holds the plane itself, one row above its shadow row. Its y is raised
            // by altitude/20.
            graphics.drawImage(planeImage, 
              screenWidth / 2 + targets[n].x - 
              cameraX - 12 - (targets[n].heading * 24 - 24), 
              screenHeight / 2 + targets[n].y - 
              cameraY - 12 - targets[n].altitude / 20 - 
              (targets[n].kind * 2 * 24 - 48), Graphics.TOP | Graphics.LEFT);
            // Smoke appears at health 20 or below. The table gives a per-heading offset for the
            // 18x18 puff, and frameToggle picks its row so it alternates between two frames.
            if (targets[n].health <= 20)
            {
              int m = 0;
              int k = 0;
              if (targets[n].heading == 1) { m = 3; k = 13; }
              if (targets[n].heading == 2) { m = -2; k = 12; }
              if (targets[n].heading == 3) { m = -9; k = 11; }
              if (targets[n].heading == 4) { m = -9; k = 3; }
              if (targets[n].heading == 5) { m = -7; k = -2; }
              if (targets[n].heading == 6) { m = -5; k = -5; }
              if (targets[n].heading == 7) { m = 3; k = -7; }
              if (targets[n].heading == 8) { m = 9; k = -6; }
              if (targets[n].heading == 9) { m = 12; k = -4; }
              if (targets[n].heading == 10) { m = 14; k = 2; }
              if (targets[n].heading == 11) { m = 12; k = 8; }
              if (targets[n].heading == 12) { m = 11; k = 11; }
              graphics.setClip(screenWidth / 2 + m + 
                targets[n].x - cameraX - 12, 
                screenHeight / 2 + k + 
                targets[n].y - cameraY - 12 - 
                targets[n].altitude / 20, 18, 18);
              graphics.drawImage(fireImage, 
                screenWidth / 2 + m + 
                targets[n].x - cameraX - 12 - 
                (targets[n].heading * 18 - 18), 
                screenHeight / 2 + k + 
                targets[n].y - cameraY - 12 - 
                targets[n].altitude / 20 - 18 * 
                frameToggle, Graphics.TOP | Graphics.LEFT);
            }
          }
          n+=1;
        }
        // The player's plane itself, from sheet row 0, raised by altitudeLevel/20.
        graphics.setClip(screenWidth / 2 - 12, 
          screenHeight / 2 - 12 - altitudeLevel / 20, 
          24, 24);
        graphics.drawImage(planeImage, screenWidth / 
          2 - 12 - (heading * 24 - 24), 
          screenHeight / 2 - 
          12 - altitudeLevel / 20, Graphics.TOP | Graphics.LEFT);
        // Planes strictly above the player's altitude are drawn last so they cover the player's
        // sprite.
        for (n=0; n<=29; n++)
        {
          if ((targets[n].kind > 0) & (targets[n].kind <= 5) & 
            (targets[n].altitude > altitudeLevel) & 
            (targets[n].x - cameraX <= screenWidth / 2 + 24) & 
            (targets[n].x - cameraX >= 0 - screenWidth / 2 - 24) & 
            (targets[n].y - cameraY <= screenHeight / 2 + 24) & 
            (targets[n].y - cameraY >= 0 - (screenHeight / 2) - 24))
          {
            graphics.setClip(screenWidth / 2 + targets[n].x - 
              cameraX - 12, 
              screenHeight / 2 + targets[n].y - 
              cameraY - 12 - targets[n].altitude / 20, 
              24, 24);
            graphics.drawImage(planeImage, 
              screenWidth / 2 + targets[n].x - 
              cameraX - 12 - (targets[n].heading * 24 - 24), 
              screenHeight / 2 + targets[n].y - 
              cameraY - 12 - targets[n].altitude / 20 - 
              (targets[n].kind * 2 * 24 - 48), Graphics.TOP | Graphics.LEFT);
            if (targets[n].health <= 20)
            {
              int m = 0;
              int k = 0;
              if (targets[n].heading == 1) { m = 3; k = 13; }
              if (targets[n].heading == 2) { m = -2; k = 12; }
              if (targets[n].heading == 3) { m = -9; k = 11; }
              if (targets[n].heading == 4) { m = -9; k = 3; }
              if (targets[n].heading == 5) { m = -7; k = -2; }
              if (targets[n].heading == 6) { m = -5; k = -5; }
              if (targets[n].heading == 7) { m = 3; k = -7; }
              if (targets[n].heading == 8) { m = 9; k = -6; }
              if (targets[n].heading == 9) { m = 12; k = -4; }
              if (targets[n].heading == 10) { m = 14; k = 2; }
              if (targets[n].heading == 11) { m = 12; k = 8; }
              if (targets[n].heading == 12) { m = 11; k = 11; }
              graphics.setClip(screenWidth / 2 + m + 
                targets[n].x - cameraX - 12, 
                screenHeight / 2 + k + 
                targets[n].y - cameraY - 12 - 
                targets[n].altitude / 20, 18, 18);
              graphics.drawImage(fireImage, 
                screenWidth / 2 + m + 
                targets[n].x - cameraX - 12 - 
                (targets[n].heading * 18 - 18), 
                screenHeight / 2 + k + 
                targets[n].y - cameraY - 12 - 
                targets[n].altitude / 20 - 18 * 
                frameToggle, Graphics.TOP | Graphics.LEFT);
            }
          }
        }
        // The player's smoke uses the same offset table and cell scheme as the target planes'
        // smoke.
        if (health <= 20)
        {
          int m = 0;
          int k = 0;
          if (heading == 1) { m = 3; k = 13; }
          if (heading == 2) { m = -2; k = 12; }
          if (heading == 3) { m = -9; k = 11; }
          if (heading == 4) { m = -9; k = 3; }
          if (heading == 5) { m = -7; k = -2; }
          if (heading == 6) { m = -5; k = -5; }
          if (heading == 7) { m = 3; k = -7; }
          if (heading == 8) { m = 9; k = -6; }
          if (heading == 9) { m = 12; k = -4; }
          if (heading == 10) { m = 14; k = 2; }
          if (heading == 11) { m = 12; k = 8; }
          if (heading == 12) { m = 11; k = 11; }
          graphics.setClip(screenWidth / 2 + m - 12, 
            screenHeight / 2 + k - 
            12 - altitudeLevel / 20, 18, 18);
          graphics.drawImage(fireImage, 
            screenWidth / 2 + m - 12 - 
            (heading * 18 - 18), 
            screenHeight / 2 + k - 12 - 
            altitudeLevel / 20 - 18 * 
            frameToggle, Graphics.TOP | Graphics.LEFT);
        }
      }
      // Shots are drawn after all planes, so trails and impacts always appear on top.
      for (int n=0; n<=29; n++)
      {
        if (
        //След от пули
        (shots[n].kind > 0) & 
          (shots[n].kind < 100) & 
        (shots[n].x - cameraX <= screenWidth / 2 + 10) & 
        (shots[n].x - cameraX >= 0 - screenWidth / 2 - 10) & 
        (shots[n].y - cameraY <= screenHeight / 2 + 10) & 
        (shots[n].y - cameraY >= 0 - (screenHeight / 2) - 10))
        {
          // The trail is raised by altitude/20, like plane bodies, so it lines up with the height
          // it was fired from.
          graphics.setClip(screenWidth / 2 + shots[n].x - cameraX - 5, 
            screenHeight / 2 + shots[n].y - 
            cameraY - 5 - shots[n].altitude / 20, 10, 10);
          graphics.drawImage(trailImage, 
            screenWidth / 2 + shots[n].x - 
            cameraX - 5, screenHeight / 2 + 
            shots[n].y - cameraY - 5 - 
            shots[n].altitude / 20, Graphics.TOP | Graphics.LEFT);
        }
        // An impact shows a 39x19 window over the fire sheet's second band at column 0, raised by
        // the shot's altitude.
        if (
        //Взрыв снаряда
        (shots[n].kind == 100) & 
        (shots[n].x - cameraX <= screenWidth / 2 + 10) & 
        (shots[n].x - cameraX >= 0 - screenWidth / 2 - 10) & 
        (shots[n].y - cameraY <= screenHeight / 2 + 10) & 
        (shots[n].y - cameraY >= 0 - (screenHeight / 2) - 10))
        {
          graphics.setClip(screenWidth / 2 + shots[n].x - 
            cameraX - 18, 
            screenHeight / 2 + shots[n].y - 
            cameraY - 8 - shots[n].altitude / 20, 39, 19);
          graphics.drawImage(fireImage, 
            screenWidth / 2 + shots[n].x - 
            cameraX - 18, 
            screenHeight / 2 + shots[n].y - 
            cameraY - 8 - 36 - shots[n].altitude / 20, Graphics.TOP | Graphics.LEFT);
        }
      }
      //Приборы
      graphics.setClip(screenWidth - 108, 
        screenHeight - 27, 108, 27);
      // The panel sits flush with the bottom-right corner; the readouts below are placed relative
      // to the same corner.
      graphics.drawImage(panelImage, 
        screenWidth - 108, 
        screenHeight - 27, Graphics.TOP | Graphics.LEFT);
      // Speed is zero-padded to at least three digits, so 80 becomes "080". The digits are drawn 8
      // pixels apart starting 87 left of the right edge, and a four-digit value runs one digit
      // further right.
      String str = Integer.toString(speed);
      while (str.length() < 3) { str = '0' + str; }
      int k = screenWidth - 87;
      for (int n=0; n<=str.length() - 1; n++)
      {
        drawSmallDigit(graphics, 
          str.substring(n, n + 1), k, screenHeight - 
          12);
        k += 8;
      }
      // Altitude uses the same padding. A negative altitude such as -20 already has three
      // characters, and its minus sign is drawn from the glyph column at 80.
      str = Integer.toString(altitudeLevel);
      while (str.length() < 3) { str = '0' + str; }
      k = screenWidth - 50;
      for (int n=0; n<=str.length() - 1; n++)
      {
        drawSmallDigit(graphics, 
          str.substring(n, n + 1), k, screenHeight - 
          12);
        k += 8;
      }
      // The ammo bar is 20 pixels tall, and the black fill grows from the top as ammo is spent.
      // Example: maxAmmo 120 with 90 left gives 20*30/120 = 5 pixels.
      k = screenHeight - 22;
      int barHeight = 20 * (maxAmmo - ammo) / maxAmmo;
      graphics.setColor(0, 0, 0);
      graphics.setClip(screenWidth - 7, k, 7, 22);
      graphics.fillRect(screenWidth - 
        7, k, 4, barHeight);
      //Стрелки с указанием направления
      for (int n=0; n<=29; n++)
      {
        // Edge arrows cover kinds 1 to 19: planes, tanks and airfields, but not dropped objects or
        // wrecks.
        if ((targets[n].kind < 20) & (targets[n].kind > 0))
        {
          // An edge of -1 means the target lies within half the screen on both axes, and no arrow
          // is drawn. The codes run clockwise from 0 at the top: 1 top-right, 2 right, 3
          // bottom-right, 4 bottom, 5 bottom-left, 6 left, 7 top-left.
          int edge =-1;
          int row = 0;
          // A target beyond half the screen on both axes gets a corner code; beyond on one axis
          // only, a side code. The eight tests exclude each other, so their order does not matter.
          if ((cameraX - targets[n].x > screenWidth / 2) & 
            (cameraY - targets[n].y > screenHeight / 2))
          { edge =7; }
          if ((targets[n].x - cameraX > screenWidth / 2) & 
            (cameraY - targets[n].y > screenHeight / 2))
          { edge =1; }
          if ((targets[n].x - cameraX > screenWidth / 2) & 
            (targets[n].y - cameraY > screenHeight / 2))
          { edge =3; }
          if ((cameraX - targets[n].x > screenWidth / 2) & 
            (targets[n].y - cameraY > screenHeight / 2))
          { edge =5; }
          if ((cameraX - targets[n].x <= screenWidth / 2) & 
            (targets[n].x - cameraX <= screenWidth / 2) & 
            (cameraY - targets[n].y > screenHeight / 2))
          { edge =0; }
          if ((cameraX - targets[n].x <= screenWidth / 2) & 
            (targets[n].x - cameraX <= screenWidth / 2) & 
            (targets[n].y - cameraY > screenHeight / 2))
          { edge =4; }
          if ((targets[n].x - cameraX > screenWidth / 2) & 
            (cameraY - targets[n].y <= screenHeight / 2) & 
            (targets[n].y - cameraY <= screenHeight / 2))
          { edge =2; }
          if ((cameraX - targets[n].x > screenWidth / 2) & 
            (cameraY - targets[n].y <= screenHeight / 2) & 
            (targets[n].y - cameraY <= screenHeight / 2))
          { edge =6; }
          if (edge >= 0)
          {
            // Row 1 is for airfields and kinds 1 and 2, row 0 for kinds 3 to 9.
            if ((targets[n].kind == 10) | (targets[n].kind == 1) | 
              (targets[n].kind == 2))
            { row = 1; }
            int i = 0;
            int j = 0;
            // Side arrows slide along their edge to follow the target, while corner arrows sit 11
            // pixels in from the corner. Example: on a 176x208 screen, a target 40 right of and
            // 300 above the camera gives edge 0 at x 128, y 0.
            if (edge == 0)
            { i = screenWidth / 2 - (cameraX - targets[n].x); j = 0; }
            if (edge == 1) { i = screenWidth - 11; j = 0; }
            if (edge == 2)
            { i = screenWidth - 11; j = screenHeight / 2 - (cameraY - targets[n].y); }
            if (edge == 3) { i = screenWidth - 11; j = screenHeight - 11; }
            if (edge == 4)
            { i = screenWidth / 2 - (cameraX - targets[n].x); j = screenHeight - 11; }
            if (edge == 5) { i = 0; j = screenHeight - 11; }
            if (edge == 6)
            { i = 0; j = screenHeight / 2 - (cameraY - targets[n].y); }
            if (edge == 7) { i = 0; j = 0; }
            graphics.setClip(i, j, 11, 11);
            // Shifting the sheet by 11 * edge and 11 * row places cell (edge, row) in the 11x11
            // clip.
            graphics.drawImage(arrowImage, i - 11 * edge, 
              j - 11 * row, Graphics.TOP | Graphics.LEFT);
          }
        }
      }
      return;
    }
    // State 10 sheet. It shows the paper, two endImage strips, the kill count 19 above centre and
    // the total, bonusScore + killCount, 4 below centre. Each number starts 15 right of centre
    // with 8 pixels per digit.
    if (gameState == 10)
    {
      graphics.setClip(screenWidth / 2 - 64, 
        screenHeight / 2 - 64, 128, 128);
      graphics.drawImage(paperImage, 
        screenWidth / 2 - 64, 
        screenHeight / 2 - 64, Graphics.TOP | Graphics.LEFT);
      graphics.setClip(screenWidth / 2 - 64, 
        screenHeight / 2 - 64 + 11, 128, 21);
      graphics.drawImage(endImage, 
        screenWidth / 2 - 64, 
        screenHeight / 2 - 64 + 11 - 144, Graphics.TOP | Graphics.LEFT);
      graphics.setClip(screenWidth / 2 - 64, 
        screenHeight / 2 - 64 + 31, 128, 54);      
      graphics.drawImage(endImage, 
        screenWidth / 2 - 64, 
        screenHeight / 2 - 64 + 31 - 90, Graphics.TOP | Graphics.LEFT);
      String str = Integer.toString(killCount);
      int k = screenWidth / 2 + 15;
      for (int n=0; n<=str.length() - 1; n++)
      {
        drawBigDigit(graphics, str.substring(n, n + 1), k, screenHeight / 2 - 19);
        k += 8;
      }
      k = screenWidth / 2 + 15;
      str = Integer.toString(bonusScore + killCount);
      for (int n=0; n<=str.length() - 1; n++)
      {
        drawBigDigit(graphics, str.substring(n, n + 1), k, 
          screenHeight / 2 + 4);
        k += 8;
      }
      return;
    }
    // State 100 sheet. Same numbers as state 10 over one taller endImage strip, plus a reward cell
    // underneath.
    if (gameState == 100)
    {
      graphics.setClip(screenWidth / 2 - 64, 
        screenHeight / 2 - 64, 128, 128);
      graphics.drawImage(paperImage, 
        screenWidth / 2 - 64, 
        screenHeight / 2 - 64, Graphics.TOP | Graphics.LEFT);
      graphics.setClip(screenWidth / 2 - 64, 
        screenHeight / 2 - 64 + 9, 128, 76);      
      graphics.drawImage(endImage, 
        screenWidth / 2 - 64, 
        screenHeight / 2 - 64 + 9 - 68, Graphics.TOP | Graphics.LEFT);
      String str = Integer.toString(killCount);
      int k = screenWidth / 2 + 15;
      for (int n=0; n<=str.length() - 1; n++)
      {
        drawBigDigit(graphics, str.substring(n, n + 1), k, 
          screenHeight / 2 - 19);
        k += 8;
      }
      str = Integer.toString(bonusScore + killCount);
      k = screenWidth / 2 + 15;
      for (int n=0; n<=str.length() - 1; n++)
      {
        drawBigDigit(graphics, str.substring(n, n + 1), k, 
          screenHeight / 2 + 4);
        k += 8;
      }
      // The -30 defaults push the reward sheet entirely right of and below the 30x30 clip, so
      // nothing shows when no threshold was newly crossed.
      int j = -30;
      int i = -30;
      // Thresholds 2, 5, 10, 15, 30, 40, 50 and 60 are tested in rising order, and each match
      // overwrites the last. So the highest threshold the total reaches but bonusScore had not
      // wins. Example: bonusScore 8 and killCount 3 make 11, which matches only 10, giving column
      // 60 in the upper row.
      if ((bonusScore + killCount >= 2) & (bonusScore < 2))
      { j = 0; i = -2; }
      if ((bonusScore + killCount >= 5) & (bonusScore < 5))
      { j = 30; i = -2; }
      if ((bonusScore + killCount >= 10) & (bonusScore < 10))
      { j = 60; i = -2; }
      if ((bonusScore + killCount >= 15) & (bonusScore < 15))
      { j = 90; i = -2; }
      if ((bonusScore + killCount >= 30) & (bonusScore < 30))
      { j = 0; i = 28; }
      if ((bonusScore + killCount >= 40) & (bonusScore < 40))
      { j = 30; i = 28; }
      if ((bonusScore + killCount >= 50) & (bonusScore < 50))
      { j = 60; i = 28; }
      if ((bonusScore + killCount >= 60) & (bonusScore < 60))
      { j = 90; i = 28; }
      // The reward cell is clipped to 30x30 just below the numbers. j picks the column, and i is
      // -2 for the upper row or 28 for the lower one.
      graphics.setClip(screenWidth / 2 - 15, screenHeight / 2 + 24, 30, 30);
      graphics.drawImage(rewardImage, screenWidth / 2 - 15 - j, 
        screenHeight / 2 + 24 - i, Graphics.TOP | Graphics.LEFT);
    }
  } //Рисование игрового поля

  /**
   * Draws one character of a big number. It clips an 8x10 box at (x, y) and shifts the digit sheet
   * so the glyph's column lands in it.
   */
  private void drawBigDigit(Graphics graphics, String digit, 
    int x, int y)
  {
    int i = 0;
    graphics.setClip(x, y, 8, 10);
    // A string other than 0 to 9 or "-" leaves i at 0 and shows the "1" glyph. Callers pass single
    // characters from Integer.toString, which fall within that set.
    if (digit.equals("1")) { i = 0; }
    else if (digit.equals("2")) { i = 8; }
    else if (digit.equals("3")) { i = 16; }
    else if (digit.equals("4")) { i = 24; }
    else if (digit.equals("5")) { i = 32; }
    else if (digit.equals("6")) { i = 40; }
    else if (digit.equals("7")) { i = 48; }
    else if (digit.equals("8")) { i = 56; }
    else if (digit.equals("9")) { i = 64; }
    else if (digit.equals("0")) { i = 72; }
    else if (digit.equals("-")) { i = 80; }
    // The y - 7 shift makes the clip show sheet rows 7 to 16, the big glyphs. For "5", the sheet
    // moves 32 left so that column sits under the clip.
    graphics.drawImage(digitImage, x - i, 
      y - 7, Graphics.TOP | Graphics.LEFT);
  } //Рисование "больших" цифр

  /**
   * Same glyph order and 8-pixel columns as drawBigDigit. Here the 8x7 clip with no vertical shift
   * shows sheet rows 0 to 6, the small glyphs.
   */
  private void drawSmallDigit(Graphics graphics, String digit, 
    int x, int y)
  {
    int i = 0;
    graphics.setClip(x, y, 8, 7);
    if (digit.equals("1")) { i = 0; }
    else if (digit.equals("2")) { i = 8; }
    else if (digit.equals("3")) { i = 16; }
    else if (digit.equals("4")) { i = 24; }
    else if (digit.equals("5")) { i = 32; }
    else if (digit.equals("6")) { i = 40; }
    else if (digit.equals("7")) { i = 48; }
    else if (digit.equals("8")) { i = 56; }
    else if (digit.equals("9")) { i = 64; }
    else if (digit.equals("0")) { i = 72; }
    else if (digit.equals("-")) { i = 80; }
    graphics.drawImage(digitImage, x - i, y, Graphics.TOP | Graphics.LEFT);
  } //Рисование "маленьких" цифр

  /**
   * Closes gaps in the target pool by copying each later slot's fields one place down from every
   * empty slot it finds, keeping live entries near slot 0. Fields are copied rather than objects
   * moved, so the Actor references in the array never change.
   */
  private void compactTargets()
  {
    for (int n=0; n<=28; n++)
    {
      if (targets[n].kind == 0)
      {
        // Every later slot shifts, free ones included, so a run of live entries after the gap
        // moves down as a block.
        for (int k=n; k<=28; k++)
        {
          targets[k].timer = targets[k + 1].timer;
          targets[k].heading = targets[k + 1].heading;
          targets[k].kind = targets[k + 1].kind;
          targets[k].x = targets[k + 1].x;
          targets[k].y = targets[k + 1].y;
          targets[k].altitude = targets[k + 1].altitude;
          targets[k].health = targets[k + 1].health;
          targets[k].tag = targets[k + 1].tag;
          targets[k].speed = targets[k + 1].speed;
          targets[k].mode = targets[k + 1].mode;
          targets[k].targetX = targets[k + 1].targetX;
          targets[k].targetY = targets[k + 1].targetY;
          targets[k].targetAltitude = targets[k + 1].targetAltitude;
          targets[k].homeY = targets[k + 1].homeY;
        }
      }
    }
  }//Уплотнение состава авиации

  /**
   * Does the same shifting for shots. It copies kind, position, altitude, heading, timer and tag,
   * which are all the shot fields this class uses.
   */
  private void compactShots()
  {
    for (int i=0; i<=28; i++)
    {
      if (shots[i].kind == 0)
      {
        for (int j=i; j<=28; j++)
        {
          shots[j].timer = shots[j + 1].timer;
          shots[j].heading = shots[j + 1].heading;
          shots[j].kind = shots[j + 1].kind;
          shots[j].x = shots[j + 1].x;
          shots[j].y = shots[j + 1].y;
          shots[j].altitude = shots[j + 1].altitude;
          shots[j].tag = shots[j + 1].tag;
        }
      }
    }
  }//Уплотнение снарядов

  /**
   * Puts a shot in the first free shot slot, about 14 pixels ahead of the shooter along hdg. timer
   * is 1, so the shot lives for 10 moves. kind is the shot's power, and id is the shooter's target
   * slot, or 0 for the player.
   */
  private void spawnShot(int kind, int x, int y, int alt, int hdg, int id)
  {
    int i = 0;
    // Relies on a free slot. At most one target shot is spawned per frame and one player shot
    // every 3 or more frames, each freed after 10 moves, so far fewer than 30 exist at once.
    while (shots[i].kind != 0) { i += 1; }
    int j = 0;
    int k = 0;
    // The offsets put the shot clear of the shooter's own 11-pixel hit box; hdg 4 starts it 14
    // right and 2 up.
    if (hdg == 1) { k = -14; }
    if (hdg == 2) { j = 9; k = -14; }
    if (hdg == 3) { j = 14; k = -9; }
    if (hdg == 4) { j = 14; k = -2; }
    if (hdg == 5) { j = 14; k = 9; }
    if (hdg == 6) { j = 9; k = 14; }
    if (hdg == 7) { k = 14; }
    if (hdg == 8) { j = -9; k = 14; }
    if (hdg == 9) { j = -14; k = 9; }
    if (hdg == 10) { j = -14; k = -2; }
    if (hdg == 11) { j = -14; k = -9; }
    if (hdg == 12) { j = -9; k = -14; }
    // Shots are written field by field into the pooled Actor, so any field not set here keeps its
    // old value.
    shots[i].kind = kind;
    shots[i].x = x + j;
    shots[i].y = y + k;
    shots[i].altitude = alt;
    shots[i].timer = 1;
    shots[i].heading = hdg;
    shots[i].tag = id;
  } //Создание снаряда

  /**
   * Decides which plane fires this frame. For each plane whose fire cooldown is 0, it probes
   * points along the path a shot would take. It fires if a point lies within 11 pixels and 40
   * altitude of an opposing plane or the player. Forward guns fire power 2 along the heading. Rear
   * guns fire power 1 along one of the three headings behind.
   */
  private void updateTargets()
  {
    // k becomes 1 at the first shot and is never reset. So at most one plane fires per call: the
    // first one, in slot order, that finds something.
    int k = 0;
    for (int n=0; n<=29; n++)
    {
      // Kinds 3 to 5 fire forward at the player and at planes of kinds 1 and 2.
      if ((targets[n].kind <= 5) & (targets[n].kind >= 3) & (targets[n].timer == 0))
      {
        int j = targets[n].heading;
        int i = 0;
        int m = 0;
        // i and m are this heading's per-move x and y shot steps, the same 11/7 table that moves
        // shots, with the same signs.
        if (j == 1) { m = 11; }
        if (j == 2) { m = 11; i = -7; }
        if (j == 3) { m = 7; i = -11; }
        if (j == 4) { i = -11; }
        if (j == 5) { m = -7; i = -11; }
        if (j == 6) { m = -11; i = -7; }
        if (j == 7) { m = -11; }
        if (j == 8) { m = -11; i = 7; }
        if (j == 9) { m = -7; i = 11; }
        if (j == 10) { i = 11; }
        if (j == 11) { m = 7; i = 11; }
        if (j == 12) { m = 11; i = 7; }
        // Eleven probes reach 121 pixels along the main axis, close to a shot's 10-move range.
        for (int n1=1; n1<=11; n1++)
        {
          if ((targets[n].x - i * n1 >= cameraX - 11) & 
            (targets[n].x - i * n1 <= cameraX + 11) & 
            (targets[n].y - m * n1 >= cameraY - 11) & 
            (targets[n].y - m * n1 <= cameraY + 11) & 
            (targets[n].altitude >= altitudeLevel - 40) & 
            (targets[n].altitude <= altitudeLevel + 40) & (k == 0))
          {
            k = 1;
            spawnShot(2, targets[n].x, targets[n].y, targets[n].altitude, j, n);
            targets[n].timer = 1;
          }
        }
        // Only tried when the player check above did not already fire, because each test also
        // requires k == 0.
        for (int n2=0; n2<=29; n2++)
        {
          if (((targets[n2].kind == 1) | (targets[n2].kind == 2)) & (k == 0))
          {
            for (int n1=1; n1<=11; n1++)
            {
              if ((targets[n].x - i * n1 >= targets[n2].x - 11) & 
                (targets[n].x - i * n1 <= targets[n2].x + 11) & 
                (targets[n].y - m * n1 >= targets[n2].y - 11) & 
                (targets[n].y - m * n1 <= targets[n2].y + 11) & 
                (targets[n].altitude >= targets[n2].altitude - 40) & 
                (targets[n].altitude <= targets[n2].altitude + 40) & (k == 0))
              {
                k = 1;
                spawnShot(2, targets[n].x, targets[n].y, targets[n].altitude, j, n);
                targets[n].timer = 1;
              }
            }
          }
        }
      }
      // Rear guns on kinds 4 and 5 check the three headings opposite the nose. Example: heading 1
      // checks 6, 7 and 8; heading 10 checks 15 to 17, wrapped to 3, 4 and 5.
      if ((targets[n].kind <= 5) & (targets[n].kind >= 4) & (targets[n].timer == 0))
        for (int j=targets[n].heading + 5; j <= targets[n].heading + 7; j++)
        {
          int rearHeading = j;
          if (j > 12) { rearHeading -= 12; }
          int i = 0;
          int m = 0;
          if (rearHeading == 1) { m = 11; }
          if (rearHeading == 2) { m = 11; i = -7; }
          if (rearHeading == 3) { m = 7; i = -11; }
          if (rearHeading == 4) { i = -11; }
          if (rearHeading == 5) { m = -7; i = -11; }
          if (rearHeading == 6) { m = -11; i = -7; }
          if (rearHeading == 7) { m = -11; }
          if (rearHeading == 8) { m = -11; i = 7; }
          if (rearHeading == 9) { m = -7; i = 11; }
          if (rearHeading == 10) { i = 11; }
          if (rearHeading == 11) { m = 7; i = 11; }
          if (rearHeading == 12) { m = 11; i = 7; }
          // Skips probing the player once any plane has fired, since only one shot is allowed per
          // call.
          if (k == 0)
          {
            for (int n1=1; n1<=11; n1++)
            {
              if ((targets[n].x - i * n1 >= cameraX - 11) & 
                (targets[n].x - i * n1 <= cameraX + 11) & 
                (targets[n].y - m * n1 >= cameraY - 11) & 
                (targets[n].y - m * n1 <= cameraY + 11) & 
                (targets[n].altitude >= altitudeLevel - 40) & 
                (targets[n].altitude <= altitudeLevel + 40) & (k == 0))
              {
                k = 1;
                spawnShot(1, targets[n].x, targets[n].y, targets[n].altitude, rearHeading, n);
                targets[n].timer = 1;
              }
            }
          }
          for (int n2=0; n2<=29; n2++)
          {
            if (((targets[n2].kind == 1) | (targets[n2].kind == 2)) & (k == 0))
            {
              for (int n1=1; n1<=11; n1++)
              {
                if ((targets[n].x - i * n1 >= targets[n2].x - 11) & 
                  (targets[n].x - i * n1 <= targets[n2].x + 11) & 
                  (targets[n].y - m * n1 >= targets[n2].y - 11) & 
                  (targets[n].y - m * n1 <= targets[n2].y + 11) & 
                  (targets[n].altitude >= targets[n2].altitude - 40) & 
                  (targets[n].altitude <= targets[n2].altitude + 40) & (k == 0))
                {
                  k = 1;
                  spawnShot(1, targets[n].x, targets[n].y, targets[n].altitude, rearHeading, n);
                  targets[n].timer = 1;
                }
              }
            }
          }
        }
      // Kinds 1 and 2 fire forward, with power 2, at kinds 3 to 5 only. They never aim at the
      // player, but their shots can still hit the player in checkHits.
      if ((targets[n].kind >= 1) & (targets[n].kind <= 2) & (targets[n].timer == 0))
      {
        int j =targets[n].heading;
        int i = 0;
        int m = 0;
        if (j == 1) { m = 11; }
        if (j == 2) { m = 11; i = -7; }
        if (j == 3) { m = 7; i = -11; }
        if (j == 4) { i = -11; }
        if (j == 5) { m = -7; i = -11; }
        if (j == 6) { m = -11; i = -7; }
        if (j == 7) { m = -11; }
        if (j == 8) { m = -11; i = 7; }
        if (j == 9) { m = -7; i = 11; }
        if (j == 10) { i = 11; }
        if (j == 11) { m = 7; i = 11; }
        if (j == 12) { m = 11; i = 7; }
        for (int n1=0; n1<=29; n1++)
        {
          if ((targets[n1].kind >= 3) & (targets[n1].kind <= 5) & (k == 0))
          {
            for (int n2=1; n2<=11; n2++)
            {
              if ((targets[n].x - i * n2 >= targets[n1].x - 11) & 
                (targets[n].x - i * n2 <= targets[n1].x + 11) & 
                (targets[n].y - m * n2 >= targets[n1].y - 11) & 
                (targets[n].y - m * n2 <= targets[n1].y + 11) & 
                (targets[n].altitude >= targets[n1].altitude - 40) & 
                (targets[n].altitude <= targets[n1].altitude + 40) & (k == 0))
              {
                k = 1;
                spawnShot(2, targets[n].x, targets[n].y, targets[n].altitude, j, n);
                targets[n].timer = 1;
              }
            }
          }
        }
      }
      // Kind 2 also has the rear gun, aimed at kinds 3 to 5 with power 1.
      if ((targets[n].kind == 2) & (targets[n].timer == 0))
        for (int j=targets[n].heading + 5; j <= targets[n].heading + 7; j++)
        {
          int rearHeading = j;
          if (j > 12) { rearHeading -= 12; }
          int i = 0;
          int m = 0;
          if (rearHeading == 1) { m = 11; }
          if (rearHeading == 2) { m = 11; i = -7; }
          if (rearHeading == 3) { m = 7; i = -11; }
          if (rearHeading == 4) { i = -11; }
          if (rearHeading == 5) { m = -7; i = -11; }
          if (rearHeading == 6) { m = -11; i = -7; }
          if (rearHeading == 7) { m = -11; }
          if (rearHeading == 8) { m = -11; i = 7; }
          if (rearHeading == 9) { m = -7; i = 11; }
          if (rearHeading == 10) { i = 11; }
          if (rearHeading == 11) { m = 7; i = 11; }
          if (rearHeading == 12) { m = 11; i = 7; }
          for (int n1=0; n1<=29; n1++)
          {
            if ((targets[n1].kind >= 3) & (targets[n1].kind <= 5) & (k == 0))
            {
              for (int n2=1; n2<=11; n2++)
              {
                if ((targets[n].x - i * n2 >= targets[n1].x - 11) & 
                  (targets[n].x - i * n2 <= targets[n1].x + 11) & 
                  (targets[n].y - m * n2 >= targets[n1].y - 11) & 
                  (targets[n].y - m * n2 <= targets[n1].y + 11) & 
                  (targets[n].altitude >= targets[n1].altitude - 40) & 
                  (targets[n].altitude <= targets[n1].altitude + 40) & (k == 0))
                { 
                  k = 1;
                  spawnShot(1, targets[n].x, targets[n].y, targets[n].altitude, rearHeading, n);
                  targets[n].timer = 1;
                }
              }
            }
          }
        }
    }
  } //Механизм стрельбы самолётов

  /**
   * Tests every flying shot of kind 1 to 10 against tanks, planes of kinds 1 to 5 and the player,
   * using box distances. Each hit deals 10 * kind damage and turns the shot into an impact, kind
   * 100.
   */
  private void checkHits()
  {
    for (int n=0; n<=29; n++)
    {
      if ((shots[n].kind > 0) & (shots[n].kind <= 10))
      {
        for (int n1=0; n1<=29; n1++)
        {
          // The shot's kind is checked again because an earlier tank in this inner loop may
          // already have turned it into an impact. Tanks take hits only from shots below altitude
          // 100, within 14 across and 5 up or down of the tank's position.
          if ((targets[n1].kind == 9) & (shots[n].kind > 0) & (shots[n].kind <= 10) & 
            (shots[n].x >= targets[n1].x - 14) & 
            (shots[n].x <= targets[n1].x + 14) & 
            (shots[n].y >= targets[n1].y - 5) & 
            (shots[n].y <= targets[n1].y + 5) & 
            (shots[n].altitude < 100))
          {
            targets[n1].health -= 10 * shots[n].kind;
            shots[n].kind = 100;
            // Tanks become wrecks at once, while planes at zero health fall first in run.
            if (targets[n1].health <= 0) {
              targets[n1].kind = 100;
              targets[n1].timer = 0;
            }
          }
          // tag != n1 skips the shooter's own slot. Player shots carry tag 0, which also skips
          // slot 0; every level puts an airfield there. Any other plane can be hit, whichever side
          // fired.
          if ((targets[n1].kind <= 5) & (targets[n1].kind > 0) & 
            (shots[n].tag != n1) & 
            (shots[n].x >= targets[n1].x - 11) & 
            (shots[n].x <= targets[n1].x + 11) & 
            (shots[n].y >= targets[n1].y - 11) & 
            (shots[n].y <= targets[n1].y + 11) & 
            (shots[n].altitude >= targets[n1].altitude - 30) & 
            (shots[n].altitude <= targets[n1].altitude + 30))
          {
            targets[n1].health -= 10 * shots[n].kind;
            // Counts only the hit that takes health from above 0 to 0 or below. Example: health 20
            // hit by a kind 5 shot drops to -30, and -30 + 50 = 20 > 0, so it counts. A second hit
            // at -30 does not.
            if ((shots[n].tag == 0) & (targets[n1].health <= 0) & 
              (targets[n1].health + 10 * shots[n].kind > 0) & 
              (targets[n1].kind > 2)) { killCount += 1; }
            shots[n].kind = 100;
            // randomTurn knocks the plane one heading step unless it is already in a turn
            // cooldown.
            randomTurn(n1);
          }
        }
        // Any shot fired from a target slot (tag not 0) hits the player within 11 pixels and 30
        // altitude of the camera. That includes shots from kinds 1 and 2.
        if ((shots[n].tag != 0) & (shots[n].kind <= 10) & 
          (shots[n].x >= cameraX - 11) & 
          (shots[n].x <= cameraX + 11) & 
          (shots[n].y >= cameraY - 11) & 
          (shots[n].y <= cameraY + 11) & 
          (shots[n].altitude >= altitudeLevel - 30) & 
          (shots[n].altitude <= altitudeLevel + 30))
        {
          health -= 10 * shots[n].kind;
          shots[n].kind = 100;
        }
      }
    }
  } //Проверка телесных повреждений

  /**
   * Turns a hit plane one step in a random direction and starts its turn cooldown. steerTargets
   * then leaves it alone for the next 5 frames. A plane already in a cooldown is not turned again.
   */
  private void randomTurn(int enemyId)
  {
    Random rnd = new Random();
    if ((targets[enemyId].kind <= 5) & (targets[enemyId].kind > 0) & 
      (targets[enemyId].tag == 0))
    {
      // Masking clears the sign bit, so the remainder is 0 or 1 and k is 1 or 2 with equal chance.
      int k = (rnd.nextInt() & 0x7FFFFFFF) % 2 + 1;
      if (k == 1)
      {
        targets[enemyId].heading -= 1;
        if (targets[enemyId].heading < 1) { targets[enemyId].heading = 12; }
        targets[enemyId].tag = 1;
      }
      if (k == 2)
      {
        targets[enemyId].heading += 1;
        if (targets[enemyId].heading > 12) { targets[enemyId].heading = 1; }
        targets[enemyId].tag = 1;
      }
    }
  } //Механизм случайного поворота при попадании

  /**
   * Runs last in each flight frame. For planes not in a turn cooldown, it refreshes the target
   * point of chasers (mode 2), picks the wanted heading toward targetX, targetY and turns one step
   * toward it. For kinds 1 and 3 it also moves altitude 10 toward targetAltitude.
   */
  private void steerTargets()
  {
    for (int n=0; n<=29; n++)
    {
      if ((targets[n].kind > 0) & (targets[n].kind <= 5) & (targets[n].tag == 0))
      {        
        // Kind 3 chasers take the nearest plane of kind 1 or 2, unless the player is strictly
        // nearer.
        if ((targets[n].mode == 2) & (targets[n].kind == 3))
        {
          int nearest = 100000;
          int k = -1;
          for (int j=0; j<=29; j++)
          {
            if ((targets[j].kind > 0) & (targets[j].kind <= 2))
            {
              int m;
              if ((m = targets[j].x - targets[n].x) < 0) { m = 0 - m; }
              int i;
              if ((i = targets[j].y - targets[n].y) < 0) { i = 0 - i; }
              int distance;
              // The test reduces to m > i, so distance is the larger of |dx| and |dy|. Example: dx
              // 30 and dy 50 give 50.
              if ((m > i) & (m - i > 0)) { distance = m; }
              else { distance = i; }
              if (distance < nearest) { nearest = distance; k = j; }
            }
          }
          int i;
          if ((i = cameraX - targets[n].x) < 0) { i = 0 - i; }
          int m;
          if ((m = cameraY - targets[n].y) < 0) { m = 0 - m; }
          int distance;
          if ((i > m) & (i - m > 0)) { distance = i; }
          else { distance = m; }
          // With no kind 1 or 2 left, nearest stays at 100000, so the player is chosen whenever
          // closer than that. k = 30 marks the player; it is not a slot.
          if (distance < nearest) { k = 30; }
          // k stays -1 only when no plane of kind 1 or 2 exists and the player is not nearer. The
          // target point then keeps its old value.
          if ((k >= 0) & (k < 30))
          {
            targets[n].targetX = targets[k].x;
            targets[n].targetY = targets[k].y;
            targets[n].targetAltitude = targets[k].altitude;
          }
          if (k == 30)
          {
            targets[n].targetX = cameraX;
            targets[n].targetY = cameraY;
            targets[n].targetAltitude = altitudeLevel;
          }
        }
        // Kind 1 chasers take the nearest plane of kinds 3 to 5 and never the player. With none
        // left, their last target point is kept.
        if ((targets[n].mode == 2) & (targets[n].kind == 1))
        {
          int nearest = 100000;
          int k = -1;
          for (int j=0; j<=29; j++)
          {
            if ((targets[j].kind > 2) & (targets[j].kind <= 5))
            {
              int m;
              if ((m = targets[j].x - targets[n].x) < 0) { m = 0 - m; }
              int i;
              if ((i = targets[j].y - targets[n].y) < 0) { i = 0 - i; }
              int distance;
              if ((m > i) & (m - i > 0)) { distance = m; }
              else { distance = i; }
              if (distance < nearest) { nearest = distance; k = j; }
            }
          }
          if ((k >= 0) & (k < 30))
          {
            targets[n].targetX = targets[k].x;
            targets[n].targetY = targets[k].y;
            targets[n].targetAltitude = targets[k].altitude;
          }
        }
        // Picks the wanted heading. Within a 20-wide band on one axis it flies straight along the
        // other. Otherwise the integer ratio of the differences splits each quadrant into two
        // 30-degree sectors. "&" evaluates the division before the sign tests, so a plane at its
        // target point keeps its heading before any ratio is taken.
        int k = 0;
        // Example: a plane at (0, 0) with target (100, -30) is outside both 20-wide bands. The k =
        // 2 test gives 30/100 = 0 and fails. The k = 3 test gives 100/30 = 3 > 1 with both
        // differences positive, so k is 3, a heading 60 degrees right of up.
        if ((targets[n].x - targets[n].targetX <= 20) & 
          (targets[n].x - targets[n].targetX >= -20) & 
          (targets[n].y - targets[n].targetY > 0))
        { k = 1; }
        else if ((targets[n].x - targets[n].targetX <= 20) & 
                 (targets[n].x - targets[n].targetX >= -20) & 
                 (targets[n].y - targets[n].targetY < 0))
        { k = 7; }
        else if ((targets[n].y - targets[n].targetY <= 20) & 
                 (targets[n].y - targets[n].targetY >= -20) & 
                 (targets[n].x - targets[n].targetX > 0))
        { k = 10; }
        else if ((targets[n].y - targets[n].targetY <= 20) & 
                 (targets[n].y - targets[n].targetY >= -20) & 
                 (targets[n].x - targets[n].targetX < 0))
        { k = 4; }
        else if ((targets[n].x == targets[n].targetX) & (targets[n].y == targets[n].targetY))
        { k = 0; }
        else if (((targets[n].y - targets[n].targetY) / (targets[n].targetX - targets[n].x) >= 1) & 
                 (targets[n].y - targets[n].targetY > 0) & 
                 (targets[n].targetX - targets[n].x > 0))
        { k = 2; }
        else if (((targets[n].targetX - targets[n].x) / (targets[n].y - targets[n].targetY) > 1) & 
                 (targets[n].targetX - targets[n].x > 0) & 
                 (targets[n].y - targets[n].targetY > 0))
        { k = 3; }
        else if (((targets[n].targetX - targets[n].x) / (targets[n].targetY - targets[n].y) >= 1) & 
                 (targets[n].targetX - targets[n].x > 0) & 
                 (targets[n].targetY - targets[n].y > 0))
        { k = 5; }
        else if (((targets[n].targetY - targets[n].y) / (targets[n].targetX - targets[n].x) > 1) & 
                 (targets[n].targetY - targets[n].y > 0) & 
                 (targets[n].targetX - targets[n].x > 0))
        { k = 6; }
        else if (((targets[n].targetY - targets[n].y) / (targets[n].x - targets[n].targetX) >= 1) & 
                 (targets[n].targetY - targets[n].y > 0) & 
                 (targets[n].x - targets[n].targetX > 0))
        { k = 8; }
        else if (((targets[n].x - targets[n].targetX) / (targets[n].targetY - targets[n].y) > 1) & 
                 (targets[n].x - targets[n].targetX > 0) & 
                 (targets[n].targetY - targets[n].y > 0))
        { k = 9; }
        else if (((targets[n].x - targets[n].targetX) / (targets[n].y - targets[n].targetY) >= 1) & 
                 (targets[n].x - targets[n].targetX > 0) & 
                 (targets[n].y - targets[n].targetY > 0))
        { k = 11; }
        else if (((targets[n].y - targets[n].targetY) / (targets[n].x - targets[n].targetX) > 1) & 
                 (targets[n].y - targets[n].targetY > 0) & 
                 (targets[n].x - targets[n].targetX > 0))
        { k = 12; }
        // The plane turns +1 (clockwise) when k is 1 to 6 steps ahead, or when the heading is at
        // least 6 above k, and -1 otherwise. Example: heading 11 toward k 2 gives 9 ≥ 6, so it
        // turns +1 through 12 and 1 to 2 in three turns.
        if ((k > 0) & (k != targets[n].heading))
        {
          if (((k - targets[n].heading > 0) & (k - targets[n].heading <= 6)) | 
            ((targets[n].heading - k >= 6)))
          { targets[n].heading += 1; } 
          else
          { targets[n].heading -= 1; }
          if (targets[n].heading > 12) { targets[n].heading = 1; }
          if (targets[n].heading < 1) { targets[n].heading = 12; }
          // Setting tag makes the next turn wait for the 5-frame cooldown in run. Example: heading
          // 11 to 2 takes three turns, about 10 frames.
          targets[n].tag =1;
        }
        // Only kinds 1 and 3 change altitude, and targetAltitude 0 means no altitude goal. A step
        // down needs altitude 20 or more and a step up 290 or less, so altitude stays between 10
        // and 300.
        if ((targets[n].kind == 1) | (targets[n].kind == 3))
        {
          if ((targets[n].targetAltitude != 0) & 
            (targets[n].targetAltitude < targets[n].altitude) & (targets[n].altitude >= 20)) {
            targets[n].altitude -= 10;
          }
          if ((targets[n].targetAltitude != 0) & 
            (targets[n].targetAltitude > targets[n].altitude) & (targets[n].altitude <= 290)) {
            targets[n].altitude += 10;
          }
        }
      }
    }
  } //Наведение самолётов на цели

  /**
   * Clears both pools and places the player and the level's targets. The airfield goes in slot 0,
   * plus slot 1 on two levels. It then applies difficulty and refills ammo and health. Only kind
   * is cleared in each slot, so every other field keeps its old value unless the level block sets
   * it.
   */
  private void loadLevel()
  {
    for (int n=0; n<=29; n++)
    {
      targets[n].kind = 0;
      shots[n].kind = 0;
    }
    if (level == 1)
    { 
      // Every level starts at speed 0 and altitude 40 beside the airfield at (315, 87). The camera
      // is at (327, 157) with heading 1 or at (327, 105) with heading 7. Both points lie inside
      // the landing box.
      cameraX = 327;
      cameraY = 157;
      altitudeLevel = 40;
      heading = 1;
      speed = 0;

      targets[0].kind = 10;
      targets[0].x = 315;
      targets[0].y = 87;
      // An airfield's health never changes, because checkHits damages only kinds 1 to 5 and 9.
      targets[0].health = 1;

      //Танки
      targets[1].kind = 9;
      // Level 1 has three tanks of 300 health at y 35, about 1300 east of the start. A player hit
      // deals 10 * burstLength, so each tank needs 10, 6 or 3 hits at difficulty 1, 2 or 3. Only
      // shots fired below altitude 100 count against tanks.
      targets[1].x = 1657;
      targets[1].y = 35;
      targets[1].altitude = 0;
      targets[1].health = 300;

      targets[2].kind = 9;
      targets[2].x = 1615;
      targets[2].y = 35;
      targets[2].altitude = 0;
      targets[2].health = 300;

      targets[3].kind = 9;
      targets[3].x = 1573;
      targets[3].y = 35;
      targets[3].altitude = 0;
      targets[3].health = 300;
    }
    if (level == 2)
    { 
      cameraX = 327;
      cameraY = 157;
      altitudeLevel = 40;
      heading = 1;
      speed = 0;

      targets[0].kind = 10;
      targets[0].x = 315;
      targets[0].y = 87;
      targets[0].health = 1;

      // Level 2 has a single kind 5 in mode 1 flying toward (3000, 500). If it gets within 50 on
      // both axes the round ends in state 10, and landing while it survives also gives state 10.
      targets[1].kind = 5;
      targets[1].x = 400;
      targets[1].y = 35;
      targets[1].altitude = 200;
      targets[1].health = 100;
      targets[1].heading = 10;
      targets[1].speed = 300;
      targets[1].mode = 1;
      targets[1].targetX = 3000;
      targets[1].targetY = 500;
    }
    if (level == 3)
    { 
      cameraX = 327;
      cameraY = 157;
      altitudeLevel = 40;
      heading = 1;
      speed = 0;

      targets[0].kind = 10;
      targets[0].x = 315;
      targets[0].y = 87;
      targets[0].health = 1;

      // Level 3: two kind 3 chasers start about 3000 east. Two kind 2 planes with health 200 fly
      // east in mode 3 from near the start, drop near (3030, 100) and (3000, 140), then head home.
      targets[1].kind = 3;
      targets[1].x = 3000;
      targets[1].y = 35;
      targets[1].altitude = 200;
      targets[1].health = 100;
      targets[1].heading = 10;
      targets[1].speed = 300;
      targets[1].mode = 2;

      targets[4].kind = 3;
      targets[4].x = 3100;
      targets[4].y = 65;
      targets[4].altitude = 200;
      targets[4].health = 100;
      targets[4].heading = 10;
      targets[4].speed = 300;
      targets[4].mode = 2;

      targets[2].kind = 2;
      targets[2].x = 100;
      targets[2].y = 35;
      targets[2].altitude = 200;
      targets[2].health = 200;
      targets[2].heading = 4;
      targets[2].speed = 300;
      targets[2].mode = 3;
      targets[2].targetX = 3030;
      targets[2].targetY = 100;

      targets[3].kind = 2;
      targets[3].x = 140;
      targets[3].y = 65;
      targets[3].altitude = 200;
      targets[3].health = 200;
      targets[3].heading = 4;
      targets[3].speed = 300;
      targets[3].mode = 3;
      targets[3].targetX = 3000;
      targets[3].targetY = 140;
    }
    if (level == 4)
    { 
      // Level 4: two kind 4 carriers come from about (5000, 550) to drop near the start and the
      // airfield. After dropping they fly back, and reaching within 50 of their start ends the
      // round with state 10. A kind 1 escort chases them.
      cameraX = 327;
      cameraY = 105;
      altitudeLevel = 40;
      heading = 7;
      speed = 0;

      targets[0].kind = 10;
      targets[0].x = 315;
      targets[0].y = 87;
      targets[0].health = 1;

      targets[1].kind = 1;
      targets[1].x = 100;
      targets[1].y = 35;
      targets[1].altitude = 200;
      targets[1].health = 100;
      targets[1].heading = 4;
      targets[1].speed = 300;
      targets[1].mode = 2;

      targets[2].kind = 4;
      targets[2].x = 5000;
      targets[2].y = 535;
      targets[2].altitude = 200;
      targets[2].health = 200;
      targets[2].heading = 4;
      targets[2].speed = 300;
      targets[2].mode = 3;
      targets[2].targetX = 327;
      targets[2].targetY = 157;

      targets[3].kind = 4;
      targets[3].x = 5040;
      targets[3].y = 565;
      targets[3].altitude = 200;
      targets[3].health = 200;
      targets[3].heading = 4;
      targets[3].speed = 300;
      targets[3].mode = 3;
      targets[3].targetX = 367;
      targets[3].targetY = 127;
    }
    if (level == 5)
    { 
      cameraX = 327;
      cameraY = 105;
      altitudeLevel = 40;
      heading = 7;
      speed = 0;

      targets[0].kind = 10;
      targets[0].x = 315;
      targets[0].y = 87;
      targets[0].health = 1;

      // Level 5: one kind 2 carrier heads for (3027, 3157) with a kind 1 escort. Three kind 3
      // chasers wait near (3000, 3550), close to that drop point.
      targets[1].kind = 2;
      targets[1].x = 100;
      targets[1].y = 35;
      targets[1].altitude = 200;
      targets[1].health = 200;
      targets[1].heading = 4;
      targets[1].speed = 200;
      targets[1].mode = 3;
      targets[1].targetX = 3027;
      targets[1].targetY = 3157;

      targets[2].kind = 1;
      targets[2].x = 100;
      targets[2].y = 135;
      targets[2].altitude = 200;
      targets[2].health = 100;
      targets[2].heading = 4;
      targets[2].speed = 300;
      targets[2].mode = 2;

      targets[4].kind = 3;
      targets[4].x = 3000;
      targets[4].y = 3535;
      targets[4].altitude = 200;
      targets[4].health = 100;
      targets[4].heading = 10;
      targets[4].speed = 300;
      targets[4].mode = 2;

      targets[3].kind = 3;
      targets[3].x = 3040;
      targets[3].y = 3565;
      targets[3].altitude = 200;
      targets[3].health = 100;
      targets[3].heading = 10;
      targets[3].speed = 300;
      targets[3].mode = 2;

      targets[5].kind = 3;
      targets[5].x = 3080;
      targets[5].y = 3595;
      targets[5].altitude = 200;
      targets[5].health = 100;
      targets[5].heading = 10;
      targets[5].speed = 300;
      targets[5].mode = 2;
    }
    if (level == 6)
    { 
      cameraX = 327;
      cameraY = 105;
      altitudeLevel = 40;
      heading = 7;
      speed = 0;

      targets[0].kind = 10;
      targets[0].x = 315;
      targets[0].y = 87;
      targets[0].health = 1;

      // Level 6: like level 5, but with two kind 2 carriers at speed 200 and no kind 1 escort.
      targets[1].kind = 2;
      targets[1].x = 100;
      targets[1].y = 35;
      targets[1].altitude = 200;
      targets[1].health = 200;
      targets[1].heading = 4;
      targets[1].speed = 200;
      targets[1].mode = 3;
      targets[1].targetX = 3027;
      targets[1].targetY = 3157;

      targets[2].kind = 2;
      targets[2].x = 130;
      targets[2].y = 65;
      targets[2].altitude = 200;
      targets[2].health = 200;
      targets[2].heading = 4;
      targets[2].speed = 200;
      targets[2].mode = 3;
      targets[2].targetX = 3047;
      targets[2].targetY = 3197;

      targets[4].kind = 3;
      targets[4].x = 3000;
      targets[4].y = 3535;
      targets[4].altitude = 200;
      targets[4].health = 100;
      targets[4].heading = 10;
      targets[4].speed = 300;
      targets[4].mode = 2;

      targets[3].kind = 3;
      targets[3].x = 3040;
      targets[3].y = 3565;
      targets[3].altitude = 200;
      targets[3].health = 100;
      targets[3].heading = 10;
      targets[3].speed = 300;
      targets[3].mode = 2;

      targets[5].kind = 3;
      targets[5].x = 3080;
      targets[5].y = 3595;
      targets[5].altitude = 200;
      targets[5].health = 100;
      targets[5].heading = 10;
      targets[5].speed = 300;
      targets[5].mode = 2;
    }
    if (level == 7)
    { 
      cameraX = 327;
      cameraY = 105;
      altitudeLevel = 40;
      heading = 7;
      speed = 0;

      targets[0].kind = 10;
      targets[0].x = 315;
      targets[0].y = 87;
      targets[0].health = 1;

      // Level 7: two kind 1 planes with health 200 and four kind 3 chasers about 3000 to 3600
      // south of the start. The chasers take whichever of the player or the kind 1 planes is
      // nearest.
      targets[1].kind = 1;
      targets[1].x = 100;
      targets[1].y = 35;
      targets[1].altitude = 200;
      targets[1].health = 200;
      targets[1].heading = 6;
      targets[1].speed = 300;
      targets[1].mode = 2;
      targets[1].targetX = 3027;
      targets[1].targetY = 3157;

      targets[2].kind = 1;
      targets[2].x = 160;
      targets[2].y = 65;
      targets[2].altitude = 200;
      targets[2].health = 200;
      targets[2].heading = 6;
      targets[2].speed = 300;
      targets[2].mode = 2;
      targets[2].targetX = 3047;
      targets[2].targetY = 3197;

      targets[4].kind = 3;
      targets[4].x = 0;
      targets[4].y = 3050;
      targets[4].altitude = 200;
      targets[4].health = 100;
      targets[4].heading = 1;
      targets[4].speed = 300;
      targets[4].mode = 2;
      targets[4].targetX = 0;
      targets[4].targetY = 0;

      targets[3].kind = 3;
      targets[3].x = 40;
      targets[3].y = 3565;
      targets[3].altitude = 200;
      targets[3].health = 100;
      targets[3].heading = 1;
      targets[3].speed = 300;
      targets[3].mode = 2;

      targets[5].kind = 3;
      targets[5].x = 80;
      targets[5].y = 3595;
      targets[5].altitude = 200;
      targets[5].health = 100;
      targets[5].heading = 1;
      targets[5].speed = 300;
      targets[5].mode = 2;

      targets[6].kind = 3;
      targets[6].x = 120;
      targets[6].y = 3615;
      targets[6].altitude = 200;
      targets[6].health = 100;
      targets[6].heading = 1;
      targets[6].speed = 300;
      targets[6].mode = 2;
    }
    if (level == 8)
    { 
      cameraX = 327;
      cameraY = 105;
      altitudeLevel = 40;
      heading = 7;
      speed = 0;

      targets[0].kind = 10;
      targets[0].x = 315;
      targets[0].y = 87;
      targets[0].health = 1;

      // Level 8: two kind 1 planes, plus a kind 5 in mode 3 heading for (0, 0) from (-3000, 3050).
      // Three kind 3 chasers start beside it.
      targets[1].kind = 1;
      targets[1].x = 100;
      targets[1].y = 35;
      targets[1].altitude = 200;
      targets[1].health = 200;
      targets[1].heading = 6;
      targets[1].speed = 300;
      targets[1].mode = 2;
      targets[1].targetX = 3027;
      targets[1].targetY = 3157;

      targets[2].kind = 1;
      targets[2].x = 160;
      targets[2].y = 65;
      targets[2].altitude = 200;
      targets[2].health = 200;
      targets[2].heading = 6;
      targets[2].speed = 300;
      targets[2].mode = 2;
      targets[2].targetX = 3047;
      targets[2].targetY = 3197;

      targets[4].kind = 5;
      targets[4].x = -3000;
      targets[4].y = 3050;
      targets[4].altitude = 200;
      targets[4].health = 100;
      targets[4].heading = 1;
      targets[4].speed = 200;
      targets[4].mode = 3;
      targets[4].targetX = 0;
      targets[4].targetY = 0;

      targets[3].kind = 3;
      targets[3].x = -3040;
      targets[3].y = 3565;
      targets[3].altitude = 200;
      targets[3].health = 100;
      targets[3].heading = 1;
      targets[3].speed = 300;
      targets[3].mode = 2;

      targets[5].kind = 3;
      targets[5].x = -3080;
      targets[5].y = 3595;
      targets[5].altitude = 200;
      targets[5].health = 100;
      targets[5].heading = 1;
      targets[5].speed = 300;
      targets[5].mode = 2;

      targets[6].kind = 3;
      targets[6].x = -3120;
      targets[6].y = 3615;
      targets[6].altitude = 200;
      targets[6].health = 100;
      targets[6].heading = 1;
      targets[6].speed = 300;
      targets[6].mode = 2;
    }
    if (level == 9)
    { 
      cameraX = 327;
      cameraY = 105;
      altitudeLevel = 40;
      heading = 7;
      speed = 0;

      targets[0].kind = 10;
      targets[0].x = 315;
      targets[0].y = 87;
      targets[0].health = 1;

      // Level 9: one kind 1 plane against four kind 4 carriers in mode 3. The carriers come from
      // about 3000 west, drop near (0..60, 0..60), then turn back toward their starts.
      targets[1].kind = 1;
      targets[1].x = 100;
      targets[1].y = 35;
      targets[1].altitude = 200;
      targets[1].health = 200;
      targets[1].heading = 6;
      targets[1].speed = 300;
      targets[1].mode = 2;
      targets[1].targetX = 3027;
      targets[1].targetY = 3157;

      targets[4].kind = 4;
      targets[4].x = -3000;
      targets[4].y = 0;
      targets[4].altitude = 200;
      targets[4].health = 200;
      targets[4].heading = 1;
      targets[4].speed = 200;
      targets[4].mode = 3;
      targets[4].targetX = 0;
      targets[4].targetY = 0;

      targets[3].kind = 4;
      targets[3].x = -3040;
      targets[3].y = 20;
      targets[3].altitude = 200;
      targets[3].health = 200;
      targets[3].heading = 1;
      targets[3].speed = 200;
      targets[3].mode = 3;
      targets[3].targetX = 20;
      targets[3].targetY = 20;

      targets[5].kind = 4;
      targets[5].x = -3080;
      targets[5].y = 40;
      targets[5].altitude = 200;
      targets[5].health = 200;
      targets[5].heading = 1;
      targets[5].speed = 200;
      targets[5].mode = 3;
      targets[5].targetX = 40;
      targets[5].targetY = 40;

      targets[6].kind = 4;
      targets[6].x = -3120;
      targets[6].y = 60;
      targets[6].altitude = 200;
      targets[6].health = 200;
      targets[6].heading = 1;
      targets[6].speed = 200;
      targets[6].mode = 3;
      targets[6].targetX = 60;
      targets[6].targetY = 60;
    }
    if (level == 10)
    { 
      cameraX = 327;
      cameraY = 157;
      altitudeLevel = 40;
      heading = 1;
      speed = 0;

      targets[0].kind = 10;
      targets[0].x = 315;
      targets[0].y = 87;
      targets[0].health = 1;

      // Level 10: two kind 1 planes and four kind 3 chasers with health 200 and speed 200,
      // starting near x 1000 to 1120.
      targets[1].kind = 1;
      targets[1].x = 100;
      targets[1].y = 35;
      targets[1].altitude = 200;
      targets[1].health = 200;
      targets[1].heading = 6;
      targets[1].speed = 300;
      targets[1].mode = 2;
      targets[1].targetX = 3027;
      targets[1].targetY = 3157;

      targets[2].kind = 1;
      targets[2].x = 160;
      targets[2].y = 65;
      targets[2].altitude = 200;
      targets[2].health = 200;
      targets[2].heading = 6;
      targets[2].speed = 300;
      targets[2].mode = 2;
      targets[2].targetX = 3047;
      targets[2].targetY = 3197;

      targets[4].kind = 3;
      targets[4].x = 1000;
      targets[4].y = 0;
      targets[4].altitude = 200;
      targets[4].health = 200;
      targets[4].heading = 1;
      targets[4].speed = 200;
      targets[4].mode = 2;
      targets[4].targetX = 0;
      targets[4].targetY = 0;

      targets[3].kind = 3;
      targets[3].x = 1040;
      targets[3].y = -20;
      targets[3].altitude = 200;
      targets[3].health = 200;
      targets[3].heading = 1;
      targets[3].speed = 200;
      targets[3].mode = 2;
      targets[4].targetX = 20;
      targets[4].targetY = 20;

      targets[5].kind = 3;
      targets[5].x = 1080;
      targets[5].y = -40;
      targets[5].altitude = 200;
      targets[5].health = 200;
      targets[5].heading = 1;
      targets[5].speed = 200;
      targets[5].mode = 2;
      targets[4].targetX = 40;
      targets[4].targetY = 40;

      targets[6].kind = 3;
      targets[6].x = 1120;
      targets[6].y = -60;
      targets[6].altitude = 200;
      targets[6].health = 200;
      targets[6].heading = 1;
      targets[6].speed = 200;
      targets[6].mode = 2;
      targets[4].targetX = 60;
      targets[4].targetY = 60;
    }
    if (level == 11)
    { 
      cameraX = 327;
      cameraY = 157;
      altitudeLevel = 40;
      heading = 1;
      speed = 0;

      targets[0].kind = 10;
      targets[0].x = 315;
      targets[0].y = 87;
      targets[0].health = 1;

      // Level 11: four tanks of 300 health near x 1000 to 1120 and two kind 3 chasers beside them,
      // against two kind 1 planes.
      targets[1].kind = 1;
      targets[1].x = 100;
      targets[1].y = 35;
      targets[1].altitude = 200;
      targets[1].health = 200;
      targets[1].heading = 6;
      targets[1].speed = 300;
      targets[1].mode = 2;
      targets[1].targetX = 3027;
      targets[1].targetY = 3157;

      targets[2].kind = 1;
      targets[2].x = 160;
      targets[2].y = 65;
      targets[2].altitude = 200;
      targets[2].health = 200;
      targets[2].heading = 6;
      targets[2].speed = 300;
      targets[2].mode = 2;
      targets[2].targetX = 3047;
      targets[2].targetY = 3197;

      targets[4].kind = 9;
      targets[4].x = 1000;
      targets[4].y = 0;
      targets[4].altitude = 200;
      targets[4].health = 300;
      targets[4].heading = 1;
      targets[4].speed = 200;
      targets[4].mode = 2;
      targets[4].targetX = 0;
      targets[4].targetY = 0;

      targets[3].kind = 9;
      targets[3].x = 1040;
      targets[3].y = -20;
      targets[3].altitude = 200;
      targets[3].health = 300;
      targets[3].heading = 1;
      targets[3].speed = 200;
      targets[3].mode = 2;
      targets[4].targetX = 20;
      targets[4].targetY = 20;

      targets[5].kind = 9;
      targets[5].x = 1080;
      targets[5].y = -40;
      targets[5].altitude = 200;
      targets[5].health = 300;
      targets[5].heading = 1;
      targets[5].speed = 200;
      targets[5].mode = 2;
      targets[4].targetX = 40;
      targets[4].targetY = 40;

      targets[6].kind = 9;
      targets[6].x = 1120;
      targets[6].y = -60;
      targets[6].altitude = 200;
      targets[6].health = 300;
      targets[6].heading = 1;
      targets[6].speed = 200;
      targets[6].mode = 2;
      targets[4].targetX = 60;
      targets[4].targetY = 60;

      targets[7].kind = 3;
      targets[7].x = 1120;
      targets[7].y = -60;
      targets[7].altitude = 200;
      targets[7].health = 200;
      targets[7].heading = 1;
      targets[7].speed = 200;
      targets[7].mode = 2;
      targets[7].targetX = 60;
      targets[7].targetY = 60;

      targets[8].kind = 3;
      targets[8].x = 1020;
      targets[8].y = -60;
      targets[8].altitude = 200;
      targets[8].health = 200;
      targets[8].heading = 1;
      targets[8].speed = 200;
      targets[8].mode = 2;
      targets[8].targetX = 60;
      targets[8].targetY = 60;
    }
    if (level == 12)
    { 
      cameraX = 327;
      cameraY = 157;
      altitudeLevel = 40;
      heading = 1;
      speed = 0;

      targets[0].kind = 10;
      targets[0].x = 315;
      targets[0].y = 87;
      targets[0].health = 1;

      // Level 12: like level 3 with a third kind 3 chaser starting at (3140, 365) on heading 4.
      targets[1].kind = 3;
      targets[1].x = 3000;
      targets[1].y = 35;
      targets[1].altitude = 200;
      targets[1].health = 100;
      targets[1].heading = 10;
      targets[1].speed = 300;
      targets[1].mode = 2;

      targets[4].kind = 3;
      targets[4].x = 3100;
      targets[4].y = 65;
      targets[4].altitude = 200;
      targets[4].health = 100;
      targets[4].heading = 10;
      targets[4].speed = 300;
      targets[4].mode = 2;

      targets[5].kind = 3;
      targets[5].x = 3140;
      targets[5].y = 365;
      targets[5].altitude = 200;
      targets[5].health = 100;
      targets[5].heading = 4;
      targets[5].speed = 300;
      targets[5].mode = 2;

      targets[2].kind = 2;
      targets[2].x = 100;
      targets[2].y = 35;
      targets[2].altitude = 200;
      targets[2].health = 200;
      targets[2].heading = 4;
      targets[2].speed = 300;
      targets[2].mode = 3;
      targets[2].targetX = 3030;
      targets[2].targetY = 100;

      targets[3].kind = 2;
      targets[3].x = 140;
      targets[3].y = 65;
      targets[3].altitude = 200;
      targets[3].health = 200;
      targets[3].heading = 4;
      targets[3].speed = 300;
      targets[3].mode = 3;
      targets[3].targetX = 3000;
      targets[3].targetY = 140;
    }
    if (level == 13)
    { 
      cameraX = 327;
      cameraY = 157;
      altitudeLevel = 40;
      heading = 1;
      speed = 0;

      targets[0].kind = 10;
      targets[0].x = 315;
      targets[0].y = 87;
      targets[0].health = 1;

      // Level 13 has a second airfield at (4890, 87) in slot 1, where run also accepts a landing.
      // Two kind 1 planes face three kind 3 chasers with 300 health near x 1000.
      targets[1].kind = 10;
      targets[1].x = 4890;
      targets[1].y = 87;
      targets[1].health = 1;

      targets[2].kind = 1;
      targets[2].x = 100;
      targets[2].y = 35;
      targets[2].altitude = 200;
      targets[2].health = 200;
      targets[2].heading = 6;
      targets[2].speed = 300;
      targets[2].mode = 2;
      targets[2].targetX = 3027;
      targets[2].targetY = 3157;

      targets[6].kind = 1;
      targets[6].x = 160;
      targets[6].y = 65;
      targets[6].altitude = 200;
      targets[6].health = 200;
      targets[6].heading = 6;
      targets[6].speed = 300;
      targets[6].mode = 2;
      targets[6].targetX = 3047;
      targets[6].targetY = 3197;

      targets[4].kind = 3;
      targets[4].x = 1000;
      targets[4].y = 0;
      targets[4].altitude = 200;
      targets[4].health = 300;
      targets[4].heading = 1;
      targets[4].speed = 200;
      targets[4].mode = 2;
      targets[4].targetX = 0;
      targets[4].targetY = 0;

      targets[3].kind = 3;
      targets[3].x = 1040;
      targets[3].y = -20;
      targets[3].altitude = 200;
      targets[3].health = 300;
      targets[3].heading = 1;
      targets[3].speed = 200;
      targets[3].mode = 2;
      targets[4].targetX = 20;
      targets[4].targetY = 20;

      targets[5].kind = 3;
      targets[5].x = 1080;
      targets[5].y = -40;
      targets[5].altitude = 200;
      targets[5].health = 300;
      targets[5].heading = 1;
      targets[5].speed = 200;
      targets[5].mode = 2;
      targets[4].targetX = 40;
      targets[4].targetY = 40;
    }
    if (level == 14)
    { 
      cameraX = 327;
      cameraY = 105;
      altitudeLevel = 40;
      heading = 7;
      speed = 0;

      targets[0].kind = 10;
      targets[0].x = 315;
      targets[0].y = 87;
      targets[0].health = 1;

      // Level 14: like level 7, but the four kind 3 chasers start about 3000 to 3600 north of the
      // start.
      targets[1].kind = 1;
      targets[1].x = 100;
      targets[1].y = 35;
      targets[1].altitude = 200;
      targets[1].health = 200;
      targets[1].heading = 6;
      targets[1].speed = 300;
      targets[1].mode = 2;
      targets[1].targetX = 3027;
      targets[1].targetY = 3157;

      targets[2].kind = 1;
      targets[2].x = 160;
      targets[2].y = 65;
      targets[2].altitude = 200;
      targets[2].health = 200;
      targets[2].heading = 6;
      targets[2].speed = 300;
      targets[2].mode = 2;
      targets[2].targetX = 3047;
      targets[2].targetY = 3197;

      targets[4].kind = 3;
      targets[4].x = 0;
      targets[4].y = -3050;
      targets[4].altitude = 200;
      targets[4].health = 100;
      targets[4].heading = 1;
      targets[4].speed = 300;
      targets[4].mode = 2;
      targets[4].targetX = 0;
      targets[4].targetY = 0;

      targets[3].kind = 3;
      targets[3].x = 40;
      targets[3].y = -3565;
      targets[3].altitude = 200;
      targets[3].health = 100;
      targets[3].heading = 1;
      targets[3].speed = 300;
      targets[3].mode = 2;

      targets[5].kind = 3;
      targets[5].x = 80;
      targets[5].y = -3595;
      targets[5].altitude = 200;
      targets[5].health = 100;
      targets[5].heading = 1;
      targets[5].speed = 300;
      targets[5].mode = 2;

      targets[6].kind = 3;
      targets[6].x = 120;
      targets[6].y = -3615;
      targets[6].altitude = 200;
      targets[6].health = 100;
      targets[6].heading = 1;
      targets[6].speed = 300;
      targets[6].mode = 2;
    }
    if (level == 15)
    { 
      cameraX = 327;
      cameraY = 105;
      altitudeLevel = 40;
      heading = 7;
      speed = 0;

      targets[0].kind = 10;
      targets[0].x = 315;
      targets[0].y = 87;
      targets[0].health = 1;

      // Level 15: two kind 1 planes against five kind 4 carriers in mode 3 from about 3000 west.
      targets[1].kind = 1;
      targets[1].x = 100;
      targets[1].y = 35;
      targets[1].altitude = 200;
      targets[1].health = 200;
      targets[1].heading = 6;
      targets[1].speed = 300;
      targets[1].mode = 2;
      targets[1].targetX = 3027;
      targets[1].targetY = 3157;

      targets[2].kind = 1;
      targets[2].x = 160;
      targets[2].y = 65;
      targets[2].altitude = 200;
      targets[2].health = 200;
      targets[2].heading = 6;
      targets[2].speed = 300;
      targets[2].mode = 2;
      targets[2].targetX = 3047;
      targets[2].targetY = 3197;

      targets[4].kind = 4;
      targets[4].x = -3000;
      targets[4].y = 0;
      targets[4].altitude = 200;
      targets[4].health = 200;
      targets[4].heading = 1;
      targets[4].speed = 200;
      targets[4].mode = 3;
      targets[4].targetX = 0;
      targets[4].targetY = 0;

      targets[3].kind = 4;
      targets[3].x = -3040;
      targets[3].y = 20;
      targets[3].altitude = 200;
      targets[3].health = 200;
      targets[3].heading = 1;
      targets[3].speed = 200;
      targets[3].mode = 3;
      targets[3].targetX = 20;
      targets[3].targetY = 20;

      targets[5].kind = 4;
      targets[5].x = -3080;
      targets[5].y = 40;
      targets[5].altitude = 200;
      targets[5].health = 200;
      targets[5].heading = 1;
      targets[5].speed = 200;
      targets[5].mode = 3;
      targets[5].targetX = 40;
      targets[5].targetY = 40;

      targets[6].kind = 4;
      targets[6].x = -3120;
      targets[6].y = 60;
      targets[6].altitude = 200;
      targets[6].health = 200;
      targets[6].heading = 1;
      targets[6].speed = 200;
      targets[6].mode = 3;
      targets[6].targetX = 60;
      targets[6].targetY = 60;

      targets[7].kind = 4;
      targets[7].x = -3160;
      targets[7].y = 80;
      targets[7].altitude = 200;
      targets[7].health = 200;
      targets[7].heading = 1;
      targets[7].speed = 200;
      targets[7].mode = 3;
      targets[7].targetX = 40;
      targets[7].targetY = 40;
    }
    if (level == 16)
    { 
      cameraX = 327;
      cameraY = 105;
      altitudeLevel = 40;
      heading = 7;
      speed = 0;

      targets[0].kind = 10;
      targets[0].x = 315;
      targets[0].y = 87;
      targets[0].health = 1;

      // Level 16: one kind 1 plane, a kind 5 in mode 3 heading for (0, 0) from (3000, -3050), and
      // three kind 3 chasers near it.
      targets[1].kind = 1;
      targets[1].x = 100;
      targets[1].y = 35;
      targets[1].altitude = 200;
      targets[1].health = 200;
      targets[1].heading = 6;
      targets[1].speed = 300;
      targets[1].mode = 2;
      targets[1].targetX = 3027;
      targets[1].targetY = 3157;

      targets[4].kind = 5;
      targets[4].x = 3000;
      targets[4].y = -3050;
      targets[4].altitude = 200;
      targets[4].health = 100;
      targets[4].heading = 1;
      targets[4].speed = 200;
      targets[4].mode = 3;
      targets[4].targetX = 0;
      targets[4].targetY = 0;

      targets[3].kind = 3;
      targets[3].x = 3040;
      targets[3].y = -3565;
      targets[3].altitude = 200;
      targets[3].health = 100;
      targets[3].heading = 1;
      targets[3].speed = 300;
      targets[3].mode = 2;

      targets[5].kind = 3;
      targets[5].x = 3080;
      targets[5].y = -3595;
      targets[5].altitude = 200;
      targets[5].health = 100;
      targets[5].heading = 1;
      targets[5].speed = 300;
      targets[5].mode = 2;

      targets[6].kind = 3;
      targets[6].x = 3120;
      targets[6].y = -3615;
      targets[6].altitude = 200;
      targets[6].health = 100;
      targets[6].heading = 1;
      targets[6].speed = 300;
      targets[6].mode = 2;
    }
    if (level == 17)
    { 
      cameraX = 327;
      cameraY = 105;
      altitudeLevel = 40;
      heading = 7;
      speed = 0;

      targets[0].kind = 10;
      targets[0].x = 315;
      targets[0].y = 87;
      targets[0].health = 1;

      // Level 17: two kind 2 carriers fly toward about (-3030, -3170), where four kind 3 chasers
      // start.
      targets[1].kind = 2;
      targets[1].x = 100;
      targets[1].y = 35;
      targets[1].altitude = 200;
      targets[1].health = 200;
      targets[1].heading = 4;
      targets[1].speed = 200;
      targets[1].mode = 3;
      targets[1].targetX = -3027;
      targets[1].targetY = -3157;

      targets[2].kind = 2;
      targets[2].x = 130;
      targets[2].y = 65;
      targets[2].altitude = 200;
      targets[2].health = 200;
      targets[2].heading = 4;
      targets[2].speed = 200;
      targets[2].mode = 3;
      targets[2].targetX = -3047;
      targets[2].targetY = -3197;

      targets[4].kind = 3;
      targets[4].x = -3000;
      targets[4].y = -3535;
      targets[4].altitude = 200;
      targets[4].health = 100;
      targets[4].heading = 10;
      targets[4].speed = 300;
      targets[4].mode = 2;

      targets[3].kind = 3;
      targets[3].x = -3040;
      targets[3].y = -3565;
      targets[3].altitude = 200;
      targets[3].health = 100;
      targets[3].heading = 10;
      targets[3].speed = 300;
      targets[3].mode = 2;

      targets[5].kind = 3;
      targets[5].x = -3080;
      targets[5].y = -3595;
      targets[5].altitude = 200;
      targets[5].health = 100;
      targets[5].heading = 10;
      targets[5].speed = 300;
      targets[5].mode = 2;

      targets[6].kind = 3;
      targets[6].x = -3120;
      targets[6].y = -3615;
      targets[6].altitude = 200;
      targets[6].health = 100;
      targets[6].heading = 10;
      targets[6].speed = 300;
      targets[6].mode = 2;
    }
    if (level == 18)
    { 
      cameraX = 327;
      cameraY = 157;
      altitudeLevel = 40;
      heading = 1;
      speed = 0;

      targets[0].kind = 10;
      targets[0].x = 315;
      targets[0].y = 87;
      targets[0].health = 1;

      // Level 18: two kind 2 carriers fly toward about (3030, 0). Three tanks sit near x 3000 to
      // 3080 and three kind 3 chasers start near x 2020 to 2120.
      targets[1].kind = 2;
      targets[1].x = 100;
      targets[1].y = 35;
      targets[1].altitude = 200;
      targets[1].health = 200;
      targets[1].heading = 6;
      targets[1].speed = 200;
      targets[1].mode = 3;
      targets[1].targetX = 3027;
      targets[1].targetY = 0;

      targets[2].kind = 2;
      targets[2].x = 160;
      targets[2].y = 65;
      targets[2].altitude = 200;
      targets[2].health = 200;
      targets[2].heading = 6;
      targets[2].speed = 200;
      targets[2].mode = 3;
      targets[2].targetX = 3047;
      targets[2].targetY = -30;

      targets[4].kind = 9;
      targets[4].x = 3000;
      targets[4].y = 0;
      targets[4].altitude = 200;
      targets[4].health = 300;
      targets[4].heading = 1;
      targets[4].speed = 200;
      targets[4].mode = 2;
      targets[4].targetX = 0;
      targets[4].targetY = 0;

      targets[3].kind = 9;
      targets[3].x = 3040;
      targets[3].y = -20;
      targets[3].altitude = 200;
      targets[3].health = 300;
      targets[3].heading = 1;
      targets[3].speed = 200;
      targets[3].mode = 2;
      targets[4].targetX = 20;
      targets[4].targetY = 20;

      targets[5].kind = 9;
      targets[5].x = 3080;
      targets[5].y = -40;
      targets[5].altitude = 200;
      targets[5].health = 300;
      targets[5].heading = 1;
      targets[5].speed = 200;
      targets[5].mode = 2;
      targets[4].targetX = 40;
      targets[4].targetY = 40;

      targets[6].kind = 3;
      targets[6].x = 2120;
      targets[6].y = -20;
      targets[6].altitude = 200;
      targets[6].health = 100;
      targets[6].heading = 1;
      targets[6].speed = 300;
      targets[6].mode = 2;
      targets[4].targetX = 60;
      targets[4].targetY = 60;

      targets[7].kind = 3;
      targets[7].x = 2120;
      targets[7].y = -40;
      targets[7].altitude = 200;
      targets[7].health = 100;
      targets[7].heading = 1;
      targets[7].speed = 300;
      targets[7].mode = 2;
      targets[7].targetX = 60;
      targets[7].targetY = 60;

      targets[8].kind = 3;
      targets[8].x = 2020;
      targets[8].y = -60;
      targets[8].altitude = 200;
      targets[8].health = 100;
      targets[8].heading = 1;
      targets[8].speed = 300;
      targets[8].mode = 2;
      targets[8].targetX = 60;
      targets[8].targetY = 60;
    }
    if (level == 19)
    { 
      cameraX = 327;
      cameraY = 105;
      altitudeLevel = 40;
      heading = 7;
      speed = 0;

      targets[0].kind = 10;
      targets[0].x = 315;
      targets[0].y = 87;
      targets[0].health = 1;

      // Level 19: two kind 1 planes against six kind 4 carriers in mode 3 from about 3000 to 3200
      // west.
      targets[1].kind = 1;
      targets[1].x = 100;
      targets[1].y = 35;
      targets[1].altitude = 200;
      targets[1].health = 200;
      targets[1].heading = 6;
      targets[1].speed = 300;
      targets[1].mode = 2;
      targets[1].targetX = 3027;
      targets[1].targetY = 3157;

      targets[2].kind = 1;
      targets[2].x = 160;
      targets[2].y = 65;
      targets[2].altitude = 200;
      targets[2].health = 200;
      targets[2].heading = 6;
      targets[2].speed = 300;
      targets[2].mode = 2;
      targets[2].targetX = 3047;
      targets[2].targetY = 3197;

      targets[4].kind = 4;
      targets[4].x = -3000;
      targets[4].y = 0;
      targets[4].altitude = 200;
      targets[4].health = 200;
      targets[4].heading = 1;
      targets[4].speed = 200;
      targets[4].mode = 3;
      targets[4].targetX = 0;
      targets[4].targetY = 0;

      targets[3].kind = 4;
      targets[3].x = -3040;
      targets[3].y = 20;
      targets[3].altitude = 200;
      targets[3].health = 200;
      targets[3].heading = 1;
      targets[3].speed = 200;
      targets[3].mode = 3;
      targets[3].targetX = 20;
      targets[3].targetY = 20;

      targets[5].kind = 4;
      targets[5].x = -3080;
      targets[5].y = 40;
      targets[5].altitude = 200;
      targets[5].health = 200;
      targets[5].heading = 1;
      targets[5].speed = 200;
      targets[5].mode = 3;
      targets[5].targetX = 40;
      targets[5].targetY = 40;

      targets[6].kind = 4;
      targets[6].x = -3120;
      targets[6].y = 60;
      targets[6].altitude = 200;
      targets[6].health = 200;
      targets[6].heading = 1;
      targets[6].speed = 200;
      targets[6].mode = 3;
      targets[6].targetX = 60;
      targets[6].targetY = 60;

      targets[7].kind = 4;
      targets[7].x = -3160;
      targets[7].y = 80;
      targets[7].altitude = 200;
      targets[7].health = 200;
      targets[7].heading = 1;
      targets[7].speed = 200;
      targets[7].mode = 3;
      targets[7].targetX = 40;
      targets[7].targetY = 40;

      targets[8].kind = 4;
      targets[8].x = -3200;
      targets[8].y = 100;
      targets[8].altitude = 200;
      targets[8].health = 200;
      targets[8].heading = 1;
      targets[8].speed = 200;
      targets[8].mode = 3;
      targets[8].targetX = 60;
      targets[8].targetY = 60;
    }
    if (level == 20)
    { 
      cameraX = 327;
      cameraY = 105;
      altitudeLevel = 40;
      heading = 7;
      speed = 0;

      targets[0].kind = 10;
      targets[0].x = 315;
      targets[0].y = 87;
      targets[0].health = 1;

      // Level 20: two kind 2 carriers head northwest. Two kind 3 chasers and two kind 4 carriers
      // start there; the carriers fly toward (0, 0).
      targets[1].kind = 2;
      targets[1].x = 100;
      targets[1].y = 35;
      targets[1].altitude = 200;
      targets[1].health = 200;
      targets[1].heading = 4;
      targets[1].speed = 200;
      targets[1].mode = 3;
      targets[1].targetX = -3027;
      targets[1].targetY = -3157;

      targets[2].kind = 2;
      targets[2].x = 130;
      targets[2].y = 65;
      targets[2].altitude = 200;
      targets[2].health = 200;
      targets[2].heading = 4;
      targets[2].speed = 200;
      targets[2].mode = 3;
      targets[2].targetX = -3047;
      targets[2].targetY = -3197;

      targets[4].kind = 3;
      targets[4].x = -3000;
      targets[4].y = -3535;
      targets[4].altitude = 200;
      targets[4].health = 100;
      targets[4].heading = 10;
      targets[4].speed = 300;
      targets[4].mode = 2;

      targets[3].kind = 3;
      targets[3].x = -3040;
      targets[3].y = -3565;
      targets[3].altitude = 200;
      targets[3].health = 100;
      targets[3].heading = 10;
      targets[3].speed = 300;
      targets[3].mode = 2;

      targets[5].kind = 4;
      targets[5].x = -3080;
      targets[5].y = -3595;
      targets[5].altitude = 200;
      targets[5].health = 200;
      targets[5].heading = 10;
      targets[5].speed = 200;
      targets[5].mode = 3;
      targets[5].targetX = 0;
      targets[5].targetY = 0;

      targets[6].kind = 4;
      targets[6].x = -3120;
      targets[6].y = -3615;
      targets[6].altitude = 200;
      targets[6].health = 200;
      targets[6].heading = 10;
      targets[6].speed = 200;
      targets[6].mode = 3;
      targets[6].targetX = 0;
      targets[6].targetY = 0;
    }
    if (level == 21)
    { 
      cameraX = 327;
      cameraY = 157;
      altitudeLevel = 40;
      heading = 1;
      speed = 0;

      targets[0].kind = 10;
      targets[0].x = 315;
      targets[0].y = 87;
      targets[0].health = 1;

      // Level 21 repeats the layout of level 13: two airfields, two kind 1 planes and three kind 3
      // chasers with 300 health.
      targets[1].kind = 10;
      targets[1].x = 4890;
      targets[1].y = 87;
      targets[1].health = 1;

      targets[2].kind = 1;
      targets[2].x = 100;
      targets[2].y = 35;
      targets[2].altitude = 200;
      targets[2].health = 200;
      targets[2].heading = 6;
      targets[2].speed = 300;
      targets[2].mode = 2;
      targets[2].targetX = 3027;
      targets[2].targetY = 3157;

      targets[6].kind = 1;
      targets[6].x = 160;
      targets[6].y = 65;
      targets[6].altitude = 200;
      targets[6].health = 200;
      targets[6].heading = 6;
      targets[6].speed = 300;
      targets[6].mode = 2;
      targets[6].targetX = 3047;
      targets[6].targetY = 3197;

      targets[4].kind = 3;
      targets[4].x = 1000;
      targets[4].y = 0;
      targets[4].altitude = 200;
      targets[4].health = 300;
      targets[4].heading = 1;
      targets[4].speed = 200;
      targets[4].mode = 2;
      targets[4].targetX = 0;
      targets[4].targetY = 0;

      targets[3].kind = 3;
      targets[3].x = 1040;
      targets[3].y = -20;
      targets[3].altitude = 200;
      targets[3].health = 300;
      targets[3].heading = 1;
      targets[3].speed = 200;
      targets[3].mode = 2;
      targets[4].targetX = 20;
      targets[4].targetY = 20;

      targets[5].kind = 3;
      targets[5].x = 1080;
      targets[5].y = -40;
      targets[5].altitude = 200;
      targets[5].health = 300;
      targets[5].heading = 1;
      targets[5].speed = 200;
      targets[5].mode = 2;
      targets[4].targetX = 40;
      targets[4].targetY = 40;
    }
    if (level == 22)
    { 
      cameraX = 327;
      cameraY = 105;
      altitudeLevel = 40;
      heading = 7;
      speed = 0;

      targets[0].kind = 10;
      targets[0].x = 315;
      targets[0].y = 87;
      targets[0].health = 1;

      // Level 22: three kind 1 planes with health 100. Three kind 3 chasers start about 3000 to
      // 3600 south and two about 3600 north.
      targets[1].kind = 1;
      targets[1].x = 100;
      targets[1].y = 35;
      targets[1].altitude = 200;
      targets[1].health = 100;
      targets[1].heading = 6;
      targets[1].speed = 300;
      targets[1].mode = 2;
      targets[1].targetX = 3027;
      targets[1].targetY = 3157;

      targets[2].kind = 1;
      targets[2].x = 160;
      targets[2].y = 65;
      targets[2].altitude = 200;
      targets[2].health = 100;
      targets[2].heading = 6;
      targets[2].speed = 300;
      targets[2].mode = 2;
      targets[2].targetX = 3047;
      targets[2].targetY = 3197;

      targets[8].kind = 1;
      targets[8].x = 190;
      targets[8].y = 95;
      targets[8].altitude = 200;
      targets[8].health = 100;
      targets[8].heading = 6;
      targets[8].speed = 300;
      targets[8].mode = 2;
      targets[8].targetX = 3047;
      targets[8].targetY = 3197;

      targets[4].kind = 3;
      targets[4].x = 0;
      targets[4].y = 3050;
      targets[4].altitude = 200;
      targets[4].health = 100;
      targets[4].heading = 1;
      targets[4].speed = 300;
      targets[4].mode = 2;
      targets[4].targetX = 0;
      targets[4].targetY = 0;

      targets[3].kind = 3;
      targets[3].x = 40;
      targets[3].y = 3565;
      targets[3].altitude = 200;
      targets[3].health = 100;
      targets[3].heading = 1;
      targets[3].speed = 300;
      targets[3].mode = 2;

      targets[5].kind = 3;
      targets[5].x = 80;
      targets[5].y = 3595;
      targets[5].altitude = 200;
      targets[5].health = 100;
      targets[5].heading = 1;
      targets[5].speed = 300;
      targets[5].mode = 2;

      targets[6].kind = 3;
      targets[6].x = 120;
      targets[6].y = -3615;
      targets[6].altitude = 200;
      targets[6].health = 100;
      targets[6].heading = 1;
      targets[6].speed = 300;
      targets[6].mode = 2;

      targets[7].kind = 3;
      targets[7].x = 150;
      targets[7].y = -3615;
      targets[7].altitude = 200;
      targets[7].health = 100;
      targets[7].heading = 1;
      targets[7].speed = 300;
      targets[7].mode = 2;
    }
    if (level == 23)
    { 
      cameraX = 327;
      cameraY = 105;
      altitudeLevel = 40;
      heading = 7;
      speed = 0;

      targets[0].kind = 10;
      targets[0].x = 315;
      targets[0].y = 87;
      targets[0].health = 1;

      // Level 23: two kind 2 carriers head east toward (3027, 0) and (3047, -100), a kind 1 escort
      // starts beside them, and four kind 3 chasers come from near (3000, 550).
      targets[1].kind = 2;
      targets[1].x = 100;
      targets[1].y = 35;
      targets[1].altitude = 200;
      targets[1].health = 200;
      targets[1].heading = 4;
      targets[1].speed = 200;
      targets[1].mode = 3;
      targets[1].targetX = 3027;
      targets[1].targetY = 0;

      targets[2].kind = 2;
      targets[2].x = 130;
      targets[2].y = 65;
      targets[2].altitude = 200;
      targets[2].health = 200;
      targets[2].heading = 4;
      targets[2].speed = 200;
      targets[2].mode = 3;
      targets[2].targetX = 3047;
      targets[2].targetY = -100;

      targets[7].kind = 1;
      targets[7].x = 150;
      targets[7].y = 15;
      targets[7].altitude = 200;
      targets[7].health = 200;
      targets[7].heading = 1;
      targets[7].speed = 200;
      targets[7].mode = 2;

      targets[4].kind = 3;
      targets[4].x = 3000;
      targets[4].y = 535;
      targets[4].altitude = 200;
      targets[4].health = 100;
      targets[4].heading = 10;
      targets[4].speed = 300;
      targets[4].mode = 2;

      targets[3].kind = 3;
      targets[3].x = 3040;
      targets[3].y = 565;
      targets[3].altitude = 200;
      targets[3].health = 100;
      targets[3].heading = 10;
      targets[3].speed = 300;
      targets[3].mode = 2;

      targets[5].kind = 3;
      targets[5].x = 3080;
      targets[5].y = 595;
      targets[5].altitude = 200;
      targets[5].health = 100;
      targets[5].heading = 10;
      targets[5].speed = 300;
      targets[5].mode = 2;
      targets[5].targetX = 0;
      targets[5].targetY = 0;

      targets[6].kind = 3;
      targets[6].x = 3120;
      targets[6].y = 615;
      targets[6].altitude = 200;
      targets[6].health = 100;
      targets[6].heading = 10;
      targets[6].speed = 300;
      targets[6].mode = 2;
      targets[6].targetX = 0;
      targets[6].targetY = 0;
    }
    if (level == 24)
    { 
      cameraX = 327;
      cameraY = 105;
      altitudeLevel = 40;
      heading = 7;
      speed = 0;

      targets[0].kind = 10;
      targets[0].x = 315;
      targets[0].y = 87;
      targets[0].health = 1;

      // Level 24: one kind 1 plane against six kind 4 carriers in mode 3 from about 3000 to 3200
      // east.
      targets[1].kind = 1;
      targets[1].x = 100;
      targets[1].y = 35;
      targets[1].altitude = 200;
      targets[1].health = 200;
      targets[1].heading = 6;
      targets[1].speed = 300;
      targets[1].mode = 2;
      targets[1].targetX = 3027;
      targets[1].targetY = 3157;

      targets[4].kind = 4;
      targets[4].x = 3000;
      targets[4].y = 0;
      targets[4].altitude = 200;
      targets[4].health = 200;
      targets[4].heading = 1;
      targets[4].speed = 200;
      targets[4].mode = 3;
      targets[4].targetX = 0;
      targets[4].targetY = 0;

      targets[3].kind = 4;
      targets[3].x = 3040;
      targets[3].y = 20;
      targets[3].altitude = 200;
      targets[3].health = 200;
      targets[3].heading = 1;
      targets[3].speed = 200;
      targets[3].mode = 3;
      targets[3].targetX = 20;
      targets[3].targetY = 20;

      targets[5].kind = 4;
      targets[5].x = 3080;
      targets[5].y = 40;
      targets[5].altitude = 200;
      targets[5].health = 200;
      targets[5].heading = 1;
      targets[5].speed = 200;
      targets[5].mode = 3;
      targets[5].targetX = 40;
      targets[5].targetY = 40;

      targets[6].kind = 4;
      targets[6].x = 3120;
      targets[6].y = 60;
      targets[6].altitude = 200;
      targets[6].health = 200;
      targets[6].heading = 1;
      targets[6].speed = 200;
      targets[6].mode = 3;
      targets[6].targetX = 60;
      targets[6].targetY = 60;

      targets[7].kind = 4;
      targets[7].x = 3160;
      targets[7].y = 80;
      targets[7].altitude = 200;
      targets[7].health = 200;
      targets[7].heading = 1;
      targets[7].speed = 200;
      targets[7].mode = 3;
      targets[7].targetX = 40;
      targets[7].targetY = 40;

      targets[8].kind = 4;
      targets[8].x = 3200;
      targets[8].y = 100;
      targets[8].altitude = 200;
      targets[8].health = 200;
      targets[8].heading = 1;
      targets[8].speed = 200;
      targets[8].mode = 3;
      targets[8].targetX = 60;
      targets[8].targetY = 60;
    }
    if (level == 25)
    { 
      cameraX = 327;
      cameraY = 105;
      altitudeLevel = 40;
      heading = 7;
      speed = 0;

      targets[0].kind = 10;
      targets[0].x = 315;
      targets[0].y = 87;
      targets[0].health = 1;

      // Level 25, the largest setup: five kind 1 planes in slots 1, 2 and 11 to 13 against eight
      // kind 3 chasers about 3000 to 3700 south, using 14 slots including the airfield.
      targets[1].kind = 1;
      targets[1].x = 100;
      targets[1].y = 35;
      targets[1].altitude = 200;
      targets[1].health = 100;
      targets[1].heading = 6;
      targets[1].speed = 300;
      targets[1].mode = 2;
      targets[1].targetX = 3027;
      targets[1].targetY = 3157;

      targets[2].kind = 1;
      targets[2].x = 160;
      targets[2].y = 65;
      targets[2].altitude = 200;
      targets[2].health = 100;
      targets[2].heading = 6;
      targets[2].speed = 300;
      targets[2].mode = 2;
      targets[2].targetX = 3047;
      targets[2].targetY = 3197;

      targets[11].kind = 1;
      targets[11].x = 190;
      targets[11].y = 95;
      targets[11].altitude = 200;
      targets[11].health = 100;
      targets[11].heading = 6;
      targets[11].speed = 300;
      targets[11].mode = 2;

      targets[12].kind = 1;
      targets[12].x = 210;
      targets[12].y = 125;
      targets[12].altitude = 200;
      targets[12].health = 100;
      targets[12].heading = 6;
      targets[12].speed = 300;
      targets[12].mode = 2;

      targets[13].kind = 1;
      targets[13].x = 240;
      targets[13].y = 145;
      targets[13].altitude = 200;
      targets[13].health = 100;
      targets[13].heading = 6;
      targets[13].speed = 300;
      targets[13].mode = 2;

      targets[4].kind = 3;
      targets[4].x = 0;
      targets[4].y = 3050;
      targets[4].altitude = 200;
      targets[4].health = 100;
      targets[4].heading = 1;
      targets[4].speed = 300;
      targets[4].mode = 2;
      targets[4].targetX = 0;
      targets[4].targetY = 0;

      targets[3].kind = 3;
      targets[3].x = 40;
      targets[3].y = 3565;
      targets[3].altitude = 200;
      targets[3].health = 100;
      targets[3].heading = 1;
      targets[3].speed = 300;
      targets[3].mode = 2;

      targets[5].kind = 3;
      targets[5].x = 80;
      targets[5].y = 3595;
      targets[5].altitude = 200;
      targets[5].health = 100;
      targets[5].heading = 1;
      targets[5].speed = 300;
      targets[5].mode = 2;

      targets[6].kind = 3;
      targets[6].x = 120;
      targets[6].y = 3615;
      targets[6].altitude = 200;
      targets[6].health = 100;
      targets[6].heading = 1;
      targets[6].speed = 300;
      targets[6].mode = 2;

      targets[7].kind = 3;
      targets[7].x = 150;
      targets[7].y = 3645;
      targets[7].altitude = 200;
      targets[7].health = 100;
      targets[7].heading = 1;
      targets[7].speed = 300;
      targets[7].mode = 2;

      targets[8].kind = 3;
      targets[8].x = 180;
      targets[8].y = 3675;
      targets[8].altitude = 200;
      targets[8].health = 100;
      targets[8].heading = 1;
      targets[8].speed = 300;
      targets[8].mode = 2;

      targets[9].kind = 3;
      targets[9].x = 200;
      targets[9].y = 3705;
      targets[9].altitude = 200;
      targets[9].health = 100;
      targets[9].heading = 1;
      targets[9].speed = 300;
      targets[9].mode = 2;

      targets[10].kind = 3;
      targets[10].x = 230;
      targets[10].y = 3735;
      targets[10].altitude = 200;
      targets[10].health = 100;
      targets[10].heading = 1;
      targets[10].speed = 300;
      targets[10].mode = 2;
    }
    // Puts the ground so it scrolls with the camera. Example: camera x 327 on a 176-wide screen
    // gives -591. The tile loop in paint still covers the screen from there, and movement wraps
    // the value back into range.
    backgroundX = -352 - cameraX + screenWidth / 2;
    backgroundY = -220 - cameraY + screenHeight / 2;
    // Higher difficulty trades ammo for power: 200 shots of 30 damage every 3 frames, 120 of 50
    // every 5, or 60 of 100 every 10.
    if (difficulty == 1) { maxAmmo = 200; burstLength = 3; }
    if (difficulty == 2) { maxAmmo = 120; burstLength = 5; }
    if (difficulty == 3) { maxAmmo = 60; burstLength = 10; }
    // Ammo and health are refilled here, on each level load, rather than in run.
    ammo = maxAmmo;
    health = 100;
    // This runs after the level blocks because it reads the start x and y they just set. It stores
    // them in targetAltitude and homeY for the return leg in run. Only kinds 1 and 3 use
    // targetAltitude as an altitude, and no level gives mode 3 to those kinds.
    for (int i=0; i <= 29; i++)
    {
      if (targets[i].mode == 3)
      { 
        targets[i].targetAltitude = targets[i].x;
        targets[i].homeY = targets[i].y;
      }
    }
  } //Загрузка параметров окружения
}
