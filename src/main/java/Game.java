/*
 * Runs one round of a side-scrolling bike game on a MIDP canvas. Images and two MIDI players are
 * loaded at construction, and gameStart loads or recolours the bike skins and then calls reset.
 * The key handlers only record intent in shared fields (tempState, add, playerAct, isStar,
 * isPaused). animate is the per-tick step that moves the track offset bgx, the rider height
 * playerY and the tilt frame bikeTipe, then calls repaint. paint draws from those same fields but
 * also ends tricks and sets gameOver, so both must keep running together.
 */
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

/**
 * The Canvas callbacks keyPressed, keyReleased and paint are overridden here. Nothing in this
 * class calls animate, so the game only advances when the caller drives it.
 */
public class Game extends Canvas {

  /**
   * The owning MIDlet. Through it the game reads intro.gameMode, intro.bikeMode and intro.sound,
   * uses intro's menu fields, animator and display to switch screens, and uses myFont to draw
   * text.
   */
  DareDevil240 midlet;

  /**
   * isfly2 is true from takeoff until the bike is back at ground height 205. isfly covers only the
   * first part of a jump, counted by flyCount, during which the vertical moves in animate are
   * skipped. isStar stays false until the first fire or 5 press, and nothing advances before then.
   * islight is raised at takeoff and on each clock step, and is cleared after 40 ticks.
   */
  boolean isContinue, isPaused, gameOver, gameWin, isfly, isfly2, isDust, isStar, islight;
  int gameOverCount, tempbgx, flagCount1, flagCount2;
  /**
   * bgx is the player's position along a 4800-unit track and wraps each lap. tempbgx accumulates
   * the same scroll without wrapping, so rivals can be placed on screen. playerY has 205 as
   * ground, with smaller values higher. bikeTipe indexes the 36 tilt frames, 0 being the level
   * bike. isOver is 0 while riding, 1 or 2 for a crash drawn in one of two directions, and 3 while
   * rolling back down a ramp.
   */
  int dustCount, mudCount, finishCount, finishAct, lightCount, tempfly, timeCount,
      score, time1, time2, laps, rank, flyCount, tipeCount, overCount, isOver, bgx,
      tempState, tempBg1, tempBgx1, tempBgx2, tempBgx3, tempBgx4, add,
      playerX, playerY, playerAct, wheelCount, actCount, speed, speedCount, bikeTipe;

  Image press5, go, finish, txt_time, mud1, mud2, mud3,
      dust1, dust2, dust3, dust4, dust5,
      jump1, jump2, jump3, jump4, jump5, jump6, jump7, jump8,
      star1, star2, star3, fall1, fall2,
      laps1, laps2, laps3, laps4, lapsDash,
      keys, txt_speed, txt_score, over1, over2, over3, over4,
      obg1, obg2, obg3, obg4, bg, bg1, bg2, bg3, bg4, bg5, dot, bike, wheel1, wheel2,
      man, man11, man12, man13, man21, man22, man23, man31, man32,
      man41, man42, man51, man52, man53, man61, man62, speed1, speed2;

  /**
   * sound1 starts when a trick banner begins and sound2 on the first tick of a crash. Either stays
   * null if its creation failed, and every start() call sits in a try block that ignores the
   * resulting exception.
   */
  Player sound1, sound2;

  /**
   * Digit pictures indexed by digit value: nos is used for the clock and scoreImg for the score.
   */
  Image[] nos = new Image[10];
  Image[] scoreImg = new Image[10];
  /**
   * Frames sprite1.png to sprite36.png at indexes 0 to 35, one per tilt of the whole bike.
   * paintBike2 draws one of them whenever bikeTipe is not 0.
   */
  Image[] sprite = new Image[36];

  /**
   * Rival skins, filled only by gameStart in race mode. In single mode they stay null, and paint
   * never reads them there.
   */
  Image[] spriteBlue = new Image[36];
  Image[] spriteWhite = new Image[36];
  Image[] spriteGreen = new Image[36];

  Image bikeBlue, wheel1Blue, wheel2Blue, bikeWhite, wheel1White, wheel2White, bikeGreen, wheel1Green, wheel2Green;

  /**
   * The three computer riders. In race mode (intro.gameMode 1) reset positions them, animate
   * advances them and paint draws them. The rank calculation in animate reads them in every mode.
   */
  Bike bike1 = new Bike();
  Bike bike2 = new Bike();
  Bike bike3 = new Bike();

  /**
   * Creates and realizes both MIDI players before loading images. An IOException or MediaException
   * is only printed, and image loading still runs.
   */
  public Game(DareDevil240 midlet) {
    this.midlet = midlet;
    try {
      InputStream is = getClass().getResourceAsStream("/sound/act.mid");
      sound1 = Manager.createPlayer(is, "audio/midi");
      sound1.realize();
      is = getClass().getResourceAsStream("/sound/fall.mid");
      sound2 = Manager.createPlayer(is, "audio/midi");
      sound2.realize();
    } catch (IOException ioe) {
      System.out.println("" + ioe);
    } catch (MediaException me) {
      me.printStackTrace();
    }
    // Shared images are loaded here once. Bike skins depend on the menu choices, so they are
    // loaded in gameStart instead.
    ImageInstallForGameCanvas();
  }

