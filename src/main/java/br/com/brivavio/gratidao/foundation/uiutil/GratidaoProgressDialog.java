package br.com.brivavio.gratidao.foundation.uiutil;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Modal "Carregando..." dialog shown while an upload or a database write runs.
 */
public class GratidaoProgressDialog {

    private ProgressDialog progressDialog;

    public GratidaoProgressDialog() {
    }

    public void showProgessDialog( Context context ) {
        dismissProgressDialog();
        progressDialog = new ProgressDialog( context );
        progressDialog.setMessage( "Carregando..." );
        progressDialog.setIndeterminate( true );
        progressDialog.setCancelable( false );
        progressDialog.show();
    }

    /**
     * Safe to call when nothing is showing.
     */
    public void dismissProgressDialog() {
        if ( progressDialog != null && progressDialog.isShowing() ) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
