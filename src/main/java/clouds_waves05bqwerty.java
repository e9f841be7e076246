/*
 * Runs a Processing sketch that lays one randomly rotated pattern per frame over a translucent
 * haze: a grid, rows of diagonal waves, or concentric ellipses. Each haze fill fades the earlier
 * layers. setup loads the fonts, sets the base parameters and checks which of ten save slots hold
 * a line of settings. keyPressed only changes fields or raises per-slot request flags. draw paints
 * the haze, calls the pattern method picked by type, draws the help overlay, then carries out any
 * pending save or load. The pattern methods read the shared base fields and write the jittered
 * colour they used to r, g, b, which draw copies for display once a second.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;

import processing.core.PApplet;
import processing.core.PFont;
import processing.core.PImage;

public class clouds_waves05bqwerty extends PApplet {
//THIS IS "CLOUDS AND WAVES V0.5b" -- THIS VERSION HAS LOADABLE SETTINGS

int n, ta, tr, t2;
/**
 * Overlay mode, cycled by '?' as 0, 1, 2: 0 draws nothing, 1 draws the one-line hint, 2 draws the
 * full parameter readout and key list.
 */
int help;
int speedval;
/**
 * Fields ending in 2 hold the user-set base values, while the unsuffixed r, g, b, h, j, bgr, bgg
 * and bgb hold the jittered values used in the current frame. a is the rotation divisor: patterns
 * rotate by PI/a.
 */
float a, h, h2, j, j2, r, g, b, r2, g2, b2, bgr, bgr2, bgg, bgg2, bgb, bgb2, w, v, h_var, h_var2;
/**
 * The names ending in 3 are the once-a-second colour snapshot shown by the overlay. j_var2 and
 * h_var2 are the random extra width and spacing drawn each frame, below j_var and h_var.
 */
float j_var, j_var2, r3, g3, b3, bgr3, bgg3, bgb3;
float line_var; //variation in line color
/**
 * Upper bound of the random amount added to each base haze channel on every frame.
 */
float bg_var;
/**
 * Peak displacement of the wave rows in drawWaves. It is changed by 'm' and 'n' and is not among
 * the saved values.
 */
float amp;
/**
 * Offset of the shadow copy drawn beside each line or ellipse while shadow is on.
 */
float shx, shy;
/**
 * Pattern selector: 1 draws the grid, 2 the waves and 3 the ellipses. Space cycles it, and a load
 * restores it as the fifteenth saved value.
 */
float type;
float speed;
boolean alt;
boolean ret;
/**
 * Toggled by TAB; when set, every pattern also draws an offset copy of each stroke.
 */
boolean shadow;
boolean go;
/**
 * For each slot, saveNstatus and loadNstatus are requests raised by keyPressed and cleared by draw
 * once handled. savedN records whether the slot file is known to hold data, and it gates both the
 * load key and the load in draw.
 */
boolean save1status,load1status,saved1;
boolean save2status,load2status,saved2;
boolean save3status,load3status,saved3;
boolean save4status,load4status,saved4;
boolean save5status,load5status,saved5;
boolean save6status,load6status,saved6;
boolean save7status,load7status,saved7;
boolean save8status,load8status,saved8;
boolean save9status,load9status,saved9;
boolean save10status,load10status,saved10;
/**
 * First line read from each slot file. For slots probed in setup or loaded later, it holds the
 * tab-separated settings.
 */
String read1,read2,read3,read4,read5,read6,read7,read8,read9,read10;
PFont font;
PFont font2;
PFont font3;
PImage clouds;
/**
 * Writers and readers are created for each operation and closed straight after use. These fields
 * only keep the most recent one.
 */
PrintWriter savefile1;
PrintWriter savefile2;
PrintWriter savefile3;
PrintWriter savefile4;
PrintWriter savefile5;
PrintWriter savefile6;
PrintWriter savefile7;
PrintWriter savefile8;
PrintWriter savefile9;
PrintWriter savefile10;
BufferedReader readfile1;
BufferedReader readfile2;
BufferedReader readfile3;
BufferedReader readfile4;
BufferedReader readfile5;
BufferedReader readfile6;
BufferedReader readfile7;
BufferedReader readfile8;
BufferedReader readfile9;
BufferedReader readfile10;
/**
 * Tokens of a loaded line. Token k goes back into the field that was k-th in the array written by
 * a save.
 */
String varval[];
float[] pieces = new float[15];
float speeds[] = new float[25];