  /**
   * Reads a whole image resource and hands the bytes and a colour table to
   * ColorProcessor.ChangeColor. The returned bytes are then decoded with Image.createImage. A
   * missing resource prints "null" and returns null, and any exception also returns null, so
   * callers get null rather than an exception despite the throws clause.
   */
  Image changeImage(String name, int[] color) throws IOException {
    try {
      InputStream is = getClass().getResourceAsStream(name);
      Image image = null;
      if (is != null) {
        byte[] data = ColorProcessor.readAll(is);
        image = Image.createImage(ColorProcessor.ChangeColor(data, color), 0, data.length);
      } else {
        System.out.print("null");
      }
      return image;
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Loads every shared image inside one try block, in a fixed order. An exception on any file is
   * swallowed and leaves that image and every later one in this list unset.
   */
  void ImageInstallForGameCanvas() {
    try {
      bg = Image.createImage("/bg0.png");
      bg1 = Image.createImage("/bg1.png");
      bg5 = Image.createImage("/bg5.png");

      man = Image.createImage("/bike/man.png");
      man11 = Image.createImage("/bike/man1-1.png");
      man12 = Image.createImage("/bike/man1-2.png");
      man13 = Image.createImage("/bike/man1-3.png");
      man21 = Image.createImage("/bike/man2-1.png");
      man22 = Image.createImage("/bike/man2-2.png");
      man23 = Image.createImage("/bike/man2-3.png");
      man31 = Image.createImage("/bike/man3-1.png");
      man32 = Image.createImage("/bike/man3-2.png");
      man41 = Image.createImage("/bike/man4-1.png");
      man42 = Image.createImage("/bike/man4-2.png");
      man51 = Image.createImage("/bike/man5-1.png");
      man52 = Image.createImage("/bike/man5-2.png");
      man53 = Image.createImage("/bike/man5-3.png");
      man61 = Image.createImage("/bike/man6-1.png");
      man62 = Image.createImage("/bike/man6-2.png");

      obg1 = Image.createImage("/obg1.png");
      obg2 = Image.createImage("/obg2.png");
      obg3 = Image.createImage("/obg3.png");
      obg4 = Image.createImage("/obg4.png");

      over1 = Image.createImage("/bike/over1.png");
      over2 = Image.createImage("/bike/over2.png");
      over3 = Image.createImage("/bike/over3.png");
      keys = Image.createImage("/keys.png");
      txt_speed = Image.createImage("/txt_speed.png");
      txt_time = Image.createImage("/txt_time.png");
      nos[0] = Image.createImage("/nos/0.png");
      nos[1] = Image.createImage("/nos/1.png");
      nos[2] = Image.createImage("/nos/2.png");
      nos[3] = Image.createImage("/nos/3.png");
      nos[4] = Image.createImage("/nos/4.png");
      nos[5] = Image.createImage("/nos/5.png");
      nos[6] = Image.createImage("/nos/6.png");
      nos[7] = Image.createImage("/nos/7.png");
      nos[8] = Image.createImage("/nos/8.png");
      nos[9] = Image.createImage("/nos/9.png");
      dot = Image.createImage("/nos/dot.png");

      laps1 = Image.createImage("/laps/1.png");
      laps2 = Image.createImage("/laps/2.png");
      laps3 = Image.createImage("/laps/3.png");
      laps4 = Image.createImage("/laps/4.png");
      lapsDash = Image.createImage("/laps/dash.png");
      scoreImg[0] = Image.createImage("/score/0.png");
      scoreImg[1] = Image.createImage("/score/1.png");
      scoreImg[2] = Image.createImage("/score/2.png");
      scoreImg[3] = Image.createImage("/score/3.png");
      scoreImg[4] = Image.createImage("/score/4.png");
      scoreImg[5] = Image.createImage("/score/5.png");
      scoreImg[6] = Image.createImage("/score/6.png");
      scoreImg[7] = Image.createImage("/score/7.png");
      scoreImg[8] = Image.createImage("/score/8.png");
      scoreImg[9] = Image.createImage("/score/9.png");
      txt_score = Image.createImage("/score/txt_score.png");

      speed1 = Image.createImage("/speed_0.png");
      speed2 = Image.createImage("/speed_1.png");

      fall1 = Image.createImage("/fall1.png");
      fall2 = Image.createImage("/fall2.png");

      star1 = Image.createImage("/star1.png");
      star2 = Image.createImage("/star2.png");
      star3 = Image.createImage("/star3.png");

      jump1 = Image.createImage("/text_imgs/jump1.png");
      jump2 = Image.createImage("/text_imgs/jump2.png");
      jump3 = Image.createImage("/text_imgs/jump3.png");
      jump4 = Image.createImage("/text_imgs/jump4.png");
      jump5 = Image.createImage("/text_imgs/jump5.png");
      jump6 = Image.createImage("/text_imgs/jump6.png");
      jump7 = Image.createImage("/text_imgs/jump7.png");
      jump8 = Image.createImage("/text_imgs/jump8.png");

      mud1 = Image.createImage("/mud1.png");
      mud2 = Image.createImage("/mud2.png");
      mud3 = Image.createImage("/mud3.png");

      dust1 = Image.createImage("/dust1.png");
      dust2 = Image.createImage("/dust2.png");
      dust3 = Image.createImage("/dust3.png");
      dust4 = Image.createImage("/dust4.png");
      dust5 = Image.createImage("/dust5.png");
      finish = Image.createImage("/finish.png");
      press5 = Image.createImage("/press5.png");
    } catch (Exception e) {
    }
  }


  /**
   * Prepares a new round. It clears lap, score, clock and start flags, loads the bike images for
   * the current intro.gameMode and intro.bikeMode, then calls reset for positions. Loading errors
   * are swallowed, so an image that fails keeps whatever value the field already had.
   */
  public void gameStart() {

    laps = 1;
    // rank starts at 3 and is recomputed by animate on every tick once the round is running.
    rank = 3;
    score = 0;
    time1 = 0;
    time2 = 0;
    add = 0;
    gameOver = false;
    isStar = false;
    islight = false;
    gameOverCount = 0;
    tempBgx1 = 0;

    try {
      // In single mode the chosen skin is baked into bike, wheel1, wheel2, over4 and sprite. This
      // lets paint always draw those fields in this mode, with skin number 0.
      if (midlet.intro.gameMode == 0) {
        // single rider: only the chosen skin is loaded
        switch (midlet.intro.bikeMode) {
          case 0: {
            bike = Image.createImage("/bike/bike.png");
            wheel1 = Image.createImage("/bike/wheel1.png");
            wheel2 = Image.createImage("/bike/wheel2.png");
            over4 = Image.createImage("/bike/over4.png");
            for (int i = 0; i < 36; i++) {
              sprite[i] = Image.createImage("/bike/sprite" + (i + 1) + ".png");
            }
            break;
          }
          case 1: {
            // Each table is passed whole to ColorProcessor.ChangeColor together with the image
            // bytes. The tables for skins 1 to 3 differ only in some entries; every other entry is
            // the same in all three.
            int bikeColors[] = {16777215, 0, 51914, 1184274, 2105376, 3355443, 6378496, 3355392, 13421772,
                8618883, 8156416, 6250335, 6710784, 14342874, 15654400, 15461355, 51914, 11184810,
                7500402, 2563840, 11176193};
            bike = changeImage("/bike/bike.png", bikeColors);
            int wheel1Colors[] = {16777215, 2236962, 3355443, 11974163, 3815994, 6710886, 5526612, 51914,
                10855845, 8553090, 8355625, 419379, 6710886, 14606046, 51914, 2236962};
            wheel1 = changeImage("/bike/wheel1.png", wheel1Colors);
            int wheel2Colors[] = {16777215, 3355443, 2171169, 4868682, 51914, 7500402, 10132000, 51914, 6513444,
                0, 11842740, 14606046, 14606046, 11974163, 5921370, 0};
            wheel2 = changeImage("/bike/wheel2.png", wheel2Colors);
            int over4Colors[] = {16777215, 0, 51914, 1579032, 51914, 51914, 12303291, 14737632, 3815994,
                10982935, 5852184, 4868682, 6710886, 10982935, 13421772, 2631720};
            over4 = changeImage("/bike/over4.png", over4Colors);
            // The same table serves all 36 frames. It is rebuilt on every pass of the loop.
            for (int i = 0; i < 36; i++) {
              int spriteColors[] = {16777215, 14279653, 51914, 9884890, 12303297, 51914, 10066329, 4821700,
                  7895932, 7499031, 6053214, 4474181, 4801798, 3355443, 2105112, 0};
              sprite[i] = changeImage("/bike/sprite" + (i + 1) + ".png", spriteColors);
            }
            break;
          }

          case 2: {
            int bikeColors[] = {16777215, 0, 16777215, 1184274, 2105376, 3355443, 6378496, 3355392, 13421772,
                8618883, 8156416, 6250335, 6710784, 14342874, 15654400, 15461355, 16777215,
                11184810, 7500402, 2563840, 11176193};
            bike = changeImage("/bike/bike.png", bikeColors);
            int wheel1Colors[] = {16777215, 2236962, 3355443, 11974163, 3815994, 6710886, 5526612, 16777215,
                10855845, 8553090, 8355625, 419379, 6710886, 14606046, 16777215, 2236962};
            wheel1 = changeImage("/bike/wheel1.png", wheel1Colors);
            int wheel2Colors[] = {16777215, 3355443, 2171169, 4868682, 16777215, 7500402, 10132000, 16777215,
                6513444, 0, 11842740, 14606046, 14606046, 11974163, 5921370, 0};
            wheel2 = changeImage("/bike/wheel2.png", wheel2Colors);
            int over4Colors[] = {16777215, 0, 16777215, 1579032, 16777215, 16777215, 12303291, 14737632,
                3815994, 10982935, 5852184, 4868682, 6710886, 10982935, 13421772, 2631720};
            over4 = changeImage("/bike/over4.png", over4Colors);
            for (int i = 0; i < 36; i++) {
              int spriteColors[] = {16777215, 14279653, 16777215, 9884890, 12303297, 16777215, 10066329,
                  4821700, 7895932, 7499031, 6053214, 4474181, 4801798, 3355443, 2105112, 0};
              sprite[i] = changeImage("/bike/sprite" + (i + 1) + ".png", spriteColors);
            }
            break;
          }

          case 3: {
            int bikeColors[] = {16777215, 0, 458502, 1184274, 2105376, 3355443, 6378496, 3355392, 13421772,
                8618883, 8156416, 6250335, 6710784, 14342874, 15654400, 15461355, 458502, 11184810,
                7500402, 2563840, 11176193};
            bike = changeImage("/bike/bike.png", bikeColors);
            int wheel1Colors[] = {16777215, 2236962, 3355443, 11974163, 3815994, 6710886, 5526612, 458502,
                10855845, 8553090, 8355625, 419379, 6710886, 14606046, 458502, 2236962};
            wheel1 = changeImage("/bike/wheel1.png", wheel1Colors);
            int wheel2Colors[] = {16777215, 3355443, 2171169, 4868682, 458502, 7500402, 10132000, 458502,
                6513444, 0, 11842740, 14606046, 14606046, 11974163, 5921370, 0};
            wheel2 = changeImage("/bike/wheel2.png", wheel2Colors);
            int over4Colors[] = {16777215, 0, 458502, 1579032, 458502, 458502, 12303291, 14737632, 3815994,
                10982935, 5852184, 4868682, 6710886, 10982935, 13421772, 2631720};
            over4 = changeImage("/bike/over4.png", over4Colors);
            for (int i = 0; i < 36; i++) {
              int spriteColors[] = {16777215, 14279653, 458502, 9884890, 12303297, 458502, 10066329, 4821700,
                  7895932, 7499031, 6053214, 4474181, 4801798, 3355443, 2105112, 0};
              sprite[i] = changeImage("/bike/sprite" + (i + 1) + ".png", spriteColors);
            }
            break;
          }

        }
      } else {
        // race: the original bike plus the blue, white and green rivals
        bike = Image.createImage("/bike/bike.png");
        // Race mode keeps the original images and three recoloured sets as well. The player and
        // each rival need a different look, and paint picks among these sets per rider.
        wheel1 = Image.createImage("/bike/wheel1.png");
        wheel2 = Image.createImage("/bike/wheel2.png");
        for (int i = 0; i < 36; i++) {
          sprite[i] = Image.createImage("/bike/sprite" + (i + 1) + ".png");
        }
        over4 = Image.createImage("/bike/over4.png");

        // These tables equal the ones used for skins 1, 2 and 3 in single mode, so a rider in a
        // given colour looks the same in both modes.
        int blueBike[] = {16777215, 0, 51914, 1184274, 2105376, 3355443, 6378496, 3355392, 13421772, 8618883, 8156416,
            6250335, 6710784, 14342874, 15654400, 15461355, 51914, 11184810, 7500402, 2563840, 11176193};
        bikeBlue = changeImage("/bike/bike.png", blueBike);
        int blueWheel1[] = {16777215, 2236962, 3355443, 11974163, 3815994, 6710886, 5526612, 51914, 10855845, 8553090,
            8355625, 419379, 6710886, 14606046, 51914, 2236962};
        wheel1Blue = changeImage("/bike/wheel1.png", blueWheel1);
        int blueWheel2[] = {16777215, 3355443, 2171169, 4868682, 51914, 7500402, 10132000, 51914, 6513444, 0, 11842740,
            14606046, 14606046, 11974163, 5921370, 0};
        wheel2Blue = changeImage("/bike/wheel2.png", blueWheel2);
        for (int i = 0; i < 36; i++) {
          int blueSprite[] = {16777215, 14279653, 51914, 9884890, 12303297, 51914, 10066329, 4821700, 7895932,
              7499031, 6053214, 4474181, 4801798, 3355443, 2105112, 0};
          spriteBlue[i] = changeImage("/bike/sprite" + (i + 1) + ".png", blueSprite);
        }

        int whiteBike[] = {16777215, 0, 16777215, 1184274, 2105376, 3355443, 6378496, 3355392, 13421772, 8618883,
            8156416, 6250335, 6710784, 14342874, 15654400, 15461355, 16777215, 11184810, 7500402, 2563840,
            11176193};
        bikeWhite = changeImage("/bike/bike.png", whiteBike);
        int whiteWheel1[] = {16777215, 2236962, 3355443, 11974163, 3815994, 6710886, 5526612, 16777215, 10855845,
            8553090, 8355625, 419379, 6710886, 14606046, 16777215, 2236962};
        wheel1White = changeImage("/bike/wheel1.png", whiteWheel1);
        int whiteWheel2[] = {16777215, 3355443, 2171169, 4868682, 16777215, 7500402, 10132000, 16777215, 6513444, 0,
            11842740, 14606046, 14606046, 11974163, 5921370, 0};
        wheel2White = changeImage("/bike/wheel2.png", whiteWheel2);
        for (int i = 0; i < 36; i++) {
          int whiteSprite[] = {16777215, 14279653, 16777215, 9884890, 12303297, 16777215, 10066329, 4821700, 7895932,
              7499031, 6053214, 4474181, 4801798, 3355443, 2105112, 0};
          spriteWhite[i] = changeImage("/bike/sprite" + (i + 1) + ".png", whiteSprite);
        }

        int greenBike[] = {16777215, 0, 458502, 1184274, 2105376, 3355443, 6378496, 3355392, 13421772, 8618883,
            8156416, 6250335, 6710784, 14342874, 15654400, 15461355, 458502, 11184810, 7500402, 2563840,
            11176193};
        bikeGreen = changeImage("/bike/bike.png", greenBike);
        int greenWheel1[] = {16777215, 2236962, 3355443, 11974163, 3815994, 6710886, 5526612, 458502, 10855845, 8553090,
            8355625, 419379, 6710886, 14606046, 458502, 2236962};
        wheel1Green = changeImage("/bike/wheel1.png", greenWheel1);
        int greenWheel2[] = {16777215, 3355443, 2171169, 4868682, 458502, 7500402, 10132000, 458502, 6513444, 0,
            11842740, 14606046, 14606046, 11974163, 5921370, 0};
        wheel2Green = changeImage("/bike/wheel2.png", greenWheel2);
        for (int i = 0; i < 36; i++) {
          int greenSprite[] = {16777215, 14279653, 458502, 9884890, 12303297, 458502, 10066329, 4821700, 7895932,
              7499031, 6053214, 4474181, 4801798, 3355443, 2105112, 0};
          spriteGreen[i] = changeImage("/bike/sprite" + (i + 1) + ".png", greenSprite);
        }

      }
      // Requests a collection after the many temporary byte arrays and colour tables built above.
      System.gc();
    } catch (Exception e) {
    }


    // Runs even when image loading failed, so positions and riding state are always reset for the
    // new round.
    reset();
  }

  /**
   * Puts the riders back at the start without touching lap, score or clock, which gameStart sets.
   */
  public void reset() {
    if (midlet.intro.gameMode == 1) {
      bike1.reset();
      bike2.reset();
      bike3.reset();
      // Rivals start on the ground (y 205) at track x 10, 30 and 60, with bgx equal to playerX.
      // Each rival gets its own bestSpeed and speedTime.
      bike1.playerX = 10;
      bike1.bgx = 10;
      bike1.playerY = 205;
      bike1.temp = 25;
      bike1.bestSpeed = 22;
      bike1.speedTime = 7;

      bike2.playerX = 30;
      bike2.bgx = 30;
      bike2.playerY = 205;
      bike2.temp = 25;
      bike2.bestSpeed = 20;
      bike2.speedTime = 4;

      bike3.playerX = 60;
      bike3.bgx = 60;
      bike3.playerY = 205;
      bike3.temp = 25;
      bike3.bestSpeed = 20;
      bike3.speedTime = 5;

    }
    isDust = false;
    dustCount = 0;
    tempbgx = 0;
    finishAct = 0;
    // The player starts at screen x 40. playerX is not changed elsewhere in this class; the world
    // moves past through bgx instead.
    playerX = 40;
    playerY = 205;
    playerAct = 0;
    overCount = 0;
    speed = 0;
    // -2 matches no case in animate's tempState switch. Speed therefore stays 0 until fire or 5
    // sets tempState to 0.
    tempState = -2;
    bikeTipe = 0;
    isOver = 0;
    isfly = false;
    isfly2 = false;
    bgx = 0;
    tempfly = 0;
    timeCount = 0;
  }

  /**
   * Draws one whole-bike frame for rotated poses. Skin 0 is the original set and 1 to 3 are the
   * blue, white and green sets; any other skin draws nothing. Anchor 20 is Graphics.TOP |
   * Graphics.LEFT.
   */
  public void paintBike2(Graphics g, int tipe, int x, int y, int skin) {
    switch (skin) {
      case 0:
        g.drawImage(sprite[tipe], x, y, 20);
        break;
      case 1:
        g.drawImage(spriteBlue[tipe], x, y, 20);
        break;
      case 2:
        g.drawImage(spriteWhite[tipe], x, y, 20);
        break;
      case 3:
        g.drawImage(spriteGreen[tipe], x, y, 20);
        break;
    }
  }

  // rider 0 is the player, 1 to 3 are bike1 to bike3
  public void paintBike(Graphics g, int act, int x, int y, Image wheelA, Image wheelB, Image body, int mud, int frame, int rider) {
    // Draws a rider on the level bike: wheels first, then body, then a pose chosen by act and
    // frame. wheelCount is one shared field cycling 0, 1, 2, so every rider's wheels swap image
    // together, showing wheelA for two ticks out of three.
    if (wheelCount <= 1) {
      g.drawImage(wheelA, x, y + 25, 20);
      g.drawImage(wheelA, x + 34, y + 25, 20);
    } else {
      g.drawImage(wheelB, x, y + 25, 20);
      g.drawImage(wheelB, x + 34, y + 25, 20);
    }
    // The wheels sit 25 below y and 34 apart, and the body is offset (6, 14). Every rider pose
    // below is placed relative to the same x and y.
    g.drawImage(body, x + 6, y + 14, 20);

    switch (act) {
      case 0:
        g.drawImage(man, x + 16, y, 20);
        // Mud is drawn only when the y passed in is 205. mud selects the frame over animate's 0 to
        // 7 cycle: 0 and 1 give mud1, 2 and 3 give mud2, 4 and 5 give mud3, and 6 and 7 give
        // nothing.
        if (y == 205) {
          if (mud < 2) {
            g.drawImage(mud1, x - 9, y + 30, 20);
          } else if (mud >= 2 && mud < 4) {
            g.drawImage(mud2, x - 16, y + 31, 20);
          } else if (mud >= 4 && mud < 6) {
            g.drawImage(mud3, x - 18, y + 36, 20);
          }
        }
        break;
      // Each trick is a timeline over frame, the rider's actCount, which animate raises by one per
      // tick while the act is set. Acts 1, 2 and 5 step through five pose phases and end once
      // frame passes 35.
      case 1:
        if (frame <= 5) {
          g.drawImage(man11, x + 15, y - 1, 20);
        } else if (frame > 5 && frame <= 10) {
          g.drawImage(man12, x + 10, y + 2, 20);
        } else if (frame > 10 && frame <= 25) {
          g.drawImage(man13, x + 4, y + 6, 20);
        } else if (frame > 25 && frame <= 30) {
          g.drawImage(man12, x + 10, y + 2, 20);
        } else if (frame > 30 && frame <= 35) {
          g.drawImage(man11, x + 15, y - 1, 20);
        } else {
          // The trick ends here inside paint, so finishing depends on a repaint after the last
          // pose; nothing is drawn for the rider on that call. For the player (rider 0) it also
          // adds points and sets finishAct so the matching banner shows. Rivals are only returned
          // to idle.
          switch (rider) {
            case 0:
              // Trick 1 is worth 20, and each later trick is worth 5 more, up to 45 for trick 6.
              score += 20;
              finishAct = 1;
              playerAct = 0;
              actCount = 0;
              break;
            case 1:
              bike1.playerAct = 0;
              bike1.actCount = 0;
              break;
            case 2:
              bike2.playerAct = 0;
              bike2.actCount = 0;
              break;
            case 3:
              bike3.playerAct = 0;
              bike3.actCount = 0;
              break;
          }
        }
        break;
      case 2:
        if (frame <= 5) {
          g.drawImage(man21, x + 14, y + 2, 20);
        } else if (frame > 5 && frame <= 10) {
          g.drawImage(man22, x + 16, y - 9, 20);
        } else if (frame > 10 && frame <= 25) {
          g.drawImage(man23, x + 16, y - 15, 20);
        } else if (frame > 25 && frame <= 30) {
          g.drawImage(man22, x + 16, y - 9, 20);
        } else if (frame > 30 && frame <= 35) {
          g.drawImage(man21, x + 14, y + 2, 20);
        } else {
          switch (rider) {
            case 0:
              score += 25;
              finishAct = 2;
              playerAct = 0;
              actCount = 0;
              break;
            case 1:
              bike1.playerAct = 0;
              bike1.actCount = 0;
              break;
            case 2:
              bike2.playerAct = 0;
              bike2.actCount = 0;
              break;
            case 3:
              bike3.playerAct = 0;
              bike3.actCount = 0;
              break;
          }
        }
        break;
      // Acts 3, 4 and 6 use three pose phases instead of five, so they end once frame passes 25.
      case 3:
        if (frame <= 5) {
          g.drawImage(man31, x + 13, y, 20);
        } else if (frame > 5 && frame <= 20) {
          g.drawImage(man32, x + 6, y, 20);
        } else if (frame > 20 && frame <= 25) {
          g.drawImage(man31, x + 13, y, 20);
        } else {
          switch (rider) {
            case 0:
              score += 30;
              finishAct = 3;
              playerAct = 0;
              actCount = 0;
              break;
            case 1:
              bike1.playerAct = 0;
              bike1.actCount = 0;
              break;
            case 2:
              bike2.playerAct = 0;
              bike2.actCount = 0;
              break;
            case 3:
              bike3.playerAct = 0;
              bike3.actCount = 0;
              break;
          }
        }
        break;
      case 4:
        if (frame <= 5) {
          g.drawImage(man41, x + 14, y + 2, 20);
        } else if (frame > 5 && frame <= 20) {
          g.drawImage(man42, x + 14, y - 7, 20);
        } else if (frame > 20 && frame <= 25) {
          g.drawImage(man41, x + 14, y + 2, 20);
        } else {
          switch (rider) {
            case 0:
              score += 35;
              finishAct = 4;
              playerAct = 0;
              actCount = 0;
              break;
            case 1:
              bike1.playerAct = 0;
              bike1.actCount = 0;
              break;
            case 2:
              bike2.playerAct = 0;
              bike2.actCount = 0;
              break;
            case 3:
              bike3.playerAct = 0;
              bike3.actCount = 0;
              break;
          }
        }
        break;
      case 5:
        if (frame <= 5) {
          g.drawImage(man51, x + 14, y + 3, 20);
        } else if (frame > 5 && frame <= 10) {
          g.drawImage(man52, x - 1, y + 4, 20);
        } else if (frame > 10 && frame <= 25) {
          g.drawImage(man53, x - 5, y - 4, 20);
        } else if (frame > 25 && frame <= 30) {
          g.drawImage(man52, x - 1, y + 4, 20);
        } else if (frame > 30 && frame <= 35) {
          g.drawImage(man51, x + 14, y + 3, 20);
        } else {
          switch (rider) {
            case 0:
              score += 40;
              finishAct = 5;
              playerAct = 0;
              actCount = 0;
              break;
            case 1:
              bike1.playerAct = 0;
              bike1.actCount = 0;
              break;
            case 2:
              bike2.playerAct = 0;
              bike2.actCount = 0;
              break;
            case 3:
              bike3.playerAct = 0;
              bike3.actCount = 0;
              break;
          }
        }
        break;
      case 6:
        if (frame <= 5) {
          g.drawImage(man61, x + 15, y + 2, 20);
        } else if (frame > 5 && frame <= 20) {
          g.drawImage(man62, x + 16, y + 1, 20);
        } else if (frame > 20 && frame <= 25) {
          g.drawImage(man61, x + 15, y + 2, 20);
        } else {
          switch (rider) {
            case 0:
              score += 45;
              finishAct = 6;
              playerAct = 0;
              actCount = 0;
              break;
            case 1:
              bike1.playerAct = 0;
              bike1.actCount = 0;
              break;
            case 2:
              bike2.playerAct = 0;
              bike2.actCount = 0;
              break;
            case 3:
              bike3.playerAct = 0;
              bike3.actCount = 0;
              break;
          }
        }
        break;
    }
  }

  /**
   * Draws the current frame from state that animate advances. While paused only a grey bar and
   * PAUSE are drawn, and once gameOver is set only the result image go is drawn. Otherwise the
   * order is background layers, track objects, player or crash frames, rivals, dust, and then the
   * HUD on top.
   */
  public void paint(Graphics g) {
    if (isPaused) {
      g.setColor(158, 158, 158);
      g.fillRect(5, 170, 350, 20);
      midlet.myFont.setColor(4);
      midlet.myFont.drawString(g, "PAUSE", 180, 170, Graphics.TOP | Graphics.HCENTER);
    } else {
      // go is loaded by animate in the tick that sets laps to 4. paint only sets gameOver after
      // reading that lap value, so go is loaded before this branch first runs.
      if (gameOver) {
        g.drawImage(go, 180, 80, Graphics.TOP | Graphics.HCENTER);
      } else {
        g.drawImage(bg, 0, 0, 20);
        // bg1 copies are spaced 240 apart and shifted by tempBgx4, which animate keeps between
        // -240 and 240, so some copy always covers the screen. For example, at tempBgx4 100 the
        // copies start at -340, -100, 140 and 380.
        g.drawImage(bg1, -240 - tempBgx4, 143, 20);
        g.drawImage(bg1, 0 - tempBgx4, 143, 20);
        g.drawImage(bg1, 240 - tempBgx4, 143, 20);
        g.drawImage(bg1, 480 - tempBgx4, 143, 20);
        // bg5 scrolls the same way, with a spacing of 144 and the offset tempBgx2, using six
        // copies from -288 to 432.
        g.drawImage(bg5, -288 - tempBgx2, 286, 20);
        g.drawImage(bg5, -144 - tempBgx2, 286, 20);
        g.drawImage(bg5, 0 - tempBgx2, 286, 20);
        g.drawImage(bg5, 144 - tempBgx2, 286, 20);
        g.drawImage(bg5, 288 - tempBgx2, 286, 20);
        g.drawImage(bg5, 432 - tempBgx2, 286, 20);

        // Track objects sit at fixed world x and are drawn at x minus bgx. The finish image at 0
        // and at 4800 shows the same line, since bgx drops by 4800 each lap.
        g.drawImage(finish, 0 - bgx, 170, 20);

        switch (tempBg1) {
          default: {
            g.drawImage(obg4, 469 - bgx, 232, 20);
            g.drawImage(obg2, 2264 - bgx, 224, 20);
            g.drawImage(obg4, 2423 - bgx, 232, 20);
            g.drawImage(obg1, 2352 - bgx, 232, 20);
            g.drawImage(obg3, 4122 - bgx, 207, 20);
            g.drawImage(finish, 4800 - bgx, 170, 20);

            // Crash frames, all drawn 40 below playerY like the bike. over4 stays in place while
            // the rider goes from over1 (overCount 0 to 4) to over2 (5 to 9), then fall1 (10 to
            // 14) and fall2 (15 and up), each of the last two with over3. isOver 2 uses the same
            // frames shifted right.
            if (isOver == 1) {
              g.drawImage(over4, playerX + 10, playerY + 30 + 40, 20);
              if (overCount < 5) {
                g.drawImage(over1, playerX, playerY + 10 + 40, 20);
              } else if (overCount >= 5 && overCount < 10) {
                g.drawImage(over2, playerX, playerY + 20 + 40, 20);
              } else {
                if (overCount >= 10 && overCount < 15) {
                  g.drawImage(fall1, playerX, playerY - 20 + 40, 20);
                } else {
                  g.drawImage(fall2, playerX, playerY - 20 + 40, 20);
                }
                g.drawImage(over3, playerX, playerY + 34 + 40, 20);
              }
            } else if (isOver == 2) {
              g.drawImage(over4, playerX, playerY + 30 + 40, 20);
              if (overCount < 5) {
                g.drawImage(over1, playerX + 20, playerY + 10 + 40, 20);
              } else if (overCount >= 5 && overCount < 10) {
                g.drawImage(over2, playerX + 25, playerY + 20 + 40, 20);
              } else {
                if (overCount >= 10 && overCount < 15) {
                  g.drawImage(fall1, playerX + 30, playerY - 20 + 40, 20);
                } else {
                  g.drawImage(fall2, playerX + 30, playerY - 20 + 40, 20);
                }
                g.drawImage(over3, playerX + 30, playerY + 34 + 40, 20);
              }
            } else {

              // In race mode the player's level bike uses the set matching intro.bikeMode, with 0
              // meaning the original colours. Rotated frames go through paintBike2 with the same
              // skin number.
              if (midlet.intro.gameMode == 1) {

                if (bikeTipe == 0) {
                  switch (midlet.intro.bikeMode) {
                    case 0:
                      paintBike(g, playerAct, playerX + 15, playerY + 40, wheel1, wheel2, bike, mudCount, actCount, 0);
                      break;
                    case 1:
                      paintBike(g, playerAct, playerX + 15, playerY + 40, wheel1Blue, wheel2Blue, bikeBlue, mudCount, actCount, 0);
                      break;
                    case 2:
                      paintBike(g, playerAct, playerX + 15, playerY + 40, wheel1White, wheel2White, bikeWhite, mudCount, actCount, 0);
                      break;
                    case 3:
                      paintBike(g, playerAct, playerX + 15, playerY + 40, wheel1Green, wheel2Green, bikeGreen, mudCount, actCount, 0);
                      break;
                  }
                } else {
                  paintBike2(g, bikeTipe, playerX + 15, playerY + 40, midlet.intro.bikeMode);
                }
              } else {

                // In single mode the chosen skin already lives in bike, wheel1, wheel2 and sprite,
                // so skin 0 is passed.
                if (bikeTipe == 0) {
                  paintBike(g, playerAct, playerX + 15, playerY + 40, wheel1, wheel2, bike, mudCount, actCount, 0);
                } else {
                  paintBike2(g, bikeTipe, playerX + 15, playerY + 40, 0);
                }
              }
            }
            // a rival wearing the player's skin is drawn in the original colours
            if (midlet.intro.gameMode == 1) {
              if (midlet.intro.bikeMode == 1) {

                // A rival's screen x is its track x minus tempbgx, the player's total scroll. A
                // rival moving at the player's pace therefore keeps its place on screen. bike1 is
                // normally blue, bike2 white and bike3 green.
                if (bike1.bikeTipe == 0) {
                  paintBike(g, bike1.playerAct, bike1.playerX - tempbgx + 15, bike1.playerY + 40, wheel1, wheel2, bike, bike1.mudCount, bike1.actCount, 1);
                } else {
                  paintBike2(g, bike1.bikeTipe, bike1.playerX - tempbgx + 15, bike1.playerY + 40, 0);
                }
              } else {

                if (bike1.bikeTipe == 0) {
                  paintBike(g, bike1.playerAct, bike1.playerX - tempbgx + 15, bike1.playerY + 40, wheel1Blue, wheel2Blue, bikeBlue, bike1.mudCount, bike1.actCount, 1);
                } else {
                  paintBike2(g, bike1.bikeTipe, bike1.playerX - tempbgx + 15, bike1.playerY + 40, 1);
                }
              }

              if (midlet.intro.bikeMode == 2) {

                if (bike2.bikeTipe == 0) {
                  paintBike(g, bike2.playerAct, bike2.playerX - tempbgx + 15, bike2.playerY + 40, wheel1, wheel2, bike, bike2.mudCount, bike2.actCount, 2);
                } else {
                  paintBike2(g, bike2.bikeTipe, bike2.playerX - tempbgx + 15, bike2.playerY + 40, 0);
                }
              } else {
                if (bike2.bikeTipe == 0) {
                  paintBike(g, bike2.playerAct, bike2.playerX - tempbgx + 15, bike2.playerY + 40, wheel1White, wheel2White, bikeWhite, bike2.mudCount, bike2.actCount, 2);
                } else {
                  paintBike2(g, bike2.bikeTipe, bike2.playerX - tempbgx + 15, bike2.playerY + 40, 2);
                }
              }

              if (midlet.intro.bikeMode == 3) {

                if (bike3.bikeTipe == 0) {
                  paintBike(g, bike3.playerAct, bike3.playerX - tempbgx + 15, bike3.playerY + 40, wheel1, wheel2, bike, bike3.mudCount, bike3.actCount, 3);
                } else {
                  paintBike2(g, bike3.bikeTipe, bike3.playerX - tempbgx + 15, bike3.playerY + 40, 0);
                }
              } else {
                if (bike3.bikeTipe == 0) {
                  paintBike(g, bike3.playerAct, bike3.playerX - tempbgx + 15, bike3.playerY + 40, wheel1Green, wheel2Green, bikeGreen, bike3.mudCount, bike3.actCount, 3);
                } else {
                  paintBike2(g, bike3.bikeTipe, bike3.playerX - tempbgx + 15, bike3.playerY + 40, 3);
                }
              }

            }
            // Landing dust uses counters that animate runs for ten ticks after a touchdown,
            // separately for each rider.
            if (isDust) {
              paintDust(g, dustCount, playerX, playerY + 40);
            }
            if (midlet.intro.gameMode == 1) {
              if (bike1.isDust) {
                paintDust(g, bike1.dustCount, bike1.playerX - tempbgx + 15, bike1.playerY + 40);
              }
              if (bike2.isDust) {
                paintDust(g, bike2.dustCount, bike2.playerX - tempbgx + 15, bike2.playerY + 40);
              }
              if (bike3.isDust) {
                paintDust(g, bike3.dustCount, bike3.playerX - tempbgx + 15, bike3.playerY + 40);
              }

              // In race mode the current lap (1 to 4) is drawn, then a dash, then the laps4 image.
              if (laps == 1) {
                g.drawImage(laps1, 176, 321, 20);
              } else if (laps == 2) {
                g.drawImage(laps2, 176, 321, 20);
              } else if (laps == 3) {
                g.drawImage(laps3, 176, 321, 20);
              } else if (laps == 4) {
                g.drawImage(laps4, 176, 321, 20);
              }
              g.drawImage(lapsDash, 195, 321, 20);
              g.drawImage(laps4, 210, 321, 20);
            }

            g.drawImage(keys, 3, 324, 20);
            g.drawImage(txt_speed, 2, 4, 20);
            g.drawImage(txt_time, 9, 20, 20);
            // The clock is drawn as two two-digit fields with a dot between them. Values under 10
            // get a leading zero, and values from 10 to 99 are split into their decimal
            // characters; for example, time1 47 draws nos[4] then nos[7].
            if (time1 < 10) {
              g.drawImage(nos[0], 50, 20, 20);
              g.drawImage(nos[time1], 58, 20, 20);
            } else if (time1 >= 10 && time1 < 100) {
              String tempTime1 = "" + time1;
              g.drawImage(nos[Integer.parseInt(tempTime1.substring(0, 1))], 50, 20, 20);
              g.drawImage(nos[Integer.parseInt(tempTime1.substring(1))], 58, 20, 20);
            }
            g.drawImage(dot, 66, 20, 20);
            if (time2 < 10) {
              g.drawImage(nos[0], 70, 20, 20);
              g.drawImage(nos[time2], 78, 20, 20);
            } else if (time2 >= 10 && time2 < 100) {
              String tempTime2 = "" + time2;
              g.drawImage(nos[Integer.parseInt(tempTime2.substring(0, 1))], 70, 20, 20);
              g.drawImage(nos[Integer.parseInt(tempTime2.substring(1))], 78, 20, 20);
            }

            // The score is padded to at least three digits: 7 draws 0, 0, 7 and 85 draws 0, 8, 5.
            // Four-digit scores shift the label and the first digit 8 pixels left, so the last
            // digit stays at x 227.
            if (score < 10) {
              g.drawImage(txt_score, 166, 346, Graphics.TOP | Graphics.LEFT);
              g.drawImage(scoreImg[0], 211, 346, 20);
              g.drawImage(scoreImg[0], 219, 346, 20);
              g.drawImage(scoreImg[score], 227, 346, 20);
            } else if (score >= 10 && score < 100) {
              g.drawImage(txt_score, 166, 346, Graphics.TOP | Graphics.LEFT);
              String tempScore = "" + score;
              g.drawImage(scoreImg[0], 211, 346, 20);
              g.drawImage(scoreImg[Integer.parseInt(tempScore.substring(0, 1))], 219, 346, 20);
              g.drawImage(scoreImg[Integer.parseInt(tempScore.substring(1))], 227, 346, 20);
            } else if (score >= 100 && score < 1000) {
              g.drawImage(txt_score, 166, 346, Graphics.TOP | Graphics.LEFT);
              String tempScore = "" + score;
              g.drawImage(scoreImg[Integer.parseInt(tempScore.substring(0, 1))], 211, 346, 20);
              g.drawImage(scoreImg[Integer.parseInt(tempScore.substring(1, 2))], 219, 346, 20);
              g.drawImage(scoreImg[Integer.parseInt(tempScore.substring(2))], 227, 346, 20);
            } else if (score >= 1000 && score < 10000) {
              g.drawImage(txt_score, 158, 346, Graphics.TOP | Graphics.LEFT);
              String tempScore = "" + score;
              g.drawImage(scoreImg[Integer.parseInt(tempScore.substring(0, 1))], 203, 346, 20);
              g.drawImage(scoreImg[Integer.parseInt(tempScore.substring(1, 2))], 211, 346, 20);
              g.drawImage(scoreImg[Integer.parseInt(tempScore.substring(2, 3))], 219, 346, 20);
              g.drawImage(scoreImg[Integer.parseInt(tempScore.substring(3))], 227, 346, 20);
            }

            // finishAct selects a banner. Values 1 to 6 come from completed tricks in paintBike,
            // and 7 and 8 from air rotations in animate. Anchor 17 is Graphics.TOP |
            // Graphics.HCENTER, centring the banner at x 180.
            if (finishAct > 0) {

              switch (finishAct) {
                case 1:
                  g.drawImage(jump1, 180, 100, 17);
                  break;
                case 2:
                  g.drawImage(jump2, 180, 100, 17);
                  break;
                case 3:
                  g.drawImage(jump3, 180, 100, 17);
                  break;
                case 4:
                  g.drawImage(jump4, 180, 100, 17);
                  break;
                case 5:
                  g.drawImage(jump5, 180, 100, 17);
                  break;
                case 6:
                  g.drawImage(jump6, 180, 100, 17);
                  break;
                // finishAct 8, from a pull-down rotation, shows jump7, and finishAct 7, from a
                // pull-up rotation, shows jump8.
                case 8:
                  g.drawImage(jump7, 180, 100, 17);
                  break;
                case 7:
                  g.drawImage(jump8, 180, 100, 17);
                  break;
              }
              // Stars move through three spots, one every 5 ticks of finishCount, twice over. At
              // 30, paint clears finishAct and finishCount, so a banner lasts 30 ticks.
              if (finishCount < 5) {
                g.drawImage(star3, 127, 85, 17);
              } else if (finishCount >= 5 && finishCount < 10) {
                g.drawImage(star2, 222, 80, 17);
              } else if (finishCount >= 10 && finishCount < 15) {
                g.drawImage(star1, 172, 160, 17);
              } else if (finishCount >= 15 && finishCount < 20) {
                g.drawImage(star3, 127, 85, 17);
              } else if (finishCount >= 20 && finishCount < 25) {
                g.drawImage(star2, 222, 80, 17);
              } else if (finishCount >= 25 && finishCount < 30) {
                g.drawImage(star1, 172, 160, 17);
              } else {
                finishAct = 0;
                finishCount = 0;
              }
            }

            // Speed bar: speed1 is the empty gauge, and each unit of speed reveals a 4-pixel-wide
            // slice of speed2 through a clip. For example, speed 17 reveals x 51 to 118. The clip
            // is reset to the full 360 by 360 after each slice so later drawing is not cut.
            g.drawImage(speed1, 51, 5, Graphics.TOP | Graphics.LEFT);
            for (int i = 0; i < speed; i++) {
              g.setClip(51 + (i * 4), 5, 4, 9);
              g.drawImage(speed2, 51, 5, Graphics.TOP | Graphics.LEFT);
              g.setClip(0, 0, 360, 360);
            }

            // gameOver is set here in paint rather than in animate. From the next tick animate
            // stops the race and only waits for gameOverCount.
            if (laps == 4) {
              gameOver = true;
            }

            // Until the first fire or 5 press, a black box with the press5 prompt covers the
            // middle of the screen.
            if (!isStar) {
              g.setColor(0, 0, 0);
              g.fillRect(123, 117, 115, 29);
              g.drawImage(press5, 180, 122, 17);
            }
            break;
          }
        }
      }
    }
  }

  /**
   * The dust frame follows count: 0 and 1 give dust1, 2 and 3 dust2, 4 and 5 dust3, 6 and 7 dust4,
   * and 8 and 9 nothing, since animate resets the count at 10. Each frame is centred at x + 10.
   */
  void paintDust(Graphics g, int count, int x, int y) {
    if (count < 2) {
      g.drawImage(dust1, x + 10, y + 30, 17);
    } else if (count >= 2 && count < 4) {
      g.drawImage(dust2, x + 10, y + 30, 17);
    } else if (count >= 4 && count < 6) {
      g.drawImage(dust3, x + 10, y + 30, 17);
    } else if (count >= 6 && count < 8) {
      g.drawImage(dust4, x + 10, y + 30, 17);
    }
  }

  /**
   * Only records intent; every movement happens in animate. Key map: -7 pauses, -6 opens the menu,
   * and fire or 5 starts the round and opens the throttle. LEFT or 4 pulls up; RIGHT, 6 or 0 pull
   * down. 1, 2, 3, 7, 8 and 9 start tricks 1 to 6 in the air.
   */
  public void keyPressed(int keyCode) {
    switch (keyCode) {
      // -7, -6 and -5 are device codes for the soft keys and fire
      case -7:
        isPaused = !isPaused;
        repaint();
        break;
      // Hands the screen to the menu with its first item set to Continue, leaving the race state
      // as it is. isContinue is set for other code to read.
      case -6:
        isContinue = true;
        midlet.intro.menuItems[0] = "Continue";
        midlet.intro.selectIndex = 0;
        midlet.intro.introState = 3;
        midlet.animator.gameState = 0;
        midlet.display.setCurrent(midlet.intro);
        break;
      case -5:
        // The first press only unlocks the round. After gameOver, a press sets gameOverCount to
        // 15, which animate takes as the signal to return to the menu.
        if (!isStar) {
          isStar = true;
        } else if (gameOver) {
          gameOverCount = 15;
        }
        // Unless crashed, the press switches to throttle mode, and add 1 makes animate speed up.
        // keyReleased sets add back to 0, so the speed then falls.
        if (isOver == 0) {
          tempState = 0;
          add = 1;
        }
        break;
      // A pull-down can start only while idle (playerAct 0 or 10), not crashed and not already
      // pulling up. It also needs a ramp stretch (bgx 401 to 475, 2191 to 2265 or 4053 to 4150) or
      // the bike in the air. A level bike is given frame 1 to begin the rotation.
      case KEY_NUM0:
        if ((playerAct == 0 && isOver == 0 && tempState != 1) || (playerAct == 10 && isOver == 0 && tempState != 1)) {
          if ((bgx > 400 && bgx <= 475) || (bgx > 2190 && bgx <= 2265) || (bgx > 4052 && bgx <= 4150) || isfly2) {
            tempState = 2;
            if (bikeTipe == 0) {
              bikeTipe = 1;
            }
          }
        }
        break;
      // Tricks start only in the air, from idle and not crashed. bikeTipe is forced to 0 so paint
      // draws the level bike and rider pose instead of a rotated frame. Touching down before the
      // trick ends counts as a crash in animate.
      case KEY_NUM1:

        if (isfly2 && playerAct == 0 && isOver == 0) {
          playerAct = 1;
          bikeTipe = 0;
        }
        break;
      case KEY_NUM2:
        if (isfly2 && playerAct == 0 && isOver == 0) {
          playerAct = 2;
          bikeTipe = 0;
        }
        break;
      case KEY_NUM3:
        if (isfly2 && playerAct == 0 && isOver == 0) {
          playerAct = 3;
          bikeTipe = 0;
        }
        break;
      case KEY_NUM4:
        // Pull-up mirrors pull-down. It is blocked while pulling down, and a level bike starts at
        // frame 35 so animate counts down from there.
        if ((playerAct == 0 && isOver == 0 && tempState != 2) || (playerAct == 10 && isOver == 0 && tempState != 2)) {
          if ((bgx > 400 && bgx <= 475) || (bgx > 2190 && bgx <= 2265) || (bgx > 4052 && bgx <= 4150) || isfly2) {
            tempState = 1;
            if (bikeTipe == 0) {
              bikeTipe = 35;
            }
          }
        }
        break;
      case KEY_NUM5:
        if (!isStar) {
          isStar = true;
        } else if (gameOver) {
          gameOverCount = 15;
        }
        if (isOver == 0) {
          tempState = 0;
          add = 1;
        }
        break;
      case KEY_NUM6:
        if ((playerAct == 0 && isOver == 0 && tempState != 1) || (playerAct == 10 && isOver == 0 && tempState != 1)) {
          if ((bgx > 400 && bgx <= 475) || (bgx > 2190 && bgx <= 2265) || (bgx > 4052 && bgx <= 4150) || isfly2) {
            tempState = 2;
            if (bikeTipe == 0) {
              bikeTipe = 1;
            }
          }
        }
        break;
      case KEY_NUM7:

        if (isfly2 && playerAct == 0 && isOver == 0) {
          playerAct = 4;
          bikeTipe = 0;
        }
        break;
      case KEY_NUM8:
        if (isfly2 && playerAct == 0 && isOver == 0) {
          playerAct = 5;
          bikeTipe = 0;
        }
        break;
      case KEY_NUM9:
        if (isfly2 && playerAct == 0 && isOver == 0) {
          playerAct = 6;
          bikeTipe = 0;
        }
        break;
      default:
        // Arrow keys map to the same pull actions as 4 (LEFT) and 6 (RIGHT).
        switch (getGameAction(keyCode)) {
          case Canvas.LEFT:
            if ((playerAct == 0 && isOver == 0 && tempState != 2) || (playerAct == 10 && isOver == 0 && tempState != 2)) {
              if ((bgx > 400 && bgx <= 475) || (bgx > 2190 && bgx <= 2265) || (bgx > 4052 && bgx <= 4150) || isfly2) {
                tempState = 1;
                if (bikeTipe == 0) {
                  bikeTipe = 35;
                }
              }
            }
            break;
          case Canvas.RIGHT:
            if ((playerAct == 0 && isOver == 0 && tempState != 1) || (playerAct == 10 && isOver == 0 && tempState != 1)) {
              if ((bgx > 400 && bgx <= 475) || (bgx > 2190 && bgx <= 2265) || (bgx > 4052 && bgx <= 4150) || isfly2) {
                tempState = 2;
                if (bikeTipe == 0) {
                  bikeTipe = 1;
                }
              }
            }
            break;
        }
        break;
    }
  }

  /**
   * Releasing fire or 5 clears add, so throttle mode then slows the bike by one unit every 5
   * ticks.
   */
  public void keyReleased(int k) {
    switch (k) {
      case -5:
      case KEY_NUM5:
        add = 0;
        break;

    }
  }

  /**
   * One game tick; while paused or before the start press only repaint runs. The order matters:
   * rank and counters, lap wrap, crash and roll-back, takeoff and ramp tilt, vertical motion and
   * forward scroll, then the tempState switch for speed and rotation, and last the roll-back zone
   * check.
   */
  public void animate() {
    if (!isPaused && isStar) {

      // After gameOver only the exit is checked. Once gameOverCount is 15, the menu is shown with
      // Play Again.
      if (gameOver) {
        if (gameOverCount == 15) {
          midlet.intro.menuItems[0] = "Play Again";
          midlet.intro.introState = 32;
          midlet.animator.gameState = 0;
          midlet.display.setCurrent(midlet.intro);
        }
      } else {

        // Rank counts how many rivals the player is level with or ahead of on screen, with ties
        // counting as ahead. All three gives rank 1 and none gives 4. Exactly one gives 3, via the
        // three middle tests, and the remaining case, exactly two, gives 2.
        if (playerX >= bike1.playerX - tempbgx && playerX >= bike2.playerX - tempbgx && playerX >= bike3.playerX - tempbgx) {
          rank = 1;
        } else if (playerX < bike1.playerX - tempbgx && playerX < bike2.playerX - tempbgx && playerX < bike3.playerX - tempbgx) {
          rank = 4;
        } else if (playerX >= bike1.playerX - tempbgx && playerX < bike2.playerX - tempbgx && playerX < bike3.playerX - tempbgx) {
          rank = 3;
        } else if (playerX >= bike3.playerX - tempbgx && playerX < bike1.playerX - tempbgx && playerX < bike2.playerX - tempbgx) {
          rank = 3;
        } else if (playerX >= bike2.playerX - tempbgx && playerX < bike1.playerX - tempbgx && playerX < bike3.playerX - tempbgx) {
          rank = 3;
        } else {
          rank = 2;
        }

        if (islight) {
          lightCount++;
          if (lightCount == 40) {
            lightCount = 0;
            islight = false;
          }
        }
        // Each rival advances by itself; its position is read back for rank and drawing.
        if (midlet.intro.gameMode == 1) {

          bike1.animate();
          bike2.animate();
          bike3.animate();
        }

        // mudCount cycles 0 to 7, and only advances on the ground while idle and without landing
        // dust.
        if (!isfly2) {
          if (playerAct == 0 && !isDust) {
            mudCount++;
            if (mudCount == 8) {
              mudCount = 0;
            }
          }
        }

        // After a landing isDust lasts 10 ticks, with dustCount running 0 to 9.
        if (isDust) {
          dustCount++;
          if (dustCount == 10) {
            dustCount = 0;
            isDust = false;
          }
        }

        // The trick sound starts once, on the first tick of a banner, and only when intro.sound is
        // 0.
        if (finishAct > 0) {
          finishCount++;
          if (midlet.intro.sound == 0) {
            if (finishCount == 1) {
              try {
                sound1.start();
              } catch (Exception ex) {
              }
            }
          }
        }
        // Every 15 ticks time2 rises by one, wrapping at 60 into time1. For example, after 900
        // ticks the clock reads 01.00.
        timeCount++;
        if (timeCount == 15) {
          time2++;
          timeCount = 0;
          islight = true;
          if (time2 == 60) {
            time2 = 0;
            time1++;
          }
        }
        // wheelCount cycles 0, 1, 2 and selects the wheel frame for every rider in paintBike.
        wheelCount++;
        if (wheelCount == 3) {
          wheelCount = 0;
        }
        // actCount is the trick frame read by paintBike, which resets it when the trick ends.
        if (playerAct != 0) {
          actCount++;
        }

        // flagCount1 steps through 0 to 6, one step every 4 ticks.
        flagCount2++;
        if (flagCount2 == 4) {
          flagCount1++;
          if (flagCount1 == 7) {
            flagCount1 = 0;
          }
          flagCount2 = 0;
        }
        // Crossing 4800 starts a new lap and keeps the overshoot, so bgx 4806 becomes 6. Reaching
        // laps 2, 3 and 4 adds 100, 200 and 300. Reaching 4 also loads the result image, chosen by
        // rank in race mode.
        if (bgx >= 4800) {
          bgx = bgx - 4800;
          if (laps != 4) {
            laps++;
            if (laps == 2) {
              tempBg1 = 1;
              tempBgx1 = 0;
              score += 100;
            } else if (laps == 3) {
              tempBg1 = 2;
              tempBgx1 = 0;
              score += 200;
            } else if (laps == 4) {
              score += 300;

              try {
                // The previous result image is dropped and a collection requested before the new
                // one is decoded.
                go = null;
                System.gc();
                if (midlet.intro.gameMode == 1) {
                  if (rank == 1) {
                    go = Image.createImage("/go_win.png");
                  } else {
                    go = Image.createImage("/go_lose.png");
                  }
                } else {
                  go = Image.createImage("/go_win.png");
                }

              } catch (IOException e) {
                e.printStackTrace();
              }
            }
          }
        }
        // The crash lasts 25 ticks, and the fall sound plays on the first one when intro.sound is
        // 0. At 25 the rider is back on a level bike at speed 0, with all jump and tilt state
        // cleared.
        if (isOver == 1 || isOver == 2) {
          overCount++;
          if (midlet.intro.sound == 0) {
            if (overCount == 1) {
              try {
                sound2.start();
              } catch (Exception ex) {
              }
            }
          }
          if (overCount == 25) {
            playerAct = 0;
            overCount = 0;
            speed = 0;
            tempState = -2;
            bikeTipe = 0;
            actCount = 0;
            isOver = 0;
            isfly = false;
            isfly2 = false;
            lightCount = 0;
          }
        } else if (isOver == 3) {
          // While rolling back, the zone check at the end of this method holds speed at 17. The
          // world therefore scrolls back 8 per tick, and on a ramp stretch the rider drops 12 per
          // tick. Background offsets wrap in the opposite direction.
          if ((bgx > 400 && bgx <= 475) || (bgx > 2190 && bgx <= 2265) || (bgx > 4052 && bgx <= 4150)) {
            if (speed - 5 > 0) {
              playerY += speed - 5;
            }
          }
          bgx -= speed / 2;
          tempbgx -= speed / 2;
          tempBgx1 -= speed / 2;
          tempBgx2 -= speed / 2;
          tempBgx3 -= speed / 2;
          tempBgx4 -= speed / 2;
          if (tempBgx4 <= -240) {
            tempBgx4 += 240;
          }
          if (tempBgx3 <= -61) {
            tempBgx3 += 61;
          }
          if (tempBgx2 <= -144) {
            tempBgx2 += 144;
          }
        }
        // Takeoff at the end of each ramp (bgx 476 to 485, 2266 to 2275, 4141 to 4150). tempfly
        // allows this once until the next landing. The jump flags are set and the rider gets one
        // more lift of speed minus 5.
        if (bgx > 475 && bgx <= 485) {
          if (!isfly && tempfly == 0) {
            isfly = true;
            isfly2 = true;
            islight = true;
            lightCount = 0;
            if (speed - 5 > 0) {
              playerY -= speed - 5;
            }
            tempfly = 1;
          }
        }
        if (bgx > 2265 && bgx <= 2275) {
          if (!isfly && tempfly == 0) {
            isfly = true;
            isfly2 = true;
            if (speed - 5 > 0) {
              playerY -= speed - 5;
            }
            islight = true;
            lightCount = 0;
            tempfly = 1;
          }
        }
        if (bgx > 4140 && bgx <= 4150) {
          if (!isfly && tempfly == 0) {
            isfly = true;
            isfly2 = true;
            islight = true;
            lightCount = 0;
            if (speed - 5 > 0) {
              playerY -= speed - 5;
            }
            tempfly = 1;
          }
        }
        // While climbing a ramp and not flying, the level bike tilts through frames 35, 34, 33 and
        // 32 as bgx passes each band. Each step applies only if the previous frame is showing, so
        // a bike already pulled elsewhere is not changed.
        if ((bgx > 400 && bgx <= 410 && !isfly) || (bgx > 2190 && bgx <= 2200 && !isfly) || (bgx > 4052 && bgx <= 4062 && !isfly)) {
          if (bikeTipe == 0) {
            bikeTipe = 35;
          }
        } else if ((bgx > 410 && bgx <= 420 && !isfly) || (bgx > 2200 && bgx <= 2210 && !isfly) || (bgx > 4062 && bgx <= 4072 && !isfly)) {
          if (bikeTipe == 35) {
            bikeTipe = 34;
          }
        } else if ((bgx > 420 && bgx <= 430 && !isfly) || (bgx > 2210 && bgx <= 2220 && !isfly) || (bgx > 4072 && bgx <= 4082 && !isfly)) {
          if (bikeTipe == 34) {
            bikeTipe = 33;
          }
        } else if ((bgx > 430 && bgx <= 475 && !isfly) || (bgx > 2220 && bgx <= 2265 && !isfly) || (bgx > 4082 && bgx <= 4150 && !isfly)) {
          if (bikeTipe == 33) {
            bikeTipe = 32;
          }
        }
        // The hover lasts 6 * speed / 2 ticks, for example 51 ticks at speed 17. Height stays
        // fixed meanwhile, since every vertical branch below needs isfly false.
        if (isfly) {
          flyCount++;
          if (flyCount == 6 * speed / 2) {
            isfly = false;
            flyCount = 0;
          }
        }

        // Below speed 2 nothing moves, since speed / 2 is 0. On a ramp stretch the rider climbs
        // speed minus 5 per tick (12 at speed 17), so crossing the first 75-unit ramp at 8 per
        // tick takes nine or ten ticks. Speeds 2 to 5 move forward without climbing.
        if (speed / 2 > 0 && isOver == 0) {
          if (bgx > 400 && bgx <= 475 && !isfly) {
            if (speed - 5 > 0) {
              playerY -= speed - 5;
            }
          } else if (bgx > 2190 && bgx <= 2265 && !isfly) {
            if (speed - 5 > 0) {
              playerY -= speed - 5;
            }
          } else if (bgx > 2265 && bgx <= 2440 && !isfly) {
            // Between bgx 2266 and 2440, a rider above y 60 falls toward it and stops at 60, while
            // a rider below 60 keeps its height.
            if (playerY <= 60) {
              if (speed - 5 > 0) {
                playerY += speed - 5;
              }
              if (playerY > 60) {
                playerY = 60;
              }
            }
          } else if (bgx > 4052 && bgx <= 4150 && !isfly) {
            if (speed - 5 > 0) {
              playerY -= speed - 5;
            }
          } else {
            // Everywhere else the rider falls speed minus 5 per tick until ground level 205.
            if (playerY <= 205 && !isfly) {
              if (speed - 5 > 0) {
                playerY += speed - 5;
              }
              // Touchdown: a trick still running counts as a crash. A landing from a jump returns
              // to throttle mode, starts dust and cuts a third of the speed in integer steps, so
              // 17 becomes 12. Clearing isfly2 and tempfly re-arms the next takeoff.
              if (playerY >= 205) {
                playerY = 205;
                if (playerAct != 0) {
                  isOver = 1;
                  speed = 0;
                }
                if (isfly2) {
                  tempState = 0;
                }
                if (isfly2) {
                  isDust = true;
                  speed -= speed / 3;
                }
                isfly2 = false;
                tempfly = 0;
              }
            }
          }
          // Forward scroll moves the track, the rival reference and the background layers together
          // by speed / 2. Each layer offset wraps at its own spacing.
          bgx += speed / 2;
          tempbgx += speed / 2;
          tempBgx1 += speed / 2;
          tempBgx2 += speed / 2;
          tempBgx3 += speed / 2;
          tempBgx4 += speed / 2;
          if (tempBgx4 >= 240) {
            tempBgx4 -= 240;
          }
          if (tempBgx3 >= 61) {
            tempBgx3 -= 61;
          }
          if (tempBgx2 >= 144) {
            tempBgx2 -= 144;
          }
        }

        // Modes: -1 coasts down, 0 is throttle, 1 pulls up and 2 pulls down. The -2 set by reset
        // matches no case, leaving speed and tilt alone.
        switch (tempState) {
          case -1://停止
            if (speed > 0) {
              speedCount++;
              if (speedCount == 5) {
                speed--;
                speedCount = 0;
              }
            }
            break;
          case 0: //加速
            // Speed changes only on the ground and when not crashed. With add 0 it drops by 1
            // every 5 ticks; with add 1 it rises by 1 every 5 ticks up to 17, so going from 0 to
            // 17 takes 85 ticks.
            if ((speed > 0) && (isOver == 0) && !isfly2 && (add == 0)) {
              speedCount++;
              if (speedCount == 5) {
                speed--;
                speedCount = 0;
              }
            } else if ((speed < 17) && (isOver == 0) && !isfly2 && (add == 1)) {
              speedCount++;
              if (speedCount == 5) {
                speed++;
                speedCount = 0;
              }
            }

            // On the ground the bike settles toward level, one frame every 2 ticks. Frames 1 to 11
            // count down to 0, and 25 to 34 count up to 35, which is then shown as 0. A frame from
            // 12 to 24 means the bike is too far over, and it crashes.
            if (playerY == 205) {
              if (bikeTipe > 0 && bikeTipe < 12) {
                tipeCount++;
                if (tipeCount == 2) {
                  bikeTipe--;
                  tipeCount = 0;
                }
              } else if (bikeTipe < 35 && bikeTipe > 24) {
                tipeCount++;
                if (tipeCount == 2) {
                  bikeTipe++;
                  tipeCount = 0;
                }
              }
              if (bikeTipe >= 12 && bikeTipe <= 24) {
                speed = 0;
                isOver = 2;
              }
              if (bikeTipe == 35) {
                bikeTipe = 0;
              }
            }
            break;
          case 1:// 拉上

            // Pulling up in the air counts the frame down every 2 ticks, wrapping from 0 back to
            // 35. At frame 11 it scores 50 and shows banner 7.
            if (isfly2) {
              if (bikeTipe == 0) {
                bikeTipe = 35;
              }
              tipeCount++;
              if (tipeCount == 2) {
                bikeTipe--;
                tipeCount = 0;
              }
              if (bikeTipe == 11) {
                score += 50;
                finishAct = 7;
              }
            } else {
              // On the ground, pulling up keeps rotating. Frames 1 to 11 return toward 0, and 25
              // to 35 count down toward 24. A frame from 12 to 24 at ground level crashes.
              if (bikeTipe > 0 && bikeTipe < 12) {
                tipeCount++;
                if (tipeCount == 2) {
                  bikeTipe--;
                  tipeCount = 0;
                }
              } else if (bikeTipe > 24 && bikeTipe <= 35) {
                tipeCount++;
                if (tipeCount == 2) {
                  bikeTipe--;
                  tipeCount = 0;
                }
              } else if (bikeTipe >= 12 && bikeTipe <= 24) {
                if (playerY == 205) {
                  speed = 0;
                  isOver = 1;
                }
              }
            }
            break;
          case 2: // 拉下
            // Pulling down in the air counts up every 2 ticks, wrapping from 35 to 0. At frame 23
            // it scores 55 and shows banner 8.
            if (isfly2) {
              if (bikeTipe == 35) {
                bikeTipe = 0;
              }
              tipeCount++;
              if (tipeCount == 2) {
                bikeTipe++;
                tipeCount = 0;
              }
              if (bikeTipe == 23) {
                score += 55;
                finishAct = 8;
              }
            } else {
              // On the ground, a frame-35 bike is levelled and the rest of this tick's pull is
              // skipped. Frames 25 to 34 count up toward 35, and 1 to 11 count up toward 12, which
              // crashes at ground level.
              if (bikeTipe == 35) {
                bikeTipe = 0;
                break;
              }
              if (bikeTipe < 35 && bikeTipe > 24) {
                tipeCount++;
                if (tipeCount == 2) {
                  bikeTipe++;
                  tipeCount = 0;
                }
              } else if (bikeTipe > 0 && bikeTipe < 12) {
                tipeCount++;
                if (tipeCount == 2) {
                  bikeTipe++;
                  tipeCount = 0;
                }
              } else {
                if (bikeTipe >= 12 && bikeTipe <= 24) {
                  if (playerY == 205) {
                    speed = 0;
                    isOver = 2;
                  }
                }
              }
            }
            break;
        }
        // crashing near a ramp rolls the bike back
        if (isOver > 0) {
          // The roll-back zone reaches 50 units beyond each end of a ramp stretch, for example 351
          // to 525 around 401 to 475. Any crash inside it becomes isOver 3 at speed 17.
          if ((bgx > 350 && bgx <= 525) || (bgx > 2140 && bgx <= 2315) || (bgx > 4002 && bgx <= 4200)) {
            isOver = 3;
            speed = 17;
          } else if (isOver == 3) {
            // rolled back before the ramp: the rider falls there and gets back on the bike
            isOver = 1;
            speed = 0;
            playerY = 205;
          }
        }
      }
    }
    // Repaint is requested on every tick, including while paused or before the start, so the pause
    // bar and start prompt are shown.
    repaint();
  }
}
