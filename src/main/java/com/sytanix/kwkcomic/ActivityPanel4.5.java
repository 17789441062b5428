package com.sytanix.kwkcomic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AbsoluteLayout.LayoutParams;
import com.sytanix.kwkcomic.appcont.AppConstant;
import com.sytanix.kwkcomic.appcont.GetSharePreference;
import java.io.File;

/**
 * Editing screen for a panel; it handles its own view clicks and receives the font picker dialog's
 * callbacks.
 */
public class ActivityPanel4 extends FragmentActivity 
        implements View.OnClickListener,
                FontPickerDialog.FontPickerDialogListener {

    private Context m_context;

    private int m_absHeight, m_deleteEditHeightwidth;

    /**
     * The slider position picks the category branch in InsertPhoto and the grid position picks the
     * item within it. setViewsHeightDynamically also reads the grid position, so set it before
     * that call.
     */
    int Selected_OptionPosition_FromGrid, Seleted_OptionPosition_FromSlider;

    /**
     * Static, so every instance shares it, and each run of setViewsHeightDynamically overwrites
     * it.
     */
    public static LayoutParams m_layoutParamEffect;

    private LayoutParams m_layoutParamRotate, m_layoutParamsEdit,
            m_layoutParamRight, m_layoutparam_soundPreview,
            m_layoutparamsDelete, m_layoutParam_Edittext,
            m_layoutParam_Caption, m_layoutParam_Color, m_layoutParam_Font,
            m_layoutParam_CustomEdittext;

    File file_fordelete, dir;
    File[] dirFiles;
    String KitID,KitPrise;

    private Integer[] mThumbIds, array_caption;

    // File names encode the kit id, type id and price; paid kit items need a login and a download first.
    public void InsertPhoto() {

        String imagename;

        Bitmap bitmap_image = null;

        int kit = 0;

        // Cases 1, 3, 4, 6 and 7 read a folder under getFilesDir(); cases 0, 2 and 5 read app
        // resources.
        switch (Seleted_OptionPosition_FromSlider) {

        case 0:

            bitmap_image = BitmapFactory.decodeResource(m_context.getResources(), mThumbIds[Selected_OptionPosition_FromGrid]);

            getImageLayout(bitmap_image, "S");

            break;

        case 1: // character
            dir = new File(m_context.getFilesDir() + File.separator
                    + AppConstant.TAG_KWKComic + File.separator
                    + AppConstant.TAG_Folder_Character);
            // listFiles() returns null when the folder is missing, and File gives no ordering
            // guarantee. The grid position is used directly as an index into this listing.
            dirFiles = dir.listFiles();
            // In this folder the grid position is offset by 2: position 2 reads the first file,
            // and positions 0 and 1 give a negative index and throw.
            imagename = dirFiles[Selected_OptionPosition_FromGrid - 2].getName();
            // Given a name like "a_KitID007_TypeID3_Price1.99_PID5.png", KitID becomes "007". If
            // either marker is missing, the split throws ArrayIndexOutOfBoundsException.
            KitID = String.valueOf(imagename.split("_KitID")[1].split("_TypeID")[0]);
            // Throws NumberFormatException unless the first character after _TypeID is a digit, so
            // a name that passes the KitID split can still fail here.
            Integer.parseInt(String.valueOf(imagename.split("_TypeID")[1].charAt(0)));
            // Throws NumberFormatException for a non-numeric KitID, for example an empty one when
            // _TypeID directly follows _KitID.
            kit = Integer.parseInt(KitID);

            // For the same example name, KitPrise becomes "1.99". The value is kept as text and
            // not parsed.
            KitPrise = String.valueOf(dirFiles[Selected_OptionPosition_FromGrid - 2].getName().split("_Price")[1].split("_PID")[0]);

            // Kit 0 items skip the login check and the download and are placed at once.
            if (kit == 0) {
                bitmap_image = BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid - 2].getPath());
                getImageLayout(bitmap_image, "S");
            } else if (kit != 0
                    && dirFiles[Selected_OptionPosition_FromGrid - 2].getPath().toLowerCase().contains("_Paid".toLowerCase())) {

                // A customer ID of "Skip" means no login. Only the login prompt shows, and nothing
                // is placed or downloaded.
                if (GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID).equals("Skip")) {
                    OpenAlertDilog("Login");
                } else {
                    // The chosen file is remembered before the download starts.
                    file_fordelete = dirFiles[Selected_OptionPosition_FromGrid - 2];
                    // Round-tripping through int normalises the id, so "007" is saved as "7".
                    KitID = String.valueOf(kit);
                    GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
                    new DownloadURLs().execute();
                }
            } else if (kit != 0
                    && dirFiles[Selected_OptionPosition_FromGrid - 2].getPath().toLowerCase().contains("_Kitimage".toLowerCase())) {

                if (GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID).equals("Skip")) {
                    OpenAlertDilog("Login");
                } else {
                    file_fordelete = dirFiles[Selected_OptionPosition_FromGrid - 2];
                    KitID = String.valueOf(kit);
                    GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
                    new DownloadURLs().execute();
                }
            } else {
                // Files with a nonzero kit whose path contains neither "_paid" nor "_kitimage"
                // (case-insensitive, across the whole path) are placed straight away, like kit 0
                // files.
                bitmap_image = BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid - 2].getPath());
                getImageLayout(bitmap_image, "S");
            }

            break;
            
        case 2: // sound
            // A fixed icon with no folder listing or file-name parsing.
            bitmap_image = BitmapFactory.decodeResource(m_context.getResources(), R.drawable.sound_icon);
            getImageLayout(bitmap_image, "Sound");
            break;

        case 3: // widget
            
            dir = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_Widget);
            dirFiles = dir.listFiles();
            // No offset here: the grid position is the file index itself.
            imagename = dirFiles[Selected_OptionPosition_FromGrid].getName();
          
            KitID = String.valueOf(imagename.split("_KitID")[1].split("_TypeID")[0]);
            Integer.parseInt(String.valueOf(imagename.split("_TypeID")[1].charAt(0)));
            
            KitPrise = String.valueOf(dirFiles[Selected_OptionPosition_FromGrid].getName().split("_Price")[1].split("_PID")[0]);
            
            kit = Integer.parseInt(KitID);
            if (kit == 0) {
                bitmap_image = BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());
                getImageLayout(bitmap_image, "S");
            } else if (kit != 0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains("_Paid".toLowerCase())) {

                if (GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID).equals("Skip")) {
                    OpenAlertDilog("Login");
                } else {
                    file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];
                    KitID = String.valueOf(kit);
                    GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
                    new DownloadURLs().execute();
                }
            } else if (kit != 0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains("_Kitimage".toLowerCase())) {

                if (GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID).equals("Skip")) {
                    OpenAlertDilog("Login");
                } else {
                    file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];
                    KitID = String.valueOf(kit);
                    GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
                    new DownloadURLs().execute();
                }
            } else {
                bitmap_image = BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());
                getImageLayout(bitmap_image, "S");
            }
            
            break;

        case 4: // chat bubble
            dir = new File(m_context.getFilesDir() + File.separator
                    + AppConstant.TAG_KWKComic + File.separator
                    + AppConstant.TAG_Folder_ChatBubble);
            dirFiles = dir.listFiles();
            imagename = dirFiles[Selected_OptionPosition_FromGrid].getName();
            KitID = String.valueOf(imagename.split("_KitID")[1]
                    .split("_TypeID")[0]);
            Integer.parseInt(String.valueOf(imagename.split("_TypeID")[1].charAt(0)));
            KitPrise = String.valueOf(dirFiles[Selected_OptionPosition_FromGrid].getName().split("_Price")[1].split("_PID")[0]);

            // In this case kit is not set from KitID, so it is still 0 at this point.
            if (kit == 0) {
                
                bitmap_image = BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());
                getImageLayout(bitmap_image, "Text");

            } else if (kit != 0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains("_Paid".toLowerCase())) {

                if (GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID).equals("Skip")) {
                    OpenAlertDilog("Login");
                } else {
                    file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];
                    KitID = String.valueOf(kit);
                    GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
                    new DownloadURLs().execute();
                }
            } else if (kit != 0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains("_Kitimage".toLowerCase())) {

                if (GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID).equals("Skip")) {
                    OpenAlertDilog("Login");
                } else {
                    file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];
                    KitID = String.valueOf(kit);
                    GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
                    new DownloadURLs().execute();
                }
            } else {

                bitmap_image = BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());
                getImageLayout(bitmap_image, "Text");
            }

            break;

        case 5: // caption

            // The grid position must be within array_caption's length.
            bitmap_image = BitmapFactory.decodeResource(m_context.getResources(),
                            array_caption[Selected_OptionPosition_FromGrid]);

            getImageLayout(bitmap_image, "S");

            break;

        case 6: // animation GIF
            dir = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_AnimationGIF);
            dirFiles = dir.listFiles();
            imagename = dirFiles[Selected_OptionPosition_FromGrid].getName();
            KitID = String.valueOf(imagename.split("_KitID")[1].split("_TypeID")[0]);

            Integer.parseInt(String.valueOf(imagename.split("_TypeID")[1].charAt(0)));
            kit = Integer.parseInt(KitID);
            
            KitPrise = String.valueOf(dirFiles[Selected_OptionPosition_FromGrid].getName().split("_Price")[1].split("_PID")[0]);
            
            if (kit == 0) {
                bitmap_image = BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());
                getImageLayout(bitmap_image, "AnimG");
            } else if (kit != 0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains("_Paid".toLowerCase())) {

                if (GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID).equals("Skip")) {
                    OpenAlertDilog("Login");
                } else {
                    file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];
                    KitID = String.valueOf(kit);
                    GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
                    new DownloadURLs().execute();
                }
            } else if (kit != 0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains("_Kitimage".toLowerCase())) {

                if (GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID).equals("Skip")) {
                    OpenAlertDilog("Login");
                } else {
                    file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];
                    KitID = String.valueOf(kit);
                    GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
                    new DownloadURLs().execute();
                }
            } else {

                bitmap_image = BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());
                getImageLayout(bitmap_image, "AnimG");
            }

            break;
        case 7: // customizable character
            
            dir = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_Customizable_Character);
            dirFiles = dir.listFiles();
            imagename = dirFiles[Selected_OptionPosition_FromGrid].getName();
            KitID = String.valueOf(imagename.split("_KitID")[1].split("_TypeID")[0]);

            Integer.parseInt(String.valueOf(imagename.split("_TypeID")[1].charAt(0)));
            kit = Integer.parseInt(KitID);
            
            KitPrise = String.valueOf(dirFiles[Selected_OptionPosition_FromGrid].getName().split("_Price")[1].split("_PID")[0]);
            
            if (kit == 0) {
                bitmap_image = BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());
                getImageLayout(bitmap_image, "S");
            } else if (kit != 0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains("_Paid".toLowerCase())) {

                if (GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID).equals("Skip")) {
                    OpenAlertDilog("Login");
                } else {
                    file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];
                    KitID = String.valueOf(kit);
                    GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
                    new DownloadURLs().execute();
                }
            } else if (kit != 0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains("_Kitimage".toLowerCase())) {

                if (GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID).equals("Skip")) {
                    OpenAlertDilog("Login");
                } else {
                    file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];
                    KitID = String.valueOf(kit);
                    GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
                    new DownloadURLs().execute();
                }
            } else {

                bitmap_image = BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());
                getImageLayout(bitmap_image, "S");

            }

            break;

        default:
            break;
        }
    }

    // Sizes and positions of the editing controls, chosen by the panel height.
    private void setViewsHeightDynamically() {

        // Three tiers: a height of at most 500, a height of at least 900, and everything from 501
        // to 899.
        if (m_absHeight <= 500) {
            // AbsoluteLayout.LayoutParams takes (width, height, x, y). In this tier the four
            // handles are 50 by 50 squares, placed at x 0, 70 and 140 and at y 0 and 140.
            m_layoutparamsDelete = new LayoutParams(50, 50, 140, 0);
            m_layoutParamsEdit = new LayoutParams(50, 50, 140, 140);
            m_layoutParamRotate = new LayoutParams(50, 50, 70, 140);
            m_layoutParamRight = new LayoutParams(50, 50, 0, 140);

            m_layoutparam_soundPreview = new LayoutParams(40, 40, 0, 80);

            // Grid positions 7, 9 and 10 move the text field 30 lower in this tier.
            if (Selected_OptionPosition_FromGrid == 7
                    || Selected_OptionPosition_FromGrid == 9
                    || Selected_OptionPosition_FromGrid == 10) {

                m_layoutParam_Edittext = new LayoutParams(85, 55, 0, 30);

            } else {

                m_layoutParam_Edittext = new LayoutParams(85, 55, 0, 0);
            }
            m_layoutParam_Caption = new LayoutParams(85, 55, 0, 55);
            m_layoutParam_CustomEdittext = new LayoutParams(50, 55, 20, 20);
            m_layoutParam_Color = new LayoutParams(50, 50, 0, 210);
            m_layoutParam_Font = new LayoutParams(50, 50, 140, 210);
            m_layoutParamEffect = new LayoutParams(50, 50, 0, 0);
            // 50 here, 80 in the tallest tier and 60 in the middle tier.
            m_deleteEditHeightwidth = 50;

        } else if (m_absHeight >= 900) {
            // The tallest tier doubles the handles to 100 and spreads them to x 0, 100 and 200 and
            // y 0 and 200.
            m_layoutparamsDelete = new LayoutParams(100, 100, 200, 0);
            m_layoutParamsEdit = new LayoutParams(100, 100, 200, 200);
            m_layoutParamRotate = new LayoutParams(100, 100, 100, 200);
            m_layoutParamRight = new LayoutParams(100, 100, 0, 200);

            // The sound preview is at the same x as the right-hand handle but higher, at y 170.
            m_layoutparam_soundPreview = new LayoutParams(80, 80, 0, 170);

            if (Selected_OptionPosition_FromGrid == 7
                    || Selected_OptionPosition_FromGrid == 9
                    || Selected_OptionPosition_FromGrid == 10) {
                m_layoutParam_Edittext = new LayoutParams(170, 110, 15, 100);
            } else {
                m_layoutParam_Edittext = new LayoutParams(200, 150, 25, 50);
            }
            m_layoutParam_Caption = new LayoutParams(170, 90, 15, 35);
            m_layoutParam_CustomEdittext = new LayoutParams(150, 100, 110, 110);
            // Colour and font controls sit on a row below the handles, at y 310 in this tier.
            m_layoutParam_Color = new LayoutParams(100, 100, 0, 310);
            m_layoutParam_Font = new LayoutParams(100, 100, 200, 310);
            m_layoutParamEffect = new LayoutParams(100, 100, 0, 0);
            m_deleteEditHeightwidth = 80;
        } else {
            // The middle tier uses 60 by 60 handles at x 0, 80 and 160 and y 0 and 160.
            m_layoutparamsDelete = new LayoutParams(60, 60, 160, 0);
            m_layoutParamsEdit = new LayoutParams(60, 60, 160, 160);
            m_layoutParamRotate = new LayoutParams(60, 60, 80, 160);
            m_layoutParamRight = new LayoutParams(60, 60, 0, 160);

            // Same size and position as in the smallest tier.
            m_layoutparam_soundPreview = new LayoutParams(40, 40, 0, 80);

            if (Selected_OptionPosition_FromGrid == 7
                    || Selected_OptionPosition_FromGrid == 9
                    || Selected_OptionPosition_FromGrid == 10) {
                m_layoutParam_Edittext = new LayoutParams(150, 80, 10, 50);
            } else {
                m_layoutParam_Edittext = new LayoutParams(150, 80, 10, 50);
            }

            m_layoutParam_Caption = new LayoutParams(160, 120, 20, 20);
            m_layoutParam_CustomEdittext = new LayoutParams(100, 80, 60, 60);
            m_layoutParam_Color = new LayoutParams(60, 60, 0, 230);
            m_layoutParam_Font = new LayoutParams(60, 60, 160, 230);
            m_layoutParamEffect = new LayoutParams(60, 60, 0, 0);
            m_deleteEditHeightwidth = 60;
        }
    }
}
