package com.sytanix.kwkcomic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * View that plays the GIF read from the given stream, looping, scaled to movieWidth x
 * movieHeight. The panel's resize handler changes those two fields together with the layout
 * params, and the view measures itself at that size.
 */
public class SampleView extends View {

	public int movieWidth;
	public int movieHeight;

	private Movie mMovie;
	private Bitmap mFirstFrame;
	private long mMovieStart;

	public SampleView(Context context, InputStream is, int width, int height) throws IOException {
		super(context);
		movieWidth = width;
		movieHeight = height;

		// The whole GIF is read first, so the stream needs no mark or reset support.
		byte[] data = readAll(is);
		mMovie = Movie.decodeByteArray(data, 0, data.length);
		if (mMovie == null) {
			// Where the platform cannot decode the GIF as a movie, its first frame is shown.
			mFirstFrame = BitmapFactory.decodeByteArray(data, 0, data.length);
		}

		// Movie draws only on a software canvas.
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	private static byte[] readAll(InputStream is) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buffer = new byte[16 * 1024];
		int n;
		while ((n = is.read(buffer)) != -1) {
			bos.write(buffer, 0, n);
		}
		return bos.toByteArray();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(movieWidth, movieHeight);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mMovie != null && mMovie.width() > 0 && mMovie.height() > 0) {
			long now = SystemClock.uptimeMillis();
			if (mMovieStart == 0) {
				mMovieStart = now;
			}
			// A GIF without timing has duration 0 and is drawn as one frame.
			int duration = mMovie.duration();
			mMovie.setTime(duration > 0 ? (int) ((now - mMovieStart) % duration) : 0);

			canvas.save();
			canvas.scale((float) movieWidth / mMovie.width(),
					(float) movieHeight / mMovie.height());
			mMovie.draw(canvas, 0, 0);
			canvas.restore();

			// Keep drawing so the GIF loops.
			invalidate();
		} else if (mFirstFrame != null) {
			canvas.drawBitmap(mFirstFrame, null, new Rect(0, 0, movieWidth, movieHeight), null);
		}
	}
}
