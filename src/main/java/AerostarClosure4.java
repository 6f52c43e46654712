import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class AerostarClosure4 extends Canvas
{
	private int screenWidth;

	private int screenHeight;

	private final Aerostar game;

	public AerostarClosure4(Aerostar game)
	{
		this.game = game;

		// Set before the size is read so the fields start at full-screen size; paint picks up a
		// height that grows later.
		setFullScreenMode(true);

		screenWidth = getWidth();
		screenHeight = getHeight();
	}

	// Any key starts the level shown. The release of the FIRE that opened this screen arrives
	// here too, so the level starts on a press.
	public final void keyPressed(int keyCode)
	{
		// Every start builds a new GameCanvas and stores it as the game screen.
		Aerostar.getDisplay(game).setCurrent(Aerostar.setGameScreen(game, game.new GameCanvas()));
	}

	public final void paint(Graphics g)
	{
		// The height can grow after full-screen mode takes effect, so it only ever grows here and
		// never shrinks.
		if (screenHeight < getHeight()) {
			screenHeight = getHeight();
		}

		g.setColor(0, 0, 0);
		g.fillRect(0, 0, screenWidth, screenHeight);

		// Same font and colour as GameRunner's loading screen.
		g.setColor(68, 254, 3);
		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL));
		g.drawString("Level " + game.level, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.BOTTOM);
	}
}
