package com.peltavio.android.app.yesno.di.module;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.model.Category;
import com.peltavio.android.app.yesno.model.trophy.ITrophy;
import com.peltavio.android.app.yesno.model.trophy.Trophy;
import com.peltavio.android.app.yesno.model.trophy.TrophyGroup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The fixed lists the app ships in its resources: question categories and trophies. Ids are
 * 1-based positions in these lists, as questions and the server use them.
 */
public class ExtrasModule {

    public ExtrasModule() {

    }

    /**
     * One category per entry of R.array.categories; a selected category shows its icon from
     * R.array.category_icons_selected, otherwise the one from R.array.category_icons.
     */
    public List<Category> createCategories(Context context) {
        Resources resources = context.getResources();
        String[] names = resources.getStringArray(R.array.categories);
        TypedArray icons = resources.obtainTypedArray(R.array.category_icons);
        TypedArray selectedIcons = resources.obtainTypedArray(R.array.category_icons_selected);

        List<Category> categories = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            categories.add(new Category(i + 1, names[i], selectedIcons.getResourceId(i, 0), icons.getResourceId(i, 0)));
        }

        icons.recycle();
        selectedIcons.recycle();
        return categories;
    }

    /**
     * One trophy per entry of R.array.trophy_names, with the description and earned image at the
     * same position.
     */
    public List<Trophy> createTrophies(Context context) {
        Resources resources = context.getResources();
        String[] names = resources.getStringArray(R.array.trophy_names);
        String[] descriptions = resources.getStringArray(R.array.trophy_descriptions);
        TypedArray images = resources.obtainTypedArray(R.array.trophy_images);

        List<Trophy> trophies = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            trophies.add(Trophy.create(i + 1, names[i], descriptions[i], images.getResourceId(i, 0)));
        }

        images.recycle();
        return trophies;
    }

    /**
     * Trophies sharing a name are the levels of one trophy and become one group, placed where its
     * first level is; a trophy with a name of its own stays single.
     */
    public List<ITrophy> groupTrophies(List<Trophy> trophies) {
        Map<String, List<Trophy>> levels = new LinkedHashMap<>();
        for (Trophy trophy : trophies) {
            if (!levels.containsKey(trophy.name)) {
                levels.put(trophy.name, new ArrayList<>());
            }
            levels.get(trophy.name).add(trophy);
        }

        List<ITrophy> result = new ArrayList<>();
        for (List<Trophy> level : levels.values()) {
            if (level.size() == 1) {
                result.add(level.get(0));
            } else {
                TrophyGroup group = new TrophyGroup();
                for (Trophy trophy : level) {
                    group.addTrophy(trophy);
                }
                result.add(group);
            }
        }
        return result;
    }

}
