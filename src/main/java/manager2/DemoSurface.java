/*
 * Draws a panel whose picture is built in two cached layers and repainted by a background thread
 * twice a second. The low layer holds the background texture chosen by Manager2.BottomImage with
 * Layout5.Layout_Low_Draw output on top. The high layer is a copy of the low layer with
 * Layout5.Layout_High_Draw output added. Mouse presses and releases over button rectangles held in
 * Layout5 set press flags in Variables, flip Layout5 display flags and raise the static Layout_Low
 * or Layout_High requests. The next paint uses those requests to decide which layer to rebuild.
 * All cache state is static, so every instance shares one set of images and flags.
 */
package manager2;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.TexturePaint;
import java.awt.Toolkit;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Ellipse2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.swing.JPanel;

import upsshare.sutil;

public abstract class DemoSurface extends JPanel implements Runnable {
	/**
	 * Value for KEY_RENDERING, which is applied only when the low layer is rebuilt in
	 * createGraphics2D, so a change through setRendering shows after the next size, background or
	 * Layout_Low change.
	 */
	public Object Rendering = RenderingHints.VALUE_RENDER_SPEED;
	/**
	 * Shared tiles: texture fills everything below the 22 pixel top strip and texture2 fills the
	 * strip; both are replaced on each low layer rebuild.
	 */
	public static Paint texture;
	public static Paint texture2;
	/**
	 * run keeps looping only while this field still refers to its own thread, so clearing or
	 * replacing the field ends the old loop.
	 */
	public Thread thread;
	public String name;

