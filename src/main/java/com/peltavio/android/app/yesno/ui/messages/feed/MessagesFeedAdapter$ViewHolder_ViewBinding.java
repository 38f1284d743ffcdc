/*
 * Fills the four view fields of a feed row holder by required, typed lookups in the row view, and
 * clears them again on unbind.
 */
package com.peltavio.android.app.yesno.ui.messages.feed;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.widget.BezelImageView;

public class MessagesFeedAdapter$ViewHolder_ViewBinding<T extends MessagesFeedAdapter.ViewHolder>
    implements Unbinder {

    /**
     * Null after unbind, which marks the bindings as cleared.
     */
    protected T target;

    public MessagesFeedAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup fails if the view is missing or not of the given type; the quoted field name
        // appears in that error.
        target.author = finder.findRequiredViewAsType(source,
                2131820920, "field 'author'", TextView.class);
        target.message = finder.findRequiredViewAsType(source,
                2131820775, "field 'message'", TextView.class);
        target.date = finder.findRequiredViewAsType(source,
                2131820710, "field 'date'", TextView.class);
        target.image = finder.findRequiredViewAsType(source,
                R.id.image, "field 'image'", BezelImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.author = null;
        target.message = null;
        target.date = null;
        target.image = null;

        this.target = null;
    }
}
