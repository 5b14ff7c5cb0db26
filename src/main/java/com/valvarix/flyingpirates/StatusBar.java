package com.valvarix.flyingpirates;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

/**
 * StatusBar paints score, health, stage and lives into a cached bitmap and draws that bitmap
 * every frame.
 */
public class StatusBar extends StaticBackground {

  static Paint scorePaint = new Paint();
  
  static { 
    // Must stay before the baseline assignment, which reads the text size: 16 + 2 = 18.
    scorePaint.setTextSize(16);
    scorePaint.setTypeface(Typeface.DEFAULT_BOLD);
    scorePaint.setColor(Color.WHITE);
    scorePaint.setAlpha(200);
    // This assigns a field declared further down. Giving that declaration an initializer would
    // overwrite the value, because static initializers run in textual order.
    baseline =  ((int) scorePaint.getTextSize()) + 2;
  }
  Bitmap bufferedImage = null, life, sbar_bg, score, stage, lives, heart;
  final static int padX = 10, GAP = 20, IMGSTART = 5;
  static int baseline;
  boolean regeninProgress = false;
  int BARLENGTH = 40;
  /**
   * @param width width of the bar
   * @param height height of the bar
   */
  public StatusBar(int width, int height) {
    // No image name is passed, so the inherited img stays null. render is overridden to draw
    // bufferedImage.
    super(0, 0, null, new Rect(0, 0, width, height));
    life = ImageUtils.loadPermanent("life");
    sbar_bg = ImageUtils.loadPermanent("sbar_bg");
    score = ImageUtils.loadPermanent("score");
    stage = ImageUtils.loadPermanent("stage");
    lives = ImageUtils.loadPermanent("lives");
    heart = ImageUtils.loadPermanent("heart");
  }

  /**
   * Rebuilds the cached bar bitmap from the current game state.
   */
  public void reGen() {
    // While this is set, render skips drawing instead of using a bitmap that is being replaced.
    regeninProgress = true;

    if (bufferedImage != null) {
      // The old bitmap is recycled before a new one is created for the current bounds.
      bufferedImage.recycle();
      bufferedImage = null;
    }
    bufferedImage = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
    Canvas bg = new Canvas(bufferedImage);
    // Tile the background across the whole bar.
    for (int i = 0; i < bg.getWidth(); i += sbar_bg.getWidth()) {
      bg.drawBitmap(sbar_bg, i, 0, scorePaint);
    }
    int startx = padX;
    bg.drawBitmap(score, startx, IMGSTART, scorePaint);
    startx += score.getWidth() + 5;
    bg.drawText(GameController.gameScore + "", startx, baseline, scorePaint);
    startx += scorePaint.measureText(GameController.gameScore + "");
    startx += GAP;
    bg.drawBitmap(heart, startx, IMGSTART, scorePaint);
    startx += heart.getWidth() + 10;
    // Health is scaled to 40 px, so health 75 gives a 30 px bar.
    int length = (int) (BARLENGTH * (GameController.biPlane.health / 100.0f));
    Rect healthBar = new Rect(startx, 6, startx + length, bounds.height() - 6);
    bg.drawRect(healthBar, scorePaint);
    startx += (length + 10) + GAP;
    bg.drawBitmap(stage, startx, IMGSTART, scorePaint);
    startx += stage.getWidth() + 10;
    bg.drawText(String.valueOf(GameController.currLevel+1) + "-" + GameController.round, startx, baseline, scorePaint);
    startx += scorePaint.measureText(String.valueOf(GameController.currLevel+1) + "-" + GameController.round);
    startx += GAP;
    // Lives are drawn at the right end, with room reserved for three icons.
    startx = (bounds.width() - lives.getWidth()) - (((life.getWidth() + 10) * 3));
    bg.drawBitmap(lives, startx, IMGSTART, scorePaint);
    startx += lives.getWidth() + 10;
    // paint all remaining lives.
    for (int i = 0; i < GameController.lives; i++) {
      bg.drawBitmap(life, startx, IMGSTART, scorePaint);
      startx += life.getWidth() + 10;
    }
    regeninProgress = false;
  }

  /**
   * Draws the cached bar, building it first if needed.
   */
  @Override
  public void render(Canvas g, Rect bounds) {
    if (regeninProgress) return;
    // The bar is built only on the first render. Later score or lives changes appear only after
    // reGen() is called.
    if (bufferedImage == null) reGen();
    g.drawBitmap(bufferedImage, 0, 0, fgPaint);

  }
}
