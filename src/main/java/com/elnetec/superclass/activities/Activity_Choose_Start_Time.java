/*
 * Lets the user pick a class period's start and end time with arrow buttons and returns the choice
 * to the calling activity. init reads an optional "time_space" extra and uses it to prefill both
 * pickers. It then wires one click listener per picker; since both pickers are the same included
 * layout, each listener switches on the same child ids. The listeners keep the hour and minute
 * fields and their TextViews in step, while the save handler reads only the TextViews. Save checks
 * that the period is at least 50 minutes, then returns result code 4 with a formatted "H:MM-H:MM"
 * string. onResume and onPause pair the analytics page start and end calls under one page name.
 */
package com.elnetec.superclass.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.elnetec.superclass.R;
import com.elnetec.superclass.utils.TimeUtils;

/**
 * 选择起始时间的Activity
 */
public class Activity_Choose_Start_Time extends Activity {

    /**
     * The two containers include the same layout, so their children are found by identical ids
     * looked up inside each container.
     */
    private RelativeLayout start_include;
    private RelativeLayout end_include;
    private ImageView back_img;
    private TextView cunchu_img;
    private TextView start_hour_time;
    private TextView start_minit_time;
    private TextView end_hour_time;
    private TextView end_minit_time;

    private ImageView start_hour_up_img;
    private ImageView start_minit_up_img;
    private ImageView start_hour_down_img;
    private ImageView start_minit_down_img;

    private ImageView end_hour_up_img;
    private ImageView end_minit_up_img;
    private ImageView end_hour_down_img;
    private ImageView end_minit_down_img;

    private int init_start = 8;
    /**
     * Start time state; the listeners keep hours within 6..23 and step minutes by five within
     * 0..55.
     */
    private int start_hour = 8;
    private int start_minit = 0;

    /**
     * Default end of 8:50 gives a 50-minute period, which is exactly the minimum the save handler
     * accepts.
     */
    private int end_hour = 8;
    private int end_minit = 50;

    /**
     * Period handed in by the caller, or the placeholder prompt text when no period has been
     * chosen yet.
     */
    private String time_space;
    private Intent intent;

