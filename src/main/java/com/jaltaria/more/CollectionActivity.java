/*
 * Shows the collection screen from its layout; returnBack, whose public View parameter suits an
 * XML onClick attribute, simply goes back.
 */
package com.jaltaria.more;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.jaltaria.R;

public class CollectionActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_collection_activity);
	}
	
	public void returnBack(View view){
		onBackPressed();
	}
	
}
