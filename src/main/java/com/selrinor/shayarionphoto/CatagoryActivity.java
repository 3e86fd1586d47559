/*
 * One ListView and one click listener serve both stages: showList swaps in a new adapter, and
 * showingShayari tells the listener whether a tap picks a category or a shayari.
 */
package com.selrinor.shayarionphoto;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The category screen. It first lists the categories, then the shayari of the picked category.
 * Picking a shayari returns it to Effect in the "editTextValue" extra.
 */
public class CatagoryActivity extends android.support.v7.app.c {

    ListView listView;
    /**
     * The tapped category's position indexes this array, so R.array.categories must list the same
     * categories in the same order; e.g. position 1 loads friendship_shayari. A fourth category
     * would throw ArrayIndexOutOfBoundsException.
     */
    int[] shayariArrays = {R.array.love_shayari, R.array.friendship_shayari, R.array.life_shayari};
    /**
     * Set once and never cleared, so every tap after the first returns a shayari.
     */
    boolean showingShayari;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catagory);
        listView = findViewById(R.id.list);
        showList(getResources().getStringArray(R.array.categories));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (!showingShayari) {
                    showingShayari = true;
                    showList(getResources().getStringArray(shayariArrays[position]));
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("editTextValue", (String) parent.getItemAtPosition(position));
                    // Leaving with back instead of a pick keeps the Activity default
                    // RESULT_CANCELED with no data.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    private void showList(String[] items) {
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
    }
}
