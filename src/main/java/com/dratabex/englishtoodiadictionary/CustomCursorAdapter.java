/*
 * Binds search-result rows from a cursor to list rows in the home screen. Column 1 holds the
 * word's id, column 2 the word, and column 3 an encrypted meaning. The meaning is decrypted with
 * the "KEY" string that FragmentHome stores in the "MyPrefs" preferences. Tapping a row opens
 * MeaningOfWord with the id as the "Word" extra.
 */
package com.dratabex.englishtoodiadictionary;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CustomCursorAdapter extends CursorAdapter {
    private View retView;
    Context context;
    SharedPreferences sharedpreferences;
    public static final String MyPREFERENCES = "MyPrefs";
    private String TAG = CustomCursorAdapter.class.getSimpleName();
    private String key = "";

    private final LayoutInflater inflater;


    public CustomCursorAdapter(Context context, Cursor c) {
        // Flags 0 turn off automatic requery and the content observer, so the list only changes
        // when FragmentHome calls changeCursor.
        super(context, c, 0);
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
    }

    @Override
    public View newView(final Context context, Cursor cursor, ViewGroup viewGroup) {
        // CursorAdapter calls newView only to create a row. It then calls bindView with the cursor
        // already moved to that row's position.
        retView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_list_word_inflater, viewGroup, false);
        return retView;
    }

    @Override
    public void bindView(View view, final Context context, Cursor cursor) {

        final TextView tvCustomListword = (TextView) view.findViewById(R.id.tv_custom_list_word);
        TextView tvCustomListMeaning = (TextView) view.findViewById(R.id.tv_custom_list_mean);

        LinearLayout llSetId = (LinearLayout) view.findViewById(R.id.ll_set_id);
        ImageView imgDeleteList = (ImageView) view.findViewById(R.id.imgDeleteList);
        // Search results cannot be deleted, so the delete icon that the shared row layout contains
        // is hidden.
        imgDeleteList.setVisibility(View.GONE);


        // The font is loaded from assets on every bind, not cached.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), Constant.fonts);
        tvCustomListMeaning.setTypeface(typeface);

        // The key is read on each bind. Until FragmentHome has stored it, the default is an empty
        // string.
        key = sharedpreferences.getString("KEY", "");

        tvCustomListword.setText(cursor.getString(2).trim());
        tvCustomListMeaning.setText(AESHelper.decrypt(cursor.getString(3).trim(), key));
        // The id is stored on the view rather than read from the cursor at click time, because by
        // then the shared cursor has moved to another row.
        llSetId.setTag(cursor.getString(1).trim());

        llSetId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = String.valueOf(v.getTag());
                Intent intent = new Intent(context, MeaningOfWord.class);
                Bundle bundle = new Bundle();
                bundle.putString("Word", s);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

    }


}