    private View.OnClickListener start_listener;
    private View.OnClickListener end_listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_start);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // Called from onCreate after setContentView, so the view lookups below can find the
        // inflated layout.
        intent = this.getIntent();
        time_space = intent.getStringExtra("time_space");

        start_include = (RelativeLayout) findViewById(R.id.start_time_include);
        end_include = (RelativeLayout) findViewById(R.id.end_time_include);
        back_img = (ImageView) findViewById(R.id.add_start_time_title_back_img);
        cunchu_img = (TextView) findViewById(R.id.add_start_time_cunchu_img);

        // Lookups go through the include container rather than the activity because both includes
        // share ids; an activity-level lookup would resolve only one of them.
        start_hour_time = (TextView) start_include.findViewById(R.id.start_hour_text);
        start_minit_time = (TextView) start_include.findViewById(R.id.start_minit_text);
        start_minit_time.setText("0");
        start_hour_up_img = (ImageView) start_include.findViewById(R.id.start_hour_time_up_img);
        start_minit_up_img = (ImageView) start_include.findViewById(R.id.start_minit_time_up_img);
        start_hour_down_img = (ImageView) start_include.findViewById(R.id.start_hour_time_down_img);
        start_minit_down_img = (ImageView) start_include.findViewById(R.id.start_minit_time_down_img);

        end_hour_time = (TextView) end_include.findViewById(R.id.start_hour_text);
        // These texts match the end_hour and end_minit defaults, so the display and the fields
        // agree before any click.
        end_hour_time.setText("8");
        end_minit_time = (TextView) end_include.findViewById(R.id.start_minit_text);
        end_minit_time.setText("50");
        end_hour_up_img = (ImageView) end_include.findViewById(R.id.start_hour_time_up_img);
        end_minit_up_img = (ImageView) end_include.findViewById(R.id.start_minit_time_up_img);
        end_hour_down_img = (ImageView) end_include.findViewById(R.id.start_hour_time_down_img);
        end_minit_down_img = (ImageView) end_include.findViewById(R.id.start_minit_time_down_img);

        // Prefills from an existing period: TimeUtils splits it into "H:M" halves, and
        // Integer.parseInt turns "08" into 8 for the field while the TextView keeps showing "08".
        if (time_space != null && !time_space.equals("请选择课程起始时间")) {
            String startTime=TimeUtils.getStart_time(time_space)	;
            String endTime=TimeUtils.getEnd_time(time_space);
            String start_str[]=startTime.split(":");
            String end_str[]=endTime.split(":");
            start_hour=Integer.parseInt(start_str[0]);
            end_hour=Integer.parseInt(end_str[0]);
            start_minit=Integer.parseInt(start_str[1]);
            end_minit=Integer.parseInt(end_str[1]);
            start_hour_time.setText(start_str[0]);
            start_minit_time.setText(start_str[1]);
            end_hour_time.setText(end_str[0]);
            end_minit_time.setText(end_str[1]);

        }

        start_listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The "up" arrows decrease a value and the "down" arrows increase it.
                switch (v.getId()) {
                    case R.id.start_hour_time_up_img:
                        if (start_hour == 6) {
                            start_hour_time.setText(new StringBuilder(String
                                    .valueOf(start_hour)).toString());
                        } else {
                            // Moving the start earlier first copies the start into the end, so the
                            // end hour follows the start instead of keeping its gap. For example,
                            // start 9 and end 11 become start 8 and end 8, and the end minutes are
                            // left unchanged.
                            end_hour = start_hour;
                            start_hour--;
                            end_hour--;
                            if (start_hour == 5) {
                                start_hour = 6;
                                end_hour = 6;

                            }
                            start_hour_time.setText(new StringBuilder(String.valueOf(start_hour)).toString());
                            end_hour_time.setText(new StringBuilder(String.valueOf(end_hour)).toString());
                        }
                        break;
                    case R.id.start_hour_time_down_img:
                        // Moving the start later also moves the end one hour later, with the end
                        // capped at 23. For example, start 22 and end 23 become 23 and 23.
                        if (start_hour != 23) {
                            start_hour++;
                            end_hour++;
                            if (end_hour == 24) {
                                end_hour = 23;
                            }
                            // Refreshes the end minute text along with both hour texts, although
                            // end_minit itself is unchanged here.
                            end_minit_time.setText(new StringBuilder(String.valueOf(end_minit)).toString());
                            start_hour_time.setText(new StringBuilder(String.valueOf(start_hour)).toString());
                            end_hour_time.setText(new StringBuilder(String.valueOf(end_hour)).toString());
                        }
                        break;

                    case R.id.start_minit_time_up_img:
                        if (start_minit == 0) {
                            start_minit_time.setText(new StringBuilder(String
                                    .valueOf(start_minit)).toString());
                        } else {
                            // Subtracts five; the branch above leaves 0 as the floor.
                            start_minit -= 5;
                            start_minit_time.setText(new StringBuilder(String
                                    .valueOf(start_minit)).toString());
                        }
                        break;
                    case R.id.start_minit_time_down_img:
                        // At 55 the minute rolls into the next hour, so 9:55 becomes 10:00. At
                        // 23:55 the hour goes back to 23 and the minute stays at 55, so the start
                        // never passes midnight.
                        if (start_minit == 55) {
                            start_hour++;
                            if (start_hour == 24) {
                                start_hour = 23;
                                start_hour_time.setText(new StringBuilder(String
                                        .valueOf(start_hour)).toString());
                                start_minit_time.setText(new StringBuilder(String
                                        .valueOf(start_minit)).toString());
                            } else {
                                start_minit = 0;
                                start_hour_time.setText(new StringBuilder(String
                                        .valueOf(start_hour)).toString());
                                start_minit_time.setText(new StringBuilder(String
                                        .valueOf(start_minit)).toString());
                            }
                        } else {
                            start_minit += 5;
                            start_minit_time.setText(new StringBuilder(String
                                    .valueOf(start_minit)).toString());
                        }
                        break;

                    default:
                        break;
                }
            }
        };
        start_hour_up_img.setOnClickListener(start_listener);
        start_hour_down_img.setOnClickListener(start_listener);
        start_minit_up_img.setOnClickListener(start_listener);
        start_minit_down_img.setOnClickListener(start_listener);


        // Switches on the same start_* ids as the start listener because the end picker is the
        // same layout included a second time.
        end_listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.start_hour_time_up_img:
                        if (end_hour == 6) {
                            end_hour_time.setText(new StringBuilder(String
                                    .valueOf(end_hour)).toString());
                        } else {
                            // The end hour has its own floor of 6 and ceiling of 23 and does not
                            // move the start.
                            end_hour--;
                            if (end_hour == 5) {
                                end_hour = 6;
                            }
                            end_hour_time.setText(new StringBuilder(String.valueOf(end_hour)).toString());
                        }
                        break;
                    case R.id.start_hour_time_down_img:
                        if (end_hour != 23) {
                            end_hour++;
                            end_hour_time.setText(new StringBuilder(String.valueOf(end_hour)).toString());
                        }
                        break;

                    case R.id.start_minit_time_up_img:
                        if (end_minit == 0) {
                            end_minit_time.setText(new StringBuilder(String
                                    .valueOf(end_minit)).toString());
                        } else {
                            end_minit -= 5;
                            end_minit_time.setText(new StringBuilder(String
                                    .valueOf(end_minit)).toString());
                        }
                        break;
                    case R.id.start_minit_time_down_img:
                        // Unlike the start minutes, end minutes do not roll over into the hour;
                        // they stop at 55.
                        if (end_minit == 55) {
                            end_minit_time.setText(new StringBuilder(String
                                    .valueOf(end_minit)).toString());
                        } else {
                            end_minit += 5;
                            end_minit_time.setText(new StringBuilder(String
                                    .valueOf(end_minit)).toString());
                        }
                        break;

                    default:
                        break;
                }
            }
        };
        end_hour_up_img.setOnClickListener(end_listener);
        end_hour_down_img.setOnClickListener(end_listener);
        end_minit_up_img.setOnClickListener(end_listener);
        end_minit_down_img.setOnClickListener(end_listener);

        back_img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        cunchu_img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Uses the displayed text, not the fields, and converts each time to minutes since
                // midnight. For example, 8:00 and 8:50 give 480 and 530, so con is 50 and the
                // period is accepted; an end of 8:45 gives 45 and shows the minimum-length toast.
                int start_time = Integer.parseInt(start_hour_time.getText().toString()) * 60 + Integer.parseInt(start_minit_time.getText().toString());
                int end = Integer.parseInt(end_hour_time.getText().toString()) * 60 + Integer.parseInt(end_minit_time.getText().toString());
                int con = end - start_time;
                Log.e("时间为", "--------->" + con);
                // A value of zero or less means the end is not after the start, which includes
                // identical times.
                if (con > 0) {
                    if (con < 50) {
                        Toast.makeText(Activity_Choose_Start_Time.this, "一节课不能低于50分钟", Toast.LENGTH_SHORT).show();
                    } else {

                        String start_minit_time_str = "";
                        // Makes the start minute two digits: "0" becomes "00", and any other
                        // single digit becomes "05" because stepping by five makes 5 the only
                        // other one-digit value. Text that already has two digits, such as a
                        // prefilled "05", is kept as it is.
                        if (start_minit_time.getText().toString().equals("0") && start_minit_time.getText().toString().length() == 1) {
                            start_minit_time_str = start_minit_time.getText().toString() + "0";
                        } else if (!start_minit_time.getText().toString().equals("0") && start_minit_time.getText().toString().length() == 1) {
                            start_minit_time_str = "05";
                        } else {
                            start_minit_time_str = start_minit_time.getText().toString();
                        }
                        // The end minute is zero-padded inline, giving results such as "8:00-8:50"
                        // or "9:05-10:00"; hours are never padded.
                        String time = start_hour_time.getText().toString() + ":" + start_minit_time_str + "-" + end_hour_time.getText().toString() + ":" + (end_minit_time.getText().length() == 1 ? "0" : "") + end_minit_time.getText().toString();
                        String start_hour_time_str = start_hour_time.getText().toString();
                        Log.e("start_minit_time", start_minit_time_str);
                        Intent time_intent = new Intent();
                        // "time" carries the period length in minutes as an int, while the other
                        // extras carry text: the formatted range, the raw hour text and the
                        // two-digit start minute.
                        time_intent.putExtra("time", con);
                        time_intent.putExtra("time_name", time);
                        time_intent.putExtra("start_hour_time", start_hour_time_str);
                        time_intent.putExtra("start_minit_time", start_minit_time_str);
                        // Callers must check for result code 4 to receive these extras; leaving
                        // through the back image finishes without setting a result.
                        setResult(4, time_intent);
                        finish();
                    }
                } else {
                    Toast.makeText(Activity_Choose_Start_Time.this, "结束时间不能低于起始时间", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Starts the analytics page under the same name that onPause ends, so each visit is recorded
     * as one page view.
     */
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Activity_ChooseStartTime");
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Activity_ChooseStartTime");
        MobclickAgent.onPause(this);
    }
}
