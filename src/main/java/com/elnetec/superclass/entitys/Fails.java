/*
 * Wraps one Fail value; toString nests that value's own toString.
 */
package com.elnetec.superclass.entitys;

public class Fails {
 private Fail fail;

public Fail getFail() {
	return fail;
}

public void setFail(Fail fail) {
	this.fail = fail;
}

@Override
public String toString() {
	return "Fails [fail=" + fail + "]";
}
 
}
