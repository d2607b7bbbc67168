// Stand-in for Matisse (not served by any registry): a dialog that tells why a picked item can't be used.
package com.zhihu.matisse.internal.ui.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class IncapableDialog extends DialogFragment {
    public static IncapableDialog newInstance(String title, String message) {
        IncapableDialog dialog = new IncapableDialog();
        Bundle args = new Bundle();
        args.putString("extra_title", title);
        args.putString("extra_message", message);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // Builds the framework AlertDialog, where Matisse uses AppCompat's, so styling can differ.
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString("extra_title"))
                .setMessage(args.getString("extra_message"))
                .setPositiveButton(android.R.string.ok, (d, which) -> dismiss())
                .create();
    }
}