public void setup() {
  size(800, 600);
  background(255);
  // Requests up to 1200 frames per second. Each frame adds one full pattern, so the frame rate
  // sets how fast the image builds up.
  frameRate(1200);
  // Rotation divisor for the first frame only; draw replaces it with random(1) after each pattern.
  a = random(2);
  noStroke();
  smooth();
  font = loadFont("AcademyEngravedLetPlain-48.vlw");
  font2 = loadFont("AcademyEngravedLetPlain-18.vlw");
  font3 = loadFont("AcademyEngravedLetPlain-12.vlw");
  // Defaults: 60 px spacing and 10 px width, near-black lines (1,1,1) at alpha 8 over a white haze
  // at alpha 1. Spacing and width get up to 50 extra, colours up to 255.
  h2 = 60;
  j2 = 10;
  r2 = 1;
  g2 = 1;
  b2 = 1;
  bgr2 = 255;
  bgg2 = 255;
  bgb2 = 255;
  w = 8;
  v = 1;
  h_var = 50;
  j_var = 50;
  // Seeds the timer that draw uses to refresh the displayed colour snapshot.
  t2 = second();
  line_var = 255;
  bg_var = 255;
  type = 1;
  amp = 40;
  shx = 5;
  shy = 3;
  shadow = false;
  speedval = 0;
  help = 1;
  float[] speeds={
    1, 2, 3, 4, 5, 6, 8, 10, 12, 15, 20, 30, 40, 50, 60, 80, 100, 120, 150, 200, 240, 300, 400, 600, 1200
  };

  // Every slot is probed the same way, by reading its first line. An IOException, or a
  // NullPointerException from a reader that could not be created, leaves readN null. An empty file
  // also gives null from readLine. savedN becomes true only for a non-null line.
  try {
    readfile1 = createReader("saves/savefile1.txt");
    read1 = readfile1.readLine();
    readfile1.close();
  }
  catch (IOException e) {
    e.printStackTrace();
    read1 = null;
  }
  catch (NullPointerException e) {
    e.printStackTrace();
    read1 = null;
  }
  if (read1 == null) saved1 = false;
  else saved1 = true;

  try {
    readfile2 = createReader("saves/savefile2.txt");
    read2 = readfile2.readLine();
    readfile2.close();
  }
  catch (IOException e) {
    e.printStackTrace();
    read2 = null;
  }
  catch (NullPointerException e) {
    e.printStackTrace();
    read2 = null;
  }
  if (read2 == null) saved2 = false;
  else saved2 = true;

  try {
    readfile3 = createReader("saves/savefile3.txt");
    read3 = readfile3.readLine();
    readfile3.close();
  }
  catch (IOException e) {
    e.printStackTrace();
    read3 = null;
  }
  catch (NullPointerException e) {
    e.printStackTrace();
    read3 = null;
  }
  if (read3 == null) saved3 = false;
  else saved3 = true;

  try {
    readfile4 = createReader("saves/savefile4.txt");
    read4 = readfile4.readLine();
    readfile4.close();
  }
  catch (IOException e) {
    e.printStackTrace();
    read4 = null;
  }
  catch (NullPointerException e) {
    e.printStackTrace();
    read4 = null;
  }
  if (read4 == null) saved4 = false;
  else saved4 = true;

  try {
    readfile5 = createReader("saves/savefile5.txt");
    read5 = readfile5.readLine();
    readfile5.close();
  }
  catch (IOException e) {
    e.printStackTrace();
    read5 = null;
  }
  catch (NullPointerException e) {
    e.printStackTrace();
    read5 = null;
  }
  if (read5 == null) saved5 = false;
  else saved5 = true;

  try {
    readfile6 = createReader("saves/savefile6.txt");
    read6 = readfile6.readLine();
    readfile6.close();
  }
  catch (IOException e) {
    e.printStackTrace();
    read6 = null;
  }
  catch (NullPointerException e) {
    e.printStackTrace();
    read6 = null;
  }
  if (read6 == null) saved6 = false;
  else saved6 = true;

  try {
    readfile7 = createReader("saves/savefile7.txt");
    read7 = readfile7.readLine();
    readfile7.close();
  }
  catch (IOException e) {
    e.printStackTrace();
    read7 = null;
  }
  catch (NullPointerException e) {
    e.printStackTrace();
    read7 = null;
  }
  if (read7 == null) saved7 = false;
  else saved7 = true;

  try {
    readfile8 = createReader("saves/savefile8.txt");
    read8 = readfile8.readLine();
    readfile8.close();
  }
  catch (IOException e) {
    e.printStackTrace();
    read8 = null;
  }
  catch (NullPointerException e) {
    e.printStackTrace();
    read8 = null;
  }
  if (read8 == null) saved8 = false;
  else saved8 = true;

  try {
    readfile9 = createReader("saves/savefile9.txt");
    read9 = readfile9.readLine();
    readfile9.close();
  }
  catch (IOException e) {
    e.printStackTrace();
    read9 = null;
  }
  catch (NullPointerException e) {
    e.printStackTrace();
    read9 = null;
  }
  if (read9 == null) saved9 = false;
  else saved9 = true;

  try {
    readfile10 = createReader("saves/savefile10.txt");
    read10 = readfile10.readLine();
    readfile10.close();
  }
  catch (IOException e) {
    e.printStackTrace();
    read10 = null;
  }
  catch (NullPointerException e) {
    e.printStackTrace();
    read10 = null;
  }
  if (read10 == null) saved10 = false;
  else saved10 = true;

  // No save is pending at start; the load flags keep their default of false.
  save1status = false;
  save2status = false;
  save3status = false;
  save4status = false;
  save5status = false;
  save6status = false;
  save7status = false;
  save8status = false;
  save9status = false;
  save10status = false;
}

/**
 * Runs once per frame in a fixed order: haze and pattern, then overlay, then save and load
 * handling. A load therefore takes effect from the next frame's pattern.
 */
