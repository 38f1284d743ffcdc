/*
 * Switches among four state views, showing one at a time: the recycler view, an empty image, a
 * progress wheel and an empty text. onCreateView inflates a fixed layout, and initViews fills the
 * empty views from the subclass's References before applying the list state. setListShown picks
 * the view: the empty image when not shown or when there is no adapter, the empty text for an
 * adapter with no items, otherwise the list. The shown flag survives recreation through the saved
 * state.
 */
package com.peltavio.android.app.yesno.ui.base;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.widget.SwipeRecyclerView;

public abstract class LoadingListFragment<T extends IBasePresenter> extends BasePresenterFragment<T> {

    private ProgressWheel progressWheel;

    private Drawable emptyDrawable;
    private ImageView emptyImage;
    private TextView emptyText;

    private SwipeRecyclerView recyclerView;

    /**
     * Filled in initViews; showView sets the visibility of every element, so all four must be
     * found in the layout.
     */
    private View[] stateViews;

    /**
     * Restored in onCreate and reapplied in initViews, so a recreated fragment starts in its last
     * state.
     */
    private boolean listShown = false;
    /**
     * True when References gives no image, and then the progress wheel stands in for the empty
     * image.
     */
    private boolean useProgressWheel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The key must match the one written in onSaveInstanceState.
            listShown = savedInstanceState.getBoolean("list_shown");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2130968699, container, false);
        initViews(view, getReferences());

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putBoolean("list_shown", listShown);
    }

    protected abstract References getReferences();

    public boolean isListShown() {
        return listShown;
    }

    protected SwipeRecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Example: shown with a 3-item adapter shows the list, and shown with 0 items shows emptyText.
     * When not added, nothing is switched but the flag still updates.
     */
    protected void setListShown(boolean shown) {
        if (shown && recyclerView != null) {
            if (isAdded()) {
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                View viewToShow;
                if (adapter == null) {
                    viewToShow = emptyImage;
                }
                else if (adapter.getItemCount() == 0) {
                    viewToShow = emptyText;
                }
                else {
                    viewToShow = recyclerView;
                }

                showView(viewToShow);
            }
        }
        else {
            // Reached when shown is false or there is no recycler view yet; before initViews,
            // showView does nothing because stateViews is null.
            showView(emptyImage);
        }
        listShown = shown;
    }

    private void showView(View viewToShow) {
        if (stateViews != null) {
            for (View view : stateViews) {
                view.setVisibility(view == viewToShow ? View.VISIBLE : View.GONE);
            }

            // An animated empty image runs only while it is the visible view, and stops otherwise.
            if (emptyDrawable instanceof AnimationDrawable) {
                AnimationDrawable animatable = (AnimationDrawable) emptyDrawable;
                if (emptyImage == viewToShow) {
                    animatable.start();
                }
                else {
                    animatable.stop();
                }
            }
            else {
                // With no image resource the empty image has nothing to show, so the wheel is
                // displayed in its place.
                if (emptyImage == viewToShow && useProgressWheel) {
                    emptyImage.setVisibility(View.GONE);
                    progressWheel.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    protected void initViews(View view, References references) {
        emptyText = (TextView) view.findViewById(R.id.empty_text);

        // -1 marks an unused References field; a text resource takes priority over the plain
        // string.
        if (references.textRes != -1) {
            emptyText.setText(references.textRes);
        }
        else {
            emptyText.setText(references.text);
        }

        if (references.iconRes != -1) {
            // The icon is drawn above the empty text.
            emptyText.setCompoundDrawablesWithIntrinsicBounds(0, references.iconRes, 0, 0);
        }

        emptyImage = (ImageView) view.findViewById(R.id.empty_image);
        if (references.imageRes != -1) {
            emptyDrawable = ContextCompat.getDrawable(getContext(), references.imageRes);
            emptyImage.setImageDrawable(emptyDrawable);
            useProgressWheel = false;
        }
        else {
            useProgressWheel = true;
        }

        progressWheel = (ProgressWheel) view.findViewById(R.id.wheel);
        recyclerView = (SwipeRecyclerView) view.findViewById(R.id.recyclerview);

        // Built after all four lookups; setListShown just below relies on it.
        stateViews = new View[] { recyclerView, emptyImage, progressWheel, emptyText };

        setListShown(listShown);
    }

    /**
     * Does nothing before onCreateView has found the recycler view, and does not change the shown
     * state; call setListShown to leave the empty views.
     */
    protected final void setAdapter(RecyclerView.Adapter adapter) {
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Describes the empty state, with -1 meaning unset. The constructors fill missing ids with -1:
     * References(textRes) gives imageRes and iconRes -1, so the wheel is used and no icon is
     * drawn.
     */
    public static class References {
        public final int imageRes;
        public final int iconRes;
        public final int textRes;
        public String text;

        public References(int imageRes, int iconRes, int textRes) {
            this.imageRes = imageRes;
            this.iconRes = iconRes;
            this.textRes = textRes;
        }

        public References(int iconRes, int textRes) {
            this(-1, iconRes, textRes);
        }

        public References(int textRes) {
            this(-1, -1, textRes);
        }

        /**
         * textRes -1 makes initViews use this string.
         */
        public References(int iconRes, String text) {
            this(-1, iconRes, -1);
            this.text = text;
        }
    }
}
