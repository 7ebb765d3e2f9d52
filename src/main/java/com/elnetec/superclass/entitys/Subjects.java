/*
 * Mutable, serializable subject record whose natural order is ascending sort_id, so sorting a list
 * of these follows that number. The icon Drawable is transient and comes back null after
 * deserialization, so code that needs it must set it again.
 */
package com.elnetec.superclass.entitys;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

/**
 * 科目：名称、颜色、图标、类别、图片资源 id、简称、是否用户添加、排序号与数据库 id。
 * 按排序号排序。
 */
public class Subjects implements Comparable<Subjects>, Serializable {
	private String name;
	private int color;
	/**
	 * Drawable is not serializable, hence transient; it is lost on every serialize round trip.
	 */
	private transient Drawable icon;
	private String category;
	private int drawable;
	private String acronym;
	private boolean isAdd;
	private int sort_id;
	/**
	 * Neither constructor sets this, so it stays 0 until setDb_id is called.
	 */
	private int db_id;

	/**
	 * Leaves every field at its default: null strings, 0 numbers and false.
	 */
	public Subjects() {
	}

	public Subjects(String name, int color, Drawable icon, String category, int drawable, String acronym,
			boolean isAdd, int sort_id) {
		this.name = name;
		this.color = color;
		this.icon = icon;
		this.category = category;
		this.drawable = drawable;
		this.acronym = acronym;
		this.isAdd = isAdd;
		this.sort_id = sort_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public Drawable getIcon() {
		return icon;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public int getDrawable() {
		return drawable;
	}

	public void setDrawable(int drawable) {
		this.drawable = drawable;
	}

	public String getAcronym() {
		return acronym;
	}

	public void setAcronym(String acronym) {
		this.acronym = acronym;
	}

	public boolean isAdd() {
		return isAdd;
	}

	public void setAdd(boolean isAdd) {
		this.isAdd = isAdd;
	}

	public int getSort_id() {
		return sort_id;
	}

	public void setSort_id(int sort_id) {
		this.sort_id = sort_id;
	}

	public int getDb_id() {
		return db_id;
	}

	public void setDb_id(int db_id) {
		this.db_id = db_id;
	}

	@Override
	public int compareTo(Subjects another) {
		// Negative when this sort_id is lower: 3 against 7 gives -4, so 3 sorts first; equal ids
		// compare as 0 whatever the names.
		return sort_id - another.sort_id;
	}

	@Override
	public String toString() {
		return "Subjects [name=" + name + ", category=" + category + ", sort_id=" + sort_id + ", db_id=" + db_id + "]";
	}
}