public void draw() {
  // Snapshots the colours only when the clock has moved on by exactly one second since the last
  // frame; any other gap just resyncs t2. At the rollover from 59 to 0 the gap is -59, so that
  // second's snapshot is skipped.
  if ((second() - t2)==1) {
    t2 = second();
    r3 = r;
    g3 = g;
    b3 = b;
    bgr3 = bgr;
    bgg3 = bgg;
    bgb3 = bgb;
  }
  else {
    t2 = second();
  }
  // The three blocks share n, and a block whose type does not match sets n to 0. So n is at most 1
  // when the matching block is tested, and the chosen pattern is drawn every frame. For type 3,
  // blocks 1 and 2 reset n, block 3 draws and sets n to 1, and block 1 of the next frame resets it
  // again.
  if (n <= 5 && type==1) {
    // Each haze channel is its base plus up to bg_var, clamped: below 1 it gains 1, above 255 it
    // becomes 255. With base 255 and bg_var 255, nearly every draw exceeds 255 and clamps to
    // white.
    bgr = (bgr2 + random(bg_var));
    if (bgr < 1) bgr += 1;
    if (bgr > 255) bgr = 255;
    bgg = (bgg2 + random(bg_var));
    if (bgg < 1) bgg += 1;
    if (bgg > 255) bgg = 255;
    bgb = (bgb2 + random(bg_var));
    if (bgb < 1) bgb += 1;
    if (bgb > 255) bgb = 255;
    // Filling the whole canvas at alpha v fades the earlier layers. At v = 1, old lines fade very
    // slowly; larger v clears them faster.
    fill(bgr, bgg, bgb, v);
    noStroke();
    rect(0, 0, width, height);
    drawGrid();
    // The new divisor is used by the next frame's pattern. Since random(1) is below 1, the
    // rotation PI/a exceeds PI and is often much larger.
    a = random(1);
    n+=1;
  }
  else {
    n=0;
  }
  if (n <= 5 && type==2) {
    bgr = (bgr2 + random(bg_var));
    if (bgr < 1) bgr += 1;
    if (bgr > 255) bgr = 255;
    bgg = (bgg2 + random(bg_var));
    if (bgg < 1) bgg += 1;
    if (bgg > 255) bgg = 255;
    bgb = (bgb2 + random(bg_var));
    if (bgb < 1) bgb += 1;
    if (bgb > 255) bgb = 255;
    fill(bgr, bgg, bgb, v);
    noStroke();
    rect(0, 0, width, height);
    drawWaves();
    a = random(1);
    n+=1;
  }
  else {
    n=0;
  }
  if (n <= 5 && type==3) {
    bgr = (bgr2 + random(bg_var));
    if (bgr < 1) bgr += 1;
    if (bgr > 255) bgr = 255;
    bgg = (bgg2 + random(bg_var));
    if (bgg < 1) bgg += 1;
    if (bgg > 255) bgg = 255;
    bgb = (bgb2 + random(bg_var));
    if (bgb < 1) bgb += 1;
    if (bgb > 255) bgb = 255;
    fill(bgr, bgg, bgb, v);
    noStroke();
    rect(0, 0, width, height);
    drawTarget();
    a = random(1);
    n+=1;
  }
  else {
    n=0;
  }
  if (help==2) {
    fill(255);
    textFont(font);
    text("spacing:"+h2, width-370, height-290);
    textFont(font2);
    // The small 'var' label goes after the large label. Its width is measured while font2 is
    // active, then scaled by the ratio of the two font sizes to estimate the large label's width.
    text("  var:"+h_var, width-370+textWidth("spacing:"+h2)*font.getSize()/font2.getSize(), height-290);
    textFont(font);
    text("width:"+j2, width-370, height-250);
    textFont(font2);
    text("  var:"+j_var, width-370+textWidth("width:"+j2)*font.getSize()/font2.getSize(), height-250);
    // These lines stay in font2, so they show the snapshot values at the smaller size.
    text("r:"+r3+"  g:"+g3+"  b:"+b3, width-370, height-230);
    text("bg r:"+bgr3+"  bg g:"+bgg3+"  bg b:"+bgb3, width-370, height-212);
    textFont(font3);
    text("line opacity:"+w+"  background dissipation:"+v, width-370, height-200);
    text("line color var:"+line_var+"  haze color var:"+bg_var, width-370, height-188);
    text("down/up - decrease/increase line spacing", width-250, height-156);
    text("left/right - decrease/increase line width", width-250, height-144);
    text("y/u - decrease/increase line spacing variation", width-250, height-132);
    text("h/j - decrease/increase line width variation", width-250, height-120);
    text("[/] - decrease/increase red in lines", width-250, height-108);
    text("{/} - decrease/increase green in lines", width-250, height-96);
    text("</> - decrease/increase blue in lines", width-250, height-84);
    text("r/t - decrease/increase red in haze", width-250, height-72);
    text("f/g - decrease/increase green in haze", width-250, height-60);
    text("v/b - decrease/increase blue in haze", width-250, height-48);
    text("a/s - decrease/increase opacity of lines", width-250, height-36);
    text("z/x - decrease/increase opacity of haze", width-250, height-24);
    text("v0.5b - created by Sam Example - artist.example", width-250, height-12);
  }
  else if (help==1) {
    fill(255);
    textFont(font2);
    text("to toggle info and commands, type '?'", width-280, height-12);
  }
  // The fifteen persisted values in file order; amp and shadow are not included.
  float[] pieces={
    h2, j2, r2, g2, b2, bgr2, bgg2, bgb2, w, v, h_var, j_var, line_var, bg_var, type
  };
  // A save prints every value followed by a tab on one line with no newline, e.g. 60.0, tab, 10.0,
  // tab, and so on, ending with a tab after type. createWriter starts the slot file afresh.
  if (save1status==true) {
    savefile1 = createWriter("saves/savefile1.txt");
    {
      for (int i = 0; i < 15; i++) {
        savefile1.print(str(pieces[i]));
        savefile1.print(str('\t'));
      }
    }
    // Flushing and closing here matters because the load block just below may read the same file
    // in this same frame.
    savefile1.flush();
    savefile1.close();
    save1status=false;
    saved1=true;
  }
  // A load runs only for a slot known to hold data. Splitting on tab gives one token per value,
  // plus an empty token after the trailing tab, and tokens 0 to 14 are copied back in save order.
  // load1status is cleared only when a line was read, so a failed read is tried again on the next
  // frame.
  if (load1status==true && saved1==true) {
    try {
      readfile1 = createReader("saves/savefile1.txt");
      read1 = readfile1.readLine();
      readfile1.close();
    }
    catch (IOException e) {
      e.printStackTrace();
      read1 = null;
    }
    if (read1 != null) {
      varval = split(read1, '\t');
      // Echoes the fifteen tokens to the console.
      for (int i = 0; i < 15; i++) println(varval[i]);
      h2=parseFloat(varval[0]);
      j2=parseFloat(varval[1]);
      r2=parseFloat(varval[2]);
      g2=parseFloat(varval[3]);
      b2=parseFloat(varval[4]);
      bgr2=parseFloat(varval[5]);
      bgg2=parseFloat(varval[6]);
      bgb2=parseFloat(varval[7]);
      w=parseFloat(varval[8]);
      v=parseFloat(varval[9]);
      h_var=parseFloat(varval[10]);
      j_var=parseFloat(varval[11]);
      line_var=parseFloat(varval[12]);
      bg_var=parseFloat(varval[13]);
      type=parseFloat(varval[14]);
      load1status=false;
    }
  }
  // Slots 2 to 10 repeat the same save and load steps with their own file, flags and read field.
  if (save2status==true) {
    savefile2 = createWriter("saves/savefile2.txt");
    {
      for (int i = 0; i < 15; i++) {
        savefile2.print(str(pieces[i]));
        savefile2.print(str('\t'));
      }
    }
    savefile2.flush();
    savefile2.close();
    save2status=false;
    saved2=true;
  }
  if (load2status==true && saved2==true) {
    try {
      readfile2 = createReader("saves/savefile2.txt");
      read2 = readfile2.readLine();
      readfile2.close();
    }
    catch (IOException e) {
      e.printStackTrace();
      read2 = null;
    }
    catch (NullPointerException e) {
      e.printStackTrace();
      read2 = null;
    }
    if (read2 != null) {
      varval = split(read2, '\t');
      for (int i = 0; i < 15; i++) println(varval[i]);
      h2=parseFloat(varval[0]);
      j2=parseFloat(varval[1]);
      r2=parseFloat(varval[2]);
      g2=parseFloat(varval[3]);
      b2=parseFloat(varval[4]);
      bgr2=parseFloat(varval[5]);
      bgg2=parseFloat(varval[6]);
      bgb2=parseFloat(varval[7]);
      w=parseFloat(varval[8]);
      v=parseFloat(varval[9]);
      h_var=parseFloat(varval[10]);
      j_var=parseFloat(varval[11]);
      line_var=parseFloat(varval[12]);
      bg_var=parseFloat(varval[13]);
      type=parseFloat(varval[14]);
      load2status=false;
    }
  }
  if (save3status==true) {
    savefile3 = createWriter("saves/savefile3.txt");
    {
      for (int i = 0; i < 15; i++) {
        savefile3.print(str(pieces[i]));
        savefile3.print(str('\t'));
      }
    }
    savefile3.flush();
    savefile3.close();
    save3status=false;
    saved3=true;
  }
  if (load3status==true && saved3==true) {
    try {
      readfile3 = createReader("saves/savefile3.txt");
      read3 = readfile3.readLine();
      readfile3.close();
    }
    catch (IOException e) {
      e.printStackTrace();
      read3 = null;
    }
    catch (NullPointerException e) {
      e.printStackTrace();
      read3 = null;
    }
    if (read3 != null) {
      varval = split(read3, '\t');
      for (int i = 0; i < 15; i++) println(varval[i]);
      h2=parseFloat(varval[0]);
      j2=parseFloat(varval[1]);
      r2=parseFloat(varval[2]);
      g2=parseFloat(varval[3]);
      b2=parseFloat(varval[4]);
      bgr2=parseFloat(varval[5]);
      bgg2=parseFloat(varval[6]);
      bgb2=parseFloat(varval[7]);
      w=parseFloat(varval[8]);
      v=parseFloat(varval[9]);
      h_var=parseFloat(varval[10]);
      j_var=parseFloat(varval[11]);
      line_var=parseFloat(varval[12]);
      bg_var=parseFloat(varval[13]);
      type=parseFloat(varval[14]);
      load3status=false;
    }
  }
  if (save4status==true) {
    savefile4 = createWriter("saves/savefile4.txt");
    {
      for (int i = 0; i < 15; i++) {
        savefile4.print(str(pieces[i]));
        savefile4.print(str('\t'));
      }
    }
    savefile4.flush();
    savefile4.close();
    save4status=false;
    saved4=true;
  }
  if (load4status==true && saved4==true) {
    try {
      readfile4 = createReader("saves/savefile4.txt");
      read4 = readfile4.readLine();
      readfile4.close();
    }
    catch (IOException e) {
      e.printStackTrace();
      read4 = null;
    }
    catch (NullPointerException e) {
      e.printStackTrace();
      read4 = null;
    }
    if (read4 != null) {
      varval = split(read4, '\t');
      for (int i = 0; i < 15; i++) println(varval[i]);
      h2=parseFloat(varval[0]);
      j2=parseFloat(varval[1]);
      r2=parseFloat(varval[2]);
      g2=parseFloat(varval[3]);
      b2=parseFloat(varval[4]);
      bgr2=parseFloat(varval[5]);
      bgg2=parseFloat(varval[6]);
      bgb2=parseFloat(varval[7]);
      w=parseFloat(varval[8]);
      v=parseFloat(varval[9]);
      h_var=parseFloat(varval[10]);
      j_var=parseFloat(varval[11]);
      line_var=parseFloat(varval[12]);
      bg_var=parseFloat(varval[13]);
      type=parseFloat(varval[14]);
      load4status=false;
    }
  }
  if (save5status==true) {
    savefile5 = createWriter("saves/savefile5.txt");
    {
      for (int i = 0; i < 15; i++) {
        savefile5.print(str(pieces[i]));
        savefile5.print(str('\t'));
      }
    }
    savefile5.flush();
    savefile5.close();
    save5status=false;
    saved5=true;
  }
  if (load5status==true && saved5==true) {
    try {
      readfile5 = createReader("saves/savefile5.txt");
      read5 = readfile5.readLine();
      readfile5.close();
    }
    catch (IOException e) {
      e.printStackTrace();
      read5 = null;
    }
    catch (NullPointerException e) {
      e.printStackTrace();
      read5 = null;
    }
    if (read5 != null) {
      varval = split(read5, '\t');
      for (int i = 0; i < 15; i++) println(varval[i]);
      h2=parseFloat(varval[0]);
      j2=parseFloat(varval[1]);
      r2=parseFloat(varval[2]);
      g2=parseFloat(varval[3]);
      b2=parseFloat(varval[4]);
      bgr2=parseFloat(varval[5]);
      bgg2=parseFloat(varval[6]);
      bgb2=parseFloat(varval[7]);
      w=parseFloat(varval[8]);
      v=parseFloat(varval[9]);
      h_var=parseFloat(varval[10]);
      j_var=parseFloat(varval[11]);
      line_var=parseFloat(varval[12]);
      bg_var=parseFloat(varval[13]);
      type=parseFloat(varval[14]);
      load5status=false;
    }
  }
  if (save6status==true) {
    savefile6 = createWriter("saves/savefile6.txt");
    {
      for (int i = 0; i < 15; i++) {
        savefile6.print(str(pieces[i]));
        savefile6.print(str('\t'));
      }
    }
    savefile6.flush();
    savefile6.close();
    save6status=false;
    saved6=true;
  }
  if (load6status==true && saved6==true) {
    try {
      readfile6 = createReader("saves/savefile6.txt");
      read6 = readfile6.readLine();
      readfile6.close();
    }
    catch (IOException e) {
      e.printStackTrace();
      read6 = null;
    }
    catch (NullPointerException e) {
      e.printStackTrace();
      read6 = null;
    }
    if (read6 != null) {
      varval = split(read6, '\t');
      for (int i = 0; i < 15; i++) println(varval[i]);
      h2=parseFloat(varval[0]);
      j2=parseFloat(varval[1]);
      r2=parseFloat(varval[2]);
      g2=parseFloat(varval[3]);
      b2=parseFloat(varval[4]);
      bgr2=parseFloat(varval[5]);
      bgg2=parseFloat(varval[6]);
      bgb2=parseFloat(varval[7]);
      w=parseFloat(varval[8]);
      v=parseFloat(varval[9]);
      h_var=parseFloat(varval[10]);
      j_var=parseFloat(varval[11]);
      line_var=parseFloat(varval[12]);
      bg_var=parseFloat(varval[13]);
      type=parseFloat(varval[14]);
      load6status=false;
    }
  }
  if (save7status==true) {
    savefile7 = createWriter("saves/savefile7.txt");
    {
      for (int i = 0; i < 15; i++) {
        savefile7.print(str(pieces[i]));
        savefile7.print(str('\t'));
      }
    }
    savefile7.flush();
    savefile7.close();
    save7status=false;
    saved7=true;
  }
  if (load7status==true && saved7==true) {
    try {
      readfile7 = createReader("saves/savefile7.txt");
      read7 = readfile7.readLine();
      readfile7.close();
    }
    catch (IOException e) {
      e.printStackTrace();
      read7 = null;
    }
    catch (NullPointerException e) {
      e.printStackTrace();
      read7 = null;
    }
    if (read7 != null) {
      varval = split(read7, '\t');
      for (int i = 0; i < 15; i++) println(varval[i]);
      h2=parseFloat(varval[0]);
      j2=parseFloat(varval[1]);
      r2=parseFloat(varval[2]);
      g2=parseFloat(varval[3]);
      b2=parseFloat(varval[4]);
      bgr2=parseFloat(varval[5]);
      bgg2=parseFloat(varval[6]);
      bgb2=parseFloat(varval[7]);
      w=parseFloat(varval[8]);
      v=parseFloat(varval[9]);
      h_var=parseFloat(varval[10]);
      j_var=parseFloat(varval[11]);
      line_var=parseFloat(varval[12]);
      bg_var=parseFloat(varval[13]);
      type=parseFloat(varval[14]);
      load7status=false;
    }
  }
  if (save8status==true) {
    savefile8 = createWriter("saves/savefile8.txt");
    {
      for (int i = 0; i < 15; i++) {
        savefile8.print(str(pieces[i]));
        savefile8.print(str('\t'));
      }
    }
    savefile8.flush();
    savefile8.close();
    save8status=false;
    saved8=true;
  }
  if (load8status==true && saved8==true) {
    try {
      readfile8 = createReader("saves/savefile8.txt");
      read8 = readfile8.readLine();
      readfile8.close();
    }
    catch (IOException e) {
      e.printStackTrace();
      read8 = null;
    }
    catch (NullPointerException e) {
      e.printStackTrace();
      read8 = null;
    }
    if (read8 != null) {
      varval = split(read8, '\t');
      for (int i = 0; i < 15; i++) println(varval[i]);
      h2=parseFloat(varval[0]);
      j2=parseFloat(varval[1]);
      r2=parseFloat(varval[2]);
      g2=parseFloat(varval[3]);
      b2=parseFloat(varval[4]);
      bgr2=parseFloat(varval[5]);
      bgg2=parseFloat(varval[6]);
      bgb2=parseFloat(varval[7]);
      w=parseFloat(varval[8]);
      v=parseFloat(varval[9]);
      h_var=parseFloat(varval[10]);
      j_var=parseFloat(varval[11]);
      line_var=parseFloat(varval[12]);
      bg_var=parseFloat(varval[13]);
      type=parseFloat(varval[14]);
      load8status=false;
    }
  }
  if (save9status==true) {
    savefile9 = createWriter("saves/savefile9.txt");
    {
      for (int i = 0; i < 15; i++) {
        savefile9.print(str(pieces[i]));
        savefile9.print(str('\t'));
      }
    }
    savefile9.flush();
    savefile9.close();
    save9status=false;
    saved9=true;
  }
  if (load9status==true && saved9==true) {
    try {
      readfile9 = createReader("saves/savefile9.txt");
      read9 = readfile9.readLine();
      readfile9.close();
    }
    catch (IOException e) {
      e.printStackTrace();
      read9 = null;
    }
    catch (NullPointerException e) {
      e.printStackTrace();
      read9 = null;
    }
    if (read9 != null) {
      varval = split(read9, '\t');
      for (int i = 0; i < 15; i++) println(varval[i]);
      h2=parseFloat(varval[0]);
      j2=parseFloat(varval[1]);
      r2=parseFloat(varval[2]);
      g2=parseFloat(varval[3]);
      b2=parseFloat(varval[4]);
      bgr2=parseFloat(varval[5]);
      bgg2=parseFloat(varval[6]);
      bgb2=parseFloat(varval[7]);
      w=parseFloat(varval[8]);
      v=parseFloat(varval[9]);
      h_var=parseFloat(varval[10]);
      j_var=parseFloat(varval[11]);
      line_var=parseFloat(varval[12]);
      bg_var=parseFloat(varval[13]);
      type=parseFloat(varval[14]);
      load9status=false;
    }
  }
  if (save10status==true) {
    savefile10 = createWriter("saves/savefile10.txt");
    {
      for (int i = 0; i < 15; i++) {
        savefile10.print(str(pieces[i]));
        savefile10.print(str('\t'));
      }
    }
    savefile10.flush();
    savefile10.close();
    save10status=false;
    saved10=true;
  }
  if (load10status==true && saved10==true) {
    try {
      readfile10 = createReader("saves/savefile10.txt");
      read10 = readfile10.readLine();
      readfile10.close();
    }
    catch (IOException e) {
      e.printStackTrace();
      read10 = null;
    }
    catch (NullPointerException e) {
      e.printStackTrace();
      read10 = null;
    }
    if (read10 != null) {
      varval = split(read10, '\t');
      for (int i = 0; i < 15; i++) println(varval[i]);
      h2=parseFloat(varval[0]);
      j2=parseFloat(varval[1]);
      r2=parseFloat(varval[2]);
      g2=parseFloat(varval[3]);
      b2=parseFloat(varval[4]);
      bgr2=parseFloat(varval[5]);
      bgg2=parseFloat(varval[6]);
      bgb2=parseFloat(varval[7]);
      w=parseFloat(varval[8]);
      v=parseFloat(varval[9]);
      h_var=parseFloat(varval[10]);
      j_var=parseFloat(varval[11]);
      line_var=parseFloat(varval[12]);
      bg_var=parseFloat(varval[13]);
      type=parseFloat(varval[14]);
      load10status=false;
    }
  }
}

