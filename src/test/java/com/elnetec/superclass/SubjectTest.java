/*
 * Tests the user's own subjects in the course settings. A new subject is added through Add_Course
 * in the first and the fourth category, and the fourth category's subject is shown to be pickable
 * for a lesson. It is then renamed, which also renames a lesson that uses it in memory and in the
 * database, and deleted, which also clears it from subject_Maps. Last, a preset subject is refused
 * a duplicate name and moved to the fourth category, where its list grows and its row opens it
 * again.
 */
package com.elnetec.superclass;

import static com.elnetec.superclass.App.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import com.elnetec.superclass.activities.*;
import com.elnetec.superclass.appaction.SuperclassAppaction;
import com.elnetec.superclass.entitys.CourceInfo;
import com.elnetec.superclass.entitys.Custorm;
import com.elnetec.superclass.entitys.Subjects;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SubjectTest {

	/**
	 * category is a position in the subject-type list, and only category 0 also picks a colour, at
	 * position 2. The first confirm is made before any name is typed; if the screen stays open,
	 * the toast is checked and the name and short name are typed.
	 */
	static void addSubject(Activity_Setting_Kecheng setting, int category, String name, String acronym) {
		click(setting, R.id.setting_kecheng_right_img);
		pick(setting, Add_Course.class, a -> {
			click(a, R.id.choose_xuekeleixing);
			pick(a, Activity_Add_Xueke.class, x -> clickItem((ListView) x.findViewById(R.id.add_xueke_listView), category));
			if (category == 0) {
				click(a, R.id.choose_yanseleixing);
				pick(a, Choose_Color.class, x -> clickItem((ListView) x.findViewById(R.id.choose_color_listView), 2));
			}
			click(a, R.id.add_true_img);
			if (!a.isFinishing()) {
				assertEquals("请完善信息", toast());
				type(a, R.id.choose_kecheng_edittext, name);
				type(a, R.id.choose_suoxie_edittext, acronym);
				click(a, R.id.add_true_img);
			}
		});
	}

	/**
	 * Returns the first stored subject with exactly this name, or null when none has it.
	 */
	static Subjects stored(String name) {
		for (Subjects s : SuperclassAppaction.htrsubject.select()) {
			if (s.getName().equals(name)) {
				return s;
			}
		}
		return null;
	}

	@Test
	public void createPickEditAndDeleteSubjects() throws Exception {
		Activity_ShiTu main = mainScreen("13900000030");
		clickItem((ListView) main.findViewById(R.id.setting_listview), 0);
		Activity_Setting_Kecheng setting = next(main, Activity_Setting_Kecheng.class).get();
		ListView xueke = (ListView) setting.findViewById(R.id.xueke_listview);
		ListView qita = (ListView) setting.findViewById(R.id.qita_listview);
		// The preset subjects fill the first two lists with 15 and 20 rows, and the fourth list
		// starts empty.
		assertEquals(15, xueke.getAdapter().getCount());
		assertEquals(20, ((ListView) setting.findViewById(R.id.caiyi_listview)).getAdapter().getCount());
		assertEquals(0, qita.getAdapter().getCount());

		addSubject(setting, 0, "书法", "书");
		// Colour position 2 is stored as R.color.blue.
		assertEquals(setting.getResources().getColor(R.color.blue), stored("书法").getColor());
		assertEquals("学科课程", stored("书法").getCategory());
		assertEquals(16, xueke.getAdapter().getCount());
		addSubject(setting, 3, "编程", "编");
		assertEquals(1, qita.getAdapter().getCount());
		assertEquals("其他", stored("编程").getCategory());

		// the new subject of the fourth category can be picked for a lesson
		ListView names = (ListView) open(Activity_Choose_Kecheng.class,
				new android.content.Intent().putExtra("xueke_id", 3)).get().findViewById(R.id.add_xueke_name_listView);
		assertEquals(1, names.getAdapter().getCount());

		// a lesson of that subject follows its rename
		CourceInfo lesson = lesson("编程", 2, "8:00-8:45");
		SuperclassAppaction.htrcource.insert(lesson);
		// The lesson is put in both the table and the in-memory list, so the rename below is
		// checked on the object and on its stored row.
		Custorm.user_lists.add(lesson);
		clickItem(qita, 0);
		pick(setting, Activity_Modify_Kecheng.class, m -> {
			// An empty name is refused and the screen stays open.
			type(m, R.id.modify_setting_kecheng_edittext, "");
			click(m, R.id.modify_setting_true_img);
			assertFalse(m.isFinishing());
			type(m, R.id.modify_setting_kecheng_edittext, "机器学习");
			click(m, R.id.modify_setting_true_img);
		});
		assertEquals("其他", stored("机器学习").getCategory());
		assertEquals(null, stored("编程"));
		assertEquals("机器学习", lesson.getName());
		assertEquals("机器学习", SuperclassAppaction.htrcource.selectSingle(lesson.getDb_id()).getName());
		assertTrue(((TextView) qita.getAdapter().getView(0, null, qita).findViewById(R.id.name)).getText().toString()
				.contains("机器学习"));

		clickItem(qita, 0);
		pick(setting, Activity_Modify_Kecheng.class, m -> {
			click(m, R.id.delect_btn);
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		});
		assertEquals(0, qita.getAdapter().getCount());
		assertEquals(null, stored("机器学习"));
		// Deleting also removes the subject's key from subject_Maps.
		assertFalse(Custorm.subject_Maps.containsKey("机器学习"));

		// 书法 can't take the name of another 学科 subject; moved to 其他 under a name with a colon,
		// the list grows to show it and its row opens it
		int qitaHeight = qita.getLayoutParams().height;
		int shufa = 0;
		// Rows show text before a colon, so the row for 书法 is found by matching the end of its
		// text.
		while (!((TextView) xueke.getAdapter().getView(shufa, null, xueke).findViewById(R.id.name)).getText().toString()
				.endsWith(":书法")) {
			shufa++;
		}
		clickItem(xueke, shufa);
		pick(setting, Activity_Modify_Kecheng.class, m -> {
			type(m, R.id.modify_setting_kecheng_edittext, "语文");
			click(m, R.id.modify_setting_true_img);
			// A name already used by another subject is refused with a toast, and the screen stays
			// open.
			assertEquals("已经有这门课程", toast());
			assertFalse(m.isFinishing());
			click(m, R.id.modify_setting_xuekeleixing);
			pick(m, Activity_Add_Xueke.class, x -> clickItem((ListView) x.findViewById(R.id.add_xueke_listView), 3));
			type(m, R.id.modify_setting_kecheng_edittext, "书法:楷书");
			click(m, R.id.modify_setting_true_img);
		});
		assertEquals(1, qita.getAdapter().getCount());
		// The fourth list's height grows with its row count.
		assertTrue(qita.getLayoutParams().height > qitaHeight);
		clickItem(qita, 0);
		// The row hands the full name, colon included, to Activity_Modify_Kecheng as the subjects
		// extra.
		assertEquals("书法:楷书", next(setting, Activity_Modify_Kecheng.class).get().getIntent().getStringExtra("subjects"));
	}
}
