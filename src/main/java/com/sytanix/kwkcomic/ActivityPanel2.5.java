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

public class ActivityPanel2 extends FragmentActivity implements View.OnClickListener, FontPickerDialog.FontPickerDialogListener
{
	private int m_absHeight;
	private Context m_context;
	File[] dirFiles;
	private int m_deleteEditHeightwidth;
	private Integer[] mThumbIds, array_caption;
	public static AbsoluteLayout.LayoutParams m_layoutParamEffect;
	private AbsoluteLayout.LayoutParams m_layoutparamsDelete,m_layoutParamsEdit,m_layoutParamRotate,m_layoutParamRight,m_layoutparam_soundPreview,m_layoutParam_Edittext,m_layoutParam_Caption,m_layoutParam_CustomEdittext,m_layoutParam_Color,m_layoutParam_Font;
	int Selected_OptionPosition_FromGrid,Seleted_OptionPosition_FromSlider;
	File dir,file_fordelete;
	String KitID,KitPrise;
	
	/**
	 * Places the item picked in the grid onto the panel. Seleted_OptionPosition_FromSlider picks
	 * the category, and Selected_OptionPosition_FromGrid picks the item in it. Kit 0 items and
	 * unmarked items go straight to getImageLayout. Items marked "_Paid" or "_Kitimage" need a
	 * login, then start DownloadURLs.
	 */
	public void InsertPhoto()
	{
		Bitmap bitmap_image = null;
		// num is shared by the character, widget, chat bubble and customizable cases. It keeps 0
		// unless a case parses a KitID into it.
		int num = 0;
		switch (Seleted_OptionPosition_FromSlider) 
		{
			case 0:
				// Built-in thumbnails come from resources, not from files, so no kit or login
				// check applies.
				bitmap_image= BitmapFactory.decodeResource(m_context.getResources(), mThumbIds[Selected_OptionPosition_FromGrid]);
				getImageLayout(bitmap_image,"S");
			break;
			case 1: //Character
				// listFiles returns null when the folder is missing or unreadable, and the next
				// line then throws. The grid position is only meaningful if the grid was filled
				// from this same listing, in the same order.
				dir = new File(this.m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_Character);
				dirFiles = dir.listFiles();
				
				// Grid positions here are two ahead of the file list, so position 2 maps to
				// dirFiles[0]. A position below 2 is not a valid file index and throws.
				String filename = dirFiles[Selected_OptionPosition_FromGrid-2].getName();
				// A file name must contain "_KitID", "_TypeID", "_Price" and "_PID", or a split
				// here has no second part and throws. For "a_KitID12_TypeID3_Price5_PID7.png",
				// KitID is "12", TypeID is 3 and KitPrise is "5".
				String[] namesplit_KitID = filename.split("_KitID");
				KitID = String.valueOf(namesplit_KitID[1].split("_TypeID")[0]);
				String[] namesplit_TypeID =filename.split("_TypeID");
				// Only the first character after "_TypeID" is read, so a two-digit type such as 12
				// parses as 1. A non-digit there throws NumberFormatException.
				int TypeID = Integer.parseInt(String.valueOf(namesplit_TypeID[1].charAt(0)));
				// KitID must be a plain integer, or parseInt throws before any branch runs. A
				// value like "007" parses to 7 and is saved back below as "7".
				num=Integer.parseInt(KitID);
				String[] namesplit_Price =dirFiles[Selected_OptionPosition_FromGrid-2].getName().split("_Price");
				KitPrise = String.valueOf(namesplit_Price[1].split("_PID")[0]);
				
				if(num==0) //Contents created are inserted without restriction if KitId is 0
				{
					bitmap_image= BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid-2].getPath());
					getImageLayout(bitmap_image,"S");
				}
				else if(num!=0 && dirFiles[Selected_OptionPosition_FromGrid-2].getPath().toLowerCase().contains("_Paid".toLowerCase())) //Paid contents
				{
					String userid=GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);
					if(userid.equals("Skip"))//Not logged in
					{
						OpenAlertDilog("Login");
					}
					else
					{
						// These values are stored before the task is started. The task is given no
						// arguments, so the selected file and the saved kit ID are all it has to
						// work from.
						file_fordelete = dirFiles[Selected_OptionPosition_FromGrid-2];
						KitID=String.valueOf(num);
						GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID,KitID);
						new DownloadURLs().execute(new String[0]);
					}
				}
				else if(num!=0 && dirFiles[Selected_OptionPosition_FromGrid-2].getPath().toLowerCase().contains("_Kitimage".toLowerCase())) // Contents of another kit which need to be downloaded
				{
					String userid=GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);
					if(userid.equals("Skip"))//Not logged in
					{
						OpenAlertDilog("Login");
					}
					else
					{
						file_fordelete = dirFiles[Selected_OptionPosition_FromGrid-2];
						KitID=String.valueOf(num);
						GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID,KitID);
						new DownloadURLs().execute(new String[0]);
					}
				}
				else
				{
					bitmap_image= BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid-2].getPath());
					getImageLayout(bitmap_image,"S");
				}
			break;
			case 2: //Sound
				// Sounds have no picture of their own, so the fixed sound icon stands in. The
				// "Sound" tag lets getImageLayout treat it apart from still images.
				bitmap_image= BitmapFactory.decodeResource(m_context.getResources(), R.drawable.sound_icon);
				getImageLayout(bitmap_image,"Sound");
				break;
			case 3: //Widget
				dir = new File(this.m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_Widget);
				dirFiles = dir.listFiles();
				String filename1 = dirFiles[Selected_OptionPosition_FromGrid].getName();
				String[] namesplit_KitID1 = filename1.split("_KitID");
				KitID = String.valueOf(namesplit_KitID1[1].split("_TypeID")[0]);
				String[] namesplit_TypeID1 =filename1.split("_TypeID");
				int TypeID1 = Integer.parseInt(String.valueOf(namesplit_TypeID1[1].charAt(0)));
				String[] namesplit_Price1 =dirFiles[Selected_OptionPosition_FromGrid].getName().split("_Price");
				KitPrise = String.valueOf(namesplit_Price1[1].split("_PID")[0]);
				num=Integer.parseInt(KitID);
				if(num==0) //Contents created are inserted without restriction if KitId is 0
				{
					bitmap_image= BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());
					getImageLayout(bitmap_image,"S");
				}
				else if(num!=0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains("_Paid".toLowerCase())) //Paid contents
				{
					String userid=GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);
					if(userid.equals("Skip"))//Not logged in
					{
						OpenAlertDilog("Login");
					}
					else
					{
						file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];
						KitID=String.valueOf(num);
						GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID,KitID);
						new DownloadURLs().execute(new String[0]);
					}
				}
				else if(num!=0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains("_Kitimage".toLowerCase())) //Contents of another kit which need to be downloaded
				{
					String userid=GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);
					if(userid.equals("Skip"))//Not logged in
					{
						OpenAlertDilog("Login");
					}
					else
					{
						file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];
						KitID=String.valueOf(num);
						GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID,KitID);
						new DownloadURLs().execute(new String[0]);
					}	
				}
				else
				{
					bitmap_image= BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());
					getImageLayout(bitmap_image,"S");
				}
			break;
			case 4: //Chat Bubble
				dir = new File(this.m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_ChatBubble);
				dirFiles = dir.listFiles();
				String filename3 = dirFiles[Selected_OptionPosition_FromGrid].getName();
				String[] namesplit_KitID3 = filename3.split("_KitID");
				KitID = String.valueOf(namesplit_KitID3[1].split("_TypeID")[0]);
				String[] namesplit_TypeID3 =filename3.split("_TypeID");
				int TypeID3 = Integer.parseInt(String.valueOf(namesplit_TypeID3[1].charAt(0)));
				String[] namesplit_Price3 =dirFiles[Selected_OptionPosition_FromGrid].getName().split("_Price");
				KitPrise = String.valueOf(namesplit_Price3[1].split("_PID")[0]);
				
				if(num==0) //Contents created are inserted without restriction if KitId is 0
				{
					bitmap_image= BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());
					// Chat bubbles are placed with the "Text" tag, unlike the "S" used for
					// characters and widgets.
					getImageLayout(bitmap_image,"Text");
				}
				else if(num!=0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains("_Paid".toLowerCase())) //Paid contents
				{
					String userid=GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);
					if(userid.equals("Skip"))//Not logged in
					{
						OpenAlertDilog("Login");
					}
					else
					{
						file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];
						KitID=String.valueOf(num);
						GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID,KitID);
						new DownloadURLs().execute(new String[0]);
					}
				}
				else if(num!=0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains("_Kitimage".toLowerCase())) //Contents of another kit which need to be downloaded
				{
					String userid=GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);
					if(userid.equals("Skip"))//Not logged in
					{
						OpenAlertDilog("Login");
					}
					else
					{
						file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];
						KitID=String.valueOf(num);
						GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID,KitID);
						new DownloadURLs().execute(new String[0]);
					}
				}
				else
				{
					bitmap_image= BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());
					getImageLayout(bitmap_image,"Text");
				}
			break;
			case 5: //caption
				bitmap_image= BitmapFactory.decodeResource(m_context.getResources(), array_caption[Selected_OptionPosition_FromGrid]);
				getImageLayout(bitmap_image,"S");
			break;
			case 6: //Animation GIf
				dir = new File(this.m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_AnimationGIF);
				dirFiles = dir.listFiles();
				
				String filename5 = dirFiles[Selected_OptionPosition_FromGrid].getName();
				String[] namesplit_KitID5 = filename5.split("_KitID");
				KitID = String.valueOf(namesplit_KitID5[1].split("_TypeID")[0]);
				String[] namesplit_TypeID5 =filename5.split("_TypeID");
				int TypeID5 = Integer.parseInt(String.valueOf(namesplit_TypeID5[1].charAt(0)));
				// This case parses into its own num5, not the shared num, so it leaves num as it
				// was.
				int num5=Integer.parseInt(KitID);
				String[] namesplit_Price5 =dirFiles[Selected_OptionPosition_FromGrid].getName().split("_Price");
				KitPrise = String.valueOf(namesplit_Price5[1].split("_PID")[0]);
				
				if(num5==0) //Contents created are inserted without restriction if KitId is 0
				{
					bitmap_image= BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());
					// Animated items use the "AnimG" tag, whichever of the two direct branches
					// inserts them.
					getImageLayout(bitmap_image,"AnimG");
				}
				else if(num5!=0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains("_Paid".toLowerCase())) //Paid contents
				{
					String userid=GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);
					if(userid.equals("Skip"))//Not logged in
					{
						OpenAlertDilog("Login");
					}
					else
					{
						file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];
						KitID=String.valueOf(num5);
						GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID,KitID);
						new DownloadURLs().execute(new String[0]);
					}
				}
				else if(num5!=0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains("_Kitimage".toLowerCase())) //Contents of another kit which need to be downloaded
				{
					String userid=GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);
					if(userid.equals("Skip"))//Not logged in
					{
						OpenAlertDilog("Login");
					}
					else
					{
						file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];
						KitID=String.valueOf(num5);
						GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID,KitID);
						new DownloadURLs().execute(new String[0]);
					}
				}
				else
				{
					bitmap_image= BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());
					getImageLayout(bitmap_image,"AnimG");
				}
			break;
			case 7://Customizable character
				dir = new File(this.m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_Customizable_Character);
				dirFiles = dir.listFiles();
				String filename7 = dirFiles[Selected_OptionPosition_FromGrid].getName();
				String[] namesplit_KitID7 = filename7.split("_KitID");
				KitID = String.valueOf(namesplit_KitID7[1].split("_TypeID")[0]);
				String[] namesplit_TypeID7 =filename7.split("_TypeID");
				int TypeID7 = Integer.parseInt(String.valueOf(namesplit_TypeID7[1].charAt(0)));
				num=Integer.parseInt(KitID);
				String[] namesplit_Price7 =dirFiles[Selected_OptionPosition_FromGrid].getName().split("_Price");
				KitPrise = String.valueOf(namesplit_Price7[1].split("_PID")[0]);
				if(num==0) //Contents created are inserted without restriction if KitId is 0
				{
					bitmap_image= BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());
					getImageLayout(bitmap_image,"S");
				}
				else if(num!=0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains("_Paid".toLowerCase())) //Paid contents
				{
					String userid=GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);
					if(userid.equals("Skip"))//Not logged in
					{
						OpenAlertDilog("Login");
					}
					else
					{
						file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];
						KitID=String.valueOf(num);
						GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID,KitID);
						new DownloadURLs().execute(new String[0]);
					}
				}
				else if(num!=0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains("_Kitimage".toLowerCase())) //Contents of another kit which need to be downloaded
				{
					String userid=GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);
					if(userid.equals("Skip"))//Not logged in
					{
						OpenAlertDilog("Login");
					}
					else
					{
						file_fordelete = dirFiles[Selected_OptionPosition_FromGrid];
						KitID=String.valueOf(num);
						GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID,KitID);
						new DownloadURLs().execute(new String[0]);
					}
				}
				else
				{
					bitmap_image= BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());
					getImageLayout(bitmap_image,"S");
				}
		     break;

		  default:
		    break;
		}
	}
	
	/**
	 * Picks one of three size tiers by m_absHeight: up to 500, from 900, and the 501 to 899 range.
	 * Each tier sets the handle boxes around an inserted item, given as width, height, x, y.
	 */
	@SuppressWarnings("unused")
	private void setViewsHeightDynamically() 
	{
		if(m_absHeight <= 500) 
		{
			// The handles sit at the corners of a 190 by 190 box: 140 plus the 50 px handle.
			// Delete is top right, edit bottom right, rotate bottom middle and the remaining one
			// bottom left.
			m_layoutparamsDelete = new AbsoluteLayout.LayoutParams(50, 50, 140, 0);
			m_layoutParamsEdit = new AbsoluteLayout.LayoutParams(50, 50, 140,140);
			m_layoutParamRotate = new AbsoluteLayout.LayoutParams(50, 50, 70,140);
			m_layoutParamRight = new AbsoluteLayout.LayoutParams(50, 50, 0,140);
			m_layoutparam_soundPreview = new AbsoluteLayout.LayoutParams(40, 40, 0,80);
			
			// Grid positions 7, 9 and 10 get their text box moved 30 px lower in this tier.
			if(Selected_OptionPosition_FromGrid==7 || Selected_OptionPosition_FromGrid==9 || Selected_OptionPosition_FromGrid==10)
				m_layoutParam_Edittext = new AbsoluteLayout.LayoutParams(85, 55, 0,0 +30);
			else
				m_layoutParam_Edittext = new AbsoluteLayout.LayoutParams(85, 55, 0, 0);
			
			m_layoutParam_Caption = new AbsoluteLayout.LayoutParams(85, 55, 0, 0 + 55);
			m_layoutParam_CustomEdittext = new AbsoluteLayout.LayoutParams(50, 55, 20, 20);
			m_layoutParam_Color = new AbsoluteLayout.LayoutParams(50, 50, 0, 210 + 0);
			m_layoutParam_Font = new AbsoluteLayout.LayoutParams(50, 50, 140, 210 + 0);
			// m_layoutParamEffect is static, so every instance shares it, and the last call to
			// this method sets it for all.
			m_layoutParamEffect = new AbsoluteLayout.LayoutParams(50, 50, 0, 0 + 0);
			// m_deleteEditHeightwidth matches the handle size only in this tier. The large tier
			// uses 80 with 100 px handles.
			m_deleteEditHeightwidth = 50;
			
		} 
		else if(m_absHeight >= 900) 
		{
			// The large tier uses 100 px handles on a 300 px box: 200 plus 100. Color and font sit
			// lower, at y 310.
			m_layoutparamsDelete = new AbsoluteLayout.LayoutParams(100, 100, 200, 0);
			m_layoutParamsEdit = new AbsoluteLayout.LayoutParams(100, 100, 200,200);
			m_layoutParamRotate = new AbsoluteLayout.LayoutParams(100, 100, 100,200);
			m_layoutParamRight = new AbsoluteLayout.LayoutParams(100, 100, 0,200);
			m_layoutparam_soundPreview = new AbsoluteLayout.LayoutParams(80, 80, 0,170);
			
			// In the large tier, positions 7, 9 and 10 get a smaller box, 170 by 110, placed 50 px
			// lower than the 200 by 150 default.
			if(Selected_OptionPosition_FromGrid==7 || Selected_OptionPosition_FromGrid==9 || Selected_OptionPosition_FromGrid==10)
				m_layoutParam_Edittext = new AbsoluteLayout.LayoutParams(170, 110, 15, 0 + 100);
			else
				m_layoutParam_Edittext = new AbsoluteLayout.LayoutParams(200, 150, 25, 0 + 50);
			m_layoutParam_Caption = new AbsoluteLayout.LayoutParams(170, 90, 15, 0 + 35);
			m_layoutParam_CustomEdittext = new AbsoluteLayout.LayoutParams(150, 100, 110, 110);
			m_layoutParam_Color = new AbsoluteLayout.LayoutParams(100, 100, 0, 0 + 310);
			m_layoutParam_Font = new AbsoluteLayout.LayoutParams(100, 100, 200, 0 + 310);
			m_layoutParamEffect = new AbsoluteLayout.LayoutParams(100, 100, 0, 0 + 0);
			m_deleteEditHeightwidth = 80;
		} 
		else 
		{
			// The middle tier uses 60 px handles on a 220 px box: 160 plus 60. The sound preview
			// keeps the small tier's 40 px size.
			m_layoutparamsDelete = new AbsoluteLayout.LayoutParams(60, 60, 160, 0);
			m_layoutParamsEdit = new AbsoluteLayout.LayoutParams(60, 60, 160,160);
			m_layoutParamRotate = new AbsoluteLayout.LayoutParams(60, 60, 80,160);
			m_layoutParamRight = new AbsoluteLayout.LayoutParams(60, 60, 0,160);
			m_layoutparam_soundPreview = new AbsoluteLayout.LayoutParams(40, 40, 0,80);
			
			// In the middle tier, positions 7, 9 and 10 get the same text box as the others.
			if(Selected_OptionPosition_FromGrid==7 || Selected_OptionPosition_FromGrid==9 || Selected_OptionPosition_FromGrid==10)
				m_layoutParam_Edittext = new AbsoluteLayout.LayoutParams(150, 80, 10, 0 + 50);
			else
				m_layoutParam_Edittext = new AbsoluteLayout.LayoutParams(150, 80, 10, 0 + 50);
			
			m_layoutParam_Caption = new AbsoluteLayout.LayoutParams(160, 120, 20, 0 + 20);
			m_layoutParam_CustomEdittext = new AbsoluteLayout.LayoutParams(100, 80, 60, 60);
			m_layoutParam_Color = new AbsoluteLayout.LayoutParams(60, 60, 0, 0 + 230);
			m_layoutParam_Font = new AbsoluteLayout.LayoutParams(60, 60, 160, 0 + 230);
			m_layoutParamEffect = new AbsoluteLayout.LayoutParams(60, 60, 0, 0 + 0);
			m_deleteEditHeightwidth = 60;
		}
	}

}
