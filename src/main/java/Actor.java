/**
 * One slot of GameRunner's pools shots and targets, reused for the whole game. A new one has
 * every field 0, and kind 0 marks the slot free.
 */
public final class Actor
{
  /**
   * Kind 0 marks a free slot; anything else is live.
   */
  public int kind;            //Тип объекта
  public int x;               //Координата X
  public int y;               //Координата Y
  public int altitude;        //Высота
  /**
   * A target's health can drop below zero, and later hits keep lowering it.
   */
  public int health;          //Прочность
  /**
   * Heading 1 moves toward smaller y.
   */
  public int heading;         //Курс
  public int speed;           //Скорость
  public int mode;            //Режим задания
  public int targetX;         //Цель - Х
  public int targetY;         //Цель - Y
  /**
   * Height to match for a hunting plane; in mode 3 the starting x to fly back to.
   */
  public int targetAltitude;  //Высота цели
  public int homeY;           //Точка возврата - Y
  /**
   * The shooter's targets index for a shot, the turn lock for a target.
   */
  public int tag;             //Метка
  /**
   * Frames flown for a shot; the shot lock of a plane, or the burning frames of a wreck.
   */
  public int timer;           //Таймер
}
