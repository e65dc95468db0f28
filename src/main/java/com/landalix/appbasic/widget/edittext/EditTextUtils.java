package com.landalix.appbasic.widget.edittext;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 金额输入框：最多两位小数，以"."开头时补"0"，去掉多余的前导0
 */
public class EditTextUtils {

    public static TextWatcher getTextWatcher(EditText editText) {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                int dot = text.indexOf('.');
                if (dot == 0) {
                    s.insert(0, "0");
                } else if (dot > 0 && text.length() - dot - 1 > 2) {
                    s.delete(dot + 3, text.length());
                } else if (text.length() > 1 && text.charAt(0) == '0' && text.charAt(1) != '.') {
                    s.delete(0, 1);
                }
            }
        };
        editText.addTextChangedListener(watcher);
        return watcher;
    }
}
