/*
 * A list row for a radio station. It draws, in onDraw, the station name in bold on a first line
 * and the slogan, shortened to fit, in a smaller normal font on a second line. The background and
 * text colour follow the same idle or focused-and-pressed scheme as the other list rows. A star at
 * the right edge is drawn filled or empty, depending on whether the station's id is in
 * HttpDataGetter.FAV_STATIONS_ID. That set is checked again on every draw, so a change to the
 * favourites shows on the next redraw. Both constructors end with a Station, because onDraw reads
 * only from it.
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
import com.brirevio.http.HttpDataGetter;
import com.brirevio.util.StringUtil;
import com.brirevio.view.CommonActivity;
import com.brirevio.vo.Station;
import com.brirevio.vo.StationInfo;

public class ListStationButton extends Button {

	private boolean isOnTouch;

	private Paint mPaint;

	/**
	 * These static bitmaps are decoded by the first row built and shared by all rows.
	 */
	private static Bitmap blackImage;

	private static Bitmap onFocusImage;

	private static Bitmap separatorImage;

	private static Bitmap favoImage;
	private static Bitmap unfavoImage;
	
	private Station station;

	private StationInfo stationInfo;

	/**
	 * Recomputed in each draw. It keeps its last value, false at first, while the favourites set
	 * is null.
	 */
	private boolean isFavo;

	private Context context;

	public ListStationButton(Context context, Station station, int imgId) {
		super(context);
		setFocusable(true);
		mPaint = new Paint();
		setWidth(CommonActivity.screenWidth);
		setHeight((int) (50 * CommonActivity.density));

		this.station = station;
		this.context = context;

		initButtontnImage();
		setOnTouch();
	}

	/**
	 * The filled star is list_star_over and the empty star is list_star. Each one is decoded only
	 * while its field is null.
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
		if (favoImage == null) {
			favoImage = BitmapFactory.decodeResource(getResources(),
					R.drawable.list_star_over);
		}
		if (unfavoImage == null) {
			unfavoImage = BitmapFactory.decodeResource(getResources(),
					R.drawable.list_star);
		}
	}

	private void setOnTouch() {
		setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View view, MotionEvent variance) {
				// Only ACTION_DOWN turns the pressed look on, and every other action turns it off.
				// The false return passes the event on to Button.
				if (variance.getAction() == MotionEvent.ACTION_DOWN) {
					isOnTouch = true;
					invalidate();
				} else {
					isOnTouch = false;
					invalidate();
				}
				return false;
			}
		});
	}

	/**
	 * Leaves station null until the copy below, so getStationInfo() is non-null only for rows
	 * built this way.
	 */
	public ListStationButton(Context context, StationInfo stationInfo, int imgId) {
		super(context);
		setFocusable(true);
		mPaint = new Paint();

		this.context = context;
		this.stationInfo = stationInfo;

		setWidth(CommonActivity.screenWidth);
		setHeight((int) (50 * CommonActivity.density));

		// Copies the id, name and slogan into a new Station, so that onDraw and the favourite
		// check work the same for both constructors.
		station = new Station();
		station.setStationId(this.stationInfo.getStationId());
		station.setStationName(this.stationInfo.getName());
		station.setStationSlogan(this.stationInfo.getStationSlogan());

		initButtontnImage();
		setOnTouch();
	}

	public Station getStation() {
		return station;
	}

	public StationInfo getStationInfo() {
		return stationInfo;
	}

	/**
	 * Button's own drawing is not called. The paint's typeface and size are set again for each
	 * line, because the two lines share one paint.
	 */
	protected void onDraw(Canvas canvas) {

		// Looks up the station id in the favourites set on each draw, not once when the row is
		// built.
		if (HttpDataGetter.FAV_STATIONS_ID != null)
			isFavo = (HttpDataGetter.FAV_STATIONS_ID).contains(station
					.getStationId());

		if (!hasFocus() && !isOnTouch) {
			mPaint.setAntiAlias(true);
			canvas.drawBitmap(blackImage, 0, 0, mPaint);
			mPaint.setColor(Color.WHITE);
			mPaint.setTextSize((int) (16 * CommonActivity.density));
			Typeface typeface = Typeface.defaultFromStyle(Typeface.BOLD);
			mPaint.setTypeface(typeface);
			// The name baseline is 20 density-scaled pixels down, and the slogan baseline below is
			// at 37.
			canvas.drawText(station.getStationName(), (int) (20 * CommonActivity.density), (int) (20 * CommonActivity.density), mPaint);
			mPaint.setTextSize((int) (12 * CommonActivity.density));
			typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
			mPaint.setTypeface(typeface);
			// The slogan is limited to the screen width minus 20 density-scaled pixels. A screen
			// 480 pixels wide at density 1.5 gives 480 - 30 = 450 pixels.
			canvas.drawText(StringUtil.limitedDisplayStr2(station.getStationSlogan(), CommonActivity.screenWidth - 20 * CommonActivity.density, mPaint), (int) (20 * CommonActivity.density), (int) (37 * CommonActivity.density), mPaint);
			canvas.drawBitmap(separatorImage, 0, 0, mPaint);
		} else {
			mPaint.setAntiAlias(true);
			canvas.drawBitmap(onFocusImage, 0, 0, mPaint);
			mPaint.setColor(Color.BLACK);
			mPaint.setTextSize((int) (16 * CommonActivity.density));
			Typeface typeface = Typeface.defaultFromStyle(Typeface.BOLD);
			mPaint.setTypeface(typeface);
			canvas.drawText(station.getStationName(), (int) (20 * CommonActivity.density), (int) (20 * CommonActivity.density), mPaint);
			mPaint.setTextSize((int) (12 * CommonActivity.density));
			typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
			mPaint.setTypeface(typeface);
			canvas.drawText(StringUtil.limitedDisplayStr2(station.getStationSlogan(), 
					CommonActivity.screenWidth - 20 * CommonActivity.density, mPaint), 
					(int) (20 * CommonActivity.density),
					(int) (37 * CommonActivity.density), mPaint);
			// The separator goes over the background and text. The star is drawn after the
			// if/else, so it appears in both states.
			canvas.drawBitmap(separatorImage, 0, 0, mPaint);
		}
		if (isFavo) {
			// The star is at (285, 15) in density-scaled pixels, the same place as the arrow on
			// the other list rows.
			canvas.drawBitmap(favoImage, (int) (285 * CommonActivity.density), (int) (15 * CommonActivity.density), mPaint);
		} else {
			canvas.drawBitmap(unfavoImage, (int) (285 * CommonActivity.density), (int) (15 * CommonActivity.density), mPaint);
		}

	}

}
