/*
 * Paints a fixed-coordinate UPS status diagram onto a Graphics2D passed in by the caller.
 * Layout_Low_Draw lays down the static layer: framed message boxes, captions, unit strings, thick
 * pipes and the idle element images. Layout_High_Draw draws over it the live readings, moving flow
 * dashes, blinking alarm images, seven-segment percentages and the header status. Both read
 * readings and captions from Variables and the protocol, port, UPS and colours from Manager2, and
 * both branch on Manager2.Protocol. The images are static and loaded only in Layout_Low_Draw, so
 * it must run at least once before Layout_High_Draw draws them; labels and values line up only
 * because both methods use the same row coordinates.
 */
package manager2;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.net.URL;

import javax.swing.JPanel;

/**
 * Extends JPanel so it can act as the image observer for every drawImage call, own the
 * MediaTracker and supply getToolkit and getBackground.
 */
public class Layout5 extends JPanel {

   /**
    * Class whose getResource resolves every image path below. The first URL initializer fills it
    * and the later ones reuse it. Static initializers run in textual order, so acline_url's runs
    * first and classForName is called only once.
    */
   static Class demoSurfaceClass;
   /**
    * Class.getResource resolves the relative name against the package of manager2.DemoSurface and
    * returns null when the resource is absent. The paired Image field stays null until
    * Layout_Low_Draw fills it.
    */
   static URL acline_url =
      (demoSurfaceClass == null
         ? (demoSurfaceClass = classForName("manager2.DemoSurface"))
         : demoSurfaceClass)
         .getResource("images/acline.gif");
   static Image aclineImage = null;

   static URL acline_url2 =
      (demoSurfaceClass == null
         ? (demoSurfaceClass = classForName("manager2.DemoSurface"))
         : demoSurfaceClass)
         .getResource("images/acline_red.gif");
   static Image aclineImage2 = null;

   static URL acline_url3 =
      (demoSurfaceClass == null
         ? (demoSurfaceClass = classForName("manager2.DemoSurface"))
         : demoSurfaceClass)
         .getResource("images/acline_white.gif");
   static Image aclineImage3 = null;

   static URL ups_url =
      (demoSurfaceClass == null
         ? (demoSurfaceClass = classForName("manager2.DemoSurface"))
         : demoSurfaceClass)
         .getResource("images/ups.gif");
   static Image upsImage = null;

   static URL ups_url2 =
      (demoSurfaceClass == null
         ? (demoSurfaceClass = classForName("manager2.DemoSurface"))
         : demoSurfaceClass)
         .getResource("images/ups7.gif");
   static Image upsImage2 = null;

   static URL ups_url3 =
      (demoSurfaceClass == null
         ? (demoSurfaceClass = classForName("manager2.DemoSurface"))
         : demoSurfaceClass)
         .getResource("images/ups_red.gif");
   static Image upsImage3 = null;

   static URL bypass_url =
      (demoSurfaceClass == null
         ? (demoSurfaceClass = classForName("manager2.DemoSurface"))
         : demoSurfaceClass)
         .getResource("images/bypass.gif");
   static Image bypassImage = null;

   static URL load_url =
      (demoSurfaceClass == null
         ? (demoSurfaceClass = classForName("manager2.DemoSurface"))
         : demoSurfaceClass)
         .getResource("images/load.gif");
   static Image loadImage = null;

   static URL load1_url =
      (demoSurfaceClass == null
         ? (demoSurfaceClass = classForName("manager2.DemoSurface"))
         : demoSurfaceClass)
         .getResource("images/load1.gif");
   static Image loadImage1 = null;

   static URL load2_url =
      (demoSurfaceClass == null
         ? (demoSurfaceClass = classForName("manager2.DemoSurface"))
         : demoSurfaceClass)
         .getResource("images/load_red.gif");
   static Image loadImage2 = null;

   static URL load3_url =
      (demoSurfaceClass == null
         ? (demoSurfaceClass = classForName("manager2.DemoSurface"))
         : demoSurfaceClass)
         .getResource("images/load_white.gif");
   static Image loadImage3 = null;

   static URL load4_url =
      (demoSurfaceClass == null
         ? (demoSurfaceClass = classForName("manager2.DemoSurface"))
         : demoSurfaceClass)
         .getResource("images/load1_red.gif");
   static Image loadImage4 = null;

   static URL load5_url =
      (demoSurfaceClass == null
         ? (demoSurfaceClass = classForName("manager2.DemoSurface"))
         : demoSurfaceClass)
         .getResource("images/load1_white.gif");
   static Image loadImage5 = null;

   static URL load_yellow_url =
      (demoSurfaceClass == null
         ? (demoSurfaceClass = classForName("manager2.DemoSurface"))
         : demoSurfaceClass)
         .getResource("images/load_yellow.gif");
   static Image loadyellowImage = null;

   static URL load1_yellow_url =
      (demoSurfaceClass == null
         ? (demoSurfaceClass = classForName("manager2.DemoSurface"))
         : demoSurfaceClass)
         .getResource("images/load1_yellow.gif");
   static Image load1yellowImage = null;

   static URL battery_url =
      (demoSurfaceClass == null
         ? (demoSurfaceClass = classForName("manager2.DemoSurface"))
         : demoSurfaceClass)
         .getResource("images/battery.gif");
   static Image batteryImage = null;

   static URL battery3_url =
      (demoSurfaceClass == null
         ? (demoSurfaceClass = classForName("manager2.DemoSurface"))
         : demoSurfaceClass)
         .getResource("images/battery3.gif");
   static Image batteryImage3 = null;

   static URL battery_red_url =
      (demoSurfaceClass == null
         ? (demoSurfaceClass = classForName("manager2.DemoSurface"))
         : demoSurfaceClass)
         .getResource("images/battery_red.gif");
   static Image batteryredImage = null;

   static URL battery3_red_url =
      (demoSurfaceClass == null
         ? (demoSurfaceClass = classForName("manager2.DemoSurface"))
         : demoSurfaceClass)
         .getResource("images/battery3_red.gif");
   static Image batteryredImage3 = null;

   static URL battery_yellow_url =
      (demoSurfaceClass == null
         ? (demoSurfaceClass = classForName("manager2.DemoSurface"))
         : demoSurfaceClass)
         .getResource("images/battery_yellow.gif");
   static Image batteryyellowImage = null;

   static URL battery3_yellow_url =
      (demoSurfaceClass == null
         ? (demoSurfaceClass = classForName("manager2.DemoSurface"))
         : demoSurfaceClass)
         .getResource("images/battery3_yellow.gif");
   static Image batteryyellowImage3 = null;

   static URL battery_white_url =
      (demoSurfaceClass == null
         ? (demoSurfaceClass = classForName("manager2.DemoSurface"))
         : demoSurfaceClass)
         .getResource("images/battery_white.gif");
   static Image batterywhiteImage = null;

   static URL battery3_white_url =
      (demoSurfaceClass == null
         ? (demoSurfaceClass = classForName("manager2.DemoSurface"))
         : demoSurfaceClass)
         .getResource("images/battery3_white.gif");
   static Image batterywhiteImage3 = null;

   static URL infosec_url =
      (demoSurfaceClass == null
         ? (demoSurfaceClass = classForName("manager2.DemoSurface"))
         : demoSurfaceClass)
         .getResource("images/website.gif");
   static Image infosecImage = null;

   static final int websitex = 536;
   static final int websitey = 316;

   /**
    * Top-left corners of diagram elements in panel pixels: the *Group pairs place images and
    * frames, and the message* pairs place the four framed text boxes. Much of the drawing code
    * uses literal coordinates instead of these fields, so moving one of them does not move the
    * text, pipes or dashes laid out around it.
    */
   final int onbatteryGroupx = 274;
   /**
    * Only the y value is read, as onbatteryGroupy + 3, + 22 and + 25, which gives rows 91, 110 and
    * 113. The x positions of that box are literals in the drawing code.
    */
   final int onbatteryGroupy = 88;

   final int upsGroupx = 267;
   final int upsGroupy = 150;

   final int aupsGroupx = 251;
   final int aupsGroupy = 100;

   final int aclineGroupx = 31;
   final int aclineGroupy = 164;

   final int loadGroupx = 502;
   final int loadGroupy = 164;

   final int bypassGroupx = 267;
   final int bypassGroupy = 50;

   final int batteryGroupx = 271;
   final int batteryGroupy = 253;

   /**
    * Bottom strip, 666 wide and 34 high, starting at y 337; Layout_High_Draw writes the two
    * last-event lines inside it at y 352 and 366.
    */
   final int messageGroupx = 0;
   final int messageGroupy = 337;

   final int messageUPSx = 10;
   final int messageUPSy = 232;

   final int messageACLINEx = 10;
   final int messageACLINEy = 45;

   final int messageLOADx = 440;
   final int messageLOADy = 45;

   final int messageBATTERYx = 440;
   final int messageBATTERYy = 232;

   final int upsStatusx = 10;
   final int upsStatusy = 16;

   /**
    * Rectangles given as corner pairs (x1,y1)–(x2,y2) in the same pixel space as the drawing. For
    * example, the AC-line one spans x 32..116 and y 165..190, one pixel inside aclineGroup at
    * 31,164, and the load one spans x 502..587 and y 165..190.
    */
   static final int button_acline_x1 = 32;
   static final int button_acline_y1 = 165;
   static final int button_acline_x2 = 116;
   static final int button_acline_y2 = 190;