/**
 * Each key press takes only the first matching branch. Steps are one unit. Most decreases test !=
 * 1 and most colour or opacity increases test != 255, which stops values at those bounds while
 * they move in whole steps.
 */
public void keyPressed() {
  // Space cycles the pattern 1 to 2 to 3 and back to 1.
  if (key == ' ' && type==1) {
    type=2;
  }
  else if (key == ' ' && type==2) {
    type=3;
  }
  else if (key == ' ' && type==3) {
    type=1;
  }
  else if (key == '?') {
    if (help==0) help=1;
    else if (help==1) help=2;
    else if (help==2) help=0;
  }
  else if (keyCode == TAB) {
    if (shadow)shadow=false;
    else shadow=true;
  }
  else if (keyCode == CONTROL) {
    saveFrame();
  }
  else if (keyCode == UP) {
    h2 += 1;
  }
  else if (keyCode == DOWN && h2 != 1) {
    h2 -= 1;
  }
  else if (keyCode == RIGHT) {
    j2 += 1;
  }
  else if (keyCode == LEFT && j2 != 1) {
    j2 -= 1;
  }
  else if (key == ']' && r2 != 255) {
    r2 += 1;
  }
  else if (key == '[' && r2 != 1) {
    r2 -= 1;
  }
  else if (key == '}' && g2 != 255) {
    g2 += 1;
  }
  else if (key == '{' && g2 != 1) {
    g2 -= 1;
  }
  else if (key == '>' && b2 != 255) {
    b2 += 1;
  }
  else if (key == '<' && b2 != 1) {
    b2 -= 1;
  }
  else if (key == 's' && w != 255) {
    w += 1;
  }
  else if (key == 'a' && w != 1) {
    w -= 1;
  }
  else if (key == 'x' && v != 255) {
    v += 1;
  }
  else if (key == 'z' && v != 1) {
    v -= 1;
  }
  else if (key == 't' && bgr2 <= 255) {
    bgr2 += 1;
  }
  else if (key == 'r' && bgr2 >= 1) {
    bgr2 -= 1;
  }
  else if (key == 'g' && bgg2 <= 255) {
    bgg2 += 1;
  }
  else if (key == 'f' && bgg2 >= 1) {
    bgg2 -= 1;
  }
  else if (key == 'b' && bgb2 <= 255) {
    bgb2 += 1;
  }
  else if (key == 'v' && bgb2 != 1) {
    bgb2 -= 1;
  }
  else if (key == 'u') {
    h_var += 1;
  }
  else if (key == 'y' && h_var != 1) {
    h_var -= 1;
  }
  else if (key == 'j') {
    j_var += 1;
  }
  else if (key == 'h' && j_var != 1) {
    j_var -= 1;
  }
  else if (key == 'o' && line_var != 255) {
    line_var += 1;
  }
  else if (key == 'i' && line_var != 1) {
    line_var -= 1;
  }
  else if (key == 'l' && bg_var != 255) {
    bg_var += 1;
  }
  else if (key == 'k' && bg_var != 1) {
    bg_var -= 1;
  }
  else if (key == 'm') {
    amp += 1;
  }
  else if (key == 'n' && amp != 1) {
    amp -= 1;
  }
  else if (key == '!') {
    save1status = true;
  }
  else if (key == '1' && saved1) {
    load1status = true;
  }
  else if (key == '@') {
    save2status = true;
  }
  else if (key == '2' && saved2) {
    load2status = true;
  }
  else if (key == '#') {
    save3status = true;
  }
  else if (key == '3' && saved3) {
    load3status = true;
  }
  else if (key == '$') {
    save4status = true;
  }
  else if (key == '4' && saved4) {
    load4status = true;
  }
  else if (key == '%') {
    save5status = true;
  }
  else if (key == '5' && saved5) {
    load5status = true;
  }
  else if (key == '^') {
    save6status = true;
  }
  else if (key == '6' && saved6) {
    load6status = true;
  }
  else if (key == '&') {
    save7status = true;
  }
  else if (key == '7' && saved7) {
    load7status = true;
  }
  else if (key == '*') {
    save8status = true;
  }
  else if (key == '8' && saved8) {
    load8status = true;
  }
  else if (key == '(') {
    save9status = true;
  }
  else if (key == '9' && saved9) {
    load9status = true;
  }
  else if (key == ')') {
    save10status = true;
  }
  else if (key == '0' && saved10) {
    load10status = true;
  }
}

