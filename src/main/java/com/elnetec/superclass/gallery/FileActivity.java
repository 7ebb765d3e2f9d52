package com.elnetec.superclass.gallery;

public class FileActivity extends android.app.Activity {
}