   static final int button_battery_x1 = 270;
   static final int button_battery_y1 = 261;
   static final int button_battery_x2 = 346;
   static final int button_battery_y2 = 310;

   static final int button_load_x1 = 502;
   static final int button_load_y1 = 165;
   static final int button_load_x2 = 587;
   static final int button_load_y2 = 190;

   static final int button_ups2_x1 = 267;
   static final int button_ups2_y1 = 150;
   static final int button_ups2_x2 = 352;
   static final int button_ups2_y2 = 204;

   static final int button_output_x1 = 440;
   static final int button_output_y1 = 45;
   static final int button_output_x2 = 620;
   static final int button_output_y2 = 125;

   /**
    * Seven stacked rows, each spanning x 260..360 and about 17 to 18 px tall, running from y 100
    * down to 225 with no gaps between them.
    */
   static final int button_aups_x1 = 260;
   static final int button_aups_y1 = 100;
   static final int button_aups_x2 = 360;
   static final int button_aups_y2 = 118;

   static final int button_aups1_x1 = 260;
   static final int button_aups1_y1 = 118;
   static final int button_aups1_x2 = 360;
   static final int button_aups1_y2 = 135;

   static final int button_aups2_x1 = 260;
   static final int button_aups2_y1 = 136;
   static final int button_aups2_x2 = 360;
   static final int button_aups2_y2 = 153;

   static final int button_aups3_x1 = 260;
   static final int button_aups3_y1 = 154;
   static final int button_aups3_x2 = 360;
   static final int button_aups3_y2 = 171;

   static final int button_aups4_x1 = 260;
   static final int button_aups4_y1 = 172;
   static final int button_aups4_x2 = 360;
   static final int button_aups4_y2 = 189;

   static final int button_aups5_x1 = 260;
   static final int button_aups5_y1 = 190;
   static final int button_aups5_x2 = 360;
   static final int button_aups5_y2 = 207;

   static final int button_aups6_x1 = 260;
   static final int button_aups6_y1 = 208;
   static final int button_aups6_x2 = 360;
   static final int button_aups6_y2 = 225;

   /**
    * Triangle vertices consumed by drawArrow. Each message box writes all three points right
    * before its call, so one box's values never reach another box's arrow.
    */
   int[] xx = new int[3];
   int[] yy = new int[3];
   /**
    * Offset added to or subtracted from each flow dash start in Layout_High_Draw. This class only
    * reads it, so the dashes move only if its value changes between repaints.
    */
   static int cclarrow2 = 0;
   /**
    * Visibility flags for the four message boxes. A value of exactly 1 shows a box's captions and
    * values in both draw methods, and any other value hides both. They are static, so every
    * instance shares them.
    */
   static int show_acline = 1;
   static int show_ups2 = 1;
   static int show_battery = 1;
   static int show_load = 1;

   /**
    * Repaint counter for Layout_High_Draw. Its parity picks which of two images each blinking
    * element shows, and it wraps to 0 once it passes 60000, well inside int range.
    */
   static int acline_count = 0;
   /**
    * Page selector for protocol 5's output box: 1 shows per-phase current and watts, 2 shows
    * per-phase VA, and any other value shows voltages, load and current. Both draw methods switch
    * on it with the same cases.
    */
   static int outputData_Index = 0;
   /**
    * Selected module for protocol 6, where 0 means none and 1..6 name a module. Layout_High_Draw
    * resets it to 0 when it is out of range or its module bit is clear.
    */
   static int aups_sel_index = 0;

