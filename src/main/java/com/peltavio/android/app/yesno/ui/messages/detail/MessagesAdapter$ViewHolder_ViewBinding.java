/*
 * Fills and later clears the view fields that every message row holder shares. The constructor
 * looks up each view in the source and stores it on the target holder. The two side-specific
 * bindings extend this class and add their own fields after calling it.
 */
package com.peltavio.android.app.yesno.ui.messages.detail;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.widget.BezelImageView;

public class MessagesAdapter$ViewHolder_ViewBinding<T extends MessagesAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * findRequiredView and findRequiredViewAsType fail when the id is absent from the source, and
   * they quote the given field text in the error. The typed form also checks the view's class.
   */
  public MessagesAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.date = finder.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.text = finder.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.preview = finder.findRequiredView(source, R.id.preview, "field 'preview'");
    target.previewImage = finder.findRequiredViewAsType(source, R.id.preview_image, "field 'previewImage'", BezelImageView.class);
    target.previewTitle = finder.findRequiredViewAsType(source, R.id.preview_title, "field 'previewTitle'", TextView.class);
    target.previewDescription = finder.findRequiredViewAsType(source, R.id.preview_description, "field 'previewDescription'", TextView.class);
    target.previewUrl = finder.findRequiredViewAsType(source, R.id.preview_url, "field 'previewUrl'", TextView.class);
    target.image = finder.findRequiredViewAsType(source, R.id.image, "field 'image'", BezelImageView.class);
    target.loading = finder.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressWheel.class);
  }

  /**
   * Single use: after the first call target is null, so a second call throws. The shared fields
   * are nulled so the holder stops holding the views.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.date = null;
    target.text = null;
    target.preview = null;
    target.previewImage = null;
    target.previewTitle = null;
    target.previewDescription = null;
    target.previewUrl = null;
    target.image = null;
    target.loading = null;

    this.target = null;
  }
}
