package com.elnetec.superclass.activities;

public class User_Setting extends android.app.Activity {
}
