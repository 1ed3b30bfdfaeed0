/*
 * Edits the panel-background settings: a solid colour, a gradient colour with one of eight
 * directions, an overlay text with size, colour and alpha, a grid with colour, offset, size and
 * alpha, two background check boxes and a picture path. The constructor loads every key into the
 * widgets. Each colour button carries its value as its own background, which
 * jButtonColor_actionPerformed changes through a colour chooser. OK validates the five number
 * fields with readField, writes every key through writeInt and writeColor, saves the configuration
 * and sets DemoSurface.Layout_Low before closing. Cancel and the close box discard the edits.
 */
package manager2;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Preference -> Advance: the settings DemoSurface.createBottomImage reads for the panel
 * background (keys 417-438 of buffer 0). Each colour button shows its colour and opens a chooser.
 */
public class Dialog_Advance
    extends JDialog {
  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  JButton jButtonOK = new JButton();
  JButton jButtonCancel = new JButton();
  JLabel jLabelColor = new JLabel();
  JButton jButtonColor = new JButton();
  JLabel jLabelGradientColor = new JLabel();
  JButton jButtonGradientColor = new JButton();
  JLabel jLabelGradientDirection = new JLabel();
  JComboBox jComboBoxGradientDirection = new JComboBox();
  JLabel jLabelText = new JLabel();
  JTextField jTextFieldText = new JTextField();
  JLabel jLabelTextSize = new JLabel();
  JTextField jTextFieldTextSize = new JTextField();
  JLabel jLabelTextColor = new JLabel();
  JButton jButtonTextColor = new JButton();
  JLabel jLabelTextAlpha = new JLabel();
  JTextField jTextFieldTextAlpha = new JTextField();
  JCheckBox jCheckBoxTextBackground = new JCheckBox();
  JLabel jLabelGridColor = new JLabel();
  JButton jButtonGridColor = new JButton();
  JLabel jLabelGridOffset = new JLabel();
  JTextField jTextFieldGridOffset = new JTextField();
  JLabel jLabelGridSize = new JLabel();
  JTextField jTextFieldGridSize = new JTextField();
  JLabel jLabelGridAlpha = new JLabel();
  JTextField jTextFieldGridAlpha = new JTextField();
  JCheckBox jCheckBoxGridBackground = new JCheckBox();
  JLabel jLabelPicture = new JLabel();
  JTextField jTextFieldPicture = new JTextField();

  public Dialog_Advance(Frame parent) {
    super(parent);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    // One mautil serves all the bundle lookups here; the helper methods below create their own for
    // each key.
    mautil mu = new mautil();
    setTitle(mu.magetResourceMsg("DialogAdvance_Title"));
    jButtonOK.setText(mu.magetResourceMsg("DialogOK"));
    jButtonCancel.setText(mu.magetResourceMsg("DialogCancel"));
    jLabelColor.setText(mu.magetResourceMsg("DialogAdvance_Color"));
    jLabelGradientColor.setText(mu.magetResourceMsg("DialogAdvance_GradientColor"));
    jLabelGradientDirection.setText(mu.magetResourceMsg("DialogAdvance_GradientDirection"));
    jLabelText.setText(mu.magetResourceMsg("DialogAdvance_Text"));
    jLabelTextSize.setText(mu.magetResourceMsg("DialogAdvance_TextSize"));
    jLabelTextColor.setText(mu.magetResourceMsg("DialogAdvance_TextColor"));
    jLabelTextAlpha.setText(mu.magetResourceMsg("DialogAdvance_TextAlpha"));
    jCheckBoxTextBackground.setText(mu.magetResourceMsg("DialogAdvance_TextBackground"));
    jLabelGridColor.setText(mu.magetResourceMsg("DialogAdvance_GridColor"));
    jLabelGridOffset.setText(mu.magetResourceMsg("DialogAdvance_GridOffset"));
    jLabelGridSize.setText(mu.magetResourceMsg("DialogAdvance_GridSize"));
    jLabelGridAlpha.setText(mu.magetResourceMsg("DialogAdvance_GridAlpha"));
    jCheckBoxGridBackground.setText(mu.magetResourceMsg("DialogAdvance_GridBackground"));
    jLabelPicture.setText(mu.magetResourceMsg("DialogAdvance_Picture"));
    // Item i is direction value i of createBottomImage.
    for (int i = 0; i < 8; i++) {
      jComboBoxGradientDirection.addItem(mu.magetResourceMsg("DialogAdvance_Direction" + i));
    }

    // Each colour takes three consecutive keys, so 417-419, 420-422, 424-426 and 430-432 are
    // colours, and 423 between them is the direction.
    jButtonColor.setBackground(readColor(417));
    jButtonGradientColor.setBackground(readColor(420));
    int direction = readInt(423);
    // Values outside 0..7 draw left to right, which is item 1.
    jComboBoxGradientDirection.setSelectedIndex((direction >= 0 && direction <= 7) ? direction : 1);
    // The last argument is 0 rather than Manager2.ViewBuffer as in the other dialogs, so these
    // settings come from buffer 0 even while a remote agent is viewed.
    jTextFieldText.setText(mu.magetDataString(Manager2.osName, 427, -1, 0));
    jTextFieldTextSize.setText(String.valueOf(readInt(428)));
    jButtonTextColor.setBackground(readColor(424));
    jTextFieldTextAlpha.setText(String.valueOf(readInt(436)));
    // Only a stored 1 ticks the box; OK writes 1 or 0, so any other stored value comes back as 0.
    jCheckBoxTextBackground.setSelected(readInt(429) == 1);
    jButtonGridColor.setBackground(readColor(430));
    jTextFieldGridOffset.setText(String.valueOf(readInt(433)));
    jTextFieldGridSize.setText(String.valueOf(readInt(434)));
    jTextFieldGridAlpha.setText(String.valueOf(readInt(437)));
    jCheckBoxGridBackground.setSelected(readInt(435) == 1);
    jTextFieldPicture.setText(mu.magetDataString(Manager2.osName, 438, -1, 0));
    // pack sizes the window from the 660 by 300 panel layout set in jbInit, and resizing is then
    // turned off so the fixed positions hold.
    pack();
    setResizable(false);
  }

  private void jbInit() throws Exception {
    this.setTitle("Advance");
    jPanel1.setLayout(xYLayout1);
    xYLayout1.setHeight(300);
    xYLayout1.setWidth(660);
    jButtonOK.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonOK.setMargin(new Insets(2, 2, 2, 2));
    jButtonOK.setMnemonic('O');
    jButtonOK.setText("OK");
    jButtonOK.addActionListener(new Dialog_Advance_jButtonOK_actionAdapter(this));
    jButtonCancel.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonCancel.setMargin(new Insets(2, 2, 2, 2));
    jButtonCancel.setMnemonic('C');
    jButtonCancel.setText("Cancel");
    jButtonCancel.addActionListener(new Dialog_Advance_jButtonCancel_actionAdapter(this));
    // All four colour buttons get the same kind of listener; the handler finds the pressed button
    // from the event source, so no per-button handler is needed.
    JButton[] colorButtons = {jButtonColor, jButtonGradientColor, jButtonTextColor, jButtonGridColor};
    for (int i = 0; i < colorButtons.length; i++) {
      colorButtons[i].setBorder(BorderFactory.createRaisedBevelBorder());
      colorButtons[i].addActionListener(new Dialog_Advance_jButtonColor_actionAdapter(this));
    }
    getContentPane().add(jPanel1, null);
    // Left column: solid colour, gradient and text; right column: grid and picture.
    jPanel1.add(jLabelColor, new XYConstraints(10, 10, 150, 24));
    jPanel1.add(jButtonColor, new XYConstraints(165, 10, 60, 24));
    jPanel1.add(jLabelGradientColor, new XYConstraints(10, 40, 150, 24));
    jPanel1.add(jButtonGradientColor, new XYConstraints(165, 40, 60, 24));
    jPanel1.add(jLabelGradientDirection, new XYConstraints(10, 70, 150, 24));
    jPanel1.add(jComboBoxGradientDirection, new XYConstraints(165, 70, 170, 24));
    jPanel1.add(jLabelText, new XYConstraints(10, 100, 150, 24));
    jPanel1.add(jTextFieldText, new XYConstraints(165, 100, 170, 24));
    jPanel1.add(jLabelTextSize, new XYConstraints(10, 130, 150, 24));
    jPanel1.add(jTextFieldTextSize, new XYConstraints(165, 130, 60, 24));
    jPanel1.add(jLabelTextColor, new XYConstraints(10, 160, 150, 24));
    jPanel1.add(jButtonTextColor, new XYConstraints(165, 160, 60, 24));
    jPanel1.add(jLabelTextAlpha, new XYConstraints(10, 190, 150, 24));
    jPanel1.add(jTextFieldTextAlpha, new XYConstraints(165, 190, 60, 24));
    jPanel1.add(jCheckBoxTextBackground, new XYConstraints(10, 220, 325, 24));
    jPanel1.add(jLabelGridColor, new XYConstraints(350, 10, 150, 24));
    jPanel1.add(jButtonGridColor, new XYConstraints(505, 10, 60, 24));
    jPanel1.add(jLabelGridOffset, new XYConstraints(350, 40, 150, 24));
    jPanel1.add(jTextFieldGridOffset, new XYConstraints(505, 40, 60, 24));
    jPanel1.add(jLabelGridSize, new XYConstraints(350, 70, 150, 24));
    jPanel1.add(jTextFieldGridSize, new XYConstraints(505, 70, 60, 24));
    jPanel1.add(jLabelGridAlpha, new XYConstraints(350, 100, 150, 24));
    jPanel1.add(jTextFieldGridAlpha, new XYConstraints(505, 100, 60, 24));
    jPanel1.add(jCheckBoxGridBackground, new XYConstraints(350, 130, 300, 24));
    jPanel1.add(jLabelPicture, new XYConstraints(350, 160, 150, 24));
    jPanel1.add(jTextFieldPicture, new XYConstraints(505, 160, 145, 24));
    jPanel1.add(jButtonOK, new XYConstraints(240, 262, 75, 24));
    jPanel1.add(jButtonCancel, new XYConstraints(345, 262, 75, 24));
  }

  /**
   * Reads a number from buffer 0; every numeric setting in this dialog is read through here.
   */
  int readInt(int index) {
    return new mautil().magetDataInt(Manager2.osName, index, -1, 0);
  }

  /** Keys index, index+1 and index+2 hold red, green and blue. */
  Color readColor(int index) {
    // new Color throws IllegalArgumentException when a component is outside 0 to 255, so the three
    // keys must hold valid channel values; keys holding 0, 128 and 255 give Color(0, 128, 255).
    return new Color(readInt(index), readInt(index + 1), readInt(index + 2));
  }

  void writeInt(int index, int value) {
    // Writes a number to buffer 0 with an empty text; the two text keys, 427 and 438, are written
    // with masetData directly, the number slot set to -1.
    new mautil().masetData(Manager2.osName, index, value, "", -1, 0);
  }

  void writeColor(int index, Color c) {
    // Channels are stored in the same red, green, blue order readColor reads them, so a colour
    // written at 430 reads back unchanged from 430.
    writeInt(index, c.getRed());
    writeInt(index + 1, c.getGreen());
    writeInt(index + 2, c.getBlue());
  }

  /**
   * Returns the number in the field, or -1 after a warning when it is not a number from min to
   * max (all ranges here start at 0 or more).
   */
  int readField(JTextField field, JLabel label, int min, int max) {
    // For "abc" the parse fails and value stays -1, which is below every min used here, so the
    // warning names the label and the range, for example "(1 ~ 200)", and -1 comes back.
    int value = -1;
    try {
      value = Integer.parseInt(field.getText().trim());
    }
    catch (NumberFormatException ne) {
      value = -1;
    }
    // Both ends are allowed: with min 1 and max 200, 1 and 200 pass while 0 and 201 are refused.
    if (value < min || value > max) {
      JOptionPane.showMessageDialog(this, label.getText() + " "
          + new mautil().magetResourceMsg("DialogAdvance_OutRange") + "(" + min + " ~ " + max + ").",
          getTitle(), JOptionPane.WARNING_MESSAGE);
      return -1;
    }
    return value;
  }

  protected void processWindowEvent(WindowEvent e) {
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      cancel();
    }
    super.processWindowEvent(e);
  }

  void cancel() {
    dispose();
  }

  void jButtonCancel_actionPerformed(ActionEvent e) {
    cancel();
  }

  void jButtonColor_actionPerformed(ActionEvent e) {
    JButton button = (JButton) e.getSource();
    // showDialog starts from the button's current colour and returns null when the chooser is
    // cancelled; the button then keeps its colour.
    Color c = JColorChooser.showDialog(this, getTitle(), button.getBackground());
    if (c != null) {
      button.setBackground(c);
    }
  }

  /**
   * A number out of range is refused with a warning and nothing is written.
   * Otherwise every value goes to buffer 0, is saved, and the panel background is rebuilt.
   */
  void jButtonOK_actionPerformed(ActionEvent e) {
    // All five fields are checked before the first write, so a refused value returns with buffer 0
    // untouched and the dialog still open for correction.
    int textSize = readField(jTextFieldTextSize, jLabelTextSize, 1, 200);
    if (textSize < 0) return;
    int textAlpha = readField(jTextFieldTextAlpha, jLabelTextAlpha, 0, 255);
    if (textAlpha < 0) return;
    int gridOffset = readField(jTextFieldGridOffset, jLabelGridOffset, 0, 200);
    if (gridOffset < 0) return;
    int gridSize = readField(jTextFieldGridSize, jLabelGridSize, 1, 200);
    if (gridSize < 0) return;
    int gridAlpha = readField(jTextFieldGridAlpha, jLabelGridAlpha, 0, 255);
    if (gridAlpha < 0) return;

    writeColor(417, jButtonColor.getBackground());
    writeColor(420, jButtonGradientColor.getBackground());
    // The combo index is stored as is, since item i was filled from direction i; a stored 9 shows
    // as item 1 and is saved as 1.
    writeInt(423, jComboBoxGradientDirection.getSelectedIndex());
    writeColor(424, jButtonTextColor.getBackground());
    // The overlay text is stored untrimmed, while the picture path below is trimmed before it is
    // stored.
    new mautil().masetData(Manager2.osName, 427, -1, jTextFieldText.getText(), -1, 0);
    writeInt(428, textSize);
    writeInt(429, jCheckBoxTextBackground.isSelected() ? 1 : 0);
    writeColor(430, jButtonGridColor.getBackground());
    writeInt(433, gridOffset);
    writeInt(434, gridSize);
    writeInt(435, jCheckBoxGridBackground.isSelected() ? 1 : 0);
    writeInt(436, textAlpha);
    writeInt(437, gridAlpha);
    new mautil().masetData(Manager2.osName, 438, -1, jTextFieldPicture.getText().trim(), -1, 0);
    // The configuration is saved only after all keys are set, so the file receives the whole new
    // set of values.
    new mautil().maWriteCFG(Manager2.osName);
    // Set only after every value is stored and saved, so whatever picks up this flag sees the
    // complete new settings.
    DemoSurface.Layout_Low = 1;
    cancel();
  }
}

/**
 * Passes OK clicks to jButtonOK_actionPerformed.
 */
class Dialog_Advance_jButtonOK_actionAdapter implements java.awt.event.ActionListener {
  Dialog_Advance adaptee;

  Dialog_Advance_jButtonOK_actionAdapter(Dialog_Advance adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonOK_actionPerformed(e);
  }
}

/**
 * Passes Cancel clicks to jButtonCancel_actionPerformed, which disposes without writing.
 */
class Dialog_Advance_jButtonCancel_actionAdapter implements java.awt.event.ActionListener {
  Dialog_Advance adaptee;

  Dialog_Advance_jButtonCancel_actionAdapter(Dialog_Advance adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonCancel_actionPerformed(e);
  }
}

/**
 * One instance is made per colour button in jbInit; each forwards to the same handler, which edits
 * the button that raised the event.
 */
class Dialog_Advance_jButtonColor_actionAdapter implements java.awt.event.ActionListener {
  Dialog_Advance adaptee;

  Dialog_Advance_jButtonColor_actionAdapter(Dialog_Advance adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonColor_actionPerformed(e);
  }
}
