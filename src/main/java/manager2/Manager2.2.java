package manager2;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import javax.swing.JFrame;

/*
 * Action handlers of the Manager2 class for the control, identification, bottom image,
 * temperature, date format and language menu items. The class members used here but
 * declared elsewhere in the class are:
 *
 *   public void updateMessages()
 *   public void updateTreeBar(int index)
 *   void updateColumnNames()
 */
public class Manager2 implements Runnable {
    public static int osName;
    static int ViewBuffer = 0;
    public static JFrame f = new JFrame( "Winpower -- Manager2" );

    static int BottomImage = 0;

    static int Old_TreeItemSelect = 0;
    static int Language = 3;
    static int Protocol = 0;

    static int DateFormat = 0;
    static int selPortIndex = 0;
    static int selUPSIndex = 0;

    static Font cclFont;

    public void menuControlCancelTest_actionPerformed(ActionEvent e)
    {
        // A ViewBuffer of 0 runs the local sequence below. Any other value hands the whole cancel
        // to masnmputil, and none of the local steps run.
        if( ViewBuffer ==0 )
        {
            new mautil().masetData( osName, 112, 14, "", selPortIndex, ViewBuffer);

            int tmpInt = new mautil().magetDataIntExt( osName, 2204, selPortIndex, 0, selUPSIndex) ;
            String tmpString = "CT";

            // append the value as two hex digits when it fits in one byte
            String s1;
            // Negative numbers give an eight digit two's complement string here, but the range
            // checks below keep it out of the command.
            try { s1 = Integer.toHexString(tmpInt).toUpperCase(); } catch (Exception ee) { s1=""; }
            // Only 0..255 is sent as a value: 0..15 gets a leading zero, so 10 gives "CT,0A", and
            // 200 gives "CT,C8". A negative value or one of 256 or more leaves the bare "CT"
            // command.
            if( tmpInt >= 0 && tmpInt < 16)
                tmpString = "CT,0".concat( String.valueOf (String.valueOf (s1)));
            else if( tmpInt >= 16 && tmpInt < 256)
                tmpString = "CT,".concat( String.valueOf (String.valueOf (s1)));

            // Inside this branch ViewBuffer is always 0, so the literal 0 matches the ViewBuffer
            // passed on line 40.
            new mautil().masetData( osName, 119, -1, tmpString, selPortIndex, 0);
            new mautil().mawriteLastEvent( 18, selPortIndex, selUPSIndex);

            // Item 604 picks which value goes into item 138: 1, 2 and 3 give 24, 27 and 30. Any
            // other value leaves 138 unchanged.
            tmpInt = new mautil().magetUPSInfoInt( osName, 604, selPortIndex, selUPSIndex, -1, 0) ;
            if( tmpInt == 1)
                new mautil().masetUPSInfoData( osName, 138, 24, "", -1L, selPortIndex, selUPSIndex, -1, 0);
            else if( tmpInt == 2)
                new mautil().masetUPSInfoData( osName, 138, 27, "", -1L, selPortIndex, selUPSIndex, -1, 0);
            else if( tmpInt == 3)
                new mautil().masetUPSInfoData( osName, 138, 30, "", -1L, selPortIndex, selUPSIndex, -1, 0);

            // Item 604 is cleared to 0 on every local cancel, whether or not 138 was written.
            new mautil().masetUPSInfoData( osName, 604, 0, "", -1L, selPortIndex, selUPSIndex, -1, 0);
        }
        else
            new masnmputil().masetRemoteCancelTest( selPortIndex, selUPSIndex);
    }


