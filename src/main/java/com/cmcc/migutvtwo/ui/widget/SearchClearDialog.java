/*
 * Bottom-anchored confirmation dialog assembled by a nested Builder. Callers set the message and
 * both button texts and listeners through chained setters. build then inflates
 * dialog_search_clear, applies those values to the views it finds and sizes the window to full
 * width at the bottom of the screen. The dialog is returned unshown.
 */
package com.cmcc.migutvtwo.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;

public class SearchClearDialog extends Dialog {

    /**
     * Instances come from Builder.build, which passes the SearchClearDialog style as the theme.
     */
    public SearchClearDialog(Context context, int theme) {
        super(context, theme);
    }


    /**
     * Button texts are read when build runs. Each click handler, however, reads the builder's
     * listener field at click time, so a later setter call on the same builder changes which
     * listener an already built dialog calls.
     */
    public static class Builder {
        private Context context;
        private String message;
        private View contentView;
        private DialogInterface.OnClickListener positiveListener;
        private String positiveText;
        private DialogInterface.OnClickListener negativeListener;
        private String negativeText;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set the Dialog message from String
         *
         * @param message
         * @return
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Set the positive button text and it's listener
         * @param positiveText
         * @param listener
         * @return
         */
        public Builder setPositiveButton(String positiveText,
                                         OnClickListener listener) {
            this.positiveText = positiveText;
            this.positiveListener = listener;
            return this;
        }


        /**
         * Set the negative button text and it's listener
         * @param negativeText
         * @param listener
         * @return
         */
        public Builder setNegativeButton(String negativeText,
                                         OnClickListener listener) {
            this.negativeText = negativeText;
            this.negativeListener = listener;
            return this;
        }


        /**
         * Create the custom dialog
         */
        public SearchClearDialog build() {
            // instantiate the dialog with the custom Theme
            // First, inflate the layout
              LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final SearchClearDialog dialog = new SearchClearDialog(context,
                    R.style.SearchClearDialog);

            // Touching outside does not close the dialog. setCancelable is left unchanged, so the
            // back key still can.
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            View layout = inflater.inflate(R.layout.dialog_search_clear, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if(layout.findViewById(R.id.positiveButton)!=null) {
                // A null text hides the button entirely; with text but no listener, the button
                // shows but does nothing when clicked. The listener receives the dialog and
                // BUTTON_POSITIVE and must dismiss it itself, since the click handler does not.
                if (positiveText != null) {
                    ((Button) layout.findViewById(R.id.positiveButton))
                            .setText(positiveText);

                    if (positiveListener != null)
                        ((Button) layout.findViewById(R.id.positiveButton))
                                .setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        positiveListener.onClick(dialog,
                                                DialogInterface.BUTTON_POSITIVE);
                                    }
                                });
                } else {
                    layout.findViewById(R.id.positiveButton).setVisibility(
                            View.GONE);
                }
            }

            if(layout.findViewById(R.id.negativeButton)!=null) {
                // Same rules as the positive button: null text hides it, and the listener gets
                // BUTTON_NEGATIVE and handles dismissal.
                if (negativeText != null) {
                    ((Button) layout.findViewById(R.id.negativeButton))
                            .setText(negativeText);

                    if (negativeListener != null)
                        ((Button) layout.findViewById(R.id.negativeButton))
                                .setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        negativeListener.onClick(dialog,
                                                DialogInterface.BUTTON_NEGATIVE);
                                    }
                                });
                } else {
                    layout.findViewById(R.id.negativeButton).setVisibility(
                            View.GONE);
                }

                // set the content message
                if (message != null) {
                    // The message goes into text_card when that view exists. contentView is placed
                    // into the content container, replacing its children, only when no message is
                    // set.
                    if(layout.findViewById(R.id.text_card)!=null){
                        ((TextView) layout.findViewById(R.id.text_card)).setText(message);
                    }
                } else if (contentView != null) {
                    // if no message set
                    // add the contentView to the dialog body
                    if(layout.findViewById(R.id.content)!=null) {
                        ((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
                        ((LinearLayout) layout.findViewById(R.id.content)).addView(
                                contentView, new ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT));
                    }
                }
            }
            // Makes layout the dialog's content view in place of the earlier addContentView
            // placement.
            dialog.setContentView(layout);
            // Bottom gravity, zero decor padding and MATCH_PARENT width together make the window
            // span the whole screen width, flush with the bottom edge.
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            return dialog;
        }


    }
}
