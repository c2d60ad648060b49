/*
 * Creates and reads the Intent that launches AppDetailActivity. build stores the package name
 * under the key "packageName", and inject and getPackageName read that same key, so the three must
 * stay in step.
 */
package com.sc.installedapps.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

@SuppressWarnings("all")
public final class AppDetailActivityIntentBuilder {

    public AppDetailActivityIntentBuilder(
                                           String packageName
                            ) {
		  this.packageName = packageName;
		  	}
	
		
	private final String  packageName;

	
	public Intent build(final Context context) {
		final Intent intent = new Intent(context, AppDetailActivity.class);
		intent.putExtra("packageName", packageName);
		
		
		
		
		return intent;
	}

	public static void inject(final Intent intent, final AppDetailActivity target) {
		Bundle extras = intent.getExtras();
		// If the key is absent the field is set to null. A value left from before is never kept.
		if (extras.containsKey("packageName")) {
			target.packageName = (String) extras.get("packageName");
		} else {
			target.packageName = null;
		}
		
		
		
		
	}
	
	public static String getPackageName(final Intent intent) {
		Bundle extras = intent.getExtras();
		if(extras.containsKey("packageName")) {
			return (String) extras.get("packageName");
		}
		else {
			return null;
		}
		}
	
			
	
	
}