    public void menuControlUPSCtlPara_actionPerformed(ActionEvent e)
    {
        // Only Protocol 0x01 and 0x04 have a settings dialog. For any other value this menu item
        // does nothing.
        if( Protocol == 0x01 )
        {
            Dialog_UPSCtlSetting dlg = new Dialog_UPSCtlSetting( f );
            Dimension dlgSize = dlg.getPreferredSize();
            Dimension frmSize = f.getSize();
            Point loc = f.getLocation();
            // Centers the dialog over the frame. For example, an 800x600 frame at (100,50) and a
            // 400x300 dialog give (300,200). A dialog larger than the frame gets a negative offset
            // and lands above or left of the frame.
            dlg.setLocation( (frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y );
            // Modal is set before show(), so show() blocks until the dialog closes.
            dlg.setModal(true);
            dlg.show();
        }
        else if( Protocol == 0x04 )
        {
            Dialog_UPSCtlSetting2 dlg = new Dialog_UPSCtlSetting2( f );
            Dimension dlgSize = dlg.getPreferredSize();
            Dimension frmSize = f.getSize();
            Point loc = f.getLocation();
            dlg.setLocation( (frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y );
            dlg.setModal(true);
            dlg.show();
        }
    }

    public void ConfigurationIdentification_actionPerformed(ActionEvent e)
    {
        // Shown for every Protocol value, unlike the control parameter dialog.
        Dialog_Identify dlg = new Dialog_Identify( f );
        Dimension dlgSize = dlg.getPreferredSize();
        Dimension frmSize = f.getSize();
        Point loc = f.getLocation();
        dlg.setLocation( (frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y );
        dlg.setModal(true);
        dlg.show();
    }

    /**
     * Each bottom image item n stores n-1, so BottomImage stays within 0..5. The item is written
     * even when it is unchanged.
     */
    public void menuBottomImage1_actionPerformed(ActionEvent e)
    {
        BottomImage = 0;
        new mautil().masetData( osName, 404, BottomImage, "", -1L, ViewBuffer);
    }

    public void menuBottomImage2_actionPerformed(ActionEvent e)
    {
        BottomImage = 1;
        new mautil().masetData( osName, 404, BottomImage, "", -1L, ViewBuffer);
    }

    public void menuBottomImage3_actionPerformed(ActionEvent e)
    {
        BottomImage = 2;
        new mautil().masetData( osName, 404, BottomImage, "", -1L, ViewBuffer);
    }

    public void menuBottomImage4_actionPerformed(ActionEvent e)
    {
        BottomImage = 3;
        new mautil().masetData( osName, 404, BottomImage, "", -1L, ViewBuffer);
    }

    public void menuBottomImage5_actionPerformed(ActionEvent e)
    {
        BottomImage = 4;
        new mautil().masetData( osName, 404, BottomImage, "", -1L, ViewBuffer);
    }

    public void menuBottomImage6_actionPerformed(ActionEvent e)
    {
        BottomImage = 5;
        new mautil().masetData( osName, 404, BottomImage, "", -1L, ViewBuffer);
    }

    public void menuTempC_actionPerformed(ActionEvent e)
    {
        // The store is written only on an actual change, so picking the current unit again does
        // nothing.
        if( Variables.BatteryCFData != 0)
        {
            Variables.BatteryCFData = 0;
            new mautil().masetData( osName, 1103, Variables.BatteryCFData, "", -1L, ViewBuffer);
            // Items 723 and 724 are set to 1 only when Old_TreeItemSelect is 4. Under any other
            // tree selection the unit change is only stored.
            if( Old_TreeItemSelect == 4)
            {
                new mautil().masetUPSInfoData( osName, 723, 1, "", -1L, selPortIndex, selUPSIndex, -1, ViewBuffer);
                new mautil().masetUPSInfoData( osName, 724, 1, "", -1L, selPortIndex, selUPSIndex, -1, ViewBuffer);
            }
        }
    }

    public void menuTempF_actionPerformed(ActionEvent e)
    {
        if( Variables.BatteryCFData != 1)
        {
            Variables.BatteryCFData = 1;
            new mautil().masetData( osName, 1103, Variables.BatteryCFData, "", -1L, ViewBuffer);
            if( Old_TreeItemSelect == 4)
            {
                new mautil().masetUPSInfoData( osName, 723, 1, "", -1L, selPortIndex, selUPSIndex, -1, ViewBuffer);
                new mautil().masetUPSInfoData( osName, 724, 1, "", -1L, selPortIndex, selUPSIndex, -1, ViewBuffer);
            }
        }
    }

    /**
     * DateFormat takes 0..2 from the three items. updateMessages runs only when the value changes.
     */
    public void menuDateFormat1_actionPerformed(ActionEvent e)
    {
        if( DateFormat != 0)
        {
            DateFormat = 0;
            new mautil().masetData( osName, 1102, DateFormat, "", -1L, ViewBuffer);
            updateMessages();
        }
    }

    public void menuDateFormat2_actionPerformed(ActionEvent e)
    {
        if( DateFormat != 1)
        {
            DateFormat = 1;
            new mautil().masetData( osName, 1102, DateFormat, "", -1L, ViewBuffer);
            updateMessages();
        }
    }

    public void menuDateFormat3_actionPerformed(ActionEvent e)
    {
        if( DateFormat != 2)
        {
            DateFormat = 2;
            new mautil().masetData( osName, 1102, DateFormat, "", -1L, ViewBuffer);
            updateMessages();
        }
    }

    /**
     * Every language handler runs the same steps and differs only in the code, 0..11, with 3 as
     * the start value. Reselecting the current language does nothing.
     */
    public void languageEnglish_actionPerformed(ActionEvent e)
    {
        if( Language != 0)
        {
            Language = 0;
            // The same font arguments are used for every language.
            cclFont = new mautil().cclSetFont( 0, 0, 12);
            // Item 1101 holds the new code and item 116 is set to 1 before masetLanguage. The
            // refresh calls that follow therefore run with the store and Language already updated.
            new mautil().masetData( osName, 1101, Language, "", -1L, ViewBuffer);
            new mautil().masetData( osName, 116, 1, "", -1L, ViewBuffer);
            new mautil().masetLanguage( Language);
            // Messages, column names and the tree bar are rebuilt in this order, and the tree bar
            // is reset to index 0.
            updateMessages();
            updateColumnNames();
            updateTreeBar( 0);
            // Layout_Low is set to 1 last, after every refresh call above has returned.
            DemoSurface.Layout_Low = 1;
        }
    }

    public void languageChineseTW_actionPerformed(ActionEvent e)
    {
        if( Language != 1)
        {
            Language = 1;
            cclFont = new mautil().cclSetFont( 0, 0, 12);
            new mautil().masetData( osName, 1101, Language, "", -1L, ViewBuffer);
            new mautil().masetData( osName, 116, 1, "", -1L, ViewBuffer);
            new mautil().masetLanguage( Language);
            updateMessages();
            updateColumnNames();
            updateTreeBar( 0);
            DemoSurface.Layout_Low = 1;
        }
    }

    public void languageJapanese_actionPerformed(ActionEvent e)
    {
        if( Language != 2)
        {
            Language = 2;
            cclFont = new mautil().cclSetFont( 0, 0, 12);
            new mautil().masetData( osName, 1101, Language, "", -1L, ViewBuffer);
            new mautil().masetData( osName, 116, 1, "", -1L, ViewBuffer);
            new mautil().masetLanguage( Language);
            updateMessages();
            updateColumnNames();
            updateTreeBar( 0);
            DemoSurface.Layout_Low = 1;
        }
    }

    public void languageChineseCN_actionPerformed(ActionEvent e)
    {
        if( Language != 3)
        {
            Language = 3;
            cclFont = new mautil().cclSetFont( 0, 0, 12);
            new mautil().masetData( osName, 1101, Language, "", -1L, ViewBuffer);
            new mautil().masetData( osName, 116, 1, "", -1L, ViewBuffer);
            new mautil().masetLanguage( Language);
            updateMessages();
            updateColumnNames();
            updateTreeBar( 0);
            DemoSurface.Layout_Low = 1;
        }
    }

    public void languageGerman_actionPerformed(ActionEvent e)
    {
        if( Language != 4)
        {
            Language = 4;
            cclFont = new mautil().cclSetFont( 0, 0, 12);
            new mautil().masetData( osName, 1101, Language, "", -1L, ViewBuffer);
            new mautil().masetData( osName, 116, 1, "", -1L, ViewBuffer);
            new mautil().masetLanguage( Language);
            updateMessages();
            updateColumnNames();
            updateTreeBar( 0);
            DemoSurface.Layout_Low = 1;
        }
    }

    public void languageFrench_actionPerformed(ActionEvent e)
    {
        if( Language != 5)
        {
            Language = 5;
            cclFont = new mautil().cclSetFont( 0, 0, 12);
            new mautil().masetData( osName, 1101, Language, "", -1L, ViewBuffer);
            new mautil().masetData( osName, 116, 1, "", -1L, ViewBuffer);
            new mautil().masetLanguage( Language);
            updateMessages();
            updateColumnNames();
            updateTreeBar( 0);
            DemoSurface.Layout_Low = 1;
        }
    }

    public void languageItalian_actionPerformed(ActionEvent e)
    {
        if( Language != 6)
        {
            Language = 6;
            cclFont = new mautil().cclSetFont( 0, 0, 12);
            new mautil().masetData( osName, 1101, Language, "", -1L, ViewBuffer);
            new mautil().masetData( osName, 116, 1, "", -1L, ViewBuffer);
            new mautil().masetLanguage( Language);
            updateMessages();
            updateColumnNames();
            updateTreeBar( 0);
            DemoSurface.Layout_Low = 1;
        }
    }

    public void languageSpanish_actionPerformed(ActionEvent e)
    {
        if( Language != 7)
        {
            Language = 7;
            cclFont = new mautil().cclSetFont( 0, 0, 12);
            new mautil().masetData( osName, 1101, Language, "", -1L, ViewBuffer);
            new mautil().masetData( osName, 116, 1, "", -1L, ViewBuffer);
            new mautil().masetLanguage( Language);
            updateMessages();
            updateColumnNames();
            updateTreeBar( 0);
            DemoSurface.Layout_Low = 1;
        }
    }

    public void languagePolish_actionPerformed(ActionEvent e)
    {
        if( Language != 8)
        {
            Language = 8;
            cclFont = new mautil().cclSetFont( 0, 0, 12);
            new mautil().masetData( osName, 1101, Language, "", -1L, ViewBuffer);
            new mautil().masetData( osName, 116, 1, "", -1L, ViewBuffer);
            new mautil().masetLanguage( Language);
            updateMessages();
            updateColumnNames();
            updateTreeBar( 0);
            DemoSurface.Layout_Low = 1;
        }
    }

    public void languageTurkish_actionPerformed(ActionEvent e)
    {
        if( Language != 9)
        {
            Language = 9;
            cclFont = new mautil().cclSetFont( 0, 0, 12);
            new mautil().masetData( osName, 1101, Language, "", -1L, ViewBuffer);
            new mautil().masetData( osName, 116, 1, "", -1L, ViewBuffer);
            new mautil().masetLanguage( Language);
            updateMessages();
            updateColumnNames();
            updateTreeBar( 0);
            DemoSurface.Layout_Low = 1;
        }
    }

    public void languageRussian_actionPerformed(ActionEvent e)
    {
        if( Language != 10)
        {
            Language = 10;
            cclFont = new mautil().cclSetFont( 0, 0, 12);
            new mautil().masetData( osName, 1101, Language, "", -1L, ViewBuffer);
            new mautil().masetData( osName, 116, 1, "", -1L, ViewBuffer);
            new mautil().masetLanguage( Language);
            updateMessages();
            updateColumnNames();
            updateTreeBar( 0);
            DemoSurface.Layout_Low = 1;
        }
    }

    public void languagePortuguese_actionPerformed(ActionEvent e)
    {
        if( Language != 11)
        {
            Language = 11;
            cclFont = new mautil().cclSetFont( 0, 0, 12);
            new mautil().masetData( osName, 1101, Language, "", -1L, ViewBuffer);
            new mautil().masetData( osName, 116, 1, "", -1L, ViewBuffer);
            new mautil().masetLanguage( Language);
            updateMessages();
            updateColumnNames();
            updateTreeBar( 0);
            DemoSurface.Layout_Low = 1;
        }
    }
}
