package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Image whose non-transparent pixels are replaced by a gray color.
 */
public final class TintedImage extends PixelBuffer {
	/**
	 * Tints all pixels with the value 80.
	 * 
	 * @param img the image to tint
	 * @return tinted image
	 */
	public static Image tint(Image img) {
		return tintWith(img, 80);
	}

	/**
	 * Tints all pixels of the image with the specified value.
	 * 
	 * @param img the image
	 * @return tinted image
	 */
	private static Image tintWith(Image img, int value) {
		TintedImage t = new TintedImage(img);
		t.tintAll(value);
		return t.toImage();
	}

	/**
	 * Creates a new TintedImage from the specified source image.
	 * 
	 * @param img source image
	 */
	private TintedImage(Image img) {
		// The result buffer has the same size as the source so pixels map one to one by index.
		super(img);

		/*
		 * Init destination band with same size
		 */
		bufferWidth = width;
		bufferHeight = height;
		bufferSize = size;
		bufferPixels = new int[bufferSize];
	}

	/**
	 * Tints the image with the specified value for every color component.
	 * 
	 * @param value the value of each color component
	 */
	private void tintAll(int value) {
		// The same value for all three components gives a gray.
		tintPixels(value, value, value);
	}

	/**
	 * Sets the color components of the non-transparent pixels to the
	 * specified values, keeping their alpha.
	 * 
	 * @param red red value
	 * @param green green value
	 * @param blue blue value
	 */
	private void tintPixels(int red, int green, int blue) {
		int size = pixels.length;
		for (int i = 0; i < size; ++i) {
			int pixel = pixels[i];
			int a = Color.alphaOf(pixel);
			int rgb = pixel & 0x00ffffff;
			// Pixels whose color bits are all zero keep the buffer's initial 0, i.e. fully
			// transparent, whatever their alpha.
			if (rgb == 0x00000000)
				continue;

			bufferPixels[i] = Color.argb(a, red, green, blue);
		}
	}
}
