/*
 * Renders one HTRemember per row; each row holds a nested list of item texts and a read-only photo
 * grid. The nested adapters are built anew on every getView, so a recycled row always shows its
 * current record.
 */
package com.elnetec.superclass.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnetec.superclass.R;
import com.elnetec.superclass.entitys.HTRemember;
import com.elnetec.superclass.entitys.HTRememberItem;
import com.elnetec.superclass.weight.MyGridView;
import com.elnetec.superclass.weight.MyListView;

import java.util.ArrayList;

/**
 * 全部作业与备忘：每行一天，显示标题、作业内容、备忘条目与照片。
 */
public class HTAllRememberAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList<HTRemember> remembers;

	public HTAllRememberAdapter(Context context, Activity activity, ArrayList<HTRemember> remembers) {
		this.context = context;
		this.remembers = remembers;
	}

	@Override
	public int getCount() {
		return remembers.size();
	}

	@Override
	public HTRemember getItem(int position) {
		return remembers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.ht_item_layout_remember, null);
		}
		// Row views are reused by the list, so every field is set again for each position.
		HTRemember remember = remembers.get(position);
		((TextView) convertView.findViewById(R.id.ht_item_remember_title)).setText(remember.getR_title());
		((TextView) convertView.findViewById(R.id.ht_item_remember_content)).setText(remember.getR_task());
		// Only the text of each HTRememberItem goes into the nested list.
		ArrayList<String> texts = new ArrayList<String>();
		// A null item list, like a null image list below, becomes an empty list, so the nested
		// adapters always receive a list.
		if (remember.getItems() != null) {
			for (HTRememberItem item : remember.getItems()) {
				texts.add(item.getRt_text());
			}
		}
		((MyListView) convertView.findViewById(R.id.ht_item_remember_listview))
				.setAdapter(new ArrayAdapter<String>(context, R.layout.remenber_item_text, R.id.item_text, texts));
		((MyGridView) convertView.findViewById(R.id.ht_item_remember_image))
				.setAdapter(new HTAddImagGridviewAdapter(context, remember.getImages() == null
						? new ArrayList<com.elnetec.superclass.entitys.HTRememberImage>() : remember.getImages(), false));
		return convertView;
	}
}
