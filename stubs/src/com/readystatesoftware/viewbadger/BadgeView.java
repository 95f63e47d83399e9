// Stand-in for android-viewbadger's BadgeView, written for this project (not the real library):
// a count label laid over one tab of a TabWidget.
package com.readystatesoftware.viewbadger;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TabWidget;
import android.widget.TextView;

public class BadgeView extends TextView {

	/** Wraps tab number index of the widget in a FrameLayout and sits on its top right corner, hidden. */
	public BadgeView(Context context, TabWidget target, int index) {
		super(context);
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.RED);
		setTypeface(Typeface.DEFAULT_BOLD);
		setTextSize(12);
		setPadding(8, 2, 8, 2);
		setVisibility(View.GONE);

		View tab = target.getChildTabViewAt(index);
		ViewGroup.LayoutParams tabParams = tab.getLayoutParams();
		target.removeViewAt(index);
		FrameLayout container = new FrameLayout(context);
		container.addView(tab, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		container.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
		target.addView(container, index, tabParams);
	}

	/** Adds offset to the number shown (a text that is no number counts as 0); visibility is left as it is. */
	public int increment(int offset) {
		int count;
		try {
			count = Integer.parseInt(getText().toString().trim());
		} catch (NumberFormatException e) {
			count = 0;
		}
		count += offset;
		setText(String.valueOf(count));
		return count;
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		setVisibility(View.GONE);
	}

	public void toggle() {
		if (getVisibility() == View.VISIBLE)
			hide();
		else
			show();
	}
}