   /**
    * Paints the static layer and returns the same Graphics2D it received. It loads every image on
    * the first call, then draws the idle images, the outer and bottom frames, the four message
    * boxes with captions and units, the on-battery box, two-pass pipes and the header caption. All
    * positions are fixed pixel values, independent of Width and height.
    */
   Graphics2D Layout_Low_Draw(int Width, int height, Graphics2D f2)
   {
      int BatteryV = 0;
      // Protocol is read once into a local, so every branch in this call sees the same value.
      int cclProtocol = Manager2.Protocol;

      mautil m_UTIL = new mautil();
      // Line type for the selected port and UPS, fetched with code 712. For protocol 2, only a
      // result of 0 shows the bypass image and the bypass pipes.
      int iLineType =
         m_UTIL.magetUPSInfoInt(
            Manager2.osName,
            712,
            Manager2.selPortIndex,
            Manager2.selUPSIndex,
            -1,
            Manager2.ViewBuffer);
      // Any nonzero NoModule hides all four message boxes, here and in Layout_High_Draw.
      int bNoModule = Variables.NoModule;
      Font font = Manager2.cclFont;
      f2.setFont(font);

       // Buckets BatteryVData into 32, 64, 128 or 256 using the upper bounds 320, 640 and 1280.
       // For example, 500 is not below 320 but is below 640, giving 64, and 1280 itself gives 256.
       if (Variables.BatteryVData < 320)
      BatteryV = 32;
   else if (Variables.BatteryVData < 640)
      BatteryV = 64;
   else if (Variables.BatteryVData < 1280)
      BatteryV = 128;
   else
      BatteryV = 256;


      // The image fields are static, so this block runs once per class rather than once per panel.
      // upsImage is the sentinel: once it is non-null, later calls and other instances skip
      // loading. Toolkit.getImage only starts an asynchronous load, which is why the tracker below
      // is needed.
      if (upsImage == null) {
         upsImage = getToolkit().getImage(ups_url);
         upsImage2 = getToolkit().getImage(ups_url2);
         upsImage3 = getToolkit().getImage(ups_url3);
         aclineImage = getToolkit().getImage(acline_url);
         aclineImage2 = getToolkit().getImage(acline_url2);
         aclineImage3 = getToolkit().getImage(acline_url3);
         bypassImage = getToolkit().getImage(bypass_url);
         loadImage = getToolkit().getImage(load_url);
         loadImage1 = getToolkit().getImage(load1_url);
         loadImage2 = getToolkit().getImage(load2_url);
         loadImage3 = getToolkit().getImage(load3_url);
         loadImage4 = getToolkit().getImage(load4_url);
         loadImage5 = getToolkit().getImage(load5_url);
         loadyellowImage = getToolkit().getImage(load_yellow_url);
         load1yellowImage = getToolkit().getImage(load1_yellow_url);
         batteryImage = getToolkit().getImage(battery_url);
         batterywhiteImage = getToolkit().getImage(battery_white_url);
         batteryredImage = getToolkit().getImage(battery_red_url);
         batteryyellowImage = getToolkit().getImage(battery_yellow_url);
         batteryImage3 = getToolkit().getImage(battery3_url);
         batterywhiteImage3 = getToolkit().getImage(battery3_white_url);
         batteryredImage3 = getToolkit().getImage(battery3_red_url);
         batteryyellowImage3 = getToolkit().getImage(battery3_yellow_url);
         infosecImage = getToolkit().getImage(infosec_url);

         // Each image gets its own tracker ID and is waited on in turn, so the painting thread
         // blocks until all 24 images have loaded or failed. Any exception, such as an interrupt
         // during waitForID, is swallowed, and drawing goes on with whatever has loaded.
         try {
            MediaTracker tracker = new MediaTracker(this);
            tracker.addImage(upsImage, 0);
            tracker.addImage(aclineImage, 1);
            tracker.addImage(bypassImage, 2);
            tracker.addImage(loadImage, 3);
            tracker.addImage(batteryImage, 4);
            tracker.addImage(aclineImage2, 5);
            tracker.addImage(aclineImage3, 6);
            tracker.addImage(upsImage2, 7);
            tracker.addImage(upsImage3, 8);
            tracker.addImage(loadImage1, 9);
            tracker.addImage(batteryImage3, 10);
            tracker.addImage(loadImage2, 11);
            tracker.addImage(loadImage3, 12);
            tracker.addImage(loadImage4, 13);
            tracker.addImage(loadImage5, 14);
            tracker.addImage(batteryredImage, 15);
            tracker.addImage(batteryyellowImage, 16);
            tracker.addImage(batterywhiteImage, 17);
            tracker.addImage(batteryredImage3, 18);
            tracker.addImage(batteryyellowImage3, 19);
            tracker.addImage(batterywhiteImage3, 20);
            tracker.addImage(loadyellowImage, 21);
            tracker.addImage(load1yellowImage, 22);
            tracker.addImage(infosecImage, 23);

            tracker.waitForID(0);
            tracker.waitForID(1);
            tracker.waitForID(2);
            tracker.waitForID(3);
            tracker.waitForID(4);
            tracker.waitForID(5);
            tracker.waitForID(6);
            tracker.waitForID(7);
            tracker.waitForID(8);
            tracker.waitForID(9);
            tracker.waitForID(10);
            tracker.waitForID(11);
            tracker.waitForID(12);
            tracker.waitForID(13);
            tracker.waitForID(14);
            tracker.waitForID(15);
            tracker.waitForID(16);
            tracker.waitForID(17);
            tracker.waitForID(18);
            tracker.waitForID(19);
            tracker.waitForID(20);
            tracker.waitForID(21);
            tracker.waitForID(22);
            tracker.waitForID(23);
         } catch (Exception e) {
         }
      }

      // These are the idle images. Each is skipped for exactly the state that Layout_High_Draw
      // blinks: the UPS when InputStatusData is 2, the load when loadStatusData is 9 or 12, the
      // battery when batteryStatusData is 6 or 7, and the AC line when InputStatusData is 4.
      if (upsImage != null) {
         if (Variables.InputStatusData != 2)
            f2.drawImage(upsImage, upsGroupx, upsGroupy, this);
         // Bypass image rule: protocol 2 shows it only when iLineType is 0, protocols 3 and 4
         // never show it, and all other protocols always do. The bypass pipes further down follow
         // the same rule, so change both together.
         if (cclProtocol == 2) {
            if (iLineType == 0)
               f2.drawImage(bypassImage, bypassGroupx, bypassGroupy, this);
         } else if (cclProtocol != 3 && cclProtocol != 4) {
            f2.drawImage(bypassImage, bypassGroupx, bypassGroupy, this);
         }
         // Protocols 3 and 6 use the alternate load and battery artwork (loadImage1 and
         // batteryImage3), and Layout_High_Draw makes the same choice for the idle case.
         if (Variables.loadStatusData != 9
            && Variables.loadStatusData != 12)
            if (cclProtocol == 3 || cclProtocol == 6)
               f2.drawImage(loadImage1, loadGroupx, loadGroupy, this);
            else
               f2.drawImage(loadImage, loadGroupx, loadGroupy, this);
         if (Variables.batteryStatusData != 6
            && Variables.batteryStatusData != 7)
            if (cclProtocol == 3 || cclProtocol == 6)
               f2.drawImage(
                  batteryImage3,
                  batteryGroupx,
                  batteryGroupy,
                  this);
            else
               f2.drawImage(batteryImage, batteryGroupx, batteryGroupy, this);
         if (Variables.InputStatusData != 4)
            f2.drawImage(aclineImage, aclineGroupx, aclineGroupy, this);

      }


      // Draws the outer frame from y 22 to 336 below the header row, then the bottom strip filled
      // with the panel background. cclPaint 0 leaves the outer frame unfilled, so the images
      // already drawn stay visible.
      DrawGroup(f2, 0, 22, 666, 314, 2, 0, 0, null);
      DrawGroup(f2, messageGroupx, messageGroupy, 666, 34, 2, 0, 1, f2.getBackground());

      // UPS box: a white-filled frame, a pointer triangle from its right edge, then captions in
      // color_general. Captions sit at x 14 and unit strings at x 156 or 166, while
      // Layout_High_Draw writes the values at x 126 on the same rows, so a row change must be made
      // in both methods.
      if (show_ups2 == 1 && bNoModule == 0) {
         DrawGroup(
            f2,
            messageUPSx,
            messageUPSy,
            170,
            80,
            2,
            0,
            1,
            Color.white);
         // The base runs along x 179 from y 242 to 262, just inside the box's right edge at 10 +
         // 170 = 180. The tip at 247,226 points toward the UPS image at 267,150.
         xx[0] = 179;
         yy[0] = 242;
         xx[1] = 179;
         yy[1] = 262;
         xx[2] = 247;
         yy[2] = 226;
         drawArrow(f2);
         f2.setColor(Manager2.color_general);
         if (cclProtocol == 6)
            {
            f2.drawString(Variables.ModelString, 14, 250);
            f2.drawString(Variables.ComPortString, 14, 268);
            f2.drawString(Variables.CapacityString, 14, 286);
            f2.drawString(Variables.TemperatureString, 14, 304);
            f2.drawString(Variables.KVAString, 156, 286);
            f2.drawString(Variables.BatteryCF, 156, 304);

            // A 2×2 circle drawn above and left of the unit string at 156,304, as a small mark in
            // front of it. The other branch draws the same mark at 162,290 for its string at
            // 166,300.
            f2.drawArc(152, 290, 2, 2, 0, 360);
         } else if (cclProtocol == 3) {
            f2.drawString(Variables.ModelString, 14, 252);
            f2.drawString(Variables.ComPortString, 14, 276);
         } else {
            f2.drawString(Variables.ModelString, 14, 252);
            f2.drawString(Variables.ComPortString, 14, 276);
            f2.drawString(Variables.TemperatureString, 14, 300);

            f2.drawString(Variables.BatteryCF, 166, 300);

            f2.drawArc(162, 290, 2, 2, 0, 360);
         }
      }
      // AC-line box, hidden for protocol 3 as well as by the flags. Captions go at x 14 and units
      // at x 162, on rows 63, 81, 99 and 117 (or 65 and 89) that Layout_High_Draw reuses for the
      // values at x 126. Protocol 5 with InputPhaseType 0 puts its third caption at 97 rather than
      // 99.
      if (show_acline == 1 && cclProtocol != 3 && bNoModule == 0) {
         DrawGroup(
            f2,
            messageACLINEx,
            messageACLINEy,
            170,
            80,
            2,
            0,
            1,
            Color.white);
         // The triangle's base lies along y 124 from x 54 to 74, inside the box bottom at 45 + 80
         // = 125. Its tip at 74,144 points down toward the AC-line image at 31,164.
         xx[0] = 54;
         yy[0] = 124;
         xx[1] = 74;
         yy[1] = 124;
         xx[2] = 74;
         yy[2] = 144;
         drawArrow(f2);
         f2.setColor(Manager2.color_general);
         if (cclProtocol == 1) {
            f2.drawString(Variables.MaxVolt, 14, 99);
            f2.drawString(Variables.MinVolt, 14, 117);

            f2.drawString(Variables.BatteryV, 162, 99);
            f2.drawString(Variables.BatteryV, 162, 117);

            f2.drawString(Variables.VoltageString, 14, 63);
            f2.drawString(Variables.FrequencyString, 14, 81);

            f2.drawString(Variables.BatteryV, 162,  63);
            f2.drawString(Variables.HzString, 162,  81);
         } else if (cclProtocol == 5) {
            // InputPhaseType 0 selects the line-to-line captions RS, ST and TR, and any other
            // value selects the per-phase R, S and T. Protocol 6 below tests for 1 instead, so 0
            // and all other values fall through to its single-voltage layout.
            if (Variables.InputPhaseType == 0) {
               f2.drawString(Variables.VoltageStringRS, 14, 63);
               f2.drawString(Variables.VoltageStringST, 14, 81);
               f2.drawString(Variables.VoltageStringTR, 14, 97);
            } else {
               f2.drawString(Variables.VoltageStringR, 14, 63);
               f2.drawString(Variables.VoltageStringS, 14, 81);
               f2.drawString(Variables.VoltageStringT, 14, 99);
            }
            f2.drawString(Variables.FrequencyString, 14, 117);

            f2.drawString(Variables.BatteryV, 162, 63);
            f2.drawString(Variables.BatteryV, 162, 81);
            f2.drawString(Variables.BatteryV, 162, 99);
            f2.drawString(Variables.HzString, 162, 117);
         }else if (cclProtocol == 6)
            {
            if (Variables.InputPhaseType == 1)
               {
               f2.drawString(Variables.VoltageStringR, 14, 63);
               f2.drawString(Variables.VoltageStringS, 14, 81);
               f2.drawString(Variables.VoltageStringT, 14, 99);

               f2.drawString(Variables.FrequencyString, 14, 117);

               f2.drawString(Variables.BatteryV, 162, 63);
               f2.drawString(Variables.BatteryV, 162, 81);
               f2.drawString(Variables.BatteryV, 162, 99);
               f2.drawString(Variables.HzString, 162, 117);
            } else {
               f2.drawString(Variables.VoltageString, 14, 63);
               f2.drawString(Variables.FrequencyString, 14, 81);

               f2.drawString(Variables.BatteryV, 162,  63);
               f2.drawString(Variables.HzString, 162,  81);
            }
         } else if (cclProtocol == 4) {
            f2.drawString(Variables.VoltageString, 14, 65);

            f2.drawString(Variables.BatteryV, 162, 65);
         } else {
            f2.drawString(Variables.VoltageString, 14, 65);
            f2.drawString(Variables.FrequencyString, 14, 89);

            f2.drawString(Variables.BatteryV, 162, 65);
            f2.drawString(Variables.HzString, 162, 89);
         }
      }

      // Load box, 180 wide: captions at x 444 and units at x 596, with values written by
      // Layout_High_Draw at x 560. Protocol 5 packs five rows 14 px apart (61..117), while the
      // other protocols use 14, 18 or 24 px spacing.
      if (show_load == 1 && cclProtocol != 3 && bNoModule == 0) {
         DrawGroup(
            f2,
            messageLOADx,
            messageLOADy,
            180,
            80,
            2,
            0,
            1,
            Color.white);
         // The base lies along y 124 from x 545 to 565, and the tip at 545,144 points toward the
         // load image at 502,164.
         xx[0] = 545;
         yy[0] = 124;
         xx[1] = 565;
         yy[1] = 124;
         xx[2] = 545;
         yy[2] = 144;
         drawArrow(f2);
         f2.setColor(Manager2.color_general);
         if (cclProtocol == 5) {
            // Layout_High_Draw switches on the same field with the same cases. So a value of 1
            // gives five current and watt captions here and five matching values there, and any
            // value other than 1 or 2 gives the voltage page.
            switch (outputData_Index) {
               case 1 :
                  f2.drawString(Variables.CurrentStringS, 444, 61);
                  f2.drawString(Variables.CurrentStringT, 444, 75);

                  f2.drawString(Variables.LoadWStringR, 444, 89);
                  f2.drawString(Variables.LoadWStringS, 444, 103);
                  f2.drawString(Variables.LoadWStringT, 444, 117);

                  f2.drawString(Variables.PercentString, 596, 61);
                  f2.drawString(Variables.PercentString, 596, 75);

                  f2.drawString(Variables.KWString, 596, 89);
                  f2.drawString(Variables.KWString, 596, 103);
                  f2.drawString(Variables.KWString, 596, 117);
                  break;
               case 2 :
                  f2.drawString(Variables.LoadVAStringR, 444, 61);
                  f2.drawString(Variables.LoadVAStringS, 444, 75);
                  f2.drawString(Variables.LoadVAStringT, 444, 89);

                  f2.drawString(Variables.KVAString, 596, 61);
                  f2.drawString(Variables.KVAString, 596, 75);
                  f2.drawString(Variables.KVAString, 596, 89);
                  break;
               default :
                  // Both phase types use the same rows and units; only the three voltage captions
                  // differ, RS/ST/TR for 0 and R/S/T otherwise. The value column in
                  // Layout_High_Draw shows the R, S and T output voltage strings in either case.
                  if (Variables.OutputPhaseType == 0) {
                     f2.drawString(Variables.VoltageStringRS, 444, 61);
                     f2.drawString(Variables.VoltageStringST, 444, 75);
                     f2.drawString(Variables.VoltageStringTR, 444, 89);

                     f2.drawString(Variables.LoadString, 444, 103);
                     f2.drawString(Variables.CurrentStringR, 444, 117);

                     f2.drawString(Variables.BatteryV, 596,  61);
                     f2.drawString(Variables.BatteryV, 596,  75);
                     f2.drawString(Variables.BatteryV, 596,  89);

                     f2.drawString(Variables.PercentString, 596, 103);
                     f2.drawString(Variables.PercentString, 596, 117);
                  } else {
                     f2.drawString(Variables.VoltageStringR, 444, 61);
                     f2.drawString(Variables.VoltageStringS, 444, 75);
                     f2.drawString(Variables.VoltageStringT, 444, 89);

                     f2.drawString(Variables.LoadString, 444, 103);
                     f2.drawString(Variables.CurrentStringR, 444, 117);

                     f2.drawString(Variables.BatteryV, 596, 61);
                     f2.drawString(Variables.BatteryV, 596, 75);
                     f2.drawString(Variables.BatteryV, 596, 89);

                     f2.drawString(Variables.PercentString, 596, 103);
                     f2.drawString(Variables.PercentString, 596, 117);
                  }
                  break;
            }
         } else if (cclProtocol == 6)
            {
            f2.drawString(Variables.VoltageString, 444, 61);
            f2.drawString(Variables.LoadString, 444, 75);
            f2.drawString(Variables.CurrentStringR, 444, 89);

            f2.drawString(Variables.LoadWString, 444, 103);
            f2.drawString(Variables.LoadVAString, 444, 117);

            f2.drawString(Variables.BatteryV, 596, 61);
            f2.drawString(Variables.PercentString, 596, 75);
            f2.drawString(Variables.AString, 596, 89);

            f2.drawString(Variables.KWString, 596, 103);
            f2.drawString(Variables.KVAString, 596, 117);

         } else if (cclProtocol == 4) {
            f2.drawString(Variables.VoltageString, 444, 65);
            f2.drawString(Variables.BatteryV, 596, 65);

            f2.drawString(Variables.FrequencyString, 444, 89);
            f2.drawString(Variables.HzString, 596, 89);

            f2.drawString(Variables.LoadString, 444, 113);
            f2.drawString(Variables.PercentString, 596, 113);
         } else {
            f2.drawString(Variables.VoltageString, 444, 65);
            f2.drawString(Variables.LoadString, 444, 89);

            f2.drawString(Variables.BatteryV, 596, 65);
            f2.drawString(Variables.PercentString, 596, 89);
         }
      }


      // Battery box. Protocol 6 shows only the voltage row at y 252; the others add standard
      // voltage and capacity at 276 and 300, matching the value rows in Layout_High_Draw.
      if (show_battery == 1 && cclProtocol != 3 && bNoModule == 0) {
         DrawGroup(
            f2,
            messageBATTERYx,
            messageBATTERYy,
            180,
            80,
            2,
            0,
            1,
            Color.white);
         // The triangle's base sits on the box's left edge at x 442, from y 263 to 283. Its tip at
         // 370,283 points left toward the battery image at 271,253.
         xx[0] = 442;
         yy[0] = 263;
         xx[1] = 442;
         yy[1] = 283;
         xx[2] = 370;
         yy[2] = 283;
         drawArrow(f2);
         f2.setColor(Manager2.color_general);
         if (cclProtocol == 6)
            {
            f2.drawString(Variables.VoltageString, 444, 252);
            f2.drawString(Variables.BatteryV, 596, 252);

         } else {
            f2.drawString(Variables.VoltageString, 444, 252);
            f2.drawString(Variables.StandardVolt, 444, 276);
            f2.drawString(Variables.CapacityString, 444, 300);

            f2.drawString(Variables.BatteryV, 596, 252);
            f2.drawString(Variables.BatteryV, 596, 276);
            f2.drawString(Variables.PercentString, 596, 300);
         }
      }

      // On-battery indicator for every protocol except 6. The area is first cleared to the panel
      // background, then framed, captioned, given a lowered inset and a yellow 59×13 window at
      // 281,115. Layout_High_Draw writes OnBatteryString into that window at 283,126 in black.
      if (cclProtocol != 6) {
         f2.setColor(getBackground());
         f2.fillRect(270, 91, 80, 46);
         DrawGroup(
            f2,
            270,
            onbatteryGroupy + 3,
            80,
            46,
            2,
            0,
            0,
            null);
         f2.setColor(Manager2.color_general);
         f2.drawString(Variables.OnBattery, 277, 105);

         // method 1 gives the lowered inset. The depth-2 raised frame at 279 sits 3 px inside it,
         // with rows derived from onbatteryGroupy 88 plus 22 and plus 25.
         DrawGroup(
            f2,
            276,
            onbatteryGroupy + 22,
            68,
            22,
            1,
            1,
            0,
            null);
         DrawGroup(
            f2,
            279,
            onbatteryGroupy + 25,
            62,
            16,
            2,
            0,
            0,
            null);
         f2.setColor(Color.yellow);

         f2.fillRect(281, 115, 59, 13);
      }



      // Paint and stroke are saved so the pipes do not leak their gradient and wide stroke into
      // the text drawn afterwards. The cast throws ClassCastException if the current stroke is not
      // a BasicStroke.
      Paint old_paint;
      old_paint = f2.getPaint();
      BasicStroke old_solid;
      old_solid = (BasicStroke) f2.getStroke();
      Color color1;
      color1 = new Color(7, 129, 129);
      Color color2;
      color2 = new Color(0, 100, 100);
      GradientPaint gp;
      // Cyclic gradient anchored at 2,2 and 10,10 in panel space. The two colours repeat in
      // diagonal bands fixed to the panel rather than to each line.
      gp = new GradientPaint(2.0f, 2.0f, color2, 10.0f, 10.0f, color1, true);
      f2.setPaint(gp);
      // The arguments 0 and 1 are BasicStroke.CAP_BUTT and JOIN_ROUND, so each pipe is cut square
      // exactly at the given x and y ends with no cap overhang.
      BasicStroke solid = new BasicStroke(10.0f, 0, 1);
      f2.setStroke(solid);

      // First pass: a 10 px darker pipe. The second pass below repeats the same paths 8 px wide in
      // a lighter colour, leaving a one-pixel dark rim on each side. Its bypass segments stop one
      // pixel short (60 vs 59, 188 vs 187, 431 vs 432), so the rim also shows at those ends.
      f2.drawLine(117, 178, 267, 178);
      f2.drawLine(353, 178, 502, 178);
      f2.drawLine(353, 178, 502, 178);

      // Same rule as the bypass image above: protocol 2 needs iLineType 0, and protocols 3 and 4
      // never draw the bypass pipes.
      if (cclProtocol == 2)
         {
         if (iLineType == 0) {
            f2.drawLine(192, 59, 192, 178);
            f2.drawLine(187, 64, 267, 64);
            f2.drawLine(353, 64, 432, 64);
            f2.drawLine(427, 59, 427, 178);
         }
      } else if (cclProtocol != 3 && cclProtocol != 4)
         {
         f2.drawLine(192, 59, 192, 178);
         f2.drawLine(187, 64, 267, 64);
         f2.drawLine(353, 64, 432, 64);
         f2.drawLine(427, 59, 427, 178);

      }
      // Vertical pipe along x 309 from y 206 down to 261. Layout_High_Draw clamps its battery
      // dashes to the same 206..261 span.
      f2.drawLine(309, 206, 309, 261);

      color1 = new Color(10, 160, 160);
      color2 = new Color(0, 100, 100);
      gp = new GradientPaint(2.0f, 2.0f, color2, 10.0f, 10.0f, color1, true);
      f2.setPaint(gp);
      solid = new BasicStroke(8.0f, 0, 1);
      f2.setStroke(solid);
      f2.drawLine(117, 178, 267, 178);
      f2.drawLine(353, 178, 502, 178);
      f2.drawLine(353, 178, 502, 178);

      if (cclProtocol == 2)
         {
         if (iLineType == 0) {
            f2.drawLine(192, 60, 192, 178);
            f2.drawLine(188, 64, 267, 64);
            f2.drawLine(353, 64, 431, 64);
            f2.drawLine(427, 60, 427, 178);
         }
      } else if (cclProtocol != 3 && cclProtocol != 4)
         {
         f2.drawLine(192, 60, 192, 178);
         f2.drawLine(188, 64, 267, 64);
         f2.drawLine(353, 64, 431, 64);
         f2.drawLine(427, 60, 427, 178);
      }
      f2.drawLine(309, 206, 309, 261);

      // Antialiasing is switched off and left off; the helper methods below do the same on every
      // call.
      f2.setRenderingHint(
         RenderingHints.KEY_ANTIALIASING,
         RenderingHints.VALUE_ANTIALIAS_OFF);
      f2.setStroke(old_solid);
      f2.setPaint(old_paint);



      f2.setColor(Manager2.color_general);
      // Header caption at 10,16. Layout_High_Draw writes the status value at x 100, the warning
      // text at 310 and the time at 580 on the same baseline.
      f2.drawString(Variables.UpsStatusString, 10, 16);


      // A black line with a white line beside it at x 302 and 303, from y 4 to 21, forms an etched
      // divider just left of the warning text at 310.
      f2.setColor(Color.black);
      f2.drawLine(302, 4, 302, 21);

      f2.setColor(Color.white);
      f2.drawLine(303, 4, 303, 21);


      return f2;
   }

