package com.calrenor.test;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ArrayAdapter;

import com.elnetec.superclass.R;

import java.util.ArrayList;

public class SpinnerTestActivity extends Activity {
    private CustomerSpinner spinner;
    private ArrayAdapter<String> adapter;
	/**
	 * Static, so it outlives the activity; init clears it and adds the nine names on every
	 * onCreate, so a recreated screen does not list them twice.
	 */
	public static ArrayList<String> list = new ArrayList<String>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
		init();
        spinner = (CustomerSpinner) this.findViewById(R.id.spinner);
		
		spinner.setList(list);
		
        // The adapter and setList share this same list instance.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
        spinner.setAdapter(adapter);
    }
    
    public void init(){
    	list.clear();
    	list.add("路飞");
    	list.add("索隆");
    	list.add("山治");
    	list.add("乔巴");
    	list.add("罗宾");
       	list.add("娜美");
    	list.add("乌索普");
    	list.add("弗兰奇");
    	list.add("布鲁克");
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
		if(keyCode == KeyEvent.KEYCODE_BACK){
			list.clear();
		}
		return super.onKeyDown(keyCode, event);
   }
   
}
