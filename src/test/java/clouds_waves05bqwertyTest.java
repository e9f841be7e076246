/*
 * Runs the clouds_waves05bqwerty sketch in a real window with a temporary sketch folder, and
 * checks its keys, drawing and files. start() launches it, waits for drawn frames, then registers
 * a Frames object so that inFrame() can run work in the sketch thread after each draw. press()
 * posts key events and then waits three frames, so settings() and lit() read values and pixels
 * that reflect the keys. Each test starts its own sketch, and stop() disposes it afterwards.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import processing.core.PApplet;
import processing.core.PImage;
import processing.event.KeyEvent;

// Starts the sketch as main() does, in a temporary sketch folder, and drives it with key events.
public class clouds_waves05bqwertyTest {
  /**
   * The sketch path points here, so screenshots and preset files land in an empty folder for each
   * test.
   */
  @Rule public TemporaryFolder folder = new TemporaryFolder();
  clouds_waves05bqwerty sketch;
  Frames frames = new Frames();

  // Runs queued work in the sketch's own thread, after a frame is drawn and its key events handled.
  public static class Frames {
    /**
     * Filled from the test thread and emptied by post() in the sketch thread.
     */
    final LinkedBlockingQueue<Runnable> work = new LinkedBlockingQueue<Runnable>();
    public void post() {
      java.util.List<Runnable> now = new java.util.ArrayList<Runnable>();
      // drainTo takes only what is queued at this moment, so a task added while others run waits
      // for the next frame.
      work.drainTo(now);
      for (Runnable r : now) r.run();
    }
  }

  <T> T inFrame(Callable<T> c) throws Exception {
    FutureTask<T> task = new FutureTask<T>(c);
    frames.work.add(task);
    // Blocks until a post() call runs the task, so every call also waits for a drawn frame; a
    // stalled sketch fails with TimeoutException after 60 seconds.
    return task.get(60, TimeUnit.SECONDS);
  }

  void start() throws Exception {
    sketch = new clouds_waves05bqwerty();
    PApplet.runSketch(new String[] { "--bgcolor=#ffffff", "--sketch-path=" + folder.getRoot(), "clouds_waves05bqwerty" }, sketch);
    // Polls every 50 ms, for up to 30 seconds, until two frames are drawn.
    for (int i = 0; i < 600 && sketch.frameCount < 2; i++) Thread.sleep(50);
    assertTrue("no frame was drawn", sketch.frameCount >= 2);
    sketch.registerMethod("post", frames);
  }

  @After public void stop() {
    if (sketch == null) return;
    sketch.dispose();
    // The window is disposed as well as the sketch, so it closes before the next test.
    sketch.frame.dispose();
  }

  // keyCode as AWT gives it on a US keyboard: the code of the unshifted key
  static int code(char c) {
    // Each shifted character sits at an even index, followed by its unshifted key. For example,
    // '?' at index 28 maps to '/' and '<' maps to ','. Unshifted characters sit at odd indices and
    // are left as they are.
    String shifted = "!1@2#3$4%5^6&7*8(9)0{[}]<,>.?/";
    int i = shifted.indexOf(c);
    if (i >= 0 && i % 2 == 0) c = shifted.charAt(i + 1);
    return java.awt.event.KeyEvent.getExtendedKeyCodeForChar(c);
  }

  void press(char key, int keyCode, int times) throws Exception {
    for (int i = 0; i < times; i++) sketch.postEvent(new KeyEvent(null, 0, KeyEvent.PRESS, 0, key, keyCode));
    // Three post() calls pass before returning, so the queued presses are handled and later frames
    // are drawn with the new values.
    for (int i = 0; i < 3; i++) inFrame(() -> null);
  }

  void press(char key, int times) throws Exception {
    press(key, code(key), times);
  }

  float[] settings() throws Exception {
    // Read inside a frame, not while draw or key handling runs; this order is also the field order
    // of a preset file, with type at index 14.
    return inFrame(() -> new float[] { sketch.h2, sketch.j2, sketch.r2, sketch.g2, sketch.b2, sketch.bgr2, sketch.bgg2,
      sketch.bgb2, sketch.w, sketch.v, sketch.h_var, sketch.j_var, sketch.line_var, sketch.bg_var, sketch.type });
  }

  // haze made black and opaque, so each frame shows only its own lines and text
  void darkHaze() throws Exception {
    // Going by the stops that the settings test asserts, this takes bgr2 and bgg2 to 0, bgb2 and
    // bg_var to 1, and v to 255.
    press('r', 300);
    press('f', 300);
    press('v', 300);
    press('k', 300);
    press('x', 300);
  }

  // pixels brighter than the threshold, in the given area
  int lit(int x0, int y0, int x1, int y1, int threshold) throws Exception {
    PImage img = inFrame(() -> sketch.get());
    int n = 0;
    for (int y = y0; y < y1; y++)
      for (int x = x0; x < x1; x++) {
        int c = img.pixels[y * img.width + x];
        // A pixel counts if its brightest channel exceeds the threshold; for example, 0xFF102030
        // has a maximum of 48, which passes a threshold of 4.
        if (Math.max(Math.max(c >> 16 & 255, c >> 8 & 255), c & 255) > threshold) n++;
      }
    return n;
  }

  @Test public void startLoadsFontsAndDraws() throws Exception {
    start();
    assertEquals(48, sketch.font.getSize());
    assertEquals(18, sketch.font2.getSize());
    assertEquals(12, sketch.font3.getSize());
    assertEquals(800, sketch.width);
    assertEquals(600, sketch.height);
    assertEquals(1, sketch.help);
    int f = sketch.frameCount;
    inFrame(() -> null);
    assertTrue(sketch.frameCount > f);
  }

  @Test public void spaceCyclesPatternsAndEachPaints() throws Exception {
    start();
    darkHaze();
    for (float type : new float[] { 2, 3, 1 }) {
      press(' ', 1);
      assertEquals(type, sketch.type, 0);
      int best = 0;
      // A single frame may paint little, so up to 100 frames are sampled and the best count is
      // kept.
      for (int i = 0; i < 100 && best < 2000; i++) best = Math.max(best, lit(0, 0, 800, 600, 4));
      assertTrue("pattern " + type + " painted " + best + " pixels", best >= 2000);
    }
  }

  @Test public void questionMarkCyclesHelp() throws Exception {
    start();
    darkHaze();
    assertTrue("hint line", lit(520, 575, 800, 600, 200) > 100);
    // Before any key, help 1 shows only the hint in the bottom-right strip.
    assertEquals(0, lit(0, 0, 800, 575, 200));
    press('?', 1);
    assertEquals(2, sketch.help);
    assertTrue("command list", lit(550, 430, 800, 600, 200) > 1000);
    assertTrue("spacing", lit(430, 270, 660, 320, 200) > 500);
    // The value for each variation is drawn after its label, to the right of the label's area.
    assertTrue("spacing var, after it", lit(680, 295, 800, 312, 200) > 50);
    assertTrue("width", lit(430, 310, 620, 360, 200) > 500);
    assertTrue("width var, after it", lit(640, 335, 800, 352, 200) > 50);
    press('?', 1);
    assertEquals(0, sketch.help);
    assertEquals(0, lit(0, 0, 800, 600, 200));
    press('?', 1);
    assertEquals(1, sketch.help);
  }

  @Test public void settingKeysMoveTheirValuesWithinTheirStops() throws Exception {
    start();
    // index in settings(), key down, key up, stop reached going down, stop going up (NaN: none)
    Object[][] keys = {
      { 0, PApplet.DOWN, PApplet.UP, 1f, Float.NaN }, { 1, PApplet.LEFT, PApplet.RIGHT, 1f, Float.NaN },
      { 2, '[', ']', 1f, 255f }, { 3, '{', '}', 1f, 255f }, { 4, '<', '>', 1f, 255f },
      { 5, 'r', 't', 0f, 256f }, { 6, 'f', 'g', 0f, 256f }, { 7, 'v', 'b', 1f, 256f },
      { 8, 'a', 's', 1f, 255f }, { 9, 'z', 'x', 1f, 255f }, { 10, 'y', 'u', 1f, Float.NaN },
      { 11, 'h', 'j', 1f, Float.NaN }, { 12, 'i', 'o', 1f, 255f }, { 13, 'k', 'l', 1f, 255f },
    };
    for (Object[] k : keys) {
      int i = (Integer) k[0];
      key(k[1], 300);
      assertEquals("stop " + k[1], (Float) k[3], settings()[i], 0);
      key(k[2], 1);
      assertEquals("up " + k[2], (Float) k[3] + 1, settings()[i], 0);
      key(k[2], 300);
      // With no upper stop, the value is the lower stop plus 301. For example, DOWN takes h2 to 1,
      // one UP makes it 2, and 300 more make it 302.
      float top = Float.isNaN((Float) k[4]) ? (Float) k[3] + 301 : (Float) k[4];
      assertEquals("stop " + k[2], top, settings()[i], 0);
      key(k[1], 1);
      assertEquals("down " + k[1], top - 1, settings()[i], 0);
    }
    float amp = sketch.amp;
    press('m', 1);
    assertEquals(amp + 1, sketch.amp, 0);
    press('n', 300);
    assertEquals(1, sketch.amp, 0);
  }

  void key(Object k, int times) throws Exception {
    // A Character is sent as a printable key; an Integer is sent as a coded key, with key set to
    // CODED.
    if (k instanceof Character) press((Character) k, times);
    else press((char) PApplet.CODED, (Integer) k, times);
  }

  @Test public void tabTogglesShadow() throws Exception {
    start();
    press(PApplet.TAB, PApplet.TAB, 1);
    assertTrue(sketch.shadow);
    press(PApplet.TAB, PApplet.TAB, 1);
    assertFalse(sketch.shadow);
  }

  @Test public void controlSavesAScreenshot() throws Exception {
    start();
    key(PApplet.CONTROL, 1);
    // A screenshot is named screen- plus four digits and is saved in the sketch folder.
    File[] shots = folder.getRoot().listFiles((d, n) -> n.matches("screen-\\d{4}\\.tif"));
    assertEquals(1, shots.length);
    java.awt.image.BufferedImage img = javax.imageio.ImageIO.read(shots[0]);
    assertEquals(800, img.getWidth());
    assertEquals(600, img.getHeight());
  }

  @Test public void presetsSaveAndLoadAllTenSlots() throws Exception {
    start();
    String saveKeys = "!@#$%^&*()", loadKeys = "1234567890";
    float[] fresh = settings();
    // Loading an unsaved slot leaves every setting unchanged and creates no saves folder.
    press('1', 1);
    assertArrayEquals("slot never saved", fresh, settings(), 0);
    assertFalse(new File(folder.getRoot(), "saves").exists());
    for (int s = 0; s < 10; s++) {
      // Each UP adds one to h2 before saving, so slot n holds h2 raised by n.
      key(PApplet.UP, 1);
      press(saveKeys.charAt(s), 1);
    }
    press(' ', 1);
    // Changes type and w, so each load must restore them.
    press('s', 1);
    assertNotEquals(fresh[14], sketch.type, 0);
    String line = new String(Files.readAllBytes(new File(folder.getRoot(), "saves/savefile3.txt").toPath()));
    String[] parts = line.split("\t");
    assertEquals(15, parts.length);
    // Slot 3 was saved after three UP presses, so this expects a fresh h2 of 60.
    assertEquals("63.0", parts[0]);
    for (int i = 1; i < 15; i++) assertEquals(fresh[i], Float.parseFloat(parts[i]), 0);
    for (int s = 0; s < 10; s++) {
      press(loadKeys.charAt(s), 1);
      float[] slot = fresh.clone();
      // Key '0' loads the tenth slot, with h2 raised by 10.
      slot[0] += s + 1;
      assertArrayEquals("slot " + (s + 1), slot, settings(), 0);
    }
  }

  @Test public void presetSavedBeforeStartLoadsAtOnce() throws Exception {
    File saves = folder.newFolder("saves");
    Files.write(new File(saves, "savefile7.txt").toPath(),
      "12.0\t3.0\t4.0\t5.0\t6.0\t7.0\t8.0\t9.0\t10.0\t11.0\t13.0\t14.0\t15.0\t16.0\t3.0\t".getBytes());
    start();
    press('7', 1);
    assertArrayEquals(new float[] { 12, 3, 4, 5, 6, 7, 8, 9, 10, 11, 13, 14, 15, 16, 3 }, settings(), 0);
  }
}
