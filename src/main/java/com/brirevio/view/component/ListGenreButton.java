/*
 * A list row for one Genre. It is 50 density-scaled pixels tall, matches the screen width, and
 * draws itself entirely in onDraw. When the row is idle, it shows a dark background, the genre
 * name in white and an arrow. When it has focus or is pressed, it shows the highlight image, black
 * text and the highlight arrow. Its static bitmaps are separate fields from ListButton's, so this
 * class decodes and keeps its own copies, shared by all genre rows. getGenre() gives back the
 * row's Genre, for example to a click handler.
 */
package com.brirevio.view.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.brirevio.R;
import com.brirevio.view.CommonActivity;
import com.brirevio.vo.Genre;

public class ListGenreButton extends Button {
	private boolean isOnTouch;
	private Paint mPaint;

	/**
	 * Shared by all instances and decoded only once, by the first row built.
	 */
	private static Bitmap blackImage;

	private static Bitmap onFocusImage;

	private static Bitmap separatorImage;
	private static Bitmap arrowImage;
	private static Bitmap overarrowImage;

	private Genre genre;

	public ListGenreButton(Context context, Genre genre, int imgId) {
		super(context);
		setFocusable(true);
		setWidth(CommonActivity.screenWidth);
		setHeight((int) (50 * CommonActivity.density));
		// One bold paint per row is reused for every draw; only the colour and size change between
		// states.
		mPaint = new Paint();
		Typeface typeface = Typeface.defaultFromStyle(Typeface.BOLD);
		mPaint.setTypeface(typeface);

		this.genre = genre;
		
		initButtontnImage();
		setOnTouch();
	}

	/**
	 * A bitmap already loaded by an earlier row is kept and not decoded again.
	 */
	private void initButtontnImage() {
		if (blackImage == null)
			blackImage = BitmapFactory.decodeResource(getResources(),
					R.drawable.list_black);

		if (separatorImage == null)
			separatorImage = BitmapFactory.decodeResource(getResources(),
					R.drawable.list_separator);
		
		if (onFocusImage == null)
			onFocusImage = BitmapFactory.decodeResource(getResources(),
					R.drawable.list_over);
		if (arrowImage == null)
			arrowImage = BitmapFactory.decodeResource(getResources(),
					R.drawable.list_arrow);
		if (overarrowImage == null)
			overarrowImage = BitmapFactory.decodeResource(getResources(),
					R.drawable.list_arrow_over);
	}
	private void setOnTouch(){
		setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View view, MotionEvent variance) {
				// Any action other than ACTION_DOWN, such as a move or an up, clears the pressed
				// look and redraws. Returning false lets Button handle the click.
				if (variance.getAction() == MotionEvent.ACTION_DOWN) {
					isOnTouch=true;
					invalidate();
				}else{
					isOnTouch=false;
					invalidate();
				}
				return false;
			}
		});
	}
	public Genre getGenre() {
		return genre;
	}

	/**
	 * Button's own drawing is skipped because super.onDraw is not called.
	 */
	protected void onDraw(Canvas canvas) {

		if (!hasFocus() && !isOnTouch) {
			mPaint.setAntiAlias(true);
			canvas.drawBitmap(blackImage, 0, 0, mPaint);
			mPaint.setColor(Color.WHITE);
			mPaint.setTextSize((int) (15 * CommonActivity.density));
			// The name is read from the genre on each draw, so a changed genre name shows on the
			// next redraw.
			canvas.drawText(genre.getGenreName(), (int) (20 * CommonActivity.density), (int) (29 * CommonActivity.density), mPaint);
			canvas.drawBitmap(arrowImage, (int) (285 * CommonActivity.density), (int) (15 * CommonActivity.density), mPaint);
			
			canvas.drawBitmap(separatorImage, 0, 0, mPaint);
		} else {
			mPaint.setAntiAlias(true);
			canvas.drawBitmap(onFocusImage, 0, 0, mPaint);
			mPaint.setColor(Color.BLACK);
			mPaint.setTextSize((int) (15 * CommonActivity.density));
			canvas.drawText(genre.getGenreName(), (int) (20 * CommonActivity.density), (int) (29 * CommonActivity.density), mPaint);
			canvas.drawBitmap(overarrowImage, (int) (285 * CommonActivity.density), (int) (15 * CommonActivity.density), mPaint);
			canvas.drawBitmap(separatorImage, 0, 0, mPaint);
		}

	}
}
