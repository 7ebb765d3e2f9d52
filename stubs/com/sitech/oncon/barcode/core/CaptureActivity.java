package com.sitech.oncon.barcode.core;

public class CaptureActivity extends android.app.Activity {
}
