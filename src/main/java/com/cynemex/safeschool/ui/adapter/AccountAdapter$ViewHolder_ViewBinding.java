/*
 * Binds the four views of one account row into an AccountAdapter.ViewHolder and nulls them on
 * unbind. There is only the constructor that takes an explicit root. AccountAdapter's ViewHolder
 * reaches it through ButterKnife.bind, passing its inflated item view as that root.
 */
package com.cynemex.safeschool.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.safeschool.R;

public class AccountAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AccountAdapter.ViewHolder target;

    public AccountAdapter$ViewHolder_ViewBinding(AccountAdapter.ViewHolder target, View source) {
        this.target = target;

        target.llAccountItem = Utils.findRequiredViewAsType(source, R.id.ll_account_item, "field 'llAccountItem'", LinearLayout.class);
        target.textAccountName = Utils.findRequiredViewAsType(source, R.id.text_account_name, "field 'textAccountName'", TextView.class);
        // The field textAccountIdNo is bound to the view whose id is text_account_id, so the field
        // name and the id name differ.
        target.textAccountIdNo = Utils.findRequiredViewAsType(source, R.id.text_account_id, "field 'textAccountIdNo'", TextView.class);
        target.textSchoolName = Utils.findRequiredViewAsType(source, R.id.text_school_name, "field 'textSchoolName'", TextView.class);
    }

    @Override
    public void unbind() {
        AccountAdapter.ViewHolder target = this.target;
        // A repeated unbind throws here instead of doing nothing, because the first call has
        // already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llAccountItem = null;
        target.textAccountName = null;
        target.textAccountIdNo = null;
        target.textSchoolName = null;
    }
}
