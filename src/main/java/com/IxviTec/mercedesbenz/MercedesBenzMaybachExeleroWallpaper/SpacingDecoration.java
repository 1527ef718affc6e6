package com.IxviTec.mercedesbenz.MercedesBenzMaybachExeleroWallpaper;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Spaces the grid's cells: half the gap on each side of a cell, so neighbours are dp apart. */
public class SpacingDecoration extends RecyclerView.ItemDecoration {
	private final int halfSpace;

	public SpacingDecoration(Context context, float dp) {
		halfSpace = Math.round(dp * context.getResources().getDisplayMetrics().density / 2);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		outRect.set(halfSpace, halfSpace, halfSpace, halfSpace);
	}
}
