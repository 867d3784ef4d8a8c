/*
 * Callback that receives the adapter position of a tapped timeline row.
 */
package com.belbelia.android.project;

public interface ItemClickListener {
	void onItemClick (int position);
}