   /**
    * Paints the live layer over what Layout_Low_Draw drew and returns the same Graphics2D. It
    * draws the last two events, the values for each visible box, the flow dashes, the element
    * images (idle or blinking), two seven-segment percentages and the header status, warning and
    * time. Each call advances acline_count, so consecutive calls alternate the blinking images.
    * The images it draws are the static ones that Layout_Low_Draw loads.
    */
   Graphics2D Layout_High_Draw(int Width, int height, Graphics2D f2)
   {
      int i;
      Color color1;

      f2.getFontMetrics(f2.getFont());

      int BatteryV = 0;
      int status_i = 0, status_o = 0;
      int cclProtocol = Manager2.Protocol;
      int bNoModule = Variables.NoModule;

      mautil m_UTIL = new mautil();
      m_UTIL.magetUPSInfoInt(
         Manager2.osName,
         712,
         Manager2.selPortIndex,
         Manager2.selUPSIndex,
         -1,
         Manager2.ViewBuffer);
      // Status fetched with code 601. A value of 5 turns the dashes red, suppresses the downward
      // AC-to-UPS and UPS-to-battery flows, and runs the battery flow upward instead.
      int testStatus =
         m_UTIL.magetUPSInfoInt(
            Manager2.osName,
            601,
            Manager2.selPortIndex,
            Manager2.selUPSIndex,
            -1,
            Manager2.ViewBuffer);
      // Per-module flags and status values filled only for protocol 6; for any other protocol they
      // stay all zero.
      int bModuleExist[] = { 0, 0, 0, 0, 0, 0 };
      int aupsStatus[] = { 0, 0, 0, 0, 0, 0, 0 };

      if (cclProtocol == 6)
         {
         // one bit per installed cabinet module
         int tempInt =
            m_UTIL.magetDataInt(
               Manager2.osName,
               726,
               Manager2.selPortIndex,
               Manager2.ViewBuffer);
         // Each of the low six bits sets one flag, and higher bits are ignored. For example, a
         // mask of 0x05 marks modules 0 and 2 and leaves the rest at 0.
         if ((tempInt & 0x01) != 0)
            bModuleExist[0] = 1;
         if ((tempInt & 0x02) != 0)
            bModuleExist[1] = 1;
         if ((tempInt & 0x04) != 0)
            bModuleExist[2] = 1;
         if ((tempInt & 0x08) != 0)
            bModuleExist[3] = 1;
         if ((tempInt & 0x10) != 0)
            bModuleExist[4] = 1;
         if ((tempInt & 0x20) != 0)
            bModuleExist[5] = 1;

         // aups_sel_index is 1-based, while the flags are 0-based. With mask 0x05, index 3 checks
         // bModuleExist[2], finds it set and is kept; index 2 checks bModuleExist[1] and is reset
         // to 0, as is any index outside 1..6.
         if (aups_sel_index > 0 && aups_sel_index < 7) {
            if (bModuleExist[aups_sel_index - 1] != 1)
               aups_sel_index = 0;
         } else
            aups_sel_index = 0;

         // Status fetched with code 701 for UPS indexes 0 through 6, one more index than there are
         // module flags. The port stays selPortIndex while the loop index takes the place of
         // selUPSIndex.
         for (i = 0; i < 7; i++) {
            aupsStatus[i] =
               m_UTIL.magetUPSInfoInt(
                  Manager2.osName,
                  701,
                  Manager2.selPortIndex,
                  i,
                  -1,
                  Manager2.ViewBuffer);
         }

      }


      Font font = m_UTIL.cclSetFont(1, 0, 10);
      f2.setFont(font);
      f2.drawString("  ", 128, 24);



      font = Manager2.cclFont;
      f2.setFont(font);

       if (Variables.BatteryVData < 320)
      BatteryV = 32;
   else if (Variables.BatteryVData < 640)
      BatteryV = 64;
   else if (Variables.BatteryVData < 1280)
      BatteryV = 128;
   else
      BatteryV = 256;

      // Black text over the yellow window that Layout_Low_Draw fills at 281,115. It is skipped for
      // protocol 6, where that window is not drawn.
      f2.setColor(Color.black);
      if (cclProtocol != 6)
         f2.drawString(Variables.OnBatteryString, 283, 126);

      // warning-level event codes are shown in the warning colour
      switch (Variables.LastEvent1_1Data) {
         case 1 :
         case 3 :
         case 6 :
         case 7 :
         case 9 :
         case 11 :
         case 13 :
         case 14 :
         case 17 :
         case 18 :
         case 19 :
         case 20 :
         case 27 :
         case 28 :
         case 29 :
         case 30 :
         case 31 :
         case 32 :
         case 33 :
         case 34 :
         case 35 :
         case 36 :
         case 37 :
         case 38 :
         case 39 :
         case 40 :
         case 41 :
            f2.setColor(Manager2.color_warn);
            break;
         default :
            f2.setColor(Manager2.color_general);
      }
      // First event line at y 352, inside the bottom strip framed at y 337. The second line uses
      // an identical code list, so a code added to one switch must be added to the other.
      f2.drawString(Variables.LastEvent1_1String, 6, 352);

      switch (Variables.LastEvent2_1Data) {
         case 1 :
         case 3 :
         case 6 :
         case 7 :
         case 9 :
         case 11 :
         case 13 :
         case 14 :
         case 17 :
         case 18 :
         case 19 :
         case 20 :
         case 27 :
         case 28 :
         case 29 :
         case 30 :
         case 31 :
         case 32 :
         case 33 :
         case 34 :
         case 35 :
         case 36 :
         case 37 :
         case 38 :
         case 39 :
         case 40 :
         case 41 :
            f2.setColor(Manager2.color_warn);
            break;
         default :
            f2.setColor(Manager2.color_general);
      }

      f2.drawString(Variables.LastEvent2_1String, 6, 366);

      // Resets the colour so the values below are not drawn in the warning colour that the second
      // event line may have left.
      f2.setColor(Manager2.color_general);

      // UPS box values at x 126 on the caption rows from Layout_Low_Draw: 250, 268, 286 and 304
      // for protocol 6, and 252, 276 and 300 otherwise. ".0" is appended to the temperature text
      // as a literal suffix.
      if (show_ups2 == 1 && bNoModule == 0) {
         if (cclProtocol == 6)
            {
            f2.drawString(Variables.IdentModelData, 126, 250);
            f2.drawString(Variables.ComPortDataString, 126, 268);
            f2.drawString(Variables.cfgPowerKVADataString, 126, 286);
            f2.drawString(Variables.BatteryTempString + ".0", 126, 304);

         } else if (cclProtocol == 3) {
            f2.drawString(Variables.IdentModelData, 126, 252);
            f2.drawString(Variables.ComPortDataString, 126, 276);
         } else {
            f2.drawString(Variables.IdentModelData, 126, 252);
            f2.drawString(Variables.ComPortDataString, 126, 276);

            f2.drawString(Variables.BatteryTempString + ".0", 126, 300);


         }

      }

      // AC-line values at x 126, shown under the same conditions and on the same rows as the
      // captions. For protocol 6 with a phase type other than 1, row 63 shows InputVoltStringR
      // under the single VoltageString caption.
      if (show_acline == 1 && cclProtocol != 3 && bNoModule == 0) {
         if (cclProtocol == 1) {
            f2.drawString(Variables.MaxVoltDataString + ".0", 126, 99);
            f2.drawString(Variables.MinVoltDataString + ".0", 126, 117);

            f2.drawString(Variables.InputVoltString + ".0", 126, 63);
            f2.drawString(Variables.InputFreqString, 126, 81);
         } else if (cclProtocol == 5) {
            f2.drawString(Variables.InputVoltStringR + ".0", 126, 63);
            f2.drawString(Variables.InputVoltStringS + ".0", 126, 81);
            f2.drawString(Variables.InputVoltStringT + ".0", 126, 99);

            f2.drawString(Variables.InputFreqString, 126, 117);
         }else if (cclProtocol == 6)
            {

            if (Variables.InputPhaseType == 1)
               {
               f2.drawString(Variables.InputVoltStringR + ".0", 126, 63);
               f2.drawString(Variables.InputVoltStringS + ".0", 126, 81);
               f2.drawString(Variables.InputVoltStringT + ".0", 126, 99);

               f2.drawString(Variables.InputFreqString, 126, 117);

            } else {
               f2.drawString(Variables.InputVoltStringR + ".0", 126, 63);
               f2.drawString(Variables.InputFreqString, 126, 81);
            }
         } else if (cclProtocol == 4)
            {

            f2.drawString(Variables.InputVoltString + ".0", 126, 65);

         } else {
            f2.drawString(Variables.InputVoltString + ".0", 126, 65);
            f2.drawString(Variables.InputFreqString, 126, 89);
         }
      }

      // Load values at x 560, between the captions at 444 and the units at 596. outputData_Index
      // selects the same page here as in Layout_Low_Draw.
      if (show_load == 1 && cclProtocol != 3 && bNoModule == 0) {
         if (cclProtocol == 5) {
            switch (outputData_Index) {
               case 1 :
                  f2.drawString(
                     Variables.CurrentDataStringS + ".0",
                     560,
                     61);
                  f2.drawString(
                     Variables.CurrentDataStringT + ".0",
                     560,
                     75);

                  f2.drawString(
                     Variables.LoadWDataStringR,
                     560,
                     89);
                  f2.drawString(
                     Variables.LoadWDataStringS,
                     560,
                     103);
                  f2.drawString(
                     Variables.LoadWDataStringT,
                     560,
                     117);

                  break;
               case 2 :
                  f2.drawString(
                     Variables.LoadVADataStringR,
                     560,
                     61);
                  f2.drawString(
                     Variables.LoadVADataStringS,
                     560,
                     75);
                  f2.drawString(
                     Variables.LoadVADataStringT,
                     560,
                     89);
                  break;
               default :
                  f2.drawString(
                     Variables.OutputVoltStringR + ".0",
                     560,
                     61);
                  f2.drawString(
                     Variables.OutputVoltStringS + ".0",
                     560,
                     75);
                  f2.drawString(
                     Variables.OutputVoltStringT + ".0",
                     560,
                     89);

                  f2.drawString(
                     Variables.OutputLoadString2 + ".0",
                     560,
                     103);
                  f2.drawString(
                     Variables.CurrentDataStringR + ".0",
                     560,
                     117);
                  break;
            }
         } else if (cclProtocol == 6) {
            f2.drawString(
               Variables.OutputVoltStringR + ".0",
               560,
               61);
            f2.drawString(Variables.OutputLoadString2 + ".0", 560, 75);
            f2.drawString(
               Variables.CurrentDataStringR + ".0",
               560,
               89);

            f2.drawString(Variables.LoadWDataString,  560, 103);
            f2.drawString(Variables.LoadVADataString, 560, 117);

         } else if (cclProtocol == 4) {
            f2.drawString(
                  Variables.OutputVoltString + ".0",
                  560,
                  65);
            // Protocol 4's frequency row shows InputFreqString, the same string the AC-line box
            // uses for frequency.
            f2.drawString(Variables.InputFreqString, 560, 89);
            f2.drawString(Variables.OutputLoadString2 + ".0", 560, 113);

         } else {
            f2.drawString(
                  Variables.OutputVoltString + ".0",
                  560,
                  65);
            f2.drawString(Variables.OutputLoadString2 + ".0", 560, 89);
         }
      }

      // Battery values at x 560. Protocol 6 shows only the voltage row, matching its single
      // caption.
      if (show_battery == 1 && cclProtocol != 3 && bNoModule == 0) {
         if (cclProtocol == 6)
            {
            f2.drawString(
            Variables.BatteryVString,
               560,
               252);

         } else {

            f2.drawString(
            Variables.BatteryVString,
               560,
               252);
            f2.drawString(
             Variables.BatteryStandardVoltDataString,
                560,
                276);
            f2.drawString(
               Variables.BatteryCapacityPString2 + ".0",
                560,
               300);
         }
      }

      // The saved paint and stroke are restored after the images, before the seven-segment digits
      // and the header text.
      Paint old_paint;
      old_paint = f2.getPaint();
      BasicStroke old_solid;
      old_solid = (BasicStroke) f2.getStroke();
      // A 4 px butt-capped stroke for the dashes, narrower than the 8 px pipe core, so each dash
      // sits inside its pipe.
      BasicStroke solid = new BasicStroke(4.0f, 0, 1);
      f2.setStroke(solid);

      status_i = 3;
      status_o = 0;
      status_i = Variables.InputStatusData;
      status_o = Variables.OutputStatusData;

      // Dashes turn red when InputStatusData is 4, OutputStatusData is 13, 14 or 16, or testStatus
      // is 5; otherwise they are light green. Both gradient ends use color1, so the paint is a
      // flat colour.
      if ((status_i == 4)
         || (status_o == 13)
         || (status_o == 14)
         || (status_o == 16)
         || (testStatus == 5))
         color1 = Color.red;
      else
         color1 = new Color(123, 254, 129);

      GradientPaint gp = new GradientPaint(2.0f, 2.0f, color1, 10.0f, 10.0f, color1, true);
      f2.setPaint(gp);

      int x1, y1, x2, y2;

      // animated dashes along the power paths, shifted by cclarrow2 on each frame
      if (status_i != 2 && bNoModule == 0) {
         // Every dash group follows one pattern: the start is base + i * 26 ± cclarrow2, each dash
         // is 15 px long, both ends are clamped to the pipe span, and dashes wholly outside the
         // span are dropped. Here the span is 117..174. With cclarrow2 0, dash 1 runs 107..122 and
         // is clipped to 117..122, and dash 3 runs 159..174. The skipped case, i == 3 with
         // cclarrow2 12..15, would leave a stub of at most 3 px, from 171..174 down to 174..174.
         if (status_i == 3 && testStatus != 5 && bNoModule == 0)
            for (i = 0; i < 4; i++) {
               x1 = 81 + i * 26 + cclarrow2 - 2 + 2;
               y1 = 178;
               x2 = x1 + 15;
               y2 = y1;
               if (x2 >= 117) {
                  if (x1 < 117)
                     x1 = 117;
                  if (x1 <= 174) {
                     if (x2 > 174)
                        x2 = 174;
                     if (cclarrow2 >= 12
                        && cclarrow2 <= 15
                        && i == 3)
                        {
                     } else
                        f2.drawLine(x1, y1, x2, y2);
                  }
               }
            }

         if (status_i == 3 && testStatus != 5 && bNoModule == 0)
            for (i = 0; i < 5; i++) {
               // Continues the AC-line flow from 117 to 267 in the same states. The start
               // simplifies to 163 + i * 26 + cclarrow2, so with cclarrow2 0 the dashes start at
               // 163, 189, 215, 241 and 267, and the last is clipped to a single point at 267.
               x1 = 114 + i * 26 + cclarrow2 + 19 + 30;
               y1 = 178;
               x2 = x1 + 15;
               y2 = y1;
               if (x2 >= 117) {
                  if (x1 < 117)
                     x1 = 117;
                  if (x1 <= 267) {
                     if (x2 > 267)
                        x2 = 267;
                     f2.drawLine(x1, y1, x2, y2);
                  }
               }
            }

         // Bypass flow, drawn only when status_i is 3 and status_o is 13. It climbs the left riser
         // at x 192 (offset subtracted), crosses the top at y 64 to 267, continues from 352 to
         // 429, and descends the right riser at x 427. For i == 5 the start is 202 - cclarrow2, so
         // at cclarrow2 23..25 it would sit at 177..179 and be clipped to a 1 to 3 px stub, which
         // is skipped.
         if (status_i == 3 && status_o == 13 && bNoModule == 0)
            for (i = 0; i < 6; i++) {
               x1 = 192;
               y1 = 72 + i * 26 - cclarrow2;
               x2 = x1;
               y2 = y1 + 15;
               if (y2 >= 66) {
                  if (y1 < 66)
                     y1 = 66;
                  if (y1 <= 180) {
                     if (y2 > 180)
                        y2 = 180;
                     if (((cclarrow2 >= 23 && cclarrow2 <= 25) || cclarrow2 == 0)
                        && i == 5)
                        {
                     } else
                        f2.drawLine(x1, y1, x2, y2);
                  }
               }
            }

         if (status_i == 3 && status_o == 13 && bNoModule == 0)
            for (i = 0; i < 4; i++) {
               x1 = 169 + i * 26 + cclarrow2;
               y1 = 64;
               x2 = x1 + 15;
               y2 = y1;
               if (x2 >= 190) {
                  if (x1 < 190)
                     x1 = 190;
                  if (x1 <= 267) {
                     if (x2 > 267)
                        x2 = 267;
                     // Corner piece: for cclarrow2 7..10 the first dash is replaced by a short
                     // vertical dash at x 192, rising from y 66 by cclarrow2 - 6 px. For example,
                     // at cclarrow2 9 it runs from 66 to 63, so a dash appears to turn from the
                     // riser into the top run.
                     if (i == 0 && cclarrow2 >= 7 && cclarrow2 <= 10)
                        {
                        x1 = 192;
                        y1 = 66;
                        x2 = x1;
                        y2 = y1 - (cclarrow2 - 6);
                     }
                     f2.drawLine(x1, y1, x2, y2);
                  }
               }
            }

         if (status_i == 3 && status_o == 13 && bNoModule == 0)
            for (i = 0; i < 5; i++) {
               // Right half of the top run: the start is 317 + i * 26 + cclarrow2, clamped to
               // 352..429. Dash i == 3 is left out while cclarrow2 is 11..14, that is, while it
               // would start at 406..409.
               x1 = 323 + i * 26 + cclarrow2 - 6;
               y1 = 64;
               x2 = x1 + 15;
               y2 = y1;
               if (x2 >= 352) {
                  if (x1 < 352)
                     x1 = 352;
                  if (x1 <= 429) {
                     if (x2 > 429)
                        x2 = 429;
                     if ((i == 3) && (cclarrow2 >= 11) && (cclarrow2 <= 14))
                        {
                     } else
                        f2.drawLine(x1, y1, x2, y2);
                  }
               }
            }

         // Right riser at x 427 running downward: the start is 26 + i * 26 + cclarrow2, clamped to
         // 62..180. Dash 0 is left out for cclarrow2 22..25 and dash 5 for 21..24.
         if (status_i == 3 && status_o == 13 && bNoModule == 0)
            for (i = 0; i < 6; i++) {
               x1 = 427;
               y1 = 26 + i * 26 + cclarrow2;
               x2 = x1;
               y2 = y1 + 15;
               if (y2 >= 62) {
                  if (y1 < 62)
                     y1 = 62;
                  if (y1 <= 180) {
                     if (y2 > 180)
                        y2 = 180;
                     if (((cclarrow2 >= 22 && cclarrow2 <= 25) && i == 0)
                        || ((cclarrow2 >= 21 && cclarrow2 <= 24) && i == 5))
                        {
                     } else
                        f2.drawLine(x1, y1, x2, y2);
                  }
               }
            }

         // Output run from 435 to 502 toward the load, drawn unless status_o is 14 or 16. The
         // start is 307 + i * 26 + cclarrow2, so with cclarrow2 0 only dashes from i = 5 on reach
         // 435, the first running 437..452. Dash 3 is left out for cclarrow2 5..8.
         if (status_o != 14 && status_o != 16 && bNoModule == 0)
            for (i = 0; i < 9; i++) {
               x1 = 314 + i * 26 + cclarrow2 - 7;
               y1 = 178;
               x2 = x1 + 15;
               y2 = y1;
               if (x2 >= 435) {
                  if (x1 < 435)
                     x1 = 435;
                  if (x1 <= 502) {
                     if (x2 > 502)
                        x2 = 502;
                     if ((cclarrow2 >= 5)
                        && (cclarrow2 <= 8)
                        && (i == 3))
                        {
                     } else
                        f2.drawLine(x1, y1, x2, y2);
                  }
               }
            }

         // Run from x 352, drawn when status_o is not 13, 14 or 16, sharing the start formula of
         // the group above. Only the lower end is clamped. With cclarrow2 0, the dashes at
         // 307..322 and 333..348 are dropped, 359..374, 385..400 and 411..426 are drawn, and the
         // group above continues from 435.
         if (status_o != 13
            && status_o != 14
            && status_o != 16
            && bNoModule == 0)
            for (i = 0; i < 5; i++) {
               x1 = 314 + i * 26 + cclarrow2 - 7;
               y1 = 178;
               x2 = x1 + 15;
               y2 = y1;
               if (x2 >= 352) {
                  if (x1 < 352)
                     x1 = 352;
                  f2.drawLine(x1, y1, x2, y2);
               }
            }

         // Downward flow along x 309 from the UPS toward the battery: the start is 180 + i * 26 +
         // cclarrow2, clamped to the pipe span 206..261.
         if (status_i == 3 && testStatus != 5 && bNoModule == 0)
            for (i = 0; i < 5; i++) {
               x1 = 309;
               y1 = 180 + i * 26 + cclarrow2;
               x2 = x1;
               y2 = y1 + 15;
               if (y2 >= 206) {
                  if (y1 < 206)
                     y1 = 206;
                  if (y1 <= 261) {
                     if (y2 > 261)
                        y2 = 261;
                     f2.drawLine(x1, y1, x2, y2);
                  }
               }
            }

         // The same span with the offset subtracted, so the dashes move upward. This group and the
         // downward group never draw together: the downward one needs status_i 3 and testStatus
         // other than 5, while this one needs status_i 4 or testStatus 5.
         if (((status_i == 4 && status_o != 13) || testStatus == 5)
            && bNoModule == 0)
            for (i = 0; i < 5; i++) {
               x1 = 309;
               y1 = 180 + i * 26 - cclarrow2;
               x2 = x1;
               y2 = y1 + 15;
               if (y2 >= 206) {
                  if (y1 < 206)
                     y1 = 206;
                  if (y1 <= 261) {
                     if (y2 > 261)
                        y2 = 261;
                     f2.drawLine(x1, y1, x2, y2);
                  }
               }
            }

      }

      // alternating images on each redraw make fault states blink
      if (Variables.InputStatusData == 4) {
         // acline_count is incremented once per call further down, so even and odd calls alternate
         // these images. For example, InputStatusData 4 swaps between aclineImage2 and
         // aclineImage3 on every repaint.
         if (acline_count % 2 == 0)
            f2.drawImage(aclineImage2, aclineGroupx, aclineGroupy, this);
         else
            f2.drawImage(aclineImage3, aclineGroupx, aclineGroupy, this);
      } else
         f2.drawImage(aclineImage, aclineGroupx, aclineGroupy, this);

      // InputStatusData 2 takes precedence over UPSStatusData 15. Both alternate with the plain
      // upsImage, using upsImage2 or upsImage3 respectively as the other frame.
      if (Variables.InputStatusData == 2) {
         if (acline_count % 2 == 0)
            f2.drawImage(upsImage, upsGroupx, upsGroupy, this);
         else
            f2.drawImage(upsImage2, upsGroupx, upsGroupy, this);
      } else if (Variables.UPSStatusData == 15) {
         if (acline_count % 2 == 0)
            f2.drawImage(upsImage, upsGroupx, upsGroupy, this);
         else
            f2.drawImage(upsImage3, upsGroupx, upsGroupy, this);
      } else
         f2.drawImage(upsImage, upsGroupx, upsGroupy, this);

      // Protocol 6 uses its own load artwork in every state (loadImage4, load1yellowImage,
      // loadImage5). Protocol 3 uses loadImage1 only in the idle case.
      if (Variables.loadStatusData == 9) {
         if (acline_count % 2 == 0) {
            if (cclProtocol == 6)
               f2.drawImage(
                  loadImage4,
                  loadGroupx,
                  loadGroupy,
                  this);
            else
               f2.drawImage(loadImage2, loadGroupx, loadGroupy, this);
         } else if (cclProtocol == 6)
            f2.drawImage(loadImage5, loadGroupx, loadGroupy, this);
         else
            f2.drawImage(loadImage3, loadGroupx, loadGroupy, this);
      } else if (Variables.loadStatusData == 12) {
         if (acline_count % 2 == 0) {
            if (cclProtocol == 6)
               f2.drawImage(
                  load1yellowImage,
                  loadGroupx,
                  loadGroupy,
                  this);
            else
               f2.drawImage(loadyellowImage, loadGroupx, loadGroupy, this);
         } else if (cclProtocol == 6)
            f2.drawImage(loadImage5, loadGroupx, loadGroupy, this);
         else
            f2.drawImage(loadImage3, loadGroupx, loadGroupy, this);
      } else if (cclProtocol == 3 || cclProtocol == 6)
         f2.drawImage(loadImage1, loadGroupx, loadGroupy, this);
      else
         f2.drawImage(loadImage, loadGroupx, loadGroupy, this);

      // Battery codes 6 and 7 alternate a red or yellow image with a white one. Protocol 6 uses
      // the batteryImage3 variants for both, and protocol 3 uses batteryImage3 only when idle.
      if (Variables.batteryStatusData == 6) {
         if (acline_count % 2 == 0) {
            if (cclProtocol == 6)
               f2.drawImage(
                  batteryredImage3,
                  batteryGroupx,
                  batteryGroupy,
                  this);
            else
               f2.drawImage(
                  batteryredImage,
                  batteryGroupx,
                  batteryGroupy,
                  this);
         } else if (cclProtocol == 6)
            f2.drawImage(
               batterywhiteImage3,
               batteryGroupx,
               batteryGroupy,
               this);
         else
            f2.drawImage(
               batterywhiteImage,
               batteryGroupx,
               batteryGroupy,
               this);
      } else if (Variables.batteryStatusData == 7) {
         if (acline_count % 2 == 0) {
            if (cclProtocol == 6)
               f2.drawImage(
                  batteryyellowImage3,
                  batteryGroupx,
                  batteryGroupy,
                  this);
            else
               f2.drawImage(
                  batteryyellowImage,
                  batteryGroupx,
                  batteryGroupy,
                  this);
         } else if (cclProtocol == 6)
            f2.drawImage(
               batterywhiteImage3,
               batteryGroupx,
               batteryGroupy,
               this);
         else
            f2.drawImage(
               batterywhiteImage,
               batteryGroupx,
               batteryGroupy,
               this);
      } else if (cclProtocol == 3 || cclProtocol == 6)
         f2.drawImage(batteryImage3, batteryGroupx, batteryGroupy, this);
      else
         f2.drawImage(batteryImage, batteryGroupx, batteryGroupy, this);

      // The counter advances only after every blinking image has been chosen from its parity.
      acline_count++;
      if (acline_count > 60000)
         acline_count = 0;


      f2.setRenderingHint(
         RenderingHints.KEY_ANTIALIASING,
         RenderingHints.VALUE_ANTIALIAS_OFF);
      f2.setStroke(old_solid);
      f2.setPaint(old_paint);

      // Seven-segment readouts of battery capacity at 299,289 and output load at 559,168, for
      // every protocol except 3 and 6. They are drawn with the restored stroke rather than the 4
      // px dash stroke.
      if (cclProtocol != 3 && cclProtocol != 6)
      {
         drawDigit(f2, 299, 289, Variables.BatteryCapacityPData);
         drawDigit(f2, 559, 168, Variables.OutputLoadData);

      }

      // The status text is drawn in color_general only when it equals the resource message
      // MainLayout5UPSStatus1, and in color_warn otherwise. A new mautil is created for this
      // lookup on every call.
      if (Variables.UpsStatusData.equals((new mautil()).magetResourceMsg("MainLayout5UPSStatus1")))
      {
        f2.setColor( Manager2.color_general );
      }
      else
      f2.setColor(Manager2.color_warn);

      f2.drawString(Variables.UpsStatusData, 100, 16);

      // Warning text is always drawn in color_warn at x 310, just right of the divider that
      // Layout_Low_Draw draws at 302.
      f2.setColor( Manager2.color_warn );
      f2.drawString( Variables.WarningString, 310, 16 );

      f2.setColor( Manager2.color_general );
      f2.drawString( Variables.timeString, 580, 16 );

      return f2;
   }

