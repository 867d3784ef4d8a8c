/*
 * Reports a tapped contact by adapter position, which is one past its index in ContactsAdapter's
 * list.
 */
package com.belbelia.android.project;

public interface ContactClickListener {
    void onContactClick(int position);
}
