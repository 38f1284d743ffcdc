/*
 * Lets the user pick categories from a grid and returns the chosen ids to the fragment that
 * started it. start passes the current ids in the intent under "selected_category_ids"; onCreate
 * reads them back, or uses an empty list when the extra is absent, marks the matching categories
 * and binds the adapter. The adapter's select callback adds or removes ids and refreshes the
 * subtitle count. The done action returns the list with RESULT_OK under the same key, while back
 * returns RESULT_CANCELED.
 */
package com.peltavio.android.app.yesno.ui.compose;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltavio.android.app.yesno.App;
import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.adapter.CategoryAdapter;
import com.peltavio.android.app.yesno.model.Category;
import com.peltavio.android.app.yesno.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CategoryActivity extends BaseActivity {

  @BindView(R.id.category_grid)
  GridView mGridView;

  /**
   * The one list of chosen ids: onSelectionChanged changes it in place and the done action sends
   * it back as the result extra.
   */
  private ArrayList<Integer> selectedCategoryIds;

  public static void start(Fragment fragment,
      ArrayList<Integer> selectedCategoryIds, int requestCode) {
    Intent intent = new Intent(fragment.getContext(), CategoryActivity.class);
    intent.putExtra("selected_category_ids", selectedCategoryIds);
    fragment.startActivityForResult(intent, requestCode);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);

    setHomeIndicator();
    setHomeButtonEnabled(false);

    selectedCategoryIds = getIntent().getIntegerArrayListExtra("selected_category_ids");
    // A missing extra becomes an empty list, so the size, add and remove calls never see null.
    if (selectedCategoryIds == null) selectedCategoryIds = new ArrayList<>();

    setTitleText(getString(2131296468));
    // The subtitle format gets the current count and the constant 3; for example, two picks give
    // the arguments (2, 3).
    setSubtitleText(getString(2131296604, selectedCategoryIds.size(), 3));

    List<Category> categories = App.get(this).getAppComponent().getCategories();
    // category ids are 1-based positions in the category list
    for (Integer id : selectedCategoryIds) {
      // Id 1 maps to index 0; an id of 0 or one above the list size throws
      // IndexOutOfBoundsException.
      categories.get(id - 1).localized = true;
    }

    CategoryAdapter adapter = new CategoryAdapter(this, categories,
        new CategoryAdapter.OnSelectChangeListener() {
          @Override
          public void onSelectChanged(boolean selected, int categoryId) {
            CategoryActivity.this.onSelectionChanged(selected, categoryId);
          }
        });
    adapter.setPersistSelection(true);

    mGridView.setAdapter(adapter);
  }

  void onSelectionChanged(boolean selected, int categoryId) {
    if (selected) {
      selectedCategoryIds.add(categoryId);
    } else {
      // The Integer cast selects remove(Object), so the value is removed: for id 5 the entry 5
      // goes, not the element at index 5.
      selectedCategoryIds.remove((Integer) categoryId);
    }

    setSubtitleText(getString(2131296604, selectedCategoryIds.size(), 3));
  }

  @Override
  protected int getLayoutId() {
    return 2130968604;
  }

  @Override
  public void onBackPressed() {
    // ComposeFragment returns early on any result other than RESULT_OK, so going back leaves its
    // selection unchanged.
    setResult(RESULT_CANCELED);
    super.onBackPressed();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(2131886082, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.done_action) {
      // Uses the same key as the incoming extra, so the caller reads the list with
      // getIntegerArrayListExtra.
      setResult(RESULT_OK,
          new Intent().putExtra("selected_category_ids", selectedCategoryIds));
      finish();
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }
}