	public DemoSurface() {
		setDoubleBuffered(false);
		name = getClass().getName();
		// Keeps what follows the first dot at or after index 7: manager2.Foo has its dot at index
		// 8 and gives Foo, while with no such dot indexOf returns -1 and the full name stays.
		name = name.substring(name.indexOf(".", 7) + 1);
		// A press only arms a flag and a release over the same button acts on it, so pressing one
		// button and releasing over another, or off any button, changes nothing.
		this.addMouseListener(new MouseAdapter() {
			// Clicks are served by the press and release pair below; this handler reads the point
			// and does nothing with it.
			public void mouseClicked(MouseEvent me) {
				int xx = me.getPoint().x;
				int yy = me.getPoint().y;
			}

			public void mousePressed(MouseEvent me) {
				int xx = me.getPoint().x;
				int yy = me.getPoint().y;
				// The first matching rectangle wins, so the order of these tests settles overlaps;
				// Layout_High asks the next paint to redraw the high layer showing the pressed
				// state.
				if (xx >= Layout5.button_acline_x1 && xx <= Layout5.button_acline_x2 && yy >= Layout5.button_acline_y1 && yy <= Layout5.button_acline_y2) {
					Variables.button_acline_press = 1;
					Layout_High = 1;
				} else if (xx >= Layout5.button_battery_x1 && xx <= Layout5.button_battery_x2 && yy >= Layout5.button_battery_y1 && yy <= Layout5.button_battery_y2) {
					Variables.button_battery_press = 1;
					Layout_High = 1;
				} else if (xx >= Layout5.button_load_x1 && xx <= Layout5.button_load_x2 && yy >= Layout5.button_load_y1 && yy <= Layout5.button_load_y2) {
					Variables.button_load_press = 1;
					Layout_High = 1;
				} else if (xx >= Layout5.button_output_x1 && xx <= Layout5.button_output_x2 && yy >= Layout5.button_output_y1 && yy <= Layout5.button_output_y2) {
					Variables.button_output_press = 1;
					Layout_High = 1;
				} else if (xx >= 536 && xx <= 621 && yy >= 316 && yy <= 332) {
					Variables.button_infosec_press = 1;
				} else if (Manager2.Protocol == 6) {
					// Item 726 is tested with the values 1, 2, 4, 8, 16 and 32, and a result of 1
					// marks entries 0 to 5 of bModuleExist as present.
					int tmpInt = (new mautil()).magetDataInt(Manager2.osName, 726, Manager2.selPortIndex, Manager2.ViewBuffer);
					int[] bModuleExist = {0,0,0,0,0,0};
					if((new sutil()).sCheckUPSStatus(tmpInt, 1)==1) bModuleExist[0] = 1;
					if((new sutil()).sCheckUPSStatus(tmpInt, 2)==1) bModuleExist[1] = 1;
					if((new sutil()).sCheckUPSStatus(tmpInt, 4)==1) bModuleExist[2] = 1;
					if((new sutil()).sCheckUPSStatus(tmpInt, 8)==1) bModuleExist[3] = 1;
					if((new sutil()).sCheckUPSStatus(tmpInt, 16)==1) bModuleExist[4] = 1;
					if((new sutil()).sCheckUPSStatus(tmpInt, 32)==1) bModuleExist[5] = 1;
					
					// Index 0 is selectable with no module check, while index n from 1 to 6 needs
					// bModuleExist[n-1]; choosing the current index again does nothing, so item
					// 724 is written and the high layer redrawn only on a real change.
					if (xx >= Layout5.button_aups_x1 && xx <= Layout5.button_aups_x2 && yy >= Layout5.button_aups_y1 && yy <= Layout5.button_aups_y2) {
						if(Layout5.aups_sel_index!=0) {
							Layout5.aups_sel_index = 0;
							(new mautil()).masetUPSInfoData(Manager2.osName, 724, 1, "", -1, Manager2.selPortIndex, Manager2.selUPSIndex, -1, Manager2.ViewBuffer);
							Layout_High = 1;
						}
					} else if (xx >= Layout5.button_aups1_x1 && xx <= Layout5.button_aups1_x2 && yy >= Layout5.button_aups1_y1 && yy <= Layout5.button_aups1_y2) {
						if(Layout5.aups_sel_index!=1) {
							if(bModuleExist[0]==1) {
								Layout5.aups_sel_index = 1;
								(new mautil()).masetUPSInfoData(Manager2.osName, 724, 1, "", -1, Manager2.selPortIndex, Manager2.selUPSIndex, -1, Manager2.ViewBuffer);
								Layout_High = 1;
							}
						}
					} else if (xx >= Layout5.button_aups2_x1 && xx <= Layout5.button_aups2_x2 && yy >= Layout5.button_aups2_y1 && yy <= Layout5.button_aups2_y2) {
						if(Layout5.aups_sel_index!=2) {
							if(bModuleExist[1]==1) {
								Layout5.aups_sel_index = 2;
								(new mautil()).masetUPSInfoData(Manager2.osName, 724, 1, "", -1, Manager2.selPortIndex, Manager2.selUPSIndex, -1, Manager2.ViewBuffer);
								Layout_High = 1;
							}
						}
					} else if (xx >= Layout5.button_aups3_x1 && xx <= Layout5.button_aups3_x2 && yy >= Layout5.button_aups3_y1 && yy <= Layout5.button_aups3_y2) {
						if(Layout5.aups_sel_index!=3) {
							if(bModuleExist[2]==1) {
								Layout5.aups_sel_index = 3;
								(new mautil()).masetUPSInfoData(Manager2.osName, 724, 1, "", -1, Manager2.selPortIndex, Manager2.selUPSIndex, -1, Manager2.ViewBuffer);
								Layout_High = 1;
							}
						}
					} else if (xx >= Layout5.button_aups4_x1 && xx <= Layout5.button_aups4_x2 && yy >= Layout5.button_aups4_y1 && yy <= Layout5.button_aups4_y2) {
						if(Layout5.aups_sel_index!=4) {
							if(bModuleExist[3]==1) {
								Layout5.aups_sel_index = 4;
								(new mautil()).masetUPSInfoData(Manager2.osName, 724, 1, "", -1, Manager2.selPortIndex, Manager2.selUPSIndex, -1, Manager2.ViewBuffer);
								Layout_High = 1;
							}
						}
					} else if (xx >= Layout5.button_aups5_x1 && xx <= Layout5.button_aups5_x2 && yy >= Layout5.button_aups5_y1 && yy <= Layout5.button_aups5_y2) {
						if(Layout5.aups_sel_index!=5) {
							if(bModuleExist[4]==1) {
								Layout5.aups_sel_index = 5;
								(new mautil()).masetUPSInfoData(Manager2.osName, 724, 1, "", -1, Manager2.selPortIndex, Manager2.selUPSIndex, -1, Manager2.ViewBuffer);
								Layout_High = 1;
							}
						}
					} else if (xx >= Layout5.button_aups6_x1 && xx <= Layout5.button_aups6_x2 && yy >= Layout5.button_aups6_y1 && yy <= Layout5.button_aups6_y2) {
						if(Layout5.aups_sel_index!=6) {
							if(bModuleExist[5]==1) {
								Layout5.aups_sel_index = 6;
								(new mautil()).masetUPSInfoData(Manager2.osName, 724, 1, "", -1, Manager2.selPortIndex, Manager2.selUPSIndex, -1, Manager2.ViewBuffer);
								Layout_High = 1;
							}
						}
					} 
				} else if (xx >= Layout5.button_ups2_x1 && xx <= Layout5.button_ups2_x2 && yy >= Layout5.button_ups2_y1 && yy <= Layout5.button_ups2_y2) {
					Variables.button_ups2_press = 1;
					Layout_High = 1;
				}
			}

			public void mouseReleased(MouseEvent me) {
				int xx = me.getPoint().x;
				int yy = me.getPoint().y;
				// A display flag flips only when the release lands on the button whose press flag
				// is set; Layout_Low makes the next paint rebuild the low layer and, through it,
				// the high layer.
				if (xx >= Layout5.button_acline_x1 && xx <= Layout5.button_acline_x2 && yy >= Layout5.button_acline_y1 && yy <= Layout5.button_acline_y2) {
					if (Variables.button_acline_press == 1) {
						if (Layout5.show_acline == 1) {
							Layout5.show_acline = 0;
						} else {
							Layout5.show_acline = 1;
						}
						Layout_Low = 1;
					}
				} else if (xx >= Layout5.button_battery_x1 && xx <= Layout5.button_battery_x2 && yy >= Layout5.button_battery_y1 && yy <= Layout5.button_battery_y2) {
					if (Variables.button_battery_press == 1) {
						if (Layout5.show_battery == 1) {
							Layout5.show_battery = 0;
						} else {
							Layout5.show_battery = 1;
						}
						Layout_Low = 1;
					}
				} else if (xx >= 536 && xx <= 621 && yy >= 316 && yy <= 332) {
					if (Variables.button_infosec_press == 1) {
					}
				} else if (xx >= Layout5.button_load_x1 && xx <= Layout5.button_load_x2 && yy >= Layout5.button_load_y1 && yy <= Layout5.button_load_y2) {
					if (Variables.button_load_press == 1) {
						if (Layout5.show_load == 1) {
							Layout5.show_load = 0;
						} else {
							Layout5.show_load = 1;
						}
						Layout_Low = 1;
					}
				} else if (xx >= Layout5.button_ups2_x1 && xx <= Layout5.button_ups2_x2 && yy >= Layout5.button_ups2_y1 && yy <= Layout5.button_ups2_y2) {
					if (Variables.button_ups2_press == 1) {
						if (Layout5.show_ups2 == 1) {
							Layout5.show_ups2 = 0;
						} else {
							Layout5.show_ups2 = 1;
						}
						Layout_Low = 1;
					}
				} else if (xx >= Layout5.button_output_x1 && xx <= Layout5.button_output_x2 && yy >= Layout5.button_output_y1 && yy <= Layout5.button_output_y2) {
					if (Variables.button_output_press == 1) {
						// Cycles 0, 1, 2, 0: from 2 the increment gives 3, which is out of range
						// and resets to 0, and any negative value also resets to 0.
						Layout5.outputData_Index++;
						if(Layout5.outputData_Index<0||Layout5.outputData_Index>2) {
							Layout5.outputData_Index=0;
						}
						Layout_Low = 1;
					}
				}
				// Every press flag is cleared on any release wherever it happens, and Layout_High
				// redraws the buttons in their released state.
				Variables.button_acline_press = 0;
				Variables.button_battery_press = 0;
				Variables.button_load_press = 0;
				Variables.button_ups2_press = 0;
				Variables.button_output_press = 0;
				Variables.button_infosec_press = 0;
				Layout_High = 1;
			}
		});
	}

