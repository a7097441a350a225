/*
 * Shows a short Snackbar on the given view with white message text.
 */
package br.com.brivavio.gratidao.foundation.uiutil;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

import br.com.brivavio.gratidao.R;

public class SnackbarUtil {

    public static void showSnackbar( @NonNull View container, @NonNull String message ) {
        Snackbar snackbar = Snackbar.make( container, message, Snackbar.LENGTH_SHORT );
        // Gets the Snackbar's message TextView by id from its own view and makes the text white
        // before showing it.
        TextView snackbarTextView = snackbar.getView().findViewById(R.id.snackbar_text);
        snackbarTextView.setTextColor( Color.WHITE );
        snackbar.show();

    }
}
