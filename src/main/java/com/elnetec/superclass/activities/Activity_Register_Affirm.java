/*
 * Gathers the remaining registration details (area, school, class, entrance year, birthday and
 * real name) into a STUser and an index-keyed map, then opens Activity_Register_Relevance with
 * them. The first four list rows each open their own picker screen, and values come back as intent
 * extras that setMessage copies into both the map and the user. The list is then refreshed from
 * the map. The birthday comes from a DatePickerDialog whose date passes through getDate before it
 * is shown. The confirm button checks birthday, name and the agreement flag in that order before
 * publishing the map through the static registerMaps field.
 */
package com.elnetec.superclass.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.elnetec.superclass.R;
import com.elnetec.superclass.entitys.Custorm;
import com.elnetec.superclass.entitys.STUser;
import com.elnetec.superclass.entitys.TestDialog;
import com.elnetec.superclass.weight.ClearEditText;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class Activity_Register_Affirm extends Activity {
	private ListView mListview;
	private RegisterAffirmAdapter adapter;
	private ImageView back_img, agree_img;
	private TextView birthtext, login_text, agree_text;
	private ClearEditText name_edit;
	private Button btn_affirm;
	private Intent intent;
	private String[] sorts, hints;
	/**
	 * Keys 0 to 3 match the list rows (area, school, class, entrance year) and are read by the
	 * adapter by position. Key 4 holds the birthday and key 5 the name, both written only on
	 * confirm.
	 */
	private Map<Integer, String> maps = new HashMap<Integer, String>();
	private STUser user;
	/**
	 * Starts true and is toggled by the agreement image. When it is false, confirm does nothing
	 * and shows no message.
	 */
	private boolean isAgree = true;
	/**
	 * On confirm this is pointed at the same map object as maps, so later writes to maps are
	 * visible through it as well.
	 */
	public static Map<Integer, String> registerMaps;

	private DatePickerDialog d_dialog;
	private Calendar ca;
	/**
	 * Its confirm button copies getDate() from the dialog into the birthday text. Its cancel
	 * button only dismisses it.
	 */
	private TestDialog datepickerDia;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.sild_in, R.anim.sild_on);
		setContentView(R.layout.register_affrim_message);
		   // initData must run first: it creates the user that setMessage fills and finds
		   // birthtext, which the dialog callbacks write to.
		   this.initData();
		   this.initDialog();
		   this.initAgree();
		   this.initDatePickerDialog();

	}

	public void initData() {
		intent = getIntent();
		user = new STUser();
		// The length of this array sets the adapter's row count. A new row needs a matching hints
		// entry, a map key and a case in the row-click switch.
		sorts = new String[] { getResources().getString(R.string.area),
				getResources().getString(R.string.school),
				getResources().getString(R.string.banji), "入学年份" };
		hints = new String[] { "请选择地区", "请选择学校", "请选择班级", "请选择入学年份" };
		// Runs before the list is bound, so the first draw already shows values carried by the
		// launching intent. It needs user, which is created two lines above.
		this.setMessage(intent);
		ca = Calendar.getInstance();

		mListview = (ListView) findViewById(R.id.affrim_message_listview);
		back_img = (ImageView) findViewById(R.id.register_affrim_back_img);
		btn_affirm = (Button) findViewById(R.id.btn_affrim);
		birthtext = (TextView) findViewById(R.id.choose_date_birth_text);
		name_edit = (ClearEditText) findViewById(R.id.choose_name_edittext);
		login_text = (TextView) findViewById(R.id.text_olduser_login);

		back_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Activity_Register_Affirm.this.finish();
				Activity_Register_Affirm.this.overridePendingTransition(
						R.anim.sild_off, R.anim.sild_out);
			}
		});
		login_text.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent login_intent = new Intent();
				login_intent.setClass(Activity_Register_Affirm.this,
						Activity_Login.class);
				startActivity(login_intent);
			}
		});
		adapter = new RegisterAffirmAdapter();
		mListview.setAdapter(adapter);
		mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {

				// Each picker is opened with a fresh intent and no extras, so it never sees a
				// "setting" extra and takes its normal path.
				switch (position) {
				case 0:
					Intent areaIntent = new Intent();
					areaIntent.setClass(Activity_Register_Affirm.this,
							Activity_Register_Area.class);
					startActivity(areaIntent);
					break;
				case 1:
					Intent schoolIntent = new Intent();
					schoolIntent.setClass(Activity_Register_Affirm.this,
							Activity_Register_School.class);
					startActivity(schoolIntent);
					break;
				case 2:
					Intent educationIntent = new Intent();
					educationIntent.setClass(Activity_Register_Affirm.this,
							Activity_Register_Class.class);
					startActivity(educationIntent);
					break;
				case 3:
					Intent yearIntent = new Intent();
					yearIntent.setClass(Activity_Register_Affirm.this,
							Activity_Register_Year.class);
					startActivity(yearIntent);
					break;
				default:
					break;
				}

			}
		});

		btn_affirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Validation order is birthday, then name, then agreement. A missing birthday
				// shows the please_setting_year message, and a missing name shows
				// please_setting_name.
				if (!birthtext.getText().equals("")) {

					if (!name_edit.getText().toString().equals("")) {

						if (isAgree) {
						
							maps.put(4, birthtext.getText().toString());
							user.setBirthday(birthtext.getText().toString());
							
							maps.put(5, name_edit.getText().toString());
							user.setTruename(name_edit.getText().toString());
						// The map and the user are published only after all three checks pass.
						registerMaps = maps;
						Intent reIntent = new Intent();
						reIntent.putExtra("User", user);
						reIntent.setClass(Activity_Register_Affirm.this,
								Activity_Register_Relevance.class);
						startActivity(reIntent);
					}
					} else {
						AlertDialog.Builder builder = new AlertDialog.Builder(
								Activity_Register_Affirm.this);
						builder.setTitle(R.string.tishi);
						builder.setCancelable(false);
						builder.setMessage(R.string.please_setting_name);
						builder.setNegativeButton(R.string.agree,
								new DialogInterface.OnClickListener() {

									// The empty listener leaves the button to close the dialog
									// with no other effect.
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
									}
								});
						AlertDialog dialog = builder.create();
						dialog.show();

					}

				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							Activity_Register_Affirm.this);
					builder.setCancelable(false);
					builder.setTitle(R.string.tishi);
					builder.setMessage(R.string.please_setting_year);
					builder.setNegativeButton(R.string.agree,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {

								}
							});
					AlertDialog dialog = builder.create();
					dialog.show();

				}

			}
		});

		// The picked date is formatted and clamped by getDate before it appears in the text.
		birthtext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				d_dialog.show();

			}
		});

	}

	private void initAgree() {
		agree_img = (ImageView) findViewById(R.id.agreeMent_imageView);

		agree_text = (TextView) findViewById(R.id.agreement_text);
		agree_text.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		agree_text.setText("同意接受用户协议");

		agree_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The image and the flag are switched together, so the drawable always matches
				// isAgree.
				if (isAgree) {

					agree_img.setImageResource(R.drawable.agree_false);
					isAgree = false;

				} else {
					agree_img.setImageResource(R.drawable.agree_true);
					isAgree = true;

				}
			}
		});

		agree_text.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent agreementIntent = new Intent();
				agreementIntent.setClass(Activity_Register_Affirm.this,
						UserAgreementActivity.class);
				startActivity(agreementIntent);

			}
		});

	}

	private void initDatePickerDialog() {
		d_dialog = new DatePickerDialog(this,
				new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {

						// monthOfYear is zero-based, so +1 gives the calendar month. For example,
						// picking the sixth day of the third month of 2010 gives monthOfYear 2
						// and, as a past year, "2010-3-6".
						birthtext
								.setText(getDate(year + "",
										(monthOfYear + 1) + "", dayOfMonth + ""));

					}
				}, Calendar.getInstance().get(Calendar.YEAR), Calendar
						.getInstance().get(Calendar.MONTH), Calendar
						.getInstance().get(Calendar.DAY_OF_MONTH));
	}

	private void initDialog() {
		datepickerDia = new TestDialog(this);
		datepickerDia.setTitle("设置出生日期");
		datepickerDia.setBackButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();

			}
		});

		datepickerDia.setConfirmButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				birthtext.setText(datepickerDia.getDate());
				dialog.dismiss();
			}
		});
	}

	/**
	 * Only extras that are present overwrite earlier values, so choices made on previous screens
	 * survive an intent that lacks them. type_id is always set and defaults to 1.
	 */
	public void setMessage(Intent myIntent) {
		String area = myIntent.getStringExtra("area");
		if (area != null) {
			maps.put(0, area);
			user.setCityName(area);
		}
		String school = myIntent.getStringExtra("school");
		if (school != null) {
			maps.put(1, school);
			user.setSchoolName(school);
		}
		String education = myIntent.getStringExtra("education");

		Integer type_id = myIntent.getIntExtra("type_id", 1);
		user.setType_id(type_id);

		String grade = myIntent.getStringExtra("grade");
		String lastgrade = myIntent.getStringExtra("lastgrade");
		// The class is stored only when all three parts are present, joined in the order
		// education, grade, lastgrade.
		if (education != null & grade != null & lastgrade != null) {
			String banji = education + grade + lastgrade;
			maps.put(2, banji);
			user.setClassName(banji);
		}
		String year = myIntent.getStringExtra("year");
		if (year != null) {
			maps.put(3, year);
			// The map keeps the bare year for display, while the user gets it with the 年 suffix;
			// "2015" becomes "2015年".
			user.setEntrance_school_time(year + "年");
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// getIntent() still returns the original intent. The new extras are merged through
		// setMessage and the list is redrawn to show them.
		super.onNewIntent(intent);
		setMessage(intent);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("Activity_RegisterAffirm");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Adds this activity to the shared Custorm.activitys collection on every pause.
		Custorm.activitys.add(this);
		MobclickAgent.onPageEnd("Activity_RegisterAffirm");
		MobclickAgent.onPause(this);
	}

	// Clamps a date that lies in the future to today's date
	public String getDate(String year1, String month1, String day1) {
		// Fields are compared from year down to day, and the result is not zero-padded. With today
		// at month 5 day 10, month 5 day 20 and month 6 day 3 give today, and month 4 day 20 stays
		// unchanged. A
		// later year becomes the current year, and then month and day are checked the same way.
		// Inputs come from int values, so parseInt always gets digits.
		Calendar c = Calendar.getInstance();
		int year = Integer.parseInt(year1);
		int month = Integer.parseInt(month1);
		int day = Integer.parseInt(day1);

		if (c.get(Calendar.YEAR) > year) {
			return year + "-" + month + "-" + day;
		} else {
			year = c.get(Calendar.YEAR);
			if (c.get(Calendar.MONTH) + 1 > month) {
				return year + "-" + month + "-" + day;
			} else {
				month = c.get(Calendar.MONTH) + 1;
				// month was just overwritten with the current month, so the requested month is
				// parsed again from month1. This way only a date in the current month keeps its
				// own earlier day.
				if (c.get(Calendar.MONTH) + 1 == Integer.parseInt(month1) && c.get(Calendar.DAY_OF_MONTH) > day) {
					return year + "-" + month + "-" + day;
				} else {
					day = c.get(Calendar.DAY_OF_MONTH);
					return year + "-" + month + "-" + day;
				}
			}
		}

	}

	/**
	 * Draws one row per label in sorts. The value comes from maps at the row's position; when it
	 * is absent, setText(null) leaves the text empty so the hint shows.
	 */
	class RegisterAffirmAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return sorts.length;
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
				v = LayoutInflater.from(Activity_Register_Affirm.this).inflate(
						R.layout.register_listview_item, null);

			}
			TextView sort = (TextView) v
					.findViewById(R.id.register_listview_item_sort);
			TextView message = (TextView) v
					.findViewById(R.id.register_listview_item_choose);
			message.setText(maps.get(id));

			sort.setText(sorts[id]);
			// This is the same view id as message, so the hint and the value land on the same
			// TextView.
			TextView choose = (TextView) v
					.findViewById(R.id.register_listview_item_choose);
			choose.setHint(hints[id]);
			return v;

		}

	}

}
