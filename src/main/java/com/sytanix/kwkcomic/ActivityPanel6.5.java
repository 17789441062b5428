package com.sytanix.kwkcomic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AbsoluteLayout;
import com.sytanix.kwkcomic.appcont.AppConstant;
import com.sytanix.kwkcomic.appcont.GetSharePreference;
import java.io.File;

public class ActivityPanel6 extends FragmentActivity implements View.OnClickListener,
        FontPickerDialog.FontPickerDialogListener  {



	private int m_absHeight;
	private AbsoluteLayout.LayoutParams m_layoutparamsDelete;
	private AbsoluteLayout.LayoutParams m_layoutParamsEdit;
	private AbsoluteLayout.LayoutParams m_layoutParamRotate;
	private AbsoluteLayout.LayoutParams m_layoutParamRight;
	private AbsoluteLayout.LayoutParams m_layoutParam_Edittext;
	private AbsoluteLayout.LayoutParams m_layoutParam_Caption;
	private AbsoluteLayout.LayoutParams m_layoutParam_CustomEdittext;
	private AbsoluteLayout.LayoutParams m_layoutParam_Font;
	public static AbsoluteLayout.LayoutParams m_layoutParamEffect;
	private AbsoluteLayout.LayoutParams m_layoutParam_Color;
	private AbsoluteLayout.LayoutParams m_layoutparam_soundPreview;
	private Context m_context;
	int Selected_OptionPosition_FromGrid;
	int Seleted_OptionPosition_FromSlider;
	File dir;
	File[] dirFiles;	
	String KitID;
   private Integer[] mThumbIds;
	File file_fordelete;
	String KitPrise;
    private Integer[] array_caption;
	private int m_deleteEditHeightwidth;
	/** Inserts the image selected in the grid, based on the option selected in the slider. */
	public void InsertPhoto() {

		Bitmap bitmap_image = null;
		int ID_Kit = 0;

            // Each slider option chooses both where the image comes from and the layout tag passed
            // to getImageLayout. Options 1, 3, 4, 6 and 7 read kit files from app storage, and any
            // other value does nothing.
            switch (Seleted_OptionPosition_FromSlider) {
                case 0:
                    // Option 0 takes its image from bundled resources. The grid position must be a
                    // valid index into mThumbIds.
                    bitmap_image = BitmapFactory.decodeResource(
                            m_context.getResources(),
                            mThumbIds[Selected_OptionPosition_FromGrid]);
                    getImageLayout(bitmap_image,"S");
                    break;

                case 1:// For Characters
                    dir = new File(m_context.getFilesDir() + File.separator
                            + AppConstant.TAG_KWKComic + File.separator
                            + AppConstant.TAG_Folder_Character);
                    // listFiles() returns null when the directory does not exist, and the index
                    // that follows then throws. The folder must exist before this option can be
                    // chosen.
                    dirFiles = dir.listFiles();
                    // Grid positions are offset by two for characters, so grid position 2 maps to
                    // dirFiles[0]. The grid must list the character files in the same order that
                    // listFiles() returns them here, and File.listFiles() promises no particular
                    // order.
                    String	fileName = dirFiles[Selected_OptionPosition_FromGrid - 2].getName();
                    // The kit id is the text between "_KitID" and "_TypeID" in the file name. For
                    // "a_KitID12_TypeID3_Price5_PID7.png" that gives "12". If either marker is
                    // missing, split leaves fewer parts and indexing [1] throws
                    // ArrayIndexOutOfBoundsException.
                    String mIDKit = String.valueOf(fileName.split("_KitID")[1]
                            .split("_TypeID")[0]);

                    KitID = mIDKit;
                    // The type id must be numeric
                    Integer.parseInt(String.valueOf(fileName.split(
                            "_TypeID")[1].charAt(0)));

                    // A non-numeric kit id throws NumberFormatException here, before any branch is
                    // chosen. Kit id 0 means a bitmap decoded directly from storage, with no login
                    // or download step.
                    ID_Kit = Integer.parseInt(KitID);
                    // The price is the text between "_Price" and "_PID"; for the same example name
                    // it gives "5". It is kept as a string and not parsed.
                    KitPrise = String.valueOf(dirFiles[Selected_OptionPosition_FromGrid -2].getName().split("_Price")[1].split("_PID")[0]);
                    if (ID_Kit == 0) {
                        // decodeFile returns null when the file cannot be decoded, and that null
                        // is passed to getImageLayout unchanged.
                        Bitmap bitmapfrom_sd = BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid - 2].getPath());
                        getImageLayout(bitmapfrom_sd, "S");

                    } else if (ID_Kit != 0	&& dirFiles[Selected_OptionPosition_FromGrid-2].getPath().toLowerCase().contains("_Paid".toLowerCase().toString())) {
                        // First check user login or not.
                        String userId = GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);
                        // "Skip" is the stored customer id for a user who has not logged in. Such
                        // a user gets the login prompt, and nothing is inserted or downloaded.
                        if (userId.equals("Skip")) {
                            OpenAlertDilog("Login");
                        } else {
                            file_fordelete = dirFiles[Selected_OptionPosition_FromGrid - 2];
                            KitID = String.valueOf(ID_Kit);
                            // The kit id is saved to preferences before the task starts, so
                            // anything that reads TAG_Con_KitID afterwards sees this kit.
                            // file_fordelete and KitID are also set before execute(). Keep all of
                            // these ahead of the task.
                            GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
                            // The image is not inserted in this branch. Only the download task is
                            // started.
                            new DownloadURLs().execute();

                        }
                    } else if (ID_Kit != 0	&& dirFiles[Selected_OptionPosition_FromGrid - 2].getPath().toLowerCase().contains("_Kitimage".toLowerCase().toString())) {

                        // First check user login or not.
                        String userId = GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);
                        if (userId.equals("Skip")) {
                            OpenAlertDilog("Login");
                        } else {
                            file_fordelete = dirFiles[Selected_OptionPosition_FromGrid - 2];
                            KitID = String.valueOf(ID_Kit);
                            GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
                            new DownloadURLs().execute();

                        }
                    } else {
                        // This is reached when a non-zero kit has neither marker in its path. It
                        // is then decoded and inserted like a free item.
                        Bitmap bitmapfrom_sd = BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid - 2].getPath());
                        getImageLayout(bitmapfrom_sd, "S");
                    }
                    break;

                case 2:

                    // Option 2 always inserts the same sound icon, whatever grid position is
                    // selected.
                    bitmap_image = BitmapFactory.decodeResource(m_context.getResources(), R.drawable.sound_icon);
                    getImageLayout(bitmap_image, "Sound");
                    break;

                case 3:

                    // For Widget Images
                    dir = new File(m_context.getFilesDir()+ File.separator+ AppConstant.TAG_KWKComic + File.separator
                            + AppConstant.TAG_Folder_Widget);

                    dirFiles = dir.listFiles();

                    // Unlike characters, widgets use the grid position directly as the index into
                    // the listing, with no offset.
                    fileName = dirFiles[Selected_OptionPosition_FromGrid].getName();
                    String mIDKit_Widget = String.valueOf(fileName.split("_KitID")[1].split("_TypeID")[0]);
                    KitID = mIDKit_Widget;
                    // The type id must be numeric
                    Integer.parseInt(String.valueOf(fileName.split("_TypeID")[1].charAt(0)));

                    KitPrise = String.valueOf(dirFiles[Selected_OptionPosition_FromGrid].getName().split("_Price")[1].split("_PID")[0]);

                    ID_Kit = Integer.parseInt(KitID);
                    if (ID_Kit == 0) {
                        Bitmap bitmapfrom_sd = BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());
                        getImageLayout(bitmapfrom_sd, "S");

                    } else if (ID_Kit != 0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains("_Paid".toLowerCase().toString())) {
                        // First check user login or not.
                        String userId = GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);
                        if (userId.equals("Skip")) {
                            OpenAlertDilog("Login");
                        } else {
                            file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];
                            KitID = String.valueOf(ID_Kit);
                            GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
                            new DownloadURLs().execute();
                        }
                    } else if (ID_Kit != 0	&& dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains("_Kitimage".toLowerCase().toString())){
                        // First check user login or not.
                        String userId = GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);
                        if (userId.equals("Skip")){
                            OpenAlertDilog("Login");
                        } else {
                            file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];
                            KitID = String.valueOf(ID_Kit);
                            GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
                            new DownloadURLs().execute();
                        }
                    } else {
                        Bitmap bitmapfrom_sd = BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());
                        getImageLayout(bitmapfrom_sd, "S");
                    }
                    break;

                case 4:
                    // For ChatBubble
                    dir = new File(m_context.getFilesDir() + File.separator+ AppConstant.TAG_KWKComic + File.separator
                            + AppConstant.TAG_Folder_ChatBubble);
                    dirFiles = dir.listFiles();

                    fileName = dirFiles[Selected_OptionPosition_FromGrid].getName();
                    String mIDKit_ChatBubble = String.valueOf(fileName .split("_KitID")[1].split("_TypeID")[0]);
                    KitID = mIDKit_ChatBubble;
                    // The type id must be numeric
                    Integer.parseInt(String.valueOf(fileName .split("_TypeID")[1].charAt(0)));
                    KitPrise = String.valueOf(dirFiles[Selected_OptionPosition_FromGrid].getName().split("_Price")[1].split("_PID")[0]);

                    // The ChatBubble items are inserted with the "Text" layout tag, not "S".
                    if (ID_Kit == 0) {
                        Bitmap bitmapfrom_sd = BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());
                        getImageLayout(bitmapfrom_sd, "Text");

                    } else if (ID_Kit != 0	&& dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains("_Paid".toLowerCase().toString())) {
                        // First check user login or not.
                        String userId = GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);
                        if (userId.equals("Skip")) {
                            OpenAlertDilog("Login");
                        } else {
                            file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];
                            KitID = String.valueOf(ID_Kit);
                            GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
                            new DownloadURLs().execute();
                        }
                    } else if (ID_Kit != 0	&& dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains("_Kitimage".toLowerCase().toString())) {
                        // First check user login or not.
                        String userId = GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);
                        if (userId.equals("Skip"))
                        {
                            OpenAlertDilog("Login");
                        }
                        else
                        {
                            file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];
                            KitID = String.valueOf(ID_Kit);
                            GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
                            new DownloadURLs().execute();

                        }
                    } else {
                        Bitmap bitmapfrom_sd = BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());
                        getImageLayout(bitmapfrom_sd, "Text");
                    }
                    break;

                case 5:

                    // The grid position must be a valid index into array_caption.
                    bitmap_image = BitmapFactory.decodeResource(m_context.getResources(),array_caption[Selected_OptionPosition_FromGrid]);
                    getImageLayout(bitmap_image,"S");
                    break;
                case 6:
                    // For Animation GIF Images
                    dir = new File(m_context.getFilesDir() + File.separator+ AppConstant.TAG_KWKComic + File.separator
                            + AppConstant.TAG_Folder_AnimationGIF);
                    dirFiles = dir.listFiles();

                    fileName = dirFiles[Selected_OptionPosition_FromGrid].getName();
                    String mIDKit_AnimationGIF = String.valueOf(fileName.split(
                            "_KitID")[1].split("_TypeID")[0]);

                    KitID = mIDKit_AnimationGIF;
                    // The type id must be numeric
                    Integer.parseInt(String.valueOf(fileName
                            .split("_TypeID")[1].charAt(0)));

                    ID_Kit = Integer.parseInt(KitID);
                    KitPrise = String.valueOf(dirFiles[Selected_OptionPosition_FromGrid].getName().split("_Price")[1].split("_PID")[0]);
                    if (ID_Kit == 0) {

                        Bitmap bitmapfrom_sd = BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());
                        // Animation items use the "AnimG" layout tag in both plain-insert
                        // branches.
                        getImageLayout(bitmapfrom_sd, "AnimG");

                    } else if (ID_Kit != 0
                            && dirFiles[Selected_OptionPosition_FromGrid]
                            .getPath().toLowerCase()
                            .contains("_Paid".toLowerCase().toString())) {
                        String userId = GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);
                        if (userId.equals("Skip")) {
                            OpenAlertDilog("Login");
                        } else {
                            file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];
                            KitID = String.valueOf(ID_Kit);
                            GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
                            new DownloadURLs().execute();
                        }
                    } else if (ID_Kit != 0
                            && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains("_Kitimage".toLowerCase().toString())) {
                        String userId = GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);
                        if (userId.equals("Skip")) {
                            OpenAlertDilog("Login");
                        } else {
                            file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];
                            KitID = String.valueOf(ID_Kit);
                            GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
                            new DownloadURLs().execute();
                        }
                    } else {
                        Bitmap bitmapfrom_sd = BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());
                        getImageLayout(bitmapfrom_sd, "AnimG");
                    }
                    break;
                case 7:

                    // For Customizable Characters
                    dir = new File(m_context.getFilesDir() + File.separator+ AppConstant.TAG_KWKComic + File.separator
                            + AppConstant.TAG_Folder_Customizable_Character);
                    dirFiles = dir.listFiles();
                    fileName = dirFiles[Selected_OptionPosition_FromGrid].getName();
                    String mIDKit_CostomizeableCH1 = String.valueOf(fileName.split("_KitID")[1].split("_TypeID")[0]);
                    KitID = mIDKit_CostomizeableCH1;
                    // The type id must be numeric
                    Integer.parseInt(String.valueOf(fileName.split("_TypeID")[1].charAt(0)));

                    ID_Kit = Integer.parseInt(KitID);
                    KitPrise = String.valueOf(dirFiles[Selected_OptionPosition_FromGrid].getName().split("_Price")[1].split("_PID")[0]);

                    if (ID_Kit == 0) {
                        Bitmap bitmapfrom_sd = BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());
                        getImageLayout(bitmapfrom_sd, "S");

                    } else if (ID_Kit != 0	&& dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains("_Paid".toLowerCase().toString())) {
                        String userId = GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);
                        if (userId.equals("Skip")){
                            OpenAlertDilog("Login");
                        } else {
                            file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];
                            KitID = String.valueOf(ID_Kit);
                            GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
                            new DownloadURLs().execute();
                        }

                    } else if (ID_Kit != 0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains("_Kitimage".toLowerCase().toString())) {
                        String userId = GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);
                        if (userId.equals("Skip")) {
                            OpenAlertDilog("Login");
                        } else {
                            file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];
                            KitID = String.valueOf(ID_Kit);
                            GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID, KitID);
                            new DownloadURLs().execute();
                        }
                    } else {
                        Bitmap bitmapfrom_sd = BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());
                        getImageLayout(bitmapfrom_sd, "S");
                    }
                    break;
                default:
                    break;
            }
	}



	/**
	 * This sizes the overlay controls in three bands of m_absHeight: up to 500, from 900, and 501
	 * to 899 in between. Each LayoutParams is (width, height, x, y) in pixels.
	 */
	private void setViewsHeightDynamically() {
		if (this.m_absHeight <= 500) {
			
			// In this band the 50-px delete, edit, rotate and right controls sit at x or y of 0,
			// 70 or 140. They span a 190-px square, since 140 + 50 = 190.
			this.m_layoutparamsDelete = new AbsoluteLayout.LayoutParams(50, 50, 140, 0);
			this.m_layoutParamsEdit = new AbsoluteLayout.LayoutParams(50, 50,140, 140);
			this.m_layoutParamRotate = new AbsoluteLayout.LayoutParams(50, 50,70, 140);
			this.m_layoutParamRight = new AbsoluteLayout.LayoutParams(50, 50,0, 140);
			this.m_layoutparam_soundPreview= new AbsoluteLayout.LayoutParams(40, 40, 0, 80);
			// Grid positions 7, 9 and 10 get their own edit-text placement, so this depends on
			// Selected_OptionPosition_FromGrid being set before this call.
			if(Selected_OptionPosition_FromGrid == 7  || Selected_OptionPosition_FromGrid == 9 || Selected_OptionPosition_FromGrid == 10){
				this.m_layoutParam_Edittext = new AbsoluteLayout.LayoutParams(85, 55, 0, 30);
			}else{
				this.m_layoutParam_Edittext = new AbsoluteLayout.LayoutParams(85, 55, 0, 0);
			}
			this.m_layoutParam_Caption = new AbsoluteLayout.LayoutParams(85, 55, 0,55);
			this.m_layoutParam_CustomEdittext = new AbsoluteLayout.LayoutParams(50, 55, 20,20);
			// Color and font sit in a row below that square, at y = 210.
			this.m_layoutParam_Color = new AbsoluteLayout.LayoutParams(50, 50,0,210);
			this.m_layoutParam_Font = new AbsoluteLayout.LayoutParams(50, 50,140,210);
			// m_layoutParamEffect is static, so every instance shares it and the most recent call
			// sets it for all of them.
			m_layoutParamEffect=new AbsoluteLayout.LayoutParams(50, 50,0,0);
			// This value is kept separately from the LayoutParams sizes above and is set once per
			// band.
			this.m_deleteEditHeightwidth = 50;

		} else if (this.m_absHeight >= 900) {

			// In the large band the controls are 100 px on a 0/100/200 grid, spanning 300 px.
			// Color and font drop to y = 310.
			this.m_layoutparamsDelete = new AbsoluteLayout.LayoutParams(100, 100, 200, 0);
			this.m_layoutParamsEdit = new AbsoluteLayout.LayoutParams(100, 100, 200, 200);
			this.m_layoutParamRotate = new AbsoluteLayout.LayoutParams(100, 100,100, 200);
			this.m_layoutParamRight = new AbsoluteLayout.LayoutParams(100, 100,0, 200);
			this.m_layoutparam_soundPreview= new AbsoluteLayout.LayoutParams(80, 80, 0, 170);
			
			if(Selected_OptionPosition_FromGrid == 7  || Selected_OptionPosition_FromGrid == 9 || Selected_OptionPosition_FromGrid == 10){
				this.m_layoutParam_Edittext = new AbsoluteLayout.LayoutParams(170, 110,15,100);
			}else{
				this.m_layoutParam_Edittext = new AbsoluteLayout.LayoutParams(200,150,25,50);
			}
			this.m_layoutParam_Caption = new AbsoluteLayout.LayoutParams(170,90, 15,35);
			this.m_layoutParam_CustomEdittext = new AbsoluteLayout.LayoutParams(150,100,110,110);
			this.m_layoutParam_Color = new AbsoluteLayout.LayoutParams(100, 100,0, 310);
			this.m_layoutParam_Font = new AbsoluteLayout.LayoutParams(100,100,200, 310);
			m_layoutParamEffect=new AbsoluteLayout.LayoutParams(100, 100,0,0);
			this.m_deleteEditHeightwidth = 80;
		}else{
			
			// In the middle band the controls are 60 px on a 0/80/160 grid, spanning 220 px, with
			// color and font at y = 230.
			this.m_layoutparamsDelete = new AbsoluteLayout.LayoutParams(60, 60, 160, 0);
			this.m_layoutParamsEdit = new AbsoluteLayout.LayoutParams(60,60, 160, 160);
			this.m_layoutParamRotate = new AbsoluteLayout.LayoutParams(60, 60,80, 160);
			this.m_layoutParamRight = new AbsoluteLayout.LayoutParams(60,60, 0, 160);
			this.m_layoutparam_soundPreview= new AbsoluteLayout.LayoutParams(40, 40, 0, 80);
			
			if(Selected_OptionPosition_FromGrid == 7  || Selected_OptionPosition_FromGrid == 9 || Selected_OptionPosition_FromGrid == 10){
				this.m_layoutParam_Edittext = new AbsoluteLayout.LayoutParams(150,80,10,50);
			}else{
				this.m_layoutParam_Edittext = new AbsoluteLayout.LayoutParams(150,80,10,50);
			}
			this.m_layoutParam_Caption = new AbsoluteLayout.LayoutParams(160,120, 20,20);
			this.m_layoutParam_CustomEdittext  = new AbsoluteLayout.LayoutParams(100,80,60,60);
			this.m_layoutParam_Color = new AbsoluteLayout.LayoutParams(60, 60,0, 230);
			this.m_layoutParam_Font = new AbsoluteLayout.LayoutParams(60, 60,160, 230);	
			m_layoutParamEffect=new AbsoluteLayout.LayoutParams(60, 60,0,0);
			this.m_deleteEditHeightwidth = 60;
		}

	}

}
