/*
 * Replaces the spinner's own dropdown with a plain Dialog: performClick builds a fresh dialog from
 * the list given to setList, and onItemClick moves the spinner's selection to the tapped row and
 * closes that dialog.
 */
package com.calrenor.test;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.elnetec.superclass.R;

import java.util.ArrayList;

/**
 * 下拉选择框：点开后在对话框（formcustomspinner）里列出 setList 给的条目，选中一条即关闭。
 */
public class CustomerSpinner extends Spinner implements AdapterView.OnItemClickListener {
	private ArrayList<String> list;
	private Dialog dialog;

	public CustomerSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setList(ArrayList<String> list) {
		this.list = list;
	}

	/** 对话框的标题 */
	public void setText(String text) {
		setPrompt(text);
	}

	@Override
	public boolean performClick() {
		// A new dialog is built on every click and kept in the field, so onItemClick dismisses the
		// one currently shown.
		dialog = new Dialog(getContext());
		dialog.setTitle(getPrompt());
		dialog.setContentView(R.layout.formcustomspinner);
		ListView listView = (ListView) dialog.findViewById(R.id.formcustomspinner_list);
		// The rows are the list last passed to setList, shown with the platform's one-line item
		// layout.
		listView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, list));
		listView.setOnItemClickListener(this);
		dialog.show();
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		setSelection(position);
		dialog.dismiss();
	}
}
