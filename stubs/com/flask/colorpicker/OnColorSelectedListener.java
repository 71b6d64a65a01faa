/*
 * Stand-in for the flask colour picker, which no registry serves: only the members that the app
 * calls.
 */
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
