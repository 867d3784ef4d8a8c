/*
 * Enables NewConversationFragment's create button only while the subject holds more than three
 * characters, rechecked after every edit.
 */
package com.belbelia.android.fragment;

import android.text.Editable;
import android.text.TextWatcher;

final class NewConversationTextWatcher implements TextWatcher
{
    private NewConversationFragment fragment;

    NewConversationTextWatcher(NewConversationFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable s)
    {
        // E.g. "abc" (3 characters) leaves the button disabled, and "abcd" (4) enables it.
        fragment.binding.createButton.setEnabled(s.length() > 3);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {

    }
}
