/*
 * Builds the whole dialog in its constructor from dialog_my: a FrameLayout body that setView
 * fills, and three button TextViews wired through setUpButton. The positive handler searches the
 * body at tap time, so it finds an EditText added by a later setView. onStart places the window in
 * the centre at 80% of the screen width.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.myview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;

/**
 * Centred dialog around a custom body (setView) with up to three buttons: positive, neutral and
 * negative, each shown only when its text is not empty. The positive button hands the text of the
 * first EditText in the body to its listener's onClick(dialog, text); the others call
 * onClick(dialog). The listeners close the dialog themselves.
 */
public class MyDialog extends Dialog {
    private final FrameLayout mContent;

    public MyDialog(Context context, String positiveText, String neutralText, String negativeText,
                    final OnClickDialogListener positiveListener,
                    final OnClickDialogListener neutralListener,
                    final OnClickDialogListener negativeListener) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_my);
        mContent = (FrameLayout) findViewById(R.id.fl_my_dialog_content);

        TextView positive = (TextView) findViewById(R.id.tv_my_dialog_positive);
        setUpButton(positive, positiveText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A button with text but a null listener stays visible and does nothing when
                // tapped.
                if (positiveListener != null) {
                    EditText input = findEditText(mContent);
                    // With no EditText in the body the listener gets an empty string rather than
                    // null. Spaces at both ends are trimmed, so " ok " arrives as "ok".
                    positiveListener.onClick(MyDialog.this, input == null ? "" : input.getText().toString().trim());
                }
            }
        });
        TextView neutral = (TextView) findViewById(R.id.tv_my_dialog_neutral);
        setUpButton(neutral, neutralText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (neutralListener != null) {
                    neutralListener.onClick(MyDialog.this);
                }
            }
        });
        TextView negative = (TextView) findViewById(R.id.tv_my_dialog_negative);
        setUpButton(negative, negativeText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (negativeListener != null) {
                    negativeListener.onClick(MyDialog.this);
                }
            }
        });
    }

    private void setUpButton(TextView button, String text, View.OnClickListener listener) {
        // Null or empty text removes the button from the layout altogether (GONE, not INVISIBLE),
        // and its listener is never attached.
        if (TextUtils.isEmpty(text)) {
            button.setVisibility(View.GONE);
        } else {
            button.setText(text);
            button.setOnClickListener(listener);
        }
    }

    /**
     * Puts the view into the dialog body, replacing any earlier one.
     */
    public void setView(View view) {
        // Clears first so the body holds at most one view; passing null just empties it.
        mContent.removeAllViews();
        if (view != null) {
            mContent.addView(view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            window.setGravity(Gravity.CENTER);
            // For example, a 1080-pixel-wide screen gives an 864-pixel dialog; the height follows
            // the content.
            window.setLayout((int) (dm.widthPixels * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Depth-first search in child order: the first EditText met wins, including the view itself.
     * An EditText nested deep in the first child beats one placed directly in a later child.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Button listener: the positive button calls onClick(dialog, inputText), the others
     * onClick(dialog).
     */
    public interface OnClickDialogListener {
        /**
         * Called by the neutral and negative buttons. An implementation must supply both methods
         * even when it handles only one kind of button.
         */
        void onClick(MyDialog dialog);

        void onClick(MyDialog dialog, String inputText);
    }
}
