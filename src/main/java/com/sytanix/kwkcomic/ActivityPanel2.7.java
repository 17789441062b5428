package com.sytanix.kwkcomic;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.fourmob.colorpicker.ColorPickerDialog;
import com.sytanix.kwkcomic.appcont.AppConstant;
import com.sytanix.kwkcomic.inapputils.Purchase;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ActivityPanel2 extends FragmentActivity implements View.OnClickListener, FontPickerDialog.FontPickerDialogListener
{
    Uri fileUri;
    File dir;
    Typeface tf, temptf;
    private Context m_context;
    private List<String> mFontNames;
    private List<String> mFontPaths;
    int Seleted_OptionPosition_FromSlider;
    private EditText m_edittext_bubble;
    static ProgressDialog   pDialog;
    public static List<Integer> ListSoundID = new ArrayList<Integer>();
    private File      mFileTemp;

    ColorPickerDialog        colorPickerDialog;

    public static ArrayList<ViewsVo> m_arrSignObjects;
    public static int m_totalTextViewCount = 0;

    public static int m_AddedViewsHeightText = 0;
    public static Button m_btnSoundPreview;

    public void OpenColor_PickerDialog()
    {
        colorPickerDialog.show(getSupportFragmentManager(),"colorpicker");
    }

    @Override
    public void onFontSelected(FontPickerDialog dialog)
    {
        temptf = Typeface.createFromFile(dialog.getSelectedFont());
        m_edittext_bubble.setTypeface(temptf);
    }


    public static Bitmap RotateBitmap(Bitmap source, float angle)
    {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    private void startCropImage(String SelectOptionFromSlider)
    {
        Intent intent = new Intent(this, MainActivity.class);
        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
        intent.putExtra("Path", mFileTemp.getPath());
        intent.putExtra("Selected", SelectOptionFromSlider);
        startActivityForResult(intent, 3);

    }


    public void CustomFontPicker()
    {
        String strFonts[] = {"2Dumb", "3Dumb", "alpha_echo", "Amadeus", "Anagram", "ANUDI", "ANUDRG", "BEARPAW",
                "BowlbyOne-Regular", "BowlbyOneSC-Regular", "burnstown_dam", "CabinSketch-Bold", "CabinSketch-Regular", "comic_zine_ot",
                "KOMIKAX", "SF_Slapstick_Comic"};

        mFontPaths.add("2Dumb");
        mFontPaths.add("3Dumb");
        mFontPaths.add("alpha_echo");
        mFontPaths.add("Amadeus");
        mFontPaths.add("Anagram");
        mFontPaths.add("ANUDI");
        mFontPaths.add("ANUDRG");
        mFontPaths.add("BEARPAW");
        mFontPaths.add("BowlbyOne-Regular");
        mFontPaths.add("BowlbyOneSC-Regular");
        mFontPaths.add("burnstown_dam");
        mFontPaths.add("CabinSketch-Bold");
        mFontPaths.add("CabinSketch-Regular");
        mFontPaths.add("comic_zine_ot");
        mFontPaths.add("KOMIKAX");
        mFontPaths.add("SF_Slapstick_Comic");

        final Dialog dialog = new Dialog(m_context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_alert);
        TextView txt_heading = (TextView) dialog.findViewById(R.id.txt_enter_panel);
        txt_heading.setTypeface(tf);
        txt_heading.setText("Select Font");


        CustomArrayAdapter arrayAdapter = new CustomArrayAdapter(this, R.layout.custom_alert_text, R.id.txt_option_value, strFonts, tf, mFontNames);

        final ListView listView = (ListView) dialog.findViewById(R.id.list_splash);
        listView.setVisibility(View.VISIBLE);
        listView.setAdapter(arrayAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3)
            {
                dialog.dismiss();

                temptf = Typeface.createFromAsset(getAssets(), mFontNames.get(position));
                m_edittext_bubble.setTypeface(temptf);


            }
        });
        ImageButton imh_btncancel = (ImageButton) dialog.findViewById(R.id.img_btn_cancel);
        imh_btncancel.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });

        dialog.show();

    }




    public class CustomArrayAdapter extends ArrayAdapter<String>
    {
        private int resource;
        private int textViewResourceId;
        private String[] objects;
        private LayoutInflater inflater;
        private List<String> Liist;
        private Typeface tf;

        public CustomArrayAdapter(Context context, int resource, int textViewResourceId, String[] objects, Typeface tf, List<String> list)
        {
            super(context, resource, textViewResourceId, objects);
            this.resource = resource;
            this.textViewResourceId = textViewResourceId;
            this.objects = objects;
            this.Liist = list;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            if (convertView == null)
            {
                convertView = inflater.inflate(resource, parent, false);
            }

            tf = Typeface.createFromAsset(getAssets(), Liist.get(position));
            TextView textView = (TextView) convertView.findViewById(textViewResourceId);
            textView.setTypeface(tf);
            textView.setText(objects[position]);
            return convertView;
        }
    }

    public void ClearSoundButtons(final String ForWhat)
    {

        if(m_btnSoundPreview!=null)
        {
            for (int j = 0; j < m_arrSignObjects.size(); j++)
            {

                for (Integer id : ListSoundID)
                {

                    if (id == m_arrSignObjects.get(j).getViewId())
                    {


                        if (m_totalTextViewCount <= 0)
                        {

                            m_AddedViewsHeightText= m_AddedViewsHeightText- m_arrSignObjects.get(j).getViewHeight();

                        } else
                        {
                            m_totalTextViewCount--;
                        }
                        View m_tempview = (View) findViewById(id);

                        if(ForWhat.equals("HideSound"))
                            m_tempview.setVisibility(View.GONE);
                        else
                            m_tempview.setVisibility(View.VISIBLE);


                        break;

                    }
                }

            }
        }
    }


    /********************************************************************************************************************
     *                               OpenAlertDilog Function
     *******************************************************************************************************************/

    public void OpenAlertDilog(final String dialogForWhat)
    {
        try
        {
            final Dialog dialog = new Dialog(m_context);
            dialog.setCancelable(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_alert);

            RelativeLayout ril_lay_login = (RelativeLayout) dialog.findViewById(R.id.ril_lay_login);
            RelativeLayout ril_lay_signup = (RelativeLayout) dialog.findViewById(R.id.ril_lay_signup);
            final EditText edt_login_username = (EditText) dialog.findViewById(R.id.edt_login_username);
            final EditText edt_login_password = (EditText) dialog.findViewById(R.id.edt_login_password);
            TextView txt_login_signup = (TextView) dialog.findViewById(R.id.txt_login_signup);
            Button btn_login = (Button) dialog.findViewById(R.id.img_btn_login);
            TextView txt_skip_login = (TextView) dialog.findViewById(R.id.txt_skip_login);
            EditText edt_signup_firstname = (EditText) dialog.findViewById(R.id.edt_signup_firstname);
            EditText edt_signup_lastname = (EditText) dialog.findViewById(R.id.edt_signup_lastname);
            EditText edt_signup_emailadd = (EditText) dialog.findViewById(R.id.edt_signup_email);
            EditText edt_signup_username = (EditText) dialog.findViewById(R.id.edt_signup_username);
            EditText edt_signup_password = (EditText) dialog.findViewById(R.id.edt_signup_password);
            Button btn_signup = (Button) dialog.findViewById(R.id.img_btn_signup);
            TextView txt_heading = (TextView) dialog.findViewById(R.id.txt_enter_panel);

            txt_heading.setTypeface(tf);
            edt_login_password.setTypeface(tf);
            edt_login_username.setTypeface(tf);
            btn_login.setTypeface(tf);
            btn_signup.setTypeface(tf);
            edt_signup_firstname.setTypeface(tf);
            edt_signup_lastname.setTypeface(tf);
            edt_signup_emailadd.setTypeface(tf);
            edt_signup_username.setTypeface(tf);
            edt_signup_password.setTypeface(tf);

            edt_login_password.setHint(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.login_password) + "</font> "));
            edt_login_username.setHint(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.login_username) + "</font> "));
            edt_signup_firstname.setHint(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.signup_firstname) + "</font> "));
            edt_signup_lastname.setHint(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.signup_lastname) + "</font> "));
            edt_signup_emailadd.setHint(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.signup_emailadd) + "</font> "));
            edt_signup_username.setHint(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.signup_confirmpass) + "</font> "));
            edt_signup_password.setHint(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.signup_password) + "</font> "));

            txt_heading.setTextColor(getResources().getColor(R.color.KWKBack));
            ImageButton imh_btncancel = (ImageButton) dialog.findViewById(R.id.img_btn_cancel);
            ImageButton img_btn_start = (ImageButton) dialog.findViewById(R.id.img_btn_start);

            if (dialogForWhat.equals("Login"))
            {
                txt_heading.setText(R.string.enter_login);
                txt_skip_login.setVisibility(View.GONE);
                ril_lay_login.setVisibility(View.VISIBLE);
                btn_login.setVisibility(View.VISIBLE);
            }

            imh_btncancel.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    dialog.dismiss();
                }
            });

            btn_login.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    if (edt_login_username.getText().toString().equals(""))
                    {
                        edt_login_username.setError("Enter Email");
                    } else if (edt_login_password.getText().toString().equals(""))
                    {
                        edt_login_password.setError("Enter Password");
                    } else
                    {
                        // Login request URL with the entered credentials, spaces stripped
                        String strUrl = (AppConstant.TAG_BaseUrl + AppConstant.TAG_Method_Login_Images
                                + AppConstant.TAG_register_customer_emailaddress + edt_login_username.getText().toString()
                                + "&" + AppConstant.TAG_register_customer_password + edt_login_password.getText().toString())
                                .replace(" ", "");
                        dialog.dismiss();
                        Activity_Splash.SkipLogin(strUrl, m_context);
                    }
                }
            });

            dialog.show();
        } catch (Exception ex)
        {
        }
    }


    /********************************************************************************************************************
     *                               OpenAlertFor_ImageSize Function
     *******************************************************************************************************************/

    public void OpenAlertFor_ImageSize(final Uri selectedImage, final String picturePath, int Height, int Width)
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(m_context);

        alertDialog.setTitle(AppConstant.TAG_KWKComic);
        alertDialog.setMessage("Image size : " + String.valueOf(Height) + "*" + String.valueOf(Width) + "." + getResources().getString(R.string.strLargeImage_Alert));
        alertDialog.setPositiveButton("Gallery", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
                Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(Intent.createChooser(i, "Select Picture"), 300);

            }
        });
        alertDialog.setNegativeButton("Continue Anyway", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                if (picturePath != null)
                {

                    mFileTemp = new File(picturePath);
                    startCropImage(String.valueOf(Seleted_OptionPosition_FromSlider));
                } else
                {
                    String newpath = selectedImage.getPath().substring(3);
                    String from = newpath;
                    new DownloadImageFromServer().execute(from);
                }


            }
        });

        alertDialog.show();

    }

    public class DownloadImageFromServer extends AsyncTask<String, String, String>
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();

            pDialog = new ProgressDialog(m_context);
            pDialog.setCancelable(false);
            pDialog.setTitle(AppConstant.TAG_KWKComic);
            pDialog.setMessage("Please wait downloading image from server");
            pDialog.show();


        }

        @Override
        protected String doInBackground(String... params)
        {


            try
            {
                Bitmap b = BitmapFactory.decodeStream((InputStream) new URL(params[0]).getContent());
                File file;
                File fpath = Environment.getExternalStorageDirectory();
                File dir = new File(fpath.getAbsolutePath() + "/KWKComic/");
                dir.mkdirs();
                file = new File(dir, "ServerImage.png");
                FileOutputStream ops = new FileOutputStream(file);
                b.compress(Bitmap.CompressFormat.PNG, 50, ops);
                ops.flush();
                ops.close();
                String strFilePath;

                strFilePath = file.getAbsolutePath();
                mFileTemp = new File(strFilePath);
            } catch (Exception ex)
            {

            }

            return null;
        }

        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);

            if (mFileTemp != null)
            {
                if (pDialog.isShowing())
                    pDialog.dismiss();

                String path = mFileTemp.getAbsolutePath();
                Bitmap ori = BitmapFactory.decodeFile(path);

                if (ori.getWidth() < 2000 && ori.getHeight() < 2000)
                {
                    mFileTemp = new File(path);
                    startCropImage(String.valueOf(Seleted_OptionPosition_FromSlider));
                }
                else
                {
                    OpenAlertFor_ImageSize(fileUri,path,ori.getHeight(),ori.getWidth());
                }

            }
        }
    }

    /********************************************************************************************************************
     *                               onKeyDown Function
     *******************************************************************************************************************/
    @Override
    public boolean  onKeyDown(int keyCode, KeyEvent event)
    {
        if ((keyCode == KeyEvent.KEYCODE_BACK))
        {

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(m_context);

            alertDialog.setTitle(AppConstant.TAG_KWKComic);
            alertDialog.setMessage("Are you sure you want exit");
            alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener()
            {

                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.cancel();
                    finish();
                }
            });

            alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener()
            {

                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.cancel();
                }
            });


            alertDialog.show();
        }

        return super.onKeyDown(keyCode, event);
    }

    /********************************************************************************************************************
     *                               OpenAlertDilogAboutUS Function
     *******************************************************************************************************************/

    public void OpenAlertDilogAboutUS(final String dialogForWhat)
    {
        try
        {
            final Dialog dialog = new Dialog(m_context);
            dialog.setCancelable(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_alert_forgotpass);


            RelativeLayout ril_lay_forgot_Foundpass = (RelativeLayout) dialog.findViewById(R.id.ril_lay_forgot_pass);
            ril_lay_forgot_Foundpass.setVisibility(View.GONE);
            final WebView webVideo = (WebView) dialog.findViewById(R.id.webVideo);
            TextView txt_heading = (TextView) dialog.findViewById(R.id.txt_forgot_pass);
            txt_heading.setText("About us");
            txt_heading.setTypeface(tf);
            txt_heading.setTextColor(getResources().getColor(R.color.KWKBack));
            ImageButton imh_btncancel = (ImageButton) dialog.findViewById(R.id.img_btn_cancel);
            ImageButton img_btn_forgotstart = (ImageButton) dialog.findViewById(R.id.img_btn_forgotstart);
            img_btn_forgotstart.setVisibility(View.GONE);

            final TextView txt_aboutus = (TextView) dialog.findViewById(R.id.txt_aboutus);
            final TextView txt_aboutusSitelink = (TextView) dialog.findViewById(R.id.txt_aboutus_sitelink);
            txt_aboutus.setVisibility(View.VISIBLE);
            txt_aboutusSitelink.setVisibility(View.VISIBLE);
            txt_aboutus.setTypeface(tf);
            txt_aboutusSitelink.setTypeface(tf);
            txt_aboutusSitelink.setText(getResources().getString(R.string.strAboutUSSiteLink));
            txt_aboutusSitelink.setTextColor(Color.BLUE);

            try
            {
                webVideo.setVisibility(View.VISIBLE);
                webVideo.getSettings().setJavaScriptEnabled(true);
                webVideo.getSettings().setAllowFileAccess(true);
                String textq = "<html><body style=\"text-align:justify\"> %s </body></Html>";
                webVideo.loadData(String.format(textq, dialogForWhat), "text/html", "utf-8");
                webVideo.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
                webVideo.setWebViewClient(new WebViewClient()
                {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url)
                    {
                        view.loadUrl(url);
                        return true;

                    }
                });

                webVideo.getSettings().setBuiltInZoomControls(true);
                webVideo.setScrollBarStyle(2);
                webVideo.setInitialScale(0);


                WebSettings settings = webVideo.getSettings();
                settings.setDefaultFontSize(50);
                settings.setLoadWithOverviewMode(true);
                settings.setUseWideViewPort(true);
                settings.setDomStorageEnabled(true);
                settings.setJavaScriptEnabled(true);
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            }
            catch (Exception ex)
            {
            }

            imh_btncancel.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    dialog.dismiss();

                }
            });

            img_btn_forgotstart.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    Toast.makeText(m_context, "Comming soon...", Toast.LENGTH_SHORT).show();

                }
            });

            txt_aboutusSitelink.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    txt_aboutus.setVisibility(View.GONE);
                    txt_aboutusSitelink.setVisibility(View.GONE);
                    try
                    {
                        webVideo.setVisibility(View.VISIBLE);
                        webVideo.getSettings().setJavaScriptEnabled(true);
                        webVideo.getSettings().setAllowFileAccess(true);
                        webVideo.loadUrl("http://panels.example");
                        webVideo.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
                        webVideo.setWebViewClient(new WebViewClient()
                        {
                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url)
                            {
                                view.loadUrl(url);
                                return true;

                            }
                        });
                        webVideo.getSettings().setBuiltInZoomControls(true);
                        webVideo.setScrollBarStyle(2);
                        webVideo.setInitialScale(0);

                        WebSettings settings = webVideo.getSettings();
                        settings.setLoadWithOverviewMode(true);
                        settings.setUseWideViewPort(true);
                        settings.setDomStorageEnabled(true);
                        settings.setJavaScriptEnabled(true);
                        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

                    } catch (Exception ex)
                    {
                    }

                }
            });

            dialog.show();
        } catch (Exception ex)
        {
        }
    }

    /********************************************************************************************************************
     *                               Verify Developer Payload Function
     *******************************************************************************************************************/
    boolean verifyDeveloperPayload(Purchase p)
    {

        if (p == null)
        {
            return false;
        } else
        {
            String payload = p.getDeveloperPayload();
            return true;
        }
    }

    public static Uri getImageContentUri(Context context, File imageFile)
    {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst())
        {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
        } else
        {
            if (imageFile.exists())
            {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else
            {
                return null;
            }
        }
    }
}
