/*
 * Lets the user pick a city from a hot-city list loaded from the server, or from search results
 * fetched as they type. The hot list is requested in onCreate when the network is up, and a
 * ListenNetStateService callback is wired to request it again. A pick takes one of two paths. When
 * the activity was started with setting "1", the city name is returned to the caller with result
 * code 1 under "return_setting". Otherwise the name is added as "area" to the received intent,
 * which is reused to open the school screen. Typing switches between the hot-city layout and the
 * search layout.
 */
package com.elnetec.superclass.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;
import com.elnetec.superclass.R;
import com.elnetec.superclass.entitys.Custorm;
import com.elnetec.superclass.entitys.HotCity;
import com.elnetec.superclass.entitys.HotCityList;
import com.elnetec.superclass.entitys.SearchCity;
import com.elnetec.superclass.entitys.SearchCityList;
import com.elnetec.superclass.receiver.ListenNetStateService;
import com.elnetec.superclass.utils.CheckNetworkUtils;
import com.elnetec.superclass.utils.SKAsyncApiController;
import com.elnetec.superclass.utils.SKResolveJsonUtil;
import com.elnetec.superclass.weight.ClearEditText;

import java.util.ArrayList;
import java.util.List;

/*
 * 选择地区的activity
 */

public class Activity_Register_Area extends Activity {
	private ListView areaListView, searchListView;
	private RelativeLayout searchCity_layout, hotCity_layout, hotCity_title;
	private ClearEditText searchEdit;
	private Intent intent;
	/**
	 * Null until a hot-city reply has been parsed. The hot-list click handler reads it by row
	 * position.
	 */
	private HotCityList lists;
	/**
	 * Holds the most recent search reply that still matched the text in the box.
	 */
	private SearchCityList slists;
	private SearchCityAdapter seaAdapter;
	private ListenNetStateService service;
	private boolean flag = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.sild_in, R.anim.sild_on);
		setContentView(R.layout.register_choose_area);
		this.initData();

		// Connectivity is checked only once here. Without a connection a toast is shown and the
		// list stays empty until the service callback fires.
		if (CheckNetworkUtils.isNetworkConnected(getApplicationContext())) {
			this.getHotcityData();

		} else {
			Toast.makeText(getApplicationContext(), "连接失败，请检测网络", Toast.LENGTH_SHORT)
					.show();
		}

	}

	public void initData() {
		intent = getIntent();
		service = new ListenNetStateService();
		// When invoked, this callback requests the hot-city list again.
		service.setListener(new ListenNetStateService.ServiceCallBackListener() {

			@Override
			public void doInCallBack() {
				getHotcityData();

			}
		});

		hotCity_title = (RelativeLayout) findViewById(R.id.register_area_title_include);
		hotCity_layout = (RelativeLayout) findViewById(R.id.hotcity_layout);
		searchCity_layout = (RelativeLayout) findViewById(R.id.searchCity_layout);
		areaListView = (ListView) findViewById(R.id.listview_choose_area);
		searchListView = (ListView) findViewById(R.id.searchCity_ListView);
		searchEdit = (ClearEditText) findViewById(R.id.search_area_edittext);
		seaAdapter = new SearchCityAdapter();
		searchListView.setAdapter(seaAdapter);

		ImageView img_back = (ImageView) hotCity_title
				.findViewById(R.id.register_title_back_img);
		TextView txt_title = (TextView) hotCity_title
				.findViewById(R.id.register_title_text);
		txt_title.setText(R.string.choose_area);
		img_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Activity_Register_Area.this.finish();
				Activity_Register_Area.this.overridePendingTransition(
						R.anim.sild_off, R.anim.sild_out);
			}
		});
		areaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// A setting extra of "1" means the caller wants the name returned rather than the
				// flow continued.
				if (intent.getStringExtra("setting") != null
						&& intent.getStringExtra("setting").equals("1")) {
					Intent returnIntent = new Intent();
					returnIntent.putExtra("return_setting",
							lists.getHotCity().get(position).getName());
					Activity_Register_Area.this
							.setResult(1, returnIntent);
					Activity_Register_Area.this.finish();
				} else {
					// The received intent is reused, so every extra it already carries travels on
					// to the school screen; setClass only changes its target.
					intent.putExtra("area", lists.getHotCity().get(position)
							.getName());
					intent.setClass(Activity_Register_Area.this,
							Activity_Register_School.class);
					startActivity(intent);
				}
			}
		});

		searchListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// In settings mode a search pick is returned like a hot pick; otherwise it
						// continues to the school screen.
						// The layouts reset to the hot list for when the user comes back.
						if ("1".equals(intent.getStringExtra("setting"))) {
							Intent returnIntent = new Intent();
							returnIntent.putExtra("return_setting", slists
									.getSearchCityInfo().get(position).getName());
							Activity_Register_Area.this.setResult(1, returnIntent);
							Activity_Register_Area.this.finish();
							return;
						}
						intent.putExtra("area", slists.getSearchCityInfo()
								.get(position).getName());
						intent.setClass(Activity_Register_Area.this,
								Activity_Register_School.class);
						startActivity(intent);
						searchCity_layout.setVisibility(View.INVISIBLE);
						hotCity_layout.setVisibility(View.VISIBLE);

					}
				});

		searchEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				System.out.println("start:" + start + "before:" + before
						+ "count:" + count);
				// Clearing the box sends no request and brings back the hot list. Replies still in
				// flight for older text are dropped by the query check in onSuccess.
				if (searchEdit.getText().toString().equals("")) {
					searchCity_layout.setVisibility(View.INVISIBLE);
					hotCity_layout.setVisibility(View.VISIBLE);

				} else {
					final String query = s.toString();
					// One request is sent per text change, and replies can arrive in any order.
					// The captured query is compared to the box on arrival so that only results
					// for the current text are shown.
					SKAsyncApiController.skGetMessage(query,
							new AsyncHttpResponseHandler() {

								@Override
								public void onFailure(Throwable error,
										String content) {
									super.onFailure(error, content);
									Toast.makeText(
											Activity_Register_Area.this,
											"连接失败，请检测网络", Toast.LENGTH_SHORT)
											.show();

								}

								@Override
								public void onSuccess(String content) {
									super.onSuccess(content);
									Log.e("搜索城市", content);
									// A reply for text the box no longer holds is dropped.
									if (!query.equals(searchEdit.getText().toString())) {
										return;
									}
									slists = SKResolveJsonUtil
											.getSearchCityList(content);
									hotCity_layout.setVisibility(View.INVISIBLE);
									searchCity_layout
											.setVisibility(View.VISIBLE);
									// addList clears and then copies, so the list shows only the
									// latest matching results.
									seaAdapter.addList(slists.getSearchCityInfo());
									seaAdapter.notifyDataSetChanged();

								}
							});
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

	}

	public void getHotcityData() {
		SKAsyncApiController.getArea(new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
				Toast.makeText(getApplicationContext(), "连接失败，请检测网络",
						Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				Log.e("热门城市", content);
				// If parsing yields null, the list keeps whatever adapter it already had.
				lists = SKResolveJsonUtil.getHotCityList(content);
				if (lists != null) {
					// A new adapter is created on each successful reply and holds the parsed list
					// directly, so row positions index into lists.getHotCity().
					AreaAdapter adapter = new AreaAdapter(lists.getHotCity());
					areaListView.setAdapter(adapter);

				}

			}
		});
	}

	class AreaAdapter extends BaseAdapter {
		private List<HotCity> list;

		public AreaAdapter(List<HotCity> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int id, View v, ViewGroup parent) {
			if (v == null) {
				v = LayoutInflater.from(Activity_Register_Area.this).inflate(
						R.layout.listview_area_item, null);

			}
			TextView text = (TextView) v.findViewById(R.id.choose_area_item_text);
			text.setText(list.get(id).getName());
			return v;

		}

	}

	class SearchCityAdapter extends BaseAdapter {
		private List<SearchCity> list = new ArrayList<SearchCity>();

		/**
		 * The adapter keeps its own ArrayList, so clearing it does not touch the parsed list.
		 * addAll copies only the element references.
		 */
		private void addList(List<SearchCity> list) {
		     this.list.clear();
			this.list.addAll(list);
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int id, View v, ViewGroup parent) {
			if (v == null) {
				v = LayoutInflater.from(Activity_Register_Area.this).inflate(
						R.layout.listview_area_item, null);

			}
			TextView text = (TextView) v
					.findViewById(R.id.choose_area_item_text);
			text.setText(list.get(id).getName());
			return v;

		}

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("Activity_RegisterArea");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Adds this activity to the shared Custorm.activitys collection on every pause, just as
		// the confirm screen does.
		Custorm.activitys.add(this);
		MobclickAgent.onPageEnd("Activity_RegisterArea");
		MobclickAgent.onPause(this);
	}

}