/**
 * Draws two perpendicular sets of parallel lines, rotated about a random point, as one grid layer.
 */
public void drawGrid() {
  // h gets up to 4 extra and j up to 2. The line step is h plus up to h_var, so h2 60 and h_var 50
  // give a step between 60 and 114.
  h = h2 +random(4);
  if (h<=0) h += 1;
  j = j2 +random(2);
  if (j<1) j += 1;
  // Each colour channel is its base plus up to line_var, clamped to 1..255 like the haze.
  r = r2 + random(line_var);
  if (r<1) r += 1;
  if (r>255) r = 255;
  g = g2 + random(line_var);
  if (g<1) g += 1;
  if (g>255) g = 255;
  b = b2 + random(line_var);
  if (b<1) b += 1;
  if (b>255) b = 255;
  j_var2 = random(j_var);
  h_var2 = random(h_var); 
  // Defaults give a stroke width from 10 up to almost 62.
  strokeWeight(j+j_var2);
  stroke(r, g, b, w);
  // random offset, undone after drawing
  float xoff = width/2+random(width/2);
  float yoff = height/2+random(height/2);
  // The pivot lies in the lower-right quarter of the canvas, e.g. x from 400 up to 800 on an 800
  // wide canvas.
  translate(xoff, yoff);
  rotate(PI/a);
  // Offsets run from -(width+height) to width+height, and each line reaches twice the canvas size,
  // so the rotated grid still covers the canvas. On an 800x600 canvas with a 60 step, that is
  // about 47 lines each way.
  for (float i = -(width+height); i < (width+height); i+=(h+h_var2)) {
    line(-2*width, i, 2*width, i);    
    line(i, -2*height, i, 2*height);  
    // The shadow copy uses the same colour, shifted by shx and shy.
    if (shadow){
      line(-2*width+(shx), i+(shy), 2*width+(shx), i+(shy));
      line(i+(shx), -2*height+(shy), i+(shx), 2*height+(shy));
    }
  }
  // Undoing in reverse order restores the matrix, so the overlay text drawn later in draw uses
  // screen coordinates.
  rotate(-PI/a);
  translate(-xoff, -yoff);
}

