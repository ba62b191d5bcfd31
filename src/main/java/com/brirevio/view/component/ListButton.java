/*
 * A full-width list row, 50 density-scaled pixels tall, that draws its whole look in onDraw
 * without calling Button's own drawing. When the row has neither focus nor a press, it shows a
 * dark background with white text and an arrow. When focused or pressed, it shows the highlight
 * image with black text and the highlight arrow. The five bitmaps are static: the first instance
 * decodes them, and every later row shares them. Each row carries a label and an associated object
 * that the caller reads back through getRelationObj().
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

public class ListButton extends Button {
	/**
	 * Set only between a touch-down event and the next touch event of any other kind.
	 */
	private boolean isOnTouch;
	
	private Paint mPaint;

	/**
	 * These are class-wide and never cleared once decoded, so every ListButton draws the same
	 * bitmap instances.
	 */
	private static Bitmap blackImage;

	private static Bitmap onFocusImage;

	private static Bitmap separatorImage;
	private static Bitmap arrowImage;
	private static Bitmap overarrowImage;

	private String label;
	
	/**
	 * The object the caller linked to this row. The label-only constructor stores the label itself
	 * here.
	 */
	private Object relationObj;

	public ListButton(Context context, String label, int imgId) {
		super(context);
		setFocusable(true);
		setWidth(CommonActivity.screenWidth);
		// The height is 50 scaled by screen density. For example, a density of 1.5 gives 75
		// pixels.
		setHeight((int) (50 * CommonActivity.density));
		mPaint = new Paint();
		this.label = label;
		this.relationObj = label;
		initButtontnImage();
		setOnTouch();
	}

	/**
	 * Each bitmap is decoded only while its static field is still null, so the resources are read
	 * once per process.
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
				// Any action other than ACTION_DOWN, including a move while the finger is still
				// down, clears the pressed look.
				if (variance.getAction() == MotionEvent.ACTION_DOWN) {
					isOnTouch=true;
					invalidate();
				}else{
					isOnTouch=false;
					invalidate();
				}
				// Returning false leaves the event to Button, so clicks and focus still work as
				// usual.
				return false;
			}
		});
	}	
	public ListButton(Context context, Object object, String label, int imgId) {
		super(context);
		setFocusable(true);
		setWidth(CommonActivity.screenWidth);
		setHeight((int) (50 * CommonActivity.density));
		mPaint = new Paint();
		// Only this constructor sets a bold typeface; the label-only one keeps the paint's
		// default.
		Typeface typeface = Typeface.defaultFromStyle(Typeface.BOLD);
		mPaint.setTypeface(typeface);

		this.relationObj = object;
		this.label = label;

		initButtontnImage();
		setOnTouch();
		
	}

	public Object getRelationObj() {
		return relationObj;
	}

	public String getLabel() {
		return label;
	}

	/**
	 * Every position is in density-scaled pixels. The text baseline sits at (20, 29) and the arrow
	 * at (285, 15), so a density of 2 puts the arrow at (570, 30).
	 */
	protected void onDraw(Canvas canvas) {

		if (!hasFocus() && !isOnTouch) {
			mPaint.setAntiAlias(true);
			canvas.drawBitmap(blackImage, 0, 0, mPaint);
			mPaint.setColor(Color.WHITE);
			mPaint.setTextSize((int) (15 * CommonActivity.density));
			canvas.drawText(label, (int) (20 * CommonActivity.density), (int) (29 * CommonActivity.density), mPaint);
			canvas.drawBitmap(arrowImage, (int) (285 * CommonActivity.density), (int) (15 * CommonActivity.density), mPaint);
			
			// The separator is drawn last, at the origin, over the background.
			canvas.drawBitmap(separatorImage, 0, 0, mPaint);
		} else {
			mPaint.setAntiAlias(true);
			canvas.drawBitmap(onFocusImage, 0, 0, mPaint);
			mPaint.setColor(Color.BLACK);
			mPaint.setTextSize((int) (15 * CommonActivity.density));
			canvas.drawText(label, (int) (20 * CommonActivity.density), (int) (29 * CommonActivity.density), mPaint);
			canvas.drawBitmap(overarrowImage, (int) (285 * CommonActivity.density), (int) (15 * CommonActivity.density), mPaint);
			canvas.drawBitmap(separatorImage, 0, 0, mPaint);
		}

	}

}