	public void setRendering(boolean rd) {
		Rendering = rd ? RenderingHints.VALUE_RENDER_QUALITY : RenderingHints.VALUE_RENDER_SPEED;
	}

	/**
	 * Starts at -1, which none of the cases in createBottomImage matches, so a first paint with
	 * any of those choices builds the low layer.
	 */
	static int old_BottomImage = -1;
	/**
	 * tmpImg1 holds the low layer and tmpImg2 the low layer with the high layer drawn over it;
	 * tmpImgG is the graphics of whichever was built last.
	 */
	static Image tmpImg1;
	static Image tmpImg2;
	static Image tmpImg3;
	static Graphics2D tmpImgG;
	/**
	 * Size of the cached low layer, read back from tmpImg1 after each rebuild and compared with
	 * the panel size on every paint.
	 */
	static int old_width;
	static int old_height;
	/**
	 * One-shot requests set by the mouse handlers and cleared by createGraphics2D once served.
	 */
	static int Layout_Low = 0;
	static int Layout_High = 0;
	static int old_Layout = -1;
	public static int DrawingReset = 0;
	static long old_time = 0;

	// 한번만 처리하면되는 것들
	public Graphics2D createGraphics2D(int width, int height, Graphics g) {
		// Rebuilds the low layer on a background, size or Layout_Low change, then the high layer
		// when asked; otherwise only the cached tmpImg2 is copied, so a steady repaint costs one
		// drawImage.
		Graphics2D g2 = (Graphics2D) g;
		if (old_BottomImage != Manager2.BottomImage || old_width != width || old_height != height
				|| Layout_Low == 1) {
			// The screen is painted directly as well as the cache image, with the top 22 rows from
			// texture2 and the rest from texture.
			g2.setBackground(getBackground());
			g2.setRenderingHint(RenderingHints.KEY_RENDERING, Rendering);
			// The choice is stored before createBottomImage runs; if that method resets an unknown
			// choice to 0, the next paint sees the difference and rebuilds again.
			old_BottomImage = Manager2.BottomImage;
			texture = createBottomImage(width, height);
			texture2 = createBottomImage2(width,20);
			g2.setComposite(AlphaComposite.SrcOver);
			g2.setPaint(texture2);
			g2.fillRect(0, 0, width, 22);
			g2.setPaint(texture);
			g2.fillRect(0, 22, width, (height - 22));
			// A new image is made on each rebuild, and the textures go in first so that
			// Layout_Low_Draw draws over the background.
			tmpImg1 = this.createImage(width, height);
			tmpImgG = (Graphics2D) tmpImg1.getGraphics();
			tmpImgG.setComposite(AlphaComposite.SrcOver);
			tmpImgG.setPaint(texture2);
			tmpImgG.fillRect(0, 0, width, 22);
			tmpImgG.setPaint(texture);
			tmpImgG.fillRect(0, 22, width, (height - 22));
			tmpImgG = (new Layout5()).Layout_Low_Draw(width, height, tmpImgG);
			g2.drawImage(tmpImg1, 0, 0, this);
			old_width = tmpImg1.getWidth(this);
			old_height = tmpImg1.getHeight(this);
			Layout_Low = 0;
			// A new low layer makes the old high layer stale, so the high layer is rebuilt in the
			// same call.
			Layout_High = 1;
		}
		if (Layout_High == 1) {
			// The high layer starts as a fresh copy of tmpImg1, so Layout_High_Draw output never
			// builds up across rebuilds.
			tmpImg2 = this.createImage(width, height);
			tmpImgG = (Graphics2D) tmpImg2.getGraphics();
			tmpImgG.setComposite(AlphaComposite.SrcOver);
			tmpImgG.drawImage(tmpImg1, 0, 0, this);
			tmpImgG = (new Layout5()).Layout_High_Draw(width, height, tmpImgG);
			g2.drawImage(tmpImg2, 0, 0, this);
			Layout_High = 0;
		} else {
			// No request is pending, so tmpImg2 from an earlier call is reused; this relies on a
			// high layer having been built at least once before.
			g2.setComposite(AlphaComposite.SrcOver);
			g2.drawImage(tmpImg2, 0, 0, this);
		}
		return g2;
	}

