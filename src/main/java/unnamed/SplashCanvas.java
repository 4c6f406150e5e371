package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashCanvas extends Canvas implements Runnable {

  private MainMidlet midlet;
  private boolean dismissPending;
  private String title;
  private Image image;
  private int delayMillis;
  /**
   * True until splashLoading returns, so key and pointer presses cannot dismiss before loading
   * ends.
   */
  private boolean loading = true;

  public SplashCanvas(final MainMidlet m, final String title, final String imageName,
      final boolean javaPowered, final int delay) throws IOException {
    midlet = m;
    this.title = title;
    image = loadImage(imageName, javaPowered);
    delayMillis = delay;
    setFullScreenMode(true);
  }

  private static Image loadImage(final String imageName, final boolean joined) throws IOException {
    if (joined) {
      return ImageJoiner.joinHorizontally(imageName, "/images/JavaPowered.png");
    }
    return Image.createImage(imageName);
  }
  
  private void dismiss() {
    if (loading) {
      return;
    }
    // Clearing the flag stops the loading thread from calling splashFinished again after a press
    // has already done so.
    dismissPending = false;
    midlet.splashFinished();
  }

  @Override
  public void keyPressed(final int keyCode) {
    dismiss();
  }

  @Override
  public void pointerPressed(final int x, final int y) {
    dismiss();
  }

  @Override
  public void paint(final Graphics g) {
    final int w = getWidth();
    final int h = getHeight();

    // background
    g.setColor(0xFFFFFF);
    g.fillRect(0, 0, w, h);

    // logo
    g.setColor(0x000000);
    Font f = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    if (f != null) {
      g.setFont(f);
    }
    // Half a font height, used to shift the image and the text around the vertical center.
    int textH = f.getHeight() / 2;
    // Places the title one and a half font heights above the top edge of the centered image.
    Message.drawOutlined(g, title, w / 2, (h - image.getHeight()) / 2 - f.getHeight() - textH);
    g.drawImage(image, w / 2, h / 2 - textH, Graphics.HCENTER | Graphics.VCENTER);

    // bottom part
    int hh = (h + image.getHeight()) / 2 - textH;
    Message.drawOutlined(g, MainMidlet.WEB, w / 2, hh);

    f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    if (f != null) {
      g.setFont(f);
    }
    Message.drawShadowed(g, "(c) Sample Author", w / 2, hh + f.getHeight(), Color.AMBER.rgb,
        Color.GRAY.rgb);
  }

  @Override
  public void showNotify() {
    // Each showNotify starts a new loading thread.
    dismissPending = true;
    new Thread(this).start();
  }

  public void run() {
    // load any game resources during splash
    long time = System.currentTimeMillis();
    midlet.splashLoading();
    loading = false;
    time = System.currentTimeMillis() - time;
    Log.log(this, "splash took " + time + " millis.");

    // wait for the rest of the splash delay
    time = delayMillis - time;
    if (time > 10) {
      try {
        Thread.sleep(time);
      } catch (InterruptedException e) {
        // no big deal
      }
    }

    // Skipped when a key or pointer press has already dismissed the splash.
    if (dismissPending) {
      dismiss();
    }
  }

}
