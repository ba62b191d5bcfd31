package com.brirevio.view.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/**
 * Button of the oldest version's screens drawn from two images: the normal one, and the other one
 * while it has focus or is pressed. Screens swap the normal image as their state changes and
 * release the images when they close.
 */
public class CommonImageButton extends Button {

	protected Paint mPaint = new Paint();

	/** The image drawn while the button has neither focus nor a touch. */
	protected Bitmap image;

	private Bitmap onFocusImage;

	private boolean isOnTouch;

	public CommonImageButton(Context context, int normalResId, int onFocusResId) {
		this(context, BitmapFactory.decodeResource(context.getResources(), normalResId),
				BitmapFactory.decodeResource(context.getResources(), onFocusResId));
	}

	public CommonImageButton(Context context, Bitmap normalImg, Bitmap onFocusImg) {
		super(context);
		image = normalImg;
		onFocusImage = onFocusImg;
		setFocusable(true);
		setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View view, MotionEvent event) {
				isOnTouch = event.getAction() == MotionEvent.ACTION_DOWN
						|| (isOnTouch && event.getAction() == MotionEvent.ACTION_MOVE);
				invalidate();
				return false;
			}
		});
	}

	/** Sets the normal image; repaint() shows it. */
	public void setImage(Context context, int resId) {
		image = BitmapFactory.decodeResource(context.getResources(), resId);
	}

	/** Sets the normal image and shows it. */
	public void changImage(Context context, int resId) {
		setImage(context, resId);
		repaint();
	}

	public void repaint() {
		invalidate();
	}

	/** Drops the images; the button draws nothing after this. */
	public void release() {
		image = null;
		onFocusImage = null;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Bitmap shown = (hasFocus() || isOnTouch) && onFocusImage != null ? onFocusImage : image;
		if (shown != null) {
			mPaint.setAntiAlias(true);
			canvas.drawBitmap(shown, 0, 0, mPaint);
		}
	}
}