   /**
    * Draws a bevelled frame depth lines thick, first filling it with cclColor when cclPaint is 1.
    * Ring i runs from x + i to x + width - i, so the frame covers width + 1 by height + 1 pixels,
    * as drawRect does. For example, depth 2 at x 10 with width 170 draws rings at 10..180 and
    * 11..179. A depth of 0 or below is treated as 1.
    */
   void DrawGroup(
      Graphics2D g,
      int x,
      int y,
      int width,
      int height,
      int depth,
      int method,
      int cclPaint,
      Color cclColor) {
      if (depth <= 1)
         depth = 1;

      if (cclPaint == 1) {
         g.setColor(cclColor);
         g.fillRect(x, y, width, height);
      }

      // method 0 draws a raised frame, any other value a lowered one
      for (int i = 0; i < depth; i++) {
         // The top and left edges take one shade and the bottom and right edges the other. These
         // are the same dark (100) and light (220) greys that drawArrow uses for its edges.
         if (method == 0)
            g.setColor(new Color(100, 100, 100));
         else
            g.setColor(new Color(220, 220, 220));

         g.drawLine(x + i, y + i, width + x - i, y + i);
         g.drawLine(x + i, y + i, x + i, height + y - i);

         if (method == 0)
            g.setColor(new Color(220, 220, 220));
         else
            g.setColor(new Color(100, 100, 100));

         g.drawLine(
            width + x - i,
            y + i,
            width + x - i,
            height + y - i);
         g.drawLine(
            x + i,
            height + y - i,
            width + x - i,
            height + y - i);
         // Antialiasing is forced off on every ring and stays off on g after the method returns.
         g.setRenderingHint(
            RenderingHints.KEY_ANTIALIASING,
            RenderingHints.VALUE_ANTIALIAS_OFF);

      }

   }