/**
 * Draws rows of 45-degree diagonal lines with a cosine wave across them, joining sampled points
 * with short segments.
 */
public void drawWaves() {
  h = h2 +random(4);
  if (h<=0) h += 1;
  j = j2 +random(2);
  if (j<1) j += 1;
  r = r2 + random(line_var);
  if (r<1) r += 1;
  if (r>255) r = 255;
  g = g2 + random(line_var);
  if (g<1) g += 1;
  if (g>255) g = 255;
  b = b2 + random(line_var);
  if (b<1) b += 1;
  if (b>255) b = 255;
  j_var2 = random(j_var);
  h_var2 = random(h_var); 
  strokeWeight(j+j_var2);
  stroke(r, g, b, w);
  // These hold the previous sample so each segment joins it to the current point. The first
  // segment of the first row starts at (0, amp).
  float old_x = 0;
  float old_y = 0;
  // random offset, undone after drawing
  float xoff = width/2+random(width);
  float yoff = height/2+random(height);
  // xoff is in [width/2, 1.5 width), so the doubled translation is between width and 3 width, e.g.
  // 800 to 2400. That is why rows span plus or minus 4(width+height).
  translate(2*xoff, 2*yoff);
  rotate(PI/a);
  // Rows are spaced h2 plus h_var2 apart; the step reads h2, not the jittered h.
  for (float y = -4*(width+height); y < (4*(width+height)); y+=(h2+h_var2)) {
    // x moves by 2π·256/32 = 16π, about 50.3. The wave repeats every 512 units of x, so each cycle
    // gets about 10 segments.
    for (float x = -4*(width+height); x < (4*(width+height)); x+=(2*PI*(256))/32) {
      // Each point is (y + x, y - x + amp·cos(πx/256)), written as the sine of π/2 plus the angle.
      // Taking the angle modulo 2π or 8π leaves the sine unchanged, since both are whole periods.
      // For negative x, Java's % keeps the sign, which is still a whole number of periods away.
      line(y+x, (y+(amp * sin((PI/2)+(((x/256)*PI) % TWO_PI))-x)),old_y+old_x,(old_y+(amp * sin((PI/2)+(((old_x/256)*PI) % (8*PI)))-old_x)));
      if (shadow){
        line(y+x+(shx), (y+(amp * sin((PI/2)+(((x/256)*PI) % TWO_PI))-x)+(shy)),old_y+old_x+(shx),(old_y+(amp * sin((PI/2)+(((old_x/256)*PI) % (8*PI)))-old_x)+(shy)));
      }
      old_y=y;
      old_x=x;
    }
    // After a row, the previous point is set to -4(width+height) on both axes, so the next row's
    // first segment begins at an x of -8(width+height), far outside the drawn area.
    old_y=-4*(width+height);
    old_x=-4*(width+height);
  }
  rotate(-PI/a);
  translate(-2*xoff, -2*yoff);
}

