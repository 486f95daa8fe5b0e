/*
 * Groups EditText helpers; its one member is an empty TextWatcher, so a listener can override a
 * single callback, such as afterTextChanged, without writing stubs for the other two.
 */
package com.brarovo.utils;

import android.text.Editable;
import android.text.TextWatcher;

public class EditTextUtil {

    /**
     * No-op TextWatcher, so callers override only the callbacks they need.
     */
    public static class SimpleTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
