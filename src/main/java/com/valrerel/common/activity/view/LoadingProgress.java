/*
 * Dialog subclass whose three constructors pass their arguments straight to Dialog, adding no
 * behaviour of its own.
 */
package com.valrerel.common.activity.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class LoadingProgress extends Dialog {

    public LoadingProgress(Context context) {
    	super(context);
    }

    public LoadingProgress(Context context, int theme) {
        super(context, theme);
    }

	protected LoadingProgress(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}
	
}
