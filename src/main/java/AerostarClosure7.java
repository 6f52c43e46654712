/*
 * Full-screen splash canvas that paints a logo on black. On any key release it installs a fresh
 * main menu in the game and makes that menu the current display.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AerostarClosure7 extends Canvas
{
	private int screenWidth;

	private int screenHeight;

	private Image logoImage;
	private final Aerostar game;

	public AerostarClosure7(Aerostar game)
	{
		this.game = game;

		setFullScreenMode(true);

		// The screen size is cached once here, and paint only ever grows the height.
		screenWidth = getWidth();
		screenHeight = getHeight();

		try {
			logoImage = Image.createImage("/logo.png");
		} catch (IOException e) {
			System.out.println(e.getMessage());
		}
	}

	// Any key leaves the splash screen and shows the menu
	public final void keyReleased(int keyCode)
	{
		// The menu must be stored before getMenu reads it back on the next line.
		Aerostar.setMenu(game, game.new MainMenu());
		Aerostar.getDisplay(game).setCurrent(Aerostar.getMenu(game));
	}

	public final void paint(Graphics g)
	{
		// If the reported height rises after construction, it is adopted. It is never lowered.
		if (screenHeight < getHeight()) {
			screenHeight = getHeight();
		}

		g.setColor(0, 0, 0);
		g.fillRect(0, 0, screenWidth, screenHeight);

		// Tall screens center the logo, short ones anchor it to the bottom
		if (screenHeight > 220) {
			g.drawImage(logoImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
		} else {
			g.drawImage(logoImage, screenWidth / 2, screenHeight, Graphics.HCENTER | Graphics.BOTTOM);
		}
	}
}
