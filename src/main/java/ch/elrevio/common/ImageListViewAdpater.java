/*
 * Shows a list of string-keyed maps as rows that have text, an optional product picture and an
 * arrow picture. Each call to getView either inflates a new row or reuses a recycled one. It keeps
 * the row's three child views in a holder stored as the view's tag, then sets all three views for
 * the given position. The adapter keeps the list reference it is given, so each call reads that
 * list's current contents.
 */
package ch.elrevio.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class ImageListViewAdpater extends BaseAdapter
{
	/**
	 * One map per row, in display order. Key "SimpleListview_TextView" holds the text, and the
	 * optional keys "SimpleListview_Img" and "SimpleListview_Arrow" hold picture file paths.
	 */
	private ArrayList<HashMap<String, Object>> map;
	private LayoutInflater mInflater;
	
	public ImageListViewAdpater(ArrayList<HashMap<String, Object>> map, Context context)
	{
		this.map = map;
		this.mInflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() 
	{
		return this.map.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return this.map.get(position);
	}

	@Override
	public long getItemId(int id) 
	{
		// The position doubles as the row id, so ids follow positions rather than items.
		return id;
	}
    
	@Override
    public View getView(int position, View convertView, ViewGroup parent) 
	{
		try
		{
			ListViewContentHolder holder;
			
			// Only new rows pay for inflating and looking up child views; recycled rows get the
			// same views back from their tag.
			if (convertView == null) 
			{
				convertView = this.mInflater.inflate(R.layout.simple_listview_item, null);
				
	       		holder = new ListViewContentHolder();
        		
				holder.textView = (TextView) convertView.findViewById(R.id.SimpleListview_Date);
			    holder.imageViewProduct = (ImageView) convertView.findViewById(R.id.SimpleListview_Img);
			    holder.imageViewArrow = (ImageView) convertView.findViewById(R.id.SimpleListview_Arrow);
			    
				convertView.setTag(holder);
			} 
			else 
			{
				holder = (ListViewContentHolder) convertView.getTag();
			}
			
			// The value must be a String, or the cast fails and the whole row falls to the catch
			// block.
			holder.textView.setText((String) this.map.get(position).get("SimpleListview_TextView"));
			
			if(this.map.get(position).containsKey("SimpleListview_Img"))
			{
				Drawable src = Drawable.createFromPath((String) this.map.get(position).get("SimpleListview_Img"));
				
				// Drawable.createFromPath returns null for a file it cannot decode, which leaves
				// an empty 100 by 100 slot.
				holder.imageViewProduct.getLayoutParams().height = 100;
				holder.imageViewProduct.getLayoutParams().width = 100;
				holder.imageViewProduct.setImageDrawable(src);
			}
			else
			{
				// A recycled row drops the picture and size of the item it showed before
				holder.imageViewProduct.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
				holder.imageViewProduct.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
				holder.imageViewProduct.setImageDrawable(null);
			}
			
			if(this.map.get(position).containsKey("SimpleListview_Arrow"))
			{
				Drawable src = Drawable.createFromPath((String) this.map.get(position).get("SimpleListview_Arrow"));
				holder.imageViewArrow.setImageDrawable(src);
			}
			else
			{
				// This also replaces any file-based arrow that a recycled row showed for an
				// earlier item.
				holder.imageViewArrow.setImageResource(R.drawable.arrowhead_right);
			}
			
			return convertView;
		}
		catch(Exception e)
		{
			// Any failure is logged and null is returned in place of a row view.
			Log.e("ImageListViewAdapter.java - GetView", e.getMessage());
		}
		
		return null;
	}
}