   /**
    * Draws number as up to three seven-segment digits in black, 8 px apart, and restores the
    * caller's colour afterwards. Only the ones and tens digits are decoded; for 100 or more, a
    * fixed pair of vertical bars, a segment-form 1, is drawn at x in the hundreds place. For 57,
    * the 5 goes at x + 3 and the 7 at x + 11; for 7, only x + 11 is drawn, so single digits stay
    * right-aligned.
    */
   void drawDigit(Graphics2D g2, int x, int y, int number) {
      int ones = 0, tens = 0, temp;

      // For a negative number, % and / give negative digits, and drawDigit2 leaves those blank
      // because its switch handles only 0..9.
      ones = number % 10;
      temp = number / 10;
      tens = temp % 10;
      Color old_color = g2.getColor();
      g2.setColor(Color.black);

      if (number >= 100) {
         g2.drawLine(x, y + 1, x, y + 8);
         g2.drawLine(x, y + 10, x, y + 17);
         drawDigit2(g2, x + 3, y, tens);
         drawDigit2(g2, x + 11, y, ones);
      } else if (number >= 10) {
         drawDigit2(g2, x + 3, y, tens);
         drawDigit2(g2, x + 11, y, ones);
      } else
         drawDigit2(g2, x + 11, y, ones);


      g2.setRenderingHint(
         RenderingHints.KEY_ANTIALIASING,
         RenderingHints.VALUE_ANTIALIAS_OFF);
      g2.setColor(old_color);
   }

