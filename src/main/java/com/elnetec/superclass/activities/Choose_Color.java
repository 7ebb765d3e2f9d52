/*
 * Shows a fixed list of eight named colors, loaded from color resources, and hands the tapped one
 * back to the caller. The list order is the single source for both the adapter's rows and the
 * item-click lookup. A tap marks the row with a pick image, returns the color int and its name as
 * result code 3, and closes the screen. The back image closes the screen without setting any
 * result.
 */
package com.elnetec.superclass.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.elnetec.superclass.R;
import com.elnetec.superclass.entitys.Color_Kecheng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Choose_Color extends Activity{
	private ColorAdapter adapter;
	private ListView listView;
	private ImageView back;
	private TextView cunchu;
	private List<Color_Kecheng> lists;
	private String name;
	private int color=0;
	/**
	 * Never holds more than one entry. Under key 1 it stores the row view that was last marked as
	 * picked, so the previous row can be unmarked on the next tap.
	 */
	private Map<Integer, View> maps;
	private View.OnClickListener listener;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_color);
		init();
	}

	private void init() {
		Resources res = getResources();
		lists = new ArrayList<Color_Kecheng>();
		maps=new HashMap<Integer, View>();
		back = (ImageView) findViewById(R.id.choose_color_title_back_img);
		cunchu=(TextView) findViewById(R.id.cunchu_color_text);
		listView = (ListView) findViewById(R.id.choose_color_listView);
		// The order of these adds fixes the row order and the position that a tap maps to. For
		// example, position 0 is always the first entry added here.
		lists.add(new Color_Kecheng("淡橙色", res.getColor(R.color.dan_orange)));
		lists.add(new Color_Kecheng("黑灰色", res.getColor(R.color.black_gray)));
		lists.add(new Color_Kecheng("蓝色",res.getColor(R.color.blue)));
		lists.add(new Color_Kecheng("深红色",res.getColor(R.color.dark_red)));
		lists.add(new Color_Kecheng("黄色", res.getColor(R.color.yellow)));
		lists.add(new Color_Kecheng("绿色",res.getColor(R.color.green)));
		lists.add(new Color_Kecheng("粉色", res.getColor(R.color.fense)));
		lists.add(new Color_Kecheng("深粉色",res.getColor(R.color.deep_fense)));
		adapter = new ColorAdapter();
		// One listener is shared by the back image and the cunchu text. Only the back image's id
		// has a case; the text's id falls into the empty default.
		listener=new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.choose_color_title_back_img:
					finish();
					break;

				default:
					break;
				}
			}
		};
		back.setOnClickListener(listener);
		cunchu.setOnClickListener(listener);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				// key 1 holds the row that is currently marked as picked
				if(maps.size()==0){
					maps.put(1, v);
					v.findViewById(R.id.choose_xueke_img).setBackgroundResource(R.drawable.add_pick);
				}else{
					maps.get(1).findViewById(R.id.choose_xueke_img).setBackgroundResource(R.drawable.add_nopick);
					maps.put(1, v);
					v.findViewById(R.id.choose_xueke_img).setBackgroundResource(R.drawable.add_pick);
				}
				// position indexes lists directly, because the adapter's getCount is lists.size() and
				// rows are built in list order.
				color=lists.get(position).getColor();
				name=lists.get(position).getName();
				Intent intent=new Intent();
				intent.putExtra("color", color);
				intent.putExtra("color_name", name);
				// The caller gets result code 3 with the extras "color", the resolved int, and
				// "color_name". finish follows at once, so the pick mark shows only briefly.
				setResult(3,intent);
				finish();				
			}
		});
	}
	/**
	 * getItem returns null and getItemId returns 0, so a user of this adapter has to index lists
	 * by position itself, as the item click does.
	 */
	class ColorAdapter extends BaseAdapter{
		public int getCount() {
			return lists.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call and convertView is never reused. Each row shows
			// its color as the image background and its name as the text.
			View view = LayoutInflater.from(Choose_Color.this).inflate(R.layout.add_xueke_listview_item, null);
			ImageView img = (ImageView) view.findViewById(R.id.add_xueke_img);
			img.setBackgroundColor(lists.get(position).getColor());
			TextView tex = (TextView) view.findViewById(R.id.add_xueke_listview_text);
			tex.setText(lists.get(position).getName());
			return view;
		}
	}
	public void onResume() {
		super.onResume();
		// Page tracking is paired: start and resume here, end and pause in onPause, both under the
		// same page name.
		MobclickAgent.onPageStart("Choose_Color"); 
		MobclickAgent.onResume(this);
		}
    public void onPause() {
    	super.onPause();
    	MobclickAgent.onPageEnd("Choose_Color"); 
    	MobclickAgent.onPause(this);
    }
}
