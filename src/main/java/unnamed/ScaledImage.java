package unnamed;

import javax.microedition.lcdui.Image;

/**
 * An image which scales an image to a specified size.
 * 
 * @see PixelBuffer
 */
public final class ScaledImage extends PixelBuffer {
	/** bilinear interpolation */
	public static int MODE_BILINEAR = 1;

	/** x axis scaling ratio */
	public float scaleX;

	/** y axis scaling ratio */
	public float scaleY;

	/**
	 * Scales the specified image.
	 * 
	 * @param img the image to scale
	 * @param width destination width
	 * @param height destination height
	 * @return scaled image
	 */
	public static Image scale(Image img, int width, int height) {
		return scaleWithMode(img, width, height, MODE_BILINEAR);
	}

	/**
	 * Scales the specified image to the given size.
	 * 
	 * @param img the image to scale
	 * @param width destination width
	 * @param height destination height
	 * @param mode the scaling mode
	 * @return scaled image
	 */
	private static Image scaleWithMode(Image img, int width, int height, int mode) {
		// Any mode other than MODE_BILINEAR uses nearest-neighbor scaling.
		ScaledImage s = new ScaledImage(img, width, height);

		if (mode == MODE_BILINEAR)
			s.scaleBilinear();
		else
			s.scaleNearest();

		return s.toImage();
	}

	/**
	 * Creates a new ScaledImage with the specified size from the specified
	 * source image.
	 * 
	 * @param source source image
	 * @param destinationWidth the width of the result
	 * @param destinationHeight the height of the result
	 */
	private ScaledImage(Image source, int destinationWidth, int destinationHeight) {
		super(source);

		/*
		 * Init destination band with specified size
		 */
		bufferWidth = destinationWidth;
		bufferHeight = destinationHeight;
		bufferSize = bufferWidth * bufferHeight;
		bufferPixels = new int[bufferSize];

		/*
		 * Image size = 4, dst size = 2 => res: 0 2
		 * Image size = 3, dst size = 2 => res: 0 1
		 * Image size = 3, dst size = 4 => res: 0 0.75 1.5 2.25
		 * Image size = 4, dst size = 5 => res: 0 0.8 1.6 2.4 3.2
		 */
		scaleX = width;
		scaleX /= bufferWidth;
		scaleY = height;
		scaleY /= bufferHeight;
	}

	/** scales by taking the nearest source pixel */
	private void scaleNearest() {
		for (int x = 0; x < bufferWidth; ++x) {
			for (int y = 0; y < bufferHeight; ++y) {
				int nearestX = (int) (x * scaleX);
				int nearestY = (int) (y * scaleY);
				setPixel(x, y, getPixel(nearestX, nearestY));
			}
		}
	}

	/** scales by interpolating the four surrounding source pixels */
	private void scaleBilinear() {
		for (int x = 0; x < bufferWidth; ++x) {
			for (int y = 0; y < bufferHeight; ++y) {
				int i1 = (int) Math.floor(x * scaleX);
				int j1 = (int) Math.floor(y * scaleY);
				int i2 = i1 + 1;
				int j2 = j1 + 1;

				// At the right and bottom edge the neighbor is clamped to the last column or row,
				// so reads stay inside the source.
				if (i2 >= width) i2 = i1;
				if (j2 >= height) j2 = j1;

				// m1 and n1 are the fractional distances to the next pixel; at 1.6, m1 is 0.6,
				// giving weights 0.4 and 0.6.
				float m1 = x * scaleX - i1;
				float n1 = y * scaleY - j1;
				float m2 = 1 - m1;
				float n2 = 1 - n1;

				int p1 = getPixel(i1, j1);
				int p2 = getPixel(i2, j1);
				int p3 = getPixel(i1, j2);
				int p4 = getPixel(i2, j2);

				// Blends the two rows horizontally first, then blends those results vertically.
				int z1 = blend(p1, m2, p2, m1);
				int z2 = blend(p3, m2, p4, m1);

				int color = blend(z1, n2, z2, n1);

				setPixel(x, y, color);
			}
		}
	}

	/** mixes two colors component-wise with the given weights */
	private static int blend(int i, float weight1, int j, float weight2) {
		// Weights sum to 1, so each sum stays within 0..255; the byte cast may turn it negative,
		// but argb masks it back to 8 bits.
		return Color.argb(
				(byte) (weight1 * Color.alphaOf(i) + weight2 * Color.alphaOf(j)),
				(byte) (weight1 * Color.redOf(i) + weight2 * Color.redOf(j)),
				(byte) (weight1 * Color.greenOf(i) + weight2 * Color.greenOf(j)),
				(byte) (weight1 * Color.blueOf(i) + weight2 * Color.blueOf(j)));
	}
}
