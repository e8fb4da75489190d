/*
 * Builds a small rounded, semi-transparent toast view holding one line of centered white text and
 * shows it near the top of the screen. The constructor assembles the view once and keeps it in
 * layoutView. Each call to show wraps that same view in a new Toast, shifted down by the given
 * margin.
 */
package com.cmcc.migusso.sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cmcc.util.DensityUtil;

public final class ToastView {
	private Context context;
	private View layoutView;
	private TextView messageView;

	public ToastView(Context context, String message) {
		this.context = context;
		LinearLayout parentLayout = new LinearLayout(this.context);
		int px = DensityUtil.dpToPx(this.context, 2.0F);
		// RoundRectShape takes eight values, an x and a y radius for each of the four corners, so
		// every corner gets the same rounding.
		float radius[] = { px, px, px, px, px, px, px, px };
		RoundRectShape roundRectShape = new RoundRectShape(radius,null, null);
		ShapeDrawable bacShapeDrawable = new ShapeDrawable(roundRectShape);
		Paint paint = bacShapeDrawable.getPaint();
		// semi-transparent dark grey
		paint.setColor(0x7F060606);

		parentLayout.setBackgroundDrawable(bacShapeDrawable);
		ViewGroup.LayoutParams flParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		parentLayout.setLayoutParams(flParams);

		parentLayout.setOrientation(LinearLayout.VERTICAL);

		messageView = new TextView(this.context);
		// The text view has a fixed height of 25 dp and 30 dp of margin on each side, so the
		// bubble's width follows the message while its height stays the same.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				DensityUtil.dpToPx(this.context, 25.0F));
		params.setMargins(DensityUtil.dpToPx(this.context, 30.0F), 0,
				DensityUtil.dpToPx(this.context, 30.0F), 0);
		messageView.setLayoutParams(params);
		messageView.setGravity(Gravity.CENTER);
		messageView.setTextColor(Color.WHITE);
		messageView.setTextSize(12.0F);
		messageView.setText(message);

		parentLayout.addView(messageView);

		layoutView = parentLayout;
	}

	public final void show(int topMargin) {
		Toast toast = new Toast(context);
		// Gravity.TOP with an x offset of 0 and a y offset of topMargin puts the toast at the top
		// of the screen, topMargin pixels down.
		toast.setGravity(Gravity.TOP, 0, topMargin);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layoutView);
		toast.show();
	}

}
