/*
 * Lists the subjects of one category, chosen by the xueke_id extra from the category picker, and
 * returns the tapped subject's position and name. init filters the values of the shared
 * Custorm.subject_Maps through getSub and sorts the result, and only then builds the adapter, so
 * row positions match subList indices. A tap marks the row, writes the extras into the launching
 * intent, sets result code 2 and closes.
 */
package com.elnetec.superclass.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.elnetec.superclass.entitys.Custorm;
import com.elnetec.superclass.entitys.Subjects;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Activity_Choose_Kecheng extends Activity {
    private ListView                listView;
    private ListViewAdapter         adapter;
    private ImageView               back_img;
    private TextView                title_text;
    private TextView                baocun_text;
    private View.OnClickListener    listener;
    private List<Subjects>           subList;
    private Intent                  intent;
    private int                     id=0;
    
    /**
     * Key 1 holds the last tapped row so its check image can be reset on a later tap.
     */
    private Map<Integer, View>      maps;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.sild_in, R.anim.sild_on);
        setContentView(R.layout.activity_kecheng_name);
        init();

    }

    private void init() {
        intent=getIntent();
        // Defaults to -1 when the extra is absent; getSub has no case for -1, so the list comes
        // back empty and the screen shows no rows.
        int xueke_id=intent.getIntExtra("xueke_id", -1);
        subList=getSub(xueke_id);
        // Sorting uses the natural ordering of Subjects and happens before the adapter is created;
        // the click handler reads subList by position, so the displayed order and the returned
        // name stay in step.
        Collections.sort(subList);//对于拿到的课程名称进行排序
        back_img = (ImageView) findViewById(R.id.add_xueke_name_title_back_img);
        title_text = (TextView) findViewById(R.id.add_xueke_name_title_text);
        listView = (ListView) findViewById(R.id.add_xueke_name_listView);
        
        maps             = new HashMap<Integer, View>();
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
                // The returned id is a position in the sorted, filtered list, not a key of
                // subject_Maps; for example, the third row gives kecheng_name_id 2.
                id=position;
                intent.putExtra("kecheng_name_id", id);
                intent.putExtra("kecheng_name", subList.get(id).getName());
                // The result must be set before finish; code 2 marks a course-name pick.
                setResult(2, intent);
                finish();
                overridePendingTransition(R.anim.sild_off, R.anim.sild_out);
            }
        });
        listener = new View.OnClickListener(){
            public void onClick(View v){
                // Only the back image has a case, so taps on title_text do nothing.
                switch(v.getId()){
                  case R.id.add_xueke_name_title_back_img:
                      finish();
                      overridePendingTransition(R.anim.sild_off, R.anim.sild_out);
                }
            }
        };
        back_img.setOnClickListener(listener);
        title_text.setOnClickListener(listener);
    }
    
    /**
     * 0--学科课程<br>
     * 1--才艺课程<br>
     * 2--情智课程<br>
     * 3--其他<br>
     * */
    public List<Subjects> getSub(int id){
        // Builds a new list on each call by scanning every value of the shared subject map and
        // keeping those whose category string equals the label for id; for example, id 2 keeps
        // only subjects in 情智课程. Any id outside 0 to 3 matches no case and returns the empty list.
        List<Subjects> list= new ArrayList<Subjects>();
        Collection<Subjects> c=Custorm.subject_Maps.values();
        // The four cases differ only in the category label compared, and those labels equal the
        // ones Activity_Add_Xueke shows for the same index.
        switch (id) {
        case 0:
            Iterator<Subjects> xueke_it = c.iterator();
            while (xueke_it.hasNext()) {
                Subjects s = xueke_it.next();
                if (s.getCategory().equals("学科课程")) {
                    list.add(s);
                }
            }
            break;
        case 1:
            Iterator<Subjects> caiyi_it = c.iterator();
            while (caiyi_it.hasNext()) {
                Subjects s = caiyi_it.next();
                if (s.getCategory().equals("才艺课程")) {
                    list.add(s);
                }
            }
            break;
        case 2:
            Iterator<Subjects> qingzhi_it = c.iterator();
            while (qingzhi_it.hasNext()) {
                Subjects s = qingzhi_it.next();
                if (s.getCategory().equals("情智课程")) {
                    list.add(s);
                }
            }
            break;
        case 3:
            Iterator<Subjects> qita_it = c.iterator();
            while (qita_it.hasNext()) {
                Subjects s = qita_it.next();
                if (s.getCategory().equals("其他")) {
                    // Logs once for every subject that falls in the 其他 category.
                    Log.e("其他课程", "是的");
                    list.add(s);
                }
            }
            break;
        }
        return list;
    }
    
    class ListViewAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Reads subList, so the count reflects the filtered and sorted list built in init.
            return subList.size();//课程的数量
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row on each call, ignoring convertView, and shows the subject's own
            // icon drawable as the image background next to its name.
            View view = LayoutInflater.from(Activity_Choose_Kecheng.this).inflate(R.layout.add_xueke_listview_item, null);
            ImageView img = (ImageView) view.findViewById(R.id.add_xueke_img);
            img.setBackgroundDrawable(subList.get(position).getIcon());
            TextView title = (TextView) view.findViewById(R.id.add_xueke_listview_text);
            title.setText(subList.get(position).getName());
            return view;
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        /**
         * 设置统计界面
         */
        MobclickAgent.onPageStart("Activity_ChooseKecheng"); // 手动统计页面
        /**
         * 发送统计数据
         */
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Activity_ChooseKecheng");
        /**
         * 发送统计数据
         */
        MobclickAgent.onPause(this);
    }
}
