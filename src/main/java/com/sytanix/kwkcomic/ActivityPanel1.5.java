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

/**
 * Editor screen that places a chosen item onto the panel. InsertPhoto reads the slider and grid
 * positions, and setViewsHeightDynamically sizes the controls from m_absHeight.
 */
public class ActivityPanel1 extends FragmentActivity implements View.OnClickListener, FontPickerDialog.FontPickerDialogListener {

    /**
     * The slider position picks the category in InsertPhoto (0 to 7). The grid position picks the
     * item inside that category.
     */
    int Selected_OptionPosition_FromGrid,Seleted_OptionPosition_FromSlider;


    String KitID,KitPrise;


    private Context m_context;

    File dir;
    File[] dirFiles;

    File file_fordelete;


    private int m_absHeight;

    private AbsoluteLayout.LayoutParams m_layoutParamsEdit, m_layoutparamsDelete, m_layoutParamRotate, m_layoutParamRight,m_layoutParam_CustomEdittext,m_layoutParam_Edittext,m_layoutParam_Caption,m_layoutparam_soundPreview,m_layoutParam_Color,m_layoutParam_Font;

    public static AbsoluteLayout.LayoutParams m_layoutParamEffect;
    private int m_deleteEditHeightwidth;



    private Integer[] mThumbIds;

    private Integer[] array_caption;