   // draws one digit as a seven-segment display
   void drawDigit2(Graphics2D g2, int x, int y, int number) {
      // Each digit fills a 6 × 19 px cell. The horizontal segments sit at y, y + 9 and y + 18 and
      // span x + 1..x + 4. The vertical segments sit at x and x + 5 and are split into y + 1..8
      // and y + 10..17, so no two segments touch. All flags start at 0, so a value outside 0..9
      // leaves the cell blank.
      int top, upperLeft, upperRight, middle, lowerLeft, lowerRight, bottom;
      top = upperLeft = upperRight = middle = lowerLeft = lowerRight = bottom = 0;

      switch (number) {
         case 0 :
            top = upperRight = lowerRight = bottom = lowerLeft = upperLeft = 1;
            break;
         case 1 :
            upperRight = lowerRight = 1;
            break;
         case 2 :
            top = upperRight = middle = lowerLeft = bottom = 1;
            break;
         case 3 :
            top = upperRight = lowerRight = bottom = middle = 1;
            break;
         case 4 :
            upperRight = lowerRight = upperLeft = middle = 1;
            break;
         case 5 :
            top = upperLeft = middle = lowerRight = bottom = 1;
            break;
         case 6 :
            top = upperLeft = middle = lowerRight = bottom = lowerLeft = 1;
            break;
         case 7 :
            // This form of 7 also lights upperLeft, four segments in all.
            upperLeft = top = upperRight = lowerRight = 1;
            break;
         case 8 :
            top = upperRight = lowerRight = bottom = lowerLeft = upperLeft = middle = 1;
            break;
         case 9 :
            top = upperRight = lowerRight = bottom = upperLeft = middle = 1;
            break;
      }

      if (top == 1)
         g2.drawLine(x + 1, y, x + 4, y);
      if (middle == 1)
         g2.drawLine(x + 1, y + 9, x + 4, y + 9);
      if (bottom == 1)
         g2.drawLine(x + 1, y + 18, x + 4, y + 18);
      if (upperLeft == 1)
         g2.drawLine(x, y + 1, x, y + 8);
      if (upperRight == 1)
         g2.drawLine(x + 5, y + 1, x + 5, y + 8);
      if (lowerLeft == 1)
         g2.drawLine(x, y + 10, x, y + 17);
      if (lowerRight == 1)
         g2.drawLine(x + 5, y + 10, x + 5, y + 17);

   }