/**
 * Draws rings of ellipses around a randomly offset, randomly rotated centre.
 */
public void drawTarget() {
  h = h2 +random(4);
  if (h<=0) h += 1;
  j = j2 +random(2);
  if (j<1) j += 1;
  r = r2 + random(line_var);
  if (r<1) r += 1;
  if (r>255) r = 255;
  g = g2 + random(line_var);
  if (g<1) g += 1;
  if (g>255) g = 255;
  b = b2 + random(line_var);
  if (b<1) b += 1;
  if (b>255) b = 255;
  j_var2 = random(j_var);
  h_var2 = random(h_var); 
  strokeWeight(j+j_var2);
  stroke(r, g, b, w);
  noFill();
  // Each offset is uniform below a bound that is itself random in [width, 3 width), which favours
  // small offsets. xint and yint each flip the signs of both offsets with probability one half.
  float xpos = random(width + 2*random(width));
  float ypos = random(height + 2*random(height));
  // sign selectors for the offsets
  float xint = random(1) - 0.5f;
  float yint = random(1) - 0.5f;
  float xpos2 = random(width);
  float ypos2 = random(height);
  if (xint < 0) {
    xpos2 =- xpos2;
    xpos =- xpos;
  }
  if (yint < 0) {
    ypos2 =- ypos2;
    ypos =- ypos;
  }
  translate(2*xpos, 2*ypos);
  rotate(PI/a);
  // The start is computed once, in (-8(width+height), 0]. The bound random(1) is drawn again at
  // every test, so every negative i passes. From then on each test passes with chance 1 -
  // i/(32(width+height)). For an 800x600 canvas that bound is below 44800.
  for (float i = -8*(width+height)*(random(1)); i < (32*(width+height))*(random(1)); i+=2*(h2+h_var2)) {
    stroke(r, g, b, w);
    ellipse(xpos2, ypos2, i, i);
    if (shadow){
      // Shadow ellipses are drawn in black, so the line colour is set again at the top of every
      // iteration.
      stroke(0, 0, 0);
      ellipse(xpos2+(shx), ypos2+(shy), i, i);
    }
  }
  rotate(-PI/a);
  translate(-2*xpos, -2*ypos);
}

