/*
 * Adds a text label to the image button, drawn on top of the image after the superclass has drawn
 * the image. The label is first shortened to fit the image width. It is then placed either at a
 * fixed position set by the caller or centred across the image. The font size, colour and typeface
 * are applied to the paint inherited from the superclass on every draw, so setters take effect on
 * the next redraw.
 */
package com.brirevio.view.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;

import com.brirevio.util.StringUtil;

public class CommonImageTextButton extends CommonImageButton {

	/**
	 * Label对齐方式: 居中对齐
	 */
	public static final int LABEL_DARW_CENTER = 1;
	/**
	 * false(非选中)，true(选中)的文本button
	 */
	private boolean isSelected;
	/**
	 * 文字标签
	 */
	private String label;
	/**
	 * label绘制的X坐标
	 */
	private int labelX = 15;
	/**
	 * label绘制的Y坐标
	 */
	private int labelY = 15;
	/**
	 * 字体大小默认为15
	 */
	private int labelFontSize = 15;
	/**
	 * label字体颜色 白色
	 */
	private int labelColor = Color.WHITE;
	/**
	 * default为0, LABEL_DARW_CENTER：居中对齐
	 */
	private int labelDisplayStyle;
	

	public CommonImageTextButton(Context context, int normalResId, int onFocusResId, String label) {
		super(context,normalResId,onFocusResId);
		this.label = label;
	}
	public CommonImageTextButton(Context context, int normalResId,int onFocusResId, String label,int labelDisplayStyle) {
		super(context,normalResId,onFocusResId);
		this.label = label;
		this.labelDisplayStyle = labelDisplayStyle;
	}
	public CommonImageTextButton(Context context, Bitmap normalImg,Bitmap onFocusImg, String label) {
		super(context,normalImg,onFocusImg);
		this.label = label;
	}
	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
	public boolean getIsSelected() {
		return isSelected;
	}
	public void setLabelFontSize(int fontSize)
	{
		this.labelFontSize = fontSize;
	}
	public void setLabelDrawStyle(int fontSize)
	{
		this.labelFontSize = fontSize;
	}
	public void setLabeTypeface(Typeface typeface)
	{
		mPaint.setTypeface(typeface);
	}
	public void setLabeDrawStyle(int labelDisplayStyle)
	{
		this.labelDisplayStyle = labelDisplayStyle;
	}
	public void setLabelPosition(int x,int y)
	{
		this.labelX = x;
		this.labelY = y;
	}
	public void setLabelColor(int color)
	{
		labelColor = color;
	}
	public String getLabel()
	{
		return label;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// A null label leaves only the image drawn by the superclass.
		if (label == null)
			return;
		mPaint.setColor(labelColor);
		int imgWidth = image.getWidth();
		mPaint.setTextSize(labelFontSize);
		// The shortened text is written back into the label field, so after the first draw
		// getLabel() returns the shortened form.
		label = StringUtil.limitedDisplayTitle(label, imgWidth, mPaint);
		//居中对齐
		if (labelDisplayStyle == LABEL_DARW_CENTER) {
			float dislayLength;
			// When the label has been cut and ends in "...", the three dots count as 3 units in
			// total instead of three character widths. For example, "Hello..." with a character
			// space of 10 gives 5 * 10 + 3 = 53.
			if(label.contains("..."))
				dislayLength = (label.length()-3) * StringUtil.getCharSpace(mPaint)+3;
			else
				dislayLength = label.length() * StringUtil.getCharSpace(mPaint);
			// This is float arithmetic. For an image width of 100 and a text length of 41, it
			// gives 59 / 2 + 59 % 2 = 29.5 + 1 = 30.5, which is cast to 30.
			int xx = (int) ((imgWidth-dislayLength) / 2 + (imgWidth-dislayLength) % 2);
			// In centred mode this overwrites the x set by setLabelPosition, and only the y value
			// is still used.
			labelX = xx;
		}
		canvas.drawText(label, labelX, labelY, mPaint);
	}
}