   /**
    * Fills the triangle held in xx and yy with white, then outlines only the edges from vertices 0
    * and 1 to vertex 2, in dark and light grey respectively. The base from vertex 0 to vertex 1
    * gets no outline where it meets a message box. The caller must set all three vertices first;
    * the colour is restored afterwards, and antialiasing is left off.
    */
   void drawArrow(Graphics2D g2) {
      Color old_color = g2.getColor();
      g2.setColor(Color.white);


      g2.fillPolygon(xx, yy, 3);

      g2.setColor(new Color(100, 100, 100));
      g2.drawLine(xx[0], yy[0], xx[2], yy[2]);
      g2.setColor(new Color(220, 220, 220));
      g2.drawLine(xx[1], yy[1], xx[2], yy[2]);

      g2.setRenderingHint(
         RenderingHints.KEY_ANTIALIASING,
         RenderingHints.VALUE_ANTIALIAS_OFF);

      g2.setColor(old_color);

   }
/**
 * Loads a class by name and rethrows a missing class as NoClassDefFoundError. Because that is an
 * Error rather than a checked exception, the method can be called from the static field
 * initializers, and a failure there makes Layout5's static initialization fail.
 */
static Class classForName(String className) {
    try {
        return Class.forName(className);
    } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
    }
}
   
   
}
