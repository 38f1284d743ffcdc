/*
 * Collects view, keyboard, unit-conversion and menu helpers used across screens. The visibility
 * and color helpers skip null views. The conversion helpers read the current display metrics, so
 * results depend on the device's density and font scale. setupSearchMenu connects a SearchView
 * found in the menu to caller-given listeners and returns silently when the search item or its
 * view is missing.
 */
package com.peltavio.android.app.yesno.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.ui.base.BaseActivity;

public class UIUtils {

    public static int getColor(Context context, int colorResourceId) {
        return ContextCompat.getColor(context, colorResourceId);
    }

    public static void setVisible(final View view, boolean visible) {
        // GONE removes the view from layout, so hiding it also lets neighbouring views take its
        // space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void showViews(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    public static void hideViews(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    public static void setTextColors(int color, TextView... textViews) {
        for (TextView textView : textViews) {
            if (textView != null) {
                textView.setTextColor(color);
            }
        }
    }

    public static Typeface loadTypeface(Context context, String fontName) {
        return Typeface.createFromAsset(context.getAssets(), fontName);
    }

    public static float spToPx(Context context, float sp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // scaledDensity includes the user's font scale. For example, 14 sp at 3.0 gives 42.0 px.
        return sp * displayMetrics.scaledDensity;
    }

    public static int dpToPx(Context context, int dp) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel. For example, 15
        // dp at density 2.625 is 39.375, plus 0.5 gives 39.875, which truncates to 39.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    public static int getActionBarSize(Context context) {
        TypedValue typedValue = new TypedValue();

        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            return TypedValue.complexToDimensionPixelSize(typedValue.data, context.getResources().getDisplayMetrics());
        }

        // Returns 0 when the theme does not define actionBarSize.
        return 0;
    }

    public static void toggleKeyboard(Context context) {
        final InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles: shows the keyboard if it is hidden and hides it if it is shown.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public static void hideKeyboard(View view) {
        final InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void setSoftInputMode(Activity activity, int keyboardMode) {
        activity.getWindow().setSoftInputMode(keyboardMode);
    }

    public static void setActivityTitle(Fragment fragment, String title) {
        final FragmentActivity activity = fragment.getActivity();

        // Titles are set only when the host is a BaseActivity; otherwise nothing happens.
        if (activity != null && activity instanceof BaseActivity) {
            ((BaseActivity) activity).setTitleText(title);
        }
    }

    public static void setupSearchMenu(Context context, Menu menu, @StringRes int hintTextId,
                                       MenuItemCompat.OnActionExpandListener expandListener, SearchView.OnQueryTextListener queryTextListener) {
        final MenuItem searchMenuItem = menu.findItem(com.peltavio.android.app.yesno.R.id.action_search);

        if (searchMenuItem == null) {
            return;
        }

        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);

        if (searchView == null) {
            return;
        }

        // The hint is applied before the listeners are attached.
        searchView.setQueryHint(context.getString(hintTextId));
        final View closeButton = searchView.findViewById(R.id.search_close_btn);
        final EditText searchViewText = (EditText) searchView.findViewById(R.id.search_src_text);
        // Makes the typed text white_primary so it is readable.
        searchViewText.setTextColor(UIUtils.getColor(context, com.peltavio.android.app.yesno.R.color.white_primary));

        // remove the search text upon close button click
        if (closeButton != null) {
            closeButton.setOnClickListener(view -> {
                // Clears both the field and the query without submitting, since the flag is false.
                searchViewText.setText(null);
                searchView.setQuery("", false);
            });
        }

        // The listeners are attached last, so the setup above does not trigger them.
        MenuItemCompat.setOnActionExpandListener(searchMenuItem, expandListener);
        searchView.setOnQueryTextListener(queryTextListener);
    }
}
