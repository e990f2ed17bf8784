/*
 * Top-level helpers for fragments: a short toast that is skipped when the fragment has no context,
 * and one loading dialog kept in a file-wide field so hideProgressDialog can dismiss it.
 */
package com.callalio.learnlaravel.extension

import android.app.ProgressDialog
import android.widget.Toast
import androidx.fragment.app.Fragment

private var progressDialog: ProgressDialog? = null

fun showToast(fragment: Fragment, message: String) {
    Toast.makeText(fragment.context ?: return, message, Toast.LENGTH_SHORT).show()
}

fun showProgressDialog(fragment: Fragment) {
    progressDialog = ProgressDialog.show(fragment.requireContext(), null, "Loading...")
}

fun hideProgressDialog(fragment: Fragment) {
    progressDialog?.dismiss()
    progressDialog = null
}