	// just implement from JPanel
	public void paint(Graphics g) {
		// The panel's full current size is passed, so a resize is caught by the size test in
		// createGraphics2D.
		Dimension d = getSize();
		Graphics2D g2 = createGraphics2D(d.width, d.height, g);
		g2.dispose();
	}

	/**
	 * A second call while a thread exists does nothing; the new thread runs at minimum priority.
	 */
	public void start() {
		if (thread != null)
			return;
		thread = new Thread(this);
		thread.setPriority(Thread.MIN_PRIORITY);
		thread.setName(name + "Demo");
		thread.start();
	}

	/**
	 * The interrupt cuts a sleep in run short, clearing the field makes run's loop test fail, and
	 * notifyAll wakes any thread waiting on this panel's monitor.
	 */
	public synchronized void stop() {
		if (thread != null)
			thread.interrupt();
		thread = null;
		notifyAll();
	}

	public void run() {
		// Waits in 200 ms steps until the panel is showing with a nonzero width, so no layer is
		// built for a hidden or empty panel.
		Thread me = Thread.currentThread();
		while (thread == me && (!isShowing() || getSize().width == 0)) {
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
			}
		}

		// Each pass requests a repaint and sleeps 500 ms, giving two repaints a second; an
		// interrupt from stop ends the sleep early and the loop test then fails.
		while (thread == me) {

			repaint();
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
			long time = System.currentTimeMillis();
		}
		// The field may already hold the thread of a newer start, which must keep running.
		if (thread == me)
			thread = null;
	}

	/*
	 * BottomImage 0=jpg파일 1=단색 2=그라데이션 3=텍스트 4=그리드 5=그림파일
	 * GradientArray 0=오른쪽에서왼쪽으로 2=위에서밑으로 3=아래에서위로
	 * 4=좌측상단에서우측하단으로 5=우측하단에서좌측상단으로 6=좌측하단에서우측상단으로
	 * 7=우측상단에서좌측하단으로 그외=왼에서오른쪽으로
	 */
	public Paint createBottomImage(int width, int height) {
		// Every handled choice gives a tile or gradient covering the whole area; paths, colours,
		// sizes and text come from numbered settings read through mautil, and a file that cannot
		// be loaded falls back to a 5 by 5 tile in the panel background colour.
		Paint returnPaint = null;
		switch (Manager2.BottomImage) {
		case 0: // jpg파일
			// The file path is setting 124, then images, then a separator chosen by osName, then
			// the fixed file name.
			String pathString = (new mautil()).magetDataString(Manager2.osName, 124, -1, 0) + "images";
			switch (Manager2.osName) {
			// Windows 계열은 역슬래시 구분자
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 10:
			case 11:
			case 12:
			case 23:
				pathString += "\\";
				break;
			default:
				pathString += "/";
				break;
			}
			pathString += "winpower2k.jpg";
			File f1 = new File(pathString);
			if (f1.exists()) {
				Toolkit toolkit = Toolkit.getDefaultToolkit();
				Image img = null;
				img = toolkit.getImage(pathString);
				if (img == null) {
					BufferedImage biTmp = new BufferedImage(5, 5, BufferedImage.TYPE_INT_RGB);
					Graphics2D tG2 = biTmp.createGraphics();
					tG2.setColor(getBackground());
					tG2.fillRect(0, 0, 5, 5);
					Rectangle r = new Rectangle(0, 0, 5, 5);
					returnPaint = new TexturePaint(biTmp, r);
				} else {
					try {
						MediaTracker tracker = new MediaTracker(this);
						tracker.addImage(img, 0);
						// Waiting lets the size below be known; an interrupt is ignored, and a
						// size still at -1 is then handled by the undecodable case.
						tracker.waitForID(0);
					} catch (Exception exception) {
					}
					int iw = img.getWidth(this);
					int ih = img.getHeight(this);
					BufferedImage biTmp;
					Rectangle r;
					// Only an image larger than 666 by 387 in both directions is scaled, to
					// exactly that size without keeping its shape: 1000 by 600 becomes 666 by 387,
					// while 1000 by 300 keeps its own size and is tiled as it is.
					if (iw > 666 && ih > 387) {
						biTmp = new BufferedImage(666, 387, BufferedImage.TYPE_INT_RGB);
						Graphics2D tG2 = biTmp.createGraphics();
						tG2.drawImage(img, 0, 0, 666, 387, this);
						r = new Rectangle(0, 0, 666, 387);
					} else if (iw < 1 || ih < 1) {
						// A file that cannot be decoded has no size and is drawn like a missing one.
						biTmp = new BufferedImage(5, 5, BufferedImage.TYPE_INT_RGB);
						Graphics2D tG2 = biTmp.createGraphics();
						tG2.setColor(getBackground());
						tG2.fillRect(0, 0, 5, 5);
						r = new Rectangle(0, 0, 5, 5);
					} else {
						biTmp = new BufferedImage(iw, ih, BufferedImage.TYPE_INT_RGB);
						Graphics2D tG2 = biTmp.createGraphics();
						tG2.drawImage(img, 0, 0, this);
						r = new Rectangle(0, 0, iw, ih);
					}
					returnPaint = new TexturePaint(biTmp, r);
				}
			} else {
				BufferedImage biTmp = new BufferedImage(5, 5, BufferedImage.TYPE_INT_RGB);
				Graphics2D tG2 = biTmp.createGraphics();
				tG2.setColor(getBackground());
				tG2.fillRect(0, 0, 5, 5);
				Rectangle r = new Rectangle(0, 0, 5, 5);
				returnPaint = new TexturePaint(biTmp, r);
			}
			break;
		case 1: // 단색
			// A solid colour from settings 417 to 419 as a 5 by 5 tile; each component must be 0
			// to 255 or the Color constructor throws.
			BufferedImage biTmp = new BufferedImage(5, 5, BufferedImage.TYPE_INT_RGB);
			Graphics2D tG2 = biTmp.createGraphics();
			int ColorR = (new mautil()).magetDataInt(Manager2.osName, 417, -1, 0);
			int ColorG = (new mautil()).magetDataInt(Manager2.osName, 418, -1, 0);
			int ColorB = (new mautil()).magetDataInt(Manager2.osName, 419, -1, 0);
			tG2.setColor(new Color(ColorR, ColorG, ColorB));
			tG2.fillRect(0, 0, 5, 5);
			Rectangle r = new Rectangle(0, 0, 5, 5);
			returnPaint = new TexturePaint(biTmp, r);
			break;
		case 2: // 2=그라데이션
			ColorR = (new mautil()).magetDataInt(Manager2.osName, 420, -1, 0);
			ColorG = (new mautil()).magetDataInt(Manager2.osName, 421, -1, 0);
			ColorB = (new mautil()).magetDataInt(Manager2.osName, 422, -1, 0);
			// Every gradient runs from white at its start point to the colour of settings 420 to
			// 422, and GradientPaint stays flat past its end points; value 1 and any unlisted
			// value take the left to right default. The fill starts at row 22, so the first 22
			// rows of a vertical gradient lie under the top strip.
			int GradientArray = (new mautil()).magetDataInt(Manager2.osName, 423, -1, 0);
			switch (GradientArray) {
			case 0: // 오른쪽에서왼쪽으로
				returnPaint = new GradientPaint(width, (height / 2), Color.white, 0, (height / 2), new Color(ColorR, ColorG, ColorB));
				break;
			case 2: // 위에서밑으로
				returnPaint = new GradientPaint((width / 2), 0, Color.white, (width / 2), height, new Color(ColorR, ColorG, ColorB));
				break;
			case 3: // 아래에서위로
				returnPaint = new GradientPaint((width / 2), height, Color.white, (width / 2), 0, new Color(ColorR, ColorG, ColorB));
				break;
			case 4: // 좌측상단에서우측하단으로
				returnPaint = new GradientPaint(0, 0, Color.white, width, height, new Color(ColorR, ColorG, ColorB));
				break;
			case 5: // 우측하단에서좌측상단으로
				returnPaint = new GradientPaint(width, height, Color.white, 0, 0, new Color(ColorR, ColorG, ColorB));
				break;
			case 6: // 6=좌측하단에서우측상단으로
				returnPaint = new GradientPaint(0, height, Color.white, width, 0, new Color(ColorR, ColorG, ColorB));
				break;
			case 7: // 7=우측상단에서좌측하단으로
				returnPaint = new GradientPaint(width, 0, Color.white, 0, height, new Color(ColorR, ColorG, ColorB));
				break;
			default:
				returnPaint = new GradientPaint(0, (height / 2), Color.white, width, (height / 2), new Color(ColorR,
						ColorG, ColorB));
				break;
			}
			break;
		case 3: // 3=텍스트
			int TextSize = (new mautil()).magetDataInt(Manager2.osName, 428, -1, 0);
			String TextString = (new mautil()).magetDataString(Manager2.osName, 427, -1, 0);
			int TextBackground = (new mautil()).magetDataInt(Manager2.osName, 429, -1, 0);
			int TextGlassy = (new mautil()).magetDataInt(Manager2.osName, 436, -1, 0);
			Font f = new Font("Times New Roman", Font.PLAIN, TextSize);
			// An empty or blank text has no width to draw and gives a one pixel wide plain tile.
			TextLayout tl = new TextLayout(TextString.length() == 0 ? " " : TextString, f, new FontRenderContext(null, false, false));
			// The tile is as wide as the text bounds and as tall as ascent plus descent, so copies
			// sit edge to edge: text 120 pixels wide with ascent 14 and descent 4 gives a 120 by
			// 18 tile, and the height must be positive for BufferedImage.
			int sw = Math.max(1, (int) tl.getBounds().getWidth());
			int sh = (int) (tl.getAscent() + tl.getDescent());
			biTmp = new BufferedImage(sw, sh, BufferedImage.TYPE_INT_RGB);
			tG2 = biTmp.createGraphics();
			// Background 1 reuses the solid colour settings 417 to 419; any other value gives
			// white.
			if (TextBackground == 1) {
				ColorR = (new mautil()).magetDataInt(Manager2.osName, 417, -1, 0);
				ColorG = (new mautil()).magetDataInt(Manager2.osName, 418, -1, 0);
				ColorB = (new mautil()).magetDataInt(Manager2.osName, 419, -1, 0);
				tG2.setBackground(new Color(ColorR, ColorG, ColorB));
			} else {
				tG2.setBackground(Color.white);
			}
			tG2.clearRect(0, 0, sw, sh);
			ColorR = (new mautil()).magetDataInt(Manager2.osName, 424, -1, 0);
			ColorG = (new mautil()).magetDataInt(Manager2.osName, 425, -1, 0);
			ColorB = (new mautil()).magetDataInt(Manager2.osName, 426, -1, 0);
			// Setting 436 is the text alpha, from 0 for invisible to 255 for opaque, and like the
			// colour components it must stay within 0 to 255.
			tG2.setColor(new Color(ColorR, ColorG, ColorB, TextGlassy));
			// Drawing at the ascent puts the baseline low enough that the tallest glyphs reach the
			// tile top without being cut.
			tl.draw(tG2, 0, tl.getAscent());
			r = new Rectangle(0, 0, sw, sh);
			returnPaint = new TexturePaint(biTmp, r);
			break;
		case 4: // 4=그리드
			// 한 사각형 가로 세로 크기

			int GridOffset = (new mautil()).magetDataInt(Manager2.osName, 433, -1, 0);
			int GridSize = (new mautil()).magetDataInt(Manager2.osName, 434, -1, 0);
			int GridBackground = (new mautil()).magetDataInt(Manager2.osName, 435, -1, 0);
			int GridGlassy = (new mautil()).magetDataInt(Manager2.osName, 437, -1, 0);
			// The tile side is GridSize, which must be positive for BufferedImage.
			biTmp = new BufferedImage(GridSize, GridSize, BufferedImage.TYPE_INT_RGB);
			tG2 = biTmp.createGraphics();
			if (GridBackground == 1) {
				ColorR = (new mautil()).magetDataInt(Manager2.osName, 417, -1, 0);
				ColorG = (new mautil()).magetDataInt(Manager2.osName, 418, -1, 0);
				ColorB = (new mautil()).magetDataInt(Manager2.osName, 419, -1, 0);
				tG2.setBackground(new Color(ColorR, ColorG, ColorB));
			} else {
				tG2.setBackground(Color.white);
			}
			tG2.clearRect(0, 0, GridSize, GridSize);
			ColorR = (new mautil()).magetDataInt(Manager2.osName, 430, -1, 0);
			ColorG = (new mautil()).magetDataInt(Manager2.osName, 431, -1, 0);
			ColorB = (new mautil()).magetDataInt(Manager2.osName, 432, -1, 0);
			tG2.setColor(new Color(ColorR, ColorG, ColorB, GridGlassy));
			// The circle has the tile's full diameter but starts GridOffset in, so a positive
			// offset clips its right and bottom: size 20 with offset 5 spans 5 to 25 and is cut at
			// 20, while offset 0 gives a full circle touching all four sides.
			tG2.fill(new Ellipse2D.Float(GridOffset, GridOffset, GridSize, GridSize));
			r = new Rectangle(0, 0, GridSize, GridSize);
			returnPaint = new TexturePaint(biTmp, r);
			break;
		case 5: // 그림파일
			// Loads like choice 0, but the file name comes from setting 438 and the scaling limit
			// is 666 by 336.
			pathString = (new mautil()).magetDataString(Manager2.osName, 124, -1, 0) + "images";
			switch (Manager2.osName) {
			// Windows 계열은 역슬래시 구분자
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 10:
			case 11:
			case 12:
			case 23:
				pathString += "\\";
				break;
			default:
				pathString += "/";
				break;
			}
			pathString = pathString + (new mautil()).magetDataString(Manager2.osName, 438, -1, 0);
			f1 = new File(pathString);
			if (f1.exists()) {
				Toolkit toolkit = Toolkit.getDefaultToolkit();
				Image img = null;
				img = toolkit.getImage(pathString);
				if (img == null) {
					biTmp = new BufferedImage(5, 5, BufferedImage.TYPE_INT_RGB);
					tG2 = biTmp.createGraphics();
					tG2.setColor(getBackground());
					tG2.fillRect(0, 0, 5, 5);
					r = new Rectangle(0, 0, 5, 5);
					returnPaint = new TexturePaint(biTmp, r);
				} else {
					try {
						MediaTracker tracker = new MediaTracker(this);
						tracker.addImage(img, 0);
						tracker.waitForID(0);
					} catch (Exception exception) {
					}
					int iw = img.getWidth(this);
					int ih = img.getHeight(this);
					if (iw > 666 && ih > 336) {
						biTmp = new BufferedImage(666, 336, BufferedImage.TYPE_INT_RGB);
						tG2 = biTmp.createGraphics();
						tG2.drawImage(img, 0, 0, 666, 336, this);
						r = new Rectangle(0, 0, 666, 336);
					} else if (iw < 1 || ih < 1) {
						// A file that cannot be decoded has no size and is drawn like a missing one.
						biTmp = new BufferedImage(5, 5, BufferedImage.TYPE_INT_RGB);
						tG2 = biTmp.createGraphics();
						tG2.setColor(getBackground());
						tG2.fillRect(0, 0, 5, 5);
						r = new Rectangle(0, 0, 5, 5);
					} else {
						biTmp = new BufferedImage(iw, ih, BufferedImage.TYPE_INT_RGB);
						tG2 = biTmp.createGraphics();
						tG2.drawImage(img, 0, 0, this);
						r = new Rectangle(0, 0, iw, ih);
					}
					returnPaint = new TexturePaint(biTmp, r);
				}
			} else {
				biTmp = new BufferedImage(5, 5, BufferedImage.TYPE_INT_RGB);
				tG2 = biTmp.createGraphics();
				tG2.setColor(getBackground());
				tG2.fillRect(0, 0, 5, 5);
				r = new Rectangle(0, 0, 5, 5);
				returnPaint = new TexturePaint(biTmp, r);
			}
			break;
		default:
			// An unknown choice is reset to 0 and stored as setting 404; this call returns null,
			// and the next paint rebuilds with the file background because old_BottomImage still
			// holds the unknown value.
			Manager2.BottomImage = 0;
			(new mautil()).masetData(Manager2.osName, 404, Manager2.BottomImage, "", -1, 0);
			break;
		}
		return returnPaint;
	}

	/**
	 * Returns a 5 by 5 tile in the panel background colour for the top strip; width and height are
	 * not used, so the strip looks the same at any size.
	 */
	public Paint createBottomImage2(int width, int height) {
		Paint returnPaint = null;
		BufferedImage biTmp = new BufferedImage(5, 5, BufferedImage.TYPE_INT_RGB);
		Graphics2D tG2 = biTmp.createGraphics();
		tG2.setColor(getBackground());
		tG2.fillRect(0, 0, 5, 5);
		Rectangle r = new Rectangle(0, 0, 5, 5);
		returnPaint = new TexturePaint(biTmp, r);
		return returnPaint;
	}
}
