/*
 * Loads the X, O and menu images, then scales the X and O pieces to fit a board cell and derives
 * gray tinted copies of them.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Assets holds the graphical assets for drawing.
 */
public final class Assets
{
	public static Image xImage;
	public static Image oImage;
	public static SpriteSheet menu;

	public static Image xTinted;
	public static Image oTinted;

	// menu item indices
	
	public static int ITEM_CONTINUE = 0;
	public static int ITEM_NEW_GAME = 1;
	public static int ITEM_SETTINGS = 2;
	public static int ITEM_INSTRUCTIONS = 3;
	public static int ITEM_ABOUT = 4;
	public static int ITEM_EXIT = 5;

	public static void loadImages() throws IOException
	{
		xImage = Image.createImage("/images/x.png");
		oImage = Image.createImage("/images/o.png");
		Image menuImage = Image.createImage("/images/menu.png");

		menu = new SpriteSheet(menuImage);
	}

	public static void scaleImages()
	{
		// Needs loadImages and GridView.cellSize first; the pieces end up 7 pixels smaller than a
		// cell, and the tints are made from the scaled images.
		xImage = ScaledImage.scale(xImage, GridView.cellSize - 7, GridView.cellSize - 7);
		oImage = ScaledImage.scale(oImage, GridView.cellSize - 7, GridView.cellSize - 7);

		xTinted = TintedImage.tint(xImage);
		oTinted = TintedImage.tint(oImage);
	}
}
