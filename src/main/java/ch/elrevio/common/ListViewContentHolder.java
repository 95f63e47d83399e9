package ch.elrevio.common;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one row of ImageListViewAdpater, kept as the tag of the row
 */
public class ListViewContentHolder 
{
	public TextView textView;
	public ImageView imageViewProduct;
	public ImageView imageViewArrow;
}