    public  void InsertPhoto(){


        // Slider values outside 0 to 7 match no case, and nothing is inserted.
        switch (Seleted_OptionPosition_FromSlider) {

            case 0:

                // Built-in thumbnails come straight from resources, indexed by grid position with
                // no offset.
                Bitmap bitmap_image=BitmapFactory.decodeResource(m_context.getResources(),mThumbIds[Selected_OptionPosition_FromGrid]);
                getImageLayout(bitmap_image,"S");
                break;

            case 1:

                dir = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_Character);
                // listFiles returns null when the folder is missing or unreadable, so the next
                // line would throw NullPointerException. The grid index only picks the right file
                // if the grid was built from the same listing order.
                dirFiles = dir.listFiles();
                // The grid has two leading positions that no file backs, so grid position 2 maps
                // to dirFiles[0]. A grid position of 0 or 1 here throws
                // ArrayIndexOutOfBoundsException.
                String imagename=dirFiles[Selected_OptionPosition_FromGrid-2].getName();
                // File names must carry the markers in order, for example
                // "a_KitID12_TypeID3_Price0.99_PID5.png" gives KitID "12", type '3' and price
                // "0.99". If a marker is missing, split leaves no [1] element and this throws.
                KitID=String.valueOf(imagename.split("_KitID")[1].split("_TypeID")[0]);
                // The result is discarded. This line only throws NumberFormatException when the
                // character after "_TypeID" is not a digit.
                Integer.parseInt(String.valueOf(imagename.split("_TypeID")[1].charAt(0)));


                // A non-numeric kit id, such as "12a", throws NumberFormatException here before
                // anything is placed.
                int kit=Integer.parseInt(KitID);

                KitPrise=String.valueOf(dirFiles[Selected_OptionPosition_FromGrid-2].getName().split("_Price")[1].split("_PID")[0]);

                // Kit 0 items are placed at once. Non-zero kits go through the login and download
                // path only when the file is "_Paid" or "_Kitimage". Any other non-zero kit is
                // placed at once as well.
                if(kit==0){
                    // decodeFile returns null for a file it cannot decode, and that null is passed
                    // on to getImageLayout.
                    Bitmap b=BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid-2].getPath());
                    getImageLayout(b,"S");
                } else if(kit!=0 && dirFiles[Selected_OptionPosition_FromGrid-2].getPath().toLowerCase().contains(("_Paid").toLowerCase())){

                    String CusKitID = GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);

                    // The customer id "Skip" means no login, so the item is withheld and the login
                    // dialog is shown instead.
                    if(CusKitID.equals("Skip")){
                        OpenAlertDilog("Login");
                    } else{

                        // The chosen file and kit id are stored before the download task starts.
                        // That way both are set before anything the task does.
                        file_fordelete=dirFiles[Selected_OptionPosition_FromGrid-2];


                        KitID=String.valueOf(kit);
                        GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID,KitID);
                        new DownloadURLs().execute();
                    }
                } else if(kit!=0 && dirFiles[Selected_OptionPosition_FromGrid-2].getPath().toLowerCase().contains(("_Kitimage").toLowerCase())){

                    String CusKitID = GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);

                    if(CusKitID.equals("Skip")){
                        OpenAlertDilog("Login");
                    } else{

                        file_fordelete=dirFiles[Selected_OptionPosition_FromGrid-2];


                        KitID=String.valueOf(kit);
                        GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID,KitID);
                        new DownloadURLs().execute();
                    }

                }

                else{
                    Bitmap b=BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid-2].getPath());
                    getImageLayout(b,"S");

                }

                break;

            case 2:

                // Sound items always use the same icon. The "Sound" tag, not the image, marks
                // them.
                Bitmap sound_image=BitmapFactory.decodeResource(m_context.getResources(),R.drawable.sound_icon);

                getImageLayout(sound_image,"Sound");


                break;

            case 3:




                dir = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_Widget);
                dirFiles = dir.listFiles();
                // Unlike case 1, widget files are indexed by grid position with no offset.
                String imagename2=dirFiles[Selected_OptionPosition_FromGrid].getName();
                KitID=String.valueOf(imagename2.split("_KitID")[1].split("_TypeID")[0]);
                Integer.parseInt(String.valueOf(imagename2.split("_TypeID")[1].charAt(0)));

                KitPrise=String.valueOf(dirFiles[Selected_OptionPosition_FromGrid].getName().split("_Price")[1].split("_PID")[0]);

                int kit2=Integer.parseInt(KitID);

                if(kit2==0){

                    Bitmap b2=BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());
                    getImageLayout(b2,"S");

                } else if(kit2!=0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains(("_Paid").toLowerCase())){

                    String CusKitID = GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);

                    if(CusKitID.equals("Skip")){
                        OpenAlertDilog("Login");
                    } else{
                        file_fordelete=dirFiles[Selected_OptionPosition_FromGrid];


                        KitID=String.valueOf(kit2);
                        GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID,KitID);
                        new DownloadURLs().execute();
                    }
                } else if(kit2!=0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains(("_Kitimage").toLowerCase())){

                    String CusKitID = GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);

                    if(CusKitID.equals("Skip")){
                        OpenAlertDilog("Login");
                    } else{

                        file_fordelete=dirFiles[Selected_OptionPosition_FromGrid];


                        KitID=String.valueOf(kit2);
                        GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID,KitID);
                        new DownloadURLs().execute();
                    }

                }

                else{

                    Bitmap b2=BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());
                    getImageLayout(b2,"S");

                }
                break;

            case 4:

                dir = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_ChatBubble);
                dirFiles = dir.listFiles();
                String imagename1=dirFiles[Selected_OptionPosition_FromGrid].getName();
                // The kit id is still split out of the name, so chat bubble files must carry the
                // same markers or this line throws.
                KitID=String.valueOf(imagename1.split("_KitID")[1].split("_TypeID")[0]);
                Integer.parseInt(String.valueOf(imagename1.split("_TypeID")[1].charAt(0)));

                KitPrise=String.valueOf(dirFiles[Selected_OptionPosition_FromGrid].getName().split("_Price")[1].split("_PID")[0]);

                // the kit id is not checked for chat bubbles
                int kit1=0;

                if(kit1==0){

                    Bitmap b1=BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());
                    getImageLayout(b1,"Text");

                } else if(kit1!=0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains(("_Paid").toLowerCase())){

                    String CusKitID = GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);

                    if(CusKitID.equals("Skip")){
                        OpenAlertDilog("Login");
                    } else{

                        file_fordelete=dirFiles[Selected_OptionPosition_FromGrid];


                        KitID=String.valueOf(kit1);
                        GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID,KitID);
                        new DownloadURLs().execute();
                    }
                } else if(kit1!=0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains(("_Kitimage").toLowerCase())){

                    String CusKitID = GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);

                    if(CusKitID.equals("Skip")){
                        OpenAlertDilog("Login");
                    } else{


                        file_fordelete=dirFiles[Selected_OptionPosition_FromGrid];


                        KitID=String.valueOf(kit1);
                        GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID,KitID);
                        new DownloadURLs().execute();
                    }

                }

                else{
                    Bitmap b1=BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());
                    getImageLayout(b1,"Text");
                }

                break;


            case 5:

                // Captions come from resources, indexed by grid position with no offset.
                Bitmap b=BitmapFactory.decodeResource(m_context.getResources(),array_caption[Selected_OptionPosition_FromGrid]);

                getImageLayout(b,"S");

                break;


            case 6:

                dir = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_AnimationGIF);
                dirFiles = dir.listFiles();
                String imagenames=dirFiles[Selected_OptionPosition_FromGrid].getName();
                KitID=String.valueOf(imagenames.split("_KitID")[1].split("_TypeID")[0]);
                Integer.parseInt(String.valueOf(imagenames.split("_TypeID")[1].charAt(0)));

                int kitG=Integer.parseInt(KitID);

                KitPrise=String.valueOf(dirFiles[Selected_OptionPosition_FromGrid].getName().split("_Price")[1].split("_PID")[0]);

                if(kitG==0){
                    Bitmap bG=BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());
                    // Animated items use the "AnimG" tag in both places they are inserted
                    // directly.
                    getImageLayout(bG,"AnimG");
                } else if(kitG!=0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains(("_Paid").toLowerCase())){

                    String CusKitID = GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);

                    if(CusKitID.equals("Skip")){
                        OpenAlertDilog("Login");
                    } else{



                        file_fordelete=dirFiles[Selected_OptionPosition_FromGrid];


                        KitID=String.valueOf(kitG);
                        GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID,KitID);
                        new DownloadURLs().execute();
                    }
                } else if(kitG!=0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains(("_Kitimage").toLowerCase())){

                    String CusKitID = GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);

                    if(CusKitID.equals("Skip")){
                        OpenAlertDilog("Login");
                    } else{

                        file_fordelete=dirFiles[Selected_OptionPosition_FromGrid];


                        KitID=String.valueOf(kitG);
                        GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID,KitID);
                        new DownloadURLs().execute();
                    }

                }

                else{
                    Bitmap bG=BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());
                    getImageLayout(bG,"AnimG");
                }

                break;

            case 7:

                // Customizable characters follow the same naming rules and branches as case 3.
                dir = new File(m_context.getFilesDir() + File.separator + AppConstant.TAG_KWKComic + File.separator + AppConstant.TAG_Folder_Customizable_Character);
                dirFiles = dir.listFiles();
                String Customizableimages=dirFiles[Selected_OptionPosition_FromGrid].getName();
                KitID=String.valueOf(Customizableimages.split("_KitID")[1].split("_TypeID")[0]);
                Integer.parseInt(String.valueOf(Customizableimages.split("_TypeID")[1].charAt(0)));

                int kitC=Integer.parseInt(KitID);

                KitPrise=String.valueOf(dirFiles[Selected_OptionPosition_FromGrid].getName().split("_Price")[1].split("_PID")[0]);

                if(kitC==0){
                    Bitmap bC=BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());
                    getImageLayout(bC,"S");
                } else if(kitC!=0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains(("_Paid").toLowerCase())){

                    String CusKitID = GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);

                    if(CusKitID.equals("Skip")){
                        OpenAlertDilog("Login");
                    } else{



                        file_fordelete=dirFiles[Selected_OptionPosition_FromGrid];


                        KitID=String.valueOf(kitC);
                        GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID,KitID);
                        new DownloadURLs().execute();
                    }
                } else if(kitC!=0 && dirFiles[Selected_OptionPosition_FromGrid].getPath().toLowerCase().contains(("_Kitimage").toLowerCase())){

                    String CusKitID = GetSharePreference.GetInstance(m_context).GetStringPreferences(AppConstant.TAG_customer_ID);

                    if(CusKitID.equals("Skip")){
                        OpenAlertDilog("Login");
                    } else{

                        file_fordelete=dirFiles[Selected_OptionPosition_FromGrid];


                        KitID=String.valueOf(kitC);
                        GetSharePreference.GetInstance(m_context).SaveStringPreferences(AppConstant.TAG_Con_KitID,KitID);
                        new DownloadURLs().execute();
                    }

                }

                else{
                    Bitmap bC=BitmapFactory.decodeFile(dirFiles[Selected_OptionPosition_FromGrid].getPath());
                    getImageLayout(bC,"S");
                }

                break;

        }


    }








    /*set views positions accordingly the mobile dimensions*/
    private void setViewsHeightDynamically() {

        /*if mobile height is small*/
        if (m_absHeight <= 500) {

            // LayoutParams takes (width, height, x, y) in pixels. Delete sits top right, and edit,
            // rotate and right sit along the bottom row. For example, 50x50 at x 140 spans 140 to
            // 190.
            m_layoutparamsDelete = new AbsoluteLayout.LayoutParams(50, 50, 140, 0);
            m_layoutParamsEdit = new AbsoluteLayout.LayoutParams(50, 50, 140, 140);
            m_layoutParamRotate = new AbsoluteLayout.LayoutParams(50, 50, 70, 140);
            m_layoutParamRight=new AbsoluteLayout.LayoutParams(50, 50, 0, 140);
            m_layoutparam_soundPreview=new AbsoluteLayout.LayoutParams(40, 40, 0, 80);

           // Grid positions 7, 9 and 10 get their own edit text box. Here it is shifted down by
           // 30.
           if(Selected_OptionPosition_FromGrid == 7 || Selected_OptionPosition_FromGrid == 9 || Selected_OptionPosition_FromGrid==10){
                m_layoutParam_Edittext=new AbsoluteLayout.LayoutParams(85, 55, 0, 30);
            }else {
               m_layoutParam_Edittext=new AbsoluteLayout.LayoutParams(85, 55, 0, 0);
           }

            m_layoutParam_Caption=new AbsoluteLayout.LayoutParams(85, 55, 0, 55);
            m_layoutParam_CustomEdittext=new AbsoluteLayout.LayoutParams(50, 55, 20, 20);
            m_layoutParam_Color=new AbsoluteLayout.LayoutParams(50, 50, 0, 210);
            m_layoutParam_Font=new AbsoluteLayout.LayoutParams(50, 50, 140, 210);
            // m_layoutParamEffect is static, so every instance shares it, and the last call from
            // any screen decides its value.
            m_layoutParamEffect=new AbsoluteLayout.LayoutParams(50, 50, 0, 0);




            // This holds a separate size value. It does not have to equal the button size set
            // above.
            m_deleteEditHeightwidth = 50;

        }


        /*if mobile height is large*/
        else if (m_absHeight >=900) {
            // The large band doubles the small band's 50 pixel buttons to 100 and moves the bottom
            // row down to y 200.
            m_layoutparamsDelete = new AbsoluteLayout.LayoutParams(100, 100, 200, 0);
            m_layoutParamsEdit = new AbsoluteLayout.LayoutParams(100, 100, 200, 200);
            m_layoutParamRotate = new AbsoluteLayout.LayoutParams(100, 100, 100, 200);
            m_layoutParamRight=new AbsoluteLayout.LayoutParams(100, 100, 0, 200);
                    m_layoutparam_soundPreview=new AbsoluteLayout.LayoutParams(80, 80, 0, 170);

            if(Selected_OptionPosition_FromGrid == 7 || Selected_OptionPosition_FromGrid == 9 || Selected_OptionPosition_FromGrid==10){
                m_layoutParam_Edittext=new AbsoluteLayout.LayoutParams(170, 110, 15, 100);
            }else {
                m_layoutParam_Edittext=new AbsoluteLayout.LayoutParams(200, 150, 25, 50);
            }

            m_layoutParam_Caption=new AbsoluteLayout.LayoutParams(170, 90, 15, 35);
            m_layoutParam_CustomEdittext=new AbsoluteLayout.LayoutParams(150, 100, 110, 110);
                                                                                                                       // Color and font sit on one row below the bottom
                                                                                                                       // controls, with color at the left and font at the
                                                                                                                       // same x as delete.
                                                                                                                       m_layoutParam_Color=new AbsoluteLayout.LayoutParams(100, 100, 0, 310);
            m_layoutParam_Font=new AbsoluteLayout.LayoutParams(100, 100, 200, 310);
            m_layoutParamEffect=new AbsoluteLayout.LayoutParams(100, 100, 0, 0);





            m_deleteEditHeightwidth = 80;

            /*if mobile height is medium*/
        } else {

            // The medium band uses 60 pixel buttons, with the bottom row at y 160.
            m_layoutparamsDelete = new AbsoluteLayout.LayoutParams(60, 60, 160, 0);
            m_layoutParamsEdit = new AbsoluteLayout.LayoutParams(60, 60, 160, 160);
            m_layoutParamRotate = new AbsoluteLayout.LayoutParams(60, 60, 80, 160);
            m_layoutParamRight=new AbsoluteLayout.LayoutParams(60, 60, 0, 160);
            m_layoutparam_soundPreview=new AbsoluteLayout.LayoutParams(40, 40, 0, 80);
            if(Selected_OptionPosition_FromGrid == 7 || Selected_OptionPosition_FromGrid == 9 || Selected_OptionPosition_FromGrid==10){
                m_layoutParam_Edittext=new AbsoluteLayout.LayoutParams(150, 80, 10, 50);
            }else {
                m_layoutParam_Edittext=new AbsoluteLayout.LayoutParams(150, 80, 10, 50);
            }

            m_layoutParam_Caption=new AbsoluteLayout.LayoutParams(160, 120, 20, 20);
            m_layoutParam_CustomEdittext=new AbsoluteLayout.LayoutParams(100, 80, 60, 60);
            m_layoutParam_Color=new AbsoluteLayout.LayoutParams(60, 60, 0, 230);
            m_layoutParam_Font=new AbsoluteLayout.LayoutParams(60, 60, 160, 230);
            m_layoutParamEffect=new AbsoluteLayout.LayoutParams(60, 60, 0, 0);






            m_deleteEditHeightwidth = 60;

        }


    }
}
