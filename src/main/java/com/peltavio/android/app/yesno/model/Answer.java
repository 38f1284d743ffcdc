/*
 * Names the two answer values; Question compares a stored answer against yes.
 */
package com.peltavio.android.app.yesno.model;

public class Answer {

    public enum Type {
        yes, no
    }
}
