/*
 * Builds a dialog that touches outside it cannot close, from the dialog_paymidou layout. Builder
 * stores the message, the button labels and the listeners. create() inflates the layout, labels
 * and wires each button or hides it, styles part of the message, and sets the layout as the dialog
 * content. Each button callback receives the built dialog and a DialogInterface button constant.
 * The wrapper never dismisses the dialog itself, so listeners decide that.
 */
package com.cmcc.migutvtwo.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcc.migutvtwo.R;

/**
 * 支付咪豆对话框
 */
public class PayMiDouDialog extends Dialog {


    /**
     * Takes a theme resource; create() passes R.style.PayMiDouDialog.
     */
    public PayMiDouDialog(Context context, int style) {
        super(context, style);

    }

    /**
     * The setters only store values and nothing is inflated until create(), so setters called
     * afterwards do not change a dialog already built.
     */
    public static class Builder {
        private Context context;
        private String message;
        private String positiveText;
        private OnClickListener positiveListener;
        private String negativeText;
        private OnClickListener negativeListener;
        /**
         * create() reads this only when message is null, and then it replaces the children of
         * R.id.content.
         */
        private View contentView;//自定义的界面布局

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set the Dialog message.
         *
         * @param message String.
         * @return Builder.
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Set the positive button click listener.
         *
         * @param positiveText     String.
         * @param onClickListener button click listener.
         * @return Builder
         */
        public Builder setPositiveButton(String positiveText, OnClickListener onClickListener) {
            this.positiveText = positiveText;
            this.positiveListener = onClickListener;
            return this;
        }

        /**
         * Set the negative button click listener.
         *
         * @param negativeText     String.
         * @param onClickListener button click listener.
         * @return Builder
         */
        public Builder setNegativeButton(String negativeText, OnClickListener onClickListener) {
            this.negativeText = negativeText;
            this.negativeListener = onClickListener;
            return this;
        }

        public PayMiDouDialog create() {

            // The same Builder context supplies the inflater, the dialog and the
            // TextAppearanceSpan.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // 实例化自定义样式对话框
            final PayMiDouDialog dialog = new PayMiDouDialog(context,R.style.PayMiDouDialog);
            // Only outside touches are blocked here; the back key follows Dialog's default
            // cancelable setting.
            dialog.setCanceledOnTouchOutside(false);
            //绑定布局
            View layout = inflater.inflate(R.layout.dialog_paymidou, null);
            // Attaches the layout at full width and wrapped height before its buttons and text are
            // configured.
            dialog.addContentView(layout, new ViewGroup.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // 初始化自定义样式布局中的按钮

            if (positiveText != null) {
                // Each lookup is null-checked, so a layout without this button is tolerated rather
                // than failing.
                if ((Button) layout.findViewById(R.id.positiveButton) != null) {
                    ((Button) layout.findViewById(R.id.positiveButton)).setText(positiveText);
                }
                // Without a listener the button keeps its label, but clicks do nothing from here.
                if (positiveListener != null && (Button) layout.findViewById(R.id.positiveButton) != null) {
                    ((Button) layout.findViewById(R.id.positiveButton)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes the built dialog and BUTTON_POSITIVE, the same arguments an
                            // AlertDialog button listener receives.
                            positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                // A null label hides the button with GONE, so it takes no space in the layout.
                if ((Button) layout.findViewById(R.id.positiveButton) != null) {
                    layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
                }
            }

            // Follows the same rules as the positive button, but reports BUTTON_NEGATIVE.
            if (negativeText != null) {
                if ((Button) layout.findViewById(R.id.negativeButton) != null) {
                    ((Button) layout.findViewById(R.id.negativeButton)).setText(negativeText);
                }
                if (negativeListener != null && (Button) layout.findViewById(R.id.negativeButton) != null) {
                    ((Button) layout.findViewById(R.id.negativeButton)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                if ((Button) layout.findViewById(R.id.negativeButton) != null) {
                    layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
                }
            }
            SpannableString spannableString = null;
            if (message != null) {
                spannableString = new SpannableString(message);
                // Only messages longer than 17 characters are shown. Characters 14, 15 and 16 (end
                // index 17 is exclusive) get the stylepay appearance; for example, a 20-character
                // message keeps 0–13 and 17–19 in the default style. A message of 17 characters or
                // fewer leaves text_card with its layout text.
                if(spannableString!=null&&spannableString.length()>17){
                    spannableString.setSpan(new TextAppearanceSpan(context, R.style.stylepay), 14,17,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if ((TextView) layout.findViewById(R.id.text_card) != null) {
                        ((TextView) layout.findViewById(R.id.text_card)).setText(spannableString, TextView.BufferType.SPANNABLE);
                    }
                }
            } else {
                // This branch is reached only when message is null; a non-null contentView then
                // fills the content container at full size.
                if (contentView != null && (LinearLayout) layout.findViewById(R.id.content) != null) {
                    // 如果当前的布局不为空，则将用布局取代
                    ((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
                    ((LinearLayout) layout.findViewById(R.id.content)).addView(contentView, new
                            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
            }
            // The returned dialog is not shown yet; callers call show() on it.
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
