/*
 * Lets the user pick one of four course categories and returns its index and label to the caller
 * with result code 1. The adapter draws each row from two parallel lists, one of icons and one of
 * names, indexed by the same position, and the click handler reads the name back from that
 * position. The returned index is the xueke_id that Activity_Choose_Kecheng uses to filter
 * subjects by category.
 */
package com.elnetec.superclass.activities;

import android.app.Activity;
import android.content.Intent;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Activity_Add_Xueke extends Activity {
    private ListView                listView;
    private ListViewAdapter         adapter;
    private ImageView               back_img;
    private TextView                title_text;
    private View.OnClickListener    listener;
    /**
     * 0--学科课程<br>
     * 1--才艺课程<br>
     * 2--情智课程<br>
     * 3--其他<br>
     * */
    private List<Integer>           drawableList;
    /**
     * Must stay the same length and order as drawableList: getCount uses drawableList's size while
     * getView indexes both lists.
     */
    private List<String>            nameList;
    private Intent                  intent;
    private int                     id=0;
    /**
     * Key 1 holds the last tapped row so its check image can be reset on the next tap.
     */
    private Map<Integer, View>      maps;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.sild_in, R.anim.sild_on);
        setContentView(R.layout.add_xueke);
        init();

    }

    private void init() {
        intent=getIntent();
        back_img = (ImageView) findViewById(R.id.add_xueke_title_back_img);
        title_text = (TextView) findViewById(R.id.add_xueke_title_text);
        listView = (ListView) findViewById(R.id.add_xueke_listView);
        
        maps             = new HashMap<Integer, View>();
        drawableList     = new ArrayList<Integer>();
        nameList         = new ArrayList<String>();
        
        // Icons and names are added in matching order; the index of each pair is what
        // Activity_Choose_Kecheng.getSub switches on.
        drawableList.add(R.drawable.xueke_kengcheng);
        drawableList.add(R.drawable.caiyi_kecheng);
        drawableList.add(R.drawable.qingzhi_kecheng);
        drawableList.add(R.drawable.qita_kecheng);
        // These labels are the same strings getSub compares each subject's category to.
        nameList.add("学科课程");
        nameList.add("才艺课程");
        nameList.add("情智课程");
        nameList.add("其他");
        
        adapter = new ListViewAdapter();
        listView.setAdapter(adapter);
        
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position,
                    long arg3) {
                if(maps.size()==0){
                    maps.put(1, v);
                    v.findViewById(R.id.choose_xueke_img).setBackgroundResource(R.drawable.add_pick);
                }else{
                    maps.get(1).findViewById(R.id.choose_xueke_img).setBackgroundResource(R.drawable.add_nopick);
                    maps.put(1, v);
                    v.findViewById(R.id.choose_xueke_img).setBackgroundResource(R.drawable.add_pick);
                }
                
                // For example, tapping the second row sets xueke_id 1 and name 才艺课程, which the
                // caller can pass on to list only that category's subjects.
                id=position;
                intent.putExtra("xueke_id", id);
                intent.putExtra("name", nameList.get(id));
                // Result code 1 tells this pick apart from the course-name and weekday pickers,
                // which return 2 and 3.
                setResult(1, intent);
                finish();
                overridePendingTransition(R.anim.sild_off, R.anim.sild_out);
            }
        });
        listener = new View.OnClickListener(){
            public void onClick(View v){
                // Only the back image finishes the screen; title_text shares the listener but has
                // no case.
                switch(v.getId()){
                  case R.id.add_xueke_title_back_img:
                      finish();
                      overridePendingTransition(R.anim.sild_off, R.anim.sild_out);
                }
            }
        };
        back_img.setOnClickListener(listener);
        title_text.setOnClickListener(listener);
    }
    
    class ListViewAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return drawableList.size();//课程的数量
        }
        @Override
        public Object getItem(int position) {
            // The click handler reads nameList by position, so the null item and zero id here are
            // not used by it.
            return null;
        }
        @Override
        public long getItemId(int position) {
            return 0;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a new row without reusing convertView, then sets the category
            // icon and label at that position.
            View view = LayoutInflater.from(Activity_Add_Xueke.this).inflate(R.layout.add_xueke_listview_item, null);
            ImageView img = (ImageView) view.findViewById(R.id.add_xueke_img);
            img.setImageResource(drawableList.get(position));
            TextView title = (TextView) view.findViewById(R.id.add_xueke_listview_text);
            title.setText(nameList.get(position));
            return view;
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        /**
         * 设置统计界面
         */
        MobclickAgent.onPageStart("Activity_AddXueke"); // 手动统计页面
        /**
         * 发送统计数据
         */
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Activity_AddXueke");
        /**
         * 发送统计数据
         */
        MobclickAgent.onPause(this);
    }
}
