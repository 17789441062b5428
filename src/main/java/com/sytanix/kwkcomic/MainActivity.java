// Crop screen: rotates and crops the picture the panels hand over in "Path".
package com.sytanix.kwkcomic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Started by every panel with startActivityForResult(intent, 3) and the extra "Path" (the source
 * file). Crop writes the cropped picture as PNG to the cache folder and returns RESULT_OK with its
 * absolute path in "Path"; the panels decode that file.
 */
public class MainActivity extends Activity {
	CropImageView cropImageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);

		cropImageView = (CropImageView) findViewById(R.id.CropImageView);
		Button btn_rotate = (Button) findViewById(R.id.Button_rotate);
		Button btn_crop = (Button) findViewById(R.id.Button_crop);

		cropImageView.setImageBitmap(BitmapFactory.decodeFile(getIntent().getExtras().getString("Path")));

		btn_rotate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cropImageView.rotateImage(90);
			}
		});

		btn_crop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					Bitmap croppedImage = cropImageView.getCroppedImage();
					File f = new File(getCacheDir(), "Cropped.png");
					FileOutputStream ops = new FileOutputStream(f);
					croppedImage.compress(Bitmap.CompressFormat.PNG, 100, ops);
					ops.flush();
					ops.close();
					setResult(RESULT_OK, new Intent().putExtra("Path", f.getAbsolutePath()));
				} catch (Exception e) {
					Toast.makeText(MainActivity.this, "Could not crop the picture", Toast.LENGTH_LONG).show();
					return;
				}
				finish();
			}
		});
	}
}
