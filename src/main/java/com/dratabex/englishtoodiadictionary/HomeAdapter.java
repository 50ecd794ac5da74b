/*
 * Lists words from a fixed cursor whose column 1 is the id, column 2 the word and column 3 the
 * meaning. The meaning is shown as stored, without decryption. Tapping a row opens MeaningOfWord
 * with the id as the "Word" extra. The cursor is final, so the adapter cannot switch to other
 * results.
 */
package com.dratabex.englishtoodiadictionary;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

public class HomeAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    Context context;
    private final Cursor mCursor;
    private String TAG = HomeAdapter.class.getSimpleName();


    HomeAdapter(Context context, Cursor cursor) {
        this.context = context;
        this.mCursor = cursor;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The count comes straight from the cursor given at construction.
        return mCursor.getCount();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder mViewHolder = null;
        if (convertView == null) {
            mViewHolder = new MyViewHolder();
            convertView = inflater.inflate(R.layout.custom_list_word_inflater, null, false);
            mViewHolder.textViewWord = (TextView) convertView.findViewById(R.id.tv_custom_list_word);
            mViewHolder.textViewMean = (TextView) convertView.findViewById(R.id.tv_custom_list_mean);
            mViewHolder.mLinearLayout = (LinearLayout) convertView.findViewById(R.id.ll_set_id);

            // The font is loaded once per inflated row and kept on the view, so recycled rows
            // reuse it.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), Constant.fonts);
            mViewHolder.textViewMean.setTypeface(typeface);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (MyViewHolder) convertView.getTag();
        }


        // One cursor serves every row, so it is moved to this row before each read.
        mCursor.moveToPosition(position);
        mViewHolder.textViewWord.setText(mCursor.getString(2).trim());
        mViewHolder.textViewMean.setText(mCursor.getString(3).trim());
        // The id is kept on the view because the shared cursor will have moved to another row by
        // click time.
        mViewHolder.mLinearLayout.setTag(mCursor.getString(1).trim());
        // A new listener replaces the old one on every bind, so a recycled row opens its current
        // word.
        mViewHolder.mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = String.valueOf(v.getTag());
                Intent intent = new Intent(context, MeaningOfWord.class);
                Bundle bundle = new Bundle();
                bundle.putString("Word", s);
                System.out.println("Position:- " + s);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Holds one row's views as the row's tag, so recycled rows skip findViewById.
     */
    static class MyViewHolder {
        TextView textViewWord, textViewMean;
        LinearLayout mLinearLayout;
    }
}
