/*
 * LinearLayout that calls a registered OnMyClickLinstener on a touch-down, but only when
 * LinearLayout's own interception check returns true for that down event. All other touch handling
 * passes to the superclass unchanged.
 */
package com.elnetec.superclass.weight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.LinearLayout;

@SuppressLint("NewApi")  
public class CustormLinearLayout extends LinearLayout {  
	private OnMyClickLinstener listener;
    public CustormLinearLayout(Context context, AttributeSet attrs, int defStyle) {   
        super(context, attrs, defStyle);   
    } 
    /**
     * Must be called before a down event that the superclass would intercept, because onClick is
     * invoked on the field directly.
     */
    public void setListener(OnMyClickLinstener listener){
		this.listener=listener;
	}
    public CustormLinearLayout(Context context, AttributeSet attrs) {   
        super(context, attrs);  
    }   
    public CustormLinearLayout(Context context) {   
        super(context);   
    }  
  
    @Override   
    public boolean dispatchTouchEvent(MotionEvent ev) {   
        return super.dispatchTouchEvent(ev);   
    }   
    @Override   
    public boolean onInterceptTouchEvent(MotionEvent event) {   
        Log.e("action", "action down");   
        Log.e("super.oninterceptTouchEvent",super.onInterceptTouchEvent(event)+"");
        switch (event.getAction()) {   
        	case MotionEvent.ACTION_DOWN:   
                Log.e("action", "action down1");   
                if(super.onInterceptTouchEvent(event)){
                	listener.onClick();
                }   
                break;   
        }   
        // The superclass is asked again here, so the interception decision stays entirely the
        // superclass's.
        return super.onInterceptTouchEvent(event);  
    }   
    @Override   
    public boolean onTouchEvent(MotionEvent event) {   
        return super.onTouchEvent(event);   
    }
    public interface OnMyClickLinstener {
		void onClick();
	}
}
