package com.jalrofen.sschoolbadge.smartschoolbadge.common.listener;

import android.text.TextWatcher;

/**
 * A TextWatcher for callers that only react after the text has changed.
 */
public abstract class AfterTextWatcher implements TextWatcher {
    /**
     * Both hooks are empty, so a subclass only has to write afterTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