/**
 * Same as drawTarget, except each offset's size is width + 2·random(width), or the height version,
 * always from one to three canvas sizes before the sign flip.
 */
public void drawCircles(){
  h = h2 +random(4);
  if (h<=0) h += 1;
  j = j2 +random(2);
  if (j<1) j += 1;
  r = r2 + random(line_var);
  if (r<1) r += 1;
  if (r>255) r = 255;
  g = g2 + random(line_var);
  if (g<1) g += 1;
  if (g>255) g = 255;
  b = b2 + random(line_var);
  if (b<1) b += 1;
  if (b>255) b = 255;
  j_var2 = random(j_var);
  h_var2 = random(h_var); 
  strokeWeight(j+j_var2);
  stroke(r, g, b, w);
  noFill();
  float xpos = width + 2*random(width);
  float ypos = height + 2*random(height);
  // sign selectors for the offsets
  float xint = random(1) - 0.5f;
  float yint = random(1) - 0.5f;
  float xpos2 = random(width);
  float ypos2 = random(height);
  if (xint < 0) {
    xpos2 =- xpos2;
    xpos =- xpos;
  }
  if (yint < 0) {
    ypos2 =- ypos2;
    ypos =- ypos;
  }
  translate(2*xpos, 2*ypos);
  rotate(PI/a);
  for (float i = -8*(width+height)*(random(1)); i < (32*(width+height))*(random(1)); i+=2*(h2+h_var2)) {
    stroke(r, g, b, w);
    ellipse(xpos2, ypos2, i, i);
    if (shadow){
      stroke(0, 0, 0);
      ellipse(xpos2+(shx), ypos2+(shy), i, i);
    }
  }
  rotate(-PI/a);
  translate(-2*xpos, -2*ypos);
}
  /**
   * Launches the sketch class by name through PApplet with a white window background.
   */
  public static void main(String[] args) {
    PApplet.main(new String[] { "--bgcolor=#ffffff", "clouds_waves05bqwerty" });
  }
}
