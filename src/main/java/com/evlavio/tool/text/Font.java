package com.evlavio.tool.text;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.evlavio.fly.Sprite;
import com.evlavio.tool.OsarisTools;

/**
 * Renders texts with a TTF of the assets into sprites sized to the text.
 */
public class Font {
	private Typeface typeface;
	private Paint paint = new Paint();

	public Font(String ttfAsset){
		typeface = Typeface.createFromAsset(OsarisTools.activity.getAssets(), ttfAsset);
		paint.setAntiAlias(true);
	}

	public void setColor(int r, int g, int b, int a){
		paint.setARGB(a, r, g, b);
	}

	/**
	 * langue draws with the system typeface, which has the Chinese glyphs the TTF lacks.
	 */
	public Sprite createTexture(String txt, int size, boolean langue){
		paint.setTypeface(langue ? Typeface.DEFAULT : typeface);
		paint.setTextSize(size);
		Paint.FontMetricsInt fm = paint.getFontMetricsInt();
		int w = Math.max(1, (int)Math.ceil(paint.measureText(txt)));
		int h = Math.max(1, fm.descent - fm.ascent);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		new Canvas(bitmap).drawText(txt, 0, -fm.ascent, paint);
		Sprite sprite = new Sprite(w, h, bitmap, false, 0, 0, w, h);
		// Sprite uploads a copy of the region and recycles that copy, not this bitmap.
		bitmap.recycle();
		return sprite;
	}
}
