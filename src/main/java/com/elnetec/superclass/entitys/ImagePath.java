/*
 * Pairs an image_path string with a Suc value. The accessors are named getImagePath and
 * setImagePath, and toString prints both fields.
 */
package com.elnetec.superclass.entitys;

public class ImagePath {
 private String image_path;
 private Suc  success;
public String getImagePath() {
	return image_path;
}
public void setImagePath(String image_path) {
	this.image_path = image_path;
}
public Suc getSuccess() {
	return success;
}
public void setSuccess(Suc success) {
	this.success = success;
}
@Override
public String toString() {
	return "ImagePath [image_path=" + image_path + ", success=" + success
			+ "]";
}
 
}
